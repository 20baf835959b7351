/*
 * Shows a Wn-D document read-only, reusing the form layout it inherits, and attaches a side panel
 * of action buttons. Every constructor builds the form first and then calls poKonstruktorze, which
 * installs that panel and locks all fields. The button handlers all work on the shared
 * DaneGlobalne state, mainly biezacyWniosek and the container cc. Sending saves the document,
 * checks its type version, checks that the attachments agree with the statements, validates the
 * INFDP attachments' PESEL, NIP and sex fields, and then sends and switches to the Wn-D list.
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

import javax.swing.JOptionPane;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneDodatkowe;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.PrzeszukiwaniePliku;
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
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND3;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

/**
 * Klasa dziedziczy po klasie formularza i jest przeznaczona
 * do prezentacji podgl\u0105du Wn-D; posiada dodatkowo
 * odpowiedni panel boczny z przyciskami
 */
public class KgDokWidokWnD3 extends KgDokFormularzWnD3
{
	/**
	 * Side panel for the preview: seven buttons, each wired in the constructor to a handler that
	 * reads the current document from DaneGlobalne.biezacyWniosek rather than from a field of this
	 * panel.
	 */
	public class PanelKgDokFormularzWnD extends CLPanelBoczny
	{
		private PdButton btnZalaczniki = new PdButton("Za\u0142\u0105czniki"),
			btnEdycja = new PdButton("Edycja"),
			btnWyslij = new PdButton("<html><center>Wy\u015blij z podpisem PFRON</center></html>"),
			btnWyslijCK = new PdButton("<html><center>Wy\u015blij z podpisem kwalifikowanym</center></html>"),
			btnPowrot = new PdButton("Powr\u00f3t"),
			btnDrukuj = new PdButton("Drukuj"),
			btnDrukujDoPliku = new PdButton("<html><center>Drukuj do pliku");

        /**
         * Exposes the send button so code outside the panel can reach it, for example to change
         * whether it is enabled.
         */
        public PdButton dajBtnWyslij()
        {
            return btnWyslij;
        }

        /**
         * Exposes the attachments button so code outside the panel can reach it.
         */
        public PdButton dajBtnZalaczniki()
        {
            return btnZalaczniki;
        }

		public PanelKgDokFormularzWnD()
		{
			// Absolute bounds place the buttons in one column 60 px apart (y = 60, 120, … 420),
			// each 90×50 at x = 5.
			btnZalaczniki.setBounds(5,60,90,50);
			btnEdycja.setBounds(5,120,90,50);
			btnWyslij.setBounds(5,180,90,50);
			// The qualified-signature button is 4 px wider and starts 2 px further left, and its
			// margins are zeroed, so its two-line HTML label fits the same 50 px height.
			btnWyslijCK.setBounds(3,240,94,50);
			btnWyslijCK.setMargin(new Insets(0,0,0,0));
			btnPowrot.setBounds(5,300,90,50);
			btnDrukuj.setBounds(5,360,90,50);
			btnDrukujDoPliku.setBounds(5,420,90,50);			
			
			add(btnZalaczniki);
			add(btnEdycja);
			add(btnWyslij);
			add(btnWyslijCK);
			add(btnPowrot);
			add(btnDrukuj);
			add(btnDrukujDoPliku);
			
			btnZalaczniki.setFocusable(true);
			btnEdycja.setFocusable(true);
			btnWyslij.setFocusable(true);
			btnWyslijCK.setFocusable(true);
			btnPowrot.setFocusable(true);
			btnDrukuj.setFocusable(true);
			btnDrukujDoPliku.setFocusable(true);

			btnZalaczniki.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					// The document id must exist before the attachment list opens, because the
					// list receives that id as its input parameter.
					Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					final String idDokumentu = PomocnikDOM.ustawIdJezeliPotrzeba(doc);
					// Both attributes are parsed with Integer.parseInt, so an empty or non-numeric
					// wersjaTypu or idTypu throws NumberFormatException and the screen is not
					// switched.
					int wersja=Integer.parseInt(
						PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
					int idTypu=Integer.parseInt(
						PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idTypu"));

					// The old side panel and document are removed before the list is added, so the
					// list screen replaces this preview instead of stacking on top of it.
					DaneGlobalne.cc.usunPanelBoczny();
					DaneGlobalne.eh.usunStaryWniosek();
					
					final String idDokumentuNad=idDokumentu;
					
					KgDokWidokListaZalacznikowInfD lista = new KgDokWidokListaZalacznikowInfD(wersja,idTypu);
					// The list gets the parent document id through an IParametry callback;
					// idDokumentuNad is final so the anonymous class can capture it.
					lista.ustawParametryWejsciowe(new IParametry()
					{
						public Object dajParametry()
						{
							return idDokumentuNad;
						}		
					});					
					DaneGlobalne.cc.dodaj(lista);
					DaneGlobalne.eh.inicjalizacjaKlasy();
					// Registers a snapshot of this preview so the navigation history can rebuild
					// it later through dodajStrone's odtworzEkran.
					dodajStrone(doc);
				}
			});

