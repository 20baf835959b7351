/*
 * Lists WN-U-G applications and acts on the row selected in the inherited results table through
 * ten buttons, each with its own listener. Copy reads the stored XML file into a DOM and refills
 * the employer data from DaneGlobalne.parametryPrac. It then moves the document to a prompted
 * period and sets its wersjaTypu, and strips the fields of the target version. A linked correction
 * is prepared the same way, while New and unlinked corrections build an empty KgDokFormularzWnUG
 * from a period. After any of these forms exists, inicjalizujDostepnoscPolaWNUG3 sets field
 * availability and biezacyWniosek.przypiszZdarzenia wires events. Handlers share state in
 * DaneGlobalne: they push the current screen on stos, and dodajStrone records the list filters so
 * the list can be rebuilt later.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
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
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.cienki.applet.PodpisWiadomosci;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaWnuG;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPoleNumeryczne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWyborKorespondencyjnyPelnomocnik;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikKonfiguracji;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

/**
 * Ekran przeznaczony do wyświetlania listy wniosków WN-U-G i zarządzania
 * dokumentami wniosków
 */
public class KgDokWidokListaWnUG extends AbsKgDokWidokListaWnUG implements IEkran {
	/**
	 * Every button, these eight and the two final ones below, is handed to PomocnikEkranu in the
	 * constructor and gets exactly one listener there; the captions are the Polish labels shown to
	 * the user.
	 */
	private PdButton jbKopiuj = new PdButton("Kopiuj"), jbNowy = new PdButton("Nowy"),
			jbEdycja = new PdButton("Edycja"), jbUtworzKorekte = new PdButton("Utwórz korektę"),
			jbSzczegoly = new PdButton("Szczegóły"), jbPokazKorekty = new PdButton("Pokaż korekty"),
			jbUsun = new PdButton("Usuń"), jbDrukuj = new PdButton("Drukuj");
	private final PdButton jbDrukujPlik = new PdButton("Drukuj do pliku"),
			jbStatusDokumentu = new PdButton("Status OnLine");
	/**
	 * Period typed in the New dialog, in MM-yyyy form; the correction handler declares its own
	 * local of the same name, so this field only ever holds the last New entry.
	 */
	private String okresDocelowy = null;
	/**
	 * Parsed target period and parsed 05-2011 boundary, both assigned by the New handler only when
	 * the new application gets version 3.
	 */
	private java.util.Date okresDate = null;
	private java.util.Date dataGraniczna = null;
	/**
	 * Copies of the adresJak and nazwaPelnomocnika work parameters, read by the New handler just
	 * before it builds the form.
	 */
	private String czyAdresJak;
	private String pelnomocnik;

	/**
	 * Returns the button created with this screen, already wired to its listener by the
	 * constructor; the getters below do the same for their buttons.
	 */
	public PdButton dajJbPokazKorekty() {
		return jbPokazKorekty;
	}

	public PdButton dajJbEdycja() {
		return jbEdycja;
	}
	
	/**
	 * @return the jbKopiuj
	 */
	public final PdButton dajJbKopiuj() {
		return jbKopiuj;
	}

	/**
	 * @return the jbUtworzKorekte
	 */
	public final PdButton dajJbUtworzKorekte() {
		return jbUtworzKorekte;
	}

	/**
	 * @return the jbSzczegoly
	 */
	public final PdButton dajJbSzczegoly() {
		return jbSzczegoly;
	}

	/**
	 * @return the jbNowy
	 */
	public final PdButton dajJbNowy() {
		return jbNowy;
	}

