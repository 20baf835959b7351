package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.JComponent;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import pl.eldalio.sod.prezentacja.klient.PomocnikXPath;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneDodatkowe;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Abstrakcyjna klasa bazowa wniosków.
 */
public abstract class CLWniosekAbstrakcyjny implements IWniosek{
	/**
	 * Both fields are public and may be replaced from outside; wniosekDOM stays null until
	 * zachowajWniosek or ustawDOM sets it.
	 */
	public DaneDodatkowe daneDodatkowe=null;
	
	public Document									wniosekDOM=null;
	
	/**
	 * Œcie¿ka wêz³a, do którego do³¹czane s¹ s³owniki.
	 */
	protected static final String tresc="/wniosek/pytanie/parametry/dokument/tresc";	
	
	/** Czy do³¹czaæ przy zapisie powsta³ego indeksu. */
	private boolean dolacz=false;
	
	/**
	 * Zwraca parametry wniosku.
	 * 
	 * @return	parametry wniosku.
	 */
	public abstract HtParametry dajParametry();
	
	/**
	 * Ustawia wartoœæ w kontrolkach o podanej œcie¿ce XPath.
	 * 
	 * @param xpath œcie¿ka XPath kontrolki.
	 * @param wartosc wstawiana wartoœæ.
	 * @param strony strony formularza.
	 */
	public void wypelnijObiekt(final String xpath,final String wartosc,CLObszarPrzewijalny[] strony){
	 	// Every matching control gets the value, not only the first, so duplicate xPaths are all
	 	// filled.
	 	PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie(){
			public void wywolaj(IWolacz iw) {
				if(!(iw instanceof IWartoscPola))
					return;
				IWartoscPola iww=(IWartoscPola)iw;
				// Here dajXpath() is the receiver, so a control with a null xPath throws
				// NullPointerException.
				if(iww.dajXpath().equals(xpath))
					iww.ustawWartosc(wartosc);
			}}, strony);
	}
 
	/**
	 * Zapisuje wniosek do pliku. 
	 */
	public void zapiszWniosek(boolean przenies,boolean poWyslaniu){
		// Without a document nothing is written and nothing is logged.
		if(wniosekDOM==null)
			return;
		String nazwaPliku=podajNazwePliku(wniosekDOM);
		if(nazwaPliku!=null){
			try{
				// With przenies the file goes to the sent folder and the working copy is deleted
				// afterwards; otherwise it is saved in the working folder.
				String katalog=przenies?PomocnikWniosku.dajKatalogWyslane(CLWniosekAbstrakcyjny.this).getAbsolutePath():PomocnikWniosku.dajKatalogRoboczy().getAbsolutePath();
				// For example folder /d and name a.xml give /d/a.xml.
				String plik=katalog+"/"+nazwaPliku;
					FileOutputStream fos=new FileOutputStream(plik);
				
				// filtrujXml runs on the text before encoding, so subclasses can change what is
				// saved to disk.
				String tresciWniosku=filtrujXml(PomocnikWniosku.stworzXML(wniosekDOM.getDocumentElement()));
				fos.write(tresciWniosku.getBytes("UTF-8"));
				// If write throws, close is skipped and the stream stays open; the error goes to
				// the log below.
				fos.flush();
				fos.close();
				// The hook runs only after the file is closed, and before the working copy is
				// removed.
				if(poWyslaniu){
					poWyslaniu(wniosekDOM);
				}
				if(przenies){
					//Usuniêcie pliku z katalogu roboczego.
					new File(PomocnikWniosku.dajKatalogRoboczy().getAbsolutePath()+"/"+nazwaPliku).delete();
				}
				//zapisanie indeksu
				DaneIndeksowe di = dajDaneIndeksowe();
		        if (di != null){
		          	// The index is written only after the file was saved; a failure earlier skips
		          	// it.
		          	PomocnikIndeksowania.dajInstancje().ustawIndeks(di,dolacz);
		        }

			}catch (Exception e) {
				DaneGlobalne.dajLogBld().dodajBlad("zapiszWniosek", LogBledow.TYP_BLAD, e);
			} finally {
				// Reset in finally so a dolaczanie() request applies to one save attempt only,
				// whether it succeeds or fails.
				dolacz = false;
			}
		} else {
			DaneGlobalne.dajLogBld().dodajBlad("B\u0142\u0119dna nazwa pliku", LogBledow.TYP_BLAD, null);
		}
	}
	
	 protected String filtrujXml(String xml){
		 return xml;
	 }
	  
	  public String dajNazwePlikuWKataloguRobocze(){
		  if(wniosekDOM==null)
				return "";
		  return podajNazwePliku(wniosekDOM);
	  }
	/**
	 * Like the two-flag version, but writes the XML without filtrujXml, and sortuj picks which
	 * ustawIndeks overload is called.
	 */
	public void zapiszWniosek(boolean przenies,boolean poWyslaniu,boolean sortuj){
		if(wniosekDOM==null)
			return;
		String nazwaPliku=podajNazwePliku(wniosekDOM);
		if(nazwaPliku!=null){
			try{
				String katalog=przenies?PomocnikWniosku.dajKatalogWyslane(CLWniosekAbstrakcyjny.this).getAbsolutePath():PomocnikWniosku.dajKatalogRoboczy().getAbsolutePath();
				String plik=katalog+"/"+nazwaPliku;
				FileOutputStream fos=new FileOutputStream(plik);				
				fos.write(PomocnikWniosku.stworzXML(wniosekDOM.getDocumentElement()).getBytes("UTF-8"));				
				fos.flush();
				fos.close();
				if(poWyslaniu){
					poWyslaniu(wniosekDOM);
				}
				if(przenies){
					//Usuniêcie pliku z katalogu roboczego.
					new File(PomocnikWniosku.dajKatalogRoboczy().getAbsolutePath()+"/"+nazwaPliku).delete();
				}
				//zapisanie indeksu
				DaneIndeksowe di = dajDaneIndeksowe();
		        if (di != null){
		        	// When sortuj is true the two-argument overload is called, so the flag itself
		        	// is passed on only when false.
		        	if (sortuj) {
		        	  PomocnikIndeksowania.dajInstancje().ustawIndeks(di,dolacz);
		        	} else {
		        	  PomocnikIndeksowania.dajInstancje().ustawIndeks(di,dolacz, sortuj);		        		
		        	}
		        }

			}catch (Exception e) {
				DaneGlobalne.dajLogBld().dodajBlad("zapiszWniosek", LogBledow.TYP_BLAD, e);
			} finally {
				dolacz = false;
			}
		} else {
			DaneGlobalne.dajLogBld().dodajBlad("B\u0142\u0119dna nazwa pliku", LogBledow.TYP_BLAD, null);
		}
	}
	/**
	 * Tworzy instancjê obiektu DaneIndeksowe nizbêdn¹ do powstania indeksu wniosku.
	 * @return
	 * @throws Exception
	 */
	abstract protected DaneIndeksowe dajDaneIndeksowe()throws Exception;
	
	/**
	 * Waliduje wniosek.
	 * W przypadku wykrycia b³êdów dodaje wiadomoœci opisuj¹ce b³êdy do listy bledy.
	 * 
	 * @param dane dane z formularza.
	 * @param bledy	lista b³êdów.
	 */
    public abstract void walidowanieWniosku(DaneWniosku dane,ArrayList bledy);
	
	/**
	 * Always runs the poWyslaniu hook.
	 */
	public void zapiszWniosek(boolean przenies){
		zapiszWniosek(przenies,true);
	}
	
	/**
	 * Pobiera wartoœci z kontrolek tworzy dokument XML.
	 */
	public void zachowajWniosek(){
		// Fills the controls from dajParametry() first, so the DOM built next holds those values.
		uzupelnijDane();
		wniosekDOM=PomocnikWniosku.stworzDOM(DaneGlobalne.cc.strony);
		// Dictionaries are appended after the DOM is built; calling this twice adds them twice.
		dolaczSlowniki();
	}
	
	/**
	 * Uzupelnia wartosci w kontrolkach.
	 */
	public void uzupelnijDane(){
		 PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(
				IWolacz iw) {
				if(!(iw instanceof IWartoscPola))
					return;
				IWartoscPola iww=(IWartoscPola)iw; 
				// Controls with no entry in the parameters keep their current value.
				String w=(String)dajParametry().get(iww.dajXpath());
				if(w!=null)
					iww.ustawWartosc(w);
			}
		}, DaneGlobalne.cc.strony);

	}
	
	/**
	 * Dodaje do dokumentu wniosku obiekty ze s³ownikami.
	 * @param dokument
	 */
	public static void dolaczSlowniki(Document dokument){
		Node tresc=null;
		try {
			// If the path lookup throws, the error is logged and the document is left unchanged.
			tresc=PomocnikXPath.dajWezel(dokument,CLWniosekAbstrakcyjny.tresc);
		} catch (Exception e) {
			DaneGlobalne.dajLogBld().dodajBlad("dolaczSlowniki()",LogBledow.TYP_BLAD,e);
			return;
		}
		// importNode with deep=true copies the whole global dictionary tree into this document, so
		// the shared node is not moved.
		Node slowniki=dokument.importNode(DaneGlobalne.slowniki,true);
		// Throws NullPointerException if the lookup returned null without throwing.
		tresc.appendChild(slowniki);
	}
	

	/**
	 * Dodaje do dokumentu wniosku obiekty ze s³ownikami.
	 */
	public void dolaczSlowniki(){
		dolaczSlowniki(wniosekDOM);
	}

	
	/**
	 * Zwraca dokument XML wniosku.
	 * @return
	 */
	public Document dajWniosekDOM(){
		return wniosekDOM;
	}

	/**
	 * Ustawia dokument XML wniosku.
	 */
	public void ustawDOM(Document dom){
		wniosekDOM=dom;
	}
	
	/**
	 * Blokuje wszystkie pola w formatce.
	 */
	public void zablokujPola(CLObszarPrzewijalny[] strony){
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
				public void wywolaj(
					IWolacz iw) {
					if(!(iw instanceof IWartoscPola))
						return;
					// Only Swing components can be disabled; other value controls are skipped.
					if(!(iw instanceof JComponent))
						return;
					JComponent c=(JComponent)iw; 
					c.setEnabled(false);
				}
			}, strony);
		
	}
	
	/**
	 * Blokuje wszystkie pola w formatce TP
	 */
	public void zablokujPolaTP(CLObszarPrzewijalny[] strony){
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
				public void wywolaj(
					IWolacz iw) {
					if(!(iw instanceof IWartoscPola))
						return;
					if(!(iw instanceof JComponent))
						return;
					JComponent c=(JComponent)iw; 
					c.setEnabled(false);
				}
			}, strony);
	}
	
	/**
	 * Metoda wywolywana po wyslaniu wniosku.
	 * @param wniosek
	 */
	public void poWyslaniu(Document wniosek){
		
	}
	
	/**
	 * Ustawia parametry wejœciowe wniosku.
	 * @param parametry
	 */
	public void ustawParametryWejsciowe(IParametry parametry){
		
	}
	/**
	 * Metoda wywolyana po przejsciu na nastepna strone.
	 *
	 */
	public void zmianaStrony(boolean ostatnia){
		
	}

	 /**
	  * Returns false only when data falls before the first day of the month after okres; any null
	  * or unparsable input gives true.
	  */
	 protected boolean sprawdzOkres(String data,String okres){
		if(data==null||okres==null)
			return true;		
		
		// data is year-month-day, e.g. "2010-03-15".
		StringTokenizer st=new StringTokenizer(data,"-");
		if(st.countTokens()!=3)
			return true;
		int rok=0;
		int miesiac=0;
		int dzien=0;
		try{
			rok=Integer.parseInt(st.nextToken());
			// Calendar months are zero-based, hence the minus one.
			miesiac=Integer.parseInt(st.nextToken())-1;
			dzien=Integer.parseInt(st.nextToken());
		}catch(Exception e){
			return true;
		}
		
		GregorianCalendar dataWyslania=new GregorianCalendar(rok,miesiac,dzien);
		
		// okres is month-year, e.g. "02-2010"; it becomes 1 Feb 2010, then the check limit 1 Mar
		// 2010.
		st=new StringTokenizer(okres,"-");
		if(st.countTokens()!=2)
			return true;
		int rok2=0;
		int mies2=0;
		int dzien2=1;
		try{
			mies2=Integer.parseInt(st.nextToken())-1;
			rok2=Integer.parseInt(st.nextToken());
		}catch(Exception e){
			return true;
		}
		
		GregorianCalendar okresSpr=new GregorianCalendar(rok2,mies2,dzien2);
		// So for okres "02-2010", a data of "2010-02-28" returns false and "2010-03-01" returns
		// true.
		okresSpr.add(Calendar.MONTH,1);
		
		if(dataWyslania.before(okresSpr))
			return false;
		
		return true;
	}
		
	 /**
	  * Same parsing as sprawdzOkres; the limit is a month later unless the beneficiary kind is
	  * employer.
	  */
	 protected boolean sprawdzOkresWND3(String data, String okres) {
		 if (data == null || okres == null) {
			 return true;
		 }
		 
		 StringTokenizer st = new StringTokenizer(data, "-");
		 if (st.countTokens() != 3) {
			 return true;
		 }
		 int rok = 0;
		 int miesiac = 0;
	     int dzien = 0;
	        try {
	            rok = Integer.parseInt(st.nextToken());
	            miesiac = Integer.parseInt(st.nextToken()) - 1;
	            dzien = Integer.parseInt(st.nextToken());
	        } catch (Exception e) {
	            return true;
	        }
	        GregorianCalendar dataWyslania = new GregorianCalendar(rok, miesiac, dzien);
	        
	        st = new StringTokenizer(okres, "-");
	        if (st.countTokens() != 2) {
	            return true;
	        }
	        int rok2 = 0;
	        int mies2 = 0;
	        int dzien2 = 1;
	        try {
	            mies2 = Integer.parseInt(st.nextToken()) - 1;
	            rok2 = Integer.parseInt(st.nextToken());
	        } catch (Exception e) {
	            return true;
	        }
	        GregorianCalendar okresSpr = new GregorianCalendar(rok2, mies2, dzien2);
	        okresSpr.add(Calendar.MONTH, 1);
	        if (!PomocnikKonfiguracji.czyRodzajBeneficjentaPracodawca()) {
		        if (dataWyslania.before(okresSpr)) {
		            return false;
		        }
	        } else {
		        // Undoes the month added above, so for the employer kind the limit is the first
		        // day of the period itself, e.g. 1 Feb 2010 for "02-2010".
		        okresSpr.add(Calendar.MONTH, - 1);
		        if (dataWyslania.before(okresSpr)) {
		            return false;
		        }	        	
	        }
	        return true;
	 }
	 
		 /**
	     * Pobiera okres sprawozdawczy
	     * @return okres sprawozdawczy
	     */
	    public abstract String dajOkresSprawozdawczy();
	
	
	public abstract DaneWniosku pobierzDaneZeStrony(CLObszarPrzewijalny strona, DaneWniosku daneWniosku);

	public abstract DaneWniosku pobierzDaneDoWalidacjiImport();

	public abstract DaneWniosku pobierzDaneDoWalidacjiImport(Document plik);

	public abstract ArrayList walidowanieWnioskuImport(DaneWniosku daneWniosku);

	/**
	 * Walidacja importu zale¿na od typu wniosku nadrzêdnego; domyœlnie brak wyniku.
	 */
	public ArrayList walidowanieWnioskuImportZalezneOdNadrzednego(DaneWniosku dane, int idTypuNadrzednego){
		// Null, not an empty list, is the default; callers must handle null.
		return null;
	}

	/**
	 * Waliduje wniosek.
	 * @param coVyk - dostawca danych do walidacji
	 */
	public abstract void walidacja(IPozyskiwaczDanych coVyk);
	
	/**
	 * Przypisuje zdarzenia do konstrolki
	 */
	public abstract void przypiszZdarzenia();
	
	/**
	 * Usuwa dane zdarzenia z kontrolek
	 */
	public void usunZdarzenia(){
	}

    /**
     * Obliczenia
     */
	public void obliczeniaImportu(){
	}
	
	protected static void usunBledy(Collection kontrolki){
        Iterator it=kontrolki.iterator();
        while(it.hasNext()){
            // Every element must implement IWalidacja, otherwise ClassCastException; ustawBledy
            // instead skips such elements.
            IWalidacja iv=(IWalidacja)it.next();
            iv.usunBlad();
        }            
    }
	
	protected static void ustawBledy(Collection walidacja){
        Iterator it=walidacja.iterator();
        while(it.hasNext()){
            Object o=it.next();
            if(o instanceof IWalidacja){
	            IWalidacja iv=(IWalidacja)o;
				iv.ustawBlad();
            }            
         }
    }	
    
    /**
     * Zwraca prefix wniosku je¿eli podany typ jest typem tego wniosku.
	 **/
	public abstract String dajPrefixJezeliToTenTyp(int typTeha);

	/**
	 * Ustawia do³¹czanie indeksu przy najbli¿szym zapisie.
	 *
	 */
	public void dolaczanie() {
		dolacz = true;
	}
	
	/**
	 * Zwraca prefix wniosku z przyrostkiem "_ws".
	 *
	 */
	public String dajPrefixWS(){
		// Uses dajPrefix() from the interface, e.g. prefix "ABC" gives "ABC_ws".
		return dajPrefix()+"_ws";
	}
	
	/**
	 * Zwraca id dokumentu z dokumentu XML wniosku lub null.
	 *
	 */
	public String dajIdDokumentu() {
		try {
		Document doc = dajWniosekDOM();
		Node n=PomocnikXPath.dajWezel(doc,"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
		// A missing attribute leads to an exception that is turned into null here.
		return n.getNodeValue();
		} catch(Exception e) {
			return null;
		}
	}
	
	/**
	 * Sprawdza, czy tablica i jej elementy nie s¹ null; w przeciwnym razie ustawia b³¹d w liœcie.
	 * @param bledy lista b³êdów
	 * @param objects sprawdzane obiekty
	 */
	protected boolean sprawdzNull(ArrayList bledy,Object[] objects){
		// On failure the list is cleared first, so it holds only this one message.
		if(objects==null){
			bledy.clear();
			bledy.add("B\u0142\u0119dy w definicji formularza.");
			return false;
		}
		for(int i=0;i<objects.length;i++){
			if(objects[i]==null){
				bledy.clear();
				bledy.add("B\u0142\u0119dy w definicji formularza.");
				return false;
			}
		}
		return true;
	}
	 
	/**
	 * Porównuje dwie wartoœci.
	 * @param wartosc1 String
	 * @param wartosc2 String
	 */
	public static boolean porownajDane(String wartosc1, String wartosc2) {
		// Throws NullPointerException when wartosc1 is null; a null wartosc2 just gives false.
		return wartosc1.equals(wartosc2);
	}
	
}
