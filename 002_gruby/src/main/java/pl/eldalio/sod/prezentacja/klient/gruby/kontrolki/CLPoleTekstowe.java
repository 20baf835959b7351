package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IDlugoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.INazwaPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ISynchronizacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

/**
 * <p>
 * <b> Kontrolka PoleTekstowe </b> Opis: Kontrolka przedstawiajaca pole
 * tekstowe o ograniczonej dlugosci. </p>
 */

public class CLPoleTekstowe extends PdTextField implements INazwaPola,
		IWalidacja, IWartoscPola, IDlugoscPola, ISynchronizacja {

	/**
	 * sciezka xpath zmiennej
	 */
	private String xPath = null;

	/**
	 * dlugosc ciagu, ktory moze przyjac kontrolka
	 */
	private int dlugoscPola = 0;

	/**
	 * "T" jesli pole jest wymagane
	 */
	private String wymagane = null;

	/**
	 * nazwa pola
	 */
	private String nazwaPola = null;

	/**
	 * tekst bledu
	 */
	private String tekstBledu = "Niepoprawna wartość w polu tekstowym.";

	/**
	 * Obiekt odpowiedzialny za synchronizacje (może być null)
	 */
	private DocumentListener synchronizuj = null;

	/**
	 * Tworzy nowy model pola tekstowego
	 */
	protected Document createDefaultModel() {
		// Paste and setText both pass through here; text longer than dlugoscPola is discarded
		// whole, not cut to fit.
		return new PlainDocument() {
			// dopisywanie do pola
			public void insertString(int offs, String str, AttributeSet a)
					throws BadLocationException {
				// sprawdzenie poprawność
				if (str == null)
					return;

				else if ((str.length() + this.getLength()) > dlugoscPola) {
					// dlugoscPola starts at 0, so until ustawDlugoscPola is called every non-empty
					// insert is refused.
					return;
				}
				// wszystko OK, wrzucamy na pole
				super.insertString(offs, str, a);
			}
		};
	}

	/**
	 * Konstruktor tworzy pole i ustawia jego kolor na domyslny
	 */
	public CLPoleTekstowe() {
		setBackground(DaneGlobalne.kolorEdycji);
	}

	/**
	 * Metoda zwraca tekst wpisany w pole.
	 * 
	 * @return wartosc pola
	 */
	public String dajWartosc() {
		return this.getText();
	}



	/**
	 * Metoda sprawdza, czy wymagane pole nie jest puste.
	 * 
	 * @return <b>false</b> jesli pole jest wymagane i puste, <b>true</b> w
	 *         przeciwnym przypadku
	 */
	public boolean waliduj() {
		// Only the exact value "T" makes the field required; null or any other value lets an empty
		// field pass.
		if ("T".equals(this.dajWymagane())) {
			return !(this.getText().equals(""));
		} else
			return true;
	}

	public void ustawXPATH(String xpath) {
		xPath = xpath;
	}

	public void ustawWartosc(String wartosc) {
		this.setText(wartosc);
	}

	public String dajXpath() {
		return xPath;
	}

	public int dajDlugoscPola() {
		return dlugoscPola;
	}

	public void ustawDlugoscPola(int dlugoscPola) {
		this.dlugoscPola = dlugoscPola;
	}

	public String dajWymagane() {
		return wymagane;
	}

	public void ustawWymagane(String wymagane) {
		this.wymagane = wymagane;
	}

	public String dajNazwaPola() {
		return nazwaPola;
	}

	public void ustawNazwaPola(String nazwaPola) {
		this.nazwaPola = nazwaPola;
		
		// The field name is appended, not replaced, so calling this twice repeats the suffix in
		// the error text.
		tekstBledu += " Błąd w polu " + nazwaPola;
	}

	public String ustawBlad() {
		this.setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}

	public void usunBlad() {
		if (this.isEnabled()) {
			this.setBackground(DaneGlobalne.kolorEdycji);
		} else {
			// A disabled field gets a fixed grey-beige instead of the edit colour, so clearing an
			// error keeps it looking disabled.
			this.setBackground(new Color(246,244,232));
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Re-running usunBlad after the state change keeps the background matched to
		// enabled/disabled and drops any error colour.
		usunBlad();
	}
	
	public void ustawSynchronizacjeZPolem(final IWartoscPola pole) {
		// The listener copies this field's whole text into pole on every change, so pole mirrors
		// it while attached.
		synchronizuj = new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				if (pole!=null)
					pole.ustawWartosc(dajWartosc());
			}
			public void removeUpdate(DocumentEvent e) {
				if (pole!=null)
					pole.ustawWartosc(dajWartosc());
			}
			public void changedUpdate(DocumentEvent e) {
				if (pole!=null)
					pole.ustawWartosc(dajWartosc());
			}
		};
		// Only the latest listener is kept in synchronizuj; calling this twice leaves the earlier
		// one attached and unremovable.
		getDocument().addDocumentListener(synchronizuj);
	}

	/**
	 * Does nothing when no listener is stored, so repeated calls are harmless.
	 */
	public void usunSynchronizacjeZPolem() {
		if (synchronizuj!=null) {
			getDocument().removeDocumentListener(synchronizuj);
			synchronizuj = null;
		}
	}

}
