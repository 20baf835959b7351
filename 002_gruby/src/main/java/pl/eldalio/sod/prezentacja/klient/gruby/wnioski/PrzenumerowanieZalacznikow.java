/*
 * Renumbers attachment rows of type INF-D-P and INF-U-P as 1, 2, 3 and so on, in list order, by
 * surname or by PESEL. Each new number is written into the nrKolejny attribute of the row's XML
 * file, and the file is saved. wykonajPrace filters the rows, sorts them when needed, then
 * rewrites each file whose number differs from its position, checking the stop flag before every
 * row. Any signed row cancels the whole run before a file is touched. The outcome is left in
 * kod_zakonczenia, liczbaNowych, stareNumery and wierszeSort for the caller to read afterwards.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.awt.Frame;
import java.io.FileInputStream;
import java.text.Collator;

import javax.swing.JDialog;
import javax.swing.JLabel;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.gruby.AbsProgressDialog;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.EWyslanyDokument;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaZalacznikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

import sun.misc.Compare;
import sun.misc.Sort;

public class PrzenumerowanieZalacznikow extends AbsProgressDialog
{
	/**
	 * Values of opcja; any other value, including null, keeps the rows in their given order.
	 */
	public static final String SORT_BRAK = "0";
	public static final String SORT_NAZWISKO = "1";
	public static final String SORT_PESEL = "2";
	public static final String COMPARE_CHARSET_NAME = "ISO-8859-1";
	/**
	 * Values of kod_zakonczenia: not finished, finished, and refused because some attachments are
	 * already signed.
	 */
	public static final int KOD_NIEZAKONCZONE = 0;
	public static final int KOD_ZAKONCZONE = 1;
	public static final int KOD_WYSLANEZALACZNIKI = -1;
	private JLabel jlOpis = new JLabel();
	private TabelaWynikowListaZalacznikow.Wiersz[] wiersze;
	/**
	 * Supported rows in processing order. This is a fresh array, so sorting it leaves the caller's
	 * array order alone, though the row objects and their nr fields are shared.
	 */
	private TabelaWynikowListaZalacznikow.Wiersz[] wierszeSort = null;
	private JDialog ja = null;
	private String [] stareNumery;
	/**
	 * Number of files actually rewritten; rows already carrying the right number are not counted.
	 */
	private int liczbaNowych = 0;
	private String opcja = null;
	private int kod_zakonczenia = 0;
	/**
	 * Set true by each pobierz method and cleared when a row is out of order, letting the sort
	 * step be skipped.
	 */
	private boolean posortowane = false;

    public PrzenumerowanieZalacznikow(java.awt.Frame owner, TabelaWynikowListaZalacznikow.Wiersz[] wiersze,
    													String opcja)
    {
      super(owner);
	  ja = this;
	  this.opcja = opcja;
	  kod_zakonczenia = KOD_NIEZAKONCZONE;
	  zapiszWiersze(wiersze);
	  jlOpis.setBounds(10, 50, 370, 20);
	  getContentPane().add(jlOpis);
    }
    
    /**
     * Starts the worker provided by the base dialog; results are read through the getters below
     * once it finishes.
     */
    public void przenumeruj()
    {
    	uruchomWatek();
    }
    
    public void zapiszWiersze(TabelaWynikowListaZalacznikow.Wiersz[] wiersze)
    {
   		this.wiersze = wiersze;
    }

    protected String dajTytul()
    {
    	return "Przenumerowanie załączników";
    }
    
    protected void inicjalizacjaProgressa()
    {
        progress.setMinimum(0);
        progress.setValue(0);
        // The maximum counts every row passed in, while the loop advances once per supported row.
        progress.setMaximum(wiersze.length);
    }
   	
   	/**
   	 * Works in two passes: first count the supported rows, then copy them in order. Any signed
   	 * row, of any type, throws EWyslanyDokument before anything is copied; no supported rows gives
   	 * null.
   	 */
   	private TabelaWynikowListaZalacznikow.Wiersz[] pobierzWiersze(TabelaWynikowListaZalacznikow.Wiersz[] wiersze) throws EWyslanyDokument
   	{
   		TabelaWynikowListaZalacznikow.Wiersz[] wierszeS = null;
   		TabelaWynikowListaZalacznikow.Wiersz w = null;
   		posortowane = true;
   		int count = 0;
   		for(int i=0; i< wiersze.length; i++)
   		{
   			w = wiersze[i];
   			if (w.podpisany)
   			{
   				throw new EWyslanyDokument();
   			}
   			if (czyObslugiwanyTypWniosku(w.typ))
   			{
   				count++;
   			}
   		}
   		if (count == 0)
   			return null;

 		wierszeS = new TabelaWynikowListaZalacznikow.Wiersz[count];
   		count = 0;
   		for(int i=0; i < wiersze.length;  i++)
   		{
   			w = wiersze[i];
   			if (czyObslugiwanyTypWniosku(w.typ))
   			{
  	 			wierszeS[count++] = wiersze[i];
   			}
   		}
   		return wierszeS;
 	}
   	
   	private TabelaWynikowListaZalacznikow.Wiersz[] pobierzWierszeNazwisko(TabelaWynikowListaZalacznikow.Wiersz[] wiersze) throws EWyslanyDokument
   	{
   		TabelaWynikowListaZalacznikow.Wiersz[] wierszeS = null;
   		TabelaWynikowListaZalacznikow.Wiersz w = null;
   		posortowane = true;
   		String nazwisko = null;
   		int count = 0;
   		for(int i=0; i < wiersze.length; i++)
   		{
   			w = wiersze[i];
   			if (w.podpisany)
   			{
   				throw new EWyslanyDokument();
   			}
   			if (czyObslugiwanyTypWniosku(w.typ))
   			{
   				count++;
   			}
   		}
   		if (count == 0)
   			return null;

 		wierszeS = new TabelaWynikowListaZalacznikow.Wiersz[count];
   		count = 0;
   		for(int i=0; i < wiersze.length; i++)
   		{
   			w = wiersze[i];
   			if (czyObslugiwanyTypWniosku(w.typ))
   			{
  	 			wierszeS[count++] = wiersze[i];
  	 			// Checks the order while copying: for surnames Adamska, Nowak, Kowal the collator
  	 			// puts Nowak after Kowal, clears posortowane, and the array is sorted later.
  	 			if (posortowane && nazwisko!=null && Collator.getInstance().compare(nazwisko, (String)wiersze[i].dajNazwisko()) > 0)
  	 				posortowane = false;
  	 			else
  	 				nazwisko = (String)wiersze[i].dajNazwisko();
   			}
   		}
   		return wierszeS;
 	}
   	
   	private boolean czyObslugiwanyTypWniosku(String typ)
   	{
	   		// Only these two types are renumbered; all other rows are dropped from wierszeSort.
	   		if (! ("INF-D-P".equals(typ) || "INF-U-P".equals(typ)))
	   			return false;
	   		return true;
   	}
   	
   	
   	private TabelaWynikowListaZalacznikow.Wiersz[] pobierzWierszePesel(TabelaWynikowListaZalacznikow.Wiersz[] wiersze) throws EWyslanyDokument
   	{
   		TabelaWynikowListaZalacznikow.Wiersz[] wierszeS = null;
   		TabelaWynikowListaZalacznikow.Wiersz w = null;
   		posortowane = true;
   		int count=0;
   		String pesel = null;
   		for(int i=0; i<wiersze.length; i++)
   		{
   			w = wiersze[i];
   			if (w.podpisany)
   			{
   				throw new EWyslanyDokument();
   			}
   			if (czyObslugiwanyTypWniosku(w.typ))
   			{
   				count++;
   			}
   		}
		if (count == 0)
   			return null;

   		wierszeS = new TabelaWynikowListaZalacznikow.Wiersz[count];
   		count = 0;
		for(int i=0; i<wiersze.length; i++)
		{
   			w = wiersze[i];
   			if (czyObslugiwanyTypWniosku(w.typ))
   			{
   				wierszeS[count++] = wiersze[i];
   				// PESEL strings are compared as text, which matches numeric order for digit
   				// strings of equal length.
   				if (posortowane && pesel != null && pesel.compareTo(wiersze[i].pesel) > 0)
   					posortowane = false;
   				else
   					pesel = wiersze[i].pesel;
   			}
		}
		return wierszeS;
    }

    private TabelaWynikowListaZalacznikow.Wiersz[] sortujWierszeNazwisko(TabelaWynikowListaZalacznikow.Wiersz[] wiersze)
    {
    	if (!posortowane)
    	{
	    	// Sorts in place with the default-locale collator, so letters with diacritics follow
	    	// language rules rather than char codes.
	    	Sort.quicksort(wiersze, new Compare()
	    	{
	    		public int doCompare(java.lang.Object first, java.lang.Object second)
		   		{
					Collator myCollator = Collator.getInstance();
					TabelaWynikowListaZalacznikow.Wiersz w0 =
												(TabelaWynikowListaZalacznikow.Wiersz)first;
					TabelaWynikowListaZalacznikow.Wiersz w1 =
												(TabelaWynikowListaZalacznikow.Wiersz)second;
			   		return myCollator.compare((String)w0.dajNazwisko(), (String)w1.dajNazwisko());
			   	}
	    	});
    	}
    	return wiersze;
    }
    
    private TabelaWynikowListaZalacznikow.Wiersz[] sortujWierszePesel(TabelaWynikowListaZalacznikow.Wiersz[] wiersze)
    {
    	if (!posortowane)
    	{
	    	Sort.quicksort(wiersze, new Compare()
	    	{
	    		public int doCompare(java.lang.Object first, java.lang.Object second)
		   		{
					TabelaWynikowListaZalacznikow.Wiersz w0 =
												(TabelaWynikowListaZalacznikow.Wiersz)first;
					TabelaWynikowListaZalacznikow.Wiersz w1 =
												(TabelaWynikowListaZalacznikow.Wiersz)second;
			   		return w0.pesel.compareTo(w1.pesel);
					}
	    	});
    	}
    	return wiersze;
    }
    
    protected void wykonajPrace() throws ENiewaznyIndeks, InterruptedException
    {
		try
		{
			wierszeSort = null;
			jlOpis.setText("Pobieranie danych...");
			if (SORT_NAZWISKO.equals(opcja))
			{
				wierszeSort = pobierzWierszeNazwisko(wiersze);
				jlOpis.setText("Sortowanie...");
				wierszeSort = sortujWierszeNazwisko(wierszeSort);
				
			}
			else if (SORT_PESEL.equals(opcja))
			{
				wierszeSort = pobierzWierszePesel(wiersze);
				jlOpis.setText("Sortowanie...");
				wierszeSort = sortujWierszePesel(wierszeSort);				
			}
			else 			
				wierszeSort = pobierzWiersze(wiersze);
			
			TabelaWynikowListaZalacznikow.Wiersz w = null;			
			// No supported rows counts as finished with nothing done.
			if (wierszeSort == null || wierszeSort.length==0)
			{
     			kod_zakonczenia = KOD_ZAKONCZONE;
				return;
			}
			// Filled up to the row where the loop stops; later entries stay null.
			stareNumery = new String[wierszeSort.length];
			jlOpis.setText("Przetwarzanie dokumentów... ");
	    	for(int i=0; i< wierszeSort.length; i++)
    		{
    			if (przerwij)
   					throw new InterruptedException("Przerwa przenumerowywania załączników na życzenie użytkownika");
    			w = wierszeSort[i];
    			stareNumery[i] = w.nr;
    			// Example: the third row, already numbered 3, is left untouched and only advances
    			// the bar.
    			if (w.nr.equals(String.valueOf(i+1)))
    			{
    				progress.setValue(progress.getValue()+1);
    				continue;
    			}
  				Document docZal = null;
				try
				{
					docZal = wczytajPlik(w.plik);
				} catch (ENiewaznyIndeks e)
				{
					throw e;
				}
				// Leaves kod_zakonczenia as it was and stops the loop.
				if (docZal == null)
	  				 return;
	  			liczbaNowych++; 				 
	  			CLWniosekAbstrakcyjny wn = null;
   				if ("INF-D-P".equals(w.typ))
    			{
					// The class is chosen by request version 1 to 6. Any other version leaves wn
					// null, so ustawDOM throws and the general catch reports the failure.
					if ("1".equals(w.wersjaWniosku))
						wn = new WniosekINFDP();
					else if ("2".equals(w.wersjaWniosku))
						wn = new WniosekINFDP2();
					else if ("3".equals(w.wersjaWniosku))
						wn = new WniosekINFDP3();
					else if ("4".equals(w.wersjaWniosku))
						wn = new WniosekINFDP4();
					else if ("5".equals(w.wersjaWniosku))
						wn = new WniosekINFDP5();
					else if ("6".equals(w.wersjaWniosku))
						wn = new WniosekINFDP6();

   					PomocnikDOM.ustawWartosc(docZal,
       					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny",
       					String.valueOf(i+1));
       			}
       		else if ("INF-U-P".equals(w.typ))
    		{
				wn = new WniosekINFUP();
   				PomocnikDOM.ustawWartosc(docZal,
       					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny",
       					String.valueOf(i+1));
     		}
       		else
       		{
       			return;
       		}
       		// The row object is shared with the caller's array, so the caller sees the new number.
       		w.nr = String.valueOf(i+1);
        	wn.ustawDOM(docZal);
 			wn.zapiszWniosek(false, false, false);
			progress.setValue(progress.getValue()+1);	       					
	    }
      	kod_zakonczenia = KOD_ZAKONCZONE;
      }
      catch(EWyslanyDokument e)
      {
      	kod_zakonczenia = KOD_WYSLANEZALACZNIKI;
      	DaneGlobalne.dajKomDlg().pokaz
      		("Nie można wykonać przenumerowania, ponieważ część załączników została już wysłana.", 0, this);
      }
      catch (Exception e)
      {
      	// Also catches the stop request thrown in the loop, so an interruption is reported here as
      	// a failed renumbering.
      	kod_zakonczenia = KOD_NIEZAKONCZONE;
      	DaneGlobalne.dajKomDlg().pokaz("Nie można wykonać przenumerowania.\n"+e.getLocalizedMessage(),
      				 0, this);
      }
    }


    protected void wyczyscPoPrzerwaniu()
    {
     	kod_zakonczenia = KOD_NIEZAKONCZONE;
    }

	/**
	 * Any file-open or parse failure is logged without its cause and turned into ENiewaznyIndeks,
	 * which ends the renumbering.
	 */
	private Document wczytajPlik(String nazwa) throws ENiewaznyIndeks
	{
		Document doc = null;
		DOMParser parser = new DOMParser();

   		try
   		{
   			// bez rozwijania zewnętrznych encji
   			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
   			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
       		parser.parse(new InputSource(new FileInputStream(nazwa)));
       		doc = parser.getDocument();
       		return doc;
	   	} catch (Exception e)
   		{
			DaneGlobalne.dajLogBld().dodajBlad("wczytajPlik", LogBledow.TYP_BLAD, null);
    		throw new ENiewaznyIndeks();
   		}
	}
   public int kodZakonczenia()
   {
   		return kod_zakonczenia;
   }

  public int dajLiczbeNowych()
  {
    return liczbaNowych;
  }

   /**
    * Old numbers are aligned by index with dajWierszeSort, so the row at index i went from
    * stareNumery[i] to i+1.
    */
   public String[] dajStareNumery()
   {
   	return stareNumery;
   }
   
   public TabelaWynikowListaZalacznikow.Wiersz[] dajWierszeSort()
   {
   	return wierszeSort;
   }
   
}
