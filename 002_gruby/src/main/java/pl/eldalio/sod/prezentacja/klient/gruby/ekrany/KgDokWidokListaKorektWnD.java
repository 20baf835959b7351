/*
 * Shows, in a Swing panel with absolute coordinates, every indexed document whose parent id equals
 * the id given to the constructor, and the header data passed in with it. The constructor lays out
 * the labels, the table and a column of buttons, fills the table through znajdzWnioski, and then
 * attaches one listener per button. Each listener reads the row the table reports as selected and
 * does nothing when there is none. When the selected row changes, the table calls zmianaWiersza,
 * which enables the report and print-to-file buttons according to that row's version. The edit and
 * details actions push the current screen onto DaneGlobalne.stos before opening another screen, so
 * the back button can return here.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.PomocnikXPath;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.KasowanieZalacznikowINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.IZMianaWybranegoWierszaListaWND;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaWnd;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaWnd.Wiersz;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.GenerowanieRaportuWND;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND3;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

public class KgDokWidokListaKorektWnD extends JPanel implements
		IEkran {
	// kontrolki formularza
	// operacje na liscie
	private PdButton jbEdycja = new PdButton("Edycja");
	private PdButton jbUtworzKorekta = new PdButton("Utwórz korektę");
	private PdButton jbSzczegoly = new PdButton("Szczegóły");
	private PdButton jbUsun = new PdButton("Usuń");
	private PdButton jbDrukuj = new PdButton("Drukuj");
	private PdButton jbDrukujPlik = new PdButton("Drukuj do pliku");
	/**
	 * Starts enabled only when the constructor's wersja is above 1; after that, zmianaWiersza sets
	 * it for each selected row.
	 */
	private PdButton jbRaportInfDP = new PdButton("Raport INF-D-P");
	private final PdButton jbStatusDokumentu = new PdButton("Status OnLine");

	// info
	private JLabel lbOkresSprawozdawczy = new JLabel("Okres sprawozdawczy");
	private JLabel lbDataWyslania = new JLabel("Data wysłania");
	private JLabel lbStanWniosku = new JLabel("Stan wniosku");

	/**
	 * Swing renders the html text, so the caption appears bold and centred without a custom font.
	 */
	private JLabel lbSzczegoly = new JLabel("<html><center><b>Szczegóły dokumentu korygowanego</b></center></html>");

	/**
	 * DL widens the info panel and the table and moves the buttons right; with 190 the panel is
	 * 540 wide and the buttons sit at x=560. X_SHIFT is computed once at field initialisation (95
	 * here), so changing DL later has no effect on it.
	 */
	protected int DL = 190;
	protected int X_SHIFT = DL / 2;

	// dane
	private String plik = null;
	/**
	 * The callback forwards every selection change to zmianaWiersza; because zmianaWiersza is
	 * protected, a subclass override receives these calls too.
	 */
	protected TabelaWynikowListaWnd tabela = new TabelaWynikowListaWnd(
			new IZMianaWybranegoWierszaListaWND() {

				@Override
				public void wybranyWiersz(Wiersz wiersz) {
					zmianaWiersza(wiersz);
				}
			}, true);


	/**
	 * Key for filtering the index in znajdzWnioski; it must not be null, because equals is called
	 * on it.
	 */
	private String idDokumentuGlownego = null;
	protected JPanel jpWarunkiWyboru = new JPanel();
	protected JLabel lbOkresSprawInfo = new JLabel();
	protected JLabel lbDataNadaniaInfo = new JLabel();
	protected JLabel lbStanWnioskuInfo = new JLabel();
	/**
	 * Passed on unchanged when dodajStrone rebuilds this screen, so the restored report button
	 * starts in the same state.
	 */
	private int wersja;

	/**
	 * Order matters: the data and layout are set first, then znajdzWnioski fills the table, then
	 * the listeners are attached.
	 */
	public KgDokWidokListaKorektWnD(String plik, String okres,
									String stanDok, String dataNadania, String idDokGl,
									int wersja) {
		// ustawienie przyciskow
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
				DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), true);

		// dane
		this.plik = plik;
		this.wersja = wersja;

		lbOkresSprawInfo.setText(okres);

		lbStanWnioskuInfo.setText(stanDok);

		lbDataNadaniaInfo.setText(dataNadania);

		idDokumentuGlownego = idDokGl;

		// layout panelu
		setLayout(null);
		setBackground(DaneGlobalne.kolorKlienta);

		// The title at y=0 overlaps the info panel, which starts at y=10; Swing paints the child
		// added first on top, so the opaque title covers the panel's etched border.
		int pos_y = 0;
		lbSzczegoly.setBounds(30, pos_y, 220, 20);
		lbSzczegoly.setOpaque(true);
		lbSzczegoly.setBackground(DaneGlobalne.kolorKlienta);
		add(lbSzczegoly);

		// info okno
		pos_y += 10;
		// The panel is 540 wide and 100 high at y=10, so it ends at y=110, just above the table at
		// y=120.
		jpWarunkiWyboru.setBounds(10, pos_y, 350 + DL, 100);
		jpWarunkiWyboru.setLayout(null);
		jpWarunkiWyboru.setBorder(BorderFactory.createEtchedBorder());
		jpWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
		add(jpWarunkiWyboru);

		// The labels are children of jpWarunkiWyboru, so pos_y is relative to that panel: the rows
		// land at y=10, 40 and 70 inside it, with names at x=105 and values at x=345.
		lbOkresSprawozdawczy.setBounds(10 + X_SHIFT, pos_y, 200, 20);
		jpWarunkiWyboru.add(lbOkresSprawozdawczy);

		lbOkresSprawInfo.setBounds(250 + X_SHIFT, pos_y, 200, 20);
		jpWarunkiWyboru.add(lbOkresSprawInfo);

		pos_y += 30;
		lbDataWyslania.setBounds(10 + X_SHIFT, pos_y, 200, 20);
		jpWarunkiWyboru.add(lbDataWyslania);

		lbDataNadaniaInfo.setBounds(250 + X_SHIFT, pos_y, 200, 20);
		jpWarunkiWyboru.add(lbDataNadaniaInfo);

		pos_y += 30;
		lbStanWniosku.setBounds(10 + X_SHIFT, pos_y, 200, 20);
		jpWarunkiWyboru.add(lbStanWniosku);

		lbStanWnioskuInfo.setBounds(250 + X_SHIFT, pos_y, 200, 20);
		jpWarunkiWyboru.add(lbStanWnioskuInfo);

		// przyciski boczne
		pos_y = 180;
		jbEdycja.setBounds(370 + DL, pos_y, 120, 30);
		add(jbEdycja);

		pos_y += 40;
		jbUtworzKorekta.setBounds(370 + DL, pos_y, 120, 30);
		add(jbUtworzKorekta);

		pos_y += 40;
		jbSzczegoly.setBounds(370 + DL, pos_y, 120, 30);
		add(jbSzczegoly);

		pos_y += 40;
		jbUsun.setBounds(370 + DL, pos_y, 120, 30);
		add(jbUsun);

		pos_y += 40;
		jbDrukuj.setBounds(370 + DL, pos_y, 120, 30);
		add(jbDrukuj);

		pos_y += 40;
		jbDrukujPlik.setBounds(370 + DL, pos_y, 120, 30);
		add(jbDrukujPlik);

		pos_y += 40;
		jbRaportInfDP.setBounds(370 + DL, pos_y, 120, 30);
		// Only the initial state; every row selection resets it through zmianaWiersza.
		jbRaportInfDP.setEnabled(wersja > 1);
		add(jbRaportInfDP);

		pos_y += 40;
		jbStatusDokumentu.setBounds(370 + DL, pos_y, 120, 30);
		add(jbStatusDokumentu);

		// tabela
		pos_y = 120;
		// 400 px high starting at y=120; its right edge is 550, which leaves a 10 px gap before
		// the buttons.
		tabela.setBounds(10, pos_y, 350 + DL, 400);
		add(tabela);

		// zdarzenia
		znajdzWnioski();

		// Decides whether the selected document is an ordinary or a correcting information by
		// reading idTypu from its own XML file, then opens the report dialog with both descriptive
		// texts.
		jbRaportInfDP.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null) {
					return;
				}
				// A one-element array so that the anonymous search class can write to it; it is
				// read right after znajdzPlik returns, so only callbacks made before that return
				// count.
				final boolean korekta[] = { false };

				PomocnikIndeksowania.dajInstancje().znajdzPlik(
						new IWyszukiwanie() {
							private WniosekWND3 wnd3 = new WniosekWND3();

							public boolean znajdzPlik(
									pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe di) {
								// Only entries that WniosekWND3 recognises for their type and
								// version go further; a non-numeric version makes parseInt throw
								// outside the try below.
								if (wnd3.dajPrefixJezeliToTenTyp(di.dajTyp(), Integer.parseInt(di.dajWersje())) != null) {

									if (wiersz.idDokumentu.equals(
											di.dajIdDokumentu())) {
										String idTypu = null;
										try {
											// The file parsed is the selected row's file; the
											// index entry only confirms that the ids match.
											FileInputStream fis = new FileInputStream(
													wiersz.plik);
											DOMParser dp = new DOMParser();
											// bez rozwijania zewnetrznych encji
											dp.setFeature("http://xml.org/sax/features/external-general-entities", false);
											dp.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
											try {
												dp.parse(new InputSource(fis));
											} finally {
												// Closing in finally releases the file even when
												// parsing throws.
												fis.close();
											}
											Node n = PomocnikXPath.dajWezel(
													dp.getDocument(),
													"/wniosek/pytanie/parametry/dokument/@idTypu");
											// When the attribute is missing, idTypu stays null and
											// the document is treated as ordinary.
											if (n != null) {
												idTypu = n.getNodeValue();
											}
										} catch (Exception e) {
											DaneGlobalne.eh.anuluj();
											PomocnikWniosku.wymusReindeks();
										}

										// dajTypKorekty() + "" turns the type into text so it can
										// be compared with the attribute string.
										if (idTypu != null
												&& idTypu.equals(WniosekWND3
												.dajTypKorekty() + "")) {
											korekta[0] = true;
										}
									}

									return true;
								}
								return true;
							}
						});

				String rodzaj = "informacja zwykła";
				if (korekta[0])
					rodzaj = "informacja korygująca";
				String stan = "";
				// Stan "0" maps to "w edycji", "1" to "wysłany", and any other value gives an
				// empty text.
				if ("0".equals(wiersz.stan)) {
					stan = "w edycji";
				} else if ("1".equals(wiersz.stan)) {
					stan = "wysłany";
				}

				new GenerowanieRaportuWND(DaneGlobalne.ramkaAppleta,
						wiersz.idDokumentu, wiersz.okres1, rodzaj, stan,
						wiersz.wersja);
			}
		});

		// edycja
		jbEdycja.addActionListener(new ActionListener() {
			// Editing is allowed only for stan "0". The current screen is pushed before the form
			// is built, and the form class is chosen by version: 1, 2, or 3 and 4 together.
			public void actionPerformed(ActionEvent e) {
				final Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null) {
					return;
				}

				if (!"0".equals(wiersz.stan)) {
					DaneGlobalne.dajKomDlg()
							.pokaz("Błąd podczas edycji wniosku:\nMożna edytować tylko wnioski w stanie 'do edycji'",
									0, DaneGlobalne.formularzGlowny);
					return;
				}

				// ekran
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());

				DaneGlobalne.cc.ss.wyczysc();

				// plik
				try {
					if (wiersz.wersja == 1) {
						new KgDokFormularzWnD(wiersz.plik, false);
					} else if (wiersz.wersja == 2) {
						new KgDokWidokWnD2(wiersz.plik, false);
					} else if (wiersz.wersja == 3 || wiersz.wersja == 4) {
						new KgDokWidokWnD4(wiersz.plik, false);
					} else {
						DaneGlobalne.dajKomDlg()
								.pokaz("Błąd podczas edycji wniosku:\nNieobsługiwana wersja dokumentu",
										0, DaneGlobalne.formularzGlowny);
					}
				} catch (ENiewaznyIndeks ex) {
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
				}
			}
		});

		// Always refuses: this list holds only dependent documents, and the message directs the
		// user to the main one.
		jbUtworzKorekta.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DaneGlobalne.dajKomDlg()
						.pokaz("Utworzenie korekty nie jest możliwe. Korektę można utworzyć tylko dla dokumentu głównego.",
								0, DaneGlobalne.formularzGlowny);
			}
		});

		// The status check needs a sent row (stan other than "0") whose version is above 1;
		// otherwise it shows why and stops.
		jbStatusDokumentu.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				final Wiersz wiersz = tabela.dajWybranyWiersz();

				if (wiersz == null) {
					return;
				}

				if ("0".equals(wiersz.stan)) {
					DaneGlobalne.dajKomDlg()
							.pokaz("Błąd podczas weryfikacji statusu wniosku:\nStatus dokumentu można sprawdzić tylko dla wniosków w stanie 'wysłany'",
									0, DaneGlobalne.formularzGlowny);
					return;
				} else if (wiersz.wersja == 1) {
					DaneGlobalne.dajKomDlg()
							.pokaz("Błąd podczas weryfikacji statusu wniosku:\nStatus dokumentu można sprawdzić tylko dla wniosków w wersji 2 i wyższych.",
									0, DaneGlobalne.formularzGlowny);
					return;
				}

				try {
					URL url = new URL(DaneGlobalne.parametryKonf.dajParametr("adresURL"));
					String host = url.getProtocol() + "://" + url.getHost() + (url.getPort() == -1 ? "" : ":"+url.getPort());
					// Always uses WniosekWND2's correction type, whatever the row's version; for
					// example okres1 "mm-rrrr" gives "idTypu=<type>&okres=mm-rrrr".
					String params = "idTypu=" + WniosekWND2.dajTypKorekty() + "&okres=" + wiersz.okres1;

					DaneGlobalne.dajJsWrapper().openOnline(host, params);
				} catch (Exception ex) {
					DaneGlobalne.dajLogBld().dodajBlad("Błąd podczas weryfikacji statusu wniosku", LogBledow.TYP_BLAD, ex, false);
				}
			}
		});


		// szczegoly wniosku
		jbSzczegoly.addActionListener(new ActionListener() {
			// Pushes the current screen and registers a restorable copy of it through dodajStrone,
			// clears the old request, builds the viewer for the row's version, initialises it and
			// calls podglad.
			public void actionPerformed(ActionEvent e) {
				final Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null) {
					return;
				}

				// ekran
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
				dodajStrone();

				// plik
				DaneGlobalne.eh.usunStaryWniosek();
				// Only the variable matching the version is set; the chain below calls podglad on
				// it.
				KgDokWidokWnD lista = null;
				KgDokWidokPodgladWnD2 lista2 = null;
				KgDokWidokPodgladWnD3 lista3 = null;
				KgDokWidokPodgladWnD4 lista4 = null;

				try {
					if (wiersz.wersja == 1) {
						lista = new KgDokWidokWnD(wiersz.plik);
					} else if (wiersz.wersja == 2) {
						lista2 = new KgDokWidokPodgladWnD2(wiersz.plik);
					} else if (wiersz.wersja == 3) {
						lista3 = new KgDokWidokPodgladWnD3(wiersz.plik);
					} else if (wiersz.wersja == 4) {
						lista4 = new KgDokWidokPodgladWnD4(wiersz.plik);
					} else {
						DaneGlobalne.dajKomDlg()
								.pokaz("Błąd podczas podglądu wniosku:\nNieobsługiwana wersja dokumentu",
										0, DaneGlobalne.formularzGlowny);
						return;
					}
				} catch (ENiewaznyIndeks ex) {
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
					return;
				}

				// Runs only after a viewer was built without error; the unsupported-version and
				// invalid-index paths have already returned.
				DaneGlobalne.eh.inicjalizacjaKlasy();

				if (lista != null) {
					lista.podglad();
				} else if (lista2 != null) {
					lista2.podglad();
				} else if (lista3 != null) {
					lista3.podglad();
				} else if (lista4 != null) {
					lista4.podglad();
				} else {
					DaneGlobalne.dajKomDlg()
							.pokaz("Błąd podczas podglądu wniosku:\nNieobsługiwana wersja dokumentu",
									0, DaneGlobalne.formularzGlowny);
					return;
				}
			}
		});

		// usuniecie wniosku
		jbUsun.addActionListener(new ActionListener() {
			// Deletion is allowed only for stan "0" and only after the user confirms. Version 1
			// deletes the file and its index entry; other versions first handle attachments and
			// then rebuild the whole index.
			public void actionPerformed(ActionEvent e) {
				final Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null) {
					return;
				}

				if (!"0".equals(wiersz.stan)) {
					DaneGlobalne.dajKomDlg()
							.pokaz("Błąd podczas usuwania wniosku:\nMożna usunąć tylko wniosek w stanie 'do edycji'",
									0, DaneGlobalne.formularzGlowny);
					return;
				}

				// pytanie czy na pewno
				if (!DaneGlobalne.dajKomDlg()
						.potwierdz("Czy na pewno usunąć dokument?", "Pytanie",
								DaneGlobalne.formularzGlowny)) {
					return;
				}

				if (wiersz.wersja == 1) { // wniosek
					// usuwanie pliku
					File f = new File(wiersz.plik);
					// When the file cannot be deleted, the index entry is kept and the action
					// stops, so the index and the disk stay consistent.
					if (!f.delete()) {
						DaneGlobalne.dajKomDlg()
								.pokaz("Nie udało się usunąć pliku",
										0, DaneGlobalne.formularzGlowny);
						return;
					} else {
						PomocnikIndeksowania.dajInstancje().usunIndeks(
								wiersz.idDokumentu);
					}

					DaneGlobalne.dajKomDlg().pokaz("Usunięto dokument",
							1, DaneGlobalne.formularzGlowny);
				} else { // informacja
					// The attachment map found for the document goes to the dialog; when jestOK()
					// is false, nothing is deleted.
					Hashtable wyn = AbsKgDokWidokListaInfD.czySaZalaczniki(wiersz.idDokumentu);
					KasowanieZalacznikowINFDP panel = new KasowanieZalacznikowINFDP(DaneGlobalne.ramkaAppleta, wyn);
					if(!panel.jestOK()) {
						return;
					}

					File f = new File(wiersz.plik);
					// A failed delete shows the file name, but the full reindex and the closing
					// message below run in either case.
					if (!f.delete()) { //usunac ten plik
						DaneGlobalne.dajKomDlg().pokaz("Nie udało się usunąć pliku " + wiersz.plik, 0,
								DaneGlobalne.formularzGlowny);
					} else {
						PomocnikIndeksowania.dajInstancje().usunIndeks(wiersz.idDokumentu);
					}

					PomocnikIndeksowania.dajInstancje().przeindeksowanie();
					DaneGlobalne.dajKomDlg().pokaz("Dokument usunięto pomyślnie\n" +
							"Indeks zbudowany pomyślnie", 1, DaneGlobalne.formularzGlowny);
				}

				// Refreshes the list after either branch; the early returns above leave the table
				// as it was.
				znajdzWnioski();
			}
		});

		// drukowanie wniosku
		jbDrukuj.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null) {
					return;
				}

				// Version 1 uses the single-document print helper; every other version uses the
				// plural helper with the same flag.
				if (wiersz.wersja == 1) { // wniosek
					PomocnikWydrukow.przygotowanieWydruku(wiersz.idDokumentu,
							true);
				} else { // inf-d-p
					PomocnikWydrukow.przygotowanieWydrukow(wiersz.idDokumentu,
							true);
				}
			}
		});

		jbDrukujPlik.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null) {
					return;
				}

				// Uses the three-argument helper with both flags false for any version;
				// zmianaWiersza keeps this button disabled for version 2 rows.
				PomocnikWydrukow.przygotowanieWydrukow(wiersz.idDokumentu,
						false, false);
			}
		});
	}

	/**
	 * Rebuilds all rows from the index: it keeps entries that WniosekWND recognises and whose
	 * parent id equals idDokumentuGlownego, sets stan "1" when a send date exists and "0"
	 * otherwise, and for version 1 adds the following period. The rows replace the table's
	 * contents and are then sorted.
	 */
	protected void znajdzWnioski() {
		final Vector v = new Vector();

		Wiersz tbw[] = null;

		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
			private WniosekWND wnd = new WniosekWND();

			public boolean znajdzPlik(
					pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe di) {
				if (wnd.dajPrefixJezeliToTenTyp(di.dajTyp()) != null) {

					if (idDokumentuGlownego.equals(di.dajIdDokumentuNad())) {

						String idStanu = "0";
						if (di.dajDateWyslania() != null) {
							idStanu = "1";
						}

						String okresSpr = di.dajOkresSpr();
						StringTokenizer st = new StringTokenizer(okresSpr, "-");
						// The period must split on "-" into exactly two tokens (month, then year);
						// entries of any other shape are left out without notice.
						if (st.countTokens() != 2) {
							return true;
						}

						// Non-numeric parts make parseInt throw, which propagates out of the
						// search.
						int mies = Integer.parseInt(st.nextToken());
						int rok = Integer.parseInt(st.nextToken());
						mies++;
						// Rolls the year over: "12-R" becomes month 1 of year R+1, shown as
						// "01-R+1", while "3-R" gives "04-R".
						if (mies == 13) {
							mies = 1;
							rok++;
						}

						String okres2 = null;

						// Only version 1 rows get okres2; for other versions it stays null.
						if (di.dajWersjeWniosku() == 1) {// dla wersji 1 pokaz tez okresSpr2
							okres2 = String.valueOf(mies);
							if (okres2.length() == 1) {
								okres2 = "0" + okres2;
							}
							okres2 = okres2 + "-" + String.valueOf(rok);
						}

						v.add(new Wiersz(okresSpr, okres2, di.dajDateWyslania(),
								idStanu, di.dajPlik(), false, di.dajIdDokumentu(),
								di.dajWersjeWniosku(), di.dajTyp()));
					}
				}

				return true;
			}
		});

		// Copies the raw Vector into the typed array that ustawWiersze takes.
		tbw = new Wiersz[v.size()];
		for (int i = 0; i < v.size(); i++) {
			tbw[i] = (Wiersz) v.elementAt(i);
		}

		tabela.ustawWiersze(tbw);
		tabela.sortuj();
	}

	/**
	 * Loads the file, clears its temporary document id, reads the temporary parent id, loads that
	 * parent document and copies the employer data and amounts into the loaded document.
	 * ENiewaznyIndeks from loading is passed on to the caller unchanged.
	 */
	private Document utworzKorekte(String plik) throws ENiewaznyIndeks {
		Document dom = null;
		try {
			dom = PomocnikDOM.wczytajPlik(plik);
		} catch (ENiewaznyIndeks ex) {
			throw ex;
		}

		// pobranie dokumentu glownego
		PomocnikDOM.ustawWartosc(dom,
				"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");

		final String idDokumentuNad = PomocnikDOM
				.dajWartosc(dom,
						"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");

		Document glowny = znajdzDokumentGlowny(idDokumentuNad);

		kopiujDaneDoKorektyWnd(dom, glowny);

		return dom;
	}

	/**
	 * Scans the whole index; when several entries match, the last one's file wins. On
	 * ENiewaznyIndeks it shows the message, forces a reindex and returns null.
	 */
	private Document znajdzDokumentGlowny(final String idDokumentu) {
		Document glowny = null;

		final String nazwaPlikuGlownego[] = new String[1];

		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
			public boolean znajdzPlik(
					pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe di) {
				if (idDokumentu.equals(di.dajIdDokumentu())) {
					nazwaPlikuGlownego[0] = di.dajPlik();
					System.out
							.println("ustawianie nazwy pliku glownego: " + nazwaPlikuGlownego[0]);
				}
				return true;
			}
		});

		try {
			glowny = PomocnikDOM.wczytajPlik(nazwaPlikuGlownego[0]);
		} catch (ENiewaznyIndeks ex) {
			DaneGlobalne.dajKomDlg().pokaz(ex.dajKomunikatBledu(),
					0, DaneGlobalne.formularzGlowny);

			PomocnikWniosku.wymusReindeks();
		}

		return glowny;
	}

	private void kopiujDaneDoKorektyWnd(Document korekta, Document glowny) {
		// dane pracodawcy
		PomocnikDOM
				.ustawWartosc(korekta,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip",
						DaneGlobalne.parametryPrac.dajParametr("nip"));

		PomocnikDOM
				.ustawWartosc(korekta,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon",
						DaneGlobalne.parametryPrac.dajParametr("regon"));

		PomocnikDOM
				.ustawWartosc(
						korekta,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron",
						DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron"));

		PomocnikDOM
				.ustawWartosc(korekta,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy",
						DaneGlobalne.parametryPrac
								.dajParametr("skroconaNazwaPracodawcy"));

		PomocnikDOM
				.ustawWartosc(korekta,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy",
						DaneGlobalne.parametryPrac.dajParametr("kodPocztowy"));

		PomocnikDOM
				.ustawWartosc(korekta,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc",
						DaneGlobalne.parametryPrac.dajParametr("poczta"));

		PomocnikDOM
				.ustawWartosc(korekta,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica",
						DaneGlobalne.parametryPrac.dajParametr("ulica"));

		PomocnikDOM
				.ustawWartosc(korekta,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu",
						DaneGlobalne.parametryPrac.dajParametr("nrDomu"));

		PomocnikDOM
				.ustawWartosc(korekta,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu",
						DaneGlobalne.parametryPrac.dajParametr("nrLokalu"));

		PomocnikDOM
				.ustawWartosc(korekta,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon",
						DaneGlobalne.parametryPrac.dajParametr("telefon"));

		PomocnikDOM
				.ustawWartosc(korekta,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks",
						DaneGlobalne.parametryPrac.dajParametr("faks"));

		PomocnikDOM
				.ustawWartosc(korekta,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email",
						DaneGlobalne.parametryPrac.dajParametr("email"));

		// dane dla korekty
		PomocnikDOM
				.ustawWartosc(
						korekta,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@zaMiesiac1",
						PomocnikDOM
								.dajWartosc(
										glowny,
										"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@zaMiesiac1"));
		// zaMiesiac2 here, and ogolem below, are copied from the same paths in the main document,
		// like zaMiesiac1 above, so the correction starts with the main document's values.
		PomocnikDOM
				.ustawWartosc(
						korekta,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@zaMiesiac2",
						PomocnikDOM
								.dajWartosc(
										glowny,
										"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@zaMiesiac2"));
		PomocnikDOM
				.ustawWartosc(
						korekta,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@ogolem",
						PomocnikDOM
								.dajWartosc(
										glowny,
										"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@ogolem"));
	}

	// kopia potrzebna do implementacji funkcjonalnosci przycisku wstecz
	private void dodajStrone() {
		// Captures the values at call time, so the restored screen shows what this one showed when
		// details were opened.
		final String plik = this.plik;
		final String okres = lbOkresSprawInfo.getText();
		final String stanDok = lbStanWnioskuInfo.getText();
		final String dataNadania = lbDataNadaniaInfo.getText();

		DaneGlobalne.cc.dodajStrone(new IStanEkranu() {
			// The page id is the fixed title from dajInfo.
			public String idStrony() {
				return dajInfo();
			}

			// The constructor already fills the table; the second znajdzWnioski call, made after
			// inicjalizacjaKlasy, replaces those rows.
			public void odtworzEkran() {
				KgDokWidokListaKorektWnD lista = new KgDokWidokListaKorektWnD(
						plik, okres, stanDok, dataNadania,
						KgDokWidokListaKorektWnD.this.idDokumentuGlownego, KgDokWidokListaKorektWnD.this.wersja);

				DaneGlobalne.cc.dodaj(lista);

				DaneGlobalne.eh.inicjalizacjaKlasy();
				lista.znajdzWnioski();
			}

			public boolean walidacja() {
				return true;
			}
		});
	}

	/**
	 * Version 1: report off, file print on. Version 2: report on, file print off. Versions 3 and
	 * 4: both on. Any other version shows an error and leaves both buttons unchanged.
	 */
	protected void zmianaWiersza(Wiersz wiersz) {
		if (wiersz.wersja == 1) {
			jbRaportInfDP.setEnabled(false);
			jbDrukujPlik.setEnabled(true);
		} else if (wiersz.wersja == 2) { // wniosek w wersji 2.0
			jbRaportInfDP.setEnabled(true);
			jbDrukujPlik.setEnabled(false);
		} else if (wiersz.wersja == 3 || wiersz.wersja == 4) { // wniosek w wersji 3/4.0
			jbRaportInfDP.setEnabled(true);
			jbDrukujPlik.setEnabled(true);
		} else {
			DaneGlobalne.dajKomDlg()
					.pokaz("Błąd podczas podglądu wniosku:\nNieobsługiwana wersja dokumentu",
							0, DaneGlobalne.formularzGlowny);
			return;
		}
	}

	/**
	 * This fixed title is also the page id that dodajStrone registers.
	 */
	public String dajInfo() {
		return "LISTA KOREKT WN-D";
	}

	public void akcjaAnuluj() {
		DaneGlobalne.eh.anuluj();
	}
}
