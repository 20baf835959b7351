package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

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
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU2;
import pl.eldalio.sod.prezentacja.klient.gruby.wyjatki.EBrakMozliwosciZapisu;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

/**
 * Formularz WN-U. Wersja 1 korzysta z klasy WniosekWNU, każda inna z WniosekWNU2. Każdy
 * konstruktor zastępuje bieżący wniosek w DaneGlobalne.
 */
public class KgDokFormularzWnU implements IEkran {

	/**
	 * Tworzy nowy wniosek WN-U w podanej wersji.
	 */
	public KgDokFormularzWnU(int idWersji) {
		// Delegates with the plain application type, so this constructor always opens an ordinary
		// form and never a correction.
		this(WniosekWNU.dajTypWniosku(), idWersji);
	}

	public KgDokFormularzWnU(int typDokumentu, int wersja) {
		// The order matters. The screen is registered and the old application removed before the
		// new one goes into DaneGlobalne. Its definition is loaded only after that.
		DaneGlobalne.ustawBiezacyEkran(this);
		DaneGlobalne.eh.usunStaryWniosek();
		DaneGlobalne.biezacyWniosek = dajOdpowiedniWniosek(typDokumentu, wersja);

		// The period argument is null because a new form has no reporting period yet.
		DaneGlobalne.eh.wczytajDefinicjeWniosku(null);
		DaneGlobalne.cc.usunPanelBoczny();

		PomocnikWniosku.wypelnijParametry();

		DaneGlobalne.daneWniosku = new DaneWniosku();

		// This runs after DaneWniosku is created, so each "same address" checkbox applies its
		// start value to the address controls.
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				if (iw instanceof CLAdresTakiSam) {
					((CLAdresTakiSam) iw).walidujCheckBoxa();
				}
			}
		}, DaneGlobalne.cc.strony);

		Hashtable hash = new Hashtable();
		// Today's date is the fill date. The Document constructor reads the document's values
		// afterwards, and those replace it.
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia", PdFormat.formatujDate(new Date()));
		// Korekta: rodzaj informacji "K", a typ korekty trafia do kontrolek i do parametrów wniosku.
		if (typDokumentu == WniosekWNU.dajTypKorekty()) {
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "K");
			hash.put("/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(typDokumentu));
			// The parameter is set because poZachowaniu writes the same idTypu key from
			// typDokumentu before every save.
			DaneGlobalne.biezacyWniosek.dajParametry().put("/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(typDokumentu));
		}
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);

		DaneGlobalne.eh.inicjalizacjaKlasy();

		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), true);
		// On this screen Save is enabled and the date field is disabled.
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.txData, false);

		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
	}

	/**
	 * Typ i wersja pochodzą z dokumentu; dane dokumentu zastępują wartości domyślne.
	 */
	public KgDokFormularzWnU(Document dom) {
		// Both attributes must be present and numeric. Integer.parseInt throws
		// NumberFormatException for null or non-numeric text.
		this(Integer.parseInt(PomocnikDOM.dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/@idTypu")),
				Integer.parseInt(PomocnikDOM.dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/@wersjaTypu")));
		PomocnikWniosku.wczytajDane(dom, DaneGlobalne.cc.strony);
	}

	/**
	 * Wczytuje zapisany plik w podanej wersji; przy bezGuid identyfikator dokumentu jest
	 * czyszczony, więc zapis utworzy nowy dokument.
	 */
	public KgDokFormularzWnU(String plik, boolean bezGuid, int idWersji) throws ENiewaznyIndeks {
		// dajTypZPliku opens the file only to read its type. The file is read again below for its
		// values.
		this(dajTypZPliku(plik), idWersji);

		DaneGlobalne.biezacyWniosek.daneDodatkowe = new DaneDodatkowe();
		DaneGlobalne.biezacyWniosek.daneDodatkowe = PomocnikWniosku.wczytajDane(plik, DaneGlobalne.cc.strony);

		// The first entry of DaneDodatkowe.elementy fills the date field.
		DaneGlobalne.cc.panelPrzyciski.txData.setText((String) DaneGlobalne.biezacyWniosek.daneDodatkowe.get(DaneDodatkowe.elementy[0]));

		if (bezGuid) {
			PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
				public void wywolaj(IWolacz iw) {
					if (!(iw instanceof IWartoscPola))
						return;
					IWartoscPola iww = (IWartoscPola) iw;
					if ("/wniosek/pytanie/parametry/dokument/@idDokumentuTemp".equals(iww.dajXpath())) {
						iww.ustawWartosc("");
					}
				}
			}, DaneGlobalne.cc.strony);
		}
	}

	public KgDokFormularzWnU(String plik, int idWersji) throws ENiewaznyIndeks {
		this(plik, false, idWersji);
	}

	/**
	 * Typ dokumentu zapisany w pliku (wniosek lub korekta); gdy nie da się go odczytać - typ
	 * wniosku.
	 */
	private static int dajTypZPliku(String plik) {
		try {
			// Any failure (unreadable file, missing attribute, non-numeric value) falls back to
			// the application type. A correction whose type can't be read then opens as an
			// ordinary application.
			return Integer.parseInt(PomocnikDOM.dajWartosc(PomocnikDOM.wczytajPlik(plik), "/wniosek/pytanie/parametry/dokument/@idTypu"));
		} catch (Exception e) {
			return WniosekWNU.dajTypWniosku();
		}
	}

	/**
	 * Wersja 1 daje WniosekWNU, każda inna WniosekWNU2. Zapis sprawdza okres sprawozdawczy: gdy
	 * dla nowego okresu obowiązuje inna wersja wniosku, wniosek (po potwierdzeniu) przechodzi na
	 * nią; zmiana okresu przenosi się na załączniki.
	 */
	public CLWniosekAbstrakcyjny dajOdpowiedniWniosek(final int typDokumentu, final int wersja) {
		if (wersja == 1) {
			return new WniosekWNU() {
				@Override
				public void poZachowaniu() {
					// przedZapisem runs first, so a missing or malformed period, or a declined
					// version change, throws EBrakMozliwosciZapisu before anything is saved.
					// idTypu is then rewritten, so a correction stays a correction.
					int wersjaDocelowa = przedZapisem(this, WERSJA_TYPU);
					dajParametry().put("/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(typDokumentu));
					super.poZachowaniu();
					poZapisie(this, wersjaDocelowa, WERSJA_TYPU);
				}
			};
		}
		// Every version other than 1, including 0 or negative values, gets WniosekWNU2.
		return new WniosekWNU2() {
			@Override
			public void poZachowaniu() {
				int wersjaDocelowa = przedZapisem(this, WERSJA_TYPU);
				dajParametry().put("/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(typDokumentu));
				super.poZachowaniu();
				poZapisie(this, wersjaDocelowa, WERSJA_TYPU);
			}
		};
	}

	/**
	 * Sprawdza okres sprawozdawczy przed zapisem i zwraca wersję wniosku obowiązującą dla niego.
	 * Zmianę wersji musi potwierdzić użytkownik; zmiana okresu przenosi się na załączniki.
	 */
	private int przedZapisem(CLWniosekAbstrakcyjny wniosek, int wersjaAktualna) {
		Document doc = wniosek.dajWniosekDOM();
		// The document id is needed below by aktualizujOkresSpr to reach the attachments.
		String idDoc = PomocnikDOM.ustawIdJezeliPotrzeba(doc);

		String okresSpr = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
		if (okresSpr == null)
			throw new EBrakMozliwosciZapisu("Brak okresu sprawozdawczego");
		try {
			// This only checks the format. The parsed date is discarded.
			PdFormat.dajDateOkresuSprawozdawczego(okresSpr);
		} catch (ParseException e1) {
			throw new EBrakMozliwosciZapisu("Błędny format okresu sprawozdawczego");
		}
		String rodzaj = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
		// The version is always looked up for the application type. Only rodzaj "K" selects the
		// correction variant; anything else, including null, is looked up as "Z".
		int wersjaDocelowa = PomocnikWniosku.dajNumerWersji(WniosekWNU.dajTypWniosku(), "K".equals(rodzaj) ? "K" : "Z", okresSpr);
		// A result of 0 or less means no version for the period, and the current one is kept. For
		// example, current 1 and target 2 asks for confirmation; target 0 or 1 changes nothing.
		boolean zmianaWersji = wersjaDocelowa > 0 && wersjaDocelowa != wersjaAktualna;
		if (zmianaWersji && !DaneGlobalne.dajKomDlg().potwierdz("Czy na pewno zmienić okres sprawozdawczy?\nDla wybranego okresu obowiązuje inny wzór formularza.", "Pytanie", DaneGlobalne.formularzGlowny)) {
			throw new EBrakMozliwosciZapisu("Anulowano operację konwersji.", false);
		}
		// okresSpr is non-null here, so a null poprzedniOkres also counts as a changed period.
		if (zmianaWersji || !okresSpr.equals(DaneGlobalne.poprzedniOkres)) {
			PomocnikWniosku.aktualizujOkresSpr(idDoc, okresSpr, zmianaWersji);
		}
		return zmianaWersji ? wersjaDocelowa : wersjaAktualna;
	}

	/**
	 * Zapisuje wniosek do katalogu roboczego; po zmianie wersji otwiera go w formularzu nowej
	 * wersji.
	 */
	private void poZapisie(CLWniosekAbstrakcyjny wniosek, int wersjaDocelowa, int wersjaAktualna) {
		Document doc = wniosek.dajWniosekDOM();
		if (wersjaDocelowa != wersjaAktualna) {
			// The new version is written before saving, so both the saved file and the form
			// reopened below carry it.
			PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", String.valueOf(wersjaDocelowa));
		}
		// przygotowuje do podpisu
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "");
		// The signature attribute is emptied before every save.
		wniosek.zapiszWniosek(false);
		if (wersjaDocelowa != wersjaAktualna) {
			// The Document constructor reads idTypu and the new wersjaTypu from doc and replaces
			// this screen with a form of the target version.
			new KgDokFormularzWnU(doc);
		}
	}

	public String dajInfo() {
		return "FORMULARZ WN-U";
	}

	public void akcjaAnuluj() {
		DaneGlobalne.eh.anuluj();
	}
}
