/*
 * Loads a list of document versions from an XML resource on the classpath into the shared list
 * DaneGlobalne.wersjeDokumentu, then answers which version applies to a document type, kind and
 * reporting period. Periods are compared as integers of the form year*100 + month, with both
 * bounds inclusive. Loading must run before any lookup, since lookups only read that shared list.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.io.InputStream;
import java.util.ArrayList;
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

/**
 * Dane te sa zaladowane z pliku listaWersjiDokumentow.xml
 */
public class MenedzerWersji {

	/**
	 * The leading slash makes getResourceAsStream resolve the name from the classpath root, not
	 * from the calling class's package.
	 */
	private static String PLIK_WERSJI = "/listaWersjiDokumentow.xml";

	 /**
	  * Laduje liste wersji dokumentow oraz ich okres obowiazywania do obiektu DaneGlobalne.wersjeDokumentu
	  */
	public static void wczytajPlikWersji(){

	 	DOMParser parser = new DOMParser();

		try {
	 		// With external general and parameter entities off, the parser does not fetch entity
	 		// content from outside the resource.
	 		parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
	 		parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

	 		// The resource is resolved through the class of DaneGlobalne.formularzGlowny, so that
	 		// form must already be set.
	 		InputStream plikWersji = DaneGlobalne.formularzGlowny.getClass().getResourceAsStream(PLIK_WERSJI);



	 		parser.parse(new InputSource(plikWersji));

	 		Document wersje = parser.getDocument();

	 		Node n 				= PomocnikXPath.dajWezel(wersje,"/odpowiedz/dane/wersjeDokumentow");
	 		NodeList wezlyWersji= n.getChildNodes();

	  		// The list is replaced before the loop, so a reload drops old entries; a missing
	  		// attribute throws inside the loop and leaves only the entries read so far.
	  		DaneGlobalne.wersjeDokumentu = new ArrayList(10);

	  		for(int i=0;i<wezlyWersji.getLength();i++) {

				if("wersjaDokumentu".equals(wezlyWersji.item(i).getNodeName())) {

					NamedNodeMap attrs = wezlyWersji.item(i).getAttributes();

					String idTypu	  	= attrs.getNamedItem("idTypu").getNodeValue();
					String wersjaTypu	= attrs.getNamedItem("wersjaTypu").getNodeValue();
					String rodzaj		= attrs.getNamedItem("rodzaj").getNodeValue();
					String okresOd	  	= attrs.getNamedItem("okresSprawozdawczyOd").getNodeValue();
					String okresDo	  	= attrs.getNamedItem("okresSprawozdawczyDo").getNodeValue();

					DaneGlobalne.wersjeDokumentu.add( new WersjaDokumentu(idTypu, wersjaTypu, rodzaj, okresOd, okresDo) );
				}
			}
		} catch(Exception e) {
			// Any failure is only logged here, not rethrown.
			DaneGlobalne.dajLogBld().dodajBlad(null,LogBledow.TYP_BLAD,e,true);
		}

	 }

//==============================================================================================
//==============================================================================================

	/**
	 * Dekoduje okres sprawozdawczy w postaci MM-RRRR do postaci liczbowej RRRRMM (rok*100 + miesiac).
	 * Zwraca -1 dla niepoprawnego okresu.
	 */
	private static int dajWartoscOkresuSprawozdawczego(String okresSprawozdawczy) {
		try {
			if(okresSprawozdawczy == null)
				return -1;

			// The month is before the hyphen and the year after it: "03-2021" gives 2021*100 + 3 =
			// 202103, so periods order correctly as plain integers.
			int kropka = okresSprawozdawczy.indexOf("-");
			if(kropka == -1)
				return -1;

			String m = okresSprawozdawczy.substring(0,kropka);
			String r = okresSprawozdawczy.substring(kropka + 1, okresSprawozdawczy.length());

				return (Integer.parseInt(r) * 100) + Integer.parseInt(m);

		} catch(Exception e) {
		}

		// Reached for null, a missing hyphen or a non-numeric part.
		return -1;
	}


	private static boolean czyOkresPomiedzy(String okres, String okresOd, String okresDo) {

		//W formacie rok*100 + miesiac
		int okr   = dajWartoscOkresuSprawozdawczego(okres);
		int okrOd = dajWartoscOkresuSprawozdawczego(okresOd);
		int okrDo = dajWartoscOkresuSprawozdawczego(okresDo);


		// An unparseable upper bound becomes -1, so no valid period fits; an unparseable lower
		// bound sets no lower limit.
		if((okr >= okrOd) && (okr <= okrDo)) {
			return true;
		}

		return false;
	}



	/**
	 * Pobiera wersje dokumentu dla rodzaju wynikajacego z typu dokumentu
	 * (typ 7 - rodzaj K, pozostale - rodzaj Z).
	 */
	public static String dajWersjeDokumentu(String idTypu, String okresSprawozdawczy){

		if( idTypu == null || okresSprawozdawczy == null)
			return "1";

		// Only type "7" maps to kind "K"; "3" and every other type get "Z".
		String rodzaj = "Z";

			 if("3".equals(idTypu)) {
				 rodzaj = "Z";
			 }
			 else if("7".equals(idTypu)) {
				 rodzaj = "K";
			 }

		return dajWersjeDokumentu(idTypu, rodzaj, okresSprawozdawczy);
	}


	/**
	 * Returns the version of the first matching entry in file order, or "1" for any null argument
	 * or no match.
	 */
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
