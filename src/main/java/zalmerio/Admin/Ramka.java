/*
 * Shows the closed bills in a JTable backed by mTmodel; run builds the window, and setList swaps
 * in new rows.
 */
package zalmerio.Admin;

import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Okno z tabelą zamkniętych rachunków (Rpos) w kolumnach mTmodel.
 */
public class Ramka extends JFrame implements Runnable {
    mTmodel model = new mTmodel();

    public void run() {
        setTitle("Zestawienie rachunków");
        getContentPane().add(new JScrollPane(new JTable(model)));
        setSize(900, 500);
    }

    public void setList(ArrayList lista) {
        model.setZawartosc(lista);
        // Without this notice the JTable would keep showing the old row count and cells.
        model.fireTableDataChanged();
    }
}