	/**
	 * Places all ten buttons through PomocnikEkranu, with one coordinate offset by the inherited
	 * DL, then attaches one listener per button. Every listener that works on a document first
	 * asks tabela.dajWybranyWiersz() and returns on null, except New, which needs no row, and
	 * Create correction, which treats no row as a request for an unlinked correction.
	 */
	public KgDokWidokListaWnUG() {
		(new PomocnikEkranu()).dodajPrzyciski(this, 170, 520, (370 + DL), 120, 30, new PdButton[] { jbKopiuj, jbNowy,
				jbEdycja, jbUtworzKorekte, jbSzczegoly, jbPokazKorekty, jbUsun, jbDrukuj, jbDrukujPlik, jbStatusDokumentu });
		// Copy: przygotujPliki refills the selected file and moves it to a prompted period and
		// target version, then the pair of source and target versions decides whether the copy
		// opens as a form.
		jbKopiuj.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				TabelaWynikowListaWnuG.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null) {
					return;
				}
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
				// Version of the source document as listed in the row; it is compared with
				// wersjaTypu, which przygotujPliki has already overwritten with the version
				// derived from the new period.
				int wersja = wiersz.wersja;
				// Null when the row has no file, the file cannot be parsed, no new id is set, the
				// prompt is cancelled, or the period is malformed or before 2008; then nothing
				// else happens.
				Document doc = przygotujPliki(wiersz.plik);
				if (doc != null) {
					// The application previously held by DaneGlobalne.eh is dropped before a form
					// is built on the new document.
					DaneGlobalne.eh.usunStaryWniosek();
					// This is the target period that przygotujPliki wrote, not the period of the
					// source file.
					String okresSpr = PomocnikDOM.dajWartosc(
							doc,
							"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
					// Year of an MM-yyyy period: for "03-2013", substring(3, 7) is "2013", so rok
					// is 2013; a string shorter than seven characters makes substring throw.
					int rok = Integer.parseInt(okresSpr.substring(3, 7));
					// A version 1 row whose target is version 2 is converted by stripping fields
					// in kopiujZ1Do2, and its sending state stays as read from the file.
					if (wersja == 1
							&& ("2".equals(PomocnikDOM.dajWartosc(doc,
									"/wniosek/pytanie/parametry/dokument/@wersjaTypu")))) {
						doc = kopiujZ1Do2(doc);
					}
					else if ((wersja == 2 && "1"
							.equals(PomocnikDOM.dajWartosc(doc,
									"/wniosek/pytanie/parametry/dokument/@wersjaTypu")))
							|| rok > 2012) {
						// Reached when a version 2 row targets version 1, or when the target year
						// is after 2012 whatever the versions: target "01-2013" gives rok 2013 and
						// is refused, "12-2012" is not. Only a message is shown and no form opens.
						DaneGlobalne.dajKomDlg().pokaz("Kopiowanie niemożliwe",
								0, DaneGlobalne.formularzGlowny);
						return;
					} else {
						// Every other pair, same-version copies included, goes through
						// ustawWartosciNowegoWNUG, which removes the attributes of the target
						// version and clears the sending state.
						ustawWartosciNowegoWNUG(doc);
					}
					// The form is built on the prepared document; its cancel action only calls
					// DaneGlobalne.eh.anuluj().
					new KgDokFormularzWnUG(doc) {
						@Override
						public void akcjaAnuluj() {
							DaneGlobalne.eh.anuluj();
						}
					};
					// Availability depends on the target period, so the period is read back from
					// the document instead of taken from the row.
					inicjalizujDostepnoscPolaWNUG3(PomocnikDOM.dajWartosc(
							doc,
							"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"));
					// Events are assigned after availability is set; eh.inicjalizacjaKlasy
					// follows, and dodajStrone then records the current list filters so this list
					// can be restored.
					DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
					DaneGlobalne.eh.inicjalizacjaKlasy();
					dodajStrone();
				}
			}
		});
		// New: allowed only when PomocnikKonfiguracji reports a beneficiary running a business;
		// otherwise a message is shown and nothing is built.
		jbNowy.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (!PomocnikKonfiguracji.czyRodzajBeneficjentaDzialalnoscGospodarcza()) {
					DaneGlobalne.dajKomDlg().pokaz(
							"Wniosek WNUG jest przeznaczony dla osoby niepełnosprawnej prowadzącej działalność gospodarczą.",
							0, DaneGlobalne.formularzGlowny);
				}
				else {
					// The prompt opens prefilled with the current month in the same MM-yyyy
					// pattern that is parsed below.
					SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
					Calendar gc = GregorianCalendar.getInstance();
					String okresPocz = dateFormat.format(gc.getTime());
					okresDocelowy = DaneGlobalne.dajKomDlg().wprowadz(
							"Podaj docelowy okres sprawozdawczy (format MM-RRRR)", "Wybór okresu sprawozdawczego",
							DaneGlobalne.formularzGlowny, okresPocz);
					// Cancel (null) and a period rejected by czyPoprawnaData both return silently,
					// before anything is pushed on DaneGlobalne.stos.
					if (okresDocelowy == null)
						return;
					if (!PomocnikWniosku.czyPoprawnaData(okresDocelowy))
						return;
					DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
					try {
						// A failing parse jumps to the format message in the catch below before
						// any form exists.
						Date date = dateFormat.parse(okresDocelowy);
						gc.setTime(date);
						// Version of a new "Z" application for this period as chosen by
						// PomocnikWniosku; it decides which start values go into hash.
						int numerWersji = PomocnikWniosku.dajNumerWersji(WniosekWNUG
								.dajTypWniosku(), "Z", okresDocelowy);
						// Maps an XPath to its start value; the map is written into the form's
						// pages after the form is built.
						Hashtable hash = new Hashtable();
						// For version 1 the period is the only start value.
						if (numerWersji == 1) {
							hash
									.put(
											"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
											okresDocelowy);
						}
						else {
							// For version 3 both day counts are prefilled with the month length
							// when the period is not after 05-2011: "04-2011" gives 30, "05-2011"
							// equals the boundary and gives 31, "06-2011" is after it and sets no
							// counts.
							if (numerWersji == 3) {
								Calendar gcOkres = GregorianCalendar.getInstance();
								dataGraniczna = dateFormat.parse("05-2011");
								okresDate = dateFormat.parse(okresDocelowy);
								if (okresDate != null) {
									gcOkres.setTime(okresDate);
								}
								else {
									gcOkres.set(gcOkres.get(Calendar.YEAR), gcOkres.get(Calendar.MONTH) - 1, 1);
								}
								// getActualMaximum(Calendar.DATE) is the month length with leap
								// years counted, e.g. 29 for "02-2012" and 28 for "02-2011".
								int iloscDni = gcOkres.getActualMaximum(Calendar.DATE);
								if (!okresDate.after(dataGraniczna)) {
									hash
											.put(
													"/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieOgolem",
													Integer.toString(iloscDni));
									hash
											.put(
													"/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOgolem",
													Integer.toString(iloscDni));
								}
							}
							// Every version other than 1 also gets the period, so hash always
							// holds okresSprawozdawczy.
							hash
									.put(
											"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
											okresDocelowy);
						}
						// Same arguments as numerWersji, so wersja equals it; it selects the
						// layout of the new form.
						int wersja = PomocnikWniosku.dajNumerWersji(WniosekWNUG
								.dajTypWniosku(), "Z", okresDocelowy);
						// Stored as they are at the moment the form is built.
						czyAdresJak = DaneGlobalne.parametryPrac.dajParametr("adresJak");
						pelnomocnik = DaneGlobalne.parametryPrac.dajParametr("nazwaPelnomocnika");
						// The following calls work on the pages in DaneGlobalne.cc.strony, so they
						// come after the form is constructed.
						new KgDokFormularzWnUG(wersja);
						PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
						inicjalizujDostepnoscPolaWNUG3(okresDocelowy);
						DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
					}
					catch (ParseException ee) {
						// Only the first parse of the user's period can fail here, and that
						// happens before any form is built, so the message is the whole outcome.
						DaneGlobalne.dajKomDlg().pokaz("Niepoprawny format okresu sprawozdawczego",
								0, DaneGlobalne.formularzGlowny);
					}
				}
			}
		});
		// Edit: only rows whose stan is "0" can be opened; any other state gives an error message
		// and nothing is pushed.
		jbEdycja.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				TabelaWynikowListaWnuG.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null) {
					return;
				}
				if (!"0".equals(wiersz.stan)) {
					DaneGlobalne.dajKomDlg().pokaz(
							"Błąd podczas edycji wniosku:\nMożna edytować tylko wnioski w stanie 'do edycji'",
							0, DaneGlobalne.formularzGlowny);
					return;
				}
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
				try {
				// Row versions 1 and 3 open KgDokWidokWnUG with their own version, while version 2
				// is opened with version 3; other versions only get an unsupported-version
				// message.
				if (wiersz.wersja == 1) {
					 new KgDokWidokWnUG(wiersz.plik,false,wiersz.wersja);

				}
				else if (wiersz.wersja == 2) {
					 new KgDokWidokWnUG(wiersz.plik,false,3);
				}
				else if (wiersz.wersja == 3) {
					 new KgDokWidokWnUG(wiersz.plik,false,wiersz.wersja);
					
				}
				else {
					DaneGlobalne.dajKomDlg().pokaz(
							"Błąd podczas edycji wniosku:\nNieobsługiwana wersja dokumentu",
							0, DaneGlobalne.formularzGlowny);
				}
				} catch (ENiewaznyIndeks e1) {
					// An ENiewaznyIndeks from the view cancels the pending application in
					// DaneGlobalne.eh and forces PomocnikWniosku to rebuild the index.
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
				}
			}
		});
		// Details: records the list state, drops the previous application and opens
		// KgDokWidokPodgladWnUG for row versions 1 to 3, then shows the preview.
		jbSzczegoly.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				TabelaWynikowListaWnuG.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null) {
					return;
				}
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
				// Called before the preview is built, so the recorded page holds the filters as
				// they are now.
				dodajStrone();
				DaneGlobalne.eh.usunStaryWniosek();
				KgDokWidokPodgladWnUG lista = null;
				try {
				// All three supported versions use the same constructor; versions outside 1 to 3
				// return after a message.
				if (wiersz.wersja == 1) {
					lista = new KgDokWidokPodgladWnUG(wiersz.plik);
				}
				else if (wiersz.wersja == 2) {
					lista = new KgDokWidokPodgladWnUG(wiersz.plik);
				}
				else if (wiersz.wersja == 3) {
					lista = new KgDokWidokPodgladWnUG(wiersz.plik);
				}
				else {
					DaneGlobalne.dajKomDlg().pokaz(
							"Błąd podczas podglądu wniosku:\nNieobsługiwana wersja dokumentu",
							0, DaneGlobalne.formularzGlowny);
					return;
				}
				} catch (ENiewaznyIndeks e1) {
					// Unlike Edit, the index error is also written to the error log before the
					// application is cancelled and the index rebuilt.
					DaneGlobalne.dajLogBld().dodajBlad(null, LogBledow.TYP_BLAD, e1, true);
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
					return;
				}
				// The preview is shown only after eh.inicjalizacjaKlasy has run.
				DaneGlobalne.eh.inicjalizacjaKlasy();
				if (lista != null) {
					lista.podglad();
				}
				else {
					DaneGlobalne.dajKomDlg().pokaz(
							"Błąd podczas podglądu wniosku:\nNieobsługiwana wersja dokumentu",
							0, DaneGlobalne.formularzGlowny);
				}
			}
		});
		// Online status: refused for rows whose stan is "0"; for any other row it opens the status
		// page through the JavaScript wrapper from DaneGlobalne.
		jbStatusDokumentu.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				TabelaWynikowListaWnuG.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null) {
					return;
				}
				if ("0".equals(wiersz.stan)) {
					DaneGlobalne.dajKomDlg().pokaz(
							"Błąd podczas weryfikacji statusu wniosku:\n"
							+ "Status dokumentu można sprawdzić tylko dla wniosków w stanie 'wysłany'",
							0, DaneGlobalne.formularzGlowny);
					return;
				}
				try {
					// Keeps protocol, "://", host and, only when the configured adresURL names a
					// port, ":" and the port; getPort() returns -1 when none is given, and path
					// and query are dropped.
					URL url = new URL(DaneGlobalne.parametryKonf.dajParametr("adresURL"));
					String host = url.getProtocol() + "://" + url.getHost() + (url.getPort() == -1 ? "" : ":" + url.getPort());
					// The query passes the row's typDokumentu as idTypu and its okres as okres.
					DaneGlobalne.dajJsWrapper().openOnline(host, "idTypu=" + wiersz.typDokumentu + "&okres=" + wiersz.okres);
				}
				catch (Exception e2) {
					// Any exception, for example MalformedURLException from a bad adresURL, is
					// written to the error log.
					DaneGlobalne.dajLogBld().dodajBlad("Błąd podczas weryfikacji statusu wniosku", LogBledow.TYP_BLAD, e2, false);
				}
			}
		});
		// Create correction. No row selected: unlinked correction for a prompted period. Row in
		// stan "0", or already of the correction type: unlinked correction for the row's own
		// period after a notice. Otherwise the user chooses: NIE gives an unlinked correction for
		// a prompted period, TAK builds a correction linked to the row's document from its file.
		jbUtworzKorekte.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Pushed before any check, so every branch below runs with the current screen
				// already on DaneGlobalne.stos.
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
				TabelaWynikowListaWnuG.Wiersz wiersz = tabela.dajWybranyWiersz();
				// No row: the prompt defaults to the current month, and a period that does not
				// parse as MM-yyyy only shows a message.
				if (wiersz == null) {
					SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
					Calendar gcc = GregorianCalendar.getInstance();
					String okresPocz = dateFormat.format(gcc.getTime());
					String okresDocelowy = null;
					okresDocelowy = DaneGlobalne.dajKomDlg().wprowadz(
							"Podaj docelowy okres sprawozdawczy (format MM-RRRR)", "Wybór okresu sprawozdawczego",
							DaneGlobalne.formularzGlowny, okresPocz);
					if (okresDocelowy == null)
						return;
					try {
						java.util.Date date = dateFormat.parse(okresDocelowy);
						gcc.setTime(date);
						// Whichever number nnumerWersji has, hash ends up holding only the target
						// period.
						int nnumerWersji = PomocnikWniosku.dajNumerWersji(WniosekWNUG
								.dajTypKorekty(), "K", okresDocelowy);
						Hashtable hash = new Hashtable();
						if (nnumerWersji == 1)
							hash
									.put(
											"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
											okresDocelowy);
						else
							hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
									okresDocelowy);
						// The form version is taken as for a new "Z" application in that period,
						// while the form type is the correction type.
						int wersja = PomocnikWniosku.dajNumerWersji(WniosekWNUG.dajTypWniosku(),
								"Z", okresDocelowy);
						new KgDokFormularzWnUG(WniosekWNUG.dajTypKorekty(), wersja);
						inicjalizujDostepnoscPolaWNUG3(okresDocelowy);
						DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
						// In this branch the period is written into the pages after availability
						// and events are set.
						PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
					}
					catch (ParseException ee) {
						DaneGlobalne.dajKomDlg().pokaz("Niepoprawny format okresu sprawozdawczego",
								0, DaneGlobalne.formularzGlowny);
					}
					return;
				}
				// A row still in stan "0" cannot be the base of a linked correction; after the
				// notice the row's own okres is used without any prompt.
				if ("0".equals(wiersz.stan)) {
					DaneGlobalne
							.dajKomDlg()
							.pokaz(
									"Nie można utworzyć korekty do wniosków w stanie 'do edycji'.\nZostanie utworzona korekta niepodwiązana do dokumentu głównego.",
									2, DaneGlobalne.formularzGlowny);
					String okresDocelowy = wiersz.okres;
					final int wersja = PomocnikWniosku.dajNumerWersji(WniosekWNUG.dajTypKorekty(),
							"K", okresDocelowy);
					new KgDokFormularzWnUG(WniosekWNUG.dajTypKorekty(), wersja);
					inicjalizujDostepnoscPolaWNUG3(okresDocelowy);
					DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
					return;
				}
				// A selected row that is itself of the correction type gets the same unlinked
				// correction for its own period.
				if (wiersz.typDokumentu == WniosekWNUG.dajTypKorekty()) {
					DaneGlobalne
							.dajKomDlg()
							.pokaz(
									"Nie można utworzyć korekty do korekty niepodwiązanej do dokumentu głównego.\nZostanie utworzona korekta niepodwiązana do dokumentu głównego.",
									2, DaneGlobalne.formularzGlowny);
					String okresDocelowy = wiersz.okres;
					final int wersja = PomocnikWniosku.dajNumerWersji(WniosekWNUG.dajTypKorekty(),
							"K", okresDocelowy);
					new KgDokFormularzWnUG(WniosekWNUG.dajTypKorekty(), wersja);
					inicjalizujDostepnoscPolaWNUG3(okresDocelowy);
					DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
					return;
				}
				// Answer NIE leads to an unlinked correction for a prompted period. Unlike the
				// no-row branch the period is not parsed here, and both the form type and the
				// version come from the correction kind "K".
				if (!DaneGlobalne.dajKomDlg().potwierdz(
						"Czy podwiązać korektę do dokumentu wysłanego (TAK),\n" 
						+ "czy utworzyć korektę niepodwiązaną (NIE)?", "Pytanie",
						DaneGlobalne.formularzGlowny)) {
					SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
					Calendar gcc = GregorianCalendar.getInstance();
					String okresPocz = dateFormat.format(gcc.getTime());
					String okresDocelowy = null;
					okresDocelowy = DaneGlobalne.dajKomDlg().wprowadz(
							"Podaj docelowy okres sprawozdawczy (format MM-RRRR)", "Wybór okresu sprawozdawczego",
							DaneGlobalne.formularzGlowny, okresPocz);
					if (okresDocelowy == null) {
						return;
					}
					int wersja = PomocnikWniosku.dajNumerWersji(WniosekWNUG.dajTypKorekty(), "K",
							okresDocelowy);
					Hashtable hash = new Hashtable();
					if (wersja == 1)
						hash
								.put(
										"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
										okresDocelowy);
					else
						hash
								.put(
										"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
										okresDocelowy);
					new KgDokFormularzWnUG(WniosekWNUG.dajTypKorekty(), wersja);
					inicjalizujDostepnoscPolaWNUG3(okresDocelowy);
					PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
					DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
					return;
				}
				// TAK: the correction is linked to this row's idDokumentu unless the file already
				// carries a main-document id.
				String idDok = wiersz.idDokumentu;
				Document doc = null;
				try {
					// ENiewaznyIndeks cancels the pending application and forces a reindex, as in
					// Edit.
					doc = przygotujPlikiKorekta(wiersz.plik, idDok);
				} catch (ENiewaznyIndeks e1) {
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
					return;
				}
				// A null document, from an unreadable file, no new id or a missing period, opens
				// nothing.
				if (doc != null) {
					DaneGlobalne.eh.usunStaryWniosek();
					new KgDokFormularzWnUG(doc) {
						@Override
						public void akcjaAnuluj() {
							DaneGlobalne.eh.anuluj();
						}
					};
					// As in Copy, the period is read back from the prepared document before
					// availability, events, eh.inicjalizacjaKlasy and dodajStrone follow.
					inicjalizujDostepnoscPolaWNUG3(PomocnikDOM
							.dajWartosc(doc,
									"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"));
					DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
					DaneGlobalne.eh.inicjalizacjaKlasy();
					dodajStrone();
				}
			}
		});
		// Show corrections: only for rows flagged korekty; it opens KgDokWidokListaKorektWnUG with
		// the row's file, period, state label, send date, id and version.
		jbPokazKorekty.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				TabelaWynikowListaWnuG.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null) {
					return;
				}
				if (!wiersz.korekty) {
					DaneGlobalne.dajKomDlg().pokaz("Brak korekt dla wskazanego dokumentu",
							0, DaneGlobalne.formularzGlowny);
					return;
				}
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
				dodajStrone();
				DaneGlobalne.eh.usunStaryWniosek();
				// The state label is WniosekWNUG.Stany indexed by the numeric stan, so stan "0"
				// maps to Stany[0]; a non-numeric stan makes parseInt throw.
				KgDokWidokListaKorektWnUG lista = new KgDokWidokListaKorektWnUG(wiersz.plik, wiersz.okres,
						WniosekWNUG.Stany[Integer.parseInt(wiersz.stan)], wiersz.dataNadania,
						wiersz.idDokumentu, wiersz.wersja);
				// The new list is added to DaneGlobalne.cc before eh.inicjalizacjaKlasy, the same
				// order odtworzEkran uses.
				DaneGlobalne.cc.dodaj(lista);
				DaneGlobalne.eh.inicjalizacjaKlasy();
			}
		});
		// Delete: only rows in stan "0", after confirmation. The file is deleted first and the
		// index entry is removed only when File.delete succeeds, so a failed delete leaves both in
		// place.
		jbUsun.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				TabelaWynikowListaWnuG.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null) {
					return;
				}
				if (!"0".equals(wiersz.stan)) {
					DaneGlobalne.dajKomDlg().pokaz(
							"Błąd podczas edycji wniosku:\nMożna usunąć tylko wniosek w stanie 'do edycji'",
							0, DaneGlobalne.formularzGlowny);
					return;
				}
				if (!DaneGlobalne.dajKomDlg().potwierdz("Czy na pewno usunąć dokument?",
						"Pytanie", DaneGlobalne.formularzGlowny))
					return;
				File f = new File(wiersz.plik);
				if (!f.delete()) {
					DaneGlobalne.dajKomDlg().pokaz(
							"Nie udało się usunąć pliku " + wiersz.plik, 0,
							DaneGlobalne.formularzGlowny);
				}
				else {
					PomocnikIndeksowania.dajInstancje().usunIndeks(wiersz.idDokumentu);
					DaneGlobalne.dajKomDlg().pokaz("Usunięto dokument", 1,
							DaneGlobalne.formularzGlowny);
				}
				// The list is searched again after either outcome.
				znajdzWnioski();
			}
		});

		// Both print actions pass the row's idDokumentu to PomocnikWydrukow; they differ only in
		// the overload and the flags passed.
		jbDrukuj.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				TabelaWynikowListaWnuG.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null) {
					return;
				}
				PomocnikWydrukow.przygotowanieWydrukow(wiersz.idDokumentu, true);
			}
		});

		jbDrukujPlik.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				TabelaWynikowListaWnuG.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null) {
					return;
				}
				PomocnikWydrukow.przygotowanieWydrukow(wiersz.idDokumentu, false, false);
			}
		});
	}

	/**
	 * Copies the seven filter values into finals now and registers an IStanEkranu with
	 * DaneGlobalne.cc. Its odtworzEkran later builds a fresh list, restores those values and runs
	 * znajdzWnioski, so filter edits made after this call are not restored.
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
			@Override
			public String idStrony() {
				// The page id is the fixed title from dajInfo.
				return dajInfo();
			}

			@Override
			public boolean walidacja() {
				// Restoring a list needs no validation, so the page always reports valid.
				return true;
			}

			@Override
			public void odtworzEkran() {
				// A new instance is built instead of reusing this one; it is added and initialised
				// before its fields are filled, and the search runs last so it uses the restored
				// filters.
				KgDokWidokListaWnUG lista = new KgDokWidokListaWnUG();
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
		});
	}

	/**
	 * Parses the file with a Xerces DOMParser; any exception, such as a missing file or malformed
	 * XML, is logged and null is returned, which callers treat as nothing to open.
	 */
	private Document wczytajPlik(String nazwa) {
		DOMParser parser = new DOMParser();
		try {
			// bez rozwijania encji zewnętrznych
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.parse(new InputSource(new FileInputStream(nazwa)));
			return parser.getDocument();
		}
		catch (Exception e) {
			DaneGlobalne.dajLogBld().dodajBlad("wczytajPlik", LogBledow.TYP_BLAD, e);
			return null;
		}

	}

	/**
	 * Prepares a copied document to become a new one: clears the signature and temporary id and
	 * sets the signer name from PodpisWiadomosci. It returns whatever
	 * PomocnikDOM.ustawIdJezeliPotrzeba returns; null here, as for a null doc, makes
	 * przygotujPliki give up.
	 */
	private String ustawNowyID(Document doc) {
		if (doc == null)
			return null;
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "");
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");

		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej",
				(new PodpisWiadomosci()).dajImieNazwisko("PFRONCERT", null));
		return PomocnikDOM.ustawIdJezeliPotrzeba(doc);
	}

	/**
	 * Same as ustawNowyID but leaves the signer's name alone (przygotujPlikiKorekta sets it itself
	 * later on) and clears the sending state.
	 */
	private String ustawNowyIDKorekta(Document doc) {
		// Null document gives null, which przygotujPlikiKorekta treats as failure.
		if (doc == null)
			return null;
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "");
		// A correction starts with an empty sending state, as a copy does after
		// ustawWartosciNowegoWNUG.
		PomocnikDOM.ustawWartosc(doc, "/wniosek/@stanWyslania", "");
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
		return PomocnikDOM.ustawIdJezeliPotrzeba(doc);
	}

	/**
	 * Used by Copy. In order: parse the file, give it new ids, overwrite employer and address
	 * attributes from DaneGlobalne.parametryPrac, work out its current version, prompt for the
	 * target period, reject years before 2008, write the period, then compute the target version
	 * and store it in wersjaTypu. Every failure or cancel returns null.
	 */
	private Document przygotujPliki(final String nazwaPliku) {
		if (nazwaPliku == null)
			return null;

		final Document doc = wczytajPlik(nazwaPliku);

		if (doc == null)
			return null;

		// Stops when ustawNowyID gives no id.
		final String idNad = ustawNowyID(doc);
		if (idNad == null)
			return null;

		
		// From here each attribute is replaced by the current work parameter, so the copy carries
		// the present employer data rather than that of the source file.
		PomocnikDOM
				.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron",
						DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron"));

		// Pola Karta Pracodawcy
		PomocnikDOM
				.ustawWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy",
						DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));
		PomocnikDOM
				.ustawWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie",
						DaneGlobalne.parametryPrac.dajParametr("imie"));
		PomocnikDOM
				.ustawWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko",
						DaneGlobalne.parametryPrac.dajParametr("nazwisko"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon",
				DaneGlobalne.parametryPrac.dajParametr("regon"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel",
				DaneGlobalne.parametryPrac.dajParametr("pesel"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip",
				DaneGlobalne.parametryPrac.dajParametr("nip"));
		PomocnikDOM
				.ustawWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku",
						DaneGlobalne.parametryPrac.dajParametr("nrRachunku"));

		// Adres przedsiebiorcy
		PomocnikDOM
				.ustawWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy",
						DaneGlobalne.parametryPrac.dajParametr("kodPocztowy"));
		PomocnikDOM
				.ustawWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica",
						DaneGlobalne.parametryPrac.dajParametr("ulica"));
		PomocnikDOM
				.ustawWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta",
						DaneGlobalne.parametryPrac.dajParametr("poczta"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc",
				DaneGlobalne.parametryPrac.dajParametr("miejscowosc"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu",
				DaneGlobalne.parametryPrac.dajParametr("nrDomu"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu",
				DaneGlobalne.parametryPrac.dajParametr("nrLokalu"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon",
				DaneGlobalne.parametryPrac.dajParametr("telefon"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks",
				DaneGlobalne.parametryPrac.dajParametr("faks"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email",
				DaneGlobalne.parametryPrac.dajParametr("email"));

		// Adres korespondencyjny
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak",
				DaneGlobalne.parametryPrac.dajParametr("adresJak"));
		PomocnikDOM
				.ustawWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy",
						DaneGlobalne.parametryPrac.dajParametr("kodPocztowyKoresp"));
		PomocnikDOM
				.ustawWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc",
						DaneGlobalne.parametryPrac.dajParametr("miejscowoscKoresp"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta",
				DaneGlobalne.parametryPrac.dajParametr("pocztaKoresp"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica",
				DaneGlobalne.parametryPrac.dajParametr("ulicaKoresp"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu",
				DaneGlobalne.parametryPrac.dajParametr("nrDomuKoresp"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu",
				DaneGlobalne.parametryPrac.dajParametr("nrLokaluKoresp"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon",
				DaneGlobalne.parametryPrac.dajParametr("telefonKoresp"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks",
				DaneGlobalne.parametryPrac.dajParametr("faksKoresp"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email",
				DaneGlobalne.parametryPrac.dajParametr("emailKoresp"));

		// Zapytanie o okres

		final String okresWniosku = PomocnikDOM
				.dajWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");

		// "Z" in rodzajInformacji selects the new-application type, any other value the correction
		// type; the resulting version is only provisional.
		final int znane = "Z".equals(PomocnikDOM.dajWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji")) ? WniosekWNUG.dajTypWniosku()
				: WniosekWNUG.dajTypKorekty();
		int wersjaWniosku = PomocnikWniosku.dajNumerWersji(znane, PomocnikDOM.dajWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"),
				okresWniosku);
		// wersjaTypu from the file wins whenever it differs, so wersjaWniosku always ends up equal
		// to the file's value; a non-numeric wersjaTypu makes parseInt throw
		// NumberFormatException.
		final int wersjaWnioskuZXml = Integer.parseInt(PomocnikDOM.dajWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
		if (wersjaWniosku != wersjaWnioskuZXml)
			wersjaWniosku = wersjaWnioskuZXml;

		String okresDocelowy = null;
		// Unlike the New prompt this one has no default text; cancel returns null.
		okresDocelowy = DaneGlobalne.dajKomDlg().wprowadz("Podaj docelowy okres sprawozdawczy (format MM-RRRR)",
				"Wybór okresu sprawozdawczego", this);
		if (okresDocelowy == null)
			return null;
		Calendar calendar = null;
		try {
			// PdFormat turns the MM-yyyy period into a Calendar; a ParseException shows a message
			// and returns null.
			calendar = PdFormat.dajDateOkresuSprawozdawczego(okresDocelowy);
		} catch (ParseException e) {
			DaneGlobalne.dajKomDlg().pokaz("Błędny okres sprawozdawczy", 0, KgDokWidokListaWnUG.this);
			return null;
		}
		// Years before 2008 are rejected: "12-2007" stops here, "01-2008" passes.
		if (calendar.get(Calendar.YEAR) < 2008) {
			DaneGlobalne.dajKomDlg().pokaz("Refundacja składek jest możliwa dla okresów od stycznia 2008r",
					0, KgDokWidokListaWnUG.this);
			return null;
		}

		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okresDocelowy);

		// rodzajInformacji has not changed, so this repeats the earlier type choice; only the
		// period differs.
		final int znaneTypy = "Z".equals(PomocnikDOM.dajWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji")) ? WniosekWNUG.dajTypWniosku()
				: WniosekWNUG.dajTypKorekty();
		// Target version for the new period; Copy later compares it with the row's version.
		final int wersjaDocelowa = PomocnikWniosku.dajNumerWersji(znaneTypy, PomocnikDOM.dajWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"),
				okresDocelowy);

		// Decided by the source version, which is still in wersjaWniosku because wersjaTypu is
		// only overwritten below.
		if (wersjaWniosku == 3) {
			// ustawienie nipu platnika skladek
			PomocnikDOM.ustawWartosc(doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nipPlatnikaSkladek",
					DaneGlobalne.parametryPrac.dajParametr("nipPlatnikaSkladek"));
		}

		// Stored as a string, e.g. "3"; Copy reads it back to choose between kopiujZ1Do2, refusal
		// and ustawWartosciNowegoWNUG.
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", String
				.valueOf(wersjaDocelowa));

		return doc;
	}

	void ustawWartosciNowegoWNUG(Document doc) {
		String wersja = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu");

		// Version 1 removes the amount, day-count, stopien and de minimis attributes.
		if ("1".equals(wersja)) {
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@emerytalne");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@rentowe");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOgolem");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenie");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopien");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@razem");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieOtrzymal");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalTylkoPFRON");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie");
		}
		else if ("2".equals(wersja)) {
			// Version 2 removes the same set as kopiujZ1Do2, including nrRachunku and
			// imieNazwiskoOsobyPodpisujacej, which przygotujPliki and ustawNowyID have just
			// written.
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@emerytalne");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@rentowe");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@kwRefundacji");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOgolem");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenie");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieOtrzymal");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalTylkoPFRON");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie");
			PomocnikDOM
					.usunWezel(doc,
							"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy");
			PomocnikDOM
					.usunWezel(doc,
							"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy");
			PomocnikDOM.usunWezel(doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd");
			PomocnikDOM.usunWezel(doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOInnejPomocy");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyElektronicznie");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyPapierowo");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia");
			PomocnikDOM.usunWezel(doc,
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej");
			PomocnikDOM.usunWezel(doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta");
		}
		else if ("3".equals(wersja)) {
			// Version 3 also removes the per-degree day counts and the legal and ownership forms;
			// here the post office removed is the one in the employer address, not the
			// correspondence address.
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@emerytalne");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@rentowe");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@kwRefundacji");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOgolem");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieOgolem");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieStopienZnaczny");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieStopienUmiarkowany");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieStopienLekki");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieOtrzymal");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalTylkoPFRON");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie");
			PomocnikDOM
					.usunWezel(doc,
							"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy");
			PomocnikDOM
					.usunWezel(doc,
							"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy");
			PomocnikDOM.usunWezel(doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna");
			PomocnikDOM.usunWezel(doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaWlasnosci");
			PomocnikDOM.usunWezel(doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@szczegolowaFormaPrawna");
			PomocnikDOM.usunWezel(doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd");
			PomocnikDOM.usunWezel(doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOInnejPomocy");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyElektronicznie");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyPapierowo");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia");
			PomocnikDOM.usunWezel(doc,
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej");
			PomocnikDOM.usunWezel(doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta");
		}
		// Ustawienie domyślnego stanu niewyslany
		PomocnikDOM.ustawWartosc(doc, "/wniosek/@stanWyslania", "");
	}

	Document kopiujZ1Do2(Document doc) {
		PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@emerytalne");
		PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@rentowe");
		PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@kwRefundacji");
		PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOgolem");
		PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenie");
		PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota");
		PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieOtrzymal");
		PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalTylkoPFRON");
		PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie");
		PomocnikDOM.usunWezel(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy");
		PomocnikDOM.usunWezel(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy");
		PomocnikDOM.usunWezel(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy");
		PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd");
		PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku");
		PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOInnejPomocy");
		PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyElektronicznie");
		PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyPapierowo");
		PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia");
		PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej");
		PomocnikDOM.usunWezel(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta");
		return doc;
	}

	/**
	 * Turns a stored document into a correction linked to idDokuemntu. It resets ids and the
	 * sending state, marks rodzajInformacji "K" and refreshes employer data. Amounts and
	 * declarations are emptied, today's fill date and the signer are stamped, and wersjaTypu is
	 * set from the correction version for the document's own period.
	 */
	private Document przygotujPlikiKorekta(String nazwaPliku, String idDokuemntu) throws ENiewaznyIndeks {
		Document doc = null;
		try {
			doc = PomocnikDOM.wczytajPlik(nazwaPliku);
		} catch (ENiewaznyIndeks e) {
			// Passed on unchanged, so the Create correction handler can cancel and force a
			// reindex.
			throw e;
		}

		if (doc == null)
			return null;

		String idNad = ustawNowyIDKorekta(doc);
		if (idNad == null)
			return null;

		// An existing non-empty main-document id is kept; only a null or empty value is replaced
		// by idDokuemntu.
		String ww = PomocnikDOM.dajWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
		if (ww == null || "".equals(ww))
			PomocnikDOM.ustawWartosc(doc,
					"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokuemntu);
		PomocnikDOM.dajWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/@wersjaTypu");

		// Setting "K" also makes the version lookup below use the correction kind.
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
				"K");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
				"K");
		PomocnikDOM
				.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron",
						DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron"));
		PomocnikDOM
				.ustawWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy",
						DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));
		// Unlike przygotujPliki, this also refreshes the full name, address code, pkd, legal and
		// ownership forms and size of the employer.
		PomocnikDOM
				.ustawWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy",
						DaneGlobalne.parametryPrac.dajParametr("pelnaNazwaPracodawcy"));
		PomocnikDOM
				.ustawWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie",
						DaneGlobalne.parametryPrac.dajParametr("imie"));
		PomocnikDOM
				.ustawWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko",
						DaneGlobalne.parametryPrac.dajParametr("nazwisko"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon",
				DaneGlobalne.parametryPrac.dajParametr("regon"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel",
				DaneGlobalne.parametryPrac.dajParametr("pesel"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip",
				DaneGlobalne.parametryPrac.dajParametr("nip"));
		PomocnikDOM
				.ustawWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy",
						DaneGlobalne.parametryPrac.dajParametr("kodAdresu"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd",
				DaneGlobalne.parametryPrac.dajParametr("pkd"));
		PomocnikDOM
				.ustawWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaWlasnosci",
						DaneGlobalne.parametryPrac.dajParametr("formaWlasnosci"));
		PomocnikDOM
				.ustawWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna",
						DaneGlobalne.parametryPrac.dajParametr("formaPrawnaPrzedsiebiorcy"));
		PomocnikDOM
				.ustawWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@szczegolowaFormaPrawna",
						DaneGlobalne.parametryPrac.dajParametr("szczegolowaFormaPrawna"));
		PomocnikDOM
				.ustawWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy",
						DaneGlobalne.parametryPrac.dajParametr("wielkoscPracodawcy"));

		/* Wyzerowanie pol kwot i liczby dni */
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@emerytalne", "");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@rentowe", "");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota", "");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@kwRefundacji", "");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOgolem", "");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenie", "");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieOgolem", "");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieStopienLekki", "");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieStopienUmiarkowany", "");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieStopienZnaczny", "");

		// The declaration and de minimis attributes are emptied too, while nrRachunku below is
		// refreshed from the work parameters.
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOInnejPomocy",
				"");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalTylkoPFRON",
				"");
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie", "");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieOtrzymal", "");

		PomocnikDOM
				.ustawWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku",
						DaneGlobalne.parametryPrac.dajParametr("nrRachunku"));
		PomocnikDOM
				.ustawWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy",
						DaneGlobalne.parametryPrac.dajParametr("kodPocztowy"));
		PomocnikDOM
				.ustawWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica",
						DaneGlobalne.parametryPrac.dajParametr("ulica"));
		PomocnikDOM
				.ustawWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc",
						DaneGlobalne.parametryPrac.dajParametr("miejscowosc"));
		PomocnikDOM
				.ustawWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta",
						DaneGlobalne.parametryPrac.dajParametr("poczta"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu",
				DaneGlobalne.parametryPrac.dajParametr("nrDomu"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu",
				DaneGlobalne.parametryPrac.dajParametr("nrLokalu"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon",
				DaneGlobalne.parametryPrac.dajParametr("telefon"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks",
				DaneGlobalne.parametryPrac.dajParametr("faks"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email",
				DaneGlobalne.parametryPrac.dajParametr("email"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak",
				DaneGlobalne.parametryPrac.dajParametr("adresJak"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy",
				DaneGlobalne.parametryPrac.dajParametr("kodPocztowyKoresp"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc",
				DaneGlobalne.parametryPrac.dajParametr("miejscowoscKoresp"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta",
				DaneGlobalne.parametryPrac.dajParametr("pocztaKoresp"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica",
				DaneGlobalne.parametryPrac.dajParametr("ulicaKoresp"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu",
				DaneGlobalne.parametryPrac.dajParametr("nrDomuKoresp"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu",
				DaneGlobalne.parametryPrac.dajParametr("nrLokaluKoresp"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon",
				DaneGlobalne.parametryPrac.dajParametr("telefonKoresp"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks",
				DaneGlobalne.parametryPrac.dajParametr("faksKoresp"));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email",
				DaneGlobalne.parametryPrac.dajParametr("emailKoresp"));

		// Fill date is the current date without time, written in yyyy-MM-dd form.
		Calendar gc = Calendar.getInstance();
		gc.setTime(PdFormat.dajDateBezCzasu());
		SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia", dateFormat2
						.format(gc.getTime()));
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej",
				(new PodpisWiadomosci()).dajImieNazwisko("PFRONCERT", null));

		// The correction keeps the period of the source document; without one no document is
		// returned.
		String okresDocelowy = PomocnikDOM.dajWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
		if (okresDocelowy == null) {
			return null;
		}
		if (WniosekWNUG.dajTypWniosku() == WniosekWNUG.dajZnaneTypy()[1]) {
			PomocnikWniosku.dajNumerWersji(WniosekWNUG.dajTypWniosku(), "K", okresDocelowy);
		} else {
			PomocnikWniosku.dajNumerWersji(WniosekWNUG.dajTypWniosku(), "Z", okresDocelowy);

		}
		
		
		// Version for a "K" correction in that period; it is written to wersjaTypu before the
		// version-3 extras are added.
		final int wersjaDocelowa = PomocnikWniosku.dajNumerWersji(WniosekWNUG.dajTypKorekty(),PomocnikDOM.dajWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"), okresDocelowy);
		
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", String
				.valueOf(wersjaDocelowa));
		// Version 3 gets nipPlatnikaSkladek and, for periods not after 05-2011, both day counts
		// set to the month length: period "02-2011" gives 28.
		if (wersjaDocelowa == 3) {
			// ustawienie nipu platnika skladek
			PomocnikDOM.ustawWartosc(doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nipPlatnikaSkladek",
					DaneGlobalne.parametryPrac.dajParametr("nipPlatnikaSkladek"));
			SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
			Calendar gcOkres = GregorianCalendar.getInstance();

			java.util.Date okresDate = null;
			java.util.Date dataGraniczna = null;

			try {
				dataGraniczna = dateFormat.parse("05-2011");
				okresDate = dateFormat.parse(okresDocelowy);
			}
			catch (ParseException ee) {
				DaneGlobalne.dajKomDlg().pokaz("Niepoprawny format okresu sprawozdawczego",
						0, DaneGlobalne.formularzGlowny);
			}

			if (okresDate != null) {

				gcOkres.setTime(okresDate);
			}
			else {
				gcOkres.set(gcOkres.get(Calendar.YEAR), gcOkres.get(Calendar.MONTH) - 1, 1);
			}
			int iloscDni = gcOkres.getActualMaximum(Calendar.DATE);
			if (!okresDate.after(dataGraniczna)) {
				// The combined count is written through PomocnikWniosku.utworzLubUstaw, the total
				// through PomocnikDOM.ustawWartosc.
				PomocnikWniosku.utworzLubUstaw(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieOgolem",
						Integer.toString(iloscDni));
				PomocnikDOM.ustawWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOgolem", Integer
								.toString(iloscDni));
			}
		}
		return doc;

	}

	/**
	 * Acts only when PomocnikWniosku gives version 3 for a new application in okresDocelowy. Then
	 * it builds a new KgDokFormularzWnUG and walks every control on DaneGlobalne.cc.strony to set
	 * availability and proxy fields. Last it writes the period and, up to 05-2011, the day counts.
	 * For other versions it does nothing, and an unparsable period only prints the stack trace.
	 */
	public static void przygotujPolaWNUG3(String okresDocelowy) {

		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
			Calendar gcOkres = GregorianCalendar.getInstance();
			final int numerWersji = PomocnikWniosku.dajNumerWersji(WniosekWNUG.dajTypWniosku(),
					"Z", okresDocelowy);

			// Both dates are first days of their months, and after() is strict, so "05-2011"
			// itself counts as not after the boundary.
			final java.util.Date dataGraniczna = dateFormat.parse("05-2011");
			final java.util.Date okresDate = dateFormat.parse(okresDocelowy);

			Hashtable hash = new Hashtable();

			if (numerWersji == 3) {
				if (okresDate != null) {

					gcOkres.setTime(okresDate);
				}
				else {
					gcOkres.set(gcOkres.get(Calendar.YEAR), gcOkres.get(Calendar.MONTH) - 1, 1);
				}
				int iloscDni = gcOkres.getActualMaximum(Calendar.DATE);
				if (!okresDate.after(dataGraniczna)) {
					hash.put("/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieOgolem",
							Integer.toString(iloscDni));
					hash.put("/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOgolem", Integer
							.toString(iloscDni));
				}
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
						okresDocelowy);

				int wersja = PomocnikWniosku.dajNumerWersji(WniosekWNUG.dajTypWniosku(), "Z",
						okresDocelowy);
				final String czyAdresJak = DaneGlobalne.parametryPrac.dajParametr("adresJak");
				final String pelnomocnik = DaneGlobalne.parametryPrac.dajParametr("nazwaPelnomocnika");
				new KgDokFormularzWnUG(wersja);
				PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
					@Override
					public void wywolaj(IWolacz iw) {
						// liczbaDniOrzeczenieOgolem is editable only up to the boundary: enabled
						// for "03-2011", disabled for "07-2011".
						if ((iw instanceof CLPoleNumeryczne)
								&& ((CLPoleNumeryczne)iw).dajXpath()
										.equalsIgnoreCase(
												"/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieOgolem")) {
							if (okresDate.after(dataGraniczna)) {
								((CLPoleNumeryczne)iw).setEnabled(false);
							}
							else
								((CLPoleNumeryczne)iw).setEnabled(true);
						}
						// The three per-degree counts follow the opposite rule: disabled up to the
						// boundary, enabled after it.
						if ((iw instanceof CLPoleNumeryczne)
								&& (((CLPoleNumeryczne)iw)
										.dajXpath()
										.equalsIgnoreCase(
												"/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieStopienZnaczny")
										|| ((CLPoleNumeryczne)iw)
												.dajXpath()
												.equalsIgnoreCase(
														"/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieStopienUmiarkowany") || ((CLPoleNumeryczne)iw)
										.dajXpath()
										.equalsIgnoreCase(
												"/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieStopienLekki"))) {
							if (!okresDate.after(dataGraniczna)) {
								((CLPoleNumeryczne)iw).setEnabled(false);
							}
							else
								((CLPoleNumeryczne)iw).setEnabled(true);

						}
						// Proxy rules from the adresJak and nazwaPelnomocnika parameters: with
						// adresJak not "T" and a name not empty, czyPelnomocnik becomes "T" and
						// adresJak is disabled. Otherwise czyPelnomocnik is "N" and the proxy name
						// is emptied and disabled. A null name is not equal to "" and so counts as
						// given.
						if (iw instanceof IWartoscPola) {
							if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@czyPelnomocnik"
									.equalsIgnoreCase(((IWartoscPola)iw).dajXpath())) {
								// The control with this XPath is cast to
								// CLWyborKorespondencyjnyPelnomocnik, so it must be of that class;
								// sprawdzWartosc runs right after the value is set.
								if (!"T".equals(czyAdresJak) && !"".equals(pelnomocnik)) {
									((IWartoscPola)iw).ustawWartosc("T");
									((CLWyborKorespondencyjnyPelnomocnik)iw).sprawdzWartosc();
								}
								else
									((IWartoscPola)iw).ustawWartosc("N");
							}
							else if ("/wniosek/pytanie/parametry/dokument/tresc/osoba/@nazwaPelnomocnika"
									.equalsIgnoreCase(((IWartoscPola)iw).dajXpath())) {
								if ("T".equals(czyAdresJak) || "".equals(pelnomocnik)) {
									((IWartoscPola)iw).ustawWartosc("");
									((IWartoscPola)iw).setEnabled(false);
								}
							}
							else if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak"
									.equalsIgnoreCase(((IWartoscPola)iw).dajXpath())) {
								if (!"T".equals(czyAdresJak) && !"".equals(pelnomocnik)) {
									((IWartoscPola)iw).setEnabled(false);
								}
							}

						}

					}
				}, DaneGlobalne.cc.strony);

				// Values are written only after every control's availability has been set.
				PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
			}

		}
		catch (ParseException e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Called by the Copy, New and correction handlers once their form exists. For version 3 it
	 * applies the proxy rules of przygotujPolaWNUG3 and the same rule for
	 * liczbaDniOrzeczenieOgolem to the existing controls, and rewrites only the period. It builds
	 * no form and fills no day counts.
	 */
	public static void inicjalizujDostepnoscPolaWNUG3(String okresDocelowy) {
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
			Calendar gcOkres = GregorianCalendar.getInstance();
			final int numerWersji = PomocnikWniosku.dajNumerWersji(WniosekWNUG.dajTypWniosku(),
					"Z", okresDocelowy);
			final java.util.Date dataGraniczna = dateFormat.parse("05-2011");
			final java.util.Date okresDate = dateFormat.parse(okresDocelowy);
			Hashtable hash = new Hashtable();
			if (numerWersji == 3) {
				if (okresDate != null) {
					gcOkres.setTime(okresDate);
				}
				else {
					gcOkres.set(gcOkres.get(Calendar.YEAR), gcOkres.get(Calendar.MONTH) - 1, 1);
				}
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
						okresDocelowy);

				PomocnikWniosku.dajNumerWersji(WniosekWNUG.dajTypWniosku(), "Z",
						okresDocelowy);
				final String czyAdresJak = DaneGlobalne.parametryPrac.dajParametr("adresJak");
				final String pelnomocnik = DaneGlobalne.parametryPrac.dajParametr("nazwaPelnomocnika");
				PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
					@Override
					public void wywolaj(IWolacz iw) {
						if ((iw instanceof CLPoleNumeryczne)
								&& ((CLPoleNumeryczne)iw).dajXpath()
										.equalsIgnoreCase(
												"/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieOgolem")) {
							if (okresDate.after(dataGraniczna)) {
								((CLPoleNumeryczne)iw).setEnabled(false);
							}
							else
								((CLPoleNumeryczne)iw).setEnabled(true);
						}
						if ((iw instanceof CLPoleNumeryczne)
								&& (((CLPoleNumeryczne)iw)
										.dajXpath()
										.equalsIgnoreCase(
												"/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieStopienZnaczny")
										|| ((CLPoleNumeryczne)iw)
												.dajXpath()
												.equalsIgnoreCase(
														"/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieStopienUmiarkowany") || ((CLPoleNumeryczne)iw)
										.dajXpath()
										.equalsIgnoreCase(
												"/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieStopienLekki"))) {

							// Here the per-degree counts are only switched on for periods after
							// the boundary; up to it they keep the state the form gave them.
							if (okresDate.after(dataGraniczna)) {
								((CLPoleNumeryczne)iw).setEnabled(true);
							}

						}
						if (iw instanceof IWartoscPola) {
							if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@czyPelnomocnik"
									.equalsIgnoreCase(((IWartoscPola)iw).dajXpath())) {
								if (!"T".equals(czyAdresJak) && !"".equals(pelnomocnik)) {
									((IWartoscPola)iw).ustawWartosc("T");
									((CLWyborKorespondencyjnyPelnomocnik)iw).sprawdzWartosc();
								}
								else
									((IWartoscPola)iw).ustawWartosc("N");
							}
							else if ("/wniosek/pytanie/parametry/dokument/tresc/osoba/@nazwaPelnomocnika"
									.equalsIgnoreCase(((IWartoscPola)iw).dajXpath())) {
								if ("T".equals(czyAdresJak) || "".equals(pelnomocnik)) {
									((IWartoscPola)iw).ustawWartosc("");
									((IWartoscPola)iw).setEnabled(false);
								}
							}
							else if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak"
									.equalsIgnoreCase(((IWartoscPola)iw).dajXpath())) {
								if (!"T".equals(czyAdresJak) && !"".equals(pelnomocnik)) {
									((IWartoscPola)iw).setEnabled(false);
								}
							}

						}

					}
				}, DaneGlobalne.cc.strony);

				// Only the period goes back into the pages, e.g. "06-2011" into
				// okresSprawozdawczy.
				PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
			}

		}
		catch (ParseException e1) {
			// A bad period only prints the stack trace, and the controls keep the state the form
			// gave them.
			e1.printStackTrace();
		}

	}

	@Override
	public String dajInfo() {
		// Fixed title, also used as the page id of the state recorded by dodajStrone.
		return "LISTA WNIOSKÓW WN-U-G";
	}

}
