/*
 * Builds a SOAP request in which the request form's embedded document is replaced by a base64 zip
 * package, and posts it to a server over HTTP. utworzPytanieZip copies the form, fills the ticket,
 * login, transmission mode and checksum attributes from DaneGlobalne and the arguments, then
 * serializes only the pytanie element. wyslijPaczkeZip wraps a given string in a SOAP envelope,
 * streams it while advancing a progress bar, and reads the whole reply into memory. It then hands
 * the reply to PomocnikSOAP.pobierzOdpowiedz. Any failure in either method ends in a null result.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

import javax.swing.JProgressBar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import pl.eldalio.sod.prezentacja.klient.PomocnikXPath;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

public class PomocnikZIP
{
	/**
	 * Tworzy wniosek w formie pytania z paczką zip (base64) jako ciąg Soap XML
	 *
	 * @param dom dokument wniosku
	 * @param base64 zip zakodowany base64
	 * @param sumaKontrolna suma kontrolna paczki
	 *
	 * @return String
	 */
	public static String utworzPytanieZip(Document dom, String base64, String sumaKontrolna)
	{
		// The root is serialized and parsed again, and every later edit goes to the resulting doc
		// rather than to the caller's dom.
		String xml = PomocnikWniosku.stworzXML(dom.getDocumentElement());
		Document doc = PomocnikWniosku.stworzDOM(xml);
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/@bilet", DaneGlobalne.bilet);
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/@login", DaneGlobalne.nazwaLogowania);
		// Transmission mode "Z" is set together with the package checksum, creating either
		// attribute if the form lacks it.
		PomocnikWniosku.utworzLubUstaw(doc,"/wniosek/pytanie/@sposobTransmisji", "Z");
		PomocnikWniosku.utworzLubUstaw(doc,"/wniosek/pytanie/@sumaKontrolna", sumaKontrolna);

		String argumentSoap = null;
		try {
			// If parametry is absent, the exception is logged under the name "WyslijWniosek()" and
			// null is returned.
			Node parametry = PomocnikXPath.dajWezel(doc, "/wniosek/pytanie/parametry");
			Node dokument = PomocnikXPath.dajWezel(doc, "/wniosek/pytanie/parametry/dokument");
			parametry.removeChild(dokument);

			// The paczka element carries the base64 text in the place of the removed dokument
			// element.
			PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/paczka", base64);

			// Only the pytanie subtree is serialized, so the wniosek root is not part of the SOAP
			// argument.
			argumentSoap = PomocnikWniosku.stworzXML((Element)PomocnikXPath.dajWezel(doc, "/wniosek/pytanie"));

		}catch (Exception e) {
			DaneGlobalne.dajLogBld().dodajBlad("WyslijWniosek()", LogBledow.TYP_BLAD, e);
		}
		return argumentSoap;
	}

	/**
	* Wysyła zapytanie SOAP
	*
	* @param serwer adres serwera
	* @param metoda metoda do wywołania
	* @param pytanie pytanie (w formacie Soap)
	* @param progress obiekt ProgressBar do monitorowania postępów wysyłania pytania
	*
	* @return String
	*/

	public static String wyslijPaczkeZip(String serwer, String metoda, String pytanie,
																			 javax.swing.JProgressBar progress)
	{
		String odpowiedz = null;
		HttpURLConnection connection = null;
		InputStream is = null;
		BufferedInputStream bis = null;

	  try {

			URL u = new URL(serwer);
			connection = (HttpURLConnection) u.openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);

			connection.setRequestMethod("POST");

			// The SOAPAction header and the body element written below both use metoda, so it must
			// be a valid XML element name.
			connection.setRequestProperty("SOAPAction", metoda);

			//  pobierz strumień wyjściowy dla połączenia
			OutputStream out = null;
			out = connection.getOutputStream();
			// The writer encodes as UTF-8 to match the XML declaration written first.
			Writer wout = new OutputStreamWriter(out,"UTF-8");
			StringReader in = new StringReader(pytanie);
			wout.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			wout.write(
				"<soapenv:Envelope " +
				"xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
				"xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" " +
				"xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
				);
			wout.write("<soapenv:Body>");
			wout.write("<ns1:" + metoda + " "+
								 "soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\" "+
								 "xmlns:ns1=\"http://soapinterop.org/\">");
			if(pytanie != null){
				// pytanie is copied as-is into arg0, so its XML markup becomes part of the
				// envelope.
				wout.write("<ns1:arg0 xsi:type=\"xsd:string\">");
				char dane[] = new char[1000];
				int rozmiarPytania = 0;
				int n;
				progress.setValue(0);
				progress.repaint();
				// Progress runs from 0 to the length of pytanie in chars; for 2500 chars the reads
				// of 1000, 1000 and 500 move the bar to 1000, 2000 and then 2500.
				progress.setMaximum(pytanie.length());

				while((n = in.read(dane)) != -1){
					progress.setValue(progress.getValue() + n);
					progress.repaint();
					wout.write(dane, 0, n);
					rozmiarPytania += n;
				}

				wout.write("</ns1:arg0>");
			}
			wout.write("</ns1:" + metoda + ">");
			wout.write("</soapenv:Body>");
			wout.write("</soapenv:Envelope>");
			wout.flush();
			// Closing the writer completes the request body; getInputStream then sends it and
			// opens the reply, and an HTTP error status raises an IOException.
			wout.close();
			is = connection.getInputStream();

		 	bis = new BufferedInputStream(is);
			// Each read may fill fewer than 1000 bytes, so every chunk is kept in tab with its
			// real byte count at the same index in tab2.
			Vector tab = new Vector();
			Vector tab2 = new Vector();
			while(true){
	 				byte bar[] = new byte[1000];
					int ile = bis.read(bar);
					if(ile == -1){
						break;
					}
	 				tab.add(bar);
					Integer ii = new Integer(ile);
					tab2.add(ii);
	  	}
			// The counts are summed to size a single array, and the chunks are copied into it in
			// order; reads of 1000 and 300 give 1300 bytes, with the second chunk placed at offset
			// 1000.
			int calkowitaWielkosc = 0;
			for(int i = 0; i < tab2.size(); i++){
				Integer ii = (Integer)tab2.get(i);
				calkowitaWielkosc += ii.intValue();
			}
				byte bout[] = new byte[calkowitaWielkosc];
			int pozycja = 0;
			for(int i = 0; i < tab.size(); i++){
				byte b[] = (byte[])tab.get(i);
				Integer ii = (Integer)tab2.get(i);
		  	System.arraycopy(b, 0, bout, pozycja, ii.intValue());
				pozycja += ii.intValue();
			}
			// The reply bytes are decoded as UTF-8.
			odpowiedz = new String(bout,"UTF8");
		}
		catch (IOException e) {
			System.err.println("Nie udało się nawiązać połączenia z serwerem");
			return null;
		}
		catch (Exception e) {
			System.out.println(e.getMessage());
			return null;
		}
		finally{
			try {
				if (connection != null) {
					connection.disconnect();
				}
				if (bis != null) {
					bis.close();
				}
				if (is != null) {
					is.close();
				}
			}catch (IOException e) {
				System.err.println("Nie udało się zamknąć połączenia z serwerem");
				return null;
			}
		}
		// The full envelope text and the method name go to PomocnikSOAP.pobierzOdpowiedz, and its
		// result is returned.
		return PomocnikSOAP.pobierzOdpowiedz(odpowiedz, metoda);
	}
}
