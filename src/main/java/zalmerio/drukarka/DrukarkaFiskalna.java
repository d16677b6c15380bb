/*
 * Drives a fiscal receipt printer over a serial port by writing text command frames to the port,
 * which is opened as a file. Each frame is ESC P, a command body, usually a two-hex-digit checksum
 * from check, and ESC backslash. drukuj turns a frame into bytes and writes it. Some methods send
 * at once, while others only return the frame for the caller to send. Receipts are built in
 * Paragon from a header, then dodaj per item, then zatwierdz, and drukuj(Paragonik) sends the
 * whole string in one write. stan and IK write a query and read the reply from the same port file.
 */
package zalmerio.drukarka;

import zalmerio.Dane.PozNaRachunku;
import zalmerio.Dane.RServ;
import zalmerio.Dane.Rachunek;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds one port file, com, which every send and read shares; every frame goes through the
 * synchronized drukuj.
 */
public class DrukarkaFiskalna implements FiskalPrinter{
    /**
     * Control characters decoded from hex literals; sl is the backslash byte, which IK also uses
     * to detect the end of a reply.
     */
    char BEL = decode("0x07"), ENQ = decode("0x05"),
            CAN = decode("0x18"), DLE = decode("0x10"),
            ESC = decode("0x1b"),
            sl = decode("0x5c"), P = decode("0x50"),
            NULL = decode("0x00"),
            CR = decode("0x0d");
    /**
     * Frame prefix and suffix wrapped around every command body below.
     */
    String ESCP = ""+ESC+P, ESCs = ""+ESC+sl;
    /**
     * Opened in the constructor and null if that failed, so every later write or read then throws
     * NullPointerException.
     */
    RandomAccessFile com;
    /**
     * When not null, printed as a NIP line in the footer built by Paragon.zatwierdz(Rachunek).
     */
    public String nip;
    
    
    /**
     * Builds a $d frame with code p and text s, with no checksum; e.g. WySz(1, " ") gives ESC P
     * 1$d, a space, then ESC backslash.
     */
    public String WySz(int p, String s){
        return ESCP+p+"$d"+s+ESCs;
    }
    
    /**
     * szuflada, wyswdate and wyskase each send WySz with a single space and codes 1, 3 and 4.
     */
    public void szuflada(){
        drukuj(WySz(1, " "));
    }
    
    public void wyswdate(){
        drukuj(WySz(3, " "));
    }
    
    /**
     * Sends the code-3 frame first, then the code-2 frame carrying s; s is not passed through
     * mazowia, so str2bytes cuts any char above 0xFF to its low byte.
     */
    public void text(String s){
        wyswdate();
        drukuj(WySz(2, s));
    }
    
    /**
     * Sends n#l with no checksum, unlike most commands here.
     */
    public void papier(int n){
        drukuj(ESCP+n+"#l"+ESCs);
    }
    
    public void wyskase(){
        drukuj(WySz(4, " "));
    }
    
    /**
     * The checksum covers only the body n#e, never the ESC P prefix.
     */
    public void bledy(int n){
        drukuj(ESCP+n+"#e"+check(n+"#e")+ESCs);
    }
    
     
    /**
     * Returns an item frame with discount field rr without sending it; text fields end with CR and
     * amounts end with a slash.
     */
    public String linia(int n, int rr, String nazwa, String ilosc, String ptu, String cena, String brutto, String rabat){
        String sb = n+";"+rr+"$l"+nazwa+CR
                +ilosc+CR
                +ptu+"/"+cena+"/"+brutto+"/"+rabat+"/";
        
        return ESCP+sb+check(sb)+ESCs;
    }
    
    /**
     * kaucjaPbr, wplata, wyplata and zwrotTowaru only return checksummed frames, so the caller
     * must pass the result to drukuj.
     */
    public String kaucjaPbr(String kwota){
        String cmd = "6$d"+kwota+"/";
        return ESCP+cmd+check(cmd)+ESCs;
    }
    
    public String wplata(String wplata){
        String cmd = "0#i"+wplata+"/";
        return ESCP+cmd+check(cmd)+ESCs;
    }
    
    
    public String wyplata(String wyplata){
        String cmd = "0#d"+wyplata+"/";
        return ESCP+cmd+check(cmd)+ESCs;
    }
    
