/*
 * A scrollable, line-wrapping text area with a settable length limit. The inner JTextArea uses a
 * document that refuses any insert that would make the text longer than dlugoscPola. Value,
 * validation and error colouring all act on that inner area. setEnabled passes the new state to
 * each component in the viewport.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.JTextArea;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IDlugoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PDScrollPane;

/**
 * Uniwersalna kontrolka wprowadzania tekstu. Obsługuje podstawowe interfejsy (WartośćPola, Walidację, Błąd).
 * Przechowuje maksymalną długość pola. Pozwala pisać w niej litery, liczby i inne znaki.
 *
 */
public class CLObszarTekstowy extends PDScrollPane implements IWalidacja,
		IWartoscPola, IDlugoscPola {

	private String xPath = null;
	private String wymagane = null;
	/**
	 * Starts at 0, so every non-empty insert is refused until ustawDlugoscPola sets a positive
	 * limit.
	 */
	private int dlugoscPola = 0;
	private String tekstBledu = "Niepoprawny format pola tekstowego";
	private JTextArea pTekst = new JTextArea() {
		@Override
		protected Document createDefaultModel() {
			return new PlainDocument() {
				@Override
				public void insertString(int offs, String str, AttributeSet atrybuty)
						throws BadLocationException {
					// The insert and current lengths are summed, so with a limit of 10 and 8
					// characters present, a 3-character paste is dropped whole.
					if (str.length() + getLength() > dlugoscPola) {
						return;
					}
					super.insertString(offs, str, atrybuty);
				}
			};
		}
	};

	public CLObszarTekstowy() {
		super();
		setBackground(DaneGlobalne.kolorEdycji);
		pTekst.setLineWrap(true);
		getViewport().add(pTekst);
	}

	public boolean waliduj() {
		return !pTekst.getText().equals("");
	}

	public String dajWartosc() {
		return pTekst.getText();
	}

	public void ustawXPATH(String XPath) {
		this.xPath = XPath;
	}

	public void ustawWartosc(String wartosc) {
		pTekst.setText(wartosc);
	}

	public String dajXpath() {
		return xPath;
	}

	public void ustawDlugoscPola(int dlugosc) {
		dlugoscPola = dlugosc;
	}

	public int dajDlugoscPola() {
		return dlugoscPola;
	}

	public String dajWymagane() {
		return wymagane;
	}

	public void ustawWymagane(String wymagane) {
		this.wymagane = wymagane;
	}

	public String ustawBlad() {
		// The error colour is set on the inner text area, not on the pane whose background the
		// constructor sets.
		pTekst.setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}

	public void usunBlad() {
		pTekst.setBackground(DaneGlobalne.kolorEdycji);
	}

	@Override
	public void setEnabled(boolean wybor) {
		// Each viewport child, including pTekst, gets the new state; the pane's own enabled flag
		// is left unchanged because super is not called.
		for (int i = 0; i < getViewport().getComponentCount(); i++) {
		 	getViewport().getComponent(i).setEnabled(wybor);
		}
	}
	
}
