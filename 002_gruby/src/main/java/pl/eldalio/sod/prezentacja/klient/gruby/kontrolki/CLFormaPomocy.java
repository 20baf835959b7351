/*
 * A combo box for the form of public aid, filled from a dictionary loaded once per class with a
 * blank entry added at the top. PomocnikCombo turns the rows into the combo items and returns
 * their codes in row order. dajWartosc maps the selected row back to its code, and ustawWartosc
 * selects a row by code. Validation fails only when the first item reads "blad", and that item is
 * then removed. ustawBlad and usunBlad switch the background between the error and normal colours.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikCombo;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikSlownikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdComboBox;

public class CLFormaPomocy extends PdComboBox implements IWalidacja,IWartoscPola{
    
    /**
     * nazwaSlownika is a compile-time constant, so it can be used here even though it is declared
     * below.
     */
    private static String[] elementy = PomocnikSlownikow.zaladujSlownik(CLFormaPomocy.nazwaSlownika);
	
    /**
     * Codes that line up with the combo rows. It is static, so all instances read the array set by
     * the most recent constructor.
     */
    private static String[] mnemoniki = null;
    private String xPath = null;
    
    private static final String tekstBledu = "Niepoprawny format pola 'Forma pomocy publicznej'";
    private String wymagane = null;

    public static final String nazwaSlownika = "listaFormPomocy";
	
	public CLFormaPomocy() {
		//wstawienie pustej pozycji
		String[] lista = new String[elementy.length + 1];
		// Shifts every dictionary row down by one. For example, [A, B] becomes [_, A, B], which
		// leaves index 0 free.
		for(int i = elementy.length ; i > 0 ; i--) {
			lista[i] = elementy[i -1];
		}
		// The blank entry uses the same "code| text" shape as the dictionary rows, so
		// PomocnikCombo can parse it too.
		lista[0] = "00| ";
		mnemoniki = PomocnikCombo.wypelnij(this, lista);
	}
	  
    public boolean waliduj() {

    	String wartosc = (String)getItemAt(0); 
    	 
        if ("blad".equals(wartosc)) {
            removeItemAt(0);
            return false;
        } else {
        	return true;
        }
    }
    
    public String dajWartosc() {
    	// Works because the constructor filled the codes in the same order as the rows.
    	return mnemoniki[getSelectedIndex()];
    }
        
    public void ustawXPATH(String xPath) {
        this.xPath = xPath;
    }

	@Override
	 public void ustawWartosc(String wartosc) {
		// An empty value leaves the current selection as it is.
		if( "".equals(wartosc)) return;
		PomocnikCombo.ustawElement(this, wartosc, mnemoniki);
	}
	
	public String dajXpath() {
		return xPath;
	}

	@Override
	public String dajWymagane() {
		return wymagane ;
	}

	@Override
	public void ustawWymagane(String wymagane) {
		this.wymagane = wymagane;					
	}
	
	public String ustawBlad() {
		setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}
	
	public void usunBlad(){
		setBackground(DaneGlobalne.kolorKlienta);
	}
	
}
