/*
 * Configures a Windows serial port by running mode.com with the given speed, parity, data bits,
 * stop bits and XON setting. The constructor stores the settings and runs the command at once. Its
 * standard output collects in ans and its error output in err.
 */
package zalmerio.drukarka;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class com {
    int baud, data, stop;
    boolean parity, xon;
    String nazwaPortu;
    /**
     * err stays empty on success; an exception adds its message to it and sets error.
     */
    public String err="", ans="";
    boolean error = false;
    
    public com(String nazwaPortu, int baud, boolean parity, int data, int stop, boolean xon){
        this.baud = baud;
        this.data = data;
        this.stop = stop;
        this.xon = xon;
        this.parity = parity;
        this.nazwaPortu = nazwaPortu;
        init(nazwaPortu, baud, parity, data, stop, xon);
    }
    
    public void init(String nazwaPortu, int baud, boolean parity, 
        int data, int stop, boolean xonen){
        
        // Parity is only on or off here, given to mode.com as y or n.
        String par = parity ? "y" : "n";
        String xon = xonen ? "on" : "off";
        String cmd = "mode.com "
                +nazwaPortu+" baud="+baud+" parity="+par+" data="
                +data+" stop="+stop+" xon="+xon;
        Process pp=null;
        
        try{
            // The command line is split on spaces, so a port name containing a space becomes two
            // arguments.
            pp = new ProcessBuilder(cmd.split(" ")).start();
            BufferedReader res = new BufferedReader(new InputStreamReader(pp.getInputStream()));
            String s;
            while((s = res.readLine()) != null){
                this.ans += s+"\n";
            }
            BufferedReader erro = new BufferedReader(new InputStreamReader(pp.getErrorStream()));
            while((s = erro.readLine()) != null){
                this.err += s+"\n";
            }
            // waitFor runs after both streams are drained, so the command has finished before the
            // constructor returns.
            res.close(); erro.close(); pp.waitFor();
        } catch(Exception ex){
            
            err+=ex.getMessage();
            error = true;
        }
    }
}
