package zalmerio.Rachunki;

import javax.swing.JList;

/**
 * Wyświetla listę stolików które są dostępne, i pomocnują przy wyborze stolika do utworzenia rach.
 */
public class ListaStolikow extends JList{
    /**
     * The list renders Stolik entries with LS.
     */
    public ListaStolikow(){
        setCellRenderer( new LS());
    }

}
