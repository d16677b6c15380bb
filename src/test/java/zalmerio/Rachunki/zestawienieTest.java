/*
 * Writes three closed bills with Pomoc.zamkniety, two of them on 13.09.2009 and one a month later,
 * and asks zestawienie.zest for a one-day report. It then checks the report's bill row, item line,
 * totals row and per-product sum, that a Zestawienie_ file holding the report was written, and
 * that a period with no bills gives a totals row of zeros.
 */
package zalmerio.Rachunki;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zalmerio.Pomoc.data;
import static zalmerio.Pomoc.zamkniety;

import zalmerio.Dane.PozNaRachunku;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Raport tekstowy zamkniętych rachunków z wybranego okresu. */
public class zestawienieTest {

    @Test
    public void raportRachunkowPozycjiSumITowarow() throws Exception {
        // Bill 00101 holds 2 × Żurek at 14.00 in group B (28.00) and 1 × Piwo at 12.00 in group A.
        zamkniety("00101", "8", "2009", new PozNaRachunku("Żurek", "14.00", "B", "2"), new PozNaRachunku("Piwo", "12.00", "A", "1"));
        zamkniety("00102", "8", "2009", new PozNaRachunku("Żurek", "14.00", "B", "1"));
        zamkniety("00103", "9", "2009", new PozNaRachunku("Kawa", "9.00", "B", "1"));
        // Taken before the report, so only a file changed since then, with one second of slack,
        // counts as newly written.
        long przed = System.currentTimeMillis();
        // miesiące 1-12, jak w main: 13.09.2009 to wrzesień, bez rachunku z 13 października
        String raport = new zestawienie().zest(data("13", "09", "2009"), data("13", "09", "2009"), 2, true);
        assertFalse(raport, raport.contains("00103"));

        assertTrue(raport, raport.contains("|     00101| 9.13.2009|      Anna|     Nowak|     12.00|     28.00|"));
        assertTrue(raport, raport.contains("   |___Piwo                            |     12.00|       * 1|     12.00|         0|         A|"));
        // Totals row: 2 bills, 12.00 in A, and 28.00 + 14.00 = 42.00 in B.
        assertTrue(raport, raport.contains("|         2|          |          |          |     12.00|     42.00|"));
        // Żurek over both bills: 2 + 1 = 3 pieces and 3 × 14.00 = 42.00.
        assertTrue(raport, raport.contains("Żurek" + " ".repeat(27) + "          3      42.00"));
        File[] pliki = new File(".").listFiles((d, n) -> n.startsWith("Zestawienie_"));
        boolean zapisany = false;
        for (File f : pliki) {
            // Any matching file will do, as long as it is recent and contains the second bill.
            zapisany |= f.lastModified() >= przed - 1000 && new String(Files.readAllBytes(f.toPath())).contains("00102");
        }
        assertTrue(zapisany);

        String pusty = new zestawienie().zest(data("1", "1", "1990"), data("31", "12", "1990"), 1, true);
        // With no bills the count and every sum are printed as a bare 0.
        assertTrue(pusty, pusty.contains("|         0|          |          |          |         0|         0|         0|"));
    }
}
