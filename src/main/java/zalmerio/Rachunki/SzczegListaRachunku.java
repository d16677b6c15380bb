package zalmerio.Rachunki;

import javax.swing.JList;

/**
 * Lista pozycji rachunku rysowanych przez RysowanieSzczegLiniiRachunku
 */
public class SzczegListaRachunku extends JList {

	public SzczegListaRachunku() {
		super();
		// All rows of this list are drawn by a single shared renderer instance.
		setCellRenderer(new RysowanieSzczegLiniiRachunku());
	}
}
