/*
 * A cell renderer for bill positions. Each PozNaRachunku row shows its nazwa, cena, "*" with
 * ilosc, and the amount from RServ.Naleznosc followed by ",-". The columns start at 60, 75 and 85
 * percent of the width and are separated by vertical lines. The list loads each entry and its
 * colours through getListCellRendererComponent, then paints this same panel.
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

class RysowanieLiniiRachunku extends JPanel implements ListCellRenderer {
	
    private PozNaRachunku poz;
	
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        poz = (PozNaRachunku)value;
            
        Color bck = list.getBackground();
        background = isSelected ?
            list.getSelectionBackground() :
            ( (index%2) == 0 ) ? bck : darker(bck,85) ;
        foreground = isSelected ? list.getSelectionForeground() : list.getForeground();
        return this;
    }
    public Color darker(Color c, int p){
        int R = (int)(c.getRed()*(p/100.0));
        int G = (int)(c.getGreen()*(p/100.0));
        int B = (int)(c.getBlue()*(p/100.0));
        return new Color(R,G,B);
    }

    public void paintComponent(Graphics gr) {
        Graphics2D g = (Graphics2D) gr;
        g.setFont(font);
        // Baseline and row height come from the 20-point font, even though the text itself is
        // drawn in 15-point bold.
        FontMetrics fm = g.getFontMetrics(font);
        int fh = fm.getHeight();
        g.setColor(background);
        g.fillRect(0, 0, getWidth(), getHeight());
        int wd = getWidth();
        // Multiplying before dividing keeps precision; a 400-pixel row gives columns at 240, 300
        // and 340.
        int s1 = l1*wd/100;
        int s2 = l2*wd/100;
        int s3 = l3*wd/100;
        g.setColor(foreground);
        g.setFont(font);
        int w = fm.getAscent();
        g.setFont(new Font("Serif",Font.BOLD, 15));
        g.drawString(poz.nazwa ,0, w );
        g.drawString( poz.cena , s1, w );
        g.drawString( "*" + poz.ilosc   , s2, w );
        g.drawString( ""+RServ.Naleznosc(poz)+",-" , s3, w );
        // The dividers run from the top to the font height, which is also the preferred cell
        // height.
        g.drawLine(s1, 0, s1, fh);
        g.drawLine(s2, 0, s2, fh);
        g.drawLine(s3, 0, s3, fh);
        g.setColor(Color.LIGHT_GRAY);
        g.setStroke(new BasicStroke(1f));
        g.drawLine(0, fh-1, getWidth(),  fh-1 );
    }

    public Dimension getPreferredSize() {
        // The component's own font metrics, also before the list is displayed.
        FontMetrics fm = getFontMetrics(font);
        return new Dimension(0, fm.getHeight());
    }
	
    private Font font = new Font("Serif", Font.BOLD, 20);
    private Color background;
    private Color foreground;
    /**
     * Column starts as percentages of the cell width.
     */
    private int l1 = 60;
    private int l2 = 75;
    private int l3 = 85;


}
