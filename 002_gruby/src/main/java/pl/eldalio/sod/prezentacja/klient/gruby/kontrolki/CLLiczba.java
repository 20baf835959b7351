package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.INazwaPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IParametryPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

/**
 * Klasa kontrolki która umożliwia wstawianie do niej znaków numerycznych wraz z
 * możliwością wstawiania wartości ujemnej
 */
@SuppressWarnings("serial")
public class CLLiczba extends PdTextField implements INazwaPola, IWalidacja, IWartoscPola, IParametryPola {

    private String xPath = null;

    private String wymagane = null;

    private String autouzupelnianie = null;

    private String wartoscMaksymalna = null;

    private String czyMoznaUjemna = null;

    private String liczbaMiejscPrzedPrzecinkiem = null;

    private String liczbaMiejscPoPrzecinku = null;

    private String znaki = "0123456789.,-";

    public String tekstBledu = "Niepoprawny format kwoty";

    public String nazwaPola = null;

    private String regexp = null;

    /**
     * Sprawdza czy wstawiana liczba przekracza dozwolony zakres
     */
    public boolean sprawdzLimit() {
        String wartosc = this.getText();
        String regexp;
        double liczba, maks, zero;

        if (wartosc != null && (wartosc.length() != 0) && (".".equals(wartosc.replaceAll(",", "."))) == false
                && ("-".equals(wartosc) == false) && ("-.".equals(wartosc.replaceAll(",", ".")) == false)) {
            // Builds a pattern such as "#0.00" for 2 decimals, so that the value and the limit are
            // compared at the same precision.
            StringBuffer sb = new StringBuffer("#0.");
            for (int i = 0; i < Integer.parseInt(liczbaMiejscPoPrzecinku); i++) {
                sb.append("0");
            }

            regexp = new String(sb.toString());
            NumberFormat formatter = new DecimalFormat(regexp);

            liczba = Double.parseDouble(wartosc.replaceAll(",", "."));
            // The formatter may output a locale comma, so it is changed back to a dot before
            // parsing again.
            liczba = Double.parseDouble(formatter.format(liczba).replaceAll(",", "."));
            zero = Double.parseDouble(formatter.format(0.0).replaceAll(",", "."));

            if ("N".equals(czyMoznaUjemna) && liczba < zero) {
                return true;
            } else if (wartoscMaksymalna == null) {
                return false;
            }

            maks = Double.parseDouble(wartoscMaksymalna.replaceAll(",", "."));
            maks = Double.parseDouble(formatter.format(maks).replaceAll(",", "."));
            if (liczba > maks) {
                return true;
            }

        } else {
            return false;
        }
        return false;
    }

