/*
 * Fetches the server's dictionaries over SOAP and merges each into a local XML file under the
 * slowniki directory of the main folder. pobierzSlowniki drives the flow: for each slownik element
 * it reads the name and version, loads or creates the local document, and compares the highest
 * stored nrWersji with the server version. Only when the server's version is higher does it append
 * a wersja element holding copies of the server element's children and rewrite the file, so each
 * file keeps one wersja element per accepted update. Failures are logged and end the current step
 * rather than propagate.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

	/**
	 * Singleton - nie tworzyæ obiektów, obs³uga jako klasa statyczna !
	 *
	 * Pobiera s³owniki serwera i zapisuje na dysku.
	 */
public class MenedzerSlownikow {
	
	public  static void pobierzSlowniki(){
		
		String       odpowiedz	= null;
		DOMParser    parser		= new DOMParser();		
		Document	 doc		= null;
		
		
		odpowiedz    = dajSlowniki();
		   
		try {
			
			if ( odpowiedz != null && ! "".equals(odpowiedz) ) {
			
				int p        = odpowiedz.indexOf("?>");        //   pomijam deklaracje XML
				odpowiedz    = odpowiedz.substring(p + 2);
				StringReader reader = new StringReader(odpowiedz);
				// odpowiedz serwera - bez encji zewnetrznych
				parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
				parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				parser.parse(new InputSource(reader));
				doc = parser.getDocument();
				
				NodeList slowniki = doc.getElementsByTagName(    "slownik" );
				
				// Every slownik element anywhere in the response is handled in document order; an
				// exception in any one, such as a missing attribute or an unparsable version,
				// jumps to the catch below and skips all the remaining ones.
				for ( int i = 0 ; i < slowniki.getLength() ; i++ ) {
					
					String nazwa     = dajNazweSlownika(slowniki.item(i)); 
					String wersja    = dajWersjeSlownika(slowniki.item(i));
					
					Document lokSlownik = zaladujLokalnySlownik(nazwa);
					
					boolean jestNowsza  = sprawdzWersjeSlownika(lokSlownik, wersja);
					
					// Only a strictly newer server version is stored, so repeating the download
					// against an unchanged server leaves the files untouched.
					if ( jestNowsza ) {
						dodajWersjeSlownika(lokSlownik, nazwa, slowniki.item(i));
					}
					
				}
				
			}
		
		} catch(Exception e) {
			e.printStackTrace();
			DaneGlobalne.dajLogBld().dodajBlad(e.getMessage(), 0, e );
		}
		
	}
	
	/**
	 * Returns the raw SOAP reply of procedure dajSlowniki sent to the configured "serwer"
	 * parameter, or null after logging when the call throws, in which case pobierzSlowniki does
	 * nothing.
	 */
	public  static String dajSlowniki(){
		
		try {
			String serwer      = DaneGlobalne.parametryKonf.dajParametr("serwer");
			String procedura   = "dajSlowniki"; 
			return	PomocnikSOAP.wyslijPytanie(serwer, procedura, null);
		} catch (Exception e) {
			e.printStackTrace();
			DaneGlobalne.dajLogBld().dodajBlad(e.getMessage(), 0, e );
		}
		
		return null;
		
	}
	
	/**
	 * Throws NullPointerException when the element has no nazwa attribute.
	 */
	public  static String dajNazweSlownika(Node slownik) {
		
		NamedNodeMap attrs = slownik.getAttributes();
		return	attrs.getNamedItem("nazwa").getNodeValue();
	}
	
	public  static String dajWersjeSlownika(Node slownik) {
		
		NamedNodeMap attrs = slownik.getAttributes();
		return	attrs.getNamedItem("wersja").getNodeValue();		
	}
	
	/**
	 * Returns the parsed file for nazwa, a fresh empty dictionary when no file exists, or null
	 * when the path is rejected or parsing fails, with only the message printed.
	 */
	private static Document zaladujLokalnySlownik(String nazwa){
		
		Document 	doc		= null;
		/*
		 * Jezeli slownik nie istnieje lokalnie, tworzony jest pusty.
		 */
		
		try {
			
			String      sciezka	= sciezkaSlownika(nazwa);
			File 	 plik	= new File(sciezka);
			
			if ( plik.exists() ) {
			
				InputStream   is         = new FileInputStream(sciezka);		
				DOMParser     parser     = new DOMParser();
				parser.parse(new InputSource(is));
				doc = parser.getDocument();
				is.close();
				
			} else {

				doc = MenedzerSlownikow.stworzSlownik(nazwa);
				
			}
			
		} catch(Exception e) {
			
			System.out.println(e.getMessage());
			
		}
		
		return doc;
	}
	
	private static boolean sprawdzWersjeSlownika(Document lokSlownik, String wersja){
		
		/*
		 * Szuka ostatniego elementu i porownuje z wersja, jesli ta ostatnia jest nizsza to zwraca true.
		 */
		
		NodeList 	wersje   = lokSlownik.getElementsByTagName("wersja");
		
		// A dictionary with no wersja element, such as one just made by stworzSlownik, always
		// accepts the server version.
		if (wersje.getLength() == 0)
			//pusty slownik.
			return true;
		
		double		ostatnia = 0; 

		for ( int i = 0 ; i < wersje.getLength() ; i++ ) {
			NamedNodeMap attrs   = wersje.item(i).getAttributes();
			double		 nrWersji = Double.parseDouble (attrs.getNamedItem("nrWersji").getNodeValue());
			if (
				nrWersji > ostatnia
			) {
				ostatnia = nrWersji;
			}
		}
		
	
		/*
		 * To co pobralem jest lepszej jakosci niz to co mam.
		 */
		if (
			ostatnia < Integer.parseInt(wersja)
		) {
			// Example: stored versions 1 and 3 give ostatnia 3, so server "4" returns true and
			// server "3" returns false; the server value goes through Integer.parseInt, so a value
			// like "3.5" throws NumberFormatException, caught in pobierzSlowniki.
			return true;
		}
		
		return false;
		
	}
	
