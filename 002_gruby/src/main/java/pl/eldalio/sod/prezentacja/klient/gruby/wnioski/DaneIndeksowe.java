package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

/**
 * Pozwala na przechowywanie danych indeksowych dotycz¹cych pojedynczego wniosku.
 */

public class DaneIndeksowe {
	private String idDokumentu = null;
	private String idDokumentuNad = null;
	private int    typ = 0;
	private String okresSpr = null;
	private String pesel = null;
	private int    nrZalacznika = 0;
	private String dataWyslania = null;
	private String rodzaj = null;
	private int wersja = 0;
	private String nazwisko = null;
	private String nip = null;
	private String plec = null;
	private String czyInfdr = null;
	
	/**
	 *
	 * Konstruktor
	 * @param typ                int
	 * @param okresSpr           String
	 * @param idDokumentu        String
	 * @param pesel              String
	 * @param nrZal              int
	 * @param dataWyslania       String 
	 * @param idDokumentuNad     String
	 * @param rodzaj             String
	 * @param wersja             int
	 * @param czyInfdr           String
	 */
	public DaneIndeksowe(int typ, String okresSpr, String idDokumentu, String pesel, int nrZal,
						 String dataWyslania, String idDokumentuNad, String rodzaj, int wersja, String czyInfdr) {
		this.idDokumentu = idDokumentu;
		this.typ = typ;
		this.okresSpr = okresSpr;
		this.pesel = pesel;
		this.nrZalacznika = nrZal;
		this.dataWyslania = dataWyslania;
		this.idDokumentuNad = idDokumentuNad;
		this.rodzaj = rodzaj;
		this.wersja = wersja;
		this.czyInfdr = czyInfdr;
	}

	/**
	 * Konstruktor
	 * @param typ                int
	 * @param okresSpr           String
	 * @param idDokumentu        String
	 * @param pesel              String
	 * @param nrZal              int
	 * @param dataWyslania       String 
	 * @param idDokumentuNad     String
	 * @param wersja             int
	 * @param nazwisko           String
	 * @param  nip               String
	 * @param  plec              String
	 * @param czyInfdr           String
	 */
	public DaneIndeksowe(int typ, String okresSpr, String idDokumentu, String pesel, int nrZal,
						 String dataWyslania, String idDokumentuNad, int wersja, String nazwisko, String nip, String plec, String czyInfdr) {
		this.idDokumentu = idDokumentu;
		this.typ = typ;
		this.okresSpr = okresSpr;
		this.pesel = pesel;
		this.nrZalacznika = nrZal;
		this.dataWyslania = dataWyslania;
		this.idDokumentuNad = idDokumentuNad;
		this.wersja = wersja;
		this.nazwisko = nazwisko;
		this.nip = nip;
		this.plec = plec;
		this.czyInfdr = czyInfdr;
	}
	
	/**
	 * Konstruktor
	 * @param typ                int
	 * @param okresSpr           String
	 * @param idDokumentu        String
	 * @param pesel              String
	 * @param nrZal              int
	 * @param dataWyslania       String 
	 * @param idDokumentuNad     String
	 * @param wersja             int
	 * @param nazwisko           String
	 * @param  nip               String
	 * @param  plec              String
	 * @param rodzaj             String
	 * @param czyInfdr           String
	 */
	public DaneIndeksowe(int typ, String okresSpr, String idDokumentu, String pesel, int nrZal,
						 String dataWyslania, String idDokumentuNad, int wersja, String nazwisko, String nip, String plec, String rodzaj, String czyInfdr) {
		this.idDokumentu = idDokumentu;
		this.typ = typ;
		this.okresSpr = okresSpr;
		this.pesel = pesel;
		this.nrZalacznika = nrZal;
		this.dataWyslania = dataWyslania;
		this.idDokumentuNad = idDokumentuNad;
		this.wersja = wersja;
		this.nazwisko = nazwisko;
		this.nip = nip;
		this.plec = plec;
		this.rodzaj = rodzaj;
		this.czyInfdr = czyInfdr;
	}	
	
	/**
	 * Daje id dokumentu.
	 */
	public String dajIdDokumentu() {
		return idDokumentu;
	}

	/**
	 * Daje typ.
	 */
	public int dajTyp() {
		return typ;
	}

	/**
	 * Daje okres sprawozdawczy.
	 * Dopelnienie zerem wiodacym jezeli okres jest krotszy niz 7 znakow.
	 */
	public String dajOkresSpr() {
		
		// Throws NullPointerException when okresSpr is null; any length other than 7 gets a
		// leading zero, e.g. "32010" gives "032010".
		if(okresSpr.length()==7)
			return okresSpr;
		
		return "0"+okresSpr;
	}

	/**
	 * Daje PESEL.
	 */
	public String dajPesel() {
		return pesel;
	}

	/**
	 * Daje nr zalacznika.
	 */
	public int dajNrZalacznika() {
		return nrZalacznika;
	}
	
	/**
	 * Daje datê wyœlania.
	 */
	public String dajDateWyslania() {
		return dataWyslania;
	}

  /**
   * Daje id dokumentu nadrzednego.
   */
  public String dajIdDokumentuNad() {
    return idDokumentuNad;
  }
  
