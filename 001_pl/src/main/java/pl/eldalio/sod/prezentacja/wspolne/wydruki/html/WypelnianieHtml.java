/*
 * Builds a printable HTML page for one document: it picks a template file name from the document's
 * type id and other values in a parameter map, loads that template through
 * PomocnikWydrukowAbstract, and replaces each <<key>> marker with the HTML-escaped map value. Data
 * can arrive as a Base64 string holding a serialized Hashtable, which is decoded and then handed
 * to the map-based overloads. The template-choosing overload stores the print script in
 * kodWydrukuJS, and the filling overload reads it back, so filling relies on a prior choice on the
 * same instance. The action set in the constructor decides whether a print script is appended.
 * Several branches also store parsed amounts in instance fields.
 */
package pl.eldalio.sod.prezentacja.wspolne.wydruki.html;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.eldalio.sod.prezentacja.wspolne.utils.CechySerwletow;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;
import pl.eldalio.sod.prezentacja.wspolne.wydruki.PomocnikWydrukowAbstract;
import pl.eldalio.sod.prezentacja.wspolne.wydruki.WydrukiStale;

import sun.misc.BASE64Decoder;

/**
 * Klasa realizuje wypełnianie szablonów HTML danymi dokumentu.
 * Szablon dobierany jest na podstawie typu i wersji typu dokumentu.
 */

public class WypelnianieHtml implements WydrukiStale {
	public static final String KODOWANIE_HTML = "iso-8859-2";

    // predefiniowane meta tagi
    // daja mozliwosc jawnego okreslenia typu wydruku
    public static final String META_WYDRUK = "<meta name=\"wydruk\" content=\"";
    public static final String META_NAZWA_PLIKU = "<meta name=\"nazwapliku\" content=\"";
    public static final String META_ID_TYPU = "<meta name=\"idTypu\" content=\"";
    public static final String META_WYDRUK_OK = "<meta name=\"wydruk\" content=\"OK\">";
    public static final String META_WYDRUK_ERROR = "<meta name=\"wydruk\" content=\"ERROR\">";

    //akcja
    public static final String AKCJA_PRINT_Z_POTWIERDZENIEM = "PD";
    //akcja
    public static final String AKCJA_PRINT_BEZ_POTWIERDZENIA = "P";
    
    //print z potwierdzeniem
    private static final String PRINT_Z_POTWIERDZENIEM = "<script language=\"JavaScript\" type=\"text/javascript\">printWithDialog();</script>";
    //print bez potwierdzenia
    private static final String PRINT_BEZ_POTWIERDZENIA = "<script language=\"JavaScript\" type=\"text/javascript\">printWithoutDialog();</script>";

    /**
     * Map key for the flag checked by the type 6 and 18 branches, where only the exact value "N"
     * selects INFUR.html. It is public and not final, so reassigning it changes which key those
     * branches read.
     */
    public static String CZY_INFDR = "/wniosek/pytanie/parametry/dokument/@czyInfdr";

    /**
     * Values for the trybWywolania argument; the single-argument map overload always passes
     * TRYB_CIENKI (true). Both are public and mutable.
     */
    public static boolean TRYB_GRUBY = false;
    public static boolean TRYB_CIENKI = true;

    //wzorzec linii
    private static Pattern wzorzecLinii = Pattern.compile("<<([^<>]*)>>");
    //sciezka
    private String sciezka = null;
    //tryb wydruku
    private String trybWydruku = "html";
    //akcja
    private String akcja = null;

    //kwota roznicy
    private Double kwRoznicy = null;
    /**
     * These amount fields are assigned only when the matching key is present, so on a reused
     * instance they keep values from an earlier call.
     */
    private Double kwRoznicy98 = null; // kwota roznicy 98
    private Double kwRoznicy99 = null; // kwota roznicy 99
    private Double kwWniosk = null; // kwota wnioskowana
    /**
     * Starts at -1 rather than null, so in the older type 12 path a missing calculated amount
     * compares as -1.0. Requested and calculated amounts then match only if the requested amount
     * is also -1.
     */
    private Double kwWylicz = new Double(-1);  // kwota wyliczona

    //separator
    private String separator = "/";
    //czy spdr monit
    private boolean czySpdrMonit = false;
    //kodWydrukuJS
    private String kodWydrukuJS = null;
    //PREFIX OBRAZKA
    private String PREFIX_OBRAZKA = "<img style=\"border: 0px;\" src=\"";
    //SUFIX OBRAZKA
    private String SUFIX_OBRAZKA = "/>";
    //OBRAZEK STOP NIEP ZNACZNY
    private String OBRAZEK_STOP_NIEP_ZNACZNY = "/infua/stop_niep_znaczny.gif\"";
    //OBRAZEK STOP NIEP UMIARKOWANY
    private String OBRAZEK_STOP_NIEP_UMIARKOWANY = "/infua/stop_niep_umiarkowany.gif\"";
    //OBRAZEK STOP NIEP LEKKI
    private String OBRAZEK_STOP_NIEP_LEKKI = "/infua/stop_niep_lekki.gif\"";
    //OBRAZEK STOP NIEP BRAK
    private String OBRAZEK_STOP_NIEP_BRAK = "/infua/stop_niep_brak.gif\"";

