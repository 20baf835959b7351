/*
 * A text field for a two-digit prefix that is exchanged with a leading "0-". The document model
 * refuses any insert that is not all digits or would make the text longer than two characters.
 * dajWartosc adds "0-" and ustawWartosc strips the first two characters off again.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

public class CLNrKierunkowy extends PdTextField implements IWalidacja,
		IWartoscPola {

	private String xPath = null;

	private String wymagane = null;

	private String tekstBledu = "Niepoprawny format numeru telefonu";

	@Override
	protected Document createDefaultModel() {
		return new PlainDocument() {
			@Override
			public void insertString(int offs, String str, AttributeSet atrybuty)
					throws BadLocationException {

				// The limit counts the insert plus the current text, so pasting "123" into an
				// empty field is refused whole rather than trimmed.
				if (str == null || str.length() + getLength() > 2) {
					return;
				}
				for (int i = 0; i < str.length(); i++) {
					if (str.charAt(i) > '9' || str.charAt(i) < '0') {
						return;
					}
				}
				super.insertString(offs, str, atrybuty);
			}
		};
	}

	public CLNrKierunkowy() {
		super();
		setBackground(DaneGlobalne.kolorEdycji);
	}

	public boolean waliduj() {
		String numer = dajWartosc();
		// "0-" plus two digits gives length 4, so this passes only when exactly two digits were
		// typed; "0-5" fails.
		if (numer.length() != 4)
			return false;

		return true;
	}

	public String dajWartosc() {
		return "0-"+getText();
	}

	public void ustawXPATH(String XPath) {
		this.xPath = XPath;
	}

	public void ustawWartosc(String wartosc) {
		// Drops the first two characters, e.g. "0-12" shows as "12"; null or a value shorter than
		// two characters gives an empty field.
		setText(wartosc == null || wartosc.length() < 2 ? "" : wartosc.substring(2));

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
		setBackground(DaneGlobalne.kolorEdycji);
	}
}
