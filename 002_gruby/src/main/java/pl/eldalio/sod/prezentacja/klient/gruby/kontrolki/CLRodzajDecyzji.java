/*
 * Shows two checkboxes for the kind of decision and exposes the choice as a form field through
 * IWalidacja and IWartoscPola. PomocnikCheckBox builds the boxes from elementy and returns
 * mnemoniki, which dajWartosc uses to turn the selected box into its stored value. Validation
 * passes only when a box is selected and yields a non-empty value.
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

public class CLRodzajDecyzji extends JPanel implements IWalidacja, IWartoscPola
{
	private String xPath = null;
	private String wymagane = null;
	private String tekstBledu = "Niepoprawna wartosc pola 'rodzaj decyzji'";

	// ogolna zawartosc checkboxow
	private static final String[] elementy =
	{
			"1|<html>Przyznająca status</html>",
			"2|<html>Stwierdzająca utratę<br> statusu</html>"
	};

	/**
	 * Keyed by the JCheckBox objects created in the constructor, as the lookup in dajWartosc
	 * shows; null until then.
	 */
	private Hashtable mnemoniki = null;

	public CLRodzajDecyzji()
	{
		super();
		setBackground(DaneGlobalne.kolorKlienta);
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		mnemoniki = PomocnikCheckBox.wypelnij(this, elementy);
	}

	public String dajWartosc()
	{
		JCheckBox c = PomocnikCheckBox.dajWybranyId(this);

		// A null result means no box is selected, which is reported as the empty string.
		if (c == null)
		{
			return "";
		}
		else
		{
			return (String) mnemoniki.get(c);
		}
	}


	public boolean waliduj()
	{
		// Fails when nothing is selected, because dajWartosc then returns the empty string.
		return (!"".equals(dajWartosc()));
	}



	public void ustawXPATH(String xPath)
	{
		this.xPath = xPath;
	}


	public void ustawWartosc(String wartosc)
	{
		PomocnikCheckBox.ustawElement(this, wartosc, mnemoniki);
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
		// Passes the flag to each checkbox rather than the panel itself.
		for (int i = 0 ; i < getComponentCount() ; i++ )
		{
			getComponent(i).setEnabled(enabled);
		}

	}


}
