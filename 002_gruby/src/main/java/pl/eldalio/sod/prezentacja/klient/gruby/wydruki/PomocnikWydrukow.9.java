package pl.eldalio.sod.prezentacja.klient.gruby.wydruki;

import java.io.DataInputStream;
import java.io.InputStream;
import java.net.URL;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

// Helper methods for printouts.
public class PomocnikWydrukow{

	/**
	 * Pobiera z danego wniosku wersję określonego słownika.
	 * @param doc Dokument XML wniosku
	 * @param nazwa Tytuł słownika, którego aktualna jest szukana
	 * @return Aktualnie ustawioną wersję żądanego słownika
	 */
	public static String dajWersjeSlownika(Document doc, String nazwa){
		String nazwaSlownika;
		NodeList slowniki = doc.getElementsByTagName("slownik");
		for(int i = 0; i < slowniki.getLength(); i++){
			Node slownik = slowniki.item(i);
			NamedNodeMap attrs = slownik.getAttributes();
			nazwaSlownika = attrs.getNamedItem("nazwa").getNodeValue();
			if(nazwaSlownika.equals(nazwa)){
				return attrs.getNamedItem("wersja").getNodeValue();
			}
		}
		return null;
	}

	/**
	 * Pobiera z komputera użytkowanika aktualną wersję określonego słownika.
	 * @param nazwa Tytuł słownika, którego aktualna jest szukana
	 * @return Aktualnie ustawioną wersję żądanego słownika
	 */
	public static String dajWersjeSlownikaLok(String nazwa){
		Document doc = null;
		
		try {
			/** Katalog główny aplikacji */
			String katalogSlownikow = DaneGlobalne.dajKatalogGlownyURLString();
			URL adresSlownika = new URL(katalogSlownikow + "slowniki/" +nazwa + ".xml");
			InputStream is = new DataInputStream(adresSlownika.openStream());
			// wczytuję stream do obiektu DOM
			DOMParser parser = new DOMParser();
			// bez rozwijania zewnętrznych encji
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.parse(new InputSource(is));
			doc = parser.getDocument();
			is.close();
		} catch (Exception e) {
			DaneGlobalne.dajLogBld().dodajBlad(null, 1, e, true);
		}
		if(doc == null){
			return null;
		}
		NodeList wersje = doc.getElementsByTagName("wersja");
		if(wersje.getLength() == 0){
			return null;
		}
		int ostatnia = 0;
		for(int i=0; i<wersje.getLength() ; i++){
			NamedNodeMap attrs = wersje.item(i).getAttributes();
			// num kolejny wersji na liscie
			int nrWersji = Integer.parseInt(attrs.getNamedItem("nrWersji").getNodeValue());
			if(nrWersji>ostatnia){
				ostatnia=nrWersji;
			}
		}
		return String.valueOf(ostatnia);
	}

	/**
	 * Wczytać słownik nr_wersji i fszukać w nim kodu i wersji i zwrócić wartosc
	 * @param nazwa nazwa slownika
	 * @param wersja nr wersji slownika
	 * @param kod kod ktorego wartosc szukamy
	 * @return wartosc danego kodu w danej wersji slownika
	 */
	public static String dajWartoscZeSlownika(String nazwa, String wersja, String kod){
		DOMParser parser = new DOMParser();
		try{
			/** Katalog główny aplikacji */
			String katalogSlownikow = DaneGlobalne.dajKatalogGlownyURLString();
			URL adresSlownika = new URL(katalogSlownikow + "slowniki/" +nazwa + ".xml");
			InputStream is = new DataInputStream(adresSlownika.openStream());
			// bez rozwijania zewnętrznych encji
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// wczytuję stream do obiektu DOM
			parser.parse(new InputSource(is));
			Document slownik = parser.getDocument();
			NodeList wersje = slownik.getElementsByTagName("wersja");
			for(int i=0; i<wersje.getLength() ; i++){
				Node nrWersji = wersje.item(i).getAttributes().getNamedItem("nrWersji");
				if(wersja.equals(nrWersji.getNodeValue())){
					return dajWartoscKodu(wersje.item(i), kod);
				}
			}
		} catch (Exception e) {
			DaneGlobalne.dajLogBld().dodajBlad("dajWartoscZeSlownika", 1, e);
		}
		return null;
	}

