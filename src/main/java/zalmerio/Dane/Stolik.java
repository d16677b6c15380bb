package zalmerio.Dane;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * Serializable so the table and its bills can be sent as a whole.
 */
public class Stolik implements Serializable		//Stolik = jednostka do przesylu
{
	public String nazwa;			//nazwa stolika
	public String opis;				//opis stolika  np kto usiadl i o ktorej siebie H : M
	public int ct = 0;				//co ile zwieksza sie o jedynke ms
	/**
	 * Bills must be Serializable to send; Rachunek gets this through DefaultListModel.
	 */
	public LinkedList<Rachunek> rachunki = new LinkedList();
	
	public Stolik(String nazwa) { this.nazwa = nazwa; }

}