    public void stanKasy(){
        String cmd = "0#t";
        drukuj(ESCP+cmd+check(cmd)+ESCs);
    }
    
    /**
     * Shift comes before cashier here, while loguj and wyloguj put the cashier first; each field
     * ends with CR.
     */
    public void raportKasyZmiany(String zmiana8, String kasjer32){
        String cmd = "0#k"+zmiana8+CR+kasjer32+CR;
        drukuj(ESCP+cmd+check(cmd)+ESCs);
    }
    
    public void loguj(String zmiana8, String kasjer32){
        String cmd = "0#p"+kasjer32+CR+zmiana8+CR;
        drukuj(ESCP+cmd+check(cmd)+ESCs);
    }
    
    public void wyloguj(String zmiana8, String kasjer32){
        String cmd = "0#q"+kasjer32+CR+zmiana8+CR;
        drukuj(ESCP+cmd+check(cmd)+ESCs);
    }
    
    public String zwrotTowaru(String kwota){
        String cmd = "#z"+kwota+"/";
        return ESCP+cmd+check(cmd)+ESCs;
    }
    
    /**
     * Pt is 0 for a full fiscal report, else 1; e.g. (true, 24,1,1, 24,1,31) gives the body
     * 24;1;1;24;1;31;0#o.
     */
    public void raportOkresowy(
            boolean pelnyFiskalny,
            int Py1, int Pm1, int Pd1,
            int Py2, int Pm2, int Pd2
    ){
        int Pt=1;
        if (pelnyFiskalny){
            Pt=0;
        }
        String cmd = Py1+";"+Pm1+";"+Pd1+";"+
                Py2+";"+Pm2+";"+Pd2+";"+Pt+"#o";
        drukuj(ESCP+cmd+check(cmd)+ESCs);
    }
    
    /**
     * The dated form puts 1; before the date, and the no-argument overload sends #r alone.
     */
    public void raportDobowy(
            int Py,int Pm, int Pd
    ){
        
        String cmd = "1;"+Py+";"+Pm+";"+Pd+"#r";
        drukuj(ESCP+cmd+check(cmd)+ESCs);
    }
    
    public void raportDobowy(){
        String cmd = "#r";
        drukuj(ESCP+cmd+check(cmd)+ESCs);
    }
    
    /**
     * Puts a raw CAN byte before the same 0$e frame that anuluj sends; CAN lies outside the
     * checksummed body.
     */
    public void cancelErr(){
        drukuj(CAN+ESCP+"0$e"+check("0$e")+ESCs);
    }

    /**
     * Sends the whole string a Paragon has accumulated in one write.
     */
    public void drukuj(Paragonik paragon) {
        drukuj(paragon.toString());
    }

    public DrukarkaFiskalna.Paragon NowyParagon(){
        return new DrukarkaFiskalna.Paragon();
    }

    public DrukarkaFiskalna.Paragon NowyParagon(String[] lines){
        return new DrukarkaFiskalna.Paragon(lines);
    }
    
    /**
     * Inner, non-static class, so it uses the outer check, mazowia and ESCP and needs an outer
     * instance. The receipt grows as one string of frames in rachunek: a constructor writes the
     * header, dodaj adds items, zatwierdz closes it, and nothing reaches the port until
     * drukuj(Paragonik).
     */
    public class Paragon implements Paragonik{
        public String rachunek;
        /**
         * Shared by both dodaj overloads and increased before use, so the first item is numbered
         * 1.
         */
        public int numerLinii = 0;
        /**
         * Sum of cena times ilosc, added to only by the four-argument dodaj and sent by
         * zatwierdz(String, String, String).
         */
        BigDecimal total=BigDecimal.ZERO;
        
        public Paragon(){
            rachunek = "0$h";
            rachunek+=check(rachunek);
            rachunek = ESCP+rachunek+ESCs;
        }
        
