/*
 * Builds a numeric keypad centred in an mx-by-my area; the constructor derives key size and gap
 * from the area, places twelve buttons at absolute bounds through initb, and then switches the
 * panel to a null layout so those bounds are kept.
 */
package zalmerio.Klawiatury;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * Basic numpad.
 */
public class NumKey extends JPanel{
    
    JButton[] button = new JButton[12];
    public int sx,sy,odh,odv;
    ActionListener bl;
    
    /**
     * 
     * @param mx available width, used to size and center the pad.
     * @param my available height, used to size and center the pad.
     * @param bl user-given action listener.
     */
    public NumKey(int mx, int my, ActionListener bl) {            
        this.bl = bl;
        int i;
            
        // Each key is a tenth of the area and each gap a twentieth of a key; for mx = 800, sx = 80
        // and odh = 4, so the pad is 4*80 + 5*4 = 340 wide.
        sx = mx/10;
        sy = my/10;
        odh = sx/20;
        odv = sy/20;
            
        setBounds(mx/2 - (4*sx + 5* odh )/2, my/2 - (5*sy + 6*odv )/2, 4*sx + 5* odh, 5*sy + 6*odv  );
        setPreferredSize(new Dimension());
        setBorder(new BevelBorder(BevelBorder.LOWERED, Color.lightGray, Color.white));
        setBackground(new Color(100,100,100));
        i=0;
        for ( int x=0;x<3;x++){
            // The label is x + y*3 + 1, so row 0 holds 1 2 3 and row 2 holds 7 8 9; x = 1, y = 2
            // gives key 8 in the middle column of the third row.
            for ( int y=2;y>=0;y--){
                i=x+ y*3+1;
                button[i] =new JButton(Integer.toString(i));
                button[i].setBounds( sx*x+odh*x+odh ,sy*y+odv*y+odv,sx,sy);
                initb(button[i]);
                
            }
        }
        button[i=0] =new JButton("0");
        button[i].setBounds( odh ,sy*3+odv*3+odv,3*sx + 2*odh,sy);
        initb(button[i]);
        
        button[i=10] =new JButton("OK");
        // OK sits in the fourth column under DEL and spans rows 1 to 3, including the two gaps
        // between them.
        button[i].setBounds( 3*sx +3*odh+odh ,sy+odv+odv,sx,3*sy +2*odv);
        initb(button[i]);
        
        button[++i] =new JButton("DEL");
        button[i].setBounds( 3*sx +3*odh+odh ,     odv,sx,sy);
        initb(button[i]);
        
        
        initComponents();
        
    }
    
    private void initb(JButton button){
        button.setFont(new Font("Impact", Font.BOLD, (int)( sy/1.7 ) ) );
        button.setForeground(Color.BLACK);
        button.addActionListener( bl );
        add(button);
    }

    private void initComponents() {
        setLayout(null);
    }
}
