/*
 * drukujTabele opens an AWT print dialog, returns if it is cancelled, and fills one page with four
 * fans of lines stepped 10 pixels apart; main runs it with an empty list.
 */
package zalmerio.Admin;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.util.ArrayList;

import javax.swing.JFrame;

public class Drukowanie extends JFrame{
    public static void main(String[] args)
    {
        Drukowanie d=new Drukowanie();
        ArrayList r=new ArrayList();
        d.drukujTabele(r);
    }
    
    public void drukujTabele (ArrayList ar){
PrintJob pj=Toolkit.getDefaultToolkit().getPrintJob(this, null, null);
if (pj==null) return;
Graphics gr=pj.getGraphics();

Dimension d=pj.getPageDimension(); 
int y=0;
for (y=0;y<d.height;y+=10){
    gr.drawLine(0,0,(int)d.getWidth(),y);
}
for (y=0;y<d.height;y+=10){
    gr.drawLine(0,(int)d.getHeight(),(int)d.getWidth(),y);
}
for (y=0;y<d.height;y+=10){
    gr.drawLine(0,y,(int)d.getWidth(),0);
}
for (y=0;y<d.height;y+=10){
    gr.drawLine(0,y,(int)d.getWidth(),(int)d.getHeight());
}

// Disposing the page Graphics sends the page to the job, and end closes the job.
gr.dispose();
pj.end();
    }

}
