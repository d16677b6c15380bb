package zalmerio.Rachunki;

import javax.swing.JList;

/**
 * Wyświetla listę stolików które są dostępne, i pomocnują przy wyborze stolika do utworzenia rach.
 */
public class ListaStolikow extends JList{
    /**
     * The list renders Stolik entries with RysowanieLiniiStolika.
     */
    public ListaStolikow(){
        setCellRenderer( new RysowanieLiniiStolika());
    }

}
