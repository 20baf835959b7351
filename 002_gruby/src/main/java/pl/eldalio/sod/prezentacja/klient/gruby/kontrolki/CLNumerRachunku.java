/*
 * A digits-only account number field of 26 characters, checked with a mod-97 test. Inserts are
 * refused whole if they contain a non-digit or would pass 26 characters. waliduj rearranges the
 * digits and reduces them modulo 97, then also requires the full minimum length.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.math.BigInteger;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

public class CLNumerRachunku extends PdTextField implements IWartoscPola,
		IWalidacja {

	private String xPath = null;
	/**
	 * Both limits are 26, so only a full-length number can pass.
	 */
	private int dlugoscPola = 26;
	private int dlugoscPolaMin = 26;
	private String wymagane = null;
	private String tekstBledu = "Niepoprawny numer rachunku";

	@Override
	protected Document createDefaultModel() {
		return new PlainDocument() {
			@Override
			public void insertString(int offs, String str, AttributeSet a)
					throws BadLocationException {
				if ((str.length() + getLength() > dlugoscPola)) {
					return;
				}
				for (int i = 0; i < str.length(); i++) {
					if (str.charAt(i) <= '9' && str.charAt(i) >= '0')
						continue;
					return;
				}
				super.insertString(offs, str, a);
			}
		};
	}

	public CLNumerRachunku() {
		super();
		setBackground(DaneGlobalne.kolorEdycji);
	}

	public String dajWartosc() {
		return getText();
	}

	public boolean waliduj() {
		if (getText() == null)
			return false;
		String nrRachunku = dajWartosc();
		// Appends "2521" and then moves the first two digits to the end: "12" followed by the
		// remaining digits becomes the remaining digits, then "2521", then "12".
		nrRachunku += "2521";
		nrRachunku += nrRachunku.substring(0, 2);
		// replaceFirst treats the two digits as a pattern; the match is at the start because those
		// same digits lead the string.
		nrRachunku = nrRachunku.replaceFirst(nrRachunku.substring(0, 2), "");
		BigInteger numer = new BigInteger(nrRachunku);
		BigInteger reszta = numer.mod(new BigInteger("97"));
		// The number passes the checksum only when the remainder is exactly 1.
		if (!"1".equals(reszta.toString())) {
			return false;
		}
		if (getText().length() >= dlugoscPolaMin)
			return true;
		else
			return false;
	}

	public void ustawXPATH(String xPath) {
		this.xPath = xPath;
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
