/*
 * Abstract settings field that holds a parameter name, a length and a label, all fixed at
 * construction; subclasses supply its value as text and the Swing component that edits it.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import javax.swing.JComponent;

/**
 * Klasa abstrakcyjna pola ustawień opisanego parametrem, długością
 * i etykietą.
 */
public abstract class CLPoleUstawien 
{
	
	private int dlugosc = 0;
	private String parametr = null;
	private String etykieta = null;
	
	public CLPoleUstawien(String parametr, int dlugosc, String etykieta) 
	{
		this.parametr = parametr;
		this.dlugosc = dlugosc;
		this.etykieta = etykieta;
	}

	public String dajEtykiete() 
	{
		return etykieta;
	}
	
	public String dajParametr() 
	{
		return this.parametr;
	}

	public int dajDlugosc() 
	{
		return this.dlugosc;
	}
	
	public abstract String dajWartosc();
	
	public abstract void ustawWartosc(String wartosc);
	
	public abstract JComponent dajKomponent();

}
