/*
 * A combo box for choosing a month from 01 to 12 that works as a form field with validation. The
 * constructor fills the list once from a fixed table and keeps the array returned by
 * PomocnikCombo; dajWartosc and ustawWartosc both use that array, indexed by list position.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.util.StringTokenizer;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikCombo;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdComboBox;

public class CLMiesiac extends PdComboBox implements IWartoscPola, IWalidacja {

	private String xPath = null;
	
	private String wymagane = null;

	private String tekstBledu = "Niepoprawny miesiąc (musi być pomiędzy 1 a 12)";

	private static final String[] elementy = {"01|01","02|02", "03|03","04|04", "05|05","06|06", "07|07","08|08", "09|09","10|10", "11|11","12|12"};
	
	private String[] mnemoniki = null;
	
	public CLMiesiac() {
		super();
		mnemoniki = PomocnikCombo.wypelnij(this, elementy);
	}

	public String dajWartosc() {
		// The selected position indexes mnemoniki directly, so the list order must match that
		// array.
		return mnemoniki[getSelectedIndex()];
	}

	public boolean waliduj() {
		// Every choice in the fixed list is a valid month, so no check is made.
		return true;
	}

	public void ustawXPATH(String XPath) {
		this.xPath = XPath;
	}
	public void ustawWartosc(String wartosc) {
		if(wartosc == null) {
			return;
		}		
		// A value made of exactly two dash-separated parts keeps only the first part, e.g. "05-x"
		// becomes "05"; any other value is passed on whole.
		StringTokenizer st = new StringTokenizer(wartosc, "-");
		if(st.countTokens() == 2) {
			wartosc =  st.nextToken();
			st.nextToken();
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
