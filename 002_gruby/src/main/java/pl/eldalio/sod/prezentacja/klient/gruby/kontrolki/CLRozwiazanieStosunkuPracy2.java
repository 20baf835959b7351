package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikCheckBox;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Kontrolka z polami wyboru (checkbox)
 * dla wartości "1|Tak" - "2|Nie"
 */
public class CLRozwiazanieStosunkuPracy2 extends JPanel implements IWalidacja, IWartoscPola {
  private String xPath = null;
  private String wymagane = null;
  private String tekstBledu = "Niepoprawna wartosc pola 'rozwiązanie stosunku pracy'";
  private final static String[] elementy = {"1|Tak","2|Nie"};
  private Hashtable mnemoniki = null;

  public CLRozwiazanieStosunkuPracy2(){
    setBackground(DaneGlobalne.kolorKlienta);
    setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
    // The map returned by the helper is keyed by checkbox and yields the mnemonic before the "|"
    // in each entry, so it must be filled before dajWartosc or ustawWartosc run.
    mnemoniki = PomocnikCheckBox.wypelnij(this,elementy);
  }

  /**
   * Zwraca zaznaczony element
   */
  public String dajWartosc(){
    JCheckBox cb = PomocnikCheckBox.dajWybranyId(this);
    // With nothing ticked the value is an empty string rather than null.
    if(cb == null) return "";
    return (String) mnemoniki.get(cb);
  }

  /**
   * metoda nadpisana z IWalidacja
   * wykonuje podstawową walidację kontrolki
   * @return <code>boolean</code> true gdy pole kontrolki poprawne, false gdy niepoprawne
   */
  public boolean waliduj(){
    // Always valid, so ustawBlad is never triggered by this control's own check.
    return true; //jest to obiekt typu checkBox - nie mozna dokonac walidacji
  }

  /**
   * metoda nadpisana z IWalidacja
   * Ustawia zawartość XPath kontrolki.
   * @param xPath <code>String</code> wzór odwołania do dokumentu Xml dla kontrolki
   */
  public void ustawXPATH(String xPath){
    this.xPath = xPath;
  }


  /**
   * metoda nadpisana z IWartoscPola
   * Przypisuje kontrolce jej wartość
   */
  public void ustawWartosc(String wartosc){
    PomocnikCheckBox.ustawElement(this,wartosc,mnemoniki);
  }


  /**
   * metoda nadpisana z IWalidacja
   * Zwraca zawartość pola 'XPATH' kontrolki
   * @return <code>String</code> zawartość pola 'XPATH' kontrolki
   */
  public String dajXpath(){
    return xPath;
  }


  /**
   * metoda nadpisana z IWalidacja
   * Zwraca warość pola 'wymagane' kontrolki
   * @return <code>String</code> zawartość pola 'wymagane'
   */
  public String dajWymagane(){
    return wymagane;
  }


  /**
   * metoda nadpisana z IWalidacja
   * Ustawia zawartość pola 'wymagane'
   * @param wymagane <code>String</code> zawartość pola 'wymagane' instancji kontrolki.
   */
  public void ustawWymagane(String wymagane){
    this.wymagane = wymagane;
  }


  /**
   * metoda nadpisana z IWalidacja
   * Oznacza kontrolkę kolorem błędu
   * @return <code>String</code> zawiera tekst zawierajacy bład walidacji
   */
  public String ustawBlad(){
    // Only the foreground of the child checkboxes changes; the panel background stays the client
    // colour.
    for(int i=0; i<getComponentCount(); i++)
      getComponent(i).setForeground(Color.RED);
    return tekstBledu;
  }


  /**
   * metoda nadpisana z IWalidacja
   * - przywraca podstawowy kolor czcionki kontrolki
   */
  public void usunBlad(){
    for(int i=0; i<getComponentCount(); i++)
      getComponent(i).setForeground(DaneGlobalne.kolorFont);
  }


  /**
   * metoda nadpisywana wyłącza lub włącza kontrolkę
   */
  @Override
  public void setEnabled(boolean warunek){
    // The panel itself is never disabled, only its children, so isEnabled on the panel keeps its
    // old state.
    for(int i=0; i<getComponentCount(); i++)
      getComponent(i).setEnabled(warunek);
  }


}
