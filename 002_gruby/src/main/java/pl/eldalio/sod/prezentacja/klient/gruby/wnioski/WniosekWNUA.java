/*
 * Describes one request form type, prefixed "wnua", inside a desktop client that edits the request
 * as an XML DOM. Its constants map attribute XPaths to employer parameter names and to screen
 * controls. The default type code and version are stamped into new documents, and the type is
 * switched to the correction code after saving. Screen data flows from pobierzDaneZeStrony, which
 * collects controls keyed by XPath, into walidowanieWniosku, which flags the failing controls.
 * Import data flows from pobierzDaneDoWalidacjiImport, which reads plain strings from wniosekDOM,
 * into walidowanieWnioskuImport, which compares them with the employer parameters in
 * DaneGlobalne.parametryPrac.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.ArrayList;
import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokWnUA;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLKwartal;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLOkresSprawozdawczy;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ObslugaEkranuWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

/**
 * Form type built on CLWniosekAbstrakcyjny; each instance keeps its own lazily built default
 * parameters, while the type codes, XPath constants and the HTML parameter table are static and
 * shared by all instances.
 */
public class WniosekWNUA extends CLWniosekAbstrakcyjny {

	public static final int LICZBA_CZLONOW = 3;
	public static final int LICZBA_CZLONOW_IMPORT = 2;

	public static final int WERSJA_TYPU = 1;


	/**
	 * Returns a new KlasaWniosku wrapper for this class on every call.
	 */
	public static KlasaWniosku dajKlase() {
		return new KlasaWniosku(WniosekWNUA.class);
	}


