/*
 * Combo box for the application state with two entries, "Do edycji" and "Wysłany".
 * PomocnikCombo.wypelnij fills the items and returns the mnemoniki array, which dajWartosc reads
 * by selected index and ustawWartosc passes back to PomocnikCombo.ustawElement. Validation always
 * succeeds.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;

import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikCombo;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdComboBox;

/**
 * Kontrolka (combo box) informująca o stanie wniosku.
 */
public class CLStanWniosku extends PdComboBox implements IWalidacja, IWartoscPola {
  private String xPath = null;
  private String wymagane = null;
  private String tekstBledu = "Niepoprawna wartość stanu wniosku";
  private final static String[] elementy = {"0|Do edycji","1|Wysłany"};
  private String[] mnemoniki = null;

  /**
   * Konstruktor
   */
  public CLStanWniosku(){
    mnemoniki = PomocnikCombo.wypelnij(this,elementy);
  }

  public boolean waliduj(){
    boolean wynik = true; //wartosc zawsze wybrana z listy - nie mozna dokonac walidacji
    return wynik;
  }

  public String dajWartosc(){
    // Relies on mnemoniki being in the same order as the combo items and on some item being
    // selected.
    return mnemoniki[getSelectedIndex()];
  }

  public void ustawXPATH(String xPath){
    this.xPath = xPath;
  }

  public void ustawWartosc(String wartosc){
    PomocnikCombo.ustawElement(this,wartosc,mnemoniki);
  }

  public String dajXpath(){
    return xPath;
  }

  public String dajWymagane(){
    return wymagane;
  }

  public void ustawWymagane(String wymagane){
    this.wymagane = wymagane;
  }

  public String ustawBlad(){
    // Error state colours the whole combo background red; usunBlad resets it to white, not to any
    // earlier colour.
    setBackground(Color.RED);
    return tekstBledu;
  }

  public void usunBlad(){
    setBackground(Color.WHITE);
  }

}
