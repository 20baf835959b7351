/*
 * Static helpers over a W3C DOM Document that read, write and remove values addressed by XPath
 * through PomocnikXPath, read attribute maps with fallbacks, and parse XML streams or files with
 * Xerces. Most methods turn bad input or failure into a default, null or false instead of an
 * exception, and log caught exceptions through DaneGlobalne.dajLogBld(). ustawIdJezeliPotrzeba
 * builds on dajWartosc to make sure a temporary document id exists and reaches the form controls.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.PomocnikXPath;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.wspolne.utils.GenerowanieGUID;

public class PomocnikDOM
{
  /**
   * Reads an attribute as an int and falls back to wartDomyslna on a null map or name, a missing
   * attribute or unparsable text; "12" gives 12, while "12 " or "abc" gives the default.
   */
  public static int dajInt (NamedNodeMap atrybuty, String nazwa, int wartDomyslna)
  {
    if (nazwa == null || atrybuty == null)
    {
      return wartDomyslna;
    }
  
    Node n_wartosc = atrybuty.getNamedItem(nazwa);
  
    if (n_wartosc == null)
    {
      return wartDomyslna;
    }
    
    String wartosc = n_wartosc.getNodeValue();
    
    try
    {
      return Integer.parseInt(wartosc);
    }
    catch(Exception e)
    {
      return wartDomyslna;
    }
  }
  
  /**
   * Does the same lookup as dajInt but returns the raw text, so an empty attribute comes back as
   * "" rather than the default.
   */
  public static String dajString (NamedNodeMap atrybuty, String nazwa, 
                                  String wartDomyslna)
  {
    if (nazwa == null || atrybuty == null)
    {
      return wartDomyslna;
    }
  
    Node n_wartosc = atrybuty.getNamedItem(nazwa);
  
    if (n_wartosc == null)
    {
      return wartDomyslna;
    }
    
    String wartosc = n_wartosc.getNodeValue();
    
    if (wartosc == null)
    {
      return wartDomyslna;
    }
    
    return wartosc;
  }
  
  /**
   * Only a null from dajWartosc gives the default, whether the node is missing or the lookup
   * failed and was logged.
   */
  public static String dajString (Document doc, String nazwa, String wartDomyslna)
  {
    if (nazwa == null || doc == null)
    {
      return wartDomyslna;
    }
  
    String wartosc = dajWartosc(doc, nazwa);
  
    if (wartosc == null)
    {
      return wartDomyslna;
    }
    
    return wartosc;
  }
  
  /**
   * Returns the value of the node that PomocnikXPath.dajWezel finds, or null when none matches; an
   * exception is logged and also becomes null, so callers cannot tell failure from absence.
   */
  public static String dajWartosc(Document doc, String xPath)
  {
    if (doc == null || xPath == null)
    {
      return null;
    }
    
    try
    {
      Node n = PomocnikXPath.dajWezel(doc, xPath);
      
      if (n == null)
      {
        return null;
      }
      
      // DOM gives null here for element nodes, so useful paths end in an attribute, such as /a/@b.
      return n.getNodeValue();
    }
    catch (Exception e)
    {
      DaneGlobalne.dajLogBld().dodajBlad("dajWartosc()", LogBledow.TYP_BLAD, e);
      return null;
    }
  }
  
  public static boolean usunWezel(Document doc, String xPath)
  {
    if (doc == null || xPath == null)
    {
      return false;
    }
    
    try
    {
		// For "/a/b/@x" the '@' is at index 5, so atrybut is "x" and wezel is substring(0, 4) =
		// "/a/b", which drops the slash before '@'.
		int index = xPath.indexOf('@');  		
  		String atrybut = xPath.substring(index + 1);		  			
		String wezel = xPath.substring(0,index-1); 
      
		Node n = PomocnikXPath.dajWezel(doc, wezel);
      
      if (n == null)
      {
        return false;
      }

      NamedNodeMap attrs = n.getAttributes();
      
      if (attrs.getNamedItem(atrybut) == null)
      {
        return false;
      }
      
      attrs.removeNamedItem(atrybut);
      
      return true;
      
    }
    catch (Exception e)
    {
      DaneGlobalne.dajLogBld().dodajBlad("ustawWartosc()", LogBledow.TYP_BLAD, e);
      e.printStackTrace();
      return false;
    }
  }
  
  /**
   * Overwrites an existing node's value only; a null argument or an XPath that matches nothing
   * returns false and creates nothing.
   */
  public static boolean ustawWartosc(Document doc, String xPath, String wartosc)
  {
    if (wartosc == null || doc == null || xPath == null)
    {
      return false;
    }
    
    try
    {
      Node n = PomocnikXPath.dajWezel(doc, xPath);
      
      if (n == null)
      {
        return false;
      }
          
      n.setNodeValue(wartosc);
      
      return true;
    }
    catch (Exception e)
    {
      DaneGlobalne.dajLogBld().dodajBlad("ustawWartosc()", LogBledow.TYP_BLAD, e);
      return false;
    }
  }
  
  /**
   * A null stream or a parse error, which is logged, gives null.
   */
  public static Document dajDokument(InputStream xml)
  {
    if (xml == null)
    {
      return null;
    }
    
    DOMParser parser = new DOMParser();
    
    try
    {
      // no external entities
      parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
      parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      parser.parse(new InputSource(xml));
      return parser.getDocument();
    }
    catch (Exception e)
    {
      DaneGlobalne.dajLogBld().dodajBlad("dajDokument()", LogBledow.TYP_BLAD, e);
    }
    
    return null;
  }
  
  /**
   * Uses the first element with that tag name in document order, and gives null when there is none
   * or the lookup fails.
   */
  public static NamedNodeMap dajAtrybutyWezla(Document doc, 
                                              String nazwaWezla)
  {
    if (doc == null || nazwaWezla == null)
    {
      return null;
    }
    
    try
    {
      NodeList nl = doc.getElementsByTagName(nazwaWezla);
      
      if (nl == null)
      {
        return null;
      }
      
      if (nl.getLength() < 1)
      {
        return null;
      }
      
      Node wezel = nl.item(0);
      
      if (wezel == null)
      {
        return null;
      }
      
      return wezel.getAttributes();
    }
    catch (Exception e)
    {
      DaneGlobalne.dajLogBld().dodajBlad("dajAtrybutyWezla()", LogBledow.TYP_BLAD, e);
    }
    
    return null;
  }
  
  public static String ustawIdJezeliPotrzeba(Document doc)
  {
    String idDokumentu = dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");

	if (idDokumentu == null || "".equals(idDokumentu))
	{
		// An exception from generating or storing the id is logged, and idDokumentu keeps its
		// earlier value.
		try {
			idDokumentu = new GenerowanieGUID(true).toString();
			PomocnikWniosku.utworzLubUstaw(doc,"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp",idDokumentu);
		} catch (Exception e) {
			DaneGlobalne.dajLogBld().dodajBlad("PomocnikDOM", LogBledow.TYP_BLAD, e);
		}
		// If GUID generation failed, idDokumentu is still null or "", nothing is written to the
		// DOM and the null or "" is returned.
	
		final String idDokFinal = idDokumentu;
		
		// Hands the id to each IWartoscPola on the pages in DaneGlobalne.cc.strony that is bound
		// to the same XPath, so those fields match the DOM; this step runs even when generation
		// failed.
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				if (!(iw instanceof IWartoscPola))
				{
				  return;
				}
		
				IWartoscPola iww = (IWartoscPola) iw;
		
				if ("/wniosek/pytanie/parametry/dokument/@idDokumentuTemp".equals(iww.dajXpath()))
				{
					iww.ustawWartosc(idDokFinal);
				}
			}
		}, DaneGlobalne.cc.strony);
	}
	return idDokumentu;
  }

  /**
   * A missing file raises ENiewaznyIndeks, whose message asks for the index to be rebuilt, while a
   * parse error is logged and gives null.
   */
  public static Document wczytajPlik(String nazwa) throws ENiewaznyIndeks {
      FileInputStream fis= null;
      try {
		   fis = new FileInputStream(nazwa);
	  } catch (FileNotFoundException e1) {
		   throw new ENiewaznyIndeks("Nie znaleziono pliku.\nNależy przebudować indeks");
	  }
      DOMParser parser = new DOMParser();

      try {
          // no external entities
          parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
          parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
          parser.parse(new InputSource(fis));
          return parser.getDocument();
      }catch (Exception e) {
          DaneGlobalne.dajLogBld().dodajBlad("wczytajPlik()", LogBledow.TYP_BLAD, e);
      }
      return null;
  }

	/**
	 * Accepts a decimal comma, so "3,5" becomes "3.5" and parses to 3.5; a null argument, a
	 * missing node, a null value or unparsable text gives wp.
	 */
	public static double dajDouble(Document doc, String xpath, double wp) {
		
		if (doc == null || xpath == null) return wp;
		
		try
		{
		  Node n = PomocnikXPath.dajWezel(doc, xpath);
		  
		  if (n == null)
		  {
			return wp;
		  }
		  
		  return Double.parseDouble(n.getNodeValue().replace(',','.'));
		}
		catch (Exception e)
		{
		  return wp;
		}
	}

	/**
	 * Maps the one-letter stopien onto a flag attribute set to "T": U to stopienUmiarkowany, L to
	 * stopienLekki, Z to stopienZnaczny. Any other value, or none (read as ""), changes nothing,
	 * and stopien itself stays.
	 */
	public static void modyfikujInfONiepelnWNUG(Document doc){
		String staraWartoscStopniaNiepeln = PomocnikDOM.dajString(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopien", "");

		if(staraWartoscStopniaNiepeln.equals("U")){
			PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienUmiarkowany", "T");
		}
		else if(staraWartoscStopniaNiepeln.equals("L")){
			PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienLekki", "T");
		}
		else if(staraWartoscStopniaNiepeln.equals("Z")){
			PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienZnaczny", "T");
		}
	}
}
