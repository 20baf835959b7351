/*
 * Supports one request form type: it describes the form's fields as XPath constants, builds
 * default parameters and file names, validates both on-screen controls and imported XML, and wires
 * change listeners onto the first screen page. The XPaths tie the class together: HtParametryHTML
 * maps some of them to employer parameter names, and the validation methods look up controls or
 * imported values under the same paths. The type codes in znaneTypy hold the base code at index 0
 * and the correction code at index 1. poZachowaniu switches a saved document from the first to the
 * second, and the prefix lookups recognise either.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokWnUG;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ObslugaEkranuWNUG;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

/**
 * Klasa obslugi wniosku WNUG
 */
public class WniosekWNUG extends CLWniosekAbstrakcyjny {

	public static final int LICZBA_CZLONOW = 3;
    public static final int LICZBA_CZLONOW_IMPORT = 2;
	/**
	 * Written into new documents as wersjaTypu, passed with imported data, and required by the
	 * two-argument prefix lookup. A stored document with any other version is therefore not
	 * claimed by that lookup.
	 */
	public final static int WERSJA_TYPU = 1;

	/**
	 * Wraps this class's Class object in a KlasaWniosku descriptor, so the form type can be
	 * described without first creating a request instance.
	 */
	public static KlasaWniosku dajKlase() {
		return new KlasaWniosku(WniosekWNUG.class);
	}

