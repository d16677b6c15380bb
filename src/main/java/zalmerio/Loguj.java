/*
 * A full-screen, undecorated login window: the users from the configuration's list model sit on
 * the left, and a Wprowkw keypad for the PIN is in the centre. OK on the keypad calls setvalue. On
 * a correct PIN this window hides and the user's bill editor appears. The editor's logout later
 * shows this window again through u.log.
 */
package zalmerio;

import zalmerio.Admin.Crypto;
import zalmerio.Admin.Ekran;
import zalmerio.Admin.Konfiguracja;
import zalmerio.Admin.ListaUzytkownikow;
import zalmerio.Dane.Uzytkownik;
import zalmerio.Komponenty.WScrollBar;
import zalmerio.Rachunki.Wplata.Wpl;
import zalmerio.Rachunki.Wplata.Wprowkw;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;

/**
 * Okno logowania na cały ekran: lista użytkowników i klawiatura numeryczna do PIN-u.
 */
public class Loguj extends JFrame implements Wpl {
    String zacheta = "Wybierz użytkownika i wpisz PIN";
    ListaUzytkownikow lista = new ListaUzytkownikow();
    JPasswordField pin = new JPasswordField();
    JLabel komunikat = new JLabel(zacheta);

    public Loguj(Konfiguracja konf) {
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setUndecorated(true);
        setBounds(0, 0, Ekran.sx, Ekran.sy);
        // The list shares the configuration's model, so the users that Init adds appear here.
        lista.setModel(konf.uzytkownicy);
        JScrollPane sp = new JScrollPane(lista);
        sp.setVerticalScrollBar(new WScrollBar());
        sp.setPreferredSize(new Dimension(Ekran.sx / 3, Ekran.sy));
        komunikat.setFont(new Font("Dialog", Font.BOLD, Ekran.sy / 25));
        getContentPane().add(komunikat, BorderLayout.NORTH);
        getContentPane().add(sp, BorderLayout.WEST);
        // Wprowkw clears the pin field after OK, so a wrong PIN has to be typed again; the "pin"
        // kind is not used by setvalue.
        getContentPane().add(new Wprowkw(this, "pin", pin, Ekran.sx, Ekran.sy), BorderLayout.CENTER);
    }

    /** OK na klawiaturze: sprawdza PIN wybranego użytkownika i otwiera jego edytor rachunków. */
    public void setvalue(String rodzaj, String value) {
        Uzytkownik u = (Uzytkownik) lista.getSelectedValue();
        if (u == null) {
            komunikat.setText("Nie wybrano użytkownika");
        } else if (!new Crypto().crypt(value).equals(u.pwd)) {
            komunikat.setText("Błędny PIN");
        } else {
            komunikat.setText(zacheta);
            // u.log has to be set before the editor is shown, because its logout button calls
            // u.log.setVisible.
            u.log = this;
            setVisible(false);
            u.er.setVisible(true);
        }
    }
}
