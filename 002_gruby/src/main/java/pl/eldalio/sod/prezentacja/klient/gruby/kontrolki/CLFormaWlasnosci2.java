/*
 * One-digit variant of the form-of-ownership field. It keeps the parent's error colouring, message
 * and xPath storage, but replaces the input model and checks the digit against mnemoniki built
 * from the listaFormWlasnosci dictionary instead of against a pattern. Its static elementy and
 * mnemoniki hide the parent's fields of the same name, so the overridden methods here read this
 * class's copies.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikSlownikow;

public class CLFormaWlasnosci2 extends CLFormaWlasnosci {

    public static final String nazwaSlownika   = "listaFormWlasnosci";
    private static String[]    elementy        = PomocnikSlownikow
                                                       .zaladujSlownik(nazwaSlownika);
    private static String[]    mnemoniki       = null;

    public CLFormaWlasnosci2() {
        setBackground(DaneGlobalne.kolorEdycji);
        mnemoniki = PomocnikSlownikow.dajMnemoniki(elementy);

    }

    protected Document createDefaultModel() {
        return new PlainDocument() {
            public void insertString(int offs, String str, AttributeSet a)
                    throws BadLocationException {

                if (str == null)
                    return;
                // The limit is one character, so typing a second digit is ignored entirely.
                if ((str.length() + getLength()) <= 1) {

                    for (int i = 0; i < str.length(); i++)
                        if (str.charAt(i) > '9' || str.charAt(i) < '0')
                            return;
                    super.insertString(offs, str, a);
                }
            }
        };
    }

    public boolean waliduj() {
        String wartosc = getText();

        if (wartosc.length() != 1)
            return false;

        try {
            wartosc = String.valueOf(Integer.parseInt(wartosc));
        } catch (NumberFormatException e) {
            wartosc = "";
        }

        return PomocnikSlownikow.wystepuje(wartosc, mnemoniki);

    }

    public void ustawWartosc(String wartosc) {
        try {
            // parseInt drops leading zeros, so a two-digit code such as "03" becomes "3" and fits
            // this one-digit field. A null or non-numeric argument makes parseInt throw, and the
            // value becomes "" before the dictionary lookup.
            wartosc = String.valueOf(Integer.parseInt(wartosc));
        } catch (Exception e) {
            wartosc = "";
        }

        if (PomocnikSlownikow.wystepuje(wartosc, mnemoniki))
            setText(wartosc);
        else
            setText("");

    }
}
