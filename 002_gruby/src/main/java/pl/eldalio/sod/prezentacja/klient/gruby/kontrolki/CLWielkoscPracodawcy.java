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
 * Pole z jednocyfrowym kodem wielkosci pracodawcy, sprawdzanym
 * wedlug slownika kodow wielkosci przedsiebiorcy.
 */
public class CLWielkoscPracodawcy extends PdTextField implements IWalidacja, IWartoscPola{
    private static final String tekstBledu = "Niepoprawny kod wielkości pracodawcy";
    private static final String nazwaSlownika = "kodyWielkosciPrzedsiebiorcy";
    //
    // slownik kodow
    //
    private static String[] elementy = PomocnikSlownikow.zaladujSlownik(nazwaSlownika);
    private static String[] mnemoniki = null;
    //
    // Xpath
    //
    private String xPath = null;
    //
    // wymagane
    //
    private String wymagane = null;
    /**
     * Kontrolka do ustalenia wielkosci pracodawcy
     */
    public CLWielkoscPracodawcy(){
        super();
        setBackground(DaneGlobalne.kolorEdycji);
        // Rebuilds the shared static array on each construction; every instance sees the latest
        // result.
        mnemoniki=PomocnikSlownikow.dajMnemoniki(elementy);
    }
    /**
     * createDefaultModel
     *
     * @return Document
     */
    @Override
    protected Document createDefaultModel() {
     return new PlainDocument() {
	 		@Override
	 		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException{
	            if(str==null){
						return;
	            }
				// Counts the text already in the field, so a full field rejects any further insert
				// until it is cleared.
				if(str.length()+getLength()>1) {
						return;
	            }
	            for (int i=0; i<str.length(); i++) {
	                char z=str.charAt(i);
					// Any non-digit character rejects the whole inserted string, not just that
					// character.
					if(z<='9'&&z>='0')
					{}
					else 	return;
	            }
	            super.insertString(offs, str, a);
       	}
       };
    }
    /**
     * Pozwala sprawdzic czy wartosc obiektu jest poprawna ze wzgledu na slowniki
     *
     */
    public boolean waliduj() {
        // An empty field is checked against the mnemonics like any other value, so whether it
        // passes depends on the dictionary.
        boolean wynik = PomocnikSlownikow.wystepuje(this.dajWartosc(),mnemoniki);
        return wynik;
    }
    //**************************Implementacja interface IWartoscPola** ***********************
    /**
     * Pobiera wartosc wybrana na obiekcie
     * @return String
     */
    public String dajWartosc(){
        return getText();
    }
    /**
     * Ustawia xPath obiektu
     * @param xPath String
     *
     */
	public void ustawXPATH(String xPath) {
		this.xPath=xPath;
	}
	/**
	 * ustawWartosc
	 *
	 * @param wartosc String
	 */
	public void ustawWartosc(String wartosc) {
		// Null or "" clears the field instead of going through the dictionary check.
		if(wartosc==null||"".equals(wartosc)){
			setText("");
			return;
        }
		// A value not found among the mnemonics is ignored and the old text stays; a valid code
		// longer than one character is also cut off by the one-digit document filter.
		if(PomocnikSlownikow.wystepuje(wartosc, mnemoniki)){
		    setText(wartosc);
        }
	}
	/**
	 * dajXpath
	 *
	 * @return String
	 */
	public String dajXpath() {
		return xPath;
	}
	/**
	 * dajWymagane
	 *
	 * @return String
	 */
	public String dajWymagane() {
	     return wymagane;
	}
	/**
	 * ustawWymagane
	 *
	 * @param wymagane String
	 */
	public void ustawWymagane(String wymagane) {
	     this.wymagane=wymagane;
	}
	/**
	 * ustawBlad
	 *
	 * @return String
	 */
    public String ustawBlad() {
        // This is a text field, so the error is shown by the background colour, not the text
        // colour as in the radio controls.
        setBackground(DaneGlobalne.kolorBledu);
        return tekstBledu;
    }
    /**
     * usunBlad
     */
    public void usunBlad() {
        setBackground(DaneGlobalne.kolorEdycji);
    }

}
