/*
 * Minimal printer contract: set the date, send raw text, cancel.
 */
package zalmerio.drukarka;

public interface FiskalPrinter {

    void data();

    void drukuj(String dane);

    void anuluj();

    public class Paragon {


    }
}
