package zalmerio.Dane;

import zalmerio.Init;
import zalmerio.Loguj;
import zalmerio.Rachunki.EdytorRachunku;

import java.io.Serializable;
import java.util.LinkedList;

public class Uzytkownik implements Serializable		// Zawiera w sobie dane zalogowanych Uzytkownikow
													// jezeli rruzytkownik zostal zalogowany to jego
													// edytor rachunku --- wyskakuje
{
	public String imie;
	public String nazwisko;
	public String pwd;
	public String id;

	public Uzytkownik(){}
	/**
	 * Builds the editor tied to this user; the no-arg constructor leaves er null.
	 */
	public Uzytkownik(Init init)
	{
		this.er = new EdytorRachunku(this, init);
	}
	public LinkedList<Rachunek> Rachunki = new LinkedList<Rachunek>();
	/**
	 * Editor and login window are transient, so they are null after deserialization.
	 */
	transient public EdytorRachunku er;
	transient public Loguj log;
}
