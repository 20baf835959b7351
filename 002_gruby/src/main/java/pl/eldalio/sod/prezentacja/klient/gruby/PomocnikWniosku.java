/*
 * Static helpers that move application form data between the Swing form controls, W3C DOM
 * documents and XML text, and that support sending, signing and converting saved forms. The
 * walkers przechodzenieKontrolek and przechodzenieKontrolekWal descend page, panel, section and
 * control, and hand each field to an IPrzechodzenie visitor. stworzDOM, wczytajDane,
 * wypelnijParametry, ustawWartosci and zablokujSekcjeD are built on these walkers, with
 * utworzObiekt creating the nodes named by each field's XPath. Sending goes through WyslijWniosek:
 * optional qualified signing, a login request from przygotujPytanie, then the reply's ticket and
 * ids are stored in DaneGlobalne before WysylanieWniosku is created. The wersja* methods rewrite a
 * loaded document between form versions, and the index scans (ileZalacznikow, czyJestZalacznik*,
 * dajIdZalacznikow*) walk PomocnikIndeksowania entries to find attachments of a parent document.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.PomocnikXPath;
import pl.eldalio.sod.prezentacja.klient.cienki.applet.PodpisWiadomosci;
import pl.eldalio.sod.prezentacja.klient.cienki.applet.Ustawienia;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLInfopdmPanel;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPanel;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPanel2;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPanelPomocInfopdm;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPanelPomocInfopdr;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPanelPomocInfopr;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacjaCheckBoxa;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.MenedzerWersji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.podpis.KopiowanieWnioskowDoPodpisu;
import pl.eldalio.sod.prezentacja.klient.gruby.podpis.ObslugaPodpisuKwalifikowanego;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.HtParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP5;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPDM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPDR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wyjatki.PodpisywanieWnioskowException;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

/**
 * Every member is static; the class keeps no per-instance state, only the shared dataNadania
 * field.
 */
public class PomocnikWniosku
{
    /**
     * Subdirectory names under the path from dajKatalogGlowny; each dajKatalog* method appends one
     * of them and creates the directory when it is missing.
     */
    private static final String PODPIS_KATALOG = "podpis";
    private static final String WYSLANE_KATALOG = "wyslane";
    private static final String ROBOCZE_KATALOG = "robocze";
    private static final String IMPORT_KATALOG = "import";
    private static final String WYDRUKI_KATALOG = "wydruki";
    private static final String SLOWNIKI_KATALOG = "slowniki";
    /**
     * Server date taken from the login reply in WyslijWniosek. It is null until the first
     * successful login and is overwritten by each later one.
     */
    private static String dataNadania = null;
    
    /**
     * Returns the stored server date, or an empty string when no login has set it yet or the reply
     * had no date, so callers never receive null.
     */
    public static String dajDateNadania(){
    	if(dataNadania != null){
    		return dataNadania;
    	}else{
    		return "";
    	}
    }

    /**
     * Accepts a reporting period written as a two-digit month 01 to 12, a hyphen and a four-digit
     * year 2000 to 2099; a one-digit month, month 00 or 13, or a year outside 20xx fails. On any
     * failure, null included, it shows a dialog over the main form before returning false, so
     * callers need not report the error themselves.
     */
    public static boolean czyPoprawnaData(String data)
    {
		// The first alternative admits months 01 to 09, the second 10 to 12; String.matches
		// requires the whole string to match, so trailing characters are rejected.
		if ((data != null) && (data.matches("([0]{1}[1-9]{1}-[2]{1}[0]{1}[0-9]{2})|([1]{1}[0-2]{1}-[2]{1}[0]{1}[0-9]{2})")) )
		    return true;
		else {
		    DaneGlobalne.dajKomDlg().pokaz("Nieprawidłowy okres sprawozdawczy.",0,DaneGlobalne.formularzGlowny);
		    return false;
		}
    }
    
    /**
     * Same contract as czyPoprawnaData, for a quarter: one digit 1 to 4, a hyphen and a year 2000
     * to 2099; anything else, null included, shows the same dialog and returns false.
     */
    public static boolean czyPoprawnyKwartal(String data)
    {
		if ((data != null) && (data.matches("[1-4]{1}-[2]{1}[0]{1}[0-9]{2}")) )
		    return true;
		else {
		    DaneGlobalne.dajKomDlg().pokaz("Nieprawidłowy okres sprawozdawczy.",0,DaneGlobalne.formularzGlowny);
		    return false;
		}
    }

    public static void utworzObiekt(Document doc, String xPath, String wartosc)
    {
        if ( (xPath == null) || (doc == null) || (wartosc == null) )
        {
			DaneGlobalne.dajLogBld().dodajBlad("UtworzObiekt - atgumenty == null",LogBledow.TYP_BLAD,null);
			return;
        }
        // The walk starts at the document node, so the first step (for instance wniosek) selects
        // the root element or creates it.
        Node wezel = doc;
        // StringTokenizer drops empty tokens, so the leading slash and any doubled slashes produce
        // no steps.
        StringTokenizer st = new StringTokenizer(xPath,"/");
        while(st.hasMoreTokens())
        {
			String nazwaWezla = st.nextToken();
			if ("".equals(nazwaWezla))
			    nazwaWezla = "/";
			try
			{
			    Node wezelPoprzedni = wezel;
			    // An indexed step such as name[3] is split into the name and the number between
			    // the brackets; the last character of the step is taken to be the closing bracket.
			    int poz = nazwaWezla.indexOf('[');
			    if (poz > -1)
			    {
			        String nazwa = nazwaWezla.substring(0,poz);
			        String indeks = nazwaWezla.substring(poz+1);
			        indeks = indeks.substring(0,indeks.length()-1);
			        int idx = Integer.parseInt(indeks);
			        // XPath positions are one-based: index 3 exists only when at least three
			        // siblings of that name are present, and it is item(2) in the zero-based
			        // NodeList.
			        if (XPathAPI.selectNodeList(wezelPoprzedni,nazwa).getLength() >= idx)
			        {
			            wezel = XPathAPI.selectNodeList(wezelPoprzedni,nazwa).item(idx-1);
			        }
			        else
			            wezel = null;
			    }
			    else
			        wezel = XPathAPI.selectSingleNode(wezelPoprzedni,nazwaWezla);
			    // Nothing matched, so the step is created: an attribute on the previous node, the
			    // n-th indexed element, or a plain child element.
			    if (wezel == null)
			    {
			        if (nazwaWezla.charAt(0) == '@')
			        {
						// The attribute is created without a value; the value is assigned after
						// the loop, once the whole path has been walked.
						wezel = doc.createAttribute(nazwaWezla.substring(1));
						wezelPoprzedni.getAttributes().setNamedItem(wezel);
			        }
			        else
			        {
			            if (poz > -1)
			            {
			                String nazwa = nazwaWezla.substring(0,poz);
			                String indeks = nazwaWezla.substring(poz+1);
			                indeks = indeks.substring(0,indeks.length()-1);
			                int idx = Integer.parseInt(indeks);
			                // Appends elements until idx siblings of this name exist. Example:
			                // step pozycja[3] with one pozycja present: at i=0 the length 1 is not
			                // <= 0, so nothing is added; at i=1, 1 <= 1 appends one; at i=2, 2 <=
			                // 2 appends another. That leaves three, and item(2) is the new third
			                // element.
			                for (int i = 0; i < idx; i++)
			                {
			                    if (XPathAPI.selectNodeList(wezelPoprzedni,nazwa).getLength() <= i)
			                    {
			                        wezelPoprzedni.appendChild(doc.createElement(nazwa));
			                    }
			                }
			                
			                wezel = XPathAPI.selectNodeList(wezelPoprzedni,nazwa).item(idx-1);
			                // If the node is still missing after padding, this exception is caught
			                // below and logged, and the method stops with the nodes built so far
			                // left in place.
			                if (wezel == null)
			                {
			                    throw new Exception("Blad w procedurze tworzenia DOM: "+nazwaWezla);
			                }
			            }
			            else
			            {
			                // An unindexed missing element is appended as a new child, so the
			                // following steps continue inside it.
			                wezel = doc.createElement(nazwaWezla);
							wezelPoprzedni.appendChild(wezel);
			            }
			        }
			    }
			}
			catch (Exception e)
			{
			    // Any failure, such as a non-numeric index or an attempt to add a second root
			    // element to the document, ends the method after logging; nodes already appended
			    // stay in the document.
			    DaneGlobalne.dajLogBld().dodajBlad("utworzObiekt()",LogBledow.TYP_BLAD,e);
			    return;
			}
        }
        // An attribute takes the whole string as its value, line breaks included.
        if ( wezel.getNodeType() == Node.ATTRIBUTE_NODE )
        {
            wezel.setNodeValue(wartosc);
        }
        else 
        {
            // Element values are split on newlines and each non-empty line becomes its own text
            // node. The value "a\nb" therefore gives the text nodes "a" and "b", and the newline
            // itself is not stored; an empty value adds no text at all.
            st = new StringTokenizer(wartosc,"\n");
            while(st.hasMoreTokens())
                wezel.appendChild(doc.createTextNode(st.nextToken()));
        }
    }

    /**
     * Builds a new document from the current contents of the form: each field control reached by
     * przechodzenieKontrolek contributes its XPath and value through utworzObiekt. Fields that
     * share a path prefix end up in the same elements, because utworzObiekt finds nodes made for
     * earlier fields instead of duplicating them. Returns null only when a document builder cannot
     * be configured.
     */
    public static Document stworzDOM(CLObszarPrzewijalny[] strony)
    {
        try
        {
	        // The anonymous visitor below refers to this variable, which is why it is declared
	        // final.
	        final Document doc = new DocumentBuilderFactoryImpl().newDocumentBuilder().newDocument();
	        przechodzenieKontrolek( new IPrzechodzenie()
	        {
	            public void wywolaj(IWolacz iw)
	            {
	               // The visitor may receive controls of other kinds; only field controls have an
	               // XPath and a value to write.
	               if (!(iw instanceof IWartoscPola))
	                   return;
	               IWartoscPola iww = (IWartoscPola)iw;
	                utworzObiekt(doc,iww.dajXpath(),iww.dajWartosc());
	            }
	        },
	        strony);
	        return doc;
        }
        catch (ParserConfigurationException e)
        {
            DaneGlobalne.dajLogBld().dodajBlad("stworzDOM()",LogBledow.TYP_BLAD,e);
            return null;
        }
    }

    /**
     * Serialises the given element, not the whole document, to a string, using UTF-8 output
     * settings without indentation. An IOException during serialisation is logged, but whatever
     * was already written is still returned; null comes back only if building the result string
     * fails.
     */
    public static String stworzXML(Element wniosek)
    {
        // OutputFormat takes the owner document to read document-level settings; the third
        // argument turns indenting off.
        OutputFormat format = new OutputFormat(wniosek.getOwnerDocument(),"UTF-8",false);
        XMLSerializer xs = new XMLSerializer(format);
        StringWriter sw = new StringWriter();
        xs.setOutputCharStream(sw);
        try
        {
            xs.serialize(wniosek);
            // Closing a StringWriter does not affect its buffer, which is read afterwards.
            sw.close();
        }
        catch (IOException e)
        {
            DaneGlobalne.dajLogBld().dodajBlad("stworzXML()",LogBledow.TYP_BLAD,e);
        }
        try
        {
	        // The buffer is copied into a new String, so later use of the writer cannot change the
	        // returned text.
	        String wynik = new String(sw.getBuffer().toString());
	        return wynik;
        }
        catch (Exception e)
        {
            DaneGlobalne.dajLogBld().dodajBlad("stworzXML()",LogBledow.TYP_BLAD,e);
            return null;
        }
    }

