/*
 * Combo box for picking one of three fixed entries, which also works as a form field bound to an
 * XPath. The constructor fills the list through PomocnikCombo and keeps the array it returns.
 * dajWartosc and ustawWartosc both use that array to convert between a list position and the
 * stored value. waliduj performs no check, and error marking only swaps the background colour.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;

import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikCombo;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdComboBox;

// ============================================================================
@SuppressWarnings("serial")
public class CLStopienNiepelnosprawnosci extends PdComboBox implements IWalidacja, IWartoscPola {
    // -----------------------------------------------------------------------------

    private String xPath = null;
    private String wymagane = null;
    private String tekstBledu = "Niepoprawna wartosc stopnia niepełnosprawności";
    /**
     * Entries handed to PomocnikCombo.wypelnij, shared by every instance.
     */
    private final static String elementy[] = {"Z|Znaczny", "U|Umiarkowany", "L|Lekki"};
    private String mnemoniki[] = null;

    /**
     * Konstruktor pola StopienNiepelnosprawnosci
     */
    public CLStopienNiepelnosprawnosci() {
        super();
        // Filling the combo and taking the returned array in one call keeps the two in step,
        // because dajWartosc reads this array at the combo's selected index.
        mnemoniki = PomocnikCombo.wypelnij(this, elementy);
    }

    // --------------------- implementacja IWartoscPola --------------------------

    public String dajWartosc() {
        // Needs an item to be selected, since the selected position is used directly as the array
        // index.
        return mnemoniki[getSelectedIndex()];
    }

    // --------------------- implementacja IWalidacja --------------------------

    public boolean waliduj() {
        // No check is made, so this field never reports an error.
        return true;
    }

    public void ustawXPATH(String xPath) {
        this.xPath = xPath;
    }

    public void ustawWartosc(String wartosc) {
        // Selecting by value uses the same array the constructor got back, so it matches what
        // dajWartosc returns.
        PomocnikCombo.ustawElement(this, wartosc, mnemoniki);
    }

    public String dajXpath() {
        return xPath;

    }

    public String dajWymagane() {
        return wymagane;

    }

    public void ustawWymagane(String wymagane) {
        this.wymagane = wymagane;
    }

    public String ustawBlad() {
        setBackground(Color.RED);
        return tekstBledu;
    }

    public void usunBlad() {
        setBackground(Color.WHITE);
    }
}
