/*
 * A row of radio buttons whose choices come from the dictionary typyPracodawcy, and which also
 * enables or disables the statusZakladu fields of the form. The constructor takes the first three
 * dictionary entries, wraps long labels onto two lines, builds the buttons with PomocnikRadio and
 * selects the one with code 3. An item listener on that button enables the five status fields when
 * it is selected and disables them when it is deselected. It finds those fields by XPath on every
 * page in DaneGlobalne.cc.strony. dajWartosc and ustawWartosc map between the chosen button and
 * its code through mnemoniki.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JPanel;
import javax.swing.JRadioButton;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikRadio;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikSlownikow;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

public class CLTypPracodawcy extends JPanel implements IWalidacja, IWartoscPola
	{
	private static final String				 tekstBledu		                   = "Niepoprawna wartosc pola 'rozwiązanie stosunku pracy'";

	public static final String 		         nazwaSlownika                   = "typyPracodawcy";
			
	/**
	 * Loaded per instance before the constructor body runs; the constructor rewrites entries 0 to
	 * 2 in place, so the dictionary must hold at least three entries.
	 */
	private String 					         elementy[]                      = PomocnikSlownikow.zaladujSlownik(nazwaSlownika);
	
	/**
	 * Static, so all instances share it and each constructor run replaces it with its own button
	 * table.
	 */
	private static Hashtable 		         mnemoniki 		                   = null;

	private String				             xPath                           = null;

	private String				             wymagane                        = null;

	/**
	 * These five attribute paths name the status fields that the code-3 button switches on and off
	 * together.
	 */
	private static final String       xPathPodstawaUzyskaniaStatusu   = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@podstUzyskStatusu";
	private static final String       xPathRodzajDecyzji              = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@rodzajDecyzji";
	private static final String       xPathDataWydDecyzji             = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@dataWydaniaDecyzji";
	private static final String 	     xPathZnakDecyzji                = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@znakDecyzji";
	private static final String 	     xPathDataUzyskStatusu				 = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@dataUzyskStatusu";
	
	@SuppressWarnings("unchecked")
	public CLTypPracodawcy()
		{
		super();
		this.setBackground(DaneGlobalne.kolorKlienta);
		this.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
						
		
		//Wypelnienie opisów przycisków radio z automatycznym zawijaniem wiersza.
		int iloscZnakow = 100;
		for (int i=0; i<3; i++)
			{
			// Each entry needs text after the separator, or the second nextToken throws
			// NoSuchElementException.
			StringTokenizer st = new StringTokenizer(elementy[i], "|"); 
			String mnemonik = st.nextToken();
			String tresc = st.nextToken();
		
			// Example: for a 130-character label whose last space in the first 100 characters is
			// at index 92, line one is characters 0 to 91. Line two is the space and characters 93
			// to 99, followed by characters 100 onward, and the two are joined by br inside html
			// tags. The first 100 characters must contain a space, since lastIndexOf returning -1
			// makes substring throw. A label of 100 characters or fewer stays unchanged.
			if (tresc.length() > iloscZnakow)
				{
				String linia1 = tresc.substring(0, iloscZnakow);
				int spacja = linia1.lastIndexOf(' ');
				String poczatek = linia1.substring(0, spacja);
				String reszta = linia1.substring(spacja);
				String linia2 = tresc.substring(iloscZnakow);
				linia1 = poczatek;
				linia2 = reszta + linia2;
					
				tresc = "<html>" + linia1 + "<br>" + linia2 + "</html>";
				}
			// Rebuilt as code|label so PomocnikRadio splits it the same way as an unwrapped entry.
			elementy[i] = mnemonik + "|" + tresc;
			}
		
		

		
				
		String[] elementyDoWyswietlenia = {elementy[0], elementy[1], elementy[2]};
		mnemoniki = PomocnikRadio.wypelnij(this, elementyDoWyswietlenia, false);					
			
		
		
		// Przycisk o mnemoniku 3 steruje dostępnością pól statusu zakładu
		JRadioButton radio = PomocnikRadio.dajPrzyciskRadio(this, mnemoniki, 3);
		// Without a code-3 entry the user is told to update the dictionaries and construction
		// stops, leaving no listener and no default selection.
		if (radio == null)
			{
			DaneGlobalne.dajKomDlg().pokaz("Nieprawidłowa wartość w słowniku typPracodawcy\nProszę zaktualizować słowniki", 2, DaneGlobalne.formularzGlowny);
			return;
			}
		
		// Calls the static helpers, so it affects matching fields on all pages, not only fields
		// near this panel.
		radio.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e)
				{
				if (e.getStateChange() == ItemEvent.SELECTED)
					odblokujPola();
				else if (e.getStateChange() == ItemEvent.DESELECTED)
						zablokujPola();			
				}});		
		// The listener is registered first, so when this selection changes the button state the
		// SELECTED branch runs.
		PomocnikRadio.ustawElement(this, "3", mnemoniki);
		}


	/**
	 * Disables each IWartoscPola on the form pages whose dajXpath equals one of the five status
	 * paths; the separate checks let any single field match.
	 */
	private static void zablokujPola()
		{
		
			PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie()
			{
			public void wywolaj(IWolacz iw)
				{
				IWartoscPola iww;
				
				if (!(iw instanceof IWartoscPola))
					return;
				
				iww = (IWartoscPola) iw;
				if (xPathPodstawaUzyskaniaStatusu.equals(iww.dajXpath()))
					{
					iww.setEnabled(false);
					}
				if (xPathRodzajDecyzji.equals(iww.dajXpath()))
					{
					iww.setEnabled(false);		
					}
				if (xPathDataUzyskStatusu.equals(iww.dajXpath()))
					{
					iww.setEnabled(false);		
					}				
				if (xPathZnakDecyzji.equals(iww.dajXpath()))
					{
					iww.setEnabled(false);		
					}
				if (xPathDataWydDecyzji.equals(iww.dajXpath()))
					{
					iww.setEnabled(false);		
					}
				}
			}, DaneGlobalne.cc.strony);
		}
	

	/**
	 * Enables the same five fields that zablokujPola disables, matched by the same path
	 * comparisons.
	 */
	private static void odblokujPola()
		{
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie()
			{
			public void wywolaj(IWolacz iw)
				{	
				IWartoscPola iww;
				
				if (!(iw instanceof IWartoscPola))
					return;
				
				iww = (IWartoscPola) iw;
				if (xPathPodstawaUzyskaniaStatusu.equals(iww.dajXpath()))
					{
					iww.setEnabled(true);
					}
				if (xPathRodzajDecyzji.equals(iww.dajXpath()))
					{
					iww.setEnabled(true);	
					}
				if (xPathDataUzyskStatusu.equals(iww.dajXpath()))
					{
					iww.setEnabled(true);	
					}			
				if (xPathZnakDecyzji.equals(iww.dajXpath()))
					{
					iww.setEnabled(true);	
					}
				if (xPathDataWydDecyzji.equals(iww.dajXpath()))
					{
					iww.setEnabled(true);	
					}
				}
			}, DaneGlobalne.cc.strony); 
		}
	
	
	public String dajWartosc()
		{
		// Looks up the selected button's id in the shared mnemoniki table to obtain its code.
		return (String) mnemoniki.get(PomocnikRadio.dajWybranyId(this));
		}

	public boolean waliduj()
		{
		return true;
		}

	public void ustawXPATH(String _xPath)
		{
		xPath = _xPath;
		}

	public void ustawWartosc(String _wartosc)
		{
		PomocnikRadio.ustawElement(this, _wartosc, mnemoniki);
		}

	public String dajXpath()
		{
		return xPath;
		}

	public String dajWymagane()
		{
		return wymagane;
		}

	public void ustawWymagane(String _wymagane)
		{
		wymagane = _wymagane;
		}

	/**
	 * Colours the text of every child button red and returns the message; usunBlad restores
	 * kolorFont.
	 */
	public String ustawBlad()
		{
		for (int i=0; i<this.getComponentCount(); i++)
			this.getComponent(i).setForeground(Color.RED);
		
		return tekstBledu;
		}

	public void usunBlad()
		{
		for (int i=0; i<this.getComponentCount(); i++)
			this.getComponent(i).setForeground(DaneGlobalne.kolorFont);
		}

	/**
	 * Propagates to each child button and, unlike the checkbox panel, leaves any error colouring
	 * in place.
	 */
	public void setEnabled(boolean _enabled)
		{
		for(int i=0; i<this.getComponentCount(); i++)
			this.getComponent(i).setEnabled(_enabled);
		}

	}
