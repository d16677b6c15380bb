package zalmerio.Klawiatury;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * AL is used in the UI.
 * <br>it will print the key String to the terminal.
 *
 */
public class AL implements ActionListener{
    @Override
    public void actionPerformed(ActionEvent e) {
        // Assumes the event source is a JButton; any other source throws ClassCastException.
        System.out.print(((JButton)e.getSource()).getText());
    }
    
}
