package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;

/**
 * Kontrolka formatowana do wprowadzenia informacji o liczbie zatrudnionych
 * pracowników ogółem.
 *
 */
@SuppressWarnings("serial")
public class CLLiczbaZatrudnionychOgolem extends CLWymiarPracy {

    private String tekstBledu = "Niepoprawny format pola " + "(prawidłowy format: 0000000,000)";

    /**
     * Expects 1 to 7 digits, a comma and exactly three decimals, e.g. "1234,500".
     */
    private String regexp = "^[0-9]{1,7},[0-9]{3}$";

    /**
     * This allows 11 characters: 7 digits, the comma and 3 decimals.
     */
    private int dlugoscPola = 11;

    /**
     * Metoda ustawia model dokumentu dla danego pola tekstowego. Implementacja
     * gwarantuje że do kontrolki mogą być wstawiane znaki numeryczne.
     *
     * @return PlainDocument
     */
    protected Document createDefaultModel() {
        return new PlainDocument() {
            /**
             * Wykonaj wstawienie znaków do pola opisowego
             *
             * @param offs pozycja w ciągu znaków odpowiadająca pozycji w polu tekstowym
             *            do której wstawiany zostanie tekst.
             * @param st to tekst do wstawiania; kilka razy kontroluje poprawność
             *            wstawianych danych
             * @param atrybuty zestaw atrybutów, który zostanie wiązany z wstawianymi
             *            znakami
             *
             * @throws BadLocationException <code>if</code> gdy dana pozycja nie
             *             reprezentuje prawidłowej pozycji w powiązanym dokumencie
             */
            @Override
            public void insertString(int offs, String st, AttributeSet atrybuty)
                throws BadLocationException {

                // Inserts that would take the text past 11 characters are dropped whole.
                if ((st != null) && ((st.length() + this.getLength()) <= dlugoscPola)) {
                    // A second separator is refused, and a dot counts as one.
                    if (((st.indexOf(",") != -1) || (st.indexOf(".") != -1))
                        && ((this.getText(0, this.getLength()).indexOf(",") != -1)
                            || (this.getText(0, this.getLength()).indexOf(".") != -1))) {
                        return;

                    } else {
                        for (int i = 0; i < st.length(); i++) {
                            // Only digits and a comma can be typed. The comma position is checked
                            // only by the regular expression in waliduj.
                            if ((st.charAt(i) != ',') && ((st.charAt(i) > '9') || (st.charAt(i) < '0'))) {
                                return;

                            }
                        }
                        super.insertString(offs, st, atrybuty);
                    }
                } else {
                    return;

                }
            }

        };
    }

    /**
     * @see pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWymiarPracy#waliduj()
     */
    @Override
    public boolean waliduj() {
        return PomocnikWalidacji.waliduj(dajWartosc(), regexp);

    }

    /**
     * @see pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWymiarPracy#ustawBlad()
     */
    @Override
    public String ustawBlad() {
        setBackground(DaneGlobalne.kolorBledu);
        return tekstBledu;

    }

}// CLLiczbaZatrudnionychOgolem
