/*
 * Shows a Wn-D document as a locked preview and drives what can be done with it through a side
 * panel of buttons: open its attachment list, return to the editable form, print, go back, or send
 * it with a PFRON signature or a qualified signature. Every constructor ends in poKonstruktorze,
 * which installs that panel, disables saving and locks the fields. Both send handlers first save
 * the document and compare its type version with the one expected for the reporting period. They
 * then cross-check the Wn-D statement against the INF-oPP, INF-oPR and INF-D-P attachments and run
 * dodatkowaWalidacjaNipPeselIPlec before calling PomocnikWniosku.WyslijWniosek. State is shared
 * through DaneGlobalne, chiefly biezacyWniosek, cc and eh.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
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
import pl.eldalio.sod.prezentacja.klient.gruby.PrzeszukiwaniePliku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLPanelBoczny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.Komunikat;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.MenadzerKwotyMinimalnej;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND4;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

/**
 * formularz Wn-D
 *
 *
 */
public class KgDokWidokWnD4 extends KgDokFormularzWnD4
{
    /**
     * panel boczny aplikacji, przyciski
     */
    public class PanelKgDokFormularzWnD
        extends CLPanelBoczny
    {

        /**
         * Side-panel buttons; the constructor below places each one, adds it to the panel and
         * wires one ActionListener to it.
         */
        private PdButton btnZalaczniki = new PdButton("Załączniki");
        private PdButton btnEdycja = new PdButton("Edycja");
        /**
         * HTML labels let the longer captions be centred on more than one line inside the button.
         */
        private PdButton btnWyslij = new PdButton(
            "<html><center>Wyślij z podpisem PFRON</center></html>");
        private PdButton btnWyslijCK = new PdButton(
            "<html><center>Wyślij z podpisem kwalifikowanym</center></html>");
        private PdButton btnPowrot = new PdButton("Powrót");
        private PdButton btnDrukuj = new PdButton("Drukuj");
        private PdButton btnDrukujDoPliku = new PdButton(
            "<html><center>Drukuj do pliku");

        /**
         * metoda odpowiedzialna za udostępnienie dostępu do przycisku
         * "Wyślij z podpisem PFRON".
         */
        public PdButton dajBtnWyslij()
        {
            return btnWyslij;
        }

		/**
		 * metoda odpowiedzialna za udostępnienie dostępu do przycisku "Załączniki".
		 */
		public PdButton dajBtnZalaczniki()
		{
			return btnZalaczniki;
		}

		public PdButton dajBtnPowrot()
		{
			return btnPowrot;
		}

        /**
         * konstruktor, ustawienia bezpośrednio dotyczące panelu
         */
        public PanelKgDokFormularzWnD()
        {
            // The buttons form one column at x=5, each 90 by 50 pixels, with tops 60 pixels apart
            // from y=60 down to y=420, so the order here is the top-to-bottom order on screen.
            btnZalaczniki.setBounds(5, 60, 90, 50);
            btnEdycja.setBounds(5, 120, 90, 50);
            btnWyslij.setBounds(5, 180, 90, 50);
            // The qualified-signature button starts 2 pixels further left and is 4 pixels wider
            // than the others, and its margin is zeroed, leaving more room for its longer caption.
            btnWyslijCK.setBounds(3, 240, 94, 50);
            btnWyslijCK.setMargin(new Insets(0, 0, 0, 0));
            btnPowrot.setBounds(5, 300, 90, 50);
            btnDrukuj.setBounds(5, 360, 90, 50);
            btnDrukujDoPliku.setBounds(5, 420, 90, 50);

            add(btnZalaczniki);
            add(btnEdycja);
            add(btnWyslij);
            add(btnWyslijCK);
            add(btnPowrot);
            add(btnDrukuj);
            add(btnDrukujDoPliku);

            // Every button is made focusable so it can also be reached from the keyboard.
            btnZalaczniki.setFocusable(true);
            btnEdycja.setFocusable(true);
            btnWyslij.setFocusable(true);
            btnWyslijCK.setFocusable(true);
            btnPowrot.setFocusable(true);
            btnDrukuj.setFocusable(true);
            btnDrukujDoPliku.setFocusable(true);
            
            // Opens the attachment list for this document. The DOM, the document id and the
            // version and type numbers are all read first, so an empty or non-numeric attribute
            // makes Integer.parseInt throw before usunPanelBoczny or usunStaryWniosek removes
            // anything from the screen.
            btnZalaczniki.addActionListener(
				new ActionListener()
				{
						public void actionPerformed(ActionEvent e) {
							Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
							// The id returned here is the one the attachment list receives through
							// the IParametry passed below.
							String idDokumentu = PomocnikDOM.ustawIdJezeliPotrzeba(doc);
							int wersja = Integer.parseInt(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@wersjaTypu"));  // sprawdzic czy moze lepiej: dajIdWersjiTypu();
							int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idTypu"));
							DaneGlobalne.cc.usunPanelBoczny();
							DaneGlobalne.eh.usunStaryWniosek();

							// Copied into a final local so that the anonymous IParametry can
							// return it.
							final String idDokumentuNad = idDokumentu;
							KgDokWidokListaZalacznikowInfD lista = new KgDokWidokListaZalacznikowInfD(wersja, idTypu);

							lista.ustawParametryWejsciowe(new IParametry()
									{
										public Object dajParametry()
										{
											return(idDokumentuNad);
										}
									});
							// The list screen is added and then initialised only after the old
							// panel and document have been removed, the same order the send
							// handlers use when they switch to the Wn-D list.
							DaneGlobalne.cc.dodaj(lista);
							DaneGlobalne.eh.inicjalizacjaKlasy();

							// Registers a page holding an XML snapshot of this DOM, so this
							// preview can later be rebuilt from the state it has now.
							dodajStrone(doc);
						}
					});
        
            // Switches back to editing. The signature attribute is emptied and a
            // KgDokFormularzWnD4 is built on the same DOM; the instance is not stored, so only the
            // effects of its constructor matter here.
            btnEdycja.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						Document doc =  DaneGlobalne.biezacyWniosek.dajWniosekDOM();
						PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "");
						new KgDokFormularzWnD4(doc);
						// Field availability on the edit form depends on the reporting period, and
						// the same period is also kept in DaneGlobalne.poprzedniOkres.
						KgDokWidokListaWnD.inicjalizujDostepnoscPolaWND(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"));
						DaneGlobalne.poprzedniOkres=PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
						// Events are attached last, once the editable form and its field
						// availability are in place.
						DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
					}
				}
            );
        
