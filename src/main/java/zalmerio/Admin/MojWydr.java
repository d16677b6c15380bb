package zalmerio.Admin;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Podgląd wydruku PdWydruku: rysuje to samo, co PdWydruku drukuje, na stronie A4.
 */
public class MojWydr extends JPanel {
    PdWydruku pd;

    public MojWydr(PdWydruku pd) {
        this.pd = pd;
        // 595 x 841 is an A4 page in points (1/72 inch), so the preview is drawn at full size.
        setPreferredSize(new Dimension(595, 841));
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        pd.wys(g);
    }
}
