/*
 * Drop-down list filled from the dictionary loaded once per class under "kodyWojewodztw", with one
 * extra entry at the top. The constructor passes the display list to PomocnikCombo.wypelnij and
 * keeps the array it returns as mnemoniki; dajWartosc and ustawWartosc then map between list
 * positions and those values. mnemoniki is static, so all instances share the array from the most
 * recent construction.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikCombo;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikSlownikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdComboBox;

/**
 * rozwijana lista dla województwa
 */
public class CLWojewodztwo extends PdComboBox implements IWalidacja, IWartoscPola {
	
	private final static String tekstBledu = "Niepoprawny format pola 'Województwo'";
	public final static String nazwaSlownika = "kodyWojewodztw";
	private static String[] elementy = PomocnikSlownikow.zaladujSlownik("kodyWojewodztw");
	private static String[] mnemoniki = null;
        private String xPath = null;
	private String wymagane = null;
	
	/**
	 * wypełnia listę elementami słownika poprzedzonymi pustym elementem
	 */
	public CLWojewodztwo(){
		// Shifts every dictionary entry down one place to free index 0; for a 16-entry dictionary
		// lista has 17 slots, entry 0 goes to lista[1] and entry 15 to lista[16].
		String [] lista = new String [elementy.length + 1];
		for (int i = elementy.length; i > 0; i--) {
			lista[i] = elementy[i-1];
		}
		lista[0]="00| ";
		mnemoniki = PomocnikCombo.wypelnij(this, lista);
	}
	
    public boolean waliduj() {
    	// An item "blad" at position 0 is read as an error marker; it is removed on the spot, so a
    	// second call returns true unless the marker is added again.
    	String wartosc = (String)this.getItemAt(0);
    	if ("blad".equals(wartosc)) {
    		this.removeItemAt(0);
    		return false;
    	}
    	else {
    		return true;
    	}
    }
    
    public String dajWartosc()
    {
    	// The list position is used directly as the index into mnemoniki, so an item must be
    	// selected; getSelectedIndex returns -1 when none is.
    	return mnemoniki[getSelectedIndex()];
    }

        public void ustawXPATH(String xPath)
        {
          this.xPath = xPath;
        }

    public void ustawWartosc(String wartosc)
    {
    	// An empty value keeps whatever is currently selected instead of moving to the top entry.
    	if ("".equals(wartosc) ){
    		return;
    	}
    	PomocnikCombo.ustawElement(this, wartosc, mnemoniki);
    }

        public String dajXpath()
	{
          return this.xPath;
	}

	public String dajWymagane() {
		return this.wymagane;
	}

	public void ustawWymagane(String wymagane) {
		this.wymagane = wymagane;
	}

	public String ustawBlad() {
		this.setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}

	public void usunBlad() {
		this.setBackground(DaneGlobalne.kolorKlienta);
		
	}

}
