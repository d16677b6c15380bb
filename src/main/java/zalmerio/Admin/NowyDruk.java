/*
 * Shows every page that DrawR draws for the given Rpos list in one scrolling preview, and prints
 * the same pages through PrinterJob when "Drukuj" is pressed. The page count comes from strony,
 * which resets DrawR with initVariables(1) and then asks getPagesQty. The preview and print both
 * call drawPage with the same page index and a scale argument of 1, so the screen and the paper
 * get the same layout. PrinterJob calls print once for each page index until it returns
 * NO_SUCH_PAGE.
 */
package zalmerio.Admin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Okno ze stronami zestawienia rysowanymi przez DrawR; "Drukuj" drukuje je przez PrinterJob.
 */
public class NowyDruk extends JFrame implements Printable {
    DrawR dr;

    public NowyDruk(List<Rpos> lr) {
        dr = new DrawR(lr);
        // The page count is measured once, on the graphics of a 1x1 image, because the window has
        // no graphics of its own yet; the result is the last page index, so the preview draws
        // strony + 1 pages.
        int strony = strony(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics());
        JPanel podglad = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                for (int n = 0; n <= strony; n++) {
                    // Each page is drawn into a 595 x 841 clipped graphics placed n * 851 down,
                    // which leaves a 10-pixel gap between pages; for example, page 2 starts at y =
                    // 1702.
                    dr.drawPage(n, g.create(0, n * 851, 595, 841), 1);
                }
            }
        };
        // The height matches the loop above: with strony = 1 the panel is 2 * 851 = 1702 pixels
        // tall, enough for pages 0 and 1.
        podglad.setPreferredSize(new Dimension(595, (strony + 1) * 851));
        JButton drukuj = new JButton("Drukuj");
        drukuj.addActionListener(e -> drukuj());
        getContentPane().add(new JScrollPane(podglad), BorderLayout.CENTER);
        getContentPane().add(drukuj, BorderLayout.SOUTH);
        setSize(640, 700);
    }

    /** numer ostatniej strony: getPagesQty zaokrągla w dół */
    int strony(Graphics g) {
        dr.initVariables(1);
        return dr.getPagesQty(g);
    }

    public int print(Graphics g, PageFormat pf, int n) {
        // strony runs again on every call, so DrawR is re-initialised before each page; an index
        // past the last page ends the job.
        if (n > strony(g)) return NO_SUCH_PAGE;
        // DrawR rysuje stronę 595 x 841 od rogu kartki: przeniesiona na obszar druku drukarki
        Graphics2D g2 = (Graphics2D) g;
        g2.translate(pf.getImageableX(), pf.getImageableY());
        // Taking the smaller ratio keeps the page's proportions; an imageable area of 451 x 697
        // gives min(0.758, 0.829) = 0.758.
        double skala = Math.min(pf.getImageableWidth() / 595, pf.getImageableHeight() / 841);
        g2.scale(skala, skala);
        dr.drawPage(n, g2, 1);
        return PAGE_EXISTS;
    }

    void drukuj() {
        PrinterJob pj = PrinterJob.getPrinterJob();
        pj.setPrintable(this);
        try {
            // If the dialog is cancelled, printDialog returns false and nothing prints; a
            // PrinterException is only written to the error stream.
            if (pj.printDialog()) pj.print();
        } catch (PrinterException ex) {
            ex.printStackTrace();
        }
    }
}
