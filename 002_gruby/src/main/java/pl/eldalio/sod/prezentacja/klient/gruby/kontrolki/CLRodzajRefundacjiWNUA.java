/*
 * Lets the user pick one of three refundation scopes, coded 2, 3 and 4, from left-aligned radio
 * buttons and returns the chosen code. PomocnikRadio builds the buttons and the lookup table that
 * dajWartosc and ustawWartosc share. Unlike a plain row, this panel returns an empty string while
 * nothing is selected. It can also attach one ActionListener to every option, so callers can react
 * to each change. Almost every method is final.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JRadioButton;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikRadio;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * kontrolka wyboru rodzaju refundacji (przyciski opcji)
 */
public class CLRodzajRefundacjiWNUA extends JPanel implements IWalidacja, IWartoscPola
{
    private String xPath = null;
    private String wymagane = null;
    private String tekstBledu = "Niepoprawna wartość rodzaju informacji";

    /**
     * The labels are long sentences, which is why the layout aligns left rather than centring the
     * row.
     */
    private static final String[] elementy = {
            "2|2. Dotyczący refundacji wyłącznie w odniesieniu do wnioskodawcy",
            "3|3. Dotyczący refundacji wyłącznie w odniesieniu do domowników",
            "4|4. Dotyczący refundacji zarówno w odniesieniu do wnioskodawcy jak i do domowników"
           };
    private Hashtable mnemoniki  = null;

    public CLRodzajRefundacjiWNUA()
    {
        super();
        setBackground(DaneGlobalne.kolorTlaGk);
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // Uses the four-argument form of the helper, with both extra flags false.
        mnemoniki = PomocnikRadio.wypelnij(this, elementy, false, false);
    }

    public final String dajWartosc()
    {
        // The empty default covers the state before any choice, so the lookup runs only when the
        // helper reports a selected identifier.
        String wartosc = "";

        if (PomocnikRadio.dajWybranyId(this) != null)
        {
            // The helper is asked a second time here. Both calls must agree, which holds as long
            // as the selection does not change in between.
            wartosc =  (String)mnemoniki.get(PomocnikRadio.dajWybranyId(this));
        }
        return wartosc;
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

    /**
     * Every child's text turns red; usunBlad sets it back to DaneGlobalne.kolorFont.
     */
    public final String ustawBlad()
    {
        for(int i = 0; i < getComponentCount(); i++ )
        {
            getComponent(i).setForeground(Color.RED);
        }
        return tekstBledu;
    }

    public final void usunBlad()
    {
        for (int i = 0; i < getComponentCount(); i++ )
        {
            getComponent(i).setForeground(DaneGlobalne.kolorFont);
        }
    }

    /**
     * Final, so subclasses cannot bypass the push-down of enabled state to the buttons.
     */
    public final void setEnabled(boolean b)
    {
        for(int i = 0; i < getComponentCount(); i++)
        {
            getComponent(i).setEnabled(b);
        }
    }

    /**
     * Every child must be a JRadioButton, or the cast throws ClassCastException. Each call adds
     * the listener again, so calling twice with the same listener makes it fire twice per click.
     */
    public void przypiszSluchaczaDoElementow(ActionListener sluchacz)
    {
        for(int i = 0; i < getComponentCount(); i++)
        {
            ((JRadioButton)getComponent(i)).addActionListener(sluchacz);
        }
    }

}
