/*
 * A serializable holder of date and time parts as separate public strings.
 */
package zalmerio.Rachunki;

import java.io.Serializable;

public class Data implements Serializable{
     public String dd;
     public String mm;
     public String yy;
     public String hh;
     public String mn;
     public String ss;
}
