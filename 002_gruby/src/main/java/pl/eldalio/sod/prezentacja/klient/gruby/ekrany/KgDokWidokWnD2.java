/*
 * Shows a WN-D document as a locked preview and lets the user act on it from a side panel of
 * buttons. Each constructor builds the form through the superclass and then calls poKonstruktorze,
 * which installs the panel, locks every field and disables saving. The panel's handlers open the
 * attachment list, reopen the editable form, print, go back, or send with one of two signature
 * kinds. Before a send, the document is saved and its type version is checked. The attachment
 * counts are compared with the declared ones, and the INF-D-P attachments are checked for PESEL,
 * NIP and sex. All of this works through the shared state in DaneGlobalne: the current document,
 * the screen container cc and the handler eh.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneDodatkowe;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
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
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND2;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

/**
 * Read-only view over the WN-D form. Every constructor finishes with poKonstruktorze, so every
 * instance ends up with its fields locked and this class's side panel installed.
 */
public class KgDokWidokWnD2 extends KgDokFormularzWnD2
{
	//Panel boczny
	public class PanelKgDokFormularzWnD extends CLPanelBoczny
	{
		/**
		 * Panel buttons. Only the attachments, send and back buttons are exposed through getters,
		 * so the print and edit buttons are reachable only through their own listeners.
		 */
		private PdButton btnZalaczniki=new PdButton("Załączniki");
		private PdButton btnEdycja=new PdButton("Edycja");
		private PdButton btnWyslij=new PdButton("<html><center>Wyślij z podpisem PFRON</center></html>");	
		private PdButton btnWyslijCK=new PdButton("<html><center>Wyślij z podpisem kwalifikowanym</center></html>");
		private PdButton btnPowrot=new PdButton("Powrót");
		private PdButton btnDrukuj=new PdButton("Drukuj");
		private PdButton btnDrukujDoPliku=new PdButton("<html><center>Drukuj do pliku");

		public PdButton dajBtnWyslij()
		{
			return btnWyslij;
		}

		public PdButton dajBtnPowrot()
		{
			return btnPowrot;
		}
					
		public PdButton dajBtnZalaczniki()
		{
			return btnZalaczniki;
		}				
		
		public PanelKgDokFormularzWnD()
		{
			// The buttons form one column, each 50 px high and placed 60 px below the previous
			// one, from y=60 to y=420. The qualified-signature button is 4 px wider and has zero
			// margins to make room for its longer label.
			btnZalaczniki.setBounds(5, 60, 90, 50);
			btnEdycja.setBounds(5, 120, 90, 50);
			btnWyslij.setBounds(5, 180, 90, 50);
			btnWyslijCK.setBounds(3, 240, 94, 50);
			btnWyslijCK.setMargin(new Insets(0, 0, 0, 0));
			btnPowrot.setBounds(5, 300, 90, 50);
			btnDrukuj.setBounds(5, 360, 90, 50);
			btnDrukujDoPliku.setBounds(5, 420, 90, 50);
						
			this.add(btnZalaczniki);
			this.add(btnEdycja);
			this.add(btnWyslij);
			this.add(btnWyslijCK);
			this.add(btnPowrot);
			this.add(btnDrukuj);
			this.add(btnDrukujDoPliku);
			
			btnZalaczniki.setFocusable(true);
			btnEdycja.setFocusable(true);
			btnWyslij.setFocusable(true);
			btnWyslijCK.setFocusable(true);
			btnPowrot.setFocusable(true);
			btnDrukuj.setFocusable(true);
			btnDrukujDoPliku.setFocusable(true);
			
			btnZalaczniki.addActionListener(new ActionListener()
            {				
				public void actionPerformed(ActionEvent e)
                {
					// The type version and type id are read from the current document before
					// usunStaryWniosek runs. A missing or non-numeric attribute makes parseInt
					// throw NumberFormatException, which nothing here catches.
					Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					final String idDokumentuNad = PomocnikDOM.ustawIdJezeliPotrzeba(doc);
				
					int wersja = Integer.parseInt(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
					int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idTypu"));
					
					DaneGlobalne.cc.usunPanelBoczny();
					
					DaneGlobalne.eh.usunStaryWniosek();
					
					// The attachment list receives the parent document id through IParametry. That
					// id is returned by ustawIdJezeliPotrzeba and held in a final local so the
					// anonymous class can capture it.
					KgDokWidokListaZalacznikowInfD lista = new KgDokWidokListaZalacznikowInfD(wersja,idTypu);
					lista.ustawParametryWejsciowe(new IParametry(){public Object dajParametry(){return idDokumentuNad;}});
					DaneGlobalne.cc.dodaj(lista);

					DaneGlobalne.eh.inicjalizacjaKlasy();
					
					// Registers a history page holding this document, so coming back from the
					// attachment list can rebuild the preview.
					dodajStrone(doc);
                }
            }); 
			
			btnEdycja.addActionListener(new ActionListener(){
				
				public void actionPerformed(ActionEvent e)
				{
					Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					// The signature attribute is emptied before the editable form is built on the
					// same Document. The reporting period at that moment is then stored as the
					// previous period.
					PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis","");
					new KgDokFormularzWnD2(doc);
					DaneGlobalne.poprzedniOkres = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
				}
			});
			
			btnDrukuj.addActionListener(new ActionListener()
			{
				
				public void actionPerformed(ActionEvent e)
				{
					String idDokumentu = DaneGlobalne.biezacyWniosek.dajIdDokumentu();
					// Both print buttons pass the current document id. Drukuj passes true and
					// Drukuj do pliku passes false.
					PomocnikWydrukow.przygotowanieWydruku(idDokumentu, true);
				}
			}); 

			btnDrukujDoPliku.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					PomocnikWydrukow.przygotowanieWydruku(DaneGlobalne.biezacyWniosek.dajIdDokumentu(), false);
				}
			}); 	
									
