package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Kontrolka wyboru jednego z trzech sposobow rozliczania
 * (rzeczywiste lub ryczalt) dla pracownikow niepelnosprawnych
 */
public final class CLRyczalt extends JPanel implements IWalidacja, IWartoscPola, ChangeListener{

  /** zawiera tekst objasniajacy kontrolki */
  private final static String tresc =
                      "1. Rzeczywiste w odniesieniu do wszystkich pracowników niepełnosprawnych<br><br>" +
                      "2. Ryczałt w odniesieniu do pracownika lub grupy pracowników niepełnosprawnych<br><br>" +
                      "3. Ryczałt w odniesieniu do wszystkich pracowników niepełnosprawnych</ul>";

  /** zawiera tekst bledu w czasie walidacji */
  private final static String tekstBledu = "Niezaznaczone pole nr 15.";

  /** kontrolki skladowe tworzace obiekt */
  private final JLabel napis;
  /**
   * The three boxes act like a radio group: stateChanged clears the other two when one is ticked,
   * but unticking leaves all three empty.
   */
  private final JCheckBox rzeczywiste;
  private final JCheckBox grupa;
  private final JCheckBox wszyscy;

  /** 'T/N' - czy pole wymagane */
  private String wymagane = "T";
  /** czesc atrybutu value elementu xml */
  private String xPath = null;

  /** informuje czy trwa aktualizacja pol (blokuje ponowne wejscie do stateChanged) */
  private boolean aktualizacjaPol = false;

  /** konstruktor tworzy i dodaje do kontenera kontrolki */
  public CLRyczalt(){
    // Absolute positioning; the label and the boxes are placed by hand so each box lines up with
    // its numbered line of text.
    setLayout(null);
    setBackground(DaneGlobalne.kolorKlienta);
    //dodawanie etykiety
    napis = new JLabel();
    napis.setLocation(25,0);
    napis.setSize(400,75);
    napis.setFont(new Font("Arial",Font.PLAIN,10));
    napis.setText("<html>" + tresc + "</html>");
    napis.setForeground(DaneGlobalne.kolorFont);
    add(napis);

    //checkbox 1
    rzeczywiste = new JCheckBox();
    rzeczywiste.setLocation(0,5);
    rzeczywiste.setSize(17,17);
    rzeczywiste.addChangeListener(this);
    add(rzeczywiste);

    //checkbox 2
    grupa = new JCheckBox();
    grupa.setLocation(0,30);
    grupa.setSize(17,17);
    grupa.addChangeListener(this);
    add(grupa);

    //checkbox 3
    wszyscy = new JCheckBox();
    wszyscy.setLocation(0,55);
    wszyscy.setSize(17,17);
    wszyscy.addChangeListener(this);
    add(wszyscy);
  }

  /**
   * walidacja pola - co najmniej jedno zaznaczone
   * @return boolean : true - walidacja pozytywna, false - walidacja negatywna
   */
  public final boolean waliduj(){
    // Only this check makes an empty selection invalid; dajWartosc alone cannot tell "none" from
    // "wszyscy".
    if(rzeczywiste.isSelected() || grupa.isSelected() || wszyscy.isSelected()) return true;   //co najmniej 1 zaznaczone
    return false;
  }

  public final String dajWymagane(){
    return wymagane;
  }

  public final void ustawWymagane(String wymagane){
    this.wymagane = wymagane;
  }

  /**
   * zmienia tlo na kolor bledu
   * @return String - tekst bledu dla danego pola
   */
  public final String ustawBlad(){
    rzeczywiste.setBackground(DaneGlobalne.kolorBledu);
    grupa.setBackground(DaneGlobalne.kolorBledu);
    wszyscy.setBackground(DaneGlobalne.kolorBledu);
    return tekstBledu;
  }

  /**
   * zmienia tlo na kolor podstawowy
   */
  public final void usunBlad(){
    rzeczywiste.setBackground(DaneGlobalne.kolorKlienta);
    grupa.setBackground(DaneGlobalne.kolorKlienta);
    wszyscy.setBackground(DaneGlobalne.kolorKlienta);
  }

  /**
   * zwraca wartosc reprezentowana przez dane pole
   * @return String - 'Z' gdy rzeczywiste, 'U' gdy grupa,
   *                  'L' w pozostalych przypadkach
   */
  public final String dajWartosc(){
    // Order matters: with nothing ticked the method still returns "L", the same as the third box.
    if(rzeczywiste.isSelected()) return "Z";
    else if(grupa.isSelected()) return "U";
    return "L";
  }

  /**
   * ustawia pole aby reprezentowało zadana wartosc
   */
  public final void ustawWartosc(String wartosc){
    // Any value other than Z, U or L, including null, leaves every box unticked.
    rzeczywiste.setSelected("Z".equals(wartosc));
    grupa.setSelected("U".equals(wartosc));
    wszyscy.setSelected("L".equals(wartosc));
  }
  /**
   * zwraca wartosc pola xpath kontrolki
   * @return String wartosc pola xpath kontrolki
   */
  public final String dajXpath(){
    return xPath;
  }

  /**
   * ustawia wartosc xpath kontrolki
   * @param xPath wartosc xpath podna przy inicjalizacji kontrolki
   */
  public final void ustawXPATH(String xPath){
    this.xPath = xPath;
  }

  /**
   * wylacza/wlacza pola kontrolki
   * @param warunek can/cant subfields change the value
   */
  @Override
  public final void setEnabled(boolean warunek){
    for(int i=0; i<getComponentCount(); i++)
      getComponent(i).setEnabled(warunek);
    // Toggling the state also clears any error colouring.
    usunBlad();
  }

  /**
   * implementuje zależne aktualizowanie pól
   * powoduje synchronizacje pól checkboxów
   */
  public final void stateChanged(ChangeEvent e){
    // setSelected on the other boxes fires stateChanged again; the flag stops those nested calls
    // from clearing boxes in turn.
    if(!aktualizacjaPol){
      aktualizacjaPol = true;  //stan blokady

      if (e.getSource() == rzeczywiste){
        if(rzeczywiste.isSelected()){
					grupa.setSelected(false);
					wszyscy.setSelected(false);
				}
      }
      else if (e.getSource() == grupa){
        if(grupa.isSelected()){
					rzeczywiste.setSelected(false);
					wszyscy.setSelected(false);
				}
      }
      else if (e.getSource() == wszyscy){
        if(wszyscy.isSelected()){
					grupa.setSelected(false);
					rzeczywiste.setSelected(false);
				}
      }
      // Reset on every outer pass so later user clicks are handled.
      aktualizacjaPol = false;
    }
  }
}
