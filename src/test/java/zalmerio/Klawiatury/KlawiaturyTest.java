/*
 * Tests the on-screen keyboards. A shared listener records the text of each clicked key. Shift and
 * Alt change the key labels, and the keys keep their rows when drawn into an image. AlfaNumeryczna
 * reports the label of the pressed key, with "Spacja" for the space bar.
 */
package zalmerio.Klawiatury;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static zalmerio.Pomoc.klik;
import static zalmerio.Pomoc.przycisk;

import java.awt.Container;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.Test;

/** Klawiatury ekranowe: klawisz podaje swój napis, Shift i Alt zmieniają napisy klawiszy. */
public class KlawiaturyTest {
    List<String> wcisniete = new ArrayList<>();
    ActionListener al = e -> wcisniete.add(((AbstractButton) e.getSource()).getText());

    @Test
    public void shiftIAltZmieniajaNapisy() throws Exception {
        // alnum and alnumKey must behave the same, so both get the same key sequence.
        for (Container k : new Container[] {new alnum(al), new alnumKey(al)}) {
            wcisniete.clear();
            // Shift and Alt are missing from the expected list, so those keys never reach the
            // listener. Shift stays on after E (the shifted '"' is clicked next), Shift and Alt
            // together give Ę, and pressing each one again turns it off.
            klik(k, "e");
            klik(k, "Shift");
            klik(k, "E");
            klik(k, "\"");
            klik(k, "Alt");
            klik(k, "Ę");
            klik(k, "Shift");
            klik(k, "ę");
            klik(k, "Alt");
            klik(k, "e");
            assertEquals(Arrays.asList("e", "E", "\"", "Ę", "ę", "e"), wcisniete);
        }
        wcisniete.clear();
        // On this panel, Shift turns the digit 1 into '!'.
        PanelAlfaNumeryczny n = new PanelAlfaNumeryczny(al);
        klik(n, "1");
        klik(n, "Shift");
        klik(n, "!");
        assertEquals(Arrays.asList("1", "!"), wcisniete);
    }

    /** klawiatura narysowana w obrazku: klawisze w swoich rzędach, z tłem i napisami */
    @Test
    public void klawiaturaRysujeKlawisze() {
        for (Container k : new Container[] {new alnum(al), new alnumKey(al), new alnumKey(), new PanelAlfaNumeryczny(al)}) {
            // No window lays the keyboard out, so its size is set by hand before painting.
            k.setSize(740, 250);
            BufferedImage obraz = new BufferedImage(740, 250, BufferedImage.TYPE_INT_RGB);
            k.paint(obraz.getGraphics());
            AbstractButton jeden = przycisk(k, "1");
            assertEquals(0, jeden.getY());
            assertTrue(przycisk(k, "Spacja").getY() > 0);
            // A TYPE_INT_RGB image reads 0xff000000 for black, so any other colour just inside the
            // "1" key shows that its background was painted.
            assertNotEquals(0xff000000, obraz.getRGB(jeden.getX() + 2, jeden.getY() + 2));
        }
    }

    @Test
    public void klawiszPodajeNapis() throws Exception {
        // The two clicks go to separate instances, but both share the one listener and so land in
        // the same list.
        klik(new AlfaNumeryczna(al), "Q");
        klik(new AlfaNumeryczna(al), "Spacja");
        assertEquals(Arrays.asList("Q", "Spacja"), wcisniete);
    }
}
