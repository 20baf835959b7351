/*
 * Checks form input strings: NIP, REGON and PESEL by a weighted check digit, dates and reporting
 * periods by pattern, numeric range and calendar rules, and many other fields only by a
 * caller-supplied regular expression. The three checksum methods follow the same steps. Each
 * character becomes a digit, every digit but the last is multiplied by its weight from the
 * matching table and summed, and a remainder of that sum is compared with the last digit. All
 * methods are static and share no state beyond the constant weight tables.
 */
package pl.eldalio.sod.prezentacja.wspolne.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Klasa ze statyczmnymi metodami pomagajacymi przy walidacji danych wejsciowych, np. polowy formularza
 * 
 */
public class WspolnyPomocnikWalidacji{
    /**
     * Nine weights for the first nine NIP digits; the tenth digit is the check digit.
     */
    private static int wagiNIP[]={6,5,7,2,3,4,5,6,7};
    /**
     * Eight weights for a REGON, so its length plus one, nine, is the only length that gets
     * checked.
     */
    private static int wagiREGON[]={8,9,2,3,4,5,6,7};
    /**
     * Ten weights for the first ten PESEL digits; the eleventh is the check digit.
     */
    private static int wagiPESEL[]={1,3,7,9,1,3,7,9,1,3};
	
	/**
	 * A value the pattern does not fully match is rejected before the checksum runs, so a suitable
	 * pattern keeps non-digits away from parseInt.
	 */
	protected static boolean walidujNIP(String NIP,String regexp) {
		Pattern wzorzec= Pattern.compile(regexp);
		Matcher m= wzorzec.matcher(NIP);
		if (!m.matches()) {
			return false;
		}
		// sam regexp nie wystarcza - sprawdzamy rowniez cyfre kontrolna
		return walidujNIP(NIP);
	}
    
    protected static boolean walidujNIP(String NIP){
        // Null and empty fail at once; any other non-digit character makes parseInt throw
        // NumberFormatException out of this method.
        if(NIP == null || "".equals(NIP)){
            return false;
        }
        char[] znaki = NIP.toCharArray();
        int[] liczby = new int[znaki.length];
        for(int i=0; i<znaki.length; i++){
            liczby[i] = Integer.parseInt(String.valueOf(znaki[i]));
        }
        
        int suma=0;
        int cyfraKontrolna=liczby[liczby.length-1];
        
        for(int i=0; i<liczby.length-1; i++){
            suma += wagiNIP[i]*liczby[i];
        }
        
        // Example: 1234563218 gives 6+10+21+8+15+24+15+12+7 = 118, and 118 % 11 = 8 equals the
        // last digit, so it passes; a remainder of 10 can never equal a single digit and so always
        // fails.
        if(suma%11 == cyfraKontrolna){
            return true;
        }else{
            return false;
        }
    }
    
    public static boolean walidujREGON(String REGON){
        if(REGON == null || "".equals(REGON)){
            return false;
        }
        
        if(REGON.length()!=wagiREGON.length+1){
            // Any length other than 9 is accepted without a checksum.
            return true;    //walidujemy tylko REGON o dlugosci 9
        }
        
        char[] znaki = REGON.toCharArray();
        int[] liczby = new int[znaki.length];
        for(int i=0; i<znaki.length; i++){
            liczby[i] = Integer.parseInt(String.valueOf(znaki[i]));
        }
        
        int suma=0;
        int cyfraKontrolna=liczby[liczby.length-1];
        
        for(int i=0; i<liczby.length-1; i++){
            suma += wagiREGON[i]*liczby[i];
        }
        
        // A remainder of 10 counts as check digit 0. Example: 123456785 gives
        // 8+18+6+12+20+30+42+56 = 192, 192 % 11 = 5, which matches the last digit.
        int wynik=suma%11;
        if (wynik==10)
            wynik=0;
        
        if(wynik == cyfraKontrolna){
            return true;
        }else{
            return false;
        }
    }
    
