/*
 * Implements the INF-OPR form (document type 100, prefix "infopr") for the desktop client. It
 * names, saves and indexes the form's XML document, gathers page controls into DaneWniosku tables
 * keyed by XPath, and validates them. Controls flow from pobierzDaneZeStrony into a map that
 * walidowanieWniosku reads to check the part B choices, the aid grant dates and the gross amounts;
 * the controls that fail are handed to ustawBledy. On save, zachowajWniosek runs the base save
 * first and then rewrites the DOM: it copies the reporting period, picks the signer's phone, drops
 * hidden attributes, prunes aid rows that have no grant date and sets the type version. The
 * instance map htListaPomocy is shared by the page walker and is cleared on every call, and the
 * type getters and type checks all read the static znaneTypy array.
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
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaZalacznikowInfD;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPanel;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPanel2;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPanelPomocInfopr;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWielkoscPodmiotuInfopp;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

/**
 * Overrides the CLWniosekAbstrakcyjny hooks for saving, collecting page data and validating. The
 * static methods at the end let callers test a numeric type without creating an instance.
 */
public class WniosekINFOPR extends CLWniosekAbstrakcyjny {

	/* liczba czlonow xpatha */
	public static final int LICZBA_CZLONOW = 3;
	public static final int LICZBA_CZLONOW_IMPORT = 3;
	/* widoczna nazwa wniosku uywana do przekazaywania informacji miedzy klientem i serwerem */
	public static final String identyfikator = "INF-OPR";

	/**
	 * Builds a new KlasaWniosku around this class object on every call; no instance is cached.
	 */
	public static KlasaWniosku dajKlase() {
		return new KlasaWniosku(pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPR.class);
	}

	/**
	 * Prefix wniosku
	 */
	public static String prefix = "infopr";
	/**
	 * Prefix używany do tworzenia nazwy pliku
	 */
	public static String prefixNazwyPliku = "infopr";

	/*
	 * wersja typu dokumentu
	 */
	public static final int WERSJA_TYPU = 1;

	/* numer telefonu */
	private String telefonPodp = "";

	/**
	 * Working map of XPath to control for the aid-list panels. pobierzDaneZeStrony clears it at
	 * the start of each call and copies it into the returned data only when the page holds a
	 * CLPanelPomocInfopr.
	 */
	final Hashtable htListaPomocy = new Hashtable();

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
	public static final String xPathBrDzRolnictwo = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@rDzRolnictwo";
	public static final String xPathBrDzLesnictwo = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@rDzLesnictwo";
	public static final String xPathBrDzInna = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@rDzInna";
	public static final String xPathBrDzRybolowstwo = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@rDzRybolowstwo";
	public static final String xPathBobowiazekZwrotu = "/wniosek/pytanie/parametry/dokument/tresc/czescCv2/@c1";

	public static final String xPathOkresOd = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresOd";
	public static final String xPathOkresDo = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresDo";

	public static final String xPathOkresSprawozdawczy = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy";
	public static final String xPathRodzajInformacji = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji";
	public static final String xPathDataWypelnienia = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia";
	/**
	 * These list paths point at attributes of listaPomocyPublicznej itself. The per-row paths
	 * built in zachowajWniosek and walidowanieWniosku add a pomocPubliczna[n] step instead.
	 */
	public static final String xPathDzienUdzielenia = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@dzienUdzielenia";
	public static final String xPathPodmiotUdzielajacy = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@podmiotUdzielajacy";
	public static final String xPathPodstawaPrawna = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@podstawaPrawna";
	public static final String xPathNumer = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@numer";
	public static final String xPathForma = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@forma";
	public static final String xPathWartoscBruttoZl = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@wartoscBruttoZl";
	public static final String xPathWartoscNominalna = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@wartoscNettoZl";
	public static final String xPathPrzeznaczenie = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@przeznaczenie";
	public static final String xPathNrPfron = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron";
	public static final String xPathImieNazwiskoOsobyPodpisujacej = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej";
	public static final String xPathTelefonOsobyPodpisujacej = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej";
	public static final String xPathPelnaNazwaPracodawcyCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/@pelnaNazwaPracodawcy";
	public static final String xPathUlicaCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@ulica";
	public static final String xPathNrDomuCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@nrDomu";
	public static final String xPathNrLokaluCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@nrLokalu";
	public static final String xPathMiejscowoscCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@miejscowosc";
	public static final String xPathKodPocztowyCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@kodPocztowy";
	public static final String xPathTelefonOsobyPodpisujacejC = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejC";
	public static final String xPathStanowiskoOsobyPodpisujacejC = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejC";
	public static final String xPathTelefonOsobyPodpisujacejB = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejB";
	public static final String xPathStanowiskoOsobyPodpisujacej = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej";

