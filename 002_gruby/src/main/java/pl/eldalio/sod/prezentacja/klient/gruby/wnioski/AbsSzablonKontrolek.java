package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Zawiera komponenty kontrolek wykorzystywanych przez obiekt wniosku
 * oraz metody realizuj¹ce wstawianie i pobieranie wartoœci kontrolek.
 *
 */
public abstract class AbsSzablonKontrolek extends Vector{

	// zbiór wartoœci, które maj¹ byæ wstawione w pola formularza.
	private Hashtable wartosciWstawiane = new Hashtable();
	
	// xPath'y kontrolek, które s¹ oznaczone jako wadliwe
	private Set kontrolkiWadliwe = new HashSet();
		
	// Pobiera dane wniosku do walidacji importu
	public abstract DaneWniosku pobierzDaneDoWalidacjiImport();

	/**
     * Zwraca wartoœæ wstawian¹ w pole formularza o podanym indeksie.
     * @param s - indeks pola w szablonie
     * @return - szukana wartoœæ
     */
    public Object dajWartoscWstawiona (String s){
        // Returns null both when the key was never added and after resetujWartosciSzablonu()
        // cleared the map.
        return wartosciWstawiane.get(s);
    }


    /**
     * Dodaje wartoœæ wstawian¹ w pole formularza o podanym indeksie.
     * @param s - indeks pola w szablonie
     * @param o - wstawiana wartoœæ
     * @return - zawsze true
     */
    public boolean dodajWartoscWstawiona (String s, String o){
           // A null key or value makes Hashtable throw NullPointerException; a repeated key
           // replaces the earlier value.
           wartosciWstawiane.put(s, o);
           return true;
    }


	/**
	 * Zwraca pojedyncz¹ kontrolkê, rozpoznawan¹ wed³ug wskazanej œciezki XPath w dokumencie.
	 * @param xpath - œcie¿ka XPath wskazuj¹ca kontrolkê.
	 */
	public Object dajKontrolke(String xpath){
	    if(xpath==null)
	    	return null;
	        
	    // Returns the first matching control in list order, so with duplicate xPaths the later
	    // ones are never reached.
	    for (int indexKontrolek=0;indexKontrolek<super.size();indexKontrolek++){
    		Object oKontrolka=super.get(indexKontrolek);            		
    		// Only elements that implement both IWalidacja and IWartoscPola are matched; other
    		// elements of the list are skipped.
    		if(!(oKontrolka  instanceof IWalidacja))
    			continue;
    		if(!(oKontrolka  instanceof IWartoscPola))
    			continue;
    		IWartoscPola war = (IWartoscPola)oKontrolka;
    		// Calling equals on the argument lets a control whose dajXpath() returns null just
    		// fail to match instead of throwing.
    		if(xpath.equals(war.dajXpath()))
    			return oKontrolka;
        }
    	return null;

	}

	
	/**
	 * Zwraca wartoœæ kontrolki, rozpoznawanej wed³ug wskazanej œciezki XPath w dokumencie. 
	 * @param xpath - œcie¿ka XPath wskazuj¹ca kontrolkê.
	 */
	protected String dajWartosc(String xpath){
	    if(xpath==null)
	    	return null;
	    
    	// Uses the same matching rule as dajKontrolke, so a control found there yields its value
    	// here, and null means either no match or a null value.
    	for (int i=0;i<super.size();i++){
    		Object oKontrolka=super.get(i);
    		if(!(oKontrolka  instanceof IWalidacja))
    			continue;
    		if(!(oKontrolka  instanceof IWartoscPola))
    			continue;
    		IWartoscPola war = (IWartoscPola)oKontrolka;
    		if(xpath.equals(war.dajXpath()))
    			return war.dajWartosc();    			
        }
    	return null;

	}

	
	/**
	 * Oznacza wskazan¹ kontrolkê jako wadliw¹.
	 * Oznaczenie wadliwoœci usuwane jest przez resetujWartosciSzablonu().
	 * 
	 * @param xPath xPath kontrolki
	 */
	public void ustawKontrolkeWadliwa(String xPath){		
		// Duplicates collapse in the set, so marking a control twice and clearing once leaves it
		// unmarked.
		kontrolkiWadliwe.add(xPath);
	}
	
	
	/**
	 * Sprawdza, czy dana kontrolka zosta³a oznaczona jako wadliwa (wg podanego xPath'a)
	 * @param xPath xPath kontrolki
	 */
	public boolean czyKontrolkaWadliwa(String xPath){
		return kontrolkiWadliwe.contains(xPath);
	}
	
	
	/**
	 * Clears both the inserted values and the faulty marks together, so neither survives into the
	 * next use of the template.
	 */
	public void resetujWartosciSzablonu(){
		wartosciWstawiane.clear();
		kontrolkiWadliwe.clear();
	}

}