	/**
	 * Raw Hashtable from attribute XPath to parameter key. Keys such as "nip", "pesel", "imie",
	 * "nazwisko" and "nrWRejestrzePfron" are the same names that import validation reads from
	 * DaneGlobalne.parametryPrac. Correspondence address entries carry a Koresp suffix so they do
	 * not collide with the main address keys.
	 */
	public static class HtParametryHTML extends Hashtable {
		public HtParametryHTML() {
			put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron", "nrWRejestrzePfron");

			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy", "kodAdresu");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie", "imie");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko", "nazwisko");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel", "pesel");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip", "nip");

			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku", "nrRachunku");

			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy", "kodPocztowy");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc", "miejscowosc");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica", "ulica");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta", "poczta");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu", "nrDomu");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu", "nrLokalu");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon", "telefon");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks", "faks");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email", "email");

			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak", "adresJak");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy", "kodPocztowyKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta", "pocztaKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc", "miejscowoscKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica", "ulicaKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu", "nrDomuKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu", "nrLokaluKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon", "telefonKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks", "faksKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email", "emailKoresp");
			
		}
	}
	/**
	 * One shared table for the whole class; dajParametryHTML returns this same object, so any
	 * change made through it is seen by every caller.
	 */
	public static final HtParametryHTML htParametry = new HtParametryHTML();
	/**
	 * The literal "wnua" is also written out separately in podajNazwePliku, podajNazweSzablonu and
	 * dajPrefix, so changing this field alone changes none of them.
	 */
	public static final String prefix = "wnua";


	/**
	 * These paths double as map keys: pobierzDaneZeStrony stores controls under their dajXpath()
	 * value, so each constant must match the XPath of its screen control exactly or the lookups
	 * below return null.
	 */
	public static final String xPathCzyZgloszeniowy = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@czyZgloszeniowy";
	public static final String xPathRodzajInformacji = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji";
	public static final String xPathNrPfron = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron";
	public static final String xPathNip = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip";
	public static final String xPathPesel = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel";
	public static final String xPathKodAdresu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy";
	public static final String xPathNazwisko = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko";
	public static final String xPathImie = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie";


	public static final String xPathOkresSprawozdawczy = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy";
	public static final String xPathKwartal = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@kwartal";

	public static final String xPathEmerytalne = "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@emerytalne";
	public static final String xPathWypadkowe = "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@wypadkowe";

	/**
	 * XPath indexes are 1-based, so these address the first to fourth informacjaUA elements;
	 * on-screen validation requires at least one of the four to be filled.
	 */
	public static final String xPathPeselDomownikow1 = "/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@pesel";
	public static final String xPathPeselDomownikow2 = "/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@pesel";
	public static final String xPathPeselDomownikow3 = "/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@pesel";
	public static final String xPathPeselDomownikow4 = "/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@pesel";


	/**
	 * Three aid flags where "T" means checked; both validators count how many are "T" and allow
	 * only certain combinations.
	 */
	public static final String xPathNieUzyskal = "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieOtrzymal";
	public static final String xPathUzyskalZalacza = "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalTylkoPFRON";
	public static final String xPathUzyskalZalWczesniej = "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie";

	public static final String xPathKwota = "/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota";
	public static final String xPathKwRefundacji = "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@kwRefundacji";


	public static final String xPathNrRachunku = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku";


	public static final String xPathKodPocztowy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy";
	public static final String xPathPoczta = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta";
	public static final String xPathMiejscowosc = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc";
	public static final String xPathUlica = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica";
	public static final String xPathNrDomu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu";
	public static final String xPathNrLokalu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu";
	public static final String xPathTelefon = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon";
	public static final String xPathFaks = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks";
	public static final String xPathEmail = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email";

	/**
	 * In import validation the correspondence address is checked only when this flag is "N".
	 */
	public static final String xPathAdresJak = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak";
	public static final String xPathKorespKodPocztowy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy";
	public static final String xPathKorespPoczta = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta";
	public static final String xPathKorespMiejscowosc = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc";
	public static final String xPathKorespUlica = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica";
	public static final String xPathKorespNrDomu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu";
	public static final String xPathKorespNrLokalu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu";
	public static final String xPathKorespTelefon = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon";
	public static final String xPathKorespFaks = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks";
	public static final String xPathKorespEmail = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email";



	public static final String xPathDataWypelnienia = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia";
	public static final String xPathImieNazwiskoOsobyPodpisujacej = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej";


	/**
	 * Delivery form flags; on screen at most one of the two may be "T", and none is accepted.
	 */
	public static final String xPathCzyElektronicznie = "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyElektronicznie";
	public static final String xPathCzyPapierowo = "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyPapierowo";
	public static final String xPathOtrzymalInnaZalaczaZaswiadczenie = "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOInnejPomocy";
	
	/**
	 * Set to znaneTypy[0] by the default parameters, possibly changed to znaneTypy[1] by
	 * poZachowaniu, and parsed back as an int in dajDaneIndeksowe.
	 */
	public static final String xPathIdTypu = "/wniosek/pytanie/parametry/dokument/@idTypu";

	/**
	 * Built on first call to dajParametry and reused afterwards by the same instance.
	 */
	private HtParametry parametry = null;
	/**
	 * Index 0 is the regular type code and index 1 the correction code, as returned by
	 * dajTypWniosku and dajTypKorekty; both prefix lookups accept either.
	 */
	private static int[] znaneTypy = { 79, 80 };


	@Override
	public HtParametry dajParametry() {
		// Lazy creation: the anonymous HtParametry subclass supplies two defaults in
		// inicjalizacja, the regular type code and WERSJA_TYPU, both as strings.
		if (parametry == null) {
			parametry = new HtParametry() {
				@Override
				protected void inicjalizacja() {
					put(xPathIdTypu, String.valueOf(znaneTypy[0]));
					put("/wniosek/pytanie/parametry/dokument/@wersjaTypu", String.valueOf(WERSJA_TYPU));
				}
			};
		}
		return parametry;
	}


	public String podajNazwePliku(Document wniosek) {
		String idDokumentu = PomocnikDOM.dajWartosc(wniosek, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
		if (idDokumentu != null) {
			return new StringBuilder("wnua").append('_').append(idDokumentu)
			.append('_').append(".xml").toString();
		} else {
			return null;
		}
	}


	public String podajNazweSzablonu() {
		return "wnua";
	}


	public String dajPrefix() {
		return "wnua";
	}


	/**
	 * Status labels indexed by position; positions 4 and 5 hold the same label.
	 */
	public static final String[] Stany = new String[] { "do edycji",
			"przetwarzany",
			"do korekty",
			"zweryfikowany",
			"odrzucony",
			"odrzucony"
			};


	/**
	 * Runs after saving and edits the DOM in place: it copies the reporting period from the
	 * content up to the document header, sets the exchange method to "E", and may switch the type
	 * code. Without a DOM nothing happens.
	 */
	public void poZachowaniu() {
		Document doc = dajWniosekDOM();
		if (doc == null) {
			return;
		}
		PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
				PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")
		);
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@sposobWymiany", "E");

		// Both values read here drive the type switch below; when neither condition holds, the
		// type set by the default parameters stays.
		String id = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
		String idTypu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
		// dokument powiazany z glownym lub oznaczony jako korekta dostaje typ korekty
		if (!"".equals(id) || "K".equals(idTypu)) {
			PomocnikDOM.ustawWartosc(doc, xPathIdTypu, String.valueOf(znaneTypy[1]));
		}

		// Built only after all header edits above, so the view receives the updated type and
		// period; the created object is not kept.
		new KgDokWidokWnUA(dajWniosekDOM());

	}


	/**
	 * Hands out the shared static table, not a copy.
	 */
	public Hashtable dajParametryHTML() {
		return htParametry;
	}


	/**
	 * Returns the XPath of the reporting period, not its value.
	 */
	@Override
	public String dajOkresSprawozdawczy() {
		return xPathOkresSprawozdawczy;
	}


	/**
	 * Reads each listed attribute from the instance's wniosekDOM as a string, with "" as the
	 * default for missing ones, so the import checks can compare against "" and call equals
	 * without null tests. The result is tagged with WERSJA_TYPU.
	 */
	@Override
	public DaneWniosku pobierzDaneDoWalidacjiImport() {
		Hashtable dane = new Hashtable();
		String[] pola = new String[] {
				xPathNrPfron,
				xPathKwRefundacji,
				xPathPesel,
				xPathNip,
				xPathImie,
				xPathNazwisko,
				xPathNieUzyskal,
				xPathUzyskalZalacza,
				xPathUzyskalZalWczesniej,
				xPathAdresJak,
				xPathKodPocztowy,
				xPathPoczta,
				xPathMiejscowosc,
				xPathUlica,
				xPathNrDomu,
				xPathNrLokalu,
				xPathKorespKodPocztowy,
				xPathKorespPoczta,
				xPathKorespMiejscowosc,
				xPathKorespUlica,
				xPathKorespNrDomu,
				xPathKorespNrLokalu
		};

		for (int i = 0; i < pola.length; i++) {
			dane.put(pola[i], PomocnikDOM.dajString(wniosekDOM, pola[i], ""));
		}
		return new DaneWniosku(dane, WniosekWNUA.WERSJA_TYPU);
	}


	@Override
	public ArrayList walidowanieWnioskuImport(DaneWniosku daneW) {
		ArrayList bledy = new ArrayList();

		Hashtable dane = daneW.dajDane();

		String nrPfron = (String) dane.get(xPathNrPfron);
		if (!DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron").equals(nrPfron)) {
			bledy.add("Numer PFRON w importowanym pliku nie zgadza się z danymi pracodawcy\n");
		}
		String NIP = (String) dane.get(xPathNip);
		if (!DaneGlobalne.parametryPrac.dajParametr("nip").equals(NIP)) {
			bledy.add("NIP w importowanym pliku nie zgadza się z danymi pracodawcy.\n");
		}
		String pesel = (String) dane.get(xPathPesel);
		if (!DaneGlobalne.parametryPrac.dajParametr("pesel").equals(pesel)) {
			bledy.add("PESEL w importowanym pliku nie zgadza się z danymi pracodawcy.\n");
		}
		String imie = (String) dane.get(xPathImie);
		String imieParam = DaneGlobalne.parametryPrac.dajParametr("imie");
		if (!(imieParam == null ? "" : imieParam).equals(imie)) {
			bledy.add("Imie pracodawcy w importowanym pliku nie zgadza się z danymi pracodawcy.\n");
		}
		String nazwisko = (String) dane.get(xPathNazwisko);
		String nazwiskoParam = DaneGlobalne.parametryPrac.dajParametr("nazwisko");
		if (!(nazwiskoParam == null ? "" : nazwiskoParam).equals(nazwisko)) {
			bledy.add("Nazwisko pracodawcy w importowanym pliku nie zgadza się z danymi pracodawcy.\n");
		}

		String nieUzyskal = (String) dane.get(xPathNieUzyskal);
		String uzyskalZalacza = (String) dane.get(xPathUzyskalZalacza);
		String uzyskalZalWczesniej = (String) dane.get(xPathUzyskalZalWczesniej);
		// Worked cases: only nieUzyskal "T" gives 1 and passes; uzyskalZalacza and
		// uzyskalZalWczesniej "T" gives 2 without the first and passes; nieUzyskal and
		// uzyskalZalacza "T" gives 2 with the first and adds the error.
		int liczbaWybranychOpcji = 0;
		if ("T".equals(nieUzyskal)) liczbaWybranychOpcji++;
		if ("T".equals(uzyskalZalacza)) liczbaWybranychOpcji++;
		if ("T".equals(uzyskalZalWczesniej)) liczbaWybranychOpcji++;

		// For imports one of the three aid options, or the second and third together, must be "T";
		// none is an error here, unlike the on-screen validation.
		if (liczbaWybranychOpcji == 0 || liczbaWybranychOpcji == 3
				|| (liczbaWybranychOpcji == 2 && "T".equals(nieUzyskal))) {
			bledy.add("Należy zaznaczyć dokładnie jedno pole w sekcji informacji o uzyskanej pomocy publicznej.\n");
		}

		// The beneficiary kind from PomocnikKonfiguracji decides the name rule: an employer must
		// leave both names empty, while the other two kinds need both filled. If none of the three
		// kinds applies, names are not checked.
		if (PomocnikKonfiguracji.czyRodzajBeneficjentaPracodawca()) {
			if (!"".equals(imie) || !"".equals(nazwisko)) {
				bledy.add("Dla beneficjenta typu pracodawca pola imię i nazwisko muszą mieć wartość pustą");
			}
		} else if (PomocnikKonfiguracji.czyRodzajBeneficjentaRolnik()) {
			if ("".equals(imie) || "".equals(nazwisko)) {
				bledy.add("Dla beneficjenta typu rolnik pola imię i nazwisko są wymagane");
			}
		} else if (PomocnikKonfiguracji.czyRodzajBeneficjentaDzialalnoscGospodarcza()) {
			if ("".equals(imie) || "".equals(nazwisko)) {
				bledy.add("Dla beneficjenta typu niepełnosprawny prowadzący działalność gospodarczą\n    pola imię i nazwisko są wymagane");
			}
		}

		String adresJak = (String) dane.get(xPathAdresJak);

		String kodPocztowy = (String) dane.get(xPathKodPocztowy);
		String poczta = (String) dane.get(xPathPoczta);
		String miejscowosc = (String) dane.get(xPathMiejscowosc);
		String ulica = (String) dane.get(xPathUlica);
		String nrDomu = (String) dane.get(xPathNrDomu);
		String nrLokalu = (String) dane.get(xPathNrLokalu);


		String kodPocztowyKoresp = (String) dane.get(xPathKorespKodPocztowy);
		String miejscowoscKoresp = (String) dane.get(xPathKorespMiejscowosc);
		String pocztaKoresp = (String) dane.get(xPathKorespPoczta);
		String ulicaKoresp = (String) dane.get(xPathKorespUlica);
		String nrDomuKoresp = (String) dane.get(xPathKorespNrDomu);
		String nrLokaluKoresp = (String) dane.get(xPathKorespNrLokalu);

		// All-or-nothing address rule: if every field is empty the block is skipped, but once any
		// field has a value, postcode, post office, town and house number become required. Street
		// and flat number stay optional. For example, only a street filled gives four messages.
		if (!"".equals(kodPocztowy) || !"".equals(poczta) || !"".equals(miejscowosc)
				|| !"".equals(ulica) || !"".equals(nrDomu) || !"".equals(nrLokalu)) {
			if ("".equals(kodPocztowy)) {
				bledy.add("Należy wypełnić pole z kodem pocztowym w adresie zamieszkania\n");
			}
			if ("".equals(poczta)) {
				bledy.add("Należy wypełnić pole z pocztą w adresie zamieszkania\n");
			}
			if ("".equals(miejscowosc)) {
				bledy.add("Należy wypełnić pole z miejscowością w adresie zamieszkania\n");
			}
			if ("".equals(nrDomu)) {
				bledy.add("Należy wypełnić pole z numerem domu w adresie zamieszkania\n");
			}
		}

		// Any adresJak value other than "N", including "", skips every correspondence address
		// check.
		if ("N".equals(adresJak)) {
			if (!"".equals(kodPocztowyKoresp) || !"".equals(pocztaKoresp) || !"".equals(miejscowoscKoresp)
					|| !"".equals(ulicaKoresp) || !"".equals(nrDomuKoresp) || !"".equals(nrLokaluKoresp)) {
				if ("".equals(kodPocztowyKoresp)) {
					bledy.add("Należy wypełnić pole z kodem pocztowym w adresie korespondencyjnym\n");
				}
				if ("".equals(pocztaKoresp)) {
					bledy.add("Należy wypełnić pole z pocztą w adresie korespondencyjnym\n");
				}
				if ("".equals(miejscowoscKoresp)) {
					bledy.add("Należy wypełnić pole z miejscowością w adresie korespondencyjnym\n");
				}
				if ("".equals(nrDomuKoresp)) {
					bledy.add("Należy wypełnić pole z numerem domu korespondencyjnym\n");
				}
			}
		}


		return bledy;
	}


	@Override
	public DaneWniosku pobierzDaneZeStrony(CLObszarPrzewijalny strona, DaneWniosku dw) {
		Hashtable htDane = null;
		Hashtable htKontrolki = null;
		if (dw != null) {
			htDane = dw.dajDane();
			htKontrolki = dw.dajKontrolki();
		}
		if (htDane == null) htDane = new Hashtable();
		if (htKontrolki == null) htKontrolki = new Hashtable();
		// htDane is reassigned above, so the anonymous class below cannot capture it; this
		// single-assignment alias can be captured.
		Hashtable dane = htDane;
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				if (!(iw instanceof IWartoscPola)) return;
				IWartoscPola iww = (IWartoscPola) iw;
				if (!(iw instanceof IWalidacja)) return;
				dane.put(iww.dajXpath(), iw);
			}
		}, strona);
		return new DaneWniosku(dane, htKontrolki);
	}


	@Override
	public void walidowanieWniosku(DaneWniosku daneW, ArrayList bledy) {
		if (daneW == null || bledy == null) return;
		Hashtable dane = daneW.dajDane();


		ArrayList walidacja = new ArrayList(10);

		IWartoscPola iwElektronicznie = (IWartoscPola) dane.get(xPathCzyElektronicznie);
		IWartoscPola iwPapierowo = (IWartoscPola) dane.get(xPathCzyPapierowo);

		IWartoscPola iwNieUzyskal = (IWartoscPola) dane.get(xPathNieUzyskal);
		IWartoscPola iwUzyskalZalacza = (IWartoscPola) dane.get(xPathUzyskalZalacza);
		IWartoscPola iwUzyskalZalWczesniej = (IWartoscPola) dane.get(xPathUzyskalZalWczesniej);

		boolean zaznaczonoPierwsza = false;
		boolean zaznaczonoDruga = false;
		boolean zaznaczonoTrzecia = false;
		int liczbaWybranychOpcjiPomocy = 0;
		if ("T".equals(iwNieUzyskal.dajWartosc())) { zaznaczonoPierwsza = true; liczbaWybranychOpcjiPomocy++; }
		if ("T".equals(iwUzyskalZalacza.dajWartosc())) { zaznaczonoDruga = true; liczbaWybranychOpcjiPomocy++; }
		if ("T".equals(iwUzyskalZalWczesniej.dajWartosc())) { zaznaczonoTrzecia = true; liczbaWybranychOpcjiPomocy++; }


		// Allowed screen combinations are none, exactly one, or the second and third together. The
		// first together with one other, or all three, marks all three controls; for example
		// "T","T","N" gives 2 with the first and fails.
		if (liczbaWybranychOpcjiPomocy == 2 && zaznaczonoPierwsza) {
			walidacja.add(iwNieUzyskal);
			walidacja.add(iwUzyskalZalacza);
			walidacja.add(iwUzyskalZalWczesniej);
			bledy.add("W poz. 12 można wybrać tylko 1,2,3 lub 2 i 3.");
		}
		if (liczbaWybranychOpcjiPomocy == 3) {
			walidacja.add(iwNieUzyskal);
			walidacja.add(iwUzyskalZalacza);
			walidacja.add(iwUzyskalZalWczesniej);
			bledy.add("W poz. 12 można wybrać tylko 1,2,3 lub 2 i 3.");
		}

		int liczbaWybranychOpcjiStopniaNiep = 0;

		if ("T".equals(iwElektronicznie.dajWartosc())) { liczbaWybranychOpcjiStopniaNiep++; }
		if ("T".equals(iwPapierowo.dajWartosc())) { liczbaWybranychOpcjiStopniaNiep++; }

		if (liczbaWybranychOpcjiStopniaNiep > 1) {
			walidacja.add(iwElektronicznie);
			walidacja.add(iwPapierowo);
			bledy.add("W formie składania wniosku można maksymalnie zaznaczyć tylko jedno pole");
		}

		IWartoscPola iwPesel1 = (IWartoscPola) dane.get(xPathPeselDomownikow1);
		IWartoscPola iwPesel2 = (IWartoscPola) dane.get(xPathPeselDomownikow2);
		IWartoscPola iwPesel3 = (IWartoscPola) dane.get(xPathPeselDomownikow3);
		IWartoscPola iwPesel4 = (IWartoscPola) dane.get(xPathPeselDomownikow4);

		IWartoscPola iwOkresSprawozdawczy = (IWartoscPola) dane.get(xPathOkresSprawozdawczy);
		IWartoscPola iwKwartal = (IWartoscPola) dane.get(xPathKwartal);
		IWartoscPola iwDataWypelnienia = (IWartoscPola) dane.get(xPathDataWypelnienia);

		// The period text is split on "-" and its second segment is parsed as the year; a value
		// whose second segment is 2008 fails the 2009 check and marks both period controls.
		String okresSprawozdawczy = iwOkresSprawozdawczy.dajWartosc();
		String [] okres = okresSprawozdawczy.split("-");

		Integer.parseInt(iwKwartal.dajWartosc());
		int rok = Integer.parseInt(okres[1]);

		if (rok < 2009) {
			bledy.add("Okres rozliczeniowy dla wniosku WNUA nie może być wcześniejszy od pierwszego kwartału 2009 roku");
			walidacja.add(iwOkresSprawozdawczy);
			walidacja.add(iwKwartal);
		}
		// Only the case where all four PESEL fields are empty is an error, and then all four are
		// marked so the user sees the whole group.
		if ("".equals(iwPesel1.dajWartosc()) && "".equals(iwPesel2.dajWartosc())
				&& "".equals(iwPesel3.dajWartosc()) && "".equals(iwPesel4.dajWartosc())) {
			walidacja.add(iwPesel1);
			walidacja.add(iwPesel2);
			walidacja.add(iwPesel3);
			walidacja.add(iwPesel4);
			bledy.add("W poz. 11 należy wypełnić przynajmniej jedno pole z numerem PESEL");
		}

		IWartoscPola iwKodPocztowy = (IWartoscPola) dane.get(xPathKodPocztowy);
		IWartoscPola iwPoczta = (IWartoscPola) dane.get(xPathPoczta);
		IWartoscPola iwMiejscowosc = (IWartoscPola) dane.get(xPathMiejscowosc);
		IWartoscPola iwUlica = (IWartoscPola) dane.get(xPathUlica);
		IWartoscPola iwNrDomu = (IWartoscPola) dane.get(xPathNrDomu);
		IWartoscPola iwNrLokalu = (IWartoscPola) dane.get(xPathNrLokalu);

		IWartoscPola iwKodPocztowyKoresp = (IWartoscPola) dane.get(xPathKorespKodPocztowy);
		IWartoscPola iwPocztaKoresp = (IWartoscPola) dane.get(xPathKorespPoczta);
		IWartoscPola iwMiejscowoscKoresp = (IWartoscPola) dane.get(xPathKorespMiejscowosc);
		IWartoscPola iwUlicaKoresp = (IWartoscPola) dane.get(xPathKorespUlica);
		IWartoscPola iwNrDomuKoresp = (IWartoscPola) dane.get(xPathKorespNrDomu);
		IWartoscPola iwNrLokaluKoresp = (IWartoscPola) dane.get(xPathKorespNrLokalu);


		// Only the length is checked: a non-empty postcode must have exactly 6 characters, so
		// "00-000" passes and "00000" fails; an empty one is left to the required-field rule
		// below.
		if (!"".equals(iwKodPocztowy.dajWartosc()) && (iwKodPocztowy.dajWartosc().length() != 6)) {
			walidacja.add(iwKodPocztowy);
			bledy.add("Niepoprawny format kodu pocztowego w poz. 16");
		}
		if (!"".equals(iwKodPocztowyKoresp.dajWartosc()) && (iwKodPocztowyKoresp.dajWartosc().length() != 6)) {
			walidacja.add(iwKodPocztowyKoresp);
			bledy.add("Niepoprawny format kodu pocztowego w poz. 25");
		}

		// Same all-or-nothing address rule as in the import check, using the same required fields.
		if (!"".equals(iwKodPocztowy.dajWartosc()) || !"".equals(iwPoczta.dajWartosc())
				|| !"".equals(iwMiejscowosc.dajWartosc()) || !"".equals(iwUlica.dajWartosc())
				|| !"".equals(iwNrDomu.dajWartosc()) || !"".equals(iwNrLokalu.dajWartosc())) {
			if ("".equals(iwKodPocztowy.dajWartosc())) {
				walidacja.add(iwKodPocztowy);
				bledy.add("Brak wartości w poz. 16");
			}
			if ("".equals(iwPoczta.dajWartosc())) {
				walidacja.add(iwPoczta);
				bledy.add("Brak wartości w poz. 17");
			}
			if ("".equals(iwMiejscowosc.dajWartosc())) {
				walidacja.add(iwMiejscowosc);
				bledy.add("Brak wartości w poz. 18");
			}
			if ("".equals(iwNrDomu.dajWartosc())) {
				walidacja.add(iwNrDomu);
				bledy.add("Brak wartości w poz. 20");
			}
		}


		// Unlike the import check, the correspondence address is checked here whenever any of its
		// fields is filled, with no adresJak condition.
		if (!"".equals(iwKodPocztowyKoresp.dajWartosc()) || !"".equals(iwPocztaKoresp.dajWartosc())
				|| !"".equals(iwMiejscowoscKoresp.dajWartosc()) || !"".equals(iwUlicaKoresp.dajWartosc())
				|| !"".equals(iwNrDomuKoresp.dajWartosc()) || !"".equals(iwNrLokaluKoresp.dajWartosc())) {
			if ("".equals(iwKodPocztowyKoresp.dajWartosc())) {
				walidacja.add(iwKodPocztowyKoresp);
				bledy.add("Brak wartości w poz. 25");
			}
			if ("".equals(iwPocztaKoresp.dajWartosc())) {
				walidacja.add(iwPocztaKoresp);
				bledy.add("Brak wartości w poz. 26");
			}
			if ("".equals(iwMiejscowoscKoresp.dajWartosc())) {
				walidacja.add(iwMiejscowoscKoresp);
				bledy.add("Brak wartości w poz. 27");
			}
			if ("".equals(iwNrDomuKoresp.dajWartosc())) {
				walidacja.add(iwNrDomuKoresp);
				bledy.add("Brak wartości w poz. 29");
			}
		}


		// Every failing control is passed in one call after all checks have run; the messages were
		// added to bledy separately along the way.
		ustawBledy(walidacja);
	}

	@Override
	public void walidacja(IPozyskiwaczDanych i) {
		if (i == null) return;
		i.pobierzDane();
		i.walidacja();
	}



	@Override
	public void przypiszZdarzenia() {
		final ObslugaEkranuWNUA oewnua = new ObslugaEkranuWNUA();
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				PdTextField pole = null;
				if (!(iw instanceof IWartoscPola)) return;
				IWartoscPola iwp = (IWartoscPola) iw;
				if (iw instanceof PdTextField) {
					pole = (PdTextField) iw;
				} else {
					pole = null;
				}
				if (xPathEmerytalne.equals(iwp.dajXpath())) {
					pole.getDocument().addDocumentListener(oewnua);
					oewnua.ustawPoz9(iwp);
				}
				else if (xPathWypadkowe.equals(iwp.dajXpath())) {
					pole.getDocument().addDocumentListener(oewnua);
					oewnua.ustawPoz10(iwp);
				}
				else if (xPathKwota.equals(iwp.dajXpath())) {
					pole.getDocument().addDocumentListener(oewnua);
					oewnua.ustawPoz13(iwp);
				}
				else if (xPathKwRefundacji.equals(iwp.dajXpath())) {
					// The refund amount field is only handed to the handler; no listener is
					// attached to it.
					oewnua.ustawPoz14(iwp);
				}
				else if (xPathOkresSprawozdawczy.equals(iwp.dajXpath())) {
					((CLOkresSprawozdawczy)iwp).dajMiesiac().addActionListener(oewnua);
					oewnua.ustawOkresSprawozdawczy(iwp);
				}
				else if (xPathKwartal.equals(iwp.dajXpath())) {
					((CLKwartal)iwp).addActionListener(oewnua);
					oewnua.ustawKwartal(iwp);
				}
			}

		}, DaneGlobalne.cc.strony[0]);
	}


	@Override
	protected DaneIndeksowe dajDaneIndeksowe() throws Exception {
		try {

			Document doc = dajWniosekDOM();

			String idDokumentu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
			int typ = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu"));
			String okresSpr = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
			String pesel = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel");

			int nrZalacznika = 0;
			String dataWyslania = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@dataWplywu");
			String idDokumentuNad = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
			int wersja = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));

			return new DaneIndeksowe(
					typ,
					okresSpr,
					idDokumentu,
					pesel,
					nrZalacznika,
					dataWyslania,
					idDokumentuNad,
					wersja,
					null,
					null,
					null,
					null
			);
		} catch(Exception e) {
			throw new Exception(e);
		}

	}


	/**
	 * Matches when the type is one of znaneTypy and the version equals WERSJA_TYPU; for example
	 * the correction code with version 1 returns "wnua", and the same code with version 2 returns
	 * null.
	 */
	public String dajPrefixJezeliToTenTyp(int typ, int wersja) {
		for(int i = 0; i < znaneTypy.length; i++) {
			if (znaneTypy[i] == typ && wersja == WERSJA_TYPU) {
				return dajPrefix();
			}
		}
		return null;
	}


	/**
	 * Returns the static array itself, so writing to it changes the codes for the whole class.
	 */
	public static int[] dajZnaneTypy() {
		return znaneTypy;
	}


	public static int dajTypWniosku() {
		return znaneTypy[0];
	}


	public static int dajTypKorekty() {
		return znaneTypy[1];
	}
	
	/**
	 * Same type match as the two-argument form, but the version is not checked.
	 */
	@Override
	public String dajPrefixJezeliToTenTyp(int typ) {
		for(int i = 0; i < znaneTypy.length; i++) {
			if (znaneTypy[i] == typ) {
				return dajPrefix();
			}
		}
		return null;
	}
	/**
	 * The passed document is not read; the data come from the instance's own wniosekDOM through
	 * the no-argument overload.
	 */
	@Override
	public DaneWniosku pobierzDaneDoWalidacjiImport(Document doc) {
		return pobierzDaneDoWalidacjiImport();
	
	}
	
}
