/*
 * A label that takes part in validation but always passes; it only stores the required flag and
 * has no error display, so ustawBlad returns null and usunBlad does nothing.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.JLabel;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;

public class CLEtykieta extends JLabel implements IWalidacja
{
	private String wymagane = null;

	public boolean waliduj()
	{
		return true;
	}

	public String dajWymagane()
	{
		return wymagane;
	}

	public void ustawWymagane(String wymagane)
	{
		this.wymagane = wymagane;
	}

	public String ustawBlad()
	{
		return null;
	}

	public void usunBlad()
	{
	}
}
