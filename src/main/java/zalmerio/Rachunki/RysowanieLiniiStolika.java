/*
 * A cell renderer for the table list: each Stolik row shows its nazwa in 20-point bold serif, on a
 * striped background with a light grey underline. getListCellRendererComponent stores the entry
 * and the colours and returns this panel for the list to paint, so one instance serves every row.
 */
package zalmerio.Rachunki;

import zalmerio.Dane.Stolik;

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

class RysowanieLiniiStolika extends JPanel implements ListCellRenderer {
	
    private Stolik poz;
	
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // Every entry must be a Stolik, or this cast throws ClassCastException.
        poz = (Stolik)value;
            
        Color bck = list.getBackground();
        background = isSelected ?
            list.getSelectionBackground() :
            ( (index%2) == 0 ) ? bck : darker(bck,85) ;
        foreground = isSelected ? list.getSelectionForeground() : list.getForeground();
        return this;
    }
    /**
     * The same percentage scaling as the other renderers, so 200 at 85 gives 170.
     */
    public Color darker(Color c, int p){
        int R = (int)(c.getRed()*(p/100.0));
        int G = (int)(c.getGreen()*(p/100.0));
        int B = (int)(c.getBlue()*(p/100.0));
        return new Color(R,G,B);
    }

    public void paintComponent(Graphics gr) {
        Graphics2D g = (Graphics2D) gr;
        g.setColor(background);
        g.fillRect(0, 0, getWidth(), getHeight());
        int wd = getWidth();
        // s1 is 60 percent of the width, and only a blank string is drawn there.
        int s1 = l1*wd/100;
        g.setColor(foreground);
        g.setFont(font);
        int w = g.getFontMetrics().getAscent();
        g.drawString(" "+poz.nazwa ,0, w );
        g.drawString( " " , s1, w );
        g.setColor(Color.LIGHT_GRAY);
        g.setStroke(new BasicStroke(1f));
        // The underline sits on the last pixel row of one font line, matching the height from
        // getPreferredSize.
        g.drawLine(0, g.getFontMetrics().getHeight()-1, getWidth(),  g.getFontMetrics().getHeight()-1 );
    }

    public Dimension getPreferredSize() {
        // The component's own font metrics, also before the list is displayed.
        FontMetrics fm = getFontMetrics(font);
        return new Dimension(0, fm.getHeight());
    }
	
    private Font font = new Font("Serif", Font.BOLD, 20);
    private Color background;
    private Color foreground;
    private int l1 = 60;
}
