package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.INazwaPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

/**
 * Kontrolka stanu zatrudnienia
 * liczba z opcjonalnym separatorem i od 1 do 3 cyfr po separatorze
 */
public class CLStanZatrudnienia extends PdTextField implements INazwaPola, IWalidacja, IWartoscPola {
  //czesc atrybutu value elementu xml
  private String xPath = null;
  //'T/N' - czy pole wymagane
  private String wymagane = null;
  //dopuszczalne znaki
  private String znaki = "0123456789.,";
  //wyrazenie regularne opisujace liczbe: cyfry, ewentualnie przecinek i od 1 do 3 cyfr po nim
  private String regexp = "((\\d+,\\d{1,3})|(\\d+))$";
  //tekst bledu generowanego przy walidacji kontrolki
  public String tekstBledu = "W poz. 36 wniosku Wn-D należy wpisać wartość większą lub równą 0,000";
  public String nazwaPola = null;

  /**
   *  Nadpisuje metode fabryczna tworzaca model dokumentu dla pola, daje mozliwosc ograniczenia
   *  dopuszczalnych znakow lub ich liczby
   */
  protected Document createDefaultModel() {
    // Every keystroke and paste is filtered here; rejected text is dropped silently with no
    // exception.
    return new PlainDocument() {
        public void insertString(int offs, String tekst,AttributeSet atrybuty)
                                                throws BadLocationException{
          //wstawiaj string gdy nie przekroczony limit dlugosci i string not null
          if( (tekst == null) || (tekst.length()+getLength() > 9) ) return;
          //minus dopuszczalny tylko na poczatku wstawianego tekstu i tylko na pierwszej pozycji pola
          if(tekst.indexOf('-') > 0 || (tekst.indexOf('-') == 0  && offs > 0)) return;
          //sprawdzaj na wystapienie ewentualnie juz wstawionego separatora
          if(tekst.indexOf(",") != -1 || tekst.indexOf(".") != -1){
            //nie dopuszczaj stringow z separatorem, gdy separator juz w tekscie
            if(getText(0,getLength()).indexOf(",") != -1 ||
               getText(0,getLength()).indexOf(".") != -1) return;
            //odrzucaj wpisywanie separatora za szosta pozycja
            if(offs > 5) return;
          }
          // A comma is searched first, then a dot, since either may be in the field as the
          // separator.
          int index = getText(0,getLength()).indexOf(",");
          if(index == -1) index = getText(0,getLength()).indexOf(".");
          //zapobiega wpisaniu wiecej niz 3 cyfry po separatorze
          if( index != -1 && offs > index && tekst.length()+getLength()-index > 4) return;
          //ogranicza liczbe cyfr przed separatorem
          if(tekst.length()+getLength() > 5){
            // A separator past the fifth position blocks inserting more digits in front of it.
            if(index != -1){
              if(index > 4 && offs <= index) return;
            }
            else{
              // With no separator, text past five characters is accepted only if it brings a
              // separator.
              if(tekst.indexOf(",") == -1 && tekst.indexOf(".") == -1) return;
            }
          }

          //uppercase tekstu, musi byc char array
          tekst = tekst.toUpperCase();
          // Dots are turned into commas in the array only after every character has passed the
          // allowed set.
          char[] strChr = tekst.toCharArray();
          //sprawdza wprowadzane znaki
          for(int i=0; i <tekst.length(); i++){
            //wykrywa znak z poza dopuszczalnego zestawu
            if(znaki.lastIndexOf(strChr[i]) == -1) return;
            //wymusza separacje przecinkiem
            if(strChr[i] == '.') strChr[i]=',';
          }
          //przy wstawianiu na poczatek pola dopuszcza tylko jeden minus na pierwszej pozycji
          if(offs == 0 && tekst.indexOf('-') >= 0){
            // The minus checks join the new text with the current field text to catch a second
            // minus.
            String tmp = tekst+CLStanZatrudnienia.this.getText();
            if(tmp.indexOf('-') != tmp.lastIndexOf('-') || tmp.indexOf('-') > 0) return;
          }
          //blokuje wpisywanie stringu na poczatek pola
          //gdy pole ma juz znak ujemny
          if(offs == 0 && CLStanZatrudnienia.this.getText().indexOf('-') >= 0) return;
          //oddac string
          tekst = String.copyValueOf(strChr);
          // The converted array is what gets stored, so a typed "." appears as ",".
          super.insertString(offs, tekst, atrybuty);
        }
    };
  }

  public CLStanZatrudnienia(){
    setBackground(DaneGlobalne.kolorEdycji);
    this.addFocusListener(new FocusListener(){
      public void focusLost(FocusEvent e){
        // Blank text, a lone minus or "-," are left as typed, so an unfinished entry is not
        // padded.
        String t = CLStanZatrudnienia.this.getText();
        if(! ("".equals(t) || "-".equals(t) || t.startsWith("-,")))
          CLStanZatrudnienia.this.ustawWartosc(filtrStanZatrudnienia(t));
      }
      public void focusGained(FocusEvent e){
      }
    });
  }

  public boolean waliduj(){
    String kwota = dajWartosc();
    //odrzuc liczby bez przecinka dluzsze niz 6 znakow
    if( (kwota.indexOf(",") == -1) && kwota.length() > 6)  return false;
    return PomocnikWalidacji.walidujKwote(kwota,regexp);
  }

    /**
   * Pobiera wartośc pola
   * @return wartosc pola wyrazona w postaci ciagu znakow
   */
  public String dajWartosc(){
    // The value is always normalised, e.g. "12" gives "12,000" and ",5" gives "0,500".
    return filtrStanZatrudnienia(getText());
  }

  /**
   * Ustawia wartosc parametr pola xPath zawierajacego sciezke dostepu do elementu
   * xml reprezentowanego przez dana kontrolke
   */
  public void ustawXPATH(String xPath){
    this.xPath = xPath;
  }

  public void ustawWartosc(String wartosc){
    this.setText(wartosc);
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

  public String dajNazwaPola(){
    return nazwaPola;
  }

  /**
   * Ustawia nazwe pola i dopisuje ja do tekstu bledu
   */
  public void ustawNazwaPola(String nazwaPola){
    this.nazwaPola = nazwaPola;
    // Each call appends again, so calling it twice repeats the field name in the message.
    tekstBledu += ". Błąd w polu "+nazwaPola;
  }

  public String ustawBlad(){
    this.setBackground(DaneGlobalne.kolorBledu);
    return tekstBledu;
  }

  public void usunBlad(){
    this.setBackground(DaneGlobalne.kolorEdycji);
  }

  /**
   * Funkcja filter formatuje stan zatrudnienia
   * @param valeur : String - stan zatrudnienia bedący ciagiem znakow
   * @return String - zgodny ze schematem xxx,yyy wyrazony w postaci prostego string
   */
  private String filtrStanZatrudnienia(String valeur){
    // An empty required field stays empty so validation can fail instead of getting ",000".
    if("T".equals(wymagane) && "".equals(valeur)) return "";
    // Only whole numbers of at most six characters are padded; longer ones are left for waliduj to
    // reject.
    if( (valeur.indexOf(",") == -1) && valeur.length() <= 6) valeur += ",000";
    if(valeur.endsWith(",")) valeur += "000";
    else if(valeur.indexOf(',') > (valeur.length()-3)) valeur += "00";
    else if(valeur.indexOf(',') > (valeur.length()-4)) valeur += "0";
    // A leading comma gets a zero in front, e.g. ",25" becomes "0,250".
    if(valeur.indexOf(",") == 0) valeur = "0"+valeur;
    return valeur.replace('.',',');
  }

}
