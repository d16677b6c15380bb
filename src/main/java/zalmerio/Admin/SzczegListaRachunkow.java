/*
 * A JList whose cells are all drawn by RysowanieSzczegLiniiRA.
 */
package zalmerio.Admin;

import javax.swing.JList;

public class SzczegListaRachunkow extends JList
{
	public SzczegListaRachunkow()
	{
		setCellRenderer(new RysowanieSzczegLiniiRA());
	}
}
