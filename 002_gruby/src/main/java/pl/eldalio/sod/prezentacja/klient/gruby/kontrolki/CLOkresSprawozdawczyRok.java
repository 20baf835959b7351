/*
 * Swing panel that holds only a year control for a yearly reporting period, prefilled with the
 * previous year. Its value is always written as "12-" plus the year. When a value is read back,
 * only the part after the separator is used. Validation and error calls go straight to the year
 * control, and the xPath string is only stored and returned.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.util.GregorianCalendar;
import java.util.StringTokenizer;

import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Komponent obsługujący okres sprawozdawczy w formacie "12-rok"
 * 
 * Klasa zawiera pole rok.
 * 
 * Obie wartości oddzielone są separatorem SEPARATOR_POLA, który domyślnie jest myślnikiem.
 */
public class CLOkresSprawozdawczyRok extends JPanel implements IWalidacja, IWartoscPola {
  private String xPath = null;

  public static final String SEPARATOR_POLA = "-";
  /**
   * Protected, so subclasses can reach the year control directly.
   */
  protected CLRok rok = new CLRok();

  public CLRok dajRok() {
    return this.rok;
  }

  public CLOkresSprawozdawczyRok() {
    //położenie komponentów ustawiamy ręcznie
    this.setLayout(null);
    this.rok.setBounds(25, 0, 60, 20);

    GregorianCalendar kalendarz = new GregorianCalendar();

    //domyślnie wybieramy ubiegły rok
    int indeksRoku = kalendarz.get(kalendarz.YEAR) - 2000 - 1; // yyyy-2000-1
    if (indeksRoku < 0) {
      indeksRoku = 0;
    }
    this.rok.setSelectedIndex(indeksRoku);

    //dodajemy poszczególne pola
    this.add(this.rok);
    //ustawiamy kolorek
    this.setBackground(DaneGlobalne.kolorKlienta);
  }

////IWalidacja
  public String dajWymagane() {
    return this.rok.dajWymagane();
  }

  public String ustawBlad() {
    return this.rok.ustawBlad();
  }

  public void ustawWymagane(String wymagane) {
    this.rok.ustawWymagane(wymagane);
  }

  public void usunBlad() {
    this.rok.usunBlad();
  }

  public boolean waliduj() {
    return this.rok.waliduj();
  }

//IWartoscPola
  public String dajWartosc() {
    // The month part is fixed at 12 whatever was parsed in.
    return "12-" + this.rok.dajWartosc();
  }

  public String dajXpath() {
    return xPath;
  }

  public void ustawWartosc(String wartosc) {
    if (wartosc == null) {
      return;
    }
    StringTokenizer st = new StringTokenizer(wartosc, SEPARATOR_POLA);
    // Only a value with exactly two non-empty tokens is used, and the first token is discarded.
    // "12-2023" sets 2023, while "2023" alone or "1-2-2023" leaves the control unchanged.
    if (st.countTokens() == 2) {
      st.nextToken();
      this.rok.ustawWartosc(st.nextToken());
    }
  }

  public void ustawXPATH(String xPath) {
    this.xPath = xPath;
  }

  @Override
  public void setEnabled(boolean tf) {
    for (int i = 0; i < getComponentCount(); i++) {
      getComponent(i).setEnabled(tf);
    }
  }

}