    //OBRAZEK STAT OSOBY ROLNIK
    private String OBRAZEK_STAT_OSOBY_ROLNIK = "/infua/stat_osoby_rolnik.gif\"";
    //OBRAZEK STAT OSOBY DOMOWNIK
    private String OBRAZEK_STAT_OSOBY_DOMOWNIK = "/infua/stat_osoby_domownik.gif\"";
    //OBRAZEK INFUG LICZBA DNI
    private String OBRAZEK_INFUG_LICZBA_DNI = "/infug/liczba_dni.gif\"";
    //OBRAZEK INFUP LICZBA DNI
    private String OBRAZEK_INFUP_LICZBA_DNI = "/infup/liczba_dni.gif\"";
    //OBRAZEK LOGO PFRON
    private String OBRAZEK_LOGO_PFRON = "/logo_PFRON_wydruk.png\"";

    //sciezka bezwzgledna obrazkow
    private String SCIEZKA_BEZWZGLEDNA_OBRAZKOW = "/_img";
    //sciezka wzgledna obrazkow
    private String SCIEZKA_WZGLEDNA_OBRAZKOW = "_img";

    //sciezka obrazkow
    private String SCIEZKA_OBRAZKOW = null;

    /**
     * Konstruktor przyjmuje parametry dla wypelnijHtml()
     *
     * @param sciezka
     * @param akcja
     * @param separator
     */
    public WypelnianieHtml(String sciezka, String akcja, String separator) {

        // This constructor always uses the relative image path, whatever the action. A null
        // separator keeps the default "/".
        this.sciezka = sciezka;
        if (separator != null)
            this.separator = separator;

        // Upper-casing lets "pd" or "Pd" match AKCJA_PRINT_Z_POTWIERDZENIEM when the page is
        // filled.
        if (akcja != null)
            this.akcja = akcja.toUpperCase();
        SCIEZKA_OBRAZKOW = SCIEZKA_WZGLEDNA_OBRAZKOW;

    }

    /**
     * Unlike the three-argument constructor, this one leaves the separator at "/".
     */
    public WypelnianieHtml(String sciezka, String akcja) {
        this.sciezka = sciezka;

        if (akcja != null)
            this.akcja = akcja.toUpperCase();

        // Compares the raw argument, not the upper-cased field, so only lowercase "pd" or "p"
        // select the absolute image path. "PD" still triggers the print script but keeps the
        // relative path.
        if ("pd".equals(akcja) || "p".equals(akcja))
            SCIEZKA_OBRAZKOW = SCIEZKA_BEZWZGLEDNA_OBRAZKOW;
        else
            SCIEZKA_OBRAZKOW = SCIEZKA_WZGLEDNA_OBRAZKOW;

    }
    /**
     * Konstruktor
     *
     * @param sciezka
     */
    public WypelnianieHtml(String sciezka) {
        // akcja stays null here, so no print script is appended, and SCIEZKA_OBRAZKOW stays null.
        this.sciezka = sciezka;
    }

    /**
     * Wypelnia szablon HTML danymi.
     *
     * @param dane - zserializowana mapa parametrow zakodowana w Base64.
     * @return String
     * @throws Exception
     */
    public String wypelnijHtml(String dane) throws Exception {
        // Decodes Base64 text to bytes, deserializes them, and delegates to the thin-mode map
        // overload.
        BASE64Decoder b64 = new BASE64Decoder();

        // odkoduj z Base64 i odczytaj mape
        byte[] bajty = b64.decodeBuffer(dane);
        ByteArrayInputStream bais = new ByteArrayInputStream(bajty);
        // The anonymous subclass checks each class as it is resolved during readObject, so a
        // rejected class stops the whole read with InvalidClassException.
        ObjectInputStream ois = new ObjectInputStream(bais) {
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                Class<?> klasa = super.resolveClass(desc);
                Class<?> typ = klasa;
                // Array types are unwrapped to their element type before the check. For example,
                // String[][] is checked as String and passes, and int[] is checked as int, which
                // is primitive and passes.
                while (typ.isArray())
                    typ = typ.getComponentType();
                // Any non-primitive class whose name does not start with "java." is refused.
                // Hashtable, String and the boxed numbers are in java packages and pass.
                if (!typ.isPrimitive() && !typ.getName().startsWith("java."))
                    throw new InvalidClassException(desc.getName(), "niedozwolona klasa w danych wydruku");
                return klasa;
            }

            // Dynamic proxy classes are refused outright, whatever interfaces they list.
            protected Class<?> resolveProxyClass(String[] interfejsy) throws IOException, ClassNotFoundException {
                throw new InvalidClassException("niedozwolona klasa w danych wydruku");
            }
        };
        // The top-level object must be a Hashtable, or the cast throws ClassCastException.
        Hashtable parametry = (Hashtable)ois.readObject();

