/*
 * Variant of the employment-basis field whose second option adds the sheltered-workplace wording.
 * It keeps the parent's panel behaviour but swaps in its own labels and lookup table.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.FlowLayout;
import java.util.Hashtable;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikRadio;

public class CLPodstawaZatrudnienia2 extends CLPodstawaZatrudnienia {
	
	private String xPath = null;
	private String wymagane = null;

	private String tekstBledu = "Niepoprawny format podstawy zatrudnienia";
	
	private static final String[] elementy = new String[]{
			"1|<html>1. Umowa o pracę, spółdzielcza<br>&nbsp;&nbsp;&nbsp;umowa o pracę, powołanie, wybór,<br>&nbsp;&nbsp;&nbsp;mianowanie</html>",
			"2|<html>2. Umowa o pracę nakładczą<br>&nbsp;&nbsp;&nbsp;&nbsp; w zakładzie pracy chronionej&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</html>"
			};
	
	private Hashtable mnemoniki = null;
	
	public CLPodstawaZatrudnienia2(){
		
		setBackground(DaneGlobalne.kolorEdycji);
		
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		
		
		// Runs after the parent constructor has already filled the panel with the parent's list,
		// and stores the result in this class's own mnemoniki.
		mnemoniki = PomocnikRadio.wypelnij(this, elementy, false);
	}
	
	
	/**
	 * Overridden because the parent's private lookup does not know this list.
	 */
	public String dajWartosc() {
		return (String) mnemoniki.get(PomocnikRadio.dajWybranyId(this));
	}

	public void ustawWartosc(String wartosc) {
		PomocnikRadio.ustawElement(this, wartosc, mnemoniki);
	}

}
