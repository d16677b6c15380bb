/*
 * A JButton that, after each paint, sets a bold font a quarter of its height tall.
 */
package zalmerio.Komponenty;

import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JButton;

public class WButton extends JButton{

    @Override
    public void paint(Graphics g){
        super.paint(g);
        setFont(new Font("Comic Sans MS",Font.BOLD, getHeight()/4));
    }
}
