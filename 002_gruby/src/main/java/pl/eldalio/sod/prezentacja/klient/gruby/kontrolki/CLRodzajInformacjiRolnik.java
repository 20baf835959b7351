/*
 * Gives a two-option radio choice, between the codes R and D, in a centred row, and returns the
 * selected code. PomocnikRadio.wypelnij creates the buttons inside this panel and returns the
 * lookup table kept in mnemoniki. dajWartosc reads from that table and ustawWartosc writes through
 * it. Validation accepts any state. Error display works by turning the text of every child red and
 * later restoring DaneGlobalne.kolorFont.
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

public class CLRodzajInformacjiRolnik extends JPanel implements IWalidacja, IWartoscPola
{
    private String xPath = null;
    private String wymagane = null;
    private String tekstBledu = "Niepoprawna wartość rodzaju informacji";

    /**
     * The part before the pipe is the code returned by dajWartosc, for example R for the first
     * button.
     */
    private static final String[] elementy = {"R|Niepełnosprawnym rolniku", "D|Niepełnosprawnym domowniku"};
    private Hashtable mnemoniki  = null;

    public CLRodzajInformacjiRolnik()
    {
        super();
        setBackground(DaneGlobalne.kolorTlaGk);
        setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        mnemoniki = PomocnikRadio.wypelnij(this, elementy, false);
    }

    public String dajWartosc()
    {
        // The selected identifier comes from the helper and is resolved through the table filled
        // in the constructor.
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
        // The table is passed along so the helper can find which button belongs to the given code.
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
        // Loops over every child component, so any component added to the panel later is also
        // coloured.
        for(int i = 0; i < getComponentCount(); i++ )
        {
            getComponent(i).setForeground(Color.RED);
        }
        return tekstBledu;
    }

    public void usunBlad()
    {
        for (int i = 0; i < getComponentCount(); i++ )
        {
            getComponent(i).setForeground(DaneGlobalne.kolorFont);
        }
    }

    /**
     * Enables or disables each button individually instead of the panel itself.
     */
    public void setEnabled(boolean b)
    {
        for(int i = 0; i < getComponentCount(); i++)
        {
            getComponent(i).setEnabled(b);
        }
    }
}
