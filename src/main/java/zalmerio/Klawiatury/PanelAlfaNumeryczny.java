/*
 * A five-row on-screen keyboard: the listener constructor splits each layout string into labels,
 * creates one button per label, and keeps the buttons both in the flat list btl and in per-row
 * lists in klaw. paint positions every button from the panel's current size before painting, so
 * the keys rescale with the panel. The inner SAL listener flips the shift and alt flags and calls
 * setkeys, which relabels the existing buttons in btl order from the layout those flags select.
 */
package zalmerio.Klawiatury;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class PanelAlfaNumeryczny extends JPanel {
    
    boolean shift;
    boolean alt;
    
    ActionListener bl;
    LinkedList<JButton> btl = new LinkedList<>();

    public PanelAlfaNumeryczny() {
        initComponents();
    }
    
    LinkedList<String[]> klw = new LinkedList<>();
    /**
     * Splitting on spaces drops the trailing empty token, so the rows hold 14, 14, 13, 12 and 8
     * keys; klawiszen must keep the same counts, since setkeys relabels buttons by position.
     */
    String klawisze[] = { 
        "~ 1 2 3 4 5 6 7 8 9 0 - = Backspace",
        "Tab Q W E R T Y U I O P [ ] \\ ",
        "CapsLock A S D F G H J K L ; ' Enter",
        "Shift Z X C V B N M < > ? Shift",
        "Ctrl Super Alt Spacja Alt Super Menu Ctrl"
    };    
    String klawiszen[] = { 
        "~ ! @ # $ % ^ & * ( ) _ + Backspace",
        "Tab Q W E R T Y U I O P [ ] \\ ",
        "CapsLock A S D F G H J K L : \" Enter",
        "Shift Z X C V B N M < > ? Shift",
        "Ctrl Super Alt Spacja Alt Super Menu Ctrl"
    };    
    LinkedList<LinkedList<JButton>> klaw = new LinkedList<>();
    
    /**
     * Single-character keys go to the caller's listener. Named keys are routed by their second
     * character to either the caller's listener or the internal SAL listener (Shift, Alt, Ctrl).
     */
    public PanelAlfaNumeryczny(ActionListener al) {
        bl = new SAL();
        for(String lin : klawisze){
            klw.add(lin.split(" "));
        }
        for(String[] linia : klw){
            
            for(String klawisz :linia){
                
                JButton b = new JButton(klawisz);
                if(klawisz.length()==1){
                    b.addActionListener(al);
                }else{
                // Routing uses the label's second character: "Shift" ('h'), "Alt" ('l') and "Ctrl"
                // ('t') go to SAL, "Spacja" ('p') goes to the caller, and a label whose character
                // matches no case, such as "Tab" ('a'), gets no listener.
                switch(klawisz.charAt(1)){
                    case 't': case 'h': case 'l': b.addActionListener(bl);break;
                    case 'r':b.addActionListener(al);break;
                    case 'b':b.addActionListener(al);break;
                    case 'i':b.addActionListener(bl);break;
                    case 'p':b.addActionListener(al);break;
                }}
                btl.add(b);
                add(btl.getLast());
                // Not focusable, so clicking a key leaves keyboard focus on the component that had
                // it.
                btl.getLast().setFocusable(false);
                
            }
            // The last linia.length entries of btl are exactly the buttons just made for this row,
            // copied into a new row list.
            klaw.add(new LinkedList<>(btl.subList(btl.size() - linia.length, btl.size())));
        }
        initComponents();
        setVisible(true);
        
    }
    /**
     * Needs btl to hold one button per key in layout order, as the listener constructor builds it;
     * with shift set the shifted labels are used, otherwise the plain ones.
     */
    public void setkeys(){
        String klwl[] =klawisze;
        
        int m =0;
        int t =0;
        // shift takes precedence over alt
        if (shift) t++;
        else if (alt) t+=2;
        
        switch(t){
            case 0:  klwl =klawisze;break;
            case 1 : klwl =klawiszen;break;
            case 3: klwl =klawisze;
                       break;
            case 2: klwl  =klawisze;
                    break;                   
                   
        }
        klw.clear();
        for(String lin : klwl){
            klw.add(lin.split(" "));
        }
        for(String[] linia : klw){
            for(String klawisz :linia){
                btl.get(m++).setText(klawisz);
            }
        }
        initComponents();
        setVisible(true);
    }
    
    
    @Override
    public void paint(Graphics g){
        float sx; 
        float sy;
        // Key width is the panel width over the first row's key count plus 0.8, so 740 px with 14
        // keys gives sx = 50; each of the five rows gets a fifth of the height.
        sx = (float) (getWidth() /( klaw.getFirst().size() +0.8 ));
        sy = (float) getHeight() / (klaw.size());
        int r = 0;
        int l = 0;
        // After each row, sx divided by the next entry of f is added to the left offset p; at sx =
        // 50 p goes 0, 25, 41, 66 for rows 0 to 3, the int p truncating each sum.
        int[] f = {0,2,3,2,-1,1};
        int p =0;
        for(LinkedList<JButton> lin : klaw){
            for(JButton k : lin){
                System.out.println(r);
                // The bottom row spaces keys 1.25 widths apart; the space bar at r = 3 is five
                // such widths and r jumps by 4, so the keys after it start past its right end.
                if (l ==4){
                    int p1 = (int) ( (sx +sx/4) * (r) );
                    int p2 = (int) (sx + sx/4);
                    if(r ==3){
                        p2 *=5;
                        r+=4;
                    }
                    k.setBounds(p1,(int)(l* sy), p2 , (int)sy);
                } else {
                // In the other rows the last key stretches to the right edge and the first key
                // widens by the offset p, so each row fills the width at both ends.
                if( r == lin.size() -1 ){
                    k.setBounds((int)(r* sx + p),(int)(l* sy), getWidth()- (int)(r* sx + p), (int)sy);
                } else {
                    if( r != 0){
                        k.setBounds((int)(r* sx + p),(int)(l* sy), (int)sx , (int)sy);
                    } else {
                        k.setBounds(0,(int)(l* sy), (int)(r* sx + p +sx) , (int)sy);
                    }
                }}
                k.setFont(new Font("Dialog", Font.BOLD, (int)(sx/4)));
                r++;
            }
            l++;
            r=0;
            p+=(sx/f[l]);
        }
        super.paint(g);
    }
    
    public static void main(String[] args) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                JFrame x = new JFrame();
                x.add(new PanelAlfaNumeryczny(new AL()));
                x.pack();
                x.setVisible(true);
            }
        });
    }
    class SAL implements ActionListener{
        @Override
        public void actionPerformed(ActionEvent e) {
            String t = ((JButton)e.getSource()).getText();
            switch (t.charAt(2)){
                case 'i':shift =! shift;
                case 't':alt =! alt;setkeys();break;
            }
        }
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The gaps give the panel a 400 by 300 preferred size that can shrink to zero or grow
        // without limit.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    // End of variables declaration//GEN-END:variables
    
}