        /**
         * Each header line is converted by mazowia and ended with CR, and their count goes into
         * the body; e.g. lines A and B give 0;2$hA, CR, B, CR.
         */
        public Paragon(String[] lines){
            String title = "";
            int n=0;
            for (String linia : lines){
                ++n;
                title+=mazowia(linia)+CR;
            }
            
            rachunek = "0;"+Integer.toString(n)+"$h"+title;
            rachunek+=check(rachunek);
            rachunek = ESCP+rachunek+ESCs;
        }
        
        /**
         * new BigDecimal throws NumberFormatException if cena or ilosc is not a decimal; e.g. cena
         * 2.50 and ilosc 3 give brutto 7.50. The name is used as given, without mazowia, and the
         * quantity gets a leading *.
         */
        public void dodaj(String nazwa, String ilosc, String ptu, String cena){
            ++numerLinii;
            BigDecimal cenas = new BigDecimal(cena);
            BigDecimal bru = cenas.multiply(new BigDecimal(ilosc));
            String brutto = bru.toString();
            String cmd = ""+Integer.toString(numerLinii)+"$l"
                    +nazwa+CR+"*"
                    +ilosc+CR+ptu+"/"+cena+"/"+brutto+"/";
            cmd+=check(cmd);
            cmd=ESCP+cmd+ESCs;
            rachunek+=cmd;
            
            total = total.add(bru);
        }
        
        /**
         * The first space-separated token of rabat must be a decimal and the second may be PLN. A
         * zero discount sends a plain line through the other dodaj; otherwise chckRabat's 1 or 2
         * doubles to 2 or 4 and drops by one with PLN. E.g. -5 PLN gives pr 1 and amount 5, and
         * +10 gives pr 4 and amount 10. This path leaves total unchanged.
         */
        public void dodaj(PozNaRachunku pnr){
            String[] rb = pnr.rabat.split(" ");
            int pr = chckRabat(rb[0]);
            if(pr ==0){
                dodaj(mazowia(pnr.nazwa.trim()), pnr.ilosc.trim(),
                        pnr.ptu.trim(), pnr.cena.trim());
                return;
            }
            pr*=2;
            if (rb.length>1 && rb[1].equals("PLN")) pr-=(pr>0?1:0);
            // Drops the sign character; a one-character token gives 0.
            String rabat = rb[0].length()>1 ? rb[0].substring(1) : "0";
            ++numerLinii;
            String cmd=""+numerLinii+";"+pr+"$l"+
                    mazowia(pnr.nazwa.trim())+CR+
                    pnr.ilosc.trim()+CR+pnr.ptu.trim()+
                    "/"+pnr.cena.trim()+"/"+RServ.brutto(pnr)+
                    "/"+rabat.trim()+"/";
            cmd=ESCP+cmd+check(cmd)+ESCs;
            rachunek+=cmd;
        }
        
        /**
         * Closes the receipt with the running total, putting rabat into the body before $e.
         */
        public void zatwierdz(String wplata, String rabat, String kasjerID){
            String cmd = "1;"+rabat+"$e"+
                    kasjerID+CR+wplata+"/"+total+"/";
            cmd+=check(cmd);
            cmd=ESCP+cmd+ESCs;
            rachunek+=cmd;
        }

        @Override
        public String toString() {
            return rachunek;
        }

