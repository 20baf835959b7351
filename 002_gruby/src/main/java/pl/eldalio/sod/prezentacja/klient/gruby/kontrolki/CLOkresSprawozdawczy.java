/*
 * Swing panel that joins a month control and a year control into one reporting-period field and
 * prefills it with the month before today. Validation and error calls go on to both child
 * controls. The value travels as text: month, separator, year. dajWartosc builds that text and
 * ustawWartosc splits it again. The xPath string is only stored and returned.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.util.GregorianCalendar;
import java.util.StringTokenizer;

import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Komponent obsługujący okres sprawozdawczy.
 * 
 * Klasa zawiera pola rok oraz miesiac.
 * 
 * Obie wartości oddzielone są separatorem SEPARATOR_POLA, który domyślnie jest myślnikiem.
 */
public class CLOkresSprawozdawczy extends JPanel implements IWalidacja, IWartoscPola {
  private String xPath = null;

  /**
   * dajWartosc and ustawWartosc both use this text, so changing it changes the stored format as
   * well as the parsing.
   */
  private static final String SEPARATOR_POLA = "-";
  private CLRok rok = new CLRok();
  private CLMiesiac miesiac = new CLMiesiac();

  public CLRok dajRok() {
    return this.rok;
  }

  public CLMiesiac dajMiesiac() {
    return this.miesiac;
  }

  public CLOkresSprawozdawczy() {
    //położenie komponentów ustawiamy ręcznie
    this.setLayout(null);
    // With the null layout these bounds alone place the controls: the month covers x 0 to 45 and
    // the year starts at x 50.
    this.miesiac.setBounds(0, 0, 45, 20);
    this.rok.setBounds(50, 0, 60, 20);

    GregorianCalendar kalendarz = new GregorianCalendar();

    //sprawdzenie, czy nie jesteśmy w styczniu 
    int numerMiesiaca = kalendarz.get(kalendarz.MONTH);
    //jak jest styczeń, to trzeba uzupełnić pola automatycznie o ubiegły rok

    if (numerMiesiaca == 0) {
      // Calendar.MONTH is zero-based, so 0 is January, and the previous month is then December of
      // the previous year: in January 2024 this picks index 11 and year index 23.
      this.miesiac.setSelectedIndex(11);
      int indeksRoku = kalendarz.get(kalendarz.YEAR) - 2000 - 1;
      // A negative index is clamped to the first entry.
      if (indeksRoku < 0) {
        indeksRoku = 0;
      }
      this.rok.setSelectedIndex(indeksRoku);
    }
    else {
      //wybieramy poprzedni miesiąc bieżącego roku

      this.miesiac.setSelectedIndex(kalendarz.get(kalendarz.MONTH) - 1);
      // In March 2024 MONTH is 2, so month index 1 is picked above and year index 24 here.
      int indeksRoku = kalendarz.get(kalendarz.YEAR) - 2000; // yyyy-2000
      if (indeksRoku < 0) {
        indeksRoku = 0;
      }
      this.rok.setSelectedIndex(indeksRoku);
    }

    //dodajemy poszczególne pola

    this.add(this.miesiac);
    this.add(this.rok);
    //ustawiamy kolorek
    this.setBackground(DaneGlobalne.kolorKlienta);
  }

////IWalidacja
  public String dajWymagane() {
    return this.miesiac.dajWymagane();
  }

  public String ustawBlad() {
    return new StringBuilder().append(this.miesiac.ustawBlad()).append("\n").append(
        this.rok.ustawBlad()).toString();
  }

  public void ustawWymagane(String wymagane) {
    this.rok.ustawWymagane(wymagane);
    this.miesiac.ustawWymagane(wymagane);
  }

  public void usunBlad() {
    this.rok.usunBlad();
    this.miesiac.usunBlad();
  }

  public boolean waliduj() {
    // The && short-circuits, so when the year fails the month's waliduj is never called.
    if (this.rok.waliduj() && this.miesiac.waliduj()) {
      return true;
    }
    return false;
  }

//IWartoscPola
  public String dajWartosc() {
    return new StringBuilder().append(this.miesiac.dajWartosc()).append(SEPARATOR_POLA).append(this.
        rok.dajWartosc()).toString();
  }

  public String dajXpath() {
    return xPath;
  }

  public void ustawWartosc(String wartosc) {
    if (wartosc == null) {
      return;
    }
    // StringTokenizer skips empty tokens, so "-2024" gives a single token that goes to the month.
    // A value with one token sets only the month, and tokens after the second are ignored.
    StringTokenizer st = new StringTokenizer(wartosc, SEPARATOR_POLA);
    if (st.hasMoreTokens()) {
      if (this.miesiac != null) {
        this.miesiac.ustawWartosc(st.nextToken());
      }
      if (st.hasMoreTokens()) {
        if (this.rok != null) {
          this.rok.ustawWartosc(st.nextToken());
        }
      }
    }
  }

  public void ustawXPATH(String xPath) {
    this.xPath = xPath;
  }

  @Override
  public void setEnabled(boolean tf) {
    // Only the children are switched, because super.setEnabled is not called.
    for (int i = 0; i < getComponentCount(); i++) {
      getComponent(i).setEnabled(tf);
    }
  }

}
