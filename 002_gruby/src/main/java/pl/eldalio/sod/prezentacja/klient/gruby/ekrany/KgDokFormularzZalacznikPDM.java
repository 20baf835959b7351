/*
 * Builds the INF-OPDM attachment form for a parent document, prefilled from the parent's saved
 * working XML. The constructor that takes the parent id loads that file and reads employer data,
 * the reporting period and registry numbers from it. It collects them into a Hashtable keyed by
 * form paths, and empty employer fields fall back to values from DaneGlobalne.parametryPrac. The
 * filled map is passed to PomocnikWniosku.ustawWartosci for the pages in DaneGlobalne.cc.strony as
 * its last step. The other constructors only pass their arguments on to KgDokWidokZalacznikOPP.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

public class KgDokFormularzZalacznikPDM extends KgDokWidokZalacznikOPP {
	public KgDokFormularzZalacznikPDM(Document dom, int wersja) {
		super(dom, wersja);
	}
	
	/**
	 * Opens an existing attachment from a file, and an ENiewaznyIndeks from the superclass goes up
	 * to the caller.
	 */
	public KgDokFormularzZalacznikPDM(String plik, int wersja, String podglad) throws ENiewaznyIndeks {
		super(plik, wersja, podglad);
	}
	
	/**
	 * typZalacznika is not read here; the superclass gets true together with the parent id, and
	 * the parent's values are then written over the new form.
	 */
	public KgDokFormularzZalacznikPDM(final String idDokumentuNad, boolean typZalacznika, int wersja) {
		super(wersja, true, idDokumentuNad);
		Hashtable hash = new Hashtable();
		String[] dane = new String[1];
		String dataRozpoczecia = "";
		String dataZakonczenia = "";
		// The parent's working copy is expected at <root>/robocze/wnug2_<id>_.xml, so for id 123
		// the file name is wnug2_123_.xml.
		String ta_dn = DaneGlobalne.dajKatalogGlowny() + "/robocze/" + "wnug2" + "_" + idDokumentuNad + "_.xml";
		Document doc = null;
		try {
			doc = PomocnikDOM.wczytajPlik(ta_dn);
		} catch(ENiewaznyIndeks e) {
			// A load failure is only printed: doc stays null and the rest of the constructor still
			// runs with it.
			System.out.println(e.dajKomunikatBledu());
		}
		// The period string is read as month-year to fit the MM-yyyy pattern below, for example
		// 03-2024.
		String okresSpr = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
		SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
		// gc starts at the current time and moves only if the period parses; its year is used
		// later for the part B dates.
		Calendar gc = GregorianCalendar.getInstance();
		Date date = null;
		try {
			// A null period skips parsing, and a ParseException is only printed; in both cases
			// date stays null.
			if(okresSpr != null) date = dateFormat.parse(okresSpr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// For 03-2024 the start is 2024-03-01; adding a month gives 2024-04-01 and going back a
		// day gives 2024-03-31. For 12-2024 the month step reaches 2025, but the day step returns
		// to 2024-12-31, so gc stays in the period's year.
		if(date != null) {
			gc.setTime(date);
			dataRozpoczecia = dateFormat2.format(gc.getTime());
			gc.add(Calendar.MONTH, 1);
			gc.add(Calendar.DATE, -1);
			dataZakonczenia = dateFormat2.format(gc.getTime());
		}
		
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy", 						PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"));
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy", 					PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"));
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc",					PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"));
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica",						PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"));
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu", 						PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"));
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu", 						PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"));
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip", 									PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"));
		// A stored size of "4" is replaced by an empty string and any other value is copied. The
		// later fallback for daneOsobowe[9] tests the value read, not this entry, so in the "4"
		// case the empty string stays.
		if(!"4".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy"))) {
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy", 			PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy"));
		} else {
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy", "");
		}

		// Part B covers the whole year held by gc: the period's year when it parsed (2024-01-01 to
		// 2024-12-31 for 03-2024), otherwise the current year.
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataRozpoczecia", gc.get(Calendar.YEAR) + "-01-01");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataZakonczenia", gc.get(Calendar.YEAR) + "-12-31");

		// Part C repeats the employer's full name and address, taken from kartaPracodawcy of the
		// parent.
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescC/@pelnaNazwaPracodawcy", 										PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"));
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@kodPocztowy", 						PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"));
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@miejscowosc",						PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"));
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@ulica", 								PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"));
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@nrDomu", 						    	PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"));
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@nrLokalu", 						    	PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"));

		hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia", 																											PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"));
		// Hashtable rejects null values, so the period is copied to the document level only when
		// it was read.
		if(okresSpr != null) hash.put("/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",																											PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"));
		hash.put("/wniosek/pytanie/parametry/dokument/@rodzaj",																																			"Z");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron",																									PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"));
		
		// The employer values are read again into an array so that each one can be tested for an
		// empty string and replaced by a default.
		String[] daneOsobowe = new String[12];
		daneOsobowe[0] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy");
		daneOsobowe[1] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy");
		daneOsobowe[2] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc");
		daneOsobowe[3] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica");
		daneOsobowe[4] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu");
		daneOsobowe[5] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu");
		daneOsobowe[6] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy");
		daneOsobowe[7] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip");
		daneOsobowe[8] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna");
		daneOsobowe[9] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy");
		daneOsobowe[10] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd");
		// Fallback rule: when a value read from the parent is exactly an empty string, its key is
		// overwritten with the parameter from parametryPrac. Keys already put above need no else
		// branch for a nonempty value, while the short name, address code and PKD are put here for
		// the first time.
		if("".equals(daneOsobowe[0])) 
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy", DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));
		else
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy", daneOsobowe[0]);
		if("".equals(daneOsobowe[1])) 
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy", DaneGlobalne.parametryPrac.dajParametr("kodPocztowy"));
		if("".equals(daneOsobowe[2])) 
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc", DaneGlobalne.parametryPrac.dajParametr("miejscowosc"));
		if("".equals(daneOsobowe[3])) 
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica", DaneGlobalne.parametryPrac.dajParametr("ulica"));
		if("".equals(daneOsobowe[4])) 
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu", DaneGlobalne.parametryPrac.dajParametr("nrDomu"));
		if("".equals(daneOsobowe[5])) 
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu", DaneGlobalne.parametryPrac.dajParametr("nrLokalu"));
		// The default for the address code is looked up under kodAdresu, not under the attribute
		// name.
		if("".equals(daneOsobowe[6])) 
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy", DaneGlobalne.parametryPrac.dajParametr("kodAdresu"));
		else
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy", daneOsobowe[6]);
		if("".equals(daneOsobowe[7])) 
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip", DaneGlobalne.parametryPrac.dajParametr("nip"));
		// The legal-form default is looked up under formaPrawnaPrzedsiebiorcy, and a null read
		// value is not put because Hashtable rejects null values.
		if("".equals(daneOsobowe[8])) 
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna", DaneGlobalne.parametryPrac.dajParametr("formaPrawnaPrzedsiebiorcy"));
		else if(daneOsobowe[8] != null)
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna", daneOsobowe[8]);
		if("".equals(daneOsobowe[9])) 
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy", DaneGlobalne.parametryPrac.dajParametr("wielkoscPracodawcy"));
		if("".equals(daneOsobowe[10])) 
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd", DaneGlobalne.parametryPrac.dajParametr("pkd"));
		else
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd", daneOsobowe[10]);
		
		// The attachment gets an empty id of its own and keeps the parent id, both in temporary
		// attributes.
		hash.put("/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
		hash.put("/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
		
		// Applies every collected path/value pair to the form pages in one call; a later put for
		// the same key has already replaced the earlier value in the map.
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
	}
	 
	/**
	 * A new or existing form without a parent document, so null is passed as the parent id.
	 */
	public KgDokFormularzZalacznikPDM(int wersja, boolean czyNowy) {
		super(wersja, czyNowy, null);
	}
	
	/**
	 * Label that names this form type.
	 */
	public String dajInfo() {
		return "FORMULARZ INF-OPDM";
	}
	
	/**
	 * Cancel is handed on to DaneGlobalne.eh.
	 */
	public void akcjaAnuluj() {
		DaneGlobalne.eh.anuluj();
	}

}
