/*
 * Digit-only text field for a detailed legal-form code, checked against the same named dictionary
 * as the plain legal-form field. Its error message is longer and names the form field and the
 * dictionary to use. The dictionary is read once when the class loads, and each constructor
 * derives the shared mnemonic list that waliduj searches. createDefaultModel builds a document
 * that enforces the current dlugoscPola and allows only digits, and ustawDlugoscPola replaces the
 * document so that a new limit applies. Error marking toggles the background between the shared
 * error and edit colours.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikSlownikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IDlugoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

@SuppressWarnings("serial")
public class CLSzczegolowaFormaPrawnaWNUG extends PdTextField implements IWalidacja,
        IWartoscPola, IDlugoscPola {
    // ---------------------------------------------------------------------------

    private final static String tekstBledu =
            "Błędnie wypełnione pole 11 Forma prawna(2). Wprowadzona wartość powinna mieć " +
                    "\njedną z wartości ze słownika Forma prawna 2.";
    public final static String nazwaSlownika = "kodyPodstawowejFormyPrawnejv2";
    /**
     * Static, so every instance shares one loaded dictionary.
     */
    private static String elementy[] = PomocnikSlownikow.zaladujSlownik(nazwaSlownika);
    private static String mnemoniki[] = null;
    private String xPath = null;
    private String wymagane = null;
    /**
     * Stays 0 until ustawDlugoscPola runs, and at 0 no text can be typed or set.
     */
    private int dlugoscPola;
    private String znaki =
            "abcdefghijklmnopqrstuvwxyzążźśęćńół" + "ABCDEFGHIJKLMNOPQRSTUVWXYZĄŻŹŚĘĆŃÓŁ" + "0123456789";

    /**
     * Konstruktor pola FormaPrawna
     */
    public CLSzczegolowaFormaPrawnaWNUG() {
        super();
        setBackground(DaneGlobalne.kolorEdycji);
        // Overwrites the static list on each construction; waliduj depends on it.
        mnemoniki = PomocnikSlownikow.dajMnemoniki(elementy);
    }

    /*
     * dokument ograniczajacy dlugosc wpisywanego tekstu i dopuszczajacy tylko cyfry
     */
    @Override
    protected Document createDefaultModel() {
        // Copied into the anonymous document, because a later change to dlugoscPola does not reach
        // a document that already exists. A document created from the superclass constructor sees
        // 0 here.
        final int l = dlugoscPola;

        return new PlainDocument() {
            @Override
            public void insertString(int offs, String str, AttributeSet a)
                    throws BadLocationException {
                // Checks the total length after the insert, and rejects the whole string rather
                // than trimming it. With limit 2, typing a third digit into "12" gives 1+2=3 > 2,
                // so it is ignored.
                if ((str == null) || ((str.length() + getLength()) > l)) {
                    return;
                }

                // One non-digit character cancels the whole insert, so a paste such as "1 2" is
                // discarded entirely.
                for (int i = 0; i < str.length(); i++) {
                    if ((str.charAt(i) > '9') || (str.charAt(i) < '0')) {
                        return;
                    }
                }

                super.insertString(offs, str, a);
            }
        };
    }

    // --------------------- implementacja IWalidacja --------------------------

    @Override
    public boolean waliduj() {
        // The text must match a dictionary mnemonic exactly, so leading zeros or a partial code
        // fail.
        return PomocnikSlownikow.wystepuje(dajWartosc(), mnemoniki);
    }

    // --------------------- implementacja IWartoscPola --------------------------

    @Override
    public String dajWartosc() {
        return getText();
    }

    @Override
    public void ustawXPATH(String xPath) {
        this.xPath = xPath;
    }

    @Override
    public void ustawDlugoscPola(int d) {
        dlugoscPola = d;
        // The fresh document is empty, so call this before ustawWartosc or the value is lost.
        setDocument(createDefaultModel());
    }

    @Override
    public void ustawWartosc(String wartosc) {
        // The value goes through the digit and length filter. For example, "123" with limit 2 is
        // rejected and the field ends up empty.
        setText(wartosc);
    }

    @Override
    public String dajXpath() {
        return xPath;
    }

    @Override
    public int dajDlugoscPola() {
        return dlugoscPola;
    }

    @Override
    public String dajWymagane() {
        return wymagane;
    }

    @Override
    public void ustawWymagane(String wymagane) {
        this.wymagane = wymagane;
    }

    @Override
    public String ustawBlad() {
        setBackground(DaneGlobalne.kolorBledu);
        return tekstBledu;
    }

    @Override
    public void usunBlad() {
        setBackground(DaneGlobalne.kolorEdycji);
    }

    public static String dajNazweSlownika() {
        return nazwaSlownika;
    }
}
