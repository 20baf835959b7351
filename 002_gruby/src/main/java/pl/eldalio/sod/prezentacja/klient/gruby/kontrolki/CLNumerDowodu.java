/*
 * A text field for an identity card number of up to 20 capital letters and digits. The document
 * model upper-cases each insert. It refuses the insert whole if any character falls outside A–Z
 * and 0–9 or if the total would pass 20 characters. waliduj only requires some text.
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

public class CLNumerDowodu extends PdTextField implements IWalidacja,
		IWartoscPola {

	private String xPath = null;

	private String wymagane = null;

	private String tekstBledu = "Niepoprawny format numeru dowodu osobistego";

	@Override
	protected Document createDefaultModel() {
		return new PlainDocument() {
			@Override
			public void insertString(int offs, String str, AttributeSet atrybuty)
					throws BadLocationException {

				// Empty inserts are dropped early, and the length limit counts the new text
				// together with what is already there.
				if ((str == null) || (str.length() == 0)
						|| (str.length() + getLength() > 20)) {
					return;
				} 
				// Upper-casing happens before the character check, so typed "ab1" is stored as
				// "AB1"; letters outside A–Z, such as Polish diacritics, still stop the insert.
				str = str.toUpperCase();
				for (int i = 0; i < str.length(); i++) {
					if ((str.charAt(i) <= '9') && (str.charAt(i) >= '0')) {
						continue;
					}
					if ((str.charAt(i) <= 'Z') && (str.charAt(i) >= 'A')) {
						continue;
					}
					return;
				}

				super.insertString(offs, str, atrybuty);
			}
		};
	}

	public CLNumerDowodu() {
		super();
		setBackground(DaneGlobalne.kolorEdycji);
	}

	public boolean waliduj() {
		String nrDowodu = dajWartosc();
		// Only emptiness is checked here; the character rules were already applied while typing.
		if (nrDowodu.equals("")) {
			return false;
		}
		return true;
	}

	public String dajWartosc() {
		return getText();
	}

	public void ustawXPATH(String XPath) {
		this.xPath = XPath;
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
		setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}

	public void usunBlad() {
		setBackground(DaneGlobalne.kolorEdycji);
	}
}
