package pl.eldalio.sod.prezentacja.klient.gruby.wydruki;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.URL;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

public class PomocnikWydrukowRTF {

	public static String dajWartoscZeSlownika(String nazwa, String wersja, String kod){
		DOMParser parser = new DOMParser();  
		try{
			// dictionaries come from the server; external entities are not resolved
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			URL adresSlownika = new URL(DaneGlobalne.dajKatalogGlownyURLString() + "slowniki/" + nazwa + ".xml");
			InputStream is = new DataInputStream(adresSlownika.openStream());
			parser.parse(new InputSource(is));
			Document slownik = parser.getDocument();
			
			NodeList wersje = slownik.getElementsByTagName("wersja");
			for(int i = 0; i < wersje.getLength(); i++){
				Node nrWersji = wersje.item(i).getAttributes().getNamedItem("nrWersji");
				if(wersja.equals(nrWersji.getNodeValue())) return dajWartoscKodu(wersje.item(i), kod);
			}
			return "";
		}catch(Exception e){
			DaneGlobalne.dajLogBld().dodajBlad("dajWartoscZeSlownika", 1, e);
		}
		return "";
	}


	public static String dajWartoscKodu(Node wersja, String kod){
		NodeList pozycje = wersja.getChildNodes();
		for(int i = 0; i < pozycje.getLength(); i++){
			if(pozycje.item(i).getNodeType() != Node.TEXT_NODE){
				String id = pozycje.item(i).getAttributes().getNamedItem("id").getNodeValue();
				if(id.equals(kod)) return pozycje.item(i).getAttributes().getNamedItem("wartosc").getNodeValue();				
			}
		}
		return "";
	}
	
	
	//--------------------WCZYTYWANIE SZABLONÓW------------------------
	public static StringBuffer wczytajSzablon(String typ){
		try{
			InputStream is  = DaneGlobalne.formularzGlowny.getClass().getResourceAsStream("/" + typ + ".rtf"); 
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			char[] bufor = new char[4192];
            StringWriter sw = new StringWriter();
            int nread=0;
            while((nread = br.read(bufor)) != -1){
            	sw.write(bufor, 0, nread);
            }
            return sw.getBuffer();
		}catch(Exception e){
			DaneGlobalne.dajLogBld().dodajBlad("Nieprawidłowy typ szablonu", 1, e);
		}
		return null;
	}
}