	/**
	 * Dodaje tagi do tabeli w przypadku wydruku pom. publ.
	 */
	public static String[][] dodajTagiInfopp(String[][] tagi, Document doc){
		int liczbaTabel = 0;
		String wartoscTabel = null;
		wartoscTabel = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@numer");
		for(;wartoscTabel != null;){
			++liczbaTabel;
			wartoscTabel = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (liczbaTabel + 1) + "]/@numer");
		}
		int ileTagow = tagi.length;
		String[][] wiekszeTagi = new String[ileTagow + 10 * liczbaTabel][2];
		for(int i = 0; i< ileTagow; ++i){
			wiekszeTagi[i][0] = tagi[i][0];
			wiekszeTagi[i][1] = tagi[i][1];
		}
		for(int i = 0; i < liczbaTabel; ++i){
			wiekszeTagi[ileTagow+10*i  ][0] = "0";
			wiekszeTagi[ileTagow+10*i+1][0] = "0";
			wiekszeTagi[ileTagow+10*i+2][0] = "0";
			wiekszeTagi[ileTagow+10*i+3][0] = "0";
			wiekszeTagi[ileTagow+10*i+4][0] = "0";
			wiekszeTagi[ileTagow+10*i+5][0] = "0";
			wiekszeTagi[ileTagow+10*i+6][0] = "0";
			wiekszeTagi[ileTagow+10*i+7][0] = "0";
			wiekszeTagi[ileTagow+10*i+8][0] = "0";
			wiekszeTagi[ileTagow+10*i+9][0] = "0";
			wiekszeTagi[ileTagow+10*i  ][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@dzienUdzielenia";
			wiekszeTagi[ileTagow+10*i+1][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@wartoscBruttoZl";
			wiekszeTagi[ileTagow+10*i+2][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@wartoscBruttoEuro";
			wiekszeTagi[ileTagow+10*i+3][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@wartoscNettoZl";
			wiekszeTagi[ileTagow+10*i+4][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@wartoscNettoEuro";
			wiekszeTagi[ileTagow+10*i+5][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podmiotUdzielajacy";
			wiekszeTagi[ileTagow+10*i+6][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawna";
			wiekszeTagi[ileTagow+10*i+7][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@forma";
			wiekszeTagi[ileTagow+10*i+8][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@numer";
			wiekszeTagi[ileTagow+10*i+9][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@przeznaczenie";
		}
		return wiekszeTagi;
	}

	/**
	 * Dodaje tagi do tabeli w przypadku wydruku pom. publ.
	 */
	public static String[][] dodajTagiInfopp2(String[][] tagi, Document doc){
		int liczbaTabel = 0;
		String wartoscTabel = null;
		wartoscTabel = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@numer");
		for(;wartoscTabel != null;){
			++liczbaTabel;
			wartoscTabel = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (liczbaTabel + 1) + "]/@numer");
		}
		int ileTagow = tagi.length;
		String[][] wiekszeTagi = new String[ileTagow + 12 * liczbaTabel][2];
		for(int i = 0; i< ileTagow; ++i){
			wiekszeTagi[i][0] = tagi[i][0];
			wiekszeTagi[i][1] = tagi[i][1];
		}
		for(int i = 0; i < liczbaTabel; ++i){
			wiekszeTagi[ileTagow+12*i  ][0] = "0";
			wiekszeTagi[ileTagow+12*i+1][0] = "0";
			wiekszeTagi[ileTagow+12*i+2][0] = "0";
			wiekszeTagi[ileTagow+12*i+3][0] = "0";
			wiekszeTagi[ileTagow+12*i+4][0] = "0";
			wiekszeTagi[ileTagow+12*i+5][0] = "0";
			wiekszeTagi[ileTagow+12*i+6][0] = "0";
			wiekszeTagi[ileTagow+12*i+7][0] = "0";
			wiekszeTagi[ileTagow+12*i+8][0] = "0";
			wiekszeTagi[ileTagow+12*i+9][0] = "0";
			wiekszeTagi[ileTagow+12*i+10][0] = "0";
			wiekszeTagi[ileTagow+12*i+11][0] = "0";
			wiekszeTagi[ileTagow+12*i  ][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@dzienUdzielenia";
			wiekszeTagi[ileTagow+12*i+1][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@wartoscBruttoZl";
			wiekszeTagi[ileTagow+12*i+2][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@wartoscNettoZl";
			wiekszeTagi[ileTagow+12*i+3][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podmiotUdzielajacy";
			wiekszeTagi[ileTagow+12*i+4][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawna";
			wiekszeTagi[ileTagow+12*i+5][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawnaB";
			wiekszeTagi[ileTagow+12*i+6][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawnaC";
			wiekszeTagi[ileTagow+12*i+7][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawnaD";
			wiekszeTagi[ileTagow+12*i+8][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawnaE";
			wiekszeTagi[ileTagow+12*i+9][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@forma";
			wiekszeTagi[ileTagow+12*i+10][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@numer";
			wiekszeTagi[ileTagow+12*i+11][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@przeznaczenie";
		}
		return wiekszeTagi;
	}

	/**
	 * Dodaje tagi do tabeli w przypadku wydruku pom. publ.
	 */
	public static String[][] dodajTagiInfopdr(String[][] tagi, Document doc){
		int liczbaTabel = 0;
		String wartoscTabel = null;
		wartoscTabel = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@przeznaczenie");
		for(;wartoscTabel != null;){
			++liczbaTabel;
			wartoscTabel = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (liczbaTabel + 1) + "]/@przeznaczenie");
		}
		int ileTagow = tagi.length;
		String[][] wiekszeTagi = new String[ileTagow + 5 * liczbaTabel][2];
		for(int i = 0; i< ileTagow; ++i){
			wiekszeTagi[i][0] = tagi[i][0];
			wiekszeTagi[i][1] = tagi[i][1];
		}
		for(int i = 0; i < liczbaTabel; ++i){
			wiekszeTagi[ileTagow+5*i  ][0] = "0";
			wiekszeTagi[ileTagow+5*i+1][0] = "0";
			wiekszeTagi[ileTagow+5*i+2][0] = "0";
			wiekszeTagi[ileTagow+5*i+3][0] = "0";
			wiekszeTagi[ileTagow+5*i+4][0] = "0";
			wiekszeTagi[ileTagow+5*i  ][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@dzienUdzielenia";
			wiekszeTagi[ileTagow+5*i+1][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@wartoscBruttoZl";
			wiekszeTagi[ileTagow+5*i+2][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawna";
			wiekszeTagi[ileTagow+5*i+3][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@forma";
			wiekszeTagi[ileTagow+5*i+4][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@przeznaczenie";
		}
		return wiekszeTagi;
	}

	/**
	 * Dodaje tagi do tabeli w przypadku wydruku pom. publ.
	 */
	public static String[][] dodajTagiInfopdm(String[][] tagi, Document doc){
		int liczbaTabel = 1;
		String wartoscTabel = null;
		wartoscTabel = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@numer");
		for(;wartoscTabel != null;){
			++liczbaTabel;
			wartoscTabel = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (liczbaTabel + 1) + "]/@numer");
		}
		int ileTagow = tagi.length;
		String[][] wiekszeTagi = new String[ileTagow + 12 * liczbaTabel][2];
		for(int i = 0; i< ileTagow; ++i){
			wiekszeTagi[i][0] = tagi[i][0];
			wiekszeTagi[i][1] = tagi[i][1];
		}
		for(int i = 0; i < liczbaTabel; ++i){
			wiekszeTagi[ileTagow+12*i  ][0] = "0";
			wiekszeTagi[ileTagow+12*i+1][0] = "0";
			wiekszeTagi[ileTagow+12*i+2][0] = "0";
			wiekszeTagi[ileTagow+12*i+3][0] = "0";
			wiekszeTagi[ileTagow+12*i+4][0] = "0";
			wiekszeTagi[ileTagow+12*i+5][0] = "0";
			wiekszeTagi[ileTagow+12*i+6][0] = "0";
			wiekszeTagi[ileTagow+12*i+7][0] = "0";
			wiekszeTagi[ileTagow+12*i+8][0] = "0";
			wiekszeTagi[ileTagow+12*i+9][0] = "0";
			wiekszeTagi[ileTagow+12*i+10][0] = "0";
			wiekszeTagi[ileTagow+12*i+11][0] = "0";
			wiekszeTagi[ileTagow+12*i  ][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@dzienUdzielenia";
			wiekszeTagi[ileTagow+12*i+1][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@wartoscBruttoZl";
			wiekszeTagi[ileTagow+12*i+2][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@wartoscNettoZl";
			wiekszeTagi[ileTagow+12*i+3][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podmiotUdzielajacy";
			wiekszeTagi[ileTagow+12*i+4][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawna";
			wiekszeTagi[ileTagow+12*i+5][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawnaB";
			wiekszeTagi[ileTagow+12*i+6][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawnaC";
			wiekszeTagi[ileTagow+12*i+7][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawnaD";
			wiekszeTagi[ileTagow+12*i+8][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawnaE";
			wiekszeTagi[ileTagow+12*i+9][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@forma";
			wiekszeTagi[ileTagow+12*i+10][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@numer";
			wiekszeTagi[ileTagow+12*i+11][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@przeznaczenie";
		}
		return wiekszeTagi;
	}

	/**
	 * Metoda wyszukuje wartosc danego kodu
	 * @param wersja Wezel <wersja>. Nie moze to byc element Text
	 * @param kod poszukiwany kod
	 * @return wartość podanego kodu
	 */
	public static String dajWartoscKodu(Node wersja, String kod){
		NodeList pozycje = wersja.getChildNodes();
		for(int i=0; i< pozycje.getLength(); i++){
			// pomija węzły tekstowe (np. białe znaki między pozycjami)
			if(pozycje.item(i).getNodeType()!=Node.TEXT_NODE){
				String id = pozycje.item(i).getAttributes().getNamedItem("id").getNodeValue();
				if(id.equals(kod)){
					return pozycje.item(i).getAttributes().getNamedItem("wartosc").getNodeValue();
				}
			}
		}
		return null;
	}
}
