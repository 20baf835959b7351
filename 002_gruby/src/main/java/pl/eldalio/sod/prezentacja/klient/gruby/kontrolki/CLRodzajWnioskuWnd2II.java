/*
 * Presents a two-option radio choice, between the codes Z and K, centred in one row and returns
 * the chosen code. The buttons and their lookup table come from PomocnikRadio.wypelnij in the
 * constructor. That table is final and shared by dajWartosc and ustawWartosc. Validation always
 * passes, and error marking recolours the text of each child. The class and its methods are final,
 * so this behaviour cannot be overridden.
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

/**
 * kontrolka wyboru rodzaju wniosku (przyciski opcji)
 */
public final class CLRodzajWnioskuWnd2II extends JPanel implements IWalidacja, IWartoscPola
{

    private String xPath = null;
    private String wymagane = null;
    /**
     * Static and final, because every instance shows the same message.
     */
    private static final String tekstBledu = "Niepoprawna wartość rodzaju informacji";

    private static final String[] elementy = { "Z|Zgłoszeniowy",
            "K|Aktualizacyjny"
             };
    /**
     * Final, so it must be assigned exactly once, which the constructor does with the helper's
     * result.
     */
    private final Hashtable mnemoniki;

    public CLRodzajWnioskuWnd2II()
    {
        super();
        setBackground(DaneGlobalne.kolorTlaGk);
        setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        mnemoniki = PomocnikRadio.wypelnij(this, elementy, false);
    }

    public final String dajWartosc()
    {
        // Returns the code of the selected button, Z or K, or null when none is selected.
        Object id = PomocnikRadio.dajWybranyId(this);
        return id == null ? null : (String) mnemoniki.get(id);
    }

    public final boolean waliduj()
    {
        return true;
    }

    public final void ustawXPATH(String xPath)
    {
        this.xPath = xPath;
    }

    public final void ustawWartosc(String wartosc)
    {
        // The code must be one from elementy for the helper to find a matching button in the
        // table.
        PomocnikRadio.ustawElement(this, wartosc, mnemoniki);
    }

    public final String dajXpath()
    {
        return this.xPath;
    }

    public final String dajWymagane()
    {
        return wymagane;
    }

    public final void ustawWymagane(String wymagane)
    {
        this.wymagane = wymagane;
    }

    public final String ustawBlad()
    {
        for (int i = 0; i < getComponentCount(); i++)
        {
            getComponent(i).setForeground(Color.RED);
        }
        // Returns the message after colouring, so callers get both the visual mark and the text
        // from one call.
        return tekstBledu;
    }

    public final void usunBlad()
    {
        for (int i = 0; i < getComponentCount(); i++)
        {
            getComponent(i).setForeground(DaneGlobalne.kolorFont);
        }
    }

    public final void setEnabled(boolean b)
    {
        // Each button is enabled or disabled in turn; the panel's own flag stays unchanged.
        for (int i = 0; i < getComponentCount(); i++)
        {
            getComponent(i).setEnabled(b);
        }
    }
}
