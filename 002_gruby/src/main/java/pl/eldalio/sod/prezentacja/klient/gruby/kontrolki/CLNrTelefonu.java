/*
 * A free-text phone number field of at most 25 characters that can mirror its contents into
 * another field. Any insert that would push the text past 25 characters is refused whole, and no
 * character filter applies. After ustawSynchronizacjeZPolem is called, each insert, removal or
 * attribute change in the document copies the current text into the given field through its
 * ustawWartosc. usunSynchronizacjeZPolem detaches that listener.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ISynchronizacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

/**
 * Kontrolka do wprowadzania nr telefonu. 
 *
 */
public class CLNrTelefonu extends PdTextField implements IWalidacja,
		IWartoscPola, ISynchronizacja {

	private String xPath = null;
	private String wymagane = null;
	private String tekstBledu = "Niepoprawny format numeru telefonu";
	/**
	 * Holds the listener added by ustawSynchronizacjeZPolem so it can be removed later; null while
	 * no mirroring is active.
	 */
	private DocumentListener synchronizuj = null;
	
	public CLNrTelefonu() {
		super();
		setBackground(DaneGlobalne.kolorEdycji);
	}

	@Override
	protected Document createDefaultModel() {
		return new PlainDocument() {
			@Override
			public void insertString(int offs, String str, AttributeSet atrybuty)
											throws BadLocationException {

				if (str == null || str.length() + getLength() > 25) {
					return;
				}
				super.insertString(offs, str, atrybuty);
			}
		};
	}

	public boolean waliduj() {
		// Any non-empty text is accepted; the format itself is not checked.
		return !"".equals(dajWartosc());
	}

	public String dajWartosc() {
		return getText();
	}
	
	public void ustawWartosc(final String wartosc) {
		// A null value leaves the current text unchanged instead of clearing it.
		if(wartosc != null) {
			setText(wartosc);
		}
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

	public void ustawXPATH(String XPath) {
		this.xPath = XPath;
	}
	
	public void ustawSynchronizacjeZPolem(final IWartoscPola pole) {
		// Only the most recently created listener is kept in synchronizuj. A second call replaces
		// the reference, while the earlier listener stays on the document.
		synchronizuj = new DocumentListener(){

			public void insertUpdate(DocumentEvent zdarzenie) {
				pole.ustawWartosc(dajWartosc());
			}

			public void removeUpdate(DocumentEvent zdarzenie) {
				pole.ustawWartosc(dajWartosc());
			}

			public void changedUpdate(DocumentEvent zdarzenie) {
				pole.ustawWartosc(dajWartosc());
			}
		};
		getDocument().addDocumentListener(synchronizuj);
	}
	
	public void usunSynchronizacjeZPolem() {
		if (synchronizuj != null) {
			getDocument().removeDocumentListener(synchronizuj);
			synchronizuj = null;
		}
	}

	
}
