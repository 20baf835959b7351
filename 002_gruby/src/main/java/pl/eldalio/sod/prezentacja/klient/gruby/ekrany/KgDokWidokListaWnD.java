/*
 * Shows the list of saved WN-D applications and turns each toolbar button into an action on the
 * selected table row: copy, new, edit, create a correction, preview, list corrections, delete,
 * print, print to file, an INF-D-P report, and an online status page. Most actions branch on the
 * row's wersja (1 to 4) to choose the form or view class, and on its stan ("0" means still in
 * edit). Before navigating away, actions push the current screen on DaneGlobalne.stos, and many
 * also register a restorable page through dodajStrone, which captures the filter values so the
 * list can be rebuilt and searched again. All state is shared through DaneGlobalne (cc, eh,
 * biezacyWniosek, parametry), and zmianaWiersza keeps the copy, report and print-to-file buttons
 * in step with the selected row's version.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.PomocnikXPath;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.KasowanieZalacznikowINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaWnd;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWyborKorespondencyjnyPelnomocnik;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.GenerowanieRaportuWND;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikKonfiguracji;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND4;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

/**
 * List screen whose filters and result table come from AbsKgDokWidokListaWnD; this subclass adds
 * the eleven buttons and their behaviour.
 */
public class KgDokWidokListaWnD extends AbsKgDokWidokListaWnD  implements IEkran {
	/**
	 * Starts disabled in the constructor and is enabled by zmianaWiersza only when the selected
	 * row has version 2, 3 or 4.
	 */
	private final PdButton jbKopiuj 			= new PdButton("Kopiuj");
	private final PdButton jbNowy				= new PdButton("Nowy");
	private final PdButton jbEdycja 			= new PdButton("Edycja");
	private final PdButton jbUtworzKorekte 		= new PdButton("Utwórz korektę");	
	private final PdButton jbSzczegoly			= new PdButton("Szczegóły");
	private final PdButton jbPokazKorekty	= 	new PdButton("Pokaż korekty");
	private final PdButton jbUsun 				= new PdButton("Usuń");
	private final PdButton jbDrukuj 			= new PdButton("Drukuj");
	/**
	 * zmianaWiersza disables this button for version 2 rows and enables it for versions 1, 3 and
	 * 4.
	 */
	private final PdButton jbDrukujPlik 		= new PdButton("Drukuj do pliku");
	/**
	 * zmianaWiersza enables this button only for versions 2 to 4.
	 */
	private final PdButton jbRaportInfDP 		= new PdButton("Raport INF-D-P");
	private final PdButton jbStatusDokumentu 	= new PdButton("Status OnLine");
	
	
	
	/**
	 * Accessors expose the buttons so that other code can reach them, for example to change
	 * whether they are enabled.
	 */
	public PdButton dajJbPokazKorekty() {
		return jbPokazKorekty;
	};
	
	public PdButton dajJbEdycja() {
		return jbEdycja;
	};
	
	public final PdButton dajJbKopiuj() {
		return jbKopiuj;
	}

	public final PdButton dajJbUtworzKorekte() {
		return jbUtworzKorekte;
	};
	
	public final PdButton dajJbSzczegoly() {
		return jbSzczegoly;
	};
	public final PdButton dajJbNowy() {
		return jbNowy;
	};
	
	
	
	