	/**
	 * Maps document XPaths to the employer parameter names used to prefill the form. The instance
	 * initializer block fills the table each time an instance is constructed, so every instance
	 * holds the same 27 entries.
	 */
	public static class HtParametryHTML extends Hashtable {
		{
			put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron", "nrWRejestrzePfron");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy",
					"skroconaNazwaPracodawcy");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie", "imie");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko", "nazwisko");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon", "regon");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel", "pesel");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip", "nip");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku", "nrRachunku");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy",
					"kodPocztowy");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc",
					"miejscowosc");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@gmina", "gmina");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica", "ulica");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta", "poczta");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu", "nrDomu");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu", "nrLokalu");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon", "telefon");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks", "faks");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email", "email");
			// The correspondence address carries an extra adresJak flag that the main address
			// lacks; it is prefilled like any other field.
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak",
					"adresJak");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy",
					"kodPocztowyKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta",
					"pocztaKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc",
					"miejscowoscKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@gmina",
					"gminaKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica",
					"ulicaKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu",
					"nrDomuKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu",
					"nrLokaluKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon",
					"telefonKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks",
					"faksKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email",
					"emailKoresp");
		}
	}

	/**
	 * A single static instance is shared by every request object and returned directly by
	 * dajParametryHTML.
	 */
	public static final HtParametryHTML htParametry = new HtParametryHTML();

	/**
	 * The same value is used as the file name prefix, the template name and the request prefix, so
	 * changing it affects all three.
	 */
	public static final String prefix = "wnug";

	public static final String xPathNrPfron = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron";

	public static final String xPathSkroconaNazwaPracodawcy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy";

	public static final String xPathNazwisko = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko";

	public static final String xPathImie = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie";

	public static final String xPathRegon = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon";

	public static final String xPathNip = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip";

	public static final String xPathPesel = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel";

	/**
	 * The value is expected as month and year joined by a hyphen, for example "03-2009", as parsed
	 * in walidowanieWniosku.
	 */
	public static final String xPathOkresSprawozdawczy = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy";

	public static final String xPathRodzajInformacji = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji";

	public static final String xPathWnOPrzedluzenie = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@wnOPrzedluzenie";

	public static final String xPathEmerytalne = "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@emerytalne";

	public static final String xPathRentowe = "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@rentowe";

	public static final String xPathLiczbaDniOgolem = "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOgolem";

	public static final String xPathLiczbaDniOrzeczenie = "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenie";

	public static final String xPathStopien = "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopien";

	public static final String xPathStopienLekki = "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienLekki";

	public static final String xPathStopienUmiarkowany = "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienUmiarkowany";

	public static final String xPathStopienZnaczny = "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienZnaczny";

	/**
	 * Despite its name, this constant points at the razem (total) attribute of the amounts
	 * section.
	 */
	public static final String xPathKwotaRefundacji = "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@razem";

	public static final String xPathNieUzyskal = "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieOtrzymal";

	public static final String xPathUzyskalZalacza = "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalTylkoPFRON";

	public static final String xPathUzyskalZalWczesniej = "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie";

	public static final String xPathNrRachunku = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku";

	public static final String xPathKodPocztowy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy";

	public static final String xPathPoczta = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta";

	public static final String xPathMiejscowosc = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc";

	public static final String xPathGmina = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@gmina";

	public static final String xPathUlica = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica";

	public static final String xPathNrDomu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu";

	public static final String xPathNrLokalu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu";

	public static final String xPathTelefon = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon";

	public static final String xPathFaks = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks";

	public static final String xPathEmail = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email";

	public static final String xPathAdresJak = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak";

	public static final String xPathKorespKodPocztowy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy";

	public static final String xPathKorespPoczta = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta";

	public static final String xPathKorespMiejscowosc = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc";

	public static final String xPathKorespGmina = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@gmina";

	public static final String xPathKorespUlica = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica";

	public static final String xPathKorespNrDomu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu";

	public static final String xPathKorespNrLokalu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu";

	public static final String xPathKorespTelefon = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon";

	public static final String xPathKorespFaks = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks";

	public static final String xPathKorespEmail = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email";

	public static final String xPathDataWypelnienia = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia";

	public static final String xPathImieNazwiskoOsobyPodpisujacej = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej";

	public static final String xPathUwagi = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@uwagi";

	/**
	 * The type code stored here decides whether the document is a base request or a correction;
	 * poZachowaniu and dajDaneIndeksowe both depend on it.
	 */
	public static final String xPathIdTypu = "/wniosek/pytanie/parametry/dokument/@idTypu";

	private HtParametry parametry = null;

	/**
	 * Builds the default parameters lazily on first call and caches them in the instance, so later
	 * calls return the same object.
	 */
	public HtParametry dajParametry() {
		if (null == parametry) {
			parametry = new HtParametry() {
				protected void inicjalizacja() {
					// New documents always start with the base type code (znaneTypy[0]) and the
					// current type version; poZachowaniu may later replace the type code.
					put(xPathIdTypu, String.valueOf(znaneTypy[0]));
					put("/wniosek/pytanie/parametry/dokument/@wersjaTypu", String.valueOf(WERSJA_TYPU));
				}
			};
		}
		return parametry;
	}

	/**
	 * Pobiera nazwe pliku do zapisu, na podstawie identyfikatora dokumentu
	 */
	public String podajNazwePliku(Document wniosek) {
		// The temporary document id is the only part of the name that varies. For example, id "57"
		// gives "wnug_57_.xml". If the attribute is absent, no name is produced and null is
		// returned.
		String idDokumentu = PomocnikDOM.dajWartosc(wniosek, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
		if (null != idDokumentu) {
			return prefix + "_" + idDokumentu + "_.xml";
		}
		return null;
	}

	/**
	 * Pobiera nazwe szablonu
	 */
	public String podajNazweSzablonu() {

		return prefix;
	}

	/**
	 * Pobiera prefix wniosku
	 */
	public String dajPrefix() {

		return prefix;
	}

	/**
	 * Indexes 4 and 5 both yield the same label, so callers that map a state number to text show
	 * "odrzucony" for either.
	 */
	public static final String[] Stany = { "do edycji", "przetwarzany", "do korekty", "zweryfikowany", "odrzucony",
			"odrzucony" };

	/**
	 * Uaktualnianie danych po zachowaniu
	 */
	public void poZachowaniu() {
		// Without a loaded document there is nothing to update, so the method returns silently.
		Document doc = dajWniosekDOM();
		if (null == doc) {
			return;
		}
		// Copies the reporting period from the form content up to the document header, so the
		// header always reflects what the user entered.
		PomocnikDOM
				.ustawWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
						PomocnikDOM
								.dajWartosc(doc,
										"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"));
		// Marks the exchange method as "E" on every save.
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@sposobWymiany", "E");
		String id = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
		String idTypu = PomocnikDOM.dajWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
		// The type switches to the correction code (znaneTypy[1]) when a main-document id is
		// present or the information kind is "K". Because the test is !"".equals(id), a null id
		// also triggers the switch; only an empty string keeps the base code.
		if (!"".equals(id) || "K".equals(idTypu)) {
			PomocnikDOM.ustawWartosc(doc, xPathIdTypu, String.valueOf(znaneTypy[1]));
		}
		// Builds a KgDokWidokWnUG from the freshly updated document, so the view sees the header
		// changes made above.
		new KgDokWidokWnUG(dajWniosekDOM());
		
	}

	public Hashtable dajParametryHTML() {
		return htParametry;
	}

	public String dajOkresSprawozdawczy() {
		return xPathOkresSprawozdawczy;
	}

	public DaneWniosku pobierzDaneDoWalidacjiImport() {
		// Reads the eleven fields needed for import checks straight from the loaded DOM. A missing
		// attribute becomes "", so the comparisons in walidowanieWnioskuImport never see null for
		// these keys.
		Hashtable dane = new Hashtable();

		String[] pola = new String[] { xPathNrPfron, xPathKwotaRefundacji, xPathPesel, xPathNip, xPathRegon, xPathImie,
				xPathNazwisko, xPathSkroconaNazwaPracodawcy, xPathNieUzyskal, xPathUzyskalZalacza,
				xPathUzyskalZalWczesniej };
		for (int i = 0; i < pola.length; i++) {
			dane.put(pola[i], PomocnikDOM.dajString(wniosekDOM, pola[i], ""));
		}
		// The version is attached so the import data carries WERSJA_TYPU alongside the values.
		return new DaneWniosku(dane, WERSJA_TYPU);
	}

	public ArrayList walidowanieWnioskuImport(DaneWniosku daneW) {
		// Collects human-readable messages rather than stopping at the first problem. An empty
		// result means the imported file passed all checks.
		ArrayList bledy = new ArrayList();

		Hashtable dane = daneW.dajDane();
		String nrPfron = (String) dane.get(xPathNrPfron);
		// Identity fields must match the logged-in employer's parameters exactly. For example, an
		// imported NIP that differs by a space still fails, because equals compares the raw
		// strings.
		if (!DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron").equals(nrPfron)) {
			bledy.add("Numer PFRON w importowanym pliku nie zgadza się z danymi pracodawcy\n");
		}
		String NIP = (String) dane.get(xPathNip);
		if (!DaneGlobalne.parametryPrac.dajParametr("nip").equals(NIP)) {
			bledy.add("NIP w importowanym pliku nie zgadza się z danymi pracodawcy.\n");
		}
		String regon = (String) dane.get(xPathRegon);
		if (!DaneGlobalne.parametryPrac.dajParametr("regon").equals(regon)) {
			bledy.add("REGON w importowanym pliku nie zgadza się z danymi pracodawcy.\n");
		}
		String pesel = (String) dane.get(xPathPesel);
		if (!DaneGlobalne.parametryPrac.dajParametr("pesel").equals(pesel)) {
			bledy.add("PESEL w importowanym pliku nie zgadza się z danymi pracodawcy.\n");
		}
		String imie = (String) dane.get(xPathImie);
		String imieParam = DaneGlobalne.parametryPrac.dajParametr("imie");
		// For first name and surname, a missing employer parameter is treated as "", so an import
		// with empty names matches an employer without them.
		if (!(imieParam == null ? "" : imieParam).equals(imie)) {
			bledy.add("Imie pracodawcy w importowanym pliku nie zgadza się z danymi pracodawcy.\n");
		}
		String nazwisko = (String) dane.get(xPathNazwisko);
		String nazwiskoParam = DaneGlobalne.parametryPrac.dajParametr("nazwisko");
		if (!(nazwiskoParam == null ? "" : nazwiskoParam).equals(nazwisko)) {
			bledy.add("Nazwisko pracodawcy w importowanym pliku nie zgadza się z danymi pracodawcy.\n");
		}
		String nazwaSkrocona = (String) dane.get(xPathSkroconaNazwaPracodawcy);
		if (!DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy").equals(nazwaSkrocona)) {
			bledy.add("Nazwa skrocona pracodawcy w importowanym pliku nie zgadza się z danymi pracodawcy.\n");
		}

		// The three de minimis flags act as a radio group. Exactly one must be "T": zero or two
		// selected flags both produce the same message.
		String nieUzyskal = (String) dane.get(xPathNieUzyskal);
		String uzyskalZalacza = (String) dane.get(xPathUzyskalZalacza);
		String uzyskalZalWczesniej = (String) dane.get(xPathUzyskalZalWczesniej);
		int liczbaWybranychOpcji = 0;
		if ("T".equals(nieUzyskal)) {
			liczbaWybranychOpcji++;
		}
		if ("T".equals(uzyskalZalacza)) {
			liczbaWybranychOpcji++;
		}
		if ("T".equals(uzyskalZalWczesniej)) {
			liczbaWybranychOpcji++;
		}
		if (liczbaWybranychOpcji != 1) {
			bledy.add("Należy zaznaczyć dokładnie jedno pole w sekcji informacji o uzyskanej pomocy publicznej.\n");
		}
		// The short name is required on its own, independently of the earlier check that it
		// matches the employer's data.
		if ("".equals(nazwaSkrocona)) {
			bledy.add("Pole skrócona nazwa pracodawcy jest wymagane");
		}
		// The beneficiary kind chosen in configuration decides the name rule. An employer must
		// leave first name and surname empty, while a farmer or a disabled person running a
		// business must fill both. Any other kind skips the name rule entirely.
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
				bledy.add("Dla beneficjenta typu niepełnosprawny prowadzący działalność gospodarczą\n"
						+ "    pola imię i nazwisko są wymagane");
			}
		}

		return bledy;
	}

	public DaneWniosku pobierzDaneZeStrony(CLObszarPrzewijalny strona, DaneWniosku dw) {
		// The data and control tables are reused from dw when present, so the method adds to an
		// existing DaneWniosku's table instead of replacing it. Missing tables are replaced by new
		// empty ones.
		Hashtable htDane = null;
		Hashtable htKontrolki = null;
		if (null != dw) {
			htDane = dw.dajDane();
			htKontrolki = dw.dajKontrolki();
		}
		if (null == htDane) {
			htDane = new Hashtable();
		}
		if (null == htKontrolki) {
			htKontrolki = new Hashtable();
		}

		// The anonymous visitor can only capture a final local, hence the copy.
		final Hashtable dane = htDane;

		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {

				// Only controls that both expose a value and support validation are collected;
				// anything else on the page is ignored.
				if (!(iw instanceof IWartoscPola)) {
					return;
				}
				IWartoscPola iww = (IWartoscPola) iw;

				if (!(iw instanceof IWalidacja)) {
					return;
				}
				if (iww.dajXpath().endsWith("TODO")) {
					return;
				}
				// Controls are keyed by their XPath. walidowanieWniosku later looks them up under
				// the xPath constants, so a control with a different path is simply not checked.
				dane.put(iww.dajXpath(), iw);
			}
		}, strona);

		// The result wraps the same table that was filled above, together with the control table
		// taken from dw or newly created.
		return new DaneWniosku(dane, htKontrolki);
	}

	public void walidowanieWniosku(DaneWniosku daneW, ArrayList bledy) {
		// With no data or no error list to fill, validation is skipped without reporting anything.
		if (null == daneW || null == bledy) {
			return;
		}

		Hashtable dane = daneW.dajDane();

		// Collects the controls to highlight; it is separate from bledy, which holds the messages.
		ArrayList walidacja = new ArrayList(10);
		// Every looked-up control is dereferenced below, so pobierzDaneZeStrony must have
		// collected all nine of these XPaths from the page.
		IWartoscPola iwNieUzyskal = (IWartoscPola) dane.get(xPathNieUzyskal);
		IWartoscPola iwUzyskalZalacza = (IWartoscPola) dane.get(xPathUzyskalZalacza);
		IWartoscPola iwxPathUzyskalZalWczesniej = (IWartoscPola) dane.get(xPathUzyskalZalWczesniej);
		IWartoscPola iwOkresSprawozdawczy = (IWartoscPola) dane.get(xPathOkresSprawozdawczy);
		IWartoscPola iwLiczbaDniOgolem = (IWartoscPola) dane.get(xPathLiczbaDniOgolem);
		IWartoscPola iwLiczbaDniOrzeczenie = (IWartoscPola) dane.get(xPathLiczbaDniOrzeczenie);
		IWartoscPola iwStopienZnaczny = (IWartoscPola) dane.get(xPathStopienZnaczny);
		IWartoscPola iwStopienLekki = (IWartoscPola) dane.get(xPathStopienLekki);
		IWartoscPola iwStopienUmiarkowany = (IWartoscPola) dane.get(xPathStopienUmiarkowany);

		int liczbaWybranychOpcjiPomocy = 0;
		if ("T".equals(iwNieUzyskal.dajWartosc())) {
			liczbaWybranychOpcjiPomocy++;
		}

		if ("T".equals(iwUzyskalZalacza.dajWartosc())) {
			liczbaWybranychOpcjiPomocy++;
		}

		if ("T".equals(iwxPathUzyskalZalWczesniej.dajWartosc())) {
			liczbaWybranychOpcjiPomocy++;
		}

		// Exactly one de minimis option must be ticked; on failure all three controls are
		// highlighted together.
		if (liczbaWybranychOpcjiPomocy != 1) {
			walidacja.add(iwNieUzyskal);
			walidacja.add(iwUzyskalZalacza);
			walidacja.add(iwxPathUzyskalZalWczesniej);
			bledy.add("Należy zaznaczyć dokładnie jedno pole w poz. 16 \"Otrzymana pomoc de minimis\"");
		}

		// walidacja stopnia niepełnosprawności - można zaznaczyć najwyżej
		// jedno pole
		int liczbaWybranychOpcjiStopniaNiep = 0;
		if ("T".equals(iwStopienZnaczny.dajWartosc())) {
			liczbaWybranychOpcjiStopniaNiep++;
		}
		if ("T".equals(iwStopienUmiarkowany.dajWartosc())) {
			liczbaWybranychOpcjiStopniaNiep++;
		}
		if ("T".equals(iwStopienLekki.dajWartosc())) {
			liczbaWybranychOpcjiStopniaNiep++;
		}
		// Unlike the de minimis group, no selection is allowed here; only two or more ticks are an
		// error.
		if (liczbaWybranychOpcjiStopniaNiep > 1) {
			walidacja.add(iwStopienZnaczny);
			walidacja.add(iwStopienUmiarkowany);
			walidacja.add(iwStopienLekki);
			bledy.add("W poz. 14 można maksymalnie zaznaczyć tylko jedno pole");
		}
		// walidacja szczegółowa poz. 8 formularza-okres sprawozdawczy
		String okresSprawozdawczy = iwOkresSprawozdawczy.dajWartosc();
		// The period is split on "-" with the month first. For example, "10-2008" gives miesiac 10
		// and rok 2008, which fails the check below, while "11-2008" and "01-2009" pass.
		String[] okres = okresSprawozdawczy.split("-");
		int miesiac = Integer.parseInt(okres[0]);
		int rok = Integer.parseInt(okres[1]);
		if (rok < 2008 || (rok == 2008 && miesiac < 11)) {
			bledy.add("Okres rozliczeniowy dla wniosku WNUG nie może być wcześniejszy od 11-2008");
		}

		// walidacja szczegółowa poz. 12 formularza - liczba dni prowadzenia
		// działalnosci
		String liczbaDni = iwLiczbaDniOgolem.dajWartosc();
		// The pattern accepts an empty string or one or two digits, so an empty field passes and
		// "123" or "1a" fall into the error branch.
		if (liczbaDni.matches("([0-9]{1,2})?")) {
			if (liczbaDni.length() > 0) {
				int dni = Integer.parseInt(liczbaDni);
				// GregorianCalendar months are zero-based, hence miesiac - 1. For "02-2012" the
				// month's maximum is 29, so 30 is rejected, while "02-2011" allows only 28.
				GregorianCalendar gregorian = new GregorianCalendar(rok, miesiac - 1, 1);
				if (dni > gregorian.getActualMaximum(GregorianCalendar.DAY_OF_MONTH)) {
					walidacja.add(iwLiczbaDniOgolem);
					bledy
							.add("Liczba dni w poz. 12 nie może być większa niż liczba dni miesiąca wybranego okresu rozliczeniowego (poz. 8.)");
				}
			}

		} else {
			walidacja.add(iwLiczbaDniOgolem);
			bledy.add("Niepoprawna wartość w polu  z liczbą dni kalendarzowych prowadzenia działalności (poz. 12)");
		}
		// walidacja szczegółowa poz. 13 formularza - liczba dni
		// niezdolności
		String liczbaDniOrzeczenie = iwLiczbaDniOrzeczenie.dajWartosc();
		// Same rules as the previous field, checked against the same month length.
		if (liczbaDniOrzeczenie.matches("([0-9]{1,2})?")) {
			if (liczbaDniOrzeczenie.length() > 0) {
				int dni = Integer.parseInt(liczbaDniOrzeczenie);
				GregorianCalendar gregorian = new GregorianCalendar(rok, miesiac - 1, 1);
				if (dni > gregorian.getActualMaximum(GregorianCalendar.DAY_OF_MONTH)) {
					walidacja.add(iwLiczbaDniOrzeczenie);
					bledy
							.add("Liczba dni w poz. 13 nie może być większa niż liczba dni miesiąca wybranego okresu rozliczeniowego (poz. 8.)");
				}
			}
		} else {
			walidacja.add(iwLiczbaDniOrzeczenie);
			bledy.add("Niepoprawna wartość w polu  z liczbą dni kalendarzowych prowadzenia działalności (poz. 13)");
		}
		// ustawienie błędów
		ustawBledy(walidacja);

		// walidacja relacji poz. 12 (liczba dni prowadzenia działalności)
		// do poz. 13 (okres niezdolności) - liczba dni w poz. 13 nie może
		// przekraczać liczby dni w poz. 12. Pola są poprawne, gdy są puste
		// lub zawierają tylko cyfry.
		if (liczbaDni.matches("([0-9]{1,2})?") && liczbaDniOrzeczenie.matches("([0-9]{1,2})?")) {
			// ustawBledy has already received the controls gathered above; this relation check
			// still appends to walidacja and bledy. When both counts are present and well formed,
			// the disability days may not exceed the total days. For example, 25 against 20 fails,
			// while equal values pass.
			if (liczbaDni.length() > 0 && liczbaDniOrzeczenie.length() > 0) {
				int dni = Integer.parseInt(liczbaDni);
				int dniOrzeczenie = Integer.parseInt(liczbaDniOrzeczenie);
				new GregorianCalendar(rok, miesiac - 1, 1);
				if (dniOrzeczenie > dni) {
					walidacja.add(iwLiczbaDniOgolem);
					walidacja.add(iwLiczbaDniOrzeczenie);
					bledy
							.add("Liczba dni w poz. 13 nie może być większa niż liczba dni w poz. 12");
				}
			}
		} else {
			// If either field failed the digit pattern, both are flagged again here, so a
			// malformed value yields this message in addition to the one reported earlier.
			walidacja.add(iwLiczbaDniOgolem);
			walidacja.add(iwLiczbaDniOrzeczenie);
			bledy
					.add("Niepoprawna wartość w polu  z liczbą dni w pozycjach 12 i 13 (liczba dni w poz. 13 musi być mniejsza niż liczba dni w poz. 12)");
		}

	}

	/**
	 * Runs a data provider in the required order: fetch its data, then validate it.
	 */
	public void walidacja(IPozyskiwaczDanych i) {
		if (null == i) {
			return;
		}
		i.pobierzDane();
		i.walidacja();
	}

	/**
	 * Przypisywanie zdarzeń
	 */
	public void przypiszZdarzenia() {
		// A single handler instance is shared by all the wired fields, so it can see every amount
		// and day count when recalculating.
		final ObslugaEkranuWNUG oewnug = new ObslugaEkranuWNUG();
		// Only the first screen page is walked; controls on other pages get no handlers from this
		// method.
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				PdTextField pole = null;
				if(!(iw instanceof IWartoscPola)){return;}
				IWartoscPola iwp = (IWartoscPola)iw;
				// For the four listened fields, pole is dereferenced directly, so those controls
				// must be PdTextField instances.
				if (iw instanceof PdTextField) {
					pole = (PdTextField) iw;
				}
				else {
					pole = null;
				}
				// Each day-count or amount field both registers the handler as a text-change
				// listener and hands the field to the handler, so edits trigger the handler with
				// access to the field.
				if (xPathLiczbaDniOgolem.equals(iwp.dajXpath())) {
					pole.getDocument().addDocumentListener(oewnug);
					oewnug.ustawLiczbaDni(iwp);
					
				} else if (xPathLiczbaDniOrzeczenie.equals(iwp.dajXpath())) {
					pole.getDocument().addDocumentListener(oewnug);
					oewnug.ustawLiczbaDniOrz(iwp);
				}
				else if (xPathEmerytalne.equals(iwp.dajXpath())) {
					pole.getDocument().addDocumentListener(oewnug);
					oewnug.ustawKwotaEmerytalne(iwp);
				}
				else if (xPathRentowe.equals(iwp.dajXpath())) {
					pole.getDocument().addDocumentListener(oewnug);
					oewnug.ustawKwotaRentowe(iwp);
				}
				else if (xPathKwotaRefundacji.equals(iwp.dajXpath())) {
					// The refund total is handed to the handler but gets no listener, so typing in
					// it does not trigger the handler.
					oewnug.ustawKwotaRefundacji(iwp);
				}
			}
		}, DaneGlobalne.cc.strony[0]);

	}

	/**
	 * Builds the index record from header attributes of the loaded document.
	 */
	protected DaneIndeksowe dajDaneIndeksowe() throws Exception {
		try {
			Document doc = dajWniosekDOM();
			String idDokumentu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
			// The type and version attributes are parsed as integers. A missing or non-numeric
			// value throws, and the catch rethrows it wrapped in a plain Exception.
			int typ = Integer.parseInt(PomocnikDOM.dajWartosc(doc, xPathIdTypu));
			String okresSpr = PomocnikDOM.dajWartosc(doc, xPathOkresSprawozdawczy);
			String pesel = PomocnikDOM
					.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel");
			// This form has no attachment number, so it is indexed as 0, and the last four fields
			// are left null.
			int nrZalacznika = 0;
			String dataWyslania = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@dataWplywu");
			String idDokumentuNad = PomocnikDOM.dajWartosc(doc,
					"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
			int wersja = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));

			return new DaneIndeksowe(typ, okresSpr, idDokumentu, pesel, nrZalacznika, dataWyslania, idDokumentuNad,
					wersja, null, null, null, null);
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * Rozpoznawanie kodu wniosku
	 */

	public String dajPrefixJezeliToTenTyp(int typ, int wersja) {
		// Returns the prefix only when the type is one of the two known codes and the version
		// matches. For example, (64, 1) gives "wnug", while (64, 2) and (65, 1) give null.
		for (int i = 0; i < znaneTypy.length; i++) {
			if (znaneTypy[i] == typ && wersja == WERSJA_TYPU) {
				return dajPrefix();
			}
		}
		return null;
	}

	/**
	 * Index 0 is the base request type and index 1 the correction type. dajParametry,
	 * poZachowaniu, dajTypWniosku and dajTypKorekty rely on that order.
	 */
	private static int[] znaneTypy = new int[] { 63, 64 };

	/**
	 * Returns the shared array itself, so a caller that modifies it changes the codes seen by
	 * every lookup in this class.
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
     * Same lookup as above but without the version check, so a document of any version with code
     * 63 or 64 is claimed.
     */
    public String dajPrefixJezeliToTenTyp(int typ) {
        for (int i = 0; i < znaneTypy.length; i++) {
            if (znaneTypy[i] == typ ) {
                return dajPrefix();
            }
        }
        return null;
    }

    /**
     * The doc argument is not read; the values come from the DOM already held by this object.
     */
    public DaneWniosku pobierzDaneDoWalidacjiImport(Document doc) {
        return pobierzDaneDoWalidacjiImport();        
    }

}
