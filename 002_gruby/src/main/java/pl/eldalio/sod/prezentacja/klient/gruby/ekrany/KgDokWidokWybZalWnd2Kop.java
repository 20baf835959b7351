/*
 * Shows a screen that lists the attachments belonging to one parent Wn-D document, optionally
 * filtered by employee PESEL, and copies that document with the ticked attachments into a new
 * reporting period. The refresh button walks the shared index through PomocnikIndeksowania and
 * fills the results table. The copy button reloads the parent XML from the path given to the
 * constructor, gives it a new id, overwrites the employer data from the global parameters, asks
 * for a target period, checks version compatibility and hands the table rows to
 * KopiowanieZalacznikow. On success the edited DOM opens in the form class matching its version,
 * and cancelling that form deletes the copied attachments and rebuilds the index. Navigation,
 * dialogs and logging all go through static state in DaneGlobalne.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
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
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND2;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

/**
 * Panel laid out with absolute coordinates; it keeps the parent file path and parent document id
 * for its whole life, and every search and copy works from those two values.
 */
public class KgDokWidokWybZalWnd2Kop extends JPanel implements IEkran {
	/**
	 * Caption drawn over the top edge of the etched conditions panel; it is added first so it
	 * paints above that panel's border.
	 */
	private final JLabel lbWarunkiWyboru = new JLabel("<html><center><b>Warunki wyboru</b></center></html>");

	protected final JPanel jpWarunkiWyboru = new JPanel();
	protected final CLPolePESEL polePesel = new CLPolePESEL();
	private final JLabel lbPesel = new JLabel("PESEL pracownika");
	private final PdButton btOdswiez = new PdButton("Odśwież");
	private final PdButton btNoweWar = new PdButton("Nowe warunki");
	private final PdButton btKopiuj = new PdButton("Kopiuj");
	private final PdButton btSzczegoly = new PdButton("Szczegóły");
	private final PdButton btZaznacz = new PdButton("<html>Zaznacz<br>wszystkie</html>");
	private final PdButton btOdznacz = new PdButton("<html>Odznacz<br>wszystkie</html>");

	private final TabelaWynikowWybZalKop tabela = new TabelaWynikowWybZalKop();

	private final int DL = 190;
	private final int X_SHIFT = 95;

	/**
	 * Id of the parent document whose attachments are listed; when it is null the search does
	 * nothing.
	 */
	private String idDokumentu = null;
	/**
	 * Path of the parent request XML that the copy action reloads and edits; it is never modified
	 * in place.
	 */
	private String plik = null;

	/**
	 * These accessors expose the copy and select-all buttons, the refresh button and the results
	 * table to code outside the panel.
	 */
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
	

