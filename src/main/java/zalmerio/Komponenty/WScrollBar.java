/*
 * A scroll bar sized from the default screen's display mode: its preferred width is a twenty-fifth
 * of the screen width and its height a twentieth of the screen height, so 1920 by 1080 gives 76 by
 * 54. It also gets a hand cursor and a light blue background.
 */
package zalmerio.Komponenty;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.GraphicsEnvironment;

import javax.swing.JScrollBar;

/**
 * Klasa JScrollBar, z ustawioną odpowiednio szerokosząi kolorem
 */
public class WScrollBar extends JScrollBar{

    public WScrollBar(){
        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        DisplayMode dm = env.getDefaultScreenDevice().getDisplayMode();
        int sx = dm.getWidth();
        int sy = dm.getHeight();
        setPreferredSize(new Dimension(sx/25, sy/20));
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        setBackground(new Color(200,200,255));
    }
}
