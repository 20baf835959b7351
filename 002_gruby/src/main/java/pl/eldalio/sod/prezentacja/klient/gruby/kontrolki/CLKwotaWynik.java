package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.text.DecimalFormat;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;

/**
 * Klasa kontrolki która umożliwia wstawianie i walidacje wartości kwotowych o
 * formacie 999999999999,99 i dodatkowo umożliwia wstawianie wartości
 * ujemnych. Wynikiem takiego zapisu może być wartość dwunastocyfrowa.
 */
@SuppressWarnings("serial")
public class CLKwotaWynik extends CLKwota {

    /**
     * The letter E is allowed so that scientific notation produced from large numbers can be typed
     * or pasted.
     */
    private String znaki = "0123456789.,-E";

    /**
     * The pattern allows an optional leading minus and, after the decimals, an exponent part such
     * as "1,23E5".
     */
    private String regexp = "^(-)?((\\d+,\\d{1,2}(E\\d+)?)|(\\d+))$";

    /**
     * Metoda ustawia model dokumentu dla danego pola tekstowego. Implementacja
     * gwarantuje że do kontrolki mogą być wstawiane znaki numeryczne. Walidacja
     * odbywa się w momencie wstawiania wartości do kontrolki System dostępny na
     * 12 miejscach przed przecinkiem plus znaki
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
                if (st == null) {
                    return;
                } else if ((st.length() + this.getLength()) > 20) {
                    return;

                } else if ((st.indexOf('-') > 0) || ((st.indexOf('-') >= 0) && (offs > 0))) {
                    return;

                } else if ((st.indexOf(",") != -1) || (st.indexOf(".") != -1)) {
                    if ((this.getText(0, this.getLength()).indexOf(",") != -1)
                            || (this.getText(0, this.getLength()).indexOf(".") != -1)) {
                        return;

                    } else if (offs > 12) {
                        return;

                    }
                }
                int index = this.getText(0, this.getLength()).indexOf(",");
                if (index == -1) {
                    index = this.getText(0, this.getLength()).indexOf(".");
                }

                // Up to 7 characters may follow the separator (the separator counts in the 8), to
                // leave room for the decimals plus an exponent.
                if ((index != -1) && (offs > index) && ((st.length() + this.getLength() - index) > 8)) {
                    return;

                } else if ((st.length() + this.getLength()) > 12) {
                    if (index != -1) {
                        if ((index > 11) && (offs <= index)) {
                            return;

                        }
                    } else if ((st.indexOf(",") == -1) && (st.indexOf(".") == -1)) {
                        return;

                    }
                }

                st = st.toUpperCase();
                char[] strChr = st.toCharArray();
                int i;

                for (i = 0; i < st.length(); i++) {
                    if (znaki.lastIndexOf(strChr[i]) == -1) {
                        return;

                    } else if (strChr[i] == '.') {
                        strChr[i] = ',';

                    }
                }

                // When a minus is prefixed, the result must have a single minus, placed at
                // position 0.
                if (offs == 0 && st.indexOf('-') >= 0) {
                    String fulString = st + CLKwotaWynik.this.getText();
                    if (fulString.indexOf('-') != fulString.lastIndexOf('-')) {
                        return;

                    } else if (fulString.indexOf('-') > 0) {
                        return;

                    }
                }

                // Nothing may be inserted ahead of an existing minus.
                if (offs == 0 && CLKwotaWynik.this.getText().indexOf('-') >= 0) {
                    return;
                }

                st = String.copyValueOf(strChr);
                super.insertString(offs, st, atrybuty);
            }
        };
    }

    /**
     * @see pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLKwota#waliduj()
     */
    public boolean waliduj() {
        String kwota = dajWartosc();

        // Without a comma the integer part may have at most 12 characters.
        if (kwota.indexOf(",") == -1 && kwota.length() > 12) {
            return false;

        }
        if ("T".equals(this.dajWymagane()))

        {
            if (!PomocnikWalidacji.walidujKwote(kwota, regexp)) {
                return false;
            }
            return kwota.indexOf('E') == -1 || Math.abs(Double.parseDouble(kwota.replace(',', '.'))) < 1e12;

        }
        return true;
    }

    /**
     * Ustawia podaną aktualna wartość we wskazanej kontrolce
     *
     * @param wartosc wartość dla wskazanej kontrolki
     */
    public void ustawWartosc(String wartosc) {
        DecimalFormat df = new DecimalFormat("0.00");

        // An empty value clears the field instead of being parsed.
        if (wartosc.length() == 0) {
            this.setText("");
            return;
        }
        this.setText(df.format(Double.parseDouble(wartosc.replace(',', '.'))));
    }

}// CLKwotaWynik
