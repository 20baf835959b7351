package pl.eldalio.sod.prezentacja.klient.gruby;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;

/**
 * Wywołanie metody serwera w kopercie SOAP wysłanej metodą POST i rozpakowanie odpowiedzi.
 */
public class PomocnikSOAP
{
	/**
	 * Wysyła zapytanie SOAP
	 *
	 * @param serwer adres serwera
	 * @param metoda metoda do wywołania
	 * @param pytanie argument metody (dokument XML) lub null, gdy metoda nie ma argumentu
	 *
	 * @return tekst odpowiedzi (dokument z korzeniem odpowiedz) lub null
	 */
	public static String wyslijPytanie(String serwer, String metoda, String pytanie)
	{
		String odpowiedz = null;
		HttpURLConnection connection = null;
		InputStream is = null;

		try {
			URL u = new URL(serwer);
			connection = (HttpURLConnection) u.openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			// The SOAPAction header carries the bare method name.
			connection.setRequestProperty("SOAPAction", metoda);

			Writer wout = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
			wout.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			wout.write(
				"<soapenv:Envelope " +
				"xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
				"xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" " +
				"xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
				);
			wout.write("<soapenv:Body>");
			// The method name is written unescaped as the element name, so it must be a valid XML
			// name.
			wout.write("<ns1:" + metoda + " " +
								 "soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\" " +
								 "xmlns:ns1=\"http://soapinterop.org/\">");
			if (pytanie != null) {
				wout.write("<ns1:arg0 xsi:type=\"xsd:string\">");
				// The argument is inserted as is, so its content ends up inside arg0 as markup.
				wout.write(pytanie);
				wout.write("</ns1:arg0>");
			}
			wout.write("</ns1:" + metoda + ">");
			wout.write("</soapenv:Body>");
			wout.write("</soapenv:Envelope>");
			wout.flush();
			// Closing the writer finishes the request body; the response can be read only after
			// that.
			wout.close();

			is = connection.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte bar[] = new byte[1000];
			int ile;
			while ((ile = is.read(bar)) != -1) {
				bos.write(bar, 0, ile);
			}
			// The body is always decoded as UTF-8, whatever the response headers say.
			odpowiedz = new String(bos.toByteArray(), "UTF8");
		}
		catch (IOException e) {
			// Connection failures and HTTP error statuses raised by getInputStream both end here
			// and return null.
			System.err.println("Nie udało się nawiązać połączenia z serwerem");
			return null;
		}
		catch (Exception e) {
			System.out.println(e.getMessage());
			return null;
		}
		finally {
			try {
				if (is != null) {
					is.close();
				}
				if (connection != null) {
					connection.disconnect();
				}
			} catch (IOException e) {
				System.err.println("Nie udało się zamknąć połączenia z serwerem");
			}
		}
		// The envelope is parsed only after the finally block has closed the connection.
		return pobierzOdpowiedz(odpowiedz, metoda);
	}

	/**
	 * Wyciąga z koperty SOAP tekst zwrócony przez metodę: zawartość pierwszego elementu
	 * wewnątrz elementu METODAResponse.
	 *
	 * @param odpowiedz cała odpowiedź serwera (koperta SOAP)
	 * @param metoda nazwa wywołanej metody
	 *
	 * @return tekst odpowiedzi lub null, gdy koperta nie zawiera odpowiedzi metody
	 */
	public static String pobierzOdpowiedz(String odpowiedz, String metoda)
	{
		if (odpowiedz == null || metoda == null)
			return null;
		try {
			DOMParser parser = new DOMParser();
			// Namespace awareness is needed for the getElementsByTagNameNS lookup below.
			parser.setFeature("http://xml.org/sax/features/namespaces", true);
			// External entities and the external DTD are turned off, so parsing the reply fetches
			// no other files or URLs.
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			parser.parse(new InputSource(new StringReader(odpowiedz)));
			Document doc = parser.getDocument();

			// The "*" matches any namespace. Only the first METODAResponse element is used.
			NodeList nl = doc.getElementsByTagNameNS("*", metoda + "Response");
			if (nl.getLength() == 0)
				return null;
			// Whitespace text nodes are skipped. The text of the first child element, including
			// its descendants, is returned. With no child element the result is null.
			for (Node n = nl.item(0).getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n.getNodeType() == Node.ELEMENT_NODE)
					return n.getTextContent();
			}
		} catch (Exception e) {
			DaneGlobalne.dajLogBld().dodajBlad("pobierzOdpowiedz()", LogBledow.TYP_BLAD, e);
		}
		return null;
	}
}
