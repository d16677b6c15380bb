/*
 * GUI tests for Zestawienia. Three closed bills are created through Pomoc.zamkniety, one with 80
 * positions so that it runs longer than a printed page, and the Zestawienia window is opened on
 * the event thread. The first test checks the bill list, the 14-column table in Ramka, the date
 * format, and that "Drukuj" opens both print windows. The second runs only when a default print
 * service exists: it presses Print in Java's print dialog, reads back the PDF that appears in
 * ~/PDF through pdftotext, and checks the receipt text in it.
 */
package zalmerio.Admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static zalmerio.Pomoc.data;
import static zalmerio.Pomoc.klik;
import static zalmerio.Pomoc.naEDT;
import static zalmerio.Pomoc.okno;
import static zalmerio.Pomoc.przycisk;
import static zalmerio.Pomoc.zamkniety;
import static zalmerio.Pomoc.znajdz;

import zalmerio.Dane.PozNaRachunku;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.print.PrintServiceLookup;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/** Zestawienia zamkniętych rachunków na ekranie i na drukarce stron. */
public class ZestawieniaTest {
    static Zestawienia z;

    @BeforeClass
    public static void otworz() throws Exception {
        // Month "8" counts from zero, so these bills are dated 13 September 2010 at 12:00:00.
        zamkniety("00201", "8", "2010", new PozNaRachunku("Żurek", "14.00", "B", "2"));
        zamkniety("00202", "8", "2010", new PozNaRachunku("Piwo", "12.00", "A", "1"));
        // rachunek dłuższy niż jedna strona wydruku
        PozNaRachunku[] pozycje = new PozNaRachunku[80];
        // The 80 positions cost 0.35 each, so the last one, "Pozycja 80", is checked on the second
        // page of the printout.
        for (int i = 0; i < pozycje.length; i++) pozycje[i] = new PozNaRachunku("Pozycja " + (i + 1), "0.35", "B", "1");
        zamkniety("00203", "8", "2010", pozycje);
        naEDT(() -> {
            z = new Zestawienia();
            z.setVisible(true);
        });
    }

    @Test
    public void listaTabelaIOknaWydrukow() throws Exception {
        ListModel m = znajdz(z, JList.class).get(0).getModel();
        List<String> paragony = new ArrayList<>();
        // containsAll is used instead of equality because closed bills made by other test classes
        // in the same run can also be in the list.
        for (int i = 0; i < m.getSize(); i++) paragony.add(((Rpos) m.getElementAt(i)).r.parnum);
        assertTrue(paragony.containsAll(Arrays.asList("00201", "00202")));
        JTable t = znajdz(okno(Ramka.class), JTable.class).get(0);
        assertEquals(14, t.getColumnCount());
        assertEquals(m.getSize(), t.getRowCount());
        for (int i = 0; i < t.getRowCount(); i++) {
            // Only the rows for bills created here are checked, using the "0020" prefix of the
            // first column.
            if (t.getValueAt(i, 0).toString().startsWith("0020")) assertEquals("9.13.2010 12:0:0", t.getValueAt(i, 1));
        }
        // DTS puts the month first and adds one to it, then the day, year and unpadded time: month
        // "8", day "13" gives "9.13.2010 12:0:0".
        assertEquals("9.13.2010 12:0:0", new RysowanieSzczegLiniiRA().DTS(data("13", "8", "2010")));
        // okno throws AssertionError unless a visible window of that class exists, so both print
        // windows must be open after the click.
        klik(z, "Drukuj");
        okno(PdWydruku.class);
        okno(NowyDruk.class);
    }

    /** tekst PDF-u bez odstępów, który drukarka PDF zapisała po naciśnięciu Print w oknie druku Javy */
    static String wydruk(Runnable drukuj) throws Exception {
        File katalog = new File(System.getProperty("user.home"), "PDF");
        // Files already in the folder are remembered, so only the PDF made by this print is read.
        List<String> byly = Arrays.asList(katalog.exists() ? katalog.list() : new String[0]);
        SwingUtilities.invokeLater(drukuj);
        oknoDruku("Print");
        // The folder is polled every 200 ms up to 300 times, about a minute; once a new PDF shows
        // up, the test waits another second before reading it.
        for (int i = 0; i < 300; i++) {
            Thread.sleep(200);
            for (String n : katalog.exists() ? katalog.list() : new String[0]) {
                if (byly.contains(n) || !n.endsWith(".pdf")) continue;
                Thread.sleep(1000);
                Process p = new ProcessBuilder("pdftotext", new File(katalog, n).getPath(), "-").start();
                // Removing all whitespace keeps the checks independent of how pdftotext lays out
                // the text.
                return new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).replaceAll("\\s", "");
            }
        }
        fail("brak PDF-u w " + katalog);
        return null;
    }

    /** naciska przycisk w oknie druku Javy, gdy się pokaże */
    static void oknoDruku(String napis) throws Exception {
        // The dialog opens later, from the task queued with invokeLater, so the click is retried
        // every 100 ms; after about 100 failed tries the AssertionError is passed on.
        for (int i = 0; ; i++) {
            try {
                klik(okno(JDialog.class), napis);
                return;
            } catch (AssertionError e) {
                if (i > 100) throw e;
                Thread.sleep(100);
            }
        }
    }

    @Test
    public void wydrukiNaDrukarce() throws Exception {
        Assume.assumeNotNull(PrintServiceLookup.lookupDefaultPrintService());
        klik(z, "Drukuj");
        String nowy = wydruk(przycisk(okno(NowyDruk.class), "Drukuj")::doClick);
        // The printout must contain the receipt number, the line "Piwo*1A12.000" and a VAT amount
        // followed by a zero discount.
        assertTrue(nowy, nowy.contains("00201") && nowy.contains("Piwo*1A12.000") && nowy.matches(".*VAT2\\.\\d\\dRabat0.*"));
        String pd = wydruk(przycisk(okno(PdWydruku.class), "jButton2")::doClick);
        assertTrue(pd, pd.contains("00202") && pd.contains("Piwo*1A12.000") && pd.matches(".*VAT2\\.\\d\\dRabat0.*"));
        // The 80th position appears only if printing goes past the first page.
        assertTrue(pd, pd.contains("Pozycja80*1B0.350"));
        // Cancel w oknie druku: nic nie drukuje i nie zgłasza błędu
        Throwable[] blad = {null};
        PdWydruku p = okno(PdWydruku.class);
        // drukujTabele blocks inside the print dialog, so it runs later on the event thread; the
        // one-element array lets the lambda report an exception back to the test.
        SwingUtilities.invokeLater(() -> {
            try {
                p.drukujTabele();
            } catch (Throwable e) {
                blad[0] = e;
            }
        });
        oknoDruku("Cancel");
        // An empty invokeAndWait returns only after the queued print task has finished, so blad[0]
        // is final when it is checked.
        naEDT(() -> {});
        assertNull(blad[0]);
        // Even an empty list must produce a PDF.
        assertTrue(wydruk(() -> new Drukowanie().drukujTabele(new ArrayList())) != null);
    }
}
