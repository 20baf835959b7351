/*
 * Defines the INF-OPDM attachment form for the desktop client, working on the /wniosek XML
 * document that the abstract base form holds. pobierzDaneZeStrony collects the page's field
 * controls into a DaneWniosku keyed by XPath. walidowanieWniosku then checks those controls
 * against the reporting period, the registration date from configuration and the aid amount read
 * from the parent document's file. Before storing, zachowajWniosek runs the superclass save step
 * and rewrites the DOM: it fills defaults, drops unused part B data and prunes incomplete aid
 * rows, then hands the DOM back with ustawDOM and stamps the type version. Type matching, the
 * parameter map and version lookup all read the one-element znaneTypy array.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.awt.Component;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import pl.eldalio.sod.prezentacja.klient.PomocnikXPath;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaZalacznikowWnUG;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPanelPomocInfopdm;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

/**
 * Relies on inherited members that are not declared here: dajWniosekDOM, ustawDOM, zapiszWniosek,
 * ustawBledy and the wniosekDOM field. The overrides below plug this form into the base class's
 * read, validate and save steps.
 */
public class WniosekINFOPDM extends CLWniosekAbstrakcyjny {

	public static final int LICZBA_CZLONOW = 3;

	public static final int LICZBA_CZLONOW_IMPORT = 3;

	public static final String identyfikator = "INF-OPDM";

	/**
	 * Builds a new KlasaWniosku descriptor around this class object on every call, so callers get
	 * a fresh instance each time.
	 */
	public static KlasaWniosku dajKlase() {
		return new KlasaWniosku(WniosekINFOPDM.class);
	}

	/**
	 * A mutable static shared by every instance. It is returned by dajPrefix and, for a matching
	 * type, by dajPrefixJezeliToTenTyp, so reassigning it changes the prefix for all open forms.
	 */
	public static String prefix = "infopdm";
 
	/**
	 * Also a mutable static. It is the leading part of the file name built in podajNazwePliku.
	 */
	public static String prefixNazwyPliku = "infopdm";

	public static final int WERSJA_TYPU = 1;
	
	/**
	 * Maps an XPath to a control from a CLPanelPomocInfopdm panel, one entry for each aid-table
	 * cell. It is cleared and refilled on every pobierzDaneZeStrony call, so it only holds the
	 * rows of the page most recently read.
	 */
	final Hashtable htListaPomocy = new Hashtable();

	/**
	 * Of these public path constants, this class itself reads only xPathOpisPrzedsiewziecia and
	 * xPathOkresSprawozdawczy. The methods below spell the same paths out as string literals, so a
	 * path change has to be made in the constant and in every literal.
	 */
	public static final String xPathPelnaNazwaPracodawcy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy";

	public static final String xPathUlica = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica";

	public static final String xPathNrDomu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu";

	public static final String xPathNrLokalu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu";

	public static final String xPathMiejscowosc = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc";

	public static final String xPathKodPocztowy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy";

	public static final String xPathKodAdresuPrzedsiebiorcy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy";

	public static final String xPathNip = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip";

	public static final String xPathFormaPrawna = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna";

	public static final String xPathWielkoscPracodawcy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy";

	public static final String xPathPkd = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd";

	public static final String xPathDataUtworzenia = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@dataUtworzenia";


	/**
	 * Attributes of the czescBv2 element; no method in this class reads or writes them.
	 */
	public static final String xPathB1 = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b1";

	public static final String xPathB2 = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b2";

	public static final String xPathB3 = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b3";

	public static final String xPathB4 = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b4";

	public static final String xPathB5_a = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5a";

	public static final String xPathB5_b = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5b";

	public static final String xPathB5_c = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5c";

	public static final String xPathB5_d = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5d";

	public static final String xPathB5_e = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5e";

	public static final String xPathB5_f = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5f";

	public static final String xPathB5_g = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5g";

	public static final String xPathB5_h = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5h";

	public static final String xPathB5_i = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5i";

	public static final String xPathB5_iOpis = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5iOpis";

	public static final String xPathB6 = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6";

	public static final String xPathB6Opis = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6opis";

	public static final String xPathB7 = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7";

	public static final String xPathB7_a = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7a";

	public static final String xPathB7_b = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7b";

	public static final String xPathB7_c = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7c";

	public static final String xPathD1 = "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d1";

	public static final String xPathD2 = "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d2";

	public static final String xPathD3 = "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d3";

	public static final String xPathD4 = "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d4";

	public static final String xPathD5 = "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5";

	public static final String xPathD5a = "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5a";

	public static final String xPathD5b = "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5b";

	/**
	 * The constant's name ends in bopis, but the attribute it selects is d5opis.
	 */
	public static final String xPathD5bopis = "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5opis";


	/**
	 * Part B attributes. zachowajWniosek deletes most of these when zalaczaCzescD is "N", and
	 * walidowanieWniosku requires several of them unless an aid row has purpose "e1".
	 */
	public static final String xPathOpisPrzedsiewziecia = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@opisPrzedsiewziecia";

	public static final String xPathKosztyCalkowite = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@kosztyCalkowite";

	public static final String xPathWartoscKosztowInwestycje = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowIKwalifikujace";

	public static final String xPathMaxDopIntPomocy = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@maksDopIntPomocy";

	public static final String xPathIntensywnoscPomocy = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@intPomocyUdzielonej";

	public static final String xPathLokalizacja = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@lokalizacja";

	public static final String xPathCele = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@cele";

	public static final String xPathEtapy = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@etapy";

	public static final String xPathOkresOd = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataRozpoczecia";

	public static final String xPathOkresDo = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataZakonczenia";

	public static final String xPathInneInformacje = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@inneInformacje";

	/**
	 * Unlike the other fields, the reporting period sits on the dokument element itself rather
	 * than under tresc. It is read as "MM-yyyy" by walidowanieWniosku.
	 */
	public static final String xPathOkresSprawozdawczy = "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy";

	public static final String xPathRodzajInformacji = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji";