        @Override
        public void zatwierdz(Rachunek r) {
            BigDecimal zero =  BigDecimal.ZERO;
            String bon = r.bon;
            String wplata = r.gotowka;
            String karta = r.karta;
            String kpo = r.kaucjapb;
            String kzw = r.kaucjazw;
            String czek = r.czek;
            String rabat = r.rabat;
            
            BigDecimal suma = new BigDecimal(wplata);
            suma = suma.add(new BigDecimal(karta));
            suma = suma.add(new BigDecimal(czek));
            suma = suma.add(new BigDecimal(bon));
            
            // Change given is the total paid minus the amount due after the bill discount,
            // clamped to zero when the customer has paid too little.
            BigDecimal reszta = suma.subtract(RServ.naleznosc(r));
            
            if (reszta.compareTo(zero)<0) reszta = zero;
            
            // Only the four payment flags and px vary; the other fields are fixed. Each flag is 1
            // when its amount is above zero.
            int pn=1, pc=0, py=1, px=0, pg=0, pk=0, pz=0, pb=0, po1=0, po2=0, pr=1;
            pg = new BigDecimal(wplata).compareTo(zero) > 0 ? 1 : 0;
            pk = new BigDecimal(karta).compareTo(zero) > 0 ? 1 : 0;
            pz = new BigDecimal(czek).compareTo(zero) > 0 ? 1 : 0;
            pb = new BigDecimal(bon).compareTo(zero) > 0 ? 1 : 0;
            
            px = chckRabat(rabat);
            // Pads and then cuts r.id to exactly three characters, which changes the caller's
            // object; e.g. 7 becomes 7 followed by two spaces.
            if (r.id.length()<3) r.id+="   ";
            r.id = r.id.substring(0, 3);
            // After $x come the id and a NIP line padded with 25 spaces, or nothing, then four
            // empty CR lines and the labels for the three non-cash payments.
            String cmd = pn+";"+pc+";"+py+";"+px+";"+
                    pg+";"+pk+";"+pz+";"+pb+";"+
                    po1+";"+po2+";"+pr+"$x"+r.id+CR+(nip!=null?"NIP: "+nip+"                         " : "")+CR
                    +CR+CR+CR+CR;
            cmd+="karta"+CR+"czek"+CR+"bon"+CR;
            
            // Amounts in fixed order, each ending with a slash: bill total, discount without its
            // sign, cash, card, cheque, voucher, the two deposits, then change.
            cmd+=RServ.total(r)+"/"+rabat.substring(1)+"/"+wplata+"/"+karta
                    +"/"+czek+"/"+bon+"/"+kpo+"/"+kzw+"/"+
                    reszta.toString()+"/";
            cmd = ESCP+cmd+check(cmd)+ESCs;
            rachunek+=cmd;
            
        }
    }
    
    /**
     * Maps a decimal string to 0 for zero, 1 for negative and 2 for positive, and throws
     * NumberFormatException on text that is not a number.
     */
    private int chckRabat(String r){
        BigDecimal rabat = new BigDecimal(r), zero =  BigDecimal.ZERO;
        if (rabat.compareTo(zero)==0){
            return 0;
        }
        if (rabat.compareTo(zero)<=0){
            return 1;
        }
        
        return 2;
    }
    
    /**
     * Sets the printer clock from local time through Date getters. getYear counts from 1900, so
     * subtracting 100 gives 24 for 2024, and getMonth starts at zero. Fields have no leading
     * zeros, e.g. 24;3;5;9;7;0$c.
     */
    public void data(){
        Date data = new Date();
        String yy = Integer.toString(data.getYear()-100),
                mm = Integer.toString(data.getMonth()+1),
                dd = Integer.toString(data.getDate()),
                hh = Integer.toString(data.getHours()),
                mn = Integer.toString(data.getMinutes()),
                ss = Integer.toString(data.getSeconds());
        
        String dout = yy+";"+mm+";"+dd+";"+hh+";"+mn+";"+ss+"$c";
        dout+=check(dout);
        dout=ESCP+dout+ESCs;
        drukuj(dout);
    }
    
    public void anuluj(){
        String cmd = "0$e";
        cmd+=check(cmd);
        drukuj(ESCP+cmd+ESCs);
    }
    
    // XOR of all command bytes, starting from 0xFF, as two hex digits
    public String check(String cmd){
        // The signed byte -1 is 0xFF; e.g. for #r this gives ff^23^72 = ae.
        byte r = (byte) (-1);
        for(byte c : str2bytes(cmd)){
            r = (byte) (r^c);
        }
        return byteToHex(r);
    }
    
    /**
     * Integer.decode reads the 0x prefix as hex, and byteValue keeps the low 8 bits.
     */
    public char decode(String s){
        return (char) Integer.decode(s).byteValue();
    }
    
    public String byteToHex(byte bt){
        // Maps the signed byte to 0..255, so -1 becomes 255 and then ff.
        int b = bt>=0 ? bt : 256+bt;
        String[] h = {"0","1","2","3","4","5","6","7","8","9","a","b","c","d","e","f"};
        int c1 = b/16;
        int c2 = b - c1*16;
        return h[c1]+h[c2];
    }
    
