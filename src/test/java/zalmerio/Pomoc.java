package zalmerio;

import zalmerio.Dane.PozNaRachunku;
import zalmerio.Dane.RServ;
import zalmerio.Dane.Rachunek;
import zalmerio.Rachunki.Data;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/** Pomoc w testach: obsługa okien programu tak, jak robi to użytkownik, i zamknięte rachunki. */
public class Pomoc {

    static {
        // testy zaczynają od pustego sys/log w swoim katalogu roboczym (target/praca)
        for (String k : new String[] {"act", "fin"}) {
            // listFiles returns null when the directory does not exist yet.
            File[] pliki = new File("sys/log", k).listFiles();
            if (pliki != null) for (File f : pliki) f.delete();
        }
    }

    /** uruchamia krok w wątku Swinga i czeka na jego koniec */
    public static void naEDT(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** wszystkie składniki danej klasy w oknie lub panelu, w kolejności dodania */
    public static <T> List<T> znajdz(Container c, Class<T> klasa) {
        // Depth-first: a matching container comes before the components inside it.
        List<T> ret = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (klasa.isInstance(k)) ret.add(klasa.cast(k));
            if (k instanceof Container) ret.addAll(znajdz((Container) k, klasa));
        }
        return ret;
    }

    /** pierwszy przycisk o danym napisie */
    public static AbstractButton przycisk(Container c, String napis) {
        for (AbstractButton b : znajdz(c, AbstractButton.class)) {
            if (b.getText().equals(napis)) return b;
        }
        // An AssertionError makes the test fail with the missing label instead of a
        // NullPointerException.
        throw new AssertionError("brak przycisku " + napis);
    }

    /** naciska pierwszy przycisk o danym napisie */
    public static void klik(Container c, String napis) throws Exception {
        // invokeAndWait lets the click's listeners finish before the next test step runs.
        naEDT(przycisk(c, napis)::doClick);
    }

    /** naciska kolejno klawisze, np. "15" i "OK" */
    public static void wpisz(Container c, String cyfry) throws Exception {
        // Each character is a separate key, so "15" means clicking "1" then "5".
        for (char z : cyfry.toCharArray()) klik(c, String.valueOf(z));
        klik(c, "OK");
    }

    /** rachunek zamknięty tak, jak zamyka go program (RServ.close), otwarty 13. dnia miesiąca mm
     *  (liczonego od zera, jak zapisuje program) roku yy */
    public static Rachunek zamkniety(String parnum, String mm, String yy, PozNaRachunku... pozycje) {
        // close moves the file from act to fin, so both directories must exist first.
        new File("sys/log/act").mkdirs();
        new File("sys/log/fin").mkdirs();
        Rachunek r = new Rachunek();
        for (PozNaRachunku p : pozycje) r.addElement(p);
        // The file name and the report row are both built from parnum.
        r.nazwa = "Test-" + parnum;
        r.imie = "Anna";
        r.nazwisko = "Nowak";
        r.id = "1  ";
        r.A = "23.00";
        r.B = "08.00";
        r.C = "05.00";
        r.D = "00.00";
        r.parnum = parnum;
        r.printer = "TEST";
        r.otwaro = data("13", mm, yy);
        // Opened and closed on the same date, so a report for that date includes the bill.
        r.zamknieto = r.otwaro;
        // The result of close is ignored; RServTest checks the failure case.
        RServ.close(r);
        return r;
    }

    public static Data data(String dd, String mm, String yy) {
        Data d = new Data();
        d.dd = dd;
        d.mm = mm;
        d.yy = yy;
        // The time is fixed at 12:00:00; only the date matters to the tests.
        d.hh = "12";
        d.mn = "0";
        d.ss = "0";
        return d;
    }

    /** widoczne okno danej klasy */
    public static <T extends Window> T okno(Class<T> klasa) {
        for (Window w : Window.getWindows()) {
            // Hidden windows are skipped, so a closed dialog is never returned.
            if (klasa.isInstance(w) && w.isVisible()) return klasa.cast(w);
        }
        throw new AssertionError("brak okna " + klasa.getSimpleName());
    }
}
