package zalmerio.Admin;

import zalmerio.Dane.PozNaRachunku;
import zalmerio.Dane.Rachunek;
import zalmerio.Rachunki.Data;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.PrintGraphics;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.math.BigInteger;
import java.util.List;

public class PdWydruku extends javax.swing.JFrame {
    PrintJob pj;
    private final List<Rpos> lr;

    /**
     * lr is stored before initComponents, which passes this frame to the MojWydr panel.
     */
    public PdWydruku(List lr) {
        this.lr=lr;
        initComponents();
        
        
    }
    
    /**
     * Page geometry is fixed at scale 1: mrg 20, sx 555, sy 801, and cc = 555/14 = 39, because the
     * division is done in ints before widening to double.
     */
    public void  wys(Graphics g){
                int mrg = 20;
                int line= 1;
                int sx = 595-2*mrg;
                int sy = 841-2*mrg;
        double cc = sx/14;
        String[] cols= {"paragon", "data", "kasjer", "A", "B", "C", "D", "E", "F","Z", "Brutto", "Netto", "VAT", "Rabat", 
                ""};
                Graphics gr=g;
       gr.setFont(new Font("Dialog", Font.BOLD, 8));
        // Row height is the font's ascent + descent + leading, and npp rows fit in sy; for example
        // fh 11 gives 801/11 = 72.
        int fh = gr.getFontMetrics().getDescent()+gr.getFontMetrics().getAscent()+gr.getFontMetrics().getLeading();
        int npp = sy/fh;
        gr.setColor(Color.white);
        gr.fillRect(0, 0, sx+2*mrg, sy+2*mrg);
        gr.setColor(Color.black);
        gr.drawLine(mrg, mrg, (int)(14*cc)+mrg, mrg);
        gr.drawLine(mrg, mrg+fh, (int)(14*cc)+mrg, mrg+fh);
        int px = 0;
        for (;px<15;px++){
            // In the header row line is 1, so each separator runs from mrg to fh+mrg and the
            // titles sit on that lower edge.
            gr.drawLine((int)(px*cc)+mrg, mrg, (int)(px*cc)+mrg, fh*line+mrg);
            gr.drawString(cols[px],(int)(px*cc)+mrg,fh+mrg);
        }
        line++;
        for (Rpos o:lr) {
            //Paragon - linia otwarcia
        if (line>npp && gr instanceof PrintGraphics) {
            // strona pelna: nastepna kartka tego samego wydruku (getGraphics wysyla poprzednia)
            gr=((PrintGraphics)gr).getPrintJob().getGraphics();
            // Only printer Graphics are paged; on other Graphics rows keep going below the page. A
            // fresh page starts with the default font, so Dialog 8 is set again, and no header is
            // redrawn.
            gr.setFont(new Font("Dialog", Font.BOLD, 8));
            line=1;
        }
        // Each row's separators run from fh*(line-1)+mrg to fh*line+mrg, and the text baseline is
        // the row's lower border.
        for (px = 0;px<15;px++) {
            gr.drawLine((int)(px*cc)+mrg, (fh*line)-(fh)+mrg, (int)(px*cc)+mrg, (fh*line)+mrg);
            gr.drawString(getp(o, px).toString(),(int)(px*cc)+mrg,(fh*line)+mrg);
        }

        gr.drawLine(mrg, mrg+(fh*line), (int)(14*cc)+mrg, mrg+(fh*line));
        gr.drawLine(mrg, mrg+(fh*line)-fh, (int)(14*cc)+mrg, mrg+(fh*line)-fh);
        line++;
        // szcz is fixed at true, so item lines always follow each row.
        boolean szcz=true;
        if (szcz) {
            Rachunek r=o.r;
            for (Object oo : r.toArray()) {
                //Paragon - szczegoly
            if (line>npp && gr instanceof PrintGraphics) {
                // The same page break as for rows applies, so item lines can also start a new
                // page.
                gr=((PrintGraphics)gr).getPrintJob().getGraphics();
                gr.setFont(new Font("Dialog", Font.BOLD, 8));
                line=1;
            }
            PozNaRachunku pnr=(PozNaRachunku)oo;
            // An item line holds nazwa, "*" and ilosc, then ptu, cena and rabat, left-aligned at
            // the margin.
            gr.drawString(pnr.nazwa+" *"+pnr.ilosc+" "+pnr.ptu+" "+pnr.cena+" "+pnr.rabat, mrg, mrg +line*fh);
             line++;
        }
        
                
            }
              }
    }
    public void drukujTabele (){
// getPrintJob shows the print dialog and returns null when the user cancels, in which case nothing
// is printed.
pj=Toolkit.getDefaultToolkit().getPrintJob(this, null, null);
if (pj==null) return;
Graphics gr=pj.getGraphics();
Dimension d=pj.getPageDimension();
System.out.println(d.getSize());
// wys may obtain further pages from pj; end closes the job after all of them.
wys(gr);

gr.dispose();
pj.end();
    }
    
    /**
     * Maps column 0 to 14 onto parnum, DTS of otwaro, id, A to Z, brutto, netto, vat, r.rabat and
     * an empty string; any other index throws IllegalArgumentException.
     */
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
         * d.mm becomes a BigInteger raised by one, then it is joined with dd and yy by dots.
         */
        String DTS(Data d) {
        return new BigInteger(d.mm).add(BigInteger.ONE)+"."+d.dd+"."+d.yy;
    }
    
    
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        jPanel1 = new MojWydr(this);

        // EXIT_ON_CLOSE ends the whole program when this frame closes.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jButton1.setText("jButton1");

        jButton2.setText("jButton2");
        // Clicking jButton2 runs drukujTabele on the event dispatch thread.
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jPanel1.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                jPanel1ComponentShown(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 319, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 298, Short.MAX_VALUE)
        );

        jScrollPane1.setViewportView(jPanel1);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The scroll pane fills the left side, with both buttons stacked at the bottom right:
        // jButton2, 42 pixels high, above jButton1.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jButton1, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jButton2, javax.swing.GroupLayout.Alignment.TRAILING)))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(229, Short.MAX_VALUE)
                .addComponent(jButton2, javax.swing.GroupLayout.PREFERRED_SIZE, 42, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1))
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );

        pack();
    }

    private void jPanel1ComponentShown(java.awt.event.ComponentEvent evt) {
        
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        drukujTabele();
      
    }

    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
            }
        });
    }

    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
}
