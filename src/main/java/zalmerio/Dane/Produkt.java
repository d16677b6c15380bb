package zalmerio.Dane;

import java.io.Serializable;

/**
 * Serializable so bills holding products can be written to disk; all values are strings.
 */
public class Produkt implements Serializable			//Produkt to rownierz pozycja w menu ( do klas pochodnych)
{
	public String nazwa;		//Nazwa Produktu
	public String cena;			// cena 
	public String ptu;			//np: 22		UWAGA! Wszystkie liczby to lciczb bez przecinka
	
	public Produkt(String nazwa, String cena, String ptu) 
	{ this.nazwa=nazwa;this.cena=cena;this.ptu=ptu;}
	/**
	 * Copies the three field references; the strings are immutable, so this is enough.
	 */
	public Produkt(Produkt p) { this.nazwa=p.nazwa;this.cena=p.cena;this.ptu=p.ptu;}
	public Produkt(){}
	
	@Override
	public String toString() { return nazwa+" "+cena+" "+ptu; }

}
