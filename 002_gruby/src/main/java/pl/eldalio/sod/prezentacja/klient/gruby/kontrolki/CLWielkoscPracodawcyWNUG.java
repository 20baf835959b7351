package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikSlownikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

/**
 * Klasa implementujaca kontrolke.
 *
 */
public class CLWielkoscPracodawcyWNUG extends PdTextField implements IWalidacja, IWartoscPola {

	/**
	 * The message promises the range 0-4, but acceptance is decided by the dictionary mnemonics in
	 * waliduj and ustawWartosc, so the text and the dictionary have to be kept in step by hand.
	 */
	private static final String tekstBledu = "Błędnie wypełnione pole 13 Wielkość. Wprowadzona wartość powinna mieć \nwartość z zakresu 0-4";
	private static final String nazwaSlownika = "kodyWielkosciPrzedsiebiorcy";

	/**
	 * This is loaded once per class, when the class is first initialised, and every instance
	 * shares it.
	 */
	private static String[] elementy = PomocnikSlownikow.zaladujSlownik(nazwaSlownika);
	
	private static String[] mnemoniki = null;
	
	private String xPath = null;
	private String wymagane = null;


	public CLWielkoscPracodawcyWNUG() {
		super();
		this.setBackground(DaneGlobalne.kolorEdycji);
		// The static field is reassigned by every constructor call; all instances read the last
		// result, which stays the same as long as elementy does not change.
		mnemoniki = PomocnikSlownikow.dajMnemoniki(elementy);
	}
	protected Document createDefaultModel() {
		// dopuszcza tylko jedna cyfre
		return new PlainDocument() {

			// Any insert that would make the document longer than one character is rejected as a
			// whole, so pasting "12" into an empty field inserts nothing.
			public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
				if ((str==null) || ((str.length()+this.getLength())>1)) return;
				char[] source = str.toCharArray();
				for (int i=0; i<source.length; i++){
		               // A digit outside the dictionary, such as 7, still gets in here; only
		               // waliduj rejects it.
		               if (source[i] <= '9' && source[i] >= '0'){
                       }
		               else{
		            	   return;
		               }
				}
				super.insertString(offs, str, a);
			}
		};
	}
	
	/************************************
	 * Metody interfejsu IWalidacja
	 ************************************/
	public boolean waliduj() {
		// An empty field is checked against the mnemonics like any other value, so it is accepted
		// only if the dictionary contains an empty entry.
		return PomocnikSlownikow.wystepuje(dajWartosc(), mnemoniki);		
	}

	/************************************
	 * Metody interfejsu IWartoscPola
	 ************************************/
	public String dajWartosc() {
		return this.getText();
	}
/**
 * Ustawia sciezke Xpath wartosci do XML
 */
	public void ustawXPATH(String xPath) {
		this.xPath = xPath;
	}

/**
 * Ustawia wartosc wedlug xml
 */
	public void ustawWartosc(String wartosc) {
		// A non-empty value read from the XML that is not in the dictionary is ignored silently, and the
		// previous text stays in the field.
		if(wartosc == null || wartosc.length() == 0)
			this.setText("");
		else if(PomocnikSlownikow.wystepuje(wartosc, mnemoniki))
			this.setText(wartosc);
	}

/**
 * Metoda zwraca sciezke XPath
 */
	public String dajXpath() {

		return this.xPath;
	}
/**
 * Metoda zwraca informacje czy pole jest wymagane
 */
	public String dajWymagane() {

		return this.wymagane;
	}
/**
 * Ustawia informacje o tym czy jest to pole wymagane
 */
	public void ustawWymagane(String wymagane) {
		this.wymagane = wymagane;
	}
/**
 * Metoda oznaczajaca ze w danym polu wystapil blad
 */
	public String ustawBlad() {
		this.setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}
/**
 * Metoda usuwajaca informacje ze w danym polu wystapil blad
 */
	public void usunBlad() {
		this.setBackground(DaneGlobalne.kolorEdycji);
	}

}
