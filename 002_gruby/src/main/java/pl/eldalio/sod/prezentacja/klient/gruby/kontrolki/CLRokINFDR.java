/*
 * Builds a year drop-down much like the plain year control, but its list starts at 2004. A static
 * block fills 100 shared entries. The constructor passes them to PomocnikCombo.wypelnij and keeps
 * the returned array, which dajWartosc reads by selected index. An out-of-range selection falls
 * back to the first year.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikCombo;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdComboBox;

public class CLRokINFDR extends PdComboBox implements IWartoscPola, IWalidacja{

	private String xPath;
	private String wymagane;

	private String tekstBledu = "Niepoprawna wartość roku";

	protected static final String[] elementy = new String[100];

	static {
		// Writes index i - 2004, so index 0 is 2004 and index 99 is 2103, because the loop stops
		// before 2104.
		for (int i = 2004; i < 2004 + elementy.length; i++)
			elementy[i - 2004]= String.valueOf(i) + "|" +String.valueOf(i);
	}

	protected String[] mnemoniki = null;

	public  CLRokINFDR() {
		mnemoniki = PomocnikCombo.wypelnij(this, elementy);
	}

	public String dajWartosc() {
		int p = getSelectedIndex();
		// With nothing selected the index is -1, and the first entry, 2004, is returned.
		if(p < 0 || p >= mnemoniki.length) return mnemoniki[0];
		return mnemoniki[p];
	}

	public boolean waliduj() {
		return true;
	}


	public void ustawXPATH(String xPath)
	{
		this.xPath = xPath;
	}

	public void ustawWartosc(String wartosc)
	{
		PomocnikCombo.ustawElement(this, wartosc, mnemoniki);
	}

	public String dajXpath()
	{
		return xPath;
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
		setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}

	public void usunBlad()
	{
		setBackground(DaneGlobalne.kolorKlienta);
	}
}
