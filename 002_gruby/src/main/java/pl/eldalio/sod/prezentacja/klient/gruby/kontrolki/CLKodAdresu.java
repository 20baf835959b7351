/*
 * A text field that accepts only the digits 0 to 9, up to dlugoscPola characters. It validates
 * only when exactly that many are entered. The custom document filters every insertion, both typed
 * and from setText. Error state swaps the background between kolorBledu and kolorEdycji.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

public class CLKodAdresu extends PdTextField implements IWartoscPola,IWalidacja {
  private String xPath = null;
	/**
	 * Both the input cap and the exact length that waliduj requires.
	 */
	private int dlugoscPola = 7;
	private String wymagane = null;
	private String tekstBledu = "Niepoprawny identyfikator adresu";
	
  // dokument przyjmujacy tylko cyfry, najwyzej dlugoscPola znakow
  @Override
  protected Document createDefaultModel() {
		return new PlainDocument() {
			@Override
			public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		    // An oversized insertion is dropped whole, not cut: with 5 digits present, inserting
		    // "678" gives 8 > 7 and nothing is added. The limit is read on each insert.
		    if ((str.length() + getLength()) > dlugoscPola) return;
		    for (int i=0;i<str.length();i++) {
		      // One non-digit rejects the whole string; for example "12a" inserts nothing.
		      if (str.charAt(i) > '9' || str.charAt(i) < '0') return;
		    }
				super.insertString(offs, str, a);
			}
		};
	}

	public CLKodAdresu() {
		super();
		setBackground(DaneGlobalne.kolorEdycji);
	}

  public String dajWartosc() {
    return getText();
  }

  public boolean waliduj() {
  	if (getText()==null) return false;
  	// Only digits can get in, so length 7 means seven digits; empty or shorter text fails.
  	if (getText().length() == dlugoscPola) return true;
    return false;
  }

  public void ustawXPATH(String s) {
    xPath = s;
  }

  public void ustawWartosc(String s) {
    setText(s);
  }

  public String dajXpath() {
    return xPath;
  }

  public String dajWymagane() {
    return wymagane;
  }

  public void ustawWymagane(String s) {
    wymagane = s;
  }

  public String ustawBlad() {
    setBackground(DaneGlobalne.kolorBledu);
    return tekstBledu;
  }

  public void usunBlad() {
    setBackground(DaneGlobalne.kolorEdycji);
  }

}
