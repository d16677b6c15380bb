package zalmerio.Rachunki;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JList;

/**
 * Wyświetla zawartość rachunku, a gdy żaden nie jest wybrany, informację jak go utworzyć.
 *
 */
public class ListaRachunku extends JList{
    public ListaRachunku(){
        setCellRenderer( new RysowanieLiniiRachunku());
    }
    /**
     * While s is false, a hint on how to start a sale is drawn over the list.
     */
    public boolean s = false;
    public String l1 = "Aby rozpocząć sprzedaż";
    public String l2 = "proszę utworzyć nowy rachunek,";
    public String l3 = "lub wybrać istniejący.";
    public void paint(Graphics g){
        super.paint(g);
        if (!s){
            // Sizes come from the visible part of the list, whatever part is being repainted.
            Rectangle r = getVisibleRect();
            // The big "i" glyph is half the visible width tall; the hint lines use a twentieth of it.
            g.setFont(new Font("Palatino Linotype", Font.BOLD, (int)r.getWidth()/2));
            FontMetrics fm = g.getFontMetrics();
            g.setColor(new Color(200,200,255));
            g.drawString("i", 0, fm.getAscent());
            g.setFont(new Font("Serif", Font.BOLD, (int)r.getWidth()/20));

            // The hint lines start at a fixed point 100,100, each a line height below the last.
            g.drawString(l1, 100, 100);
            fm = g.getFontMetrics();
            g.drawString(l2, 100, 100+fm.getHeight());
            g.drawString(l3, 100, 100+fm.getHeight()*2);
        }

    }
}
