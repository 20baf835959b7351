/*
 * Builds the screen that lists the attachments of one WN-UG application, using the selected row of
 * the inherited result table. Action listeners registered in the constructor open an attachment
 * for viewing or editing, delete it, print it or print it to a file. Two further listeners create
 * a new INF-oPdM or INF-oPdR attachment for the parent document, whose id arrives as the String
 * input parameter read by pozyskajParametry. Every handler that moves to another screen first
 * pushes the current screen onto DaneGlobalne.stos and then calls
 * DaneGlobalne.eh.inicjalizacjaKlasy(). dajInfo supplies the page id that the constructor and
 * dodajStrone use to match this screen on the shared page stack.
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
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaZalacznikowWnuG;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikKonfiguracji;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPDM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPDR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG2;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

public class KgDokWidokListaZalacznikowWnUG extends AbsKgDokWidokPodgladListaZalacznikowWnUG
{	
	private PdButton btSzczegoly = new PdButton("Szczegóły");
	public PdButton dajBtSzczegoly()
	{
		return btSzczegoly;
	}
	
	private PdButton btEdycja = new PdButton("Edycja");
	private PdButton btUsun = new PdButton("Usuń");
	private PdButton btDrukuj = new PdButton("Drukuj");
	private PdButton btDrukujPlik = new PdButton("Drukuj do pliku");
	private PdButton btDodajInfPDM = new PdButton("Dodaj INF-oPdM");
	private PdButton btDodajInfPDR = new PdButton("Dodaj INF-oPdR");
	
	/**
	 * Application type given to the constructor; it decides which buttons are placed and which
	 * heading dajInfo returns.
	 */
	private int idTypu = 0;

	private static final String strInfoWnUG = "LISTA ZAŁĄCZNIKÓW WN-UG";

	public KgDokWidokListaZalacznikowWnUG(int numerWersji, int idTypu) 
	{
		this.idTypu = idTypu;
		PdButton[] przyciski = null;
		
		// Only the WN-UG2 application and correction types get the buttons; for any other type the
		// array stays null when passed to dodajPrzyciski.
		if (idTypu == WniosekWNUG2.dajTypWniosku() || idTypu == WniosekWNUG2.dajTypKorekty()) {
           
			przyciski = new PdButton[]{btSzczegoly, btEdycja, btUsun, btDodajInfPDM, btDodajInfPDR, btDrukuj, btDrukujPlik};        	
		}
		PomocnikEkranu pe = new PomocnikEkranu();
		pe.dodajPrzyciski(this, 110, 500, 370+DL, 120, 40, przyciski);

		// Opens the selected attachment read-only, choosing the view class from the row's exact
		// type string: "INF-OPDM" or "INF-OPDR".
		btSzczegoly.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{	
				TabelaWynikowListaZalacznikowWnuG.Wiersz wiersz = tabela.dajWybranyWiersz(); 
				if (wiersz == null)
					return;
				// The stack push happens before the view is built, so the current list is what the
				// next screen returns to.
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
				AbsZalacznik az = null;
				try {
					if ("INF-OPDM".equals(wiersz.typ))
					{
						az = new KgDokWidokZalacznikOPDM(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku), "S");
					}
					if ("INF-OPDR".equals(wiersz.typ))
					{
						az = new KgDokWidokZalacznikOPDR(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku), "S",WniosekWNUG2.dajTypWniosku());
					}
				} catch (ENiewaznyIndeks ex) {
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
					return;
				}
				
				// Rows of any other type leave az null, and the handler stops here without opening
				// anything.
				if (az == null)
					return;
				
				DaneGlobalne.eh.inicjalizacjaKlasy();
				
				az.podglad();
			}
		}
		);
		
		// Opens the selected attachment as an editable form ("E", where the view uses "S"),
		// passing the parent document id on to the form as its input parameter.
		btEdycja.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				final String s_par = pozyskajParametry();
				if (s_par == null)
					return;
				TabelaWynikowListaZalacznikowWnuG.Wiersz wiersz = tabela.dajWybranyWiersz(); 
				if (wiersz == null)
					return;
				// Signed rows count as already sent and are refused with a message, before
				// anything is pushed onto the stack.
				if (wiersz.podpisany)
				{
					DaneGlobalne.dajKomDlg().pokaz("Nie można edytować załączników, które zostały już wysłane.", 0, DaneGlobalne.ramkaAppleta);
					return;
				}
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
				AbsZalacznik az = null;
				try {
					if ("INF-OPDM".equals(wiersz.typ))
					{
						az = new KgDokFormularzZalacznikOPDM(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku), "E");
					}
					if ("INF-OPDR".equals(wiersz.typ))
					{
						az = new KgDokFormularzZalacznikOPDR(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku), "E",WniosekWNUG2.dajTypWniosku());
					}
				} catch (ENiewaznyIndeks ex) {
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
					return;
				}
				
				if (az == null)
					return;
				
				// The anonymous IParametry hands the form the same parent id that this list screen
				// was given.
				az.ustawParametryWejsciowe(new IParametry() {
					public Object dajParametry()
					{
						return s_par;
					}	
				});
				
				DaneGlobalne.eh.inicjalizacjaKlasy();
			}
		}
		);
		
		// Creates a new INF-oPdM attachment for the parent WN-UG document.
		btDodajInfPDM.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{	
				// Employer data from the configuration must be complete before any attachment is
				// created.
				if (!PomocnikKonfiguracji.sprawdzDanePracodawcy())
				{
					DaneGlobalne.dajKomDlg().pokaz("Brak wymaganych danych:\nUzupełnij dane pracodawcy w ekranie konfiguracji", 0, DaneGlobalne.formularzGlowny);
					return;
				}
				
				final String s_par = pozyskajParametry();
				if (s_par == null)
					return;
				String idDokumentuNad = s_par;
				
				Document d = null;
				String plikWniosku="";
				try {
					// The application's XML file path is looked up in the index by the parent
					// document id and then parsed into a DOM.
					plikWniosku = PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(idDokumentuNad).dajPlik();
					
					d = PomocnikDOM.wczytajPlik(plikWniosku);
				}
				catch (ENiewaznyIndeks ex)
				{
					System.out.println(ex.dajKomunikatBledu());
				}
				catch (Exception ee) {
					
				}
				
				PomocnikDOM.dajWartosc(d, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOInnejPomocy");
				
				//pobierz dane wniosku
				PomocnikWniosku.dajNumerWersjiTypu(idDokumentuNad);
		       
		        // Only one attachment of either kind is allowed: if the parent already has an
		        // INF-oPdM or an INF-oPdR, creation is refused.
		        if(PomocnikWniosku.saZalacznikTypu(idDokumentuNad, new WniosekINFOPDM()) ||
		        		PomocnikWniosku.saZalacznikTypu(idDokumentuNad, new WniosekINFOPDR()))
				{
		        	DaneGlobalne.dajKomDlg().pokaz("Błąd podczas tworzenia załącznika:\n"+
					"Można dodać tylko jeden załącznik INF-oPdM lub INF-oPdR", 0, DaneGlobalne.formularzGlowny);
		        	return;
				}
		        
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
		        final String okres[] = new String[1];
		        final String rodzaj[] = new String[1];
		        // Index search callback: entries that are not WN-UG2 return true, and the entry
		        // whose id equals the parent id returns false after recording its period and kind.
		        // The kind is "K" when the entry has a parent document or is the correction type,
		        // and "Z" otherwise.
		        PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
		    	{
		        	WniosekWNUG2 wnug2 = new WniosekWNUG2();
					
		        	public boolean znajdzPlik(DaneIndeksowe di)
					{
						if (wnug2.dajPrefixJezeliToTenTyp(di.dajTyp()) == null)
							return true;
						if (s_par.equals(di.dajIdDokumentu()))
						{
							okres[0] = di.dajOkresSpr();	
							if( di.dajIdDokumentuNad() != null)
								rodzaj[0] = "K";
							else
							{
								if( di.dajTyp() == WniosekWNUG2.dajTypKorekty())
									rodzaj[0] = "K";
								else
								rodzaj[0] = "Z";
							}
							
							return false;
						}
						return true;
					}
		    	});		        
		        
		        int num2 = 1;
		        
				// rodzaj i okres informacji brane z dokumentu wniosku
				rodzaj[0] = PomocnikDOM.dajWartosc(d, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
				okres[0] = PomocnikDOM.dajWartosc(d, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
				
				// The attachment version number is derived from the first known INF-oPdM type
				// together with the kind and period read from the application XML.
				num2 = PomocnikWniosku.dajNumerWersji(WniosekINFOPDM.dajZnaneTypy()[0], rodzaj[0], okres[0]);
				
				// The false argument selects the constructor for a new attachment, as opposed to
				// the file-based constructor used for editing.
				AbsZalacznik az = new KgDokFormularzZalacznikOPDM(s_par, false, num2);
				az.ustawParametryWejsciowe(new IParametry() {
					public Object dajParametry(){
						return s_par;
					}	
				});
				
				final String[] rodzajf = rodzaj;
				// Walks the controls of the current pages and writes the application's kind of
				// information into the field bound to the rodzajInformacji XPath, so the new form
				// starts with that value.
				PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie()
                {
                	public void wywolaj(IWolacz iw)
                    {
                        if (!(iw instanceof IWartoscPola))
                            return;
                        IWartoscPola iww = (IWartoscPola)iw;
                       	if(("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji").equals(iww.dajXpath()))
                       	{
                       		iww.ustawWartosc(rodzajf[0]);
                       	}
                    }
                }, DaneGlobalne.cc.strony);
				
				DaneGlobalne.eh.inicjalizacjaKlasy();
			}
		}
		);
		
		// Creates a new INF-oPdR attachment, following the same steps as the INF-oPdM handler.
		btDodajInfPDR.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{

				if (!PomocnikKonfiguracji.sprawdzDanePracodawcy())
				{
					DaneGlobalne.dajKomDlg().pokaz("Brak wymaganych danych:\nUzupełnij dane pracodawcy w ekranie konfiguracji", 0, DaneGlobalne.formularzGlowny);
					return;
				}
				final String s_par = pozyskajParametry();
				if (s_par == null)
					return;
				String idDokumentuNad = s_par;
				
				Document d = null;
				try
				{
					// Plik wniosku z indeksu, jak przy INF-oPdM: WN-U-G we wzorze 1 i 3 ma inny
					// przedrostek pliku niż "wnug2".
					d = PomocnikDOM.wczytajPlik(PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(idDokumentuNad).dajPlik());
				}
				catch (Exception ee)
				{
					// Unlike the INF-oPdM handler, any failure while reading the index or parsing
					// the file ends the action here, before the stack push.
					return;
				}
				
				PomocnikDOM.dajWartosc(d, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOInnejPomocy");

				//pobierz dane wniosku
				PomocnikWniosku.dajNumerWersjiTypu(idDokumentuNad);
		      
		        if(PomocnikWniosku.saZalacznikTypu(idDokumentuNad, new WniosekINFOPDM()) ||
		        		PomocnikWniosku.saZalacznikTypu(idDokumentuNad, new WniosekINFOPDR()))
				{
		        	DaneGlobalne.dajKomDlg().pokaz("Błąd podczas tworzenia załącznika:\n"+
					"Można dodać tylko jeden załącznik INF-oPdM lub INF-oPdR", 0, DaneGlobalne.formularzGlowny);
		        	return;
				}
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
		        final String okres[] = new String[1];
		        final String rodzaj[] = new String[1];
		        PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
		    	{
		        	WniosekWNUG2 wnug2 = new WniosekWNUG2();
					
		        	public boolean znajdzPlik(DaneIndeksowe di)
					{
						if (wnug2.dajPrefixJezeliToTenTyp(di.dajTyp()) == null)
							return true;
						if (s_par.equals(di.dajIdDokumentu()))
						{
							okres[0] = di.dajOkresSpr();	
							if( di.dajIdDokumentuNad() != null)
								rodzaj[0] = "K";
							else
							{
								if( di.dajTyp() == WniosekWNUG2.dajTypKorekty())
									rodzaj[0] = "K";
								else
								rodzaj[0] = "Z";
							}
							
							return false;
						}
						return true;
					}
		    	});		        
		        
		        int num2 = 1;
				rodzaj[0] = PomocnikDOM.dajWartosc(d, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
				okres[0] = PomocnikDOM.dajWartosc(d, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
				// As for INF-oPdM, the version number comes from the first known INF-oPdR type and
				// the kind and period read from the document.
				num2 = PomocnikWniosku.dajNumerWersji(WniosekINFOPDR.dajZnaneTypy()[0], rodzaj[0], okres[0]);
				// The INF-oPdR form also receives the WN-UG2 application type, the same value the
				// view and edit handlers pass.
				AbsZalacznik az = new KgDokFormularzZalacznikOPDR(s_par, false, num2,WniosekWNUG2.dajTypWniosku());
				az.ustawParametryWejsciowe(new IParametry(){
					public Object dajParametry(){
						return s_par;
					}	
				});
				final String[] rodzajf = rodzaj;
				PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie()
                {
                	public void wywolaj(IWolacz iw)
                    {
                        if (!(iw instanceof IWartoscPola))
                            return;
                        IWartoscPola iww = (IWartoscPola)iw;
                       	if(("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji").equals(iww.dajXpath()))
                       	{
                       		iww.ustawWartosc(rodzajf[0]);
                       	}
                    }
                }, DaneGlobalne.cc.strony);
				
				DaneGlobalne.eh.inicjalizacjaKlasy();
			}
		}
		);

		// Deletes the selected attachment after refusing signed rows and asking for confirmation.
		btUsun.addActionListener(new ActionListener()
		{			
			public void actionPerformed(ActionEvent e)
			{
				TabelaWynikowListaZalacznikowWnuG.Wiersz wiersz = tabela.dajWybranyWiersz(); 
				if (wiersz == null)
					return;

				if (wiersz.podpisany)
				{
					DaneGlobalne.dajKomDlg().pokaz("Nie można usunąć załączników, które zostały już wysłane.", 0, DaneGlobalne.ramkaAppleta);
					return;
				}	
				if (!DaneGlobalne.dajKomDlg().potwierdz("Czy na pewno usunąć dokument?", "Pytanie", DaneGlobalne.formularzGlowny))
					return;
				// The file is deleted before the index entry. If the file deletion fails, the
				// index entry is kept and the list is not refreshed.
				File f = new File(wiersz.plik);
				if (!f.delete())
				{
					DaneGlobalne.dajKomDlg().pokaz("Nie udało się usunąć pliku", 0, DaneGlobalne.formularzGlowny);
					return;
				}
				PomocnikIndeksowania.dajInstancje().usunIndeks(wiersz.idDokumentu);				
				DaneGlobalne.dajKomDlg().pokaz("Usunięto dokument", 1, DaneGlobalne.formularzGlowny);
				// Reloads the table after the deletion, passing -1.
				znajdzWnioski(-1);
			}
		}
		);
		
		btDrukuj.addActionListener(new ActionListener()
		{	
			public void actionPerformed(ActionEvent e)
			{
				TabelaWynikowListaZalacznikowWnuG.Wiersz wiersz = tabela.dajWybranyWiersz(); 
				if (wiersz == null)
					return;
				// Prints the selected document; the true flag differs from the print-to-file
				// handler, which passes false.
				PomocnikWydrukow.przygotowanieWydruku(wiersz.idDokumentu, true);
			}
		});
		
		btDrukujPlik.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				TabelaWynikowListaZalacznikowWnuG.Wiersz wiersz = tabela.dajWybranyWiersz(); 
				if (wiersz == null)
					return;
				
				PomocnikWydrukow.przygotowanieWydruku(wiersz.idDokumentu, false);
			}
		});
		
		// The shared button panel's back button is enabled for this screen.
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), true);
		// Pops every page on top of the shared page stack whose id equals this screen's info, so
		// no entry for this list remains above the pages beneath it.
		while (DaneGlobalne.cc.ss.wezStrone() != null && 
			DaneGlobalne.cc.ss.wezStrone().idStrony().equals(dajInfo()))
			DaneGlobalne.cc.ss.zdejmijStrone();
	}
	
	/**
	 * Registers a page on the shared page stack that can rebuild this list. It captures the parent
	 * id, its version and type number, and the employee PESEL text as they are at the time of the
	 * call.
	 */
	private void dodajStrone()
	{
		final String idDokNad = pozyskajParametry();
        final int[] numerWersji = new int[1];
        final int[] idTypu = new int[1];
        numerWersji[0] = PomocnikWniosku.dajNumerWersjiTypu(idDokNad);
        idTypu[0] = PomocnikWniosku.dajNumerTypu(idDokNad);
        
		DaneGlobalne.cc.dodajStrone(new IStanEkranu()
			{
        		// The instance initializer reads the PESEL field when the page is created, not
        		// when it is restored.
        		String pesel;
        		{
        			pesel = peselPracownika.getText();
        		}
				public String idStrony()
				{return dajInfo();}
				// Restoring builds a fresh list with the captured version and type, gives it the
				// same parent id and re-enters the PESEL after the screen has been initialized.
				public void odtworzEkran() {
                    KgDokWidokListaZalacznikowWnUG lista =
                        new KgDokWidokListaZalacznikowWnUG(numerWersji[0], idTypu[0]);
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
				{return true;}
			});		
	}
	
	/**
	 * Returns the input parameter as a String, or null when there are no parameters or the value
	 * is null or not a String. Every handler that needs the parent id stops on null.
	 */
	private String pozyskajParametry()
    {
        IParametry par = dajParametryWejsciowe();
        if (par == null)
            return null;
        Object o_par = par.dajParametry();
        if (o_par == null || !(o_par instanceof String))
            return null;
        final String s_par = (String)o_par;
        return s_par;
    }

	/**
	 * The heading depends only on idTypu: for a type that is neither the WN-UG2 application nor
	 * its correction the generic "LISTA ZAŁĄCZNIKÓW" is returned, and for either WN-UG2 type it is
	 * strInfoWnUG.
	 */
	public String dajInfo()
	{
		if(idTypu != WniosekWNUG2.dajTypWniosku() && idTypu != WniosekWNUG2.dajTypKorekty())
			return "LISTA ZAŁĄCZNIKÓW";
		else
			return strInfoWnUG;
	}
	
}
