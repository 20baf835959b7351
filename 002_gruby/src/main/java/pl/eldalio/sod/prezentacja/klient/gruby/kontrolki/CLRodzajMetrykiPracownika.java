/*
 * Offers a drop-down of three kinds of worker record and returns the one-letter code of the
 * selected item. PomocnikCombo.wypelnij fills this combo box from elementy and returns an array
 * that dajWartosc reads by selected index and that ustawWartosc uses to select an item. Errors are
 * shown by changing the background colour, not the text.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikCombo;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdComboBox;

public class CLRodzajMetrykiPracownika extends PdComboBox implements IWalidacja, IWartoscPola
{
    private String xPath = null;
    private String wymagane = null;
    private String tekstBledu = "Niepoprawny format metryki pracownika";

    /**
     * Entry order sets item order, so B is index 0, K index 1 and A index 2.
     */
    private static final String[] elementy = {"B|40.1 Bieżąca", "K|40.2 Korygująca", "A|40.3 Aktualizująca"};
    private String[] mnemoniki = null;

    public CLRodzajMetrykiPracownika()
    {
        mnemoniki = PomocnikCombo.wypelnij(this, elementy);
    }

    public String dajWartosc()
    {
        // The selected index reads the array directly, so selecting the second item gives the
        // entry at index 1, built from K.
        return mnemoniki[getSelectedIndex()];
    }

    public boolean waliduj()
    {
        return true;
    }

    public void ustawXPATH(String xPath)
    {
        this.xPath = xPath;
    }

    public void ustawWartosc(String wartosc)
    {
        PomocnikCombo.ustawElement(this, wartosc, mnemoniki);
    }

    public String dajXpath()
    {
        return this.xPath;
    }

    public String dajWymagane()
    {
        return wymagane;
    }

    public void ustawWymagane(String wymagane)
    {
        this.wymagane = wymagane;
    }

    public String ustawBlad()
    {
        // kolorBledu marks the error, and usunBlad restores kolorKlienta instead of a stored
        // previous colour.
        setBackground(DaneGlobalne.kolorBledu);
        return tekstBledu;
    }

    public void usunBlad()
    {
        setBackground(DaneGlobalne.kolorKlienta);
    }
}
