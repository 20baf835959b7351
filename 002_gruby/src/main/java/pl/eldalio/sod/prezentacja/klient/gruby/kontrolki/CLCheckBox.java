/*
 * Plain checkbox value control that stores "T" when ticked and "N" otherwise, with an error state
 * that switches its background to DaneGlobalne.kolorBledu and back.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.JCheckBox;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacjaCheckBoxa;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Kontrolka checkboxa o wartosci "T" (zaznaczony) albo "N".
 */
public class CLCheckBox extends JCheckBox implements IWalidacja, IWartoscPola, IWalidacjaCheckBoxa {
    private String xPath = null;

    /**
     * Utworz checkboxa
     */
    public CLCheckBox() {
        setText("");
        setBackground(DaneGlobalne.kolorKlienta);
    }

    public boolean waliduj() {
        return true;
    }

    public String dajWymagane() {
        return null;
    }

    public void ustawWymagane(String wymagane) {
    }

    /**
     * Paints the control in the error color and returns the message for it; usunBlad restores the
     * normal color.
     */
    public String ustawBlad() {
        setBackground(DaneGlobalne.kolorBledu);
        return "Pole checkbox musi być wybrane";
    }

    public void usunBlad() {
        setBackground(DaneGlobalne.kolorKlienta);
    }

    public String dajWartosc() {
        return isSelected() ? "T" : "N";
    }

    public void ustawWartosc(String wartosc) {
        // Only the exact string "T" ticks it; null or any other string unticks it.
        setSelected("T".equals(wartosc));
    }

    public String dajXpath() {
        return xPath;
    }

    public void ustawXPATH(String xPath) {
        this.xPath = xPath;
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
    }
    /**
     * Does nothing, since this checkbox has no dependent fields to update.
     */
    public void walidujCheckBoxa() {
    }
}