	/**
	 * Builds a version-1 correction in memory from a saved file. The current temporary id becomes
	 * the main-document id, the temporary id is cleared, rodzajInformacji is set to "K", and the
	 * employer identification, address and contact attributes are overwritten with the current
	 * configuration values from DaneGlobalne.parametryPrac. The catch rethrows the same
	 * ENiewaznyIndeks, so the caller handles it by cancelling and forcing a reindex.
	 */
	private Document utworzKorekte(String plik) throws ENiewaznyIndeks {
		Document dom;
		try {
			dom = PomocnikDOM.wczytajPlik(plik);
		} catch (ENiewaznyIndeks eiw) {
			throw eiw;
		}
		
		// The order is required: the temporary id must be copied before the next line blanks it,
		// or the main-document link would end up empty.
		PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", PomocnikDOM.dajWartosc(dom,"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp"));
		PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
		PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "K");
		// Employer fields come from the present configuration rather than from the values stored
		// in the original document.
		PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip", DaneGlobalne.parametryPrac.dajParametr("nip"));
		PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon", DaneGlobalne.parametryPrac.dajParametr("regon"));
		PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron", DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron"));
		PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy", DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));
		PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy", DaneGlobalne.parametryPrac.dajParametr("kodPocztowy"));
		PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc", DaneGlobalne.parametryPrac.dajParametr("poczta"));
		PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica", DaneGlobalne.parametryPrac.dajParametr("ulica"));
		PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu", DaneGlobalne.parametryPrac.dajParametr("nrDomu"));
		PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu", DaneGlobalne.parametryPrac.dajParametr("nrLokalu"));
		PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon", DaneGlobalne.parametryPrac.dajParametr("telefon"));
		PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks", DaneGlobalne.parametryPrac.dajParametr("faks"));
		PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email", DaneGlobalne.parametryPrac.dajParametr("email"));
		return dom;
	}

	
	/**
	 * Registers a page that can rebuild this list later. The seven filter values are read now into
	 * final locals because the IStanEkranu callback runs only when the page is restored, after
	 * this screen has already been replaced.
	 */
	private void dodajStrone() {
		// zapisywanie stanu ekranu
		final String s_miesiacStart=
			miesiacStart.dajWartosc();
		final String s_miesiacStop=
			miesiacStop.dajWartosc();
		final String s_dataStart=
			dataStart.dajWartosc();
		final String s_dataStop=
			dataStop.dajWartosc();
		final String s_rokStart=
			rokStart.dajWartosc();
		final String s_rokStop=
			rokStop.dajWartosc();
		final String s_stanWniosku=
			stanWniosku.dajWartosc();

		DaneGlobalne.cc.dodajStrone(new IStanEkranu() {
			public String idStrony() {
				// The page id is the outer screen's dajInfo, so it reads "LISTA WNIOSKÓW WN-D".
				return dajInfo();
			}

			public void odtworzEkran() {
				
				// On restore, a new list is added to cc and initialised first; only then are the
				// saved filters applied and the search re-run with them.
				KgDokWidokListaWnD lista=new KgDokWidokListaWnD();
				DaneGlobalne.cc.dodaj(lista);
				DaneGlobalne.eh.inicjalizacjaKlasy();
				
				lista.dajDataStart().ustawWartosc(s_dataStart);
				lista.dajDataStop().ustawWartosc(s_dataStop);
				lista.dajMiesiacStart().ustawWartosc(s_miesiacStart);
				lista.dajMiesiacStop().ustawWartosc(s_miesiacStop);
				lista.dajRokStart().ustawWartosc(s_rokStart);
				lista.dajRokStop().ustawWartosc(s_rokStop);
				lista.dajStanWniosku().ustawWartosc(s_stanWniosku);
				
				lista.znajdzWnioski();

			}

			// Always returns true, so restoring this page is never blocked by validation.
			public boolean walidacja() {
				return true;
			}
		});
	}


	
	/**
	 * Lays out all eleven buttons through PomocnikEkranu in the order given in the array, then
	 * attaches one listener per button.
	 */
	public KgDokWidokListaWnD() {
		new PomocnikEkranu().dodajPrzyciski(this, 170, 520, 370+DL, 120, 30,
				new PdButton[] {jbKopiuj, jbNowy, jbEdycja, jbUtworzKorekte, jbSzczegoly, jbPokazKorekty, jbUsun,
								    jbDrukuj, jbDrukujPlik, jbRaportInfDP, jbStatusDokumentu});
		
		// Stays disabled until zmianaWiersza sees a row of version 2 or higher.
		jbKopiuj.setEnabled(false);
		jbKopiuj.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Copy: nothing happens with no selection or for version 1. Versions 3 and 4 open
				// KgDokWidokWybZalWnd4Kop and every other version opens KgDokWidokWybZalWnd2Kop,
				// each given the row's file and document id.
				final TabelaWynikowListaWnd.Wiersz wiersz=tabela.dajWybranyWiersz();
				if (wiersz==null) return;
				if (wiersz.wersja==1) return;
				// The current screen is pushed and the old application removed before the copy
				// screen is added and initialised.
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
				DaneGlobalne.eh.usunStaryWniosek();
				if (wiersz.wersja != 4 && wiersz.wersja != 3)
					DaneGlobalne.cc.dodaj(new KgDokWidokWybZalWnd2Kop(wiersz.plik, wiersz.idDokumentu));
				else
					DaneGlobalne.cc.dodaj(new KgDokWidokWybZalWnd4Kop(wiersz.plik, wiersz.idDokumentu));

				DaneGlobalne.eh.inicjalizacjaKlasy();
				// Registers the return page with the filter values as they were when the button
				// was pressed.
				dodajStrone();
			}
		});
		
		// Report: scans the index to find out whether the selected document is a WND3 correction,
		// then opens the report dialog with the matching label.
		jbRaportInfDP.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final TabelaWynikowListaWnd.Wiersz wiersz=tabela.dajWybranyWiersz();
				if (wiersz==null) return;
				
				// A one-element array lets the anonymous IWyszukiwanie set the result, because
				// captured locals must be final.
				final boolean[] korekta = new boolean[1];

				PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
					private WniosekWND3 wnd3 = new WniosekWND3();
					public boolean znajdzPlik(DaneIndeksowe di) {
						// Entries that are not of the WND3 type (the prefix lookup returns null)
						// are passed over by returning true straight away.
						if (wnd3.dajPrefixJezeliToTenTyp(di.dajTyp(), Integer.parseInt(di.dajWersje()))==null) return true;
						
						if (wiersz.idDokumentu.equals(di.dajIdDokumentu())) {
							String idTypu=null;
							try {
								// For the entry with the selected id, the row's own file is parsed
								// with external general and parameter entities and external DTD
								// loading turned off, and @idTypu is read from it.
								FileInputStream fis=new FileInputStream(wiersz.plik);
								DOMParser dp=new DOMParser();
								// bez wczytywania zewnętrznych encji i DTD
								dp.setFeature("http://xml.org/sax/features/external-general-entities", false);
								dp.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
								dp.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
								dp.parse(new InputSource(fis));
								Node n=PomocnikXPath.dajWezel(dp.getDocument(),"/wniosek/pytanie/parametry/dokument/@idTypu");
								if (n!=null) idTypu=n.getNodeValue();
							}catch (Exception ex) {
								DaneGlobalne.eh.anuluj();
								PomocnikWniosku.wymusReindeks();
							}
							// The document counts as a correction only when idTypu equals
							// WniosekWND3.dajTypKorekty() as a string.
							if (idTypu!=null && idTypu.equals(String.valueOf(WniosekWND3.dajTypKorekty()))) korekta[0]=true;
						}
						return true;
					}
				});
				String rodzaj="informacja zwykła";
				if (korekta[0]) {
					rodzaj="informacja korygująca";
				}
				// stan "0" maps to "w edycji", "1" maps to "wysłany", and any other value leaves
				// an empty label.
				String stan="";
				if ("0".equals(wiersz.stan)) stan="w edycji"; else
				if ("1".equals(wiersz.stan)) stan="wysłany";
				// The dialog receives the first period, the two labels and the row version; it is
				// created here and not kept.
				new GenerowanieRaportuWND(DaneGlobalne.ramkaAppleta, wiersz.idDokumentu, wiersz.okres1, rodzaj, stan, wiersz.wersja);
			}
		});
		
		// New: beneficiaries configured as farmers only get a message. For everyone else the
		// screen is pushed and the shared period-driven creation in nowyWniosekWnd1lub2 runs.
		jbNowy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (PomocnikKonfiguracji.czyRodzajBeneficjentaRolnik()) {
					DaneGlobalne.dajKomDlg().pokaz(
							"Wniosek WND jest przeznaczony dla pracodawców" +
							" lub niepełnosprawnych prowadzących działalność gospodarczą.",
							0, DaneGlobalne.formularzGlowny);
					return;
				} else {
					DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
					nowyWniosekWnd1lub2();
				}
			}
		});
		
		// Edit: only rows in stan "0" are accepted. Version 1 opens KgDokFormularzWnD, version 2
		// opens KgDokWidokWnD2, and versions 3 and 4 share KgDokWidokWnD4. Only the last case then
		// binds events on DaneGlobalne.biezacyWniosek. Any other version shows an error.
		jbEdycja.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TabelaWynikowListaWnd.Wiersz wiersz=tabela.dajWybranyWiersz();
				if (wiersz==null) return;
				if (!"0".equals(wiersz.stan)) {
					DaneGlobalne.dajKomDlg().pokaz("Błąd podczas edycji wniosku:\nMożna edytować tylko wnioski w stanie 'do edycji'",0,DaneGlobalne.formularzGlowny);
					return;
				}
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
				try {
					if (wiersz.wersja==1) {
						new KgDokFormularzWnD(wiersz.plik,false);
					} else if (wiersz.wersja==2) {
						new KgDokWidokWnD2(wiersz.plik, false);
					} else if (wiersz.wersja==4 || wiersz.wersja==3) {
						new KgDokWidokWnD4(wiersz.plik,false);
						DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
					} else {
						DaneGlobalne.dajKomDlg().pokaz("Błąd podczas edycji wniosku:\nNieobsługiwana wersja dokumentu",0,DaneGlobalne.formularzGlowny);
					}
				} catch (ENiewaznyIndeks eiw) {
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
				}
			}
		});
		
		// Online status: allowed only for sent documents (stan not "0") of version 2 or higher;
		// both checks run before any network work.
		jbStatusDokumentu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TabelaWynikowListaWnd.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null) return;
				
				if ("0".equals(wiersz.stan)) {
					DaneGlobalne.dajKomDlg().pokaz("Błąd podczas weryfikacji statusu wniosku:\nStatus dokumentu można sprawdzić tylko dla wniosków w stanie 'wysłany'",0,DaneGlobalne.formularzGlowny);
					return;
				}
				
				if (wiersz.wersja == 1) {
					DaneGlobalne.dajKomDlg().pokaz("Błąd podczas weryfikacji statusu wniosku:\nStatus dokumentu można sprawdzić tylko dla wniosków w wersji 2 i wyższych.",0,DaneGlobalne.formularzGlowny);
					return;
				}
				
				try {
					// uzyskanie url aplikacji, parametr adresURL
					URL url = new URL(DaneGlobalne.parametryKonf.dajParametr("adresURL"));
					// uzyskanie adresu serwera bez ścieżki
					String host = url.getProtocol() + "://" + url.getHost() + (url.getPort() == -1 ? "" : ":" + url.getPort());
					// wywołanie javascript z otwieraniem strony statusu dokumentu
					DaneGlobalne.dajJsWrapper().openOnline(host, "idTypu=" + wiersz.typDokumentu + "&okres=" + wiersz.okres1);
				} catch (Exception ex) {
					// Any failure, including a malformed adresURL, is only logged as an error.
					DaneGlobalne.dajLogBld().dodajBlad("Błąd podczas weryfikacji statusu wniosku", LogBledow.TYP_BLAD, ex, false);
				}
				
			}
		});
		
		// Details: pushes the screen, registers the return page and removes the old application,
		// then builds the preview class for versions 1 to 4. Exactly one of the four locals gets
		// assigned, and each version's preview is opened with podglad.
		jbSzczegoly.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TabelaWynikowListaWnd.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz==null) return;

				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
				dodajStrone();
				DaneGlobalne.eh.usunStaryWniosek();
				KgDokWidokWnD lista=null;
				KgDokWidokPodgladWnD2 lista2=null;
				KgDokWidokPodgladWnD3 lista3=null;
				KgDokWidokPodgladWnD4 lista4=null;
				
				try {
					if (wiersz.wersja==1) {
						lista=new KgDokWidokWnD(wiersz.plik);
					} else if (wiersz.wersja==2) {
						lista2=new KgDokWidokPodgladWnD2(wiersz.plik);
					} else if (wiersz.wersja==3) {
						lista3=new KgDokWidokPodgladWnD3(wiersz.plik);
					} else if (wiersz.wersja==4) {
						lista4=new KgDokWidokPodgladWnD4(wiersz.plik);
					} else {
						DaneGlobalne.dajKomDlg().pokaz("Błąd podczas podglądu wniosku:\nNieobsługiwana wersja dokumentu",0,DaneGlobalne.formularzGlowny);
						return;
					}
				} catch (ENiewaznyIndeks eiw) {
					DaneGlobalne.dajLogBld().dodajBlad(null, LogBledow.TYP_BLAD, eiw, true);
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
					return;
				}
				// The new view is initialised before podglad is called on it.
				DaneGlobalne.eh.inicjalizacjaKlasy();
				// new never yields null and other versions have already returned, so one of the
				// first four branches always runs here.
				if (lista!=null) {
					lista.podglad();
				} else if (lista2!=null) {
					lista2.podglad();
				} else if (lista3!=null) {
					lista3.podglad();
				} else if (lista4!=null) {
					lista4.podglad();
				} else {
					DaneGlobalne.dajKomDlg().pokaz("Błąd podczas podglądu wniosku:\nNieobsługiwana wersja dokumentu",0,DaneGlobalne.formularzGlowny);
					return;
				}
			}
		}
		);

		
		// Create correction. With no selected row, a standalone correction is started for a period
		// typed by the user; otherwise the row's stan and version decide between refusing, an
		// unlinked correction and a correction linked to the sent document.
		jbUtworzKorekte.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				TabelaWynikowListaWnd.Wiersz wiersz = tabela.dajWybranyWiersz();
				
				if (wiersz == null) {
					// The prompt defaults to the current month in MM-yyyy form, and Cancel (null)
					// ends the action before anything is pushed.
					SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
					Calendar gc = GregorianCalendar.getInstance();
					String okresPocz = dateFormat.format(gc.getTime());
					String okresDocelowy = null;
					okresDocelowy = DaneGlobalne.dajKomDlg().wprowadz(
							"Podaj docelowy okres sprawozdawczy (format MM-RRRR)",
							"Wybór okresu sprawozdawczego",
							DaneGlobalne.formularzGlowny,
							okresPocz);
					if(okresDocelowy == null) {
						return;
					}
					
					
					DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
					try {
						// SimpleDateFormat is lenient by default, so an input such as "13-2009"
						// rolls over to January 2010 instead of failing.
						Date date = dateFormat.parse(okresDocelowy);
						gc.setTime(date);
						Hashtable hash = new Hashtable();
						// Before 2008, periods are two-month pairs. Calendar.MONTH is zero-based,
						// so an odd value means an even calendar month and the start moves back
						// one month. For example, "04-2007" gives MONTH 3, so the pair is 03-2007
						// and 04-2007, and "03-2007" gives the same pair.
						if (gc.get(GregorianCalendar.YEAR) < 2008) {
							if (gc.get(GregorianCalendar.MONTH) % 2 == 1) {
								gc.add(GregorianCalendar.MONTH, -1);
							}
							hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", dateFormat.format(gc.getTime()));
							gc.add(GregorianCalendar.MONTH, 1);
							
							hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy2", dateFormat.format(gc.getTime()));
							new KgDokFormularzWnD();
						} else if(gc.get(GregorianCalendar.YEAR) == 2008) {
							hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okresDocelowy);
							new KgDokFormularzWnD2(WniosekWND3.dajTypKorekty());
						} else {
							hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okresDocelowy);
							new KgDokFormularzWnD4(WniosekWND4.dajTypKorekty());
						}
						// Field availability and event binding are set up on the new form before
						// the period values are written to all pages of cc.strony.
						inicjalizujDostepnoscPolaWND(okresDocelowy.toString());
						DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
						PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
					} catch (ParseException e1) {
						DaneGlobalne.dajKomDlg().pokaz("Niepoprawny format okresu sprawozdawczego", 0, DaneGlobalne.formularzGlowny);
					}
					return;
				}
					
				// A row still in edit with version above 1 cannot be linked, so after a warning an
				// unlinked correction is opened.
				if ("0".equals(wiersz.stan) && wiersz.wersja > 1) {
					DaneGlobalne.dajKomDlg().pokaz("Nie można utworzyć korekty do wniosków w stanie 'do edycji'.\nZostanie utworzona korekta niepodwiązana do dokumentu głównego.",2,DaneGlobalne.formularzGlowny);					
					Calendar gc = GregorianCalendar.getInstance();
					gc.setTime(new Date());
					// && binds tighter than ||, so version 2 always takes this branch, and version
					// 3 takes it only while the current date is in January (MONTH 0) 2009. This
					// branch opens WnD2 without the field setup done for WnD4.
					if (wiersz.wersja == 2 || wiersz.wersja == 3 && gc.get(GregorianCalendar.YEAR) == 2009 && gc.get(GregorianCalendar.MONTH) == 0) {
						new KgDokFormularzWnD2(WniosekWND2.dajTypKorekty());
						return;
					} else if (wiersz.wersja == 3 || wiersz.wersja == 4){						
						new KgDokFormularzWnD4(WniosekWND4.dajTypKorekty());
						inicjalizujDostepnoscPolaWND(wiersz.okres1);
						DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
						return;
					}
				}

				// Version 1 rows in edit cannot get any correction.
				if ("0".equals(wiersz.stan) && wiersz.wersja==1) {
					DaneGlobalne.dajKomDlg().pokaz("Nie można utworzyć korekty do wniosków w stanie 'do edycji'.",0,DaneGlobalne.formularzGlowny);					
					return;
				}
				
				try {
					if (wiersz.wersja==1) {
						// A sent version 1 row: the form is built from the modified DOM returned
						// by utworzKorekte.
						new KgDokFormularzWnD(utworzKorekte(wiersz.plik));
					} else if (wiersz.wersja==2) {
						final String idDok=wiersz.idDokumentu;

						// A row that is itself an unlinked WND2 correction cannot be corrected
						// again in linked form, so a new unlinked one is opened after a warning.
						if (wiersz.typDokumentu==WniosekWND2.dajTypKorekty()) {
							DaneGlobalne.dajKomDlg().pokaz("Nie można utworzyć korekty do korekty niepodwiązanej do dokumentu głównego.\nZostanie utworzona korekta niepodwiązana do dokumentu głównego.",2,DaneGlobalne.formularzGlowny);					
							new KgDokFormularzWnD2(WniosekWND2.dajTypKorekty());
						} else if (DaneGlobalne.dajKomDlg().potwierdz("Czy podwiązać korektę do dokumentu wysłanego (TAK),\n" +
											  "czy utworzyć korektę niepodwiązaną (NIE)?","Pytanie",DaneGlobalne.formularzGlowny)==false) {
					
							new KgDokFormularzWnD2(WniosekWND2.dajTypKorekty());
						} else {
						
							DaneGlobalne.eh.usunStaryWniosek();

							// The chooser is an anonymous subclass that only changes its page
							// title. It receives the document id as its input parameter, is added
							// to cc and initialised, and then the return page is registered.
							KgDokWidokWyborZalacznikowInfDDoKorekty lista=
								new KgDokWidokWyborZalacznikowInfDDoKorekty(wiersz.plik, wiersz.idDokumentu, false) {
								@Override
								public String dajInfo() {
									return "WYBÓR ZAŁĄCZNIKÓW WN-D DO KOREKTY";
								}
							};
							lista.ustawParametryWejsciowe(new IParametry() {
								public Object dajParametry() {
									return idDok;
								}
							});
							DaneGlobalne.cc.dodaj(lista);
							DaneGlobalne.eh.inicjalizacjaKlasy();
							dodajStrone();
						}
					} else {
						// Every version other than 1 and 2 reaches here, and it repeats the
						// version-2 flow with WND4 types. Each unlinked WnD4 form also gets its
						// field setup from okres1 and its events bound.
						final String idDok=wiersz.idDokumentu;
						DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
						
						if (wiersz.typDokumentu==WniosekWND4.dajTypKorekty()) {
							DaneGlobalne.dajKomDlg().pokaz("Nie można utworzyć korekty do korekty niepodwiązanej do dokumentu głównego.\nZostanie utworzona korekta niepodwiązana do dokumentu głównego.",2,DaneGlobalne.formularzGlowny);					
							new KgDokFormularzWnD4(WniosekWND4.dajTypKorekty());
							inicjalizujDostepnoscPolaWND(wiersz.okres1);
							DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
						} else if (DaneGlobalne.dajKomDlg().potwierdz("Czy podwiązać korektę do dokumentu wysłanego (TAK),\n" +
								"czy utworzyć korektę niepodwiązaną (NIE)?","Pytanie",DaneGlobalne.formularzGlowny)==true) {
				
							DaneGlobalne.eh.usunStaryWniosek();
	
							KgDokWidokWyborZalacznikowInfDDoKorekty lista=
								new KgDokWidokWyborZalacznikowInfDDoKorekty(wiersz.plik, wiersz.idDokumentu, false) {
								@Override
								public String dajInfo() {
									return "WYBÓR ZAŁĄCZNIKÓW WN-D DO KOREKTY";
								}
							};
							lista.ustawParametryWejsciowe(new IParametry() {
								public Object dajParametry() {
									return idDok;
								}
							});
							DaneGlobalne.cc.dodaj(lista);
							DaneGlobalne.eh.inicjalizacjaKlasy();
							dodajStrone();
						} else {
							new KgDokFormularzWnD4(WniosekWND4.dajTypKorekty());
							inicjalizujDostepnoscPolaWND(wiersz.okres1);
							DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
						}
						
					}
				} catch (ENiewaznyIndeks eiw) {
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
				}
			}
		}
		);


		// Show corrections: works only when the row's korekty flag is set, then opens
		// KgDokWidokListaKorektWnD for the row.
		jbPokazKorekty.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					TabelaWynikowListaWnd.Wiersz wiersz=tabela.dajWybranyWiersz();
					if (wiersz==null) return;
					
					if (!wiersz.korekty) {
						DaneGlobalne.dajKomDlg().pokaz("Brak korekt dla wskazanego dokumentu",0,DaneGlobalne.formularzGlowny);
						return;
					}
					DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
					dodajStrone();
					DaneGlobalne.eh.usunStaryWniosek();
					// The period label is "okres1/okres2" for version 1 and okres1 alone
					// otherwise. When okres1 has exactly two "-" parts, version 1 keeps only its
					// month, so "01-2007" and "02-2007" give "01/02-2007".
					String okres;
					String o1 = wiersz.okres1;
					String o2 = wiersz.okres2;
					if (wiersz.wersja == 1) {
						okres=o1+"/"+o2;
					} else {
						okres=o1;
					}
					StringTokenizer st=new StringTokenizer(o1, "-");
					if (st!=null && st.countTokens()==2) {
						String miesiac=st.nextToken();
						if (wiersz.wersja == 1) {
							okres=miesiac+"/"+o2;
						} else {
							okres=o1;
						}
					}
					
					// stan is used as an index into WniosekWND.Stany, so it must be a numeric
					// string inside that array's range.
					KgDokWidokListaKorektWnD lista=new KgDokWidokListaKorektWnD(wiersz.plik, okres, 
							WniosekWND.Stany[Integer.parseInt(wiersz.stan)], 
							wiersz.dataNadania, wiersz.idDokumentu, wiersz.wersja);
					
					DaneGlobalne.cc.dodaj(lista);
					DaneGlobalne.eh.inicjalizacjaKlasy();

				}
			});
		
		
		
		/**
		 * Usuwanie plików i załączników, aktualizacja indeksów
		 */
		jbUsun.addActionListener(new ActionListener() {
			// Delete: only rows in stan "0" can be deleted, and only after confirmation. The list
			// is searched again at the end so the table matches the index.
			public void actionPerformed(ActionEvent e) {				
				TabelaWynikowListaWnd.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null) return;
				if (!"0".equals(wiersz.stan)) {
					DaneGlobalne.dajKomDlg().pokaz("Błąd podczas edycji wniosku:\nMożna usunąć tylko wniosek w stanie 'do edycji'", 0, DaneGlobalne.formularzGlowny);
					return;
				}
				if (DaneGlobalne.dajKomDlg().potwierdz("Czy na pewno usunąć dokument?", "Pytanie", DaneGlobalne.formularzGlowny) == false) 
					return;

				// Version 1: a failed file delete stops the action with the index untouched; on
				// success the index entry is removed.
				if (wiersz.wersja == 1) {
					if (!(new File(wiersz.plik)).delete()) {
						DaneGlobalne.dajKomDlg().pokaz("Nie udało się usunąć pliku",0,DaneGlobalne.formularzGlowny);
						return;
					}
					PomocnikIndeksowania.dajInstancje().usunIndeks(wiersz.idDokumentu);
					DaneGlobalne.dajKomDlg().pokaz("Usunięto dokument", 1, DaneGlobalne.formularzGlowny);
				} else {
					//sprawdzmy czy są załączniki
					Hashtable wyn = AbsKgDokWidokListaInfD.czySaZalaczniki(wiersz.idDokumentu);
					//tworzymy panel choicer gdzie użytkownik decyduje co ma dalej się stać
					KasowanieZalacznikowINFDP panel = new KasowanieZalacznikowINFDP(DaneGlobalne.ramkaAppleta,wyn);
					if (!panel.jestOK()) return;
					File f = new File(wiersz.plik);
					// The index entry is removed only if the file delete succeeds, but the full
					// reindex that follows runs either way.
					if (!f.delete()) {
						DaneGlobalne.dajKomDlg().pokaz("Nie udało się usunąć pliku " + wiersz.plik, 0, DaneGlobalne.formularzGlowny);
					} else {
						PomocnikIndeksowania.dajInstancje().usunIndeks(wiersz.idDokumentu);
					}
					PomocnikIndeksowania.dajInstancje().przeindeksowanie();
					DaneGlobalne.dajKomDlg().pokaz("Dokument usunięto pomyślnie\nIndeks zbudowany pomyślnie", 1 ,DaneGlobalne.formularzGlowny);
				}
				znajdzWnioski();
			}
		});

		// Print: version 1 uses the single-document routine przygotowanieWydruku, and other
		// versions use przygotowanieWydrukow, both with true.
		jbDrukuj.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TabelaWynikowListaWnd.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null) return;
				if (wiersz.wersja == 1) 
					PomocnikWydrukow.przygotowanieWydruku(wiersz.idDokumentu, true);
				else
					PomocnikWydrukow.przygotowanieWydrukow(wiersz.idDokumentu,true);
			}
		}
		);

		// Print to file calls the three-argument przygotowanieWydrukow with false, false for every
		// version.
		jbDrukujPlik.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {	
				TabelaWynikowListaWnd.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null) return;
				PomocnikWydrukow.przygotowanieWydrukow(wiersz.idDokumentu, false,false);
			}
		}
		);
	}
	
	/**
	 * The screen title also serves as the id of pages registered by dodajStrone.
	 */
	public String dajInfo() {
		return "LISTA WNIOSKÓW WN-D";
	}


	/**
	 * Runs when the table selection changes and does nothing for null. Version 1 turns report off,
	 * print-to-file on and copy off. Version 2 turns report on, print-to-file off and copy on.
	 * Versions 3 and 4 turn all three on. Any other version shows an error and leaves the buttons
	 * as they were.
	 */
	@Override
	protected void zmianaWiersza(TabelaWynikowListaWnd.Wiersz wiersz) {
		if (wiersz == null) return;
		if (wiersz.wersja == 1) {
			jbRaportInfDP.setEnabled(false);
			jbDrukujPlik.setEnabled(true);
			jbKopiuj.setEnabled(false);
		} else if (wiersz.wersja == 2) {
			jbRaportInfDP.setEnabled(true);
			jbDrukujPlik.setEnabled(false);
			jbKopiuj.setEnabled(true);
		} else if (wiersz.wersja == 3 || wiersz.wersja == 4) {
			jbRaportInfDP.setEnabled(true);
			jbDrukujPlik.setEnabled(true);
			jbKopiuj.setEnabled(true);
		}
		else {
			DaneGlobalne.dajKomDlg().pokaz("Błąd podczas podglądu wniosku:\nNieobsługiwana wersja dokumentu",0,DaneGlobalne.formularzGlowny);
			return;
		}
	}

	/**
	 * Starts a blank application for a user-chosen period. It requires complete employer data, and
	 * silently stops if the dialog is cancelled or PomocnikWniosku.czyPoprawnaData rejects the
	 * input. The year chooses the form version: before 2008 a two-month KgDokFormularzWnD, 2008
	 * KgDokFormularzWnD2, and later KgDokFormularzWnD4, with the same pairing rule as the
	 * standalone correction.
	 */
	public static void nowyWniosekWnd1lub2() {
		if (!PomocnikKonfiguracji.sprawdzDanePracodawcy())
			DaneGlobalne.dajKomDlg().pokaz("Brak wymaganych danych:\nUzupełnij dane pracodawcy w ekranie konfiguracji",0,DaneGlobalne.formularzGlowny);
		else {
			SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
			Calendar gc = GregorianCalendar.getInstance();
			String okresPocz = dateFormat.format(gc.getTime());
			String okresDocelowy = null;
			okresDocelowy = DaneGlobalne.dajKomDlg().wprowadz(
				"Podaj docelowy okres sprawozdawczy (format MM-RRRR)",
				"Wybór okresu sprawozdawczego",
				DaneGlobalne.formularzGlowny,
				okresPocz);
			if(okresDocelowy == null) {
				return;
			}
			if (!PomocnikWniosku.czyPoprawnaData(okresDocelowy)) {
				return;
			}
			
			try {
				Date date = dateFormat.parse(okresDocelowy);
				gc.setTime(date);
				Hashtable hash = new Hashtable();
				if (gc.get(GregorianCalendar.YEAR) < 2008) {
					if (gc.get(GregorianCalendar.MONTH) % 2 == 1) {
						gc.add(GregorianCalendar.MONTH, -1);
					}
					hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", dateFormat.format(gc.getTime()));
					gc.add(GregorianCalendar.MONTH, 1);
					
					hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy2", dateFormat.format(gc.getTime()));
					new KgDokFormularzWnD();
				} else if(gc.get(GregorianCalendar.YEAR) == 2008) {
					hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okresDocelowy);
					new KgDokFormularzWnD2();
				} else {
					hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okresDocelowy);
					new KgDokFormularzWnD4();
				}
				// Here the period values are written to the pages before events are bound on the
				// current application.
				inicjalizujDostepnoscPolaWND(okresDocelowy);
				
				PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
				DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
			} catch (ParseException e) {
				DaneGlobalne.dajKomDlg().pokaz("Niepoprawny format okresu sprawozdawczego", 0, DaneGlobalne.formularzGlowny);
			}
		} 
	}
	
	/**
	 * Validates a target period and chooses which earlier INF-D-P and INF-D-Z attachments can be
	 * copied. It returns false when the row lacks either period, the input is cancelled or
	 * malformed, the year is before 2008, or only attachments of versions that cannot be copied
	 * exist.
	 */
	protected boolean kopiowanieWnd1doWnd2(final TabelaWynikowListaWnd.Wiersz wiersz) {
		if (wiersz == null || wiersz.okres2 == null || wiersz.okres1 == null ) {
			return false;
		}
		String okresDocelowy = null;
		okresDocelowy = DaneGlobalne.dajKomDlg().wprowadz(
				"Podaj docelowy okres sprawozdawczy (format MM-RRRR)",
				"Wybór okresu sprawozdawczego",
				DaneGlobalne.formularzGlowny,
				"");
		if(okresDocelowy == null) {
			return false;
		}
		int miesDocelowy = 0;
		int rokDocelowy = 0;
		// The input is split on "-" into exactly two numbers; the month must be 1–12 and the year
		// 2000–2099, otherwise the same format error is shown. For example "7-2009" is accepted as
		// month 7, year 2009.
		try {
			String[] data = okresDocelowy.split("-");
			if (data.length != 2) throw new NumberFormatException();
			miesDocelowy = Integer.parseInt(data[0]);
			rokDocelowy = Integer.parseInt(data[1]);
			if (miesDocelowy < 1 || miesDocelowy > 12 ||
				rokDocelowy < 2000 || rokDocelowy > 2099) {
				throw new NumberFormatException();
			}
		} catch (NumberFormatException e2) {
			DaneGlobalne.dajKomDlg().pokaz("Niepoprawny format okresu sprawozdawczego", 0, DaneGlobalne.formularzGlowny);
			return false;
		}
		
		// sprawdzamy, czy mozna kopiować do danego okresu
		if (rokDocelowy < 2008) {
			DaneGlobalne.dajKomDlg().pokaz(
					"Kopiowanie jest możliwe tylko do nowej wersji wniosku",
					0, DaneGlobalne.formularzGlowny);
			return false;
		}
	
		// Counters are indexed by attachment version, so INF-D-P versions must be 0–4 and INF-D-Z
		// versions 0–3 or the increment throws. Suffix 2 counts okres2 and suffix 1 counts okres1.
		final int[] wersjap1 = new int[5];
		final int[] wersjaz1 = new int[4];
		final int[] wersjap2 = new int[5];
		final int[] wersjaz2 = new int[4];
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
			public boolean znajdzPlik(DaneIndeksowe di) {
				// okres2 is tested first, so an entry whose period equals both is counted only
				// under okres2.
				if (wiersz.okres2.equals(di.dajOkresSpr())) {
					// wnioski INF-D-P i INF-D-Z w bieżącym okresie
					if (WniosekINFDP.dajTypWniosku() == di.dajTyp())
						wersjap2[di.dajWersjeWniosku()]++;
					else if (WniosekINFDZ.dajTypWniosku() == di.dajTyp())
						wersjaz2[di.dajWersjeWniosku()]++;
				} else if (wiersz.okres1.equals(di.dajOkresSpr())) {
					// wnioski INF-D-P i INF-D-Z w poprzednim okresie
					if (WniosekINFDP.dajTypWniosku() == di.dajTyp())
						wersjap1[di.dajWersjeWniosku()]++;
					else if (WniosekINFDZ.dajTypWniosku() == di.dajTyp())
						wersjaz1[di.dajWersjeWniosku()]++;
				}
				return true;
			}
		});
		
		// INF-D-P version 3 is looked up first in okres2 and then in okres1. INF-D-Z version 2 is
		// the attachment source, with the same preference. For example, P3 only in okres1 and Z2
		// in okres2 gives wyborZalacznikow(okres1, okres2, year, month).
		final String okreskopia;
		final String okreskopiaDo;
		if (wersjap2[3] > 0) {
			// wniosek INF-D-P 3 w bieżącym okresie
			okreskopiaDo = wiersz.okres2;
			if (wersjaz2[2] > 0) {
				// wniosek INF-D-Z 2 w bieżącym okresie
				okreskopia = wiersz.okres2;
			} else if (wersjaz1[2] > 0) {
				// wniosek INF-D-Z 2 w poprzednim okresie
				okreskopia = wiersz.okres1;
			} else {
				// brak wniosku INF-D-Z 2
				okreskopia = null;
			}
			wyborZalacznikow(okreskopiaDo, okreskopia, rokDocelowy, miesDocelowy);
		} else if (wersjap1[3] > 0) {
			// wniosek INF-D-P 3 w poprzednim okresie
			okreskopiaDo = wiersz.okres1;
			if (wersjaz2[2] > 0) {
				// wniosek INF-D-Z 2 w bieżącym okresie
				okreskopia = wiersz.okres2;
			} else if (wersjaz1[2] > 0) {
				// wniosek INF-D-Z 2 w poprzednim okresie
				okreskopia = wiersz.okres1;
			} else {
				// brak wniosku INF-D-Z 2
				okreskopia = null;
			}
			wyborZalacznikow(okreskopiaDo, okreskopia, rokDocelowy, miesDocelowy);
		} else if (wersjaz2[2] > 0){
			// wniosek INF-D-Z 2 w bieżącym okresie
			// nie trzeba kopiować załączników do nowej INF-D-P 
			wyborZalacznikow(null, wiersz.okres2, rokDocelowy, miesDocelowy);
		} else if (wersjaz1[2] > 0){
			// wniosek INF-D-Z 2 w poprzednim okresie
			wyborZalacznikow(null, wiersz.okres1, rokDocelowy, miesDocelowy);
		} else {
			// czy byly zalaczniki do wnioskow INF-D-P 1 i 2, ktore nie mozna skopiowac
			if (wersjap2[2] > 0 || wersjap2[1] > 0 ||
				wersjap1[2] > 0 || wersjap1[1] > 0) {
				DaneGlobalne.dajKomDlg().pokaz("Załączniki INF-D-P w wersji, która nie może być skopiowana do żądanego okresu." +
						"Kopiowanie nie jest możliwe.", 0, DaneGlobalne.formularzGlowny);
				return false;
			}
			if (wersjaz2[1] > 0 || wersjaz1[1] > 0) {
				DaneGlobalne.dajKomDlg().pokaz("Załączniki INF-D-Z w wersji, która nie może być skopiowana do żądanego okresu." +
						"Kopiowanie nie jest możliwe.", 0, DaneGlobalne.formularzGlowny);
				return false;
			}
			wyborZalacznikow(null, null, rokDocelowy, miesDocelowy);
		}
			
		return true;
	}

	/**
	 * Takes the INF-D-P and INF-D-Z source periods (null meaning none) and the target year and
	 * month chosen in kopiowanieWnd1doWnd2.
	 */
	private void wyborZalacznikow(String okresInfdp, String okresInfdz, int rokDocelowy, int miesDocelowy) {
	}
	
	/**
	 * Adjusts the representative fields on every page of cc.strony, but only when the WND version
	 * for the period is 4. The representative applies when adresJak is not "T" and
	 * nazwaPelnomocnika is not empty. Then czyPelnomocnik is set to "T" and checked, and the
	 * adresJak field is disabled. Otherwise czyPelnomocnik becomes "N", and the representative
	 * name is cleared and disabled. For example, adresJak "N" with a non-empty name gives "T" and
	 * a disabled adresJak field.
	 */
	public static void inicjalizujDostepnoscPolaWND(final String okresDocelowy) {
		int numerWersji = PomocnikWniosku.dajNumerWersji(WniosekWND.dajTypWniosku(), "Z", okresDocelowy);
		if (numerWersji == 4) {
			final String czyAdresJak = DaneGlobalne.parametryPrac.dajParametr("adresJak");
			final String pelnomocnik = DaneGlobalne.parametryPrac.dajParametr("nazwaPelnomocnika");
			PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {

				public void wywolaj(IWolacz iw) {
					if (iw instanceof IWartoscPola) {
						// XPath matching ignores case. The control bound to this path is cast to
						// CLWyborKorespondencyjnyPelnomocnik, so it must be of that class.
						if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@czyPelnomocnik".equalsIgnoreCase(((IWartoscPola)iw).dajXpath())) {
							if (!"T".equals(czyAdresJak) && !"".equals(pelnomocnik)) {
								((IWartoscPola)iw).ustawWartosc("T");
								((CLWyborKorespondencyjnyPelnomocnik)iw).sprawdzWartosc();
							} else {
								((IWartoscPola)iw).ustawWartosc("N");
							}
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/osoba/@nazwaPelnomocnika".equalsIgnoreCase(((IWartoscPola)iw).dajXpath())) {
							if (("T".equals(czyAdresJak) || "".equals(pelnomocnik))) {
							    ((IWartoscPola)iw).ustawWartosc("");
							    ((IWartoscPola)iw).setEnabled(false);
							}
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak".equalsIgnoreCase(((IWartoscPola)iw).dajXpath())) {
							if (!"T".equals(czyAdresJak) && !"".equals(pelnomocnik)) {
								((IWartoscPola)iw).setEnabled(false);
							}
						}
					}
				}
				
			}, DaneGlobalne.cc.strony);			
		}
	}
}
