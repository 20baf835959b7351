package pl.eldalio.sod.prezentacja.wspolne.utils;

/***********************************************************************************************************************
 * 
 * Interfejs ze sciezkami xpatha
 * 
 **********************************************************************************************************************/

public interface IDaneGlobalne
{
    /** Sposob wymiany */
    public static final String xPathSposobWymiany = "/wniosek/pytanie/parametry/dokument/@sposobWymiany";

    /** Wersja typu dokumentu */
    public static final String xPathWersjaTypu = "/wniosek/pytanie/parametry/dokument/@wersjaTypu";

    /** Podpis */
    public static final String podpisXPath = "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis";

    /** Id podpisujacego */
    public static final String idPodpisujacegoXPath = "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@idPodpisujacego";

    /** TypPodpisu */
    public static final String typPodpisuXPath = "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@typPodpisu";

    /** Tresc dokumentu */
    public static final String trescXPath = "/wniosek/pytanie/parametry/dokument/tresc";

    /** okresSprawozdawczy wniosku */
    public static final String xPathOkresSprawozdawczyDok = "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy";
    
    /** idDokumentuTemp wniosku */
    public static final String idDokumentuXPath = "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp";
    
    /** idDokumentuGlownegoTemp - id wniosku nadrzednego */
    public static final String idDokumentuNadXPath = "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp";
    
    /** Sciezka do osoby podpisujacej dokument */
    public final static String xPathOsobaPodpisujaca = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej";

    /** Sciezka do osoby podpisujacej dokument dla INFDKZ */
    public static final String xPathOsobaPodpisujacaInfdkz = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@imieNazwiskoOsobyPodpisujacej";

    /** rodzaj informacji */
    public final static String xPathRodzajInformacji = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji";

    /** rodzaj dokumentu */
    public final static String xPathRodzaj = "/wniosek/pytanie/parametry/dokument/@rodzaj";
    
    /** data wplywu */
    public final static String xPathDataWyslania = "/wniosek/pytanie/parametry/dokument/@dataWplywu";
    
    /** stan dokumentu */
    public final static String xPathIdStanu = "/wniosek/pytanie/parametry/dokument/@idStanu";
    
    /** id wniosku glownego */
    public final static String xPathWniosekGlowny = "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp";
    
    /** Stan wyslania wniosku */
    public final static String xPathStanWyslania = "/wniosek/@stanWyslania";

    /** Typ dokumentu */
    public final static String xPathIdTypu = "/wniosek/pytanie/parametry/dokument/@idTypu";
    
    /** Slowniki dokumentu */
    public final static String xPathSlowniki = "/wniosek/pytanie/parametry/dokument/tresc/slowniki";

    /** tresc dokumentu */
    public final static String xPathTresc = "/wniosek/pytanie/parametry/dokument/tresc";
    
    /** id pracodawcy */
    public final static String xPathIdPracodawcy = "/wniosek/pytanie/parametry/dokument/@idPracodawcy";
    
    /** czy dokument INF-D-R */
    public final static String xPathCzyINFDR = "/wniosek/pytanie/parametry/dokument/@czyINFDR";


}
