package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.text.DecimalFormat;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;

/**
 * Klasa kontrolki która umożliwia wstawianie i walidacje wartości kwotowych o
 * formacie 999999999,99 i dodatkowo umożliwia wstawianie wartości ujemnych
 */
@SuppressWarnings("serial")
public class CLKwotaWND9 extends CLKwota {

    private String znaki = "0123456789.,-";

    /**
     * Accepts an integer part alone or an integer part, a comma and one or two decimals. The
     * pattern also allows an optional leading minus sign for negative values.
     */
    private String regexp = "^-?((\\d+,\\d{1,2})|(\\d+))$";

    /**
     * Metoda ustawia model dokumentu dla danego pola tekstowego. Implementacja
     * gwarantuje że do kontrolki mogą być wstawiane znaki numeryczne. Walidacja
     * odbywa się w momencie wstawiania wartości do kontrolki System dostępny na
     * 9 miejscach przed przecinkiem plus znak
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
                // Each rejecting branch returns without inserting, so a rejected keystroke or
                // paste leaves the document unchanged.
                if (st == null) {
                    return;
                } else if ((st.length() + this.getLength()) > 12) {
                    return;

                } else if ((st.indexOf('-') > 0) || ((st.indexOf('-') >= 0) && (offs > 0))) {
                    return;

                } else if ((st.indexOf(",") != -1) || (st.indexOf(".") != -1)) {
                    // Only one separator may exist; a dot counts the same as a comma because dots
                    // are turned into commas below.
                    if ((this.getText(0, this.getLength()).indexOf(",") != -1)
                            || (this.getText(0, this.getLength()).indexOf(".") != -1)) {
                        return;

                    } else if (offs > 9) {
                        return;

                    }
                }
                int index = this.getText(0, this.getLength()).indexOf(",");
                if (index == -1) {
                    index = this.getText(0, this.getLength()).indexOf(".");
                }

                // After the separator at most two characters may follow: new length minus index
                // must stay at most 3 (separator plus 2 decimals).
                if ((index != -1) && (offs > index) && ((st.length() + this.getLength() - index) > 3)) {
                    return;

                } else if ((st.length() + this.getLength()) > 9) {
                    if (index != -1) {
                        if ((index > 9) && (offs <= index)) {
                            return;

                        }
                    } else if ((st.indexOf(",") == -1) && (st.indexOf(".") == -1)) {
                        return;

                    }
                }

                // Upper-casing has no effect on the allowed characters and is kept only for
                // consistency with the other controls.
                st = st.toUpperCase();
                char[] strChr = st.toCharArray();
                int i;

                for (i = 0; i < st.length(); i++) {
                    // Rejects the whole insert if any character is outside the allowed set.
                    if (znaki.lastIndexOf(strChr[i]) == -1) {
                        return;

                    } else if (strChr[i] == '.') {
                        strChr[i] = ',';

                    }
                }
                // Prefixing a minus is allowed only when the resulting text has exactly one minus
                // and it is at position 0.
                if (offs == 0 && st.indexOf('-') >= 0) {
                    String fulString = st + CLKwotaWND9.this.getText();
                    if (fulString.indexOf('-') != fulString.lastIndexOf('-')) {
                        return;

                    } else if (fulString.indexOf('-') > 0) {
                        return;

                    }
                }

                // Nothing may be inserted in front of an existing minus, which keeps the sign
                // first.
                if (offs == 0 && CLKwotaWND9.this.getText().indexOf('-') >= 0) {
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
        // Without a comma the integer part may have at most 10 characters, e.g. a minus and 9
        // digits.
        if (kwota.indexOf(",") == -1 && kwota.length() > 10) {
            return false;
        }
        // The pattern is applied only to required fields; optional ones pass after the length
        // check.
        if ("T".equals(dajWymagane())) {
            return PomocnikWalidacji.walidujKwote(kwota, regexp);
        }
        return true;
    }

    /**
     * Ustawia podaną aktualna wartość we wskazanej kontrolce
     *
     * @param wartosc wartość dla wskazanej kontrolki
     */
    public void ustawWartosc(String wartosc) {
        // An empty value is shown as zero instead of making the parse fail.
        if ("".equals(wartosc)) {
            wartosc = "0,00";
        }
        DecimalFormat df = new DecimalFormat("0.00");
        // The comma is changed to a dot so that Double.parseDouble accepts it. The output
        // separator follows the default locale of DecimalFormat.
        this.setText(df.format(Double.parseDouble(wartosc.replace(',', '.'))));
    }

}// CLKwotaWND9
