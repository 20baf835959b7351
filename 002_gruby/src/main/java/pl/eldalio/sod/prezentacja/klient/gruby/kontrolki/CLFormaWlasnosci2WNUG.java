/*
 * One-digit form-of-ownership field with the same input model, validation and value loading as
 * CLFormaWlasnosci2, but deriving straight from CLFormaWlasnosci and reporting a longer error
 * message. Its static elementy and mnemoniki hide the parent's fields. waliduj and ustawWartosc
 * pass the text through Integer.parseInt before looking it up in mnemoniki via
 * PomocnikSlownikow.wystepuje.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikSlownikow;

public class CLFormaWlasnosci2WNUG extends CLFormaWlasnosci {

    public static final String nazwaSlownika   = "listaFormWlasnosci";
    private static String[]    elementy        = PomocnikSlownikow
                                                       .zaladujSlownik(nazwaSlownika);
    private static String[]    mnemoniki       = null;

    public CLFormaWlasnosci2WNUG() {
        setBackground(DaneGlobalne.kolorEdycji);
        mnemoniki = PomocnikSlownikow.dajMnemoniki(elementy);

    }

	/**
	 * This field is private, so declaring it does not change the parent's message on its own; the
	 * ustawBlad override below is what returns it.
	 */
	private static final String tekstBledu ="Błędnie wypełnione pole 12 Forma własności. Wprowadzona wartość powinna mieć \njedną z wartości ze słownika Forma własności";

    protected Document createDefaultModel() {
        return new PlainDocument() {
            public void insertString(int offs, String str, AttributeSet a)
                    throws BadLocationException {

                if (str == null)
                    return;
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

        // The length check runs first, so an empty field fails before it reaches parseInt. For a
        // single digit, parseInt gives back the same digit, so "4" stays "4".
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
            wartosc = String.valueOf(Integer.parseInt(wartosc));
        } catch (Exception e) {
            wartosc = "";
        }

        if (PomocnikSlownikow.wystepuje(wartosc, mnemoniki))
            setText(wartosc);
        else
            setText("");

    }
    
    
    public String ustawBlad() {
		this.setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}


}