            // Both print buttons pass the current document id to przygotowanieWydruku and differ
            // only in the boolean: true here, false for printing to a file.
            btnDrukuj.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						String idDokumentu = DaneGlobalne.biezacyWniosek.dajIdDokumentu();
						PomocnikWydrukow.przygotowanieWydruku(idDokumentu,true);
					}
				}
            );
            btnDrukujDoPliku.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						PomocnikWydrukow.przygotowanieWydruku(DaneGlobalne.biezacyWniosek.dajIdDokumentu(),false);
					}
				}
            );

            // Going back is left entirely to eh.anuluj.
            btnPowrot.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						DaneGlobalne.eh.anuluj();
					}
				}
            );
        
            // Sends with the PFRON signature. Each check below shows one dialog and returns on
            // failure, so the user sees only the first problem found and nothing is sent.
            btnWyslij.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						// zapiszWniosek must succeed first; when it returns false this handler
						// stops without a message of its own.
						if (!DaneGlobalne.eh.zapiszWniosek())
						{
							return;
						}
						Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
						String okresSprawozdawczy = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
						int wersjaAktualna = Integer.parseInt(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@wersjaTypu"));  // sprawdzic czy moze lepiej: dajIdWersjiTypu();
						String rodzaj = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
						String kod = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy");
						// The employment figure is read with a decimal comma turned into a dot,
						// e.g. "12,75" becomes 12.75; an empty or malformed value makes the
						// BigDecimal constructor throw out of the handler, as an empty wersjaTypu
						// or idTypu does for parseInt.
						BigDecimal liczbaEtatow = new BigDecimal(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@wOkresieNiepelnosprawni").replace(',','.'));
						String kodPkd = "";
						// An empty PKD on the document falls back to the employer parameter pkd,
						// which later decides the fishing and agriculture checks.
						kodPkd = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd");
						if("".equals(kodPkd))
						    kodPkd = DaneGlobalne.parametryPrac.dajParametr("pkd");

						int idTypu= Integer.parseInt(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idTypu"));
						// For a correction (K) the version lookup uses the correction type from
						// WniosekWND4 and treats the kind as Z; rodzajInformacji, read again from
						// the DOM further down, still holds K for the kod 4 check.
						if("K".equals(rodzaj))
						{
							idTypu = WniosekWND4.dajTypKorekty();
							rodzaj = "Z";
						}
						// One-element array so the anonymous visitor can store the period. The
						// value comes from the on-screen control on the first page that is bound
						// to the period XPath, not from the DOM, and stays null if no such control
						// is visited.
						final String[] okresBiezacy = new String[1];
						PomocnikWniosku.przechodzenieKontrolek(
				                                    new IPrzechodzenie()
				                                    {
				                                        public void wywolaj(IWolacz iw)
				                                        {
				                                            if (!(iw instanceof IWartoscPola))
				                                            {
				                                                return;
				                                            }
				                                            IWartoscPola iwp = (IWartoscPola) iw;

				                                            if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy".
				                                                equals(iwp.dajXpath()))
				                                            {
				                                                okresBiezacy[0] = iwp.dajWartosc();
				                                            }

				                                        }
				                                    }
				                                    ,
				                                    DaneGlobalne.cc.strony[0]
				            ); 						
						// The version stored in the document must equal the one dajNumerWersji
						// gives for this type, kind and period; e.g. a document saved as version 3
						// when the period now maps to version 4 is refused and has to be edited
						// again.
						int wersjaDocelowa = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresBiezacy[0]); 
						if(wersjaAktualna != wersjaDocelowa)
						{
							DaneGlobalne.dajKomDlg().pokaz(
									    "<html>"+
									    "Błąd podczas wysyłania dokumentu:<br>" +
									    "Nieodpowiednia wersja dokumentu.<br>"+
									    "<b>Należy wykonać ponowną edycję dokumentu.</b></html>" +
								        "",
								        0,
								        DaneGlobalne.formularzGlowny
								        );
							return;

						}
						

						// Saving and the post-save step run only after the version check has
						// passed.
						DaneGlobalne.biezacyWniosek.zachowajWniosek();
						DaneGlobalne.biezacyWniosek.poZachowaniu();

						PomocnikDOM.ustawIdJezeliPotrzeba(doc);
						
						// B and C hold the two statement choices as T or N; the checks below
						// require at least one T exactly when an INF-oPP or INF-oPR is attached.
						String wndCzescB = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOOtrzymanejPomocy");
						String wndCzescC = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoONieotrzymanejPomocy");

						// jeżeli jest Infopp to nie może być Infopr

						// kod, info czy jest Zak.Akt.Ag. 
						boolean czyTylkoZAZ = false;

						String idWniosku = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");

						// ile[0] is the attachment count later compared with the declared
						// liczbaINFDP; lista carries the attachment flags, their versions, the
						// attachment ids and the INF-D-P totals used by every remaining check.
						final int[] ile = PomocnikWniosku.ileZalacznikow(idWniosku);
						final PrzeszukiwaniePliku lista = PomocnikWniosku.dajIdZalacznikowInfopp(idWniosku, kod);
						// kontrola wersji infopp/infopr
						if(lista.czyJestInfopp)
							wersjaDocelowa = PomocnikWniosku.dajNumerWersji(WniosekINFOPP3.dajTypWniosku(), "Z", okresBiezacy[0]); 
						else if(lista.czyJestInfopr)
							wersjaDocelowa = PomocnikWniosku.dajNumerWersji(WniosekINFOPR.dajTypWniosku(), "Z", okresBiezacy[0]); 

						if (("T".equals(wndCzescB) || "T".equals(wndCzescC)) && !lista.czyJestInfopp && !lista.czyJestInfopr ) // zaznaczono pozycję w oświadczeniu, a brak INF-oPP/INF-oPR
						{
							DaneGlobalne.dajKomDlg().pokaz(
								    "Wysyłasz dokumenty, w których brak załącznika INF-oPP/INF-oPR mimo, że w Oświadczeniu\n"+
								    "zaznaczyłeś jedną z pozycji. Należy dodać załącznik z informacją INF-oPP/INF-oPR i wysłać dokumenty." +	
							        "",
							        0,
							        DaneGlobalne.formularzGlowny
							        );
							return;

						}
						if(lista.czyJestInfopp && lista.czyJestInfopr) // nie może być razem
						{
							DaneGlobalne.dajKomDlg().pokaz(
									    "<html>"+
									    "Błąd podczas wysyłania dokumentu:<br>" +
									    "Do dokumentu dołączono oba załączniki INF-oPP i INF-oPR. Możliwe jest dołączenie<br>" +
									    "wyłącznie jednego załącznika w zależności od kodu PKD.<br>"+
									    "Należy usunąć błędny załącznik.</html>" +
								        "",
								        0,
								        DaneGlobalne.formularzGlowny
								        );
							return;
						}
						boolean czRybolowstoRolnictwo = false; // jezeli jest inny niz rolnictwo/rybolowstwo i ma INF-oPR
						// ma Infopr ale kod nie zawiera sie w sekcji Rybolowstwo lub Rolnictwo
						boolean czyRybolowsto = false;
						boolean czyRolnictwo = false;
						// Sector tests on the PKD code: INF-oPR is accepted only when the code is
						// in fishing or agriculture, and INF-oPP is refused for fishing, so
						// INF-oPP with an agriculture code passes both checks.
						czRybolowstoRolnictwo = PomocnikWniosku.czyRybolowstowLubRolnictwo(kodPkd);
						czyRybolowsto = PomocnikWniosku.czyRybolowstowLubRolnictwo(kodPkd,"Rybolowstwo");
						czyRolnictwo = PomocnikWniosku.czyRybolowstowLubRolnictwo(kodPkd,"Rolnictwo");

						if(lista.czyJestInfopr && (!czyRybolowsto && !czyRolnictwo) )
						{
							DaneGlobalne.dajKomDlg().pokaz(
									    "<html>"+
									    "Błąd podczas wysyłania dokumentu:<br>" +
									    "Do wniosku dołączono załącznik z informacją INF-oPR, podczas gdy kod PKD<br>" +
									    "wskazuje na działalności poza sektorem rybołówstwa i/lub rolnictwa."+
									    "Należy usunąć załącznik INF-oPR i dołączyć załącznik INF-oPP.</html>" +
								        "",
								        0,
								        DaneGlobalne.formularzGlowny
								        );
							return;

						}
						if(lista.czyJestInfopp && czyRybolowsto)
						{
							DaneGlobalne.dajKomDlg().pokaz(
									    "<html>"+
									    "Błąd podczas wysyłania dokumentu:<br>" +
									    "Do wniosku dołączono załącznik z informacją INF-oPP, podczas gdy kod PKD<br>"+			
									    "wskazuje na działalności w sektorze rybołówstwa."+
									    "Należy usunąć załącznik INF-oPP i dołączyć załącznik INF-oPR.</html>" +
								        "",
								        0,
								        DaneGlobalne.formularzGlowny
								        );
							return;

						}
						// Attachment versions are compared with the target computed above; e.g.
						// INF-oPP version 2 against a target of 3 blocks sending.
						if(lista.czyJestInfopp && lista.wersjaInfopp != wersjaDocelowa) // nie można wysłać
						{
							DaneGlobalne.dajKomDlg().pokaz(
									    "<html>"+
									    "Błąd podczas wysyłania dokumentu:<br>" +
									    "Nieodpowiednia wersja dokumentu INF-oPP.<br>"+
									    "Należy wykonać ponowną edycję załącznika INF-oPP.</html>" +
								        "",
								        0,
								        DaneGlobalne.formularzGlowny
								        );
							return;

						}
						if(lista.czyJestInfopr && lista.wersjaInfopr != wersjaDocelowa) // nie można wysłać
						{
							DaneGlobalne.dajKomDlg().pokaz(
									    "<html>"+
									    "Błąd podczas wysyłania dokumentu:<br>" +
									    "Nieodpowiednia wersja dokumentu INF-oPR.<br>"+
									    "Należy wykonać ponowną edycję załącznika INF-oPR.</html>" +
								        "",
								        0,
								        DaneGlobalne.formularzGlowny
								        );
							return;

						}
						
						
						String rodzajInformacji=PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
						String idDokumentuGlownego = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");

						// The attachment content is cross-checked only when the search returned at
						// least one attachment id, and only the first id is read.
						if(lista.wektorZalacznikow.size() != 0)
						{
							Document zal = null;
							String czescE = "";
							try {
								if(lista.czyJestInfopp)
								{
									// The file is robocze/<type prefix>_<attachment id>_.xml under
									// the main folder. For INF-oPR the part-D flag is stored in
									// czescE too, so one comparison below serves both attachment
									// types.
									zal = PomocnikDOM.wczytajPlik(DaneGlobalne.dajKatalogGlowny()+"/robocze/"+WniosekINFOPP.prefix+"_"+ lista.wektorZalacznikow.get(0) + "_.xml");
									czescE = PomocnikDOM.dajWartosc(zal, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescE");
								}
								else if(lista.czyJestInfopr)
								{
									zal = PomocnikDOM.wczytajPlik(DaneGlobalne.dajKatalogGlowny()+"/robocze/"+WniosekINFOPR.prefix+"_"+ lista.wektorZalacznikow.get(0) + "_.xml");
									czescE = PomocnikDOM.dajWartosc(zal, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescD");
								}
							} catch (ENiewaznyIndeks eee) {
								eee.printStackTrace();
							}


							if(!("T".equals(wndCzescB) || "T".equals(wndCzescC)) && (lista.czyJestInfopp || lista.czyJestInfopr) )
							{
								DaneGlobalne.dajKomDlg().pokaz(
									    "Wysyłasz dokumenty, w których znajduje się załącznik INF-oPP/INF-oPR mimo,\n"+
									    "że w Oświadczeniu nie zaznaczyłeś żadnej pozycji. Należy usunąć\n"+
									    "załącznik z informacją INF-oPP/INF-oPR i wysłać dokumenty." +
								        "",
								        0,
								        DaneGlobalne.formularzGlowny
								        );
								return;

							}
							
							
							// Only statement B is compared with the attachment flag. Example: B is
							// T and the flag is N gives the first message, B is N and the flag is
							// T gives the second, and equal values pass.
							if (!czescE.equals(wndCzescB) && "N".equals(czescE) ) {

							        if(lista.czyJestInfopp)
								{
									DaneGlobalne.dajKomDlg().pokaz(
											    "Błąd podczas wysyłania dokumentu:\n Zawartość załącznika Inf-oPP (części A do D i Oświadczenie o nieotrzymaniu pomocy) \n"+
											    "jest niezgodna z oświadczeniem na dokumencie Wn-D (\"załączam informację o wysokości otrzymanej pomocy...\")\n"+
											    " Należy zmienić oświadczenie na dokumencie Wn-D lub zmodyfikować treść załącznika Inf-oPP" +
										        "",
										        0,
										        DaneGlobalne.formularzGlowny
										        );
								}
								else if(lista.czyJestInfopr)
								{
									DaneGlobalne.dajKomDlg().pokaz(
											    "Błąd podczas wysyłania dokumentu:\n Zawartość załącznika Inf-oPR (części A do C i Oświadczenie o nieotrzymaniu pomocy) \n"+
											    "jest niezgodna z oświadczeniem na dokumencie Wn-D (\"załączam informację o wysokości otrzymanej pomocy...\")\n"+
											    " Należy zmienić oświadczenie na dokumencie Wn-D lub zmodyfikować treść załącznika Inf-oPR" +	
										        "",
										        0,
										        DaneGlobalne.formularzGlowny
										        );
								}
								
								return;
							

							}
							else if (!czescE.equals(wndCzescB) && "T".equals(czescE)) {
							        if(lista.czyJestInfopp)
								{
									DaneGlobalne.dajKomDlg().pokaz(
											    "Błąd podczas wysyłania dokumentu:\n Zawartość załącznika Inf-oPP (części A do E) jest niezgodna z oświadczeniem na dokumencie Wn-D (\"załączam informację o nieotrzymaniu pomocy...\")\n"+
											    " Należy zmienić oświadczenie na dokumencie Wn-D lub zmodyfikować treść załącznika Inf-oPP" +
										        "",
										        0,
										        DaneGlobalne.formularzGlowny
										        );
								}
								else if(lista.czyJestInfopr)
								{
									DaneGlobalne.dajKomDlg().pokaz(
											    "Błąd podczas wysyłania dokumentu:\n Zawartość załącznika Inf-oPR (części A do D) jest niezgodna z oświadczeniem na dokumencie Wn-D (\"załączam informację o nieotrzymaniu pomocy...\")\n"+
											    " Należy zmienić oświadczenie na dokumencie Wn-D lub zmodyfikować treść załącznika Inf-oPR" +
											     "",
										        0,
										        DaneGlobalne.formularzGlowny
										        );
								}

							        return;

							}
						} // jezeli sa jakies zalaczniki

						// Label used in the messages below; the combined label stays when neither
						// INF-oPP nor INF-oPR is attached.
						String zalacznik = "INF-oPP/INF-oPR";
						if(lista.czyJestInfopp)
								zalacznik = "Inf-oPP";
						else if(lista.czyJestInfopr)
							zalacznik = "Inf-oPR";
						
						// Kod 4 with an INF-oPP or INF-oPR but no INF-D-P is refused unless
						// rodzajInformacji is K.
						if("4".equals(kod) && !lista.czyJestInfdp &&
						        (lista.czyJestInfopp || lista.czyJestInfopr) && !"K".equals(rodzajInformacji))
						{
							
							DaneGlobalne.dajKomDlg().pokaz(
									    "Wysyłasz Informację o otrzymanej pomocy publicznej, mimo że dofinansowanie\n"+	
									    "dla Beneficjenta nie będącego przedsiębiorcą nie stanowi tej pomocy - usuń\n"+							        							        
								        "załącznik "+zalacznik+" i ponownie wyślij dokumenty." +
								        "",
								        0,
								        DaneGlobalne.formularzGlowny
								        );
							return;
						}

						if(czyTylkoZAZ && (lista.czyJestInfopp || lista.czyJestInfopr))
						{
							
							DaneGlobalne.dajKomDlg().pokaz(
									    "Wysyłasz Informację o otrzymanej pomocy publicznej, mimo że dofinansowanie \n"+
									    "dla Beneficjenta będącego Zakładem Aktywności Zawodowej nie stanowi tej pomocy \n"+							        							        
								        "- usuń załącznik "+zalacznik+" i ponownie wyślij dokumenty." +
								        "",
								        0,
								        DaneGlobalne.formularzGlowny
								        );
							return;
						}
						
						// An INF-D-P together with kod 4 is refused whatever else is attached.
						if(lista.czyJestInfdp && "4".equals(kod))
						{
							
							DaneGlobalne.dajKomDlg().pokaz(
									    "Wysyłasz dokumenty, w których dofinansowanie stanowi pomoc publiczną.\n"+	
									    "Należy zmienić wielkość Beneficjenta wybierając kod [0-3] oraz dołączyć\n"+							        							        
								        "załącznik "+zalacznik+" lub skorygować załącznik(i) INFDP zaznaczając\n" +
								        "poz. 46.2 - 'dofinansowanie nie stanowi pomocy publicznej' i wysłać dokumenty" +
								        "",
								        0,
								        DaneGlobalne.formularzGlowny
								        );
							return;
						}
						if(lista.czyJestInfdp && czyTylkoZAZ)
						{
							
							DaneGlobalne.dajKomDlg().pokaz(
									    "Wysyłasz dokumenty, w których dofinansowanie stanowi pomoc publiczną.\n"+
									    "Należy zmienić status pracodawcy zaznaczając jedno z pół 35.1 lub 35.3 \n"+
									    "oraz dołączyć załącznik "+zalacznik+" lub skorygować załącznik(i) INFDP \n"+							        							        
								        "zaznaczając poz. 46.2 - 'dofinansowanie nie stanowi pomocy publicznej' \n" +
								        "i wysłać dokumenty"+
								        "",
								        0,
								        DaneGlobalne.formularzGlowny
								        );
							return;
						}
						
						if(lista.czyJestInfdpNieDzG && czyTylkoZAZ)
						{
							
							DaneGlobalne.dajKomDlg().pokaz(
									    "Wysyłasz dokumenty, w których status pracodawcy określony jest jako \n"+
									    "Zakład Aktywności Zawodowej a w załącznku podajesz, że Pracodawca nie \n"+	
									    "wykonuje działaności gospodarczej. Należy zmienić status pracodawcy \n"+
									    "zaznaczając jedno z pół 35.1 lub 35.3 lub skorygować załącznik(i) INFDP \n"+							        							        
								        "zaznaczając poz. 47 na TAK" +
								        "",
								        0,
								        DaneGlobalne.formularzGlowny
								        );
							return;
						}
						
						
					    // With an INF-oPP, a kod other than 4, the missing-table flag set by the
					    // search, B set to T and C set to N, sending is refused.
					    if(lista.czyJestInfopp && !"4".equals(kod) && lista.czyBrakujeTabeliWInfopp && "T".equals(wndCzescB) && "N".equals(wndCzescC))
						{
							
							DaneGlobalne.dajKomDlg().pokaz(
									    "Wysyłasz dokumenty z Oświadczeniem, w którym w cz E nie wykazałeś żadnej\n"+								        							        
								        "kwoty pomocy publicznej, wypełnij cz E lub zmień Oświadczenie." +
								        "",
								        0,
								        DaneGlobalne.formularzGlowny
								        );
							return;
						}
						// An INF-D-P without either INF-oPP or INF-oPR needs one of them when kod
						// is not 4; zalacznik still holds the combined label here.
						if(!lista.czyJestInfopp && !lista.czyJestInfopr && lista.czyJestInfdp && !"4".equals(kod))
						{
							
							DaneGlobalne.dajKomDlg().pokaz(
									    "Wysyłasz dokumenty, w których dofinansowanie stanowi pomoc publiczną.\n"+	
									    "Należy dołączyć załącznik z informacją "+zalacznik+" i wysłać dokumenty." +
								        "",
								        0,
								        DaneGlobalne.formularzGlowny
								        );
							return;
						}
						// The staff-time total over the INF-D-P attachments may not exceed the
						// Wn-D employment figure, unless idTypu (possibly replaced by the
						// correction type above) is 9. Example: 10.50 against 10.5 compares equal
						// and passes, while 10.6 against 10.5 is refused.
						if(idTypu!=9)
						{
							if(lista.sumaStatowINFDPBd.compareTo(liczbaEtatow) > 0)
							{
								DaneGlobalne.dajKomDlg().pokaz(
									    "Suma przeciętnych miesięcznych wymiarów czasu pracy wykazana w sekcji C\n"+
									    "przesłanych załączników INF-D-P jest większa niż  przeciętny miesięczny\n"+
									    "stan zatrudnienia wykazany w poz. 38 dokumentu Wn-D" +	
								        "",
								        0,
								        DaneGlobalne.formularzGlowny
									        );
								return;
							}
						}
						
						// An empty declared count counts as 0. A non-numeric value lands in the
						// catch below, and any difference from ile[0], e.g. 3 declared with 2
						// found, is refused.
						String zalInfdp=PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDP");
						if ("".equals(zalInfdp))
							zalInfdp = "0";
						try
						{
							int ilep = Integer.parseInt(zalInfdp);
							if(ilep !=ile[0])
							{
								DaneGlobalne.dajKomDlg().pokaz(
									    "Błąd podczas wysyłania dokumentu:\n"+
									    "Ilość załączników zadeklarowanych nie zgadza się z ilością wprowadzonych" +	
								        "",
								        0,
								        DaneGlobalne.formularzGlowny
									        );
									
								return;
						        }
						        
						}
						catch(Exception ee)
						{
							DaneGlobalne.dajKomDlg().pokaz(
								    "Błąd podczas wysyłania dokumentu:\n"+
								    "Błędna liczba załączników" +	
							        "",
							        0,
							        DaneGlobalne.formularzGlowny
								        );
								return;
						}
						
				        // bledy[0] false stops sending. bledy[1] true means the attachments need
				        // renumbering and gets its own message; false with false means the user
				        // declined in the confirmation dialog, so nothing more is shown.
				        boolean[] bledy = dodatkowaWalidacjaNipPeselIPlec(doc, zalInfdp,0,lista);
				        if(!bledy[0])
				        {
							if(bledy[1])
							{
								DaneGlobalne.dajKomDlg().pokaz(
									    "Błąd podczas wysyłania dokumentu:\n"+
									    "Błędna numeracja załączników\n"+
									    "Aby przenumerować załączniki, należy z listy załączników wykonać akcję \"Przenumeruj INF-D-P\" \n\n" +
									    "",
									    0,
									    DaneGlobalne.formularzGlowny
									        );
							}
							
				        	return;
				        }
					
						// Sends all pages of the current document with the PFRON signature kind
						// held in DaneGlobalne.
						PomocnikWniosku.WyslijWniosek(
				             DaneGlobalne.biezacyWniosek
				             ,DaneGlobalne.cc.strony
				             ,true
				             ,true
						     ,DaneGlobalne.rodzajPodpisuPFRON);
					
						// After sending, the preview is replaced by the Wn-D list; anuluj and the
						// click on the list menu item follow, so the list is opened again through
						// the main menu.
						DaneGlobalne.cc.usunPanelBoczny();
						DaneGlobalne.eh.usunStaryWniosek();
						DaneGlobalne.cc.dodaj(new KgDokWidokListaWnD());
						DaneGlobalne.eh.inicjalizacjaKlasy();
						DaneGlobalne.eh.anuluj();
						DaneGlobalne.cc.menuGlowne.menuWND.menuWybierzListaWnD.doClick();
					}
				}
            );

			// przycisk wysylania z podpisem kwalifikowanym
			btnWyslijCK.addActionListener(
				new ActionListener()
				{
					// Sends with a qualified signature. It runs the same checks in the same order
					// as the PFRON handler; only the WyslijWniosek call and the steps after it
					// differ.
					public void actionPerformed(ActionEvent e)
					{
						// tutaj wysylamy wniosek z podpisem kwalifikowanym

						if (!DaneGlobalne.eh.zapiszWniosek())
						{
							return;
						}
						Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
						String okresSprawozdawczy = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
						int wersjaAktualna = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));  // sprawdzic czy moze lepiej: dajIdWersjiTypu();
						String rodzaj = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
						String kod = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy");
						// As in the PFRON handler, an empty or malformed employment value throws
						// here before anything is saved.
						BigDecimal liczbaEtatow = new BigDecimal(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@wOkresieNiepelnosprawni").replace(',', '.'));
						String kodPkd = "";
						kodPkd = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd");
						if ("".equals(kodPkd))
							kodPkd = DaneGlobalne.parametryPrac.dajParametr("pkd");

						int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu"));
						if ("K".equals(rodzaj))
						{
							idTypu = WniosekWND4.dajTypKorekty();
							rodzaj = "Z";
						}
						// The period again comes from the controls of the first page, not from the
						// DOM.
						final String[] okresBiezacy = new String[1];
						PomocnikWniosku.przechodzenieKontrolek(
							new IPrzechodzenie()
							{
								public void wywolaj(IWolacz iw)
								{
									if (!(iw instanceof IWartoscPola))
									{
										return;
									}
									IWartoscPola iwp = (IWartoscPola) iw;

									if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy".
										equals(iwp.dajXpath()))
									{
										okresBiezacy[0] = iwp.dajWartosc();
									}

								}
							}
							,
							DaneGlobalne.cc.strony[0]
						);
						// A version mismatch stops here, before zachowajWniosek, so nothing is
						// saved for a document that must be edited again.
						int wersjaDocelowa = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresBiezacy[0]);
						if (wersjaAktualna != wersjaDocelowa)
						{
							DaneGlobalne.dajKomDlg().pokaz(
								"<html>" +
									"Błąd podczas wysyłania dokumentu:<br>" +
									"Nieodpowiednia wersja dokumentu.<br>" +
									"<b>Należy wykonać ponowną edycję dokumentu.</b></html>" +
									"",
								0,
								DaneGlobalne.formularzGlowny
							);
							return;

						}


						DaneGlobalne.biezacyWniosek.zachowajWniosek();
						DaneGlobalne.biezacyWniosek.poZachowaniu();

						PomocnikDOM.ustawIdJezeliPotrzeba(doc);

						String wndCzescB = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOOtrzymanejPomocy");
						String wndCzescC = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoONieotrzymanejPomocy");

						// jeżeli jest Infopp to nie może być Infopr

						// kod, info czy jest Zak.Akt.Ag. 
						boolean czyTylkoZAZ = false;

						String idWniosku = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");

						final int[] ile = PomocnikWniosku.ileZalacznikow(idWniosku);
						// From the next lines on, wersjaDocelowa refers to the attached INF-oPP3
						// or INF-oPR type rather than to Wn-D.
						final PrzeszukiwaniePliku lista = PomocnikWniosku.dajIdZalacznikowInfopp(idWniosku, kod);
						// kontrola wersji infopp/infopr
						if (lista.czyJestInfopp)
							wersjaDocelowa = PomocnikWniosku.dajNumerWersji(WniosekINFOPP3.dajTypWniosku(), "Z", okresBiezacy[0]);
						else if (lista.czyJestInfopr)
							wersjaDocelowa = PomocnikWniosku.dajNumerWersji(WniosekINFOPR.dajTypWniosku(), "Z", okresBiezacy[0]);

						if (("T".equals(wndCzescB) || "T".equals(wndCzescC)) && !lista.czyJestInfopp && !lista.czyJestInfopr) // zaznaczono pozycję w oświadczeniu, a brak INF-oPP/INF-oPR
						{
							DaneGlobalne.dajKomDlg().pokaz(
								"Wysyłasz dokumenty, w których brak załącznika INF-oPP/INF-oPR mimo, że w Oświadczeniu\n" +
									"zaznaczyłeś jedną z pozycji. Należy dodać załącznik z informacją INF-oPP/INF-oPR i wysłać dokumenty." +
									"",
								0,
								DaneGlobalne.formularzGlowny
							);
							return;

						}
						if (lista.czyJestInfopp && lista.czyJestInfopr) // nie może być razem
						{
							DaneGlobalne.dajKomDlg().pokaz(
								"<html>" +
									"Błąd podczas wysyłania dokumentu:<br>" +
									"Do dokumentu dołączono oba załączniki INF-oPP i INF-oPR. Możliwe jest dołączenie<br>" +
									"wyłącznie jednego załącznika w zależności od kodu PKD.<br>" +
									"Należy usunąć błędny załącznik.</html>" +
									"",
								0,
								DaneGlobalne.formularzGlowny
							);
							return;
						}
						boolean czRybolowstoRolnictwo = false; // jezeli jest inny niz rolnictwo/rybolowstwo i ma INF-oPR
						// ma Infopr ale kod nie zawiera sie w sekcji Rybolowstwo lub Rolnictwo
						boolean czyRybolowsto = false;
						boolean czyRolnictwo = false;
						czRybolowstoRolnictwo = PomocnikWniosku.czyRybolowstowLubRolnictwo(kodPkd);
						czyRybolowsto = PomocnikWniosku.czyRybolowstowLubRolnictwo(kodPkd, "Rybolowstwo");
						czyRolnictwo = PomocnikWniosku.czyRybolowstowLubRolnictwo(kodPkd, "Rolnictwo");

						if (lista.czyJestInfopr && (!czyRybolowsto && !czyRolnictwo))
						{
							DaneGlobalne.dajKomDlg().pokaz(
								"<html>" +
									"Błąd podczas wysyłania dokumentu:<br>" +
									"Do wniosku dołączono załącznik z informacją INF-oPR, podczas gdy kod PKD<br>" +
									"wskazuje na działalności poza sektorem rybołówstwa i/lub rolnictwa." +
									"Należy usunąć załącznik INF-oPR i dołączyć załącznik INF-oPP.</html>" +
									"",
								0,
								DaneGlobalne.formularzGlowny
							);
							return;

						}
						if (lista.czyJestInfopp && czyRybolowsto)
						{
							DaneGlobalne.dajKomDlg().pokaz(
								"<html>" +
									"Błąd podczas wysyłania dokumentu:<br>" +
									"Do wniosku dołączono załącznik z informacją INF-oPP, podczas gdy kod PKD<br>" +
									"wskazuje na działalności w sektorze rybołówstwa." +
									"Należy usunąć załącznik INF-oPP i dołączyć załącznik INF-oPR.</html>" +
									"",
								0,
								DaneGlobalne.formularzGlowny
							);
							return;

						}
						if (lista.czyJestInfopp && lista.wersjaInfopp != wersjaDocelowa) // nie można wysłać
						{
							DaneGlobalne.dajKomDlg().pokaz(
								"<html>" +
									"Błąd podczas wysyłania dokumentu:<br>" +
									"Nieodpowiednia wersja dokumentu INF-oPP.<br>" +
									"Należy wykonać ponowną edycję załącznika INF-oPP.</html>" +
									"",
								0,
								DaneGlobalne.formularzGlowny
							);
							return;

						}
						if (lista.czyJestInfopr && lista.wersjaInfopr != wersjaDocelowa) // nie można wysłać
						{
							DaneGlobalne.dajKomDlg().pokaz(
								"<html>" +
									"Błąd podczas wysyłania dokumentu:<br>" +
									"Nieodpowiednia wersja dokumentu INF-oPR.<br>" +
									"Należy wykonać ponowną edycję załącznika INF-oPR.</html>" +
									"",
								0,
								DaneGlobalne.formularzGlowny
							);
							return;

						}


						String rodzajInformacji = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
						String idDokumentuGlownego = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");

						// Content cross-check of the first attachment, with the same empty-czescE
						// outcome when the file cannot be read.
						if (lista.wektorZalacznikow.size() != 0)
						{
							Document zal = null;
							String czescE = "";
							try
							{
								if (lista.czyJestInfopp)
								{
									zal = PomocnikDOM.wczytajPlik(DaneGlobalne.dajKatalogGlowny() + "/robocze/" + WniosekINFOPP.prefix + "_" + lista.wektorZalacznikow.get(0) + "_.xml");
									czescE = PomocnikDOM.dajWartosc(zal, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescE");
								}
								else if (lista.czyJestInfopr)
								{
									zal = PomocnikDOM.wczytajPlik(DaneGlobalne.dajKatalogGlowny() + "/robocze/" + WniosekINFOPR.prefix + "_" + lista.wektorZalacznikow.get(0) + "_.xml");
									czescE = PomocnikDOM.dajWartosc(zal, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescD");
								}
							}
							catch (ENiewaznyIndeks eee)
							{
								eee.printStackTrace();
							}


							if (!("T".equals(wndCzescB) || "T".equals(wndCzescC)) && (lista.czyJestInfopp || lista.czyJestInfopr))
							{
								DaneGlobalne.dajKomDlg().pokaz(
									"Wysyłasz dokumenty, w których znajduje się załącznik INF-oPP/INF-oPR mimo,\n" +
										"że w Oświadczeniu nie zaznaczyłeś żadnej pozycji. Należy usunąć\n" +
										"załącznik z informacją INF-oPP/INF-oPR i wysłać dokumenty." +
										"",
									0,
									DaneGlobalne.formularzGlowny
								);
								return;

							}


							// Statement B against the attachment flag: a mismatch in either
							// direction stops sending, with the message chosen by the flag value.
							if (!czescE.equals(wndCzescB) && "N".equals(czescE))
							{

								if (lista.czyJestInfopp)
								{
									DaneGlobalne.dajKomDlg().pokaz(
										"Błąd podczas wysyłania dokumentu:\n Zawartość załącznika Inf-oPP (części A do D i Oświadczenie o nieotrzymaniu pomocy) \n" +
											"jest niezgodna z oświadczeniem na dokumencie Wn-D (\"załączam informację o wysokości otrzymanej pomocy...\")\n" +
											" Należy zmienić oświadczenie na dokumencie Wn-D lub zmodyfikować treść załącznika Inf-oPP" +
											"",
										0,
										DaneGlobalne.formularzGlowny
									);
								}
								else if (lista.czyJestInfopr)
								{
									DaneGlobalne.dajKomDlg().pokaz(
										"Błąd podczas wysyłania dokumentu:\n Zawartość załącznika Inf-oPR (części A do C i Oświadczenie o nieotrzymaniu pomocy) \n" +
											"jest niezgodna z oświadczeniem na dokumencie Wn-D (\"załączam informację o wysokości otrzymanej pomocy...\")\n" +
											" Należy zmienić oświadczenie na dokumencie Wn-D lub zmodyfikować treść załącznika Inf-oPR" +
											"",
										0,
										DaneGlobalne.formularzGlowny
									);
								}

								return;


							}
							else if (!czescE.equals(wndCzescB) && "T".equals(czescE))
							{
								if (lista.czyJestInfopp)
								{
									DaneGlobalne.dajKomDlg().pokaz(
										"Błąd podczas wysyłania dokumentu:\n Zawartość załącznika Inf-oPP (części A do E) jest niezgodna z oświadczeniem na dokumencie Wn-D (\"załączam informację o nieotrzymaniu pomocy...\")\n" +
											" Należy zmienić oświadczenie na dokumencie Wn-D lub zmodyfikować treść załącznika Inf-oPP" +
											"",
										0,
										DaneGlobalne.formularzGlowny
									);
								}
								else if (lista.czyJestInfopr)
								{
									DaneGlobalne.dajKomDlg().pokaz(
										"Błąd podczas wysyłania dokumentu:\n Zawartość załącznika Inf-oPR (części A do D) jest niezgodna z oświadczeniem na dokumencie Wn-D (\"załączam informację o nieotrzymaniu pomocy...\")\n" +
											" Należy zmienić oświadczenie na dokumencie Wn-D lub zmodyfikować treść załącznika Inf-oPR" +
											"",
										0,
										DaneGlobalne.formularzGlowny
									);
								}

								return;

							}
						} // jezeli sa jakies zalaczniki

						String zalacznik = "INF-oPP/INF-oPR";
						if (lista.czyJestInfopp)
							zalacznik = "Inf-oPP";
						else if (lista.czyJestInfopr)
							zalacznik = "Inf-oPR";

						if ("4".equals(kod) && !lista.czyJestInfdp &&
							(lista.czyJestInfopp || lista.czyJestInfopr) && !"K".equals(rodzajInformacji))
						{

							DaneGlobalne.dajKomDlg().pokaz(
								"Wysyłasz Informację o otrzymanej pomocy publicznej, mimo że dofinansowanie\n" +
									"dla Beneficjenta nie będącego przedsiębiorcą nie stanowi tej pomocy - usuń\n" +
									"załącznik " + zalacznik + " i ponownie wyślij dokumenty." +
									"",
								0,
								DaneGlobalne.formularzGlowny
							);
							return;
						}

						if (czyTylkoZAZ && (lista.czyJestInfopp || lista.czyJestInfopr))
						{

							DaneGlobalne.dajKomDlg().pokaz(
								"Wysyłasz Informację o otrzymanej pomocy publicznej, mimo że dofinansowanie \n" +
									"dla Beneficjenta będącego Zakładem Aktywności Zawodowej nie stanowi tej pomocy \n" +
									"- usuń załącznik " + zalacznik + " i ponownie wyślij dokumenty." +
									"",
								0,
								DaneGlobalne.formularzGlowny
							);
							return;
						}

						if (lista.czyJestInfdp && "4".equals(kod))
						{

							DaneGlobalne.dajKomDlg().pokaz(
								"Wysyłasz dokumenty, w których dofinansowanie stanowi pomoc publiczną.\n" +
									"Należy zmienić wielkość Beneficjenta wybierając kod [0-3] oraz dołączyć\n" +
									"załącznik " + zalacznik + " lub skorygować załącznik(i) INFDP zaznaczając\n" +
									"poz. 46.2 - 'dofinansowanie nie stanowi pomocy publicznej' i wysłać dokumenty" +
									"",
								0,
								DaneGlobalne.formularzGlowny
							);
							return;
						}
						if (lista.czyJestInfdp && czyTylkoZAZ)
						{

							DaneGlobalne.dajKomDlg().pokaz(
								"Wysyłasz dokumenty, w których dofinansowanie stanowi pomoc publiczną.\n" +
									"Należy zmienić status pracodawcy zaznaczając jedno z pół 35.1 lub 35.3 \n" +
									"oraz dołączyć załącznik " + zalacznik + " lub skorygować załącznik(i) INFDP \n" +
									"zaznaczając poz. 46.2 - 'dofinansowanie nie stanowi pomocy publicznej' \n" +
									"i wysłać dokumenty" +
									"",
								0,
								DaneGlobalne.formularzGlowny
							);
							return;
						}

						if (lista.czyJestInfdpNieDzG && czyTylkoZAZ)
						{

							DaneGlobalne.dajKomDlg().pokaz(
								"Wysyłasz dokumenty, w których status pracodawcy określony jest jako \n" +
									"Zakład Aktywności Zawodowej a w załącznku podajesz, że Pracodawca nie \n" +
									"wykonuje działaności gospodarczej. Należy zmienić status pracodawcy \n" +
									"zaznaczając jedno z pół 35.1 lub 35.3 lub skorygować załącznik(i) INFDP \n" +
									"zaznaczając poz. 47 na TAK" +
									"",
								0,
								DaneGlobalne.formularzGlowny
							);
							return;
						}


						if (lista.czyJestInfopp && !"4".equals(kod) && lista.czyBrakujeTabeliWInfopp && "T".equals(wndCzescB) && "N".equals(wndCzescC))
						{

							DaneGlobalne.dajKomDlg().pokaz(
								"Wysyłasz dokumenty z Oświadczeniem, w którym w cz E nie wykazałeś żadnej\n" +
									"kwoty pomocy publicznej, wypełnij cz E lub zmień Oświadczenie." +
									"",
								0,
								DaneGlobalne.formularzGlowny
							);
							return;
						}
						if (!lista.czyJestInfopp && !lista.czyJestInfopr && lista.czyJestInfdp && !"4".equals(kod))
						{

							DaneGlobalne.dajKomDlg().pokaz(
								"Wysyłasz dokumenty, w których dofinansowanie stanowi pomoc publiczną.\n" +
									"Należy dołączyć załącznik z informacją " + zalacznik + " i wysłać dokumenty." +
									"",
								0,
								DaneGlobalne.formularzGlowny
							);
							return;
						}
						// Same staff-time limit as in the PFRON handler, skipped when idTypu is 9.
						if (idTypu != 9)
						{
							if (lista.sumaStatowINFDPBd.compareTo(liczbaEtatow) > 0)
							{
								DaneGlobalne.dajKomDlg().pokaz(
									"Suma przeciętnych miesięcznych wymiarów czasu pracy wykazana w sekcji C\n" +
										"przesłanych załączników INF-D-P jest większa niż  przeciętny miesięczny\n" +
										"stan zatrudnienia wykazany w poz. 38 dokumentu Wn-D" +
										"",
									0,
									DaneGlobalne.formularzGlowny
								);
								return;
							}
						}

						// Declared INF-D-P count must match ile[0]; empty means 0 and a
						// non-numeric value is reported by the catch.
						String zalInfdp = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDP");
						if ("".equals(zalInfdp))
							zalInfdp = "0";
						try
						{
							int ilep = Integer.parseInt(zalInfdp);
							if (ilep != ile[0])
							{
								DaneGlobalne.dajKomDlg().pokaz(
									"Błąd podczas wysyłania dokumentu:\n" +
										"Ilość załączników zadeklarowanych nie zgadza się z ilością wprowadzonych" +
										"",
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
									"Błędna liczba załączników" +
									"",
								0,
								DaneGlobalne.formularzGlowny
							);
							return;
						}

						// The same extra validation; declining the dialog or needing renumbering
						// stops the send.
						boolean[] bledy = dodatkowaWalidacjaNipPeselIPlec(doc, zalInfdp, 0, lista);
						if (!bledy[0])
						{
							if (bledy[1])
							{
								DaneGlobalne.dajKomDlg().pokaz(
									"Błąd podczas wysyłania dokumentu:\n" +
										"Błędna numeracja załączników\n" +
										"Aby przenumerować załączniki, należy z listy załączników wykonać akcję \"Przenumeruj INF-D-P\" \n\n" +
										"",
									0,
									DaneGlobalne.formularzGlowny
								);
							}

							return;
						}

						// Sends with the signature kind KX and an extra false argument, where the
						// PFRON send uses the five-argument form.
						PomocnikWniosku.WyslijWniosek(
							DaneGlobalne.biezacyWniosek
							, DaneGlobalne.cc.strony
							, true
							, true
							, "KX",
							false
							);

						// Swaps in the Wn-D list but, unlike the PFRON path, neither calls anuluj
						// nor clicks the list menu item.
						DaneGlobalne.cc.usunPanelBoczny();
						DaneGlobalne.eh.usunStaryWniosek();
						DaneGlobalne.cc.dodaj(new KgDokWidokListaWnD());
						DaneGlobalne.eh.inicjalizacjaKlasy();
					}
				}
			);

        }
    }

	/**
	 * Every constructor finishes with poKonstruktorze, so every preview gets the side panel and
	 * locked fields.
	 */
	protected KgDokWidokWnD4()
	{
		poKonstruktorze();
	}

	/**
	 * konstruktor widoku formularza na podstawie dokumentu DOM
	 * @param dom
	 */
	public KgDokWidokWnD4(org.w3c.dom.Document dom)
	{
		// Builds the preview on an existing DOM, which is how odtworzEkran below recreates it.
		super(dom);
		poKonstruktorze();
	}

	/**
	 * konstruktor widoku formularza wczytywanego z pliku
	 * @param plik
	 */
	public KgDokWidokWnD4(String plik)
	throws ENiewaznyIndeks
	{
		super(plik);
		// Only the file-loading constructor copies the first extra-data element of the current
		// application into txData, after super has loaded the file.
		DaneGlobalne.cc.panelPrzyciski.txData.setText((String) DaneGlobalne.biezacyWniosek.daneDodatkowe.get(DaneDodatkowe.elementy[0]));
		poKonstruktorze();
	}
	
	protected KgDokWidokWnD4(String plik , boolean bezGUID)
	throws ENiewaznyIndeks
	{
		// The bezGUID flag is passed to the parent unchanged.
		super(plik,bezGUID);
		poKonstruktorze();
	}

	private void poKonstruktorze()
	{
		// Installs a new side panel, disables the Save button, enables txData and locks the fields
		// on all pages, which keeps this view read-only.
		DaneGlobalne.cc.ustawPanelBoczny(new PanelKgDokFormularzWnD());
	    DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
	    		DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(),
				    false);
	    DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
	    		DaneGlobalne.cc.panelPrzyciski.txData,
				    true);		

		DaneGlobalne.biezacyWniosek.zablokujPola(DaneGlobalne.cc.strony);
	}

	@Override
	public String dajInfo()
	{
		// This label also serves as the page id returned by idStrony in dodajStrone.
		return "PODGLĄD WN-D";
	}

	private void dodajStrone(final org.w3c.dom.Document doc)
	{
	    DaneGlobalne.cc.dodajStrone(
	        new IStanEkranu()
	        {
				// The XML string is built when the page object is created, so later changes to doc
				// do not affect what odtworzEkran rebuilds.
				final String wniosekXml = PomocnikWniosku.stworzXML(doc.getDocumentElement());

	            public String idStrony()
	            {    
	                return(dajInfo());
	            }

			public void odtworzEkran()
			{
			    ByteArrayInputStream bais;
			   	try
				{
					// Every Java platform must support UTF-8, so this catch only logs and leaves
					// the screen unchanged.
					bais = new ByteArrayInputStream(wniosekXml.getBytes("UTF-8"));
				}
				catch (UnsupportedEncodingException e)
				{
					DaneGlobalne.dajLogBld().dodajBlad("dodajStrone", LogBledow.TYP_BLAD, e);
					return;
				}
                // A new preview is constructed on the parsed DOM; its own constructor installs the
                // panel and locks the fields.
                Document doc = PomocnikDOM.dajDokument(bais);
                new KgDokWidokWnD4(doc);
			}
            
            public boolean walidacja()
            {
                // Validation of this page always succeeds.
                return true;
            }
	        }
	    );
	}
	/**
	 * Dodatkowa walidacja załączników INF-D-P przed wysyłką: numeracja, PESEL, NIP, płeć
	 * oraz kwota minimalnego wynagrodzenia.
	 * @param doc
	 */
	private boolean[] dodatkowaWalidacjaNipPeselIPlec(Document doc,final String ileZalacznikow,final int jakiZalacznik,final PrzeszukiwaniePliku parametry)
	{
  		// Returns two flags: [0] true when sending may go on, [1] true when the attachments need
  		// renumbering. One index scan collects numbering faults, per-attachment PESEL, NIP and sex
  		// messages, and minimum-wage mismatches; a numbering fault outranks all else, while other
  		// problems go into one scrollable dialog that lets the user send anyway.
  		final String idDokumentuNad = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
		String wielkoscPracodawcy = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy");
		final String okres = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
		// The expected minimum wage depends on the reporting period and is compared with each
		// version-6 INF-D-P.
		final String kwotaMin = MenadzerKwotyMinimalnej.dajKwoteMinimalna(okres);
        boolean[] walidacja = new boolean[2];

	    final String nextLine = "\n";
	    final String space = "\t";
	    String kom = "";
	    String komunikatKwota = "";
        StringBuffer sb = null;
        Vector tabKomunikat = new Vector();
        Vector tabKwota = new Vector();
        boolean czyOk = true;
        // HashSet trzyma numery zalacznikow jako Integer - do kontroli czy numer zalacznika sie powtarza
		final HashSet lista[] = new HashSet[6];
		for(int i = 0; i<6;i++) {
			lista[i] = new HashSet<Integer>();
		}
        // One-element array so the anonymous search callback can set the renumbering flag.
        final boolean[] trzebaPrzenumerowac = new boolean[1];
		PomocnikIndeksowania.dajInstancje().znajdzPlik(
			new IWyszukiwanie()
			{
				private WniosekINFDP infdp = new WniosekINFDP();
					
				public boolean znajdzPlik(DaneIndeksowe di)
				{
					// Numbering check: an INF-D-P of this document is flagged when its number
					// repeats or exceeds the declared count. Example: declared 2 with numbers 1,
					// 2, 2 fails on the second 2, and numbers 1 and 3 fail on 3. The caller has
					// already parsed ileZalacznikow, so parseInt gets a number here, and it passes
					// jakiZalacznik as 0.
					if(di != null && idDokumentuNad != null && idDokumentuNad.equals(di.dajIdDokumentuNad())
					        && WniosekINFDP.CzyToTenTyp(di.dajTyp()))
					{
						if(!lista[0].add(new Integer(di.dajNrZalacznika())) ||
						        di.dajNrZalacznika() > Integer.parseInt(ileZalacznikow))
						{
							if (jakiZalacznik == 0)
							{
								trzebaPrzenumerowac[0] = true;
							}
						}
						
					}
                    String pesel;
                    String nip;
                    String plec;
                    int numerZalacznika;
                    // Messages for one attachment are merged into a single Komunikat keyed by its
                    // number, created on the first fault and extended with each later one.
                    Komunikat komunikat = null;
                    String text = null;
                    String komKwota = null;
					if(infdp.dajPrefixJezeliToTenTyp(di.dajTyp()) != null)
					{
						// Entries whose parent document is another one are skipped.
						if (!di.dajIdDokumentuNad().equals(idDokumentuNad))
						{
							return true;
						}
                        pesel = di.dajPesel();
                        nip = di.dajNip();
                        plec = di.dajPlec();
                        numerZalacznika = di.dajNrZalacznika();
						// The PESEL checksum is always checked, while the NIP below is checked
						// only when present.
						if(!PomocnikWalidacji.walidujSumeKontrolnaPESEL(pesel))
                        {

                                text = "- błędny numer PESEL w załączniku o numerze: "+numerZalacznika+"\n";
                                if (komunikat == null)
                                {
                                    komunikat = new Komunikat(numerZalacznika, text);
                                }
                                else
                                {
                                    komunikat.dolaczNapis(text);

                                }

						}
						
						if(nip != null && !nip.equals(""))
						{
						    if(!PomocnikWalidacji.walidujSumeKontrolnaNIP(nip)) {
                                    text =  "- błędny numer NIP w załączniku o numerze: "+numerZalacznika+"\n";
                                    if (komunikat == null)
                                    {
                                        komunikat = new Komunikat(numerZalacznika, text);
                                    }
                                    else
                                    {
                                        komunikat.dolaczNapis(text);
                                    }

						    }
                         }
						// The sex encoded in the PESEL must agree with the sex given on the form.
						if(!PomocnikWalidacji.walidujPESELPlec(pesel, plec))
						{
                                text = "- płeć w numerze PESEL (cyfra 10) nie jest zgodna z płcią na formularzu w załączniku o numerze: "+numerZalacznika+"\n";
                                if (komunikat == null)
                                {
                                    komunikat = new Komunikat(numerZalacznika, text);
                                }
                                else
                                {
                                    komunikat.dolaczNapis(text);
                                }

							
						}
                        // Only version-6 attachments are checked against the minimum wage; a file
                        // that fails to load leaves kwotaZal empty, and that empty value goes to
                        // walidujKwoteMin as it is.
                        if ("6".equals(di.dajWersje()))
                        {
                            Document zal = null;
                            String kwotaZal = "";
                            try
                            {
                                zal = PomocnikDOM.wczytajPlik(DaneGlobalne.dajKatalogGlowny() + "/robocze/" + WniosekINFDP.prefix + "_" + di.dajIdDokumentu() + "_.xml");
                                kwotaZal = PomocnikDOM.dajWartosc(zal, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne");
                            } catch (ENiewaznyIndeks eee) {
                                eee.printStackTrace();
                            }
                            if (!PomocnikWalidacji.walidujKwoteMin(kwotaMin, kwotaZal))
                            {
                                // Minimum-wage faults are listed by a tab and the PESEL rather
                                // than by attachment number.
                                komKwota = space+di.dajPesel();
                            }

                        }
                        if(komunikat != null)
                        {
                            tabKomunikat.add(komunikat);
                        }
                       
                        if(komKwota != null)
                        {
                            tabKwota.add(komKwota);
                        }
						// Every path of the callback returns true.
						return true;
						
					}
					return true;
					
				}
				
				
			}

		);
        // Messages are ordered with Komunikat.KomunikatComparator and then joined into one text.
        if (!tabKomunikat.isEmpty())
        {
            Komunikat.KomunikatComparator comparator = new Komunikat.KomunikatComparator();
            Collections.sort(tabKomunikat, comparator);
            Iterator it = tabKomunikat.iterator();
            sb = new StringBuffer();
            while (it.hasNext() )
            {
                sb.append(((Komunikat)it.next()).dajNapis());
            }
            
            kom = sb.toString();
            czyOk = false;
        }
        else
        {
            czyOk = true;
        }
        // Minimum-wage lines follow the per-attachment messages under their own heading, and
        // either kind of fault clears czyOk.
        if (!tabKwota.isEmpty())
        {
            komunikatKwota = "Kwota minimalnego wynagrodzenia nie zgadza się z  wartością słownika. Numery PESEL identyfikujące\n"+
                    "błędne INF-D-P:\n";
            Iterator itK = tabKwota.iterator();
            while (itK.hasNext())
            {
                komunikatKwota = komunikatKwota+(String)itK.next()+"\n";
            }
            kom =  kom+komunikatKwota;
            czyOk = false;
        }
        String komPrzenumerowania = "- załączniki posiadają niepoprawne numery kolejne.\nAby przenumerować załączniki, należy z listy załączników wykonać akcję \"Przenumeruj INF-D-P\" \n\n" ;

		// Renumbering takes precedence: the method returns [false, true] without showing the
		// collected text, and the caller shows its own renumbering message.
		if(trzebaPrzenumerowac[0])
		{

            kom = komPrzenumerowania+kom;
			walidacja[0] = false;
            walidacja[1] = true;
			return(walidacja);
		}
        // From here [1] is false, and [0] is true when nothing was found or when the user confirms
        // sending despite the listed faults.
        walidacja[1] = false;
        if(!czyOk)
        {            
            String napisNadText = "W ZAŁĄCZNIKACH WYKRYTO NASTĘPUJĄCE NIEZGODNOŚCI :\n\n";
            String napisPodText = "Czy mimo wszystko wysłać dokument?";            
            if(DaneGlobalne.dajKomDlg().potwierdzZSuwakiem("Pytanie", napisNadText, kom, napisPodText, DaneGlobalne.formularzGlowny))
            {
                walidacja[0] = true;
                return walidacja;
            }
            walidacja[0] = false;
            walidacja[1] = false;
            return walidacja;
        }
        else
        {
		    walidacja[0] = true;
            return(walidacja);
        }

	}
	
}
