/*
 * Reads the default screen's display mode once, at class load, and exposes its pixel width and
 * height.
 */
package zalmerio.Admin;

import java.awt.DisplayMode;
import java.awt.GraphicsEnvironment;

public class Ekran {
    static GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();

    static DisplayMode dm = env.getDefaultScreenDevice().getDisplayMode();

    public static int sx = dm.getWidth();
    public static int sy = dm.getHeight();
}
