package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikRadio;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Klasa implementuje kontrolke CLSposobRozliczaniaPomocy
 **/
public class CLSposobRozliczaniaPomocy extends JPanel implements IWalidacja, IWartoscPola {
  private String xPath = null;
  private String wymagane = null;
  private String tekstBledu = "Niepoprawna wartość sposobu rozliczania pomocy";
  private final static String[] elementy = {"K|1. Koszty","R|2. Ryczałt"};
  private Hashtable mnemoniki = null;

  public CLSposobRozliczaniaPomocy(){
    setBackground(DaneGlobalne.kolorTlaGk);
    setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
    mnemoniki = PomocnikRadio.wypelnij(this,elementy,false);
  }

  public String dajWartosc(){
    // The mnemonic K or R is looked up by the selected button; this control fires no listener on
    // ustawWartosc.
    return (String)mnemoniki.get(PomocnikRadio.dajWybranyId(this));
  }

  /**
   * waliduj
   * @return <code>boolean</code> true gdy pole kontrolki poprawne, false gdy niepoprawne
   */
  public boolean waliduj(){
    //podstawowa walidacja
    boolean wynik = true; //jest to grupa przyciskow wyboru - nie mozna dokonac walidacji
    return wynik;
  }

  /**
   * ustawXPATH
   * @param xPath <code>String</code> wzór odwołania do dokumentu Xml dla kontrolki
   */
  public void ustawXPATH(String xPath){
    this.xPath = xPath;
  }

  public void ustawWartosc(String wartosc){
    PomocnikRadio.ustawElement(this,wartosc,mnemoniki);
  }

  public String dajXpath(){
    return xPath;
  }

  /**
   * dajWymagane
   * @return <code>String</code> zawartość pola 'wymagane'
   */
  public String dajWymagane(){
    return wymagane;
  }

  /**
   * ustawWymagane
   * @param wymagane <code>String</code> zawartość pola 'wymagane' instancji kontrolki.
   */
  public void ustawWymagane(String wymagane){
    this.wymagane = wymagane;
  }

  /**
   * ustawBlad
   * @return <code>String</code> zawiera tekst zawierajacy bład walidacji
   */
  public String ustawBlad(){
    for(int i=0; i<getComponentCount(); i++)
      getComponent(i).setForeground(Color.RED);
    return tekstBledu;
  }

  /**
   * usunBlad
   * - przywraca podstawowy kolor czcionki kontrolki
   */
  public void usunBlad(){
    for(int i=0; i<getComponentCount(); i++)
      getComponent(i).setForeground(DaneGlobalne.kolorFont);
  }

  @Override
  public void setEnabled(boolean warunek){
    for(int i=0; i<getComponentCount(); i++)
      getComponent(i).setEnabled(warunek);
  }

  /**
   * Listeners are attached to the radio buttons through the helper and receive the raw button
   * events.
   */
  public void addActionListener(ActionListener listener) {
    PomocnikRadio.addActionListener(this, listener);
  }
}
