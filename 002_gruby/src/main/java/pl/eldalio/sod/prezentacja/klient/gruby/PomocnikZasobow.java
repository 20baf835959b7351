/*
 * Loads classpath resources found through the class of DaneGlobalne.formularzGlowny, with each
 * name resolved from the classpath root. A form layout XML is validated with Xerces against
 * wniosek.xsd, and one version's strona nodes are picked from it. Images are returned as icons and
 * HTML as text. A certificate resource is added to the running JRE's cacerts keystore when no
 * entry there has the same SHA-1 fingerprint. The class keeps no state; its constants only
 * configure the parser, and failures mostly yield null, an empty string or a log entry.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.swing.ImageIcon;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xerces.parsers.IntegratedParserConfiguration;
import org.apache.xerces.parsers.XMLGrammarPreparser;
import org.apache.xerces.util.SymbolTable;
import org.apache.xerces.util.XMLGrammarPoolImpl;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.apache.xerces.xni.parser.XMLParserConfiguration;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;

/**
 * Pomocnik dostarczający różne zasoby(teksty, obrazy itp.) wykorzystywane
 * przez inne komponenty systemu.
 *
 */
public final class PomocnikZasobow
{
	/**
	 * When passed as nrWersji to dajUkladWniosku, it selects the highest numbered version, so
	 * version 0 cannot be requested explicitly.
	 */
	public static final int OSTATNIA = 0;
	// Constants

	/** Rozmiar tablicy symboli parsera */
	public static final int BIG_PRIME = 2039;

	/** Właściwość internal grammar poola */
	public static final String GRAMMAR_POOL = "http://apache.org/xml/properties/internal/grammar-pool";

	// features

	/** Namespaces feature id (http://xml.org/sax/features/namespaces). */
	protected static final String NAMESPACES_FEATURE_ID = "http://xml.org/sax/features/namespaces";

	/** Validation feature id (http://xml.org/sax/features/validation). */
	protected static final String VALIDATION_FEATURE_ID = "http://xml.org/sax/features/validation";

	/** Schema validation feature id (http://apache.org/xml/features/validation/schema). */
	protected static final String SCHEMA_VALIDATION_FEATURE_ID = "http://apache.org/xml/features/validation/schema";

	/** Schema full checking feature id (http://apache.org/xml/features/validation/schema-full-checking). */
	protected static final String SCHEMA_FULL_CHECKING_FEATURE_ID = "http://apache.org/xml/features/validation/schema-full-checking";


	/**
	 * Klasa narzędziowa - bez instancji.
	 */
	private PomocnikZasobow()
	{
	}

