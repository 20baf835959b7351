package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;

/**
 * Kontrolka formatowana do wprowadzania informacji o liczbie zatrudnionych pracowników.
 *
 */
@SuppressWarnings("serial")
public class CLLiczbaZatrudnionych extends CLWymiarPracy {

    private String tekstBledu = "Niepoprawny format pola " + "(prawidłowy format: 00000,0)";

    /**
     * Expects 1 to 5 digits, a comma and exactly one decimal, e.g. "12,5". A dot typed in the
     * field is not accepted here.
     */
    private String regexp = "^[0-9]{1,5},[0-9]{1}$";

    /**
     * This allows 7 characters: 5 digits, the comma and 1 decimal.
     */
    private int dlugoscPola = 7;

    public CLLiczbaZatrudnionych() {

        // Starts the field at "0,0" so that an untouched field already matches the pattern.
        ustawWartosc("0,0");
    }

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

                // Inserts that would take the text past dlugoscPola are dropped whole.
                if ((st != null) && ((st.length() + this.getLength()) <= dlugoscPola)) {
                    // A second separator is refused. A dot counts as a separator here, but it is
                    // later rejected as a character.
                    if (((st.indexOf(",") != -1) || (st.indexOf(".") != -1))
                        && ((this.getText(0, this.getLength()).indexOf(",") != -1)
                            || (this.getText(0, this.getLength()).indexOf(".") != -1))) {
                        return;

                    } else {
                        for (int i = 0; i < st.length(); i++) {
                            // Only digits and a comma pass. The insert does not check where the
                            // comma lands, so the regular expression catches the placement.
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

}// CLLiczbaZatrudnionych
