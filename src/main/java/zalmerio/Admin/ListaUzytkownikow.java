/*
 * Shows Uzytkownik objects in a JList through one shared JPanel renderer. For each cell,
 * getListCellRendererComponent stores the value and picks the colours, then returns the same
 * panel, which the list paints right away. paintComponent draws the name, pwd and "*"+id in
 * columns placed at percentages of the width. Because one instance serves every cell, poz and the
 * colours must be set before each paint.
 */
package zalmerio.Admin;

import zalmerio.Dane.Uzytkownik;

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

public class ListaUzytkownikow extends JList 
{
   
    public ListaUzytkownikow()
    {
        setCellRenderer(new RysowanieLiniiUzytkownika());
    }
  class RysowanieLiniiUzytkownika extends JPanel  
    implements ListCellRenderer 
  { 
    private Uzytkownik poz; 
      
    public RysowanieLiniiUzytkownika(){ 
    }

    public Component  
    getListCellRendererComponent(JList list, Object value,  
                                 int index, boolean isSelected, boolean cellHasFocus) { 

      poz=(Uzytkownik)value; 
        
      Color bck= list.getBackground();
      // Unselected even rows keep the list background and odd rows get it scaled to 85%, which
      // gives stripes.
      background = isSelected ? list.getSelectionBackground() :
              ((index%2 == 0) ? bck : darker(bck, 85)); 
      foreground = isSelected ?  
                        list.getSelectionForeground() :  list.getForeground(); 

      return this; 
    } 
    
    /**
     * Scales each RGB channel by p percent and truncates, so 200 at 85 gives 170; alpha is not
     * carried over.
     */
    public Color darker(Color c,int p){
        int R=(int)(c.getRed()*(p/100d));
        int G=(int)(c.getGreen()*(p/100d));
        int B=(int)(c.getBlue()*(p/100d));
        return new Color(R,G,B);
    }

    public void paintComponent(Graphics gr) { 
      Graphics2D g=(Graphics2D)gr;
      g.setFont(font);
      FontMetrics fm=g.getFontMetrics(font); 
      
      int fh=fm.getHeight();  //wysokosc cz-ki
    	
      g.setColor(background); 
     	g.fillRect(0,0,getWidth(),getHeight());// WARiacja koloru w zaleznosci od parzystosci

      
      int wd=getWidth();
      // Multiplying before dividing keeps integer precision: a width of 400 gives s1 240, s2 300
      // and s3 340.
      int s1=(l1*wd/100);
      int s2=(l2*wd/100);
      int s3=(l3*wd/100);
      g.setColor(foreground); 
      g.setFont(font);
            int w=fm.getAscent();
        
        // The text is drawn at 15 points, while w comes from the 20-point font's ascent.
        g.setFont(new Font("Serif", Font.BOLD, 15));
        g.drawString(poz.imie+" "+poz.nazwisko, 0, w);

        g.drawString(poz.pwd,s1,w);
        g.drawString("*"+poz.id,s2,w);
        
             g.drawLine(s1,0,s1,fh);
            g.drawLine(s2,0,s2,fh);
            g.drawLine(s3,0,s3,fh);
        
            
	g.setColor(Color.LIGHT_GRAY); 
	g.setStroke(new BasicStroke(1)); 
	g.drawLine(0,fh-1,getWidth(),fh-1);
      
    } 
      
    public Dimension getPreferredSize() { 
      Graphics g=this.getGraphics(); 
      return new Dimension(0,
            g.getFontMetrics(font).getHeight());
    } 
  
    private Font font=new Font("Serif",Font.BOLD,20); 
    private Color background;
    private Color foreground;
    //procentowa szerokosc miejsca, w ktorym ma rozpoczac sie dana kolumna
    private int l1=60,l2=75,l3=85;
    
  } 
}