	public static final String xPathDataWypelnienia = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia";
	
	public static final String xPathNrPfron =  "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron";

	public static final String xPathImieNazwiskoOsobyPodpisujacej =  "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej";

	public static final String xPathTelefonOsobyPodpisujacejB =  "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejB";

	public static final String xPathStanowiskoOsobyPodpisujacejB =  "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejB";
	
	/**
	 * Part C copies of the employer name and address, held apart from the kartaPracodawcy address
	 * above.
	 */
	public static final String xPathPelnaNazwaPracodawcyCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/@pelnaNazwaPracodawcy";

	public static final String xPathUlicaCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@ulica";

	public static final String xPathNrDomuCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@nrDomu";

	public static final String xPathNrLokaluCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@nrLokalu";

	public static final String xPathMiejscowoscCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@miejscowosc";

	public static final String xPathKodPocztowyCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@kodPocztowy";
	
	public static final String xPathTelefonOsobyPodpisujacejC =  "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejC";

	public static final String xPathStanowiskoOsobyPodpisujacejC =  "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejC";
	
	
	/**
	 * zachowajWniosek overwrites these generic attributes with the part B phone and position
	 * values on every save.
	 */
	public static final String xPathTelefonOsobyPodpisujacej =  "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej";

	public static final String xPathStanowiskoOsobyPodpisujacej =  "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej";

	
	/**
	 * These flags take "T" or "N". Only zalaczaCzescD changes behaviour here: it selects the part
	 * D validation branch and triggers the part B cleanup on save.
	 */
	public static final String xPathZalaczaCzescB = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB";
	
	public static final String xPathZalaczaCzescC = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescC";

	public static final String xPathZalaczaCzescD = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescD";
	

	/**
	 * An empty Hashtable subclass that serves only as the declared type of the static htParametry
	 * map.
	 */
	public static class HtParametryHTML extends Hashtable {
	}

	/**
	 * The single form type this class handles. dajTypWniosku, dajTypKorekty, CzyToTenTyp,
	 * dajPrefixJezeliToTenTyp and dajParametry all read it, so adding a second entry affects only
	 * the methods that loop over the whole array.
	 */
	private static int[] znaneTypy = { 98 };

	/**
	 * Created lazily on the first dajParametry call and reused after that.
	 */
	private HtParametry parametry = null;

	public boolean obslugaCheckbox = true;

	/**
	 * The anonymous HtParametry subclass contributes one entry, the idTypu path mapped to
	 * znaneTypy[0] as a string. dajDaneIndeksowe later parses that string back to an int.
	 */
	@Override
	public HtParametry dajParametry() {
		if (parametry == null) {
			parametry = new HtParametry() {
				@Override
				protected void inicjalizacja() {
					this.put("/wniosek/pytanie/parametry/dokument/@idTypu",
							String.valueOf(znaneTypy[0]));
				}
			};
		}
		return parametry;
	}

