/*
 * Builds fixed-width text reports of closed bills. The constructor reads each serialized Rachunek
 * from sys/log/fin and keeps one Rpos row per bill in lr. select keeps the rows whose opening date
 * falls in an inclusive day range. getZ renders them as a header, optional per-bill and per-item
 * lines, column totals and an optional per-product summary. Every cell passes through adjust, so
 * cells are ten characters wide between bars, and zest also saves the report to a timestamped
 * file.
 */
package zalmerio.Rachunki;

import zalmerio.Admin.Rpos;
import zalmerio.Admin.Rser;
import zalmerio.Dane.PozNaRachunku;
import zalmerio.Dane.RServ;
import zalmerio.Dane.Rachunek;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;

@SuppressWarnings("serial")
public class zestawienie {

	String en = "\r\n";
	Set<Rachunek> rachunki = new HashSet<Rachunek>();
	DefaultListModel lrach = new DefaultListModel();
	public List<Rpos> lr = new LinkedList<Rpos>();

	public zestawienie() {
		try {
			// A load failure is only printed, which leaves lr holding the bills read before it.
			WczytajRachunki();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void WczytajRachunki() throws IOException, ClassNotFoundException {
		String s = File.separator;
		File pl = new File("sys" + s + "log" + s + "fin");
		// Each file is read as a single serialized Rachunek; a file that is not one throws and
		// ends the loop.
		for (File f : pl.listFiles()) {
			try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(f))) {
				Rachunek rn = (Rachunek) ois.readObject();
				rachunki.add(rn);

				lr.add(Rser.getRpos(rn));
			}
		}
	}

	public List<Rpos> select(Data st, Data ko) {
		List<Rpos> slr = new LinkedList<Rpos>();
		// Both bounds are inclusive day counts. Taking 13.09.2009 as both start and end gives
		// 733678 twice, and a bill stored with mm "08", dd "13", yy "2009" maps to the same value,
		// so it is kept.
		long s = todays(st);
		long k = todays(ko);
		for (Rpos rp : lr) {
			// The bill stores its month from zero, the query asks with months 1-12.
			Data d = rp.r.otwaro;
			long o = todays(Integer.parseInt(d.mm) + 1, Integer.parseInt(d.dd), Integer.parseInt(d.yy));
			if (o >= s && o <= k) {
				slr.add(rp);
			}
		}
		return slr;
	}

	/**
	 * poziom 0 gives only the header and totals, 1 adds a line per bill, and 2 or more also lists
	 * each bill's items. b appends the per-product summary. The parameter lr hides the field of
	 * the same name.
	 */
	public String getZ(int poziom, List<Rpos> lr, boolean b) {
		String ret = naglowek() + en;
		ret += sep() + en;
		if (poziom > 0) {
			for (Rpos rp : lr) {
				ret += (rpline(rp) + en);
				if (poziom > 1) {
					ret += szczegolyrachunku(rp);
				}
			}
		}
		ret += podsumowanie(lr);
		if (b) {
			ret += (en + poTowarach(lr));
		}
		return ret;
	}

	String szczegolyrachunku(Rpos rp) {
		String ret = sep() + en;
		Rachunek r = rp.r;
		// The header is padded so that its bar lands where the item rows put theirs: 32 characters
		// plus seven spaces here, and a seven-character prefix plus 32 below.
		ret += adjust("   | Nazwa towaru", 32) + "       |" + adjust("Cena") + "|" + adjust("Ilosc") + "|" + adjust("Total") + "|" + adjust("Rabat") + "|" + adjust("PTU") + "|" + en;
		for (Object o : r.toArray()) {
			PozNaRachunku pnr = (PozNaRachunku) o;
			ret += "   |___" + adjust(pnr.nazwa, 32) + "|" + adjust(pnr.cena) + "|" + adjust("* " + pnr.ilosc) + "|" + adjust(RServ.suma(pnr).toString()) + "|" + adjust(pnr.rabat) + "|" + adjust(pnr.ptu) + "|" + en;

		}
		return ret + sep() + en;
	}

	String sep() {
		// Sixteen 10-character cells plus 17 bars give a 177-character rule.
		return fill("-", naglowek().length());
	}

