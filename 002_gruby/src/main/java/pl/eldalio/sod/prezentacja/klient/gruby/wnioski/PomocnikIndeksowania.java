package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JDialog;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;

public class PomocnikIndeksowania
{
    public static final String nazwaPliku = "index.dat";
	public static final int DLUGOSC_REKORDU = 514;
    public static final int CZAS_TESTU_INDEKSU = 2;
    
    private static PomocnikIndeksowania instance = null;
    private RandomAccessFile raf = null;

    private PomocnikIndeksowania()
    {
        try
        {
            // Mode "rwd" writes content changes straight to the storage device; if opening fails,
            // raf stays null and later calls fail.
            raf = new RandomAccessFile(DaneGlobalne.dajKatalogGlowny() + "/" + nazwaPliku, "rwd");
        }
        catch(Exception e)
        {
            DaneGlobalne.dajLogBld().dodajBlad("Blad podczas tworzenia pliku indexu", LogBledow.TYP_BLAD, e);
        }
    }
    
    
    /** Metoda pelniaca funkcje konstruktora tzn.
     * zwraca jedyny obiekt klasy PomocnikIndeksowania, tworzac go przy pierwszym wywolaniu
     * */
    public static PomocnikIndeksowania dajInstancje()
    {
        // Not synchronized, so the single instance holds only while calls come from one thread.
        if (instance == null)
            instance = new PomocnikIndeksowania();
        return instance;
    }
    
    
    /** Metoda pelniaca funkcje destruktora */
    public static void destroy()
    {
        if (instance == null)
            return;
        try
        {
            // Closes the file now instead of waiting for garbage collection; any failure is
            // ignored so the instance is always cleared.
            instance.finalize();
        }
        catch (Throwable t){}
        instance = null; 
    }
    
    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
        raf.close();
    }
    
    
    /** Metoda przeszukuje binarnie indeks w poszukiwaniu rekordu o danym id dokumentu.
     * Po wykonaniu metody w srodku klasy RandomAccessFile znajduje sie wskaznik na
     * poczatek znalezionego rekordu, a jesli go nie znaleziono - na koniec pliku.
     * Jesli nie znaleziono obiektu metoda konczy swoje dzialanie z nieprawdziwa wartoscia, w przeciwnym
     * wypadku prawda.
     * @param idDokumentu id szukanego dokumentu
     * @return Czy indeks znaleziony. */
    private boolean znajdzIndeks(String idDokumentu) throws Exception
    {
    	if (idDokumentu == null)
    		throw new Exception();
        try
        {
            long l = 0;
            // P is the index of the last whole record; an empty file gives -1, so the search
            // returns false without reading.
            long p = raf.length() / DLUGOSC_REKORDU - 1;
        
            if (p < l)
                return false;
        
            while(true)
            {
                long s = (l+p)/2;
        
                //zamien stringa znajdujacego sie w danym rekordzie na zwykla tablice bajtow
                byte[] bar = dajRekordNr(s);
               
                String s2 = dajIdDokumentuZTablicy(bar);
                String s1 = idDokumentu;
                
                //porownaj stringi uzupelnione do tej samej dlugosci zerami
                while(s1.length() < s2.length()) s1 = "0"+s1;
                while(s2.length() < s1.length()) s2 = "0"+s2; 
                int cmp = s1.compareTo(s2);
                if (cmp == 0)
                {
                    // Leaves the file pointer at the start of the matching record so the following
                    // write overwrites it in place.
                    raf.seek(s*DLUGOSC_REKORDU);
                    return true;
                }
                // Checked only after the equality test so that the last remaining record is still
                // compared before giving up.
                if (l >= p)
                {
                    //ustaw raf na koniec pliku, aby mozna bylo do niego dopisywac
                    raf.seek(raf.length());
                    return false;
                }
                if (cmp < 0)
                    p = s - 1;
                else
                    l = s + 1;
            }
        }
        catch (Exception e)
        {
            DaneGlobalne.dajLogBld().dodajBlad("Blad w wyszukiwaniu indeksu", LogBledow.TYP_BLAD, e);
            throw e;
        }
    }
    
    /** Metoda zapisuje w pliku indeks, o ile indeksu nie ma w pliku.
     * Jesli indeks jest w juz w pliku, to zostanie nadpisany.
     * @param di dane indeksowe do zapisania
     * @param dolacz czy dopisac rekord na koniec pliku bez wyszukiwania i sortowania
     * */
    public void ustawIndeks(DaneIndeksowe di, boolean dolacz) throws Exception
    {
    	if (di == null)
    		return;
    	try
        {
            // Without appending, an existing record is overwritten where it stands and keeps the
            // order; only a new record, written at the end, needs the file re-sorted.
            if (dolacz == false)
            {
                boolean znalazl = znajdzIndeks(di.dajIdDokumentu());
                zapiszDane(di);
                if (znalazl == false)
                    sortowanie();
            }    
            else
            {
                // Appending skips search and sort, so the file stays unsorted until sortowanie is
                // called; znajdzIndeks gives wrong answers until then.
                raf.seek(raf.length());
                zapiszDane(di);
            }
        }
    	catch (Exception e)
    	{
    		throw new Exception(e);
    	}
    }

    public void ustawIndeks(DaneIndeksowe di, boolean dolacz, boolean sortuj)
    {
    	try
    	{
    		if (di == null)
    			return;
    		if (dolacz == false)
    		{
    			boolean znalazl = znajdzIndeks(di.dajIdDokumentu());
    			zapiszDane(di);
    			// Passing sortuj false lets many records be added in a row with a single sort at
    			// the end.
    			if (znalazl == false && sortuj == true)
    				sortowanie();
    		}    
    		else
    		{
    			raf.seek(raf.length());
    			zapiszDane(di);
    		}
    	}
    	catch (Exception e)
    	{
    		DaneGlobalne.dajLogBld().dodajBlad("ustawIndeks", LogBledow.TYP_BLAD, e);
    	}
    }

	public void ustawIndeks(DaneIndeksowe di) throws Exception
    {
    	try
    	{
    		ustawIndeks(di, false);
    	}
    	catch (Exception e)
    	{
    		throw new Exception(e);
    	}
    }

    /** Metoda czyta po kolei rekordy indeksu i przekazuje je do obiektu wyszukujacego,
     * dopoki ten zwraca prawde albo nie skonczy sie plik.
     * Jesli indeks jest uszkodzony, zostaje przebudowany.
     * @param iw obiekt decydujacy, czy kontynuowac przegladanie */
    public void znajdzPlik(IWyszukiwanie iw)
    {
        try
        {
        	raf.seek(0);
        	
        	DaneIndeksowe di;
        	
        	do
        	{
        		if (raf.getFilePointer() >= raf.length())
        			return;
        		
        		// Every record is a fixed 514-byte block; field offsets used below are 0 type, 1-2
        		// period, 3 id length, 4 id, 44 PESEL (11 bytes), 55-56 attachment number, 57-59
        		// send date, 60 parent id length, 61 parent id, 101 version, 102 NIP (10 bytes),
        		// 112 sex, 113 surname length, 114 surname.
        		byte[] bar = new byte[DLUGOSC_REKORDU];
        		raf.read(bar); //przeczytaj dane z pliku
        		int typ = bar[0];
        		int rok = (int)(bar[1]);
        		// Year is stored as an offset from 2000 in one unsigned byte, so 255 reads back as
        		// 2255; adding 256 undoes Java's signed byte.
        		if (rok < 0)
        			rok+=256;
        		rok+=2000;
        		int mies = (int)(bar[2]);
        		String okresSpr = (String.valueOf(mies))+"-"+(String.valueOf(rok));
        		// A corrupt length byte above 127 reads as negative and raises
        		// NegativeArraySizeException, and a length running past the record raises
        		// ArrayIndexOutOfBoundsException; both are caught below and trigger a full rebuild
        		// of the index.
        		byte[] b2 = new byte[bar[3]];
        		System.arraycopy(bar, 4, b2, 0, bar[3]);

            	String idDok = new String(b2, "UTF-8"); //odczytaj id wlasciciela kluczy
            	String pesel = null;
            	
            	if (bar[44] != 0)
            	{
            		b2 = new byte[11];
            		System.arraycopy(bar, 44, b2, 0, 11);
            		pesel = new String(b2, "UTF-8");
            	}
            	int nrZalacznikaLo = (int)(bar[55]);
            	if (nrZalacznikaLo < 0)
            		nrZalacznikaLo+=256;
            	int nrZalacznikaHi = (int)(bar[56]);
            	if (nrZalacznikaHi < 0)
            		nrZalacznikaHi+=256;
        		// The attachment number is stored little-endian in two unsigned bytes, for example
        		// bytes 0x2C and 0x01 give 44 + 1*256 = 300, so values above 65535 cannot be held.
        		int nrZalacznika = nrZalacznikaLo + nrZalacznikaHi*256;

        		int r_wys = (int)(bar[57]);
        		if (r_wys < 0)
        			r_wys+=256;
            	r_wys+=2000;
            	int m_wys = (int)(bar[58]);
            	int d_wys = (int)(bar[59]);
            	String dataWyslania = null;
    			if (d_wys != 0 && m_wys != 0)
        		{
    				String smwys = String.valueOf(m_wys);
    				if (smwys.length() < 2)
    					smwys = "0"+smwys;
    				String sdwys = String.valueOf(d_wys);
    				if (sdwys.length() < 2)
    					sdwys = "0"+sdwys;
    				
    				dataWyslania = (String.valueOf(r_wys))+"-"+(smwys)+"-"+(sdwys);
        		}

            	String idDokNad = null;
            	
            	b2 = new byte[bar[60]];
            	if (bar[60] > 0)
            	{
            		System.arraycopy(bar, 61, b2, 0, bar[60]);
            		idDokNad = new String(b2, "UTF-8");
            	}
            	int wersja = bar[101];
            	String nip = null;
            	if (bar[102] != 0)
            	{
            		b2 = new byte[10];
            		System.arraycopy(bar, 102, b2, 0, 10);
            		nip = new String(b2, "UTF-8");
            	}
            	String plec = null;
            	if (bar[112] != 0)
            	{
            		b2 = new byte[1];
            		System.arraycopy(bar, 112, b2, 0, 1);
            		plec =new String(b2, "UTF-8");
            	}
            	int length_nazwisko = bar[113];
            	String nazwisko = null;
            	if (length_nazwisko != 0)
            	{
            		b2 = new byte[length_nazwisko];
            		System.arraycopy(bar, 114, b2, 0, length_nazwisko);
            		nazwisko = new String(b2, "UTF-8");
            	}
            	String czyInfdr = null;
                di = new DaneIndeksowe(typ, okresSpr, idDok, pesel, nrZalacznika, dataWyslania, idDokNad, wersja, nazwisko, nip, plec, czyInfdr);
        	}
        	while (iw.znajdzPlik(di));
        }
        catch(ArrayIndexOutOfBoundsException e)
        {
        	DaneGlobalne.dajKomDlg().pokaz("Wymagane jest przebudowanie indeksu.", 1, DaneGlobalne.ramkaAppleta);
        	przeindeksowanie();
			DaneGlobalne.dajKomDlg().pokaz("Indeks zbudowany pomy\u015blnie", 1, DaneGlobalne.formularzGlowny);
        }
        catch(NegativeArraySizeException e)
        {
        	DaneGlobalne.dajKomDlg().pokaz("Wymagane jest przebudowanie indeksu.", 1, DaneGlobalne.ramkaAppleta);
        	przeindeksowanie();
			DaneGlobalne.dajKomDlg().pokaz("Indeks zbudowany pomy\u015blnie", 1, DaneGlobalne.formularzGlowny);
        }
        catch (Exception e)
		{	
		    DaneGlobalne.dajLogBld().dodajBlad( "Problem z przeszukiwaniem pliku indeksu", LogBledow.TYP_BLAD, e);
	    }
    }
    
    private void zapiszDane(DaneIndeksowe di) throws Exception
    {
    	try
    	{
    		if (di == null)
    			return;
    		String idDokumentu = di.dajIdDokumentu();
    		if (idDokumentu == null)
    			return;
    		String pesel = di.dajPesel();
    		String okresSpr = di.dajOkresSpr();
    		if (okresSpr == null)
    			return;
    		StringTokenizer st = new StringTokenizer(okresSpr, "-");
    		if (st.countTokens() != 2)
    			return;
    		int mies = Integer.parseInt(st.nextToken());
    		int rok = Integer.parseInt(st.nextToken());
    		int nrZalacznika = di.dajNrZalacznika();
    		String dataWyslania = di.dajDateWyslania();
    		String idDokumentuNad = di.dajIdDokumentuNad();
    		byte[] bar;

    		// The record starts zeroed so an absent field reads back as zero, which the readers
    		// treat as null.
    		bar = new byte[DLUGOSC_REKORDU];
    		for (int i = 0; i < bar.length; i++)
    			bar[i] = 0;
    		bar[0] = (byte)(di.dajTyp());
    		// Only years 2000 to 2255 survive the one-byte offset; other years wrap around.
    		bar[1] = (byte)(rok-2000);
    		bar[2] = (byte)(mies);
    		bar[3] = (byte)(di.dajIdDokumentu().length());
    		// Bar[3] holds the character count but copies that many UTF-8 bytes, so the length
    		// byte and the copy line up only while every id character encodes as one byte.
    		System.arraycopy(idDokumentu.getBytes("UTF-8"), 0, bar, 4, bar[3]);
    		if (pesel != null && pesel.length() == 11)
    			System.arraycopy(pesel.getBytes("UTF-8"), 0, bar, 44, 11);
    		bar[55] = (byte)(nrZalacznika & 0xFF);
    		// High byte of the attachment number; together with the low byte above it covers 0 to
    		// 65535.
    		bar[56] = (byte)(nrZalacznika >> 8);
    		if (dataWyslania != null && !("".equals(dataWyslania)))
    		{
    			st = new StringTokenizer(dataWyslania, "-");
    			// A send date without three parts stops the method before the write, so the record
    			// is not saved at all.
    			if (st.countTokens() != 3)
    				return;
    			int w_rok = Integer.parseInt(st.nextToken());
    			int w_mies = Integer.parseInt(st.nextToken());
    			int w_dzien = Integer.parseInt(st.nextToken());
    			bar[57] = (byte)(w_rok-2000);
    			bar[58] = (byte)(w_mies);
    			bar[59] = (byte)(w_dzien);
    		}
    		if (idDokumentuNad != null)
    		{
    			bar[60] = (byte)(idDokumentuNad.length());
    			System.arraycopy(idDokumentuNad.getBytes("UTF-8"), 0, bar, 61, bar[60]);
    		}
    		bar[101] = (byte)(di.dajWersjeWniosku());
    		String nip = di.dajNip();
    		if (nip != null && nip.length() == 10)
    			System.arraycopy(nip.getBytes("UTF-8"), 0, bar, 102, 10);
    		String plec = di.dajPlec();
    		if (plec != null && plec.length() == 1)
    			System.arraycopy(plec.getBytes("UTF-8"), 0, bar, 112, 1);
    		String nazwisko = di.dajNazwisko();
    		if (nazwisko != null)
    		{
				byte nazwisko_length = 0;
    			// The surname length is the UTF-8 byte count cast to a byte, so a surname over 127
    			// bytes stores a negative length.
    			nazwisko_length = (byte)(nazwisko.getBytes("UTF-8").length);
    			bar[113] = nazwisko_length;
    			System.arraycopy(nazwisko.getBytes("UTF-8"), 0, bar, 114, nazwisko_length);
    		}
    		raf.length();
    		raf.write(bar);    	
    	}
    	catch (Exception e)
    	{
    		throw new Exception(e);
    	}
    }
   
    
    /** Metoda usuwa indeks z pliku z indeksami. Po uzyciu tej metody indeksy nie sa juz posortowane.*/
    public void usunIndeksBezSortowania(String idDokumentu)
    {
    	if (idDokumentu == null)
    		return;
    	//przenies ostatni indeks w dane miejsce, a potem skroc plik
    	try
    	{
    		if (raf.length() < DLUGOSC_REKORDU)
    			return;
    		// The last record is read before the search because the search moves the file pointer;
    		// it is then written over the deleted record's slot.
    		raf.seek(raf.length() - DLUGOSC_REKORDU);
    		byte[] bar = new byte[DLUGOSC_REKORDU];
    		raf.read(bar);
    		long ile = raf.length() - DLUGOSC_REKORDU;

    		boolean znalazl = znajdzIndeks(idDokumentu);
    		//usun tylko w przypadku znalezienia wartosci w bazie
    		if (!znalazl)
    			return;
    		// When the deleted record is itself the last one, nothing is copied and truncation
    		// alone removes it.
    		if (raf.getFilePointer() < raf.length() - DLUGOSC_REKORDU)
    			raf.write(bar);
    		// Ile was taken before any write, so the file shrinks by exactly one record.
    		raf.setLength(ile);
    	}
    	catch (Exception e)
    	{
    		DaneGlobalne.dajLogBld().dodajBlad("Problem podczas usuwania indeksu", LogBledow.TYP_BLAD, e);
    	}
    }

    /** Metoda usuwa indeks z pliku z indeksami. */
    public void usunIndeks(String idDokumentu)
    {
    	if (idDokumentu == null)
    		return;
    	//przenies ostatni indeks w dane miejsce, a potem skroc plik
    	try
    	{
    		if (raf.length() < DLUGOSC_REKORDU)
    			return;
    		raf.seek(raf.length() - DLUGOSC_REKORDU);
    		byte[] bar = new byte[DLUGOSC_REKORDU];
    		raf.read(bar);
    		long ile = raf.length() - DLUGOSC_REKORDU;

    		boolean znalazl = znajdzIndeks(idDokumentu);
    		//usun tylko w przypadku znalezienia wartosci w bazie
    		if (!znalazl)
    			return;
    		if (raf.getFilePointer() < raf.length() - DLUGOSC_REKORDU)
    			raf.write(bar);
    		raf.setLength(ile);
    		
    		//po usunieciu indeksu nalezy posortowac dane w pliku
        	sortowanie();
    	}
    	catch (Exception e)
    	{
    		DaneGlobalne.dajLogBld().dodajBlad("Problem podczas usuwania indeksu", LogBledow.TYP_BLAD, e);
    	}
    }
    
    /**
	 * Metoda pomocnicza tworzaca Stringa z tablicy bajtow 
	 *
	 */
	private String dajIdDokumentuZTablicy(byte[] bar)
	{
		try
		{
			// A corrupt length here asks PomocnikWniosku for a reindex and returns null, which
			// quicksort turns into an exception and stops the sort.
			byte[] barTemp = new byte[bar[3]];
			System.arraycopy(bar, 4, barTemp, 0, barTemp.length);
			return new String(barTemp, "UTF-8");
		}
        catch(ArrayIndexOutOfBoundsException e)
        {
        	DaneGlobalne.dajKomDlg().pokaz("Wymagane jest przebudowanie indeksu.", 1, DaneGlobalne.ramkaAppleta);
        	PomocnikWniosku.wymusReindeks();
        	return null;
        }
        catch(NegativeArraySizeException e)
        {
        	DaneGlobalne.dajKomDlg().pokaz("Wymagane jest przebudowanie indeksu.", 1, DaneGlobalne.ramkaAppleta);
        	PomocnikWniosku.wymusReindeks();
        	return null;
        }
		catch (Exception e)
        {
            DaneGlobalne.dajLogBld().dodajBlad("Problem podczas tworzenia Stringa", LogBledow.TYP_BLAD, e);
            return null;
        }
	}
    
    /**
	 * zwraca zbior peseli z rekordow typu 5, ktorych dokumentem nadrzednym jest idDokumentuGlownego,
	 * z pominieciem dokumentu idDokumentu.
	 * Metoda zwraca Hashtable, ktorej kluczami sa pesele, a ich
	 * wartosciami odpowiednie numery zalacznikow
	 * 
	 */
	public Hashtable dajZbiorPeselidlaIdDokumnetuGlownego(String idDokumentuGlownego, String idDokumentu)throws Exception
	{
    	Hashtable zbiorPeseli = new Hashtable();
    	
    	if (idDokumentu == null || idDokumentuGlownego == null)
    		return zbiorPeseli;

    	try
    	{
    		raf.seek(0);
    		byte[] b2;

    		while (raf.getFilePointer() < raf.length())
    		{
    			byte[] bar = new byte[DLUGOSC_REKORDU];
    			raf.read(bar);
    			int typ = bar[0];
    			// Only type 5 records are collected; the result maps PESEL to attachment number as
    			// text, so two records with the same PESEL keep only the last one read.
    			if (typ != 5)
    				continue;
    			
    			String idDokNad = null;
            	
            	b2 = new byte[bar[60]];
            	if (bar[60] > 0)
            	{
            		System.arraycopy(bar, 61, b2, 0, bar[60]);
            		idDokNad = new String(b2, "UTF-8");
            	}
            	if (!(idDokNad.equals(idDokumentuGlownego)))
    				continue;

    			b2 = new byte[bar[3]];
    			System.arraycopy(bar, 4, b2, 0, bar[3]);
    			String idDok = new String(b2, "UTF-8");
    			if (idDok.equals(idDokumentu))
    				continue;
    			String pesel = null;
    			if (bar[44] != 0)
    			{
    				b2 = new byte[11];
    				System.arraycopy(bar, 44, b2, 0, 11);
    				pesel = new String(b2, "UTF-8"); //odczytaj pesel wlasciciela
    			}
    			int nrZalacznikaLo = (int)(bar[55]);
            	if (nrZalacznikaLo < 0)
            		nrZalacznikaLo+=256;
            	int nrZalacznikaHi = (int)(bar[56]);
            	if (nrZalacznikaHi < 0)
            		nrZalacznikaHi+=256;
        		int nrZalacznika = nrZalacznikaLo + nrZalacznikaHi*256;
	    		if (pesel != null)
	    			zbiorPeseli.put(pesel, String.valueOf(nrZalacznika));
    		}
    		return zbiorPeseli;
    	}
    	catch(Exception e)
    	{
    		DaneGlobalne.dajLogBld().dodajBlad("Problem z przeszukiwaniem pliku indexu", LogBledow.TYP_BLAD, e);
    		throw new Exception(e);
    	}
	}
    
    /**
	 * zwraca zbior idDokumentow dla danego idDokumentu. iddokument musi byc glowny
	 * 
	 */
	public Vector dajZbiorIdDlaIdDokumnetuGlownego(String idDokumentuGlownego)throws Exception
	{
    	Vector zbiorId = new Vector();

		if (idDokumentuGlownego == null)
			return zbiorId;
		
    	try
    	{
    		raf.seek(0);
    		while (raf.getFilePointer() < raf.length())
    		{
    			byte[] bar = new byte[DLUGOSC_REKORDU];
    			raf.read(bar);
    			byte[] b2 = new byte[bar[3]];
    			System.arraycopy(bar, 4, b2, 0, bar[3]);
    			String idDok = new String(b2, "UTF-8");
    			// The main document itself is skipped so only records naming it as parent are
    			// returned.
    			if (idDok.equals(idDokumentuGlownego))
    				continue;
    			String idDokNad = null;
            	
            	b2 = new byte[bar[60]];
            	if (bar[60] > 0)
            	{
            		System.arraycopy(bar, 61, b2, 0, bar[60]);
            		idDokNad = new String(b2, "UTF-8");
            	}
            	if (idDokNad == null || !(idDokNad.equals(idDokumentuGlownego)))
    				continue;
    			zbiorId.add(idDok);
    		}
    		return zbiorId;
    	}
    	catch(Exception e)
    	{
    		DaneGlobalne.dajLogBld().dodajBlad("Problem z przeszukiwaniem pliku indexu", LogBledow.TYP_BLAD, e);
    		throw new Exception(e);
    	}
	}
	
	/** Metoda pomocnicza odczytujaca z pliku indeksu dany rekord.
     * Po uruchomieniu metody kursor pliku indeksu nie znajduje sie na miejscu poczatkowym.
     * Pomocne w sortowaniu, wyszukiwaniu itp.
     * @param nr Rekord, ktory ma zostac odczytany
     * @return tablica z danymi rekordu lub null w przypadku bledu
     */
	private byte[] dajRekordNr(long nr)
	{
		try
		{
	    	// The record number is turned into a byte offset; a record past the end comes back
	    	// partly or wholly zero because the read leaves the rest of the array unfilled.
	    	raf.seek(nr * DLUGOSC_REKORDU);
	    	byte[] bar = new byte[DLUGOSC_REKORDU];
	    	raf.read(bar);
	    	return bar;
		}
    	catch (Exception e)
    	{
    		DaneGlobalne.dajLogBld().dodajBlad("Problem podczas odczytu rekordu", LogBledow.TYP_BLAD, e);
    		return null;
    	}
	}
	
	/** Metoda pomocnicza zapisujaca w pliku indeksu dana tablice. 
     * Po uruchomieniu metody kursor pliku indeksu nie znajduje sie na miejscu poczatkowym. 
     * Pomocne w sortowaniu, wyszukiwaniu itp. 
     * @param nr Rekord, ktory ma zostac zapisany
     * @param bar tablica, ktora ma zostac zapisana
     */
	private void zapiszRekordNr(long nr, byte[] bar)
	{
		try
		{
	    	raf.seek(nr * DLUGOSC_REKORDU);
	    	raf.write(bar);
		}
		catch (IOException e)
	    {
			DaneGlobalne.dajLogBld().dodajBlad("Problem podczas zapisu rekordu", LogBledow.TYP_BLAD, e);
	    }
	}

	/** Metoda pomocnicza zmieniajaca w pliku indeksu miejscami dwa rekordy. 
     * Po uruchomieniu metody kursor pliku indeksu nie znajduje sie na miejscu poczatkowym. 
     * Pomocne w sortowaniu. 
     * @param i pierwszy rekord, ktory ma sie zamienic miejscami
     * @param j drugi rekord, ktory ma sie zamienic miejscami
     */
	private void swap(long i, long j) 
	{
		byte[] bar1 = dajRekordNr(i);
		byte[] bar2 = dajRekordNr(j);
		zapiszRekordNr(i, bar2);
		zapiszRekordNr(j, bar1);
	}

	/**
	 * Metoda sortujaca dane indeksow algorytmem quicksort
	 * 
	 */
    public void quicksort(long i, long j) throws Exception
    {
        long k, l, s;

        if (i >= j)
            return;
        s = (i + j) / 2;
        // The middle record is moved to the front as the pivot, which avoids the worst case on a
        // file that is already sorted.
        swap(i, s);
        
        l = i;
        
        for (k = i+1; k <= j; k++)
        {
        	byte[] bar1 = dajRekordNr(k);
        	byte[] bar2 = dajRekordNr(i);
        	if (bar1 == null || bar2 == null)
        		throw new Exception();
        	String s1 = dajIdDokumentuZTablicy(bar1);
        	String s2 = dajIdDokumentuZTablicy(bar2);
        	if (s1 == null || s2 == null)
        		throw new Exception();

    		while(s1.length() < s2.length())
    			s1 = "0"+s1;
    		while(s2.length() < s1.length()) 
    			s2 = "0"+s2;
            

            // Records smaller than the pivot are gathered just after it; l marks the last of them,
            // and the pivot then swaps into place at l.
            if ((s1).compareTo(s2) < 0)
            {
                l++;
                swap(l, k);
            }
        }

        swap(i, l);
        quicksort(i, l-1);
        quicksort(l+1, j);
    }
    
    /** Metoda inicjuje sortowanie danych indeksu. Po uzyciu tej metody indeksy sa juz posortowane. */
    public void sortowanie()
    {
    	try
    	{
    		long testowa = raf.length() / DLUGOSC_REKORDU - 1;
    		// An empty file gives the range 0 to -1 and a single record gives 0 to 0, both of
    		// which return at once.
    		quicksort(0, raf.length() / DLUGOSC_REKORDU - 1);
    	}
    	catch (Exception e)
    	{
    		DaneGlobalne.dajLogBld().dodajBlad("Problem podczas sortowania indeksu", LogBledow.TYP_BLAD, e);
    	}
    }

    /** Metoda czyta pierwsze czasTestu dokumentow i sprawdza czy pliki wskazane w nich istnieja
     * 
     * @param czasTestu liczba sprawdzanych rekordow
     * @return czy indeks jest poprawny
     */
    public boolean sprawdzIndeks(long czasTestu)
    {
    	try
    	{
	    	//sprawdz czy w pliku indeksu znajduje sie calkowita liczba rekordow
	    	long wielkoscIndeksu, liczbaDokumentow, rozmiarKontrolny;
	    	
	    	wielkoscIndeksu = raf.length();
	    	liczbaDokumentow = wielkoscIndeksu / DLUGOSC_REKORDU;
	    	rozmiarKontrolny = liczbaDokumentow * DLUGOSC_REKORDU;
	    	// jesli wielkosc indeksu jest calkowicie podzielna przez rozmiar rekordu
	    	if (wielkoscIndeksu == rozmiarKontrolny)
	    	{
		    	// o ile w indeksie nie ma wiecej niz jednego dokumentu, nie ma sensu go sprawdzac
		    	if (liczbaDokumentow > 1)
		    	{
		    		// przejdz na poczatek i czytaj po kolei dane i sprawdz czy wskazane pliki istnieja.
		    		raf.seek(0);
		    		byte[] bar; 
		    		byte[] b2;
		    		// The loop reads czasTestu records from the start, so czasTestu must not
		    		// exceed the number of records.
		    		for (int i=0; i < czasTestu; i++)
		    		{
		    			// zacznij od zerowego indeksu
		    			bar = new byte[DLUGOSC_REKORDU];
		    			raf.read(bar); //przeczytaj dane z pliku
		    			b2 = new byte[bar[60]];
		    			b2 = new byte[bar[3]];
		    			System.arraycopy(bar, 4, b2, 0, bar[3]);

		            	String idDokumentu = new String(b2, "UTF-8"); //odczytaj id dokumentu
		            	
		            	String idDokNad = null;
		            	
		            	b2 = new byte[bar[60]];
		            	if (bar[60] > 0)
		            	{
		            		System.arraycopy(bar, 61, b2, 0, bar[60]);
		            		idDokNad = new String(b2, "UTF-8");
		            	}
		            	
		            	int nrZalacznikaLo = (int)(bar[55]);
		            	if (nrZalacznikaLo < 0)
		            		nrZalacznikaLo+=256;
		            	int nrZalacznikaHi = (int)(bar[56]);
		            	if (nrZalacznikaHi < 0)
		            		nrZalacznikaHi+=256;
		        		int nrZalacznika = nrZalacznikaLo + nrZalacznikaHi*256;

		            	int typ = bar[0];
		            	
		            	String pesel = null;
		            	if (bar[44] != 0)
		            	{
		            		b2 = new byte[11];
		            		System.arraycopy(bar, 44, b2, 0, 11);
		            		pesel = new String(b2, "UTF-8"); //odczytaj pesel wlasciciela
		            	}
		            	
		            	// Here the year byte is read signed, unlike in znajdzPlik, so a stored
		            	// offset above 127 gives a year before 2000.
		            	String w_rok = String.valueOf(bar[57] + 2000);
		            	String w_mies = String.valueOf(bar[58]);
		            	String w_dzien = String.valueOf(bar[59]);
		            	String dataWyslania = w_rok + "-" + w_mies + "-" + w_dzien;
		            	// A zero month and day mark a record with no send date.
		            	if ("0".equals(w_mies) && "0".equals(w_dzien))
		            		dataWyslania = null;
		            	
		            	String o_rok = String.valueOf(bar[1] + 2000);
		            	String o_mies = String.valueOf(bar[2]);

		            	String okresSpr = (String.valueOf(o_mies))+"-"+(String.valueOf(o_rok));

		            	int wersja = bar[101];
		        		
		        		String nip=null;
		        		if (bar[102] != 0) {
		        			b2 = new byte[10];
		        			System.arraycopy(bar, 102, b2, 0, 10);
		        			nip = new String(b2, "UTF-8");
		        		}

		        		
		        		String plec=null;
		        		if (bar[112] != 0) {
		        			b2 = new byte[1];
		        			System.arraycopy(bar, 112, b2, 0, 1);
		        			plec =new String(b2, "UTF-8");
		        		}
		            	
		        		int length_nazwisko = bar[113];
		            	String nazwisko = null;
		        		if (length_nazwisko != 0) {
		            		b2 = new byte[length_nazwisko];
		            		System.arraycopy(bar, 114, b2, 0, length_nazwisko);
		            		nazwisko = new String(b2, "UTF-8");
		        		}
		            	String czyInfdr = null;
		        		
		        		DaneIndeksowe di = new DaneIndeksowe(typ, okresSpr, idDokumentu, pesel, nrZalacznika, dataWyslania, idDokNad, wersja, nazwisko, nip, plec, czyInfdr);

		        		// Opening the file is the existence check; a missing file throws
		        		// FileNotFoundException, which is an IOException and makes the method
		        		// return false.
		        		FileInputStream temp = new FileInputStream(di.dajPlik());		
		    		}	
		    		return true;
		    	}
	    		return true;
	    	}
	    	return false;
    	}
    	catch (IOException e)
    	{
    		return false;
    	}
    }
    
    public void przeindeksowanie()
    {
    	// The file count covers the working folder plus every subfolder of the sent folder and is
    	// passed to the dialog for progress.
    	int ilePlikow = PomocnikWniosku.dajKatalogRoboczy().list().length;
    	File[] katalogi = PomocnikWniosku.dajKatalogWyslane().listFiles();
    	for (int i=0; katalogi != null && i<katalogi.length; i++)
    	{
        	String[] pliki = katalogi[i].list();
        	if (pliki != null)
        		ilePlikow += pliki.length;
    	}

    	try
    	{
    		// The index is emptied first; the Przeindeksowywanie dialog is then given this helper
    		// and the file count, which it uses to rebuild the records.
    		raf.setLength(0);
    		
    		Przeindeksowywanie tester = new Przeindeksowywanie(DaneGlobalne.ramkaAppleta, this, ilePlikow);
    		
    	}
        catch (Exception e)
        {
            DaneGlobalne.dajLogBld().dodajBlad("Problem podczas przebudowywania indeksu", LogBledow.TYP_BLAD, e);
        }
    }
    
    public void przeindeksowanie(JDialog owner)
    {
    	int ilePlikow = PomocnikWniosku.dajKatalogRoboczy().list().length;
    	File[] katalogi = PomocnikWniosku.dajKatalogWyslane().listFiles();
    	for (int i=0; katalogi != null && i<katalogi.length; i++)
    		ilePlikow += katalogi[i].list().length;

    	try
    	{
    		raf.setLength(0);
    		
    		Przeindeksowywanie tester = new Przeindeksowywanie(owner, this, ilePlikow);
    	}
        catch (Exception e)
        {
            DaneGlobalne.dajLogBld().dodajBlad("Problem podczas przebudowywania indeksu", LogBledow.TYP_BLAD, e);
        }
    }
    
    /** info o plikach indeksowym o id dokument (jak nie znaleziono to null) */
    public DaneIndeksowe dajDaneIndeksowe(String idDokumentu) throws Exception
    {
    	if (idDokumentu == null)
    		return null;
    	
        try
        {
        	raf.seek(0);
        	byte[] bar;
        	byte[] b2;
        	
        	while (true)
        	{
        		if (raf.getFilePointer() >= raf.length())
        			return null;

        		bar = new byte[DLUGOSC_REKORDU];
        		// This lookup scans records in order instead of using the binary search, so it
        		// also works on an unsorted file.
        		raf.read(bar);  //przeczytaj dane z pliku

        		b2 = new byte[bar[60]];

        		b2 = new byte[bar[3]];
        		System.arraycopy(bar, 4, b2, 0, bar[3]);

        		String idDok = new String(b2, "UTF-8"); //odczytaj id wlasciciela kluczy
        		if (idDok.equals(idDokumentu))
        			break;

        	}
        	
    		String idDokNad = null;
        	
        	b2 = new byte[bar[60]];
        	if (bar[60] > 0)
        	{
        		System.arraycopy(bar, 61, b2, 0, bar[60]);
        		idDokNad = new String(b2, "UTF-8");
        	}
        	int nrZalacznikaLo = (int)(bar[55]);
        	if (nrZalacznikaLo < 0)
        		nrZalacznikaLo+=256;
        	int nrZalacznikaHi = (int)(bar[56]);
        	if (nrZalacznikaHi < 0)
        		nrZalacznikaHi+=256;
    		int nrZalacznika = nrZalacznikaLo + nrZalacznikaHi*256;
    		

        	int typ = bar[0];
        	
        	String pesel = null;
        	if (bar[44] != 0)
        	{
        		b2 = new byte[11];
        		System.arraycopy(bar, 44, b2, 0, 11);
        		pesel = new String(b2, "UTF-8"); //odczytaj pesel wlasciciela
        	}
        	
        	String w_rok = String.valueOf(bar[57] + 2000);
        	String w_mies = String.valueOf(bar[58]);
        	String w_dzien = String.valueOf(bar[59]);
        	String dataWyslania = w_rok + "-" + w_mies + "-" + w_dzien;
        	if ("0".equals(w_mies) && "0".equals(w_dzien))
        		dataWyslania = null;

        	String o_rok = String.valueOf(bar[1] + 2000);
        	String o_mies = String.valueOf(bar[2]);

        	String okresSpr = (String.valueOf(o_mies))+"-"+(String.valueOf(o_rok));
        	
        	int wersja = bar[101];
			
			String nip=null;
			if (bar[102] != 0) {
				b2 = new byte[10];
				System.arraycopy(bar, 102, b2, 0, 10);
				nip = new String(b2, "UTF-8");
			}

			
			String plec=null;
			if (bar[112] != 0) {
				b2 = new byte[1];
				System.arraycopy(bar, 112, b2, 0, 1);
				plec =new String(b2, "UTF-8");
			}
        	
			int length_nazwisko = bar[113];
        	String nazwisko = null;
			if (length_nazwisko != 0) {
        		b2 = new byte[length_nazwisko];
        		System.arraycopy(bar, 114, b2, 0, length_nazwisko);
        		nazwisko = new String(b2, "UTF-8");
			}

        	String czyInfdr = null;
			
			DaneIndeksowe di = new DaneIndeksowe(typ, okresSpr, idDokumentu, pesel, nrZalacznika, dataWyslania, idDokNad, wersja, nazwisko, nip, plec, czyInfdr);

			return di;
        }
        catch (Exception e)
	    {	
	    	DaneGlobalne.dajLogBld().dodajBlad( "Problem z przeszukiwaniem pliku indexu", LogBledow.TYP_BLAD, e);
	    	throw new Exception(e);
	    }
    }
}
