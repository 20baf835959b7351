/*
 * Shows two radio buttons, 'Z' and 'K', for the kind of information, centred on the
 * DaneGlobalne.kolorTlaGk background. It exposes the choice as a form field through IWalidacja and
 * IWartoscPola. PomocnikRadio builds the buttons from elementy and returns mnemoniki. dajWartosc
 * maps the selected button's id through that table, and ustawWartosc selects a button by mnemonic.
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

public class CLRodzajInformacji extends JPanel implements IWalidacja, IWartoscPola
{
	private String xPath = null;
	private String wymagane = null;
	private String tekstBledu = "Niepoprawna wartość rodzaju informacji";

	// ogolna zawartosc radio
	private static final String[] elementy =
	{
			"Z|Zwykła",
			"K|Korygująca"
	};

	/**
	 * Null until the constructor fills it; dajWartosc and ustawWartosc both depend on it.
	 */
	private Hashtable mnemoniki = null;

	public CLRodzajInformacji()
	{
		super();
		setBackground(DaneGlobalne.kolorTlaGk);
		setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		mnemoniki = PomocnikRadio.wypelnij(this, elementy, false);
	}

	public String dajWartosc()
	{
		return (String) mnemoniki.get(PomocnikRadio.dajWybranyId(this));
	}


	public boolean waliduj()
	{
		// Always returns true; the selection itself is not checked.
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
		// Marks every child red and returns tekstBledu; usunBlad restores DaneGlobalne.kolorFont.
		for (int i = 0 ; i < getComponentCount() ; i++ )
		{
			getComponent(i).setForeground(Color.RED);
		}
		return tekstBledu;
	}


	public void usunBlad()
	{
		for (int i = 0 ; i < getComponentCount() ; i++ )
		{
			getComponent(i).setForeground(DaneGlobalne.kolorFont);
		}
	}

	public void setEnabled(boolean enabled)
	{
		// Passes the flag to each radio button rather than the panel itself.
		for (int i = 0 ; i < getComponentCount() ; i++ )
		{
			getComponent(i).setEnabled(enabled);
		}

	}
	
}
