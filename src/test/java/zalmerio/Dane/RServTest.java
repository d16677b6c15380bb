/*
 * Tests the money rules in RServ and Rser. They cover the amount due on a position under each
 * discount form, bill totals with a bill-level discount or surcharge, and the VAT group split in
 * Rpos. They also check that closing a bill moves its file to fin and that a failed save keeps the
 * bill open. The helpers build positions and bills with rates A 23, B 8, C 5 and D 0.
 */
package zalmerio.Dane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import zalmerio.Admin.Rpos;
import zalmerio.Admin.Rser;
import zalmerio.Pomoc;

import java.io.File;

import org.junit.Test;

/** Reguły pieniężne: należność pozycji i rachunku, podział na grupy VAT, zamknięcie rachunku. */
public class RServTest {

    static PozNaRachunku poz(String nazwa, String cena, String ptu, String ilosc, String rabat) {
        PozNaRachunku p = new PozNaRachunku(nazwa, cena, ptu, ilosc);
        p.rabat = rabat;
        return p;
    }

    static Rachunek rachunek(String rabat, PozNaRachunku... pozycje) {
        Rachunek r = new Rachunek();
        for (PozNaRachunku p : pozycje) r.addElement(p);
        r.rabat = rabat;
        r.A = "23.00";
        r.B = "08.00";
        r.C = "05.00";
        r.D = "00.00";
        return r;
    }

    @Test
    public void naleznoscPozycjiBezRabatuZRabatemKwotowymIProcentowym() {
        // With no discount, the amount is price times quantity: 14.00 * 2 = 28.00.
        assertEquals("28.00", RServ.Naleznosc(poz("Żurek", "14.00", "B", "2", "0")).toString());
        // "PLN" marks an amount, so 28.00 - 5 = 23.00 and 28.00 + 2 = 30.00.
        assertEquals("23.00", RServ.Naleznosc(poz("Żurek", "14.00", "B", "2", "-5 PLN")).toString());
        assertEquals("30.00", RServ.Naleznosc(poz("Żurek", "14.00", "B", "2", "+2 PLN")).toString());
        // Both "-10 %" and a bare "-10" are percentages: 28.00 * 0.90 = 25.20.
        assertEquals("25.20", RServ.Naleznosc(poz("Żurek", "14.00", "B", "2", "-10 %")).toString());
        assertEquals("25.20", RServ.Naleznosc(poz("Żurek", "14.00", "B", "2", "-10")).toString());
        // 9.99 * 1.168 = 11.66832, which rounds to two decimals as 11.67.
        assertEquals("11.67", RServ.Naleznosc(poz("Kawa", "9.99", "B", "1", "+16.8 %")).toString());
    }

    @Test
    public void naleznoscRachunkuZRabatemIDoplataProcentowa() {
        Rachunek r = rachunek("-10", poz("Żurek", "14.00", "B", "2", "-10 %"), poz("Piwo", "12.00", "A", "1", "0"));
        // The total adds the amounts due on the positions, 25.20 + 12.00 = 37.20; "-10" gives
        // 33.48, "+5" gives 37.20 * 1.05 = 39.06, and "-10 PLN" gives 27.20.
        assertEquals("37.20", RServ.total(r).toString());
        assertEquals("33.48", RServ.naleznosc(r).toString());
        r.rabat = "+5";
        assertEquals("39.06", RServ.naleznosc(r).toString());
        r.rabat = "-10 PLN";
        assertEquals("27.20", RServ.naleznosc(r).toString());
    }

    @Test
    public void rposDzieliNaGrupyVatPoRabatachPozycji() {
        // Group A holds the discounted beer (12.00 * 0.90 = 10.80), and group B holds 28.00 + 9.00
        // = 37.00. total is the undiscounted 49.00, and brutto is 47.80 * 0.95 = 45.41. rabat is
        // 49.00 - 45.41 = 3.59, and netto is 45.41 - 4.52 = 40.89. The expected VAT of 4.52
        // matches 10.26 * 23/123 plus 35.15 * 8/108.
        Rpos p = Rser.getRpos(rachunek("-5", poz("Żurek", "14.00", "B", "2", "0"), poz("Kawa", "9.00", "B", "1", "0"),
                poz("Piwo", "12.00", "A", "1", "-10 %")));
        assertEquals("10.80", p.A.toString());
        assertEquals("37.00", p.B.toString());
        assertEquals("49.00", p.total.toString());
        assertEquals("45.41", p.brutto.toString());
        assertEquals("4.52", p.vat.toString());
        assertEquals("40.89", p.netto.toString());
        assertEquals("3.59", p.rabat.toString());
    }

    @Test
    public void zamknieciePrzenosiPlikDoFin() {
        Rachunek r = Pomoc.zamkniety("00900", "8", "2001", poz("Kawa", "9.00", "B", "1", "0"));
        assertFalse(new File("sys/log/act", "RA_" + r.nazwa).exists());
        // The closed file's name starts with "RA_", the printer "TEST" and the receipt number in
        // apostrophes, and exactly one such file must be in fin.
        assertTrue(new File("sys/log/fin").list((d, n) -> n.startsWith("RA_TEST'00900'")).length == 1);
    }

    @Test
    public void niezapisanyRachunekZostajeOtwarty() {
        Rachunek r = rachunek("0", poz("Kawa", "9.00", "B", "1", "0"));
        r.nazwa = "Test-00901";
        r.printer = "TEST";
        r.parnum = "00901";
        // w miejscu pliku rachunku jest katalog: zapis się nie udaje
        File plik = new File("sys/log/act", "RA_" + r.nazwa);
        // A directory in place of the bill file makes the save fail; delete afterwards removes
        // that empty directory.
        plik.mkdirs();
        new File("sys/log/fin").mkdirs();
        boolean zamkniety = RServ.close(r);
        plik.delete();
        assertFalse(zamkniety);
        // A failed close returns false and writes nothing to fin.
        assertEquals(0, new File("sys/log/fin").list((d, n) -> n.startsWith("RA_TEST'00901'")).length);
    }
}
