/*
 * Static checks on the employer settings held in DaneGlobalne.parametryPrac. The
 * rodzajBeneficjenta key selects which keys must be filled: "P", "D" and "R" each have their own
 * list, and any other value, including null, fails the check. A key counts as filled when its
 * value is neither null nor the empty string, so a value made only of spaces passes. A separate
 * check looks at the street key alone.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

public class PomocnikKonfiguracji
{
	
	/**
	 * Returns whether every key required for the current beneficiary type is filled. For "P",
	 * nrWRejestrzePfron, regon, nip, pkd, skroconaNazwaPracodawcy, wojewodztwo, miejscowosc,
	 * kodPocztowy, poczta, nrDomu and kodAdresu must be non-empty and non-null, and
	 * pelnaNazwaPracodawcy only non-null. Of formaPrawna and formaPrawnaPrzedsiebiorcy, at least
	 * one must be non-empty and at least one non-null. "D" uses the same rules without pkd and
	 * kodAdresu, so type "D" with an empty pkd can still pass. "R" uses the "P" list without regon
	 * and pkd, and checks neither pelnaNazwaPracodawcy nor the legal form. The types are tested in
	 * the order P, D, R, each by a fresh read of the key.
	 */
	public static boolean sprawdzDanePracodawcy()
	   {
//		jezeli jest pracodawca
		if(czyRodzajBeneficjentaPracodawca())
		{
			//warunki musza byc spelnione i zeby bylo cos w rejestrze
			if (!"".equals(DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron")) && 
	    				!"".equals(DaneGlobalne.parametryPrac.dajParametr("regon")) && 
	    				!"".equals(DaneGlobalne.parametryPrac.dajParametr("nip")) && 
	    				!"".equals(DaneGlobalne.parametryPrac.dajParametr("pkd")) && 
	    				!"".equals(DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy")) && 
	    				!"".equals(DaneGlobalne.parametryPrac.dajParametr("wojewodztwo")) && 
	    				!"".equals(DaneGlobalne.parametryPrac.dajParametr("miejscowosc")) && 
	    				!"".equals(DaneGlobalne.parametryPrac.dajParametr("kodPocztowy")) && 
	    				!"".equals(DaneGlobalne.parametryPrac.dajParametr("poczta")) && 
	    				!"".equals(DaneGlobalne.parametryPrac.dajParametr("nrDomu")) &&
	    				!"".equals(DaneGlobalne.parametryPrac.dajParametr("kodAdresu")) &&  
	    				(!"".equals(DaneGlobalne.parametryPrac.dajParametr("formaPrawna")) ||!"".equals(DaneGlobalne.parametryPrac.dajParametr("formaPrawnaPrzedsiebiorcy"))) &&
	    				
	    				DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron") !=null && 
	    				DaneGlobalne.parametryPrac.dajParametr("regon") !=null && 
	    				DaneGlobalne.parametryPrac.dajParametr("nip") !=null && 
	    				DaneGlobalne.parametryPrac.dajParametr("pkd") !=null && 
	    				DaneGlobalne.parametryPrac.dajParametr("pelnaNazwaPracodawcy") !=null && 
	    				DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy") !=null && 
	    				DaneGlobalne.parametryPrac.dajParametr("wojewodztwo") !=null && 
	    				DaneGlobalne.parametryPrac.dajParametr("miejscowosc") !=null && 
	    				DaneGlobalne.parametryPrac.dajParametr("kodPocztowy") !=null && 
	    				DaneGlobalne.parametryPrac.dajParametr("poczta") !=null && 
	    				DaneGlobalne.parametryPrac.dajParametr("nrDomu") !=null &&  
	    				(DaneGlobalne.parametryPrac.dajParametr("formaPrawna") !=null ||DaneGlobalne.parametryPrac.dajParametr("formaPrawnaPrzedsiebiorcy") !=null) &&
	    				DaneGlobalne.parametryPrac.dajParametr("kodAdresu") != null)

	    				return true;
		
	    		else return false;
			
		}
	    		else if (czyRodzajBeneficjentaDzialalnoscGospodarcza())
	    		{
	    			//warunki musza byc spelnione i zeby bylo cos w rejestrze
	    			if (!"".equals(DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron")) && 
	        				!"".equals(DaneGlobalne.parametryPrac.dajParametr("regon")) && 
	        				!"".equals(DaneGlobalne.parametryPrac.dajParametr("nip")) && 
	        				!"".equals(DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy")) && 
	        				!"".equals(DaneGlobalne.parametryPrac.dajParametr("wojewodztwo")) && 
	        				!"".equals(DaneGlobalne.parametryPrac.dajParametr("miejscowosc")) && 
	        				!"".equals(DaneGlobalne.parametryPrac.dajParametr("kodPocztowy")) && 
	        				!"".equals(DaneGlobalne.parametryPrac.dajParametr("poczta")) && 
	        				!"".equals(DaneGlobalne.parametryPrac.dajParametr("nrDomu")) &&  
	        				(!"".equals(DaneGlobalne.parametryPrac.dajParametr("formaPrawna")) ||!"".equals(DaneGlobalne.parametryPrac.dajParametr("formaPrawnaPrzedsiebiorcy"))) &&
	        				
	        				DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron") !=null && 
	        				DaneGlobalne.parametryPrac.dajParametr("regon") !=null && 
	        				DaneGlobalne.parametryPrac.dajParametr("nip") !=null && 
	        				DaneGlobalne.parametryPrac.dajParametr("pelnaNazwaPracodawcy") !=null && 
	        				DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy") !=null && 
	        				DaneGlobalne.parametryPrac.dajParametr("wojewodztwo") !=null && 
	        				DaneGlobalne.parametryPrac.dajParametr("miejscowosc") !=null && 
	        				DaneGlobalne.parametryPrac.dajParametr("kodPocztowy") !=null && 
	        				DaneGlobalne.parametryPrac.dajParametr("poczta") !=null && 
	        				DaneGlobalne.parametryPrac.dajParametr("nrDomu") !=null &&  
	        				(DaneGlobalne.parametryPrac.dajParametr("formaPrawna") !=null ||DaneGlobalne.parametryPrac.dajParametr("formaPrawnaPrzedsiebiorcy") !=null))
			
	    		    		return true;
	    		    	else 
	    				return false;
	    		} 
	    		else if (czyRodzajBeneficjentaRolnik())
	    		{
	    			//warunki musza byc spelnione i zeby bylo cos w rejestrze
	    			if (!"".equals(DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron")) && 
	        				!"".equals(DaneGlobalne.parametryPrac.dajParametr("nip")) && 
	        				!"".equals(DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy")) && 
	        				!"".equals(DaneGlobalne.parametryPrac.dajParametr("wojewodztwo")) && 
	        				!"".equals(DaneGlobalne.parametryPrac.dajParametr("miejscowosc")) && 
	        				!"".equals(DaneGlobalne.parametryPrac.dajParametr("kodPocztowy")) && 
	        				!"".equals(DaneGlobalne.parametryPrac.dajParametr("poczta")) && 
	        				!"".equals(DaneGlobalne.parametryPrac.dajParametr("nrDomu")) &&  
	        				!"".equals(DaneGlobalne.parametryPrac.dajParametr("kodAdresu")) &&
	        				
	        				DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron") !=null && 
	        				DaneGlobalne.parametryPrac.dajParametr("nip") !=null && 
	        				DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy") !=null && 
	        				DaneGlobalne.parametryPrac.dajParametr("wojewodztwo") !=null && 
	        				DaneGlobalne.parametryPrac.dajParametr("miejscowosc") !=null && 
	        				DaneGlobalne.parametryPrac.dajParametr("kodPocztowy") !=null && 
	        				DaneGlobalne.parametryPrac.dajParametr("poczta") !=null && 
	        				DaneGlobalne.parametryPrac.dajParametr("nrDomu") !=null &&  
	        				DaneGlobalne.parametryPrac.dajParametr("kodAdresu") != null)
			
	    		    		return true;
	    		    	else 
	    				return false;
	    		} 
	    		else 
	    		return false;
	   }

	
	/**
	 * True only when ulica is non-null and non-empty; no other key and no beneficiary type is
	 * consulted.
	 */
	public static boolean sprawdzDanePracodawcyInfopp()
	{
		//warunki musza byc spelnione i zeby bylo cos w rejestrze
		if (!"".equals(DaneGlobalne.parametryPrac.dajParametr("ulica")) && 
	    				DaneGlobalne.parametryPrac.dajParametr("ulica") !=null)

	    				return true;
		
	    	else 
	    	return false;
	    		
	}
	
	/**
	 * Returns the raw rodzajBeneficjenta value. The checks below compare it as "X".equals(value),
	 * so a null value gives false rather than a NullPointerException.
	 */
	public static String dajRodzajBeneficjenta()
	{
		return DaneGlobalne.parametryPrac.dajParametr("rodzajBeneficjenta");
	}
	
	/**
	 * Matches exactly "P", so case and surrounding spaces matter: "p" or " P" gives false.
	 */
	public static boolean czyRodzajBeneficjentaPracodawca()
	{
		return "P".equals(dajRodzajBeneficjenta());
	}
	
	public static boolean czyRodzajBeneficjentaDzialalnoscGospodarcza()
	{
		return "D".equals(dajRodzajBeneficjenta());
	}
	
	public static boolean czyRodzajBeneficjentaRolnik()
	{
		return "R".equals(dajRodzajBeneficjenta());
	}

}