	public static final String xPathZalaczaCzescB = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB";
	public static final String xPathZalaczaCzescC = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescC";
	public static final String xPathZalaczaCzescD = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescD";
	public static final String xPathZalaczaCzescE = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescE";

	public static final String xPathZalaczaOswiadczenie = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaOswiadczenie";
	public static final String xPathZlaWersja = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zlaWersja";

	public static final String xPathSkroconaNazwaPracodawcy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy";
	public static final String xPathRegon = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon";

	/**
	 * Filled by walidowanieWniosku, and only when the company-size control is a
	 * CLWielkoscPodmiotuInfopp; otherwise it keeps its last value.
	 */
	public String wielkoscPodmiotu = "";	
	public String dataUtworzeniaPrzedsiebiorstwa = "";

	/**
	 * An empty Hashtable subclass, used only as the type of the static htParametry.
	 */
	public static class HtParametryHTML extends Hashtable {}

	/**
	 * Znane typy dokumentu
	 */
	private static int[] znaneTypy = {100};

	/**
	 * Stays null until the first dajParametry call builds it.
	 */
	private HtParametry parametry = null;

	public boolean obslugaCheckbox = true;

	/** zwraca parametry wniosku, tworzac je przy pierwszym wywolaniu
	 */
	@Override
	public HtParametry dajParametry() {
		// Lazy creation: the first call builds the table, and every later call returns the same
		// object.
		if (parametry == null)
			parametry = new HtParametry() {
			@Override
			protected void inicjalizacja() {
				Hashtable htParam = this;
				// Stores the type as text ("100" from znaneTypy[0]); dajDaneIndeksowe later parses
				// it back with Integer.parseInt.
				htParam.put("/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(znaneTypy[0]));
			}
		};
		return parametry;
	}


	/**
	 * Builds the file name from the temporary document id. For example, idDokumentuTemp "57" gives
	 * "infopr_57_.xml"; when the lookup yields null, null is returned.
	 */
	public String podajNazwePliku(Document wniosek) {
		String idDok = PomocnikDOM.dajWartosc(wniosek,
		"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
		if (idDok!=null)
			return prefixNazwyPliku+"_"+idDok+"_.xml";
		else
			return null;
	}

	/**
	 * Returns a literal rather than the mutable prefix field, so reassigning prefix does not
	 * change the template name.
	 */
	public String podajNazweSzablonu() {
		return "infopr";
	}

	@Override
	public void poWyslaniu(Document wniosek) {		
		// Clears the previous form and the side panel before the attachment list view is added, so
		// the new view replaces them rather than stacking on top.
		DaneGlobalne.eh.usunStaryWniosek();
		DaneGlobalne.cc.usunPanelBoczny();			
		KgDokWidokListaZalacznikowInfD lista = new KgDokWidokListaZalacznikowInfD(3, 1 );
		// Declared final so the anonymous IParametry can capture it; the list view receives the
		// main document's temporary id through dajParametry.
		final String idDokumentu = PomocnikDOM.dajWartosc(wniosek, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
		lista.ustawParametryWejsciowe( new IParametry() {
			public Object dajParametry() {
				return idDokumentu;
			}
		});
		DaneGlobalne.cc.dodaj(lista);
		// Re-initialises the handler only after the new view has been added to DaneGlobalne.cc.
		DaneGlobalne.eh.inicjalizacjaKlasy();
	}

	public void poZachowaniu() {
		// Runs the after-send screen switch first, then ensures an id exists, and copies the
		// reporting period onto the dokument element before saving. This leaves the saved document
		// carrying the period at both levels.
		Document doc = this.dajWniosekDOM();
		poWyslaniu(doc);
		PomocnikDOM.ustawIdJezeliPotrzeba(doc);
		String okresSprawozdawczy= PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", okresSprawozdawczy);
		/* zapisanie wniosku */
		zapiszWniosek(false);
		// Cancels the current editing session once the save call returns.
		DaneGlobalne.eh.anuluj();
	}

	public String dajPrefix() {
		return prefix;
	}

	/**
	 * Static, so every instance returns the same table; nothing in this class adds entries to it.
	 */
	public static final HtParametryHTML htParametry = new HtParametryHTML();

	public Hashtable dajParametryHTML() {
		return htParametry;
	}

	@Override
	public String dajOkresSprawozdawczy() {
		// Returns the XPath of the reporting period, not its value; callers must resolve it
		// against the DOM themselves.
		return "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy";
	}

	@Override
	public void zachowajWniosek() {
		// The base save runs first, so every rewrite below applies to the DOM it has produced.
		super.zachowajWniosek();
		Document doc = dajWniosekDOM();	
		String okresSprawozdawczy= PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
		// The flag that selects the phone source is read from @zalaczaCzescD.
		String czescE =  PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescD");
		String telefonB = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej");
		String telefonC = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejC");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", okresSprawozdawczy);
		/* ustawiam wstepnie numer telefonu na czci B */
		PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej", telefonB);
		/* ustawienie numeru telefonu w zaleznosci od zalaczonej czesci */
		if ("T".equals(czescE)){
			// When the flag equals "T", the value read from @telefonOsobyPodpisujacej is kept. Any
			// other value, including null, writes the value read from @telefonOsobyPodpisujacejC
			// into @telefonOsobyPodpisujacej.
			PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej", telefonB);
		} else {
			PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej", telefonC);
		}
		/* usuniecie atrybutow niewidocznych: tel. do podpisujacego B, tel. do podpisujacego C, stanowisko podpisującego B, stanowisko podpisującego C */
		PomocnikDOM.usunWezel(doc,	"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejB");
		PomocnikDOM.usunWezel(doc,	"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejC");
		PomocnikDOM.usunWezel(doc,	"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejB");
		PomocnikDOM.usunWezel(doc,	"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejC");
		/* ustawienie rodzaju informacji na 'Z' */
		PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "Z");
		// Number of pomocPubliczna rows. If the XPath evaluation throws TransformerException, it
		// stays 0 and no rows are pruned.
		int ile = 0;
		try {
			NodeList n = XPathAPI.selectNodeList(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna");										
			ile = n.getLength();
		} catch (TransformerException e) {	
		}		
		String wartosc = null;
		Node wezel = PomocnikXPath.dajWezel(doc,"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/");
		// Rows are addressed by their 1-based XPath position, and a removal shifts every later row
		// down by one.
		for (int i = 1; i <= ile; i++){
			wartosc = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]/@dzienUdzielenia");
			if (wartosc == null) {
				/* dzien udzielenia nie ma wartosci */
				Node d = PomocnikXPath.dajWezel(doc,"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]");	
				if (d != null) {
					/*usuniecie wezła z dokumentu */
					d.getParentNode().removeChild(d);
					// Restarts the scan after a removal: the loop increment turns 0 into 1, so the
					// list is checked again from its first row. For example, removing row 2 of 3
					// moves the old row 3 to position 2, which is then re-checked.
					i = 0;
				}
			}
		}
		// Writes the pruned DOM back before the version is set. If @idTypu matches dajTypWniosku
		// ("100"), the version is looked up with "Z"; otherwise it is looked up with "K". In both
		// cases the reporting period read before the rewrite is used.
		ustawDOM(doc);
		/* ustaw wersje typu */
		if  (String.valueOf(dajTypWniosku()).equals( PomocnikDOM.dajWartosc(
				doc, "/wniosek/pytanie/parametry/dokument/@idTypu") ) )
			PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu",
					String.valueOf(PomocnikWniosku.dajNumerWersji(dajTypWniosku(), "Z", okresSprawozdawczy)));	
		else
			PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu",
					String.valueOf(PomocnikWniosku.dajNumerWersji(dajTypWniosku(), "K", okresSprawozdawczy)));	
	}

	/**
	 * Empty override: importing this form runs no calculations.
	 */
	@Override
	public void obliczeniaImportu(){
	}


	@Override
	public DaneWniosku pobierzDaneDoWalidacjiImport(){
		/* pobierz wartosci potrzebne do walidacji */
		Hashtable dane = new Hashtable();
		// Ten paths whose values are copied from wniosekDOM for import validation. A missing node
		// becomes "" through the default argument of dajString.
		String[] daneDoWalidacji = {
				"/wniosek/pytanie/parametry/dokument/@wersjaTypu",
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
				"/wniosek/pytanie/parametry/dokument/@idTypu",
				/* adres firmy */
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy",
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc",
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica",
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu",
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu",
				/* okres sprawozdawczy oraz data wypelnienia */
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"
		};
		for (int i = 0; i <= daneDoWalidacji.length - 1; i++)
			dane.put(daneDoWalidacji[i], PomocnikDOM.dajString(wniosekDOM, daneDoWalidacji[i], ""));
		// The control table is empty because import data holds plain strings rather than page
		// controls.
		return new DaneWniosku(dane, new Hashtable(), false);
	}

	@Override
	public DaneWniosku pobierzDaneDoWalidacjiImport(Document doc){
		// This overload ignores doc and returns empty tables.
		Hashtable dane = new Hashtable();
		return new DaneWniosku(dane, new Hashtable(), false);
	}

	@Override
	public ArrayList walidowanieWnioskuImport(DaneWniosku daneW) {
		// A null input gives null. Any other input gives an empty list, so import validation never
		// reports errors.
		if (daneW == null) return null;
		ArrayList bledy = new ArrayList();
		return bledy;
	}

	/**
	 * Variant of pobierzDaneZeStrony that puts panel fields straight into dane and has no special
	 * help-panel case. The tables of dw are reused and extended; a null dw or a null table is
	 * replaced by a new one.
	 */
	public DaneWniosku pobierzDaneZeStronyLP(CLObszarPrzewijalny strona, DaneWniosku dw) {
		Hashtable htDane = null;
		Hashtable htDaneAdres = null;
		Hashtable htKontrolki = null;
		if (dw != null) {
			htDane = dw.dajDane();
			htDaneAdres = dw.dajDaneAdres();
			htKontrolki = dw.dajKontrolki();
		}
		if (htDane == null) htDane = new Hashtable();
		if (htDaneAdres == null) htDaneAdres = new Hashtable();
		if (htKontrolki == null) htKontrolki = new Hashtable();
		final Hashtable dane = htDane;
		final Hashtable daneAdres = htDaneAdres;
		final Hashtable kontrolki = htKontrolki;
		// Drops the "DATA_WYP" control entry before the walk, so a stale entry is not carried into
		// the returned data.
		kontrolki.remove("DATA_WYP");
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() { 
			public void wywolaj(IWolacz iw) {
				if (iw instanceof CLPanel2) {
					Component[] komponenty = ((CLPanel2) iw).dajKomponenty();
					String[] xPathy = ((CLPanel2) iw).dajXPathy();
					for (int i = 0; i < komponenty.length; i++) {
						// The return ends handling of the whole panel at its first component that
						// is not an IWartoscPola, so later fields in that panel are skipped. The
						// XPath array is indexed in step with the component array.
						if (!(komponenty[i] instanceof IWartoscPola)) return;
						dane.put(xPathy[i], (IWolacz) komponenty[i]);
					}
					return;
				}
				if (iw instanceof CLPanel) {
					Component[] komponenty = ((CLPanel) iw).dajKomponenty();
					String[] xPathy = ((CLPanel) iw).dajXPathy();

					for (int i = 0; i < komponenty.length; i++) {
						if (!(komponenty[i] instanceof IWartoscPola)) return;
						dane.put(xPathy[i], (IWolacz) komponenty[i]);
					}
					return;
				}
				if (!(iw instanceof IWartoscPola)) return;
				IWartoscPola iww = (IWartoscPola) iw;
				// A standalone field is keyed by its own XPath; a later field with the same XPath
				// replaces the earlier one.
				dane.put(iww.dajXpath(), iw);
			} 
		} , strona);
		return new DaneWniosku(dane, kontrolki, daneAdres);
	}

	@Override
	public DaneWniosku pobierzDaneZeStrony(CLObszarPrzewijalny strona, DaneWniosku dw) {
		Hashtable htDane = null;
		Hashtable htDaneAdres = null;
		Hashtable htKontrolki = null;
		// One-element arrays let the anonymous IPrzechodzenie set these flags, because a local
		// captured by an inner class must be final.
		final boolean czyStronaPomocy[] =  new boolean[1];
		final boolean czyJestListaPomocy[] =  new boolean[1];
		if (dw != null) {
			htDane = dw.dajDane();
			htDaneAdres = dw.dajDaneAdres();
			htKontrolki = dw.dajKontrolki();
		}
		if (htDane == null) htDane = new Hashtable();
		if (htDaneAdres == null) htDaneAdres = new Hashtable();
		if (htKontrolki == null) htKontrolki = new Hashtable();
		final Hashtable dane = htDane;
		final Hashtable daneAdres = htDaneAdres;
		final Hashtable kontrolki = htKontrolki;
		// Clears the entries left by the previous page before this walk refills the shared map.
		htListaPomocy.clear();
		kontrolki.remove("DATA_WYP");
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() { 
			public void wywolaj(IWolacz iw) {
				if (iw instanceof CLPanel2) {
					Component[] komponenty = ((CLPanel2) iw).dajKomponenty();
					String[] xPathy = ((CLPanel2) iw).dajXPathy();
					for (int i = 0; i < komponenty.length; i++) {
						// As in the LP variant, the first component that is not an IWartoscPola
						// stops collection for the rest of this panel.
						if (!(komponenty[i] instanceof IWartoscPola)) return;
						htListaPomocy.put (xPathy[i], (IWolacz) komponenty[i]);
						czyJestListaPomocy[0] = true;
					}
					return;
				}
				if (iw instanceof CLPanel) {
					Component[] komponenty = ((CLPanel) iw).dajKomponenty();
					String[] xPathy = ((CLPanel) iw).dajXPathy();

					for (int i = 0; i < komponenty.length; i++) {
						if (!(komponenty[i] instanceof IWartoscPola)) return;
						htListaPomocy.put (xPathy[i], (IWolacz) komponenty[i]);
						czyJestListaPomocy[0]=true;
					}
					return;
				}
				
				// Only this panel type sets czyStronaPomocy. Fields from CLPanel2 or CLPanel
				// panels are collected but not merged unless such a panel is also on the page.
				if (iw instanceof CLPanelPomocInfopr) {
					czyStronaPomocy[0] = true;
					Component[] komponenty = ((CLPanelPomocInfopr) iw).dajKomponenty();
					String[] xPathy = ((CLPanelPomocInfopr) iw).dajXPathy();					
					for (int i = 0; i < komponenty.length; i++) {
						if (!(komponenty[i] instanceof IWartoscPola)) return;
						htListaPomocy.put (xPathy[i], (IWolacz) komponenty[i]);
						czyJestListaPomocy[0]=true;
					}
					return;
				}
				// Every other IWartoscPola goes straight into dane under its own XPath.
				if (!(iw instanceof IWartoscPola)) return;				
				IWartoscPola iww = (IWartoscPola) iw;
				dane.put(iww.dajXpath(), iw);
			} 
		} , strona);
	
		// czyStronaPomocy is set when the page holds a CLPanelPomocInfopr panel. Only then are
		// help-list fields gathered into htListaPomocy moved into dane.
		if(czyStronaPomocy[0]){
			/* usuwanie wartosci starych */
			Enumeration enDane = dane.keys();
			// Any key that contains this prefix, such as ".../pomocPubliczna[2]/@forma", is
			// removed, so rows that are no longer on the page do not linger in dane.
			String listaTempl = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[";
			while(enDane.hasMoreElements()){
				String daneKey = (String)enDane.nextElement();
				if (daneKey.contains(listaTempl))
					dane.remove(daneKey);
			}
			/* dodanie nowych to tablicy */
			if(!htListaPomocy.isEmpty()){
				// The rows just gathered replace the removed ones under the same keys.
				dane.putAll(htListaPomocy);
			}
		}
		return new DaneWniosku(dane, kontrolki, daneAdres);
	}

	private void While(boolean hasMoreElements) {}

	@Override
	public void walidowanieWniosku(DaneWniosku daneW, ArrayList bledy) {
		// A null argument skips validation without touching bledy or the error marks.
		if (daneW == null || bledy == null) return;
		Hashtable dane = daneW.dajDane();
		ArrayList walidacja = new ArrayList();

		// do walidacji czesci B
		Date dataUdzielenia = null;
		// Today's date without its time part serves as the upper bound for the grant date.
		Date dataAktualna = PdFormat.dajDateBezCzasu();
		GregorianCalendar kalendarz = new GregorianCalendar();
		GregorianCalendar dataPoczatkowa = new GregorianCalendar();
		// Calendar months are zero-based, so month 11 means December: this is 31 December 2008,
		// with the current time of day kept from the constructor. It serves as the lower bound for
		// the grant date.
		dataPoczatkowa.set(2008, 11, 31);
		kalendarz.setTime(dataAktualna);

		String testPodp = "";
		IWartoscPola iwTelefonPodp = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej");
		if (iwTelefonPodp != null)
			testPodp = iwTelefonPodp.dajWartosc();

		// Expects the company-size control to be present in dane; its value is read immediately.
		IWartoscPola wielkoscPodmiotuKontrolka = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy");
		String wielkoscPodmiotuKontrolkaWalidacja = wielkoscPodmiotuKontrolka.dajWartosc();

		if (wielkoscPodmiotuKontrolka instanceof CLWielkoscPodmiotuInfopp) {
			wielkoscPodmiotu = wielkoscPodmiotuKontrolka.dajWartosc();
		}
		// 1 January of the current year, used by the third date check.
		Date poczatekRoku = new GregorianCalendar(kalendarz.get(GregorianCalendar.YEAR), 0, 1).getTime();
		int liczbaTabel = 0;
		// Row 1's date field seeds the row count below.
		IWartoscPola wartoscTabel = (IWartoscPola) dane
		.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@dzienUdzielenia");
		IWartoscPola wartoscBruttoZl = (IWartoscPola) dane
		.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@wartoscBruttoZl");

		IWartoscPola przeznaczenie = (IWartoscPola) dane
		.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@przeznaczenie");

		IWartoscPola forma = (IWartoscPola) dane
		.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@forma");

		IWartoscPola okresSpr = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
		IWartoscPola dataUtworzenia = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@dataUtworzenia");
		SimpleDateFormat formatDaty= new SimpleDateFormat("yyyy-MM-dd");

		String dataKonca = null;
		Date dateUtworzenia = null;
		Date dateKonca = null;
		Date dataRejestracji = null;
		// Scans every control in the global form data and keeps the value of the one whose XPath
		// is @dataZakonczenia. If several match, the last one enumerated wins.
		Hashtable tablica = DaneGlobalne.daneWniosku.dajDane();
		Enumeration en = tablica.elements();
		while (en.hasMoreElements()) {
			IWartoscPola iw = (IWartoscPola) en.nextElement();
			if ("/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataZakonczenia".equals(iw.dajXpath())) {
				dataKonca = iw.dajWartosc();
			}
		}
		// The four activity controls are read up front, so each one must be present in dane.
		IWartoscPola rDzRolnictwo = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@rDzRolnictwo");
		String rDzRolnictwoWartosc = rDzRolnictwo.dajWartosc();

		IWartoscPola rDzLesnictwo = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@rDzLesnictwo");
		String rDzLesnictwoWartosc = rDzLesnictwo.dajWartosc();

		IWartoscPola rDzInna = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@rDzInna");
		String rDzInnaWartosc = rDzInna.dajWartosc();

		IWartoscPola rDzRybolowstwo = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@rDzRybolowstwo");
		String rDzRybolowstwoWartosc = rDzRybolowstwo.dajWartosc();

		// Only these three paths are counted; the agriculture flag is outside this rule.
		String[] xPaths = { xPathBrDzLesnictwo, xPathBrDzInna, xPathBrDzRybolowstwo };

		// Number of the three flags that equal "T". A control that is missing or has another value
		// does not count.
		int wiecejNizJeden = 0;
		for (int i = 0; i < xPaths.length; i++) {
			IWartoscPola wartosc = (IWartoscPola) dane.get(xPaths[i]);
			if (wartosc != null && "T".equals(wartosc.dajWartosc()))
				wiecejNizJeden++;
		}

		// Exactly one flag must be set. Both zero and two or more add the same message and mark
		// all three controls.
		if (wiecejNizJeden > 1) {
			bledy.add("Należy zaznaczyć jedną z trzech możliwości w cz. B formularza");
			walidacja.add((IWalidacja) rDzLesnictwo);
			walidacja.add((IWalidacja) rDzInna);
			walidacja.add((IWalidacja) rDzRybolowstwo);
		}else if (wiecejNizJeden == 0 ) {
			bledy.add("Należy zaznaczyć jedną z trzech możliwości w cz. B formularza");
			walidacja.add((IWalidacja) rDzLesnictwo);
			walidacja.add((IWalidacja) rDzInna);
			walidacja.add((IWalidacja) rDzRybolowstwo);
		}

		IWartoscPola wersja = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/@wersjaTypu");
		/* liczenie wierszy listy pomocy publicznej */
		while (wartoscTabel != null) {
			// Counts consecutive rows from 1 and stops at the first missing date key. For example,
			// keys for rows 1, 2 and 4 give 2, so row 4 is not validated.
			liczbaTabel++;
			wartoscTabel = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (liczbaTabel + 1)
					+ "]/@dzienUdzielenia");
		}

		// For each counted row, the date is checked first and then the gross amount.
		for (int i = 0; i < liczbaTabel; i++) {
			wartoscTabel = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@dzienUdzielenia");
			try {
				if (wartoscTabel != null) {

					String data = wartoscTabel.dajWartosc();

					// An empty date is marked without a message (see below); a non-empty one must
					// parse as yyyy-MM-dd.
					if (!"".equals(data)) {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						dataUdzielenia = sdf.parse(wartoscTabel.dajWartosc());
						GregorianCalendar gc = new GregorianCalendar();
						GregorianCalendar ostatniDzienRoku = new GregorianCalendar();
						gc.setTime(dataUdzielenia);

						SimpleDateFormat sdf2 = new SimpleDateFormat("MM-yyyy");
						GregorianCalendar okres = new GregorianCalendar();
						// The reporting period is parsed as MM-yyyy; for example, "03-2010" gives
						// year 2010, which the grant year must match.
						okres.setTime(sdf2.parse(okresSpr.dajWartosc()));

						ostatniDzienRoku.set(okres.get(GregorianCalendar.YEAR), 11, 31);
						GregorianCalendar gcDataAktualna = new GregorianCalendar();
						gcDataAktualna.setTime(dataAktualna);
						// First check: the date must fall between the fixed start date and today.
						if (dataUdzielenia.before(dataPoczatkowa.getTime()) || dataUdzielenia.after(dataAktualna)) {
							bledy.add("Błędnie określona data udzielenia pomocy. \nPowinna się zawierać pomiędzy 1 stycznia 2009 r. oraz aktualnym dniem"
									+ "\ni powinna zawierać się w roku określonym w okresie sprawozdawczym.");
							walidacja.add((IWalidacja) wartoscTabel);
						} else if (gc.get(GregorianCalendar.YEAR) != okres.get(GregorianCalendar.YEAR)) {
							// Second check: the grant year must equal the reporting-period year.
							// For example, 2009-05-10 with period "03-2010" is rejected here.
							bledy.add("Błędnie określona data udzielenia pomocy. \nPowinna się zawierać pomiędzy 1 stycznia 2009 r. oraz aktualnym dniem"
									+ "\ni powinna zawierać się w roku określonym w okresie sprawozdawczym.");
							walidacja.add((IWalidacja) wartoscTabel);
						} else if ((gcDataAktualna.get(GregorianCalendar.YEAR) == gc.get(GregorianCalendar.YEAR)) &&
								(dataUdzielenia.after(dataAktualna) || dataUdzielenia.before(poczatekRoku))) {
							// Third check: applies only when the grant year is the current year,
							// and requires the date to be between 1 January and today.
							bledy.add("Błędnie określona data udzielenia pomocy. \nPowinna się zawierac pomiędzy 1 stycznia " + kalendarz.get(GregorianCalendar.YEAR)
									+ "r. oraz aktualnym dniem");
							walidacja.add((IWalidacja) wartoscTabel);
						}
					} else {
						// An empty date is only highlighted; no text is added to bledy.
						walidacja.add((IWalidacja) wartoscTabel);
					}

				}
			} catch (ParseException e) {
				// If the date or the period fails to parse, the date control is marked and no
				// message is added.
				walidacja.add((IWalidacja) wartoscTabel);
			}
			przeznaczenie = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1)
					+ "]/@przeznaczenie");

			wartoscBruttoZl = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1)
					+ "]/@wartoscBruttoZl");
			// Expects each counted row to have a gross-amount control; its text drives the checks
			// below.
			String kwotaBruttoZl = wartoscBruttoZl.dajWartosc();

			// An empty amount gets its own message; any other text must parse to a non-negative
			// number.
			if("".equals(kwotaBruttoZl)) {
				bledy.add("Należy uzupełnić kwotę");
				walidacja.add((IWalidacja) wartoscBruttoZl);
			}else{
				// A comma is accepted as the decimal separator: "12,50" is read as 12.5. Text that
				// is not a number is reported the same way as a negative amount.
				try {
					if (Float.valueOf(kwotaBruttoZl.replace(',', '.')).floatValue() < 0) {
						bledy.add("wartości z pozycji powinna być większa lub równa '0.00'");
						walidacja.add((IWalidacja) wartoscBruttoZl);
					}
				} catch (NumberFormatException e) {
					bledy.add("wartości z pozycji powinna być większa lub równa '0.00'");
					walidacja.add((IWalidacja) wartoscBruttoZl);
				}
			}
		}

		// Passes every control marked during this run to ustawBledy in one call. The messages go
		// into the caller's bledy list.
		ustawBledy(walidacja);


	}

	@Override
	public void walidacja(IPozyskiwaczDanych i) {
		// Null is ignored. Otherwise data is fetched before validation runs, because walidacja
		// relies on what pobierzDane gathered.
		if (i == null) return;
		i.pobierzDane();
		i.walidacja();
	}

	@Override
	protected DaneIndeksowe dajDaneIndeksowe() throws Exception {
		// Collects the index fields from the current DOM and the type parameters.
		try {
			Document doc = dajWniosekDOM();
			String idDokumentu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
			// The type comes from the parameter table ("100"), not from the DOM.
			int typ = Integer.parseInt((String) dajParametry().get(
					"/wniosek/pytanie/parametry/dokument/@idTypu"));
			String okresSpr = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
			String pelnaNazwaPracodawcy = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy");
			String nip = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip");

			int nrZalacznika = 1;
			String dataWyslania = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@dataWplywu");
			String idDokumentuNad = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
			// Needs a numeric @wersjaTypu, which zachowajWniosek writes; a missing or non-numeric
			// value throws.
			int wersja = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));

			return new DaneIndeksowe(typ, okresSpr, idDokumentu, "23453", nrZalacznika, dataWyslania, idDokumentuNad, wersja, pelnaNazwaPracodawcy, nip, null, null);
		} catch (Exception e) {
			// Any failure, including a parse error, is rethrown wrapped in a plain Exception.
			throw new Exception(e);
		}
	}

	@Override
	public String dajPrefixJezeliToTenTyp(int typ) {
		// Returns "infopr" when typ is a known type (only 100); otherwise it returns null.
		for (int i = 0; i < znaneTypy.length; i++)
			if (znaneTypy[i] == typ)
				return dajPrefix();
		return null;
	}

	/**
	 * Returns the static array itself, so a change made by a caller alters what every type method
	 * here sees.
	 */
	public static int[] dajZnaneTypy() {
		return znaneTypy;
	}

	/*
	 * Metody statyczne
	 */

	public static int dajTypWniosku() {
		// The first and only known type, 100.
		return znaneTypy[0];
	}

	/**
	 * Returns the same value as dajTypWniosku: znaneTypy[0].
	 */
	public static int dajTypKorekty() {
		return znaneTypy[0];
	}

	/**
	 * True only for types listed in znaneTypy, which currently means 100.
	 */
	public static boolean CzyToTenTyp(int typ) {
		for (int i = 0; i < znaneTypy.length; i++)
			if (znaneTypy[i] == typ)
				return true;
		return false;
	}

	/**
	 * Empty override: this form attaches no extra event handlers.
	 */
	@Override
	public void przypiszZdarzenia(){
	}
}
