package zalmerio.Dane;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Static money calculations and file persistence for bills.
 */
public class RServ					// Klasa ma w zalozeniu uzywac w niektorych metodach instancji innej
{									//niz jej wlasna w celu wykonania obliczen (uresleznoch w paramtrach)
	public static BigDecimal brutto(PozNaRachunku pnr)
	{
		// ilosc and cena must parse as BigDecimal, otherwise NumberFormatException.
		return new BigDecimal(pnr.ilosc).multiply(new BigDecimal(pnr.cena)) ;
	}
	/**
	 * Oblicza naleznosc na pozycji na rachunku z uwzglednieniem pola "pnr.rabat"
	 * Rozpoznaje, czy rabat jest tekstowy czy procentowy po spacji we wlasciwosci obiektu.
	 * @param pnr
	 * @return
	 */
	public static BigDecimal Naleznosc(PozNaRachunku pnr)
	{
		//Oblicza naleznosci pozycji rachunku z uwzglednieniem rabatu
		BigDecimal RABAT = new BigDecimal( pnr.rabat.split(" ")[0] ); 		// Wyodrebnia pierwszy czlon rabat np. 5
		if (RABAT.compareTo(BigDecimal.ZERO) == 0)
		{
			return brutto(pnr);
		}
		else
		if (pnr.rabat.endsWith(" PLN"))								//jezeli rabat jest ze znizka
		{
			// The amount is added, so a reduction must be stored negative, e.g. "-5 PLN".
			return brutto(pnr).add( RABAT );
		}
		else
		{	
			BigDecimal nal = brutto(pnr);
			// Percent is applied as brutto*(1+R/100), e.g. 20.00 with -10 gives 18.00.
			return nal.add( nal.multiply(RABAT).divide(new BigDecimal(100))).setScale(2, BigDecimal.ROUND_HALF_UP);
		}
	}
	/**
	 * Liczy sume nalezn nie uwzgledniajac rabatu, zapewniajac scale=2
	 * @param r
	 * @return
	 */
	public static BigDecimal total(Rachunek r)
	{
		BigDecimal total = BigDecimal.ZERO;					// Suma naleznosci
		for(Object o : r.toArray())
		{
			PozNaRachunku pnr = (PozNaRachunku)o;
			total = total.add(  Naleznosc(pnr) );
		}
		return total.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
	/**
	 * 	Oblicza naleznosc rachunku z uwzglednieniem rabatu
	 * @param r
	 * @return
	 */
	public static BigDecimal naleznosc(Rachunek r)
	{
		// Bill-level rabat is a signed percent, e.g. total 50.00 with "-10" gives 45.00, or a signed
		// amount, e.g. "-10 PLN" gives 40.00.
		if (r.rabat.endsWith(" PLN"))
			return total(r).add(new BigDecimal(r.rabat.split(" ")[0])).setScale(2, BigDecimal.ROUND_HALF_UP);
		return total(r).multiply(new BigDecimal(100). add( new BigDecimal(r.rabat) ).divide( new BigDecimal( 100))).setScale(2, BigDecimal.ROUND_HALF_UP);
	}

    /**
     * Zliczanie wartosci danej pozycji
     * @param pnr
     * @return
     */
	public static BigDecimal suma(PozNaRachunku pnr)
	{
		return brutto(pnr);
	}

	/** @return false when the bill could not be written */
	public static boolean save(Rachunek R)
	{
		String s = File.separator;
		try 
		{
			// The file name is taken from nazwa, so two open bills with the same name overwrite
			// each other.
			FileOutputStream fos= new FileOutputStream("sys"+s+"log"+s+"act"+s+"RA_"+R.nazwa);
			ObjectOutputStream oos= new ObjectOutputStream(fos);
			oos.writeObject(R);
			oos.close();
			fos.close();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
		return true;
	}
	/** @return false when the bill could not be saved; then nothing is moved */
	public static boolean close(Rachunek R)
	{
		String s = File.separator;
		// Saves first so the renamed file holds the latest state; an unsaved bill stays open.
		if (!save(R)) return false;
		File rach = new File("sys"+s+"log"+s+"act","RA_"+R.nazwa);
		// The timestamp keeps names distinct when printer and parnum repeat; a failed rename
		// leaves the file in act.
		boolean success = rach.renameTo(new File("sys"+s+"log"+s+"fin","RA_"+R.printer+"'"+R.parnum+"'"+new Date().getTime()));
		if (!success)
		{
			System.out.println("Błąd przenoszenia pliku rachunku");
		}
		return true;
	}
}
