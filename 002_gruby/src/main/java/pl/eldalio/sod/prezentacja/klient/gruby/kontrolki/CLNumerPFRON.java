/*
 * A text field for a nine-character PFRON number. Inserts are upper-cased and refused if the total
 * would pass nine characters, but any characters may be typed. The structure is checked only in
 * waliduj, which passes the text and the pattern in regexp to PomocnikWalidacji.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

public class CLNumerPFRON extends PdTextField implements IWalidacja,
																				IWartoscPola {

	private String xPath = null;
	private String wymagane = null;
	private String tekstBledu = "Niepoprawny format numeru PFRON";

	/**
	 * Two digits, one letter (A–Z or one of the listed Polish capitals), four digits, one letter
	 * and one digit: nine characters in all, matching the insert limit, e.g. "12A3456B7".
	 */
	private String regexp = "^\\d{2}([A-Z]|[ĄŻŹŚĆĘŁÓŃ]){1}\\d{4}([A-Z]|[ĄŻŹŚĆĘŁÓŃ]){1}\\d{1}$";


 	public CLNumerPFRON() {
		super();
		setBackground(DaneGlobalne.kolorEdycji);
	}


	@Override
	protected Document createDefaultModel() {
		return new PlainDocument() {
			@Override
			public void insertString(int offs, String str, AttributeSet atrybuty)
											throws BadLocationException {
				if ((str == null) || (str.length() == 0)
														|| (str.length() + getLength() > 9)) {
					return;
				}
				// Upper-casing lets lower-case letters typed by the user match the capital-only
				// letter classes in regexp.
				str = str.toUpperCase();
				super.insertString(offs, str, atrybuty);
			}
		};
	}


	public boolean waliduj() {
		String nr = dajWartosc();
		// Empty text fails at once, before the pattern check is reached.
		if (nr.equals("")) {
			return false;
		}
		return PomocnikWalidacji.walidujNrPFRON(nr,regexp);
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
