/*
 * A keypad panel for bill discounts and surcharges. Two radio buttons under the keypad choose the
 * sign, and wartosc adds that sign to the typed digits before Wprowkw passes the value on.
 */
package zalmerio.Rachunki.Wplata;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Panel rabatu lub dopłaty: wartość zawsze idzie ze znakiem, rabat "-10", dopłata "+5".
 */
public class Wprabatu extends Wprowkw {
    JRadioButton rabat = new JRadioButton("rabat", true);
    JRadioButton doplata = new JRadioButton("dopłata");

    public Wprabatu(Wpl w, String rodzaj) {
        super(w, rodzaj);
        // The ButtonGroup allows only one choice, and "rabat" starts out selected.
        ButtonGroup grupa = new ButtonGroup();
        grupa.add(rabat);
        grupa.add(doplata);
        JPanel wybor = new JPanel(new GridLayout(1, 2));
        wybor.add(rabat);
        wybor.add(doplata);
        add(wybor, BorderLayout.SOUTH);
    }

    @Override
    String wartosc(String txt) {
        // For example, "10" becomes "-10" with rabat selected and "+10" with dopłata; an empty
        // field arrives as "0", which gives "-0".
        return (rabat.isSelected() ? "-" : "+") + txt;
    }
}
