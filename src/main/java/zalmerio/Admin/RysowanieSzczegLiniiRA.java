/*
 * Draws one row of a bill list as a custom-painted panel. The list hands each row's Rpos to
 * getListCellRendererComponent, which stores it together with that row's colours. paintComponent
 * then draws the row's fields into columns placed at fixed percentages of the width. One panel
 * serves every row, so painting uses whatever state the last renderer call left.
 */
package zalmerio.Admin;

import zalmerio.Rachunki.Data;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.math.BigInteger;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

class RysowanieSzczegLiniiRA extends JPanel implements ListCellRenderer
{
	private Rpos poz;
	
	@Override
	public Component getListCellRendererComponent
	(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		poz = (Rpos)value;
		Color bck = list.getBackground();
		// Unselected rows alternate: even indices keep the list background, and odd ones get it at
		// 85% brightness.
		background = isSelected ? list.getSelectionBackground() :
										index % 2 == 0 ? bck : darker(bck, 85);		
		foreground = isSelected ? list.getSelectionForeground() : list.getForeground();

		return this;
	}
	
	public Color darker(Color c, int p)		//zwraca ciemniejszy kolor
	{
		// Each channel is scaled by p percent and truncated, e.g. 200 at p=85 gives 170; alpha is
		// not carried over, so the result is opaque.
		int R = (int)(c.getRed()*(p/100D));
		int G = (int)(c.getGreen()*(p/100D));
		int B = (int)(c.getBlue()*(p/100D));
		
		return new Color(R, G, B);
	}
	
	@Override
	public void paintComponent(Graphics gr)
	{
		Graphics2D g = (Graphics2D)gr;
		g.setColor(background);
		g.fillRect(0, 0, getWidth(), getHeight());
		int [] s = new int[r.length];
		int wd = getWidth();				//Szerokosc komponentu
		int l = 0;
		for(int t : r)
		{
			// A percent becomes pixels, e.g. 20 on an 800-pixel width gives 160; multiplying
			// before dividing keeps the integer truncation to one step.
			s[l] = t * wd / 100;
			l++;
		}
		
		g.setColor(foreground);
		g.setFont(font);	
		int w = g.getFontMetrics().getAscent();

		
		// The baseline sits at the font ascent so glyphs start at the row's top, and each column's
		// text is inset 3 pixels from its separator.
		g.drawString(poz.r.parnum + ""                     ,3, w);

		g.drawString(DTS(poz.r.otwaro)                     ,s[0] + 3, w);
		g.drawString(poz.r.id      + ""                    ,s[1] + 3, w);
		g.drawString(poz.A         + ""                    ,s[2] + 3, w);
		g.drawString(poz.B         + ""                    ,s[3] + 3, w);
		g.drawString(poz.C         + ""                    ,s[4] + 3, w);
		g.drawString(poz.D         + ""                    ,s[5] + 3, w);
		g.drawString(poz.E         + ""                    ,s[6] + 3, w);
		g.drawString(poz.F         + ""                    ,s[7] + 3, w);
		g.drawString(poz.Z         + ""                    ,s[8] + 3, w);
		g.drawString(poz.total     + ""                    ,s[9] + 3, w);
		g.drawString(poz.brutto    + ",-"                  ,s[10]+ 3, w);
		
		// Separators are drawn at all 13 positions, including the last two, which carry no text.
		for(int t : s)
		{
			g.drawLine(t, 0, t, g.getFontMetrics().getHeight());
		}
		g.setColor(Color.LIGHT_GRAY);
		g.setStroke(new BasicStroke(1));
		g.drawLine(0, g.getFontMetrics().getHeight()-1, getWidth(), g.getFontMetrics().getHeight() -1);


	
	}
	
	String DTS(Data d)
	{
		// The stored month counts from zero, so one is added, parsed as BigInteger; a non-numeric
		// mm throws NumberFormatException.
		return new BigInteger(d.mm).add(BigInteger.ONE)+"."+d.dd+"."+d.yy+" "+d.hh+":"+d.mn+":"+d.ss;	
	}
	
	@Override
	public Dimension getPreferredSize()
	{
		// The component's own font metrics, which need no Graphics and no realized component.
		FontMetrics fm = getFontMetrics(font);
		// A width of 0 leaves the width to the list; the height is one line of the font.
		return new Dimension(0, fm.getHeight());
	}
	private Font font = new Font("Serif", Font.BOLD, 12);
	private Color background;
	private Color foreground;
	// Polozenia kolumn w procentach szerokosci komponentu
	private int [] r = new int []{ 5,  20, 25, 32, 39, 46, 53, 60, 67,  74,  80,  87, 94 };
}