			btnEdycja.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					String tmp = "";
					// The signature attribute is set to an empty string before the editable form
					// is built from the same DOM, so the document opens unsigned and has to be
					// signed again after editing.
					PomocnikDOM.ustawWartosc(doc,"/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis",tmp);
					new KgDokFormularzWnD3(doc);
					// Stores the reporting period the document had when editing began, read from
					// the DOM after the form was built.
					DaneGlobalne.poprzedniOkres=PomocnikDOM.dajWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
				}
			});

			btnDrukuj.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					String idDokumentu=DaneGlobalne.biezacyWniosek.dajIdDokumentu();
					// The boolean selects printing (true) or printing to a file (false), matching
					// the two button labels; only the document id is passed.
					PomocnikWydrukow.przygotowanieWydruku(idDokumentu, true);					
				}
			});

			btnDrukujDoPliku.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					PomocnikWydrukow.przygotowanieWydruku(DaneGlobalne.biezacyWniosek.dajIdDokumentu(), false);					
				}
			});
			
			btnPowrot.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					// Returning is left entirely to the global event handler's cancel action.
					DaneGlobalne.eh.anuluj();
				}
			});			

			btnWyslij.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					// Saving comes first; if it fails, nothing is checked or sent.
					if (!DaneGlobalne.eh.zapiszWniosek() )
						return;

					Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					PomocnikDOM.dajWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
					int wersjaAktualna=Integer.parseInt(
						PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
					String rodzaj=PomocnikDOM.dajWartosc(doc,
											"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					String kod=PomocnikDOM.dajWartosc(doc,
					 "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy");
					int idTypu=Integer.parseInt(
						PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idTypu"));
					// For a correction ("K") the version is looked up under the correction type
					// with kind "Z", so for example a correction with idTypu 10 is checked against
					// the version returned for WniosekWND3.dajTypKorekty() and "Z".
					if("K".equals(rodzaj))
					{
						idTypu=WniosekWND3.dajTypKorekty();
						rodzaj="Z";
					}
					// A one-element array works as a mutable holder, because the anonymous visitor
					// below can only capture final locals.
					final String[] okresBiezacy = new String[1];
					
					// The period is taken from the on-screen field bound to the okresSprawozdawczy
					// XPath on the first page, not from the DOM; if no such field exists,
					// okresBiezacy[0] stays null.
					PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie()
					{
						public void wywolaj(IWolacz iw)
						{
							if(!(iw instanceof IWartoscPola))
								return;
							IWartoscPola iwp=(IWartoscPola)iw;
							if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy".equals(iwp.dajXpath()))
								okresBiezacy[0] = iwp.dajWartosc();
						}
					}, DaneGlobalne.cc.strony[0]);		
	
					int wersjaDocelowa=PomocnikWniosku.dajNumerWersji(idTypu,rodzaj, okresBiezacy[0]);

					// A document whose stored type version differs from the version valid for its
					// type, kind and period is rejected, and the user must edit it again.
					if(wersjaAktualna!=wersjaDocelowa)
					{
						DaneGlobalne.dajKomDlg().pokaz("<html>B\u0142\u0105d podczas wysy\u0142ania dokumentu:<br>Nieodpowiednia wersja dokumentu.<br><b>Nale\u017cy wykona\u0107 ponown\u0105 edycj\u0119 dokumentu.</b></html>",JOptionPane.ERROR_MESSAGE,DaneGlobalne.formularzGlowny);
						return;
					}
					else
					{
						
						// The document is persisted here, before the attachment checks, so a send
						// rejected by any later check still leaves the saved state.
						DaneGlobalne.biezacyWniosek.zachowajWniosek();
						DaneGlobalne.biezacyWniosek.poZachowaniu();
						PomocnikDOM.ustawIdJezeliPotrzeba(doc);
						String idWniosku=PomocnikDOM.dajWartosc(doc, 
					"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
										
						// ile[0] is the INFDP count that is compared below with the declared
						// liczbaINFDP.
						int[] ile = PomocnikWniosku.ileZalacznikow(idWniosku);

						// Scans this document's attachments; the result carries INF-oPP/INFDP
						// presence flags, the INF-oPP version, a missing-table flag and the
						// attachment ids, and it depends on the employer-size code kod.
						PrzeszukiwaniePliku lista =
							PomocnikWniosku.dajIdZalacznikowInfopp(idWniosku,kod);
							
						// The INF-oPP attachment must match the version of the WniosekINFOPP2 type
						// (kind "Z") for the same on-screen period; this is checked only when an
						// INF-oPP attachment exists.
						wersjaDocelowa=PomocnikWniosku.dajNumerWersji(WniosekINFOPP2.dajTypWniosku(), "Z", okresBiezacy[0]);
						if(lista.czyJestInfopp && lista.wersjaInfopp!=wersjaDocelowa)
						{
							DaneGlobalne.dajKomDlg().pokaz("<html>B\u0142\u0105d podczas wysy\u0142ania dokumentu:<br>Nieodpowiednia wersja dokumentu INFOPP.<br>Nale\u017cy wykona\u0107 ponown\u0105 edycj\u0119 za\u0142\u0105cznika INFOPP.</html>",JOptionPane.ERROR_MESSAGE,DaneGlobalne.formularzGlowny);
							return;
						}
							
						String rodzajInformacji = PomocnikDOM.dajWartosc(doc,
									"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
						String idDokGl = PomocnikDOM.dajWartosc(doc,
									"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
						// For a correction that has a parent document, the parent's attachments
						// also count: each flag is OR-ed, so an INF-oPP on the parent satisfies
						// the INF-oPP checks below.
						if ("K".equals(rodzajInformacji) && !"".equals(idDokGl))
						{
							PrzeszukiwaniePliku listaTmp =
								PomocnikWniosku.dajIdZalacznikowInfopp(idDokGl,kod);
							lista.czyBrakujeTabeliWInfopp = lista.czyBrakujeTabeliWInfopp || listaTmp.czyBrakujeTabeliWInfopp;
							lista.czyJestInfdp = lista.czyJestInfdp || listaTmp.czyJestInfdp;
							lista.czyJestInfopp = lista.czyJestInfopp || listaTmp.czyJestInfopp;
						}
						String wndCzescB = PomocnikDOM.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOOtrzymanejPomocy");
						String wndCzescC = PomocnikDOM.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoONieotrzymanejPomocy");
						// Only when at least one INF-oPP attachment id was found is the first one
						// loaded from the robocze working directory, to read its part-E flag.
						if(lista.wektorZalacznikow.size() != 0)
						{	
							Document zal = null;
							try
							{
								// On ENiewaznyIndeks the trace is printed and zal stays null,
								// which is then passed to dajWartosc.
								zal = PomocnikDOM.wczytajPlik(DaneGlobalne.dajKatalogGlowny()
									+"/robocze/"+WniosekINFOPP.prefix
									+"_"+lista.wektorZalacznikow.get(0)
									+"_.xml");
							}
							catch (ENiewaznyIndeks eee)
							{
								eee.printStackTrace();
							}
							String czescE = PomocnikDOM.dajWartosc(zal, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescE");
							// Three rejections, checked in order: an INF-oPP is attached although
							// neither statement B nor C is "T"; the attachment's part E is "N"
							// while statement B is not "N"; or part E is "T" while statement B is
							// not "T".
							if(!("T".equals(wndCzescB)) &&
								!("T".equals(wndCzescC)) && lista.czyJestInfopp)
							{
								DaneGlobalne.dajKomDlg().pokaz("Wysy\u0142asz dokumenty, w kt\u00f3rych znajduje si\u0119 za\u0142\u0105cznik INF-oPP mimo,\n"+
								"\u017ce w O\u015bwiadczeniu nie zaznaczy\u0142e\u015b \u017cadnej pozycji. Nale\u017cy usun\u0105\u0107\nza\u0142\u0105cznik z informacj\u0105 INF-oPP i wys\u0142a\u0107 dokumenty.",
								JOptionPane.ERROR_MESSAGE, DaneGlobalne.formularzGlowny);
								return;
							}
							else if (!czescE.equals(wndCzescB) && "N".equals(czescE))
							{
								DaneGlobalne.dajKomDlg().pokaz("B\u0142\u0105d podczas wysy\u0142ania dokumentu:\n"+
								" Zawarto\u015b\u0107 za\u0142\u0105cznika Inf-oPP (cz\u0119\u015bci A do D i O\u015bwiadczenie o nieotrzymaniu pomocy) \n"+
								"jest niezgodna z o\u015bwiadczeniem na dokumencie Wn-D (\"za\u0142\u0105czam informacj\u0119 o wysoko\u015bci otrzymanej pomocy...\")\n"+
								" Nale\u017cy zmieni\u0107 o\u015bwiadczenie na dokumencie Wn-D lub zmodyfikowa\u0107 tre\u015b\u0107 za\u0142\u0105cznika Inf-oPP",
									JOptionPane.ERROR_MESSAGE, DaneGlobalne.formularzGlowny);
								return;
							}
							else if (!czescE.equals(wndCzescB) && "T".equals(czescE))
							{
								DaneGlobalne.dajKomDlg().pokaz("B\u0142\u0105d podczas wysy\u0142ania dokumentu:\n"+
								" Zawarto\u015b\u0107 za\u0142\u0105cznika Inf-oPP (cz\u0119\u015bci A do E) jest niezgodna z o\u015bwiadczeniem na dokumencie Wn-D (\"za\u0142\u0105czam informacj\u0119 o nieotrzymaniu pomocy...\")\n"+
								" Nale\u017cy zmieni\u0107 o\u015bwiadczenie na dokumencie Wn-D lub zmodyfikowa\u0107 tre\u015b\u0107 za\u0142\u0105cznika Inf-oPP",
									JOptionPane.ERROR_MESSAGE, DaneGlobalne.formularzGlowny);
								return;
							}
						}
					
						// The next five rules are exclusive, and the first match aborts the send;
						// code "4" in wielkoscPracodawcy splits them, and for example kod "2" with
						// INFDP present but no INF-oPP is rejected here.
						if (!lista.czyJestInfopp && lista.czyJestInfdp && !"4".equals(kod))
						{
							DaneGlobalne.dajKomDlg().pokaz("Wysy\u0142asz dokumenty, w kt\u00f3rych dofinansowanie stanowi pomoc publiczn\u0105.\n"+
							"Nale\u017cy do\u0142\u0105czy\u0107 za\u0142\u0105cznik z informacj\u0105 INF-oPP i wys\u0142a\u0107 dokumenty.",
								JOptionPane.ERROR_MESSAGE, DaneGlobalne.formularzGlowny);
							return;
						}
						else 
						if(lista.czyJestInfopp && !lista.czyJestInfdp && "4".equals(kod) && !("K".equals(rodzajInformacji)))
						{
							// With kod "4", an INF-oPP without INFDP is rejected unless the
							// document is a correction.
							DaneGlobalne.dajKomDlg().pokaz("Wysy\u0142asz Informacj\u0119 o otrzymanej pomocy publicznej, mimo \u017ce dofinansowanie\n"+
							"dla Beneficjenta nie b\u0119d\u0105cego przedsi\u0119biorc\u0105 nie stanowi tej pomocy - usu\u0144\n"+
							"za\u0142\u0105cznik INF-oPP i ponownie wy\u015blij dokumenty.",
								JOptionPane.ERROR_MESSAGE, DaneGlobalne.formularzGlowny);
							return;
						}
						else 
						if(lista.czyJestInfdp && "4".equals(kod))
						{
							// With kod "4", any INFDP attachment is rejected, whether or not an
							// INF-oPP is present.
							DaneGlobalne.dajKomDlg().pokaz("Wysy\u0142asz dokumenty, w kt\u00f3rych dofinansowanie stanowi pomoc publiczn\u0105.\n"+
							"Nale\u017cy zmieni\u0107 wielko\u015b\u0107 Beneficjenta wybieraj\u0105c kod [0-3] oraz do\u0142\u0105czy\u0107\n"+
							"za\u0142\u0105cznik INF-oPP lub skorygowa\u0107 za\u0142\u0105cznik(i) INFDP zaznaczaj\u0105c\n"+
							"poz. 34.2 - 'dofinansowanie nie stanowi pomocy publicznej' i wys\u0142a\u0107 dokumenty",
							JOptionPane.ERROR_MESSAGE, DaneGlobalne.formularzGlowny);
							return;
						}
						else 
						if(!lista.czyJestInfopp && !"4".equals(kod) &&
							(("T".equals(wndCzescB) && "N".equals(wndCzescC)) ||
							 ("N".equals(wndCzescB) && "T".equals(wndCzescC))))
						{
							// For kod other than "4", exactly one of statements B and C set to "T"
							// (the other "N") requires an INF-oPP attachment.
							DaneGlobalne.dajKomDlg().pokaz("Wysy\u0142asz dokumenty, w kt\u00f3rych brak za\u0142\u0105cznika INF-oPP mimo, \u017ce w O\u015bwiadczeniu\n"+
							"zaznaczy\u0142e\u015b jedn\u0105 z pozycji. Nale\u017cy doda\u0107 za\u0142\u0105cznik z informacj\u0105 INF-oPP i wys\u0142a\u0107 dokumenty.",
								JOptionPane.ERROR_MESSAGE, DaneGlobalne.formularzGlowny);
							return;
						}
						else if (lista.czyJestInfopp && !"4".equals(kod) && lista.czyBrakujeTabeliWInfopp &&
							"T".equals(wndCzescB) && "N".equals(wndCzescC)) {
							DaneGlobalne.dajKomDlg().pokaz("Wysy\u0142asz dokumenty z O\u015bwiadczeniem, w kt\u00f3rym w cz E nie wykaza\u0142e\u015b \u017cadnej\n"+
							"kwoty pomocy publicznej, wype\u0142nij cz E lub zmie\u0144 O\u015bwiadczenie.",
								JOptionPane.ERROR_MESSAGE, DaneGlobalne.formularzGlowny);
							return;
						}
					
						String zalInfdp=PomocnikDOM.dajWartosc(doc, 
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDP");
						// An empty declared count is read as 0, so a document with no liczbaINFDP
						// passes only when ile[0] is also 0.
						if("".equals(zalInfdp))
							zalInfdp="0";
						try
						{
							// A non-numeric declared count falls into the catch below and is
							// reported as a wrong number of attachments, not as a mismatch.
							int ilep = Integer.parseInt(zalInfdp);
							if(ilep!=ile[0])
							{
								DaneGlobalne.dajKomDlg().pokaz("B\u0142\u0105d podczas wysy\u0142ania dokumentu:\nIlo\u015b\u0107 za\u0142\u0105cznik\u00f3w zdeklarowanych nie zgadza si\u0119 z ilo\u015bci\u0105 wprowadzonych",JOptionPane.ERROR_MESSAGE,DaneGlobalne.formularzGlowny);
								return;
							}
						}
						catch(Exception ee)
						{
							DaneGlobalne.dajKomDlg().pokaz("B\u0142\u0105d podczas wysy\u0142ania dokumentu:\nB\u0142\u0119dna liczba za\u0142\u0105cznik\u00f3w",JOptionPane.ERROR_MESSAGE,DaneGlobalne.formularzGlowny);
							return;
						}
					
						// The validation's parse of the declared count cannot fail here, because
						// the same string was parsed successfully just above.
						boolean[] bledy = dodatkowaWalidacjaNipPeselIPlec(doc,zalInfdp,0,lista);
						// bledy[0] means the send may go ahead and bledy[1] means the attachments
						// need renumbering; when both are false the user declined the send and
						// nothing more is shown.
						if (bledy[0])
						{
							// The send uses the signature kind held in
							// DaneGlobalne.rodzajPodpisuPFRON; afterwards the preview is replaced
							// by the Wn-D list, cancelled, and the list menu item is clicked.
							PomocnikWniosku.WyslijWniosek(DaneGlobalne.biezacyWniosek,DaneGlobalne.cc.strony,true,true,DaneGlobalne.rodzajPodpisuPFRON);
							DaneGlobalne.cc.usunPanelBoczny();
							DaneGlobalne.eh.usunStaryWniosek();
							DaneGlobalne.cc.dodaj(new KgDokWidokListaWnD());
							DaneGlobalne.eh.inicjalizacjaKlasy();
							DaneGlobalne.eh.anuluj();
							DaneGlobalne.cc.menuGlowne.menuWND.menuWybierzListaWnD.doClick();
						}
						else if (bledy[1])
						{
							DaneGlobalne.dajKomDlg().pokaz(
							"B\u0142\u0105d podczas wysy\u0142ania dokumentu:\nB\u0142\u0119dna numeracja za\u0142\u0105cznik\u00f3w\n"+
							"Aby przenumerowa\u0107 za\u0142\u0105czniki, nale\u017cy z listy za\u0142\u0105cznik\u00f3w wykona\u0107 akcj\u0119 \"Przenumeruj INF-D-P\" \n\n",
							JOptionPane.ERROR_MESSAGE,DaneGlobalne.formularzGlowny);
						}
					}
				}
			});
			btnWyslijCK.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					// The qualified-signature path repeats the save and version check of the other
					// send button but skips every INF-oPP consistency rule.
					if (!DaneGlobalne.eh.zapiszWniosek() )
						return;

					Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					PomocnikDOM.dajWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
					int wersjaAktualna=Integer.parseInt(
						PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
					String rodzaj=PomocnikDOM.dajWartosc(doc,
											"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					int idTypu=Integer.parseInt(
						PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idTypu"));
					if("K".equals(rodzaj))
					{
						idTypu=WniosekWND3.dajTypKorekty();
						rodzaj="Z";
					}
					final String[] okresBiezacy = new String[1];
					
					PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie()
					{
						public void wywolaj(IWolacz iw)
						{
							if(!(iw instanceof IWartoscPola))
								return;
							IWartoscPola iwp=(IWartoscPola)iw;
							if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy".equals(iwp.dajXpath()))
								okresBiezacy[0] = iwp.dajWartosc();
						}
					}, DaneGlobalne.cc.strony[0]);		
	
					int wersjaDocelowa=PomocnikWniosku.dajNumerWersji(idTypu,rodzaj, okresBiezacy[0]);

					if(wersjaAktualna!=wersjaDocelowa)
					{
						DaneGlobalne.dajKomDlg().pokaz("<html>B\u0142\u0105d podczas wysy\u0142ania dokumentu:<br>Nieodpowiednia wersja dokumentu.<br><b>Nale\u017cy wykona\u0107 ponown\u0105 edycj\u0119 dokumentu.</b></html>",JOptionPane.ERROR_MESSAGE,DaneGlobalne.formularzGlowny);
						return;
					}
					else
					{
						DaneGlobalne.biezacyWniosek.zachowajWniosek();
						DaneGlobalne.biezacyWniosek.poZachowaniu();
						PomocnikDOM.ustawIdJezeliPotrzeba(doc);
						String idWniosku=PomocnikDOM.dajWartosc(doc, 
					"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
										
						int[] ile = PomocnikWniosku.ileZalacznikow(idWniosku);
					
						// Here the send needs at least one attachment of either counted kind; ile
						// = {0, 0} is rejected.
						if(ile[0]==0 && ile[1]==0)
						{
							DaneGlobalne.dajKomDlg().pokaz("B\u0142\u0105d podczas wysy\u0142ania dokumentu:\nBrak za\u0142\u0105cznik\u00f3w do wys\u0142ania",JOptionPane.ERROR_MESSAGE,DaneGlobalne.formularzGlowny);
							return;
						}
						// Unlike the other send path, an empty liczbaINFDP is not turned into "0",
						// so it fails to parse and is reported as a wrong attachment count.
						String zalInfdp=PomocnikDOM.dajWartosc(doc, 
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDP");

						try
						{
							int ilep = Integer.parseInt(zalInfdp);
							if(ilep!=ile[0])
							{
								DaneGlobalne.dajKomDlg().pokaz("B\u0142\u0105d podczas wysy\u0142ania dokumentu:\nIlo\u015b\u0107 za\u0142\u0105cznik\u00f3w zdeklarowanych nie zgadza si\u0119 z ilo\u015bci\u0105 wprowadzonych",JOptionPane.ERROR_MESSAGE,DaneGlobalne.formularzGlowny);
								return;
							}
						}
						catch(Exception ee)
						{
							DaneGlobalne.dajKomDlg().pokaz("B\u0142\u0105d podczas wysy\u0142ania dokumentu:\nB\u0142\u0119dna liczba za\u0142\u0105cznik\u00f3w",JOptionPane.ERROR_MESSAGE,DaneGlobalne.formularzGlowny);
							return;
						}
					
						// No attachment scan exists on this path, so null is passed as the scan
						// result.
						boolean[] bledy = dodatkowaWalidacjaNipPeselIPlec(doc,zalInfdp,0,null);
						if (bledy[0])
						{
							// Sends with the signature kind "KX" and an extra false argument;
							// after sending, the screen switches to the Wn-D list but, unlike the
							// other path, does not cancel or click the list menu.
							PomocnikWniosku.WyslijWniosek(DaneGlobalne.biezacyWniosek,DaneGlobalne.cc.strony,true,true,"KX",false);
							DaneGlobalne.cc.usunPanelBoczny();
							DaneGlobalne.eh.usunStaryWniosek();
							DaneGlobalne.cc.dodaj(new KgDokWidokListaWnD());
							DaneGlobalne.eh.inicjalizacjaKlasy();
						}
						else if (bledy[1])
						{
							DaneGlobalne.dajKomDlg().pokaz(
							"B\u0142\u0105d podczas wysy\u0142ania dokumentu:\nB\u0142\u0119dna numeracja za\u0142\u0105cznik\u00f3w\n"+
							"Aby przenumerowa\u0107 za\u0142\u0105czniki, nale\u017cy z listy za\u0142\u0105cznik\u00f3w wykona\u0107 akcj\u0119 \"Przenumeruj INF-D-P\" \n\n",
							JOptionPane.ERROR_MESSAGE,DaneGlobalne.formularzGlowny);
						}
					}
				}
			});
		}		
	}

	/**
	 * Every constructor calls poKonstruktorze after the form is built, so the panel and field lock
	 * are applied to finished pages.
	 */
	protected KgDokWidokWnD3()
	{
		super();
		poKonstruktorze();
	}

	public KgDokWidokWnD3(Document dom)
	{
		super(dom);
		poKonstruktorze();		
	}
	
	public KgDokWidokWnD3(String plik) throws ENiewaznyIndeks
	{
		super(plik);
		// The date field is filled from the first DaneDodatkowe element of the document just
		// loaded by super(plik); this happens only in this constructor.
		DaneGlobalne.cc.panelPrzyciski.txData.setText((String)
			DaneGlobalne.biezacyWniosek.daneDodatkowe.get(DaneDodatkowe.elementy[0]));
		poKonstruktorze();		
	}
	
	protected KgDokWidokWnD3(String plik,boolean bezGUID) throws ENiewaznyIndeks
	{
		super(plik,bezGUID);
		poKonstruktorze();
	}

	private void poKonstruktorze()
	{
		// Turns the form into a preview: installs the button panel, disables saving, keeps the
		// date field enabled and locks the fields on all pages.
		DaneGlobalne.cc.ustawPanelBoczny(new PanelKgDokFormularzWnD());
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
			DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(),false);
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
			DaneGlobalne.cc.panelPrzyciski.txData,true);
		DaneGlobalne.biezacyWniosek.zablokujPola(DaneGlobalne.cc.strony);			
	}
	
	/**
	 * The preview's screen title; dodajStrone also uses it as the id of the saved page.
	 */
	public String dajInfo()
	{
		return "PODGL\u0104D WN-D";
	}

	/**
	 * Registers a history page that can recreate this preview from the document as it is now.
	 */
	private void dodajStrone(final Document doc)
	{
		DaneGlobalne.cc.dodajStrone(new IStanEkranu()
			{
				final String wniosekXml;

				{
					// The DOM is turned into an XML string once, when the page is created, so
					// later changes to doc do not change what odtworzEkran rebuilds.
					wniosekXml=PomocnikWniosku.stworzXML(doc.getDocumentElement());
				}

				public String idStrony()
				{
					return dajInfo();
				}
				
				public void odtworzEkran()
				{
					ByteArrayInputStream bais;
					try
					{
						// UTF-8 is a charset every Java platform must support, so the catch is a
						// logged fallback that leaves the screen unchanged.
						bais=new ByteArrayInputStream(wniosekXml.getBytes("UTF-8"));
					}
					catch (UnsupportedEncodingException e)
					{
						DaneGlobalne.dajLogBld().dodajBlad("dodajStrone", LogBledow.TYP_BLAD,e);
						return ;
					}
					Document doc=PomocnikDOM.dajDokument(bais);
					// The DOM is parsed again from the stored XML, and a new preview is opened
					// from it.
					new KgDokWidokWnD3(doc);
				}
				
				// A preview page has nothing to validate, so leaving it is always allowed.
				public boolean walidacja()
				{
					return true;
				}			
			}		
		);
		
	}		

	/**
	 * Returns {send allowed, renumbering needed}: {false, true} when INFDP numbers repeat or
	 * exceed the declared count; {true, false} when no field errors are found or the user confirms
	 * anyway; {false, false} when the user declines. ileZalacznikow must parse as an int.
	 */
	private boolean[] dodatkowaWalidacjaNipPeselIPlec(final Document doc,String ileZalacznikow,int jakiZalacznik,final PrzeszukiwaniePliku parametry)
	{	
		final String idDokumentuNad = PomocnikDOM.dajWartosc(doc,
			"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");

		PomocnikDOM.dajWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy");

		boolean[] walidacja=new boolean[2];
		final String nextLine = "\n";
		String kom = null;

		StringBuffer sb = null;
		
		Vector tabKomunikat = new Vector();
		boolean czyOk = true;
		
		// Six sets are created but only lista[0] is filled, with the attachment numbers already
		// seen.
		final HashSet[] lista = new HashSet[6];
 
		for(int i=0;i<6;++i)
			lista[i]=new HashSet();

		final boolean[] trzebaPrzenumerowac = new boolean[1];		
 
 		// The callback receives every indexed file; only INFDP attachments whose parent id equals
 		// this document's temporary id are checked.
 		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
 		{
 			private WniosekINFDP infdp=new WniosekINFDP();

			public boolean znajdzPlik(DaneIndeksowe di)
			{
				// powtorzony lub zbyt duzy numer zalacznika wymaga przenumerowania
				if (di!=null &&
					idDokumentuNad!=null && idDokumentuNad.equals(di.dajIdDokumentuNad()) &&
					WniosekINFDP.CzyToTenTyp(di.dajTyp()))
				{
					// HashSet.add returns false on a repeat: with a declared count of "3", numbers
					// 1, 2, 2 trip the duplicate test and 1, 2, 4 trip the range test, since 4 >
					// 3.
					if(!lista[0].add(new Integer(di.dajNrZalacznika())) ||
						di.dajNrZalacznika()>Integer.parseInt(ileZalacznikow))
					{
						// The renumbering flag is set only when jakiZalacznik is 0, which is what
						// both send paths pass.
						if(jakiZalacznik==0)
							trzebaPrzenumerowac[0]=true;
					}
				}

				if(infdp.dajPrefixJezeliToTenTyp(di.dajTyp())!=null)
				{
					// Attachments of another parent document are skipped without any checks.
					if(!di.dajIdDokumentuNad().equals(idDokumentuNad))
						return true;					

					String pesel=di.dajPesel();
					String nip=di.dajNip();
					String plec=di.dajPlec();
					int numerZalacznika=di.dajNrZalacznika();
					// One Komunikat per attachment collects every failed check, so an attachment
					// with a bad PESEL and a bad NIP gives a single entry with two lines.
					Komunikat komunikat=null;
					String text=null;

					if(!PomocnikWalidacji.walidujSumeKontrolnaPESEL(pesel))
					{
						text="  - b\u0142\u0119dny numer PESEL w za\u0142\u0105czniku o numerze: "+numerZalacznika+nextLine;
						
						if(komunikat==null)
							komunikat=new Komunikat(numerZalacznika,text);
						else
							komunikat.dolaczNapis(text);
					}

					if(!PomocnikWalidacji.walidujSumeKontrolnaNIP(nip))
					{
						text="  - b\u0142\u0119dny numer NIP w za\u0142\u0105czniku o numerze: "
							+numerZalacznika+nextLine;
						
						if(komunikat==null)
							komunikat=new Komunikat(numerZalacznika,text);
						else
							komunikat.dolaczNapis(text);
					}

					if(!PomocnikWalidacji.walidujPESELPlec(pesel,plec))
					{
						text="  - p\u0142e\u0107 w numerze PESEL (cyfra 10)" +
							" nie jest zgodna z p\u0142ci\u0105 na formularzu" +
							" w za\u0142\u0105czniku o numerze: " +
							numerZalacznika+nextLine;

						if(komunikat==null)
							komunikat=new Komunikat(numerZalacznika,text);
						else
							komunikat.dolaczNapis(text);
					}
				// An attachment is added to tabKomunikat only if at least one of its three checks
				// failed.
				if(komunikat!=null)
					tabKomunikat.add(komunikat);
				}

				return true;
			}
		});
 
		if(!tabKomunikat.isEmpty())
		{
			// sortowanie przed wypisaniem komunikatow
			Komunikat.KomunikatComparator comparator = 
				new Komunikat.KomunikatComparator();
			// Messages are put in Komunikat's comparator order before they are joined into one
			// text.
			Collections.sort(tabKomunikat, comparator);
			
			//wypisywanie komunikatow
			Iterator it = tabKomunikat.iterator();
			sb = new StringBuffer();
			while(it.hasNext())
			{
				sb.append(((Komunikat)it.next()).dajNapis());
			}
			kom=sb.toString();
			czyOk=false;
		}
		else
			czyOk=true;

		String komPrzenumerowania=
				"- za\u0142\u0105czniki posiadaj\u0105 niepoprawne numery kolejne.\nAby przenumerowa\u0107 za\u0142\u0105czniki, " +
				"nale\u017cy z listy za\u0142\u0105cznik\u00f3w wykona\u0107 akcj\u0119 \"Przenumeruj INF-D-P\" \n\n";
		
		if(trzebaPrzenumerowac[0])
		{
			// When renumbering is needed, the field-check messages are not shown here; the caller
			// shows its own renumbering message.
			kom=komPrzenumerowania+kom;
			walidacja[0]=false;
			walidacja[1]=true;
			return walidacja;
		}
		else
		{
			walidacja[1]=false;
			if(!czyOk)
			{
				String napisNadText="W ZA\u0141\u0104CZNIKACH WYKRYTO NAST\u0118PUJ\u0104CE NIEZGODNO\u015aCI :"+nextLine+nextLine;
				String napisPodText="Czy mimo wszystko wys\u0142a\u0107 dokument?";
				
				// Field errors do not block the send by themselves: the user sees them in a
				// scrollable confirmation and may send anyway.
				if(DaneGlobalne.dajKomDlg().potwierdzZSuwakiem("Pytanie",napisNadText,kom,napisPodText,
					DaneGlobalne.formularzGlowny))
				{
					walidacja[0]=true;
					return walidacja;
				}
				else
				{
					walidacja[0]=false;
					walidacja[1]=false;
					return walidacja;
				}
			}
			else
			{
				walidacja[0]=true;
				return walidacja;
			}
		}
	}
}