	/**
	 * Zwraca układ wniosku
	 *
	 * @param wniosek nazwa wniosku bez rozszerzenia
	 * @param nrWersji numer wersji wniosku (OSTATNIA - najnowsza)
	 *
	 * @return NodeList
	 */
	public static NodeList dajUkladWniosku(String wniosek, int nrWersji)
	{
		InputStream is = DaneGlobalne.formularzGlowny.getClass().getResourceAsStream("/" + wniosek + ".xml");
		InputStream xsd = DaneGlobalne.formularzGlowny.getClass().getResourceAsStream("/" + "wniosek.xsd");

		// A missing layout resource gives null.
		if (is != null) {
			try {
			XMLInputSource xsdInput = new XMLInputSource(null, null, null, xsd,  null);


			// The symbol table and grammar pool are shared by the preparser and by the parser
			// configuration below, so the schema parsed once here is reused when validating the
			// layout.
			SymbolTable sym = new SymbolTable(BIG_PRIME);
			XMLGrammarPreparser preparser = new XMLGrammarPreparser(sym);
			XMLGrammarPoolImpl grammarPool = new XMLGrammarPoolImpl();

			XMLParserConfiguration parserConfiguration = null;

			// register preparsers
			preparser.registerPreparser("http://www.w3.org/2001/XMLSchema", null);

			// set grammar pool
			preparser.setProperty(GRAMMAR_POOL, grammarPool);

			// set parser feature
			preparser.setFeature(NAMESPACES_FEATURE_ID, true);
			preparser.setFeature(VALIDATION_FEATURE_ID, true);
			preparser.setFeature(SCHEMA_VALIDATION_FEATURE_ID, true);
			preparser.setFeature(SCHEMA_FULL_CHECKING_FEATURE_ID, false);

			// This step fills grammarPool with the schema read from wniosek.xsd.
			preparser.preparseGrammar("http://www.w3.org/2001/XMLSchema",
						xsdInput);

			parserConfiguration = new IntegratedParserConfiguration(sym, grammarPool);

			parserConfiguration.setFeature(NAMESPACES_FEATURE_ID, true);
			parserConfiguration.setFeature(VALIDATION_FEATURE_ID, true);
			parserConfiguration.setFeature(SCHEMA_VALIDATION_FEATURE_ID, true);
			parserConfiguration.setFeature(SCHEMA_FULL_CHECKING_FEATURE_ID,
																		 false);

			DOMParser domParser = new DOMParser(parserConfiguration);
			domParser.parse(new InputSource(is));
			is.close();
			Document doc = domParser.getDocument();
			// The first child is taken as the wniosek root; its children are wersja elements mixed
			// with whitespace text nodes.
			Node nWniosek = doc.getFirstChild();   //<wniosek>
			NodeList clWersje = nWniosek.getChildNodes();  //<wersja>
			if(nrWersji == OSTATNIA){
				int max = 0;
				NodeList ostatnia = null;
				for (int i = 0; i < clWersje.getLength(); i++) {
					Node wersja = clWersje.item(i);
					// Text nodes are skipped; every other child must carry a numeric numer
					// attribute, otherwise the exception ends in the catch below and null is
					// returned.
					if (wersja.getNodeType() != Node.TEXT_NODE) {
						String sNumer = wersja.getAttributes().getNamedItem("numer").getNodeValue();
						int numer = Integer.parseInt(sNumer);
						// The largest numer wins: for versions 1, 3 and 2, max moves 0→1→3, and
						// the strona nodes of version 3 are returned. A numer of 0 or below is
						// never picked, which leaves null.
						if (numer > max) {
							ostatnia = XPathAPI.selectNodeList(clWersje.item(i),"strona");
							max = numer;
						}
					}
				}
				return ostatnia;
			}else {

			for (int i = 0; i < clWersje.getLength(); i++) {
				Node wersja = clWersje.item(i);
				if (wersja.getNodeType() != Node.TEXT_NODE) {
					String sNumer = wersja.getAttributes().getNamedItem("numer").
						getNodeValue();
					int numer = Integer.parseInt(sNumer);
					// An exact match returns at once; if no version matches, the loop ends and
					// null is returned at the bottom.
					if (numer == nrWersji) {
						return XPathAPI.selectNodeList(clWersje.item(i),
							"strona");

					}

				}
			}
			}
			} catch (Exception e) {
			// Any parse, schema or XPath failure yields null.
			return null;
		}
	}
		else {
			return null;
		}
		return null;
	}

	/**
	 * Returns the algorithm name, a colon and uppercase two-digit hex bytes joined by colons. On
	 * failure it returns the exception text, which will not match a real fingerprint.
	 */
	private static String getCertificateFingerPrints(byte[] fingers, String algorithm) {
			String s = "";
		try {
			s = algorithm + ":";
			MessageDigest md = MessageDigest.getInstance(algorithm);
			md.update(fingers);
			byte[] digest = md.digest();
			for(int i = 0; i < digest.length; i++){
				if(i != 0){
					s += ":";
				}
				// Masking turns a signed byte into 0 to 255: byte -1 becomes 255, "ff" and then
				// "FF", while 0x0A gets padded to "0A".
				int b = digest[i] & 0xff;
				String hex = java.lang.Integer.toHexString(b);
				if (hex.length() == 1){
					s += "0";
				}
				s += hex.toUpperCase();
			}
		}
		catch(Exception e){
      DaneGlobalne.dajLogBld().dodajBlad("getCertificateFingerPrints()", LogBledow.TYP_BLAD, e);
			s = e.toString();
		}
		return s;
	}

