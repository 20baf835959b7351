/*
 * A combo box filled by PomocnikCombo from elementy; its value is the entry of the returned
 * mnemoniki array at the selected position. ustawWartosc selects through the same array. waliduj
 * always returns true, and errors recolor the background.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikCombo;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdComboBox;

public class CLKodDzialalnosci extends PdComboBox implements IWalidacja,IWartoscPola{
  private String xPath = null;
  private String wymagane = null;
  private String tekstBledu = "Niepoprawny format kodu działalności";

  /**
   * Each entry joins two parts with '|' and is passed unchanged to PomocnikCombo.wypelnij.
   */
  private static final String[] elementy = {"1|Wartość 1","2|Wartość 2","3|Wartość 3"};
  private String[] mnemoniki = null;

	public CLKodDzialalnosci() {
		super();
    mnemoniki = PomocnikCombo.wypelnij(this, elementy);
	}

  public boolean waliduj() {
    return true;
  }

  public String dajWartosc() {
    // Indexes by combo position, so an item must be selected and mnemoniki must stay in the same
    // order as the combo items.
    return mnemoniki[getSelectedIndex()];
  }

  public void ustawXPATH(String s) {
    xPath = s;
  }

  public void ustawWartosc(String s) {
    PomocnikCombo.ustawElement(this, s,mnemoniki);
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
    // Clearing an error sets the background to kolorKlienta.
    setBackground(DaneGlobalne.kolorKlienta);
  }

}
