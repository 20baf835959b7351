package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

/**
 * <p>
 * Opis: Kontrolka przedstawiajaca pole tekstowe, w ktorym powinien byc
 * wprowadzony numer REGON (same cyfry, najwyzej 14). </p>
 */

public class CLPoleREGON extends PdTextField implements IWalidacja,
		IWartoscPola {

	private String xPath = null;

	private String wymagane = null;

	private String tekstBledu = "Niepoprawny numer REGON";

	/**
	 * Tworzy nowy model pola tekstowego
	 */
	protected Document createDefaultModel() {
		// Every insert is filtered here, including setText, so a value that is not all digits or
		// would exceed 14 characters is dropped whole rather than truncated.
		return new PlainDocument() {
			// dopisywanie do pola
			public void insertString(int offs, String str, AttributeSet a)
					throws BadLocationException {
				// sprawdzenie poprawnosci
				if (str == null) {
					return;
				} else if (str.length() == 0) {
					return;
				} else if ((str.length() + this.getLength()) > 14) {
					// The 14 limit counts the existing text, so pasting "123" into a 12-digit
					// field is rejected entirely.
					return;
				}
				// wywalenie jeżeli w tekście jest jakiś śmieć
				for (int i = 0; i < str.length(); i++) {
					// Any character outside '0'..'9' rejects the whole inserted string, so "12-34"
					// pasted in adds nothing.
					if (str.charAt(i) > '9' || str.charAt(i) < '0') {
						return;
					}
				}
				// wszystko OK, wrzucamy na pole

				super.insertString(offs, str, a);
			}
		};
	}

	/**
	 * Konstruktor tworzy pole i ustawia jego kolor na domyslny
	 */
	public CLPoleREGON() {
		setBackground(DaneGlobalne.kolorEdycji);
	}

	/**
	 * Metoda sprawdza, czy numer REGON (9-cyfrowy uzupelniony zerami) ma
	 * 14 cyfr
	 * 
	 * @return <b>true</b> jesli numer ma 14 cyfr, <b>false</b> w przeciwnym
	 *         przypadku
	 */
	public boolean waliduj() {
		// Length is checked after padding, so a 9-digit entry passes as 14 and an empty field
		// fails.
		if (dajWartosc().length() == 14) {
			return true;
		} else {
			return false;
		}
	}

	public String dajWartosc() {
		String wartoscREGONu = getText();
		// Only a 9-digit value is padded: "123456789" becomes "12345678900000"; any other length
		// is returned as typed.
		if (wartoscREGONu.length() != 9) {
			return wartoscREGONu;
		} else {
			return wartoscREGONu + "00000";
		}
	}

	public void ustawXPATH(String xpath) {
		xPath = xpath;
	}

	public void ustawWartosc(String wartosc) {
		setText(wartosc);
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
		this.setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}

	public void usunBlad() {
		this.setBackground(DaneGlobalne.kolorEdycji);
	}

}
