package zalmerio.Rachunki.Wplata;

import zalmerio.Admin.Ekran;
import zalmerio.Klawiatury.NumKey;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel wprowadzania wartości: pole z wartością i klawiatura numeryczna. Cyfry dopisują się do
 * pola, DEL cofa jedną, OK przekazuje wartość przez w.setvalue(rodzaj, wartość).
 */
public class Wprowkw extends JPanel implements ActionListener {
    Wpl w;
    String rodzaj;
    JTextField pole;

    public Wprowkw(Wpl w, String rodzaj) {
        // The default keypad area is half the screen in each direction.
        this(w, rodzaj, new JTextField(), Ekran.sx / 2, Ekran.sy / 2);
    }

    /** mx, my: obszar, do którego NumKey dobiera wielkość klawiszy */
    public Wprowkw(Wpl w, String rodzaj, JTextField pole, int mx, int my) {
        super(new BorderLayout());
        this.w = w;
        this.rodzaj = rodzaj;
        this.pole = pole;
        // The font is a 20th of the keypad height; for example, 540 gives 27.
        pole.setFont(new Font("Dialog", Font.BOLD, my / 20));
        NumKey klawiatura = new NumKey(mx, my, this);
        // Copies the size NumKey set for itself into the preferred size, so the layout uses it.
        klawiatura.setPreferredSize(klawiatura.getSize());
        add(pole, BorderLayout.NORTH);
        add(klawiatura, BorderLayout.CENTER);
    }

    public void actionPerformed(ActionEvent e) {
        String klawisz = ((JButton) e.getSource()).getText();
        String txt = pole.getText();
        if (klawisz.equals("OK")) {
            // An empty field is sent as "0". The field is cleared after every OK.
            w.setvalue(rodzaj, wartosc(txt.isEmpty() ? "0" : txt));
            pole.setText("");
        } else if (klawisz.equals("DEL")) {
            // DEL on an empty field leaves it empty.
            pole.setText(txt.isEmpty() ? txt : txt.substring(0, txt.length() - 1));
        } else {
            // Any other key label is appended exactly as shown.
            pole.setText(txt + klawisz);
        }
    }

    /** wartość przekazywana dalej; Wprabatu dodaje do niej znak */
    String wartosc(String txt) {
        return txt;
    }
}