        return wypelnijHtml(parametry);
    }

    /**
     * Wypelnia szablon HTML danymi. Tryb cienki
     *
     * @param parametry - mapa parametrow.
     * @return String
     * @throws Exception
     */
    public String wypelnijHtml(Hashtable parametry) throws Exception {
    	return wypelnijHtml(parametry, TRYB_CIENKI);
    }


    /**
     * Wypelnia szablon HTML danymi.
     *
     * @param parametry - mapa parametrow.
     * @param trybWywolania - tryb wywolania (cienki albo gruby).
     * @return String
     * @throws Exception
     */
    public String wypelnijHtml(Hashtable parametry, boolean trybWywolania) throws Exception {

        // Defaults: Error.html and type version "1" are used whenever no branch below sets another
        // name.
        String szablon = null;
        String wersjaTypu = "1";
        String plik = "Error.html";

        // The value is concatenated with "" first, so a missing KOD_POWROTU becomes "null", fails
        // the "0" test, and gives the error template.
        if (!"0".equals(parametry.get("KOD_POWROTU") + "")) {
            //POWROT NIEPOPRAWNY
            plik = "Error.html";

        } else if ((parametry.get("/wniosek/pytanie/parametry/dokument/@wersjaTypu")) != null) {

            // Both values go through + "", so a missing idTypu becomes "null" and reaches the
            // final else.
            wersjaTypu = parametry.get("/wniosek/pytanie/parametry/dokument/@wersjaTypu") + "";

            String idTypu = parametry.get("/wniosek/pytanie/parametry/dokument/@idTypu") + "";

            // Type 13 uses IOD.html when podstawaOdmowyArt is "1". Otherwise a rodzaj of "4" to
            // "9" picks the economic-situation template. String literals are compared with equals,
            // so only String values in the map can match.
            if (idTypu.equals("13")) {

                if ("1".equals(parametry.get("/wniosek/pytanie/parametry/dokument/tresc/decyzjaOD/@podstawaOdmowyArt") + ""))
                    plik = "IOD.html";
                else {
                    if (parametry.get("/wniosek/pytanie/parametry/dokument/@rodzaj") != null
                            && ("4".equals(parametry.get("/wniosek/pytanie/parametry/dokument/@rodzaj"))
                            || "5".equals(parametry.get("/wniosek/pytanie/parametry/dokument/@rodzaj"))
                            || "6".equals(parametry.get("/wniosek/pytanie/parametry/dokument/@rodzaj"))
                            || "7".equals(parametry.get("/wniosek/pytanie/parametry/dokument/@rodzaj"))
                            || "8".equals(parametry.get("/wniosek/pytanie/parametry/dokument/@rodzaj"))
                            || "9".equals(parametry.get("/wniosek/pytanie/parametry/dokument/@rodzaj")))) {
                        plik = "DOD_SYTUACJA_EKONOM.html"; //dekl o sytuacji ekonomicznej
                    } else {
                        plik = "DOD.html";
                    }

                }
            } else if (idTypu.equals("35")) {
                // Most types below map straight to a fixed file name, and some ids share one name.
                plik = "DOU.html";

            } else if (idTypu.equals("16")) {
                plik = "DPD.html";
            } else if (idTypu.equals("3")
                    || idTypu.equals("7")) {
                plik = "INFD.html";

            } else if (idTypu.equals("5")) {
                plik = "INFDP.html";
            } else if (idTypu.equals("98")) {
                plik = "INFOPDM.html";
            } else if (idTypu.equals("99")) {
                plik = "INFOPDR.html";
            } else if (idTypu.equals("93")) {

                // Version "1" reads zalaczaCzescB and every other version reads zalaczaCzescE.
                // Appending to "" turns a missing value into "null", which is not "T", so that
                // case gives INFOPP_AC.html.
                String wariant = "";
                if ("1".equals(wersjaTypu))
                    wariant += parametry.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB");
                else
                    wariant += parametry.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescE");

                if ("T".equals(wariant)) {
                    plik = "INFOPP_AB.html";
                } else {
                    plik = "INFOPP_AC.html";
                }

            } else if (idTypu.equals("4")) {
                plik = "INFDZ.html";

            } else if ((idTypu.equals("6") || idTypu.equals("18")) &&
            		"N".equals(parametry.get(CZY_INFDR))) {

                plik = "INFUR.html";

            } else if (idTypu.equals("6") || idTypu.equals("18")) {
        		plik = "INFDR.html";

			}  else if (idTypu.equals("14")) {
				//korespondencja wychodząca
				String adresat = parametry.get("/wniosek/pytanie/parametry/dokument/@p_adresatPR") + "";
				// Only "P" selects KORESP.html. A missing addressee becomes "null" and selects
				// KORESPR.html.
				if ("P".equals(adresat)) {
					plik = "KORESP.html";
				} else {
					plik = "KORESPR.html";
				}
			}
			else if (idTypu.equals("21")) {

                // Type 21 sets a cutoff in the same year as the document's creation date. The
                // cutoff is read from the servlet setting TERMIN_SPDR.
                Date dataSporz = PdFormat.parseDate(parametry.get("/wniosek/pytanie/parametry/dokument/@dataSporzadzenia") + "");
                String strDo = CechySerwletow.wezCecheTekstowa("TERMIN_SPDR");

                // termin graniczny w formacie MM?DD w roku sporzadzenia
                Calendar calendar = GregorianCalendar.getInstance();
                // Starting from dataSporz keeps its year and time of day, and only month and day
                // are overwritten.
                calendar.setTime(dataSporz);

                // The first two characters give the month, minus one because Calendar months start
                // at 0, so "07" becomes 6. The character at index 2 is skipped, and the rest is
                // the day. A setting shorter than four characters or holding non-digits throws
                // here.
                calendar.set(Calendar.MONTH, Integer.parseInt(strDo.substring(0, 2)) - 1);
                calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(strDo.substring(3)));

                Date dataGraniczna = calendar.getTime();
                // Reads the @czyINFDR key directly rather than CZY_INFDR, and only the exact
                // String "N" counts.
                boolean czySPUR = "N".equals((String) parametry.get("/wniosek/pytanie/parametry/dokument/@czyINFDR"));

                // after is strict, and the cutoff keeps the creation time. A document made on the
                // cutoff day itself therefore gets the non-"po15" template.
                if (dataSporz != null && dataSporz.after(dataGraniczna))
                    plik = czySPUR ? "SPURpo15.html" : "SPDRpo15.html";
                else
                    plik = czySPUR ? "SPUR.html" : "SPDR.html";


                // Commas are turned into dots before parsing, so "12,50" becomes 12.5. A
                // non-numeric value throws NumberFormatException.
                if (parametry.get("/wniosek/pytanie/parametry/dokument/tresc/spdDaneSpd/@kwotaRoznicy") != null)    // kwota roznicy
                    kwRoznicy = new Double((parametry.get("/wniosek/pytanie/parametry/dokument/tresc/spdDaneSpd/@kwotaRoznicy") + "").replaceAll(",", "."));

                if (parametry.get("/wniosek/pytanie/parametry/dokument/tresc/spdDaneSpd/@kwotaRoznicy98") != null) //kwota roznicy 98
                    kwRoznicy98 = new Double((parametry.get("/wniosek/pytanie/parametry/dokument/tresc/spdDaneSpd/@kwotaRoznicy98") + "").replaceAll(",", "."));

                if (parametry.get("/wniosek/pytanie/parametry/dokument/tresc/spdDaneSpd/@kwotaRoznicy99") != null)//kwota roznicy 99
                    kwRoznicy99 = new Double((parametry.get("/wniosek/pytanie/parametry/dokument/tresc/spdDaneSpd/@kwotaRoznicy99") + "").replaceAll(",", "."));

            } else if (idTypu.equals("38")) {
            	// The three SPU-family helpers below share the same decision shape.
            	plik = dajSzablonSPU(parametry);

        	} else if (idTypu.equals("66")) {
        		// SPUG
            	plik = dajSzablonSPUG(parametry);


            } else if (idTypu.equals("82")) {
            	// SPUA
            	plik = dajSzablonSPUA(parametry);

            } else if (idTypu.equals("12")) {

            	// Only versions "2" and "3" take the newer path. "1", or any other value, takes
            	// this older one.
            	if (!"2".equals(wersjaTypu) && !"3".equals(wersjaTypu)) { // starsza wersja

                	if (parametry.get("/wniosek/pytanie/parametry/dokument/tresc/spdOdcinekA/@kwotaRoznicy") != null)    // kwota roznicy
                        kwRoznicy = new Double((parametry.get("/wniosek/pytanie/parametry/dokument/tresc/spdOdcinekA/@kwotaRoznicy") + "").replaceAll(",", "."));

                	if (parametry.get("/wniosek/pytanie/parametry/dokument/tresc/spdOdcinekA/@kwotaWnioskowana") != null)    // kwota wnioskowana
                        kwWniosk = new Double((parametry.get("/wniosek/pytanie/parametry/dokument/tresc/spdOdcinekA/@kwotaWnioskowana") + "").replaceAll(",", "."));

                	if (parametry.get("/wniosek/pytanie/parametry/dokument/tresc/spdOdcinekA/@kwotaWyliczona") != null) // kwota wyliczona
                        kwWylicz = new Double((parametry.get("/wniosek/pytanie/parametry/dokument/tresc/spdOdcinekA/@kwotaWyliczona") + "").replaceAll(",", "."));

                	String idStanu = (String) parametry.get("/wniosek/pytanie/parametry/dokument/@idStanu");

                	// In the older path, amounts are compared as parsed doubles, so "100,00" and
                	// "100.0" count as equal. States "1" and "2" always fall to the SPD_ROZ
                	// templates, even when the amounts match.
                	if (kwWniosk != null && kwWniosk.doubleValue() == kwWylicz.doubleValue() &&
                			!"1".equals(idStanu) && !"2".equals(idStanu)) {

                        plik = "SPD_ZGO.html";
                        // Auto-unboxing compares the difference with zero; a negative difference,
                        // such as -3.5, switches to the return variant.
                        if (kwRoznicy != null && kwRoznicy < 0.0D)
                            plik = "SPD_ZWR.html";
                	} else {
                		plik = "SPD_ROZ.html";
                		if (kwRoznicy != null && kwRoznicy < 0.0D)
                            plik = "SPD_ROZ_ZWR.html";
                	}

				} else { // nowsza wersja

					// The checks are tried in order: matching amounts first, then uks "T", then
					// the limit flag, which counts only in version "3". Version "2" with the limit
					// flag set therefore gets SPD_ZWR.html.
					if (czyZgodneWyliczKwotyPFRONIBeneficjentaSPD(parametry)) {

						plik = "SPD_ZGO.html";

					} else if ("T".equals(parametry.get("/wniosek/pytanie/parametry/dokument/tresc/spdOdcinekA/@uks"))) {

						plik = "SPD_ZWR_BEZ_PRZYCZYN.html";  // zwrot bez podawania przyczyn

					} else if ("3".equals(wersjaTypu) && "T".equals(parametry.get("/wniosek/pytanie/parametry/dokument/tresc/spdOdcinekA/@przekroczenieLimitu"))) {
						plik = "SPD_ZWR_LIMIT.html";
					} else {
						plik = "SPD_ZWR.html";					}

				}


            }  else if (idTypu.equals("27")) {
            	// idStanu must be a String holding an integer. Otherwise the cast or parseInt
            	// throws, and no template is chosen.
            	int idStanu = Integer.parseInt((String)parametry.get("/wniosek/pytanie/parametry/dokument/@idStanu"));

            	// States 0, 1, 2, 3, 5, 7 and 9 take the rodzaj-based templates; any other state
            	// gets the plain DWD.html.
            	if (idStanu == 0 ||
            			idStanu == 1 ||
            			idStanu == 2 ||
            			idStanu == 3 ||
            			idStanu == 5 ||
            			idStanu == 7 ||
            			idStanu == 9) {

            		// rodzaj is also cast and parsed, so it must be present and numeric within
            		// these states. 1 gives the missing-INFDR template, 4 to 9 the
            		// economic-situation one, and anything else, such as 2 or 3, the arrears
            		// template.
            		int rodzajDWD = Integer.parseInt((String)parametry.get("/wniosek/pytanie/parametry/dokument/@rodzaj"));

            		if (rodzajDWD == 1)
            			plik = "DWD_BRAK_INFDR.html";
            		else if ((rodzajDWD == 4) ||
                			 (rodzajDWD == 5) ||
                			 (rodzajDWD == 6) ||
                			 (rodzajDWD == 7) ||
                			 (rodzajDWD == 8) ||
                			 (rodzajDWD == 9))
                			plik = "DWD_SYTUACJA_EKONOM.html";
                	else
            			plik =  "DWD_ZALEGL.html";
            	} else {
            		plik = "DWD.html";
            	}


            }  else if (idTypu.equals("34")) {
            	// Same state set as type 27, but rodzaj splits only into 1 and everything else.
            	int idStanu = Integer.parseInt((String)parametry.get("/wniosek/pytanie/parametry/dokument/@idStanu"));

            	if (idStanu == 0 ||
            			idStanu == 1 ||
            			idStanu == 2 ||
            			idStanu == 3 ||
            			idStanu == 5 ||
            			idStanu == 7 ||
            			idStanu == 9) {

            		int rodzajDWU = Integer.parseInt((String)parametry.get("/wniosek/pytanie/parametry/dokument/@rodzaj"));

            		if (rodzajDWU == 1)
            			plik = "DWU_BRAK_INFDR.html";
                	else
            			plik =  "DWU_ZALEGL.html";
            	} else {
            		plik = "DWU.html";
            	}

            }  else if (idTypu.equals("67")) {
            	int idStanu = Integer.parseInt((String)parametry.get("/wniosek/pytanie/parametry/dokument/@idStanu"));

            	if (idStanu == 0 ||
            			idStanu == 1 ||
            			idStanu == 2 ||
            			idStanu == 3 ||
            			idStanu == 5 ||
            			idStanu == 7 ||
            			idStanu == 9) {

            		// Unlike type 27, 6 is not in the economic-situation set here, so rodzaj 6
            		// gives DWG_ZALEGL.html.
            		int rodzajDWG = Integer.parseInt((String)parametry.get("/wniosek/pytanie/parametry/dokument/@rodzaj"));

            		if (rodzajDWG == 1)
            			plik = "DWG_BRAK_INFDR.html";
            		else if ((rodzajDWG == 4) ||
                			 (rodzajDWG == 5) ||
                			 (rodzajDWG == 7) ||
                			 (rodzajDWG == 8) ||
                			 (rodzajDWG == 9))
                			plik = "DWG_SYTUACJA_EKONOM.html";
                	else
            			plik =  "DWG_ZALEGL.html";
            	} else {
            		plik = "DWG.html";
            	}

            }  else if (idTypu.equals("83")) {
            	// Same state set as the branches above, with only the rodzaj 1 split.
            	int idStanu = Integer.parseInt((String)parametry.get("/wniosek/pytanie/parametry/dokument/@idStanu"));

            	if (idStanu == 0 ||
            			idStanu == 1 ||
            			idStanu == 2 ||
            			idStanu == 3 ||
            			idStanu == 5 ||
            			idStanu == 7 ||
            			idStanu == 9) {

            		int rodzajDWUA = Integer.parseInt((String)parametry.get("/wniosek/pytanie/parametry/dokument/@rodzaj"));

            		if (rodzajDWUA == 1)
            			plik = "DWUA_BRAK_INFDR.html";
                	else
            			plik =  "DWUA_ZALEGL.html";
            	} else {
            		plik = "DWUA.html";
            	}

            }  else if (idTypu.equals("10") ||
            		idTypu.equals("42")) {

            	// ID_TYPU_DOKUMENTU_DO_KOREKTY must be the String "6" to pick the INFDR correction
            	// template. An Integer 6 would not match.
            	if ("6".equals(parametry.get("ID_TYPU_DOKUMENTU_DO_KOREKTY")))
                    plik = "WezKorINFDR.html";
                else plik = "WezKor.html";

            } else if (idTypu.equals("70")) {

				// rodzaj "1" selects the no-ruling template; a missing rodzaj becomes "null" and
				// gets WezKorWNUG.html.
				if ("1".equals(parametry.get("/wniosek/pytanie/parametry/dokument/@rodzaj") + ""))
					plik = "WezKorBrakOrzeczenia.html";
				else
					plik = "WezKorWNUG.html";

			} else if (idTypu.equals("86")) {

				plik = "WezKorWNUA.html";

			} else if (idTypu.equals("53")) {

				plik = "WezUzu.html";

			} else if (idTypu.equals("8") || idTypu.equals("9")) {

            	plik = "WND.html";

            }  else if (idTypu.equals("31") || idTypu.equals("32")) {

            	plik = "WNU.html";

            }  else if (idTypu.equals("63") || idTypu.equals("64")) {

            	plik = "WNUG.html";

            } else if (idTypu.equals("79") || idTypu.equals("80")) {

            	plik = "WNUA.html";

            } else if (idTypu.equals("29")) {

            	plik = "INFUZ.html";

            } else if (idTypu.equals("30")) {

            	plik = "INFUP.html";

            } else if (idTypu.equals("45")) {

            	plik = "INFUG.html";

            } else if (idTypu.equals("47")) {

            	plik = "INFUA.html";

            } else if (idTypu.equals("41")) {

            	plik = "DOWD.html";

            } else if (idTypu.equals("43")) {
            	
            	plik = "DOWR.html";
            	
            } else if (idTypu.equals("72")) {

            	plik = "DOWG.html";

            } else if (idTypu.equals("88")) {

            	plik = "DOWA.html";

            } else if (idTypu.equals("73")) {

            	plik = "DOG.html";

			} else if (idTypu.equals("89")) {

				plik = "DOA.html";

			} else if (idTypu.equals("1")) {

				plik = "NADANIE_NR_PFRON.html";

			} else if (idTypu.equals("50")) {

				// nazwa szablonu przekazana w parametrach
				plik = (String) parametry.get("SZABLON_WYDRUKU");

			} else if (idTypu.equals("78")) {

				plik = "WYPOZYCZENIE.html";

			} else if (idTypu.equals("77")) {

				plik = "KancWykazPismaPrzychodzacego.html";

			} else if (idTypu.equals("96")) {

				plik = "KancListyKancelaryjne.html";

			} else {
            	// The file name stays Error.html, and the map is changed so a template marker for
            	// KOD_POWROTU prints "-5".
            	parametry.put("KOD_POWROTU", "-5"); // nieobslugiwany typ dokumentu
            }

        }

        // Loading happens after the choice so that the version and file name are final. The print
        // script is stored in the field that the string overload reads, and this overload must set
        // it before that overload runs.
        szablon = PomocnikWydrukowAbstract.dajSzablonWydruku(this.getClass(), sciezka, trybWydruku, wersjaTypu, plik, separator, trybWywolania);
        kodWydrukuJS = PomocnikWydrukowAbstract.dajKodWydrukuJS(sciezka,trybWywolania);

        return wypelnijHtml(szablon, parametry);
    }

    /**
     * Wypelnia szablon HTML danymi z mapy: kazdy znacznik <<XPath>> zastepowany jest
     * wartoscia parametru o tym kluczu. Dla akcji wydruku dolaczany jest kod JS wydruku.
     *
     * @param szablon - tresc szablonu HTML.
     * @param parametry - mapa parametrow.
     * @return String
     * @throws Exception
     */
    public String wypelnijHtml(String szablon, Hashtable parametry) throws Exception {
        // Walks the template match by match: appendReplacement copies the text before each marker
        // plus its value, and appendTail adds the text after the last one.
        StringBuffer wynik = new StringBuffer();
        // The pattern matches << and >> with no angle brackets in between, so <<a/@b>> gives the
        // key "a/@b", while <<a<b>> is not treated as a key.
        Matcher m = wzorzecLinii.matcher(szablon);
        while (m.find()) {
            // quoteReplacement keeps any $ or \ in a value literal instead of reading them as
            // group references.
            m.appendReplacement(wynik, Matcher.quoteReplacement(dajWartoscParametru(parametry, m.group(1))));
        }
        m.appendTail(wynik);

        // Compared against the upper-cased action. If this overload is called directly without a
        // prior template choice on the instance, kodWydrukuJS is still null at this point.
        if (AKCJA_PRINT_Z_POTWIERDZENIEM.equals(akcja)) {
            wynik.append(kodWydrukuJS).append(PRINT_Z_POTWIERDZENIEM);
        } else if (AKCJA_PRINT_BEZ_POTWIERDZENIA.equals(akcja)) {
            wynik.append(kodWydrukuJS).append(PRINT_BEZ_POTWIERDZENIA);
        }
        return wynik.toString();
    }

    /**
    * Wylicza czy Kwota Wyliczona == KwotaWnioskowana .
    * Obie kwoty dostepne sa w tablicy parametry.
    */
    protected boolean czyZgodneWyliczKwotyPFRONIBeneficjentaSPD (Hashtable parametry) {
        // Both amounts must be present in the map, or the result is false.
        boolean rezultat = false;
        String kwotaWnioskowanaKlucz = "/wniosek/pytanie/parametry/dokument/tresc/spdOdcinekA/@kwotaWnioskowana";
        String kwotaWyliczonaKlucz = "/wniosek/pytanie/parametry/dokument/tresc/spdOdcinekA/@kwotaWyliczona";

        // The values are cast to String, so a non-String amount throws ClassCastException.
        String kwotaWnioskowana = (String) parametry.get(kwotaWnioskowanaKlucz);
        String kwotaWyliczona = (String) parametry.get(kwotaWyliczonaKlucz);

        if ( (kwotaWnioskowana == null) || (kwotaWyliczona == null ) ) {
            return rezultat;
        }

        // Compares the raw text, not the number, so "100,00" and "100.00" do not match here,
        // unlike the older type 12 path.
        if (kwotaWnioskowana.equals(kwotaWyliczona)) {
            rezultat = true;
        } else {
            rezultat = false;
        }
        return rezultat;
    }
    /**
     * Picks the SPU template for type 38. Matching requested and calculated amounts mean a
     * full-amount request, and anything else gives the de minimis template.
     */
    protected String dajSzablonSPU (Hashtable parametry) {
        String rezultat = "SPU_ZWR.html";
        Object kwotaRoznicy = parametry.get(
                "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@kwotaRoznicy");

        Object kwotaWnioskowana = parametry.get(
                "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@kwotaWnioskowana");

        Object kwotaWyliczona = parametry.get(
                "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@kwotaWyliczona");

        // Object.equals on the raw values, so "100" and "100.00" count as different and go to
        // SPU_DE_MINIMIS.html.
        if ( (kwotaWnioskowana != null) &&
                (kwotaWnioskowana.equals(kwotaWyliczona) ) ) {
            // wniosek na pelna kwote
            rezultat = "SPU_ZWR.html";
            // With amounts matching, only a missing difference gives SPU_ZGO.html. A present
            // difference leaves SPU_ZWR.html whether it is positive or not: "-5,00" parses to -5.0
            // and still returns ZWR.
            if (kwotaRoznicy == null) {
                rezultat = "SPU_ZGO.html";
            } else {
                // The difference must be a String holding a number once its comma becomes a dot,
                // or this throws.
                double roznica = Double.parseDouble(((String) kwotaRoznicy).replace(',','.'));
                if (roznica > 0.0) {
                    rezultat = "SPU_ZWR.html";
                }
            }
        } else {
            // od + powyzej
            rezultat = "SPU_DE_MINIMIS.html";
        }
        return rezultat;
    }

    /**
     * Same rules as dajSzablonSPU with SPUG names, plus an earlier uks check.
     */
    protected String dajSzablonSPUG (Hashtable parametry) {
        String rezultat = "SPUG_ZWR.html";
        Object kwotaRoznicy = parametry.get(
                "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@kwotaRoznicy");

        Object kwotaWnioskowana = parametry.get(
                "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@kwotaWnioskowana");

        Object kwotaWyliczona = parametry.get(
                "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@kwotaWyliczona");
        Object uks = parametry.get(
                "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@uks");
        // uks "T" wins before any amount comparison, so the difference is never parsed in that
        // case.
        if ( "T".equals(uks) ) {
            rezultat = "SPUG_ZWR.html";
        } else if ( (kwotaWnioskowana != null) &&
                (kwotaWnioskowana.equals(kwotaWyliczona) ) ) {
            // wniosek na pelna kwote
            rezultat = "SPUG_ZWR.html";
            if (kwotaRoznicy == null) {
                rezultat = "SPUG_ZGO.html";
            } else {
                double roznica = Double.parseDouble(((String) kwotaRoznicy).replace(',','.'));
                if (roznica > 0.0) {
                    rezultat = "SPUG_ZWR.html";
                }
            }
        } else {
            // od + powyzej
            rezultat = "SPUG_DE_MINIMIS.html";
        }
        return rezultat;
    }

    /**
     * Same rules as dajSzablonSPUG with SPUA names.
     */
    protected String dajSzablonSPUA (Hashtable parametry) {
        String rezultat = "SPUA_ZWR.html";
        Object kwotaRoznicy = parametry.get(
                "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@kwotaRoznicy");

        Object kwotaWnioskowana = parametry.get(
                "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@kwotaWnioskowana");

        Object kwotaWyliczona = parametry.get(
                "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@kwotaWyliczona");
        Object uks = parametry.get(
                "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@uks");
        // As in dajSzablonSPUG, uks "T" short-circuits the amount checks.
        if ( "T".equals(uks) ) {
            rezultat = "SPUA_ZWR.html";
        } else if ( (kwotaWnioskowana != null) &&
                (kwotaWnioskowana.equals(kwotaWyliczona) ) ) {
            // wniosek na pelna kwote
            rezultat = "SPUA_ZWR.html";
            if (kwotaRoznicy == null) {
                rezultat = "SPUA_ZGO.html";
            } else {
                // Parsing happens only when the amounts match and a difference is present; "12,50"
                // becomes 12.5.
                double roznica = Double.parseDouble(((String) kwotaRoznicy).replace(',','.'));
                if (roznica > 0.0) {
                    rezultat = "SPUA_ZWR.html";
                }
            }
        } else {
            // od + powyzej
            rezultat = "SPUA_DE_MINIMIS.html";
        }
        return rezultat;
    }

    /**
     * Turns one marker key into output text. Non-String values are converted with + "" before
     * escaping.
     */
    private String dajWartoscParametru (Hashtable parametry, String nazwa) {
        String wartosc = "";
        // brak lub pusta wartosc zastepowana twarda spacja HTML
        if ( (parametry.get(nazwa) == null) || ("".equals(parametry.get(nazwa))) ) {
            wartosc = "&nbsp;";
        } else {
            // For example, "A&B" is output as "A&amp;B".
            wartosc += zamienZnakiHtml(parametry.get(nazwa) + "");
        }
        return wartosc;
    }

    /**
     * Escapes the five HTML-special characters one by one, so "a<b" becomes "a&lt;b". The buffer
     * starts at the input length because the output is never shorter.
     */
    private String zamienZnakiHtml (String tekst) {
        StringBuffer sb = new StringBuffer(tekst.length());
        for (int i = 0; i < tekst.length(); i++) {
            char c = tekst.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                // Single quotes are escaped too, so values can sit inside single-quoted HTML
                // attributes.
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

}
