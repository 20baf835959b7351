package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikCombo;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikSlownikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdComboBox;

/**
 * Klasa implementujaca kontrolke.
 *
 */
public class CLWielkoscPrzedsiebiorcy extends PdComboBox implements IWalidacja, IWartoscPola {

	private static final String tekstBledu = "Niepoprawna weartość pola 'wielkość przedsiębiorcy'";
	private static final String nazwaSlownika = "kodyWielkosciPrzedsiebiorcy";

	/**
	 * This uses the same dictionary as the text field variant, so both controls offer the same
	 * codes.
	 */
	private static String[] elementy = PomocnikSlownikow.zaladujSlownik(nazwaSlownika);
	
	private static String[] mnemoniki = null;
	
	private String xPath = null;
	private String wymagane = null;


	public CLWielkoscPrzedsiebiorcy() {
		super();
		// wypelnij fills the combo and returns the mnemonics in item order, so position i in
		// mnemoniki matches combo index i.
		mnemoniki = PomocnikCombo.wypelnij(this, elementy);
	}
	/************************************
	 * Metody interfejsu IWalidacja
	 ************************************/
	public boolean waliduj() {

		// The combo only offers dictionary entries, so there is nothing to check.
		return true;
	}

	/************************************
	 * Metody interfejsu IWartoscPola
	 ************************************/
	public String dajWartosc() {
		// When nothing is selected, getSelectedIndex returns -1 and this line throws
		// ArrayIndexOutOfBoundsException.
		return mnemoniki[this.getSelectedIndex()];
	}
/**
 * Ustawia sciezke Xpath wartosci do XML
 */
	public void ustawXPATH(String xPath) {
		this.xPath = xPath;
	}

/**
 * Ustawia wartosc wedlug xml
 */
	public void ustawWartosc(String wartosc) {
		// pusta wartosc (np. brak wielkosci w danych pracodawcy) nie wstawia pozycji "blad",
		// ktora przesuwa indeksy listy wzgledem mnemonikow
		if ("".equals(wartosc)) {
			return;
		}
		PomocnikCombo.ustawElement(this, wartosc, mnemoniki);
	}

/**
 * Metoda zwraca sciezke XPath
 */
	public String dajXpath() {

		return this.xPath;
	}
/**
 * Metoda zwraca informacje czy pole jest wymagane
 */
	public String dajWymagane() {

		return this.wymagane;
	}
/**
 * Ustawia informacje o tym czy jest to pole wymagane
 */
	public void ustawWymagane(String wymagane) {
		this.wymagane = wymagane;
	}
/**
 * Metoda oznaczajaca ze w danym polu wystapil blad
 */
	public String ustawBlad() {
		this.setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}
/**
 * Metoda usuwajaca informacje ze w danym polu wystapil blad
 */
	public void usunBlad() {
		// Clearing the error restores kolorKlienta rather than kolorEdycji, which the text field
		// variant uses.
		this.setBackground(DaneGlobalne.kolorKlienta);
	}

}