    /**
     * Metoda ustawia model dokumentu dla danego pola tekstowego. Implementacja
     * gwarantuje że do kontrolki mogą być wstawiane znaki numeryczne. Walidacja
     * odbywa się dalej
     *
     * @return PlainDocument
     */
    protected Document createDefaultModel() {
        return new PlainDocument() {
            /**
             * Wykonaj wstawienie znaków do pola opisowego
             *
             * @param offs - pozycja w ciągu znaków odpowiadająca pozycji w polu
             *            tekstowym, do której wstawiany zostanie tekst.
             * @param st - to tekst do wstawiania; kilka razy kontroluje
             *            poprawność wstawianych danych
             * @param atrybuty zestaw atrybutów, który zostanie wiązany z
             *            wstawianymi znakami
             *
             * @throws BadLocationException, if given position does not
             *             represent a valid location in the associated
             *             document
             */
            public void insertString(int offs, String st, AttributeSet atrybuty) throws BadLocationException {
                // The allowed length is the digits before the separator plus the digits after it
                // plus 1 for the separator, plus 1 more for a minus when negatives are allowed
                // ("T"). Example: 5 before and 2 after gives 8, or 9 with a sign.
                int minus = 1;

                if ("T".equals(czyMoznaUjemna)) {
                    minus++;
                }

                // This only catches a single typed minus. A pasted string containing a minus is
                // checked further down.
                if ("N".equals(czyMoznaUjemna) && "-".equals(st)) {
                    return;
                } else if (st == null
                        || (st.length() + this.getLength()) > (Integer.parseInt(liczbaMiejscPoPrzecinku) + Integer
                                .parseInt(liczbaMiejscPrzedPrzecinkiem) + minus)) {
                    return;
                }

                if ((st.indexOf('-') > 0) || ((st.indexOf('-') == 0) && (offs > 0))) {
                    return;
                } else if ((st.indexOf(",") != -1) || (st.indexOf(".") != -1)) {
                    if ((this.getText(0, this.getLength()).indexOf(",") != -1)
                            || (this.getText(0, this.getLength()).indexOf(".") != -1)) {
                        return;
                    } else if (offs > Integer.parseInt(liczbaMiejscPrzedPrzecinkiem)) {
                        return;
                    }
                }

                int index = this.getText(0, this.getLength()).indexOf(",");
                if (index == -1) {
                    index = this.getText(0, this.getLength()).indexOf(".");
                }

                // With zero decimal places a separator can never be typed.
                if (Integer.parseInt(liczbaMiejscPoPrzecinku) == 0
                        && (",".equals(st) || ".".equals(st))) {
                    return;
                }

                // The separator plus at most liczbaMiejscPoPrzecinku digits may follow it.
                if ((index != -1)
                        && (offs > index)
                        && ((st.length() + this.getLength() - index) > Integer.parseInt(liczbaMiejscPoPrzecinku) + 1)) {
                    return;
                }

                // minus is reused here: it becomes 0 when a minus is present or being typed, which
                // shifts the allowed separator position by one.
                minus = 1;
                if ("T".equals(czyMoznaUjemna) && (this.getText(0, this.getLength()).indexOf("-") == -1)
                        && "-".equals(st) || (this.getText(0, this.getLength()).indexOf("-") != -1)) {
                    minus = 0;
                }

                if ((st.length() + this.getLength()) > Integer.parseInt(liczbaMiejscPrzedPrzecinkiem)) {
                    if (index != -1) {
                        if ((index > (Integer.parseInt(liczbaMiejscPrzedPrzecinkiem) - minus))
                                && (offs <= index)) {
                            return;
                        }
                    } else if ((st.indexOf(",") == -1) && (st.indexOf(".") == -1)) {
                        return;
                    }
                }
                st = st.toUpperCase();
                char[] strChr = st.toCharArray();
                for (int i = 0; i < st.length(); i++) {
                    if (znaki.lastIndexOf(strChr[i]) == -1) {
                        return;
                    } else if (strChr[i] == '.') {
                        strChr[i] = ',';
                    }
                }
                // A prefixed minus must give exactly one minus, at position 0.
                if (offs == 0 && st.indexOf('-') >= 0) {
                    final String fulString = st + CLLiczba.this.getText();

                    if (fulString.indexOf('-') != fulString.lastIndexOf('-')) {
                        return;
                    } else if (fulString.indexOf('-') > 0) {
                        return;
                    }
                }

                if (offs == 0 && CLLiczba.this.getText().indexOf('-') >= 0) {
                    return;
                }

                st = String.copyValueOf(strChr);
                super.insertString(offs, st, atrybuty);

                // Insertion is undone when the new text breaks the range checked by sprawdzLimit,
                // so the rule runs on the final text rather than on the keystroke.
                if (sprawdzLimit()) {
                    super.remove(offs, st.length());
                }
            }
        };
    }

    public CLLiczba() {
        setBackground(DaneGlobalne.kolorEdycji);

        // On focus loss the text is normalised to the configured number of decimals. Empty text, a
        // lone minus and "-," are left as typed.
        this.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent arg0) {
                final String t = CLLiczba.this.getText();
                if (!"".equals(t) && !"-".equals(t) && (t.startsWith("-,")== false)) {
                    CLLiczba.this.ustawWartosc(CLLiczba.this.filtrKwota(t));
                }// if
            }// focusLost

