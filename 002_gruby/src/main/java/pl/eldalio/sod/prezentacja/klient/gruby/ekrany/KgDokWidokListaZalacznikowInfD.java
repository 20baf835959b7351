/*
 * Builds the attachment-list screen for a parent INF-D or WND document and wires one listener to
 * each of its buttons: view, edit, add INF-D-P, add INF-D-Z or WN-D part II, add INF-OPP, add
 * INF-OPR, delete, renumber INF-D-P, print and print to file. The constructor chooses which
 * buttons are laid out from the parent's type and version number. Handlers take the selected row
 * from the inherited tabela, or the parent document id passed in as the screen's input parameter.
 * Before opening an AbsZalacznik form, they push the current screen on DaneGlobalne.stos. Add
 * handlers search the PomocnikIndeksowania index for the parent to derive the rodzaj and okres
 * that choose the form version, and dajInfo supplies the screen id used to match entries on the
 * page stack.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JOptionPane;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaZalacznikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLOpcjePrzenumerowania;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikKonfiguracji;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikPrzenumerowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND4;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

/**
 * Lista zalacznikow INF-D
 *
 */
public class KgDokWidokListaZalacznikowInfD extends AbsKgDokWidokPodgladListaZalacznikowInfD {
	
	private PdButton btSzczegoly = new PdButton ("Szczegóły");
	
	/**
	 * 
	 * Zwraca przycisk <i>Szczegóły</i>
	 */
	public PdButton dajBtSzczegoly() {
		return btSzczegoly;
	}
	
	/**
	 * Shown for both INF-D and WND parents; its handler opens a new INF-D-P form.
	 */
	private PdButton btDodajInfDP = new PdButton ("Dodaj INF-D-P");
		
	/**
	 * 
	 * Zwraca przycisk <i>Dodaj INFDP</i>
	 */
	public PdButton dajBtDodajInfDP() {
		return btDodajInfDP;
	}
	
	/**
	 * Laid out only for WND parents of version 3 or 4, together with btDodajInfOPR.
	 */
	private PdButton btDodajInfOPP = new PdButton ("Dodaj INF-OPP");
	
	/**
	 * 
	 * Zwraca przycisk <i>Dodaj INF-OPP</i>
	 */
	public PdButton dajBtDodajInfOPP() {
		return btDodajInfOPP;
	}
	
	private PdButton btDodajInfOPR = new PdButton ("Dodaj INF-OPR");
	
	private PdButton btEdycja = new PdButton ("Edycja");
	private PdButton btUsun = new PdButton ("Usuń");
	/**
	 * The HTML wrapper centres the longer label inside the button.
	 */
	private PdButton btPrzenumeruj = new PdButton ("<html><center>Przenumeruj INF-D-P</center></html>");
	private PdButton btDrukuj = new PdButton ("Drukuj");
	private PdButton btDrukujPlik = new PdButton ("Drukuj do pliku");
	
	/**
	 * Placeholder label; the constructor replaces it with the INF-D-Z text for INF-D parents, or
	 * the WN-D part II text for WND parents outside versions 3 and 4, and leaves the button out
	 * for WND versions 3 and 4.
	 */
	private PdButton btDodajWndII = new PdButton ("popraw mnie");
	
	/**
	 * 
	 * Zwraca przycisk <i>Dodaj WND-II</i> lub <i>Dodaj INFDZ</i>
	 */
	public PdButton dajBtDodajWndII() {
		return btDodajWndII;
	}

	/**
	 * Parent type from the constructor; dajInfo reads it to build the screen id, and the
	 * constructor uses it to pick buttons.
	 */
	private int idTypu = 0;
	
