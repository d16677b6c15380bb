package zalmerio.Klawiatury;

import static org.junit.Assert.assertEquals;
import static zalmerio.Pomoc.klik;

import java.awt.Container;
import java.awt.event.ActionListener;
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
        for (Container k : new Container[] {new alnum(al), new alnumKey(al)}) {
            wcisniete.clear();
            klik(k, "e");
            klik(k, "Shift");
            klik(k, "E");
            klik(k, "Alt");
            klik(k, "Ę");
            klik(k, "Shift");
            klik(k, "ę");
            klik(k, "Alt");
            klik(k, "e");
            assertEquals(Arrays.asList("e", "E", "Ę", "ę", "e"), wcisniete);
        }
    }

    @Test
    public void klawiszPodajeNapis() throws Exception {
        klik(new AlfaNumeryczna(al), "Q");
        klik(new AlfaNumeryczna(al), "Spacja");
        assertEquals(Arrays.asList("Q", "Spacja"), wcisniete);
    }
}
