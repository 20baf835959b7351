/*
 * Static helpers for printing: metodaWydruku normalises a requested method code, and two loaders
 * read a print template or an extra JavaScript snippet. Each loader reads either from a file under
 * the application root directory taken from CechySerwletow or from the classpath. Both print and
 * swallow exceptions raised while reading instead of passing them on. The class also holds its own
 * copies of the mode and method codes as plain non-final static fields, which metodaWydruku
 * compares against.
 */
package pl.eldalio.sod.prezentacja.wspolne.wydruki;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import pl.eldalio.sod.prezentacja.wspolne.utils.CechySerwletow;

/**
 * Klasa ma za zadanie implementowac niezbedne metody ktore powinna implementowac klasa Pomocnik wydrukow
 * 
 */
public abstract class PomocnikWydrukowAbstract
{
    /**
     * Upper-cases the input so "ld" and "LD" are both accepted, and returns the upper-case code
     * only when it is one of the five METODA_ values; null or anything else gives null.
     */
    public static String metodaWydruku(String metoda) 
    {
        if(metoda==null) return null;
        metoda=metoda.toUpperCase();
        if(METODA_ListaDokumentow.equals(metoda) ||
                  METODA_ListaINFDzZalacznikami.equals(metoda) ||
                  METODA_SzczegolyDokumentu.equals(metoda) ||
                  METODA_UstawWydrukowany.equals(metoda)||
                  METODA_ListaWNUzZalacznikami.equals(metoda))
            return metoda;
        return null;
    }
    
    /**
     * Shortcut that always reads from the application directory.
     */
    public static String dajSzablonWydruku(Class c, String sciezka, String typ, String wersja, String plik, String separator)  throws Exception
    {
        return dajSzablonWydruku(c, sciezka, typ, wersja, plik, separator, true);
    }
    
    
    /**
     * Metoda pobiera zawartosc pliku jako string
     * @param c 
     * @param sciezka
     * @param typ
     * @param wersja
     * @param plik
     * @param separator
     * @param trybWywolania true - plik z katalogu aplikacji, false - zasob klasy c
     * @return zawartosc pliku
     */
    public static String dajSzablonWydruku(Class c, String sciezka, String typ, String wersja, String plik, String separator, boolean trybWywolania) throws Exception
    {
        // Any null argument gives null without touching the file system.
        if(c==null || sciezka==null ||typ==null ||
           wersja==null || plik==null || separator==null) return null;
        
           
        // Example: sciezka "/wydruki", typ "A", wersja "1", plik "x.html" and separator "/" give
        // /wydruki/A/1/x.html.
        String pelnaSciezka= sciezka + separator + typ + separator + wersja + separator + plik;
        String s=null;
        Vector blok=new Vector();
        Vector rozmiar=new Vector();
        InputStream is=null;
        try 
        {
            if(trybWywolania)
            {
                // In file mode one leading slash or backslash is dropped, so the rest is appended
                // to the root directory as a relative path.
                if(pelnaSciezka.startsWith("/") || pelnaSciezka.startsWith("\\"))
                    pelnaSciezka=CechySerwletow.getAPP_ROOT_DIR()+pelnaSciezka.substring(1);
                else
                    pelnaSciezka=CechySerwletow.getAPP_ROOT_DIR()+pelnaSciezka;
                           
                is=new FileInputStream(pelnaSciezka);
            }
            else
            {
                // getResourceAsStream returns null for a missing resource; the read then fails and
                // ends in the catch, so the method returns null.
                is=c.getResourceAsStream(pelnaSciezka);
            }
            

        while (true) 
        {
            // A new buffer is allocated per read because each one is kept in blok; rozmiar records
            // how many bytes each read actually filled, since any read may return fewer than 2048.
            byte [] b=new byte[2048];
            int ile=is.read(b);
            if(ile==-1) break;
            blok.add(b);
            rozmiar.add(new Integer(ile));
        }
        int calkowitaWielkosc=0;
        for(int i=0;i<rozmiar.size();i++)
        {
            Integer ii=(Integer)rozmiar.get(i);
            calkowitaWielkosc+=ii.intValue();
        }
        // Only the counted bytes of each chunk are copied into one array sized to their sum, so
        // the decoded text has no trailing zero bytes.
        byte [] bout=new byte[calkowitaWielkosc];
        int pozycja=0;
        for(int i=0;i<blok.size();i++)
        {
            byte []b=(byte[])blok.get(i);
            Integer ii=(Integer)rozmiar.get(i);
            System.arraycopy(b,0,bout,pozycja,ii.intValue());
            pozycja+=ii.intValue();
        }
        s=new String(bout, "UTF-8");
        } 
        catch (Exception e) 
        {
            // Errors are printed rather than rethrown, so callers see null as the result; only
            // close can still throw out of the method.
            e.printStackTrace();
        }
        finally
        {
            if(is!=null)
            {
                is.close();
            }
        }
        
        return s;
    }
    
    
    /**
     * Metoda pobiera kod pliku z funkcja js
     * @param katalog katalog zawierajacy plik html/wydrukJS.html
     * @return zawartosc dodoatkowych js do wydruku
     */
    public static String dajKodWydrukuJS(String katalog, boolean trybWywolania) throws Exception
    {
        // The snippet always lives at html/wydrukJS.html beneath katalog, joined with a forward
        // slash.
        String nazwaPliku=katalog+"/html/wydrukJS.html";
        
        InputStream is=null;
        BufferedReader in=null;
        StringBuffer sb=null;
        
        try 
        {
            if(trybWywolania)
            {
                if(nazwaPliku.startsWith("/") || nazwaPliku.startsWith("\\"))
                    nazwaPliku=CechySerwletow.getAPP_ROOT_DIR()+nazwaPliku.substring(1);
                else
                    nazwaPliku=CechySerwletow.getAPP_ROOT_DIR()+nazwaPliku;
                    
                is=new FileInputStream(nazwaPliku);
            }
            else
            {
                // Resource mode resolves against this class, not against a caller-supplied class
                // as in dajSzablonWydruku.
                is=PomocnikWydrukowAbstract.class.getResourceAsStream(nazwaPliku);
            }
          
            in=new BufferedReader(new InputStreamReader(is));
            sb=new StringBuffer();
            String s="";
            while((s=in.readLine())!=null)
            {
                // Every line, the last included, ends with CRLF whatever line ending the file
                // used.
                sb.append(s+"\r\n");
            }
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        finally
        {
            if(in!=null)
            {
                in.close();
            }
        }
        
        // The reader decoded with the platform default charset; the text is encoded back with that
        // default and the bytes are decoded as UTF-8.
        return new String(sb.toString().getBytes(), "UTF-8");
    }
    
    
    
    
    /**
     * These mirror IPomocnikWydrukow, which this class does not implement; assigning a new value
     * to a METODA_ field changes what metodaWydruku accepts.
     */
    public static String TRYB_RAW = "RAW";
    public static String TRYB_HTML = "HTML";
    public static String TRYB_DEFAULT = TRYB_RAW;

    public static String METODA_ListaDokumentow = "LD";
    public static String METODA_ListaINFDzZalacznikami = "LZ" ;
    public static String METODA_ListaWNUzZalacznikami = "WZ" ;
    public static String METODA_SzczegolyDokumentu = "SD" ;
    public static String METODA_UstawWydrukowany = "UW" ;

  
}
