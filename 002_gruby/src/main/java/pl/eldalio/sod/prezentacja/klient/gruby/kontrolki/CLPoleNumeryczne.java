/*
 * A text field for unsigned whole numbers: its document admits only the digits 0 to 9 and at most
 * dlugoscPola characters, which is 25 unless ustawDlugoscPola changes it. waliduj only checks that
 * the field is not empty, and only when wymagane is "T"; the digit rule is enforced while typing.
 * ustawSynchronizacjeZPolem copies every change of this field's text into another IWartoscPola,
 * and usunSynchronizacjeZPolem stops that copying.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IDlugoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ISynchronizacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

public class CLPoleNumeryczne extends PdTextField implements IWartoscPola, IWalidacja, IDlugoscPola,ISynchronizacja{

	private String xPath = null;
	
	private int dlugoscPola = 25;
	
	private String wymagane = null;
	
	private String tekstBledu="Niepoprawna wartość pola numerycznego";


	public CLPoleNumeryczne() {
		super();
		this.setBackground(DaneGlobalne.kolorEdycji);
	}
	
	public String dajWartosc() {
		return this.getText();
	}
	
	/**
	 * Any wymagane value other than "T", including null, makes every content valid, even an empty
	 * field.
	 */
	public boolean waliduj() {
		if("T".equals(this.dajWymagane()))
			return !this.getText().equals("");

		else{
			return true;
		}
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
	
	public int dajDlugoscPola() {
		return this.dlugoscPola;
	}
	
	/**
	 * The new limit applies only to later inserts; text already present is not shortened.
	 */
	public void ustawDlugoscPola(int dlugosc) {
		this.dlugoscPola=dlugosc;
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
	
	@Override
	protected javax.swing.text.Document createDefaultModel() {
		return new javax.swing.text.PlainDocument() {
			@Override
			public void insertString(int offs, String str,
					javax.swing.text.AttributeSet a)
					throws javax.swing.text.BadLocationException {

				// Rejects the whole insert when the total would pass the limit; with the default
				// 25 and 24 digits present, pasting "12" adds nothing.
				if (str.length() + this.getLength() > dlugoscPola)
					return;

				// A sign, decimal separator, space or any other non-digit rejects the entire
				// string, so pasted values such as "1 000" or "-5" are dropped.
				for ( int i =0; i <str.length(); i++)
					if(str.charAt(i)>'9' || str.charAt(i)<'0')
						return;
					
				super.insertString(offs, str, a);				
			}
		};
	}

	private DocumentListener synchronizuj=null;
	
	
	/**
	 * Every document event writes this field's current text into pole, so pole also sees
	 * intermediate states, such as an empty string while setText replaces the text.
	 */
	public void ustawSynchronizacjeZPolem(final IWartoscPola pole){
		synchronizuj=new DocumentListener() {
			
			public void insertUpdate(DocumentEvent e) {
				pole.ustawWartosc(dajWartosc());				
			}
			
			public void removeUpdate(DocumentEvent e) {
				pole.ustawWartosc(dajWartosc());				
			}
			
			public void changedUpdate(DocumentEvent e) {
				pole.ustawWartosc(dajWartosc());				
			}
		};
		this.getDocument().addDocumentListener(synchronizuj);
	}
	
	/**
	 * Does nothing when no listener is stored.
	 */
	public void usunSynchronizacjeZPolem(){
		if(synchronizuj!=null){
			this.getDocument().removeDocumentListener(synchronizuj);
			synchronizuj=null;
		}
	}
	
}
