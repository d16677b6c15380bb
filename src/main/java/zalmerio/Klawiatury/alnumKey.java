/*
 * Builds an on-screen keyboard panel of five key rows, labelled from one of four tables chosen by
 * the shift and alt flags. The constructor splits the base table into rows and creates one
 * component per label. Single characters plus Spacja, Backspace and Enter become plain buttons
 * sent to the caller's listener, and every other label becomes a toggle sent to SAL. SAL flips
 * shift or alt and calls chkeys, whose renkeys relabels the existing keys in place, so every table
 * needs as many labels per row as the base one. paint places each key by hand.
 */
package zalmerio.Klawiatury;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * Dynamiczna klawiatura, z wyborem zestawu klawiszy. 
 * 
 */
public class alnumKey extends JPanel {
    /**
     * Flipped by SAL when a Shift key is pressed; together with alt it picks the label table in
     * chkeys.
     */
    boolean shift = false;
    boolean alt = false;
    public alnumKey() {
        this(null);
    }
    /**
     * One array of labels per row, split on single spaces; filled by the one-argument
     * constructor, which the no-argument one calls with no listener.
     */
    LinkedList<String[]> klw = new LinkedList<String[]>();
    /**
     * Base layout, and the only one the keys are built from: one string per row, with labels split
     * on single spaces. The trailing space on the second row adds no key, since split drops
     * trailing empty strings.
     */
    String klawisze[] = {
        "` 1 2 3 4 5 6 7 8 9 0 - = Backspace",
        "Tab q w e r t y u i o p [ ] \\ ",
        "CapsLock a s d f g h j k l ; ' Enter",
        "Shift z x c v b n m , . / Shift",
        "Ctrl Super Alt Spacja Alt Super Menu Ctrl"
    };
    String klawisze1[] = {
        "~ ! @ # $ % ^ & * ( ) _ + Backspace",
        "Tab Q W E R T Y U I O P [ ] \\ ",
        "CapsLock A S D F G H J K L : \" Enter",
        "Shift Z X C V B N M < > ? Shift",
        "Ctrl Super Alt Spacja Alt Super Menu Ctrl"
    };
    String klawisze2[] = {
        "` 1 2 3 4 5 6 7 8 9 0 - = Backspace",
        "Tab q w ę r t y u i ó p [ ] \\ ",
        "CapsLock ą ś d f g h j k ł ; ' Enter",
        "Shift ż ź ć v b ń m , . / Shift",
        "Ctrl Super Alt Spacja Alt Super Menu Ctrl"
    };
    String klawisze3[] = {
        "~ 1 2 3 4 5 6 7 8 9 0 - = Backspace",
        "Tab Q W Ę R T Y U I Ó P [ ] \\ ",
        "CapsLock Ą Ś D F G H J K Ł : ' Enter",
        "Shift Ż Ź Ć V B Ń M < > ? Shift",
        "Ctrl Super Alt Spacja Alt Super Menu Ctrl"
    };
    /**
     * Components per row in creation order; renkeys and paint walk them in this order, so position
     * t in a row matches label t of the table row.
     */
    LinkedList<LinkedList<Component>> klaw = new LinkedList<LinkedList<Component>>();
    /**
     * Tworzy nowy obiekt klawiatury, przyjmuje do konstruktora obiekt ActionListenera, który reaguje na naciśnięcia klawiszy.
     * @param al ActionListener do akcji klawiatury.
     */
    public alnumKey(ActionListener al) {
        ActionListener bl = new SAL();
        for (String lin : klawisze){
            klw.add(lin.split(" "));
        }
        for(String linia[] : klw){
            LinkedList<Component> btl = new LinkedList<Component>();
            for (String klawisz : linia){
                if (klawisz.length()<2){
                    JButton b = new JButton(klawisz);
                    b.addActionListener(al);
                    btl.add(b);
                    add(btl.getLast());
                    btl.getLast().setFocusable(false);
                }else {
                    // Non-short-circuit | evaluates all three equals calls but gives the same
                    // result as ||; these multi-letter keys act as plain buttons sent to al.
                    if (klawisz.equals("Spacja") | klawisz.equals("Backspace") | klawisz.equals("Enter")){
                        JButton b = new JButton(klawisz);
                        b.addActionListener(al);
                        btl.add(b);
                        add(btl.getLast());
                        btl.getLast().setFocusable(false);
                    } else {
                        // klawisze modyfikujące przełączają zestaw znaków
                        JToggleButton b = new JToggleButton(klawisz);
                        b.addActionListener(bl);
                        add(b);
                        btl.add(b);
                        btl.getLast().setFocusable(false);
                    }
                }
                
            }
            klaw.add(btl);
        }
        initComponents();
        
        
        setVisible(true);
        paint(getGraphics());
    }
    /**
     * Turns the flags into a table index: shift adds 1 and alt adds 2. For example, alt on and
     * shift off gives 2, which selects the lowercase Polish table klawisze2.
     */
    public void chkeys(){
        int t = 0;
        if(shift) t=1;
        if(alt) t+=2;
        switch (t){
            case 0:{
                renkeys(klawisze);
                break;
            }
            case 1:{
                renkeys(klawisze1);
                break;
            }
            case 2:{
            renkeys(klawisze2);
            break;
            }
            case 3:{
            renkeys(klawisze3);
            break;
            }
        }
    }
    /**
     * Relabels keys row by row from nk, advancing t once per component. Toggles labelled Shift or
     * Alt are set to the matching flag, so both Shift keys show the same state, while other
     * toggles keep their selection.
     */
    public void renkeys(String nk[]){
        int t = 0;
        int r = 0;
        for (LinkedList<Component> lin : klaw){
            String sk[] = nk[r].split(" ");
            r++;
            t = 0;
            for(Object o : lin.toArray()){
                if (o instanceof JButton){
                    JButton k = (JButton)o;
                    k.setText(sk[t]);
                    t++;
                }else{
                    JToggleButton k = (JToggleButton)o;
                    k.setText(sk[t]);
                    k.setSelected(sk[t].equals("Shift") ? shift : sk[t].equals("Alt") ? alt : k.isSelected());
                    t++;
                }
            }
        }
    }
    @Override
    public void paint(Graphics g){
        // Base key width is the panel width over the first row's key count plus 0.8; for example,
        // 14 keys on a 1000-pixel panel give about 67.6.
        float sx = (float)(this.getWidth()/(klaw.getFirst().size()+0.8));
        float sy = (float)this.getHeight()/klaw.size();
        int r = 0;
        int l = 0;
        // Divisors for the row indent p, read after l is incremented: row 1 starts sx/2 in, row 2
        // a further sx/3 and row 3 a further sx/2, each step truncated to int.
        int f[] = {0,2,3,2,-1,1};
        int p = 0;
        for (LinkedList<Component> lin : klaw){
            for(Component k : lin){
                // Bottom-row keys are 1.25 sx wide. The fourth one (r == 3, Spacja) is five widths
                // wide and r jumps past its span, so the next key starts at 8 times 1.25 sx.
                if (l == 4){
                    int p1 = (int)((sx+sx/4)*r);
                    int p2 = (int)(sx+sx/4);
                    if (r == 3) {
                        // spacja zajmuje szerokość pięciu klawiszy
                        p2 *= 5;
                        r+=4;
                    }
                    k.setBounds(p1, (int)(l*sy), p2, (int)sy);
                } else {
                    // The last key of a row stretches to the right edge, and the first key widens
                    // by the indent p so the row begins at x = 0.
                    if (r == lin.size()-1){
                        k.setBounds((int)(r*sx+p), (int)(l*sy), this.getWidth()-(int)(r*sx+p), (int)sy);
                    }else{
                        if(r != 0) k.setBounds((int)(r*sx+p), (int)(l*sy), (int)sx, (int)sy); 
                        else k.setBounds(0, (int)(l*sy), (int)(r*sx+p+sx), (int)sy);
                    }
                }
                k.setFont(new Font("Dialog", Font.BOLD, (int)(sx/4) ) );
                r++;
            }
            l++;
            r = 0;
            p += sx/f[l];
        }
        // keys and background are drawn at the bounds just set
        super.paint(g);
    }
    /**
     * Listener for every toggle key: only Shift and Alt flip a flag, but any toggle triggers
     * chkeys, which also resets the Shift and Alt selection to the flags.
     */
    public class SAL implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            String txt = (e.getSource() instanceof JButton)?((JButton)e.getSource()).getText():((JToggleButton)e.getSource()).getText();
            if (txt.equals("Shift")){
                shift = !shift;
            }
            if (txt.equals("Alt")){
                alt = !alt;
            }
            chkeys();
        }
        

    }
    
    /**
    * @param args the command line arguments
    */
   public static void main(String args[]) {
       EventQueue.invokeLater(new Runnable() {

           public void run() {
               JFrame x = new JFrame();
               x.add(new alnumKey(new AL()));
               x.pack();
               x.setVisible(true);
           }
       });
   }
    /**
     * The gaps give a preferred size of 400 by 300, and each can grow without limit.
     */
    private void initComponents() {

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                   .addGap(0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                   .addGap(0, 300, Short.MAX_VALUE)
        );
    }

}