	/**
	 * Joins the prefix, the temporary document id and ".xml" with underscores. For example, id
	 * "57" gives "infopdm_57_.xml", with an underscore before the extension. If the
	 * idDokumentuTemp attribute is absent, it returns null and no name is produced.
	 */
	public String podajNazwePliku(Document wniosek) {
		String idDok = PomocnikDOM
				.dajWartosc(
						wniosek,
						"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
		if (idDok != null)
			return (new StringBuilder(String.valueOf(prefixNazwyPliku)))
					.append("_").append(idDok).append("_").append(".xml")
					.toString();
		else
			return null;
	}

	/**
	 * Returns the template name as a literal that matches, but is independent of, the prefix
	 * fields.
	 */
	public String podajNazweSzablonu() {
		return "infopdm";
	}

	/**
	 * After sending, it closes the current form and the side panel and opens the attachment list
	 * for the parent document. The list receives the parent id through an IParametry whose
	 * dajParametry returns the value captured here. The order matters: the old form and the side
	 * panel are removed before the new list panel is added, and eh.inicjalizacjaKlasy runs last.
	 */
	@Override
	public void poWyslaniu(Document wniosek) {
		DaneGlobalne.eh.usunStaryWniosek();



		DaneGlobalne.cc.usunPanelBoczny();
		KgDokWidokListaZalacznikowWnUG lista = new KgDokWidokListaZalacznikowWnUG(
				2, 2);
		// The id is read before any screen change and held in a final local so the anonymous
		// IParametry can return it later.
		final String idDokumentu = PomocnikDOM
				.dajWartosc(
						wniosek,
						"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
		lista.ustawParametryWejsciowe(new IParametry() {

			public Object dajParametry() {
				return idDokumentu;
			}
		});
		DaneGlobalne.cc.dodaj(lista);
		DaneGlobalne.eh.inicjalizacjaKlasy();

	}

	/**
	 * Runs the post-send screen switch first, so the attachment list is already shown when the
	 * form is saved with zapiszWniosek and the editor is then cancelled.
	 */
	public void poZachowaniu() {
		Document doc = dajWniosekDOM();
		poWyslaniu(doc);

		// Makes sure the document carries an id before it is written out.
		PomocnikDOM.ustawIdJezeliPotrzeba(doc);
		String okresSprawozdawczy = PomocnikDOM
				.dajWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
		PomocnikDOM.ustawWartosc(
				doc,
				"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
				okresSprawozdawczy);
	
		zapiszWniosek(false);
		DaneGlobalne.eh.anuluj();


	}

	public String dajPrefix() {
		return prefix;
	}

	/**
	 * One static map shared by all instances and returned by dajParametryHTML. Nothing in this
	 * class fills it.
	 */
	public final static HtParametryHTML htParametry = new HtParametryHTML();

	public Hashtable dajParametryHTML() {
		return htParametry;
	}

	/**
	 * Returns the XPath of the reporting period, not its value. dajOkres returns the value.
	 */
	@Override
	public String dajOkresSprawozdawczy() {
		return (xPathOkresSprawozdawczy);
	}

	/**
	 * Normalizes the DOM before it is stored. The superclass step runs first, then this method
	 * reads the period and signer data, fills defaults, strips unused part B fields, copies the
	 * part B signer data to the generic attributes, removes aid rows without a grant date, sets
	 * the DOM and finally writes wersjaTypu.
	 */
	@Override
	public void zachowajWniosek() {
		super.zachowajWniosek();

		Document doc = dajWniosekDOM();
		// The period is captured here and written back unchanged at 404, after the node edits
		// below.
		String okresSprawozdawczy = PomocnikDOM
				.dajWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
		PomocnikDOM
				.dajWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB");

		// The part B phone and position become the generic signer attributes at 409 and 414. If
		// the attribute is missing, the value here is whatever dajWartosc returns, and that is
		// what gets written.
		String telefonB = PomocnikDOM
				.dajWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejB");
		PomocnikDOM
				.dajWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejC");
		String stanowiskoB = PomocnikDOM
				.dajWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejB");
		PomocnikDOM
				.dajWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejC");
		
		String czescD = PomocnikDOM
				.dajWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescD");
		String wartoscKosztow = PomocnikDOM
				.dajWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowIKwalifikujace");
		String maxDopInt = PomocnikDOM
				.dajWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/czescB/@maksDopIntPomocy");
		String intensywnoscPomocy = PomocnikDOM
				.dajWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/czescB/@intPomocyUdzielonej");
		// Only an empty string triggers the "0,00" default. A missing attribute (null) is left
		// alone here.
		if("".equals(wartoscKosztow)){
			PomocnikWniosku.utworzLubUstaw(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowIKwalifikujace",
					"0,00");
		}
		if("".equals(maxDopInt)){
			PomocnikWniosku.utworzLubUstaw(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/czescB/@maksDopIntPomocy",
					"0,00");
		}
		if("".equals(intensywnoscPomocy)){
			PomocnikWniosku.utworzLubUstaw(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/czescB/@intPomocyUdzielonej",
					"0,00");
		}
		// When part D is not attached, the part B project attributes are deleted. This includes
		// the three amounts that were just defaulted, so with "N" those defaults do not survive.
		if("N".equals(czescD)){
			PomocnikDOM
			.usunWezel(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/czescB/@cele");
			PomocnikDOM.usunWezel(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataRozpoczecia");
			PomocnikDOM.usunWezel(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataZakonczenia");
			PomocnikDOM
			.usunWezel(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/czescB/@etapy");
			PomocnikDOM
			.usunWezel(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/czescB/@intPomocyUdzielonej");
			PomocnikDOM
			.usunWezel(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/czescB/@lokalizacja");
			PomocnikDOM
			.usunWezel(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/czescB/@maksDopIntPomocy");
			PomocnikDOM
			.usunWezel(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/czescB/@opisPrzedsiewziecia");
			PomocnikDOM
			.usunWezel(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowIKwalifikujace");
			
		}

		PomocnikDOM.ustawWartosc(
				doc,
				"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
				okresSprawozdawczy);

		PomocnikWniosku
				.utworzLubUstaw(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej",
						telefonB);
		PomocnikWniosku
				.utworzLubUstaw(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej",
						stanowiskoB);
		// Every save marks the information kind as "Z". The version lookup at 462 uses the same
		// letter for the matching type.
		PomocnikWniosku
		.utworzLubUstaw(
				doc,
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
				"Z");
		
		// A failed XPath evaluation is treated as an empty list, so the pruning loop below then
		// does nothing.
		int ile = 0;
		try {
			NodeList n=XPathAPI.selectNodeList(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna");
		        ile = n.getLength();
		} catch (TransformerException e) {
			ile = 0;
		}

		String wartosc = null;
		// The listaPomocyPublicznej node is the parent from which rows without dzienUdzielenia are
		// removed with removeChild.
		Node wezel = PomocnikXPath
				.dajWezel(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/");
		// usuwa pozycje pomocy bez dnia udzielenia; po usunieciu indeksy sie przesuwaja, wiec petla startuje od nowa
		for (int i = 1; i <= ile; i++) {
			wartosc = PomocnikDOM
					.dajWartosc(
							doc,
							(new StringBuilder(
									"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["))
									.append(i).append("]/@dzienUdzielenia")
									.toString());
			// A row is only removed when its dzienUdzielenia attribute is absent (null). An empty
			// date string keeps the row.
			if (wartosc == null) {
				Node d = PomocnikXPath
						.dajWezel(
								doc,
								(new StringBuilder(
										"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["))
										.append(i).append("]").toString());
				if (d != null) {
					wezel.removeChild(d);
					i = 0;
				}
			}
		}
		// Writes the edited document back to the base class before the version attribute is set on
		// it.
		ustawDOM(doc);

		// If the document's idTypu equals the form type, the version number is looked up with kind
		// "Z"; otherwise it is looked up with "K". Both lookups also use the period saved at 306.
		if ((String.valueOf(dajTypWniosku())).equals(PomocnikDOM
				.dajWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/@idTypu")))
			PomocnikDOM.ustawWartosc(doc,
					"/wniosek/pytanie/parametry/dokument/@wersjaTypu",
					String.valueOf(PomocnikWniosku
							.dajNumerWersji(dajTypWniosku(), "Z",
									okresSprawozdawczy)));
		else
			PomocnikDOM.ustawWartosc(doc,
					"/wniosek/pytanie/parametry/dokument/@wersjaTypu",
					String.valueOf(PomocnikWniosku
							.dajNumerWersji(dajTypWniosku(), "K",
									okresSprawozdawczy)));
	}

	/**
	 * Builds validation data for import from ten fixed paths in wniosekDOM. A missing value is
	 * stored as "", so every key is present. The second Hashtable passed to DaneWniosku is empty.
	 */
	@Override
	public DaneWniosku pobierzDaneDoWalidacjiImport() {
		Hashtable dane = new Hashtable();
		String daneDoWalidacji[] = {
				"/wniosek/pytanie/parametry/dokument/@wersjaTypu",
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
				"/wniosek/pytanie/parametry/dokument/@idTypu",
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy",
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc",
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica",
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu",
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu",
				"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia" };

		for (int i = 0; i < daneDoWalidacji.length; i++) {
			dane.put(daneDoWalidacji[i], PomocnikDOM.dajString(wniosekDOM,
					daneDoWalidacji[i], ""));
		}
		return new DaneWniosku(dane, new Hashtable(), false);
	}

	/**
	 * Adds six per-row paths for each aid row to the ten fixed import paths. Rows are counted in
	 * the passed document, while values are read from wniosekDOM with "" as the default.
	 */
	@Override
	public DaneWniosku pobierzDaneDoWalidacjiImport(Document doc) {

		Hashtable dane = new Hashtable();
		String wartoscTabel = PomocnikDOM.dajWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@numer");
		int liczbaTabel = 0;
		// Rows are counted by probing pomocPubliczna[n]/@numer from n=1 until a missing attribute.
		// A gap therefore ends the count, so rows 1, 2 and 4 count as two.
		while (wartoscTabel != null) {
			liczbaTabel++;
			wartoscTabel = PomocnikDOM
					.dajWartosc(
							doc,
							(new StringBuilder(
									"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["))
									.append(liczbaTabel + 1).append(
											"]/@numer").toString());
		}
		// Ten fixed slots plus six for each row. For example, two rows give 22 paths: indices 10
		// to 15 for row 1 and 16 to 21 for row 2.
		String daneDoWalidacji[] = new String[10 + liczbaTabel * 6];
		daneDoWalidacji[0] = "/wniosek/pytanie/parametry/dokument/@wersjaTypu";
		daneDoWalidacji[1] = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji";
		daneDoWalidacji[2] = "/wniosek/pytanie/parametry/dokument/@idTypu";
		daneDoWalidacji[3] = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy";
		daneDoWalidacji[4] = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc";
		daneDoWalidacji[5] = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica";
		daneDoWalidacji[6] = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu";
		daneDoWalidacji[7] = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu";
		daneDoWalidacji[8] = "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy";
		daneDoWalidacji[9] = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia";

		for (int i = 0; i < liczbaTabel; ++i) {
			// Row i fills slots 10+6i to 15+6i in a fixed attribute order: gross PLN, net EUR,
			// gross EUR, net PLN, numer, dzienUdzielenia.
			daneDoWalidacji[10 + i * 6] = (new StringBuilder(
					"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["))
					.append(i + 1).append("]/@wartoscBruttoZl").toString();
			daneDoWalidacji[11 + i * 6] = (new StringBuilder(
					"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["))
					.append(i + 1).append("]/@wartoscNettoEuro").toString();
			daneDoWalidacji[12 + i * 6] = (new StringBuilder(
					"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["))
					.append(i + 1).append("]/@wartoscBruttoEuro").toString();
			daneDoWalidacji[13 + i * 6] = (new StringBuilder(
					"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["))
					.append(i + 1).append("]/@wartoscNettoZl").toString();
			daneDoWalidacji[14 + i * 6] = (new StringBuilder(
					"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["))
					.append(i + 1).append("]/@numer").toString();
			daneDoWalidacji[15 + i * 6] = (new StringBuilder(
					"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["))
					.append(i + 1).append("]/@dzienUdzielenia").toString();
		}

		for (int i = 0; i < daneDoWalidacji.length; i++) {
			dane.put(daneDoWalidacji[i], PomocnikDOM.dajString(wniosekDOM,
					daneDoWalidacji[i], ""));
		}
		return new DaneWniosku(dane, new Hashtable(), false);
	}

	@Override
	public ArrayList walidowanieWnioskuImport(DaneWniosku daneW) {

		if ((daneW == null))
			return null;

		ArrayList bledy = new ArrayList();


		return bledy;
	}

	/**
	 * Collects the field controls of one page into XPath-keyed maps, reusing the maps of dw when
	 * given so data builds up across pages. Aid-table cells are gathered into htListaPomocy. If
	 * the page is the part B page, they replace any earlier table entries in the data map.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public DaneWniosku pobierzDaneZeStrony(CLObszarPrzewijalny strona,
			DaneWniosku dw) {

		Hashtable htDane = null;
		Hashtable htDaneAdres = null;
		Hashtable htKontrolki = null;

		// One-element arrays let the anonymous IPrzechodzenie set flags that are read after the
		// traversal, because captured locals cannot be reassigned.
		final boolean czyStronaPomocy[]= new boolean [1];
		final boolean czyJestListaPomocy[] = new boolean [1];

		// Any of the three maps missing from dw, or dw itself being null, is replaced by a new
		// empty Hashtable.
		if (dw != null) {
			htDane = dw.dajDane();
			htDaneAdres = dw.dajDaneAdres();
			htKontrolki = dw.dajKontrolki();
		}
		if (htDane == null)
			htDane = new Hashtable();

		if (htDaneAdres == null)
			htDaneAdres = new Hashtable();

		if (htKontrolki == null)
			htKontrolki = new Hashtable();
		final Hashtable dane = htDane;
		final Hashtable daneAdres = htDaneAdres;
		final Hashtable kontrolki = htKontrolki;
		
		
		htListaPomocy.clear();

		kontrolki.remove("DATA_WYP");

		// przechodzenieKontrolek calls wywolaj for the controls found under strona. Each control
		// is either a table panel, handled component by component, or a single field.
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {

			public void wywolaj(IWolacz iw) {
				if (iw instanceof CLPanelPomocInfopdm) {		 
						Component[] komponenty=((CLPanelPomocInfopdm) iw).dajKomponenty();
						String []xPathy=((CLPanelPomocInfopdm) iw).dajXPathy();
						for (int i = 0; i < komponenty.length; i++) {
							// A panel component that is not an IWartoscPola ends the callback for
							// that panel, so the rest of its components are not collected.
							if (!(komponenty[i] instanceof IWartoscPola))
								return;
							// xPathy[i] is assumed to line up with komponenty[i], so the panel
							// must return both arrays in the same order and length.
							htListaPomocy.put (xPathy[i], (IWolacz)komponenty[i]);
							czyJestListaPomocy[0]=true;
						}
						
				}else {
					// Controls that do not carry a value are ignored. Each remaining control is
					// stored under its own XPath, so a later control with the same path replaces
					// the earlier one.
					if (!(iw instanceof IWartoscPola)) {
						return;
					}
					IWartoscPola iww = (IWartoscPola) iw;
	
					dane.put(iww.dajXpath(), iw);
					// Finding the project description field marks this page as the one that holds
					// the aid table.
					if(xPathOpisPrzedsiewziecia.equals((iww.dajXpath())))
							czyStronaPomocy[0] = true;
				}
			}

		}, strona);
		// On the aid-table page, every data key containing the pomocPubliczna[ prefix is dropped
		// before the fresh cells are added. Without this, rows deleted from the table would linger
		// in the data gathered on earlier pages.
		if(czyStronaPomocy[0]){
		      Enumeration enDane = dane.keys(); 
		      String listaTempl = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[";
		      while (enDane.hasMoreElements()) {
		    	  String daneKey = (String)enDane.nextElement();
		    	  if(daneKey.contains(listaTempl)){
		    		  dane.remove(daneKey);
		    	  }
		        
		      }
		      
		      if(!htListaPomocy.isEmpty()){
		      dane.putAll(htListaPomocy);
		      
		      }
		}
		return new DaneWniosku(dane, kontrolki, daneAdres);
	}

	/**
	 * Runs after pobierzDaneZeStrony. It looks up controls in dane by XPath, adds message texts to
	 * bledy and collects the offending controls in walidacja, which goes to ustawBledy at the end.
	 * Checks cover the founding date, the part C/D Yes count, per-row aid data, the part B fields
	 * and whether the row sums agree with the parent document's aid amount.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void walidowanieWniosku(DaneWniosku daneW, ArrayList bledy) {
		// With no data or no error list there is nothing to check, and ustawBledy is not called.
		if ((daneW == null) || bledy == null)
			return;
		Hashtable dane = daneW.dajDane();
		 Double sumaWartosciPomocyNetto = 0.0;
		 Double sumaWartosciPomocyBrutto = 0.0;
		String idDokNadrz = "";
		// The main document id is taken from a page control, not from the DOM.
		IWartoscPola	idDokNadrzP = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
		idDokNadrz = idDokNadrzP.dajWartosc() ;
		String kwotaPomocy = "";
		Document doc = null;
		String nazwaPliku = "";
		// The parent document's file is found through its index entry, and its aid kwota is read.
		// Any failure leaves kwotaPomocy as "", which switches off the three sum checks at the end
		// of the part D branch.
		try {		
			DaneIndeksowe dI = PomocnikIndeksowania.dajInstancje()
					.dajDaneIndeksowe(idDokNadrz);
			nazwaPliku = dI.dajPlik();
			doc = PomocnikDOM.wczytajPlik(nazwaPliku);
			kwotaPomocy = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota");

		} catch (ENiewaznyIndeks e) {

		} catch (Exception e) {
		}
		 	IWartoscPola w = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
			String okresSpr = w.dajWartosc();



		ArrayList walidacja = new ArrayList();
		java.util.Date dataUdzielenia  = null;
		java.util.Date koniecOkresu = null;
		java.util.Date poczatekOkresu = null;
		java.util.Date dataAktualna = PdFormat.dajDateBezCzasu();
		GregorianCalendar kalendarz = new GregorianCalendar();
		kalendarz.setTime(dataAktualna);
		// The period "MM-yyyy" is parsed as the first day of that month. The end is found by
		// adding one month and subtracting one day. For example, month 03 gives the 1st to the
		// 31st of March, and month 02 of a leap year ends on the 29th.
		SimpleDateFormat dateFormat = new SimpleDateFormat ("MM-yyyy");
		SimpleDateFormat dateFormat2 = new SimpleDateFormat ("yyyy-MM-dd");
		String dataRozpoczecia = "";
		String dataZakonczenia = "";
		java.util.Calendar gc = java.util.GregorianCalendar.getInstance();
		java.util.Date date = null;
		// On a parse failure, date stays null, so both period bounds stay null and the grant-date
		// checks against them are skipped.
		try {
			date = dateFormat.parse(okresSpr);
		} catch (ParseException e3) {
			e3.printStackTrace();
		}
		if (date != null) {
		gc.setTime(date);
		poczatekOkresu = gc.getTime();
		dataRozpoczecia=dateFormat2.format(gc.getTime());
		gc.add(java.util.Calendar.MONTH, 1);
		gc.add(java.util.Calendar.DATE, -1);
		koniecOkresu = gc.getTime();
		dataZakonczenia=dateFormat2.format(gc.getTime());
		}
		// A fixed lower bound (Calendar month 0 is January) before which no grant date is
		// accepted.
		Date poczatekRoku = new GregorianCalendar(2009, 0, 1).getTime();
		IWartoscPola dataUtworzenia = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@dataUtworzenia");
		Date dateUtworzenia = null;
		Date dataRejestracji = null;
		// Both dates must be "yyyy-MM-dd". If the registration date fails to parse, the founding
		// date is never parsed and stays null, which triggers the error below.
		try
		{
		      dataRejestracji= dateFormat2.parse(DaneGlobalne.parametryPrac.dajParametr("dataRejestracji"));
	          dateUtworzenia = dateFormat2.parse(dataUtworzenia.dajWartosc());
		} catch (java.text.ParseException ex) {
			
		}
		
	      
		// The founding date is rejected when it is missing or unparsable, when it is later than
		// the period's last day, or when it is later than the configured registration date. Bounds
		// that are null are not used.
		if (dateUtworzenia == null 
				|| (koniecOkresu != null && dateUtworzenia.after(koniecOkresu))
				|| (dataRejestracji != null && dateUtworzenia.after(dataRejestracji))
			) {
			bledy.add("Data utworzenia przedsi\u0119biorstwa wpisana w poz. 8 za\u0142\u0105cznika INFoPdM nie mo\u017ce by\u0107 \ninna ni\u017c data zarejestrowania przedsi\u0119biorstwa wpisana w ekranie konfiguracji. \n"+
			"Je\u015bli chcesz zmieni\u0107 dat\u0119 utworzenia w za\u0142\u0105czniku INFoPdM zmie\u0144  najpierw dat\u0119 \n"+
			"rejestracji w ekranie konfiguracji a potem utw\u00f3rz za\u0142\u0105cznik INFoPdM jeszcze raz.");
			walidacja.add((IWalidacja) dataUtworzenia);
		}

		IWartoscPola d1 = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d1");
		IWartoscPola d2 = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d2");
		IWartoscPola d3 = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d3");
		IWartoscPola d4 = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d4");
		IWartoscPola d5 = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5");
		
		String[] xPaths = {"/wniosek/pytanie/parametry/dokument/tresc/czescD/@d1",
				"/wniosek/pytanie/parametry/dokument/tresc/czescD/@d2",
				"/wniosek/pytanie/parametry/dokument/tresc/czescD/@d3",
				"/wniosek/pytanie/parametry/dokument/tresc/czescD/@d4",
				"/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5"};
		
		int wiecejNizJeden = 0;
		// Counts how many of d1 to d5 are "T". Missing controls count as not set, so two "T"
		// values raise the error and flag all five controls.
		for (int i = 0; i < xPaths.length; i++) {
			IWartoscPola wartosc =  (IWartoscPola) dane.get(xPaths[i]);
			if((wartosc != null) && ("T".equals(wartosc.dajWartosc())))
				wiecejNizJeden ++;
		}

		if(wiecejNizJeden > 1){
			bledy.add("Liczba pozycji zaznaczonych na \"Tak\" w sekcji C powinna wynosi\u0107 nie wi\u0119cej ni\u017c 1.");
			walidacja.add((IWalidacja) d1);
			walidacja.add((IWalidacja) d2);
			walidacja.add((IWalidacja) d3);
			walidacja.add((IWalidacja) d4);
			walidacja.add((IWalidacja) d5);
		}
		
		int liczbaTabel = 0;
		IWartoscPola wartoscTabel = (IWartoscPola)  dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@dzienUdzielenia");
		// The part D checks run only when part D is attached and both the Previous and Save
		// buttons are enabled.
		if("T".equals(((IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescD")).dajWartosc())
				&& DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPoprzedni().isEnabled() 
				&& DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz().isEnabled()){
		idDokNadrz = ((IWartoscPola) dane
				.get("/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp"))
				.dajWartosc();
		boolean czyPrzeznaczenieE1 = false;
		// Row count: row 1 is detected by its dzienUdzielenia control, and later rows by their
		// @forma control. For example, if rows 2 and 3 have forma but row 4 does not, liczbaTabel
		// is 3.
		while (wartoscTabel != null) {
			liczbaTabel++;
			wartoscTabel = (IWartoscPola)  dane
					.get((new StringBuilder(
							"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["))
							.append(liczbaTabel + 1).append("]/@forma")
							.toString());
		}
		for (int i = 0; i < liczbaTabel; i++) { 
			wartoscTabel = (IWartoscPola)  dane
					.get((new StringBuilder(
							"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["))
							.append(i + 1).append("]/@dzienUdzielenia")
							.toString());
		try {
			if(wartoscTabel != null){
			IWartoscPola dzienUdzielenia = wartoscTabel;

			// A non-empty date outside the period, later than today or before the fixed lower
			// bound shows a dialog and adds a message. An empty date only flags the control, with
			// no message text.
			if(!"".equals(dzienUdzielenia.dajWartosc())){
			 dataUdzielenia = new SimpleDateFormat("yyyy-MM-dd").parse(dzienUdzielenia.dajWartosc());
				if((koniecOkresu != null && dataUdzielenia.after(koniecOkresu)) 
						|| (poczatekOkresu != null && dataUdzielenia.before(poczatekOkresu))
						|| dataUdzielenia.after(dataAktualna)
						|| dataUdzielenia.before(poczatekRoku)){
				DaneGlobalne.dajKomDlg()
	            .pokaz("<html>Dla pomocy innej ni\u017c pomoc udzielona na podstawie art. 25a-c ustawy z dnia 27 sierpnia 1997 r., <br>" +
	                    "o rehabilitacji zawodowej i spo\u0142ecznej oraz zatrudnianiu os\u00f3b niepe\u0142nosprawnych (Dz. U. z 2011 r. nr 127<br>" +
	                    "poz. 721 z p\u00f3\u017an. zm.) podano dat\u0119 udzielenia pomocy, kt\u00f3ra wykracza poza miesi\u0105c z okresu sprawozdawczego <br>" +
	                    "podanego na wniosku.</html>", 0, DaneGlobalne.formularzGlowny);
			  bledy.add("B\u0142\u0119dna data w polu Dzie\u0144 udzielenia pomocy.");
			  walidacja.add((IWalidacja) dzienUdzielenia);}
			}else{
			walidacja.add((IWalidacja) dzienUdzielenia);
			}
			}

		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		    IWartoscPola przeznaczenie = (IWartoscPola) dane
					.get((new StringBuilder(
							"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["))
							.append(i + 1).append("]/@przeznaczenie")
							.toString());
		    // If any row has purpose "e1", the flag relaxes the part B description checks below
		    // for the whole form. The row-level numer check is relaxed only for that row.
		    if("e1".equals(przeznaczenie.dajWartosc())){
		    	czyPrzeznaczenieE1 = true;
		    }
			IWartoscPola forma = (IWartoscPola) dane
					.get((new StringBuilder(
							"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["))
							.append(i + 1).append("]/@forma").toString());
			IWartoscPola numer = (IWartoscPola) dane
					.get((new StringBuilder(
							"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["))
							.append(i + 1).append("]/@numer").toString());

			IWartoscPola wartoscBruttoZl = (IWartoscPola) dane
					.get((new StringBuilder(
							"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["))
							.append(i + 1).append("]/@wartoscBruttoZl")
							.toString());
			IWartoscPola wartoscNettoZl = (IWartoscPola) dane
					.get((new StringBuilder(
							"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["))
							.append(i + 1).append("]/@wartoscNettoZl")
							.toString());
			// These values are read without a null check, so every counted row must have its
			// wartoscBruttoZl and wartoscNettoZl controls in dane.
			String kwotaBruttoZl = wartoscBruttoZl.dajWartosc();
			String kwotaNettoZl = wartoscNettoZl.dajWartosc();
			if ("".equals(forma.dajWartosc().trim()))
				walidacja.add((IWalidacja) forma);
			if("".equals(przeznaczenie.dajWartosc().trim()))
				walidacja.add((IWalidacja) przeznaczenie);
			if (!("e1".equals(przeznaczenie.dajWartosc())) && "".equals(numer.dajWartosc().trim())) {
				bledy.add("Nale\u017cy uzupe\u0142ni\u0107 pole numer programu pomocowego");
				walidacja.add((IWalidacja) numer);
			}
			if ("".equals(kwotaBruttoZl)) {
				bledy.add("Nale\u017cy uzupe\u0142ni\u0107 kwot\u0119");
				walidacja.add((IWalidacja) wartoscBruttoZl);
			}
			else{
		 			// The decimal comma becomes a point before parsing, so "1234,50" adds 1234.5.
		 			// A value that cannot be parsed is silently left out of the sum, with no
		 			// message.
		 			try{
		 				 sumaWartosciPomocyBrutto += Double.parseDouble(kwotaBruttoZl
		 						.replace(',', '.'));
		 			} catch (NumberFormatException e) {}
			}
			if ("".equals(kwotaNettoZl)) {
				bledy.add("Nale\u017cy uzupe\u0142ni\u0107 kwot\u0119");
				walidacja.add((IWalidacja) wartoscNettoZl);
			}
			else{
		 			try{
		 				 sumaWartosciPomocyNetto += Double.parseDouble(kwotaNettoZl
		 						.replace(',', '.'));
		 			} catch (NumberFormatException e) {}
			}		}
		IWartoscPola opisPrzedsiewziecia = (IWartoscPola) dane
				.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/@opisPrzedsiewziecia");
		IWartoscPola wartoscKosztowIKwalifikujace = (IWartoscPola) dane
				.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowIKwalifikujace");
		IWartoscPola maksDopIntPomocy = (IWartoscPola) dane
				.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/@maksDopIntPomocy");
		IWartoscPola intPomocyUdzielonej = (IWartoscPola) dane
				.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/@intPomocyUdzielonej");
		IWartoscPola lokalizacja = (IWartoscPola) dane
				.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/@lokalizacja");
		IWartoscPola cele = (IWartoscPola) dane
				.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/@cele");
		IWartoscPola etapy = (IWartoscPola) dane
				.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/@etapy");
		IWartoscPola dataRozp = (IWartoscPola) dane
				.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataRozpoczecia");
		IWartoscPola dataZak = (IWartoscPola) dane
				.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataZakonczenia");
		// The start and end dates are required even for "e1" rows. A filled date is still added to
		// walidacja.
		if ("".equals(dataRozp.dajWartosc().trim())) {
			bledy.add("Nale\u017cy uzupe\u0142ni\u0107 pole Data rozpocz\u0119cia");
		} else
			walidacja.add((IWalidacja) dataRozp);
		if ("".equals(dataZak.dajWartosc().trim())) {
			bledy.add("Nale\u017cy uzupe\u0142ni\u0107 pole Data zako\u0144czenia");
		} else
			walidacja.add((IWalidacja) dataZak);
		if (!czyPrzeznaczenieE1 && "".equals(opisPrzedsiewziecia.dajWartosc().trim())) {
			bledy.add("Nale\u017cy uzupe\u0142ni\u0107 pole opis przedsi\u0119wzi\u0119cia");
			walidacja.add((IWalidacja) opisPrzedsiewziecia);
		}
			// Empty amount fields are given "0,00" on their controls instead of being reported as
			// errors.
			if (!czyPrzeznaczenieE1 && "".equals(wartoscKosztowIKwalifikujace.dajWartosc().trim())) {
				wartoscKosztowIKwalifikujace.ustawWartosc("0,00");
			}
			if (!czyPrzeznaczenieE1 && "".equals(maksDopIntPomocy.dajWartosc().trim())) {
				maksDopIntPomocy.ustawWartosc("0,00");
			}

			if (!czyPrzeznaczenieE1 && "".equals(intPomocyUdzielonej.dajWartosc().trim())) {
				intPomocyUdzielonej.ustawWartosc("0,00");
			}
			if (!czyPrzeznaczenieE1 &&  "".equals(lokalizacja.dajWartosc().trim())) {
				bledy.add("Nale\u017cy uzupe\u0142ni\u0107 pole lokalizacja przedsi\u0119wzi\u0119cia");
				walidacja.add((IWalidacja) lokalizacja);
			}
			if (!czyPrzeznaczenieE1 && "".equals(cele.dajWartosc().trim())) {
				bledy.add("Nale\u017cy uzupe\u0142ni\u0107 pole cele");
				walidacja.add((IWalidacja) cele);
			}
			if (!czyPrzeznaczenieE1 && "".equals(etapy.dajWartosc().trim())) {
				bledy.add("Nale\u017cy uzupe\u0142ni\u0107 pole etapy przedsi\u0119wzi\u0119cia");
				walidacja.add((IWalidacja) etapy);
			}
			// A net sum of 0 skips this comparison. The comparison is made on amounts rounded to
			// hundredths against the parent amount, which also uses a decimal comma.
			if (!("".equals(kwotaPomocy)) && sumaWartosciPomocyNetto != 0 && Math.round(sumaWartosciPomocyNetto * 100) != Math.round(Double.parseDouble(kwotaPomocy.replace(',', '.')) * 100))
				bledy.add("Suma pomocy wykazanych w kolumnie Warto\u015b\u0107 pomocy nominalnej dla wszystkich wierszy\n"
						+ "powinna by\u0107 r\u00f3wna warto\u015bci z pozycji 22 wniosku WNUG");		

			// Gross check: if the gross sum and the parent amount differ after rounding to
			// hundredths, for example 999.994 against "1000,00", it reports a mismatch.
			if (!("".equals(kwotaPomocy)) && sumaWartosciPomocyBrutto != 0 && Math.round(sumaWartosciPomocyBrutto * 100) != Math.round(Double.parseDouble(kwotaPomocy.replace(',', '.')) * 100))
				bledy.add("Suma pomocy wykazanych w kolumnie Warto\u015b\u0107 pomocy brutto dla wszystkich wierszy\n"
						+ "powinna by\u0107 r\u00f3wna warto\u015bci z pozycji 22 wniosku WNUG");
			// Catches the case the two sum checks skip: the parent shows a non-zero amount but
			// either the gross or the net sum came to 0.
			if (!("".equals(kwotaPomocy)) && !("0,00".equals(kwotaPomocy)) && (sumaWartosciPomocyBrutto == 0 ||sumaWartosciPomocyNetto == 0  ))
				bledy.add("W pozycji 22 Wn-U-G wykazano kwot\u0119 pomocy a w tabeli nie wype\u0142niono\n informacji o tej kwocie");
		
		}
		
		// When part D is not attached under the same button conditions, a first-row date control
		// combined with an empty or "0,00" parent amount means a table was supplied with no aid to
		// report.
		if("N".equals(((IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescD")).dajWartosc())
				&& DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPoprzedni().isEnabled()
				&& DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz().isEnabled()
				){
			IWartoscPola poleTabeli = (IWartoscPola) dane
					.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@dzienUdzielenia");
			if(("".equals(kwotaPomocy) || "0,00".equals(kwotaPomocy)) && poleTabeli != null )
				bledy.add("W pozycji 22 Wn-U-G nie wykazano kwoty pomocy a do\u0142\u0105czono tabel\u0119. \n"
						+ "Nale\u017cy usun\u0105\u0107 tabel\u0119 z informacj\u0105 o pomocy.");
			
		}

	
		
		// Called on every path that passes the null guard, including when walidacja is empty.
		ustawBledy(walidacja);
	}

	/**
	 * The data must be fetched before validation runs. A null provider is ignored.
	 */
	@Override
	public void walidacja(IPozyskiwaczDanych i) {
		if (i == null)
			return;
		i.pobierzDane();
		i.walidacja();
	}

	/**
	 * Gathers the index record fields from the current DOM. idTypu comes from the parameter map
	 * rather than the document, and nrZalacznika is fixed at 1. A missing or non-numeric
	 * wersjaTypu makes parseInt fail, and that failure is rethrown wrapped in a plain Exception.
	 */
	@Override
	protected DaneIndeksowe dajDaneIndeksowe() throws Exception {
		try {
			Document doc = dajWniosekDOM();
			String idDokumentu = PomocnikDOM
					.dajWartosc(
							doc,
							"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
			int typ = Integer.parseInt((String) dajParametry().get(
							"/wniosek/pytanie/parametry/dokument/@idTypu"));
			
			String okresSpr = PomocnikDOM
					.dajWartosc(
							doc,
							"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
			String pelnaNazwaPracodawcy = PomocnikDOM
					.dajWartosc(
							doc,
							"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy");
			String nip = PomocnikDOM
					.dajWartosc(
							doc,
							"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip");

			int nrZalacznika = 1;
			String dataWyslania = PomocnikDOM
					.dajWartosc(
							doc,
							"/wniosek/pytanie/parametry/dokument/@dataWplywu");
			String idDokumentuNad = PomocnikDOM
					.dajWartosc(
							doc,
							"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
			int wersja = Integer.parseInt(PomocnikDOM
					.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
			return new DaneIndeksowe(typ, okresSpr, idDokumentu, "23453",
					nrZalacznika, dataWyslania, idDokumentuNad, wersja,
					pelnaNazwaPracodawcy, nip, null, null);
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * Returns the prefix only for a type listed in znaneTypy, and null for any other type, so
	 * callers can ask each form class in turn.
	 */
	@Override
	public String dajPrefixJezeliToTenTyp(int typ) {
		for (int i = 0; i < znaneTypy.length; i++)
			if (znaneTypy[i] == typ)
				return dajPrefix();

		return null;
	}

	/**
	 * Hands out the same array that every type check reads, so writing into it changes type
	 * detection for this class.
	 */
	public static int[] dajZnaneTypy() {
		return znaneTypy;
	}

	/**
	 * The form type and the correction type both come from znaneTypy[0], so they are always equal
	 * here.
	 */
	public static int dajTypWniosku() {
		return znaneTypy[0];
	}

	public static int dajTypKorekty() {
		return znaneTypy[0];
	}

	/**
	 * A linear search over znaneTypy that gives the same answer as dajPrefixJezeliToTenTyp
	 * returning non-null.
	 */
	public static boolean CzyToTenTyp(int typ) {
		for (int i = 0; i < znaneTypy.length; i++)
			if (znaneTypy[i] == typ)
				return true;

		return false;
	}

	@Override
	public void obliczeniaImportu() {

	}

	@Override
	public void przypiszZdarzenia() {

	}

	/**
	 * Returns the stored period value ("MM-yyyy" as validated above), read fresh from the current
	 * DOM on each call.
	 */
	public String dajOkres() {
		Document doc = dajWniosekDOM();
		String okresSprawozdawczy = PomocnikDOM
				.dajWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
		return okresSprawozdawczy;
	}

}
