/*
 * Shows a read-only preview of an INF-D document on top of the editable form, with a side panel
 * for attachments, re-editing, returning, two ways to send and two ways to print. Each constructor
 * ends in poKonstruktorze, which makes this screen current, installs the side panel, disables
 * saving and locks the form fields. Both send buttons run the same chain of checks in order: the
 * type version, then saving, then the attachment counts, then the PESEL, NIP and sex checks on the
 * INF-D-P attachments. Only after that do they send and switch to the list screen. All shared
 * state lives in DaneGlobalne statics: the current document, the container cc and the handler eh.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaZalacznikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLPanelBoczny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.Komunikat;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

/**
 * Reuses the form pages built by KgDokFormularzInfD and adds the preview side panel, the send-time
 * checks and its own title.
 */
public class KgDokWidokInfD extends KgDokFormularzInfD
{
	/**
	 * Buttons sit at fixed positions 60 pixels apart, from y=60 to y=420, each 90x50. The
	 * qualified-signature button is 4 pixels wider, shifted 2 pixels left and has zero margins so
	 * its longer label fits.
	 */
	public class PanelKgDokWidokInfD extends CLPanelBoczny
	{
		private PdButton btnZalaczniki = new PdButton("Załączniki");
		private PdButton btnEdycja = new PdButton("Edycja");
		private PdButton btnWyslij = new PdButton("<html><center>Wyślij z podpisem PFRON</center></html>");
		private PdButton btnWyslijCK = new PdButton("<html><center>Wyślij z podpisem kwalifikowanym</center></html>");
		private PdButton btnOdloz = new PdButton("Powrót");
		private PdButton btnDrukuj = new PdButton("Drukuj");
		private PdButton btnDrukujPlik = new PdButton("<html><center>Drukuj do pliku</center></html>");

		/**
		 * Exposes the button labelled "Powrót", whose listener cancels through DaneGlobalne.eh.
		 */
		public PdButton dajBtnPowrot()
		{
			return btnOdloz;
		}

		public PdButton dajBtnZalaczniki()
		{
			return btnZalaczniki;
		}