	String naglowek() {
		String[] kolumny = new String[]{"n.paragonu", "  Data", "  Imie", " Nazwisko", "  A", "  B", "  C", "  D", "  E", "  F", "  Z", "  TOTAL", "  RABAT", "  BRUTTO", "  NETTO", "  VAT"};
		String naglowek = "|";
		for (String s : kolumny) {
			naglowek += adjust(s) + "|";
		}
		return naglowek;
	}

	String rpline(Rpos rp) {
		String ret = "|";
		// Cells must follow the order of the sixteen columns in naglowek.
		ret += adjust(rp.r.parnum)
				+ "|" + adjust(DTS(rp.r.otwaro))
				+ "|" + adjust(rp.r.imie)
				+ "|" + adjust(rp.r.nazwisko)
				+ "|" + adjust(rp.A.toString())
				+ "|" + adjust(rp.B.toString())
				+ "|" + adjust(rp.C.toString())
				+ "|" + adjust(rp.D.toString())
				+ "|" + adjust(rp.E.toString())
				+ "|" + adjust(rp.F.toString())
				+ "|" + adjust(rp.Z.toString())
				+ "|" + adjust(rp.total.toString())
				+ "|" + adjust(rp.rabat.toString())
				+ "|" + adjust(rp.brutto.toString())
				+ "|" + adjust(rp.netto.toString())
				+ "|" + adjust(rp.vat.toString()) + "|";
		return ret;
	}

	/** przycina do 10 znaków i wyrównuje do prawej */
	String adjust(String s) {
		String sp = "";
		int l = s.length();
		// Longer strings are cut to their first ten characters. Shorter ones are padded on the
		// left, so "12.50" gets five spaces.
		if (l > 9) {
			s = s.substring(0, 10);
			l = 10;
		}
		int t = 10 - l;
		for (int n = 0; n < t; n++) {
			sp += " ";
		}
		return sp + s;
	}

	/** przycina do nn znaków i wyrównuje do lewej */
	String adjust(String s, int nn) {
		String sp = "";
		int l = s.length();
		// This applies the same rule for width nn, but the padding goes on the right, which keeps
		// names left-aligned.
		if (l > nn - 1) {
			s = s.substring(0, nn);
			l = nn;
		}
		int t = nn - l;
		for (int n = 0; n < t; n++) {
			sp += " ";
		}
		return s + sp;
	}

	String fill(String s, int n) {
		String ret = "";
		for (int t = 0; t < n; t++) {
			ret += s;
		}
		return ret;
	}

	String DTS(Data d) {
		// The month is stored from zero, so "08" prints as 9, giving month.day.year such as
		// 9.13.2009.
		return (new BigInteger(d.mm)).add(BigInteger.ONE) + "." + d.dd + "." + d.yy;
	}

	public String zest(Data ds, Data dk, int poz, boolean b) {
		String ret = getZ(poz, select(ds, dk), b);

		String data = new Date().toString();
		// The time part of Date.toString contains colons, which some file systems reject in names.
		data = data.replaceAll(":", ",");
		File f = new File("Zestawienie_" + data + ".txt");
		try (FileOutputStream fos = new FileOutputStream(f)) {
			// The bytes use the platform default charset. A write failure is logged, and the
			// report is still returned.
			fos.write(ret.getBytes());
		} catch (Exception ex) {
			Logger.getLogger(zestawienie.class.getName()).log(Level.SEVERE, null, ex);
		}
		return ret;
	}

