/*
 * getRpos turns one Rachunek into an Rpos: it sums item amounts into the bucket named by each ptu
 * letter, then derives VAT, net and discount for the whole receipt.
 */
package zalmerio.Admin;

import zalmerio.Dane.PozNaRachunku;
import zalmerio.Dane.RServ;
import zalmerio.Dane.Rachunek;

import java.math.BigDecimal;
import java.math.RoundingMode;

  public class Rser {
    
    //Pobiera parametry dla paragonu jako calosci
      public static Rpos getRpos(Rachunek r){
            Rpos pos=new Rpos();
            for(Object o:r.toArray())
              {
                  PozNaRachunku pnr=(PozNaRachunku)o;
                  // The first character of ptu, trimmed and upper-cased, picks the bucket; other
                  // letters add to total only, and an empty ptu throws
                  // StringIndexOutOfBoundsException.
                  switch(pnr.ptu.trim().toUpperCase().charAt(0))
                      {      
                          case 'A':{pos.A=pos.A.add(RServ.Naleznosc(pnr));}break;
                          case 'B':{pos.B=pos.B.add(RServ.Naleznosc(pnr));}break;
                          case 'C':{pos.C=pos.C.add(RServ.Naleznosc(pnr));}break;
                          case 'D':{pos.D=pos.D.add(RServ.Naleznosc(pnr));}break;
                          case 'E':{pos.E=pos.E.add(RServ.Naleznosc(pnr));}break;
                          case 'F':{pos.F=pos.F.add(RServ.Naleznosc(pnr));}break;
                          case 'Z':{pos.Z=pos.Z.add(RServ.Naleznosc(pnr));}break;
                      }
                  pos.total=pos.total.add(RServ.brutto(pnr));
              }
            pos.brutto=RServ.naleznosc(r);
            pos.r=r;
            // Each bucket is divided by 1 + r.A/100 (and so on) to 2 places; dividing by 100
            // always terminates, so the unscaled divide cannot throw. E, F and Z are skipped when
            // null.
            pos.vat= pos.vat.add(pos.A.divide(new BigDecimal(pos.r.A).divide(new BigDecimal(100)).add(BigDecimal.ONE),2,RoundingMode.HALF_UP));
            pos.vat=pos.vat.add(pos.B.divide(new BigDecimal(pos.r.B).divide(new BigDecimal(100)).add(BigDecimal.ONE),2,RoundingMode.HALF_UP));
            pos.vat=pos.vat.add(pos.C.divide(new BigDecimal(pos.r.C).divide(new BigDecimal(100)).add(BigDecimal.ONE),2,RoundingMode.HALF_UP));
            pos.vat=pos.vat.add(pos.D.divide(new BigDecimal(pos.r.D).divide(new BigDecimal(100)).add(BigDecimal.ONE),2,RoundingMode.HALF_UP));
            if(pos.r.E!=null)
            pos.vat=pos.vat.add(pos.E.divide(new BigDecimal(pos.r.E).divide(new BigDecimal(100)).add(BigDecimal.ONE),2,RoundingMode.HALF_UP));
            if(pos.r.F!=null)
            pos.vat=pos.vat.add(pos.F.divide(new BigDecimal(pos.r.F).divide(new BigDecimal(100)).add(BigDecimal.ONE),2,RoundingMode.HALF_UP));
            if(pos.r.Z!=null)
            pos.vat=pos.vat.add(pos.Z.divide(new BigDecimal(pos.r.Z).divide(new BigDecimal(100)).add(BigDecimal.ONE),2,RoundingMode.HALF_UP));
            // The net sum is scaled by brutto / RServ.total(r), and VAT is the rest: bucket A
            // 123.00 at 23 gives 100.00, and with brutto and total both 123, vat is 23.00. A zero
            // total throws ArithmeticException.
            pos.vat=pos.brutto.multiply(pos.vat);
            pos.vat=pos.vat.divide(RServ.total(r), 2, RoundingMode.HALF_UP);
            pos.vat=pos.brutto.subtract(pos.vat);
            pos.netto=pos.brutto.subtract(pos.vat).setScale(2,RoundingMode.HALF_UP);
            // rabat is the item total minus the receipt brutto, e.g. 130.00 - 123.00 = 7.00.
            pos.rabat=pos.total.subtract(pos.brutto);
            
            return pos;
      }

 
    
}
