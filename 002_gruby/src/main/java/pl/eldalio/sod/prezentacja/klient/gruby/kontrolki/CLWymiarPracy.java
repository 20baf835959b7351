/*
 * Provides a text field for a working-time fraction in the form digit, comma, three digits, such
 * as "0,500". The document model blocks input that is too long or has bad characters. On focus
 * loss, and in dajWartosc, filtrWymiarPracy pads the text to three decimals. waliduj checks the
 * padded value against regexp.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

public class CLWymiarPracy extends PdTextField implements IWalidacja, IWartoscPola {
	
	private String xPath = null;
	private String wymagane = null;
	private String tekstBledu = "Niepoprawny wymiar czasu pracy (prawidłowy format: 0,000)";
	private String regexp = "^[0-9]{1},[0-9]{3}$";
	/**
	 * Matches the length of "0,000", the longest form regexp allows.
	 */
	private int dlugoscPola = 5;
	private String znaki = "0123456789.,";
	
	public CLWymiarPracy() {
		setBackground(DaneGlobalne.kolorEdycji);
		setText("0,000");
		addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
			}


			// Reformats unless the text is empty, "-" or starts with "-,".
			public void focusLost(FocusEvent e) {
				String t = getText();
				if (!"".equals(t) && !"-".equals(t) && !t.startsWith("-,")) {
					ustawWartosc(filtrWymiarPracy(t));
				}
			}
		});
	}
	
	@Override
	protected Document createDefaultModel() {
		return new PlainDocument() {
			// An insert is rejected whole if it would push the text past dlugoscPola, adds a
			// second separator, or contains any character other than a digit or a comma (code 44).
			public void insertString(int offset, String wstawiany, AttributeSet atrybuty) throws BadLocationException {
				if (wstawiany == null) {
					return;
				}
				if (((wstawiany.length() + getLength()) > dlugoscPola)) {
					return;
				}
				if ((((wstawiany.indexOf(",")) != -1) || ((wstawiany.indexOf(".")) != -1))
						&& ((((getText(0, getLength())).indexOf(",")) != -1) || (((getText(0, getLength())).indexOf(".")) != -1))) {
					return;
				}
				for (int x = 0; x < wstawiany.length(); x++) {
					if ((!((wstawiany.charAt(x)) == 44)) && ((wstawiany.charAt(x) > '9') || (wstawiany.charAt(x) < '0'))) {
						return;
					}
				}
				super.insertString(offset, wstawiany, atrybuty);
			}
		};
	}
	
	@Override
	public boolean waliduj() {
		return PomocnikWalidacji.waliduj(dajWartosc(), regexp);
	}
	
	/**
	 * Returns the padded form, so validation sees "1,000" rather than the typed "1".
	 */
	@Override
	public String dajWartosc() {
		return filtrWymiarPracy(getText());
	}
	
	@Override
	public void ustawXPATH(String xPath) {
		this.xPath = xPath;
	}
	
	@Override
	public void ustawWartosc(String wartosc) {
		setText(wartosc);
	}

	@Override
	public String dajXpath() {
		return xPath;
	}
	
	@Override
	public String dajWymagane() {
		return wymagane;
	}
	
	@Override
	public void ustawWymagane(String wymagane) {
		this.wymagane = wymagane;
	}
	
	@Override
	public String ustawBlad() {
		setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}
	
	@Override
	public void usunBlad() {
		setBackground(DaneGlobalne.kolorEdycji);
	}
	
	/**
	 * Examples: "1" becomes "1,000" and "1," becomes "1,000". "1,5" becomes "1,500" because the
	 * comma index 1 is greater than 3−3. "1,25" becomes "1,250". ",5" becomes ",500" and then
	 * "0,500". "12" has no comma and more than one character, so it stays "12" and fails regexp.
	 * The empty check reads the field text, not the argument.
	 */
	private String filtrWymiarPracy(String wartosc) {
		if ("".equals(getText())) { return "0,000"; }

		if ((wartosc.indexOf(",")) == -1) {
			if (wartosc.length() <= 1) {
				wartosc += ",000";
			}
		}
		else {
			if (wartosc.endsWith(",")) {
				wartosc += "000";
			}
			else {
				if ((wartosc.indexOf(',')) > (wartosc.length() - 3)) {
					wartosc += "00";
				}
				else {
					if ((wartosc.indexOf(',')) > (wartosc.length() - 4)) {
						wartosc += "0";
					}
				}
			}
			if ((wartosc.indexOf(",")) == 0) {
				wartosc = "0" + wartosc;
			}
		}
		// Any '.' becomes ','.
		return (wartosc.replace('.',','));
	}
}
