/*
 * A button labelled with a product's name that keeps that product.
 */
package zalmerio.Dane;

import javax.swing.JButton;

public class PrzyciskProduktu extends JButton
{
	public Produkt produkt;
	
	public PrzyciskProduktu(Produkt p)
	{ 
		super(p.nazwa);
		produkt = p;
	}
}
