/*
 * Builds a radio-button panel with three beneficiary categories, and reconfigures other form
 * controls whenever the choice changes. Each button's item listener calls one wejscie method when
 * the button is selected and wyjscieOgolne when it is deselected. Each of those methods builds an
 * IPrzechodzenie visitor and hands it to PomocnikWniosku.przechodzenieKontrolek over
 * DaneGlobalne.cc.strony. The visitor picks controls by their dajXpath value and enables, disables
 * or empties them, or changes their required flag. The category settings hold only if
 * wyjscieOgolne for the old button runs before the wejscie method of the new one, because it
 * re-enables fields those methods switch off. The remaining methods implement IWalidacja and
 * IWartoscPola, so the panel can serve as a form field itself.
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
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

public class CLRodzajBeneficjenta extends JPanel implements IWalidacja, IWartoscPola
{
	/**
	 * Returned by ustawBlad after every child has been painted red.
	 */
	private static final String tekstBledu = "Niepoprawna wartosc pola 'kategoria beneficjenta'";

	// ogolna zawartosc radio
	private String[] elementy =
	{
		"P|Pracodawca",
		"D|Niepełnosprawny prowadzący działalność gospodarczą",
		"R|Rolnik"
	};

	/**
	 * Built by PomocnikRadio.wypelnij in the constructor and null until then. It is used to find
	 * the buttons by mnemonic and, in dajWartosc, to translate the selected button's id.
	 */
	private Hashtable mnemoniki = null;
	/**
	 * Returned by dajXpath; stays null until ustawXPATH is called.
	 */
	private String xPath = null;
	/**
	 * Holds whatever ustawWymagane last stored. The visitors in this class pass 'T' or 'N' to
	 * other controls' ustawWymagane.
	 */
	private String wymagane = null;


	/**
	 * The order of the steps matters: labels are rewritten first, then buttons are created from
	 * them, then found by mnemonic to get tooltips, colour and listeners, and only then is 'P'
	 * selected.
	 */
	public CLRodzajBeneficjenta()
	{
		super();
		setBackground(DaneGlobalne.kolorKlienta);
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		
		// podzial etykiety na 2 linie o mniej wiecej rownym zapisie przez
		// wyszukiwanie "dobrego podzialu" - czyli przeniesienia niemal calego ciagu linii
		// do linii drugiej

		int iloscZnakow = 100;
				
		// Each entry has the form 'mnemonic|label'. The array is an instance field, so each panel
		// gets its own copy and rewriting entries here affects only this panel.
		for(int i = 0; i < elementy.length; i++ )
		{
			// StringTokenizer skips empty tokens, so each entry needs non-empty text on both sides
			// of the '|'. Otherwise the second nextToken throws NoSuchElementException.
			StringTokenizer st = new StringTokenizer(elementy[i], "|");
			String mnemonik = st.nextToken();
			String tresc = st.nextToken();
			
			// Worked example for 120 characters of text: linia1 takes characters 0 to 99. If the
			// last space in it is at index 95, poczatek is 0 to 94 and reszta is 95 to 99,
			// beginning with that space. linia2 becomes reszta followed by characters 100 to 119,
			// and the label becomes '<html>' + poczatek + '<br>' + linia2 + '</html>'.
			if (tresc.length() > iloscZnakow)
			{
				// jezeli tresc etykiety jest wieksza niz ilosc znakow
				// na etykiecie, trzeba ja skrocic i dodac html wraz ze
				// znacznikiem przeniesienia kursora w next line
				
				String linia1 = tresc.substring(0,iloscZnakow);
				
				// trzeba znalezć dobry podzial tzn tak zeby calosć linii 
				// (wyrazów) byla tylko w linii 1 (NIE UCINAC WYRAZOW)
				
				int spacja = linia1.lastIndexOf(' ');
				String poczatek = linia1.substring(0, spacja);
				// The space itself stays at the front of reszta, so the second line starts with
				// it. No word is cut, because the break falls on that space.
				String reszta = linia1.substring(spacja);
				
				String linia2 = tresc.substring(iloscZnakow);
				
				linia1 = poczatek;
				linia2 = new StringBuilder(reszta).append(linia2).toString();

				tresc = new StringBuilder("<html>").append(linia1).append("<br>").append(linia2)
						.append("</html>").toString();
			}

			// Every entry is written back in the same 'mnemonic|label' form, changed or not,
			// because PomocnikRadio.wypelnij reads the whole array next.
			elementy[i] = new StringBuilder(mnemonik).append("|").append(tresc).toString();
		}		
		
		// The table returned here is the one dajPrzyciskRadio needs below to find each button by
		// its mnemonic.
		mnemoniki = PomocnikRadio.wypelnij(this, elementy, false);
		
		Color kolorEtykiety = Color.decode("0x0000FF"); // niebieski
		
		// ustawienie tooltipow dla przyciskow radio
		JRadioButton radioPracodawca = PomocnikRadio.dajPrzyciskRadio(this,mnemoniki,"P");
		// Each button's tooltip comes from DaneGlobalne.tekstyPodpowiedziXML under a fixed key of
		// its own.
		radioPracodawca.setToolTipText(DaneGlobalne.tekstyPodpowiedziXML.dajTekst("WSP-PRACODAWCA"));
		radioPracodawca.setForeground(kolorEtykiety);
		JRadioButton radioNiepelnosprawny = PomocnikRadio.dajPrzyciskRadio(this,mnemoniki,"D");
		radioNiepelnosprawny.setToolTipText(DaneGlobalne.tekstyPodpowiedziXML.dajTekst("WSP-NIEPELNOSPR"));
		radioNiepelnosprawny.setForeground(kolorEtykiety);
		JRadioButton radioRolnik = PomocnikRadio.dajPrzyciskRadio(this,mnemoniki,"R");
		radioRolnik.setToolTipText(DaneGlobalne.tekstyPodpowiedziXML.dajTekst("WSP-ROLNIK"));
		radioRolnik.setForeground(kolorEtykiety);
		
		// Selecting this button applies the employer settings. Deselecting it restores the general
		// ones through wyjscieOgolne.
		radioPracodawca.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					wejsciePracodawca();
				}
				else if (e.getStateChange() == ItemEvent.DESELECTED)
				{
					wyjscieOgolne();
				}
			}
		});
		
		// Same pattern for the 'D' button, with wejscieNiepelnosprawny on selection.
		radioNiepelnosprawny.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					wejscieNiepelnosprawny();
				}
				else if (e.getStateChange() == ItemEvent.DESELECTED)
				{
					wyjscieOgolne();
				}
			}
		});
		
		// Same pattern for the 'R' button, with wejscieRolnik on selection.
		radioRolnik.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					wejscieRolnik();
				}
				else if (e.getStateChange() == ItemEvent.DESELECTED)
				{
					wyjscieOgolne();
				}
			}
		});
		
		// Runs after all three listeners are attached, so any item event this selection raises
		// reaches wejsciePracodawca.
		PomocnikRadio.ustawElement(this, "P", mnemoniki);
		
	}
	
	/**
	 * Disables, empties and marks as not required the company-name, registry, legal-form, size,
	 * type and decision fields. It enables the personal fields, then rebuilds the short name from
	 * first and last name. fiww is a final array because the anonymous visitor can only capture
	 * final locals. Slots 0, 1 and 2 carry out references to the short-name, first-name and
	 * last-name controls.
	 */
	protected void wejscieRolnik()
	{
		//-brak danych rejestrowych - imię, nazwisko, 
		//NIP, REGON, PKD, kod 
		
		final IWartoscPola fiww[] = new IWartoscPola[3];
		
		IPrzechodzenie iP = new IPrzechodzenie()
		{
			public void wywolaj(IWolacz iw)
			{
				// pomin kontrolki bez wartosci pola

				if (!(iw instanceof IWartoscPola))
				{
					return;
				}				
				IWartoscPola iww = (IWartoscPola) iw;
				// Every IWartoscPola that gets this far must also implement IWalidacja, or this
				// cast throws ClassCastException.
				IWalidacja iv = (IWalidacja) iw;

				// nipPlatnikaSkladek is only enabled; its value and required flag are left as they
				// were.
				if ("nipPlatnikaSkladek".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
				}
				
				// Each xPath is tested with a separate if rather than else-if. A control is
				// therefore compared against every name, but only the block for its own xPath
				// acts.
				if ("pelnaNazwaPracodawcy".equals(iww.dajXpath()))
				{
					iww.ustawWartosc("");
					iww.setEnabled(false);
					iv.ustawWymagane("N");
				}

				if ("skroconaNazwaPracodawcy".equals(iww.dajXpath()))
				{
					iww.ustawWartosc("");
					iww.setEnabled(false);
					iv.ustawWymagane("N");
					// The reference is kept so the short name can be filled after the traversal,
					// replacing the empty value set here.
					fiww[0] = iww;
				}
				
				if ("imie".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("T");
					fiww[1] = iww;
				}
				
				if ("nazwisko".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("T");
					fiww[2] = iww;
				}
				
				if ("pesel".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("T");
				}

				if ("regon".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("N");
				}
				
				if ("pkd".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("N");
				}
				
				if ("kodAdresu".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("T");
				}
				
				// From here down, each registry, legal-form, size, type and decision field is
				// disabled, emptied and marked 'N'.
				if ("pelnaNazwaOrganuRejestrowego".equals(iww.dajXpath()))
				{
					iww.setEnabled(false);
					iww.ustawWartosc("");
					iv.ustawWymagane("N");
				}

				if ("nazwaRejestru".equals(iww.dajXpath()))
				{
					iww.setEnabled(false);
					iww.ustawWartosc("");
					iv.ustawWymagane("N");
				}

				if ("dataRejestracji".equals(iww.dajXpath()))
				{
					iww.setEnabled(false);
					iww.ustawWartosc("");
					iv.ustawWymagane("N");
				}

				if ("nrWRejestrze".equals(iww.dajXpath()))
				{
					iww.setEnabled(false);
					iww.ustawWartosc("");
					iv.ustawWymagane("N");
				}
				
				if ("formaPrawna".equals(iww.dajXpath()))
				{
					iww.setEnabled(false);
					iww.ustawWartosc("");
					iv.ustawWymagane("N");
				}
				
				if ("formaPrawnaPrzedsiebiorcy".equals(iww.dajXpath()))
				{
					iww.setEnabled(false);
					iww.ustawWartosc("");
					iv.ustawWymagane("N");
				}
				
				if ("szczegolowaFormaPrawna".equals(iww.dajXpath()))
				{
					iww.setEnabled(false);
					iww.ustawWartosc("");
					iv.ustawWymagane("N");
				}
				
				if ("formaWlasnosci".equals(iww.dajXpath()))
				{
					iww.setEnabled(false);
					iww.ustawWartosc("");
					iv.ustawWymagane("N");
				}
				
				if ("wielkoscPracodawcy".equals(iww.dajXpath()))
				{
					iww.ustawWartosc("");
					iv.ustawWymagane("N");
					iww.setEnabled(false);
				}
				
				if ("typPracodawcy".equals(iww.dajXpath()))
				{
					iww.setEnabled(false);
					iww.ustawWartosc("");
					iv.ustawWymagane("N");
				}
				
				if ("podstawaUzyskaniaLubUtratyStatusu".equals(iww.dajXpath()))
				{
					iww.setEnabled(false);
					iww.ustawWartosc("");
					iv.ustawWymagane("N");
				}
				
				if ("rodzajDecyzji".equals(iww.dajXpath()))
				{
					iww.setEnabled(false);
					iww.ustawWartosc("");
					iv.ustawWymagane("N");
				}
				
				if ("dataWydaniaDecyzji".equals(iww.dajXpath()))
				{
					iww.setEnabled(false);
					iww.ustawWartosc("");
					iv.ustawWymagane("N");
				}
				
				if ("znakDecyzji".equals(iww.dajXpath()))
				{
					iww.setEnabled(false);
					iww.ustawWartosc("");
					iv.ustawWymagane("N");
				}
				
				if ("dataUzyskaniaLubUtratyStatusu".equals(iww.dajXpath()))
				{
					iww.setEnabled(false);
					iww.ustawWartosc("");
					iv.ustawWymagane("N");
				}

				
			}
		};
		
		// The three slots are read only after przechodzenieKontrolek returns. Each must have been
		// filled by a visited control with the matching xPath.
		PomocnikWniosku.przechodzenieKontrolek(iP, DaneGlobalne.cc.strony);
		
		// skrocona nazwa = imie + nazwisko
		String imie = fiww[1].dajWartosc() == null ? "" : fiww[1].dajWartosc();
		// A null value counts as an empty string, for the first name above as well as here.
		String nazwisko = fiww[2].dajWartosc() == null ? "" : fiww[2].dajWartosc();
		// The parts are joined with no separator: first name 'X' and last name 'Y' give the short
		// name 'XY'.
		fiww[0].ustawWartosc(new StringBuilder(imie)
			.append(nazwisko).toString());

	}
	
	/**
	 * Empties the full name and makes it required. Enables the personal and registry-number
	 * fields, with imie, nazwisko, pesel and regon required and pkd and kodAdresu not. Every field
	 * it does not name, including nonProfit and the registry and decision fields, keeps the state
	 * wyjscieOgolne left.
	 */
	protected void wejscieNiepelnosprawny()
	{
		IPrzechodzenie iP = new IPrzechodzenie()
		{
			public void wywolaj(IWolacz iw)
			{
				//- dane rejestrowe (nazwa, NIP, REGON, PKD, kod pocztowy, 
				//											forma prawna, status)

				if (!(iw instanceof IWartoscPola))
				{
					return;
				}				
				IWartoscPola iww = (IWartoscPola) iw;
				IWalidacja iv = (IWalidacja) iw;
			
				if ("nipPlatnikaSkladek".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
				}
				
				if ("pelnaNazwaPracodawcy".equals(iww.dajXpath()))
				{
					iww.ustawWartosc("");
					iww.setEnabled(true);
					iv.ustawWymagane("T");
				}

				if ("skroconaNazwaPracodawcy".equals(iww.dajXpath()))
				{
					// The short name stays enabled and keeps its value, unlike in wejscieRolnik,
					// where it is rebuilt.
					iww.setEnabled(true);
					iv.ustawWymagane("N");
				}
				
				if ("imie".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("T");
				}
				
				if ("nazwisko".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("T");
				}
				
				if ("pesel".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("T");
				}

				if ("regon".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("T");
				}
				
				if ("pkd".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("N");
				}
				
				if ("kodAdresu".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("N");
				}


			}
		};
		
		PomocnikWniosku.przechodzenieKontrolek(iP, DaneGlobalne.cc.strony);	
	}

	/**
	 * Enables nonProfit and empties and requires the full name. Empties and disables imie,
	 * nazwisko, pesel and nipPlatnikaSkladek, and makes regon, pkd and kodAdresu required. Fields
	 * it does not name keep what wyjscieOgolne gave them.
	 */
	protected void wejsciePracodawca()
	{
		IPrzechodzenie iP = new IPrzechodzenie()
		{
			public void wywolaj(IWolacz iw)
			{
				//-dane natury formalnej (nazwa, NIP, REGON,
				// PKD, adres,
				// forma prawna (zakład/spółka/firma),
				// organ rejestrowy, 
				//data i nr rejestracji,
				// inna pol. odpowiedniki), 
				//-non-profit? (oświadczenie),
				//-dane zaświadczenia mikro/mł/średni 
				//przedsiebiorca/duzy (tylko osoby prawne),
				//-dane dokumentu stwierdzającego status 
				//niepełnosprawnego
			
				if (!(iw instanceof IWartoscPola))
				{
					return;
				}				
				IWartoscPola iww = (IWartoscPola) iw;
				IWalidacja iv = (IWalidacja) iw;
			
				// nonProfit is enabled only in this method, and wyjscieOgolne disables and empties
				// it. The other two categories leave it as they find it.
				if ("nonProfit".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
				}
				
				if ("pelnaNazwaPracodawcy".equals(iww.dajXpath()))
				{
					iww.ustawWartosc("");
					iww.setEnabled(true);
					iv.ustawWymagane("T");
				}

				if ("skroconaNazwaPracodawcy".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("N");
				}
				
				if ("imie".equals(iww.dajXpath()))
				{
					iww.ustawWartosc("");
					iww.setEnabled(false);
					iv.ustawWymagane("N");
				}
				
				// The NIP field is emptied and disabled here, while wejscieRolnik and
				// wejscieNiepelnosprawny enable it.
				if ("nipPlatnikaSkladek".equals(iww.dajXpath()))
				{
					iww.ustawWartosc("");
					iww.setEnabled(false);
					iv.ustawWymagane("N");
				}
				
				if ("nazwisko".equals(iww.dajXpath()))
				{
					iww.ustawWartosc("");
					iww.setEnabled(false);
					iv.ustawWymagane("N");
				}
				
				if ("pesel".equals(iww.dajXpath()))
				{
					iww.ustawWartosc("");
					iww.setEnabled(false);
					iv.ustawWymagane("N");
				}

				if ("regon".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("T");
				}
				
				if ("pkd".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("T");
				}
				
				if ("kodAdresu".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("T");
				}

				
			}
		};
		
		PomocnikWniosku.przechodzenieKontrolek(iP, DaneGlobalne.cc.strony);	
	}
	
	/**
	 * Restores the state shared by all categories when a button is deselected. Every listed
	 * control is enabled except nonProfit, which is disabled and emptied. Personal fields, regon,
	 * pkd, nazwaBanku and nrRachunku are required, while registry, legal-form and decision fields
	 * are optional. kodAdresu and nipPlatnikaSkladek are not touched, so they keep the setting of
	 * the category being left.
	 */
	protected void wyjscieOgolne()
	{
		// dane ogolne a nawet ukryte

		IPrzechodzenie iP = new IPrzechodzenie()
		{
			public void wywolaj(IWolacz iw)
			{
				if (!(iw instanceof IWartoscPola))
				{
					return;
				}				
				IWartoscPola iww = (IWartoscPola) iw;
				IWalidacja iv = (IWalidacja) iw;

				if ("nonProfit".equals(iww.dajXpath()))
				{
					iww.setEnabled(false);
					iww.ustawWartosc("");
				}
				
				if ("pelnaNazwaPracodawcy".equals(iww.dajXpath()))
				{
					// The full name is emptied on every deselection, so a value typed under one
					// category does not carry into the next.
					iww.ustawWartosc("");
					iww.setEnabled(true);
					iv.ustawWymagane("T");
				}

				if ("skroconaNazwaPracodawcy".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("N");
				}
				
				if ("imie".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("T");
				}
				
				if ("nazwisko".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("T");
				}
				
				if ("pesel".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("T");
				}

				if ("regon".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("T");
				}
				
				if ("pkd".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("T");
				}
				
				if ("pelnaNazwaOrganuRejestrowego".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("N");
				}

				if ("nazwaRejestru".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("N");
				}

				if ("dataRejestracji".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("N");
				}

				if ("nrWRejestrze".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("N");
				}
				
				if ("formaPrawna".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("N");
				}
				
				if ("formaPrawnaPrzedsiebiorcy".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("N");
				}
				
				if ("szczegolowaFormaPrawna".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("N");
				}
				
				if ("formaWlasnosci".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("N");
				}
				
				if ("wielkoscPracodawcy".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("N");
				}
				
				if ("typPracodawcy".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("N");
				}
				
				if ("podstawaUzyskaniaLubUtratyStatusu".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("N");
				}
				
				if ("rodzajDecyzji".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("N");
				}
				
				if ("dataWydaniaDecyzji".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("N");
				}
				
				if ("znakDecyzji".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("N");
				}
				
				if ("dataUzyskaniaLubUtratyStatusu".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("N");
				}
				
				// Bank name and account number are set only here, so they stay required whatever
				// category is chosen next.
				if ("nazwaBanku".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("T");
				}
				
				if ("nrRachunku".equals(iww.dajXpath()))
				{
					iww.setEnabled(true);
					iv.ustawWymagane("T");
				}

			}
		};
		
		PomocnikWniosku.przechodzenieKontrolek(iP, DaneGlobalne.cc.strony);	
	}
	
	public String dajWartosc()
	{
		// Asks PomocnikRadio for the selected button's id and looks it up in mnemoniki. The result
		// is whatever the table stores for that id, or null if it has no entry.
		return (String) mnemoniki.get(PomocnikRadio.dajWybranyId(this));
	}

	public boolean waliduj()
	{
		// Always returns true, so this panel never fails validation.
		return true;
	}

	public void ustawXPATH(String xPath)
	{
		this.xPath = xPath;
	}

	public void ustawWartosc(String wartosc)
	{
		// Selects the button whose mnemonic matches wartosc, for example 'R' for the third entry
		// of elementy, as the constructor does with 'P'.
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
		// Every child is painted red, and the message is handed back to the caller.
		for (int i = 0 ; i < getComponentCount() ; i++ )
		{
			getComponent(i).setForeground(Color.RED);
		}
		return tekstBledu;
	}

	public void usunBlad()
	{
		// Undoes ustawBlad by setting each child's foreground to DaneGlobalne.kolorFont.
		for (int i = 0 ; i < getComponentCount() ; i++ )
		{
			getComponent(i).setForeground(DaneGlobalne.kolorFont);
		}
	}

	public void setEnabled(boolean enabled)
	{
		// Overrides JPanel.setEnabled to pass the flag to each child radio button. The visitors'
		// setEnabled calls therefore grey out or reactivate the buttons themselves;
		// super.setEnabled is not called.
		for (int i = 0 ; i < getComponentCount() ; i++ )
		{
			getComponent(i).setEnabled(enabled);
		}

	}
	
	
}
