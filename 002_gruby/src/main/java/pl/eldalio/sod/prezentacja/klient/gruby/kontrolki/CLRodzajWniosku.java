package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikCombo;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdComboBox;

/**
 * Combo for the application kind; codes B, K and A map by index to the items.
 */
public class CLRodzajWniosku extends PdComboBox implements IWalidacja, IWartoscPola
{
    private String xPath = null;
    private String wymagane = null;
    private String tekstBledu = "Niepoprawny format rodzaju wniosku";

    private static final String[] elementy = {"B|Bieżący", "K|Korekta", "A|Aktualizacja" };
    private String[] mnemoniki = null;

    public CLRodzajWniosku()
    {
        mnemoniki = PomocnikCombo.wypelnij(this, elementy);
    }

    public String dajWartosc()
    {
        // Throws when nothing is selected, because index -1 goes straight into the array.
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

    /**
     * Matches wartosc against the codes, not the labels.
     */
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

    /**
     * Colours the whole combo background and returns the message for the caller to show.
     */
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
