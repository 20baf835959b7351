package pl.eldalio.sod.prezentacja.klient.gruby;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IPozyskiwaczDanych;

/**
 * Klasa zawiera metody wykorzystywane przy walidacji pól na formularzach.
 * Są to funkcje walidujące różne przedziały. Indywidualna walidacja danego formularza
 * jest obsługiwana w klasie implementującej interfejs IWalidacja.
 */

public class PomocnikWalidacji
{
	/**
	 * Tablice z wagami cyfr numerow NIP, REGON i PESEL.
	 */
	private static int []wagiNIP = new int[]{6,5,7,2,3,4,5,6,7};
	private static int []wagiREGON = new int[]{8,9,2,3,4,5,6,7};
	private static int []wagiPESEL = new int[]{1,3,7,9,1,3,7,9,1,3};
	
	/**
	 * Waliduje pole, które ma być poprawnym numerem NIP.
	 *
	 * @param NIP Wartość pola
	 * @param regexp wyrażenie walidacyjne
	 */
	protected static boolean walidujNIP(String NIP, String regexp)
	{
		// The pattern is compiled on every call. The whole string must match, not just a prefix.
		Pattern wzorzec = Pattern.compile(regexp);
		Matcher m = wzorzec.matcher(NIP);

		if (!m.matches())
		{
			return false;
		}
		
		return PomocnikWalidacji.walidujNIP(NIP);
		
	} // walidujNIP		
	
	/**
	 * Waliduje pole, które ma być poprawnym numerem NIP.
	 *
	 * @param NIP numer NIP
	 */
	protected static boolean walidujNIP(String NIP)
	{
		// Liczba ze stringa to tablicy cyfr.
		if(NIP == null || "".equals(NIP)){
			return false;
		}
		// Every character must be a digit, otherwise parseInt throws NumberFormatException. The
		// weights cover 9 digits, so input longer than 10 characters runs past the array.
		char[] znaki = NIP.toCharArray();
		int[] liczby = new int[znaki.length];
		for (int i = 0; i < znaki.length; i++)
		{
			liczby[i] = Integer.parseInt(String.valueOf(znaki[i]));
		}
		
		int suma = 0;
		int cyfraKontrolna = liczby[liczby.length-1];
		
		for (int i = 0; i < liczby.length-1; i++)
		{
			suma += wagiNIP[i]*liczby[i];
		}
		// A remainder of 10 can never equal a single digit, so such numbers are rejected here.
		if(suma%11 == cyfraKontrolna){
			return true;			
		}else{
			return false;
		}
	}

	/**
	 * Waliduje pole, które ma być poprawnym numerem REGON.
	 *
	 * @param REGON Wartość pola
	 */
	public static boolean walidujREGON(String REGON)
	{
	
		if((REGON == null) || ("".equals(REGON)))
		{
			return false;
		}
	
		if(REGON.length() != wagiREGON.length + 1){
			return true;			
		}

		// Liczba ze stringa to tablicy cyfr.
		char[] znaki = REGON.toCharArray();
		int[] liczby = new int[znaki.length];
		for (int i = 0; i < znaki.length; i++)
		{
			liczby[i] = Integer.parseInt(String.valueOf(znaki[i]));
		}
		
		int suma = 0;
		int cyfraKontrolna = liczby[liczby.length-1];
		
		for (int i = 0; i < liczby.length-1; i++)
		{
			suma += wagiREGON[i]*liczby[i];
		}
		
		// Remainder 10 is treated as check digit 0.
		int wynik = suma % 11;
		
		if(wynik == 10){
			wynik = 0;
		}
		
		if(wynik == cyfraKontrolna){
			return true;			
		}else{
			return false;
		}
		
	}

