package zalmerio.Dane;

import zalmerio.Rachunki.Data;

import javax.swing.DefaultListModel;

/**
 * The bill's lines are the list model elements (PozNaRachunku); the fields are header data.
 */
public class Rachunek extends DefaultListModel		//Rachunek rdzennie zachowuje sie jak Jlist
{
	public Data otwaro;			// obiekt Data przechowuje czas otwarcia rachunku
	public Data zamknieto;		// czas Zamkniecia
	public String printer;		//NazwaDrukarki
	public String parnum;		//Numer paragonu UWAGA!! Pozniej zrobic domyslna numeracje paragonow od 0 co 8 h uzytkownika lub po dodaniu paragonu z bazy danych
	public String state = "open"; // tekst informacyjny, moze dawac status programowi wykorzystujacemu klase DefListModel
	public String nazwa;		//nazwa wyswietlana w wykazie rachunkow
    public String imie;			//osoba ktora robi rachunek
    public String nazwisko;		//jw
    public String id;			//identyfikator rachunku - musi byc niepowtarzalny - do szybkiego szukania rachunku
    public String stolik;		//numer stolika przy jakim stoi ten rachunek (stoilik ma swoj obiekt ktory moze przechowywac rowniez inne czesci
    				// rachunku ( nord?oraz jest oddzielna klasa do dalszych develop. np. aby dual 
   public String rabat = "0";	//c "10" = 10% ,, c "10 PLN" = 10 PLN						
   /**
    * Payment amounts by method, as numeric strings; Zestawienia parses gotowka as int.
    */
   public String gotowka = "0";	//W jakiej formie zostal zaplacony rachunek
   public String karta = "0";
   public String czek = "0";
   public String bon = "0";
   public String kaucjapb = "0";
   public String kaucjazw = "0";
   // Wystawione faktury - cechy ogolne
   public String A, B, C, D, E, F;
   public String Z = "0";
};
