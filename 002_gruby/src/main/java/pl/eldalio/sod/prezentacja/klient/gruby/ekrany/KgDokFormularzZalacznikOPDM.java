/*
 * A form screen for the INF-OPDM attachment that hands construction to KgDokWidokZalacznikOPDM and
 * adds its own prefill path. The constructor taking idDokumentuNad looks up that document's file
 * through PomocnikIndeksowania and loads it with PomocnikDOM. It then collects employer data, the
 * reporting period and fixed flags into a table keyed by XPath, and fills empty employer fields
 * from DaneGlobalne.parametryPrac. The table is applied to the pages in DaneGlobalne.cc.strony,
 * and section D is locked when the public-aid amount is absent or zero.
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
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;

public class KgDokFormularzZalacznikOPDM extends KgDokWidokZalacznikOPDM{
	/**
	 * Konstruktor
	 * @param dom - Document XML wniosku wypełnianego przez użytkownika
	 */
	public KgDokFormularzZalacznikOPDM( Document dom, int wersja) {
		super( dom, wersja);
	}
	
	/**
	 * Delegates to the superclass and passes on its ENiewaznyIndeks.
	 */
	public KgDokFormularzZalacznikOPDM( String plik, int wersja, String podglad) throws ENiewaznyIndeks{
		super( plik, wersja, podglad);
	}

	/**
	 * Builds a prefilled form from the document identified by idDokumentuNad. The opcja argument
	 * is not read; the superclass always receives true. All puts into the table must finish before
	 * ustawWartosci runs, because only that call copies the values onto the pages.
	 */
	public KgDokFormularzZalacznikOPDM(String idDokumentuNad, boolean opcja, int wersja)
	{
		super(wersja, true, idDokumentuNad);
		
		// Maps each target XPath to the value written there. Hashtable rejects null values, so
		// every value put here must be non-null or put throws NullPointerException.
		Hashtable hash = new Hashtable();
		String[] dane = new String[1];
		
		String dataRozpoczecia = "";
		String dataZakonczenia = "";
		
		String nazwaPliku = "";
		// Any failure to resolve the file is swallowed, which leaves nazwaPliku as the empty
		// string.
		try
		{
			nazwaPliku = PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(idDokumentuNad).dajPlik();
		}
		catch( Exception e)
		{
		}
		Document doc = null;
		// If loading fails, the error text is printed and doc stays null for every read below.
		try
		{
			doc = PomocnikDOM.wczytajPlik(nazwaPliku);
		}
		catch( ENiewaznyIndeks e){
			System.out.println(e.dajKomunikatBledu());
		}
		
		//Formatowanie okres sprawozdawczy
		String okresSpr = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
		// The source period has the form MM-yyyy, and the derived dates use yyyy-MM-dd.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
		SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
		Calendar gc = GregorianCalendar.getInstance();
		Date date = null;
		try{
			// A null period skips parsing. A parse error prints a stack trace. In both cases date
			// stays null and both derived dates stay empty strings.
			if(okresSpr != null) date = dateFormat.parse(okresSpr);			
		}catch (ParseException e) {
			e.printStackTrace();
		}		
		
		if(date != null){
			gc.setTime(date);
			
			dataRozpoczecia = dateFormat2.format(gc.getTime())+"";
			
			// The month is added first and then one day is subtracted, which gives the last day of
			// the period's month. For month 02 the start is the 1st, and one month on minus a day
			// gives the 28th or 29th. Subtracting first would land in the previous month.
			gc.add(Calendar.MONTH, 1);
			gc.add(Calendar.DATE, -1);
			dataZakonczenia = dateFormat2.format(gc.getTime())+"";
		}
		
		String skroconaNazwa = "";
		
		// The short employer name is preferred, then the full name, then the empty string. The
		// result is stored under the full-name key.
		skroconaNazwa = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy" );
		if(skroconaNazwa==null) skroconaNazwa = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy" );
		if(skroconaNazwa==null) skroconaNazwa ="" ;
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy", skroconaNazwa);
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy",PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy" ));
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc",PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc" ));
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica",PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica" ));
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu",PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu" ));
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu",PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu" ));
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy",PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy" ));
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip",PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"));
		// The legal form starts as the fixed value "2". The fallback below replaces it only when
		// the source attribute is the empty string.
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna", "2");
		// A source size of "4" is written as an empty value. Any other value is copied unchanged.
		if( !"4".equals(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy")) )
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy",PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy" ));
		else
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy","");		
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd",PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd" ));

		// The creation date starts blank and may be replaced from the global parameter
		// dataRejestracji further down.
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@dataUtworzenia","");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataRozpoczecia", dataRozpoczecia);
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataZakonczenia", dataZakonczenia);
		// The reporting period is copied to the document level only when it was read, and it is
		// read again from the same path.
		if(okresSpr != null) hash.put("/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy" ));
		hash.put("/wniosek/pytanie/parametry/dokument/@rodzaj", "Z");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron", PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron" ));
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB", "T");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescC", "T");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescD", "T");
		
		//	brakujące dane pracodawcy uzupełniane są z parametrów globalnych
		String[] daneOsobowe = new String[12];
		daneOsobowe[0]	=	PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy" );
		daneOsobowe[1]	=	PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy" );
		daneOsobowe[2]	=	PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc" );
		daneOsobowe[3]	=	PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica" );
		daneOsobowe[4]	=	PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu" );
		daneOsobowe[5]	=	PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu" );
		daneOsobowe[6]	=	PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy" );
		daneOsobowe[7]	=	PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip" );
		daneOsobowe[8]	=	PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna" );
		daneOsobowe[9]	=	PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy" );
		daneOsobowe[10]	=	PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd" );
		daneOsobowe[11]	=	PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@dataUtworzenia" );

		// Fallbacks fire only when a value equals "" exactly, so a null read does not trigger
		// them; only index 11 also accepts null. For index 0, an empty full name writes the global
		// short name under the short-name key, not the full-name key.
		if("".equals(daneOsobowe[0]))
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy", DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy") );
		if("".equals(daneOsobowe[1]))
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy", DaneGlobalne.parametryPrac.dajParametr("kodPocztowy") );
		if("".equals(daneOsobowe[2]))
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc", DaneGlobalne.parametryPrac.dajParametr("miejscowosc") );
		if("".equals(daneOsobowe[3]))
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica", DaneGlobalne.parametryPrac.dajParametr("ulica") );
		if("".equals(daneOsobowe[4]))
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu", DaneGlobalne.parametryPrac.dajParametr("nrDomu") );
		if("".equals(daneOsobowe[5]))
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu", DaneGlobalne.parametryPrac.dajParametr("nrLokalu") );
		if("".equals(daneOsobowe[6]))
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy", DaneGlobalne.parametryPrac.dajParametr("kodAdresu") );
		if("".equals(daneOsobowe[7]))
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip", DaneGlobalne.parametryPrac.dajParametr("nip") );
		if("".equals(daneOsobowe[8]))
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna", DaneGlobalne.parametryPrac.dajParametr("formaPrawnaPrzedsiebiorcy") );
		if("".equals(daneOsobowe[9]))
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy", DaneGlobalne.parametryPrac.dajParametr("wielkoscPracodawcy") );
		if("".equals(daneOsobowe[10]))
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd", DaneGlobalne.parametryPrac.dajParametr("pkd") );
		if("".equals(daneOsobowe[11]) || daneOsobowe[11]==null)
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@dataUtworzenia", DaneGlobalne.parametryPrac.dajParametr("dataRejestracji") );
			
		
		// Clears the temporary document id and records idDokumentuNad as the temporary
		// main-document id.
		hash.put("/wniosek/pytanie/parametry/dokument/@idDokumentuTemp","");
		hash.put("/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);

		// Writes every table entry into the current form pages.
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
		
		String kwota = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota");
		// Section D is locked when the amount equals "0,00" with a comma, is null, or is empty.
		// Other zero spellings such as "0" do not match. This runs after the values are set, so
		// the lock applies to the filled pages.
		if(( "0,00".equals(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota" )))
				|| (PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota" )==null )
				|| ( "".equals(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota" ))))
					PomocnikWniosku.zablokujSekcjeD(DaneGlobalne.cc.strony);
	}
		
	/**
	 * Pusty konstruktor pozwalający wywołać generowanie formularza bez własnego XML.
	 * @param wersja - wersja formularza
	 * @param czyNowy - czy formularz jest nowy
	 */
	public KgDokFormularzZalacznikOPDM(int wersja, boolean czyNowy){
		// Passing null gives the superclass no source document id.
		super(wersja, czyNowy, null); 
	}
	

	@Override
	public String dajInfo( )
	{
		// A fixed label for this form type.
		return "FORMULARZ INF-OPDM";
	}

	@Override
	public void akcjaAnuluj()
	{
		// Cancelling is handed to the global handler in DaneGlobalne.eh.
		DaneGlobalne.eh.anuluj();
	}

}
