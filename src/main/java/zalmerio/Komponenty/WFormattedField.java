/*
 * A JFormattedTextField whose paint only delegates to the superclass.
 */
package zalmerio.Komponenty;

import java.awt.Graphics;

import javax.swing.JFormattedTextField;

public class WFormattedField extends JFormattedTextField{

    @Override
    public void paint(Graphics g){

        super.paint(g);
    }

}