			btnPowrot.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					DaneGlobalne.eh.anuluj();
				}
			});
			
			btnWyslij.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Nothing is checked or sent unless saving through the handler succeeds.
					if(! DaneGlobalne.eh.zapiszWniosek())
						return;
					
					
					Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
					int wersjaAktualna = Integer.parseInt(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
					String rodzaj = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idTypu"));
					//	korekta jest wysyłana jako rodzaj Z z typem korekty
					if ("K".equals(rodzaj))
					{
						// For a correction, the target version is looked up as kind Z of the
						// correction type. For example, rodzaj "K" becomes "Z" and idTypu becomes
						// dajTypKorekty() before dajNumerWersji is called.
						idTypu = WniosekWND2.dajTypKorekty();
						rodzaj = "Z";
					}
					// A one-element array lets the anonymous visitor hand back a value. The walk
					// covers the controls of the first page only and takes the on-screen value of
					// the reporting-period field. If no control has that XPath, the value stays
					// null.
					final String[] okresBiezacy2 = new String[1];
					PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie(){
						public void wywolaj(IWolacz iw) {
							if (! (iw instanceof IWartoscPola))
								return;
							IWartoscPola iwp = (IWartoscPola)iw;
							if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy".equals(iwp.dajXpath()))
								okresBiezacy2[0] = iwp.dajWartosc();
						}
					}, DaneGlobalne.cc.strony[0]);					
					
					int wersjaDocelowa = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresBiezacy2[0]);						
			 		// The version stored in the document must equal the version expected for this
			 		// type, kind and period. Otherwise sending stops and the user is told to edit
			 		// the document again.
			 		if (wersjaAktualna != wersjaDocelowa)
			 		{	 			
						DaneGlobalne.dajKomDlg().pokaz(
								"<html>Błąd podczas wysyłania dokumentu:" +
								"<br>Nieodpowiednia wersja dokumentu." +
								"<br><b>Należy wykonać ponowną edycję dokumentu.</b></html>",
								0,
								DaneGlobalne.formularzGlowny	        			
			 				);
			 			return;
			 		}	
					
					// The document is persisted before its attachments are counted, and the count
					// uses the @idDokumentuTemp attribute read after ustawIdJezeliPotrzeba.
					DaneGlobalne.biezacyWniosek.zachowajWniosek();
					DaneGlobalne.biezacyWniosek.poZachowaniu();

					String idWniosku = PomocnikDOM.ustawIdJezeliPotrzeba(doc);
					idWniosku = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
					// ile[0] is compared with the declared INF-D-P count and ile[1] with the
					// declared INF-D-Z count. Sending needs at least one attachment and at most
					// one INF-D-Z.
					int[] ile = PomocnikWniosku.ileZalacznikow(idWniosku);
					if (ile[0] == 0 && ile[1] == 0)
					{
						DaneGlobalne.dajKomDlg().pokaz(
								 "Błąd podczas wysyłania dokumentu:\n" +
						 		"Brak załączników do wysłania",
								 0,
								 DaneGlobalne.formularzGlowny	        											 
						);
						return;
					}
					else
					{
						if (ile[1] > 1)
			 			{
			 				DaneGlobalne.dajKomDlg().pokaz(
				        				"Błąd podczas wysyłania dokumentu;\n" +
				        				"Można załączyć maksymalnie 1 INFDZ",
				        				0,
				        				DaneGlobalne.formularzGlowny	        			
				        			);
				        	return;
			 			}
					}
			 		String zalInfdz = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDZ");
			 		String zalInfdp = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDP");
			 		// An empty declared count is treated as zero, and any other non-numeric text
			 		// ends in the catch block. For example, liczbaINFDP "3" and liczbaINFDZ ""
			 		// become 3 and 0. With ile = {3,0} the check passes; with ile = {3,1} sending
			 		// stops.
			 		if ("".equals(zalInfdp))
			 			zalInfdp = "0";
			 		
			 		if ("".equals(zalInfdz))
			 			zalInfdz = "0";
			 		
			 		try
			 		{		 			
			 			int ilez = Integer.parseInt(zalInfdz);
			 			int ilep = Integer.parseInt(zalInfdp);
			 			
			 			if (ilep != ile[0] || ilez != ile[1])
			 			{
			 				DaneGlobalne.dajKomDlg().pokaz(
		        				"Błąd podczas wysyłania dokumentu:\n" +
		        				"Ilość załączników zdeklarowanych nie zgadza się z ilością wprowadzonych",
		        				0,
		        				DaneGlobalne.formularzGlowny	        			
		        			);
		        			return;
			 			}	 			
			 		}
			 		catch (Exception ee)
			 		{
			 			DaneGlobalne.dajKomDlg().pokaz(
			        				"Błąd podczas wysyłania dokumentu:\n" +
			        				"Błędna liczba załączników",
			        				0,
			        				DaneGlobalne.formularzGlowny	        			
			        			);
			        	return;
			 		}
			 		