    /**
     * Copies values from a loaded document into the form controls on the given pages, then makes
     * this document the current DOM of DaneGlobalne.biezacyWniosek. Each field looks up its own
     * XPath in the document, and a field whose node is missing keeps its current value. Errors for
     * a single field are logged, and the walk goes on to the next control.
     */
    public static void wczytajDane(final Document doc, CLObszarPrzewijalny[] strony)
    {
        przechodzenieKontrolek( new IPrzechodzenie()
        {
            public void wywolaj(IWolacz iw)
            {
               // A one-element array lets the value chosen inside the callback be tested after the
               // try block; only the checkbox at the adresJak path is remembered.
               IWalidacjaCheckBoxa[] walid = new IWalidacjaCheckBoxa[1];
               if (!(iw instanceof IWartoscPola))
                   return;
               IWartoscPola iww = (IWartoscPola)iw;
               if (iww instanceof IWalidacjaCheckBoxa)
               {
                   if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak"
                      .equals(iww.dajXpath()))
                   {
                       walid[0] = (IWalidacjaCheckBoxa) iww; 
                   }
               }
              	try
              	{
              	    String xpa = iww.dajXpath();
              		Node n = PomocnikXPath.dajWezel(doc,xpa);
                    String idTypu = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idTypu");
                    // A field is filled when its node exists. The exception is the
                    // wielkoscPracodawcy field on documents whose idTypu equals the INFOPP type
                    // number, which is skipped. Any other path, or any other document type, is
                    // copied.
                    if ((n != null)&&(!String.valueOf(WniosekINFOPP.dajTypWniosku()).equals(idTypu)
                    		|| 
                    ( !"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy".equals(xpa)) )){
                        // For an element the value comes from its first child's text, and an
                        // element with no child raises an exception that the catch below logs. An
                        // attribute gives its value directly.
                        if ( n.getNodeType() == Node.ELEMENT_NODE )
                            iww.ustawWartosc(n.getFirstChild().getNodeValue());
                        else
                            iww.ustawWartosc(n.getNodeValue());  
                    }
  
				}
				catch (Exception e)
				{
				    DaneGlobalne.dajLogBld().dodajBlad("wywolaj()",LogBledow.TYP_BLAD,e);
				}
		      // The adresJak checkbox is revalidated only after its own value has been set, so the
		      // validation sees the loaded state.
		      if (walid[0] != null)
		          walid[0].walidujCheckBoxa();
          	}
        },
        strony);
    	// Set after all controls are filled, so the current application holds the same document
    	// that was just displayed.
    	DaneGlobalne.biezacyWniosek.ustawDOM(doc);
    }

    /**
     * Parses an XML file, shows it on the pages through wczytajDane(Document, ...) and returns
     * selected values from it through dajDaneDodatkowe. Any failure along the way, whether a
     * missing file, a parse error or an exception while filling the controls, is logged without
     * detail and rethrown as ENiewaznyIndeks, with a message asking for the index to be rebuilt.
     */
    public static DaneDodatkowe wczytajDane(String filename, CLObszarPrzewijalny[] strony)
            throws ENiewaznyIndeks
    {
		try
		{
			FileInputStream fis = new FileInputStream(filename);
		    DOMParser dp = new DOMParser();
			dp.parse(new InputSource(fis));
		    // The same parsed document is both shown in the controls and passed to
		    // dajDaneDodatkowe.
		    wczytajDane(dp.getDocument(),strony);
		    return dajDaneDodatkowe(dp.getDocument());
		}
		catch (Exception e)
		{
		    DaneGlobalne.dajLogBld().dodajBlad("wczytajDane()",LogBledow.TYP_BLAD,null);
		    e.printStackTrace();
		    throw new ENiewaznyIndeks("Nie znaleziono pliku na dysku.\nNależy wykonać przebudowanie indeksu.");
		}
    }
    
    /**
     * Same as the two-argument loader, except that the parsed document is handed to the callback
     * before the controls are filled, so the callback can inspect or adjust it first.
     */
    public static DaneDodatkowe wczytajDane(String filename, CLObszarPrzewijalny[] strony, IDaneGotowe callback)
    		throws ENiewaznyIndeks
    {
		try
		{
			FileInputStream fis = new FileInputStream(filename);
		    DOMParser dp = new DOMParser();
			dp.parse(new InputSource(fis));
			Document doc = dp.getDocument();
			// A null callback is allowed and simply skipped.
			if (callback != null)
				callback.daneGotowe(doc);
		    wczytajDane(doc,strony);
		    return dajDaneDodatkowe(dp.getDocument());
		}
		catch (Exception e)
		{
		    DaneGlobalne.dajLogBld().dodajBlad("wczytajDane()",LogBledow.TYP_BLAD,null);
		    e.printStackTrace();
		    throw new ENiewaznyIndeks("Nie znaleziono pliku na dysku.\nNależy wykonać przebudowanie indeksu.");
		}
    }

    /**
     * Collects the value at each XPath listed in DaneDodatkowe.elementy into a DaneDodatkowe map
     * keyed by that XPath. Paths without a value (null) are left out, so an empty map means none
     * of them was found.
     */
    public static DaneDodatkowe dajDaneDodatkowe(Document document)
    {
        DaneDodatkowe dd = new DaneDodatkowe();
        for (int i = 0; i < DaneDodatkowe.elementy.length; i++)
        {
            String xpath = DaneDodatkowe.elementy[i];
            String wartosc = PomocnikDOM.dajWartosc(document,xpath);
            if (wartosc != null)
                dd.put(xpath,wartosc);
        }
        return dd;
    }

    /**
     * Visits the field controls of one page three levels deep: the page's JPanels, their JPanel
     * sections, then the components of each section. A component implementing IWartoscPola is
     * passed to the visitor, and each of the five compound panel classes has its inner components
     * passed one by one. Components at other depths or inside non-JPanel containers are not
     * visited. A null visitor or page does nothing.
     */
    public static void przechodzenieKontrolek(IPrzechodzenie doWywolania, CLObszarPrzewijalny strona)
    {
        if ( (doWywolania != null) && (strona != null) )
        {
	        Component[] panele = strona.getComponents();
	        for (int nrPanela = 0; nrPanela < panele.length; nrPanela++)
	        {
	            if (panele[nrPanela] instanceof JPanel)
	            {
	                Component[] sekcje = ((JPanel)panele[nrPanela]).getComponents();
	                for (int nrSekcji = 0; nrSekcji < sekcje.length; nrSekcji++)
	                {
	                    if ( sekcje[nrSekcji] instanceof JPanel)
	                    {
	                        Component[] kontrolki = ((JPanel)sekcje[nrSekcji]).getComponents();
	                        for (int nrKontrolki = 0; nrKontrolki < kontrolki.length; nrKontrolki++)
	                        {
	                            // These tests are independent ifs rather than else-ifs, so a
	                            // component that is both a field and a compound panel is visited
	                            // as itself and again through its inner components.
	                            if (kontrolki[nrKontrolki] instanceof IWartoscPola)
	                            {
	                                IWartoscPola iw = (IWartoscPola)kontrolki[nrKontrolki];
	                                doWywolania.wywolaj(iw);
	                            }
	                            if (kontrolki[nrKontrolki] instanceof CLPanel)
	                            {
	                                // Inner components are cast to IWartoscPola without a check,
	                                // so dajKomponenty of a compound panel must return only field
	                                // controls; any other component raises ClassCastException and
	                                // ends the walk.
	                                Component[] iwTab = ((CLPanel)kontrolki[nrKontrolki]).dajKomponenty();
	                                for (int nr = 0; nr < iwTab.length; nr++)
	                                    doWywolania.wywolaj((IWartoscPola)iwTab[nr]);
	                            }
	                            if (kontrolki[nrKontrolki] instanceof CLPanel2)
	                            {
	                                Component[] iwTab = ((CLPanel2)kontrolki[nrKontrolki]).dajKomponenty();
	                                for (int nr = 0; nr < iwTab.length; nr++)
	                                    doWywolania.wywolaj((IWartoscPola)iwTab[nr]);
	                            }
	                            if (kontrolki[nrKontrolki] instanceof CLPanelPomocInfopdr)
	                            {
	                                Component[] iwTab = ((CLPanelPomocInfopdr)kontrolki[nrKontrolki]).dajKomponenty();
	                                for (int nr = 0; nr < iwTab.length; nr++)
	                                    doWywolania.wywolaj((IWartoscPola)iwTab[nr]);
	                            }
                                if (kontrolki[nrKontrolki] instanceof CLPanelPomocInfopdm)
                                {
                                    Component[] iwTab = ((CLPanelPomocInfopdm)kontrolki[nrKontrolki]).dajKomponenty();
                                    for (int nr = 0; nr < iwTab.length; nr++)
                                        doWywolania.wywolaj((IWartoscPola)iwTab[nr]);
                                }
                                if (kontrolki[nrKontrolki] instanceof CLPanelPomocInfopr)
                                {
                                    Component[] iwTab = ((CLPanelPomocInfopr)kontrolki[nrKontrolki]).dajKomponenty();
                                    for (int nr = 0; nr < iwTab.length; nr++)
                                        doWywolania.wywolaj((IWartoscPola)iwTab[nr]);
                                }
	                        }
	                    }
	                }
	            }
	        }
        }
    }

    /**
     * Same three-level walk as przechodzenieKontrolek, but it passes components implementing
     * IWalidacja and does not expand compound panels, so validators inside CLPanel and similar
     * containers are not reached.
     */
    public static void przechodzenieKontrolekWal(IPrzechodzenie doWywolania, CLObszarPrzewijalny strona)
    {
        if ( (doWywolania != null) && (strona != null) )
        {
	        Component[] panele = strona.getComponents();
	        for (int nrPanela = 0; nrPanela < panele.length; nrPanela++)
	        {
	            if (panele[nrPanela] instanceof JPanel)
	            {
	                Component[] sekcje = ((JPanel)panele[nrPanela]).getComponents();
	                for (int nrSekcji = 0; nrSekcji < sekcje.length; nrSekcji++)
	                {
	                    if ( sekcje[nrSekcji] instanceof JPanel)
	                    {
	                        Component[] kontrolki = ((JPanel)sekcje[nrSekcji]).getComponents();
	                        for (int nrKontrolki = 0; nrKontrolki < kontrolki.length; nrKontrolki++)
	                        {
	                            if (kontrolki[nrKontrolki] instanceof IWalidacja)
	                            {
	                                IWalidacja iw = (IWalidacja)kontrolki[nrKontrolki];
	                                doWywolania.wywolaj(iw);
	                            }
	                        }
	                    }
	                }
	            }
	        }
        }
    }

    /**
     * Runs the single-page walk on each page in order. A null visitor or array does nothing, and a
     * null element of the array is skipped by the single-page overload.
     */
    public static void przechodzenieKontrolek(IPrzechodzenie doWywolania, CLObszarPrzewijalny[] strony)
    {
        if ( (doWywolania != null) && (strony != null) )
        {	    
	        for (int i = 0; i < strony.length; i++)
	        {
	            przechodzenieKontrolek(doWywolania,strony[i]);
	        }
	}
    }

    
    /**
     * Validation counterpart of the array overload: each page is walked in order with
     * przechodzenieKontrolekWal, and null arguments do nothing.
     */
    public static void przechodzenieKontrolekWal(IPrzechodzenie doWywolania, CLObszarPrzewijalny[] strony)
    {
        if ( (doWywolania != null) && (strony != null) )
        {	    
	        for (int i = 0; i < strony.length; i++)
	        	przechodzenieKontrolekWal(doWywolania,strony[i]);
        }
    }

    /**
     * Sends the prepared request to the wyslijWniosek method of the server named by the
     * configuration parameter serwer and returns the raw reply. A null reply and any exception
     * both end in EBlednaOdpowiedzSOAP with the connection message. The exception thrown for a
     * null reply is itself caught below, logged with its message and replaced by an identical one.
     */
    public static String wywolajSoapWyslijWniosek(String pytanie) throws EBlednaOdpowiedzSOAP
    {
        String odpowiedz = null;
        try
        {
	        odpowiedz = PomocnikSOAP.wyslijPytanie(DaneGlobalne.parametryKonf.dajParametr("serwer"),"wyslijWniosek", pytanie);
	        if (odpowiedz == null)
	            throw new EBlednaOdpowiedzSOAP("Nie można połączyć się z serwerem. Sprawdź połączenie z Internetem.\nW przypadku dalszego występowania problemów skontaktuj się z HelpDesk.\n");
	        return odpowiedz;
        }
        catch (Exception e)
        {
            DaneGlobalne.dajLogBld().dodajBlad(e.getMessage(),2,null);
            throw new EBlednaOdpowiedzSOAP("Nie można połączyć się z serwerem. Sprawdź połączenie z Internetem.\nW przypadku dalszego występowania problemów skontaktuj się z HelpDesk.\n");
        }
    }

    /**
     * Zip-package variant of wywolajSoapWyslijWniosek: the request goes through
     * PomocnikZIP.wyslijPaczkeZip with the progress bar passed along, and errors are handled the
     * same way, logged and then rethrown as EBlednaOdpowiedzSOAP with the connection message.
     */
    public static String wywolajSoapWyslijWniosekZip(String pytanie, JProgressBar progress ) throws EBlednaOdpowiedzSOAP
    {
        String odpowiedz = null;
        try
        {
	        odpowiedz = PomocnikZIP.wyslijPaczkeZip(DaneGlobalne.parametryKonf.dajParametr("serwer"),"wyslijWniosek", pytanie, progress);
	        if (odpowiedz == null)
	            throw new EBlednaOdpowiedzSOAP("Nie można połączyć się z serwerem. Sprawdź połączenie z Internetem.\nW przypadku dalszego występowania problemów skontaktuj się z HelpDesk.\n");
	        return odpowiedz;
        }
        catch (Exception e)
        {
            DaneGlobalne.dajLogBld().dodajBlad(e.getMessage(),2,null);
            throw new EBlednaOdpowiedzSOAP("Nie można połączyć się z serwerem. Sprawdź połączenie z Internetem.\nW przypadku dalszego występowania problemów skontaktuj się z HelpDesk.\n");
        }
    }

    /**
     * Parses XML text into a document. Any parse error is swallowed and null is returned, so
     * callers must check for null rather than catch.
     */
    public static Document stworzDOM(String xml)
    {
        StringReader reader = new StringReader(xml);
        DOMParser parser = new DOMParser();
        Document doc = null;
        try
        {
            parser.parse(new InputSource(reader));
            doc = parser.getDocument();
        }
        catch (Exception e){}
        return doc;
        
    }

    /**
     * Sends the login request to logujPracodawce and returns the parsed reply. A connection
     * failure, a null reply and unparsable XML all become EBlednaOdpowiedzSOAP with the connection
     * message. If the reply lists error entries with a non-zero kodBledu, their descriptions are
     * joined into a single exception instead.
     */
    private static Document wywolajSoapLogujPracodawce(String pytanie) throws EBlednaOdpowiedzSOAP
    {
        String odpowiedz = null;
        // tresc pytania i odpowiedzi zawiera dane uwierzytelniajace, wiec nie trafia do logu
        DaneGlobalne.dajLogBld().loguj( "[logujPracodawce] pytanie" );
        try
        {
            odpowiedz = PomocnikSOAP.wyslijPytanie(DaneGlobalne.parametryKonf.dajParametr("serwer"),"logujPracodawce", pytanie);
        }
        catch (Exception e)
        {
            throw new EBlednaOdpowiedzSOAP("Nie można połączyć się z serwerem. Sprawdź połączenie z Internetem.\nW przypadku dalszego występowania problemów skontaktuj się z HelpDesk.\n");            
        }
        DaneGlobalne.dajLogBld().loguj( "[logujPracodawce] odpowiedz" );
        if (odpowiedz == null)
            throw new EBlednaOdpowiedzSOAP("Nie można połączyć się z serwerem. Sprawdź połączenie z Internetem.\nW przypadku dalszego występowania problemów skontaktuj się z HelpDesk.\n");
        NodeList nl = null;
        Document doc = null;
        try
        {
            DOMParser dp = new DOMParser();
            dp.parse(new InputSource(new StringReader(odpowiedz)));
            doc = dp.getDocument();
	        // The // step finds bledy elements at any depth under odpowiedz, and the blad children
	        // of each are examined.
	        nl = XPathAPI.selectNodeList(doc,"/odpowiedz//bledy/blad");
	    }
	    catch (Exception e)
	    {
	        throw new EBlednaOdpowiedzSOAP("Nie można połączyć się z serwerem. Sprawdź połączenie z Internetem.\nW przypadku dalszego występowania problemów skontaktuj się z HelpDesk.\n");            
	    }

        if (nl == null)
            throw new EBlednaOdpowiedzSOAP("Nie można połączyć się z serwerem. Sprawdź połączenie z Internetem.\nW przypadku dalszego występowania problemów skontaktuj się z HelpDesk.\n");
        Vector bledy = new Vector();
        for (int i = 0; i < nl.getLength(); i++)
        {
            NamedNodeMap atrybuty = nl.item(i).getAttributes();
            // kodBledu defaults to 0 when the attribute is missing, and 0 counts as no error, so
            // such entries are ignored.
            int kodBledu = PomocnikDOM.dajInt(atrybuty,"kodBledu",0);
            // Only non-zero codes are collected. When opisBledu is absent the text falls back to
            // the code, so code 17 gives "Błąd o kodzie 17".
            if (kodBledu != 0)
                    bledy.add(PomocnikDOM.dajString(atrybuty,"opisBledu","Błąd o kodzie "+kodBledu));
         }
         // All collected messages go into one exception, one per line: two errors give "Błędy
         // wywołania metody:\n" followed by both texts, each ending in a newline.
         if (bledy.size() != 0)
         {
             String kom = "";
             for (int i = 0; i < bledy.size(); i++)
                 kom += (String)bledy.get(i)+"\n";
             throw new EBlednaOdpowiedzSOAP("Błędy wywołania metody:\n"+kom);
        }
        // Reached only when no error entry has a non-zero code; WyslijWniosek reads the ticket and
        // ids from this document.
        return doc;
    }

    /**
     * Convenience overload that always passes true for pobracCertyfikaty.
     */
    public static void WyslijWniosek(CLWniosekAbstrakcyjny wniosek, CLObszarPrzewijalny[] strony ,boolean glowny ,boolean zmienStan
    		,String typPodpisu)
    {
    	WyslijWniosek(wniosek, strony, glowny, zmienStan, typPodpisu, true);
    }
    
    /**
     * Runs the whole sending sequence for one application. With typPodpisu "KX" the documents are
     * first signed with a qualified certificate; if that fails, the application is saved, the
     * signing directory is cleared and nothing is sent. A login request is then built and sent,
     * and a login failure also saves the application and shows the error. On success the ticket,
     * employer id, branch id and server date are stored globally and WysylanieWniosku is created
     * with the remaining arguments.
     */
    public static void WyslijWniosek(CLWniosekAbstrakcyjny wniosek, CLObszarPrzewijalny[] strony ,boolean glowny ,boolean zmienStan
    		,String typPodpisu, boolean pobracCertyfikaty)
    {
    	if ("KX".equals(typPodpisu))
        	if (!podpiszCertyfikatemKwalifikowanym(wniosek, pobracCertyfikaty))
        	{
        		// zapiszWniosek(false) keeps the user's data on disk when sending cannot go ahead;
        		// the dialogs on these paths tell the user the file was saved.
        		wniosek.zapiszWniosek(false);
        		// The signing directory is emptied on this early exit, just as the normal path
        		// empties it after sending.
        		KopiowanieWnioskowDoPodpisu.wyczyscKatalogPodpis();
        		return;
        	}
    	String sposobTransmisji = "W";
        // A null request means przygotujPytanie has already logged the failure; the method returns
        // without saving and without a dialog.
        String pytanie = przygotujPytanie();
        if (pytanie == null)
            return;
        Document odpowiedz = null;
        try
		{
        	odpowiedz = wywolajSoapLogujPracodawce(pytanie);
        	if ("".equals(sposobTransmisji))
        		sposobTransmisji = "W";
        	// The server date is kept in dataNadania for dajDateNadania, and it is read a second
        	// time below into DaneGlobalne.dataSerwera.
        	dataNadania = dajDateSerwera(odpowiedz);
        } catch (EBlednaOdpowiedzSOAP e)
		{
            wniosek.zapiszWniosek(false);
            DaneGlobalne.dajKomDlg().pokaz(e.getMessage()+"\nPlik został zapisany na dysku.", 1, DaneGlobalne.formularzGlowny);
            return;
		}
        // These globals are stored before WysylanieWniosku is created; none of them is among its
        // constructor arguments.
        DaneGlobalne.bilet = dajBilet(odpowiedz);
        DaneGlobalne.idPracodawcy = dajIdPracodawcy(odpowiedz);
        DaneGlobalne.idOddzialu = dajIdOddzialu(odpowiedz);
        DaneGlobalne.dataSerwera = dajDateSerwera(odpowiedz);
        new WysylanieWniosku(DaneGlobalne.ramkaAppleta,wniosek,strony, glowny, zmienStan, sposobTransmisji, typPodpisu);
        // The signing directory is cleared only after WysylanieWniosku has been constructed, under
        // the same condition as the signing step.
        if ("KX".equals(typPodpisu))
        	KopiowanieWnioskowDoPodpisu.wyczyscKatalogPodpis();
    }

    /**
     * Counts index entries whose parent document id equals idWniosku, with one counter per
     * attachment type: 0 INFDP, 1 INFDZ, 2 INFUP, 3 INFUZ, 4 INFUA, 5 INFUG, 6 INFOPP, 7 INFOPDM,
     * 8 INFOPDR, 9 INFOPR. A null id gives ten zeros without scanning. The type tests run in that
     * order and the first match wins, so each entry adds to at most one counter.
     */
    public static int[] ileZalacznikow(final String idWniosku)
    {
        final int[] wynik = new int[10];
        if (idWniosku == null)
            return wynik;
        // The callback returns true for each entry, unlike saZalacznikTypu, which returns false
        // once it finds a match.
        PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
        {
            public boolean znajdzPlik(DaneIndeksowe di)
            {
                if ( (di != null) && (idWniosku != null) && (idWniosku.equals(di.dajIdDokumentuNad()) )  )
                {
                    // CzyToTenTyp is a static test on the entry's type number, so no helper
                    // objects are created for this scan.
                    if (WniosekINFDP.CzyToTenTyp(di.dajTyp()))
                        wynik[0]++;
                    else if (WniosekINFDZ.CzyToTenTyp(di.dajTyp()))
                        wynik[1]++;
                    else if (WniosekINFUP.CzyToTenTyp(di.dajTyp()))
                        wynik[2]++;
                    else if (WniosekINFUZ.CzyToTenTyp(di.dajTyp()))
                        wynik[3]++;
                    else if (WniosekINFUA.CzyToTenTyp(di.dajTyp()))
                        wynik[4]++;
                    else if (WniosekINFUG.CzyToTenTyp(di.dajTyp()))
                        wynik[5]++;
                    else if(WniosekINFOPP.CzyToTenTyp(di.dajTyp()))
                    	wynik[6]++;
                    else if(WniosekINFOPDM.CzyToTenTyp(di.dajTyp()))
                    	wynik[7]++;
                    else if(WniosekINFOPDR.CzyToTenTyp(di.dajTyp()))
                    	wynik[8]++;
                    else if(WniosekINFOPR.CzyToTenTyp(di.dajTyp()))
                    	wynik[9]++;
                }
                return true;
            }
        });
        return wynik;
    }

    /**
     * Sets a value at xpath. The node is created with utworzObiekt when PomocnikDOM finds no value
     * there, and an existing value is written only when it differs. A null value or document, or a
     * null or empty path, changes nothing. Example: an absent attribute with wartosc "0,00" is
     * created holding "0,00", while one that already holds "0,00" is left untouched.
     */
    public static void utworzLubUstaw(Document doc, String xpath, String wartosc){
    	if ( (wartosc == null) || (doc == null) || (xpath == null) || ("".equals(xpath)) )
	        return;
    	String wyn = PomocnikDOM.dajWartosc(doc,xpath);
    	if( wyn == null )
    		utworzObiekt(doc, xpath, wartosc);
    	else
    	if( !wyn.equals(wartosc) )
    		PomocnikDOM.ustawWartosc(doc,xpath,wartosc);
    }
    
    /**
     * Reads the session ticket from the login reply; a null reply gives null.
     */
    private static String dajBilet(Document doc)
    {
        if (doc == null)
            return null;
        return PomocnikDOM.dajWartosc(doc,"/odpowiedz/dane/pracodawca/@bilet");
    }

    /**
     * Reads the employer id from the same pracodawca element of the login reply; a null reply
     * gives null.
     */
    private static String dajIdPracodawcy(Document doc)
    {
        if (doc == null)
            return null;
        return PomocnikDOM.dajWartosc(doc,"/odpowiedz/dane/pracodawca/@idPracodawcy");
    }
    
    /**
     * Reads the branch id from the login reply; a null reply gives null.
     */
    private static String dajIdOddzialu(Document doc){
    	if (doc == null)
    		return null;
    	return PomocnikDOM.dajWartosc(doc,"/odpowiedz/dane/pracodawca/@idOddzialu");
    }
    
    /**
     * Unlike the other reply readers, this returns an empty string for a null reply; for a reply
     * without the attribute it returns whatever PomocnikDOM gives for a missing node.
     */
    private static String dajDateSerwera(Document doc){
    	if (doc == null)
    		return "";
    	return PomocnikDOM.dajWartosc(doc,"/odpowiedz/dane/pracodawca/@dataSerwera");
    }

    /**
     * Builds the login request XML from the template resource logujPracodawceRequest.xml. It fills
     * in login, sn and the client version, signs the serial number with the stored password, puts
     * the signature as a hex string in the haslo attribute and sets the channel. The result is
     * serialised in UTF-8. Any failure is logged and null is returned, which WyslijWniosek treats
     * as a silent stop.
     */
    public static String przygotujPytanie()
    {
        // An anonymous subclass with an empty inicjalizacja; it is used only for the kanal entry
        // read further down.
        HtParametry parametry = new HtParametry(){  protected void inicjalizacja(){} };
        // The resource is loaded through the class of the main form, and the leading slash makes
        // the name resolve from the classpath root.
        InputStream is = DaneGlobalne.formularzGlowny.getClass().getResourceAsStream("/logujPracodawceRequest.xml");
        DOMParser parser = new DOMParser();
        try
        {
               parser.parse(new InputSource(is));
               Document doc = parser.getDocument();
               PomocnikDOM.ustawWartosc(doc,"/pytanie/@login",DaneGlobalne.nazwaLogowania);
               PomocnikDOM.ustawWartosc(doc,"/pytanie/@sn",DaneGlobalne.sn);
               // The version comes from dajWersjeLokalna; the configured wersja parameter is used
               // only when that returns an empty string.
               String wersja = dajWersjeLokalna();
               if("".equals(wersja))
            	   wersja = DaneGlobalne.parametryKonf.dajParametr("wersja");
               PomocnikDOM.ustawWartosc(doc,"/pytanie/@wersja",wersja);
               // The serial number is Base64-encoded from its bytes in the platform default
               // charset. Any line separators the encoder puts into its output are turned into
               // spaces before signing.
               String snb64 = new BASE64Encoder().encode(DaneGlobalne.sn.getBytes());
               String snb64spc = snb64.replaceAll(System.getProperty("line.separator","\n")," ");
               PodpisWiadomosci pw = new PodpisWiadomosci();
               // PodpisWiadomosci.podpisz signs the space-separated Base64 text with the password
               // and the PFRONCERT entry. The next line expects its Base64 result to carry spaces
               // where line breaks were.
               String podpisB64spc =  pw.podpisz("P",snb64spc,DaneGlobalne.haslo,"PFRONCERT",null,null);
                               
               // Spaces are turned back into line separators so that BASE64Decoder receives
               // ordinary line-broken Base64; the decoded bytes are then written as hex by
               // Ustawienia.bytesToHexStr.
               String podpisB64 = podpisB64spc.replaceAll(" ",System.getProperty("line.separator","\n"));
               String podpisHEX = Ustawienia.bytesToHexStr(new BASE64Decoder().decodeBuffer(podpisB64));
               // The template must already contain the haslo and kanal attributes; these nodes are
               // looked up here, not created.
               Node haslo = PomocnikXPath.dajWezel(doc,"/pytanie/@haslo");
               haslo.setNodeValue(podpisHEX);
               Node kanal = PomocnikXPath.dajWezel(doc,"/pytanie/@kanal");
               // The channel value is whatever the HtParametry instance built above holds under
               // the key /wniosek/pytanie/@kanal.
               kanal.setNodeValue((String)parametry.get("/wniosek/pytanie/@kanal"));
               OutputFormat format = new OutputFormat(doc,"UTF-8",false);
               XMLSerializer xs = new XMLSerializer(format);
               StringWriter sw = new StringWriter();
               xs.setOutputCharStream(sw);
               xs.serialize(doc);
               sw.close();
               return sw.toString();
        }
        catch (Exception e)
        {
            DaneGlobalne.dajLogBld().dodajBlad("przygotujPytanie()",LogBledow.TYP_BLAD,e);
            return null;
        }   
    }
    
    /**
     * Fills the fields on the pages of DaneGlobalne.cc with values from parametryPrac. It is
     * guided by the current application's HTML parameter map, which maps an XPath to a parameter
     * name, and fields absent from the map keep their values. The two fields for the signing
     * person's name are then filled from the PFRONCERT certificate entry through
     * PodpisWiadomosci.dajImieNazwisko.
     */
    public static void wypelnijParametry()
    {
        przechodzenieKontrolek( new IPrzechodzenie()
        {
        // A field of the anonymous visitor, initialised once when the visitor is created, so the
        // map is fetched a single time for the whole walk.
        Hashtable par = DaneGlobalne.biezacyWniosek.dajParametryHTML();
            public void wywolaj(IWolacz iw)
            {
               // A null map ends each call before the name fields as well, so nothing at all is
               // filled.
               if (par == null)
                   return;
               if (!(iw instanceof IWartoscPola))
                   return;
               IWartoscPola iww = (IWartoscPola)iw;
               // The map's value is a parameter name, not the field value; the value itself comes
               // from parametryPrac.
               String atrybut = (String)par.get(iww.dajXpath());
               if (atrybut != null)
                   iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr(atrybut)); 
               // These two XPaths differ only in daneInformacji versus daneInformacjiK. Both get
               // the certificate name even when the map already set a value, because this step
               // comes later.
               if("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"
            		   .equals(iww.dajXpath())){
            	   iww.ustawWartosc(
                           new PodpisWiadomosci().dajImieNazwisko("PFRONCERT",	null));
            	   
               }
               if("/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@imieNazwiskoOsobyPodpisujacej"
            		   .equals(iww.dajXpath())){
            	    iww.ustawWartosc(
                            new PodpisWiadomosci().dajImieNazwisko("PFRONCERT",	null));
               }
           }
        },
        DaneGlobalne.cc.strony);
    }
    
    /**
     * Resolves a file name inside the working directory, which dajKatalogRoboczy creates if
     * needed; the file itself is not created.
     */
    public static File dajPlik(String plik)
    {
        return new File(dajKatalogRoboczy().getAbsolutePath()+"/"+plik);
    }
    
    /**
     * Converts an INFDZ document from version 2 to 1: drops formaPrawnaPrzedsiebiorcy, stamps
     * wersjaTypu 1, clears formaWlasnosci and replaces the dictionary section. The document is
     * changed in place and the same object is returned.
     */
    public static Document wersjaInfdz2na1(Document dokument)
    {
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawnaPrzedsiebiorcy");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/@wersjaTypu","1");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaWlasnosci","");
        // The old dictionary nodes are removed before dolaczSlowniki runs, so whatever it attaches
        // is not mixed with the previous version's dictionary nodes.
        PomocnikWniosku.usunSlowniki(dokument);
        CLWniosekAbstrakcyjny.dolaczSlowniki(dokument);
        return dokument;
    }
    
    /**
     * Reverse of wersjaInfdz2na1: creates formaPrawnaPrzedsiebiorcy with an empty value, stamps
     * wersjaTypu 2, clears formaWlasnosci and swaps the dictionaries.
     */
    public static Document wersjaInfdz1na2(Document dokument)
    {
        // utworzObiekt is used here because the attribute may not exist yet; when it does exist,
        // its value is overwritten with the empty string.
        utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawnaPrzedsiebiorcy","");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/@wersjaTypu","2");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaWlasnosci","");
        PomocnikWniosku.usunSlowniki(dokument);
        CLWniosekAbstrakcyjny.dolaczSlowniki(dokument);
        return dokument;
    }

    /**
     * Converts INFDP from version 2 to 1. The version-2 reduction and normS attributes are
     * removed, the version-1 fields okresZatrDoDnia, pomInne, pomZUS, kwPomnInne and
     * kwPomnSkladkiZUS are created, and the computed amounts are zeroed. Nothing is recalculated:
     * each value written is a constant.
     */
    public static Document wersjaInfdp2na1(Document dokument)
    {
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPoPomniejszeniach");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny");
        utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrDoDnia","");
        // zatrNaCzas is forced to "2", whatever the version-2 document held.
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@zatrNaCzas","2");
        utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomInne","0,00");
        utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomZUS","0,00");
        utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPomnInne","0,00");
        utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPomnSkladkiZUS","0,00");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofNalezna","0,00");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofZFRON","0,00");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPomnInne","0,00");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPomnSkladkiZUS","0,00");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona","0,00");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/@wersjaTypu","1");
        PomocnikWniosku.usunSlowniki(dokument);
        CLWniosekAbstrakcyjny.dolaczSlowniki(dokument);
        return dokument;
    }

    /**
     * Converts INFDP from version 1 to 2 and recomputes the amounts. The two version-1 reductions,
     * pomZUS and pomInne, become one pomniejszenia attribute. The old reduction attributes are
     * removed, the norm values move to the normS attributes, and PomocnikAlgorytmow2.oblicz then
     * fills kwUstalona, kwPoPomniejszeniach, kwDofNalezna and kwDofZFRON.
     */
    public static Document wersjaInfdp1na2(Document dokument)
    {
    	
    	// Elementu okresZatrDoDnia nie ma w wersji 2
    	PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrDoDnia");
    	
        // Missing attributes read as 0.00 through the default argument, so an absent reduction
        // adds nothing to the sum.
        double pomniejszeniaZUS = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomZUS",0.00);
        double pomniejszeniaInne = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomInne",0.00);
        // Each part is rounded with PomocnikAlgorytmow.zaokraglij before adding, and the sum is
        // rounded once more on the next line.
        double pomniejszenia = PomocnikAlgorytmow.zaokraglij(pomniejszeniaZUS) + PomocnikAlgorytmow.zaokraglij(pomniejszeniaInne);
        pomniejszenia = PomocnikAlgorytmow.zaokraglij(pomniejszenia);
        	
        // The source values are already held in doubles, so their attributes can be removed before
        // the new total is written.
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomZUS");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomInne");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPomnSkladkiZUS");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPomnInne");
        String s_pomn = PomocnikAlgorytmow.dajString(pomniejszenia);
        // A three-character amount is padded to two decimals, so a value rendered as "0,5" is
        // stored as "0,50"; longer strings are left as they are.
        if (s_pomn.length()==3) s_pomn+="0";
        utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia", s_pomn);
        utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPoPomniejszeniach","0,00");
        
        // Each normS attribute is created from the matching norm value before the norm attributes
        // are reset to "0,000" a few lines down; in the reverse order zeros would be copied. A
        // norm attribute that is absent yields null, which utworzObiekt logs and skips.
        utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny",PomocnikDOM.dajWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny"));
        utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany",PomocnikDOM.dajWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany"));
        utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki",PomocnikDOM.dajWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki"));
        // After these resets the chron and norm attributes hold zero, so the reads below pass
        // zeros for them. Only the S variants, the wage values and pomniejszenia carry other
        // values into oblicz.
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny","0,000");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany","0,000");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki","0,000");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny","0,000");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany","0,000");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki","0,000");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofNalezna","0,00");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofZFRON","0,00");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPoPomniejszeniach","0,00");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona","0,00");

        String rozwStosPracy = PomocnikDOM.dajWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@rozwStosPracy");
        
        // An empty rozwStosPracy defaults to "1"; a non-empty value is written back unchanged.
        if ("".equals(rozwStosPracy)) rozwStosPracy = "1";

        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@rozwStosPracy",rozwStosPracy);
        
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/@wersjaTypu","2");
        
        // przeliczenie algorytmu na dofinansowanie w wersji 2
        
        double wynWyplacone = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynWyplacone",0.00);
        double wynOsiagane = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynOsiagane",0.00);
        double wynMinimalne = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne",0.00);
        double chronLekki = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki",0.00);
        double chronUmiarkowany = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany",0.00);
        double chronZnaczny = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny",0.00);
        double normLekki = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki",0.00);
        double normUmiarkowany = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany",0.00);
        double normZnaczny = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny",0.00);
        double chronSLekki = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki",0.00);
        double chronSUmiarkowany = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany",0.00);
        double chronSZnaczny = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny",0.00);
        double normSLekki = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki",0.00);
        double normSUmiarkowany = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany",0.00);
        double normSZnaczny = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny",0.00);
        
        // Arguments go in the order wynOsiagane, wynWyplacone, wynMinimalne, pomniejszenia, then
        // the chron, chronS, norm and normS groups, each as Znaczny, Umiarkowany, Lekki. The
        // result map uses the string keys read on the next four lines.
        Hashtable wynik = PomocnikAlgorytmow2.oblicz(wynOsiagane,wynWyplacone,wynMinimalne,pomniejszenia,chronZnaczny,chronUmiarkowany,chronLekki,chronSZnaczny,chronSUmiarkowany,chronSLekki,normZnaczny,normUmiarkowany,normLekki,normSZnaczny,normSUmiarkowany,normSLekki);
        
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona",(String)wynik.get("KWOTA_USTALONA"));
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPoPomniejszeniach",(String)wynik.get("KWOTA_PO_POMNIEJSZENIACH"));
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofNalezna",(String)wynik.get("KWOTA_DOFINANSOWANIA"));        
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofZFRON",(String)wynik.get("KWOTA_DO_ZFRON"));
        
        PomocnikWniosku.usunSlowniki(dokument);
        CLWniosekAbstrakcyjny.dolaczSlowniki(dokument);
        return dokument;
    }
    /**
     * Same steps as wersjaInfdp1na2, but it stamps wersjaTypu 3 and computes the amounts with
     * PomocnikAlgorytmow3 instead of PomocnikAlgorytmow2.
     */
    public static Document wersjaInfdp1na3(Document dokument)
    {
    	
    	// Elementu okresZatrDoDnia nie ma w wersji 3
    	PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrDoDnia");
    	
        double pomniejszeniaZUS = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomZUS",0.00);
        double pomniejszeniaInne = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomInne",0.00);
        double pomniejszenia = PomocnikAlgorytmow.zaokraglij(pomniejszeniaZUS) + PomocnikAlgorytmow.zaokraglij(pomniejszeniaInne);
        pomniejszenia = PomocnikAlgorytmow.zaokraglij(pomniejszenia);
        	
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomZUS");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomInne");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPomnSkladkiZUS");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPomnInne");
        String s_pomn = PomocnikAlgorytmow.dajString(pomniejszenia);
        if (s_pomn.length()==3) s_pomn+="0";
        utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia", s_pomn);
        utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPoPomniejszeniach","0,00");
        
        utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny",PomocnikDOM.dajWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny"));
        utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany",PomocnikDOM.dajWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany"));
        utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki",PomocnikDOM.dajWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki"));
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny","0,000");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany","0,000");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki","0,000");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny","0,000");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany","0,000");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki","0,000");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofNalezna","0,00");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofZFRON","0,00");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPoPomniejszeniach","0,00");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona","0,00");

        String rozwStosPracy = PomocnikDOM.dajWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@rozwStosPracy");
        
        if ("".equals(rozwStosPracy)) rozwStosPracy = "1";

        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@rozwStosPracy",rozwStosPracy);
        
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/@wersjaTypu","3");
        
        // przeliczenie algorytmu na dofinansowanie w wersji 3
        
        double wynWyplacone = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynWyplacone",0.00);
        double wynOsiagane = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynOsiagane",0.00);
        double wynMinimalne = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne",0.00);
        double chronLekki = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki",0.00);
        double chronUmiarkowany = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany",0.00);
        double chronZnaczny = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny",0.00);
        double normLekki = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki",0.00);
        double normUmiarkowany = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany",0.00);
        double normZnaczny = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny",0.00);
        double chronSLekki = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki",0.00);
        double chronSUmiarkowany = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany",0.00);
        double chronSZnaczny = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny",0.00);
        double normSLekki = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki",0.00);
        double normSUmiarkowany = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany",0.00);
        double normSZnaczny = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny",0.00);
        
        // Only the calculator differs from the version-2 path; the same four result keys are
        // written back below.
        Hashtable wynik = PomocnikAlgorytmow3.oblicz(wynOsiagane,wynWyplacone,wynMinimalne,pomniejszenia,chronZnaczny,chronUmiarkowany,chronLekki,chronSZnaczny,chronSUmiarkowany,chronSLekki,normZnaczny,normUmiarkowany,normLekki,normSZnaczny,normSUmiarkowany,normSLekki);
        
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona",(String)wynik.get("KWOTA_USTALONA"));
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPoPomniejszeniach",(String)wynik.get("KWOTA_PO_POMNIEJSZENIACH"));
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofNalezna",(String)wynik.get("KWOTA_DOFINANSOWANIA"));        
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofZFRON",(String)wynik.get("KWOTA_DO_ZFRON"));
        
        PomocnikWniosku.usunSlowniki(dokument);
        CLWniosekAbstrakcyjny.dolaczSlowniki(dokument);
        return dokument;
    }
    
    /**
     * Moves INFDP from version 2 to 3 without structural change. It stamps the version and reruns
     * the calculation with PomocnikAlgorytmow3 on the stored values, including the existing
     * pomniejszenia. The dictionary section is not replaced here, unlike the conversions that
     * change structure.
     */
    public static Document wersjaInfdp2na3(Document dokument)
    {
    	/**
    	 * Z wersji 2 do wersji 3 nie zmienia się pożadna struktura, więc po prostu nadpisuję
    	 * wersję i przeliczam nową porcję danych w algorytmie.
    	 */
        
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/@wersjaTypu","3");
        
        // przeliczenie algorytmu na dofinansowanie w wersji 3
        double pomniejszenia = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia",0.00);
        double wynWyplacone = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynWyplacone",0.00);
        double wynOsiagane = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynOsiagane",0.00);
        double wynMinimalne = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne",0.00);
        double chronLekki = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki",0.00);
        double chronUmiarkowany = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany",0.00);
        double chronZnaczny = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny",0.00);
        double normLekki = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki",0.00);
        double normUmiarkowany = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany",0.00);
        double normZnaczny = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny",0.00);
        double chronSLekki = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki",0.00);
        double chronSUmiarkowany = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany",0.00);
        double chronSZnaczny = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny",0.00);
        double normSLekki = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki",0.00);
        double normSUmiarkowany = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany",0.00);
        double normSZnaczny = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny",0.00);
        
        Hashtable wynik = PomocnikAlgorytmow3.oblicz(wynOsiagane,wynWyplacone,wynMinimalne,pomniejszenia,chronZnaczny,chronUmiarkowany,chronLekki,chronSZnaczny,chronSUmiarkowany,chronSLekki,normZnaczny,normUmiarkowany,normLekki,normSZnaczny,normSUmiarkowany,normSLekki);
        
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona",(String)wynik.get("KWOTA_USTALONA"));
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPoPomniejszeniach",(String)wynik.get("KWOTA_PO_POMNIEJSZENIACH"));
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofNalezna",(String)wynik.get("KWOTA_DOFINANSOWANIA"));        
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofZFRON",(String)wynik.get("KWOTA_DO_ZFRON"));
        
        return dokument;
    }

    /**
     * Mirror of wersjaInfdp2na3: stamps version 2 and recomputes the four amounts with
     * PomocnikAlgorytmow2. No attributes are added or removed, and the dictionaries stay as they
     * were.
     */
    public static Document wersjaInfdp3na2(Document dokument)
    {
    	/**
    	 * Z wersji 3 do wersji 2 nie zmienia się pożadna struktura, więc po prostu nadpisuję
    	 * wersję i przeliczam nową porcję danych w algorytmie.
    	 */
        
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/@wersjaTypu","2");
        
        // przeliczenie algorytmu na dofinansowanie w wersji 2
        double pomniejszenia = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia",0.00);
        double wynWyplacone = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynWyplacone",0.00);
        double wynOsiagane = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynOsiagane",0.00);
        double wynMinimalne = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne",0.00);
        double chronLekki = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki",0.00);
        double chronUmiarkowany = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany",0.00);
        double chronZnaczny = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny",0.00);
        double normLekki = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki",0.00);
        double normUmiarkowany = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany",0.00);
        double normZnaczny = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny",0.00);
        double chronSLekki = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki",0.00);
        double chronSUmiarkowany = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany",0.00);
        double chronSZnaczny = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny",0.00);
        double normSLekki = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki",0.00);
        double normSUmiarkowany = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany",0.00);
        double normSZnaczny = PomocnikDOM.dajDouble(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny",0.00);
        
        Hashtable wynik = PomocnikAlgorytmow2.oblicz(wynOsiagane,wynWyplacone,wynMinimalne,pomniejszenia,chronZnaczny,chronUmiarkowany,chronLekki,chronSZnaczny,chronSUmiarkowany,chronSLekki,normZnaczny,normUmiarkowany,normLekki,normSZnaczny,normSUmiarkowany,normSLekki);
        
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona",(String)wynik.get("KWOTA_USTALONA"));
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPoPomniejszeniach",(String)wynik.get("KWOTA_PO_POMNIEJSZENIACH"));
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofNalezna",(String)wynik.get("KWOTA_DOFINANSOWANIA"));        
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofZFRON",(String)wynik.get("KWOTA_DO_ZFRON"));
        
        return dokument;
    }

    /**
     * Converts INFDP from version 3 to 1 with the same steps as wersjaInfdp2na1. Amounts are
     * zeroed, not recalculated.
     */
    public static Document wersjaInfdp3na1(Document dokument)
    {
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPoPomniejszeniach");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny");
        utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrDoDnia","");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@zatrNaCzas","2");
        utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomInne","0,00");
        utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomZUS","0,00");
        utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPomnInne","0,00");
        utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPomnSkladkiZUS","0,00");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofNalezna","0,00");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofZFRON","0,00");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPomnInne","0,00");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPomnSkladkiZUS","0,00");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona","0,00");
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/@wersjaTypu","1");
        PomocnikWniosku.usunSlowniki(dokument);
        CLWniosekAbstrakcyjny.dolaczSlowniki(dokument);
        return dokument;
    }

    /**
     * For INFUP only wersjaTypu and the dictionaries change between versions 1 and 2; the INFUZ
     * and INFUA converters below follow the same two-step pattern.
     */
    public static Document wersjaInfup1na2(Document dokument)
    {
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/@wersjaTypu","2");
        PomocnikWniosku.usunSlowniki(dokument);
        CLWniosekAbstrakcyjny.dolaczSlowniki(dokument);
        return dokument;
    }

    /**
     * Downgrade counterpart of wersjaInfup1na2, stamping version 1.
     */
    public static Document wersjaInfup2na1(Document dokument)
    {
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/@wersjaTypu","1");
        PomocnikWniosku.usunSlowniki(dokument);
        CLWniosekAbstrakcyjny.dolaczSlowniki(dokument);
        return dokument;
    }

    /**
     * INFUZ upgrade to version 2, with the same version-and-dictionary pattern.
     */
    public static Document wersjaInfuz1na2(Document dokument)
    {
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/@wersjaTypu","2");
        PomocnikWniosku.usunSlowniki(dokument);
        CLWniosekAbstrakcyjny.dolaczSlowniki(dokument);
        return dokument;
    }

    /**
     * INFUZ downgrade to version 1.
     */
    public static Document wersjaInfuz2na1(Document dokument)
    {
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/@wersjaTypu","1");
        PomocnikWniosku.usunSlowniki(dokument);
        CLWniosekAbstrakcyjny.dolaczSlowniki(dokument);
        return dokument;
    }

    /**
     * INFUA upgrade to version 2.
     */
    public static Document wersjaInfua1na2(Document dokument)
    {
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/@wersjaTypu","2");
        PomocnikWniosku.usunSlowniki(dokument);
        CLWniosekAbstrakcyjny.dolaczSlowniki(dokument);
        return dokument;
    }

    /**
     * INFUA downgrade to version 1.
     */
    public static Document wersjaInfua2na1(Document dokument)
    {
        PomocnikDOM.ustawWartosc(dokument,"/wniosek/pytanie/parametry/dokument/@wersjaTypu","1");
        PomocnikWniosku.usunSlowniki(dokument);
        CLWniosekAbstrakcyjny.dolaczSlowniki(dokument);
        return dokument;
    }

	/**
	 * Returns the working directory under the main directory, creating it with mkdir when absent.
	 * mkdir makes only one level, so the main directory must already exist. Its boolean result is
	 * ignored, so an existing directory is fine; the other single-level getters below work the
	 * same way.
	 */
	public static File dajKatalogRoboczy()
    {
        File f = new File(dajKatalogGlowny()+"/"+ROBOCZE_KATALOG); 
        f.mkdir();
        return f;
    }
    
    /**
     * Directory for sent files, without the per-period level added by the overload taking an
     * application.
     */
    public static File dajKatalogWyslane()
    {
        File f = new File(dajKatalogGlowny()+"/"+WYSLANE_KATALOG); 
        f.mkdir();
        return f;
    }
    
    /**
     * Signing directory; KopiowanieWnioskowDoPodpisu empties it after sending or an aborted
     * signing.
     */
    public static File dajKatalogPodpis()
    {
        File f = new File(dajKatalogGlowny()+"/"+PODPIS_KATALOG); 
        f.mkdir();
        return f;
    }
    
    /**
     * Per-period subdirectory of the sent-files directory. It is named by the value at the XPath
     * returned by wniosek.dajOkresSprawozdawczy(), with backslashes and slashes replaced by
     * hyphens, so a value "x/y" gives wyslane/x-y. mkdirs also creates the missing parent levels.
     * The period value must be present, since replace is called on it.
     */
    public static File dajKatalogWyslane(CLWniosekAbstrakcyjny wniosek)
    {
        Document doc = wniosek.dajWniosekDOM();
        File f = new File(dajKatalogGlowny()+"/"+WYSLANE_KATALOG+
                "/"+(PomocnikDOM.dajWartosc(doc,wniosek.dajOkresSprawozdawczy())).replace('\\','-').replace('/','-')); 
        f.mkdirs();
        return f;
    }
    
    /**
     * Import directory, same creation rule.
     */
    public static File dajKatalogImport()
    {
        File f = new File(dajKatalogGlowny()+"/"+IMPORT_KATALOG); 
        f.mkdir();
        return f;
    }
    
    /**
     * Printouts directory, same creation rule.
     */
    public static File dajKatalogWydruki()
    {
        File f = new File(dajKatalogGlowny()+"/"+WYDRUKI_KATALOG); 
        f.mkdir();
        return f;
    }
    
    /**
     * Dictionaries directory, same creation rule.
     */
    public static File dajKatalogSlowniki()
    {
        File f = new File(dajKatalogGlowny()+"/"+SLOWNIKI_KATALOG); 
        f.mkdir();
        return f;
    }
    
    /**
     * Each directory above is built on this path, which comes from DaneGlobalne.
     */
    public static String dajKatalogGlowny()
    {
        return DaneGlobalne.dajKatalogGlowny();
    }
    
    /**
     * Asks MenedzerWersji for the document version for this type, kind and period and parses it.
     * Any failure, including a null or non-numeric answer, yields 0, so 0 means no usable version.
     */
    public static int dajNumerWersji(int idTypu, String rodzaj, String okresSprawozdawczy)
    {
        int wersja = 0;
        try
        {
            String s_wersja = MenedzerWersji.dajWersjeDokumentu(String.valueOf(idTypu),rodzaj,okresSprawozdawczy);
            wersja = Integer.parseInt(s_wersja);
        }
        catch (Exception e)
        {
            wersja = 0;
        }
        return wersja;
    }
    
    /**
     * Parses a saved file only to read its wersjaTypu attribute. A read or parse failure is logged
     * under the label wczytajDane() and null is returned.
     */
    public static String dajWersjeWniosku(String plik)
    {
		try
		{
			FileInputStream fis = new FileInputStream(plik);
		    DOMParser dp = new DOMParser();
			dp.parse(new InputSource(fis));
		    Document d = dp.getDocument();
		    return PomocnikDOM.dajWartosc(d,"/wniosek/pytanie/parametry/dokument/@wersjaTypu");
		}
		catch (Exception e)
		{
		    DaneGlobalne.dajLogBld().dodajBlad("wczytajDane()",LogBledow.TYP_BLAD,null);
		}
		return null;
    }
    
    /**
     * Starts the period change for a main document through ZmianaOkresuSpr, passing both flags
     * through unchanged.
     */
    public static void aktualizujOkresSpr(String idDokNad, String okres, boolean czyZmianaWersjiInfdP, boolean czyZmianaWersjiInfdZ)
    {
        new ZmianaOkresuSpr(DaneGlobalne.ramkaAppleta,idDokNad,okres, czyZmianaWersjiInfdP, czyZmianaWersjiInfdZ);        
    }
    /**
     * Overload with a single flag, routed to ZmianaOkresuSprWnu instead.
     */
    public static void aktualizujOkresSpr(String idDokNad, String okres, boolean czyZmianaWersjiInfuz)
    {
        new ZmianaOkresuSprWnu(DaneGlobalne.ramkaAppleta,idDokNad,okres, czyZmianaWersjiInfuz);        
    }
    
    /**
     * Tells whether any INFDZ or INFDP index entry has idDokumentuNad as its parent. The type
     * helpers are fields of the callback, so they are created once per call, not once per entry.
     * Entries of other types are skipped by returning true early, and a null id returns false
     * without scanning.
     */
    public static boolean czySaZalaczniki(final String idDokumentuNad)
    {
    	final int ile[] = new int[1];
        if (idDokumentuNad == null)
            return false;
        PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
        {
        	WniosekINFDZ infdz = new WniosekINFDZ();
        	WniosekINFDP infdp = new WniosekINFDP();
            public boolean znajdzPlik(DaneIndeksowe di)
            {
            	// dajPrefixJezeliToTenTyp returns null when the entry's type is not the helper's
            	// type; the INFDP test runs only when the INFDZ test found nothing.
            	String prefix = infdz.dajPrefixJezeliToTenTyp(di.dajTyp());
        		if (prefix==null)
        			prefix = infdp.dajPrefixJezeliToTenTyp(di.dajTyp());
        		if (prefix==null)
        			return true;

        		// The parent id must match exactly; the count only matters as zero versus
        		// non-zero.
        		if(idDokumentuNad.equals(di.dajIdDokumentuNad())){
        			ile[0]++;
        		}
                return true;
            }
        });
        if (ile[0] > 0){
        	return true;
        }
    	return false;
    }
    
    /**
     * Same scan restricted to INFDP entries.
     */
    public static boolean czyJestZalacznikInfdp(final String idDokumentuNad) {
    	final int ile[] = new int[1];
        if (idDokumentuNad == null)
            return false;
        PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
        {
        	WniosekINFDP infdp = new WniosekINFDP();
            public boolean znajdzPlik(DaneIndeksowe di)
            {
            	String prefix = infdp.dajPrefixJezeliToTenTyp(di.dajTyp());
            	if (prefix==null)
            		return true;

        		if(idDokumentuNad.equals(di.dajIdDokumentuNad())){
        			ile[0]++;
        		}
                return true;
            }
        });
        if (ile[0] > 0){
        	return true;
        }
    	return false;
    }
    
    /**
     * Collects the document ids of INFDP entries under the given parent. The two empty results
     * differ: a null parent id returns an empty Vector, while a scan that finds nothing returns
     * null, so callers must handle both.
     */
    public static Vector dajIdZalacznikowInfdp(final String idDokumentuNad) {
    	final Vector vecZalacznikow = new Vector();
        if (idDokumentuNad == null)
            return vecZalacznikow;
        PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
        {
        	WniosekINFDP infdp = new WniosekINFDP();
            public boolean znajdzPlik(DaneIndeksowe di)
            {
            	String prefix = infdp.dajPrefixJezeliToTenTyp(di.dajTyp());
            	if (prefix==null)
            		return true;

        		if(idDokumentuNad.equals(di.dajIdDokumentuNad())){
        			vecZalacznikow.add(di.dajIdDokumentu());
        		}
                return true;
            }
        });
        // A non-empty vector is returned as is; an empty one becomes null.
        if (vecZalacznikow.size() != 0){
        	return vecZalacznikow;
        }
    	return null;
    }
    
    /**
     * Scans the index for INFDP5, INFOPP and INFOPR entries under one parent and gathers the
     * findings into a PrzeszukiwaniePliku. These are the ids of unsent INFOPP documents, presence
     * and version flags, a check on INFOPP's first public-aid table row, and from INFDP5 documents
     * their public-aid flags plus a BigDecimal sum of twelve chron and norm attributes. A null
     * parent id returns the object untouched.
     */
    public static PrzeszukiwaniePliku dajIdZalacznikowInfopp(final String idDokumentuNad, final String kod) {
    	final PrzeszukiwaniePliku wartosci = new PrzeszukiwaniePliku();
        if (idDokumentuNad == null)
            return wartosci;
        PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
        {
        	WniosekINFOPP infopp = new WniosekINFOPP();
        	WniosekINFDP5 infdp = new WniosekINFDP5();
        	WniosekINFOPR infopr = new WniosekINFOPR();
        	
            public boolean znajdzPlik(DaneIndeksowe di)
            {
            	// Type tests run INFDP5, INFOPP, INFOPR; the first helper that recognises the type
            	// supplies the prefix, and an entry matching none of them is skipped.
            	String prefix = infdp.dajPrefixJezeliToTenTyp(di.dajTyp());
            	if (prefix==null){
            		prefix = infopp.dajPrefixJezeliToTenTyp(di.dajTyp());
            	}
            	if (prefix==null){
            		prefix = infopr.dajPrefixJezeliToTenTyp(di.dajTyp());
            	}
            	if (prefix==null){
            		return true;
            	}
            	
        		if(idDokumentuNad.equals(di.dajIdDokumentuNad())){
        			
        			
        			// An entry counts as unsent when its sending date is empty or null; only
        			// INFOPP ids are collected into the vector.
        			if( ( "".equals(di.dajDateWyslania()) || di.dajDateWyslania() == null ) && (infopp.dajPrefix().equals(prefix)) ){
        				wartosci.wektorZalacznikow.add(di.dajIdDokumentu());
        			}
        			
        			if( infopp.dajPrefix().equals(prefix) ){
        				wartosci.czyJestInfopp = true;
        				// dajWersje must hold a number, as it is parsed with Integer.parseInt.
        				wartosci.wersjaInfopp = Integer.parseInt(di.dajWersje());
        				Document doc = null;
        				try {
							// A file that cannot be read leaves doc null; the stack trace is
							// printed and the table check is skipped for that entry.
							doc = PomocnikDOM.wczytajPlik(di.dajPlik());
						} catch (ENiewaznyIndeks e) {
							e.printStackTrace();
						}
        				
        				if( doc != null ){
	        				// Only the numer of the first pomocPubliczna row is read; its absence
	        				// is the sign of an empty table.
	        				String wartoscTabeli = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@numer");	
	        				String zalaczaCzescB = "";
	        				
	                		// Version 1 keeps the flag in zalaczaCzescB and later versions in
	                		// zalaczaCzescE; both are read into the same variable.
	                		if (wartosci.wersjaInfopp == 1)
	                			zalaczaCzescB = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB");	
	        				else
	        					zalaczaCzescB = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescE");	
	                		
	                		// A missing table is flagged only when the first row has no numer and
	                		// the document marks the part as attached with "T".
	                		if( wartoscTabeli == null && "T".equals(zalaczaCzescB) ){
	                			wartosci.czyBrakujeTabeliWInfopp = true;
	                		}
        				}
        			}
        			
        			// For INFOPR only presence and version are recorded.
        			if( infopr.dajPrefix().equals(prefix) ){
        				wartosci.czyJestInfopr = true;
        				wartosci.wersjaInfopr = Integer.parseInt(di.dajWersje());
        				Document doc = null;
        				try {
							doc = PomocnikDOM.wczytajPlik(di.dajPlik());
						} catch (ENiewaznyIndeks e) {
							e.printStackTrace();
						}
        			}
        			
        			// For INFDP5 entries the document is read to set the public-aid flags and to
        			// add its chron and norm values to the running sum.
        			if( infdp.dajPrefix().equals(prefix) ){
        				Document doc = null;
        				try {
							doc = PomocnikDOM.wczytajPlik(di.dajPlik());
						} catch (ENiewaznyIndeks e) {
							e.printStackTrace();
						}
						if( doc != null ){
							String pomoc = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@stanowiPomocPubliczna");
	        				String dzialanosc = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pracWykDzG");
	        				
	        				// These flags are only ever set to true here, never cleared, so after
	        				// the scan they mean that at least one document matched.
	        				if ("T".equals(pomoc)){
	        					wartosci.czyJestInfdp=true;
	        				}
	        				if ("N".equals(dzialanosc)){
	        					wartosci.czyJestInfdpNieDzG=true;
	        				}
	        				// Values use a decimal comma, which is turned into a dot before
	        				// BigDecimal parses them, so "1,250" becomes 1.250. BigDecimal keeps
	        				// the sum exact across documents.
	        				wartosci.sumaStatowINFDPBd = wartosci.sumaStatowINFDPBd.add(new BigDecimal(dajWartoscLiczby(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki").replace(',','.')));
	        				wartosci.sumaStatowINFDPBd = wartosci.sumaStatowINFDPBd.add(new BigDecimal(dajWartoscLiczby(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany").replace(',','.')));
	        				wartosci.sumaStatowINFDPBd = wartosci.sumaStatowINFDPBd.add(new BigDecimal(dajWartoscLiczby(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny").replace(',','.')));
	        				wartosci.sumaStatowINFDPBd = wartosci.sumaStatowINFDPBd.add(new BigDecimal(dajWartoscLiczby(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki").replace(',','.')));
	        				wartosci.sumaStatowINFDPBd = wartosci.sumaStatowINFDPBd.add(new BigDecimal(dajWartoscLiczby(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany").replace(',','.')));
	        				wartosci.sumaEtatowINFDP += Double.parseDouble(dajWartoscLiczby(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany").replace(',','.'));
	        				wartosci.sumaStatowINFDPBd = wartosci.sumaStatowINFDPBd.add(new BigDecimal(dajWartoscLiczby(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny").replace(',','.')));
	        				wartosci.sumaStatowINFDPBd = wartosci.sumaStatowINFDPBd.add(new BigDecimal(dajWartoscLiczby(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki").replace(',','.')));
	        				wartosci.sumaStatowINFDPBd = wartosci.sumaStatowINFDPBd.add(new BigDecimal(dajWartoscLiczby(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany").replace(',','.')));
	        				wartosci.sumaStatowINFDPBd = wartosci.sumaStatowINFDPBd.add(new BigDecimal(dajWartoscLiczby(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny").replace(',','.')));
	        				wartosci.sumaStatowINFDPBd = wartosci.sumaStatowINFDPBd.add(new BigDecimal(dajWartoscLiczby(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki").replace(',','.')));
	        				wartosci.sumaStatowINFDPBd = wartosci.sumaStatowINFDPBd.add(new BigDecimal(dajWartoscLiczby(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany").replace(',','.')));
	        				wartosci.sumaStatowINFDPBd = wartosci.sumaStatowINFDPBd.add(new BigDecimal(dajWartoscLiczby(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny").replace(',','.')));
						}
        			}
        		}
                return true;
            }
        });
        
        return wartosci;
    }
    
    /**
     * Reads a numeric attribute. An absent attribute counts as "0", so it adds nothing to a sum.
     */
    private static String dajWartoscLiczby(Document doc, String xpath)
    {
        String wartosc = PomocnikDOM.dajWartosc(doc,xpath);
        return (wartosc == null) ? "0" : wartosc;
    }

    /**
     * INFOPDM-only scan: collects unsent INFOPDM ids, records presence and version, and inspects
     * przeznaczenie in the first pomocPubliczna row. A non-null value marks part D as filled, and
     * the value "e1" also sets czyE1Infopdm.
     */
    public static PrzeszukiwaniePliku dajIdZalacznikowInfopdm(final String idDokumentuNad, final String kod) {
    	final PrzeszukiwaniePliku wartosci = new PrzeszukiwaniePliku();
        if (idDokumentuNad == null)
            return wartosci;
        PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
        {
        	WniosekINFOPDM infopdm = new WniosekINFOPDM();
            public boolean znajdzPlik(DaneIndeksowe di)
            {
            	String prefix = infopdm.dajPrefixJezeliToTenTyp(di.dajTyp());
            	if (prefix==null){
            		return true;
            	}
            	
        		if(idDokumentuNad.equals(di.dajIdDokumentuNad())){
        			
        			
        			// Same unsent rule as the INFOPP scan: an empty or null sending date.
        			if( ( "".equals(di.dajDateWyslania()) || di.dajDateWyslania() == null ) && (infopdm.dajPrefix().equals(prefix)) ){
        				wartosci.wektorZalacznikow.add(di.dajIdDokumentu());
        			}
        			
        			if( infopdm.dajPrefix().equals(prefix) ){
        				wartosci.czyJestInfopdm = true;
        				wartosci.wersjaInfopdm = Integer.parseInt(di.dajWersje());
        				Document doc = null;
        				try {
							doc = PomocnikDOM.wczytajPlik(di.dajPlik());
						} catch (ENiewaznyIndeks e) {
							e.printStackTrace();
						}
        				
        				if( doc != null ){
	        				String wartoscTabeli = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@przeznaczenie");
	        				// Any non-null value, the empty string included, counts as filled.
	        				if( wartoscTabeli != null ){
	        				
	        					wartosci.czyWypelnionaCzescDInfopdm = true;
	        				
	        					if( "e1".equals(wartoscTabeli) ){
	        						wartosci.czyE1Infopdm = true;
	        					}
	        				}
        				}
        			}
        		}
        		
                return true;
            }
        });
        
        return wartosci;
    }
    
	/**
	 * Combines the INFOPDM and INFOPDR scans in one pass over the index, testing INFOPDM first.
	 * Both kinds add their unsent ids to the same vector. For INFOPDR only
	 * czyWypelnionaCzescDInfopdr is set from the table row; the e1 check applies to INFOPDM alone.
	 */
	public static PrzeszukiwaniePliku dajIdZalacznikowInfopdmr(final String idDokumentuNad, final String kod) {
		final PrzeszukiwaniePliku wartosci = new PrzeszukiwaniePliku();
		if (idDokumentuNad == null)
			return wartosci;
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
			WniosekINFOPDM infopdm = new WniosekINFOPDM();
			WniosekINFOPDR infopdr = new WniosekINFOPDR();

			public boolean znajdzPlik(DaneIndeksowe di) {
				// An entry's prefix comes from whichever helper recognises its type, and each
				// block below compares it with its own helper's prefix.
				String prefix = infopdm.dajPrefixJezeliToTenTyp(di
						.dajTyp());
				if (prefix == null)
					prefix = infopdr.dajPrefixJezeliToTenTyp(di.dajTyp());
				if (prefix == null) {
					return true;
				}

				if (idDokumentuNad.equals(di.dajIdDokumentuNad())) {
					if (("".equals(di.dajDateWyslania()) || di
							.dajDateWyslania() == null)
							&& (infopdm.dajPrefix().equals(prefix))) {
						wartosci.wektorZalacznikow.add(di.dajIdDokumentu());
					}

					if (infopdm.dajPrefix().equals(prefix)) {
						wartosci.czyJestInfopdm = true;
						wartosci.wersjaInfopdm = Integer.parseInt(di
								.dajWersje());
						Document doc = null;
						try {
							doc = PomocnikDOM.wczytajPlik(di.dajPlik());
						} catch (ENiewaznyIndeks e) {
							e.printStackTrace();
						}

						if (doc != null) {
							String wartoscTabeli = PomocnikDOM.dajWartosc(
									doc,
									"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@przeznaczenie");
							if (wartoscTabeli != null) {

								wartosci.czyWypelnionaCzescDInfopdm = true;

								if ("e1".equals(wartoscTabeli)) {
									wartosci.czyE1Infopdm = true;
								}
							}
						}
					}

					// INFOPDR blocks mirror the INFOPDM ones above, apart from the e1 flag.
					if (("".equals(di.dajDateWyslania()) || di
							.dajDateWyslania() == null)
							&& (infopdr.dajPrefix().equals(prefix))) {
						wartosci.wektorZalacznikow.add(di.dajIdDokumentu());
					}

					// Presence, version and filled-table flags for INFOPDR are kept separately
					// from the INFOPDM ones.
					if (infopdr.dajPrefix().equals(prefix)) {
						wartosci.czyJestInfopdr = true;
						wartosci.wersjaInfopdr = Integer.parseInt(di
								.dajWersje());
						Document doc = null;
						try {
							doc = PomocnikDOM.wczytajPlik(di.dajPlik());
						} catch (ENiewaznyIndeks e) {
							e.printStackTrace();
						}

						if (doc != null) {
							String wartoscTabeli = PomocnikDOM.dajWartosc(
									doc,
									"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@przeznaczenie");
							if (wartoscTabeli != null) {

								wartosci.czyWypelnionaCzescDInfopdr = true;

							}
						}
					}

				}

				return true;
			}
		});

		return wartosci;
	}
    
    /**
     * INFOPDR-only counterpart of dajIdZalacznikowInfopdm; it sets the INFOPDR flags and has no e1
     * check.
     */
    public static PrzeszukiwaniePliku dajIdZalacznikowInfopdr(final String idDokumentuNad, final String kod) {
    	final PrzeszukiwaniePliku wartosci = new PrzeszukiwaniePliku();
        if (idDokumentuNad == null)
            return wartosci;
        PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
        {
        	WniosekINFOPDR infopdr = new WniosekINFOPDR();
            public boolean znajdzPlik(DaneIndeksowe di)
            {
            	String prefix = infopdr.dajPrefixJezeliToTenTyp(di.dajTyp());
            	if (prefix==null){
            		return true;
            	}
            	
        		if(idDokumentuNad.equals(di.dajIdDokumentuNad())){
        			
        			
        			if( ( "".equals(di.dajDateWyslania()) || di.dajDateWyslania() == null ) && (infopdr.dajPrefix().equals(prefix)) ){
        				wartosci.wektorZalacznikow.add(di.dajIdDokumentu());
        			}
        			
        			if( infopdr.dajPrefix().equals(prefix) ){
        				wartosci.czyJestInfopdr = true;
        				wartosci.wersjaInfopdr = Integer.parseInt(di.dajWersje());
        				Document doc = null;
        				try {
							doc = PomocnikDOM.wczytajPlik(di.dajPlik());
						} catch (ENiewaznyIndeks e) {
							e.printStackTrace();
						}
        				
        				if( doc != null ){
	        				String wartoscTabeli = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@przeznaczenie");
	        				if( wartoscTabeli != null ){
	        				
	        					wartosci.czyWypelnionaCzescDInfopdr = true;
	        				
	        				}
        				}
        			}
        		}
        		
                return true;
            }
        });
        
        return wartosci;
    }
    
	/**
	 * Tells whether any INFDZ entry has the given parent, and a null id gives false without
	 * scanning. The INFUZ, INFUP, INFUA and INFUG checks below differ only in the helper class.
	 */
	public static boolean czyJestZalacznikInfdz(final String idDokumentuNad) {
		final int ile[] = new int[1];
		if (idDokumentuNad == null)
			return false;
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
			WniosekINFDZ infdz = new WniosekINFDZ();

			public boolean znajdzPlik(DaneIndeksowe di) {
				String prefix = infdz.dajPrefixJezeliToTenTyp(di.dajTyp());
				if (prefix == null)
					return true;
		
				if (idDokumentuNad.equals(di.dajIdDokumentuNad())) {
					ile[0]++;
				}
				return true;
			}
		});
		if (ile[0] > 0) {
			return true;
		}
		return false;
	}
    
	/**
	 * INFUZ variant of the same check.
	 */
	public static boolean czyJestZalacznikInfuz(final String idDokumentuNad) {
		final int ile[] = new int[1];
		if (idDokumentuNad == null)
			return false;
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
			WniosekINFUZ infuz = new WniosekINFUZ();

			public boolean znajdzPlik(DaneIndeksowe di) {
				String prefix = infuz.dajPrefixJezeliToTenTyp(di.dajTyp());
				if (prefix == null)
					return true;

				if (idDokumentuNad.equals(di.dajIdDokumentuNad())) {
					ile[0]++;
				}
				return true;
			}
		});
		if (ile[0] > 0) {
			return true;
		}
		return false;
	}
    
	/**
	 * INFUP variant of the same check.
	 */
	public static boolean czyJestZalacznikInfup(final String idDokumentuNad) {
		final int ile[] = new int[1];
		if (idDokumentuNad == null)
			return false;
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
			WniosekINFUP infup = new WniosekINFUP();

			public boolean znajdzPlik(DaneIndeksowe di) {
				String prefix = infup.dajPrefixJezeliToTenTyp(di.dajTyp());
				if (prefix == null)
					return true;

				if (idDokumentuNad.equals(di.dajIdDokumentuNad())) {
					ile[0]++;
				}
				return true;
			}
		});
		if (ile[0] > 0) {
			return true;
		}
		return false;
	}
    
	/**
	 * INFUA variant of the same check.
	 */
	public static boolean czyJestZalacznikInfua(final String idDokumentuNad) {
		final int ile[] = new int[1];
		if (idDokumentuNad == null)
			return false;
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
			WniosekINFUA infua = new WniosekINFUA();

			public boolean znajdzPlik(DaneIndeksowe di) {
				String prefix = infua.dajPrefixJezeliToTenTyp(di.dajTyp());
				if (prefix == null)
					return true;

				if (idDokumentuNad.equals(di.dajIdDokumentuNad())) {
					ile[0]++;
				}
				return true;
			}
		});
		if (ile[0] > 0) {
			return true;
		}
		return false;
	}
    
	/**
	 * INFUG variant of the same check.
	 */
	public static boolean czyJestZalacznikInfug(final String idDokumentuNad) {
		final int ile[] = new int[1];
		if (idDokumentuNad == null)
			return false;
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
			WniosekINFUG infug = new WniosekINFUG();

			public boolean znajdzPlik(DaneIndeksowe di) {
				String prefix = infug.dajPrefixJezeliToTenTyp(di.dajTyp());
				if (prefix == null)
					return true;

				if (idDokumentuNad.equals(di.dajIdDokumentuNad())) {
					ile[0]++;
				}
				return true;
			}
		});
		if (ile[0] > 0) {
			return true;
		}
		return false;
	}
    
    /**
     * Sets each field whose XPath is a key in the map to the mapped value; fields without a key
     * keep their values.
     */
    public static void ustawWartosci(CLObszarPrzewijalny[] strony, final Hashtable wartosci) 
    {
        przechodzenieKontrolek( new IPrzechodzenie()
        {
            public void wywolaj(IWolacz iw)
            {
               if (!(iw instanceof IWartoscPola))
                   return;

               IWartoscPola iww = (IWartoscPola)iw;
               // Map values must be Strings, since they are cast on lookup.
               String s = (String)wartosci.get(iww.dajXpath());
               if (s == null)
                   return;
               iww.ustawWartosc(s);
            }
        },
        strony);
    }

    /**
     * Clears and disables the listed czescB fields, including the start and end dates, and marks
     * them not required with "N". It also sets zalaczaCzescD to "N" and disables each
     * CLInfopdmPanel that the walk visits. Matching is by exact XPath string.
     */
    public static void zablokujSekcjeD(CLObszarPrzewijalny[] strony)
    {
        przechodzenieKontrolek( new IPrzechodzenie()
        {            
            public void wywolaj(IWolacz iw)
            {
				if (iw instanceof IWartoscPola){
				    IWartoscPola iww = (IWartoscPola) iw;
				    // A field is handled when its XPath equals any of these strings; each matching
				    // field is cleared, disabled and made optional.
				    if (iww.dajXpath().equals("/wniosek/pytanie/parametry/dokument/tresc/czescB/@opisPrzedsiewziecia")
				    	|| iww.dajXpath().equals(
						    "/wniosek/pytanie/parametry/dokument/tresc/czescB/@kosztyCalkowite")
				    	|| iww.dajXpath().equals(
						    "/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowIKwalifikujace")
				    	|| iww.dajXpath().equals(
						    "/wniosek/pytanie/parametry/dokument/tresc/czescB/@maksDopIntPomocy")
				    	|| iww.dajXpath().equals(
						    "/wniosek/pytanie/parametry/dokument/tresc/czescB/@intPomocyUdzielonej")
				    	|| iww.dajXpath().equals(
					    	 "/wniosek/pytanie/parametry/dokument/tresc/czescB/@lokalizacja")
				    	|| iww.dajXpath().equals(
				    	 "/wniosek/pytanie/parametry/dokument/tresc/czescB/@cele")
				    	|| iww.dajXpath().equals(
					     "/wniosek/pytanie/parametry/dokument/tresc/czescB/@etapy")
				    	|| iww.dajXpath().equals(
					     "/wniosek/pytanie/parametry/dokument/tresc/czescB/@inneInformacje")
				    	|| iww.dajXpath().equals(
							    "/wniosek/pytanie/parametry/dokument/tresc/czescB/@etapy")
				    	|| iww.dajXpath().equals(
						    "/wniosek/pytanie/parametry/dokument/tresc/czescB/@intPomocyUdzielonej"))
				    {
						iww.ustawWartosc("");
						iww.setEnabled(false);
						iww.ustawWymagane("N");
				    }
				    // The two date fields get the same treatment as the block above.
				    if (iww.dajXpath().equals("/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataRozpoczecia")
				    	|| iww.dajXpath().equals(
				    		"/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataZakonczenia"))
				    {
						iww.ustawWartosc("");
						iww.setEnabled(false);
						iww.ustawWymagane("N");
				    }
				    // This flag field is set to "N" but stays enabled.
				    if (iww.dajXpath().equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescD"))
						iww.ustawWartosc("N");
				    
				    // The panel test is applied to the visited object itself, so it reaches only
				    // panels that are also field controls.
				    if (iw instanceof CLInfopdmPanel){
				    	iww.setEnabled(false);
				    }
				}
            }
        },
        strony);
    }
    
    /**
     * Tells the user to rebuild the index, with the dialog over the given component, and disables
     * the main menu; re-enabling happens elsewhere.
     */
    public static void wymusReindeks(Component c)
    {
        DaneGlobalne.dajKomDlg().pokaz("Należy wykonać przebudowanie indeksu.",1,c);
        // Disabling the main menu is the step that actually enforces the rebuild.
        DaneGlobalne.cc.menuGlowne.ustawDostepnosc(false);
    }
    
    /**
     * Uses the main form as the dialog parent.
     */
    public static void wymusReindeks()
    {
        wymusReindeks(DaneGlobalne.formularzGlowny);
    }
    
    /**
     * Works on the DOM of the current application.
     */
    public static void ustawWynagrodzenieMinimalne()
    {
        ustawWynagrodzenieMinimalne(DaneGlobalne.biezacyWniosek.dajWniosekDOM());
    }
    
    /**
     * Looks up the minimum wage for the document's okresSprawozdawczy in PomocnikSlownikow and
     * writes it into wynMinimalne in the document. It then pushes the same value into the matching
     * control on the DaneGlobalne.cc pages through ustawWartosci, so that document and form agree.
     */
    public static void ustawWynagrodzenieMinimalne(Document wniosek)
    {
        String okres = PomocnikDOM.dajWartosc(wniosek,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
        PomocnikDOM.ustawWartosc(wniosek,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne",PomocnikSlownikow.dajWartoscWynagrodzeniaMin(okres));
        // The lookup runs a second time here with the same period, to fill the map for the form.
        Hashtable dane = new Hashtable();
        dane.put("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne",PomocnikSlownikow.dajWartoscWynagrodzeniaMin(okres));
        PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony,dane);
    }
    
    /**
     * Removes child elements named slowniki from the tresc element of the document, leaving its
     * other children alone. The tresc node must exist, as its children are read directly.
     */
    public static void usunSlowniki(Document dokument)
    {
        Node tresc = PomocnikXPath.dajWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc");
        NodeList wezlyPotomne = tresc.getChildNodes();
        for (int i = 0; i < wezlyPotomne.getLength(); i++)
        {
            if (wezlyPotomne.item(i).getNodeName().equals("slowniki"))
            {
                tresc.removeChild(wezlyPotomne.item(i)); 
            }
        }
    }
    
    /**
     * Serialises the tresc element with stworzXML and returns only the second newline-separated
     * line of the output; the first line is discarded. A null document gives null.
     */
    public static String dajTresc(Document doc)
    {
        if (doc == null)
            return null;
        Element n_tresc = (Element)PomocnikXPath.dajWezel(doc,"/wniosek/pytanie/parametry/dokument/tresc");
		String tresc = PomocnikWniosku.stworzXML(n_tresc);
        StringTokenizer st = new StringTokenizer(tresc,"\n");
        // The first line is read and thrown away, and the following nextToken requires the output
        // to contain a second line.
        st.nextToken();
        tresc = st.nextToken();
        return tresc;
    }
    
    /**
     * Runs qualified signing in three steps: prepare the application and attachments, sign them,
     * and verify the signatures. Failing preparation or verification shows a dialog and returns
     * false. An exception from the signing step is logged and reported, but verification still
     * runs, so the result depends on sprawdzPodpisy.
     */
    public static boolean podpiszCertyfikatemKwalifikowanym( CLWniosekAbstrakcyjny wniosek, boolean pobracCertyfikaty )
    {
    	// Preparation failing stops the whole process before anything is signed.
    	if ( ! ObslugaPodpisuKwalifikowanego.przygotujWniosekDoPodpisu( wniosek ) )
    	{
    		DaneGlobalne.dajKomDlg().pokaz("Nie udało się pobrać treści wniosku i/lub załączników.\n"+
    				"W przypadku dalszego występowania problemów skontaktuj się z HelpDesk.\n"+
    				"\nPlik został zapisany na dysku." , 0, DaneGlobalne.formularzGlowny );
    		return false;
    	}
    	try 
    	{
    		ObslugaPodpisuKwalifikowanego.podpiszWnioski();
	}
    	catch (PodpisywanieWnioskowException e) 
	{
    		// The trailing true is passed to dodajBlad as an extra flag alongside the exception.
    		DaneGlobalne.dajLogBld().dodajBlad("podpiszWnioski()",LogBledow.TYP_BLAD,e, true);
    		DaneGlobalne.dajKomDlg().pokaz("Nie można uzyskać dostępu do biblioteki zewnętrznej.\n"+
    				"W przypadku dalszego występowania problemów skontaktuj się z HelpDesk.\n"+
    				"\nPlik został zapisany na dysku." , 0, DaneGlobalne.formularzGlowny );
	}
    	// Verification decides the result even when signing raised an exception.
    	if ( ! ObslugaPodpisuKwalifikowanego.sprawdzPodpisy( wniosek ) )
    	{
    		DaneGlobalne.dajKomDlg().pokaz("Akcja podpisywania danych została przerwana lub dane nie zostały poprawnie podpisane.\n"+
    				"W przypadku dalszego występowania problemów skontaktuj się z HelpDesk.\n"+
    				"\nPlik został zapisany na dysku." , 0, DaneGlobalne.formularzGlowny );
    		return false;
    	}
    	return true;
    }
    
    /**
     * Overload that passes true for pobracCertyfikaty.
     */
    public static boolean podpiszCertyfikatemKwalifikowanym( CLWniosekAbstrakcyjny wniosek )
    {
    	return podpiszCertyfikatemKwalifikowanym(wniosek,true);
    }
    
    /**
     * Udostępnia pusty wniosek o wskazanym identyfikatorze.
     * 
     * @param wniosek identyfikator wniosku
     * @return pusty wniosek lub <code>null</code>, kiedy nie udało się utworzyć pustego wniosku
     */
    public static Document utworzPustryWniosek(String wniosek) {
    	// The layout comes from PomocnikZasobow at the OSTATNIA version. Each page node holds
    	// section nodes, and each section holds control nodes with an xpath attribute.
    	NodeList nlStrony = PomocnikZasobow.dajUkladWniosku(wniosek,PomocnikZasobow.OSTATNIA);
    	if(nlStrony == null)
    		return null; //pusty wniosek nie istnieje
    	
    	Document doc = null;
    	
    	try {
    		// Uses the JAXP factory; any failure to create the document returns null.
    		doc = DocumentBuilderFactory.newInstance()
    			.newDocumentBuilder().newDocument();
    	} catch (Exception e) {
    		return null;
    	}
    	
    	int ileStron = nlStrony.getLength();
    	for (int nrPanela = 0; nrPanela < ileStron; nrPanela++)
        {
    		Node nPanel = nlStrony.item(nrPanela);
            NodeList nlSekcje = nPanel.getChildNodes();
            for (int nrSekcji = 0; nrSekcji < nlSekcje.getLength(); nrSekcji++)
            {
                Node nSekcja = nlSekcje.item(nrSekcji);
                // Whitespace text between section elements is skipped. Text children among the
                // controls have no attribute map and are skipped by the null check below.
                if (nSekcja.getNodeType() != Node.TEXT_NODE)
                {
                    NodeList nlKontrolkiPanela = nSekcja.getChildNodes();
                    for (int nrKontrolki = 0; nrKontrolki < nlKontrolkiPanela.getLength(); nrKontrolki++)
                    {
                        Node nKontrolka = nlKontrolkiPanela.item(nrKontrolki);
                        NamedNodeMap atrybuty = nKontrolka.getAttributes();
                        if (atrybuty != null)
                        {
                            // A control without an xpath attribute gives an empty path, on which
                            // utworzObiekt walks no steps and adds nothing. Each other control
                            // gets its node created with an empty value.
                            String xpath = PomocnikDOM.dajString(atrybuty,"xpath","");                            
                            PomocnikWniosku.utworzObiekt(doc,xpath,"");                            
                        }
                    }
                }
            }
        }
    	
    	return doc;
    }
    
    /**
     * Converts INFDP from version 3 to 4: stamps the version and removes rozwStosPracy, zatrNaCzas
     * and podstZatrudnienia. It then creates sposobRozlPomocy with "K" and five amount attributes
     * at "0,00", and swaps the dictionaries.
     */
    public static Document wersjaInfdp3na4(Document dokument)
    {
        PomocnikDOM.ustawWartosc(dokument, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", "4");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@rozwStosPracy");                
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@zatrNaCzas");        
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@podstZatrudnienia");
        // Because utworzObiekt overwrites an existing attribute, these fields are reset to their
        // defaults even when already present.
        PomocnikWniosku.utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@sposobRozlPomocy", "K");        
        PomocnikWniosku.utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@podwKoszty", "0,00");
        PomocnikWniosku.utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kosztyPlacy", "0,00");
        PomocnikWniosku.utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@skladki", "0,00");
        PomocnikWniosku.utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@uzyskaneDof", "0,00");
		PomocnikWniosku.utworzObiekt(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofWyplata", "0,00");
        PomocnikWniosku.usunSlowniki(dokument);
        CLWniosekAbstrakcyjny.dolaczSlowniki(dokument);
        return dokument;
    }
    
    /**
     * Converts INFDP from version 4 to 5. It removes a set of personal and address attributes and
     * several computed amounts, creates or resets the address, chron and norm attributes with
     * empty or zero defaults, and starts new amount fields at "0,00". rodzajInformacji is removed
     * and then recreated with "Z", so it always ends as "Z".
     */
    public static Document wersjaInfdp4na5(Document dokument)
    {

        //przenoszenie danych z poprzedniej wersji formularza
        PomocnikDOM.ustawWartosc(dokument, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", "5");
        
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nrDowodu");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie2");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@wojewodztwo");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@powiat");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@gmina");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@zawod");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@sposobRozlPomocy");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@skladki");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@uzyskaneDof");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynOsiagane");

        // utworzLubUstaw overwrites any existing value that differs from the default: an existing
        // chronZnaczny of "1,500" becomes "0,000" a few lines down.
        utworzLubUstaw(dokument, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "Z");
        String odDnia = PomocnikDOM.dajWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrOdDnia");
        utworzLubUstaw(dokument, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrOdDnia", odDnia);
        utworzLubUstaw(dokument, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczyWynagrodzenie", "");
        
        // A second group of removals follows the first few defaults; the order of these removals
        // and defaults does not affect which attributes remain.
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@plec");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@wyksztalcenie");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@msceZamieszk");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@ulica", "");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@miejscowosc", "");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@kodPocztowy", "");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@poczta", "");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrDomu", "");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrLokalu", "");
        // normSZnaczny is not among the defaults set here, so it keeps whatever the document had.
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny", "0,000");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany", "0,000");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki", "0,000");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny", "0,000");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany", "0,000");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki", "0,000");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny", "0,000");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany", "0,000");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki", "0,000");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany", "0,000");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki", "0,000");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofNalezna");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofZFRON");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPoPomniejszeniach");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@podwKoszty");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynWyplacone");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kosztyPlacy", "0,00");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@limitKosztowPlacy", "0,00");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia", "0,00");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona", "0,00");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/pomocPubliczna/@kwota", "0,00");
        usunSlowniki(dokument);
        CLWniosekAbstrakcyjny.dolaczSlowniki(dokument);
        
        return dokument;
    }
    
    /**
     * Normalises a document already marked version 5. It restamps the version and strips the
     * address, chron, norm, amount and nrKolejny attributes listed below, then sets
     * rodzajInformacji to "Z" as wersjaInfdp4na5 does.
     */
    public static Document wersjaInfdp5na5(Document dokument)
    {
        //przenoszenie danych z poprzedniej wersji formularza
        PomocnikDOM.ustawWartosc(dokument, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", "5");
        
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nrDowodu");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie2");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@wojewodztwo");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@powiat");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@gmina");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@miejscowosc");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@kodPocztowy");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@poczta");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@ulica");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrDomu");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrLokalu");
        
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/pomocPubliczna/@kwota");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kosztyPlacy");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofWyplata");
        
        // rodzajInformacji was removed above and is recreated here with "Z".
        utworzLubUstaw(dokument, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "Z");
        String odDnia = PomocnikDOM.dajWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrOdDnia");
        utworzLubUstaw(dokument, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrOdDnia", odDnia);
        usunSlowniki(dokument);
        CLWniosekAbstrakcyjny.dolaczSlowniki(dokument);
        
        return dokument;
    }
    
    /**
     * Converts INFDP from version 5 to 6. It removes five personal and address attributes and
     * makes sure the address fields exist. It adds the chron and norm attributes and their Emeryt
     * counterparts at "0,000", the amount fields at "0,00" and stanowiPomocPubliczna empty, then
     * removes wzrostNettoZatrudnienia and wWynikuRozwUmowy and swaps the dictionaries. Existing
     * values that differ from these defaults are overwritten.
     */
    public static Document wersjaInfdp5na6(Document dokument)
    {
        //przenoszenie danych z poprzedniej wersji formularza
        PomocnikDOM.ustawWartosc(dokument, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", "6");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nrDowodu");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie2");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@wojewodztwo");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@powiat");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@gmina");
        String odDnia = PomocnikDOM.dajWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrOdDnia");
        utworzLubUstaw(dokument, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrOdDnia", odDnia);
        utworzLubUstaw(dokument, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczyWynagrodzenie", "");
        utworzLubUstaw(dokument, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@ulica", "");
        utworzLubUstaw(dokument, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@miejscowosc", "");
        utworzLubUstaw(dokument, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@kodPocztowy", "");
        utworzLubUstaw(dokument, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@poczta", "");
        utworzLubUstaw(dokument, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrDomu", "");
        utworzLubUstaw(dokument, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrLokalu", "");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny", "0,000");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany", "0,000");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki", "0,000");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny", "0,000");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany", "0,000");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki", "0,000");
		// The Emeryt attributes are new in this version and start at zero like their plain
		// counterparts.
		utworzLubUstaw(dokument, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnacznyEmeryt", "0,000");
        utworzLubUstaw(dokument, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowanyEmeryt", "0,000");
        utworzLubUstaw(dokument, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekkiEmeryt", "0,000");
        utworzLubUstaw(dokument, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnacznyEmeryt", "0,000");
        utworzLubUstaw(dokument, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowanyEmeryt", "0,000");
        utworzLubUstaw(dokument, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekkiEmeryt", "0,000");       
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny", "0,000");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany", "0,000");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki", "0,000");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny", "0,000");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany", "0,000");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki", "0,000");       
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnacznyEmeryt", "0,000");
    	utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowanyEmeryt", "0,000");
    	utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekkiEmeryt", "0,000");
    	utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnacznyEmeryt", "0,000");
    	utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowanyEmeryt", "0,000");
    	utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekkiEmeryt", "0,000");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kosztyPlacy", "0,00");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@limitKosztowPlacy", "0,00");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia", "0,00");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona", "0,00");
        utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/pomocPubliczna/@kwota", "0,00");
		utworzLubUstaw(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofWyplata", "0,00");
		utworzLubUstaw(dokument, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@stanowiPomocPubliczna", "");
		// These two attributes are removed after the defaults are written; they do not interact
		// with the attributes set above.
		PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wzrostNettoZatrudnienia");
		PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wWynikuRozwUmowy");
        usunSlowniki(dokument);
        CLWniosekAbstrakcyjny.dolaczSlowniki(dokument);
        return dokument;
    }
    
    /**
     * Normalises a version-6 document with the same removals as wersjaInfdp5na5, but
     * rodzajInformacji stays removed rather than being recreated, and the dictionaries are then
     * swapped.
     */
    public static Document wersjaInfdp6na6(Document dokument)
    {
        //przenoszenie danych z poprzedniej wersji formularza
        PomocnikDOM.ustawWartosc(dokument, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", "6");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nrDowodu");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie2");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@wojewodztwo");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@powiat");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@gmina");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@miejscowosc");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@kodPocztowy");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@poczta");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@ulica");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrDomu");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrLokalu");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/pomocPubliczna/@kwota");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kosztyPlacy");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofWyplata");
        
        String odDnia = PomocnikDOM.dajWartosc(dokument,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrOdDnia");
        utworzLubUstaw(dokument, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrOdDnia", odDnia);
        usunSlowniki(dokument);
        CLWniosekAbstrakcyjny.dolaczSlowniki(dokument);
        
        return dokument;
    }
    
    /**
     * Converts INFDZ from version 2 to 3: stamps the version, removes nrKolejny and swaps the
     * dictionaries.
     */
    public static Document wersjaInfdz2na3(Document dokument)
    {
        //przenoszenie danych z poprzedniej wersji formularza
        PomocnikDOM.ustawWartosc(dokument, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", "3");
        PomocnikDOM.usunWezel(dokument,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny");
        usunSlowniki(dokument);
        CLWniosekAbstrakcyjny.dolaczSlowniki(dokument);
        return dokument;
    }
    
    /**
     * Tells whether the index holds at least one document of the attachment's type under the given
     * parent. Null arguments throw NullPointerException with a message instead of returning false.
     */
    public static boolean saZalacznikTypu(final String idDokumentuGlownego, final CLWniosekAbstrakcyjny zalacznik)
    {
    	final boolean[] jestZalacznik = new boolean[1];
    	if ((idDokumentuGlownego == null) || (zalacznik == null))
    	{
    		throw new NullPointerException("Nie przekazano parametrów do procedury PomocnikWnioski.maZalacznikTypu(...)");
    	}
        PomocnikIndeksowania.dajInstancje().znajdzPlik(
        	new IWyszukiwanie()
	        {
	            public boolean znajdzPlik(DaneIndeksowe di)
	            {
		    		// Entries of other types are skipped by returning true.
		    		if (zalacznik.dajPrefixJezeliToTenTyp(di.dajTyp())==null)
		    			return true;

	        		if(idDokumentuGlownego.equals(di.dajIdDokumentuNad()))
	        		{
	        			jestZalacznik[0]=true;
	        			return false;
	        		}
	        		return true;
	            }
        	});
    	return jestZalacznik[0];
    }
    
    /**
     * Finds the index entry whose own id, not its parent id, equals the argument, and returns its
     * form version when that is 1, 2 or 3. Any other version, or no matching entry, gives 0. The
     * argument must not be null, because equals is called on it.
     */
    public static int dajNumerWersjiTypu(final String idDokumentuGlownego)
    {
    	final int[] numerWersjiTypu = new int[1];
        PomocnikIndeksowania.dajInstancje().znajdzPlik(
        	new IWyszukiwanie()
	        {
	            public boolean znajdzPlik(DaneIndeksowe di)
	            {
	        		// Each branch tests the id again together with one version value; a matching
	        		// entry with another version falls through to true.
	        		if(idDokumentuGlownego.equals(di.dajIdDokumentu()) && di.dajWersjeWniosku() == 1) 
	        		{	        			
	        			numerWersjiTypu[0] = 1;
	        			return false;
	        		}
	        		else if (idDokumentuGlownego.equals(di.dajIdDokumentu()) && di.dajWersjeWniosku() == 2) 
	        		{
	        			numerWersjiTypu[0] = 2;
	        			return false;
	        		}
	        		else if (idDokumentuGlownego.equals(di.dajIdDokumentu()) && di.dajWersjeWniosku() == 3) 
	        		{
	        			numerWersjiTypu[0] = 3;
	        			return false;
	        		}
	        		return true;
	            }
        	});
    	return numerWersjiTypu[0];
    }
    
    /**
     * Returns the type number of the first entry with this document id, or 0 when none matches;
     * the id must not be null.
     */
    public static int dajNumerTypu(final String idDokumentuGlownego)
    {
    	final int[] numerTypu = new int[1];
        PomocnikIndeksowania.dajInstancje().znajdzPlik(
        	new IWyszukiwanie()
	        {
	            public boolean znajdzPlik(DaneIndeksowe di)
	            {
	        		if(idDokumentuGlownego.equals(di.dajIdDokumentu())) 
	        		{
	        			numerTypu[0] = di.dajTyp();
	        			return false;
	        		}
	        		return true;
	            }
        	});
    	return numerTypu[0];
    }
    
    /**
     * Checks a PKD code against the mnemonics of the PKDSektoryWnug dictionary. An empty code is
     * first replaced by the employer's pkd parameter, and membership is then decided by
     * PomocnikSlownikow.wystepuje.
     */
    public static boolean czyRybolowstowLubRolnictwo(String kodPKD)
    {

		String nazwaSlownika = "PKDSektoryWnug";

		String[] elementy = PomocnikSlownikow.zaladujSlownik(nazwaSlownika);
		String[] mnemoniki = (String[])null;
		mnemoniki = PomocnikSlownikow.dajMnemoniki(elementy);
		// Only the empty string triggers the fallback; a null code is passed on to wystepuje as it
		// is.
		if( "".equals(kodPKD) ){
			kodPKD = DaneGlobalne.parametryPrac.dajParametr("pkd");
		}
		
		return (PomocnikSlownikow.wystepuje(kodPKD,mnemoniki));
    }
    
    /**
     * Variant matching by substring: it returns true when some dictionary line contains both the
     * code and the rodzaj text. An empty code falls back to the pkd parameter, and if that is
     * empty too the answer is false. Example: a line "01.11 R" matches kodPKD "01.1" with rodzaj
     * "R", since both are substrings of it.
     */
    public static boolean czyRybolowstowLubRolnictwo(String kodPKD, String rodzaj)
    {

		String nazwaSlownika = "PKDSektoryWnug";

		String[] elementy = PomocnikSlownikow.zaladujSlownik(nazwaSlownika);
		
		boolean czyWystepuje = false;
		
		if( "".equals(kodPKD) ){
			kodPKD = DaneGlobalne.parametryPrac.dajParametr("pkd");
		}
		
		// The second empty test catches an empty pkd parameter, so an empty code never reaches the
		// substring search.
		if ("".equals(kodPKD))
			return czyWystepuje;
		

		
		int i = 0;
		for(i = 0; i<elementy.length; i++){
			// Both texts are tested as substrings of the whole line, and the loop keeps going
			// after a hit.
			if(elementy[i].contains(kodPKD)){
				if(elementy[i].contains(rodzaj)){
					czyWystepuje = true;
				}
			}
		}

		return czyWystepuje;
    }
    
    /**
     * Walks a node list recursively and empties each text node that consists only of whitespace,
     * leaving the node itself in place; text nodes with other characters are untouched. A text
     * node's child list is empty, so the recursion stops there.
     */
    public static void removeWhiteSpaces(NodeList nodeList){

    	for(int i = 0; i < nodeList.getLength(); i++){
    		
    		Node childNode = nodeList.item(i);
    		if ("#text".equals(childNode.getNodeName())) {
    		      String content = childNode.getTextContent();
    		      // \s covers spaces, tabs and line breaks. The stripped copy only tests for
    		      // emptiness, and the original text of a node with other characters is never
    		      // trimmed.
    		      content = content.replaceAll("\\s", "");
    		      if (content.length() == 0) {
    		        childNode.setTextContent("");
    		      }
    		    }
    		    NodeList children = childNode.getChildNodes();
    		    if (children != null) {
    		      removeWhiteSpaces(children);
    		    }    		
    	}
    	
    }

	/**
	 * Returns the first two dot-separated parts of the built-in version string: it splits into
	 * four tokens, giving "8.108". A string without exactly four parts yields an empty string,
	 * which przygotujPytanie treats as the cue to use the configured wersja.
	 */
	public static String dajWersjeLokalna() {
		String wersjaLokalna = "8.108.201211008.01";
		//rozbicie stringa i pobranie dwóch pierwszych wartości;
		StringTokenizer st = new StringTokenizer(wersjaLokalna,".");
		// countTokens is checked before reading, so the two nextToken calls below always have
		// tokens and the catch is a fallback only.
		if(st.countTokens() != 4)
			return "";
		
		String main = "";
		String sub = "";
		
		try{
			main = st.nextToken();
			sub = st.nextToken();
		}catch(Exception e){
			return "";
		}
		
		return main+"."+sub;
	}

 
    
}
