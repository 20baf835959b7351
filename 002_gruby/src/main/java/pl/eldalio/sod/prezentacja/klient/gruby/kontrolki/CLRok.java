/*
 * Fills a drop-down with years and returns the selected year as a string. A static block builds
 * one shared list of 100 entries before any instance exists. Each constructor then hands that list
 * to PomocnikCombo.wypelnij, which returns the array read by dajWartosc and used by ustawWartosc.
 * With no valid selection, dajWartosc returns the first entry. Errors are marked through the
 * background colour.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikCombo;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdComboBox;

public class CLRok extends PdComboBox implements IWartoscPola, IWalidacja
{
    private String xPath;
    private String wymagane;
    private String tekstBledu = "Niepoprawna wartość roku";
    /**
     * Protected and shared by all instances, so subclasses see the same year list.
     */
    protected static final String[] elementy = new String[100];

    static
    {
        // i runs from 2000 to 2099 and is written at index i - 2000. So index 0 holds 2000|2000
        // and index 99 holds 2099|2099.
        for (int i = 2000; i < 2000 + elementy.length; i++)
        {
            elementy[i - 2000] = String.valueOf(i) + "|" + String.valueOf(i);
        }
    }

    protected String[] mnemoniki = null;

    public CLRok()
    {
        mnemoniki = PomocnikCombo.wypelnij(this, elementy);
    }

    public String dajWartosc()
    {
        int p = getSelectedIndex();
        // An index of -1, meaning nothing is selected, or one past the end falls back to index 0,
        // the entry for 2000.
        if (p < 0 || p >= mnemoniki.length)
        {
            return mnemoniki[0];
        }
        return mnemoniki[p];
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
        return xPath;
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
        setBackground(DaneGlobalne.kolorBledu);
        return tekstBledu;
    }

    public void usunBlad()
    {
        setBackground(DaneGlobalne.kolorKlienta);
    }
}
