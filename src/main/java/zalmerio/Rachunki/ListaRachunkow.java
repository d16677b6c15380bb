/*
 * A JList whose cells are drawn by RysowanieLinii, so every entry must be a Rachunek.
 */
package zalmerio.Rachunki;

import javax.swing.JList;

/**
 * Wyświetla listę rachunków.
 */
public class ListaRachunkow extends JList{

    public ListaRachunkow(){
        setCellRenderer( new RysowanieLinii());
    }
}
