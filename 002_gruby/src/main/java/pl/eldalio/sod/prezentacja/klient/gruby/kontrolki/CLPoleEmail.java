/*
 * A single-line e-mail field that filters keystrokes and pastes to a fixed character set and a
 * length limit, checks the whole value against a pattern in waliduj, and can mirror its text into
 * another field. The document built in createDefaultModel takes its limit from dlugoscPola, so
 * ustawDlugoscPola must be called with a positive value before any text can be entered. ustawBlad
 * and usunBlad switch the background between the error colour and the edit colour.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IDlugoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ISynchronizacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

public class CLPoleEmail extends PdTextField implements IWalidacja,
		IWartoscPola, IDlugoscPola, ISynchronizacja {

	private String xPath = null;
	
	private String wymagane = null;

	/**
	 * The default of 0 makes the insert filter reject every non-empty string.
	 */
	private int dlugoscPola = 0;
	
	private String  znaki="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@._-";
	
	private String tekstBledu="Niepoprawny format pola e-mail";
	
	/**
	 * Requires exactly one @ with at least one letter, digit, dot, hyphen or underscore on each
	 * side; for example a.b@c-d passes and a@b@c fails.
	 */
	private String regexp="^[a-zA-Z0-9\\.\\-\\_]+@[a-zA-Z0-9\\.\\-\\_]+$";

	public boolean waliduj() {
		String email = this.dajWartosc();	
		return PomocnikWalidacji.walidujEmail(email, this.regexp);
	}

	public String dajWartosc() {
		return this.getText();
	}

	public void ustawXPATH(String xPath) {
		this.xPath = xPath;
	}

	/**
	 * A null value becomes an empty string, so setText clears the field.
	 */
	public void ustawWartosc(String wartosc) {
		if(wartosc==null)
			wartosc="";
		this.setText(wartosc);
	}

	public String dajXpath() {
		return xPath;
	}
	
	public int dajDlugoscPola() {
		return dlugoscPola;
	}

	public void ustawDlugoscPola(int dlugosc) {
		this.dlugoscPola =dlugosc;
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

	public CLPoleEmail() {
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

				// An insert that would exceed the limit is dropped whole, not truncated: with
				// dlugoscPola 10 and 8 characters present, pasting "abc" (8+3=11) adds nothing.
				if (str.length() + this.getLength() > dlugoscPola)
					return;

				for (int i = 0; i < str.length(); i++){
					// A single character outside znaki rejects the entire inserted string.
					if(znaki.lastIndexOf(str.charAt(i))==-1){
						return;
					}
				}
				super.insertString(offs, str, a);
			}
		};
	}

	private DocumentListener synchronizuj = null;

	/**
	 * Each insert, removal or attribute change pushes this field's full text into pole. Replacing
	 * text through setText fires a removal and then an insertion, so pole first receives an empty
	 * value and then the new one.
	 */
	public void ustawSynchronizacjeZPolem(final IWartoscPola pole) {
		synchronizuj = new DocumentListener() {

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
	 * Detaches the listener stored by ustawSynchronizacjeZPolem and does nothing when none is
	 * stored.
	 */
	public void usunSynchronizacjeZPolem() {
		if (synchronizuj != null) {
			this.getDocument().removeDocumentListener(synchronizuj);
			synchronizuj = null;
		}
	}
}
