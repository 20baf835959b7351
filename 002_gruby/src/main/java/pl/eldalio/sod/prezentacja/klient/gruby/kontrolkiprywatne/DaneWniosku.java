package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Klasa implementuje obiekt reprezentujący jeden komplet danych wniosku,
 * przechowujący w polach klasy elementy składowe danych wniosku.
 */
public class DaneWniosku 
{
	
	/**
	 * Stała oznaczająca operację z argumentem dane.
	 */
	public final static int DANE = 1;
	
	/**
	 * Stała oznaczająca operację z argumentem kontrolki. 
	 */
	public final static int KONTROLKI = 2;
	
	/**
	 * Stała oznaczająca operację z argumentem dane adresowe. 
	 */
	public final static int DANE_ADRES = 3;
	
	/**
	 * Pole zwierające elementy drzewa formularza.
	 */
	private Hashtable dane = null;
	
	/**
	 * Pole zawierające kontrolki wchodzące w skład formularza po stronie klienta.
	 */
	private Hashtable kontrolki = null;
	
	/**
	 * Pola zawierające listy stopni NSP.
	 */
	private ArrayList stopnieNsp = null;
	private ArrayList stopnieNspEmeryt = null;
	
	private Hashtable daneAdres = null;
	
	/**
	 * Only the table chosen by _parametr is set. An unknown value leaves every field null.
	 */
	public DaneWniosku(Hashtable _tablica, int _parametr) 
	{
		switch(_parametr)
		{
			case DANE:
				this.dane = _tablica;
				break;
			case KONTROLKI:
				this.kontrolki = _tablica;
				break;
			case DANE_ADRES:
				this.daneAdres = _tablica;		
				break;
		}
	}
	
	/**
	 * tryb true stores the second table as controls; false stores it as address data.
	 */
	public DaneWniosku(Hashtable _dane, Hashtable _parametr,boolean tryb)
	{
		if(tryb)
		{
			this.dane = _dane;
			this.kontrolki = _parametr;
		}
		else 
		{
			this.dane = _dane;
			this.daneAdres = _parametr;		
		}
	}
	
	public DaneWniosku(Hashtable _dane, Hashtable _kontrolki) 
	{
		this(_dane, _kontrolki, true);
	}
	
	public DaneWniosku(Hashtable _dane, Hashtable _kontrolki, ArrayList _stopnieNsp) 
	{
		this.dane = _dane; 
		this.kontrolki = _kontrolki;
		this.stopnieNsp = _stopnieNsp;
	}
	
	public DaneWniosku(Hashtable _dane, Hashtable _kontrolki, ArrayList _stopnieNsp, ArrayList _stopnieNspEmeryt) 
	{
		this.dane = _dane; 
		this.kontrolki = _kontrolki;
		this.stopnieNsp = _stopnieNsp;
		this.stopnieNspEmeryt = _stopnieNspEmeryt;
	}
	
	public DaneWniosku(Hashtable _dane, ArrayList _stopnieNsp) 
	{
		this.dane = _dane; 
		this.stopnieNsp = _stopnieNsp;
	}
	
	public DaneWniosku(Hashtable _dane, ArrayList _stopnieNsp, ArrayList _stopnieNspEmeryt) 
	{
		this.dane = _dane; 
		this.stopnieNsp = _stopnieNsp;
		this.stopnieNspEmeryt = _stopnieNspEmeryt;
	}
	
	public DaneWniosku(Hashtable _dane, Hashtable _kontrolki, Hashtable _daneAdres) 
	{
		this.dane = _dane; 
		this.kontrolki = _kontrolki;
		this.daneAdres = _daneAdres;
	}
	
	/**
	 * Konstruktor domyślny. Inicjuje wszystkie kolekcje jako puste.
	 */
	public DaneWniosku() 
	{
		// Only this constructor guarantees non-null collections. The getters of objects built by
		// the others may return null.
		dane = new Hashtable();
		kontrolki = new Hashtable();
		stopnieNsp = new ArrayList();
		stopnieNspEmeryt = new ArrayList();
		daneAdres = new Hashtable();
	}

	/**
	 * Metoda zwracająca wartość pola dane.
	 */
	public Hashtable dajDane() 
	{
		return dane;
	}

	/**
	 * Metoda zwracająca wartość pola kontrolki
	 */
	public Hashtable dajKontrolki() 
	{
		return kontrolki;
	}

	/**
	 * Metoda zwracająca wartość pola stopnieNsp.
	 */
	public ArrayList dajStopnieNsp() 
	{
		return stopnieNsp;
	}
	
	/**
	 * Metoda zwracająca wartość pola stopnieNspEmeryt.
	 */
	public ArrayList dajStopnieNspEmeryt() 
	{
		return stopnieNspEmeryt;
	}
	
	public Hashtable dajDaneAdres(){
		return daneAdres;
	}
	/**
	 * Metoda czyszcząca wszystkie kolekcje z danymi.
	 */
	public void wyczyscDane() 
	{
		// The null checks are needed because most constructors leave some collections null. Shared
		// tables passed in are cleared for every holder.
		if(dane != null) dane.clear();
		if(kontrolki != null) kontrolki.clear();
		if(stopnieNsp != null) stopnieNsp.clear();
		if(stopnieNspEmeryt != null) stopnieNspEmeryt.clear();
		if(daneAdres != null) daneAdres.clear();
	}
}
