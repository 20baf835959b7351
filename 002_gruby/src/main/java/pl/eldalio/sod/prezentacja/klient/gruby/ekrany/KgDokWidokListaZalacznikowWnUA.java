/*
 * Lists the attachments of one WN-UA application and wires the Details, Edit, Delete, Add
 * INF-oPdR, Print and Print to file buttons to the selected table row. Most handlers read the row
 * from the inherited tabela. Those that open another screen push the current screen on
 * DaneGlobalne.stos and then call DaneGlobalne.eh.inicjalizacjaKlasy. The parent document id comes
 * from the input parameters through pozyskajParametry. dajInfo serves both as the screen title and
 * as the page id the constructor uses to pop stacked pages.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaZalacznikowWnuA;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikKonfiguracji;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPDR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

/**
 * Obsługa listy załączników do wniosku ewidencyjnego WNUA
 */
public class KgDokWidokListaZalacznikowWnUA extends AbsKgDokWidokPodgladListaZalacznikowWnUA
{
	private PdButton btSzczegoly = new PdButton("Szczegóły");
	private PdButton
		btEdycja = new PdButton("Edycja"),
		btUsun = new PdButton("Usuń"),
		btDrukuj = new PdButton("Drukuj"),
		btDrukujPlik = new PdButton("Drukuj do pliku"),
		btDodajInfPDR = new PdButton("Dodaj INF-oPdR");

	/**
	 * Document type given to the constructor; it decides whether the buttons are laid out and
	 * which title dajInfo returns.
	 */
	private int idTypu = 0;
	
	public PdButton dajBtSzczegoly()
	{
		return btSzczegoly;
	}

	/**
	 * Konstruktor
	 * @param numerWersji wersja strony
	 * @param idTypu identyfikator typu wniosku WN-UA
	 */
	public KgDokWidokListaZalacznikowWnUA(int numerWersji, int idTypu)
	{
		this.idTypu = idTypu;

		// For any type other than a WN-UA application or correction, this array stays null and is
		// passed on as null.
		PdButton[] przyciski = (PdButton[])null;
		
		if(idTypu == WniosekWNUA.dajTypWniosku() || idTypu == WniosekWNUA.dajTypKorekty())

			przyciski = new PdButton[]{
				btSzczegoly, 
				btEdycja, btUsun, btDodajInfPDR, btDrukuj, btDrukujPlik		
			};
			
		new PomocnikEkranu().dodajPrzyciski(this, 110, 500, 370 + DL, 120, 40, przyciski);

		btSzczegoly.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				TabelaWynikowListaZalacznikowWnuA.Wiersz wiersz = tabela.dajWybranyWiersz();
				if(wiersz == null)
					return;

				// The current screen is pushed only after a row is confirmed, so the Back action
				// can restore this list.
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());

				AbsZalacznik az = null;

