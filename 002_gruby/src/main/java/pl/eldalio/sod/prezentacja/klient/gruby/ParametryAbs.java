/*
 * Loads named parameters from an XML file under the main directory URL, keeping both the parsed
 * DOM and a name-to-value table. Lookups go through the table, while ustawParametr updates the
 * table and the matching DOM attributes together, so zapiszParametry, which serializes the DOM,
 * persists the changes.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.io.DataInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;

	/**
	 * Zawiera logikê ebslugi parametrów w ramach ca³ej aplikacji.
	 * Parametry sa czytane z pliku XML o podanej nazwie.
	 */
public class ParametryAbs {
	
	/**
	 * Filled by ustawParametr; holds every name that was set, even names with no parametr element
	 * in doc.
	 */
	private Hashtable parametry = new Hashtable();
	protected Document doc = null;
	
	/**
	 * doc is assigned before the loop because ustawParametr searches it; a missing or unreadable
	 * file becomes an IOException carrying a user message, while other errors are logged and leave
	 * a partly filled object.
	 */
	public ParametryAbs(String plik) throws IOException{
		
		DOMParser domParser = new DOMParser();
		
		try {
			
			URL          param    = new URL(DaneGlobalne.dajKatalogGlownyURLString() + plik + ".xml");
			InputStream  is       = new DataInputStream(param.openStream());
			domParser.parse(new InputSource(is));
			is.close();
			doc = domParser.getDocument();
			
			NodeList nl = doc.getElementsByTagName("parametr");
			
			for(int i = 0; i < nl.getLength(); i++) {
				Node n = nl.item(i);
				NamedNodeMap attrs = n.getAttributes();
				String nazwaParametru    = attrs.getNamedItem("name").getNodeValue();
				String wartoscParametru  = attrs.getNamedItem("value").getNodeValue();
				this.ustawParametr(nazwaParametru, wartoscParametru);
			}
			
		} catch(IOException ioe) {
			throw new IOException("Brak pliku " + plik + ".xml na dysku." + "\n" + "Prosz\u0119 dokona\u0107 aktualizacji aplikacji.");
		} catch(Exception e) {
			DaneGlobalne.dajLogBld().dodajBlad("Parametry()", LogBledow.TYP_BLAD, e );
		}
	}
	
	public void zapiszParametry( String plik ){

		String s = PomocnikWniosku.stworzXML(this.dajDokument().getDocumentElement());
				
		try {
			
			URL url = new URL(DaneGlobalne.dajKatalogGlownyURLString() + plik + ".xml");
			// The URL's path component is used as a local file name.
			FileOutputStream fos = new FileOutputStream(url.getPath());
			fos.write(s.getBytes("UTF-8"));
			fos.flush();
			fos.close();
			
		} catch(Exception e) {
			DaneGlobalne.dajLogBld().dodajBlad("Zapis parametr\u00f3w", LogBledow.TYP_BLAD, e );
		}

	}
	
	public  void ustawParametr(String nazwa, String wartosc) {
				
		// Null names or values are ignored, and Hashtable would reject nulls anyway.
		if (
			nazwa   == null
		||  wartosc == null
		){
			return;
		}
		
		try {
			
			NodeList nl = doc.getElementsByTagName("parametr");
			
			if ( nl != null ){
				
				for(int i = 0; i < nl.getLength(); i++) {
					
					Node n = nl.item(i);
					NamedNodeMap attrs = n.getAttributes();
					
					if (attrs != null){
						
						String nazwaParametru = attrs.getNamedItem("name").getNodeValue();
						
						// Every parametr element with this name is updated; a name with no element
						// only enters the table, so zapiszParametry does not save it.
						if(nazwaParametru.equals(nazwa)) {
							attrs.getNamedItem("value").setNodeValue(wartosc);
						}
						
					}
					
				}
				
			}
			
			parametry.put(nazwa, wartosc);
			
		} catch(Exception e) {
			DaneGlobalne.dajLogBld().dodajBlad("ustawParametr()", LogBledow.TYP_BLAD, e );
		}
		
	}
	
	public  String dajParametr(String nazwa){
		return (String) parametry.get(nazwa);
	}

	public Document dajDokument() {
		return doc; 
	}
	
}
