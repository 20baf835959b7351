/*
 * Loads dictionary XML files from the application's base URL and turns their entries into
 * '|'-joined strings, and answers lookups over such arrays. Both loaders parse slowniki/<name>.xml
 * with external entities disabled. Each picks the wersja element with the highest nrWersji and
 * reads attributes from that element's child elements. dajWartoscWynagrodzeniaMin uses the first
 * loader for form versions below 6, and otherwise takes the amount from MenadzerKwotyMinimalnej
 * through dajKwoteZOkresu. dajMnemoniki and wystepuje extract the codes from 'code|name' arrays
 * and test values against them.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.io.DataInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.MenadzerKwotyMinimalnej;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP6;

public class PomocnikSlownikow {
	
	/**
	 * @return lista pozycji ze słownika (jako tablica String). każda pozycja ma postać: 'kod|nazwa'
	 */
    public static String[] zaladujSlownik(String nazwaSlownika) {
		Document slownik = null;
		DOMParser parser = new DOMParser();
		String[] wynik = null;
		ArrayList wartosci = null;
		// Starting at 0.0 means any version with a positive number replaces the default choice of
		// the first wersja element.
		double wersja = 0.0;

        try {
            URL adresSlownika = new URL(DaneGlobalne.dajKatalogGlownyURLString() + "slowniki/" + nazwaSlownika + ".xml");
            
            InputStream is = 
            	new DataInputStream( adresSlownika.openStream() );
            // bez rozwijania zewnetrznych encji
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // potroja XMLa: zrodlo, zr -> parser -> slownik
            parser.parse(new InputSource(is));
            slownik = parser.getDocument();
            
            NodeList nl = slownik.getElementsByTagName("wersja");
            Node n = null;
            Node nrWersji;
            double tmp = 0.0;
            // jezeli jest tylko jedna wersja slownika
            n = nl.item(0);
            // Keeps the wersja with the highest nrWersji, and on a tie keeps the earlier one; for
            // versions 1.0, 2.5, 2.5 the second is chosen. A missing or non-numeric nrWersji
            // throws and ends loading. With no wersja element at all, n stays null and reading its
            // children throws.
            for(int i=0; i<nl.getLength(); i++) {
            		NamedNodeMap attrs = nl.item(i).getAttributes();
                    nrWersji = attrs.getNamedItem("nrWersji");
                    tmp = Double.parseDouble(nrWersji.getNodeValue());
                    if(tmp > wersja) {
                    		wersja = tmp;
                            n = nl.item(i);
                    }
            }
            // Only element children become entries, so whitespace and text nodes between them are
            // skipped. Each entry needs id and wartosc attributes: id="01" wartosc="X" gives
            // "01|X".
            nl = n.getChildNodes();
            wynik = new String[nl.getLength()];
            wartosci = new ArrayList();
            for (int i=0; i<nl.getLength(); i++) {
                if(nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    Node pozycja = nl.item(i);
                    NamedNodeMap attrs = pozycja.getAttributes();
                    wartosci.add(attrs.getNamedItem("id").getNodeValue() + "|" 
                    		+ attrs.getNamedItem("wartosc").getNodeValue());
                }
            }
		} catch (Exception e) {
			// A failure shows a dialog and logs the exception. Entries collected before the
			// failure are still returned. If the failure comes before the list exists, the result
			// is an empty array, never null.
			DaneGlobalne.dajKomDlg().pokaz("B\u0142\u0105d podczas \u0142adowania s\u0142ownika: " + nazwaSlownika, 
					0, DaneGlobalne.formularzGlowny);
			DaneGlobalne.dajLogBld().dodajBlad("zaladujSlownik", 
					LogBledow.TYP_BLAD, e);
		}
		if(wartosci == null)
			return new String[0];
		// The array is sized to the element entries only, not to all child nodes.
		wynik = new String[wartosci.size()];
		for(int j=0; j<wartosci.size(); j++)
			wynik[j] = (String)wartosci.get(j);
		return wynik;
	}
    
    /**
   	 * @return lista pozycji ze słownika (jako tablica String). każda pozycja ma postać: 'okresOd|okresDo|dataNadania|wartosc'
   	 */
       public static String[] zaladujSlownikv2(String nazwaSlownika) {
   		Document slownik = null;
   		DOMParser parser = new DOMParser();
   		String[] wynik = null;
   		ArrayList wartosci = null;
   		double wersja = 0.0;

           try {
               URL adresSlownika = new URL(DaneGlobalne.dajKatalogGlownyURLString() + "slowniki/" + nazwaSlownika + ".xml");
               
               InputStream is = 
               	new DataInputStream( adresSlownika.openStream() );
               // bez rozwijania zewnetrznych encji
               parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
               parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
               // potroja XMLa: zrodlo, zr -> parser -> slownik
               parser.parse(new InputSource(is));
               slownik = parser.getDocument();
               
               NodeList nl = slownik.getElementsByTagName("wersja");
               Node n = null;
               Node nrWersji;
               double tmp = 0.0;
               // jezeli jest tylko jedna wersja slownika
               n = nl.item(0);
               for(int i=0; i<nl.getLength(); i++) {
               		NamedNodeMap attrs = nl.item(i).getAttributes();
                       nrWersji = attrs.getNamedItem("nrWersji");
                       tmp = Double.parseDouble(nrWersji.getNodeValue());
                       if(tmp > wersja) {
                       		wersja = tmp;
                               n = nl.item(i);
                       }
               }
               nl = n.getChildNodes();
               wynik = new String[nl.getLength()];
               wartosci = new ArrayList();
               for (int i=0; i<nl.getLength(); i++) {
                   if(nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
                       Node pozycja = nl.item(i);
                       NamedNodeMap attrs = pozycja.getAttributes();
                       // Each child element needs okresOd, okresDo, dataNadania and wartosc
                       // attributes, joined in that order with '|'; version selection and failure
                       // handling are the same as in zaladujSlownik.
                       wartosci.add(
                    		   attrs.getNamedItem("okresOd").getNodeValue() + "|" +
                    		   attrs.getNamedItem("okresDo").getNodeValue() + "|" +
                    		   attrs.getNamedItem("dataNadania").getNodeValue() + "|" +
                    		   attrs.getNamedItem("wartosc").getNodeValue());
                   }
               }
   		} catch (Exception e) {
   			DaneGlobalne.dajKomDlg().pokaz("B\u0142\u0105d podczas \u0142adowania s\u0142ownika: " + nazwaSlownika, 
   					0, DaneGlobalne.formularzGlowny);
   			DaneGlobalne.dajLogBld().dodajBlad("zaladujSlownik", 
   					LogBledow.TYP_BLAD, e);
   		}
   		if(wartosci == null)
   			return new String[0];
   		wynik = new String[wartosci.size()];
   		for(int j=0; j<wartosci.size(); j++)
   			wynik[j] = (String)wartosci.get(j);
   		return wynik;
   	}
    
    /**
     * pobiera wartość minimalnego wynagrodzenia z słownika na podstawie podanego okresu
     *  zwraca "0,00", jezeli nie uda się znaleźć odpowiedniego wynagrodzenia w słowniku
     */
    public static String dajWartoscWynagrodzeniaMin(String okres) {
    	//sprawdzenie jaka wersja formularza obowiazuje w okresie 
    	int nrWersji = PomocnikWniosku.dajNumerWersji(WniosekINFDP6.dajTypWniosku(), "Z", okres);
    	//sprawdzenie czy trzeba zaladowac slownik
    	if(nrWersji < 6) {
    		//pobieranie wartosci slownikowej
    		String[] wartosci = zaladujSlownik("minimalneWynagrodzenie");
    		// okres must have at least two '-'-separated parts with the year second. Fewer parts
    		// throw NoSuchElementException and a non-numeric year throws NumberFormatException;
    		// neither is caught in this method.
    		StringTokenizer st = new StringTokenizer(okres, "-");
    		st.nextToken();
    		String rok = st.nextToken();
    		// wyszukiwanie wartosci dla roku poprzedzajacego rok z okresu
    		rok = String.valueOf(Integer.parseInt(rok) - 1);
    		// The first entry whose id equals that year wins. If no entry matches, or the
    		// dictionary failed to load and gave an empty array, the result is "0,00".
    		for(int i=0; i< wartosci.length; i++) {
    			st = new StringTokenizer(wartosci[i], "|");
    			String id = st.nextToken();
    			String wartosc = st.nextToken();
    			if(rok.equals(id))
    				return wartosc;
    		}
    		return "0,00";
    	} else {
    		// From form version 6 on, the amount comes from MenadzerKwotyMinimalnej for the whole
    		// period rather than from the dictionary.
    		return dajKwoteZOkresu(okres);
    	}
    }
    
    /**
	 * @return tablica mnemoników wyciągniętych z postaci tablic słownikowych: mnemonik|pełny opis
	 */
	public static String[] dajMnemoniki(String[] elementy){
		// Takes the part before '|' of each element. If any element does not split into exactly
		// two tokens, the call logs an error and returns null rather than a partial array.
		String[] wynik = new String[elementy.length];
		StringTokenizer st;
		for(int i=0;i<elementy.length;i++){
			st = new StringTokenizer(elementy[i], "|");
			if(st.countTokens() != 2){
				DaneGlobalne.dajLogBld().dodajBlad(
						"CLPodstawowaFormaPrawna()",
						LogBledow.TYP_BLAD, null);
				return null;
			}
			wynik[i] = st.nextToken();	
		}
		return wynik;
	}
	
	public static boolean wystepuje(String wartosc, String[] mnemoniki){
		// Null and empty values never match; calling equals on the literal first keeps a null
		// wartosc from throwing.
		if("".equals(wartosc) || wartosc == null)
			return false;
		for(int i=0;i<mnemoniki.length;i++)
			if(wartosc.equals(mnemoniki[i]))
				return true;
		return false;
	}
    
	public static String dajKwoteZOkresu(String okresSprawozdawczy) {
		String kwota = "0,00";
		try {
			// Any exception from the amount lookup leaves the default "0,00", so a failure returns
			// the same value as a zero amount.
			kwota = MenadzerKwotyMinimalnej.dajKwoteMinimalna(okresSprawozdawczy);
		} catch (Exception ex) {
			// pozostaje kwota domyslna
		}
		return kwota;
	}

}
