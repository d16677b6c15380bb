package zalmerio.Dane;

import javax.swing.DefaultListModel;

/**
 * A list model holding Rachunek objects.
 */
public class Rachunki extends DefaultListModel 		//Tu beda wszystkie rachunki formatu Rachunek
{
	// Lista Jlist
	//1. Uklada rachunki wzgledem czasu utworzenia
	//2. Zawiera wszystkie rachunki skojarzone z uzytkownikiem 
}
