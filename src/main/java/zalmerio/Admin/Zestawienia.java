/*
 * Builds a summary window of closed bills. It deserializes every file in sys/log/fin into Rachunek
 * objects, turns each into an Rpos kept in lr, and shows lr in a SzczegListaRachunkow inside a
 * scroll pane. The constructor loads first, then builds the widgets, then swaps in a model filled
 * from lr, and also opens a Ramka given a copy of the rows. The print button passes lr to two
 * print windows.
 */
package zalmerio.Admin;

import zalmerio.Dane.Rachunek;
import zalmerio.Komponenty.WScrollBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class Zestawienia extends JFrame 
{	
	/**
	 * Filled in step with lr as each file is read.
	 */
	Set<Rachunek> rachunki = new HashSet();
	DefaultListModel lrach = new DefaultListModel();
	public List<Rpos> lr = new LinkedList();
	
	public Zestawienia()
	{
		try 
		{
			// A read failure is printed and shown; the window still opens with whatever loaded
			// before the error.
			WczytajRachunki();
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Błąd wczytywania rachunków z sys/log/fin: " + e);
		}
				
		initComponents();
		// initComponents installed the model that was still empty; this replaces it with one built
		// from the loaded rows.
		lrach = tolist();
		jList1.setModel(lrach);
			
		Ramka r = new Ramka();
		r.run();
		// Ramka gets its own ArrayList holding the same Rpos objects, so adding or removing in one
		// list does not affect the other.
		ArrayList ar = new ArrayList();
		// Each Rpos is appended once, in order.
		Iterator it = lr.iterator();
		while(it.hasNext())
		{
			ar.add(it.next());
		}
		r.setList(ar);
		
		r.setVisible(true);
		jScrollPane1.setVerticalScrollBar(new WScrollBar());
	}

	void WczytajRachunki() throws IOException, ClassNotFoundException
	{
		String s = File.separator;
		File pl = new File("sys"+s+"log"+s+"fin");
		
		// listFiles returns null when sys/log/fin is missing or not a directory, so the loop then
		// throws NullPointerException, which the constructor catches; the order of the files is
		// not guaranteed.
		for(File f : pl.listFiles())
		{
			// Every file must hold one serialized Rachunek; the stream is closed after it.
			try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(f)))
			{
				Rachunek rn = (Rachunek)ois.readObject();
				rachunki.add(rn);
				// A failure on one file stops the loop, and the bills read before it stay in
				// rachunki and lr.
				lr.add(Rser.getRpos(rn));
			}
		}
	}
	public DefaultListModel tolist()
	{
		DefaultListModel df = new DefaultListModel();
		for(Rpos rc : lr)
			df.addElement(rc);
		return df;
	}
	
	/**
	 * Orders bills by gotowka read as an int: a larger amount returns 1, while an equal or smaller
	 * one returns -1, never 0; a non-integer amount throws NumberFormatException.
	 */
	class rcmp implements Comparator<Rachunek>
	{
		@Override
		public int compare(Rachunek o1, Rachunek o2) 
		{
			if(Integer.parseInt(o1.gotowka) > Integer.parseInt(o2.gotowka))
				return 1;
			else
				return -1;
		}
	}
	@SuppressWarnings("unchecked")     
    private void initComponents()                           
    {

        jScrollPane1 = new javax.swing.JScrollPane();
        jList1 = new SzczegListaRachunkow();
        jButton2 = new javax.swing.JButton();
        // Closing this window ends the whole program.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        
        jList1.setModel(lrach);
        jScrollPane1.setViewportView(jList1);

        jButton2.setText("Drukuj");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(653, 653, 653)
                .addComponent(jButton2, javax.swing.GroupLayout.PREFERRED_SIZE, 87, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(26, Short.MAX_VALUE))
            .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 766, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(35, 35, 35)
                .addComponent(jButton2, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(40, 40, 40)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 519, Short.MAX_VALUE))
        );
        pack();
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) 
    {                                         
    			// Both windows receive lr itself, not a copy.
    			PdWydruku p = new PdWydruku(lr);
    			NowyDruk nd = new NowyDruk(lr);
    			nd.setVisible(true);
    			p.setVisible(true);
    }                                        


    public static void main(String args[]) 
    {
        // The window is built on the event dispatch thread.
        java.awt.EventQueue.invokeLater(new Runnable() 
        {
            public void run() 
            {
                new Zestawienia().setVisible(true);
            }
        });
    }

    private javax.swing.JButton jButton2;
    private javax.swing.JList jList1;
    private javax.swing.JScrollPane jScrollPane1;
}
