package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikZasobow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;

/**
 * Kontrolka do wyswietlania rysunku na panelu
 */
public class CLRysunek extends JPanel implements IWalidacja{
  private JLabel rysunek = null;
  private String wymagane = null;

   public CLRysunek(){
     setLayout(null);
  }

  public void ustawRysunek(String zasob){
    // Only the first call loads an image; later calls with a different resource are ignored.
    if(rysunek == null){
      ImageIcon ikona = PomocnikZasobow.dajRysunek(zasob);
      rysunek = new JLabel(ikona);
      // With the null layout the panel size is taken from the icon, e.g. a 120x40 image gives a
      // 120x40 panel.
      setSize(ikona.getIconWidth(),ikona.getIconHeight());
      rysunek.setBounds(0,0,ikona.getIconWidth(),ikona.getIconHeight());
      add(rysunek);
    }
  }

  /**
   * metoda nadpisana z IWalidacja
   * wykonuje podstawową walidację kontrolki
   * @return <code>boolean</code> true gdy pole kontrolki poprawne, false gdy niepoprawne
   */
  public boolean waliduj(){
    return true;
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
   * Rysunek nie ma tekstu błędu walidacji
   * @return <code>String</code> zawsze null
   */
 public String ustawBlad(){
   // Returns null instead of a message, so callers must allow a null error text.
   return null;
 }


  /**
   * metoda nadpisana z IWalidacja
   */
  public void usunBlad(){
  }

}
