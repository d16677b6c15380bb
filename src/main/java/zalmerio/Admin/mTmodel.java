/*
 * Serves Rpos rows to a table. setZawartosc supplies the list, and getValueAt picks one field per
 * column across 14 columns, from the receipt number and opening date through the amounts to the
 * bill's rabat.
 */
package zalmerio.Admin;

import zalmerio.Rachunki.Data;

import java.math.BigInteger;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

class mTmodel extends AbstractTableModel
{
		@SuppressWarnings("rawtypes")
		ArrayList pozycje = new ArrayList();
		
		String DTS(Data d)
		{
			return new BigInteger(d.mm).add(BigInteger.ONE)+"."+d.dd+"."+d.yy+" "+d.hh+":"+d.mn+":"+d.ss;	
		}
		
		@SuppressWarnings("rawtypes")
		public void setZawartosc(ArrayList z)
		{
			// Keeps the caller's list itself, so later changes to it show through.
			pozycje = z;
		}
		
		@Override
		public int getRowCount() 
		{
			return pozycje.size();
		}

		@Override
		public int getColumnCount() 
		{
			return 14;
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex)
		{
			Rpos poz = (Rpos)pozycje.get(rowIndex);
			switch(columnIndex)
			{
				case 0: return poz.r.parnum;
				case 1: return DTS(poz.r.otwaro);
				case 2: return poz.r.id;
				case 3: return poz.A;
				case 4: return poz.B;
				case 5: return poz.C;
				case 6: return poz.D;
				case 7: return poz.E;
				case 8: return poz.F;
				case 9: return poz.Z;
				case 10: return poz.brutto;
				case 11: return poz.netto;
				case 12: return poz.vat;
				case 13: return poz.r.rabat;
				case 14: return poz.r.parnum;
				// Column indices not handled by the switch throw.
				default:	throw new IllegalArgumentException("Operacja poza zakresem tabeli");
			}
		}
		
}