	/**
	 * Waliduje pole, które ma być poprawnym numerem PESEL.
	 *
	 * @param PESEL Wartość pola
	 */
	protected static boolean walidujPESEL(String PESEL)
	{
		// Liczba ze stringa to tablicy cyfr.
		char[] znaki = PESEL.toCharArray();
		int[] liczby = new int[znaki.length];
		for (int i = 0; i < znaki.length; i++)
		{
			liczby[i] = Integer.parseInt(String.valueOf(znaki[i]));
		}
		
		int suma = 0;
		// An empty string gives -1, which no remainder can equal, so it returns false. A null
		// argument throws.
		int cyfraKontrolna = liczby.length==0 ? -1:liczby[liczby.length-1];
		
		for (int i = 0; i < liczby.length-1; i++)
		{
			suma += wagiPESEL[i]*liczby[i];
		}
		
		int wynik = 10 - suma % 10;
		
		if(wynik == 10){
			wynik = 0;
		}
		
		if(wynik == cyfraKontrolna){
			return true;			
		}else{
			return false;
		}
		
	}

	/**
	 * Waliduje pole, które ma być poprawnym numerem dowodu osobistego.
	 *
	 * @param nrDowodu Wartość pola
	 * @param regexp wyrażenie walidacyjne
	 */
	public static boolean walidujNrDowodu(String nrDowodu, String regexp)
	{
		Pattern wzorzec = Pattern.compile(regexp);
		Matcher m = wzorzec.matcher(nrDowodu);

		return m.matches();
	}

	/**
	 * Waliduje pole, które ma być poprawnym adresem email.
	 *
	 * @param email Wartość pola
	 * @param regexp wyrażenie walidacyjne
	 */
	public static boolean walidujEmail(String email, String regexp)
	{
		Pattern wzorzec = Pattern.compile(regexp);
		Matcher m = wzorzec.matcher(email);

		return m.matches();
	}

	/**
	 * Waliduje czas sprawozdawczy
	 *
	 * @param okres Wartość pola
	 */
	public static boolean walidujOkresSpr(String okres)
	{
		String regexp = "\\d{2}-\\d{4}";
		Pattern wzorzec = Pattern.compile(regexp);
		Matcher m = wzorzec.matcher(okres);

		return m.matches();
	}

	/**
	 * Waliduje kwotę
	 */
	public static boolean walidujKwote(String kwota, String regexp)
	{
		Pattern wzorzec = Pattern.compile(regexp);
		Matcher m = wzorzec.matcher(kwota);

		return m.matches();
	}

	/**
	* Waliduje dane pole pod wzgledem zawartego w nim miesiaca. Waliduje ze
	* poprawny miesiac, to liczba od 1 do 12.
	*
	* @param miesiac string z miesiacem
	*/
	public static boolean walidujMiesiac(String miesiac)
	{
		try
		{
			// Non-numeric text, including null, returns false. Only 1 to 12 is accepted.
			int i = Integer.parseInt(miesiac);
			if(i <= 0 || i >= 13)
				return false;		
		}
		catch(Exception e)
		{
			return false;
		}
		return true;
	}
	

	/**
	 * Waliduje pole z data
	 */
	public static boolean walidujDate(String data, String regexp)
	{
		Pattern wzorzec = Pattern.compile(regexp);
		Matcher m = wzorzec.matcher(data);
		// The date is expected as year-month-day, split on hyphens into exactly three numeric
		// parts.
		StringTokenizer st = new StringTokenizer(data,"-");

		// Moga byc tylko trzy tokeny rozdzielone myslnikami.
		if(st.countTokens() != 3)
			return false;

		String s_rok = st.nextToken();
		String s_miesiac = st.nextToken();
		String s_dzien = st.nextToken();

		int rok = 0;
		int dzien = 0;
		int mies = 0;

		try
		{
			rok = Integer.parseInt(s_rok);
			dzien = Integer.parseInt(s_dzien);
			mies = Integer.parseInt(s_miesiac);
		}
		catch(Exception e)
		{
			return false;
		}

		// Only years 1900-2099, months 1-12 and days 1-31 pass, and this is checked before the
		// pattern.
		if((rok < 1900) || (rok > 2099))
			return false;

		if((mies < 1) || (mies > 12))
			return false;

		if((dzien < 1) || (dzien> 31))
			return false;

		if(!m.matches())
			return false;

// Sprawdzamy czy to istniejaca data.
		GregorianCalendar gc = new GregorianCalendar(rok,(mies-1),dzien);

		int nowy_rok = gc.get(Calendar.YEAR);
		int nowy_mies = gc.get(Calendar.MONTH)+1;
		int nowy_dzien = gc.get(Calendar.DATE);

		if(nowy_rok != rok) return false;
		if(nowy_mies != mies) return false;		
		if(nowy_dzien != dzien) return false;


		return true;
	}