	/**
	 * Dodaje wersjê  do slownika lokalnego i zapisuje go
	 * @param lokSlownik
	 * @param nazwa
	 * @param slownik
	 */
	private static void dodajWersjeSlownika(Document lokSlownik, String nazwa, Node slownik ){
		
		// The new node belongs to a throwaway document, so it must be imported into lokSlownik
		// before appending; appending it directly would raise a DOM WRONG_DOCUMENT_ERR.
		Node wersja = stworzWezelWersji(slownik);
		wersja = lokSlownik.importNode(wersja, true);
		// The document's first child is the slownik root in files created by stworzSlownik.
		lokSlownik.getFirstChild().appendChild(wersja);
		
		OutputFormat format = new OutputFormat(lokSlownik, "UTF-8", false);
		XMLSerializer xs  = new XMLSerializer(format);	
		StringWriter  sw	= new StringWriter();
		
		xs.setOutputCharStream(sw);
		
		try {
			xs.serialize(lokSlownik);
			sw.close();
			String tresc = sw.toString();
			
			//katalog dla slowników
			String 	        sciezka	= DaneGlobalne.dajKatalogGlowny() + "slowniki/" ;
			// The slowniki directory is created if missing, since a dictionary stored for the
			// first time may have no directory yet.
			File            katalog = new File(sciezka);
            katalog.mkdirs();

            //zapis pliku na dysku
			File	    plik  = new File(sciezkaSlownika(nazwa));
			if (!plik.exists()){
				plik.createNewFile();
			}
						
			OutputStream os = new FileOutputStream(plik);
			os.write(tresc.getBytes("UTF-8"));        	
			os.close();
		
		} catch (Exception e) {
			e.printStackTrace();
			DaneGlobalne.dajLogBld().dodajBlad(e.getMessage(), 0, e );
		}
		
	}
	
	/**
	 * Both the directory and the target are resolved canonically, and names landing outside
	 * slowniki are rejected, e.g. "../x" resolves to the main folder and throws IOException; an
	 * accepted name yields the uncanonicalised path katalog + nazwa + ".xml".
	 */
	private static String sciezkaSlownika(String nazwa) throws IOException {
		
		String katalog = DaneGlobalne.dajKatalogGlowny() + "slowniki/";
		File   baza    = new File(katalog).getCanonicalFile();
		File   plik    = new File(baza, nazwa + ".xml").getCanonicalFile();
		if ( !plik.getPath().startsWith(baza.getPath() + File.separator) ) {
			throw new IOException("Niepoprawna nazwa slownika: " + nazwa);
		}
		return katalog + nazwa + ".xml";
	}
	
	/**
	 * Tworzy cienki slownik do przechowywania danych
	 * @param nazwa
	 * @return
	 */
	private static Document stworzSlownik(String nazwa){
		
		// The root carries the nazwa attribute and no children; a parse failure is logged and null
		// is returned.
		String		tresc 	= 	"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
								"<slownik nazwa=\"" + nazwa + "\">" +
								"</slownik>";
		Document	doc 	=	null;
		StringReader is	= new StringReader(tresc);
		DOMParser parser	= new DOMParser();
		try {
			parser.parse(new InputSource(is));
			doc = parser.getDocument();
		} catch (Exception e) {
			e.printStackTrace();
			DaneGlobalne.dajLogBld().dodajBlad(e.getMessage(), 0, e );
		}
		return doc;
	}
	
	/**
	 * Builds a wersja element whose nrWersji is the server element's wersja attribute and whose
	 * children are deep copies of all the server element's child nodes, whitespace text included;
	 * the node is owned by a throwaway document.
	 */
	private static Node stworzWezelWersji(Node slownik) {
		
		String		tresc 	= 	"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
								"<slownik nazwa=\"N/A\">" +
								"<wersja nrWersji=\"\">" +
								"</wersja>" +
								"</slownik>";
		
		Document	doc = null;
		Node 		wezel = null;
		StringReader is	= new StringReader(tresc);
		DOMParser parser	= new DOMParser();
		try {
			parser.parse(new InputSource(is));
			doc = parser.getDocument();
			
			String 		wersja	  = MenedzerSlownikow.dajWersjeSlownika(slownik);
						// The template contains no whitespace, so the root's first child is
						// exactly the wersja element.
						wezel     = doc.getFirstChild().getFirstChild();
			
			NamedNodeMap attrs = wezel.getAttributes();
			Node         nrWersji = attrs.getNamedItem("nrWersji");
			nrWersji.setNodeValue(wersja);
			
			NodeList pozycje = slownik.getChildNodes();
			
			for ( int i = 0 ; i < pozycje.getLength() ; i++ ) {
				
				Node pozycja = doc.importNode(pozycje.item(i), true);
				wezel.appendChild( pozycja );
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			DaneGlobalne.dajLogBld().dodajBlad(e.getMessage(), 0, e );
		}

		return wezel; 
	}
	
}
