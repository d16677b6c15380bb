/*
 * Collects how a bill is paid (cash, card, cheque, voucher amounts and a percentage discount or
 * surcharge) in an undecorated frame with one entry tab per kind, and shows a running summary
 * beside them. Each tab panel receives this frame and a kind key, and reports values back through
 * setvalue. setvalue stores each value both here and on the editor's bill, then rebuilds the
 * summary with updateInf. The single button steps through labels, and its first letter selects the
 * next action: accept, then print or delete, then close.
 */
package zalmerio.Rachunki.Wplata;

import zalmerio.Dane.RServ;
import zalmerio.Rachunki.EdytorRachunku;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;

public class Platnosc extends JFrame implements Wpl {

    /**
     * Owning editor; its rachunek receives every value passed to setvalue, and it prints, deletes
     * or is reshown from the button.
     */
    EdytorRachunku er;
    /**
     * Amounts are kept as decimal strings so BigDecimal can parse them; each defaults to "0",
     * which checkz treats as absent.
     */
    public String gotowka = "0";
    public String karta = "0";
    public String czek = "0";
    public String bon = "0";
    /**
     * Carries a unit suffix; checkz and checkzz read only the text before the first space, so "0
     * PLN" parses as 0.
     */
    public String rabat = "0 PLN";


    /**
     * Resets only this frame's copies and the button label; values already copied onto er.rachunek
     * stay as they are.
     */
    public void init() {
        gotowka = "0";
        karta = "0";
        czek = "0";
        bon = "0";
        rabat = "0 PLN";
        jButton2.setText("Akceptuj");
    }

    /**
     * initComponents must run first because it creates jTabbedPane1; each panel's key must begin
     * with the letter that setvalue switches on.
     */
    public Platnosc(EdytorRachunku er) {
        initComponents();
        jTabbedPane1.setFont(new Font("Tahoma", Font.BOLD, 25));
        jTabbedPane1.add("Gotówka", new Wpkwoty(this, "got"));
        jTabbedPane1.add("Karta", new Wpkwoty(this, "kar"));
        jTabbedPane1.add("Czek", new Wpkwoty(this, "cze"));
        jTabbedPane1.add("BON", new Wpkwoty(this, "bon"));
        jTabbedPane1.add("Rabat/Dopłata %", new Wprabatu(this, "rabat"));
        this.er = er;
        init();
    }  // konstruktor

    /**
     * Repaints each child instead of calling super.paint.
     */
    @Override
    public void paint(Graphics g) {
        for (Component jc : getComponents()) {
            jc.repaint();
        }
    }

    /**
     * updateInf runs before init, so the summary is built from the values held before they are
     * reset to zero.
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        updateInf();
        init();
    }

    /**
     * Only the first character of rodzaj matters, so "got" and "g" both set cash; an unknown
     * letter changes nothing but still refreshes the summary, and an empty key throws.
     */
    public void setvalue(String rodzaj, String value) {
        switch (rodzaj.charAt(0)) {
            case 'g':
                gotowka = value;
                er.rachunek.gotowka = gotowka;
                break;
            case 'k':
                karta = value;
                er.rachunek.karta = karta;
                break;
            case 'c':
                czek = value;
                er.rachunek.czek = czek;
                break;
            case 'b':
                bon = value;
                er.rachunek.bon = bon;
                break;
            case 'r':
                rabat = value;
                er.rachunek.rabat = rabat;
                break;
        }
        updateInf();
    }