	/**
	 * Waliduje pole z data, która ma być okresem sprawozdawczym.
	 */
	public static boolean walidujDateOkresSpr(String data)
	{
		String regexp = "\\d{2}-\\d{4}";
		Pattern wzorzec = Pattern.compile(regexp);
		Matcher m = wzorzec.matcher(data);

		if(!m.matches())
			return false;

		// After the pattern match, exactly two tokens are present, so both nextToken calls
		// succeed.
		StringTokenizer st = new StringTokenizer(data,"-");

		String s_miesiac = st.nextToken();
		String s_rok = st.nextToken();

		int mies = 0;
		int rok = 0;

		try
		{
			mies = Integer.parseInt(s_miesiac);
			rok = Integer.parseInt(s_rok);
		}
		catch(Exception e)
		{
			return false;
		}


		// Reporting years are limited to 2000-2099.
		if((rok < 2000) || (rok > 2099))
			return false;

		if((mies < 1) || (mies > 12))
			return false;

		return true;
	}

	/**
	 * Waliduje pole, które ma być poprawnym kodem pocztowym.
	 *
	 * @param kod Wartość pola
	 * @param regexp wyrażenie walidacyjne
	 */
	public static boolean walidujKodPocztowy(String kod, String regexp)
	{
		Pattern wzorzec = Pattern.compile(regexp);
		Matcher m = wzorzec.matcher(kod);

		return m.matches();
	}

	/**
	 * Waliduje pole, które ma być poprawnym numerem telefonu.
	 *
	 * @param numer Wartość pola
	 * @param regexp wyrażenie walidacyjne
	 */
	public static boolean walidujNrTelefonu(String numer, String regexp)
	{
		Pattern wzorzec = Pattern.compile(regexp);
		Matcher m = wzorzec.matcher(numer);

		return m.matches();
	}

	/**
	 * Waliduje pole, które ma być poprawnym numerem PFRON.
	 *
	 * @param nr Wartość pola
	 * @param regexp wyrażenie walidacyjne
	 */
	public static boolean walidujNrPFRON(String nr, String regexp)
	{
		Pattern wzorzec = Pattern.compile(regexp);
		Matcher m = wzorzec.matcher(nr);

		return m.matches();
	}

    /**
     * Metoda używana przy walidacji na formularzach. Sprawdza czy string pasuje do regexpa.
     * Jeśli string jest pusty, ale regexp na to pozwala, to zostaje zwrócone true.
     *
     * @param wartosc wartość którą sprawdzamy
     * @param regexp wyrażenie regularne
     *
     * @return true jesli sie zgadza z wyrazeniem regularnym
     */
    public static boolean waliduj(final String wartosc, final String regexp)
    {
        // Whether an empty string passes depends only on the given expression. A null value
        // throws.
        return Pattern.compile(regexp).matcher(wartosc).matches(); 
    }