//			 		dodatkowa walidacja UCZESTNIK NIP PESEL
					if (!dodatkowaWalidacjaNipPeselIPlec(doc, zalInfdp, 0))
						return;
			 		
					// After sending, the side panel and the old document are removed and the WN-D
					// list screen is shown.
					PomocnikWniosku.WyslijWniosek(DaneGlobalne.biezacyWniosek, DaneGlobalne.cc.strony, true, true, DaneGlobalne.rodzajPodpisuPFRON);						
					DaneGlobalne.cc.usunPanelBoczny();
					DaneGlobalne.eh.usunStaryWniosek();
					DaneGlobalne.cc.dodaj(new KgDokWidokListaWnD());
					DaneGlobalne.eh.inicjalizacjaKlasy();
				}
				
			});
			
			// Runs the same checks as the PFRON send, in the same order. Here an empty declared
			// count is not replaced by zero, so it lands in the catch block and sending stops with
			// the wrong-count message.
			btnWyslijCK.addActionListener(new ActionListener()
			{				
				public void actionPerformed(ActionEvent e)
				{
					if(! DaneGlobalne.eh.zapiszWniosek())
						return;
					
					Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
					int wersjaAktualna = Integer.parseInt(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
					String rodzaj = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idTypu"));
					//	korekta jest wysyłana jako rodzaj Z z typem korekty
					if ("K".equals(rodzaj))
					{
						idTypu = WniosekWND2.dajTypKorekty();
						rodzaj = "Z";
					}
					final String[] okresBiezacy2 = new String[1];
					PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie(){
						public void wywolaj(IWolacz iw) {
							if (! (iw instanceof IWartoscPola))
								return;
							IWartoscPola iwp = (IWartoscPola)iw;
							if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy".equals(iwp.dajXpath()))
								okresBiezacy2[0] = iwp.dajWartosc();
						}					
					}, DaneGlobalne.cc.strony[0]);					
					
					int wersjaDocelowa = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresBiezacy2[0]);						
			 		if (wersjaAktualna != wersjaDocelowa)
			 		{	 			
						DaneGlobalne.dajKomDlg().pokaz(
								"<html>Błąd podczas wysyłania dokumentu:" +
								"<br>Nieodpowiednia wersja dokumentu." +
								"<br><b>Należy wykonać ponowną edycję dokumentu.</b></html>",
								0,
								DaneGlobalne.formularzGlowny	        			
			 				);
			 			return;
			 		}
					
					DaneGlobalne.biezacyWniosek.zachowajWniosek();
					DaneGlobalne.biezacyWniosek.poZachowaniu();
										
					String idWniosku = PomocnikDOM.ustawIdJezeliPotrzeba(doc);
					idWniosku = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
					int[] ile = PomocnikWniosku.ileZalacznikow(idWniosku);
					if (ile[0] == 0 && ile[1] == 0)
					{
						DaneGlobalne.dajKomDlg().pokaz(
								 "Błąd podczas wysyłania dokumentu:\n" +
						 		"Brak załączników do wysłania",
								 0,
								 DaneGlobalne.formularzGlowny	        											 
						);
						return;
					}
					else
					{
						if (ile[1] > 1)
			 			{
			 				DaneGlobalne.dajKomDlg().pokaz(
				        				"Błąd podczas wysyłania dokumentu;\n" +
				        				"Można załączyć maksymalnie 1 INFDZ",
				        				0,
				        				DaneGlobalne.formularzGlowny	        			
				        			);
				        	return;
			 			}
					}
			 		String zalInfdz = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDZ");
			 		String zalInfdp = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDP");
			 		
			 		try
			 		{			 			
			 			int ilez = Integer.parseInt(zalInfdz);
			 			int ilep = Integer.parseInt(zalInfdp);
			 			
			 			if (ilep != ile[0] || ilez != ile[1])
			 			{
			 				DaneGlobalne.dajKomDlg().pokaz(
		        				"Błąd podczas wysyłania dokumentu:\n" +
		        				"Ilość załączników zdeklarowanych nie zgadza się z ilością wprowadzonych",
		        				0,
		        				DaneGlobalne.formularzGlowny	        			
		        			);
		        			return;
			 			}	 			
			 		}
			 		catch (Exception ee)
			 		{
			 			DaneGlobalne.dajKomDlg().pokaz(
			        				"Błąd podczas wysyłania dokumentu:\n" +
			        				"Błędna liczba załączników",
			        				0,
			        				DaneGlobalne.formularzGlowny	        			
			        			);
			        	return;
			 		}
			 		
//			 		dodatkowa walidacja UCZESTNIK NIP PESEL
					if (!dodatkowaWalidacjaNipPeselIPlec(doc, zalInfdp, 0))
						return;
										
					// Sends with the fixed signature kind "KX" and an extra false argument. After
					// that it moves to the WN-D list just as the PFRON path does.
					PomocnikWniosku.WyslijWniosek(DaneGlobalne.biezacyWniosek, DaneGlobalne.cc.strony, true, true, "KX", false);
					DaneGlobalne.cc.usunPanelBoczny();
					DaneGlobalne.eh.usunStaryWniosek();
					DaneGlobalne.cc.dodaj(new KgDokWidokListaWnD());
					DaneGlobalne.eh.inicjalizacjaKlasy();
				}
				
			});
		}			
	}
	
	protected KgDokWidokWnD2()
	{
		super();
		poKonstruktorze();
	}
	
	public KgDokWidokWnD2(Document dom)
	{		
		super(dom);
		poKonstruktorze();
	}
	
	public KgDokWidokWnD2(String plik) throws ENiewaznyIndeks
	{
		super(plik);
		// Only this constructor copies the first additional-data element of the current document
		// into the date field of the button panel.
		DaneGlobalne.cc.panelPrzyciski.txData.setText((String)DaneGlobalne.biezacyWniosek.daneDodatkowe.get(DaneDodatkowe.elementy[0]));
		poKonstruktorze();
	}
	
	protected KgDokWidokWnD2(String plik, boolean bezGUID) throws ENiewaznyIndeks
	{
		super(plik, bezGUID);
		poKonstruktorze();
	}
	
	/**
	 * Installs a new side panel for this screen and disables the save button. It keeps the date
	 * field enabled and locks the fields on all pages of the container.
	 */
	private void poKonstruktorze()
	{
		DaneGlobalne.cc.ustawPanelBoczny(new PanelKgDokFormularzWnD());
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.txData, true);
		DaneGlobalne.biezacyWniosek.zablokujPola(DaneGlobalne.cc.strony);
	}
	
	/**
	 * This title is also used as the page id of the history entry registered by dodajStrone.
	 */
	public String dajInfo()
	{
		return "PODGLĄD WN-D";
	}
	/**
	 * The registered page keeps the document as XML text built once when the page is created.
	 * odtworzEkran parses that text into a new Document and opens a fresh preview on it, and
	 * walidacja always returns true, so leaving the page is never refused.
	 */
	private void dodajStrone(Document doc)
	{
		DaneGlobalne.cc.dodajStrone(new IStanEkranu()
		{
			private final String wniosekXml;
			
			{
				wniosekXml = PomocnikWniosku.stworzXML(doc.getDocumentElement());
			}
			
			public String idStrony() 
			{
				return dajInfo();
			}
			
			public void odtworzEkran() 
			{		
				Document doc = null;
				ByteArrayInputStream bais = null;
				
				try
				{												
					// The text is encoded as UTF-8 so PomocnikDOM can parse it from a byte stream.
					// If that encoding fails, the error is logged and no screen is rebuilt.
					bais = new ByteArrayInputStream(wniosekXml.getBytes("UTF-8"));
				}			
				catch (UnsupportedEncodingException e)
				{
					DaneGlobalne.dajLogBld().dodajBlad("dodajStrone", LogBledow.TYP_BLAD, e);
					return;
				}
				doc = PomocnikDOM.dajDokument(bais);			 			
				new KgDokWidokWnD2(doc);
			}

			public boolean walidacja() 
			{
				return true;
			}
			
		});
	}
	
	/**
	 * Scans the index for INF-D-P attachments whose parent is this document. It flags bad
	 * numbering and gathers per-attachment PESEL, NIP and sex errors into one message. It returns
	 * true when nothing was found or when the user confirms sending anyway, and false when the
	 * user declines.
	 */
	private boolean dodatkowaWalidacjaNipPeselIPlec(Document doc, String ileZalacznikow, int jakiZalacznik)
	{
		String idDokumentuNad = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
		final String nextLine = "\n";
		String kom = null;
		StringBuffer sb = null;
		
		Vector tabKomunikat = new Vector();			
		boolean czyOk = true;

		HashSet[] lista = new HashSet[6];
		boolean[] trzebaPrzenumerowac = new boolean[1];
		for (int i = 0; i < lista.length; i++)
			lista[i] = new HashSet();			
		
		// The callback returns true in both of its branches. The numbering check and the field
		// checks are applied to each entry independently.
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
		{
			private WniosekINFDP infdp = new WniosekINFDP();
			public boolean znajdzPlik(DaneIndeksowe di)
			{
				if (di != null && idDokumentuNad != null && idDokumentuNad.equals(di.dajIdDokumentuNad()) && WniosekINFDP.CzyToTenTyp(di.dajTyp()))
				{
					// The numbering is flagged when a number repeats or is greater than the
					// declared count, and only when jakiZalacznik is 0. For example, with "2"
					// declared, numbers 1 and 1 fail because the second add returns false, and
					// numbers 1 and 3 fail because 3 > 2.
					if (!lista[0].add(new Integer(di.dajNrZalacznika())) || di.dajNrZalacznika()>Integer.parseInt(ileZalacznikow))
						if (jakiZalacznik == 0)
							trzebaPrzenumerowac[0] = true;
				}					
				
				String numerWersji = infdp.dajPrefixJezeliToTenTyp(di.dajTyp());
				if (numerWersji != null)
				{
					Komunikat komunikat = null;
					// Entries of this type that belong to another parent document are skipped
					// before any field is checked.
					if (!di.dajIdDokumentuNad().equals(idDokumentuNad))
						return true;
					
					String pesel = di.dajPesel();					
					String nip = di.dajNip();
					String plec = di.dajPlec();
					int numerZalacznika = di.dajNrZalacznika();
					String text = null;
					
					// komunikat starts as null for each entry, so the first failed check creates
					// the message and later failures append to it. One attachment can therefore
					// carry up to three lines.
					if (! PomocnikWalidacji.walidujSumeKontrolnaPESEL(pesel))
					{
						text = "  - błędny numer PESEL w załączniku o numerze: "+numerZalacznika+nextLine;
						if (komunikat == null)
							komunikat = new Komunikat(numerZalacznika, text);
						else
							komunikat.dolaczNapis(text);
					}
					
					if (! PomocnikWalidacji.walidujSumeKontrolnaNIP(nip))
					{												
						text = "  - błędny numer NIP w załączniku o numerze: "+numerZalacznika+nextLine;
						if (komunikat == null)
							komunikat = new Komunikat(numerZalacznika, text);
						else
							komunikat.dolaczNapis(text);
					}										
					
					if (!PomocnikWalidacji.walidujPESELPlec(pesel, plec))
					{							
						text = "  - płeć w numerze PESEL (cyfra 10) nie jest zgodna z płcią na formularzu w załączniku o numerze: "+
								numerZalacznika+nextLine;
						if (komunikat == null)
							komunikat = new Komunikat(numerZalacznika, text);
						else
							komunikat.dolaczNapis(text);
					}
					
					if (komunikat != null)
						tabKomunikat.add(komunikat);					
					
				}								
				
				return true;
			}
		});
		
		// Messages are ordered by Komunikat.KomunikatComparator before being joined into one text.
		// czyOk becomes false as soon as any message exists.
		if (! tabKomunikat.isEmpty())
		{
			Komunikat.KomunikatComparator comparator = new Komunikat.KomunikatComparator();
			Collections.sort(tabKomunikat, comparator);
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
			czyOk = true;
		
		String komPrzenumerowania = "- załączniki posiadają niepoprawne numery kolejne.\nAby przenumerować załączniki, należy z listy załączników wykonać akcję " +
		"\"Przenumeruj INF-D-P\" \n\n";
		
		// The renumbering notice goes before the other messages. When only the numbering is wrong,
		// kom was still null and the notice stands alone.
		if (trzebaPrzenumerowac[0])
		{
			kom = komPrzenumerowania + (kom == null ? "" : kom);
			czyOk = false;
		}
		
		if (!czyOk)
		{
			String napisNadText = "W ZAŁĄCZNIKACH WYKRYTO NASTĘPUJĄCE NIEZGODNOŚCI :\n\n";
    		String napisPodText = "Czy mimo wszystko wysłać dokument?";
        	// When any problem was found, the method returns the user's answer to the scrolling
        	// confirmation dialog.
        	if (DaneGlobalne.dajKomDlg().potwierdzZSuwakiem(
        				"Pytanie",
        				napisNadText,
        				kom,
        				napisPodText,
        				DaneGlobalne.formularzGlowny)
        		)
        		
        		return true;
        	else
        		return false;
		}
		
		return true;	
	}	
	
	
	
}