		public PanelKgDokWidokInfD()
		{
			btnZalaczniki.setBounds(5, 60, 90, 50);
			btnEdycja.setBounds(5, 120, 90, 50);
			btnWyslij.setBounds(5, 180, 90, 50);
			btnWyslijCK.setBounds(3, 240, 94, 50);
			btnWyslijCK.setMargin(new Insets(0, 0, 0, 0));
			btnOdloz.setBounds(5, 300, 90, 50);
			btnDrukuj.setBounds(5, 360, 90, 50);
			btnDrukujPlik.setBounds(5, 420, 90, 50);
			add(btnZalaczniki);
			add(btnEdycja);
			add(btnWyslij);
			add(btnWyslijCK);
			add(btnOdloz);
			add(btnDrukuj);
			add(btnDrukujPlik);
			btnEdycja.setFocusable(true);
			btnZalaczniki.setFocusable(true);
			btnWyslij.setFocusable(true);
			btnWyslijCK.setFocusable(true);
			btnOdloz.setFocusable(true);
			btnDrukuj.setFocusable(true);
			btnDrukujPlik.setFocusable(true);
			
			btnEdycja.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Sets the podpis attribute to an empty string before reopening the same DOM
					// in the editable form, so the edited document no longer holds the earlier
					// signature value.
					Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					PomocnikDOM.ustawWartosc(doc,"/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis","");
					new KgDokFormularzInfD(doc);
				}
			});
			
			btnOdloz.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					DaneGlobalne.eh.anuluj();
				}
			});
			
			
			btnZalaczniki.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					// Makes sure the document has an id, because the attachment list below is
					// keyed to it through IParametry.
					String idDokumentu = PomocnikDOM.ustawIdJezeliPotrzeba(doc);
					
					// A non-numeric version or type attribute makes parseInt throw
					// NumberFormatException, which this listener does not catch.
					int wersja = Integer.parseInt(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
					int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idTypu"));
					
					// The current panel and document are removed before the list screen is added,
					// and eh.inicjalizacjaKlasy runs only after the new screen is in the
					// container.
					DaneGlobalne.cc.usunPanelBoczny();
					DaneGlobalne.eh.usunStaryWniosek();
					
					// A final copy is needed because the anonymous IParametry below can only
					// capture final locals.
					final String idDokumentuNad = idDokumentu;
					KgDokWidokListaZalacznikowInfD lista = 
						new KgDokWidokListaZalacznikowInfD(wersja,idTypu);
					
					lista.ustawParametryWejsciowe(new IParametry()
					{
						public Object dajParametry()
						{
							return idDokumentuNad;
						}
					});
					
					DaneGlobalne.cc.dodaj(lista);
					
					DaneGlobalne.eh.inicjalizacjaKlasy();
					// Records a navigation page holding an XML snapshot of this document, so the
					// preview can be rebuilt later.
					dodajStrone(doc);
					
				}
			});
			
			btnWyslij.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();

					PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
				    // The version stored in the document, which must equal the version worked out
				    // for its type, kind and period.
				    int wersjaAktualna = Integer.parseInt(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
					
					String rodzaj = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					
					int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idTypu"));
					// A correction is checked as the correction type with kind "Z". For example,
					// rodzaj "K" becomes idTypu from WniosekINFD.dajTypKorekty() and rodzaj "Z"
					// before the version lookup.
					if("K".equals(rodzaj))
					{
						idTypu = WniosekINFD.dajTypKorekty();
						rodzaj = "Z";
					}
					// A one-element array lets the anonymous visitor hand its result back through
					// a final local.
					final String okresBiezacy[] = new String[1]; 
					// The reporting period is taken from the on-screen control on the first page
					// whose xpath matches. If no control matches, null is passed to
					// dajNumerWersji.
					PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie()
					{
						public void wywolaj(IWolacz iw)
						{
							if(!(iw instanceof IWartoscPola))
								return;
							IWartoscPola iwp = (IWartoscPola)iw;
							if("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy".
									equals(iwp.dajXpath()))
								okresBiezacy[0] = iwp.dajWartosc();
						}
					},DaneGlobalne.cc.strony[0]);
					int wersjaDocelowa = PomocnikWniosku.dajNumerWersji(idTypu,rodzaj,okresBiezacy[0]);
					
					// A version mismatch stops the send and tells the user to edit the document
					// again.
					if(wersjaAktualna != wersjaDocelowa)
					{
						DaneGlobalne.dajKomDlg().pokaz("<html>Błąd podczas wysyłania dokumentu:<br>Nieodpowiednia wersja dokumentu.<br><b>Należy wykonać ponowną edycję dokumentu.</b></html>",0, DaneGlobalne.formularzGlowny);
						return;
					}
					
					// The document is saved before the attachments are counted, and
					// idDokumentuTemp is read after the save.
					DaneGlobalne.biezacyWniosek.zachowajWniosek();
					String idWniosku = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
			        //sprawdź czy są załączniki
					int ile[] = PomocnikWniosku.ileZalacznikow(idWniosku);
					// Counts {0,0} are rejected as no attachments and {2,2} as too many INFDZ,
					// while {3,0} or {0,1} pass this step.
					if(ile[0] == 0 && ile[1] == 0)
					{
						DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nBrak załączników do wysłania",0, DaneGlobalne.formularzGlowny);
						return;
					}
					else if(ile[1] >  1)
					{
					    DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu;\nMożna załączyć maksymalnie 1 INFDZ",0, DaneGlobalne.formularzGlowny);
						return;
					}

					//Sprawdza czy załączniki są takie, jak deklarowane
					String zalInfdz = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDZ");
					String zalInfdp = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDP");
					// Counted and declared values must match exactly. For example, liczbaINFDP=3
					// and liczbaINFDZ=0 pass with counts {3,0} and fail with {2,0}. If either
					// attribute cannot be parsed, the send is rejected with a count error.
					try
					{
						int ilez = Integer.parseInt(zalInfdz);
						int ilep = Integer.parseInt(zalInfdp);
						if(ilep != ile[0] || ilez != ile[1])
						{
							DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nIlość załączników zdeklarowanych nie zgadza się z ilością wprowadzonych",0, DaneGlobalne.formularzGlowny);
							return;
						}
					}
					catch(Exception ee)
					{
						DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nBłędna liczba załączników",0, DaneGlobalne.formularzGlowny);
						return;
					}
					
				    // Runs last, and the user may still choose to send despite the attachment
				    // problems it lists.
				    if(!dodatkowaWalidacjaNipPeselIPlec(doc))
				    	return;						
					
					// Sends with the PFRON signature kind held in DaneGlobalne, then replaces this
					// preview with a new KgDokWidokListaInfD.
					PomocnikWniosku.WyslijWniosek(DaneGlobalne.biezacyWniosek,DaneGlobalne.cc.strony,
							true,true,DaneGlobalne.rodzajPodpisuPFRON);
					DaneGlobalne.cc.usunPanelBoczny();
					DaneGlobalne.eh.usunStaryWniosek();
					DaneGlobalne.cc.dodaj(new KgDokWidokListaInfD());
					DaneGlobalne.eh.inicjalizacjaKlasy();
				}
			});
			
			
			// Repeats the btnWyslij sequence step by step and differs only in the signature kind
			// passed at the end, so any change to the checks must be made in both listeners.
			btnWyslijCK.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
				    int wersjaAktualna = Integer.parseInt(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
					String rodzaj = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idTypu"));
					if("K".equals(rodzaj))
					{
						//korekta Z
						idTypu = WniosekINFD.dajTypKorekty();
						rodzaj = "Z";
					}

					final String okresBiezacy[] = new String[1]; 
					PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie()
					{
						public void wywolaj(IWolacz iw)
						{
							if(!(iw instanceof IWartoscPola))
								return;
							IWartoscPola iwp = (IWartoscPola)iw;
							if("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy".
									equals(iwp.dajXpath()))
								okresBiezacy[0] = iwp.dajWartosc();
						}
					},DaneGlobalne.cc.strony[0]);
					int wersjaDocelowa = PomocnikWniosku.dajNumerWersji(idTypu,rodzaj,okresBiezacy[0]);
					
					if(wersjaAktualna != wersjaDocelowa)
					{
						DaneGlobalne.dajKomDlg().pokaz("<html>Błąd podczas wysyłania dokumentu:<br>Nieodpowiednia wersja dokumentu.<br><b>Należy wykonać ponowną edycję dokumentu.</b></html>",0, DaneGlobalne.formularzGlowny);
						return;
					}
					
					DaneGlobalne.biezacyWniosek.zachowajWniosek();
					String idWniosku = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
			        //sprawdź czy są załączniki
					int ile[] = PomocnikWniosku.ileZalacznikow(idWniosku);
					if(ile[0] == 0 && ile[1] == 0)
					{
						DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nBrak załączników do wysłania",0, DaneGlobalne.formularzGlowny);
						return;
					}
					else if(ile[1] >  1)
					{
					    DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu;\nMożna załączyć maksymalnie 1 INFDZ",0, DaneGlobalne.formularzGlowny);
						return;
					}

					//Sprawdza czy załączniki są takie, jak deklarowane
					String zalInfdz = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDZ");
					String zalInfdp = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDP");
					try
					{
						int ilez = Integer.parseInt(zalInfdz);
						int ilep = Integer.parseInt(zalInfdp);
						if(ilep != ile[0] || ilez != ile[1])
						{
							DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nIlość załączników zdeklarowanych nie zgadza się z ilością wprowadzonych",0, DaneGlobalne.formularzGlowny);
							return;
						}
					}
					catch(Exception ee)
					{
						DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nBłędna liczba załączników",0, DaneGlobalne.formularzGlowny);
						return;
					}
					
					if(!dodatkowaWalidacjaNipPeselIPlec(doc))
						return;						
										
					// "KX" is the signature kind used for the qualified-signature send.
					PomocnikWniosku.WyslijWniosek(DaneGlobalne.biezacyWniosek,DaneGlobalne.cc.strony,
							true,true,"KX");
					DaneGlobalne.cc.usunPanelBoczny();
					DaneGlobalne.eh.usunStaryWniosek();
					DaneGlobalne.cc.dodaj(new KgDokWidokListaInfD());
					DaneGlobalne.eh.inicjalizacjaKlasy();
				}
			});
			
			
			btnDrukuj.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Both print buttons print the current document id: the flag is true here and
					// false for the "Drukuj do pliku" button.
					PomocnikWydrukow.przygotowanieWydruku(DaneGlobalne.biezacyWniosek.dajIdDokumentu(), true);
				}
			});

			
			btnDrukujPlik.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					PomocnikWydrukow.przygotowanieWydruku(DaneGlobalne.biezacyWniosek.dajIdDokumentu(), false);
				}
			});

		}
	}
	
	/**
	 * Registers a navigation page whose odtworzEkran rebuilds this preview from an XML string, and
	 * whose walidacja accepts every time.
	 */
	private void dodajStrone(Document doc)
	{
		DaneGlobalne.cc.dodajStrone( new IStanEkranu()
		{
			final String wniosekXml;
			
			
			{
				// The instance initializer runs when the page is created, so the stored string
				// reflects the document at that moment and not any later edits.
				wniosekXml = PomocnikWniosku.stworzXML(doc.getDocumentElement());
				
				
			}
			
			public String idStrony()
			{
				// Pages are identified by the preview title returned from dajInfo, "PODGLĄD
				// INF-D".
				return KgDokWidokInfD.this.dajInfo();
			}

			public void odtworzEkran()
			{
				ByteArrayInputStream bais;
				try
				{
					// Every Java platform must support UTF-8, so the catch branch only logs and
					// returns without rebuilding.
					bais = new ByteArrayInputStream(wniosekXml.getBytes("UTF-8"));
				}
				catch(UnsupportedEncodingException e)
				{
					DaneGlobalne.dajLogBld().dodajBlad("dodajStrone", LogBledow.TYP_BLAD, e);
					return;
				}
				Document doc = PomocnikDOM.dajDokument(bais);
				// The new preview installs its own side panel and locks its fields through
				// poKonstruktorze.
				new KgDokWidokInfD(doc);
			}

			public boolean walidacja()
			{
				return true;
			}
		});
		
	}

	/**
	 * Each constructor lets the parent build the form first and then applies the preview setup.
	 */
	public KgDokWidokInfD()
	{
		poKonstruktorze();
	}
	
	public KgDokWidokInfD(Document dom)
	{
		super(dom);
		poKonstruktorze();
	}
	
	public KgDokWidokInfD(String plik) throws ENiewaznyIndeks
	{
		super(plik);
		poKonstruktorze();
	}
		
	/**
	 * Makes this the current screen, installs the side panel and initializes the handler, then
	 * disables save. Locking the page fields comes before enabling the txData control.
	 */
	private void poKonstruktorze()
	{
		DaneGlobalne.ustawBiezacyEkran(this); 
		DaneGlobalne.cc.ustawPanelBoczny(new PanelKgDokWidokInfD());
		DaneGlobalne.eh.inicjalizacjaKlasy();
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
		DaneGlobalne.biezacyWniosek.zablokujPola(DaneGlobalne.cc.strony);
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.txData, true);
	}
        
        
	@Override
	public String dajInfo()
    {
        return "PODGLĄD INF-D";
    }

	/**
	 * Collects the attachment numbers of INF-D-P entries belonging to idGlownego and checks that
	 * they form 1..liczbaInfdp with no repeats. If the number of entries differs from liczbaInfdp,
	 * it returns true without checking.
	 */
	private boolean sprawdzNumeracjeZalacznikow(String idGlownego,int liczbaInfdp)
	{
		final Vector v = new Vector();
		final String idDokumentuNad = idGlownego;
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
		{
			private WniosekINFDP infdp = new WniosekINFDP();
			public boolean znajdzPlik(DaneIndeksowe di)
			{
				// Index entries that are not INF-D-P, or that belong to another parent, are
				// skipped. The callback returns true for every entry.
				if(infdp.dajPrefixJezeliToTenTyp(di.dajTyp()) == null)
					return true;
				
				if(!di.dajIdDokumentuNad().equals(idDokumentuNad))
					return true;//tylko oraz INFDP nadrzednego
				
				v.add(new TabelaWynikowListaZalacznikow.Wiersz(String.valueOf(di.dajNrZalacznika()),"INF-D-P",null,null,null,null,false,null,null));
				return true;
			}
		});
		
		TabelaWynikowListaZalacznikow.Wiersz wiersze[] =
				new TabelaWynikowListaZalacznikow.Wiersz[v.size()];
			for(int i=0; i<v.size(); ++i)
				wiersze[i] = (TabelaWynikowListaZalacznikow.Wiersz)v.elementAt(i);

		if(wiersze.length != liczbaInfdp)
			return true;
		// numery[n-1] is marked once number n is seen. With liczbaInfdp=3, the numbers 1,3,2 pass,
		// while 1,1,3 fail at the second 1 and 0 or 4 fail the range test.
		byte numery[] = new byte[liczbaInfdp];
		for(int i=0; i<liczbaInfdp; ++i)
		{
			int nr = Integer.parseInt(wiersze[i].nr);
			if(nr < 1 || nr > liczbaInfdp || numery[nr-1] != 0)
			{
				komunikatBladNumeracji();
				return false;
			}
				
			numery[nr-1] = 1;
		}
		return true;
	}

	/**
	 * Shows the renumbering error in the main form's message dialog.
	 */
	private void komunikatBladNumeracji() {
		DaneGlobalne.dajKomDlg().pokaz("<html>Błąd podczas wysyłania dokumentu:<br>Nieprawidłowa numeracja załączników INF-D-P.<br><b>Należy wykonać przenumerowanie załączników.</b></html>",0, DaneGlobalne.formularzGlowny);		
	}


	/**
	 * Checks each INF-D-P attachment of the current document for PESEL checksum, NIP checksum and
	 * agreement between the PESEL and the sex field. It shows every failure in one scrolling
	 * confirmation and returns true when nothing failed or the user agrees to send anyway.
	 */
	private boolean dodatkowaWalidacjaNipPeselIPlec(Document doc)
	{
		final String idDokumentuNad = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
		
		final String nextLine = "\n";
        String kom = null;
        StringBuffer sb = null;
        
		final Vector tabKomunikat = new Vector();
		boolean czyOk = true;
        

		
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
			{
				private WniosekINFDP infdp = new WniosekINFDP();
				public boolean znajdzPlik(DaneIndeksowe di)
				{
					boolean result = true;
					if(infdp.dajPrefixJezeliToTenTyp(di.dajTyp()) == null)
						return true;
					
					if(!di.dajIdDokumentuNad().equals(idDokumentuNad))
						return true;//tylko oraz INFDP nadrzednego
					String pesel = di.dajPesel();
					String nip = di.dajNip();
					String plec = di.dajPlec();
			        int numerZalacznika = di.dajNrZalacznika();		
			        // One Komunikat per attachment: the first failure creates it and later ones
			        // are appended. For example, attachment 4 with a bad PESEL and a bad NIP
			        // yields one message with two lines.
			        Komunikat komunikat =  null;
					String text =  null;

			        if(!PomocnikWalidacji.walidujSumeKontrolnaPESEL(pesel))
			        {
			    		text = "  - błędny numer PESEL w załączniku o numerze: " + numerZalacznika + nextLine;

	                    if(komunikat == null)
	                        komunikat = new Komunikat(numerZalacznika,text);
	                    else
	                        komunikat.dolaczNapis(text);      			        	
			        	result = false;
			        }

			        if(!PomocnikWalidacji.walidujSumeKontrolnaNIP(nip))
			        {
			    		text = "  - błędny numer NIP w załączniku o numerze: " + numerZalacznika + nextLine;

	                    if(komunikat == null)
	                        komunikat = new Komunikat(numerZalacznika,text);
	                    else
	                        komunikat.dolaczNapis(text);      			        	
			        	result = false;
			        }

			        if(!PomocnikWalidacji.walidujPESELPlec(pesel, plec))
			        {
			    		text = "  - płeć w numerze PESEL (cyfra 10) nie jest zgodna z płcią na formularzu w załączniku o numerze: " + numerZalacznika + nextLine;

	                    if(komunikat == null)
	                        komunikat = new Komunikat(numerZalacznika,text);
	                    else
	                        komunikat.dolaczNapis(text);      			        	
			        	result = false;
			        }
			        
			        // Attachments that pass every check add nothing to tabKomunikat.
			        if(komunikat != null)
			        	tabKomunikat.add(komunikat);
			        
					return true;
				}
			});

		// The messages are ordered by Komunikat.KomunikatComparator and joined into the text shown
		// in the dialog.
		if(!tabKomunikat.isEmpty())
        {
            Komunikat.KomunikatComparator comparator = new Komunikat.KomunikatComparator();
            Collections.sort(tabKomunikat,comparator);
            Iterator it = tabKomunikat.iterator();
            sb = new StringBuffer();
            while(it.hasNext())
            {
                Komunikat k = (Komunikat)it.next();
                sb.append(k.dajNapis());
            }
            kom = sb.toString();
            czyOk = false;
        }
        else
        {
        	czyOk = true;
        }

		if(!czyOk)
		{
			final String napisNadText = "W ZAŁĄCZNIKACH WYKRYTO NASTĘPUJĄCE NIEZGODNOŚCI :\n\n";
			final String napisPodText = "Czy mimo wszystko wysłać dokument?";
			
			// Returns true only when the user confirms the question shown under the listed
			// problems.
			if(DaneGlobalne.dajKomDlg().potwierdzZSuwakiem("Pytanie", napisNadText, kom, napisPodText, DaneGlobalne.formularzGlowny))
				return true;
			else
				return false;
		}
		
	    
	    return true;
	}
	

}
