/*
 * Reads key=value lines from sys/ustawienia.txt into the COM port settings, receipt header,
 * tables, menu and user list. It then opens the fiscal printer on that port, creates the users,
 * makes the log directories and shows the login window. main runs all of this on the Swing event
 * thread and exits with status 1 if the settings file cannot be read.
 */
package zalmerio;

import zalmerio.Admin.Konfiguracja;
import zalmerio.Dane.Produkt;
import zalmerio.Dane.Stolik;
import zalmerio.Dane.Stoliki;
import zalmerio.Dane.Uzytkownik;
import zalmerio.drukarka.DrukarkaFiskalna;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedList;
import java.util.List;

/**
 * Start programu: wczytuje ustawienia z sys/ustawienia.txt, otwiera drukarkę fiskalną,
 * tworzy użytkowników z ich edytorami rachunków i pokazuje okno logowania.
 */
public class Init {
    public Konfiguracja konf = new Konfiguracja();
    public Stoliki stoliki = konf.stoliki;
    public List<Produkt> menu = new LinkedList<>();
    public DrukarkaFiskalna drukarka;
    public Loguj log;

    public Init() throws IOException {
        String s = File.separator;
        List<String[]> uzytkownicy = new LinkedList<>();
        List<String> naglowek = new LinkedList<>();
        for (String linia : Files.readAllLines(new File("sys" + s + "ustawienia.txt").toPath(), StandardCharsets.UTF_8)) {
            // Comment lines and lines without '=' are skipped, and keys the switch does not know
            // are ignored.
            if (linia.startsWith("#") || !linia.contains("=")) continue;
            String klucz = linia.substring(0, linia.indexOf('='));
            // The key ends at the first '=' and the value is split on ';'; for example,
            // "port=3;9600" sets com 3 and baud 9600, and the printer below then opens "COM3".
            String[] pola = linia.substring(linia.indexOf('=') + 1).split(";");
            switch (klucz) {
                case "port":
                    konf.portCom.com = Integer.parseInt(pola[0]);
                    konf.portCom.baud = Integer.parseInt(pola[1]);
                    break;
                case "uzytkownik": uzytkownicy.add(pola); break;
                case "stolik":
                    Stolik st = new Stolik(pola[0]);
                    st.opis = pola[1];
                    stoliki.addElement(st);
                    break;
                case "naglowek": naglowek.add(pola[0]); break;
                case "produkt": menu.add(new Produkt(pola[0], pola[1], pola[2])); break;
            }
        }
        // Header lines keep the order in which they appear in the file.
        konf.startTxt = naglowek.toArray(new String[0]);
        // The printer is opened only after the whole file is read, so the port line may appear
        // anywhere in it.
        drukarka = new DrukarkaFiskalna("COM" + konf.portCom.com, konf.portCom.baud);
        // edytor użytkownika potrzebuje stolików i menu, więc użytkownicy powstają na końcu
        for (String[] pola : uzytkownicy) {
            Uzytkownik u = new Uzytkownik(this);
            u.imie = pola[0];
            u.nazwisko = pola[1];
            u.pwd = pola[2];
            // The fields are taken in the order name;surname;password;id, and a user line with
            // fewer than four fields throws ArrayIndexOutOfBoundsException.
            u.id = pola[3];
            konf.uzytkownicy.addElement(u);
        }
        // mkdirs also creates sys and sys/log when they are missing, and does nothing if the
        // directories exist; open bill files live in act, and closed ones end up in fin.
        new File("sys" + s + "log" + s + "act").mkdirs();
        new File("sys" + s + "log" + s + "fin").mkdirs();
        log = new Loguj(konf);
        log.setVisible(true);
    }

    public static void main(String[] args) {
        // invokeLater makes the settings load and all window construction happen on the event
        // dispatch thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    new Init();
                } catch (IOException ex) {
                    ex.printStackTrace();
                    System.exit(1);
                }
            }
        });
    }
}