    /**
     * Only amounts above zero are listed and summed; rabat is never added to suma. A nonzero rabat
     * is labelled by sign, so "-10" gives "rabat: -10 %" and "5" gives "dopłata: 5 %".
     */
    public void updateInf() {
        BigDecimal suma = new BigDecimal("0.00");
        String inf = "";
        if (checkz(gotowka)) {
            inf = inf + "gotówka: " + gotowka + "\n";
            suma = suma.add(new BigDecimal(gotowka));
        }
        if (checkz(karta)) {
            inf = inf + "karta: " + karta + "\n";
            suma = suma.add(new BigDecimal(karta));
        }
        if (checkz(bon)) {
            inf = inf + "bon: " + bon + "\n";
            suma = suma.add(new BigDecimal(bon));
        }
        if (checkz(czek)) {
            inf = inf + "czek: " + czek + "\n";
            suma = suma.add(new BigDecimal(czek));
        }
        if (checkzz(rabat)) {
            if (!checkz(rabat)) {
                inf = inf + "rabat: " + rabat + " %\n";
            } else {
                inf = inf + "dopłata: " + rabat + " %\n";
            }
        }
        inf = inf + "suma: " + suma.toString() + "\n";
        // If total throws, neither total nor Naleznosc is shown; if only naleznosc throws, the
        // total line remains.
        try {
            inf = inf + "total: " + RServ.total(er.rachunek).toString() + "\n";
            try {
                 inf = inf + "Naleznosc: " + RServ.naleznosc(er.rachunek).toString() + "\n";
            } catch (Exception ex) {
            }
        } catch (Exception e) {
        }
        jTextPane1.setText(inf);
    }

    /**
     * Example: "12.50" gives true, "0 PLN" gives false, null gives false; text that is not a
     * number makes BigDecimal throw.
     */
    public boolean checkz(String s) {
        if (s != null) {
            return (new BigDecimal(s.split(" ")[0]).compareTo(BigDecimal.ZERO) > 0);
        }
        return false;
    }

    /**
     * Like checkz but also true for negatives, so a discount entered as a negative percent is
     * detected.
     */
    public boolean checkzz(String s) {
        if (s != null) {
            return (new BigDecimal(s.split(" ")[0]).compareTo(BigDecimal.ZERO) != 0);
        }
        return false;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jTabbedPane1 = new JTabbedPane();
        jPanel2 = new JPanel();
        jButton2 = new JButton();
        jScrollPane1 = new JScrollPane();
        jTextPane1 = new JTextPane();

        // Closing this frame only hides it.
        setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        setFocusable(false);
        // Undecorated, so it has no title bar and no close button of its own.
        setUndecorated(true);
        getContentPane().setLayout(new GridBagLayout());

        jPanel1.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // The tabs go in column 1 and the button-and-summary panel in column 0 with smaller
        // horizontal weight, so the tabs take most of the width.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jPanel1, gridBagConstraints);

        jPanel2.setLayout(new GridBagLayout());

        jButton2.setText("Akceptuj");
        jButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                Platnosc.this.jButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        // Lower vertical weight than the summary pane, which therefore gets most of the panel's
        // height.
        gridBagConstraints.weighty = 0.2;
        jPanel2.add(jButton2, gridBagConstraints);

        jTextPane1.setBorder(BorderFactory.createTitledBorder("Podsumowanie"));
        // Placeholder only; updateInf replaces it with the summary.
        jTextPane1.setText("h");
        jScrollPane1.setViewportView(jTextPane1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.3;
        getContentPane().add(jPanel2, gridBagConstraints);

        pack();
    }

    /**
     * Label-driven state machine: "Akceptuj" becomes "Drukuj" when the bill has entries, otherwise
     * "Usuń"; printing or deleting sets "Zamknij", and "Zamknij" restores "Akceptuj" and calls
     * er.showp.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        switch (jButton2.getText().charAt(0)) {
            case 'A':
                if (er.rachunek.size() != 0) {
                    jButton2.setText("Drukuj");
                } else {
                    jButton2.setText("Usuń");
                }
                break;
            case 'D':
                er.drukujrachunek();
                jButton2.setText("Zamknij");
                break;
            case 'U':
                er.usunRachunek();
                jButton2.setText("Zamknij");
                break;
            case 'Z':
                jButton2.setText("Akceptuj");
                er.showp();
                break;
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * All of these are created in initComponents and used by the constructor and the other
     * methods.
     */
    private JButton jButton2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JTabbedPane jTabbedPane1;
    private JTextPane jTextPane1;
}
