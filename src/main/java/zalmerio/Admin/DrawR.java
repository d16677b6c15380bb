/*
 * Paints a paginated table of Rpos rows onto a Graphics at a scale factor. drawPage first calls
 * initVariables, which sizes the margin, drawing area, row height and column width from a 595 by
 * 841 page. naglowek then whitens the page and draws the header. The loop counts each row and item
 * line in t and draws only those inside this page's LinesPerPage window. getp supplies the cell
 * text, and getLinesQty counts the same lines the loop walks.
 */
package zalmerio.Admin;

import zalmerio.Dane.PozNaRachunku;
import zalmerio.Dane.Rachunek;
import zalmerio.Rachunki.Data;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.math.BigInteger;
import java.util.List;

public class DrawR {
    int mrg;
    

    int cc ;
    int sx;
    int sy ;
    int fh;
  
    int LinesPerPage=0;
    boolean szczeg=true;
    public List<Rpos> lr;
    
    public DrawR(List<Rpos> lr){
        this.lr=lr;
    }
    
    /**
     * At scale 1 this gives mrg 20, sx 555, sy 801, fh 10, LinesPerPage 80 and cc 555/14 = 39; at
     * scale 2 the values become 40, 1110, 1602, 20, 80 and 79.
     */
    public void initVariables(int sc){
        mrg = 20*sc;
        sx = 595*sc - 2*mrg;
        sy = 841*sc - 2*mrg;
        fh = 10*sc;
        LinesPerPage = sy/fh;
        cc = sx/14;
    }
    
    /**
     * Relies on sy from an earlier initVariables and replaces LinesPerPage with a count based on
     * the unscaled 8-point font height; the next drawPage resets it.
     */
    public int getPagesQty(Graphics g)
    {
        g.setFont(new Font("Dialog", Font.BOLD, 8));
        LinesPerPage = sy/g.getFontMetrics().getHeight();
        return getLinesQty()/LinesPerPage;
    }
    
    /**
     * Counts one line per Rpos, plus one per item of its Rachunek when szczeg is set; an empty
     * list gives 0.
     */
    public int getLinesQty()
    {
        int t=0;
         for (Rpos o : lr) {
             t++;
            Rachunek r=o.r;
        if (szczeg) {
            for (Object ob : r.toArray()) {
             t++;
        }
        }
             }
        return t;
    }
    
    public void drawPage(int pnum,Graphics g,int scale)
    {   
        initVariables(scale);
        int t=0;
        int n=0;
        g.setFont(new Font("Dialog", Font.BOLD, 8*scale));
        naglowek(g);
        n=2;
        // Lines whose t falls in [start, end) belong to this page; t is advanced before the test
        // for every table row and every item line.
        int start = pnum*LinesPerPage;
        int end = start + LinesPerPage;
         for (Rpos o : lr) {
            t++;
            Rachunek r=o.r;
            if (t>=start&t<end) {
                 int px = 0;
        //wyglad linii tabeli
            g.drawLine(mrg, mrg+(fh*n)-fh, 14*cc+mrg, mrg+(fh*n)-fh);
            g.drawLine(mrg, mrg+(fh*n), 14*cc+mrg, mrg+(fh*n));
            for(;px<15;px++) {
                g.drawLine(px*cc+mrg, (fh*n)-fh+mrg, px*cc+mrg, (fh*n)+mrg);
           
                 // The text baseline sits on the row's lower border, at mrg + fh*n.
                 g.drawString(getp(o, px).toString(),(px*cc)+mrg,(fh*n)+mrg);
      
        }
              n++;
            }
        if (szczeg) {
            for (Object oo : r.toArray()) {
                //Paragon - szczegoly
             t++;
            if (t>=start & t<end) {
            PozNaRachunku pnr=(PozNaRachunku)oo;
            g.drawString(pnr.nazwa+" *"+pnr.ilosc+" "+pnr.ptu+" "+pnr.cena+" "+pnr.rabat, mrg, mrg +n*fh);
             n++;
            }
        }
        
                
            }
              }
            
        
    }
    
    //Pobiera wartosc z danego pola
    public Object  getp(Rpos poz,int n){
        switch (n){
            case 0: return poz.r.parnum;
            case 1: return DTS(poz.r.otwaro);
            case 2: return poz.r.id;
            case 3: return poz.A;
            case 4: return poz.B;
            case 5: return poz.C;
            case 6: return poz.D;
            case 7: return poz.E;
            case 8: return poz.F;
            case 9: return poz.Z;
            case 10: return poz.brutto;
            case 11: return poz.netto;
            case 12: return poz.vat;
            case 13: return poz.r.rabat;
            case 14: return "";
            default : throw new IllegalArgumentException ("Operacja poza zakresem tabeli");
        }
    }
    
    /**
     * The month is raised by one before printing; dd and yy print as stored, joined with dots.
     */
    String DTS(Data d) {
        return new BigInteger(d.mm).add(BigInteger.ONE)+"."+d.dd+"."+d.yy;
    }
    
    public void naglowek(Graphics gr) {
        
        double cc = sx/14;
        String[] cols= {"paragon", "data", "kasjer", "A", "B", "C", "D", "E", "F","Z", "Brutto", "Netto", "VAT", "Rabat", 
                ""};
        int fh = gr.getFontMetrics().getDescent()+gr.getFontMetrics().getAscent()+gr.getFontMetrics().getLeading();
        gr.setColor(Color.white);
        gr.fillRect(0, 0, sx+2*mrg, sy+2*mrg);
        gr.setColor(Color.black);
        gr.drawLine(mrg, mrg, (int)(14*cc)+mrg, mrg);
        gr.drawLine(mrg, mrg+fh, (int)(14*cc)+mrg, mrg+fh);

        for (int px = 0;px<15;px++){
            gr.drawLine((int)(px*cc)+mrg, mrg, (int)(px*cc)+mrg, fh+mrg);
            gr.drawString(cols[px],(int)(px*cc)+mrg,fh+mrg);
        }
    }
}
