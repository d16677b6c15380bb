/*
 * A full-screen sales window for one user, with four parts. The open bills (Rachunki) are on the
 * left. The selected bill's positions and a sum line are in the middle, next to one button per
 * menu product. A row of actions runs along the bottom. Choosing a bill in the list runs wybierz,
 * which sets rachunek; the product buttons, Cena, Rabaty and Płatność act only when a bill or
 * position is selected. Product buttons call podlicz, which recomputes the totals through RServ
 * and saves the bill. drukujrachunek prints the fiscal receipt, copies the printer's data onto the
 * bill and drops the bill from the list once RServ.close succeeds.
 */
package zalmerio.Rachunki;

import zalmerio.Admin.Ekran;
import zalmerio.Dane.PozNaRachunku;
import zalmerio.Dane.PrzyciskProduktu;
import zalmerio.Dane.Produkt;
import zalmerio.Dane.RServ;
import zalmerio.Dane.Rachunek;
import zalmerio.Dane.Rachunki;
import zalmerio.Dane.Uzytkownik;
import zalmerio.Init;
import zalmerio.Komponenty.WButton;
import zalmerio.Komponenty.WScrollBar;
import zalmerio.Rachunki.Wplata.Platnosc;
import zalmerio.drukarka.DrukarkaFiskalna;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Calendar;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Okno sprzedaży użytkownika: jego otwarte rachunki, pozycje wybranego rachunku, przyciski
 * produktów z menu i czynności na rachunku.
 */
public class EdytorRachunku extends JFrame {
    public Init i;
    public Uzytkownik u;
    /**
     * rachunki is the model of jList2, so removing a bill from it removes it from the list on
     * screen.
     */
    public Rachunki rachunki = new Rachunki();
    public Rachunek rachunek;
    public ListaRachunku jList1 = new ListaRachunku();
    public ListaRachunkow jList2 = new ListaRachunkow();
    JLabel suma = new JLabel(" ");
    NowyRach nowyRach;
    Platnosc platnosc;

    public EdytorRachunku(Uzytkownik u, Init i) {
        this.u = u;
        this.i = i;
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setUndecorated(true);
        setBounds(0, 0, Ekran.sx, Ekran.sy);
        // The new-bill and payment windows are made once and reused; the payment window leaves the
        // bottom eighth of the screen uncovered, the same height as the action row.
        nowyRach = new NowyRach(this);
        nowyRach.setBounds(getBounds());
        platnosc = new Platnosc(this);
        platnosc.setBounds(0, 0, Ekran.sx, Ekran.sy - Ekran.sy / 8);

        jList2.setModel(rachunki);
        // Every selection change, including clearing the selection, calls wybierz.
        jList2.addListSelectionListener(e -> wybierz());
        JScrollPane sp2 = new JScrollPane(jList2);
        sp2.setVerticalScrollBar(new WScrollBar());
        sp2.setPreferredSize(new Dimension(Ekran.sx / 5, Ekran.sy));

        JScrollPane sp1 = new JScrollPane(jList1);
        sp1.setVerticalScrollBar(new WScrollBar());
        suma.setFont(new Font("Dialog", Font.BOLD, Ekran.sy / 40));
        JPanel pozycje = new JPanel(new BorderLayout());
        pozycje.add(sp1, BorderLayout.CENTER);
        pozycje.add(suma, BorderLayout.SOUTH);

        JPanel produkty = new JPanel(new GridLayout(0, 2));
        // All product buttons share one listener, and the clicked button supplies its product.
        // Each click adds a new position with quantity "1", even for a product already on the
        // bill; with no bill selected, nothing happens.
        ActionListener dodaj = e -> {
            if (rachunek != null) {
                rachunek.addElement(new PozNaRachunku(((PrzyciskProduktu) e.getSource()).produkt, "1"));
                podlicz();
            }
        };
        for (Produkt p : i.menu) {
            PrzyciskProduktu b = new PrzyciskProduktu(p);
            b.addActionListener(dodaj);
            produkty.add(b);
        }
        JPanel srodek = new JPanel(new GridLayout(1, 2));
        srodek.add(pozycje);
        srodek.add(produkty);

        JPanel przyciski = new JPanel(new GridLayout(1, 0));
        przyciski.setPreferredSize(new Dimension(Ekran.sx, Ekran.sy / 8));
        przyciski.add(przycisk("Nowy", e -> nowyRach.setVisible(true)));
        // Only a selected position opens the price dialog, and the dialog gets that position
        // through pnr before it is packed and shown.
        przyciski.add(przycisk("Cena", e -> {
            if (jList1.getSelectedValue() != null) {
                ZmianaCeny z = new ZmianaCeny(this);
                z.pnr = (PozNaRachunku) jList1.getSelectedValue();
                z.pack();
                z.setVisible(true);
            }
        }));
        przyciski.add(przycisk("Rabaty", e -> {
            if (rachunek != null) new szczegoly(this).setVisible(true);
        }));
        przyciski.add(przycisk("Płatność", e -> showp()));
        // Logout relies on u.log, which Loguj sets on a successful login.
        przyciski.add(przycisk("Wyloguj", e -> {
            setVisible(false);
            u.log.setVisible(true);
        }));

        getContentPane().add(sp2, BorderLayout.WEST);
        getContentPane().add(srodek, BorderLayout.CENTER);
        getContentPane().add(przyciski, BorderLayout.SOUTH);
    }

