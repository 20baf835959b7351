/*
 * Turns a certificate identifier of five '|'-separated fields (owner, issuer, serial number, issue
 * date, expiry date) into an HTML fragment. formatujIdentyfikator matches the whole text against
 * ID_PATTERN, then adds each field under a bold heading built by dajBold. formatujGrupeId puts
 * each comma-separated part of a field on its own line, and the result is wrapped in a
 * smaller-font tag.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.podpis;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Klasa pomocnicza do formatowania tekstu opisującego identyfikator
 * certyfikatu zwrócony przez program KIR-a.
 */
public class IdentyfikatorCertyfikatu {
	
	/**
	 * Needs exactly five fields separated by four '|'; fields may be empty but must not contain
	 * '/' or '|', otherwise nothing matches.
	 */
	private static final Pattern ID_PATTERN = Pattern.compile("^([^/|]*)[|]([^/|]*)[|]([^/|]*)[|]([^/|]*)[|]([^/|]*)$"); 

	private static final String SEPARATOR_ELEMENTOW = "<br>";
	
	private static final String WLASCICIEL_NAGLOWEK = "W\u0142a\u015bciciel certyfikatu";
	
	private static final String WYSTAWCA_NAGLOWEK = "Wystawca certyfikatu";
	
	private static final String NUMER_SERYJNY_NAGLOWEK = "Numer seryjny certyfikatu";
	
	private static final String DATA_WYSTAWIENIA_NAGLOWEK = "Data wystawienia certyfikatu";
	
	private static final String DATA_WYGASNIECIA_NAGLOWEK = "Data wyga\u015bni\u0119cia certyfikatu";
	
	private static final String _BOLD_TAG_START = "<b>";
	private static final String _BOLD_TAG_END = "</b>";
	
	private static final String _FONT_FORMAT_TAG_START = "<font size=-1>";
	private static final String _FONT_FORMAT_TAG_END = "</font>";
	
	/**
	 * Splits on commas only, with spaces kept, so "CN=A,O=B" gives "CN=A<br>O=B<br><br>" and an
	 * empty field gives "<br>".
	 */
	private static String formatujGrupeId(String dn)
	{
		String txt = "";
		StringTokenizer st = new StringTokenizer(dn,",");
		
		while (st.hasMoreTokens())
		{
			txt += st.nextToken();
			txt += SEPARATOR_ELEMENTOW;
		}
			
		txt += SEPARATOR_ELEMENTOW;
		return txt;
	}
	
	private static String dajBold(String txt)
	{
		return _BOLD_TAG_START + txt + _BOLD_TAG_END;
	}
	
	public static String formatujIdentyfikator(String id)
	{
		// identyfikator: właściciel|wystawca|numer seryjny|data wystawienia|data wygaśnięcia
		String txt = "";
		
		// Null, empty or non-matching input leaves txt empty, so the result is just the font tags.
		if(null!=id && !"".equals(id))
		{
			Matcher m = ID_PATTERN.matcher(id);
			if (m.matches())
			{	
				txt += dajBold(WLASCICIEL_NAGLOWEK) + SEPARATOR_ELEMENTOW;
				// ID_PATTERN always has five groups, so these checks never skip a field.
				if(m.groupCount()>0)
					txt += formatujGrupeId(m.group(1));
				
				txt += dajBold(WYSTAWCA_NAGLOWEK) + SEPARATOR_ELEMENTOW;
				if(m.groupCount()>1)
					txt += formatujGrupeId(m.group(2));
				
				txt += dajBold(NUMER_SERYJNY_NAGLOWEK) + SEPARATOR_ELEMENTOW;
				if(m.groupCount()>2)
					txt += formatujGrupeId(m.group(3));
				
				txt += dajBold(DATA_WYSTAWIENIA_NAGLOWEK) + SEPARATOR_ELEMENTOW;
				if(m.groupCount()>3)
					txt += formatujGrupeId(m.group(4));
				
				txt += dajBold(DATA_WYGASNIECIA_NAGLOWEK) + SEPARATOR_ELEMENTOW;
				if(m.groupCount()>4)
					txt += formatujGrupeId(m.group(5));
			}
		}
		
		return _FONT_FORMAT_TAG_START + txt + _FONT_FORMAT_TAG_END;
	}
}
