/*
 * Callback taking a payment kind key and value; Platnosc implements it.
 */
package zalmerio.Rachunki.Wplata;

public interface Wpl {
    void setvalue(String rodzaj,String value);
}
