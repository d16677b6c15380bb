/*
 * Receipt builder contract: add items by fields or by position object, then close with explicit
 * amounts or a whole bill.
 */
package zalmerio.drukarka;

import zalmerio.Dane.PozNaRachunku;
import zalmerio.Dane.Rachunek;

public interface Paragonik {

    void dodaj(String nazwa, String ilosc, String ptu, String cena);

    void dodaj(PozNaRachunku pnr);

    void zatwierdz(String wplata, String rabat, String kasjerID);

    void zatwierdz(Rachunek r);
    
}
