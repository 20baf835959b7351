/*
 * A text field for a ten-digit NIP number: its document accepts only digits, up to ten characters,
 * and waliduj passes when the value has exactly ten characters. The remaining methods store xPath
 * and wymagane and switch the background between the error and edit colours.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

public class CLPoleNIP extends PdTextField implements IWalidacja,
		IWartoscPola {

	private String xPath = null;

	private String wymagane = null;

	private String tekstBledu = "Niepoprawny numer NIP - należy wpisać 10 cyfr";

	public CLPoleNIP() {
		super();
		this.setBackground(DaneGlobalne.kolorEdycji);
	}

	@Override
	protected javax.swing.text.Document createDefaultModel() {
		return new javax.swing.text.PlainDocument() {
			@Override
			public void insertString(int offs, String str,
					javax.swing.text.AttributeSet a)
					throws javax.swing.text.BadLocationException {

				// Null, empty or over-long inserts are dropped whole. With 7 digits present,
				// pasting "1234" (7+4=11) adds nothing, and setText with more than ten characters
				// leaves the field empty because the old text is removed first.
				if (str == null|| str.length() == 0|| str.length() + this.getLength() > 10)
					return;

				for (int i = 0; i < str.length(); i++)
					if (str.charAt(i) > '9' || str.charAt(i) < '0')
						return;

				super.insertString(offs, str, a);
			}
		};
	}	

	public boolean waliduj() {
		if (dajWartosc().length() == 10)
			return true;
		else
			return false;
	}

	public String dajWartosc() {
		String wartosc=this.getText();
		// Hyphens are removed before the value is returned, and waliduj measures the length after
		// that removal.
		wartosc=wartosc.replaceAll("-", "");		
		return wartosc;
	}

	public void ustawXPATH(String xPath) {
		this.xPath = xPath;
	}

	public void ustawWartosc(String wartosc) {
		this.setText(wartosc);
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
