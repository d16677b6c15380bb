/*
 * Drives a waiter's work through the Swing windows against a Python stub that stands in for the
 * fiscal printer; the stub and the application's Init are started once and shared by every test.
 * Because they are shared, open bills, table counters and the printer log carry over from test to
 * test, and each test first logs in through the login window that @Before shows again. Receipt
 * checks read drukarka.log and take only the lines added since a count made just before printing.
 * Bill files under sys/log/act and sys/log/fin are checked after saving and deleting.
 */
package zalmerio.Rachunki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static zalmerio.Pomoc.klik;
import static zalmerio.Pomoc.naEDT;
import static zalmerio.Pomoc.okno;
import static zalmerio.Pomoc.przycisk;
import static zalmerio.Pomoc.wpisz;
import static zalmerio.Pomoc.znajdz;

import zalmerio.Admin.ListaUzytkownikow;
import zalmerio.Dane.PozNaRachunku;
import zalmerio.Dane.Rachunek;
import zalmerio.Dane.Stolik;
import zalmerio.Dane.Uzytkownik;
import zalmerio.Init;
import zalmerio.Rachunki.Wplata.Platnosc;
import zalmerio.Rachunki.Wplata.Wprabatu;
import zalmerio.Rachunki.Wplata.Wprowkw;
import zalmerio.drukarka.DrukarkaFiskalna;

import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Praca kelnera w programie, z drukarką fiskalną zastąpioną przez stubs/drukarka.py. */
public class SprzedazTest {
    static Process drukarka;
    static Init init;