    public void kill(){
        
    }
    
    /**
     * Configures the port through com with 8 data bits, 1 stop bit, no parity and XON on, and
     * prints its error text, which may be empty. It then opens comm for reading and writing; a
     * failure to open is only printed.
     */
    public DrukarkaFiskalna(String comm, int baud){
        com comport = new com(comm, baud, false, 8, 1, true);
        System.out.println(comport.err);
        
        try{
            com = new RandomAccessFile(comm, "rw");
        } catch(Exception e){
            
            System.out.println("Blad przy otwieraniu portu com do zapisu");
            e.printStackTrace();
        }
    }
    
    /**
     * The deprecated getBytes keeps only the low 8 bits of each char, which is why mazowia first
     * maps Polish letters below 0x100.
     */
    public byte[] str2bytes(String dane){
        int ln = dane.length();
        byte[] data = new byte[ln];
        dane.getBytes(0, ln, data, 0);
        return data;
    }
    
    /**
     * Unlike the other amount commands, this one ends its amount with CR rather than a slash.
     */
    public void zwrotKaucji(String kaucja){
        String cmd = "0#w"+kaucja+CR;
        drukuj(ESCP+cmd+check(cmd)+ESCs);
    }
    
    /**
     * Writes DLE, reads one status byte and decodes bits 0 to 2. Only when bit 2 is set does it
     * send ENQ and read a second byte for bits 3 to 0. The last entry lists bits as 0/1 digits,
     * lowest first: eight for the DLE byte, then eight for the ENQ reply, or for the DLE byte
     * again when offline.
     */
    public LinkedList<String> stan(){
        byte p = 0;
        LinkedList<String> st = new LinkedList<>();
        drukuj(""+DLE);
        try{
            // read returns -1 at the end of the stream, and the cast turns that into a byte with
            // every bit set.
            p = (byte) com.read();
        } catch(IOException e){
            st.add("Błąd odzcytu DLE z portu COM");
        }
        String out = "";
        // t runs 1, 2 and so on up to 64, and the top bit comes from the sign: a negative byte
        // ANDed with ~0x7f is -128, which divided by -128 gives 1. E.g. p 0x05 gives 10100000.
        for (int t=1; t < 127; t*=2){
            out += Integer.toString((p&t)/t);
        }
        out += Integer.toString(((p&~0x7f)/-128));
        

        
        st.add((p&1) == 1 ? "Bład mechanizmu/ sterownika" : "Mechanizm/ sterownik OK" );
        st.add((p&2) == 2 ? "Brak paieru" : "Papier OK");
        st.add((p&4) == 4 ? "ON-LINE" : "OFF-LINE");
        if ((p&4) == 4){
            drukuj(""+ENQ);
            try{
                p = (byte) com.read();
            } catch(IOException e){
                st.add("Błąd odczytu ENQ z portu COM");
            }
            st.add((p&8) == 8 ? "Tryb fiskalny" : "Tryb szkoleniowy");
            st.add((p&4) == 4  ? "Ostatni rozkaz wykonano poprawnie" : "Ostatni rozkaz wykonano błędnie");
            st.add((p&2) == 2  ? "Drukarka jest w trybie transakcji" : "Drukarka jest poza trybe transakcji"); 
            st.add((p&1) == 1 ? "Ostatnia transakcja została sfinalizowana poprawnie" : "Ostatnia transakacja zakończyła się niepowodzeniem");
        }
        
        for (int t=1; t < 127; t*=2){
            out += Integer.toString((p&t)/t);
        }
        out += Integer.toString((p&~0x7f)/-128);
        st.add(out);
        
        return st;
        
    }
    
