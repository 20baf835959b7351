/*
 * Backs one form type whose type id list holds a single value. It collects on-screen field
 * controls into XPath-keyed maps, validates them, reshapes the XML document before storage, and
 * builds index data for storage. A typical pass has three steps. First, pobierzDaneZeStrony
 * gathers controls page by page, pooling list-panel rows in htListaPomocy. Next,
 * walidowanieWniosku appends message strings to the caller's list and marks controls via
 * ustawBledy. Finally, zachowajWniosek moves suffixed B/C attributes into unified ones, fills
 * defaults, prunes undated list rows and writes the version attribute. walidowanieWniosku also
 * keeps wielkoscPodmiotu and dataUtworzeniaPrzedsiebiorstwa on the instance, so one call can see
 * values left by an earlier call.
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
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLUkryty;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWielkoscPodmiotuInfopp;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWyborDaty;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

/**
 * Supplies the type-specific hooks that CLWniosekAbstrakcyjny calls: parameters, file and template
 * names, page data collection, validation, saving and index data. Most XPath strings are written
 * inline in the methods, so the public constants at the end of the class are not what those
 * methods read.
 */
public class WniosekINFOPP3 extends CLWniosekAbstrakcyjny{

	public static final  int LICZBA_CZLONOW = 3;
	public static final int LICZBA_CZLONOW_IMPORT = 3;
	/**
	 * Public identifier string for this form type; no method in this class reads it.
	 */
	public static final String identyfikator = "INF-OPP";
	/**
	 * Builds a new KlasaWniosku around this class's Class object on every call; nothing is cached.
	 */
	public static KlasaWniosku dajKlase()
	{
		return new KlasaWniosku(pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP3.class);
	}
	/**
	 * Non-final static, shared by every instance; dajPrefix and dajPrefixJezeliToTenTyp return it,
	 * so reassigning it changes both.
	 */
	public static String prefix ="infopp3";
	/**
	 * Leading part of the storage file name built in podajNazwePliku, for example "infopp" + "_" +
	 * id + "_" + ".xml".
	 */
	public static String prefixNazwyPliku ="infopp" ;
	/**
	 * The version number written into the document in zachowajWniosek comes from
	 * PomocnikWniosku.dajNumerWersji, not from this constant.
	 */
	public static final int WERSJA_TYPU=3;
	/**
	 * Per-instance pool of list-panel components keyed by XPath. pobierzDaneZeStrony clears it at
	 * the start of every call and refills it while walking the page.
	 */
	final Hashtable htListaPomocy = new Hashtable();
	/**
	 * Empty Hashtable subtype; its only instance is the static htParametry below, shared by all
	 * instances.
	 */
	public static class HtParametryHTML extends Hashtable{
	}

	/**
	 * Single-element table of accepted type ids; dajTypWniosku, dajTypKorekty and dajParametry all
	 * read element 0, and the two lookup loops scan it.
	 */
	private static int[] znaneTypy = {93};
	/**
	 * Created on first dajParametry call and reused afterwards.
	 */
	private HtParametry parametry = null;
	public boolean obslugaCheckbox = true;