    JButton przycisk(String tekst, ActionListener al) {
        JButton b = new WButton();
        b.setText(tekst);
        b.addActionListener(al);
        return b;
    }

    /** wybór rachunku z listy: pokazuje jego pozycje, bez wyboru wraca podpowiedź */
    void wybierz() {
        rachunek = (Rachunek) jList2.getSelectedValue();
        jList1.s = rachunek != null;
        if (rachunek != null) {
            jList1.setModel(rachunek);
            podlicz();
        } else {
            // With no bill selected, the positions list gets an empty model, so the previous
            // bill's positions disappear.
            jList1.setModel(new DefaultListModel());
            suma.setText(" ");
        }
    }

    /** teraz; miesiąc liczony od zera, jak w Calendar */
    public Data date() {
        Calendar c = Calendar.getInstance();
        Data d = new Data();
        d.yy = String.valueOf(c.get(Calendar.YEAR));
        // The values are not zero-padded and the month is one lower than on the calendar: 9:05 on
        // 13 September gives mm "8", hh "9" and mn "5".
        d.mm = String.valueOf(c.get(Calendar.MONTH));
        d.dd = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        d.hh = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
        d.mn = String.valueOf(c.get(Calendar.MINUTE));
        d.ss = String.valueOf(c.get(Calendar.SECOND));
        return d;
    }

    /** pokazuje sumę i należność wybranego rachunku i zapisuje go */
    public void podlicz() {
        // rachunek must not be null here; both callers in this class check it first.
        suma.setText("Suma: " + RServ.total(rachunek) + "   Należność: " + RServ.naleznosc(rachunek));
        jList1.repaint();
        RServ.save(rachunek);
    }

    /** paragon fiskalny wybranego rachunku, potem zamknięcie rachunku */
    public void drukujrachunek() {
        DrukarkaFiskalna d = i.drukarka;
        // The receipt opens with the header lines read from the settings file.
        DrukarkaFiskalna.Paragon paragon = d.NowyParagon(i.konf.startTxt);
        for (Object o : rachunek.toArray()) {
            paragon.dodaj((PozNaRachunku) o);
        }
        // Every position is added in bill order, and only then is the receipt confirmed against
        // the whole bill and sent to the printer.
        paragon.zatwierdz(rachunek);
        d.drukuj(paragon);
        // After printing, the VAT rates ptuA to ptuF, the receipt number and the "druk" value are
        // read back from the printer; a key missing from the map leaves the field null.
        Map<String, String> ik = d.IK();
        rachunek.A = ik.get("ptuA");
        rachunek.B = ik.get("ptuB");
        rachunek.C = ik.get("ptuC");
        rachunek.D = ik.get("ptuD");
        rachunek.E = ik.get("ptuE");
        rachunek.F = ik.get("ptuF");
        rachunek.parnum = ik.get("parnum");
        rachunek.printer = ik.get("druk");
        rachunek.zamknieto = date();
        // The bill leaves the list only when close returns true; otherwise it stays open, and
        // RServTest checks that case.
        if (RServ.close(rachunek)) rachunki.removeElement(rachunek);
    }

    /** usuwa wybrany (pusty) rachunek z listy i jego zapisany plik */
    public void usunRachunek() {
        String s = File.separator;
        // The file name is "RA_" followed by the bill's name; if delete fails it just returns
        // false, and the bill is removed from the list anyway.
        new File("sys" + s + "log" + s + "act", "RA_" + rachunek.nazwa).delete();
        rachunki.removeElement(rachunek);
    }

    /** okno płatności dla wybranego rachunku albo jego ukrycie, gdy jest widoczne */
    public void showp() {
        // This acts as a toggle: a visible payment window is always hidden, but it is shown only
        // when a bill is selected.
        if (platnosc.isVisible()) {
            platnosc.setVisible(false);
        } else if (rachunek != null) {
            platnosc.setVisible(true);
        }
    }
}
