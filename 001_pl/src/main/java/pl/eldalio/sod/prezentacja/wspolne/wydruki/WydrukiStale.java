/*
 * Shared keys, XPath expressions, return codes and the HTML encoding for the printing helpers.
 * Most XPath strings point at attributes of /wniosek/pytanie/parametry/dokument or of its tresc
 * subtree. Plain keys such as KOD_POWROTU and NAZWA_PLIKU name values directly.
 */
package pl.eldalio.sod.prezentacja.wspolne.wydruki;

/**
 * Stale identyfikatory wykorzystywane przez pomocnikow wydrukow
 */

public interface WydrukiStale {

    
    /*Stale identyfikatory*/
    public static final String sKOD_POWROTU = "KOD_POWROTU";
    public static final String sOPIS_KODU_POWROTU = "OPIS_KODU_POWROTU";
    public static final String sID_TYPU_DOKUMENTU="/wniosek/pytanie/parametry/dokument/@idTypu";
    public static final String sID_STANU_DOKUMENTU = "/wniosek/pytanie/parametry/dokument/@idStanu";
    public static final String sRODZAJ_DOKUMENTU = "/wniosek/pytanie/parametry/dokument/@rodzaj";
    public static final String sRODZAJ_INFORMACJI = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji";
    public static final String sRODZAJ_INFORMACJI_K = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@rodzajInformacji";
    public static final String sADRESAT_KORESP = "/wniosek/pytanie/parametry/dokument/@p_adresatPR";
    public static final String sWERSJA_TYPU_DOKUMENTU="/wniosek/pytanie/parametry/dokument/@wersjaTypu";
    public static final String sNAZWA_PLIKU="NAZWA_PLIKU";
    public static final String sID_DOKUMENTU = "/wniosek/pytanie/parametry/dokument/@idDokumentu";
    public static final String sZAWARTOSC_ZALACZNIKA = "/wniosek/pytanie/parametry/dokument/tresc/zalacznik/@zawartoscZalacznika";
    public static final String sID_ODDZIALU = "/wniosek/pytanie/parametry/dokument/@idOddzialu";
    public static final String sID_PRACODAWCY = "/wniosek/pytanie/parametry/dokument/@idPracodawcy";
    /**
     * sKWOTA_ROZNICY_SPU, sKWOTA_ROZNICY_SPUG and sKWOTA_ROZNICY_SPUA hold the same spuOdcinekA
     * path, so all three read the same attribute; only SPD points at spdOdcinekA.
     */
    public static final String sKWOTA_ROZNICY_SPD = "/wniosek/pytanie/parametry/dokument/tresc/spdOdcinekA/@kwotaRoznicy";
    public static final String sKWOTA_ROZNICY_SPU = "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@kwotaRoznicy";
    public static final String sKWOTA_ROZNICY_SPUG = "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@kwotaRoznicy";
    public static final String sKWOTA_ROZNICY_SPUA = "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@kwotaRoznicy";




     /*Stale kody bledow*/
    public static final String KOD_OK = "0";
    /**
     * Return codes are strings: KOD_OK is "0" and the others are negative numbers as text, so
     * compare them with equals, not as integers.
     */
    public static final String KOD_DOMYSLNY="-1";
    public static final String KOD_BRAK_METODY="-2";
    public static final String KOD_BLAD_ODPOWIEDZI="-3";
    public static final String KOD_BRAK_SESJI="-4";
    public static final String KOD_BLEDNY_ID_TYPU="-5"; 
	
    
    /*Kodowanie*/
    public static final String KODOWANIE_HTML = "iso-8859-2";
}
