/*
 * Reads summary data from a stored request file in one SAX pass: an ImportDokumentowHandler
 * collects the values, and dajDaneWniosku copies them into a Hashtable under the public key
 * constants. Failures never propagate; they are logged and, when a Vector is given, added to it.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.io.FileReader;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;

public class PomocnikSAX
{
  public static final String kluczWersjaTypu = "WERSJA_TYPU";
  public static final String kluczIdTypu = "ID_TYPU";
  public static final String kluczRodzaj = "RODZAJ";
  public static final String kluczOkresSpr = "OKRES_SPR";
  public static final String kluczDataWyslania = "DATA_WYSLANIA";
  
  /**
   * Errors from this overload are only logged.
   */
  public static Hashtable dajDaneWniosku(String plik)
  {
    return dajDaneWniosku(plik, null);
  }
  
  public static Hashtable dajDaneWniosku(String plik, Vector bledy)
  {
    Hashtable daneWniosku = new Hashtable();
    
    try
    {
      SAXParser parser = new SAXParser();
      // no external entities
      parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
      parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      
      ImportDokumentowHandler handler = new ImportDokumentowHandler();
      parser.setContentHandler(handler);
      
      parser.parse(new InputSource(new FileReader(plik)));
      
      // Hashtable rejects null values, so a null from any of these four getters throws, is caught
      // below, and leaves the remaining keys out of the returned table.
      daneWniosku.put(kluczWersjaTypu, handler.dajWersje());
      daneWniosku.put(kluczOkresSpr, handler.dajOkresSprawozdawczy());

      daneWniosku.put(kluczIdTypu, handler.dajIdTypu());
      daneWniosku.put(kluczRodzaj, handler.dajRodzaj());

      // The send date is optional, so its key is present only when the handler found one.
      if (handler != null && handler.dajDateWyslania() != null)
      {
        daneWniosku.put(kluczDataWyslania, handler.dajDateWyslania());
      }
      
    }
    catch (Exception e)
    {
      if (bledy != null)
      {
        bledy.add(e);
      }
      
      DaneGlobalne.dajLogBld().dodajBlad(null, LogBledow.TYP_BLAD, e, true);
    }
    
    return daneWniosku;
  }
  
}
