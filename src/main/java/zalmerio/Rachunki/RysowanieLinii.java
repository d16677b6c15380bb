/*
 * A cell renderer that draws each Rachunek as its nazwa in a 20-point serif font, over a striped
 * background with a light grey line below. getListCellRendererComponent stores the entry and the
 * colours in fields and returns the same panel, which the list then paints through paintComponent,
 * so one instance serves all rows.
 */
package zalmerio.Rachunki;

import zalmerio.Dane.Rachunek;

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

class RysowanieLinii extends JPanel implements ListCellRenderer {
	
    private Rachunek poz;
	
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // Every entry must be a Rachunek, or this cast throws ClassCastException.
        poz = (Rachunek)value;
            
        Color bck = list.getBackground();
        // Unselected odd rows use the list background scaled to 85 percent, which gives the
        // stripes.
        background = isSelected ?
            list.getSelectionBackground() :
            ( (index%2) == 0 ) ? bck : darker(bck,85) ;
        foreground = isSelected ? list.getSelectionForeground() : list.getForeground();
        return this;
    }
    /**
     * Scales each channel by p percent and truncates, so 255 at 85 gives 216; the result is
     * opaque.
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
        g.setColor(foreground);
        g.setFont(font);
        int w = g.getFontMetrics().getAscent();
        g.drawString(" "+poz.nazwa ,0, w );
        g.setColor(Color.LIGHT_GRAY);
        g.setStroke(new BasicStroke(1f));
        g.drawLine(0, g.getFontMetrics().getHeight()-1, getWidth(),  g.getFontMetrics().getHeight()-1 );
    }

    public Dimension getPreferredSize() {
        // The component's own font metrics, also before the list is displayed.
        FontMetrics fm = getFontMetrics(font);
        return new Dimension(0, fm.getHeight());
    }
	
    private Font font = new Font("Serif", Font.PLAIN, 20);
    private Color background;
    private Color foreground;


}
