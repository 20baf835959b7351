package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikCombo;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdComboBox;

/**
 * <p>Tytul: Lista przeznaczeń pomocy </p>
 * Opis: Kontrolka przedstawiajaca liste możliwych przeznaczeń pomocy.</p>
 */

public class CLPrzeznaczeniePomocyInfopdr extends PdComboBox implements IWalidacja,
    IWartoscPola {

  /**
   * tekst bledu
   */
  private static final String tekstBledu = "Niepoprawny format pola 'Przeznaczenie pomocy'";

	/**
	 * tablica elementow do listy
	 */
	private static String elementy [] = {

		"Inwestycja w gospodarstwie rolnym lub w rybołówstwie|"+"Inwestycja w gospodarstwie rolnym lub w rybołówstwie",
		"Działalność bieżąca|"+"Działalność bieżąca"

	};

	/**
	 * tablica mnemonikowo opisowa
	 */
	private static java.lang.String [] mnemoniki = null;


	/**
	 * sciezka xpath zmiennej
	 */
	private String xPath = null;


	/**
	 * "T" jesli pole jest wymagane
	 */
	private String wymagane = null;

  /**
  * Konstruktor wypelnia liste elementami poprzedzonymi pustym wpisem.
  */
  public CLPrzeznaczeniePomocyInfopdr() {

		String elem[] = new String[elementy.length+1];

		// Shifts the elements up one place so index 0 can hold the blank " | " entry.
		for (int i = elementy.length; i > 0; i--) {
			elem[i] = elementy[i-1];
		}
		elem[0] = " | ";

 	  // The returned mnemonics are stored in a static field, so each new instance overwrites the
 	  // array for all instances.
 	  mnemoniki = PomocnikCombo.wypelnij(this, elem);
  }

  /**
   * Metoda waliduje pole wyboru.
   *
   * @return <b>false</b> jesli pierwszym elementem listy jest "blad" (element jest wtedy usuwany), <b>true</b> w przeciwnym przypadku
   */
  public boolean waliduj() {
	// A first item equal to "blad" marks an error; it is removed on the first check, so a second
	// call returns true.
	String wartosc = (String) getItemAt(0);
	if ("blad".equals(wartosc)) {
		removeItemAt(0);
		return false;
	} else
		return true;
  }

  public String dajWartosc() {
	// The index comes from the combo box, so this relies on mnemoniki lining up with its items,
	// blank entry at 0; with nothing selected the index is -1.
	return mnemoniki[getSelectedIndex()];
  }

  public void ustawXPATH(String xpath) {
    xPath = xpath;
  }

  public void ustawWartosc(String wartosc) {
	// An empty value leaves the current selection unchanged instead of resetting it.
	if ("".equals(wartosc))
		return;
	PomocnikCombo.ustawElement(this, wartosc, mnemoniki);
  }

  public String dajXpath() {
    return xPath;
  }

  public String dajWymagane() {
    return wymagane;
  }

  public void ustawWymagane(String wymagane) {
    this.wymagane = wymagane;
  }

  public String ustawBlad() {
    this.setBackground(DaneGlobalne.kolorBledu);
    return tekstBledu;

  }

  public void usunBlad() {
    // Clearing the error uses kolorKlienta, not the kolorEdycji used by the text fields.
    this.setBackground(DaneGlobalne.kolorKlienta);
  }

}
