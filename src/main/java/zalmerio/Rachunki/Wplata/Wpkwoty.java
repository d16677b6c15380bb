package zalmerio.Rachunki.Wplata;

/**
 * Panel wpłaty kwoty jedną formą płatności (gotówka, karta, czek, bon).
 */
public class Wpkwoty extends Wprowkw {

    public Wpkwoty(Wpl w, String rodzaj) {
        // Uses the default keypad, sized to half the screen in each direction.
        super(w, rodzaj);
    }
}