            public void focusGained(FocusEvent arg0) {
            }// focusGained


        });

        // At construction time autouzupelnianie is still null, so this branch runs only if a
        // subclass sets the field before it.
        if ("T".equals(autouzupelnianie)) {
            ustawWartosc(dajWartosc());
        }
    }

    public void ustawWartoscMaksymalna(String wartosc) {
        wartoscMaksymalna = wartosc;
    }

    public void ustawCzyMoznaUjemna(String wartosc) {
        czyMoznaUjemna = wartosc;
    }

    public void ustawLiczbeMiejscPrzedPrzecinkiem(String wartosc) {
        liczbaMiejscPrzedPrzecinkiem = wartosc;
    }

    public void ustawLiczbeMiejscPoPrzecinku(String wartosc) {
        liczbaMiejscPoPrzecinku = wartosc;
    }

    public String dajWartoscMaksymalna() {
        return wartoscMaksymalna;
    }

    public String dajCzyMoznaUjemna() {
        return czyMoznaUjemna;
    }

    public String dajLiczbeMiejscPrzedPrzecinkiem() {
        return liczbaMiejscPrzedPrzecinkiem;
    }

    public String dajLiczbeMiejscPoPrzecinku() {
        return liczbaMiejscPoPrzecinku;
    }

    /**
     * Dokonuje walidacji pola
     *
     * @return true - gdy pole poprawne, false - gdy niepoprawne
     */
    public final boolean waliduj() {
        final String kwota = dajWartosc();

        if ("".equals(kwota)) {
            return false;
        }

        // Without a comma more than 9 characters fails, regardless of
        // liczbaMiejscPrzedPrzecinkiem.
        if (kwota.indexOf(",") == -1 && kwota.length() > 9) {
            return false;
        }

        // The pattern is rebuilt on every call so that it picks up the current place counts.
        // Example: 5 and 2 give "\d{1,5},\d{2}" with an optional leading minus.
        regexp = "^(-)?((\\d{1,"+liczbaMiejscPrzedPrzecinkiem+"},\\d{"+liczbaMiejscPoPrzecinku+"})|(\\d+))$";

        return PomocnikWalidacji.walidujKwote(kwota, regexp);
    }

    /**
     * Filtruje i zwraca prawidłową wartość pola
     *
     * @param - podana kwota
     */
    private String filtrKwota(String kwota) {
        // Pads the value to liczbaMiejscPoPrzecinku decimals. With 2 places: "5" becomes "5,00",
        // ",5" becomes "0,50", "5," becomes "5,00".
        final int miejsce = kwota.indexOf(",");
        final int dlugosc = kwota.length();
        final int liczbaMiejsc = Integer.parseInt(liczbaMiejscPoPrzecinku);
        final StringBuffer tekst = new StringBuffer("0");

        if (liczbaMiejsc != 0) {
            tekst.append(",");
        }
        for (int i = 0; i < liczbaMiejsc; i++) {
            tekst.append("0");
        }

        // A lone separator, or empty text where -1 + 1 equals 0, returns a zero of the
        // configured precision.
        if (dlugosc == miejsce + 1 && kwota.replace("-", "").length() <= 1) { // Przecinek na ostatnim miejscu
            return tekst.toString();
        }
        if (miejsce == 0 && dlugosc > 1) { // Przecinek jak pierwszy znak
            kwota = "0" + kwota;
        }

        if (miejsce == -1 && liczbaMiejsc != 0) {
            kwota += ",";
            for (int i = 0; i < liczbaMiejsc; i++) {
                kwota += "0";
            }
        } else {
            // With a separator present, zeros fill the missing decimals: "3,1" with 2 places needs
            // 2 - 1 = 1 zero.
            for (int i = 0; i < liczbaMiejsc - (dlugosc - miejsce - 1); i++) {
                kwota += "0";
            }
        }
        return kwota.replace('.', ',');
    }

    /**
     * Zwraca aktualną wartość wskazanej kontrolki
     *
     * @return Zwraca wartość wskazanej kontrolki
     */
    public String dajWartosc() {
        // When autouzupelnianie is "N" the raw text is returned without padding.
        if ("N".equals(autouzupelnianie)) {
            return getText();
        }

        return filtrKwota(getText());
    }

    /**
     * Ustawia przypisaną ścieżkę xPath dla aktualnej kontrolki
     *
     * @param xPath ścieżka Xpath
     */
    public void ustawXPATH(String xPath) {
        this.xPath = xPath;
    }

    /**
     * Ustawia podaną aktualna wartość we wskazanej kontrolce
     *
     * @param wartosc String - wartość dla wskazanej kontrolki
     */
    public void ustawWartosc(String wartosc) {
        setText(wartosc);
    }

    /**
     * Ustawia informacje dotyczącą autouzupełnienia wartości pola
     *
     * @param wartosc String - potwierdzenie/ zaprzeczenie autouzupełnienia
     */
    public void ustawAutouzupelnianie(String wartosc) {
        this.autouzupelnianie = wartosc;
    }

    /**
     * Zwraca informacje dotyczącą autouzupełnienia wartości pola
     *
     * @return String wartosc
     */
    public String dajAutouzupelnianie() {
        return autouzupelnianie;
    }

    /**
     * Zwraca przypisaną ścieżkę xPath dla aktualnej kontrolki
     *
     * @return String xPath / null
     */
    public String dajXpath() {
        return xPath;
    }

    /**
     * Zwraca informację czy kontrolka jest obowiązkowa
     *
     * @return T/N
     */
    public String dajWymagane() {
        return wymagane;
    }

    /**
     * Ustawia informację o tym czy pole jest obowiązkowe czy nie
     *
     * @param wymagane T/N
     */
    public void ustawWymagane(String wymagane) {
        this.wymagane = wymagane;
    }

    /**
     * Zwraca nazwę przypisaną kontrolce
     */
    public String dajNazwaPola() {
        return nazwaPola;
    }

    /**
     * Metoda określa nazwę dla danej kontrolki
     */
    public void ustawNazwaPola(String nazwaPola) {
        this.nazwaPola = nazwaPola;
        // The field name is appended to the message, so each call adds another suffix.
        this.tekstBledu += ". Błąd w polu " + nazwaPola;

    }

    /**
     * Metoda przypisująca czerwone tło dla kontrolki w razie wystąpienia błędu
     *
     * @return tekst błędu przypisany dla kontrolki
     */
    public String ustawBlad() {
        setBackground(DaneGlobalne.kolorBledu);
        return tekstBledu;
    }

    /**
     * Poprawny stan kontrolki po usunięciu błędu
     */
    public void usunBlad() {
        setBackground(DaneGlobalne.kolorEdycji);
    }

}// CLLiczba
