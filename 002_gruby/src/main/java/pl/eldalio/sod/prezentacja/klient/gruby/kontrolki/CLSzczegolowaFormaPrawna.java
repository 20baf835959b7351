/*
 * Text field for a detailed legal-form code that accepts only digits up to a set length and checks
 * the text against a dictionary. The dictionary is loaded once per class by name, and each
 * constructor derives the shared mnemonic list from it; waliduj tests the current text for
 * membership in that list. The input filter comes from createDefaultModel and is built from
 * dlugoscPola, so ustawDlugoscPola swaps in a new document to apply a new length. Errors are shown
 * by switching the background between the shared edit and error colours.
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
public class CLSzczegolowaFormaPrawna extends PdTextField implements IWalidacja, IWartoscPola, IDlugoscPola {
    // ---------------------------------------------------------------------------

    private final static String tekstBledu = "Niepoprawny kod szczegółowej formy prawnej";
    public final static String nazwaSlownika = "kodyPodstawowejFormyPrawnejv2";
    /**
     * Loaded when the class is initialised, so the dictionary is fetched once and shared by every
     * instance.
     */
    private static String elementy[] = PomocnikSlownikow.zaladujSlownik(nazwaSlownika);
    private static String mnemoniki[] = null;
    private String xPath = null;
    private String wymagane = null;
    /**
     * Stays 0 until ustawDlugoscPola is called. A document built with limit 0 rejects every
     * non-empty insert.
     */
    private int dlugoscPola;
    private String znaki =
            "abcdefghijklmnopqrstuvwxyzążźśęćńół" + "ABCDEFGHIJKLMNOPQRSTUVWXYZĄŻŹŚĘĆŃÓŁ" + "0123456789";

    /**
     * Konstruktor pola FormaPrawna
     */
    public CLSzczegolowaFormaPrawna() {
        super();
        setBackground(DaneGlobalne.kolorEdycji);
        // Rebuilds the shared static list from the dictionary; waliduj reads it.
        mnemoniki = PomocnikSlownikow.dajMnemoniki(elementy);
    }

    /*
     * dokument ograniczajacy dlugosc wpisywanego tekstu i dopuszczajacy tylko cyfry
     */
    @Override
    protected Document createDefaultModel() {
        // The length is captured when the document is built. A superclass constructor can call
        // this before the subclass fields are set, so that first document has limit 0. Later
        // changes take effect only through ustawDlugoscPola.
        final int l = dlugoscPola;

        return new PlainDocument() {
            @Override
            public void insertString(int offs, String str, AttributeSet a)
                    throws BadLocationException {
                // An insert that would exceed the limit is dropped whole, not cut short. For
                // example, with limit 4 and "12" present, pasting "345" gives 2+3=5 > 4, so
                // nothing is added.
                if ((str == null) || ((str.length() + getLength()) > l)) {
                    return;
                }

                // Any character outside '0'..'9' rejects the entire insert, so pasting "12a" adds
                // nothing.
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

    public boolean waliduj() {
        // Valid only when the exact text equals one of the dictionary mnemonics. Empty text passes
        // only if the list holds an empty entry.
        return PomocnikSlownikow.wystepuje(dajWartosc(), mnemoniki);
    }

    // --------------------- implementacja IWartoscPola --------------------------

    public String dajWartosc() {
        return getText();
    }

    public void ustawXPATH(String xPath) {
        this.xPath = xPath;
    }

    public void ustawDlugoscPola(int d) {
        dlugoscPola = d;
        // The new document starts empty, so the current text is lost. Set the length before
        // filling in a value.
        setDocument(createDefaultModel());
    }

    public void ustawWartosc(String wartosc) {
        // setText inserts through the filtering document, so a value containing non-digits or
        // longer than the limit leaves the field empty.
        setText(wartosc);
    }

    public String dajXpath() {
        return xPath;
    }

    public int dajDlugoscPola() {
        return dlugoscPola;
    }

    public String dajWymagane() {
        return wymagane;
    }

    public void ustawWymagane(String wymagane) {
        this.wymagane = wymagane;
    }

    public String ustawBlad() {
        setBackground(DaneGlobalne.kolorBledu);
        return tekstBledu;
    }

    public void usunBlad() {
        setBackground(DaneGlobalne.kolorEdycji);
    }

    public static String dajNazweSlownika() {
        return nazwaSlownika;
    }
}