				try
				{
					// Only rows of type "INF-OPDR" get a view; any other type leaves az null and
					// the handler returns after the push.
					if("INF-OPDR".equals(wiersz.typ))

						az = new KgDokWidokZalacznikOPDR(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku), "S", WniosekWNUA.dajTypWniosku());
				}
				catch (ENiewaznyIndeks e1)
				{
					// An invalid index aborts the pending screen change and forces a rebuild of
					// the index instead of opening the attachment.
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
					return;
				}

				if(az == null)
					return;

				DaneGlobalne.eh.inicjalizacjaKlasy();
				az.podglad();
			}
		});

		btEdycja.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Declared final so the anonymous IParametry below can return it; a null parent id
				// stops the edit before anything changes.
				final
				String s_par = pozyskajParametry();
				if(s_par == null)
					return;

				TabelaWynikowListaZalacznikowWnuA.Wiersz wiersz = tabela.dajWybranyWiersz();
				if(wiersz == null)
					return;

				// Rows that are signed count as sent and cannot be edited.
				if(wiersz.podpisany)
				{
					DaneGlobalne.dajKomDlg().pokaz("Nie można edytować załączników, które zostały już wysłane.", 0, DaneGlobalne.ramkaAppleta);
					return;
				}

				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());

				AbsZalacznik az = null;

				try
				{
					if("INF-OPDR".equals(wiersz.typ))
						az = new KgDokFormularzZalacznikOPDR(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku), "E", WniosekWNUA.dajTypWniosku());
				}
				catch (ENiewaznyIndeks e1)
				{
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
					return;
				}

				if(az == null)
					return;

				// The form gets the parent document id as its input parameter, the same value this
				// list received.
				az.ustawParametryWejsciowe(new IParametry()
				{@Override
					public Object dajParametry()
					{
						return s_par;
					}
				});

				DaneGlobalne.eh.inicjalizacjaKlasy();
			}
		});

		btDodajInfPDR.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Employer data from the configuration is checked before any file is read, so a
				// missing setting stops the action at once.
				if(!PomocnikKonfiguracji.sprawdzDanePracodawcy())
				{
					DaneGlobalne.dajKomDlg().pokaz("Brak wymaganych danych:\nUzupełnij dane pracodawcy w ekranie konfiguracji", 0, DaneGlobalne.formularzGlowny);
					return;
				}
				
				final String s_par = pozyskajParametry();
				if(s_par == null)
					return;

				// pobranie wartości z wniosku w formacie XML
				final String idDokumentuNad = s_par;
				Document doc = null;
				try
				{
					// Plik wniosku z indeksu, jak przy INF-oPdR na liście WN-U-G: WN-U-A w wersji 2
					// ma przedrostek pliku "wnua2".
					doc = PomocnikDOM.wczytajPlik(PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(idDokumentuNad).dajPlik());
				}
				catch (Exception ee)
				{
					// A failure reading or parsing the parent file ends the handler silently,
					// before the screen is pushed.
					return;
				}
				
				
				PomocnikWniosku.dajNumerWersjiTypu(idDokumentuNad);
				
				// A parent may hold at most one INF-oPdR attachment, so a second one is refused
				// here.
				if(PomocnikWniosku.saZalacznikTypu(idDokumentuNad, new WniosekINFOPDR()))
				{
					DaneGlobalne.dajKomDlg().pokaz("Błąd podczas tworzenia załącznika:\nMożna dodać tylko jeden załącznik INF-oPdR", 0, DaneGlobalne.formularzGlowny);
					return;
				}
				
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());

				// One-element arrays let the anonymous search callback write results that this
				// method reads afterwards.
				final String[]
					okres = new String[1],
					rodzaj = new String[1];

				// The search callback skips entries that are not WN-UA and returns false to stop
				// once the parent id matches. rodzaj becomes "K" when the entry has its own parent
				// or is the correction type, and "Z" otherwise. For example, an application entry
				// with no parent yields "Z".
				PomocnikIndeksowania.dajInstancje()
					.znajdzPlik(new IWyszukiwanie()
				{
					WniosekWNUA wnua = new WniosekWNUA();
					@Override
					public boolean znajdzPlik(DaneIndeksowe di)
					{
						if(wnua.dajPrefixJezeliToTenTyp(di.dajTyp()) == null)
							return true;

						if(idDokumentuNad.equals(di.dajIdDokumentu()))
						{
							okres[0] = di.dajOkresSpr();
							
							if(di.dajIdDokumentuNad() != null)
								rodzaj[0] = "K";
							else
							if(di.dajTyp() == WniosekWNUA.dajTypKorekty())
								rodzaj[0] = "K";
							else
								rodzaj[0] = "Z";
										
							return false;
						}
						return true;
					}
				});

				int wersja = 1;
				
				// pobranie rodzaju i okresu z dokumentu XML
				rodzaj[0] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
				okres[0] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
				
				// The version for the new attachment is looked up from the first known INF-oPdR
				// type together with the kind and the period just read.
				wersja = PomocnikWniosku.dajNumerWersji(
						WniosekINFOPDR.dajZnaneTypy()[0], 
						rodzaj[0], 
						okres[0]);
				
				AbsZalacznik az = new KgDokFormularzZalacznikOPDR(s_par, false,  wersja, WniosekWNUA.dajTypWniosku());
				
				az.ustawParametryWejsciowe(new IParametry()
				{@Override
					public Object dajParametry()
					{
						return s_par;
					}
				});
										
				// Walks every control on DaneGlobalne.cc.strony and writes the kind only into the
				// value field whose XPath matches rodzajInformacji exactly; other controls are
				// skipped.
				PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie()
				{
					@Override
					public void wywolaj(IWolacz iw)
					{
						if(!(iw instanceof IWartoscPola))
							return;
						
						IWartoscPola iww = (IWartoscPola)iw;

						if("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji".equals(iww.dajXpath()))
							iww.ustawWartosc(rodzaj[0]);
					}
				}, DaneGlobalne.cc.strony);
				
				DaneGlobalne.eh.inicjalizacjaKlasy();
			}
		});

		
		btUsun.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				TabelaWynikowListaZalacznikowWnuA.Wiersz wiersz = tabela.dajWybranyWiersz();
				if(wiersz == null)
					return;

				if(wiersz.podpisany)
				{
					DaneGlobalne.dajKomDlg().pokaz("Nie można usunąć załączników, które zostały już wysłane.", 0, DaneGlobalne.ramkaAppleta);
					return;
				}

				if(!DaneGlobalne.dajKomDlg().potwierdz("Czy na pewno usunąć dokument?", "Pytanie", DaneGlobalne.formularzGlowny))
					return;

				// The file is deleted before the index entry, so a failed delete leaves both the
				// file and the index unchanged.
				if(!(new File(wiersz.plik)).delete())
				{
					DaneGlobalne.dajKomDlg().pokaz("Nie udało się usunąć pliku", 0, DaneGlobalne.formularzGlowny);
					return;
				}

				PomocnikIndeksowania.dajInstancje().
					usunIndeks(wiersz.idDokumentu);

				DaneGlobalne.dajKomDlg().pokaz("Usunięto dokument", 1, DaneGlobalne.formularzGlowny);

				// Reloads the table so the removed row disappears.
				znajdzWnioski(-1);
			}
		});

		btDrukuj.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				TabelaWynikowListaZalacznikowWnuA.Wiersz wiersz = tabela.dajWybranyWiersz();
				if(wiersz == null)
					return;

				// btDrukuj passes true and btDrukujPlik passes false; both send only the document
				// id of the selected row.
				PomocnikWydrukow.przygotowanieWydruku(wiersz.idDokumentu, true);
			}
		});

		btDrukujPlik.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				TabelaWynikowListaZalacznikowWnuA.Wiersz wiersz = tabela.dajWybranyWiersz();
				if(wiersz == null)
					return;

				PomocnikWydrukow.przygotowanieWydruku(wiersz.idDokumentu, false);
			}
		});

		// Enables the Back button, which restores the screens pushed by the handlers above.
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), true);

		// Pops pages from the top of the page stack as long as their id equals this list's
		// dajInfo, so earlier entries of this same list do not pile up.
		while(DaneGlobalne.cc.ss.wezStrone() != null && DaneGlobalne.cc.ss.wezStrone().idStrony().equals(dajInfo()))
			DaneGlobalne.cc.ss.zdejmijStrone();
	}

	/**
	 * Metoda dodająca stronę
	 */
	private void dodajStrone()
	{
		// Saves a page state that can rebuild this list. The version and type of the parent are
		// looked up now and kept in arrays so the callback can read them later.
		final String idDokNad = pozyskajParametry();
		
		final int[] 
			numerWersji = new int[1],
			idTypu = new int[1];

		numerWersji[0] = PomocnikWniosku.dajNumerWersjiTypu(idDokNad);
		idTypu[0] = PomocnikWniosku.dajNumerTypu(idDokNad);

		DaneGlobalne.cc.dodajStrone(new IStanEkranu()
		{
			String pesel;
			{
				// The PESEL text is copied when the page state is created, not when it is
				// restored.
				pesel = peselPracownika.getText();
			}
			public String idStrony()
			{
				return dajInfo();
			}

			public void odtworzEkran()
			{
				// The rebuilt list gets the saved version, type and parent id, is added to the
				// container and initialized. Only then is the saved PESEL put back into its field.
				KgDokWidokListaZalacznikowWnUA lista = new KgDokWidokListaZalacznikowWnUA(numerWersji[0], idTypu[0]);

				lista.ustawParametryWejsciowe(new IParametry()
				{
					public Object dajParametry()
					{
						return idDokNad;
					}
				});

				DaneGlobalne.cc.dodaj(lista);

				DaneGlobalne.eh.inicjalizacjaKlasy();
				lista.peselPracownika.setText(pesel);
			}

			public boolean walidacja()
			{
				return true;
			}
		});
	}

	/**
	 * Metoda pozyskująca parametry
	 * @return identyfikator dokumentu nadrzędnego
	 */
	private String pozyskajParametry()
	{
		// Returns null when no parameters are set or the value is not a String; callers treat null
		// as "no parent document" and stop.
		IParametry par = dajParametryWejsciowe();
		if(par == null)
			return null;

		Object o_par = par.dajParametry();
		if(o_par == null || !(o_par instanceof String))
			return null;

		return (String)o_par;
	}

	private final static String
		strInfoWnUA = "LISTA ZAŁĄCZNIKÓW WN-UA";

	/**
	 * Both WN-UA application and correction types get the WN-UA title; any other type gets the
	 * generic one. Because this value is also the page id, changing it affects how pages are
	 * matched in the constructor.
	 */
	public String dajInfo()
	{
		if(idTypu == WniosekWNUA.dajTypWniosku() || idTypu == WniosekWNUA.dajTypKorekty())
			return strInfoWnUA;
		else
			return "LISTA ZAŁĄCZNIKÓW";
	}
}
