/*
 * Two-digit numeric text field for a form-of-ownership code. Its document model blocks non-digits
 * and any input that would pass dlugoscPola characters. waliduj then requires exactly two
 * characters and hands them, together with regexp, to PomocnikWalidacji. ustawBlad and usunBlad
 * switch the background between DaneGlobalne.kolorBledu and kolorEdycji, and ustawBlad also
 * returns the message to show.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikSlownikow;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

public class CLFormaWlasnosci extends PdTextField implements IWalidacja, IWartoscPola {

	private static final String tekstBledu = "Niepoprawny kod formy własności";
	public static final String nazwaSlownika = "listaFormWlasnosci";

	private static String[] elementy = PomocnikSlownikow
			.zaladujSlownik(nazwaSlownika);
	private static String[] mnemoniki = null;

	private String xPath = null;
	private String wymagane = null;
	/**
	 * Matches only "0" followed by one digit from 1 to 6, so "03" fits while "07" or "3" do not.
	 */
	private String regexp = "^0[1-6]$";
	private int dlugoscPola = 2;

	public CLFormaWlasnosci() {
		setBackground(DaneGlobalne.kolorEdycji);
		mnemoniki = PomocnikSlownikow.dajMnemoniki(elementy);
	}

	protected Document createDefaultModel() {
		return new PlainDocument() {
			public void insertString(int offs, String str, AttributeSet a)
					throws BadLocationException {

				if (str == null)
					return;
				// The whole insertion is dropped rather than cut down when it would exceed
				// dlugoscPola: with "01" already present, one more digit gives 1+2=3 and nothing
				// is added. A pasted "1a" is refused by the digit loop below even though its
				// length fits.
				if ((str.length() + getLength()) <= dlugoscPola) {

					for (int i = 0; i < str.length(); i++)
						if (str.charAt(i) > '9' || str.charAt(i) < '0')
							return;
					super.insertString(offs, str, a);
				}
			}
		};
	}

	public boolean waliduj() {
		String wartosc = getText();

		if (wartosc.length() != 2)
			return false;

		return PomocnikWalidacji.waliduj(wartosc, regexp);

	}

	public String dajWartosc() {
		return getText();
	}

	public void ustawXPATH(String xPath) {
		this.xPath = xPath;
	}

	/**
	 * A value that fails regexp clears the field instead of leaving the old text in place.
	 */
	public void ustawWartosc(String wartosc) {
		if (PomocnikWalidacji.waliduj(wartosc, regexp))
			setText(wartosc);
		else
			setText("");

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
