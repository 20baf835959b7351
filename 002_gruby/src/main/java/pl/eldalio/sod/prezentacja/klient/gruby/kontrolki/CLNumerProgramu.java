/*
 * A combo box listing the entries of the listaPrzeznaczeniaPomocy dictionary, preceded by a blank
 * "00" entry. The dictionary is loaded once, when the class is loaded. Each constructor builds a
 * list one entry longer, fills the combo through PomocnikCombo and keeps the returned array, which
 * maps list positions to values.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikCombo;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikSlownikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdComboBox;

public class CLNumerProgramu extends PdComboBox implements IWalidacja, IWartoscPola {


	private static final String tekstBledu = "Niepoprawny format pola 'Numer programu pomocowego'";
	
	public static final String nazwaSlownika = "listaPrzeznaczeniaPomocy";

	private static String[] elementy =  PomocnikSlownikow.zaladujSlownik(nazwaSlownika);
	
	/**
	 * This field is static, so every new instance overwrites the array that all instances read in
	 * dajWartosc and ustawWartosc.
	 */
	private static String[] mnemoniki = null;

	private String xPath = null;
	
	private String wymagane = null;
	
	public CLNumerProgramu() {
		super();
		String[] lista = new String[elementy.length + 1];
		// Shifts each dictionary entry up by one to free index 0; with three entries, lista[1..3]
		// receives elementy[0..2].
		for (int i = elementy.length; i > 0; i--) {
			lista[i] = elementy[i - 1];
		}
		lista[0] = "00| ";
		mnemoniki = PomocnikCombo.wypelnij(this,lista);
	}

	public boolean waliduj() {
		String wartosc = (String) getItemAt(0);
		// A first item equal to "blad" is removed and reported as invalid, so the next call passes
		// unless that item is added again.
		if("blad".equals(wartosc)) {
			removeItemAt(0);
			return false;
		}
		return true;
	}

	public String dajWartosc() {
		return mnemoniki[getSelectedIndex()];
	}

	public void ustawXPATH(String XPath) {
		this.xPath = XPath;
	}

	public void ustawWartosc(String wartosc) {
		// Only the empty string is ignored here; null is passed on to PomocnikCombo.
		if("".equals(wartosc)) {
			return;
		}
		PomocnikCombo.ustawElement(this,wartosc,mnemoniki);
	}

	public String dajXpath() {
		return xPath;
	}

	public String dajWymagane() {
		return wymagane;
	}

	public void ustawWymagane(String wymagane) {
		this.wymagane = wymagane;
	}

	public String ustawBlad() {
		setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}

	public void usunBlad() {
		setBackground(DaneGlobalne.kolorKlienta);
	}
}
