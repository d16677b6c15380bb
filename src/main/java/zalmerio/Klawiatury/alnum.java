/*
 * An on-screen keyboard with four label sets, chosen by the shift and alt flags. The listener
 * constructor builds the keys row by row: plain buttons for single characters, Spacja and
 * Backspace, wired to the caller's listener, and toggle buttons for the other named keys, wired to
 * the inner SAL; the rows are kept in klaw. SAL flips a flag on Shift or Alt and calls chkeys,
 * which picks the label set and hands it to renkeys to relabel the existing keys in place. paint
 * sets every key's bounds from the current panel size before painting.
 */
package zalmerio.Klawiatury;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * A operational implementation of a keyboard for zalmerio
 */
public class alnum extends JPanel {
    boolean shift =false;
    boolean alt =false;

    public alnum() {
        initComponents();
    }

    LinkedList<String[]> klw = new LinkedList<>();
    /**
     * All four layouts must split into the same label counts per row (14, 14, 13, 12, 8, the
     * trailing space of row 2 being dropped by split), because renkeys relabels components by
     * position.
     */
    String[] klawisze = {
            "` 1 2 3 4 5 6 7 8 9 0 - = Backspace",
            "Tab q w e r t y u i o p [ ] \\ ",
            "CapsLock a s d f g h j k l ; ' Enter",
            "Shift z x c v b n m , . / Shift",
            "Ctrl Super Alt Spacja Alt Super Menu Ctrl"
    };
    String[] klawisze1 = {
            "~ ! @ # $ % ^ & * ( ) _ + Backspace",
            "Tab Q W E R T Y U I O P [ ] \\ ",
            "CapsLock A S D F G H J K L : \" Enter",
            "Shift Z X C V B N M < > ? Shift",
            "Ctrl Super Alt Spacja Alt Super Menu Ctrl"
    };
    String[] klawisze2 ={
            "` 1 2 3 4 5 6 7 8 9 0 - = Backspace",
            "Tab q w ę r t y u i ó p [ ] \\ ",
            "CapsLock ą ś d f g h j k ł ; ' Enter",
            "Shift ż ź ć v b ń m , . / Shift",
            "Ctrl Super Alt Spacja Alt Super Menu Ctrl"
    };
    String[] klawisze3 ={
            "~ 1 2 3 4 5 6 7 8 9 0 - = Backspace",
            "Tab Q W Ę R T Y U I Ó P [ ] \\ ",
            "CapsLock Ą Ś D F G H J K Ł : ' Enter",
            "Shift Ż Ź Ć V B Ń M < > ? Shift",
            "Ctrl Super Alt Spacja Alt Super Menu Ctrl"
    };
    LinkedList<LinkedList<Component>> klaw = new LinkedList<>();

    public alnum(ActionListener al) {
        ActionListener bl = new SAL();

        for (String lin : klawisze) {
            klw.add(lin.split(" "));

        }
        for (String[] linia : klw) {
            LinkedList<Component> btl = new LinkedList<>();
            for (String klawisz : linia) {

                // Single characters, Spacja and Backspace go straight to the caller; every other
                // named key becomes a toggle button, which stays selected after a click, and
                // reports to SAL.
                if (klawisz.length() < 2) {
                    JButton b = new JButton(klawisz);
                    b.addActionListener(al);
                    btl.add(b);
                    add(btl.getLast());
                    btl.getLast().setFocusable(false);

                } else if (klawisz.equals("Spacja") | klawisz.equals("Backspace")) {
                    JButton b = new JButton(klawisz);
                    b.addActionListener(al);
                    btl.add(b);
                    add(btl.getLast());
                    btl.getLast().setFocusable(false);

                } else {
                    JToggleButton b = new JToggleButton(klawisz);
                    b.addActionListener(bl);
                    add(b);
                    btl.add(b);

                    btl.getLast().setFocusable(false);
                }

            }
            klaw.add(btl);
        }
        initComponents();
        setVisible(true);
        paint(getGraphics());
    }

    /**
     *  checks keyshift and keyalt to change the state of the buttons depending on the
     *  shift and alt keys pressed.
     */
    public void chkeys() {
        // The flags combine into one index: shift alone gives 1, alt alone 2, and both 3, which
        // selects klawisze3.
        int t = 0;
        if (shift) t++;
        if (alt) t += 2;
        switch (t) {
            case 0:
                renkeys(klawisze);
                break;
            case 1:
                renkeys(klawisze1);
                break;
            case 2:
                renkeys(klawisze2);
                break;
            case 3:
                renkeys(klawisze3);
                break;
        }
    }

