/*
 * Serializable settings bundle: a ComSet, a DefaultListModel, a Stoliki and a String-to-Boolean
 * map are created at once, while the three String arrays start null.
 */
package zalmerio.Admin;

import zalmerio.Dane.Stoliki;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListModel;

  public class Konfiguracja implements Serializable{
    public ComSet portCom=new ComSet();
    public DefaultListModel uzytkownicy=new DefaultListModel();
    public Stoliki stoliki=new Stoliki();
    public String[] startTxt;
    public String[] endTxt;
    public Map<String,Boolean> platnosci=new HashMap();
    public String[] dodatkowe;
}
