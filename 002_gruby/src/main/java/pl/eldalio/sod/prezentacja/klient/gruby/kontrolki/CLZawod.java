/*
 * Text field that accepts only a digit code of fixed length, six by default. The document model
 * refuses any insertion that is too long or holds a non-digit. waliduj passes only at exactly
 * dlugoscPola characters, and errors are shown by swapping the background colour.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IDlugoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

public class CLZawod extends PdTextField implements IWartoscPola, IWalidacja, IDlugoscPola{
			private String xPath = null;
			private String tekstBledu = "Błędna wartość pola 'zawód'";
			private int dlugoscPola = 6;
			private String wymagane = null; 
			
			protected Document createDefaultModel() {
				return new PlainDocument() {
					// A bad insertion is dropped whole, not truncated. With "1234" typed, pasting
					// "567" gives 7 > 6, so nothing is added. "12a" is refused because of 'a'. The
					// limit is read at each insert, so ustawDlugoscPola affects later input.
					public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
						// kontrola poprawności wprowadzanej linii
						if (str.length() + getLength() > dlugoscPola)
							return;

						for (int i = 0; i < str.length(); i++) {
							if (str.charAt(i) > '9' || str.charAt(i) < '0')
								return;
						}
						super.insertString(offs, str, a);
					}
				};
			}
						
			public CLZawod() {
				super();
				setBackground(DaneGlobalne.kolorEdycji);				
			}

			public String dajWartosc() {
				return getText();
			}

			/**
			 * With the default length, "12345" and an empty field fail, while "123456" passes.
			 */
			public boolean waliduj() {
				// pole musi mieć pełną długość
				if(dajWartosc().length() == dlugoscPola)
					return true;				
				else 
					return false;
			}

			public void ustawXPATH(String xPath) {
				this.xPath = xPath;
			}


			/**
			 * setText goes through the filtering insertString, so a value that is too long or has
			 * a non-digit leaves the field empty.
			 */
			public void ustawWartosc(String wartosc) {		
				setText(wartosc);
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
			
			public String ustawBlad() {
				setBackground(DaneGlobalne.kolorBledu);
				return tekstBledu;
			}

			public void usunBlad() {
				setBackground(DaneGlobalne.kolorEdycji);
			}
		}
