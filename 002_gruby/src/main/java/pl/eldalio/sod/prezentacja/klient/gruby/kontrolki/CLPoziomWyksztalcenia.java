package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikSlownikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

/**
 * <p>Opis: Kontrolka przedstawiajaca pole tekstowe, gdzie wartość w polu powinna byc jeden z elementów słownika, który ma dokładnie jedną cyfrę .</p>
 */

public class CLPoziomWyksztalcenia extends PdTextField
		implements IWalidacja, IWartoscPola {

	private static final String tekstBledu = "Niepoprawna wartość poziomu wykształcenia";

	private static final String nazwaSlownika = "typyWyksztalcenia";

	/**
	 * Shared by all instances and filled once when the class loads, so every field sees the same
	 * dictionary.
	 */
	private static String elementy[];

	/**
	 * sciezka xpath zmiennej
	 */
	private String xPath = null;

	/**
	 * "T" jesli pole jest wymagane
	 */
	private String wymagane = null;

	private String mnemoniki[] = null;

	static {
		elementy = PomocnikSlownikow.zaladujSlownik ( nazwaSlownika );
	}

	/**
	 * Konstruktor tworzy pole, ustawia jego kolor na domyslny oraz pobiera mnemoniki slownika.
	 */
	public CLPoziomWyksztalcenia() {
		setBackground( DaneGlobalne.kolorEdycji );
		// Mnemonics are derived per instance from the shared elements; waliduj and ustawWartosc
		// match against them.
		mnemoniki = PomocnikSlownikow.dajMnemoniki( elementy );
	}

	/**
	 * Tworzy nowy model pola tekstowego
	 */
	protected Document createDefaultModel() {
		return new PlainDocument() {
			// dopisywanie do pola
			public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
				// sprawdzenie poprawnosci
				if (str == null)
					return;
				else if ((str.length() + this.getLength()) > 1) {
					// The field holds at most one character in total, so a second digit is refused
					// until the first is removed.
					return;
				}
				// wywalenie jeżeli w tekście jest jakiś śmieć

				for (int i = 0; i < str.length(); i++) {
					if (str.charAt(i) > '9' || str.charAt(i) < '0') {
						return;
					}
				}
				super.insertString(offs, str, a);
			}
		};
	}


	/**
	 * Metoda sprawdza, czy wartosc pola wystepuje w slowniku.
	 * 
	 * @return <b>true</b> jesli wartosc wystepuje w slowniku, <b>false</b> w
	 *         przeciwnym przypadku
	 */
	public boolean waliduj() {
		// An empty field is checked like any other value, so it passes only if the dictionary
		// mnemonics contain it.
		return PomocnikSlownikow.wystepuje(dajWartosc(), mnemoniki);

	}

	public String dajWartosc() {
		return getText();
	}

	public void ustawXPATH( String xpath ) {
		xPath = xpath;
	}

	public void ustawWartosc( String wartosc ) {
		// Values outside the dictionary are silently ignored and the previous text stays; "" is
		// always allowed so the field can be cleared.
		if (PomocnikSlownikow.wystepuje(wartosc, mnemoniki) || "".equals(wartosc)) {
			setText(wartosc);
		}
	}

	public String dajXpath() {
		return xPath;
	}

	public String dajWymagane( ) {
		return wymagane;
	}

	public void ustawWymagane( String wymagane ) {
		this.wymagane = wymagane;
	}

	public String ustawBlad() {
		this.setBackground( DaneGlobalne.kolorBledu );
		return tekstBledu;
	}

	public void usunBlad() {
		this.setBackground( DaneGlobalne.kolorEdycji );
	}


}