    /**
     * Unlike the NIP and REGON checks there is no null test here, so null throws
     * NullPointerException; an empty string gets check digit -1 and fails.
     */
    protected static boolean walidujPESEL(String PESEL){
        char[] znaki = PESEL.toCharArray();
        int[] liczby = new int[znaki.length];
        for(int i=0; i<znaki.length; i++){
            liczby[i] = Integer.parseInt(String.valueOf(znaki[i]));
        }
        
        int suma=0;
        int cyfraKontrolna = ((liczby.length==0)? -1:liczby[liczby.length-1]);
        
        for(int i=0; i<liczby.length-1; i++){
            suma += wagiPESEL[i]*liczby[i];
        }
        
        // The check digit is ten minus the last digit of the sum, with 10 turned into 0. Example:
        // 12345678903 sums to 217, 10 - 7 = 3, which matches the last digit.
        int wynik=10-suma%10;
        if (wynik==10)
            wynik=0;
        
        if(wynik == cyfraKontrolna){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Walidacja numeru dowodu.
     *
     * @param nrDowodu     
     * @param regexp reguła
     * @return true - jezeli numer dowodu jest prawidlowy, false - w przeciwnym razie
     */
    public static boolean walidujNrDowodu(String nrDowodu,String regexp) {
        // Like the other regex-only checks in this class, the pattern is compiled on each call and
        // must match the whole string, not just a part of it.
        Pattern wzorzec= Pattern.compile(regexp);
        Matcher m= wzorzec.matcher(nrDowodu);
        return m.matches();
    }
    
    /**
     * Walidacja email
     *
     * @param email     
     * @param regexp reguła
     * @return true - jezeli email jest prawdiloby, false - w przeciwnym razie
     */
    public static boolean walidujEmail(String email, String regexp){
    	Pattern wzorzec= Pattern.compile(regexp);
        Matcher m= wzorzec.matcher(email);
        return m.matches();
    }
    
    /**
     * Accepts any two digits, a hyphen and four digits, with no range check; walidujDateOkresSpr
     * adds the month and year ranges.
     */
    public static boolean walidujOkresSpr(String okres){
    	String regexp="\\d{2}-\\d{4}";
    	Pattern wzorzec= Pattern.compile(regexp);
        Matcher m= wzorzec.matcher(okres);
        return m.matches();
    }
    
    public static boolean walidujKwote(String kwota, String regexp){
    	Pattern wzorzec= Pattern.compile(regexp);
        Matcher m= wzorzec.matcher(kwota);
        return m.matches();
    }
    /**
     * True only for integers 1 to 12; null, blanks or non-numeric text end in the catch and give
     * false.
     */
    public static boolean walidujMiesiac(String miesiac){
    	int i;
    	try{
    	i=Integer.parseInt(miesiac);
    	if(i>0 && i<13)
    		return true;
    	else
    		return false;
    	}catch(Exception e){
    		return false;
    	}
    }
    /**
     * Expects year-month-day joined by hyphens: three tokens, year 1900 to 2099, month 1 to 12,
     * day 1 to 31, a full match of the given pattern, and finally a real calendar date.
     */
    public static boolean walidujDate(String data,String regexp){
    	Pattern wzorzec= Pattern.compile(regexp);
        Matcher m= wzorzec.matcher(data);
     
	     StringTokenizer st=new StringTokenizer(data,"-");
	     if(st.countTokens()!=3)
	    	 return false;
	     String s_rok=st.nextToken();
	     String s_miesiac=st.nextToken();
	     String s_dzien=st.nextToken();
		int rok=0;
		int dzien=0;
		int mies=0;
		try{
			rok=Integer.parseInt(s_rok);
			dzien=Integer.parseInt(s_dzien);
			mies=Integer.parseInt(s_miesiac);
		}
		catch(Exception e)
			{
			return false;
			}
		if(!(rok>=1900 && rok<=2099))
			return false;
		if(!(mies>=1 && mies<=12))
			return false;
		if(!(dzien>=1 && dzien<=31))
			return false;
			// The pattern was built before tokenizing but is only tested here, after the numeric
			// range checks have passed.
			if(!m.matches()){
        		return false;
			}
			// GregorianCalendar is lenient by default, so an impossible day rolls over: 2021-02-30
			// becomes 2 March, the month no longer equals 2 and the date is rejected.
			GregorianCalendar gc=new GregorianCalendar(rok,mies-1,dzien);
	        int nowy_rok=gc.get(Calendar.YEAR);
			int nowy_mies=gc.get(Calendar.MONTH) +1; //Miesiace numerowane od zera
			int nowy_dzien=gc.get(Calendar.DATE);
			if(nowy_rok!=rok) return false;
			if(nowy_mies!=mies) return false;
			if(nowy_dzien!=dzien) return false;
			return true;
		} 
    /**
     * Reporting period as MM-RRRR; the pattern guarantees two all-digit tokens before parsing,
     * then the year must be 2000 to 2099 and the month 1 to 12.
     */
    public static boolean walidujDateOkresSpr(String data) {
    	String regexp="\\d{2}-\\d{4}";
    	Pattern wzorzec= Pattern.compile(regexp);
        Matcher m= wzorzec.matcher(data);
        if(!m.matches()){
    		return false;
		}
        StringTokenizer st=new StringTokenizer(data,"-");
         
        
        String s_miesiac=st.nextToken();
        
        String s_rok=st.nextToken();
       
        int mies=0;
        int rok=0;
		try{
			mies=Integer.parseInt(s_miesiac);
			rok=Integer.parseInt(s_rok);
		}
		catch(Exception e)
			{
			return false;
			}
		if(!(rok>=2000 && rok<=2099))
			return false;
		if(!(mies>=1 && mies<=12))
			return false;
		return true;
    }
    
    
    /**
     * Walidacja kodu pocztowego
     *
     * @param kod     
     * @param regexp reguła
     * @return true - jezeli kod jest prawdiloby, false - w przeciwnym razie
     */
    public static boolean walidujKodPocztowy(String kod, String regexp){
        Pattern wzorzec= Pattern.compile(regexp);
        Matcher m= wzorzec.matcher(kod);
        return m.matches();
    }

    public static boolean walidujNrTelefonu(String numer, String regexp){
        Pattern wzorzec= Pattern.compile(regexp);
        Matcher m= wzorzec.matcher(numer);
        return m.matches();
    }
    
    public static boolean walidujNrPFRON(String nr, String regexp){
        Pattern wzorzec= Pattern.compile(regexp);
        Matcher m= wzorzec.matcher(nr);
        return m.matches();
    }
    
    public static boolean waliduj(String wartosc, String regexp){
        Pattern wzorzec= Pattern.compile(regexp);
        Matcher m= wzorzec.matcher(wartosc);
        return m.matches();
    }
   
    /**
     * True for any non-null value, an empty string included.
     */
    public static boolean czyDodatkowaWalidacja(String biezacyWniosek) {
		if(biezacyWniosek!=null)
			return true;
		return false;
	}
    
    /**
     * True only for exactly "N"; null, lower-case "n" or any other value give false.
     */
    public static boolean czyZaznaczonoDofPubliczne(String dofinansowaniePubliczne){
    	if(dofinansowaniePubliczne == null)
    		return false;
    	else if("N".equals(dofinansowaniePubliczne))
    		return true;
    	else
    		return false;

    }
    
    /**
     * Returns true when the PESEL birth date plus 16 years falls strictly before the last day of
     * the month two months after the reporting period. Null input, a PESEL not 11 characters long
     * or an empty period give false.
     */
    public static boolean walidujPESELDlaWNUA(String pesel, String okresSprawozdawczy) {
        
        if ( pesel == null || okresSprawozdawczy == null){
            return false;
        }else if ( pesel.length() == 11 && !"".equals(okresSprawozdawczy)) {
            String [] okres = okresSprawozdawczy.split("-");
            // The period is split as MM-RRRR and two months are added; the lenient calendar
            // carries an overflow into the next year. Example: 11-2020 gives month 13, index 12,
            // which is January 2021, so the limit is 31 January 2021.
            int miesiacOkresuSpr = Integer.parseInt(okres[0]) + 2;
            int rokOkresuSpr = Integer.parseInt(okres[1]);
            Calendar kalendarz = new GregorianCalendar(rokOkresuSpr, miesiacOkresuSpr-1, 1);
            int dzienOkresuSpr = kalendarz.getActualMaximum(Calendar.DATE);
            kalendarz.set(Calendar.DAY_OF_MONTH, dzienOkresuSpr);
            
            // pesel zaczyna sie od RRMMDD; miesiac wiekszy od 20 oznacza rok 20xx
            String rok = pesel.substring(0, 2);
            int miesiacPESEL = Integer.parseInt(pesel.substring(2, 4));
            int dzienPESEL = Integer.parseInt(pesel.substring(4, 6));
            int rokPESEL = 0;
            // Month digits 21 mean January of 20xx, while 01 means January of 19xx.
            if ( miesiacPESEL > 20){
                miesiacPESEL = miesiacPESEL - 20;
                rokPESEL = Integer.parseInt( "20" + rok);
            }else{
                rokPESEL = Integer.parseInt( "19" + rok);
            }
            
            Calendar kalendarzPESEL =  new GregorianCalendar(rokPESEL, miesiacPESEL-1, dzienPESEL);
            // Moves the birth date 16 years forward; both calendars sit at midnight, so a 16th
            // birthday on the limit day itself is not after it and gives false.
            kalendarzPESEL.roll(Calendar.YEAR, 16);
            
            if ( kalendarz.after(kalendarzPESEL) ){
                return true;
            }
        }
        return false;
    }
}
