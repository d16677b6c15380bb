package zalmerio.Dane;

import javax.swing.DefaultListModel;

/**
 * A list model holding the tables.
 */
public class Stoliki extends DefaultListModel		// Zbior Jlist
{													// Zbior Wszystkich Stolikow, wykorzytywany
													// na nop przez Nord'a
}
