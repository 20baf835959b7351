/*
 * Zastępstwo: serwer SOD operatora (usługa SOAP WnioskiSOAP i strona www klienta), nieosiągalny.
 * Mały serwer HTTP na porcie tego komputera:
 *  - POST (SOAP, nagłówek SOAPAction lub nazwa elementu w Body):
 *      logujPracodawce - wydaje bilet z identyfikatorami pracodawcy i oddziału oraz datą serwera
 *                        dla podanego loginu (zwykła usługa logowania, bez sprawdzania podpisu),
 *      wyslijWniosek   - sprawdza bilet, schemat /<prefix>_ws.xsd dokumentu i jego podpis: podpis XML
 *                        (XMLDSig wniosku "PX" lub XAdES-BES "KX") weryfikowany kluczem certyfikatu
 *                        z jego KeyInfo; podpis, który się nie weryfikuje albo nie jest podpisem XML
 *                        (np. "BLAD" po nieudanym podpisaniu), odrzuca komunikatem o błędzie; zaufania
 *                        do certyfikatu nie sprawdza; potem zapisuje dokument
 *                        w dokumenty/<idPracodawcy>/<idDokumentuGlownego>/<prefix>_<idDokumentu>.xml,
 *                        na komunikat zamykający (czyZmienicStan="T") odpowiada numerem potwierdzenia
 *                        i kodPowrotu="100",
 *      dajSlowniki     - najwyższe wersje słowników z katalogu slowniki/;
 *  - GET: pliki z katalogu www/ (np. wersja.txt; bez pliku wersja.txt odpowiada wersją 8.108, bez pliku
 *         parametry.xml - parametrami z adresami tego serwera),
 *         adresy bez rozszerzenia (strona główna, adres usługi) dają krótką stronę informacyjną.
 *
 * Uruchomienie: java pl.eldalio.sod.zastepczy.SerwerSOD [PORT] [KATALOG_DANYCH]
 * (domyślnie port 18080 i katalog ./serwer-sod); schematy *_ws.xsd czytane są ze ścieżki klas.
 */