	public static void main(String args[]) {
		// Produces a level-2 report with item details for the single day 13.09.2009, with the
		// month given as 1-12.
		int pz = 2;
		zestawienie z = new zestawienie();
		Data ds = new Data();
		ds.dd = "13";
		ds.mm = "09";
		ds.yy = "2009";

		Data dk = new Data();
		dk.dd = "13";
		dk.mm = "09";
		dk.yy = "2009";

		String ret = z.getZ(pz, z.select(ds, dk), true);
		File f = new File("Zestawienie_" + (new Date()).toString().replaceAll(":", ",") + ".txt");
		try (FileOutputStream fos = new FileOutputStream(f)) {
			fos.write(ret.getBytes());
		} catch (Exception ex) {
			Logger.getLogger(zestawienie.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	String podsumowanie(List<Rpos> lr) {
		String ret = "Podsumowanie kolumn:" + en + sep() + en + naglowek() + en;
		ret += "|";

		BigDecimal A = BigDecimal.ZERO;
		BigDecimal B = BigDecimal.ZERO;
		BigDecimal C = BigDecimal.ZERO;
		BigDecimal D = BigDecimal.ZERO;
		BigDecimal E = BigDecimal.ZERO;
		BigDecimal F = BigDecimal.ZERO;
		BigDecimal Z = BigDecimal.ZERO;
		BigDecimal total = BigDecimal.ZERO;
		BigDecimal brutto = BigDecimal.ZERO;
		BigDecimal netto = BigDecimal.ZERO;
		BigDecimal rabat = BigDecimal.ZERO;
		BigDecimal vat = BigDecimal.ZERO;

		for (Rpos rp : lr) {

			A = A.add(rp.A);
			B = B.add(rp.B);
			C = C.add(rp.C);
			D = D.add(rp.D);
			E = E.add(rp.E);
			F = F.add(rp.F);
			Z = Z.add(rp.Z);
			brutto = brutto.add(rp.brutto);
			netto = netto.add(rp.netto);
			total = total.add(rp.total);
			rabat = rabat.add(rp.rabat);
			vat = vat.add(rp.vat);

		}

		// The first cell holds the number of bills, and the date and name cells stay blank.
		ret += adjust(lr.size() + "") + "|"
				+ adjust("") + "|"
				+ adjust("") + "|"
				+ adjust("") + "|"
				+ adjust(A.toString()) + "|"
				+ adjust(B.toString()) + "|"
				+ adjust(C.toString()) + "|"
				+ adjust(D.toString()) + "|"
				+ adjust(E.toString()) + "|"
				+ adjust(F.toString()) + "|"
				+ adjust(Z.toString()) + "|"
				+ adjust(total.toString()) + "|"
				+ adjust(rabat.toString()) + "|"
				+ adjust(brutto.toString()) + "|"
				+ adjust(netto.toString()) + "|"
				+ adjust(vat.toString()) + "|";

		return ret + en + sep();
	}

	public String poTowarach(List<Rpos> lr) {

		HashMap<String, Integer> towary = new HashMap<String, Integer>();
		HashMap<String, BigDecimal> sprz = new HashMap<String, BigDecimal>();
		String ret = "Podsumowanie sprzedazy po towarach:" + en;

		for (Rpos rp : lr) {
			for (Object o : rp.r.toArray()) {
				PozNaRachunku pnr = (PozNaRachunku) o;
				// Quantity and amount accumulate per item name: two lines named the same with
				// quantities 2 and 3 give 5 and the sum of both Naleznosc values.
				if (towary.containsKey(pnr.nazwa)) {

					int i = towary.get(pnr.nazwa);
					i += Integer.decode(pnr.ilosc);
					towary.put(pnr.nazwa, i);

					BigDecimal nal = RServ.Naleznosc(pnr).add(sprz.get(pnr.nazwa));
					sprz.put(pnr.nazwa, nal);
				} else {
					towary.put(pnr.nazwa, Integer.decode(pnr.ilosc));
					sprz.put(pnr.nazwa, RServ.Naleznosc(pnr));
				}
			}
		}
		Set<String> keys = towary.keySet();
		// The output order follows HashMap iteration, not name order.
		for (String s : keys) {
			ret += adjust(s, 32) + " " + adjust(towary.get(s) + "") + " " + adjust(sprz.get(s).toString()) + en;
		}

		return ret;
	}

	/** przybliżona liczba dni od początku rachuby, do porównywania dat */
	public long todays(int mm, int dd, int rr) {
		final int[] m = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
		long ret = 0;
		// There is one leap day per four earlier years, and February always has 28 days. This is
		// enough for ordering; year 2009 gives 365*2008 + 502.
		ret = 365 * (rr - 1) + (rr - 1) / 4;
		ret += dd;
		// Adds the full months before mm, so mm is 1-based; September adds 243 days.
		for (int i = 0; i < mm - 1; i++) {
			ret += m[i];
		}
		return ret;
	}

	public long todays(Data d) {
		int mm = Integer.parseInt(d.mm);
		int dd = Integer.parseInt(d.dd);
		int rr = Integer.parseInt(d.yy);
		return todays(mm, dd, rr);
	}
}