    @BeforeClass
    public static void start() throws Exception {
        // The basedir property gives the project root; the settings file is copied into sys/ under
        // the working directory, replacing any earlier copy.
        Path baza = Paths.get(System.getProperty("basedir"));
        Files.createDirectories(Paths.get("sys"));
        Files.copy(baza.resolve("sys/ustawienia.txt"), Paths.get("sys/ustawienia.txt"), StandardCopyOption.REPLACE_EXISTING);
        // Removing the old log makes every line in it come from this run.
        Files.deleteIfExists(Paths.get("drukarka.log"));
        // Needs python3 on the PATH; the stub runs in the background until stop().
        drukarka = new ProcessBuilder("python3", baza.resolve("stubs/drukarka.py").toString()).start();
        // pierwsza linia: port gotowy
        new BufferedReader(new InputStreamReader(drukarka.getInputStream())).readLine();
        // Init builds Swing windows, so it is created on the event thread; the lambda cannot throw
        // the checked IOException, so it is wrapped.
        naEDT(() -> {
            try {
                init = new Init();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        // waitFor after destroy makes sure the stub has really exited before the class finishes.
        drukarka.destroy();
        drukarka.waitFor();
    }

    @Before
    public void wyloguj() throws Exception {
        // Only user 0 is used, so hiding that user's editor and showing the login window resets
        // the screens between tests.
        naEDT(() -> {
            ((Uzytkownik) init.konf.uzytkownicy.get(0)).er.setVisible(false);
            init.log.setVisible(true);
        });
    }

    /**
     * Returns user 0's editor whether or not the PIN was accepted, so callers check which window
     * is visible.
     */
    static EdytorRachunku zaloguj(String pin) throws Exception {
        ListaUzytkownikow lista = znajdz(init.log, ListaUzytkownikow.class).get(0);
        naEDT(() -> lista.setSelectedIndex(0));
        wpisz(init.log, pin);
        return ((Uzytkownik) init.konf.uzytkownicy.get(0)).er;
    }

    /**
     * Returns the editor's current bill, which is the one just created.
     */
    static Rachunek nowyRachunek(EdytorRachunku er, int stolik) throws Exception {
        klik(er, "Nowy");
        ListaStolikow stoliki = znajdz(er.nowyRach, ListaStolikow.class).get(0);
        naEDT(() -> stoliki.setSelectedIndex(stolik));
        klik(er.nowyRach, "Utwórz");
        return er.rachunek;
    }

    /**
     * Reads the whole file again on each call, so the result includes every frame written so far.
     */
    static List<String> log() throws IOException {
        return Files.readAllLines(Paths.get("drukarka.log"), StandardCharsets.UTF_8);
    }

    @Test
    public void zlyPinOdrzucony_rachunkiZostajaPoWylogowaniu() throws Exception {
        // A wrong PIN keeps the login window up and the editor hidden.
        EdytorRachunku er = zaloguj("9999");
        assertTrue(init.log.isVisible());
        assertFalse(er.isVisible());

        zaloguj("1234");
        assertTrue(er.isVisible());
        assertFalse(init.log.isVisible());
        Rachunek r = nowyRachunek(er, 0);
        // zamknięcie okna nowego rachunku tylko je chowa
        klik(er, "Nowy");
        // Sends WINDOW_CLOSING, as the title-bar close button would, instead of calling
        // setVisible.
        naEDT(() -> er.nowyRach.dispatchEvent(new WindowEvent(er.nowyRach, WindowEvent.WINDOW_CLOSING)));
        assertFalse(er.nowyRach.isVisible());
        assertTrue(er.isVisible());
        klik(er, "Wyloguj");
        assertTrue(init.log.isVisible());
        zaloguj("1234");
        // The bill made before logging out is still in the list.
        assertTrue(er.rachunki.contains(r));
    }

    @Test
    public void sprzedazZParagonem() throws Exception {
        EdytorRachunku er = zaloguj("1234");
        // The table counter is read first because bills from earlier tests have already moved it;
        // the table at index 1 gives names "Stolik 2-" with the counter plus 1, then plus 2.
        Stolik st = (Stolik) init.stoliki.get(1);
        int ct = st.ct;
        klik(er, "Nowy");
        naEDT(() -> znajdz(er.nowyRach, ListaStolikow.class).get(0).setSelectedIndex(1));
        assertEquals(st.opis, znajdz(er.nowyRach, JTextField.class).get(0).getText());
        klik(er.nowyRach, "Utwórz");
        Rachunek r = er.rachunek;
        assertEquals("Stolik 2-" + (ct + 1), r.nazwa);
        assertEquals("Stolik 2-" + (ct + 2), nowyRachunek(er, 1).nazwa);
        // Creating the second bill made it current, so r is selected again before items are added.
        naEDT(() -> er.jList2.setSelectedValue(r, false));

        klik(er, "Żurek");
        klik(er, "Żurek");
        klik(er, "Piwo");
        assertEquals(3, r.size());
        // Worked sum: 14.00 + 14.00 + 12.00 = 40.00.
        assertTrue(er.suma.getText().startsWith("Suma: 40.00"));

        naEDT(() -> er.jList1.setSelectedIndex(2));
        klik(er, "Cena");
        ZmianaCeny zc = okno(ZmianaCeny.class);
        wpisz(zc, "15");
        klik(zc, "Zatwierdź");
        assertEquals("15", ((PozNaRachunku) r.get(2)).cena);
        // Piwo repriced from 12 to 15: 28.00 + 15 = 43.00.
        assertTrue(er.suma.getText().startsWith("Suma: 43.00"));

        naEDT(() -> er.jList1.setSelectedIndex(0));
        klik(er, "Rabaty");
        szczegoly sz = okno(szczegoly.class);
        List<Wprabatu> rabaty = znajdz(sz, Wprabatu.class);
        // The first panel puts -10 % on the Żurek at row 0; with the +2 PLN surcharge on Piwo the
        // total is 12.60 + 14.00 + 15 + 2 = 43.60.
        wpisz(rabaty.get(0), "10");
        // Row 2 is selected before the second panel is filled in, so the surcharge goes to Piwo,
        // as the assertion on r.get(2) checks.
        naEDT(() -> znajdz(sz, SzczegListaRachunku.class).get(0).setSelectedIndex(2));
        klik(rabaty.get(1), "dopłata");
        wpisz(rabaty.get(1), "2");
        assertEquals("-10 %", ((PozNaRachunku) r.get(0)).rabat);
        assertEquals("+2 PLN", ((PozNaRachunku) r.get(2)).rabat);
        String podsumowanie = znajdz(sz, JTextArea.class).get(0).getText();
        assertTrue(podsumowanie, podsumowanie.contains("TOTAL:     43.60") && podsumowanie.contains("NALEZNOSC: 43.60"));
        klik(sz, "Zapisz i wróć");

        klik(er, "Płatność");
        Platnosc pl = er.platnosc;
        List<Wprowkw> kwoty = znajdz(pl, Wprowkw.class);
        wpisz(kwoty.get(0), "30");
        wpisz(kwoty.get(1), "20");
        // The fifth field holds a 5 % discount on the whole bill: 43.60 × 0.95 = 41.42 due.
        wpisz(kwoty.get(4), "5");
        // An amount field is emptied after its value is entered.
        assertEquals("", znajdz(kwoty.get(0), JTextField.class).get(0).getText());
        String inf = znajdz(pl, JTextPane.class).get(0).getText();
        for (String s : new String[] {"gotówka: 30", "karta: 20", "rabat: -5 %", "Naleznosc: 41.42"}) {
            assertTrue(inf, inf.contains(s));
        }
        // The count is taken before printing, so the sublist below holds only this receipt's
        // frames.
        int linie = log().size();
        klik(pl, "Akceptuj");
        klik(pl, "Drukuj");

        List<String> ramki = log().subList(linie, log().size());
        assertTrue(ramki.get(0).contains("$hRestauracja Zalmerio<CR>ul. Rynek 1, 00-001 Warszawa<CR>"));
        assertTrue(ramki.get(1).contains("P1;2$l<a1>urek<CR>1<CR>B/14.00/14.00/10/"));
        assertTrue(ramki.get(2).contains("P2$l<a1>urek<CR>*1<CR>B/14.00/14.00/"));
        assertTrue(ramki.get(3).contains("P3;3$lPiwo<CR>1<CR>A/15/15/2/"));
        // 8.58 equals the 30 + 20 paid minus the 41.42 due.
        assertTrue(ramki.get(4).contains("43.60/5/30/20/0/0/0/0/8.58/"));
        for (String ramka : ramki.subList(0, 5)) {
            // Each of the first five frames must carry the stub's good-checksum marker.
            assertTrue(ramka, ramka.endsWith("[suma kontrolna: dobra]"));
        }

        // After printing, the bill's act file is gone and exactly one fin file has a name starting
        // with the fixed prefix and r.parnum.
        assertFalse(new File("sys/log/act", "RA_" + r.nazwa).exists());
        File[] pliki = new File("sys/log/fin").listFiles((d, n) -> n.startsWith("RA_ZST00000001'" + r.parnum + "'"));
        assertEquals(1, pliki.length);
        // The fin file holds the serialized bill with its A and B values and all three items.
        try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(pliki[0]))) {
            Rachunek zapisany = (Rachunek) ois.readObject();
            assertEquals("23.00", zapisany.A);
            assertEquals("08.00", zapisany.B);
            assertEquals(3, zapisany.size());
        }
        klik(pl, "Zamknij");
        assertFalse(pl.isVisible());
        assertFalse(er.rachunki.contains(r));
        // informacja kasowa: sumy grup po paragonie, Z osobno
        assertEquals("0.00", init.drukarka.IK().get("Z"));
    }

    @Test
    public void listyMierzonePrzedPokazaniem() {
        // Built without logging in, so no window is ever shown.
        Rachunek r = new Rachunek();
        r.addElement(new PozNaRachunku("Kawa", "9.00", "B", "1"));
        r.nazwa = "Stolik 1-1";
        DefaultListModel<Rachunek> rachunki = new DefaultListModel<>();
        rachunki.addElement(r);
        JList[] listy = {new ListaRachunku(), new SzczegListaRachunku(), new ListaRachunkow()};
        listy[0].setModel(r);
        listy[1].setModel(r);
        listy[2].setModel(rachunki);
        // Each list must report a non-zero preferred height while it is still hidden.
        for (JList l : listy) assertTrue(l.getPreferredSize().height > 0);
    }

    @Test
    public void pustyRachunekUsuwany() throws Exception {
        // Table index 2 is used so this bill does not share a table with the other tests' bills.
        EdytorRachunku er = zaloguj("1234");
        Rachunek r = nowyRachunek(er, 2);
        File plik = new File("sys/log/act", "RA_" + r.nazwa);
        // The act file exists as soon as the bill is created, before anything is added to it.
        assertTrue(plik.exists());
        klik(er, "Płatność");
        // przyciski okna sprzedaży zostają pod oknem płatności, Płatność je chowa
        AbstractButton p = przycisk(er, "Płatność");
        // The button's on-screen rectangle is compared with the payment window's bounds.
        assertFalse(er.platnosc.getBounds().intersects(new Rectangle(p.getLocationOnScreen(), p.getSize())));
        // A second click on Płatność hides the payment window again.
        klik(er, "Płatność");
        assertFalse(er.platnosc.isVisible());
        klik(er, "Płatność");
        klik(er.platnosc, "Akceptuj");
        // Accepting and then deleting an empty bill removes its act file and its entry in the
        // list.
        klik(er.platnosc, "Usuń");
        assertFalse(plik.exists());
        assertFalse(er.rachunki.contains(r));
        klik(er.platnosc, "Zamknij");
    }

    @Test
    public void stanDrukarki() throws Exception {
        // A cancel is sent first, so the status reflects that command rather than one left over
        // from an earlier test.
        init.drukarka.anuluj();
        List<String> stan = init.drukarka.stan();
        assertTrue(stan.contains("ON-LINE"));
        assertTrue(stan.contains("Ostatni rozkaz wykonano poprawnie"));
        // The stub rejects this frame, and the status then reports an error.
        init.drukarka.drukuj("\u001bP0$e00\u001b\\");
        assertTrue(init.drukarka.stan().contains("Ostatni rozkaz wykonano błędnie"));
    }

    /**
     * If the read blocked forever, the 20-second timeout would fail the test.
     */
    @Test(timeout = 20000)
    public void odpowiedzUrwanaKoncemStrumienia() {
        // port, z którego nic nie przychodzi: odczyt kończy się, zamiast czekać bez końca
        DrukarkaFiskalna d = new DrukarkaFiskalna("pusty-port", 9600);
        assertThrows(RuntimeException.class, d::IK);
        // The test disposes the printer object itself once it has checked the failure.
        d.dispose();
    }
}
