/*
 * An undecorated window that lists the tables from the editor's Stoliki model and opens a bill for
 * the selected one. Selecting a row shows that table's opis through upInf. Utwórz builds a
 * Rachunek from the editor's current user and date and names it with the table's raised counter.
 * It then adds the bill to the editor's list, makes it the current bill and hides the window.
 * Anuluj also just hides the window, so the same instance can be shown again.
 */
package zalmerio.Rachunki;

import zalmerio.Dane.Rachunek;
import zalmerio.Dane.Stolik;
import zalmerio.Dane.Stoliki;
import zalmerio.Komponenty.WScrollBar;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Okno tworzące nowy rachunek przypisany do wybranego stolika.
 * Rachunek przejmuje dane bieżącego użytkownika.
 */
public class NowyRach extends JFrame {
    /**
     * The editor whose user, bill list, two lists and date method this window reads and updates.
     */
    EdytorRachunku er;
    Stoliki stoliki;

    /** Creates new form NowyRach */
    public NowyRach(EdytorRachunku er) {
        this.er = er;
        // The same Stoliki object is both the list model and the source read by get, so list
        // indexes map directly to tables.
        stoliki = er.i.stoliki;
        initComponents();
        // This has to come after initComponents, which is where jScrollPane1 is created.
        jScrollPane1.setVerticalScrollBar(new WScrollBar());
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jList1 = new ListaStolikow();
        jTextField1 = new JTextField();
        jPanel2 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();

        // Closing this window only hides it, as the buttons do.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        // setUndecorated is only allowed while the frame is not displayable, so it must run before
        // pack.
        setUndecorated(true);

        jPanel1.setBorder(BorderFactory.createTitledBorder("Nowy rachunek"));
        jPanel1.setLayout(new GridBagLayout());

        jList1.setBorder(BorderFactory.createTitledBorder("Wybierz źrodlo rachunku"));
        jList1.setModel(stoliki);
        jList1.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                jList1ValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(jList1);

        // The list spans rows 0 to 2 of the first column and the text field takes row 3; both
        // share all spare space.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jTextField1, gridBagConstraints);

        jPanel2.setLayout(new GridBagLayout());

        jButton1.setText("Utwórz");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jButton1, gridBagConstraints);

        jButton2.setText("Anuluj");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jButton2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        jPanel1.add(jPanel2, gridBagConstraints);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // tworzy rachunek tylko, gdy wybrano stolik
        int ind = jList1.getSelectedIndex();
        if ( ind!=-1 ){
            // The selected index reads the same model the list shows; each entry is cast to
            // Stolik.
            Stolik st = (Stolik)stoliki.get(ind);
            // The bill copies imie, nazwisko and id from the editor's user er.u and takes its
            // opening time from er.date().
            Rachunek rn = new Rachunek();
            rn.imie = er.u.imie;
            rn.nazwisko = er.u.nazwisko;
            rn.id = er.u.id;
            rn.stolik = st.nazwa;
            rn.otwaro = er.date();
            // The counter is raised before naming, so the first bill of a table named A becomes
            // A-1 and the next A-2.
            st.ct+=1;
            rn.nazwa = st.nazwa+"-"+st.ct;
            // The new bill is added to rachunki, selected in jList2 by its index there, and then
            // set as jList1's model, so that list shows its positions.
            er.rachunki.addElement(rn);
            er.rachunek = rn;
            er.jList2.setSelectedIndex( er.rachunki.indexOf(rn) );
            er.jList1.setModel(er.rachunek);
            setVisible(false);
        }
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    private void jList1ValueChanged(ListSelectionEvent evt) {
        upInf();
    }
    /**
     * With no selection (index -1) the field is cleared instead of keeping the previous table's
     * text.
     */
    public void upInf(){
        // wyświetla opis wybranego stolika
        int ind = jList1.getSelectedIndex();
        String txt;
        if (ind!=-1) txt = ((Stolik)stoliki.get(ind)).opis;
        else txt = "";
        jTextField1.setText(txt);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // This schedules an empty task, so running this class opens no window.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
            }
        });
    }

    /**
     * These components are created in initComponents and stay null until the constructor calls it.
     */
    private JButton jButton1;
    private JButton jButton2;
    private JList jList1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JTextField jTextField1;

}
