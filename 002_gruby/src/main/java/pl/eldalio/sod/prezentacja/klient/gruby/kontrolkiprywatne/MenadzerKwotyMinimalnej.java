package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.io.DataInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.PomocnikXPath;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

/**
 * Dane te sa zaladowane z pliku minimalneWynagrodzeniev2.xml
 */
public class MenadzerKwotyMinimalnej {

	/**
	 * File name is appended to the server's root URL plus "slowniki/"; keep it relative, without a
	 * leading slash.
	 */
	private static String PLIK_SLOWNIKA = "minimalneWynagrodzeniev2.xml";

//========================== Laduje <slownik> do xmla, parsuje i przechowuje <slownik> =================

	public static void wczystajSlownikKwotyMinimalnejv2() {

	// Fills DaneGlobalne.kwotyMinimalne from the server dictionary; any failure is logged and the
	// list keeps whatever was added before the exception.
	Document kwoty = null;
	DOMParser parser = new DOMParser();
	String[] wynik = null;
	ArrayList wartosci = null;
	double wersja = 0;


		try {
				// Plik pobierany jest z serwera - wylaczamy encje zewnetrzne
				parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
				parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

				URL adresSlownika = new URL(DaneGlobalne.dajKatalogGlownyURLString()+"slowniki/"+PLIK_SLOWNIKA);
				InputStream is = new DataInputStream(adresSlownika.openStream());
				parser.parse(new InputSource(is));

	 			kwoty = parser.getDocument();

	 			Node n = PomocnikXPath.dajWezel(kwoty,"/slownik/wersja[last()]");
	 			NodeList wezlyKwot = n.getChildNodes();

	  			// The list is replaced before parsing entries, so a missing attribute in a later
	  			// entry leaves a partially filled list rather than the previous one.
	  			DaneGlobalne.kwotyMinimalne = new ArrayList(10);


				for(int i=0;i<wezlyKwot.getLength();i++) {

					if("pozycjaSlownika".equals(wezlyKwot.item(i).getNodeName())) {

						NamedNodeMap attrs = wezlyKwot.item(i).getAttributes();

						// Every pozycjaSlownika must carry all four attributes; a missing one
						// throws a NullPointerException, caught below, which stops the load.
						String okresOd	  = attrs.getNamedItem("okresOd").getNodeValue();
						String okresDo	  = attrs.getNamedItem("okresDo").getNodeValue();
						String dataNadania = attrs.getNamedItem("dataNadaniaOd").getNodeValue();
						String kwota 	  = attrs.getNamedItem("wartosc").getNodeValue();

						DaneGlobalne.kwotyMinimalne.add(new KwotaMinimalna(okresOd, okresDo, dataNadania, kwota));
					}
				}
		} catch(Exception e) {
			DaneGlobalne.dajLogBld().dodajBlad(null,LogBledow.TYP_BLAD,e,true);
		}
	}

	/**
	 * Dekoduje okres sprawozdawczy w postaci MM-RRRR do postaci liczbowej RRRRMM (rok*100 + miesiac).
	 * Zwraca -1 dla niepoprawnego okresu.
	 */
	private static int dajWartoscOkresuSprawozdawczego(String okresSprawozdawczy) {
		try {
			if(okresSprawozdawczy == null)
				return -1;

			// Only the first dash splits the value, so "03-2009" gives month "03" and year "2009",
			// i.e. 200903.
			int kropka = okresSprawozdawczy.indexOf("-");
			if(kropka == -1)
				return -1;

			String m = okresSprawozdawczy.substring(0,kropka);
			String r = okresSprawozdawczy.substring(kropka + 1, okresSprawozdawczy.length());

				// Year weighs 100 so periods compare numerically in time order: 12-2008 is 200812,
				// which is below 01-2009, which is 200901.
				return (Integer.parseInt(r) * 100) + Integer.parseInt(m);

		} catch(Exception e) {
		}

		return -1;
	}


	/**
	 * Inclusive on both ends. An unparsable bound becomes -1, so a bad okresOd accepts every
	 * period up to okresDo, while a bad okresDo rejects every period.
	 */
	private static boolean czyOkresPomiedzy(String okres, String okresOd, String okresDo) {

		//W formacie rok*100 + miesiac
		int okr   = dajWartoscOkresuSprawozdawczego(okres);
		int okrOd = dajWartoscOkresuSprawozdawczego(okresOd);
		int okrDo = dajWartoscOkresuSprawozdawczego(okresDo);


		if((okr >= okrOd) && (okr <= okrDo)) {
			return true;
		}

		return false;
	}


	/**
	 * Returns the amount of the entry covering the period whose grant date is latest but not after
	 * today; "0,00" if none matches.
	 */
	public static String dajKwoteMinimalna(String okresSprawozdawczy){

//		Domyslna wartosc ktora zawsze zostanie zwrocona jezeli nie znajdzie sie daty nadania dla podanego
//		okresu sprawozdawczego
		if(okresSprawozdawczy == null)
			return "0,00";

		String dataBiezaca = PdFormat.formatujDate(new Date());
		// Starting floor for the search: entries granted on or before this date are never chosen,
		// because after() is strict.
		String dataNadania = "2000-01-01";

		Iterator i = DaneGlobalne.kwotyMinimalne.iterator();
		KwotaMinimalna km = null;
	  	String kwota = "0,00";

		//Szukamy daty z listy, ktora:
		// 1. Nie jest data nadania w przyszlosci.
		// 2. Lezy najblizej biezacej daty (przy zalozeniu 1).
		// 3. Okres sprawozdawczy musi lezec w przedziale okresOd, okresDo podanym dla kazdej daty nadania.
		  while(i.hasNext()) {
		  	km =  (KwotaMinimalna)i.next();

		  	try {
		  	if(czyOkresPomiedzy(okresSprawozdawczy,km.okresOd,km.okresDo)){	//jezeli okres sprawozdawczy lezy pomiedzy okresami obowiazywania kw. min.
		  		if(!PdFormat.parseDate(km.dataNadania).after(PdFormat.parseDate(dataBiezaca))) {	//jezeli data nadania nie jest w przyszlosci
			  		// Strict after() means that when two entries share a grant date the first one
			  		// in list order wins.
			  		if(PdFormat.parseDate(km.dataNadania).after(PdFormat.parseDate(dataNadania))) {	//jezeli data nadania lezy najblizej biezacej daty
				  		kwota = km.kwota;
			  			dataNadania = km.dataNadania;
			  		}
		  		}
		  	}
		  	} catch (java.text.ParseException e) {
		  		// Pozycja z nieczytelną datą nadania jest pomijana.
		  	}
		  }

		return kwota;
	}

//==============================================================================================
//====================== PRACA Z WERSJAMI DOKUMENTOW===========================================
//==============================================================================================
	public static String dajWersjeDokumentu(String idTypu,String rodzaj , String okresSprawozdawczy){

		if( idTypu == null || rodzaj == null || okresSprawozdawczy == null)
			return "1";

	 	Iterator i= DaneGlobalne.wersjeDokumentu.iterator();
	 	WersjaDokumentu wd = null;

	 	while(i.hasNext()){
	 		wd = (WersjaDokumentu)i.next();

	 		if( idTypu.equals(wd.idTypu) && rodzaj.equals(wd.rodzaj) &&
	 			czyOkresPomiedzy(okresSprawozdawczy, wd.okresOd, wd.okresDo) ) {
	 		   return wd.wersjaTypu;
	 		}
	 	}

	 	return "1";
	 }

}