	/**
	 * Zwraca obraz identyfikowany przez nazwę zasobu
	 * @param zasob nazwa zasobu
	 * @return ImageIcon
	 */
	public static ImageIcon dajRysunek(String zasob)
	{
		try {
			// Any exception while building the icon, including from a resource that is not found,
			// yields null.
			URL url = DaneGlobalne.formularzGlowny.getClass().getResource("/" + zasob);
			return new ImageIcon(url);
    } catch (Exception e) {
			return null;
    }
	}

	/**
	 * Sprawdza czy certyfikat serwera WWW istnieje w cacerts i jeśli
	 * nie istnieje to jest dodawany do tego zasobu.
	 *
	 */
	public static void aktualizacjaCertyfikatuWWW()
	{
		try {
			InputStream is = DaneGlobalne.formularzGlowny.getClass()
				.getResourceAsStream("/" + DaneGlobalne.certyfikatWWWplik);
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			X509Certificate cert = (X509Certificate) cf.generateCertificate(is);
			// The fingerprint covers the full DER encoding, so it is compared in the same format
			// with every keystore entry below.
			String fp = getCertificateFingerPrints(cert.getEncoded(), "SHA1");

			String javaHome = System.getProperty("java.home");
			// The keystore is the JRE's own cacerts file, opened as JKS with the password from
			// DaneGlobalne.hasloCacerts.
			String cacertsFileName = javaHome+"/lib/security/cacerts";
			KeyStore ks = KeyStore.getInstance("JKS");
			char[] haslo = DaneGlobalne.hasloCacerts.toCharArray();
			ks.load(new FileInputStream(cacertsFileName),haslo);
			Enumeration e = ks.aliases();
			String aliasCertyfikatu = null;
			X509Certificate c;
			// The first alias whose certificate has the same fingerprint stops the search; the
			// alias name itself plays no part in the match.
			while(e.hasMoreElements()){
				String alias = (String)e.nextElement();
				c = (X509Certificate)(ks.getCertificate(alias));
				String fp1 = getCertificateFingerPrints(c.getEncoded(), "SHA1");
				if(fp1.equals(fp)) {
					aliasCertyfikatu = alias;
					break;
				}

			}
			// The store is written only when no entry matched; if certyfikatWWWalias already names
			// a different trusted certificate, setCertificateEntry replaces it.
			if(aliasCertyfikatu == null){
				try {
					ks.setCertificateEntry(DaneGlobalne.certyfikatWWWalias, cert);
					ks.store(new FileOutputStream(cacertsFileName),haslo);
					System.out.println("security: zaktualizowano certyfikat acmewww w " + cacertsFileName);
				}catch(FileNotFoundException exc){
					System.out.println("security: Brak mozliwosci aktualizacji certyfikatu acmewww w " + cacertsFileName
						+ "(" + exc.getLocalizedMessage() + ")");
				}

			}
		} catch (Exception e) {
      // Every other failure is logged, and the keystore file stays unchanged unless store had
      // already run.
      DaneGlobalne.dajLogBld().dodajBlad(
				"aktualizacjaCertyfikatuWWW()", LogBledow.TYP_BLAD, e);

		}
	}

	/**
	 * Pobiera plik html odpowiadający typowi wniosku z pliku znajdującego się lokalnie
	 * w katalogu z klasami.
	 *
	 * @param typWniosku String
	 *
	 * @return String
	 */
	public static String dajHTML(String typWniosku)
	{
		// The name is typWniosku plus ".html"; a missing resource ends in the catch, which returns
		// an empty string.
		InputStream is = DaneGlobalne.formularzGlowny.getClass().getResourceAsStream("/" + typWniosku+".html");
		try {
			// The resource is read in chunks until the end of the stream.
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = is.read(buf)) != -1) {
				bos.write(buf, 0, n);
			}
			byte[] bar = bos.toByteArray();
			is.close();
			// The file is decoded as ISO-8859-2, so the HTML resources must be stored in that
			// encoding.
			return new String(bar, "ISO-8859-2");
		}catch (Exception e) {
			return "";
		}
	}

}