    /**
     * metoda iterująca po kontrolkach ze strony i wołająca dla nich metodę walidującą
     * @param strona strona z formularz
     * @return lista bledow walidacji
     */
    public static ArrayList walidujStrone(final CLObszarPrzewijalny strona,
        DaneWniosku daneWniosku)
    {

        final ArrayList bledy = new ArrayList();

        PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
          public void wywolaj(IWolacz iw) {
            // Controls that do not implement IWalidacja are skipped. Every IWalidacja is cast to
            // IWartoscPola below, so it must implement both.
            if(!(iw instanceof IWalidacja)) return;

            IWalidacja iww = (IWalidacja)iw;
            boolean czyWalidowac = true;
            // pole niewymagane walidujemy tylko wtedy, gdy ma wartosc
            if("N".equals(iww.dajWymagane()) && iw instanceof IWartoscPola)
                czyWalidowac = !"".equals(((IWartoscPola)iw).dajWartosc());

            IWartoscPola iwp = ((IWartoscPola) iw);
            if (iwp.isEnabled())
            {
                // Errors are cleared only on enabled controls, so a disabled control keeps its
                // earlier error marker.
                iww.usunBlad();
            }
            // An error is collected only when validation fails and ustawBlad returns a non-null
            // value.
            if(czyWalidowac && !iww.waliduj() && iww.ustawBlad() != null)
              bledy.add(iww.ustawBlad());
          }
        }, strona);

        // The one-element array lets the anonymous class replace the reference. walidacja uses
        // whatever pobierzDane last stored there.
        final DaneWniosku[] dw = new DaneWniosku[] {daneWniosku};

        DaneGlobalne.biezacyWniosek.walidacja(new IPozyskiwaczDanych()
        {

            public DaneWniosku pobierzDane()
            {
                dw[0] = DaneGlobalne.biezacyWniosek.pobierzDaneZeStrony(strona, dw[0]);
                return dw[0];
            }

            public void walidacja()
            {

                DaneGlobalne.biezacyWniosek.walidowanieWniosku(dw[0], bledy);

            }
        });

        return bledy;
    }



    /**
     * czy dana strona ISlownik musi zostac walidowana w sposób niestandardowy. w
     * tym wypadku operuem na stronach ISlownik znajdujących się w danych globalanych
     * w polu biezacyWniosek
     *
     * @param biezacyWniosek biezacy wniosek lub null
     *
     * @return czy strona żąda specjalnej walidacji
     */
    public static boolean czyDodatkowaWalidacja(String biezacyWniosek)
    {
        // Any non-null value, including an empty string, counts as requiring extra validation.
        if(biezacyWniosek != null)
            return true;

        return false;
    }



	/**
	 * czy zaznaczono wartosc "N" w polu dofinansowania publicznego
	 */
	public static boolean czyZaznaczonoDofPubliczne(String dofinansowaniePubliczne)
	{
		if(dofinansowaniePubliczne == null)
			return false;

		// Only exactly "N" gives true. Null and all other values give false.
		if("N".equals(dofinansowaniePubliczne))
			return true;

		return false;
	}


	/**
	 * waliduje czy wymiar czasu pracy srednich
	 * zatrudnionych w przeliczeniu na pelny etat jest >= zadeklarowanego wymiaru czasu pracy
	 * zgodnie z regulaminem
	 */
	public static boolean walidujWymiarCzasuPracy(Hashtable dane)
	{

		String iwOkresSprawozdawczy = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
		String dataZatrudnienia = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrOdDnia");		
		
		final long MILLISECS_PER_DAY = 24 * 60 * 60 * 1000;

		String chronZnaczny, chronUmiarkowany, chronLekki;
		String chronSZnaczny, chronSUmiarkowany, chronSLekki;
		String normZnaczny, normUmiarkowany, normLekki;
		String normSZnaczny, normSUmiarkowany, normSLekki;
		double suma = 0;

		chronZnaczny = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny");
		chronUmiarkowany = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany");
		chronLekki = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki");

		chronSZnaczny = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny");
		chronSUmiarkowany = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany");
		chronSLekki = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki");


		normZnaczny = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny");
		normUmiarkowany = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany");
		normLekki = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki");

		normSZnaczny = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny");
		normSUmiarkowany = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany");
		normSLekki = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki");
		
		// All twelve values must be present and numeric. A null value or non-numeric text throws
		// instead of returning false. A decimal comma is accepted.
		suma += Double.parseDouble(chronZnaczny.replace(',','.'));
		suma += Double.parseDouble(chronUmiarkowany.replace(',','.'));
		suma += Double.parseDouble(chronLekki.replace(',','.'));
		suma += Double.parseDouble(chronSZnaczny.replace(',','.'));
		suma += Double.parseDouble(chronSUmiarkowany.replace(',','.'));
		suma += Double.parseDouble(chronSLekki.replace(',','.'));
		suma += Double.parseDouble(normZnaczny.replace(',','.'));
		suma += Double.parseDouble(normUmiarkowany.replace(',','.'));
		suma += Double.parseDouble(normLekki.replace(',','.'));
		suma += Double.parseDouble(normSZnaczny.replace(',','.'));
		suma += Double.parseDouble(normSUmiarkowany.replace(',','.'));
		suma += Double.parseDouble(normSLekki.replace(',','.'));

		int miesiacSpr, rokSpr, miesiacZatr, rokZatr, dzienZatr;

		// The reporting period is read as MM-RRRR, for example "03-2024" gives month 3 and year
		// 2024. The employment date is read as RRRR-MM-DD, so shorter strings throw.
		miesiacSpr = Integer.parseInt(iwOkresSprawozdawczy.substring(0,2));
		rokSpr = Integer.parseInt(iwOkresSprawozdawczy.substring(3,7));

		miesiacZatr = Integer.parseInt(dataZatrudnienia.substring(5,7));
		rokZatr = Integer.parseInt(dataZatrudnienia.substring(0,4));
		dzienZatr = Integer.parseInt(dataZatrudnienia.substring(8,10));		

		// The pro-rata check applies only to employment starting in the reporting month and not on
		// its first day. In every other case the declared sum is accepted.
		if((rokSpr == rokZatr) && (miesiacSpr == miesiacZatr) && (dzienZatr != 1))
		{
			Calendar okresSpr = new GregorianCalendar();
			Calendar dataZatr = new GregorianCalendar();
			long liczbaDniWMiesiacu = 0;
			long liczbaDniPrzepracowanych = 0;
			
			// Month is passed unchanged to a 0-based field, so this is day 1 of the following
			// month. Stepping back one day gives the last day of the reporting month. For
			// "02-2024": 1 March 2024 minus one day is 29 February, which has 29 days.
			okresSpr.set(rokSpr, miesiacSpr, 1);
			okresSpr.add(Calendar.DATE, -1);

			dataZatr.set(rokZatr, miesiacZatr-1, dzienZatr);
			
			// Days worked are counted inclusively up to the month end. Hired on the 10th of a
			// 30-day month gives 30 - 10 + 1 = 21.
			liczbaDniPrzepracowanych = okresSpr.get(Calendar.DAY_OF_MONTH) -
									   dataZatr.get(Calendar.DAY_OF_MONTH) + 1;

			liczbaDniWMiesiacu = okresSpr.get(Calendar.DAY_OF_MONTH);
			
			// The ratio is rounded to at most 3 fraction digits in the default locale. Any decimal
			// comma is then turned back into a dot before parsing, so 21/30 gives "0,700" and then
			// 0.7.
			NumberFormat nf = NumberFormat.getInstance();
			nf.setMinimumFractionDigits(3);
			double wynik = (double)liczbaDniPrzepracowanych / (double)liczbaDniWMiesiacu;
			
			if(Double.parseDouble(nf.format(wynik).replaceAll(",",".")) < suma)
				return false;
			
		}

		return true;

	}

	/**
	 * waliduje czy wymiar czasu pracy srednich
	 * zatrudnionych w przeliczeniu na pelny etat jest >= zadeklarowanego wymiaru czasu pracy
	 * zgodnie z regulaminem
	 */
	public static boolean walidujWymiarCzasuPracyInfdp6(Hashtable dane)
	{

		String iwOkresSprawozdawczy = (String)dane.get(
			"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"
		);

		String dataZatrudnienia = (String)dane.get(
			"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/" +
			"zatrudnienie/@okresZatrOdDnia"
		);

		final long MILLISECS_PER_DAY = 24 * 60 * 60 * 1000;

		String[] xpa = new String[]
		{
			"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/" +
			"infNiepelnospr/@chronZnaczny",
			"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/" +
			"infNiepelnospr/@chronUmiarkowany",
			"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/" +
			"infNiepelnospr/@chronLekki",
			"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/" +
			"infNiepelnospr/@chronSZnaczny",
			"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/" +
			"infNiepelnospr/@chronSUmiarkowany",
			"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/" +
			"infNiepelnospr/@chronSLekki",
			"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/" +
			"infNiepelnospr/@normZnaczny",
			"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/" +
			"infNiepelnospr/@normUmiarkowany",
			"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/" +
			"infNiepelnospr/@normLekki",
			"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/" +
			"infNiepelnospr/@normSZnaczny",
			"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/" +
			"infNiepelnospr/@normSUmiarkowany",
			"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/" +
			"infNiepelnospr/@normSLekki"
		};

		double suma21do38 = 0;

		// Each of the twelve entries must exist and parse. A missing key throws a
		// NullPointerException.
		for(int i=0; i<xpa.length; i++)
			suma21do38 += Double.parseDouble((
				(String)dane.get(xpa[i])
			).replace(',','.'));

		int miesiacSpr, rokSpr, miesiacZatr, rokZatr, dzienZatr;

		miesiacSpr = Integer.parseInt(iwOkresSprawozdawczy.substring(0,2));
		rokSpr = Integer.parseInt(iwOkresSprawozdawczy.substring(3,7));

		miesiacZatr = Integer.parseInt(dataZatrudnienia.substring(5,7));
		rokZatr = Integer.parseInt(dataZatrudnienia.substring(0,4));
		dzienZatr = Integer.parseInt(dataZatrudnienia.substring(8,10));

		if((rokSpr == rokZatr) && (miesiacSpr == miesiacZatr) && (dzienZatr != 1))
		{
			Calendar okresSpr = new GregorianCalendar();
			Calendar dataZatr = new GregorianCalendar();
			long liczbaDniWMiesiacu = 0;
			long liczbaDniPrzepracowanych = 0;

			// This is the same month-end calculation as in walidujWymiarCzasuPracy: day 1 of the
			// next month minus one day.
			okresSpr.set(rokSpr, miesiacSpr, 1);
			okresSpr.add(Calendar.DATE, -1);

			dataZatr.set(rokZatr, miesiacZatr-1, dzienZatr);

			liczbaDniPrzepracowanych = okresSpr.get(Calendar.DAY_OF_MONTH) -
									   dataZatr.get(Calendar.DAY_OF_MONTH) + 1;

			liczbaDniWMiesiacu = okresSpr.get(Calendar.DAY_OF_MONTH);

			NumberFormat nf = NumberFormat.getInstance();
			nf.setMinimumFractionDigits(3);
			double wynik = (double)liczbaDniPrzepracowanych /
			(double)liczbaDniWMiesiacu;

			// The rounded ratio of days worked must be at least the summed declared values. For
			// 21/30 = 0.7, a sum of 0.75 fails.
			if(Double.parseDouble(nf.format(wynik).replaceAll(",",".")) < suma21do38)
				return false;
		}

		return true;
	}

	/**
	 * walidacja sumy kontrolnej PESEL
	 * @param polePESEL wartosc pola PESEL
	 * @return true/false
	 */
	public static boolean walidujSumeKontrolnaPESEL(String polePESEL)
	{

		// Only 11-character input is checked. A non-digit character is caught, logged and gives
		// false.
		if((polePESEL == null) || (polePESEL.length() != 11))
		{
			return false;
		}
		else
		{
			try
			{
				int suma = 0;
				String miesiac = new String("");
				int wynikModulo = 0;
				int wynik = 0;
				int cyfra; // cyfra z PESELu
				int modulo = 10;
				String pesel = polePESEL.substring(0, polePESEL.length()-1);

					for (int i = 0; i < pesel.length(); i++)
					{
						cyfra = new Integer(pesel.substring(i, i+1)).intValue();
						// Digits at indexes 4 and 5 are concatenated. If their value is above 31,
						// the number is rejected.
						if(i > 3 && i < 6)
						{
							miesiac += cyfra;
						}
						suma += cyfra * wagiPESEL[i];
					}
					// An all-zero prefix gives sum 0 and is rejected even though its check digit
					// would be 0.
					if(suma == 0)
					{
						return false;
					}

					if(Integer.parseInt(miesiac) > 31)
					{
						return false;
					}
					// The check digit is (10 - sum % 10), and a result of 10 becomes 0. A sum of
					// 101 gives 9, and a sum of 100 gives 0.
					wynikModulo = suma % modulo;
					wynik = modulo - wynikModulo;
					if(wynik == 10){
						wynik = 0;
						}
					if(wynik== new Integer(polePESEL.substring(polePESEL.length()-1)).intValue()){
						return true;
					}else{
						return false;
					}
			}
			catch(Exception e)
			{
				DaneGlobalne.dajLogBld().dodajBlad("PomocnikWalidacji - blad przy sumie kontrolnej PESEL: ", LogBledow.TYP_BLAD, e );
				return false;
			}
		}
	}

	/**
	 * walidacja sumy kontrolnej numeru NIP
	 * @param poleNIP wartosc pola numer NIP
	 * @return true/false
	 */
	public static boolean walidujSumeKontrolnaNIP(String poleNIP)
	{
		// Only 10-character input is checked. A non-digit character is caught, logged and gives
		// false.
		if(poleNIP == null  || poleNIP.length() != 10)
		{
			return false;
		}
		else
		{
			try
			{
				int suma = 0;
				boolean czyZero = false;
				String nip = poleNIP.substring(0, poleNIP.length()-1);
				int modulo = 11;
				int wynikModulo = 0;
				int cyfra;
					for (int i = 0; i < nip.length(); i++)
					{
						cyfra = new Integer(nip.substring(i, i+1)).intValue();
						// A zero anywhere in the first three digits rejects the number. The loop
						// still finishes summing before that check.
						if(i < 3)
						{
							if(cyfra == 0)
							{
								czyZero = true;
							}
						}
						suma += cyfra * wagiNIP[i];
					}
					if(czyZero)
					{
						return false;
					}

					// A remainder of 10 is mapped to 0, so it is compared against check digit 0.
					wynikModulo = suma % modulo;
					if(wynikModulo == 10){
						wynikModulo = 0;
					}
					if(wynikModulo== new Integer(poleNIP.substring(poleNIP.length()-1)).intValue()){
						return true;
					}else{
						return false;
					}
			}
			catch(Exception e)
			{
				DaneGlobalne.dajLogBld().dodajBlad("PomocnikWalidacji - blad przy sumie kontrolnej NIP: ", LogBledow.TYP_BLAD, e );
				return false;
			}
		}
	}

	/**
	 * porownywanie plci ze wstawionym numerem PESEL
	 * @param pesel numer PESEL
	 * @param plec plec
	 * @return true/false
	 */
	public static boolean walidujPESELPlec(String pesel, String plec)
	{
		try
		{
			if(plec == null)
			{
				return true;
			}
			else if(pesel == null || pesel.length() != 11)
			{
				return false;
			}
			else
			{
				// The parity of the digit at index 9 decides the match. An odd digit must go with
				// "M", and an even digit with any other value. A null plec is accepted without
				// checking.
				int plecPESEL = new Integer(
					pesel.substring(9, 10)
					).intValue() % 2;

				// Any value other than "M", including lower-case "m", counts as 0.
				int polePlecWartosc = plec.equals("M") ? 1:0 ;

				if(polePlecWartosc == plecPESEL)
				{
					return true;
				}
				return false;
			}
		}
		catch(Exception e)
		{
			DaneGlobalne.dajLogBld().dodajBlad("PomocnikWalidacji - blad przy porownywaniu plci z numerem PESEL: ", LogBledow.TYP_BLAD, e );
			return false;
		}

	}

	/**
	 * porownywanie okresu sprawozdawczego z numerem PESEL
	 * @param pesel numer PESEL
	 * @param okresSprawozdawczy okres sprawozdawczy w kontrolce
	 * @return true/false
	 */
	public static boolean walidujPESELDlaWNUA(String pesel, String okresSprawozdawczy)
	{
		if(pesel == null || okresSprawozdawczy == null)
		{
			return false;
		}
		else if(pesel.length() == 11 && !"".equals(okresSprawozdawczy))
		{
			String[] okres = okresSprawozdawczy.split("-");
			// Adding 2 and then subtracting 1 for the 0-based field gives the month after the
			// reporting month. Lenient GregorianCalendar carries past December, so "12-2023"
			// becomes January 2024. The comparison date is the last day of that month.
			int miesiacOkresuSpr = Integer.parseInt(okres[0]) + 2;

			int rokOkresuSpr = Integer.parseInt(okres[1]);

			Calendar kalendarz = new GregorianCalendar(rokOkresuSpr, miesiacOkresuSpr-1, 1);
			//dzien kalendarza ustawiamy na ostatni z miesiaca
			int dzienOkresuSpr = kalendarz.getActualMaximum(Calendar.DAY_OF_MONTH);
			kalendarz.set(Calendar.DAY_OF_MONTH, dzienOkresuSpr);


			String rok = pesel.substring(0,2);
			int miesiacPESEL = Integer.parseInt(pesel.substring(2,4));
			int dzienPESEL = Integer.parseInt(pesel.substring(4,6));
			int rokPESEL = 0;

			// A month value above 20 marks a birth in 2000-2099. Month 22 with year digits "05"
			// means February 2005.
			if(miesiacPESEL >20)
			{
				miesiacPESEL -= 20;
				rokPESEL = Integer.parseInt("20"+rok);
			}
			else
			{
				rokPESEL = Integer.parseInt("19"+rok);
			}

			Calendar kalendarzPESEL = new GregorianCalendar(rokPESEL, miesiacPESEL-1, dzienPESEL);
			// data urodzenia przesunieta o 16 lat
			kalendarzPESEL.roll(Calendar.YEAR, 16);

			// True only when that month end is strictly after the birth date shifted by 16 years.
			if(kalendarz.after(kalendarzPESEL))
			{
			return true;
			}
			return false;
		}
		return false;
	}

		/**
	 * porownywanie kwoty minimalnego wynagrodzenia ze slownikiem
	 * @param kwotaMinSlow kwota minimalna ze slownika
	 * @param kwotaMinZal kwota minimalna z pola
	 * @return true/false
	 */
	public static boolean walidujKwoteMin(String kwotaMinSlow, String kwotaMinZal)
	{
		try
		{
			if(kwotaMinSlow == null || kwotaMinZal == null)
			{
				return false;
			}
			else
			{
				// This is an exact text comparison, so "1000,00" and "1000" differ.
				return kwotaMinSlow.equals(kwotaMinZal);
			}
		}
		catch(Exception e)
		{
			DaneGlobalne.dajLogBld().dodajBlad("PomocnikWalidacji - blad przy porownywaniu kwoty minimalnej ze słownikiem" , LogBledow.TYP_BLAD, e );
			return false;
		}

	}

}
