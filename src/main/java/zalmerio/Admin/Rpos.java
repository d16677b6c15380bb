/*
 * Per-receipt totals filled by Rser.getRpos: A to Z sum items per tax letter, total sums item
 * brutto, and brutto, vat, netto and rabat hold the receipt figures.
 */
package zalmerio.Admin;

import zalmerio.Dane.Rachunek;

import java.math.BigDecimal;

//parametry grupowe
public class Rpos{
       public Rachunek r;
       /**
        * Every sum starts at ZERO, so getRpos can add to it without null checks.
        */
       public BigDecimal A = BigDecimal.ZERO;
       public BigDecimal B = BigDecimal.ZERO;
       public BigDecimal C = BigDecimal.ZERO;
       public BigDecimal D = BigDecimal.ZERO;
       public BigDecimal E = BigDecimal.ZERO;
       public BigDecimal F = BigDecimal.ZERO;
       public BigDecimal Z = BigDecimal.ZERO;
       public BigDecimal total = BigDecimal.ZERO;
      //suma rabatow
       public BigDecimal rabat = BigDecimal.ZERO;
       public BigDecimal brutto = BigDecimal.ZERO;
       public BigDecimal netto = BigDecimal.ZERO;
       public BigDecimal vat = BigDecimal.ZERO;
    }