	/**
	 * Konstruktor klasy.
	 * @param numerWersji Numer wersji wniosku nadrzednego
	 * @param idTypu Typ wniosku nadrzednego
	 */
	public KgDokWidokListaZalacznikowInfD(int numerWersji, int idTypu) {
		// Stored before anything else because dajInfo, called by the page-stack loop at the end of
		// the constructor, depends on it.
		this.idTypu = idTypu;
		PdButton [] przyciski = null;
		// Both the application type and the correction type of INF-D count as an INF-D parent; the
		// same pairing is applied to WND below.
		if ((idTypu == WniosekINFD.dajTypWniosku()) || (idTypu == WniosekINFD.dajTypKorekty())) {
			btDodajWndII.setText("<html><center>Dodaj INF-D-Z</center></html>");
			przyciski =  new PdButton [] {btSzczegoly, btDodajInfDP, btDodajWndII, btEdycja, btUsun, btPrzenumeruj, btDrukuj, btDrukujPlik };
		} else if ((idTypu == WniosekWND.dajTypWniosku()) || (idTypu == WniosekWND.dajTypKorekty())) {
			// Example: a WND parent at version 4 gets the INF-OPP/INF-OPR buttons instead of
			// btDodajWndII, while version 2 gets the WN-D part II button.
			if (numerWersji == 3 || numerWersji == 4) {
				przyciski = new PdButton [] {btSzczegoly, btDodajInfDP, btDodajInfOPP, btDodajInfOPR, btEdycja, btUsun, btPrzenumeruj, btDrukuj, btDrukujPlik}; 
			} else {
				btDodajWndII.setText("<html><center>Dodaj WN-D część II</center></html>");
				przyciski = new PdButton [] {btSzczegoly, btDodajInfDP, btDodajWndII, btEdycja, btUsun, btPrzenumeruj, btDrukuj, btDrukujPlik };
			}
			
		}
		
		// For a parent type that is neither INF-D nor WND, przyciski is still null when it is
		// handed to dodajPrzyciski.
		new PomocnikEkranu().dodajPrzyciski(this, 110, 500, 370 + DL, 120, 40, przyciski);
				
		btSzczegoly.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				// No selection means no action and no message.
				TabelaWynikowListaZalacznikow.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null)	return;
				// A version "1" INF-OPP row cannot be previewed; the user is sent to edit and
				// resave it instead. The two print handlers apply the same rule.
				if(("1".equals(wiersz.wersjaWniosku)) && ("INF-OPP".equals(wiersz.typ))){
					DaneGlobalne.dajKomDlg().pokaz("Nie można przejść do podglądu wniosku, ponieważ dokument jest w nieaktualnej wersji.\n" +
							"Proszę przejść do edycji, a nastepnie zapisać go poprawionego.", JOptionPane.OK_OPTION, DaneGlobalne.formularzGlowny);
					return;
				}
				// The current screen is pushed before the attachment view is built, so the later
				// screen can return to this list.
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
				AbsZalacznik az = null;
				try {
					if ("INF-D-P".equals(wiersz.typ)) {
						FileInputStream fis = new FileInputStream(wiersz.plik);
						DOMParser dp = new DOMParser();
						// External general and parameter entities and external DTD loading are
						// switched off, so parsing reads only the attachment file itself.
						dp.setFeature("http://xml.org/sax/features/external-general-entities", false);
						dp.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						dp.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
						dp.parse(new InputSource(fis));
						Document doc = dp.getDocument();
						// The preview needs the reporting period, which is read from the
						// okresSprawozdawczy attribute of the parsed INF-D-P document.
						az = new KgDokWidokZalacznikP(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku),
								PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"));						
					} else if ("INF-D-Z".equals(wiersz.typ)) {
						// INF-D-Z and WND-II rows open the same Z view class.
						az = new KgDokWidokZalacznikZ(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
					} else if ("WND-II".equals(wiersz.typ)) {
						az = new KgDokWidokZalacznikZ(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
					} else if ("INF-OPP".equals(wiersz.typ)) {
						// INF-OPP and INF-OPR views receive the mode flag "S"; the edit handler
						// passes "E" to the form classes.
						az = new KgDokWidokZalacznikOPP(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku), "S");
					} else if ("INF-OPR".equals(wiersz.typ)) {
						az = new KgDokWidokZalacznikOPR(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku), "S");
					}
				} catch (ENiewaznyIndeks ee) {
					// On an invalid index the handler calls anuluj, forces a reindex through
					// PomocnikWniosku and returns without opening anything.
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
					return;
				} catch (SAXException  | IOException sai) {
					
				}
				// az remains null for a row type that matches none of the five branches, so
				// nothing opens.
				if (az == null) return;
				DaneGlobalne.eh.inicjalizacjaKlasy();
				az.podglad();
			}
		});
		
		btEdycja.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Editing needs the parent id as input parameter; without it the handler stops
				// before checking the selection.
				final String s_par = pozyskajParametry();
				if (s_par == null) return;				
				TabelaWynikowListaZalacznikow.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null)	return;
				// Rows marked podpisany are refused, because sent attachments may not be edited.
				if (wiersz.podpisany) {
					DaneGlobalne.dajKomDlg().pokaz("Nie można edytować załączników, które zostały już wysłane.", JOptionPane.OK_OPTION, DaneGlobalne.ramkaAppleta);
					return;
				}				
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
				AbsZalacznik az = null;
				try {
					if ("INF-D-P".equals(wiersz.typ)) {
						FileInputStream fis = new FileInputStream(wiersz.plik);
						DOMParser dp = new DOMParser();
						dp.setFeature("http://xml.org/sax/features/external-general-entities", false);
						dp.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						dp.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
						dp.parse(new InputSource(fis));
						Document doc = dp.getDocument();
						int wersja = Integer.parseInt(wiersz.wersjaWniosku);
						// An INF-D-P at version 5 is opened in the form at version 6; every other
						// version is passed through unchanged.
						if (wersja == 5) {
							wersja = 6;
						}
						az = new KgDokFormularzZalacznikP (wiersz.plik, wersja, 
								PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"));
					} else if ("INF-D-Z".equals(wiersz.typ)) {
						az = new KgDokFormularzZalacznikZ(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
					} else if ("WND-II".equals(wiersz.typ)) {
						az = new KgDokFormularzZalacznikZ(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
					} else if ("INF-OPP".equals(wiersz.typ)) {
						// INF-OPP always opens at form version 3, whatever the row's wersjaWniosku
						// says, while INF-OPR uses the row's version.
						az = new KgDokFormularzZalacznikOPP(wiersz.plik, 3, "E");
					} else if ("INF-OPR".equals(wiersz.typ)) {
						az = new KgDokFormularzZalacznikOPR(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku), "E");
					}
				} catch (ENiewaznyIndeks ee) {
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
					return;
				} catch (SAXException | IOException sai) {
					
				}
				if (az == null) return;
				// The form gets the parent id as its input parameter, just as this list received
				// it.
				az.ustawParametryWejsciowe(new IParametry () {
					public Object dajParametry() {
						return s_par;
					}
				});
				DaneGlobalne.eh.inicjalizacjaKlasy();
			}			
		});
	
		btDodajInfDP.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {					
				// Nothing is created until the employer data in configuration passes
				// sprawdzDanePracodawcy; otherwise a warning dialog with a single OK option is
				// shown.
				if (!PomocnikKonfiguracji.sprawdzDanePracodawcy()) {
					String napis = "Uzupełnij dane pracodawcy w ekranie konfiguracji";
					String tytul = "Brak wymaganych danych";
					Object [] opcje = {"OK"};
					JOptionPane.showOptionDialog(DaneGlobalne.formularzGlowny, napis, tytul, 
							JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, opcje, null);
				} else {					
					final String s_par = pozyskajParametry();
					if (s_par == null) return;
					DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
					final String idDokumentuNad = s_par;
					// One-element arrays let the anonymous IWyszukiwanie callback write results
					// back, since it can only capture effectively final locals.
					final String okres[] = new String[1];
					final String rodzaj[] = new String[1];
					if (idDokumentuNad != null) {
						PomocnikIndeksowania.dajInstancje().znajdzPlik(
								new IWyszukiwanie () {
									// Matches the index entry whose document id equals the parent
									// id, records its reporting period and derives rodzaj; it
									// returns false on the match and true for every other entry.
									public boolean znajdzPlik(DaneIndeksowe di) {
										if (idDokumentuNad.equals(di.dajIdDokumentu())) {
											okres[0] = di.dajOkresSpr();
											// rodzaj is "K" when the parent itself has a parent id
											// or has the WND2 correction type, and "Z" otherwise.
											// For example, a parent with no dajIdDokumentuNad and
											// a plain application type gives "Z".
											if (di.dajIdDokumentuNad() != null) {
												rodzaj[0] = "K";
											} else {
												if (di.dajTyp() == WniosekWND2.dajTypKorekty()) {
													rodzaj[0] = "K";
												} else {
													rodzaj[0] = "Z";
												}
											}			
											return false;
										}	
										return true;
								}
							});
					}
					// The version comes from the first known INF-D-P type together with the
					// derived rodzaj and period; if no index entry matched, both are still null
					// here.
					int wersja = PomocnikWniosku.dajNumerWersji(WniosekINFDP.dajZnaneTypy()[0], rodzaj[0], okres[0]);
					AbsZalacznik az = new KgDokFormularzZalacznikP(s_par, false, wersja, okres[0]);
					az.ustawParametryWejsciowe(new IParametry() {
						public Object dajParametry() {
							return s_par;
						}
					});
					// Walks the controls of the given pages and writes rodzaj into the field bound
					// to the rodzajInformacji XPath, so the new form starts with the derived
					// value.
					PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
						public void wywolaj(IWolacz iw) {
							if (!(iw instanceof IWartoscPola)) return;
							IWartoscPola iww = (IWartoscPola)iw;
							if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji".equals(iww.dajXpath())) {
								iww.ustawWartosc(rodzaj[0]);
							}
						}
					}, DaneGlobalne.cc.strony);		
					DaneGlobalne.eh.inicjalizacjaKlasy();							
				}
			}

		});
		
		btDodajInfOPP.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent arg0) {
				if(!PomocnikKonfiguracji.sprawdzDanePracodawcy()){
					DaneGlobalne.dajKomDlg().pokaz("Brak wymaganych danych:\nUzupełnij dane pracodawcy w ekranie konfiguracji",
							JOptionPane.OK_OPTION, DaneGlobalne.formularzGlowny);
				}else{
					final String s_par = pozyskajParametry();
					if (s_par == null) return;
					
					final String idDokumentuNad = s_par;
		
					Document doc = null; 
					try{
						// Reads the parent's working copy at robocze/wnd4_<id>_.xml under the main
						// directory; an ENiewaznyIndeks is only reported through
						// dajKomunikatBledu.
						doc = PomocnikDOM.wczytajPlik(DaneGlobalne.dajKatalogGlowny() + "//robocze//" + "wnd4" + "_" + idDokumentuNad + "_.xml");
					}catch (ENiewaznyIndeks ee) {				
						ee.dajKomunikatBledu();
					}	
					boolean czRybolowstoRolnictwo = false;		
					boolean czyRybolowsto = false;
					boolean czyRolnictwo = false;
					String kodPKD = "";
					// The PKD code is taken from the parent's employer record; when it is empty,
					// the pkd employer parameter from DaneGlobalne.parametryPrac is used instead.
					kodPKD = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd");	
					if("".equals(kodPKD)){
						kodPKD = DaneGlobalne.parametryPrac.dajParametr("pkd");
					}
					
					czRybolowstoRolnictwo = PomocnikWniosku.czyRybolowstowLubRolnictwo(kodPKD);
					czyRybolowsto = PomocnikWniosku.czyRybolowstowLubRolnictwo(kodPKD, "Rybolowstwo");
					czyRolnictwo = PomocnikWniosku.czyRybolowstowLubRolnictwo(kodPKD, "Rolnictwo");
					// INF-OPP is refused for fishery or agriculture PKD codes. The INF-OPR handler
					// checks the opposite case.
					if(czyRybolowsto || czyRolnictwo){
						DaneGlobalne.dajKomDlg().pokaz("Nie można utworzyć załącznika INF-oPP:\nPodany kod PKD wskazuje na działalność w sektorze Rybołówstwa i/lub rolnictwa, \n" +
								"dla działalności w tym sektorze należy dołączyć załącznik INF-oPR.", JOptionPane.OK_OPTION, DaneGlobalne.formularzGlowny);
						return;
					}
					
					// The two oswiadczenie flags say whether the WND declares aid received or aid
					// not received; at least one must be "T" to go on.
					String wndCzescB = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOOtrzymanejPomocy");
					String wndCzescC = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoONieotrzymanejPomocy");
					
					if((!"T".equals(wndCzescB)) && (!"T".equals(wndCzescC))){
						DaneGlobalne.dajKomDlg().pokaz("Nie można utworzyć załącznika Inf-oPP:\n" +
								"Zaznacz na wniosku WND w oświadczeniu pozycję dotyczącą otrzymania bądź nieotrzymania pomocy.",
								JOptionPane.OK_OPTION, DaneGlobalne.formularzGlowny);
						return;
					}
					
					PomocnikWniosku.dajNumerWersjiTypu(idDokumentuNad);
					// Only one assistance attachment is allowed per parent: an existing INF-OPP or
					// INF-OPR under this parent blocks a new INF-OPP.
					if(PomocnikWniosku.saZalacznikTypu(idDokumentuNad, new WniosekINFOPP()) || PomocnikWniosku.saZalacznikTypu(idDokumentuNad, new WniosekINFOPR())){
						DaneGlobalne.dajKomDlg().pokaz("Błąd podczas tworzenia załącznika:\nMożna dodać tylko jeden załącznik Inf-oPP lub Inf-oPR",
								JOptionPane.OK_OPTION, DaneGlobalne.formularzGlowny);
					}else{
						DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
						final String okres[] = new String[1];
						final String rodzaj[] = new String[1];
						PomocnikIndeksowania.dajInstancje().znajdzPlik(
								new IWyszukiwanie () {
									// The WniosekWND4 instance filters the search, so entries
									// whose type has no WND4 prefix are passed over.
									WniosekWND4 wnd4 = new WniosekWND4();
									public boolean znajdzPlik(DaneIndeksowe di) {
										if(wnd4.dajPrefixJezeliToTenTyp(di.dajTyp()) == null) return true;
										if (idDokumentuNad.equals(di.dajIdDokumentu())) {
											okres[0] = di.dajOkresSpr();
											if (di.dajIdDokumentuNad() != null) {
												rodzaj[0] = "K";
											} else {
												// Same K/Z rule as for INF-D-P, but checked against
												// the WND4 correction type.
												if (di.dajTyp() == WniosekWND4.dajTypKorekty()) {
													rodzaj[0] = "K";
												} else {
													rodzaj[0] = "Z";
												}
											}				
											return false;
										}	
										return true;
								}
						});				
						int wersja = 1;
						// rodzaj and okres are then read from the daneInformacji attributes of the
						// loaded parent document, and these values feed the version lookup below.
						rodzaj[0] = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
						okres[0] = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
						wersja = PomocnikWniosku.dajNumerWersji(WniosekINFOPP.dajZnaneTypy()[0], rodzaj[0], okres[0]);
						// The three-argument constructor with false builds a new INF-OPP form for
						// the parent id.
						AbsZalacznik az = new KgDokFormularzZalacznikOPP(s_par, false, wersja);
						az.ustawParametryWejsciowe(new IParametry() {
							public Object dajParametry() {
								return s_par;
							}
						});
						// Prefills the rodzajInformacji field of the new form with the rodzaj read
						// from the document.
						PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
							public void wywolaj(IWolacz iw) {
								if (!(iw instanceof IWartoscPola)) return;
								IWartoscPola iww = (IWartoscPola)iw;
								if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji".equals(iww.dajXpath())) {
									iww.ustawWartosc(rodzaj[0]);
								}
							}
						}, DaneGlobalne.cc.strony);
						DaneGlobalne.eh.inicjalizacjaKlasy();
					}
				}
			}
		});
		
		btDodajInfOPR.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent arg0) {
				if(!PomocnikKonfiguracji.sprawdzDanePracodawcy()){
					DaneGlobalne.dajKomDlg().pokaz("Brak wymaganych danych:\nUzupełnij dane pracodawcy w ekranie konfiguracji",
							JOptionPane.OK_OPTION, DaneGlobalne.formularzGlowny);
				}else{
					final String s_par = pozyskajParametry();
					if (s_par == null) return;
		
					final String idDokumentuNad = s_par;
					
					Document doc = null; 
					try{
						// Same working-file path as the INF-OPP handler, so both attachment kinds
						// check the same parent data.
						doc = PomocnikDOM.wczytajPlik(DaneGlobalne.dajKatalogGlowny() + "//robocze//" + "wnd4" + "_" + idDokumentuNad + "_.xml");
					}catch (ENiewaznyIndeks ee) {				
						ee.dajKomunikatBledu();
					}	
					boolean czRybolowstoRolnictwo = false;
					boolean czyRybolowsto = false;
					boolean czyRolnictwo = false;
					String kodPKD = "";
					kodPKD = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd");	
					if("".equals(kodPKD)){
						kodPKD = DaneGlobalne.parametryPrac.dajParametr("pkd");
					}
					
					czRybolowstoRolnictwo = PomocnikWniosku.czyRybolowstowLubRolnictwo(kodPKD);
					czyRybolowsto = PomocnikWniosku.czyRybolowstowLubRolnictwo(kodPKD, "Rybolowstwo");
					czyRolnictwo = PomocnikWniosku.czyRybolowstowLubRolnictwo(kodPKD, "Rolnictwo");
					// The reverse of the INF-OPP rule: INF-OPR is refused unless the PKD code
					// falls in fishery or agriculture.
					if((!czyRybolowsto) && (!czyRolnictwo)){
						DaneGlobalne.dajKomDlg().pokaz("Nie można utworzyć załącznika INF-oPR:\nPodany kod PKD wskazuje na działalność poza sektorem rybołówstwa i/lub rolnictwa, \n" +
								"dla działalności w tym sektorze należy dołączyć załącznik INF-oPP.", JOptionPane.OK_OPTION, DaneGlobalne.formularzGlowny);
						return;
					}
					
					String wndCzescB = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOOtrzymanejPomocy");
					String wndCzescC = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoONieotrzymanejPomocy");
					
					if((!"T".equals(wndCzescB)) && (!"T".equals(wndCzescC))){
						DaneGlobalne.dajKomDlg().pokaz("Nie można utworzyć załącznika INF-OPR:\n" +
								"Zaznacz na wniosku WND w oświadczeniu pozycję dotyczącą otrzymania bądź nieotrzymania pomocy.",
								JOptionPane.OK_OPTION, DaneGlobalne.formularzGlowny);
						return;
					}
					
					PomocnikWniosku.dajNumerWersjiTypu(idDokumentuNad);
					// Either an INF-OPR or an INF-OPP already under this parent blocks the new
					// INF-OPR.
					if(PomocnikWniosku.saZalacznikTypu(idDokumentuNad, new WniosekINFOPR()) || PomocnikWniosku.saZalacznikTypu(idDokumentuNad, new WniosekINFOPP())){
						DaneGlobalne.dajKomDlg().pokaz("Błąd podczas tworzenia załącznika:\nMożna dodać tylko jeden załącznik INF-oPR",
								JOptionPane.OK_OPTION, DaneGlobalne.formularzGlowny);
					}else{
						DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
						final String okres[] = new String[1];
						final String rodzaj[] = new String[1];
						PomocnikIndeksowania.dajInstancje().znajdzPlik(
								new IWyszukiwanie () {
									// Only WND4-typed index entries are considered when looking up
									// the parent.
									WniosekWND4 wnd4 = new WniosekWND4();
									public boolean znajdzPlik(DaneIndeksowe di) {
										if(wnd4.dajPrefixJezeliToTenTyp(di.dajTyp()) == null) return true;
										if (idDokumentuNad.equals(di.dajIdDokumentu())) {
											okres[0] = di.dajOkresSpr();
											if (di.dajIdDokumentuNad() != null) {
												rodzaj[0] = "K";
											} else {
												if (di.dajTyp() == WniosekWND3.dajTypKorekty()) {
													rodzaj[0] = "K";
												} else {
													rodzaj[0] = "Z";
												}
											}			
											
											return false;
										}	
										return true;
								}
						});
						int wersja = 1;
						// As for INF-OPP, rodzaj and period come from the parent document's
						// daneInformacji attributes before the version is looked up.
						rodzaj[0] = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
						okres[0] = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
						wersja = PomocnikWniosku.dajNumerWersji(WniosekINFOPR.dajZnaneTypy()[0], rodzaj[0], okres[0]);
						AbsZalacznik az = new KgDokFormularzZalacznikOPR(s_par, false, wersja);
						az.ustawParametryWejsciowe(new IParametry() {
							public Object dajParametry() {
								return s_par;
							}
						});
						PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
							public void wywolaj(IWolacz iw) {
								if (!(iw instanceof IWartoscPola)) return;
								IWartoscPola iww = (IWartoscPola)iw;
								if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji".equals(iww.dajXpath())) {
									iww.ustawWartosc(rodzaj[0]);
								}
							}
						}, DaneGlobalne.cc.strony);
						DaneGlobalne.eh.inicjalizacjaKlasy();
					}
					
				}					
			}
		});
		
		btDodajWndII.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (!PomocnikKonfiguracji.sprawdzDanePracodawcy()) {
					DaneGlobalne.dajKomDlg().pokaz("Brak wymaganych danych:\n" +
					"Uzupełnij dane pracodawcy w ekranie konfiguracji", JOptionPane.OK_OPTION, DaneGlobalne.formularzGlowny);
					return;
				}
				final String s_par = pozyskajParametry();
				if (s_par == null) return;
				// Set by the callback below when an INF-D-Z is already attached to this parent.
				final boolean [] jestInfdz = new boolean[1];
				PomocnikIndeksowania.dajInstancje().znajdzPlik(
						new IWyszukiwanie() {
							private WniosekINFDZ infdz = new WniosekINFDZ();
							public boolean znajdzPlik(DaneIndeksowe di) {
								// Entries that are not INF-D-Z are passed over; a match needs the
								// entry's parent id to equal this list's parent id.
								if (infdz.dajPrefixJezeliToTenTyp(di.dajTyp()) == null) return true;
								if (s_par.equals(di.dajIdDokumentuNad())) {
									jestInfdz[0] = true;
									return false;
								}
								return true;
							}
						}
				);
				if (jestInfdz[0])	{
					DaneGlobalne.dajKomDlg().pokaz("Błąd podczas tworzenia załącznika:\n" +
					"Można dodać tylko jeden załącznik " + (strInfoInfd.equals(dajInfo()) ? "INF-D-Z" : "WN-D część II"), JOptionPane.OK_OPTION, DaneGlobalne.formularzGlowny);
					return;
				}
				// The screen is pushed only after the uniqueness check, so a refused add leaves
				// the stack as it was.
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
				final String idDokumentuNad = s_par;
	
				final String okres[] = new String[1];
				final String rodzaj[] = new String[1];
				if (idDokumentuNad != null) {
					PomocnikIndeksowania.dajInstancje().znajdzPlik(
							new IWyszukiwanie () {
								public boolean znajdzPlik(DaneIndeksowe di) {
									if (idDokumentuNad.equals(di.dajIdDokumentu())) {
										okres[0] = di.dajOkresSpr();
										if (di.dajIdDokumentuNad() != null) {
											rodzaj[0] = "K";
										} else {
											// Same K/Z derivation as for INF-D-P, using the WND2
											// correction type.
											if (di.dajTyp() == WniosekWND2.dajTypKorekty()) {
												rodzaj[0] = "K";
											} else {
												rodzaj[0] = "Z";
											}
										}										
										return false;
									}	
									return true;
							}
						});
				}
				// The form version is looked up from the first known INF-D-Z type with the derived
				// rodzaj and period.
				int wersja = PomocnikWniosku.dajNumerWersji(WniosekINFDZ.dajZnaneTypy()[0], rodzaj[0], okres[0]);
				AbsZalacznik az = new KgDokFormularzZalacznikZ(s_par, false, wersja);
				az.ustawParametryWejsciowe(new IParametry() {
					public Object dajParametry() {
						return s_par;
					}
				});
				PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
					public void wywolaj(IWolacz iw) {
						if (!(iw instanceof IWartoscPola)) return;
						IWartoscPola iww = (IWartoscPola)iw;
						if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji".equals(iww.dajXpath())) {
							iww.ustawWartosc(rodzaj[0]);
						}
					}
				}, DaneGlobalne.cc.strony);		
				// Registers a page that can rebuild this list before the new form is initialised,
				// unlike the other add handlers.
				dodajStrone();
				DaneGlobalne.eh.inicjalizacjaKlasy();
			}
			
		});
		
		btUsun.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				TabelaWynikowListaZalacznikow.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null) return;
				// Sent attachments cannot be deleted.
				if (wiersz.podpisany) {
					DaneGlobalne.dajKomDlg().pokaz("Nie można usunąć załączników, które zostały już wysłane.", JOptionPane.OK_OPTION, DaneGlobalne.ramkaAppleta);
					return;
				}
				if (!DaneGlobalne.dajKomDlg().potwierdz("Czy na pewno usunąć dokument?", "Pytanie", DaneGlobalne.formularzGlowny)) return;
				// The file is deleted first; its index entry is removed only after the delete
				// succeeds, so a failed delete leaves both the file and the index entry in place.
				if (!(new File (wiersz.plik)).delete()) {
					DaneGlobalne.dajKomDlg().pokaz("Nie udało się usunąć pliku", JOptionPane.OK_OPTION, DaneGlobalne.formularzGlowny);
					return;
				}
				PomocnikIndeksowania.dajInstancje().usunIndeks(wiersz.idDokumentu);
				DaneGlobalne.dajKomDlg().pokaz("Usunięto dokument", JOptionPane.INFORMATION_MESSAGE, DaneGlobalne.formularzGlowny);
				// Reloads the list so the removed row disappears.
				znajdzWnioski(-1);
			}
		});

		btDrukuj.addActionListener(new ActionListener () {

			public void actionPerformed(ActionEvent e) {
				TabelaWynikowListaZalacznikow.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null) return;
				if(("1".equals(wiersz.wersjaWniosku)) && ("INF-OPP".equals(wiersz.typ))){
					DaneGlobalne.dajKomDlg().pokaz("Nie można przejść do podglądu wniosku, ponieważ dokument jest w nieaktualnej wersji.\n" +
							"Proszę przejść do edycji, a nastepnie zapisać go poprawionego.", JOptionPane.OK_OPTION, DaneGlobalne.formularzGlowny);
					return;
				}
				// Printing takes the document id; the flag is true here and false in the
				// print-to-file handler.
				PomocnikWydrukow.przygotowanieWydruku(wiersz.idDokumentu, true);
			}
			
		});

		btDrukujPlik.addActionListener(new ActionListener () {

			public void actionPerformed(ActionEvent e) {
				TabelaWynikowListaZalacznikow.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null) return;
				if(("1".equals(wiersz.wersjaWniosku)) && ("INF-OPP".equals(wiersz.typ))){
					DaneGlobalne.dajKomDlg().pokaz("Nie można przejść do podglądu wniosku, ponieważ dokument jest w nieaktualnej wersji.\n" +
							"Proszę przejść do edycji, a nastepnie zapisać go poprawionego.", JOptionPane.OK_OPTION, DaneGlobalne.formularzGlowny);
					return;
				}
				PomocnikWydrukow.przygotowanieWydruku(wiersz.idDokumentu, false);
			}
			
		});
		
		btPrzenumeruj.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Renumbering works on the parent id from the input parameters and does nothing
				// when there is none or it is not a String.
				IParametry i_par = dajParametryWejsciowe();
				if (i_par == null) return;
				Object o_par = i_par.dajParametry();
				if ((o_par != null) && (o_par instanceof String)) {
					String idDokumentuNad = (String)o_par;
					// Starts at -1, so if the index lookup throws, the count can never match the
					// row count and the user gets the message below.
					int liczbaZalacznikow = -1;
					try {
						liczbaZalacznikow = PomocnikIndeksowania.dajInstancje().dajZbiorIdDlaIdDokumnetuGlownego(idDokumentuNad).size();
					} catch (Exception ex) {
						DaneGlobalne.dajLogBld().dodajBlad(null, LogBledow.TYP_BLAD, ex, true);
					}	
					TabelaWynikowListaZalacznikow.Wiersz wiersze[] = tabela.dajWiersze();
					// Renumbering runs only when the table shows every attachment of the parent.
					// For example, 5 indexed attachments with 3 rows showing after filtering gives
					// the message instead.
					if ((wiersze != null) && (liczbaZalacznikow == wiersze.length)) {
						// A null option means the user closed the choice dialog, so nothing is
						// renumbered.
						String opcja = CLOpcjePrzenumerowania.dajOpcje("INF-D-P");
						if (opcja == null) return;
						PomocnikPrzenumerowania pp = new PomocnikPrzenumerowania();
						// The list is reloaded only when przenumeruj reports success.
						if (pp.przenumeruj(opcja, wiersze)) {
							znajdzWnioski(-1);
						}
					} else {
						DaneGlobalne.dajKomDlg().pokaz("W celu przenumerowania załączników INF-D-P należy usunąć warunki wyboru i odświeżyć listę.", 
								JOptionPane.INFORMATION_MESSAGE, DaneGlobalne.ramkaAppleta);
					}
				}
			}
		});
				
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), true);
		
		// zdejmuje ze stosu stron wpisy odpowiadajace temu samemu ekranowi
		while ((DaneGlobalne.cc.ss.wezStrone() != null) && (DaneGlobalne.cc.ss.wezStrone().idStrony().equals( dajInfo() ) ) ) {
			// Matching uses dajInfo, so for a WND parent only pages with the WN-D list id are
			// removed and other pages stay.
			DaneGlobalne.cc.ss.zdejmijStrone();
		}

	}


	/**
	 * Adds a page entry that can rebuild this list later with the same parent id, version and
	 * type.
	 */
	private void dodajStrone() {
		final String idDokNad = pozyskajParametry();
		// Single-element arrays make the looked-up values readable from the anonymous IStanEkranu.
		final int[] numerWersji = new int[1];
		final int[] idTypu = new int[1];
		numerWersji[0] = PomocnikWniosku.dajNumerWersjiTypu(idDokNad);
		idTypu[0] = PomocnikWniosku.dajNumerTypu(idDokNad);
		DaneGlobalne.cc.dodajStrone(new IStanEkranu () {
			// The field initialiser copies the PESEL text when the page is created, not when it is
			// restored.
			String pesel = peselPracownika.getText();
			
			public String idStrony() {
				return dajInfo();
			}

			public void odtworzEkran() {
				// Restoring builds a fresh list with the saved version and type rather than
				// reusing this instance.
				KgDokWidokListaZalacznikowInfD lista = new KgDokWidokListaZalacznikowInfD(numerWersji[0], idTypu[0]);
				lista.ustawParametryWejsciowe(new IParametry() {
					public Object dajParametry() {
						return idDokNad;
					}
				});
				DaneGlobalne.cc.dodaj(lista);
				DaneGlobalne.eh.inicjalizacjaKlasy();
				// The saved PESEL is written into the new list after inicjalizacjaKlasy has run.
				lista.peselPracownika.setText(pesel);
			}

			public boolean walidacja() {
				return true;
			}
			
		});
	}

	
	/**
	 * Returns the input parameter as a String, or null when there are no parameters, the value is
	 * null or it is not a String.
	 */
	private String pozyskajParametry() {
		IParametry par = dajParametryWejsciowe();
		if (par == null) return null;
		Object o_par = par.dajParametry();
		if ((o_par == null) || (!(o_par instanceof String))) return null;
		else return (String)o_par;
	}
	
	/**
	 * Zwraca informacje dotyczące ekranu
	 */
	public String dajInfo() {
		// INF-D and INF-OPP types, application or correction, give the INF-D id; WND types give
		// the WN-D id; any other type gives the generic LISTA ZAŁĄCZNIKÓW. For example, the
		// default idTypu of 0 gives the generic id unless one of those type numbers is 0.
		return (
				(
				(idTypu == WniosekINFD.dajTypWniosku()) || (idTypu == WniosekINFD.dajTypKorekty()) 
				|| (idTypu == WniosekINFOPP.dajTypWniosku()) || (idTypu == WniosekINFOPP.dajTypKorekty()) )
				? strInfoInfd 
				: (
						(idTypu == WniosekWND.dajTypWniosku()) || (idTypu == WniosekWND.dajTypKorekty()
				) ? strInfoWnd : "LISTA ZAŁĄCZNIKÓW")
		);
	}
	
	/**
	 * Also compared in the INF-D-Z handler to choose between the INF-D-Z and WN-D part II wording.
	 */
	private static final String strInfoInfd = "LISTA ZAŁĄCZNIKÓW INF-D";
	private static final String strInfoWnd = "LISTA ZAŁĄCZNIKÓW WN-D";

}