	/**
	 * Lazily builds the parameter map once per instance. The anonymous subclass's inicjalizacja
	 * stores the string form of znaneTypy[0] under the document idTypu XPath, which
	 * dajDaneIndeksowe later parses back to an int.
	 */
	@Override
	public HtParametry dajParametry() {
		if(parametry == null)
		{
			parametry  = new HtParametry(){
				@Override
				protected void inicjalizacja() {
					put("/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(znaneTypy[0]));
				}
			};
		}
		return parametry;
	}
	/**
	 * Builds the name from the document's idDokumentuTemp attribute. An id of "42" gives
	 * "infopp_42_.xml", with an underscore kept before the extension. When the lookup yields null,
	 * the method returns null instead of a name.
	 */
	public String podajNazwePliku(Document wniosek) {
		//PREFIX_IDDOKUMENTUTEMP_.XML
		String idDok = PomocnikDOM.dajWartosc(wniosek, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
		if (idDok !=null)
			return prefixNazwyPliku + "_" + idDok + "_" +  ".xml";
		else
			return null;

	}
	/**
	 * Returns a literal rather than the prefix field, so changing prefix does not change the
	 * template name.
	 */
	public String podajNazweSzablonu() {
		return "infopp3";
	}
	/**
	 * Switches the UI after a send: it drops the old form and the side panel, then opens an
	 * attachments list view for the main document. The idDokumentuGlownegoTemp value is read
	 * before the view is built and captured as final, so the anonymous IParametry hands that same
	 * string to the view each time it is asked.
	 */
	@Override
	public void poWyslaniu(Document wniosek) {
		DaneGlobalne.eh.usunStaryWniosek();
		DaneGlobalne.cc.usunPanelBoczny();
		KgDokWidokListaZalacznikowInfD lista = new KgDokWidokListaZalacznikowInfD(3, 1);
		// Read from the document passed in, not from dajWniosekDOM, so the caller decides which
		// DOM supplies the main document id.
		final String idDokumentu = PomocnikDOM.dajWartosc(wniosek, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
		lista.ustawParametryWejsciowe(new IParametry(){

			public Object dajParametry() {
				return idDokumentu;
			}});
		// The view is added to the container before inicjalizacjaKlasy runs, so that
		// reinitialisation already sees the new list.
		DaneGlobalne.cc.dodaj(lista);
		DaneGlobalne.eh.inicjalizacjaKlasy();
	}
	/**
	 * Runs the post-send UI switch first, then prepares the current DOM and saves it. After that
	 * it cancels the editing session through DaneGlobalne.eh.anuluj.
	 */
	public void poZachowaniu()
	{
		Document doc = dajWniosekDOM();
		poWyslaniu(doc);

		// The period copy below is done on the same doc object before zapiszWniosek, so the saved
		// form carries the document-level okresSprawozdawczy attribute.
		PomocnikDOM.ustawIdJezeliPotrzeba(doc);
		String okresSprawozdawczy = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",okresSprawozdawczy);

		// Called with false; the flag's effect lives in the base class.
		zapiszWniosek(false);
		DaneGlobalne.eh.anuluj();
	}

	/**
	 * Returns the shared static prefix; dajPrefixJezeliToTenTyp delegates here when a type
	 * matches.
	 */
	public String dajPrefix()
	{
		return prefix;
	}

	/**
	 * Static and shared by all instances, so anything a caller puts into the map returned by
	 * dajParametryHTML is seen by every form of this type.
	 */
	public static final HtParametryHTML htParametry = new HtParametryHTML();
    public Hashtable dajParametryHTML(){
        return htParametry;
    }
	/**
	 * Returns the XPath of the reporting-period attribute, not its value; callers resolve it
	 * against the DOM themselves.
	 */
	@Override
	public String dajOkresSprawozdawczy() {
		return "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy";
	}

	/**
	 * Reshapes the DOM after the base class has saved its state. All source values are read up
	 * front, because later steps delete the B/C-suffixed attributes and, on one branch, two
	 * section B amounts. It then sets rodzajInformacji to "Z" and removes list rows that have no
	 * grant date. Finally it stores the document and writes wersjaTypu.
	 */
	@Override
	public void zachowajWniosek(){

	// Must run before dajWniosekDOM is read, so the values taken below reflect whatever the base
	// class wrote.
	super.zachowajWniosek();
	Document doc = dajWniosekDOM();
	String okresSprawozdawczy = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");

	// Drives the branch below: "T" selects the B-suffixed phone and position, and any other value,
	// including a missing attribute, selects the C-suffixed ones.
	String czescE = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescE");
	String telefonB = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejB");
	String telefonC = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejC");
	String stanowiskoB = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejB");
	String stanowiskoC = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejC");

	String calkowiteKoszty = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/@kosztyCalkowite");
	String wartoscKosztow = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowIKwalifikujace");
	String maxDopInt = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/@maksDopIntPomocy");
	String intensywnoscPomocy = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/@intPomocyUdzielonej");
	String inneInformacje =  PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/@inneInformacje");

	// puste pola kwot i informacji czesci B dostaja wartosci domyslne

	if ("".equals(calkowiteKoszty))
		PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/@kosztyCalkowite", "0,00");
	// A default is written only when the read value is an empty string. If dajWartosc yields null
	// for a missing attribute, that attribute stays missing rather than being defaulted.
	if ("".equals(wartoscKosztow))
		PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowIKwalifikujace", "0,00");
	if ("".equals(maxDopInt))
		PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/@maksDopIntPomocy", "0,00");
	if ("".equals(intensywnoscPomocy))
		PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/@intPomocyUdzielonej", "0,00");
	if ("".equals(inneInformacje))
		PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/@inneInformacje", "Nie dotyczy");


		// Copies the content-level reporting period up to the document element, mirroring
		// poZachowaniu, so both places carry the same value.
		PomocnikDOM.ustawWartosc(doc,"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",okresSprawozdawczy );
		// Branch on the section E flag. Both branches write the unified telefonOsobyPodpisujacej
		// and stanowiskoOsobyPodpisujacej attributes from the values captured earlier.
		if ("T".equals(czescE)) {
			PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej", telefonB);
			PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej", stanowiskoB);
		}else {
			PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej", telefonC);
			PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej", stanowiskoC);

			// On the non-"T" branch the two cost amounts are removed, including any "0,00"
			// defaults set just above, so defaults survive only when czescE is "T".
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/@kosztyCalkowite");
			PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowIKwalifikujace");

		}
		// The four suffixed attributes are removed only after their values were copied into the
		// unified ones; reversing this order would copy nulls.
		PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejB");
		PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejC");
		PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejB");
		PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejC");

		//Ustawienie rodzaju informacji dla infoPP

		PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "Z");

		// Counts the list rows present now. If the XPath call throws TransformerException, the
		// count stays 0 and no row is pruned.
		int ile=0;
		try {
			NodeList n =  XPathAPI.selectNodeList(doc,"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna");
			ile = n.getLength();
		} catch (TransformerException e) {

		}
		// Holds the current row's grant date while the loop below inspects each row.
		String wartosc = null;

		//usunięcie z listy węzłów bez daty udzielenia pomocy
		Node wezel = PomocnikXPath.dajWezel(doc,"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej");
		// Walks rows by 1-based XPath position. When a row lacks dzienUdzielenia it is removed and
		// i is reset to 0, so the scan restarts at row 1 because later rows shift up. Example with
		// three rows and row 2 undated: row 2 is removed, and the scan then checks rows 1 and 2
		// (the old row 3). At i=3 no row exists, so dajWezel returns null and nothing is removed.
		// If the list element is absent, ile is 0 and the null wezel is never used.
		for (int i = 1; i <= ile; i++) {
			wartosc =  PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]/@dzienUdzielenia");
			if (wartosc == null){
				Node d = PomocnikXPath.dajWezel(doc,"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]");
				if (d  != null){
					wezel.removeChild(d);
					i = 0;
				}
			}
		}


		// Hands the pruned doc to the base class; the wersjaTypu attribute below is then written
		// into that same doc object.
		ustawDOM(doc);
		
		// When the document idTypu equals this form's type, the version is looked up with "Z";
		// otherwise it is looked up with "K". Both lookups also use the reporting period captured
		// at the start.
		if (String.valueOf(dajTypWniosku()).equals(
				PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu")))
			PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", String.valueOf(PomocnikWniosku
					.dajNumerWersji(dajTypWniosku(), "Z", okresSprawozdawczy)));
		else
			PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", String.valueOf(PomocnikWniosku
					.dajNumerWersji(dajTypWniosku(), "K", okresSprawozdawczy)));

	}
	/**
	 * Builds import-validation data from the stored wniosekDOM rather than from screen controls.
	 * Each of the ten XPaths maps to its string value, with "" when dajString finds nothing. The
	 * result holds plain strings, unlike the control-valued maps from pobierzDaneZeStrony, and its
	 * control map is empty.
	 */
	@Override
	public DaneWniosku pobierzDaneDoWalidacjiImport()
	{
		Hashtable dane = new Hashtable();

		String[] daneDoWalidacji ={
				"/wniosek/pytanie/parametry/dokument/@wersjaTypu",
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
				"/wniosek/pytanie/parametry/dokument/@idTypu",
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy",
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc",
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica",
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu",
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu",
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"

		};
		// Every XPath gets an entry, so consumers can read any of the ten keys without a null
		// check on the map lookup itself.
		for (int i = 0; i < daneDoWalidacji.length; i++) {
			dane.put(daneDoWalidacji[i], PomocnikDOM.dajString(wniosekDOM, daneDoWalidacji[i],""));
		}
		return new DaneWniosku(dane, new Hashtable(),false);

	}
	/**
	 * Returns null only for null input; otherwise it returns an empty list, so every non-null
	 * import data set passes without errors here.
	 */
	@Override
	public ArrayList walidowanieWnioskuImport(DaneWniosku daneW)
	{
		if (daneW == null)
			return null;
		ArrayList bledy = new ArrayList();

		return bledy;
	}

	/**
	 * Ignores the document argument and returns a DaneWniosku with an empty data map and an empty
	 * control map.
	 */
	@Override
	public DaneWniosku pobierzDaneDoWalidacjiImport(Document doc) {
		Hashtable dane = new Hashtable();

		return new DaneWniosku(dane, new Hashtable(),false);
	}

	/**
	 * Collects value controls from one page into the maps carried by dw, or into new maps when dw
	 * or any of its maps is null. The returned DaneWniosku wraps the same map objects, so dw's
	 * maps are filled in place. Unlike pobierzDaneZeStrony, list-panel components go straight into
	 * dane, and no help-page replacement happens.
	 */
	public DaneWniosku pobierzDaneZeStronyLP(final CLObszarPrzewijalny strona, DaneWniosku dw) {
		Hashtable htDane = null;
		Hashtable htDaneAdres = null;
		Hashtable htKontrolki = null;

			// Each of the three maps is reused from dw when present and created fresh only if
			// missing, so data from earlier pages accumulates.
			if(dw!=null){
				htDane=dw.dajDane();
				htDaneAdres=dw.dajDaneAdres();
				htKontrolki=dw.dajKontrolki();
			}
			if(htDane==null){htDane=new Hashtable();}
			if(htDaneAdres==null){htDaneAdres=new Hashtable();}
			if(htKontrolki==null){htKontrolki=new Hashtable();}
		// Copied into final locals so the anonymous IPrzechodzenie below can capture them.
		final Hashtable dane = htDane;
		final Hashtable daneAdres= htDaneAdres;
		final Hashtable kontrolki = htKontrolki;
		// Drops the DATA_WYP control entry before every walk.
		kontrolki.remove("DATA_WYP");

		// przechodzenieKontrolek calls wywolaj for the controls of strona. Each call handles one
		// control and files it by XPath.
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie(){

			public void wywolaj(IWolacz iw) {

				// CLPanel2 is tested before CLPanel and its branch returns, so an object matching
				// both is handled once here.
				if (iw instanceof CLPanel2){
						// komponenty[i] is paired with xPathy[i], so the XPath array must be at
						// least as long as the component array.
						Component[] komponenty = ((CLPanel2) iw).dajKomponenty();
						String[] xPathy = ((CLPanel2) iw).dajXPathy();
						for (int i = 0; i < komponenty.length; i++)
						{
							// return, not continue: the first component that is not an
							// IWartoscPola ends processing of this panel, and components after it
							// are never stored.
							if (!( komponenty[i] instanceof IWartoscPola ))
								return;
								dane.put(xPathy[i], (IWolacz)komponenty[i]);
						}

						return;
				}

				if (iw instanceof CLPanel){
					Component[] komponenty = ((CLPanel) iw).dajKomponenty();
					String[] xPathy = ((CLPanel) iw).dajXPathy();
					for (int i = 0; i < komponenty.length; i++)
					{
						if (!( komponenty[i] instanceof IWartoscPola ))
							return;
						dane.put(xPathy[i], (IWolacz)komponenty[i]);
					}
				return;
				}
				// Controls that hold no field value are skipped.
				if (!( iw instanceof IWartoscPola ))
					return;
				IWartoscPola iww = (IWartoscPola)iw;

				// Keyed by the control's own XPath; a later control with the same XPath replaces
				// the earlier one.
				dane.put(iww.dajXpath(), iw);
			}}, strona);



		return new DaneWniosku(dane,kontrolki,daneAdres);

	}


    /**
     * Like pobierzDaneZeStronyLP, it fills the maps from dw in place, but panel components go to
     * htListaPomocy first. If the page contains the wartoscKosztowIKwalifikujace field, every
     * list-row key already in dane is removed and replaced with the panel entries from this page.
     * Only that page rebuilds the rows; other pages add their plain fields and leave earlier rows
     * untouched.
     */
    @Override
    public DaneWniosku pobierzDaneZeStrony(final CLObszarPrzewijalny strona, DaneWniosku dw) {
    	Hashtable htDane = null;
		Hashtable htDaneAdres = null;
		Hashtable htKontrolki = null;
		// One-element arrays let the anonymous class set flags that the enclosing method reads
		// after the walk.
		final boolean[] czyStronaPomocy = new boolean[1];
		final boolean[] czyJestListaPomocy = new boolean[1];

		if(dw!=null){
			htDane=dw.dajDane();
			htDaneAdres=dw.dajDaneAdres();
			htKontrolki=dw.dajKontrolki();
		}
		if(htDane==null){htDane=new Hashtable();}
		if(htDaneAdres==null){htDaneAdres=new Hashtable();}
		if(htKontrolki==null){htKontrolki=new Hashtable();}

		final Hashtable dane = htDane;
		final Hashtable daneAdres= htDaneAdres;
		final Hashtable kontrolki = htKontrolki;

		// Cleared per call, so htListaPomocy holds only this page's panel components when it is
		// merged below.
		htListaPomocy.clear();
		// DATA_WYP is dropped from the control map before each walk, as in pobierzDaneZeStronyLP.
		kontrolki.remove("DATA_WYP");

		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie(){

			public void wywolaj(IWolacz iw) {

				// Same first-non-value early return as in pobierzDaneZeStronyLP, but the
				// components land in htListaPomocy instead of dane.
				if (iw instanceof CLPanel2){
						Component[] komponenty = ((CLPanel2) iw).dajKomponenty();
						String[] xPathy = ((CLPanel2) iw).dajXPathy();
						for (int i = 0; i < komponenty.length; i++)
						{
							if (!( komponenty[i] instanceof IWartoscPola ))
								return;
								htListaPomocy.put(xPathy[i], (IWolacz)komponenty[i]);
								czyJestListaPomocy[0] = true;
						}

						return;
				}

				if (iw instanceof CLPanel){
					Component[] komponenty = ((CLPanel) iw).dajKomponenty();
					String[] xPathy = ((CLPanel) iw).dajXPathy();
					for (int i = 0; i < komponenty.length; i++)
					{
						if (!( komponenty[i] instanceof IWartoscPola ))
							return;
						htListaPomocy.put(xPathy[i], (IWolacz)komponenty[i]);
						czyJestListaPomocy[0] = true;
					}
				return;
				}
				if (!( iw instanceof IWartoscPola ))
					return;
				IWartoscPola iww = (IWartoscPola)iw;

				dane.put(iww.dajXpath(), iw);
				// Marks this page as the one carrying the list rows; the rebuild below runs only
				// when the flag is set.
				if ("/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowIKwalifikujace".equals(iww.dajXpath()))
					czyStronaPomocy[0] = true;
			}}, strona);

		// na stronie pomocy lista pomocy publicznej jest brana wyłącznie z paneli
		if (czyStronaPomocy[0]) {
			Enumeration enDane = dane.keys();
			String daneKey;
			// A key such as ".../pomocPubliczna[2]/@numer" contains this prefix and is removed,
			// while section B attributes outside the list are kept.
			String listaTempl = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[";
			while(enDane.hasMoreElements()) {
				daneKey = (String)enDane.nextElement();
				if (daneKey.contains(listaTempl))
					dane.remove(daneKey);
			}
			// The old rows are removed even when this page's panels yielded nothing, so the result
			// then has no list rows at all.
			if (!htListaPomocy.isEmpty())
	            dane.putAll(htListaPomocy);
		}
		return new DaneWniosku(dane,kontrolki,daneAdres);

    }

	private void While(boolean hasMoreElements) {}

	/**
	 * Checks screen data and appends human-readable messages to bledy. The matching controls are
	 * gathered in walidacja and passed to ustawBledy at the end. It runs several checks in turn:
	 * the enterprise creation date against the end and registration dates, the section B yes/no
	 * answers, the at-most-one-"T" rule of section D, and for every list row its grant date,
	 * program number and amounts. Messages and controls are not one-to-one: the section D check
	 * adds one message but eight controls.
	 */
	@Override
	public void walidowanieWniosku(DaneWniosku daneW, ArrayList bledy)
	{
		Date dataUdzielenia = null;

		// With either argument null nothing is checked and ustawBledy is not called.
		if (daneW == null || bledy == null)
			return;
		Hashtable dane = daneW.dajDane();
		ArrayList walidacja = new ArrayList();
		// Today's date without time; every "after today" comparison uses it.
		Date dataAktualna = PdFormat.dajDateBezCzasu();
		GregorianCalendar kalendarz = new GregorianCalendar();
		// data poczatkowa ustawiona na 31 grudnia 2008r.
		GregorianCalendar dataPoczatkowa = new GregorianCalendar();
		// Month 11 is December because Calendar months start at 0. Only the date fields are set,
		// so the current time of day stays. A grant dated on this day is parsed at midnight, is
		// therefore before this moment and is rejected, while the following day passes.
		dataPoczatkowa.set(2008, 11, 31);
		kalendarz.setTime(dataAktualna);

		// These three controls are dereferenced immediately, so dane must contain all three XPaths
		// when this method runs.
		IWartoscPola testData = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@dataUtworzenia");
		IWartoscPola testWielkosc = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy");
		IWartoscPola testForma = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna");
		String odt = testData.dajWartosc();
		// Only a CLWyborDaty updates the instance field; for any other control type the value from
		// an earlier call, or "", stays in place for the three-year check below.
		if(testData instanceof CLWyborDaty)
			dataUtworzeniaPrzedsiebiorstwa = testData.dajWartosc();
		String ww = testWielkosc.dajWartosc();
		// Likewise, only a CLWielkoscPodmiotuInfopp refreshes wielkoscPodmiotu, which later
		// decides which section B questions are required.
		if(testWielkosc instanceof CLWielkoscPodmiotuInfopp)
			wielkoscPodmiotu = testWielkosc.dajWartosc();
		String forma = testForma.dajWartosc();

		// Midnight on 1 January of the current year, used for the current-year grant window.
		Date poczatekRoku = new GregorianCalendar(kalendarz.get(GregorianCalendar.YEAR), GregorianCalendar.JANUARY, 1).getTime();

		// Row 1's dzienUdzielenia control seeds the row-counting loop further down; when it is
		// absent, no row is validated.
		int liczbaTabel = 0;
		IWartoscPola wartoscTabel = (IWartoscPola) dane
				.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + 1
						+ "]/@dzienUdzielenia");
		IWartoscPola wartoscBruttoZl = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
				+ 1
				+ "]/@wartoscBruttoZl");
		IWartoscPola wartoscNettoZl = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
				+ 1
				+ "]/@wartoscNettoZl");
		IWartoscPola przeznaczenie = (IWartoscPola) dane
				.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + 1
						+ "]/@przeznaczenie");
		IWartoscPola numer = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + 1
				+ "]/@numer");

		// Its value must parse as "MM-yyyy" in the row loop, otherwise every dated row gets the
		// parse-failure message.
		IWartoscPola okresSpr = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");

		IWartoscPola dataUtworzenia = (IWartoscPola) dane
				.get("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@dataUtworzenia");
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String dataKonca = null;
		Date dateUtworzenia = null;
		Date dateKonca = null;
		Date dataRejestracji = null;
		IWartoscPola pole;

		// Searches the global DaneGlobalne.daneWniosku map, not the dane argument, for the
		// dataZakonczenia field. Each value is cast to IWartoscPola, and if several match, the
		// last one enumerated wins.
		Hashtable tablica = DaneGlobalne.daneWniosku.dajDane();
		Enumeration en = tablica.elements();
		while (en.hasMoreElements()) {
			pole = (IWartoscPola) en.nextElement();
			if ("/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataZakonczenia".equals(pole.dajXpath()))
				dataKonca = pole.dajWartosc();
		}

		// One try covers all three parses. A failure in the first parse leaves dateKonca and
		// dataRejestracji null as well, and a failure is not reported here; it shows up as null
		// dates in the check below.
		try {
			dateUtworzenia = dateFormat.parse(dataUtworzenia.dajWartosc());
			dateKonca = dataKonca == null ? null : dateFormat.parse(dataKonca);
			dataRejestracji = dateFormat.parse(DaneGlobalne.parametryPrac.dajParametr("dataRejestracji"));

		} catch (ParseException e) {
		}
		IWartoscPola wersja = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/@wersjaTypu");
		// Flags the creation date only for a non-hidden control and wersjaTypu "3", and only if at
		// least one of these holds: a date is missing, creation is after the end date, or creation
		// is after a known registration date. Example: a creation date two months after the
		// configured registration date triggers the message.
		if (!(dataUtworzenia instanceof CLUkryty) && (dateUtworzenia == null || dateKonca == null || dateUtworzenia.after(dateKonca)|| (dataRejestracji != null && dateUtworzenia.after(dataRejestracji))) && ("3".equals(wersja.dajWartosc()))) {
			bledy.add("Data utworzenia przedsiębiorstwa wpisana w poz. 8 załącznika INFoPP nie może być \ninna niż data zarejestrowania przedsiębiorstwa wpisana w ekranie konfiguracji. \nJeśli chcesz zmienić datę utworzenia w załączniku INFoPP zmień  najpierw datę \nrejestracji w ekranie konfiguracji a potem utwórz załącznik INFoPP jeszcze raz.");
			walidacja.add((IWalidacja) dataUtworzenia);
		}


		// Section B questions; b1 also acts as the marker that these questions are on the form at
		// all.
		IWartoscPola b1 = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b1");
		IWartoscPola b2 = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b2");
		IWartoscPola b3 = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b3");
		IWartoscPola b4 = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b4");
		IWartoscPola b5a = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5a");
		IWartoscPola b5b = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5b");
		IWartoscPola b5c = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5c");
		IWartoscPola b5d = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5d");
		IWartoscPola b5e = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5e");
		IWartoscPola b5f = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5f");
		IWartoscPola b5g = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5g");
		IWartoscPola b5h = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5h");
		IWartoscPola b5i = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5i");
		IWartoscPola b5iopis = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5iOpis");
		IWartoscPola b6 = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6");
		IWartoscPola b6opis = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6opis");
		IWartoscPola b7 = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7");
		IWartoscPola b7a = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7a");
		IWartoscPola b7b = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7b");
		IWartoscPola b7c = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7c");
		IWartoscPola b7copis = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7cOpis");

		Long lData = null;

		// The section B rules run only when the b1 control exists and the size control is a hidden
		// CLUkryty. In that case wielkoscPodmiotu keeps the value left by a previous call or its
		// "" default.
		if (b1 != null && testWielkosc instanceof CLUkryty) {
			// b3 and b4 are required for every size.
			if ("".equals(b3.dajWartosc())) {
				bledy.add("Nie zostało zaznaczone pole tak/nie");
				walidacja.add((IWalidacja) b3);
			}
			if ("".equals(b4.dajWartosc())) {
				bledy.add("Nie zostało zaznaczone pole tak/nie");
				walidacja.add((IWalidacja) b4);
			}
			// Sizes other than "0", "1" and "2", including "", take the full questionnaire: b1 to
			// b4, b5 when needed, then b6 and b7.
			if (!"0".equals(wielkoscPodmiotu) && !"1".equals(wielkoscPodmiotu) && !"2".equals(wielkoscPodmiotu)) {
				if ("".equals(b1.dajWartosc())) {
					bledy.add("Nie zostało zaznaczone pole tak/nie");
					walidacja.add((IWalidacja) b1);
				}
				if ("".equals(b2.dajWartosc())) {
					bledy.add("Nie zostało zaznaczone pole tak/nie");
					walidacja.add((IWalidacja) b2);
				}
				if ("".equals(b3.dajWartosc())) {
					bledy.add("Nie zostało zaznaczone pole tak/nie");
					walidacja.add((IWalidacja) b3);
				}
				if ("".equals(b4.dajWartosc())) {
					bledy.add("Nie zostało zaznaczone pole tak/nie");
					walidacja.add((IWalidacja) b4);
				}
				boolean wszystkie5 = !"".equals(b5a.dajWartosc()) && !"".equals(b5b.dajWartosc())
						&& !"".equals(b5c.dajWartosc()) && !"".equals(b5d.dajWartosc()) && !"".equals(b5e.dajWartosc())
						&& !"".equals(b5f.dajWartosc()) && !"".equals(b5g.dajWartosc())
						&& !"".equals(b5h.dajWartosc()) && !"".equals(b5i.dajWartosc());
				// True when no b5 answer equals "N". Example: b5c is "N" and the rest are "T", so
				// it is false and b6 becomes required.
				boolean wszystkie5Nie = !"N".equals(b5a.dajWartosc()) && !"N".equals(b5b.dajWartosc())
						&& !"N".equals(b5c.dajWartosc()) && !"N".equals(b5d.dajWartosc()) && !"N".equals(b5e.dajWartosc())
						&& !"N".equals(b5f.dajWartosc()) && !"N".equals(b5g.dajWartosc()) && !"N".equals(b5h.dajWartosc())
						&& !"N".equals(b5i.dajWartosc());

				// gdy żadne z pytań b1-b4 nie jest zaznaczone na "tak", wymagane są odpowiedzi b5
				if (! "T".equals(b1.dajWartosc()) &&
						! "T".equals(b2.dajWartosc()) &&
						! "T".equals(b3.dajWartosc()) &&
						! "T".equals(b4.dajWartosc()))
					{
							// These b5 checks apply only when none of b1 to b4 is "T".
							if ("".equals(b5a.dajWartosc())) {
							bledy.add("Nie zostało zaznaczone pole tak/nie");
							walidacja.add((IWalidacja) b5a);
						}
						if ("".equals(b5b.dajWartosc())) {
							bledy.add("Nie zostało zaznaczone pole tak/nie");
							walidacja.add((IWalidacja) b5b);
						}
						if ("".equals(b5c.dajWartosc())) {
							bledy.add("Nie zostało zaznaczone pole tak/nie");
							walidacja.add((IWalidacja) b5c);
						}

						if ("".equals(b5e.dajWartosc())) {
							bledy.add("Nie zostało zaznaczone pole tak/nie");
							walidacja.add((IWalidacja) b5e);
						}
						if ("".equals(b5f.dajWartosc())) {
							bledy.add("Nie zostało zaznaczone pole tak/nie");
							walidacja.add((IWalidacja) b5f);
						}
						if ("".equals(b5g.dajWartosc())) {
							bledy.add("Nie zostało zaznaczone pole tak/nie");
							walidacja.add((IWalidacja) b5g);
						}
						if ("".equals(b5h.dajWartosc())) {
							bledy.add("Nie zostało zaznaczone pole tak/nie");
							walidacja.add((IWalidacja) b5h);
						}

						// An empty b5i is reported as unchecked; a "T" with an empty description
						// is reported against the description field.
						if ("".equals(b5i.dajWartosc())) {
							bledy.add("Nie zostało zaznaczone pole tak/nie");
							walidacja.add((IWalidacja) b5i);
						} else if ("T".equals(b5i.dajWartosc()) && "".equals(b5iopis.dajWartosc())) {
							bledy.add("Nie zostało wypełnione pole tekstowe");
							walidacja.add((IWalidacja) b5iopis);
						}
				}
				// b6 is required only when at least one b5 answer is "N". With b6 "T", its
				// description must also be filled.
				if (! wszystkie5Nie && "".equals(b6.dajWartosc())) {
					bledy.add("Nie zostało zaznaczone pole tak/nie");
					walidacja.add((IWalidacja) b6);
				} else if (!wszystkie5Nie && "T".equals(b6.dajWartosc()) && "".equals(b6opis.dajWartosc())) {
					bledy.add("Nie zostało wypełnione pole tekstowe");
					walidacja.add((IWalidacja) b6opis);
				}

				// b7 is always required in this block; answering "T" makes b7a, b7b and b7c
				// required, and b7c "T" in turn requires its description.
				if ("".equals(b7.dajWartosc())) {
					bledy.add("Nie zostało zaznaczone pole tak/nie");
					walidacja.add((IWalidacja) b7);
				} else if ("T".equals(b7.dajWartosc())) {
					if ("".equals(b7a.dajWartosc())) {
						bledy.add("Nie zostało zaznaczone pole tak/nie");
						walidacja.add((IWalidacja) b7a);
					}
					if ("".equals(b7b.dajWartosc())) {
						bledy.add("Nie zostało zaznaczone pole tak/nie");
						walidacja.add((IWalidacja) b7b);
					}
					if ("".equals(b7c.dajWartosc())) {
						bledy.add("Nie zostało zaznaczone pole tak/nie");
						walidacja.add((IWalidacja) b7c);
					} else if ("T".equals(b7c.dajWartosc()) && "".equals(b7copis.dajWartosc())) {
						bledy.add("Nie zostało wypełnione pole tekstowe");
						walidacja.add((IWalidacja) b7copis);
					}
				}
			} else {
					// Small sizes "0", "1" and "2" need b1 and b2 only when the enterprise is at
					// least three years old. The default true means a parse failure keeps them
					// required.
					boolean czyPowyzej3L = true;
					// oblicz date biezaca minus 3 lata
					GregorianCalendar kalDataBiezaca = new GregorianCalendar();
					GregorianCalendar kalDataUtwP = new GregorianCalendar();
					Date dataBiezacaMinus3 = null;
					Date dataUtwP = null;
					try {

						kalDataBiezaca.setTime(dataAktualna);
						// Subtracts three years from today, for example day 15 of month M in year
						// Y becomes day 15 of month M in year Y−3.
						kalDataBiezaca.add(kalDataBiezaca.YEAR, -3);

						// oblicz date utworzenia przedsiebiorstwa
						kalDataUtwP.setTime(new SimpleDateFormat("yyyy-MM").parse(dataUtworzeniaPrzedsiebiorstwa));

						dataBiezacaMinus3 = kalDataBiezaca.getTime();
						dataUtwP = kalDataUtwP.getTime();

						//jesli dataUtwP nie jest po dataBiezacaMinus3 to
						//pytania b1 i b2 musza byc wypelnione
						czyPowyzej3L = !dataUtwP.after(dataBiezacaMinus3);
					} catch (Exception e) {
						// blad zabezpieczajacy
					}

				if (czyPowyzej3L) {
					if ("".equals(b1.dajWartosc())) {
						bledy.add("Nie zostało zaznaczone pole tak/nie");
						walidacja.add((IWalidacja) b1);
					}
					if ("".equals(b2.dajWartosc())) {
						bledy.add("Nie zostało zaznaczone pole tak/nie");
						walidacja.add((IWalidacja) b2);
					}
				}

			}
		}

		// sekcja D

		IWartoscPola d1 = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d1");
		IWartoscPola d2 = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d2");
		IWartoscPola d3 = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d3");
		IWartoscPola d4 = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d4");
		IWartoscPola d5 = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5");
		IWartoscPola d6 = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d6");
		IWartoscPola d7 = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d7");
		IWartoscPola d8 = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8");

		// Section D: the loop counts "T" answers across d1 to d8 and skips any missing control.
		String xPaths[] = {
				"/wniosek/pytanie/parametry/dokument/tresc/czescD/@d1",
				"/wniosek/pytanie/parametry/dokument/tresc/czescD/@d2",
				"/wniosek/pytanie/parametry/dokument/tresc/czescD/@d3",
				"/wniosek/pytanie/parametry/dokument/tresc/czescD/@d4",
				"/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5",
				"/wniosek/pytanie/parametry/dokument/tresc/czescD/@d6",
				"/wniosek/pytanie/parametry/dokument/tresc/czescD/@d7",
				"/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8",

		};
		int wiecejNizJeden = 0;
		IWartoscPola wartosc;
		for (int i = 0; i < xPaths.length; i++) {
			wartosc = (IWartoscPola) dane.get(xPaths[i]);
			if (wartosc != null && "T".equals(wartosc.dajWartosc()))
				wiecejNizJeden++;
		}
		// With two or more "T" answers, one message is added and all eight section D controls are
		// marked.
		if (wiecejNizJeden > 1) {
			bledy.add("Liczba pozycji zaznaczonych na \"Tak\" w sekcji D powinna wynosić nie więcej niż 1.");
			walidacja.add((IWalidacja) d1);
			walidacja.add((IWalidacja) d2);
			walidacja.add((IWalidacja) d3);
			walidacja.add((IWalidacja) d4);
			walidacja.add((IWalidacja) d5);
			walidacja.add((IWalidacja) d6);
			walidacja.add((IWalidacja) d7);
			walidacja.add((IWalidacja) d8);
		}

		// Counts consecutive list rows. It starts from row 1's date control and then probes @numer
		// of each next row, stopping at the first row without it. With numbers on rows 1 to 3,
		// liczbaTabel ends at 3; a gap at row 2 stops the count at 1.
		while (wartoscTabel != null) {
			liczbaTabel++;
			wartoscTabel = (IWartoscPola) dane
					.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
							+ (liczbaTabel + 1)
							+ "]/@numer");
		}

		// Validates each counted row's grant date, then its program number and amounts.
		for (int i = 0; i < liczbaTabel; i++) {
			wartoscTabel = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
					+ (i + 1)
					+ "]/@dzienUdzielenia");
			try {
				// A row without a date control skips the date checks but still gets the number and
				// amount checks below.
				if (wartoscTabel != null) {
					String data = wartoscTabel.dajWartosc();
					if (!"".equals(data)) {
						dataUdzielenia = new SimpleDateFormat("yyyy-MM-dd").parse(wartoscTabel.dajWartosc());
						GregorianCalendar gc = new GregorianCalendar();
						GregorianCalendar ostatniDzienRoku = new GregorianCalendar();


						gc.setTime(dataUdzielenia);
			    		GregorianCalendar okres = new GregorianCalendar();
			    		// The period's year decides which year the grant date must fall in.
			    		okres.setTime(new SimpleDateFormat("MM-yyyy").parse(okresSpr.dajWartosc()));

			    		ostatniDzienRoku.set(okres.get(GregorianCalendar.YEAR), GregorianCalendar.DECEMBER, 31);
			    		GregorianCalendar gcDataAktualna = new GregorianCalendar();
			    		gcDataAktualna.setTime(dataAktualna);

						// sprawdz czy data nalezy do [01.2009,data_aktualna]
						    if(dataUdzielenia.before(dataPoczatkowa.getTime()) || dataUdzielenia.after(dataAktualna)){
						    	// Dates before the starting moment or after today are rejected
						    	// first; the year comparison runs only for dates inside that
						    	// window.
						    	bledy.add("Błędnie określona data udzielenia pomocy publicznej. Powinna się zawierac pomiędzy 1 stycznia 2009r. oraz aktualnym dniem i powinna zawierać się w roku określonym w okresie sprawozdawczym.");
						    	walidacja.add((IWalidacja) wartoscTabel);
						    }
						    else if (gc.get(gc.YEAR) != okres.get(GregorianCalendar.YEAR)) {
						    	bledy.add("Błędnie określona data udzielenia pomocy publicznej. Powinna się zawierac pomiędzy 1 stycznia 2009r. oraz aktualnym dniem i powinna zawierać się w roku określonym w okresie sprawozdawczym.");
						    	walidacja.add((IWalidacja) wartoscTabel);
						    }
						    else{
						    	// For grants in the current year, the message names the current
						    	// year as the lower bound, taken from kalendarz.
						    	if ((gcDataAktualna.get(gc.YEAR) == gc.get(GregorianCalendar.YEAR)) && (dataUdzielenia.after(dataAktualna) || dataUdzielenia.before(poczatekRoku))){
						    		bledy.add("Błędnie określona data udzielenia pomocy publicznej. Powinna się zawierac pomiędzy 1 stycznia "+kalendarz
							                .get(GregorianCalendar.YEAR)+"r. oraz aktualnym dniem");
						    		walidacja.add((IWalidacja) wartoscTabel);
						    	}
						    }
					} else {// puste pole daty udzielenia
						bledy.add("Błędnie określona data udzielenia pomocy publicznej. Należy wypełnić pole daty udzielenia pomocy");
						walidacja.add((IWalidacja) wartoscTabel);
					}
				}
			} catch (ParseException e) {
				// A parse failure of either the grant date or the period is reported like an empty
				// date and marks this row's date control.
				bledy.add("Błędnie określona data udzielenia pomocy publicznej. Należy wypełnić pole daty udzielenia pomocy");
				walidacja.add((IWalidacja) wartoscTabel);
				e.printStackTrace();

			}

			// These four row controls are dereferenced without null checks, so every counted row
			// must provide all of them.
			przeznaczenie = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
					+ (i + 1) + "]/@przeznaczenie");
			numer = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
					+ (i + 1) + "]/@numer");
			wartoscBruttoZl = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
					+ (i + 1)
					+ "]/@wartoscBruttoZl");
			wartoscNettoZl = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
					+ (i + 1)
					+ "]/@wartoscNettoZl");

			String kwotaBruttoZl = wartoscBruttoZl.dajWartosc();
			String kwotaNettoZl = wartoscNettoZl.dajWartosc();
			// dla przeznaczenia e1 numer programu pomocowego moze pozostac pusty
			if ( !"e1".equals(przeznaczenie.dajWartosc()) && "".equals(numer.dajWartosc().trim())) {
				// Checked after trim, so a value of only spaces counts as empty.
				bledy.add("Należy uzupełnić pole numer programu pomocowego");
				walidacja.add((IWalidacja) numer);
			}
			// Amounts are compared as text: an empty string is an error, but no number format is
			// checked here.
			if ("".equals(kwotaBruttoZl)) {
				bledy.add("Należy uzupełnić kwotę");
				walidacja.add((IWalidacja) wartoscBruttoZl);
			}
			if ("".equals(kwotaNettoZl)) {
				bledy.add("Należy uzupełnić kwotę");
				walidacja.add((IWalidacja) wartoscNettoZl);
			}
			// For program number "X306/2009", written with either case of the first letter, the
			// gross and nominal amounts must be identical strings, so "1000,00" and "1 000,00" are
			// reported as different.
			if ((! kwotaBruttoZl.equals(kwotaNettoZl)) && ("X306/2009".equals(numer.dajWartosc().trim()) || "x306/2009".equals(numer.dajWartosc().trim())) ) {
				bledy.add("Pozycja 'Nominalna' nie może być różna od pozycji 'Brutto'");
				walidacja.add((IWalidacja) wartoscNettoZl);
				walidacja.add((IWalidacja) wartoscBruttoZl);
			}
		}

		// Passes every marked control at once; the message texts are already in the caller's bledy
		// list.
		ustawBledy(walidacja);

	}
	/**
	 * A null collector is ignored; otherwise data must be fetched by pobierzDane before walidacja
	 * runs.
	 */
	@Override
	public void walidacja(IPozyskiwaczDanych i)
	{
		if( i == null )
			return;
		i.pobierzDane();
		i.walidacja();
	}
	/**
	 * Reads index fields from the current DOM. The type comes from the parameter map rather than
	 * the document, and the attachment number is fixed at 1. wersjaTypu must hold an integer, so
	 * it has to be written first, as zachowajWniosek does. Any failure, including a
	 * NumberFormatException from a missing version, is rethrown wrapped in a plain Exception.
	 */
	@Override
	protected DaneIndeksowe dajDaneIndeksowe() throws Exception {
		try {
			Document doc = dajWniosekDOM();
			String idDokumentu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
			int typ = Integer.parseInt((String) dajParametry().get("/wniosek/pytanie/parametry/dokument/@idTypu"));
			String okresSpr = PomocnikDOM.dajWartosc(doc,
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
			String pelnaNazwaPracodawcy = PomocnikDOM.dajWartosc(doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy");
			String nip = PomocnikDOM.dajWartosc(doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip");
			int nrZalacznika = 1;
			String dataWyslania = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@dataWplywu");
			String idDokumentuNad = PomocnikDOM.dajWartosc(doc,
					"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
			int wersja = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
			return new DaneIndeksowe(typ, okresSpr, idDokumentu, "23453", nrZalacznika, dataWyslania, idDokumentuNad, wersja,
					pelnaNazwaPracodawcy, nip, null, null);
		} catch (Exception e) {
			throw new Exception(e);
		}
	}



	/**
	 * Linear scan of znaneTypy: returns the prefix on the first match and null when no entry
	 * matches.
	 */
	@Override
	public String dajPrefixJezeliToTenTyp(int typ) {
		for ( int i=0 ; i < znaneTypy.length ; i++ )
			if (znaneTypy[i] == typ)
				return dajPrefix();
		return null;
	}

	/**
	 * Returns the array itself, so a caller writing into it changes what every type lookup in this
	 * class sees.
	 */
	public static int[] dajZnaneTypy() {
		return znaneTypy;
	}

	/**
	 * dajTypWniosku and dajTypKorekty both return element 0, so they yield the same value.
	 */
	public static int dajTypWniosku() {
		return znaneTypy[0];
	}

	public static int dajTypKorekty() {
		return znaneTypy[0];
	}

	/**
	 * Same scan as dajPrefixJezeliToTenTyp, returning true on a match and false otherwise.
	 */
	public static boolean CzyToTenTyp(int typ) {
		for ( int i=0 ; i < znaneTypy.length ; i++ )
			if (znaneTypy[i] == typ)
				return true;
		return false;
	}

	/**
	 * Empty override: importing needs no extra calculation for this form type.
	 */
	@Override
	public void obliczeniaImportu() {
	}

	/**
	 * Empty override: no event handlers are attached.
	 */
	@Override
	public void przypiszZdarzenia() {
	}

	/**
	 * Public XPath constants for the employer card. The methods above use their own inline
	 * literals for the same paths, so editing a constant here does not change their behaviour.
	 */
	public static final String xPathPelnaNazwaPracodawcy 				= "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy";
	public static final String xPathUlica						 		= "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica";
	public static final String xPathNrDomu								= "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu";
	public static final String xPathNrLokalu							= "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu";
	public static final String xPathMiejscowosc	 						= "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc";
	public static final String xPathKodPocztowy							= "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy";
	public static final String xPathKodAdresuPrzedsiebiorcy 			= "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy";
	public static final String xPathNip									= "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip";
	public static final String xPathFormaPrawna							= "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna";
	public static final String xPathWielkoscPracodawcy 					= "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy";
	public static final String xPathPkd 								= "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd";
	public static final String xPathDataUtworzenia						= "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@dataUtworzenia";
	//cz B

	public static final String xPathB1									= "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b1";
	public static final String xPathB2									= "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b2";
	public static final String xPathB3									= "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b3";
	public static final String xPathB4									= "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b4";
	public static final String xPathB5_a								= "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5a";
	public static final String xPathB5_b								= "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5b";
	public static final String xPathB5_c								= "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5c";
	public static final String xPathB5_d								= "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5d";
	public static final String xPathB5_e								= "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5e";
	public static final String xPathB5_f								= "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5f";
	public static final String xPathB5_g								= "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5g";
	public static final String xPathB5_h								= "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5h";
	public static final String xPathB5_i								= "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5i";
	public static final String xPathB5_iOpis							= "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5iOpis";
	public static final String xPathB6									= "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6";
	public static final String xPathB6Opis								= "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6opis";
	public static final String xPathB7									= "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7";
	public static final String xPathB7_a								= "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7a";
	public static final String xPathB7_b								= "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7b";
	public static final String xPathB7_c								= "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7c";
	public static final String xPathB7Opis								= "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7cOpis";
	//cz C
	public static final String xPathC1									= "/wniosek/pytanie/parametry/dokument/tresc/czescCv2/@c1";
	//cz D
	public static final String xPathD1									= "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d1";
	public static final String xPathD2									= "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d2";
	public static final String xPathD3									= "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d3";
	public static final String xPathD4									= "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d4";
	public static final String xPathD5									= "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5";
	public static final String xPathD6									= "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d6";
	public static final String xPathD7									= "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d7";
	public static final String xPathD8									= "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8";
	public static final String xPathD8_a								= "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8a";
	//cz B.1
	public static final String xPathOpisPrzedsiewziecia					= "/wniosek/pytanie/parametry/dokument/tresc/czescB/@opisPrzedsiewziecia";
	/**
	 * zachowajWniosek defaults these amounts to "0,00" when empty and removes the first two when
	 * section E is not "T".
	 */
	public static final String xPathKosztyCalkowite						= "/wniosek/pytanie/parametry/dokument/tresc/czescB/@kosztyCalkowite";
	public static final String xPathWartoscKosztowInwestycje			= "/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowIKwalifikujace";
	public static final String xPathMaxDopIntPomocy						= "/wniosek/pytanie/parametry/dokument/tresc/czescB/@maksDopIntPomocy";
	public static final String xPathIntensywnoscPomocy					= "/wniosek/pytanie/parametry/dokument/tresc/czescB/@intPomocyUdzielonej";
	public static final String xPathLokalizacja							= "/wniosek/pytanie/parametry/dokument/tresc/czescB/@lokalizacja";
	public static final String xPathCele								= "/wniosek/pytanie/parametry/dokument/tresc/czescB/@cele";
	public static final String xPathEtapy								= "/wniosek/pytanie/parametry/dokument/tresc/czescB/@etapy";
	public static final String xPathOkresOd								= "/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresOd";
	public static final String xPathOkresDo								= "/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresDo";
	public static final String xPathInneInformacje						= "/wniosek/pytanie/parametry/dokument/tresc/czescB/@inneInformacje";


	//czB.2

	public static final String xPathOkresSprawozdawczy 								= "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy";
	public static final String xPathRodzajInformacji								= "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji";
	public static final String xPathDataWypelnienia 								= "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia";

	//B.2.2

	public static final String xPathDzienUdzielenia					        		= "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@dzienUdzielenia";
	public static final String xPathPodmiotUdzielajacy								= "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@podmiotUdzielajacy";
	public static final String xPathPodstawaPrawna									= "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@podstawaPrawna";
	public static final String xPathNumer											= "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@numer";
	public static final String xPathForma 											= "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@forma";
	public static final String xPathWartoscBruttoZl									= "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@wartoscBruttoZl";
	public static final String xPathWartoscNominalna								= "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@wartoscNettoZl";
	public static final String xPathPrzeznaczenie									= "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@przeznaczenie";

	public static final String xPathNrPfron                                         = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron";
	public static final String xPathImieNazwiskoOsobyPodpisujacej                   = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej";
	/**
	 * Source attributes for zachowajWniosek: it copies them into the unified telefon and
	 * stanowisko attributes and then deletes them.
	 */
	public static final String xPathTelefonOsobyPodpisujacejB               		="/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejB";
	public static final String xPathStanowiskoOsobyPodpisujacejB					= "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejB";

	//cz C
	public static final String xPathPelnaNazwaPracodawcyCzC 				= "/wniosek/pytanie/parametry/dokument/tresc/czescC/@pelnaNazwaPracodawcy";
	public static final String xPathUlicaCzC							    = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@ulica";
	public static final String xPathNrDomuCzC								= "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@nrDomu";
	public static final String xPathNrLokaluCzC								= "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@nrLokalu";
	public static final String xPathMiejscowoscCzC	 					    = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@miejscowosc";
	public static final String xPathKodPocztowyCzC						    = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@kodPocztowy";
	/**
	 * The C-suffixed counterparts, used when zalaczaCzescE is not "T".
	 */
	public static final String xPathTelefonOsobyPodpisujacejC               = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejC";
	public static final String xPathStanowiskoOsobyPodpisujacejC			= "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejC";

	/**
	 * Unified attributes written by zachowajWniosek from the B or C source values.
	 */
	public static final String xPathTelefonOsobyPodpisujacej               = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej";
	public static final String xPathStanowiskoOsobyPodpisujacej			   = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej";
	public static final String xPathZalaczaCzescB						    = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB";
	public static final String xPathZalaczaCzescC						    = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescC";
	public static final String xPathZalaczaCzescD						    = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescD";
	/**
	 * zachowajWniosek reads this flag to choose between the B and C source attributes.
	 */
	public static final String xPathZalaczaCzescE						    = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescE";
	public static final String xPathZalaczaOswiadczenie						= "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaOswiadczenie";

	public static final String xPathZlaWersja						    	= "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zlaWersja";
	/**
	 * Instance state written during walidowanieWniosku; it keeps its last value between calls when
	 * the matching control type is not present.
	 */
	public String wielkoscPodmiotu = "";
	public String dataUtworzeniaPrzedsiebiorstwa = "";

	/**
	 * Public path constants for the employer's short name and registry number; no method in this
	 * class reads them.
	 */
	public static final String xPathSkroconaNazwaPracodawcy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy";
	public static final String xPathRegon = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon";
 }
