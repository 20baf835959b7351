/*
 * A PKD code field with a six-character limit and a pattern that also accepts six digits. Input is
 * upper-cased and restricted to ASCII digits and A to Z as it is typed, and waliduj rejects an
 * empty value before matching the rest against regexp. The remaining methods store xPath and
 * wymagane and swap the background between the error and edit colours.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

public class CLPolePKD2  extends PdTextField implements IWalidacja,IWartoscPola {
	
	private String xPath=null;
	
	private String wymagane=null;
	
	
	/**
	 * Accepts "1234", "1234A" or "123456"; five digits such as "12345", or six characters that mix
	 * letters and digits, fail.
	 */
	public static final String regexp="^\\d{4}[A-Z]{1}$|^\\d{6}$|^\\d{4}$";
	
	private String tekstBledu="Niepoprawna wartość PKD";


	public CLPolePKD2() {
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

				// The six-character limit fits the longest accepted form, six digits; an insert
				// that would exceed it is dropped whole.
				if (str == null || str.length() + this.getLength() > 6)
					return;
				// Upper-casing first lets lower-case letters pass the A to Z check, so "1234b" is
				// stored as "1234B".
				str=str.toUpperCase();
				for (int i = 0; i < str.length(); i++) {
					if ((str.charAt(i) < '0' || str.charAt(i) > '9') && (str.charAt(i) < 'A' || str.charAt(i) > 'Z')) {
						return;
					}
				}
				super.insertString(offs, str, a);
			}
		};
	}

	/**
	 * An empty field fails even when wymagane is not "T"; otherwise the result comes from
	 * PomocnikWalidacji.waliduj with regexp.
	 */
	public boolean waliduj() {
		String pkd=this.dajWartosc();
		
		if(pkd.equals(""))
			return false;
		
		return PomocnikWalidacji.waliduj(pkd, regexp);
	}
	
	public String dajWartosc() {
		return this.getText();
	}
	
	public void ustawXPATH(String xPath) {
		this.xPath=xPath;	
	}
	
	public void ustawWartosc(String wartosc) {
		this.setText(wartosc);
	}
	
	public String dajXpath() {
		return xPath;
	}
	
	public String dajWymagane() {
		return this.wymagane;
	}
	
	public void ustawWymagane(String wymagane) {
		this.wymagane=wymagane;
	}	

	public String ustawBlad() {
		this.setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}

	public void usunBlad() {
		this.setBackground(DaneGlobalne.kolorEdycji);
	}
}
