/*
 * Lists WN-U applications and offers eleven action buttons over the row selected in the inherited
 * result table. Most listeners push the current screen onto DaneGlobalne.stos before opening
 * another view, and several call dodajStrone so the list can later be rebuilt with the same
 * filters. dodajStrone copies the filter values at call time into an IStanEkranu, whose
 * odtworzEkran builds a fresh list, restores the values and searches again. The static
 * nowyWniosekWnu1lub2 asks for a reporting period, checks it, picks a version number and opens a
 * new form with the period and quarter preset.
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

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.PomocnikXPath;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.KasowanieZalacznikowINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaWnu;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.GenerowanieRaportuINFU;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikKonfiguracji;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

/**
 * The table, the filter controls, DL and znajdzWnioski used below are not declared here and come
 * from AbsKgDokWidokListaWnU.
 */
public class KgDokWidokListaWnU extends AbsKgDokWidokListaWnU implements IEkran {

	private PdButton jbKopiuj = new PdButton("Kopiuj");

	private PdButton jbNowy = new PdButton("Nowy");

	private PdButton jbEdycja = new PdButton("Edycja");

	private PdButton jbUtworzKorekte = new PdButton("Utwórz korektę");

	private PdButton jbSzczegoly = new PdButton("Szczegóły");

	private PdButton jbPokazKorekty = new PdButton("Pokaż korekty");

	private PdButton jbUsun = new PdButton("Usuń");

	private PdButton jbDrukuj = new PdButton("Drukuj");

	private final PdButton jbDrukujPlik = new PdButton("Drukuj do pliku");

	private PdButton jbRaportInfUP = new PdButton("Raport INF-U-P");

	private final PdButton jbStatusDokumentu = new PdButton("Status OnLine");

	/**
	 * Six of the eleven buttons have getters; the others stay reachable only from this class.
	 */
	public PdButton dajJbPokazKorekty() {
		return jbPokazKorekty;
	}

	public PdButton dajJbEdycja() {
		return jbEdycja;
	}

	public final PdButton dajJbKopiuj() {
		return jbKopiuj;
	}

	public final PdButton dajJbUtworzKorekte() {
		return jbUtworzKorekte;
	}

	public final PdButton dajJbSzczegoly() {
		return jbSzczegoly;
	}

	public final PdButton dajJbNowy() {
		return jbNowy;
	}

