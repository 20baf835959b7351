/*
 * Lets the user pick the attachments of one WN-D document from the local index and copy that
 * document, with the chosen attachments, into a new reporting period. The Odśwież button fills the
 * table with INF-D-P index entries whose parent id equals idDokumentu, optionally filtered by
 * PESEL or surname. Kopiuj loads the XML file from plik, clears its signature and temporary id,
 * and overwrites the employer data with the global parameters. It then asks for a target period,
 * checks version compatibility, copies attachments through KopiowanieZalacznikow and opens a form
 * on the prepared document. plik and idDokumentu are fixed when the panel is built, and the table
 * rows are shared between searching and copying, so copying works on whatever the table currently
 * holds.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.cienki.applet.PodpisWiadomosci;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.KopiowanieZalacznikow;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.UsuwanieZalacznikow;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowWybZalKop;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPolePESEL;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPoleTekstowe;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND4;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

public class KgDokWidokWybZalWnd4Kop extends JPanel implements IEkran {

	private final JLabel lbWarunkiWyboru = new JLabel("<html><center><b>Warunki wyboru</b></center></html>");
	protected final JPanel jpWarunkiWyboru = new JPanel();
	protected final CLPolePESEL polePesel = new CLPolePESEL();
	protected CLPoleTekstowe nazwiskoPracownika = new CLPoleTekstowe();
	private final JLabel lbPesel = new JLabel("PESEL pracownika");
	private JLabel lbNazwiskoPracownika = new JLabel("Nazwisko pracownika");
	private final PdButton btOdswiez = new PdButton("Odśwież");
	private final PdButton btNoweWar = new PdButton("Nowe warunki");
	private final PdButton btKopiuj = new PdButton("Kopiuj");
	private final PdButton btSzczegoly = new PdButton("Szczegóły");
	private final PdButton btZaznacz = new PdButton("<html>Zaznacz<br>wszystkie</html>");
	private final PdButton btOdznacz = new PdButton("<html>Odznacz<br>wszystkie</html>");
	private final TabelaWynikowWybZalKop tabela = new TabelaWynikowWybZalKop();
	/**
	 * X_SHIFT moves the condition controls to the right: labels start at 1 * 95 + 10 = 105 px and
	 * fields at 95 + 160 = 255 px inside the 540 px wide conditions panel.
	 */
	private final int DL = 190;
	private final int X_SHIFT = 95;
	// id dokumentu w pliku do skopiowania
	private String idDokumentu = null;
	// plik do skopiowania
	private String plik = null;

	public PdButton dajBtKopiuj() {
		return btKopiuj;
	}

	public TabelaWynikowWybZalKop dajTabeleWynikow() {
		return tabela;
	}

	public PdButton dajBtZaznacz() {
		return btZaznacz;
	}

	public PdButton dajBtOdswiez() {
		return btOdswiez;
	}

	/**
	 * Builds the whole screen with absolute coordinates and wires every button; no search runs
	 * here, so the table stays empty until Odśwież is pressed or the screen is restored from
	 * history.
	 */
	public KgDokWidokWybZalWnd4Kop(String plik, String idDokumentu) {
		this.plik = plik;
		this.idDokumentu = idDokumentu;

		// With a null layout every component needs its own setBounds call, and nothing reflows
		// when the panel is resized.
		setLayout(null);
		setBackground(DaneGlobalne.kolorKlienta);
		// The title label sits at y=0 and straddles the top border of the conditions panel, which
		// starts at y=10; it is opaque with the same background and is added first, so Swing
		// paints it above the panel and hides the border line behind the text.
		lbWarunkiWyboru.setBounds(30, 0, 100, 20);
		lbWarunkiWyboru.setOpaque(true);
		lbWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
		add(lbWarunkiWyboru);
		jpWarunkiWyboru.setBounds(10, 10, 540, 90);
		jpWarunkiWyboru.setLayout(null);
		jpWarunkiWyboru.setBorder(BorderFactory.createEtchedBorder());
		jpWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
		add(jpWarunkiWyboru);

		lbPesel.setBounds(1 * X_SHIFT + 10, 10, 150, 20);
		jpWarunkiWyboru.add(lbPesel);
		polePesel.setBounds(1 * X_SHIFT + 160, 10, 100, 20);
		jpWarunkiWyboru.add(polePesel);
		lbNazwiskoPracownika.setBounds(1 * X_SHIFT + 10, 50, 140, 20);
		jpWarunkiWyboru.add(lbNazwiskoPracownika);
		nazwiskoPracownika.ustawDlugoscPola(50);
		nazwiskoPracownika.setBounds(1 * X_SHIFT + 160, 50, 250, 20);
		jpWarunkiWyboru.add(nazwiskoPracownika);

		// The buttons form a column at x=560, just right of the 540 px wide areas that end at
		// x=550, and each one sits 40 px below the previous (30 px high plus a 10 px gap).
		btOdswiez.setBounds(560, 50, 120, 30);
		add(btOdswiez);
		btNoweWar.setBounds(560, 90, 120, 30);
		add(btNoweWar);
		btKopiuj.setBounds(560, 130, 120, 30);
		add(btKopiuj);
		btSzczegoly.setBounds(560, 170, 120, 30);
		add(btSzczegoly);
		btZaznacz.setBounds(560, 210, 120, 30);
		add(btZaznacz);
		btOdznacz.setBounds(560, 250, 120, 30);
		add(btOdznacz);
		// The table starts at y=110, below the conditions panel, which ends at 10 + 90 = 100.
		tabela.setBounds(10, 110, 540, 350);
		add(tabela);

		// Runs the search again with the current PESEL and surname filters, replacing the table
		// rows.
		btOdswiez.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				znajdzWnioski();
			}
		});

		// Only empties both filters; the table keeps its old rows until the next refresh.
		btNoweWar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				polePesel.ustawWartosc("");
				nazwiskoPracownika.setText("");
			}
		});

		// A null document means the copy was cancelled at the period prompt or failed while
		// loading or copying; any message was already shown inside przygotujPliki, so this handler
		// just returns.
		btKopiuj.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Document doc = przygotujPliki(plik);
				if (doc == null) {
					return;
				}
				// The send state and fill date are reset only after przygotujPliki succeeded, so
				// the new document starts unsent and dated today.
				ustawWartosciNowegoWND(doc);
				// The anonymous form subclass below captures fdoc, so its cancel action can find
				// the temporary id that was given to the copied attachments.
				final Document fdoc = doc;

				// The form instance is not kept; its override makes cancelling delete the
				// attachments just copied under the new id and then call powrot twice to step back
				// two screens.
				new KgDokFormularzWnD4(doc) {
					@Override
					public void akcjaAnuluj() {
						usunZalaczniki(fdoc);
						DaneGlobalne.eh.powrot(); // powrot do ogolnej tabeli
						DaneGlobalne.eh.powrot(); // powrot do okna poczatkowego
					}
				};
				// The period passed here is the target period that przygotujPliki wrote into the
				// document, not the period of the source file.
				KgDokWidokListaWnD.inicjalizujDostepnoscPolaWND(
						PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")
						);
				// Events are bound to the global current application only after the form has been
				// constructed, and the class initialisation runs last.
				DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
				DaneGlobalne.eh.inicjalizacjaKlasy();
			}
		});

		btSzczegoly.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Nothing happens until a row is selected in the table.
				TabelaWynikowWybZalKop.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null) {
					return;
				}
				// The current screen is pushed to page history before anything is torn down, so it
				// can be rebuilt later with its file, document id and PESEL filter.
				dodajStrone();
				DaneGlobalne.eh.usunStaryWniosek();
				AbsZalacznik lista;
				try {
					// The row type picks the viewer: INF-D-P rows open KgDokWidokZalacznikP with a
					// null third argument, and all other rows open KgDokWidokZalacznikOPP with
					// "S". The row's version text must parse as an int.
					lista = ("INF-D-P".equals(wiersz.typ) ?
							new KgDokWidokZalacznikP(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku), null) :
								new KgDokWidokZalacznikOPP(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku), "S"));
				} catch (ENiewaznyIndeks e1) {
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
					return;
				}
				DaneGlobalne.eh.inicjalizacjaKlasy();
				lista.podglad();
			}
		});

		btZaznacz.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				tabela.zaznaczWszystkie();
			}
		});

		btOdznacz.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				tabela.odznaczWszystkie();
			}
		});
	}

	// zwraca sparsowany dokument lub nulla w razie bledu
	private Document wczytajPlik(String nazwa) {
		DOMParser parser = new DOMParser();
		try {
			// bez rozwijania zewnetrznych encji
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.parse(new InputSource(new FileInputStream(nazwa)));
			return parser.getDocument();
		} catch (Exception e) {
			DaneGlobalne.dajLogBld().dodajBlad("wczytajPlik", LogBledow.TYP_BLAD, e);
			return null;
		}
	}

	// czysci podpis i ustawia nowe ID
	// zwraca ustawione ID lub nulla
	private String ustawNowyID(Document doc) {
		if (doc == null) {
			return null;
		}

		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej",
				new PodpisWiadomosci().dajImieNazwisko("PFRONCERT", null));
		return PomocnikDOM.ustawIdJezeliPotrzeba(doc);
	}

	// przygotowuje plik WN-D i zalaczniki (OPP i INF-D-P)
	// zwraca przygotowany dokument WN-D, jezeli sie udalo, a w przeciwnym razie nulla
	private Document przygotujPliki(String nazwaPliku) {
		if (nazwaPliku == null) {
			return null;
		}

		Document doc = wczytajPlik(nazwaPliku);
		if (doc == null) {
			return null;
		}

		String idNad = ustawNowyID(doc);
		if (idNad == null) {
			return null;
		}

		// Wpisywanie parametrow pracodawcy do dokumentu

		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip",
				DaneGlobalne.parametryPrac.dajParametr("nip"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon",
				DaneGlobalne.parametryPrac.dajParametr("regon"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron",
				DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy",
				DaneGlobalne.parametryPrac.dajParametr("pelnaNazwaPracodawcy"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna",
				DaneGlobalne.parametryPrac.dajParametr("formaPrawnaPrzedsiebiorcy"));

		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy",
				DaneGlobalne.parametryPrac.dajParametr("kodAdresu"));

		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd",
				DaneGlobalne.parametryPrac.dajParametr("pkd"));


		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron",
				DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron",
				DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron"));

		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaWlasnosci",
				DaneGlobalne.parametryPrac.dajParametr("formaWlasnosci"));

		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna",
				DaneGlobalne.parametryPrac.dajParametr("formaPrawnaPrzedsiebiorcy"));

		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@szczegolowaFormaPrawna",
				DaneGlobalne.parametryPrac.dajParametr("szczegolowaFormaPrawna"));

		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy",
				DaneGlobalne.parametryPrac.dajParametr("wielkoscPracodawcy"));

		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy",
				DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));

		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy",
				DaneGlobalne.parametryPrac.dajParametr("kodPocztowy"));

		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta",
				DaneGlobalne.parametryPrac.dajParametr("poczta"));

		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc",
				DaneGlobalne.parametryPrac.dajParametr("miejscowosc"));

		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica",
				DaneGlobalne.parametryPrac.dajParametr("ulica"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu",
				DaneGlobalne.parametryPrac.dajParametr("nrDomu"));

		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu",
				DaneGlobalne.parametryPrac.dajParametr("nrLokalu"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon",
				DaneGlobalne.parametryPrac.dajParametr("telefon"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks",
				DaneGlobalne.parametryPrac.dajParametr("faks"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email",
				DaneGlobalne.parametryPrac.dajParametr("email"));

		// The correspondence address fields are filled from their own parameters, which carry the
		// Koresp suffix, so they stay separate from the main address fields set above.
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak",
				DaneGlobalne.parametryPrac.dajParametr("adresJak"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy",
				DaneGlobalne.parametryPrac.dajParametr("kodPocztowyKoresp"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta",
				DaneGlobalne.parametryPrac.dajParametr("pocztaKoresp"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc",
				DaneGlobalne.parametryPrac.dajParametr("miejscowoscKoresp"));

		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica",
				DaneGlobalne.parametryPrac.dajParametr("ulicaKoresp"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu",
				DaneGlobalne.parametryPrac.dajParametr("nrDomuKoresp"));

		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu",
				DaneGlobalne.parametryPrac.dajParametr("nrLokaluKoresp"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon",
				DaneGlobalne.parametryPrac.dajParametr("telefonKoresp"));

		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks",
				DaneGlobalne.parametryPrac.dajParametr("faksKoresp"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email",
				DaneGlobalne.parametryPrac.dajParametr("emailKoresp"));

		// == Inicjalizowanie pustych pol
		PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@ogolem", "");
		PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDP", "");

		// Stan zatrudnienia
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@nowozatrudnieni", "");

		PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@biezacyOkresOgolem", "");
		PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@biezacyOkresNiepelnosprawni",
				"");

		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@wOkresieOgolem", "");

		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@wOkresieNiepelnosprawni", "");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@poprzedzajacyOkresOgolem", "");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@poprzedzajacyOkresNiepelnosprawni", "");

		// Oswiadczenie:
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoONieotrzymanejPomocy", "N");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOOtrzymanejPomocy", "N");

		// Statusy pracodawcy IP, ZAZ, ZPC
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@statusPracodawcyIP",
				"N");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@statusPracodawcyZAZ",
				"N");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@statusPracodawcyZPC",
				"N");

		// ustawianie nowej wersji docelowej ====================================================================
		String okresWniosku = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
		int znane;
		znane =
			("Z".equals(PomocnikDOM.dajWartosc(
					doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))
			) ? WniosekWND4.dajTypWniosku() : WniosekWND4.dajTypKorekty();
		int wersjaWniosku = PomocnikWniosku.dajNumerWersji(znane, "Z", okresWniosku);
		int wersjaWnioskuZXml = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
		if (wersjaWniosku != wersjaWnioskuZXml) {
			wersjaWniosku = wersjaWnioskuZXml;	// obowiazuje wersja z pliku xml
		}
		String okresDocelowy = null;
		// A null answer means the dialog was cancelled. The method stops before any attachment is
		// copied, and the same happens when the text cannot be parsed as a reporting period.
		okresDocelowy = DaneGlobalne.dajKomDlg().wprowadz("Podaj docelowy okres sprawozdawczy (format MM-RRRR)",
				"Wybór okresu sprawozdawczego", this);
		if (okresDocelowy == null) {
			return null;
		} else {//Sprawdzanie czy okres jest prawidłowy
			try {
				PdFormat.dajDateOkresuSprawozdawczego(okresDocelowy);
			} catch (ParseException e) {
				DaneGlobalne.dajKomDlg().pokaz("Błędny okres sprawozdawczy", JOptionPane.ERROR_MESSAGE, this);
				return null;
			}
		}
		// The target period is written before the target version is computed, because that version
		// depends on it.
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okresDocelowy);
		//sprawdzenie czy jest w docelowym okresie wersja na która kopiujemy
		boolean czyZmianaWersji = false;
		// rodzajInformacji has not changed, so znane gets the same type as before; only the period
		// differs from the earlier lookup.
		znane =
			("Z".equals(PomocnikDOM.dajWartosc(
					doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))
			) ? WniosekWND4.dajTypWniosku() : WniosekWND4.dajTypKorekty();
		int wersjaDocelowa = PomocnikWniosku.dajNumerWersji(znane, "Z", okresDocelowy);
		// ---------------------- (WERSJA 1) --- (WERSJA 2)
		//        (WERSJA 1)             OK             OK
		//        (WERSJA 2)            !!!              -
		if (wersjaWniosku == 2 && wersjaDocelowa == 1) {
			DaneGlobalne.dajKomDlg().pokaz(
					"Wniosek WN-D w wersji, która nie może być skopiowana do żądanego okresu. Kopiowanie nie jest możliwe.",
					JOptionPane.ERROR_MESSAGE, this);
			return null;
		}
		// A version change is passed on to KopiowanieZalacznikow, and the scan below only decides
		// whether to inform the user about INF-D-P conversion.
		if (wersjaWniosku != wersjaDocelowa) { // zmiana wersji
			czyZmianaWersji = true;
			// czy wybrane zalaczniki zawieraja infdp
			TabelaWynikowWybZalKop.Wiersz wpw[] = tabela.dajWiersze();
			boolean czyJestInfdP = false;
			int liczbaWierszy = 0;
			if (wpw != null) {
			liczbaWierszy = wpw.length;
			}
			//sprawdzanie zalacznikow
			for (int x = 0; x < liczbaWierszy; x++) {
				// Only rows marked for copying count, and the loop stops at the first INF-D-P row
				// found.
				if (wpw[x].kopiuj) {
					if ("INF-D-P".equals(wpw[x].typ)) {
						czyJestInfdP = true;
						break;
					}
				}
			}
			//informowanie o wersji infdp, ktora ma zostac skopiowana
			if (czyJestInfdP) {
				String trescKomunikatu = null;
				// A sum of 3 means a change between versions 1 and 2; since 2 to 1 was refused
				// above, only 1 to 2 reaches this branch.
				if (wersjaWniosku + wersjaDocelowa == 3) {// Nowa wersja INFDP
					trescKomunikatu = new String("<html>Od dnia 1 stycznia 2005r. obowiązującym jest wzór dokumentu określony<br> w załączniku nr 1 Rozporządzenia Ministra Polityki Społecznej<br> z dnia 23 grudnia 2004r. /Dz.U. Nr 283, poz 2835/<br>Zostanie wykonana automatyczna konwersja danych do nowej wersji dokumentu.<br></html>");

				} else if ((wersjaWniosku == 2 && wersjaDocelowa == 3)||(wersjaWniosku == 1 && wersjaDocelowa == 3)) {//wersja 2 -> nowa wersja INFDP
					trescKomunikatu = new String("<html>Od dnia 1 czerwca 2005r. obowiązującym jest wzór dokumentu określony<br>w załączniku nr 1 Rozporządzenia Ministra Polityki Społecznej<br>z dnia 23 grudnia 2004r. /Dz.U. Nr 283, poz. 2835/, uwzględniający zmianę<br>objaśnienia nr 8 do załącznika nr 1 wprowadzoną Rozporządzeniem Ministra<br>Polityki Społecznej z dnia 24 maja 2005r. /Dz.U. Nr 94, poz. 793/<br></html>");

				} else if ((wersjaWniosku == 2 && wersjaDocelowa == 4)||(wersjaWniosku == 1 && wersjaDocelowa == 4)) {//wersja 2 -> nowa wersja INFDP
					trescKomunikatu = new String("<html>Od dnia 1 czerwca 2005r. obowiązującym jest wzór dokumentu określony<br>w załączniku nr 1 Rozporządzenia Ministra Polityki Społecznej<br>z dnia 23 grudnia 2004r. /Dz.U. Nr 283, poz. 2835/, uwzględniający zmianę<br>objaśnienia nr 8 do załącznika nr 1 wprowadzoną Rozporządzeniem Ministra<br>Polityki Społecznej z dnia 24 maja 2005r. /Dz.U. Nr 94, poz. 793/<br></html>");

				}
				if (trescKomunikatu != null) {
					DaneGlobalne.dajKomDlg().pokazZTytulem(trescKomunikatu, "Zmiana wersji dokumentu INF-D-P",
							JOptionPane.INFORMATION_MESSAGE, DaneGlobalne.ramkaAppleta);
				} // jezeli != null

			}
		}
		// wersjaTypu is set to the target version even when it equals the source version.
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", String.valueOf(wersjaDocelowa));
		// Every table row is handed to KopiowanieZalacznikow, unchecked ones included, together
		// with the new parent id, the change flag, the target version and the target period.
		TabelaWynikowWybZalKop.Wiersz wiersze[] = tabela.dajWiersze();
		KopiowanieZalacznikow kopiowanie = null;
		if (wiersze != null) {
			kopiowanie = new KopiowanieZalacznikow(DaneGlobalne.ramkaAppleta, wiersze, idNad, czyZmianaWersji, wersjaDocelowa, okresDocelowy);
		}
		// When the table has no row array, nothing is copied and the document is still returned;
		// otherwise the copy must report jestOK, or the whole operation gives null.
		if (wiersze != null && (kopiowanie == null || !kopiowanie.jestOK())) {
			return null;
		}
		return doc;
	}

	// przeprowadza wyszukanie i wypelnia tabele wynikowa
	private void znajdzWnioski() {
		// Without a document id there is nothing to match, so the table is left as it is.
		if (idDokumentu == null) {
			return;
		}

		final Vector v = new Vector();
		// A one-element array gives the anonymous callback a flag it can set from inside.
		final boolean jestKorekta[] = new boolean[1];

		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
			private WniosekINFDP infdp = new WniosekINFDP();
			private WniosekWND4 wnd = new WniosekWND4();

			@Override
			public boolean znajdzPlik(DaneIndeksowe di) {
				// WN-D entries of any version never become rows; an entry whose parent id equals
				// this document's id only sets the correction flag.
				if (wnd.dajPrefixJezeliToTenTyp(di.dajTyp(), di.dajWersjeWniosku()) != null) { // jezeli to jest korekta WN-D
					if (idDokumentu.equals(di.dajIdDokumentuNad())) { // jezeli ten sam id
						jestKorekta[0] = true;
					}
					return true;
				}

				String prefix = null;
				boolean ip = false, op = false;

				// szukanie prefixu INF-D-P
				if (prefix == null) {
					// Only INF-D-P entries go on past this point; ip records that the type
					// matched.
					prefix = infdp.dajPrefixJezeliToTenTyp(di.dajTyp());
					ip = true;
				}

				if (prefix == null) {
					ip = false;
				}
				if (prefix == null) {
					return true;
				}
				// Only attachments belonging to this WN-D document are listed.
				if (!idDokumentu.equals(di.dajIdDokumentuNad())) {
					return true;
				}

				// filtrowanie po zadanym peselu
				if (ip && !"".equals(polePesel.dajWartosc())) {
					if (!polePesel.dajWartosc().equals(di.dajPesel())) {
						return true;
					}
				} else if (ip && !"".equals(nazwiskoPracownika.dajWartosc())) {
					if (!nazwiskoPracownika.dajWartosc().equalsIgnoreCase(di.dajNazwisko())) {
						return true;
					}
				}

				String identyfikator = null;
				if (ip) {
					identyfikator = "INF-D-P";
				} else if (op) {
					identyfikator = "INF-OPP";
				}

				String nazwisko = null;
				if (ip) {
					nazwisko = null;
				} else if (op) {
					di.dajNazwisko();
				} else {
					nazwisko = "";
				}

				// Each row carries the attachment number as text, the type label, the surname, the
				// PESEL, a sent flag that is true when a send date exists, an unchecked copy flag,
				// the file path and the version.
				v.add(new TabelaWynikowWybZalKop.Wiersz(String.valueOf(di.dajNrZalacznika()),
						identyfikator,
						"",
						nazwisko,
						di.dajPesel(),
						di.dajDateWyslania() != null,
						false,
						di.dajPlik(),
						di.dajWersje()));
				return true;

			}
		});

		// The Vector is copied into a typed array, and every row gets rodzaj "Z" before it reaches
		// the table.
		TabelaWynikowWybZalKop.Wiersz tbwa[] = new TabelaWynikowWybZalKop.Wiersz[v.size()];
		for (int i=0; i<v.size(); i++) {
			tbwa[i] = (TabelaWynikowWybZalKop.Wiersz) v.elementAt(i);
			tbwa[i].rodzaj = "Z";
		}

		// The rows are set even when there are none, so old results disappear; sorting runs only
		// when there is something to sort, and an empty result shows an information message
		// instead.
		tabela.ustawWiersze(tbwa);
		if (tbwa.length == 0) {
			DaneGlobalne.dajKomDlg().pokaz("Brak danych do wyświetlenia", JOptionPane.INFORMATION_MESSAGE, DaneGlobalne.formularzGlowny);
		} else {
			tabela.sortuj();
		}
	}

	// dodaje aktualna strone do kontrolera stron
	private void dodajStrone() {
		final String s_pesel = polePesel.dajWartosc();
		final String s_plik = plik;
		DaneGlobalne.cc.dodajStrone(new IStanEkranu() {
			@Override
			public String idStrony() {
				return dajInfo();
			}

			@Override
			public void odtworzEkran() {
				// The rebuilt screen is a new panel for the same file and document id; it is added
				// and initialised before the filter is restored and the search runs again, so the
				// table shows fresh results.
				KgDokWidokWybZalWnd4Kop lista = new KgDokWidokWybZalWnd4Kop(s_plik, idDokumentu);
				DaneGlobalne.cc.dodaj(lista);
				DaneGlobalne.eh.inicjalizacjaKlasy();
				lista.polePesel.ustawWartosc(s_pesel);
				lista.znajdzWnioski();
			}

			@Override
			public boolean walidacja() {
				return true;
			}
		});
	}

	@Override
	public String dajInfo() {
		return "WYBÓR ZAŁĄCZNIKÓW WN-D DO SKOPIOWANIA";
	}

	@Override
	public void akcjaAnuluj() {
		DaneGlobalne.eh.powrot();
	}

	// usuwa zalaczniki
	protected synchronized void usunZalaczniki(Document doc) {
		if (doc == null) {
			return;
		}

		String idDokumentu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
		if (idDokumentu == null) {
			return;
		}

		new UsuwanieZalacznikow(DaneGlobalne.ramkaAppleta, idDokumentu);
		PomocnikIndeksowania.dajInstancje().przeindeksowanie();
		DaneGlobalne.dajKomDlg().pokaz("Indeks zbudowany pomyślnie",
				JOptionPane.INFORMATION_MESSAGE, DaneGlobalne.formularzGlowny);
	}
	//Ustawia wartosci nowego dokumentu
	void ustawWartosciNowegoWND(Document doc) {
		PomocnikDOM.ustawWartosc(doc, "/wniosek/@stanWyslania", "");
		Calendar gc = Calendar.getInstance();
		gc.setTime(PdFormat.dajDateBezCzasu());
		SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia", dateFormat2.format(gc.getTime()));
	}

}