    /**
     *  changes all buttons to a given configuration - for each shift, alt and combination of them
     * @param nk String configuration
     */
    public void renkeys(String[] nk) {
        int t;
        int r =0;
        for (LinkedList<Component> lin : klaw) {
            // nk[r] is used for the r-th row of klaw, so nk needs at least as many rows as klaw,
            // and each row as many labels as that row has keys.
            String[]sk = nk[r].split(" ");
            r++;
            t =0;

            for (Object o : lin.toArray()) {
                // JToggleButton does not extend JButton, so the toggle keys take the else branch.
                if (o instanceof JButton) {
                    JButton k = (JButton) o;
                    k.setText(sk[t]);
                } else {
                    JToggleButton k = (JToggleButton) o;
                    k.setText(sk[t]);
                    // Both Shift keys, and both Alt keys, are set from the shared flag, so each
                    // pair shows the same state; other toggles such as Ctrl keep their own
                    // selection.
                    k.setSelected(sk[t].equals("Shift") ? shift : sk[t].equals("Alt") ? alt : k.isSelected());
                } t++;
            }
        }
    }

    @Override
    public void paint(Graphics g) {

        // Key width is the panel width over the first row's count plus 0.8 (50 px at 740 px wide)
        // and row height is a fifth of the panel; f sets each next row's left offset p, giving 25,
        // 41 and 66 px for rows 1 to 3 at sx = 50.
        float sx;
        float sy;
        sx = (float) (getWidth() / (klaw.getFirst().size() + 0.8));
        sy = (float) getHeight() / (klaw.size());
        int r = 0;
        int l = 0;
        int[] f = {0, 2, 3, 2, -1, 1};
        int p = 0;
        for (LinkedList<Component> lin : klaw) {

            for (Component k : lin) {
                // The bottom row spaces keys 1.25 widths apart; Spacja at r = 3 is five widths
                // wide and r jumps by 4, so the Alt after it lands at position 8.
                if (l == 4) {
                    int p1 = (int) ((sx + sx / 4) * (r));
                    int p2 = (int) (sx + sx / 4);
                    if (r == 3) {
                        p2 *= 5;
                        r += 4;
                    }

                    k.setBounds(p1, (int) (l * sy), p2, (int) sy);
                } else {

                    // In the other rows the last key runs to the right edge and the first key
                    // absorbs the offset p, so the staggered rows still fill the width.
                    if (r == lin.size() - 1) {
                        k.setBounds((int) (r * sx + p), (int) (l * sy), getWidth() - (int) (r * sx + p), (int) sy);

                    } else {
                        if (r != 0) {
                            k.setBounds((int) (r * sx + p), (int) (l * sy), (int) sx, (int) sy);
                        } else {
                            k.setBounds(0, (int) (l * sy), (int) (r * sx + p + sx), (int) sy);
                        }
                    }
                }


                // Label size follows key width: sx = 50 gives 12-point text.
                k.setFont(new Font("Dialog", Font.BOLD, (int) (sx / 4)));
                r++;
            }
            l++;
            r = 0;
            p += (sx / f[l]);
        }
        // keys and background are drawn at the bounds just set
        super.paint(g);
    }

    /**
     * ALTSHIFT ActionListener, used to control the change in the state of the keyboard. the default ActionListener, given by argument in the constructor, is used to distribute actions.
     */
    public class SAL implements ActionListener{

        @Override
        public void actionPerformed(ActionEvent e) {
            // The label is read from either button type; Ctrl, Tab and the other toggles change no
            // flag, but they still trigger chkeys, which reapplies the current layout.
            String txt = ((e.getSource()) instanceof JButton)?((JButton)e.getSource()).getText():
                    ((JToggleButton)e.getSource()).getText();
            if(txt.equals("Shift")) shift =!shift;
            if(txt.equals("Alt")) alt =!alt;
            chkeys();
        }
    }


    /**
     * Shows the keyboard in a frame on the event thread, with AL printing each pressed key's
     * label.
     */
    public static void main(String[] args) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                JFrame x = new JFrame();
                x.add(new alnum(new AL()));
                x.pack();
                x.setVisible(true);
            }
        });
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The gaps give a 400 by 300 preferred size that can shrink to zero or grow without limit.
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
