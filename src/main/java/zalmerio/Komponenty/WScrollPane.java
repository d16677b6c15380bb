/*
 * A scroll pane that swaps both default scroll bars for WScrollBar instances, turning the second
 * one horizontal.
 */
package zalmerio.Komponenty;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class WScrollPane extends JScrollPane {
    public WScrollPane(){
        setVerticalScrollBar(new WScrollBar());
        WScrollBar vsc = new WScrollBar();
        vsc.setOrientation(JScrollBar.HORIZONTAL);
        setHorizontalScrollBar(vsc);
    }

}