	public KgDokWidokWybZalWnd2Kop(String plik, String idDokumentu) {
		this.plik = plik;
		this.idDokumentu = idDokumentu;

		// With a null layout every child needs explicit bounds; the buttons form a column at
		// x=560, spaced 40 pixels apart, and the table sits under the conditions panel.
		setLayout(null);
		setBackground(DaneGlobalne.kolorKlienta);

		// Starts at y=0 while the bordered panel starts at y=10, so the opaque label in the client
		// colour covers part of the border line and acts as its title.
		lbWarunkiWyboru.setBounds(30, 0, 100, 20);
		lbWarunkiWyboru.setOpaque(true);
		lbWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
		add(lbWarunkiWyboru);

		jpWarunkiWyboru.setBounds(10, 10, 540, 50);
		jpWarunkiWyboru.setLayout(null);
		jpWarunkiWyboru.setBorder(BorderFactory.createEtchedBorder());
		jpWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
		add(jpWarunkiWyboru);

		lbPesel.setBounds(105, 10, 150, 20);
		jpWarunkiWyboru.add(lbPesel);

		polePesel.setBounds(255, 10, 100, 20);
		jpWarunkiWyboru.add(polePesel);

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

		tabela.setBounds(10, 70, 540, 400);
		add(tabela);

		btOdswiez.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				znajdzWnioski();
			}
		});

		btNoweWar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only clears the PESEL filter; the table keeps its rows until refresh is pressed
				// again.
				polePesel.ustawWartosc("");
			}
		});

		btKopiuj.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// przygotowuje kopie wniosku i otwiera formularz odpowiedni dla jego wersji;
				// anulowanie formularza usuwa skopiowane zalaczniki

				final Document fdoc;
				// Returns null on every failure or cancellation inside przygotujPliki, and in that
				// case no form is opened.
				Document doc = przygotujPliki(plik);
				if (doc != null) {
					ustawWartosciNowegoWND(doc);
					// The DOM is copied into a final local so the anonymous form subclasses below
					// can capture it for their cancel handlers.
					fdoc = doc;

					// Read again after przygotujPliki has written the target version into
					// wersjaTypu, so the form chosen matches the target period. A non-numeric
					// value makes parseInt throw.
					int wersjaWniosku = Integer.parseInt(PomocnikDOM.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
					if (wersjaWniosku == 2) {
						new KgDokFormularzWnD2(doc) {
							@Override
							public void akcjaAnuluj() {
								// Cancelling the new form removes the attachments that
								// KopiowanieZalacznikow already created under the new id, then
								// steps back twice through the navigation handler.
								usunZalaczniki(fdoc);
								DaneGlobalne.eh.powrot();
								DaneGlobalne.eh.powrot();
							}
						};
					}
					else if (wersjaWniosku == 3) {
						new KgDokFormularzWnD3(doc) {
							@Override
							public void akcjaAnuluj() {
								usunZalaczniki(fdoc);
								DaneGlobalne.eh.powrot();
								DaneGlobalne.eh.powrot();
							}
						};
						
					}
					// Called even when the version is neither 2 nor 3 and no form was constructed.
					DaneGlobalne.eh.inicjalizacjaKlasy();
				}
			}
		});

		btSzczegoly.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// Details work on the single selected row, not on the copy ticks; with nothing
				// selected the button does nothing.
				TabelaWynikowWybZalKop.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null) {
					return;
				}
				// Records how to rebuild this screen before leaving it, so the navigation stack
				// can restore the same PESEL filter and results later.
				dodajStrone();
				DaneGlobalne.eh.usunStaryWniosek();

				AbsZalacznik lista;

				try {
					// The row type chosen in znajdzWnioski picks the detail view: INF-D-P and
					// INF-OPP have their own views, and INF-D-Z and WND-II both use the Z view.
					if ("INF-D-P".equals(wiersz.typ)) {
						lista = new KgDokWidokZalacznikP(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku), null);
					}
					else if ("INF-OPP".equals(wiersz.typ)) {
						lista = new KgDokWidokZalacznikOPP(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku), "S");
					}
					else {
						lista = new KgDokWidokZalacznikZ(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
					}
				} catch (ENiewaznyIndeks ex) {
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
					return;
				}
				DaneGlobalne.eh.inicjalizacjaKlasy();

				lista.podglad();
			}
		});

		btZaznacz.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tabela.zaznaczWszystkie();
			}
		});

		btOdznacz.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tabela.odznaczWszystkie();
			}
		});
	}

	// pobiera plik
	private Document wczytajPlik(String nazwa) {
		// Parses the whole file into a Xerces DOM; any failure, including a missing file or
		// malformed XML, is logged as an error and turns into a null result.
		DOMParser parser = new DOMParser();
		try {
			// Both external entity features are switched off, so entities declared outside the
			// file are not fetched or expanded during parsing.
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.parse(new InputSource(new FileInputStream(nazwa)));
			return parser.getDocument();
		} catch (Exception ex) {
			DaneGlobalne.dajLogBld().dodajBlad("wczytajPlik", LogBledow.TYP_BLAD, ex);
			return null;
		}
	}

	// nadaje id pliku
	private String ustawNowyID(Document doc) {
		// Prepares the loaded copy to be a new unsigned document: it clears the signature and the
		// temporary id and fills the signer name from PodpisWiadomosci. It returns whatever
		// ustawIdJezeliPotrzeba produces, and the caller treats null as a reason to stop.
		if (doc == null) {
			return null;
		}

		// zeruje podpisy
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej", new PodpisWiadomosci().dajImieNazwisko("PFRONCERT", null));
		
		return PomocnikDOM.ustawIdJezeliPotrzeba(doc);
	}

	// wczytuje wniosek, nadaje nowe id, ustawia dane pracodawcy i okres docelowy,
	// po czym kopiuje zaznaczone zalaczniki
	private Document przygotujPliki(String nazwaPliku) {
		// Steps run in a fixed order: load, re-id, employer data, source version, target period,
		// target version, version checks, and finally copying the attachments. A null return at
		// any step means no copy is opened.
		if (nazwaPliku == null) {
			return null;
		}

		Document doc = wczytajPlik(nazwaPliku);
		if (doc == null) {
			return null;
		}

		//tworzenie  nowego id dokumentu
		final String idNad = ustawNowyID(doc);
		// The new id is passed on below to KopiowanieZalacznikow, which uses it to create the
		// attachments for the new parent.
		if (idNad == null) {
			return null;
		}

		// ustawia NIP
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip", DaneGlobalne.parametryPrac.dajParametr("nip"));
		// Ustawia Regon
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon", DaneGlobalne.parametryPrac.dajParametr("regon"));
		// Ustawia PFRON
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron", DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron"));
		// Ustawia Nazwe pracodawcy
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy", DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));
		// Ustawia Kod pocztowy
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy", DaneGlobalne.parametryPrac.dajParametr("kodPocztowy"));
		// Ustawia Miejscowosc
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc", DaneGlobalne.parametryPrac.dajParametr("miejscowosc"));
		// Ustawia Ulica
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica", DaneGlobalne.parametryPrac.dajParametr("ulica"));
		// Ustawia nrDomu
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu", DaneGlobalne.parametryPrac.dajParametr("nrDomu"));
		// Ustawia nrLokalu
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu", DaneGlobalne.parametryPrac.dajParametr("nrLokalu"));
		// Ustawia telefon
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon", DaneGlobalne.parametryPrac.dajParametr("telefon"));
		// Ustawia Fax
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks", DaneGlobalne.parametryPrac.dajParametr("faks"));
		// Ustawia email
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email", DaneGlobalne.parametryPrac.dajParametr("email"));



		// okres startowy wniosku
		String okresWniosku = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");

		// pobieram wersje formularza
		int auxTyp = "Z".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji")) ? WniosekWND2.dajTypWniosku()
			: WniosekWND2.dajTypKorekty();
		// The version is first derived from the type, the information kind and the source period;
		// auxTyp selects the request type when rodzajInformacji is "Z" and the correction type
		// otherwise.
		int wersjaWniosku = PomocnikWniosku.dajNumerWersji(auxTyp,
			PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"), okresWniosku);
		// A missing or non-numeric wersjaTypu makes parseInt throw here, before the user is asked
		// for a period.
		int wersjaWnioskuZXml = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
		// przy niezgodnosci obowiazuje wersja zapisana w pliku
		if (wersjaWniosku != wersjaWnioskuZXml) {
			// For example, a computed version of 2 against a file value of 3 continues as version
			// 3.
			wersjaWniosku = wersjaWnioskuZXml;
		}

		// pytamy uzytkownika o okres
		String okresDocelowy = null;
		// A null reply means the user cancelled the dialog, and no changes are copied.
		okresDocelowy = DaneGlobalne.dajKomDlg().wprowadz(
			"Podaj docelowy okres sprawozdawczy (format MM-RRRR)", "Wybór okresu sprawozdawczego", this);

        // jesli anulowal wyjscie
		if (okresDocelowy == null) {
            // Returning before the DOM is written leaves the file on disk untouched, because all
            // edits so far exist only in memory.
            return null;
        }
        // sprawdz poprawność wprowadzonego okresu
		try {
            //parsuj datę
			PdFormat.dajDateOkresuSprawozdawczego(okresDocelowy);
		} catch (ParseException ex) {
			// The entered text is only checked by parsing; the parsed date is discarded and the
			// raw MM-RRRR string is stored.
			DaneGlobalne.dajKomDlg().pokaz("Błędny okres sprawozdawczy", 0, this);
			return null;
		}
		// ustawia okres docelowy
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okresDocelowy);

		// Becomes true when the source and target versions differ; it is passed to
		// KopiowanieZalacznikow along with the target version.
		boolean czyZmianaWersji = false;

		// pobiera wersje dokumentu dla okresu docelowego
		auxTyp = "Z".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji")) ? WniosekWND2.dajTypWniosku()
			: WniosekWND2.dajTypKorekty();
		// Same derivation as above, but for the entered period. rodzajInformacji has not changed,
		// so only the period can alter the version.
		int wersjaDocelowa = PomocnikWniosku.dajNumerWersji(auxTyp,
			PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"), okresDocelowy);

		// nie pozwalamy na skopiowanie z nowszej wersji do starszej (2 do 1, 3 do 2)
		if (wersjaWniosku == 2 && wersjaDocelowa == 1) {
			DaneGlobalne.dajKomDlg().pokaz("Kopiowanie wniosku Wn-D do wprowadzonego okresu nie jest możliwe.", 0, this);
			return null;
		}
		if (wersjaWniosku == 3 && wersjaDocelowa == 2) {
			DaneGlobalne.dajKomDlg().pokaz("Kopiowanie wniosku Wn-D do wprowadzonego okresu nie jest możliwe.", 0, this);
			return null;
		}
		if (wersjaWniosku != wersjaDocelowa) {
			czyZmianaWersji = true;

			// Scans only rows ticked for copying, so the version-change notices describe what will
			// actually be copied.
			TabelaWynikowWybZalKop.Wiersz[] wiersze = tabela.dajWiersze();
			boolean czyJestInfdZ = false;
			boolean czyJestInfdP = false;

			for (int i = 0; i < wiersze.length; i++) {
				if (wiersze[i].kopiuj) {
					if ("INF-D-P".equals(wiersze[i].typ)) {
						czyJestInfdP = true;
					}
					else {
						// WND-II rows count as INF-D-Z here, so both kinds trigger the same
						// notices.
						if ("INF-D-Z".equals(wiersze[i].typ) || "WND-II".equals(wiersze[i].typ)) {
							czyJestInfdZ = true;
						}
					}
				}
			}

			if (czyJestInfdZ) { // jesli sa zalaczniki INF-D-Z
				// The sum picks out the version pair: 1 to 2 gives 3 and shows the notice, while 2
				// to 3 gives 5 and skips it in favour of the next message.
				if (wersjaWniosku + wersjaDocelowa != 5) { // poza zmiana wersji 2 na 3
					DaneGlobalne.dajKomDlg().pokazZTytulem(new String(
						"<html>Od dnia 1 stycznia 2005r. obowiązującym jest wzór dokumentu określony<br>" +
						" w załączniku nr 1 Rozporządzenia Ministra Polityki Społecznej<br>" +
						" z dnia 23 grudnia 2004r. /Dz.U. Nr 283, poz 2835/<br>" +
						"Zostanie wykonana automatyczna konwersja danych do nowej wersji dokumentu.<br></html>"),
						"Zmiana wersji dokumentu INF-D-Z", 1, DaneGlobalne.ramkaAppleta);
				}

				if (wersjaWniosku == 2 && wersjaDocelowa == 3)
					DaneGlobalne.dajKomDlg().pokazZTytulem(new String(
						"<html>Od dnia 1 stycznia 2009r obowiązującymi są wzory dokumentów określone<br>" +
						"w załącznikach Rozporządzenia Ministra Pracy i Polityki Społecznej<br>" +
						"z dnia 9 stycznia 2009r w sprawie miesięcznego dofinansowania do<br>" +
						"wynagrodzeń pracowników niepełnosprawnych /Dz.U. Nr..., poz....../<br><br>" +
						"<b>UWAGA!!!</b><br><b>Załącznik Wn-D cz.II nie zostanie skopiowany.</b><br></html>"),
						"Zmiana wersji dokumentu Wn-D cz.II", 1, DaneGlobalne.ramkaAppleta);
			}


			if (czyJestInfdP) {
				// Stays empty when no branch below matches, for example a 3 to 2 pair, which was
				// already refused above; the dialog is still shown with empty text.
				String trescKomunikatu = "";
				// For example, source 1 with target 2, or source 2 with target 1, both sum to 3
				// and get the same text.
				if (wersjaWniosku + wersjaDocelowa == 3) {  // wersje 2 i 1
					trescKomunikatu = new String(
						"<html>Od dnia 1 stycznia 2005r. obowiązującym jest wzór dokumentu określony<br>" +
						" w załączniku nr 1 Rozporządzenia Ministra Polityki Społecznej<br>" +
						" z dnia 23 grudnia 2004r. /Dz.U. Nr 283, poz 2835/<br>" +
						"Zostanie wykonana automatyczna konwersja danych do nowej wersji dokumentu.<br></html>");


				}
				else if (wersjaWniosku == 1 && wersjaDocelowa == 3 || wersjaWniosku == 3 && wersjaDocelowa == 1) {  // wersje 1 i 3
					trescKomunikatu = new String(
						"<html>Od dnia 1 czerwca 2005r. obowiązującym jest wzór dokumentu określony<br>" +
						"w załączniku nr 1 Rozporządzenia Ministra Polityki Społecznej<br>" +
						"z dnia 23 grudnia 2004r. /Dz.U. Nr 283, poz. 2835/, uwzględniający zmianę<br>" +
						"objaśnienia nr 8 do załącznika nr 1 wprowadzoną Rozporządzeniem Ministra<br>" +
						"Polityki Społecznej z dnia 24 maja 2005r. /Dz.U. Nr 94, poz. 793/<br></html>");

				}
				else if (wersjaWniosku == 2 && wersjaDocelowa == 3)
					trescKomunikatu = new String(
						"<html>Od dnia 1 stycznia 2009r obowiązującymi są wzory dokumentów określone<br>" +
						"w załącznikach Rozporządzenia Ministra Pracy i Polityki Społecznej<br>" +
						"z dnia 9 stycznia 2009r w sprawie miesięcznego dofinansowania do<br>" +
						"wynagrodzeń pracowników niepełnosprawnych /Dz.U. Nr..., poz....../<br><br>" +
						"<b>Zostanie wykonana automatyczna konwersja danych do nowej wersji dokumentu.</b><br><br>" +
						"<b>UWAGA!!!<br>Ze względu na występowanie w nowej wersji formularza INF-D-P dodatkowych<br>" +
						"danych, należy uzupełnić brakujące informacje na skopiowanym załączniku.</b></html>");

				// The notices are informational only; copying continues after the dialog closes.
				DaneGlobalne.dajKomDlg().pokazZTytulem(trescKomunikatu, "Zmiana wersji dokumentu INF-D-P", 1, DaneGlobalne.ramkaAppleta);
			}

		}

		// ustawia wersje docelowa dokumentu
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", String.valueOf(wersjaDocelowa));

		// All rows go to KopiowanieZalacznikow, ticked or not; the kopiuj flag on each row is left
		// for it to evaluate.
		final TabelaWynikowWybZalKop.Wiersz[] wiersze = tabela.dajWiersze();
		KopiowanieZalacznikow kopiowanie = null;
		if (wiersze != null) {
			kopiowanie = new KopiowanieZalacznikow(DaneGlobalne.ramkaAppleta, wiersze, idNad, czyZmianaWersji,
				wersjaDocelowa, okresDocelowy);
		}
		// The prepared document is returned only when a copier was created and reports success;
		// null rows or a failed copy both yield null.
		if (kopiowanie != null && kopiowanie.jestOK()) {
			return doc;
		}
		return null;
	}

	/**
	 * Rebuilds the results table from the index: each indexed entry goes through the callback,
	 * matching attachments are collected in v, and the rows are then published to the table and
	 * sorted.
	 */
	private void znajdzWnioski() {
		if (idDokumentu == null) {
			return;
		}

		// znajduje pliki i ładuje do tablicy
		final Vector v = new Vector();
		// A one-element array lets the anonymous callback write a result back, since captured
		// locals must be final.
		final boolean[] jestKorekta = new boolean[1];

		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {

			//tworze obiekty pomocnicze do porownanie 

			private WniosekINFDP infdp = new WniosekINFDP();
			private WniosekINFOPP infopp = new WniosekINFOPP();
			private WniosekINFDZ infdz = new WniosekINFDZ();
			private WniosekWND2 wnd = new WniosekWND2();

			public boolean znajdzPlik(DaneIndeksowe di) {
				// Main Wn-D documents are recognised first and never become rows; a parent
				// matching this screen's id only sets the flag. Every branch of the callback
				// returns true.
				if (wnd.dajPrefixJezeliToTenTyp(di.dajTyp(), di.dajWersjeWniosku()) != null) {

					if (idDokumentu.equals(di.dajIdDokumentuNad())) {
						jestKorekta[0] = true;
					}
					return true;
				}
				boolean ip = false, op = false;
				// pobiera typ
				String prefix = infdz.dajPrefixJezeliToTenTyp(di.dajTyp());
				if (prefix == null) {
					prefix = infdp.dajPrefixJezeliToTenTyp(di.dajTyp());
					op = false;
					ip = true;
				}

				// Reached only when INF-D-P also failed to match, so op=true means the entry is an
				// INF-OPP.
				if (prefix == null) {
					prefix = infopp.dajPrefixJezeliToTenTyp(di.dajTyp());
					op = true;
					ip = false;
				}

				// Entries of none of the three attachment types are skipped.
				if (prefix == null) {
					return true;
				}

				// pomija zalaczniki innego dokumentu nadrzednego
				if (!idDokumentu.equals(di.dajIdDokumentuNad())) {
					return true;
				}

				// filtruje po PESELU jezeli wprowadzony
				if (ip && !"".equals(polePesel.dajWartosc()) && !polePesel.dajWartosc().equals(di.dajPesel())) {
					return true;
				}

				String identyfikator = null;
				if (ip) { // jezeli informacja na pracownika
					identyfikator = "INF-D-P";
				}
				else {
					if (op) { // jesli informacja na osobe wychowujaca dziecko
						identyfikator = "INF-OPP";
					}
					else { // jesli ma to byc wniosek Wn-D lub Wn-D Cz.II (wersja)
						// Wn-D attachments are split by request version: below 3 they are INF-D-Z,
						// from 3 up they are WND-II, which changes the detail view and the
						// version-change notices.
						if (di.dajWersjeWniosku() < 3) { // jesli wersja informacji Z (Wn-D)
							identyfikator = "INF-D-Z";
						}
						else { // jesli WND cz. II(wersja >= 3)
							identyfikator = "WND-II";
						}
					}
				}

				// The surname column is null for INF-D-P, comes from the index for INF-OPP, and is
				// empty for Z and WND-II rows.
				String nazwisko = null;
				if (ip) {
					nazwisko = null;
				}
				else {
					if (op) {
						nazwisko = di.dajNazwisko();
					}
					else {
						nazwisko = "";
					}
				}

				// The sent column is true exactly when the index holds a send date for the entry.
				v.add(new TabelaWynikowWybZalKop.Wiersz(String.valueOf(di.dajNrZalacznika()), identyfikator, "",
					nazwisko, di.dajPesel(), di.dajDateWyslania() != null, false, di.dajPlik(), di.dajWersje()));

				return true;
			}
		});

		// przepisuje do tablicy

		final TabelaWynikowWybZalKop.Wiersz[] tbwa = new TabelaWynikowWybZalKop.Wiersz[v.size()];
		for (int i = 0; i < v.size(); i++) {
			tbwa[i] = (TabelaWynikowWybZalKop.Wiersz) v.elementAt(i);
			// Every row is marked with kind "Z" regardless of its attachment type.
			tbwa[i].rodzaj = "Z";
		}
		tabela.ustawWiersze(tbwa);

		// An empty result still replaces the table contents, so the previous rows disappear before
		// the message is shown.
		if (tbwa.length == 0) {
			DaneGlobalne.dajKomDlg().pokaz("Brak danych do wyświetlenia", 1, DaneGlobalne.formularzGlowny);
		}
		else {
			tabela.sortuj();
		}
	}

	private void dodajStrone() {
		// PESEL and path are captured now, so restoring the page reproduces the filter as it was
		// when the user left.
		final String s_pesel = polePesel.dajWartosc();
		final String s_plik = plik;

		DaneGlobalne.cc.dodajStrone(new IStanEkranu() {
			public String idStrony() {
				return dajInfo();
			}
			public void odtworzEkran() {

				// Restoring builds a fresh panel instead of reusing this one, fills in the saved
				// PESEL and reruns the search so the table matches the current index.
				KgDokWidokWybZalWnd2Kop lista = new KgDokWidokWybZalWnd2Kop(s_plik, idDokumentu);
				DaneGlobalne.cc.dodaj(lista);
				DaneGlobalne.eh.inicjalizacjaKlasy();

				lista.polePesel.ustawWartosc(s_pesel);
				lista.znajdzWnioski();
			}

			public boolean walidacja() {
				return true;
			}
		});
	}

	/**
	 * Also serves as the page id recorded by dodajStrone.
	 */
	public String dajInfo() {
		return "WYBÓR ZAŁĄCZNIKÓW WN-D DO SKOPIOWANIA";
	}

	/**
	 * Leaving this screen goes back one step, unlike the copied form's cancel, which goes back
	 * two.
	 */
	public void akcjaAnuluj() {
		DaneGlobalne.eh.powrot();
	}


	/**
	 * Deletes everything stored under the document's temporary id and then rebuilds the whole
	 * index so later searches do not list the removed attachments. The local idDokumentu hides the
	 * field with the same name.
	 */
	protected synchronized void usunZalaczniki(Document doc) {
		if (doc == null) {
			return;
		}
		String idDokumentu = PomocnikDOM.dajWartosc(doc,
			"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
		// Without a temporary id there is nothing to delete, and the reindex and message are
		// skipped as well.
		if (idDokumentu == null) {
			return;
		}

		new UsuwanieZalacznikow(DaneGlobalne.ramkaAppleta, idDokumentu);
		PomocnikIndeksowania.dajInstancje().przeindeksowanie();
		DaneGlobalne.dajKomDlg().pokaz("Indeks zbudowany pomyślnie", 1, DaneGlobalne.formularzGlowny);
	}

	/**
	 * Marks the copied request as unsent and stamps today's date, truncated to the day and
	 * formatted yyyy-MM-dd, as its fill date.
	 */
	void ustawWartosciNowegoWND(Document doc) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(PdFormat.dajDateBezCzasu());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Data wypelnienia
		PomocnikDOM.ustawWartosc(doc, "/wniosek/@stanWyslania", "");
		PomocnikDOM.ustawWartosc(
			doc,
			"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia",
			dateFormat.format(gc.getTime()));
	}

	/**
	 * Applies the same unsent state and fill date stamp as ustawWartosciNowegoWND to the given
	 * document.
	 */
	void ustawWartosciNowychZalacznikow(Document doc) {
		PomocnikDOM.dajWartosc(doc,
			"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");

		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(PdFormat.dajDateBezCzasu());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		// Data wypelnienia
		PomocnikDOM.ustawWartosc(doc, "/wniosek/@stanWyslania", "");
		PomocnikDOM.ustawWartosc(
			doc,
			"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia",
			dateFormat.format(gc.getTime()));
	}
}