package pl.eldalio.sod.zastepczy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.XMLConstants;
import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.KeySelectorException;
import javax.xml.crypto.KeySelectorResult;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class SerwerSOD
{
	public static final int PORT_DOMYSLNY = 18080;
	public static final String WERSJA_DOMYSLNA = "8.108";

	private final File katalog;
	private final HttpServer serwer;
	/** Wydane bilety: bilet -> identyfikator pracodawcy. */
	private final Map<String, String> bilety = new ConcurrentHashMap<String, String>();
	private long licznikPotwierdzen = 0;

	public SerwerSOD(int port, File katalog) throws IOException
	{
		this.katalog = katalog;
		new File(katalog, "dokumenty").mkdirs();
		new File(katalog, "slowniki").mkdirs();
		new File(katalog, "www").mkdirs();
		File licznik = new File(katalog, "licznik.txt");
		if (licznik.exists())
			licznikPotwierdzen = Long.parseLong(new String(Files.readAllBytes(licznik.toPath()), StandardCharsets.UTF_8).trim());
		serwer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		serwer.createContext("/", this::obsluz);
	}

	public void start()
	{
		serwer.start();
	}

	public void stop()
	{
		serwer.stop(0);
	}

	public int dajPort()
	{
		return serwer.getAddress().getPort();
	}

	public File dajKatalog()
	{
		return katalog;
	}

	private void obsluz(HttpExchange he) throws IOException
	{
		try {
			if ("POST".equals(he.getRequestMethod())) {
				byte[] cialo = he.getRequestBody().readAllBytes();
				String koperta = new String(cialo, StandardCharsets.UTF_8);
				String metoda = dajMetode(he.getRequestHeaders().getFirst("SOAPAction"), koperta);
				String pytanie = dajArgument(koperta);
				String odpowiedz;
				if ("logujPracodawce".equals(metoda))
					odpowiedz = logujPracodawce(pytanie);
				else if ("wyslijWniosek".equals(metoda))
					odpowiedz = wyslijWniosek(pytanie);
				else if ("dajSlowniki".equals(metoda))
					odpowiedz = dajSlowniki();
				else {
					wyslij(he, 500, "text/xml; charset=UTF-8", blad("Nieznana metoda: " + metoda).getBytes(StandardCharsets.UTF_8));
					return;
				}
				wyslij(he, 200, "text/xml; charset=UTF-8", kopertaOdpowiedzi(metoda, odpowiedz).getBytes(StandardCharsets.UTF_8));
			} else {
				String sciezka = he.getRequestURI().getPath();
				String nazwa = sciezka.substring(sciezka.lastIndexOf('/') + 1);
				File plik = new File(new File(katalog, "www"), nazwa);
				byte[] dane = null;
				if (!"".equals(nazwa) && plik.isFile())
					dane = Files.readAllBytes(plik.toPath());
				else if ("wersja.txt".equals(nazwa))
					dane = WERSJA_DOMYSLNA.getBytes("windows-1250");
				else if ("parametry.xml".equals(nazwa))
					dane = (NAGLOWEK + "<parametry><parametr name=\"serwer\" value=\"http://localhost:" + dajPort()
						+ "/wnioskiSOD/WnioskiSOAP\"/><parametr name=\"adresURL\" value=\"http://localhost:" + dajPort()
						+ "/_gruby/\"/></parametry>").getBytes(StandardCharsets.UTF_8);
				else if (nazwa.indexOf('.') < 0)
					dane = "<html><body>Serwer SOD (zastępczy)</body></html>".getBytes(StandardCharsets.UTF_8);
				if (dane == null)
					wyslij(he, 404, "text/plain", "Brak pliku".getBytes(StandardCharsets.UTF_8));
				else
					wyslij(he, 200, "application/octet-stream", dane);
			}
		} catch (Exception e) {
			e.printStackTrace();
			wyslij(he, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void wyslij(HttpExchange he, int kod, String typ, byte[] dane) throws IOException
	{
		he.getResponseHeaders().set("Content-Type", typ);
		if ("HEAD".equals(he.getRequestMethod())) {
			he.sendResponseHeaders(kod, -1);
		} else {
			he.sendResponseHeaders(kod, dane.length);
			OutputStream os = he.getResponseBody();
			os.write(dane);
			os.close();
		}
		he.close();
	}

	/** Nazwa metody z nagłówka SOAPAction, a bez niego z pierwszego elementu w soapenv:Body. */
	static String dajMetode(String soapAction, String koperta)
	{
		if (soapAction != null && !"".equals(soapAction.trim()))
			return soapAction.replace("\"", "").trim();
		int p = koperta.indexOf("Body>");
		if (p < 0)
			return null;
		int od = koperta.indexOf('<', p) + 1;
		int k = od;
		while (k < koperta.length() && " />".indexOf(koperta.charAt(k)) < 0)
			k++;
		String nazwa = koperta.substring(od, k);
		return nazwa.substring(nazwa.indexOf(':') + 1);
	}

	/**
	 * Tekst argumentu arg0. Klient wstawia pytanie bez zamiany znaków (z własną deklaracją XML),
	 * więc koperty nie da się sparsować jako całości: argument wycina się tekstowo.
	 */
	static String dajArgument(String koperta)
	{
		int p = koperta.indexOf(":arg0");
		if (p < 0)
			p = koperta.indexOf("<arg0");
		if (p < 0)
			return null;
		int od = koperta.indexOf('>', p) + 1;
		int k = koperta.lastIndexOf("arg0>");
		k = koperta.lastIndexOf("</", k);
		return koperta.substring(od, k).trim();
	}

	static String kopertaOdpowiedzi(String metoda, String odpowiedz)
	{
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" "
			+ "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
			+ "<soapenv:Body><ns1:" + metoda + "Response soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\" "
			+ "xmlns:ns1=\"http://soapinterop.org/\"><" + metoda + "Return xsi:type=\"xsd:string\">"
			+ escapuj(odpowiedz)
			+ "</" + metoda + "Return></ns1:" + metoda + "Response></soapenv:Body></soapenv:Envelope>";
	}

	static String escapuj(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static final String NAGLOWEK = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	protected static String blad(String opis)
	{
		return NAGLOWEK + "<odpowiedz><bledy><blad kodBledu=\"1\" opisBledu=\"" + escapuj(opis) + "\"/></bledy></odpowiedz>";
	}

	private static Document parsuj(String xml) throws Exception
	{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		return dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}

	private static String atrybut(Element e, String nazwa)
	{
		return e == null ? "" : e.getAttribute(nazwa);
	}

	private static Element element(Node rodzic, String nazwa)
	{
		if (rodzic == null)
			return null;
		for (Node n = rodzic.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE && nazwa.equals(n.getNodeName()))
				return (Element) n;
		return null;
	}

	/** Identyfikator pracodawcy przypisany do loginu (stały dla danego loginu). */
	public static String dajIdPracodawcy(String login)
	{
		return String.valueOf(1000 + Math.floorMod(login.hashCode(), 900000));
	}

	String logujPracodawce(String pytanie) throws Exception
	{
		if (pytanie == null)
			return blad("Brak pytania");
		Element p = parsuj(pytanie).getDocumentElement();
		String login = atrybut(p, "login");
		if ("".equals(login))
			return blad("Brak loginu");
		String bilet = UUID.randomUUID().toString();
		String idPracodawcy = dajIdPracodawcy(login);
		bilety.put(bilet, idPracodawcy);
		return NAGLOWEK + "<odpowiedz><dane><pracodawca bilet=\"" + bilet + "\" idPracodawcy=\"" + idPracodawcy
			+ "\" idOddzialu=\"1\" dataSerwera=\"" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())
			+ "\"/></dane></odpowiedz>";
	}

	/** Prefiks dokumentu (nazwa schematu /<prefix>_ws.xsd) według typu i wersji. */
	static String prefiks(String idTypu, String wersjaTypu, String czyINFDR)
	{
		String rodzina;
		switch (idTypu) {
			case "3": case "7": rodzina = "infd"; break;
			case "5": rodzina = "infdp"; break;
			case "4": rodzina = "infdz"; break;
			case "8": case "9": rodzina = "wnd"; break;
			case "31": case "32": rodzina = "wnu"; break;
			case "63": case "64": rodzina = "wnug"; break;
			case "79": case "80": rodzina = "wnua"; break;
			case "6": case "18": rodzina = "N".equals(czyINFDR) ? "infur" : "infdr"; break;
			case "93": rodzina = "infopp"; break;
			case "100": rodzina = "infopr"; break;
			case "30": rodzina = "infup"; break;
			case "29": rodzina = "infuz"; break;
			case "47": rodzina = "infua"; break;
			case "45": rodzina = "infug"; break;
			case "98": rodzina = "infopdm"; break;
			case "99": rodzina = "infopdr"; break;
			default: return null;
		}
		if ("infdz".equals(rodzina) && "3".equals(wersjaTypu))
			return "wndcz2"; // WN-D cz. II
		if ("infur".equals(rodzina) || ("infdr".equals(rodzina) && !"3".equals(wersjaTypu)))
			return rodzina; // INFU-R w każdej wersji, INFD-R w wersjach 1 i 2 (wniosek INFDR)
		if ("".equals(wersjaTypu) || "1".equals(wersjaTypu))
			return rodzina;
		// wersje, ktore klient zapisuje pod przedrostkiem rodziny (np. INF-D w wersji 2 i 3), maja jej schemat
		return SerwerSOD.class.getResource("/" + rodzina + wersjaTypu + "_ws.xsd") != null ? rodzina + wersjaTypu : rodzina;
	}

	/** Zwraca opis pierwszej niezgodności ze schematem lub null. */
	static String sprawdzSchemat(URL xsd, String pytanie)
	{
		try {
			SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			Schema schemat = sf.newSchema(xsd);
			schemat.newValidator().validate(new StreamSource(new ByteArrayInputStream(pytanie.getBytes(StandardCharsets.UTF_8))));
			return null;
		} catch (Exception e) {
			return e.getMessage();
		}
	}

	/**
	 * Weryfikuje podpis dokumentu (base64 dokumentu XML z ds:Signature) kluczem certyfikatu z KeyInfo
	 * podpisu. Zwraca opis błędu lub null.
	 */
	static String sprawdzPodpis(String podpisB64)
	{
		Document doc;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(Base64.getMimeDecoder().decode(podpisB64)));
		} catch (Exception e) {
			return "podpis nie jest podpisem XML";
		}
		try {
			NodeList sygnatury = doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
			if (sygnatury.getLength() == 0)
				return "brak elementu Signature";
			DOMValidateContext kontekst = new DOMValidateContext(new KeySelector() {
				public KeySelectorResult select(KeyInfo ki, Purpose cel, AlgorithmMethod metoda, XMLCryptoContext k) throws KeySelectorException
				{
					for (Object o : ki == null ? Collections.emptyList() : ki.getContent())
						for (Object x : o instanceof X509Data ? ((X509Data) o).getContent() : Collections.emptyList())
							if (x instanceof X509Certificate)
								return () -> ((X509Certificate) x).getPublicKey();
					throw new KeySelectorException("brak certyfikatu w KeyInfo");
				}
			}, sygnatury.item(0));
			// odwołania wskazują elementy po atrybucie Id (Object, SignedProperties)
			NodeList elementy = doc.getElementsByTagName("*");
			for (int i = 0; i < elementy.getLength(); i++)
				if (((Element) elementy.item(i)).hasAttribute("Id"))
					kontekst.setIdAttributeNS((Element) elementy.item(i), null, "Id");
			// podpis wniosku ("PX") używa RSA-SHA1, którego JDK 17 nie przyjmuje przy bezpiecznej weryfikacji
			kontekst.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE);
			return XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(kontekst).validate(kontekst) ? null : "podpis niezgodny z podpisaną treścią";
		} catch (Exception e) {
			return String.valueOf(e.getMessage());
		}
	}

	protected synchronized String wyslijWniosek(String pytanie) throws Exception
	{
		if (pytanie == null)
			return blad("Brak pytania");
		Document doc = parsuj(pytanie);
		Element p = doc.getDocumentElement();
		String idPracodawcy = bilety.get(atrybut(p, "bilet"));
		if (idPracodawcy == null)
			return blad("Nieprawidłowy bilet. Proszę zalogować się ponownie.");
		Element dokument = element(element(p, "parametry"), "dokument");
		if (dokument == null)
			return blad("Brak dokumentu w pytaniu");
		String prefiks = prefiks(atrybut(dokument, "idTypu"), atrybut(dokument, "wersjaTypu"), atrybut(dokument, "czyINFDR"));
		URL xsd = prefiks == null ? null : SerwerSOD.class.getResource("/" + prefiks + "_ws.xsd");
		if (xsd == null)
			return blad("Nieobsługiwany typ dokumentu: " + atrybut(dokument, "idTypu") + ", wersja " + atrybut(dokument, "wersjaTypu"));
		String niezgodnosc = sprawdzSchemat(xsd, pytanie);
		if (niezgodnosc != null)
			return blad("Dokument niezgodny ze schematem " + prefiks + "_ws.xsd: " + niezgodnosc);
		String bladPodpisu = sprawdzPodpis(atrybut(element(element(dokument, "podpisy"), "podpis"), "podpis"));
		if (bladPodpisu != null)
			return blad("Podpis dokumentu nie został zweryfikowany: " + bladPodpisu);

		String idDokumentu = atrybut(dokument, "idDokumentuTemp");
		String idGlowny = atrybut(dokument, "idDokumentuGlownegoTemp");
		if ("".equals(idGlowny))
			idGlowny = idDokumentu;
		File kat = new File(new File(new File(katalog, "dokumenty"), bezpiecznaNazwa(idPracodawcy)), bezpiecznaNazwa(idGlowny));
		kat.mkdirs();
		Files.write(new File(kat, prefiks + "_" + bezpiecznaNazwa(idDokumentu) + ".xml").toPath(), pytanie.getBytes(StandardCharsets.UTF_8));

		if ("T".equals(atrybut(dokument, "czyZmienicStan"))) {
			licznikPotwierdzen++;
			Files.write(new File(katalog, "licznik.txt").toPath(), String.valueOf(licznikPotwierdzen).getBytes(StandardCharsets.UTF_8));
			String numer = new SimpleDateFormat("yyyy").format(new Date()) + "/" + idPracodawcy + "/" + licznikPotwierdzen;
			Files.write(new File(kat, "potwierdzenie.txt").toPath(), numer.getBytes(StandardCharsets.UTF_8));
			return NAGLOWEK + "<odpowiedz kodPowrotu=\"100\" wiadomosc=\""
				+ escapuj("Dokument został przyjęty. Numer potwierdzenia: " + numer) + "\"/>";
		}
		return NAGLOWEK + "<odpowiedz/>";
	}

	private static String bezpiecznaNazwa(String s)
	{
		return s.replaceAll("[^A-Za-z0-9._-]", "_");
	}

	/** Najwyższa wersja każdego słownika z katalogu slowniki/ (format słowników klienta). */
	String dajSlowniki() throws Exception
	{
		StringBuilder sb = new StringBuilder(NAGLOWEK + "<odpowiedz><dane><slowniki>");
		File[] pliki = new File(katalog, "slowniki").listFiles();
		if (pliki != null) {
			Arrays.sort(pliki);
			for (File plik : pliki) {
				if (!plik.getName().endsWith(".xml"))
					continue;
				Element slownik = parsuj(new String(Files.readAllBytes(plik.toPath()), StandardCharsets.UTF_8)).getDocumentElement();
				NodeList wersje = slownik.getElementsByTagName("wersja");
				Element najwyzsza = null;
				for (int i = 0; i < wersje.getLength(); i++) {
					Element w = (Element) wersje.item(i);
					if (najwyzsza == null || Integer.parseInt(w.getAttribute("nrWersji")) > Integer.parseInt(najwyzsza.getAttribute("nrWersji")))
						najwyzsza = w;
				}
				if (najwyzsza == null)
					continue;
				sb.append("<slownik nazwa=\"").append(escapuj(slownik.getAttribute("nazwa")))
					.append("\" wersja=\"").append(najwyzsza.getAttribute("nrWersji")).append("\">");
				for (Node n = najwyzsza.getFirstChild(); n != null; n = n.getNextSibling()) {
					if (n.getNodeType() != Node.ELEMENT_NODE)
						continue;
					Element e = (Element) n;
					sb.append("<").append(e.getTagName());
					for (int i = 0; i < e.getAttributes().getLength(); i++) {
						Node a = e.getAttributes().item(i);
						sb.append(" ").append(a.getNodeName()).append("=\"").append(escapuj(a.getNodeValue())).append("\"");
					}
					sb.append("/>");
				}
				sb.append("</slownik>");
			}
		}
		return sb.append("</slowniki></dane></odpowiedz>").toString();
	}

	public static void main(String[] args) throws Exception
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT_DOMYSLNY;
		File katalog = new File(args.length > 1 ? args[1] : "serwer-sod");
		SerwerSOD s = new SerwerSOD(port, katalog);
		s.start();
		System.out.println("Serwer SOD (zastępczy) działa na http://localhost:" + s.dajPort() + "/, dane w " + katalog.getAbsolutePath());
	}
}
