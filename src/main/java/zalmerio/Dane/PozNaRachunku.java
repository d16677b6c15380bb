package zalmerio.Dane;

/**
 * Bill line: a product plus time, quantity and discount, all as strings.
 */
public class PozNaRachunku extends Produkt		//Rozszerza produkt o dodatkowe pola
{
	public String czasd;					// Czas Dodania
	public String czast;					// Czas Trwania
	public String ilosc;					// Ilosc Produktow do zaplaty za nie
	/**
	 * Same format as Rachunek.rabat, "N" for percent or "N PLN" for an amount.
	 */
	public String rabat = "0";			//rabat stosowany w tym od menu
	
	public PozNaRachunku(){ super(); }
	public PozNaRachunku(Produkt p, String ilosc) 
	{ 
		// Copies fields one by one, leaving czasd and czast null.
		cena = p.cena;
		nazwa = p.nazwa;
		this.ilosc = ilosc;
		ptu = p.ptu;
	}
	/**
	 * Tworzenie obiektu bez definiowania rabatu wysokosci i formy (zwykly konstruktor produkt bez rabatu)
	 * @param nazwa
	 * @param cena
	 * @param ptu
	 * @param ilosc
	 */
	public PozNaRachunku(String nazwa, String cena, String ptu, String ilosc)
	{ 
		this.cena=cena;this.nazwa=nazwa;this.ilosc=ilosc;this.ptu=ptu;
	}

	@Override
	public String toString()	{ return nazwa + " " + cena + " * " + ilosc + " " + ptu + " " + rabat; }
	
}
