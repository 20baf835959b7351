/*
 * Shows a centred, gap-free row of radio buttons built from elementy and reports the chosen option
 * as a short code string. The constructor passes elementy to PomocnikRadio.wypelnij, which fills
 * this panel. It returns the table that dajWartosc and ustawWartosc use to translate between a
 * button and its code. Error marking recolours the text of every child button, and enabling is
 * passed down to each child in the same way.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Hashtable;

import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikRadio;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

public class CLRodzajInformacjiINFDZ extends JPanel implements IWalidacja, IWartoscPola
{
    private String xPath = null;
    private String wymagane = null;
    private String tekstBledu = "Niepoprawna wartość rodzaju informacji";

    /**
     * Each entry is a code and a label joined by a pipe, here the codes Z and K. The table
     * returned by the helper is built from this order.
     */
    private static final String[] elementy = {"Z|Zgłoszeniowa", "K|Aktualizacyjna"};
    private Hashtable mnemoniki = null;

    public CLRodzajInformacjiINFDZ()
    {
        super();
        setBackground(DaneGlobalne.kolorTlaGk);
        setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        // The table is assigned only here and never rebuilt, so it always matches the buttons
        // created in this call.
        mnemoniki = PomocnikRadio.wypelnij(this, elementy, false);
    }

    public String dajWartosc()
    {
        // Asks the helper for the selected button's identifier and looks it up in the
        // constructor's table to get its code.
        return (String)mnemoniki.get(PomocnikRadio.dajWybranyId(this));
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
        PomocnikRadio.ustawElement(this, wartosc, mnemoniki);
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
        for (int i = 0; i < getComponentCount(); i++)
        {
            getComponent(i).setForeground(Color.RED);
        }
        return tekstBledu;
    }

    public void usunBlad()
    {
        for (int i = 0; i < getComponentCount(); i++)
        {
            getComponent(i).setForeground(DaneGlobalne.kolorFont);
        }
    }

    /**
     * Only the child buttons change state; the panel's own enabled flag is left as it was.
     */
    public void setEnabled(boolean b)
    {
        for (int i = 0; i < getComponentCount(); i++)
        {
            getComponent(i).setEnabled(b);
        }
    }
}