  /**
   * Daje rodzaj wniosku.
   */
  public String dajRodzajWniosku() {
    return rodzaj;
  }
  
  /**
   * Daje wersje wniosku.
   */
  public int dajWersjeWniosku() {
	return wersja;
  }
  
  public String dajNazwisko(){
	  return this.nazwisko;
  }
  
  public String dajCzyInfdr(){
	  return this.czyInfdr;
  }
  
  public String dajNip(){
	  return this.nip;
  }
  
  public String dajPlec(){
	  return this.plec;
  }

  /**
   * Sciezka pliku wniosku: w katalogu roboczym lub w katalogu wyslanych dla danego okresu.
   * @return sciezka pliku lub null, gdy typ wniosku nie jest rozpoznany
   */
  public String dajPlik(){
  
	  int typ = dajTyp();
	  // The version is turned into text and parsed back, so this never fails to parse.
	  int wersja = Integer.parseInt(dajWersje());
	  /// INFD 	
		  String prefix=null;
		  // Each request type is asked in turn and the first non-null prefix wins, so order
		  // matters where two types could claim the same number.
		  prefix = new WniosekINFD().dajPrefixJezeliToTenTyp(typ);
		  if(prefix==null)
			 prefix = new WniosekINFDP().dajPrefixJezeliToTenTyp(typ);
		 if(prefix==null)
		 	{
		 	// For this type the version picks the class: below 3 uses WniosekINFDZ, 3 and above
		 	// WniosekINFDZ3.
		 	if( wersja < 3 )
		 		prefix = new WniosekINFDZ().dajPrefixJezeliToTenTyp(typ);
		 	else
			 	prefix = new WniosekINFDZ3().dajPrefixJezeliToTenTyp(typ);
		 	}
		 if(prefix==null)
		 	prefix = new WniosekINFDR().dajPrefixJezeliToTenTyp(typ);
		 if(prefix==null)
		 	prefix = new WniosekINFUR().dajPrefixJezeliToTenTyp(typ);
		 // From here some checks also get the version, so one type number can map to different
		 // prefixes by version.
		 if(prefix==null)
		 	prefix = new WniosekWND().dajPrefixJezeliToTenTyp(typ,wersja);
		 if(prefix==null)
		 	prefix = new WniosekWND2().dajPrefixJezeliToTenTyp(typ,wersja);
		 if(prefix==null)
		 	prefix = new WniosekWND3().dajPrefixJezeliToTenTyp(typ,wersja);
		 if(prefix==null)
		 	prefix = new WniosekWND4().dajPrefixJezeliToTenTyp(typ,wersja);
		 if(prefix==null)
		  prefix = new WniosekWNU().dajPrefixJezeliToTenTyp(typ);
		 if(prefix==null)
			prefix = new WniosekINFUP().dajPrefixJezeliToTenTyp(typ);
		 if(prefix==null)
			prefix = new WniosekINFUZ().dajPrefixJezeliToTenTyp(typ);
		 if(prefix==null)
			prefix = new WniosekINFUG().dajPrefixJezeliToTenTyp(typ);
			if(prefix==null)
			 prefix = new WniosekINFUA().dajPrefixJezeliToTenTyp(typ);
			 if(prefix==null)
			 prefix = new WniosekWNUG().dajPrefixJezeliToTenTyp(typ, wersja);
			 if(prefix==null)
			 prefix = new WniosekWNUG2().dajPrefixJezeliToTenTyp(typ, wersja);
			 if(prefix==null)
			 prefix = new WniosekWNUG3().dajPrefixJezeliToTenTyp(typ, wersja);
			 if(prefix==null)
			 prefix = new WniosekWNUA().dajPrefixJezeliToTenTyp(typ, wersja);
			 if(prefix==null)
			 prefix = new WniosekWNUA2().dajPrefixJezeliToTenTyp(typ, wersja);
			 if(prefix==null)
			 prefix = new WniosekINFOPP().dajPrefixJezeliToTenTyp(typ);
			 if(prefix==null)
			 prefix = new WniosekINFOPR().dajPrefixJezeliToTenTyp(typ);
			 if(prefix==null)
			 prefix = new WniosekINFOPDM().dajPrefixJezeliToTenTyp(typ);
			 if(prefix==null)
			 prefix = new WniosekINFOPDR().dajPrefixJezeliToTenTyp(typ);
	  if(prefix==null)
	  	return null;
	  
	  // E.g. prefix "P" and id "12" give "P_12_.xml".
	  String nazwa = prefix+"_"+dajIdDokumentu()+"_.xml";
	  
	  // No send date means the file is still in the working folder.
	  if(dajDateWyslania()==null)
	  	return DaneGlobalne.dajKatalogGlowny()+"/robocze/"+nazwa;
	  
	  String os = dajOkresSpr();
	  // dajOkresSpr already padded once, so a 5-character period here gets two leading zeros in
	  // total.
	  if(os.length()<7)
	  	os = "0"+os;
	  return DaneGlobalne.dajKatalogGlowny()+"/wyslane/"+os+"/"+nazwa;

  }
  
 public String dajWersje(){
	 return String.valueOf(wersja);
 }

}