	/**
	 * Every listener except the one for Nowy starts from tabela.dajWybranyWiersz(). All but Utwórz
	 * korektę return silently when no row is selected; that button treats no selection as a
	 * request for a standalone correction.
	 */
	public KgDokWidokListaWnU() {

		// All eleven buttons are handed to PomocnikEkranu in one array, in the order listed.
		new PomocnikEkranu().dodajPrzyciski(this, 170, 520, 370 + DL, 120, 30,
				new PdButton[] { jbKopiuj, jbNowy, jbEdycja, jbUtworzKorekte,
						jbSzczegoly, jbPokazKorekty, jbUsun, jbDrukuj,
						jbDrukujPlik, jbRaportInfUP, jbStatusDokumentu });

		// The order here is push, usunStaryWniosek, add the copy screen built from the row's file
		// and id, inicjalizacjaKlasy, then record the filter state.
		jbKopiuj.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final TabelaWynikowListaWnu.Wiersz wiersz = tabela
						.dajWybranyWiersz();
				if (wiersz == null)
					return;
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
				DaneGlobalne.eh.usunStaryWniosek();
				DaneGlobalne.cc.dodaj(new KgDokWidokWybZalWnUKop(wiersz.plik,
						wiersz.idDokumentu));
				DaneGlobalne.eh.inicjalizacjaKlasy();

				// This runs after the new screen is added, but this instance still holds the
				// filter values it snapshots.
				dodajStrone();
			}
		});

		jbRaportInfUP.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final TabelaWynikowListaWnu.Wiersz wiersz = tabela
						.dajWybranyWiersz();
				if (wiersz == null)
					return;

				// A one-element array lets the anonymous IWyszukiwanie set the flag, because
				// locals it captures must be effectively final.
				final boolean[] korekta = new boolean[1];
				PomocnikIndeksowania.dajInstancje().znajdzPlik(
						new IWyszukiwanie() {
							// One WniosekWNU is created per search and reused for every index
							// entry checked.
							private WniosekWNU wnu = new WniosekWNU();

							public boolean znajdzPlik(DaneIndeksowe di) {
								// Only entries for which dajPrefixJezeliToTenTyp gives non-null
								// are examined; the callback returns true for all others.
								if (wnu.dajPrefixJezeliToTenTyp(di.dajTyp()) != null) {

									if (wiersz.idDokumentu.equals(di
											.dajIdDokumentu())) {

										String idTypu = null;
										// The file read is wiersz.plik from the selected row, not
										// a path from the index entry. Try-with-resources closes
										// the stream on both success and failure.
										try (FileInputStream fis = new FileInputStream(
												wiersz.plik)) {
											DOMParser dp = new DOMParser();
											// Both features stop the parser from resolving
											// external general and parameter entities in the
											// document.
											dp.setFeature(
													"http://xml.org/sax/features/external-general-entities",
													false);
											dp.setFeature(
													"http://xml.org/sax/features/external-parameter-entities",
													false);
											dp.parse(new InputSource(fis));

											// If the idTypu attribute is absent, idTypu stays null
											// and the document counts as ordinary.
											Node n = PomocnikXPath
													.dajWezel(
															dp.getDocument(),
															"/wniosek/pytanie/parametry/dokument/@idTypu");
											if (n != null)
												idTypu = n.getNodeValue();
										} catch (Exception e) {
											DaneGlobalne.eh.anuluj();
											PomocnikWniosku.wymusReindeks();
											return false;
										}

										// dokument o typie 32 jest korektą
										if ("32".equals(idTypu)) {
											korekta[0] = true;
											return false;
										}
									}
									return true;
								}
								return true;
							}
						});

				// For example, when korekta[0] is true this gives "informacja korygująca", and
				// otherwise "informacja zwykła".
				final String rodzaj = "informacja "
						+ (korekta[0] ? "korygująca" : "zwykła");

				// Only "0" and "1" are mapped; any other state leaves an empty string in the
				// report.
				String stan = "";
				if ("0".equals(wiersz.stan)) {
					stan = "w edycji";
				} else if ("1".equals(wiersz.stan)) {
					stan = "wysłany";
				}

				new GenerowanieRaportuINFU(DaneGlobalne.ramkaAppleta,
						wiersz.idDokumentu, wiersz.okres, rodzaj, stan);
			}
		});

		// The logic is static so it can also run without this screen instance.
		jbNowy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				nowyWniosekWnu1lub2();
			}
		});

		jbEdycja.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final TabelaWynikowListaWnu.Wiersz wiersz = tabela
						.dajWybranyWiersz();
				if (wiersz == null)
					return;

				// Only rows in state "0" can be edited; every other state shows an error dialog
				// and stops before anything is pushed.
				if (!"0".equals(wiersz.stan)) {
					DaneGlobalne.dajKomDlg()
							.pokaz(
									"Błąd podczas edycji wniosku:\n"
											+ "Można edytować tylko wnioski w stanie 'do edycji'",
									0,
									DaneGlobalne.formularzGlowny);
					return;
				}

				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());

				try {
					// Versions 1 and 2 open KgDokWidokWnU the same way; any other version shows an
					// "unsupported version" message.
					if (wiersz.wersja == 1) {
						new KgDokWidokWnU(wiersz.plik, false,
								wiersz.wersja);
					} else if (wiersz.wersja == 2) {
						new KgDokWidokWnU(wiersz.plik, false,
								wiersz.wersja);
					} else {
						DaneGlobalne
								.dajKomDlg()
								.pokaz(
										"Błąd podczas edycji wniosku:\n"
												+ "Nieobsługiwana wersja dokumentu",
										0,
										DaneGlobalne.formularzGlowny);
						return;
					}
				} catch (ENiewaznyIndeks e1) {
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
					return;
				}
			}
		});

		jbSzczegoly.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final TabelaWynikowListaWnu.Wiersz wiersz = tabela
						.dajWybranyWiersz();
				if (wiersz == null)
					return;
				// Here the push and the filter snapshot both happen before usunStaryWniosek and
				// before the preview is built.
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());

				dodajStrone();
				DaneGlobalne.eh.usunStaryWniosek();

				KgDokWidokPodgladWnU lista = null;
				try {
					if (wiersz.wersja == 1 || wiersz.wersja == 2) {
						lista = new KgDokWidokPodgladWnU(wiersz.plik,
								wiersz.wersja);
					} else {
						DaneGlobalne
								.dajKomDlg()
								.pokaz(
										"Błąd podczas podglądu wniosku:\n"
												+ "Nieobsługiwana wersja dokumentu",
										0,
										DaneGlobalne.formularzGlowny);
						return;
					}
				} catch (ENiewaznyIndeks e1) {
					DaneGlobalne.dajLogBld().dodajBlad(null,
							LogBledow.TYP_BLAD, e1, true);
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
					return;
				}

				// podglad is called only after inicjalizacjaKlasy has run for the new preview.
				DaneGlobalne.eh.inicjalizacjaKlasy();
				if (lista != null)
					lista.podglad();
				else
					DaneGlobalne
							.dajKomDlg()
							.pokaz(
									"Błąd podczas podglądu wniosku:\n"
											+ "Nieobsługiwana wersja dokumentu",
									0,
									DaneGlobalne.formularzGlowny);
			}
		});

		jbStatusDokumentu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final TabelaWynikowListaWnu.Wiersz wiersz = tabela
						.dajWybranyWiersz();
				if (wiersz == null)
					return;

				// Status can be checked only for rows not in state "0".
				if ("0".equals(wiersz.stan)) {
					DaneGlobalne
							.dajKomDlg()
							.pokaz(
									"Błąd podczas weryfikacji statusu wniosku:\n"
											+ "Status dokumentu można sprawdzić tylko dla wniosków w stanie 'wysłany'",
									0,
									DaneGlobalne.formularzGlowny);
					return;
				}

				try {
					final URL url = new URL(DaneGlobalne.parametryKonf
							.dajParametr("adresURL"));
					final String host = url.getProtocol()
							+ "://"
							+ url.getHost()
							+ (url.getPort() == -1 ? "" : ":" + url.getPort());

					DaneGlobalne.dajJsWrapper().openOnline(
							host,
							"idTypu=" + wiersz.typDokumentu + "&okres="
									+ wiersz.okres);
				} catch (Exception e2) {
					DaneGlobalne.dajLogBld().dodajBlad(
							"Błąd podczas weryfikacji statusu wniosku",
							LogBledow.TYP_BLAD, e2, false);
				}
			}
		});

		jbUtworzKorekte.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final TabelaWynikowListaWnu.Wiersz wiersz = tabela
						.dajWybranyWiersz();
				// With no selected row the user enters a period, and the current month formatted
				// as MM-yyyy is offered as the default.
				if (wiersz == null) {

					final SimpleDateFormat dateFormat = new SimpleDateFormat(
							"MM-yyyy");
					final Calendar gcc = GregorianCalendar.getInstance();
					final String okresPocz = dateFormat.format(gcc.getTime());
					String okresDocelowy = null;

					okresDocelowy = DaneGlobalne.dajKomDlg().wprowadz(
							"Podaj docelowy okres sprawozdawczy (format MM-RRRR)",
							"Wybór okresu sprawozdawczego",
							DaneGlobalne.formularzGlowny, okresPocz);

					// Cancelling the prompt returns before anything is pushed onto the stack.
					if (okresDocelowy == null)
						return;

					DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());

					try {
						// SimpleDateFormat is lenient by default, so an out-of-range month such as
						// 13 rolls over into the next year instead of throwing. Only text that
						// fails to parse at all reaches the catch.
						final Date date = dateFormat.parse(okresDocelowy);
						gcc.setTime(date);

						// The version number depends on the correction type, the "K" marker and
						// the chosen period.
						final int numerWersji = PomocnikWniosku
								.dajNumerWersji(WniosekWNU.dajTypKorekty(),
										"K", okresDocelowy);

						final Hashtable hash = new Hashtable();
						if (numerWersji == 1) {
							hash
									.put(
											"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
											okresDocelowy);
						} else {
							hash
									.put(
											"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
											okresDocelowy);
						}

						// The form is built first, and ustawWartosci then writes the period under
						// its XPath key into DaneGlobalne.cc.strony.
						new KgDokFormularzWnU(WniosekWNU
								.dajTypKorekty(), numerWersji);
						PomocnikWniosku
								.ustawWartosci(DaneGlobalne.cc.strony, hash);
					} catch (ParseException ee) {
						DaneGlobalne.dajKomDlg().pokaz(
								"Niepoprawny format okresu sprawozdawczego",
								0,
								DaneGlobalne.formularzGlowny);
					}
					// The handler returns here after either outcome, so the selected-row logic
					// below never runs.
					return;
				}

				// A row in state "0" cannot carry a linked correction. After a type-2 dialog, a
				// standalone correction is opened using the row's version, and no screen is pushed
				// on this path or on the next two.
				if ("0".equals(wiersz.stan)) {
					DaneGlobalne
							.dajKomDlg()
							.pokaz(
									"Nie można utworzyć korekty do wniosków w stanie 'do edycji'.\n"
											+ "Zostanie utworzona korekta niepodwiązana do dokumentu głównego.",
									2,
									DaneGlobalne.formularzGlowny);
					new KgDokFormularzWnU(
							WniosekWNU.dajTypKorekty(), wiersz.wersja);
					return;
				}

				// A row that is itself a standalone correction also gets a standalone correction
				// rather than a linked one.
				if (wiersz.typDokumentu == WniosekWNU.dajTypKorekty()) {
					DaneGlobalne
							.dajKomDlg()
							.pokaz(
									"Nie można utworzyć korekty do korekty niepodwiązanej do dokumentu głównego.\n"
											+ "Zostanie utworzona korekta niepodwiązana do dokumentu głównego.",
									2,
									DaneGlobalne.formularzGlowny);
					new KgDokFormularzWnU(
							WniosekWNU.dajTypKorekty(), wiersz.wersja);
					return;
				}

				// If the user answers NIE (false), a standalone correction is opened; TAK
				// continues and builds a correction linked to this document.
				if (!DaneGlobalne
						.dajKomDlg()
						.potwierdz(
								"Czy podwiązać korektę do dokumentu wysłanego (TAK),\n"
										+ "czy utworzyć korektę niepodwiązaną (NIE)?",
								"Pytanie", DaneGlobalne.formularzGlowny)) {
					new KgDokFormularzWnU(
							WniosekWNU.dajTypKorekty(), wiersz.wersja);
					return;
				}

				final String idDok = wiersz.idDokumentu;

				DaneGlobalne.eh.usunStaryWniosek();
				// The document id reaches the attachment-selection screen twice: through its
				// constructor and through ustawParametryWejsciowe.
				final KgDokWidokWyborZalacznikowWnUDoKorekty lista = new KgDokWidokWyborZalacznikowWnUDoKorekty(
						wiersz.plik, idDok);
				lista.ustawParametryWejsciowe(new IParametry() {
					public Object dajParametry() {
						return idDok;
					}
				});
				DaneGlobalne.cc.dodaj(lista);
				DaneGlobalne.eh.inicjalizacjaKlasy();

				dodajStrone();
			}
		});

		jbPokazKorekty.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final TabelaWynikowListaWnu.Wiersz wiersz = tabela
						.dajWybranyWiersz();
				if (wiersz == null)
					return;

				// wiersz.korekty gates this view, so a document with no corrections only gets a
				// message.
				if (!wiersz.korekty) {
					DaneGlobalne.dajKomDlg().pokaz(
							"Brak korekt dla wskazanego dokumentu",
							0, DaneGlobalne.formularzGlowny);
					return;
				}

				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());

				dodajStrone();
				DaneGlobalne.eh.usunStaryWniosek();
				// The state string is parsed and used as an index into WniosekWNU.Stany; for
				// example, stan "1" selects Stany[1].
				final KgDokWidokListaKorektWnU lista = new KgDokWidokListaKorektWnU(
						wiersz.plik, wiersz.okres,
						WniosekWNU.Stany[Integer.parseInt(wiersz.stan)],
						wiersz.dataNadania, wiersz.idDokumentu, wiersz.wersja);

				DaneGlobalne.cc.dodaj(lista);
				DaneGlobalne.eh.inicjalizacjaKlasy();
			}
		});

		jbUsun.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final TabelaWynikowListaWnu.Wiersz wiersz = tabela
						.dajWybranyWiersz();
				if (wiersz == null)
					return;

				// Only rows in state "0" can be deleted, and the user must confirm first.
				if (!"0".equals(wiersz.stan)) {
					DaneGlobalne
							.dajKomDlg()
							.pokaz(
									"Błąd podczas edycji wniosku:\n"
											+ "Można usunąć tylko wniosek w stanie 'do edycji'",
									0,
									DaneGlobalne.formularzGlowny);
					return;
				}

				if (!DaneGlobalne.dajKomDlg().potwierdz(
						"Czy na pewno usunąć dokument?", "Pytanie",
						DaneGlobalne.formularzGlowny))
					return;

				// The attachment panel is built from czySaZalaczniki for this document. If jestOK
				// reports false, the file and the index are left untouched.
				Hashtable wyn = czySaZalaczniki(wiersz.idDokumentu);
				KasowanieZalacznikowINFDP panel = new KasowanieZalacznikowINFDP(
						DaneGlobalne.ramkaAppleta, wyn);

				if (!panel.jestOK())
					return;

				final File f = new File(wiersz.plik);
				// The index entry is removed only when the file delete succeeds. Reindexing, the
				// closing message and znajdzWnioski all run whether or not the delete succeeded.
				if (!f.delete()) {
					DaneGlobalne.dajKomDlg().pokaz(
							"Nie udało się usunąć pliku " + wiersz.plik,
							0, DaneGlobalne.formularzGlowny);
				} else
					PomocnikIndeksowania.dajInstancje().usunIndeks(
							wiersz.idDokumentu);

				PomocnikIndeksowania.dajInstancje().przeindeksowanie();

				DaneGlobalne.dajKomDlg().pokaz(
						"Dokument usunięto pomyślnie\n"
								+ "Indeks zbudowany pomyślnie",
						1, DaneGlobalne.formularzGlowny);

				// The list is refreshed with the filter values currently on this screen.
				znajdzWnioski();
			}
		});

		jbDrukuj.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final TabelaWynikowListaWnu.Wiersz wiersz = tabela
						.dajWybranyWiersz();
				if (wiersz == null)
					return;

				// Printing is driven only by the document id. The two print buttons differ only in
				// the boolean arguments passed to przygotowanieWydrukow.
				PomocnikWydrukow.przygotowanieWydrukow(wiersz.idDokumentu,
						true);
			}
		});

		jbDrukujPlik.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final TabelaWynikowListaWnu.Wiersz wiersz = tabela
						.dajWybranyWiersz();
				if (wiersz == null)
					return;

				PomocnikWydrukow.przygotowanieWydrukow(wiersz.idDokumentu,
						false, false);
			}
		});

	}

	/**
	 * The filters are read now, so later edits on this screen do not change the saved page. Its id
	 * is dajInfo(), and walidacja always returns true.
	 */
	private void dodajStrone() {
		final String s_miesiacStart = miesiacStart.dajWartosc();
		final String s_miesiacStop = miesiacStop.dajWartosc();
		final String s_dataStart = dataStart.dajWartosc();
		final String s_dataStop = dataStop.dajWartosc();
		final String s_rokStart = rokStart.dajWartosc();
		final String s_rokStop = rokStop.dajWartosc();
		final String s_stanWniosku = stanWniosku.dajWartosc();

		DaneGlobalne.cc.dodajStrone(new IStanEkranu() {
			public String idStrony() {
				return dajInfo();
			}

			public void odtworzEkran() {
				// The restored list is added and initialised before its filters are set, and
				// znajdzWnioski runs last so the results match the restored values.
				final KgDokWidokListaWnU lista = new KgDokWidokListaWnU();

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

			public boolean walidacja() {
				return true;
			}

		});
	}

	/**
	 * The employer data check comes first; if it fails, only a message is shown and nothing is
	 * pushed.
	 */
	public static void nowyWniosekWnu1lub2() {
		if (!PomocnikKonfiguracji.sprawdzDanePracodawcy()) {
			DaneGlobalne
					.dajKomDlg()
					.pokaz(
							"Brak wymaganych danych:\nUzupełnij dane pracodawcy w ekranie konfiguracji",
							0,
							DaneGlobalne.formularzGlowny);
		} else {
			DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());

			final SimpleDateFormat dateFormat;
			// The parse pattern depends on the beneficiary kind: rolnik uses M-yyyy and all others
			// use MM-yyyy. The pattern is used only by the parse further down.
			if (PomocnikKonfiguracji.czyRodzajBeneficjentaRolnik())
				dateFormat = new SimpleDateFormat("M-yyyy");
			else
				dateFormat = new SimpleDateFormat("MM-yyyy");
			final Calendar gc = GregorianCalendar.getInstance();
			String okresDocelowy = null;
			String kwartalDocelowy = null;

			if (PomocnikKonfiguracji.czyRodzajBeneficjentaRolnik()) {
				// The rolnik path asks for a quarter in k-RRRR form, with no default, and derives
				// the period from it.
				kwartalDocelowy = DaneGlobalne.dajKomDlg().wprowadz(
								"Podaj kwartał docelowego okresu sprawozdawczego (format k-RRRR)",
								"Wybór okresu sprawozdawczego",
								DaneGlobalne.formularzGlowny, null);

				if (kwartalDocelowy == null)
					return;
				if (!PomocnikWniosku.czyPoprawnyKwartal(kwartalDocelowy))
					return;

				okresDocelowy = PdFormat.dajOkresZKwartalu(kwartalDocelowy, kwartalDocelowy);
				// Only the first character is kept as the quarter; for example, "3-2008" becomes
				// "3".
				kwartalDocelowy = kwartalDocelowy.substring(0, 1);

				// Periods derived from a quarter are accepted only when their year is 2008.
				if (PdFormat.dajRokZOkresu(okresDocelowy) != 2008) {
					DaneGlobalne
					.dajKomDlg().pokaz(
									"Wniosek WN-U można składać za rok 2008",
									0,
									DaneGlobalne.formularzGlowny);
					return;
				}

			} else {

				okresDocelowy = DaneGlobalne.dajKomDlg().wprowadz(
								"Podaj docelowy okres sprawozdawczy (format MM-RRRR)",
								"Wybór okresu sprawozdawczego",
								DaneGlobalne.formularzGlowny, null);

				if (okresDocelowy == null)
					return;

				if (!PomocnikWniosku.czyPoprawnaData(okresDocelowy))
					return;

				kwartalDocelowy = PdFormat
						.dajKwartalZOkresuSprawozdawczego(okresDocelowy);

				// pracodawca może złożyć wniosek także za okres 12-2007
				if (!("12-2007".equals(okresDocelowy) && PomocnikKonfiguracji
						.czyRodzajBeneficjentaPracodawca())
						&& okresDocelowy != null
						&& !okresDocelowy.endsWith("2008")) {
					DaneGlobalne
					.dajKomDlg().pokaz(
									"Wniosek WN-U można składać za rok 2008",
									0,
									DaneGlobalne.formularzGlowny);
					return;
				}
			}

			if (okresDocelowy == null)
				return;
			try {
				// As with corrections, the parse only confirms the text matches the pattern.
				final Date date = dateFormat.parse(okresDocelowy);
				gc.setTime(date);

				// New applications use the application type and the "Z" marker to get their
				// version number.
				final int numerWersji = PomocnikWniosku.dajNumerWersji(
						WniosekWNU.dajTypWniosku(), "Z",
						okresDocelowy);

				// Both the period and the quarter are preset on the new form.
				final Hashtable hash = new Hashtable();
				if (numerWersji == 1) {
					hash
							.put(
									"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
									okresDocelowy);
					hash
							.put(
									"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@kwartal",
									kwartalDocelowy);
				} else {
					hash
							.put(
									"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
									okresDocelowy);
					hash
							.put(
									"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@kwartal",
									kwartalDocelowy);
				}

				// The one-argument form constructor is used for new applications, and the preset
				// values are written after it has been built.
				new KgDokFormularzWnU(numerWersji);
				PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
			} catch (ParseException e) {
				DaneGlobalne
						.dajKomDlg().pokaz(
								"Niepoprawny format okresu sprawozdawczego",
								0,
								DaneGlobalne.formularzGlowny);
			}
		}
	}

	/**
	 * This title also serves as the page id returned by idStrony in dodajStrone.
	 */
	public String dajInfo() {
		return "LISTA WNIOSKÓW WN-U";
	}
}
