package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

/**
 * Text field for an employment figure that, on losing focus, pads the fraction after the comma to
 * three digits.
 */
@SuppressWarnings("serial")
public class CLStanZatrudnieniaNW extends CLStanZatrudnienia {

    public CLStanZatrudnieniaNW() {
        super();
        setBackground(DaneGlobalne.kolorEdycji);

        addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
            }

            @Override
            public void focusLost(FocusEvent e) {
                String t = getText();

                // Empty, a lone minus or a minus followed straight by a comma are left as typed,
                // so a half-entered negative number is not padded.
                if (!"".equals(t) && !"-".equals(t) && !t.startsWith("-,")) {
                    ustawWartosc(filtrStanZatrudnienia(t));
                }
            }
        });
    }

    @Override
    public String dajWartosc() {
        return filtrStanZatrudnienia(getText());
    }

    /**
     * Worked example: "12" becomes "12,000", "1,5" becomes "1,500", ",25" becomes "0,250"; a
     * comma-free value over 6 characters is returned unpadded.
     */
    private String filtrStanZatrudnienia(final String wartosc) {
        String w = wartosc.replace('.', ',');

        if ("".equals(w)) {
            return "";
        }

        // uzupelnianie, jesli nie ma przecinka i wartosc ma najwyzej 6 znakow
        if ((w.indexOf(",") == -1) && (w.length() <= 6)) {
            w = w + ",000";
        }

        if (w.endsWith(",")) {
            w = w + "000";
        } else if (w.indexOf(',') > (w.length() - 3)) {
            w = w + "00";
        } else if (w.indexOf(',') > (w.length() - 4)) {
            w = w + "0";
        }
        // dodaj zero przed przecinkiem
        if (w.indexOf(",") == 0) {
            w = new StringBuilder("0").append(w).toString();
        }

        // The dot is already swapped for a comma at the start, so a value typed with a dot gets
        // the same padding from the comma checks above.
        return w.replace('.', ',');
    }
}
