/*
 * Renders each bill item in a list as one row. The list calls getListCellRendererComponent, which
 * stores the item and picks the row colours, and then paints this same panel. paintComponent draws
 * the name, price, quantity, discount, amount and tax at fixed fractions of the width, with
 * vertical rules between the columns.
 */
package zalmerio.Rachunki;

import zalmerio.Dane.PozNaRachunku;
import zalmerio.Dane.RServ;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * Klasa służy do rysowania szczegółowej linii rachunku
 */
class RysowanieSzczegLiniiRachunku extends JPanel implements ListCellRenderer {

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		poz = (PozNaRachunku) value;

		Color bck = list.getBackground();
		// Unselected rows alternate: even indexes keep the list background, and odd ones take 85%
		// of each channel, so (200,100,50) becomes (170,85,42).
		background = isSelected ? list.getSelectionBackground() : (index % 2 == 0 ? bck : darker(bck, 85));

		foreground = isSelected ? list.getSelectionForeground() : list.getForeground();

		// One panel serves every row, so the item and colours stored here must be set before each
		// paint.
		return this;
	}

	/** zmienia nadane kolory na ciemniejsze */
	public Color darker(Color c, int p) {
		int R = (int) (c.getRed() * (p / 100.0));
		int G = (int) (c.getGreen() * (p / 100.0));
		int B = (int) (c.getBlue() * (p / 100.0));
		return new Color(R, G, B);
	}

	@Override
	public void paintComponent(Graphics gr) {
		Graphics2D g = (Graphics2D) gr;
		g.setFont(font);
		FontMetrics fm = g.getFontMetrics(font);
		final int fh = fm.getHeight();

		g.setColor(background);
		g.fillRect(0, 0, getWidth(), getHeight());

		final int wd = getWidth();
		// Column starts are percentages of the current width. At 400 px, 45, 55, 65, 80 and 90
		// give 180, 220, 260, 320 and 360.
		final int s1 = l1 * wd / 100;
		final int s2 = l2 * wd / 100;
		final int s3 = l3 * wd / 100;
		final int s4 = l4 * wd / 100;
		final int s5 = l5 * wd / 100;

		g.setColor(foreground);
		g.setFont(font);

		// The baseline comes from the ascent of the 20-point font, while the text below is drawn
		// in a 15-point font.
		int w = fm.getAscent();

		g.setFont(new Font(Font.SERIF, Font.BOLD, 15));
		g.drawString(poz.nazwa, 0, w);

		g.drawString(poz.cena, s1, w);
		g.drawString("*" + poz.ilosc, s2, w);
		g.drawString("" + poz.rabat, s3, w);
		g.drawString("" + (RServ.Naleznosc(poz)), s4, w);
		g.drawString("" + poz.ptu, s5, w);

		g.drawLine(s1, 0, s1, fh);
		g.drawLine(s2, 0, s2, fh);
		g.drawLine(s3, 0, s3, fh);
		g.drawLine(s4, 0, s4, fh);
		g.drawLine(s5, 0, s5, fh);

		g.setColor(Color.LIGHT_GRAY);
		g.setStroke(new BasicStroke(1));
		// This light-grey line sits one pixel above the row height that getPreferredSize reports,
		// so it separates rows.
		g.drawLine(0, fh - 1, getWidth(), fh - 1);
	}

	@Override
	public Dimension getPreferredSize() {
		// The component's own font metrics, also before the panel is shown. Width 0 lets the
		// list size the row across its own width.
		FontMetrics fm = getFontMetrics(font);

		return new Dimension(0, fm.getHeight());
	}
	private Font font = new Font(Font.SERIF, Font.BOLD, 20);
	private Color background;
	private Color foreground;
	private PozNaRachunku poz;
	/**
	 * These are column offsets in percent of the width, and they must rise so that the columns
	 * stay in order.
	 */
	private int l1 = 45;
	private int l2 = 55;
	private int l3 = 65;
	private int l4 = 80;
	private int l5 = 90;
}
