/*
 * Shows two checkboxes, side by side and left-aligned, for the two ways of ending employment and
 * returns the code, 1 or 2, of the checkbox reported as chosen. PomocnikCheckBox.wypelnij creates
 * the boxes and returns a table keyed by the checkbox objects themselves. dajWartosc and
 * ustawWartosc both go through that table. The result is an empty string when no box is reported.
 * Error marking and enabling are applied to each child component.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikCheckBox;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

public class CLRozwiazanieStosunkuPracy extends JPanel implements IWalidacja, IWartoscPola
{
    private String xPath = null;
    private String wymagane = null;
    private String tekstBledu = "Niepoprawna wartosc pola 'rozwiązanie stosunku pracy'";

    /**
     * The labels are HTML, so each wraps onto a second line that is indented with non-breaking
     * spaces.
     */
    private static final String[] elementy =
    { "1|<html>1. Powoduje obowiązek wpłaty,<br>&nbsp;&nbsp;&nbsp;o której mowa w art. 23 ustawy</html>", "2|<html>2. Nie powoduje obowiązku wpłaty,<br>&nbsp;&nbsp;&nbsp;o której mowa w art. 23 ustawy</html>" };
    private Hashtable mnemoniki = null;

    public CLRozwiazanieStosunkuPracy()
    {
        super();
        // Uses kolorKlienta as the background, not the kolorTlaGk used by the radio panels.
        setBackground(DaneGlobalne.kolorKlienta);
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        mnemoniki = PomocnikCheckBox.wypelnij(this, elementy);
    }

    public String dajWartosc()
    {
        // The helper hands back the chosen checkbox object itself, which is then used directly as
        // the key into the table.
        JCheckBox cb = PomocnikCheckBox.dajWybranyId(this);
        // A null result means no box is chosen; the empty string is returned before the table is
        // consulted.
        if (cb == null)
            return "";
        return (String) mnemoniki.get(cb);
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
        // The helper receives the table to find the checkbox whose code equals the given value.
        PomocnikCheckBox.ustawElement(this, wartosc, mnemoniki);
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

    public void setEnabled(boolean b)
    {
        // Each checkbox changes state; the panel's own enabled flag is left unchanged.
        for (int i = 0; i < getComponentCount(); i++)
        {
            getComponent(i).setEnabled(b);
        }
    }
}
