/*
 * Serializable holder of two ints, com and baud, kept as Konfiguracja.portCom.
 */
package zalmerio.Admin;

import java.io.Serializable;

public class ComSet implements Serializable{
 public int com;
 public int baud;    
}
