/*
 * Sets up the WN-D (type 2) form screen. The int constructor replaces the current application in
 * DaneGlobalne with an anonymous WniosekWND2 and then builds the pages. That application's
 * poZachowaniu runs on save: it checks the reporting period, hands the document over to the WN-D4
 * form when the period's year is after 2008, and otherwise saves it as WN-D2. The DOM and file
 * constructors call the int constructor first, because it creates DaneGlobalne.cc.strony, which
 * the later data loading then fills.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneDodatkowe;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLAdresTakiSam;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND4;
import pl.eldalio.sod.prezentacja.klient.gruby.wyjatki.EBrakMozliwosciZapisu;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

/**
 * Formularz WN-D obowiązujący w 2008 roku (wersja typu 2).
 */
public class KgDokFormularzWnD2 implements IEkran {
	/**
	 * Starts a new plain application (not a correction), using the type number that
	 * WniosekWND2.dajTypWniosku gives.
	 */
	public KgDokFormularzWnD2() {
		this(WniosekWND2.dajTypWniosku());
	}

	/**
	 * The steps run in a fixed order: register the screen, drop the old application, install the
	 * new one, load its definition, fill the pages, then enable events last. typDokumentu is
	 * captured here for use on save.
	 */
	public KgDokFormularzWnD2(final int typDokumentu) {
		DaneGlobalne.ustawBiezacyEkran(this);
		DaneGlobalne.eh.usunStaryWniosek();
		// Zapis wniosku WN-D2 obsługuje zmianę okresu sprawozdawczego: od 2009 roku wniosek
		// przechodzi na nowy wzór (WN-D4), przed 2008 rokiem zapis jest niemożliwy.
		DaneGlobalne.biezacyWniosek = new WniosekWND2() {
			@Override
			public void poZachowaniu() {
				// Called after the base save handling; the whole check works on the application's
				// current DOM.
				Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
				// The id returned here is used below to find the old file on conversion and to
				// update attachments.
				String idDoc = PomocnikDOM.ustawIdJezeliPotrzeba(doc);

				String okresSpr = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
				// A missing period stops the save with EBrakMozliwosciZapisu before any date
				// parsing.
				if (okresSpr == null)
					throw new EBrakMozliwosciZapisu("Brak okresu sprawozdawczego");
				Calendar calendar = null;
				try {
					calendar = PdFormat.dajDateOkresuSprawozdawczego(okresSpr);
				} catch (ParseException e1) {
					throw new EBrakMozliwosciZapisu("Błędny format okresu sprawozdawczego");
				}
				// A period whose year is 2007 is rejected here; a 2008 period goes past both year
				// checks and is saved as WN-D2.
				if (calendar.get(Calendar.YEAR) < 2008) {
					throw new EBrakMozliwosciZapisu("Dla okresów sprzed 2008r. obowiązuje poprzedni wzór wniosku WN-D.");
				}
				// A 2009 period takes this branch. If the user declines, the exception is built
				// with false, unlike the other save errors.
				if (calendar.get(Calendar.YEAR) > 2008) {
					if (!DaneGlobalne.dajKomDlg().potwierdz("Czy na pewno zmienić okres sprawozdawczy?\nOd roku 2009 obowiązuje nowy wzór formularza.", "Pytanie", DaneGlobalne.formularzGlowny)) {
						throw new EBrakMozliwosciZapisu("Anulowano operację konwersji.", false);
					}
					// These three writes turn the DOM into a WN-D4 document: exchange mode "E",
					// type version 4, and the period copied onto the dokument element.
					PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@sposobWymiany", "E");
					PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", String.valueOf(4));
					PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", okresSpr);
					String id = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
					String rodzaj = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					// A non-empty parent-document id or rodzaj "K" marks the document as a
					// correction, so it gets the WN-D4 correction type number.
					if ((id != null && !"".equals(id)) || "K".equals(rodzaj))
						PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(WniosekWND4.dajTypKorekty()));
					// Stary plik dokumentu jest usuwany, a wniosek otwierany w formularzu WN-D4,
					// który zapisuje go w nowym formacie.
					try {
						// Any failure to look up or delete the old file is ignored, and the
						// conversion goes on.
						new File(PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(idDoc).dajPlik()).delete();
					} catch (Exception e) {
					}
					// Rebuilds the index after the old file has been removed.
					PomocnikIndeksowania.dajInstancje().przeindeksowanie();
					// The save calls after this go through DaneGlobalne.biezacyWniosek, not
					// through this object, so they act on whatever application is current once the
					// WN-D4 screen is built. The return keeps the WN-D2 save steps from running.
					new KgDokFormularzWnD4(doc);
					DaneGlobalne.biezacyWniosek.zachowajWniosek();
					DaneGlobalne.biezacyWniosek.poZachowaniu();
					return;
				}
				// A one-element array lets the anonymous visitor pass the field value back out.
				final String[] okresBiezacy = new String[1];
				// Only the first page is searched for the period control's current value.
				PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
					public void wywolaj(IWolacz iw) {
						if (!(iw instanceof IWartoscPola))
							return;
						IWartoscPola iwp = (IWartoscPola) iw;
						if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy".equals(iwp.dajXpath()))
							okresBiezacy[0] = iwp.dajWartosc();
					}
				}, DaneGlobalne.cc.strony[0]);
				// Zmiana okresu przenosi się na załączniki wniosku.
				if (okresBiezacy[0] != null && !okresSpr.equals(DaneGlobalne.poprzedniOkres)) {
					// Runs only when a period control was found and the saved period differs from
					// DaneGlobalne.poprzedniOkres.
					PomocnikWniosku.aktualizujOkresSpr(idDoc, okresBiezacy[0], false, false);
				}
				// Set before super.poZachowaniu, so the saved type is the one this screen was
				// opened with.
				DaneGlobalne.biezacyWniosek.dajParametry().put("/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(typDokumentu));
				// After the base handling the signature attribute is emptied, so a signed document
				// must be signed again, and the application is written.
				super.poZachowaniu();
				// wyzeruj podpis
				PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "");
				// zapisz
				DaneGlobalne.biezacyWniosek.zapiszWniosek(false);
			}
		};

		// wczytanie definicji wniosku
		DaneGlobalne.eh.wczytajDefinicjeWniosku(null);

		// panel boczny niepotrzebny
		DaneGlobalne.cc.usunPanelBoczny();

		// Needs the definition loaded above.
		PomocnikWniosku.wypelnijParametry();

		DaneGlobalne.daneWniosku = new DaneWniosku();

		// kontrolka tak-samo
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			// Visits every page and calls walidujCheckBoxa on each "same address" control.
			public void wywolaj(IWolacz iw) {
				if (iw instanceof CLAdresTakiSam) {
					((CLAdresTakiSam) iw).walidujCheckBoxa();
				}
			}
		}, DaneGlobalne.cc.strony);

		// Maps XPath to value, so all fields are set in one call. The fill date is today's date.
		Hashtable hash = new Hashtable();
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia", PdFormat.formatujDate(new Date()));
		// For a correction, rodzaj "K" and the type go into the controls and also into the
		// application parameters that poZachowaniu writes.
		if (typDokumentu == WniosekWND2.dajTypKorekty()) {
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "K");
			hash.put("/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(typDokumentu));
			DaneGlobalne.biezacyWniosek.dajParametry().put("/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(typDokumentu));
		}
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);

		// Runs after the fields are filled.
		DaneGlobalne.eh.inicjalizacjaKlasy();

		// udostepnienie przycisku zapisz
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), true);
		// zablokowanie pola daty
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.txData, false);

		// przypisz zdarzenia
		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
	}

	/**
	 * Integer.parseInt throws NumberFormatException when idTypu is missing or not numeric. The
	 * document data then replaces the defaults set by the int constructor.
	 */
	public KgDokFormularzWnD2(Document dom) {
		this(Integer.parseInt(PomocnikDOM.dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/@idTypu")));
		PomocnikWniosku.wczytajDane(dom, DaneGlobalne.cc.strony);
	}

	/**
	 * Wczytuje zapisany plik; przy bezGuid identyfikator dokumentu jest czyszczony, więc zapis
	 * utworzy nowy dokument.
	 */
	public KgDokFormularzWnD2(String plik, boolean bezGuid) throws ENiewaznyIndeks {
		// The type is read from the file first, so a correction opens with correction defaults
		// before the file data is loaded.
		this(dajTypZPliku(plik));
		DaneGlobalne.biezacyWniosek.daneDodatkowe = new DaneDodatkowe();
		DaneGlobalne.biezacyWniosek.daneDodatkowe = PomocnikWniosku.wczytajDane(plik, DaneGlobalne.cc.strony);
		// The file is parsed again here just to read idTypu.
		Document doc = PomocnikDOM.wczytajPlik(plik);
		// Typ (wniosek lub korekta) pochodzi z pliku.
		String idTypu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu");
		if (idTypu != null && !"".equals(idTypu))
			DaneGlobalne.biezacyWniosek.dajParametry().put("/wniosek/pytanie/parametry/dokument/@idTypu", idTypu);
		// The date field shows the first element of the extra data returned by wczytajDane.
		DaneGlobalne.cc.panelPrzyciski.txData.setText((String) DaneGlobalne.biezacyWniosek.daneDodatkowe.get(DaneDodatkowe.elementy[0]));
		// Clearing idDokumentuTemp makes the next save create a new document.
		if (bezGuid) {
			PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
				public void wywolaj(IWolacz iw) {
					if (!(iw instanceof IWartoscPola)) {
						return;
					}
					IWartoscPola iww = (IWartoscPola) iw;
					if ("/wniosek/pytanie/parametry/dokument/@idDokumentuTemp".equals(iww.dajXpath())) {
						iww.ustawWartosc("");
					}
				}
			}, DaneGlobalne.cc.strony);
		}
	}

	public KgDokFormularzWnD2(String plik) throws ENiewaznyIndeks {
		this(plik, false);
	}

	/**
	 * Returns the plain type when idTypu is missing or empty; a non-numeric value throws
	 * NumberFormatException.
	 */
	private static int dajTypZPliku(String plik) throws ENiewaznyIndeks {
		String idTypu = PomocnikDOM.dajWartosc(PomocnikDOM.wczytajPlik(plik), "/wniosek/pytanie/parametry/dokument/@idTypu");
		if (idTypu != null && !"".equals(idTypu))
			return Integer.parseInt(idTypu);
		return WniosekWND2.dajTypWniosku();
	}

	public String dajInfo() {
		return "FORMULARZ WN-D";
	}

	/**
	 * Cancel is handed to DaneGlobalne.eh.
	 */
	public void akcjaAnuluj() {
		DaneGlobalne.eh.anuluj();
	}
}