    /**
     * Reads the reply up to the first backslash or the end of the stream, then splits it by
     * position: eight semicolon fields, then slash fields. VAT rates are taken while the third
     * character is '.', the same count of totals follows, then Z, cash and the printer's number.
     * A shorter reply throws an index exception.
     */
    public Map<String,String> IK (){
        String rd = "";
        Map<String,String> ret = new HashMap<>();
        // The status query is sent without a checksum.
        drukuj(ESCP+"5"+"#s"+ESCs);
        
        try{
            int r;
            // read gives -1 at the end of the stream, where no backslash will come
            while((r = com.read()) != sl && r != -1){
                rd += (char) r;
            }
        } catch (IOException ex) {
            Logger.getLogger(DrukarkaFiskalna.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        Map<String,String> ptu = new HashMap<>();
        Map<String,String> tot = new HashMap<>();
        
        String[] ptus = "A B C D E F".split(" ");
        int f;
        String[] div = rd.split(";");
        String Pe,Pw,Pt,Pf,Pz,Px,Py,Pm,Pd,parnum;
        // Keeps only the last character of the first field, dropping whatever comes before it in
        // the reply.
        Pe=div[0].substring(div[0].length()-1, div[0].length());
        Pw=div[1];
        Pt=div[2];
        Pf=div[3];
        Pz=div[4];
        Px=div[5];
        Py=div[6];
        Pm=div[7];
        div=div[8].split("/");
        Pd=div[0];
        int p,t;
        // A rate field is recognised by a dot at index 2, as in 23.00; only six letters, A to F,
        // exist, so a seventh rate throws.
        for (p=1; div[p].toCharArray()[2]=='.';p++){
            ptu.put("ptu"+ptus[p-1], div[p]);
        }
        
        parnum=div[p++];
        f=0;
        // One total per rate, keyed by the same letters in the same order.
        for (t=p; t<p+ptu.size(); t++){
            
            tot.put("tot"+ptus[f], div[t]);
            f++;
        }
        tot.put("Z", div[t]);
        t++;
        String cash  = div[t];
        t++;
        // Drops the last character of the final field, the one read just before the ending
        // backslash.
        String druk = div[t].substring(0, div[t].length()-1);
        ret.putAll(ptu); ret.putAll(tot);
        ret.put("parnum",parnum);
        ret.put("Pe", Pe);
        ret.put("Pw", Pw);
        ret.put("Pt", Pt);
        ret.put("Pf", Pf);
        ret.put("Px", Px);
        ret.put("Pz", Pz);
        ret.put("Py", Py);
        ret.put("Pm", Pm);
        ret.put("Pd", Pd);
        ret.put("cash", cash);
        ret.put("druk", druk);
        
        return ret;
    }
    

    
    
    public void beep(){
        drukuj(""+BEL);
    }

  
    /**
     * Synchronized so that frames from several threads do not interleave. An IOException is
     * printed and not rethrown, so callers cannot see a failed send.
     */
    public synchronized void drukuj(String dane) {
        byte[] data = str2bytes(dane);
        try{
            com.write(data, 0, data.length);
        }catch(IOException ex){
            System.out.println("Blad podczas transmisji danych poprzez port com");
            ex.printStackTrace();
        }
    }
    
    
    /**
     * Replaces each Polish letter with one char in 0x80..0xFF so that str2bytes sends it as a
     * single byte; replaceAll acts like replace here because the letters carry no regex meaning.
     */
    public String mazowia(String p){
        p=p.replaceAll("ą", "\u0086");
        p=p.replace("Ą", "\u008f");
        p=p.replaceAll("ć", "\u008d");
        p=p.replace("Ć", "\u0095");
        p=p.replaceAll("ę", "\u0091");
        p=p.replace("Ę", "\u0090");
        p=p.replaceAll("ł", "\u0092");
        p=p.replace("Ł", "\u009c");
        p=p.replaceAll("ń", "\u00A4");
        p=p.replace("Ń", "\u00A5");
        p=p.replaceAll("ó", "\u00A2");
        p=p.replace("Ó", "\u00A3");
        p=p.replaceAll("ś", "\u009E");
        p=p.replace("Ś", "\u0098");
        p=p.replaceAll("ź", "\u00A6");
        p=p.replace("Ź", "\u00A0");
        p=p.replaceAll("ż", "\u00A7");
        p=p.replace("Ż", "\u00A1");
        return p;
    }
    
    @Override
    public void finalize(){
        kill();
    }
    
    /**
     * Closes the port; later writes then only print an IOException.
     */
    public void dispose(){
        try {
            com.close();
        } catch (IOException ex) {
            Logger.getLogger(DrukarkaFiskalna.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
