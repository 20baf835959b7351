/*
 * A text field for an eleven-digit PESEL number: its document accepts only digits, at most eleven
 * characters, and waliduj passes exactly when eleven characters are present. The other methods
 * only store xPath and wymagane or swap the background between the error and edit colours.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

public class CLPolePESEL extends PdTextField implements IWalidacja,
		IWartoscPola {

	private String xPath = null;

	private String wymagane = null;
	
	private String tekstBledu="Niepoprawny numer PESEL - należy wpisać 11 cyfr";


	public CLPolePESEL() {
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

				// Null, empty or over-long inserts are dropped whole. With 10 digits present,
				// pasting two more (10+2=12) inserts nothing, and setText with twelve digits
				// leaves the field empty because replacement removes the old text before
				// inserting.
				if (str==null || str.length() ==0 || str.length() + this.getLength() > 11)
					return;

				for (int i = 0; i < str.length(); i++)
					if (str.charAt(i) > '9' || str.charAt(i) < '0')
						return;

				super.insertString(offs, str, a);
			}
		};
	}	

	/**
	 * Checks the length only; because the filter admits digits alone, eleven characters means
	 * eleven digits.
	 */
	public boolean waliduj() {
		if (dajWartosc().length() == 11)
			return true;
		else
			return false;
	}

	public String dajWartosc() {
		return this.getText();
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
