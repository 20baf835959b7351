/*
 * Combo box for picking a quarter from four fixed entries, filled through PomocnikCombo, which
 * returns the array of values matched to the combo positions.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikCombo;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdComboBox;

public class CLKwartal extends PdComboBox implements IWartoscPola,IWalidacja  {
	private String xPath=null;
	private String wymagane=null;
	private String tekstBledu="Niepoprawny kwartał (musi być pomiędzy 1 a 4)";
	private static final String[] elementy={"1|1","2|2","3|3","4|4"};
	private String mnemoniki[]=null;
	
	public CLKwartal() {
		mnemoniki=PomocnikCombo.wypelnij(this,elementy);
	}	


	public String dajWartosc() {
		// Reads the value at the selected position in the array returned by
		// PomocnikCombo.wypelnij, so an item must be selected.
		return mnemoniki[this.getSelectedIndex()];
	}

	public boolean waliduj() {
		// Always passes, so this check never leads to ustawBlad.
		return true;
	}

	public void ustawXPATH(String xPath) {
		this.xPath=xPath;
	}

	public void ustawWartosc(String wartosc) {
		if(wartosc==null)return;
		PomocnikCombo.ustawElement(this,wartosc,mnemoniki);
	}

	public String dajXpath() {
		return this.xPath;
	}

	public String dajWymagane() {
		return this.wymagane;
	}

	public void ustawWymagane(String wymagane) {
		this.wymagane=wymagane;
	}

	public String ustawBlad() {
		this.setBackground(DaneGlobalne.kolorBledu);
		return this.tekstBledu;
	}

	public void usunBlad() {
		// Resets to the client colour, not the edit colour used by the text controls.
		this.setBackground(DaneGlobalne.kolorKlienta);
	}

}
