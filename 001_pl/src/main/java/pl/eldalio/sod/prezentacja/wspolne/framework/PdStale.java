package pl.eldalio.sod.prezentacja.wspolne.framework;

import java.util.HashMap;

/***********************************************************************************************************************
 * Ogolnosystemowe stale   
 **********************************************************************************************************************/

public class PdStale
{
    /** Nazwy typow dokumentow, do ktorych moga byc wystawiane wezwania, wedlug identyfikatora typu */
    public static HashMap typyDlaWezwan = new HashMap();

    /** Typ danych - wniosek: rejestracja */
    public final static String TD_WREJ = "1";

    /** Typ danych - wniosek: certyfikat */
    public final static String TD_WCER = "2";

    /** Typ danych - informacje o ekstraklasie tabelarycznej D */
    public final static String TD_INFD = "3";

    /** Typ danych - rejestr informacji o ekstraklasie tabelarycznej D */
    public final static String TD_INFDZ = "4";

    /** Typ danych - potwierdzenie informacji o ekstraklasie tabelarycznej D */
    public final static String TD_INFDP = "5";

    /** Typ danych - informacje o ekstraklasie tabelarycznej DR */
    public final static String TD_INFDR = "6";

    /** Typ danych - informacje korygujace o ekstraklasie tabelarycznej D */
    public final static String TD_INFDKor = "7";

    /** Typ danych - wezwanie zalegle do informacji o ekstraklasie tabelarycznej D */
    public final static String TD_WND = "8";

    /** Typ danych - wezwanie zalegle do informacji korygujacych o ekstraklasie tabelarycznej D */
    public final static String TD_WNDKor = "9";

    /** Typ danych - wezwanie do korekty */
    public final static String TD_WezKor = "10";

    /** Typ danych - przeksztalcenie danych do dokumentu D */
    public final static String TD_PDD = "11";

    /** Typ danych - sprawdzenie poprawnosci przeksztalcenia do dokumentu D */
    public final static String TD_SPD = "12";

    /** Typ danych - wprowadzanie danych do dokumentu D */
    public final static String TD_DOD = "13";

    /** Typ danych - korespondencja - upo lub instrukcja doreczenia */
    public final static String TD_KORESP = "14";

    /** Typ danych - zalacznik */
    public final static String TD_ZAL = "15";
    
    /** Typ danych - przeksztalcenie danych do dokumentu D SG */
    public final static String TD_DPD = "16";

    /** Typ danych - uslugi kwalifikowane */
    public final static String TD_UKS = "17";

    /** Typ danych - Korekta informacji o ekstraklasie tabelarycznej DR */
    public final static String TD_INFDRKor = "18";

    /** Typ danych - korespondencja serwerowa - upo lub instrukcja doreczenia */
    public final static String TD_KORSPSER = "19";
    
    /**Typ danych z rejestru - rejestr*/
    public static final String TD_REJESTR   = "91";
    
    /** Typ danych - pismo*/
    public static final String TD_PISMO = "92";
    
    /**Typ danych z rejestru - formularz elektroniczny*/
    public static final String TD_FORMULARZ   = "94"; 
    
    /**Typ danych z rejestru - spis*/
    public static final String TD_SPIS = "95";

    /**Typ danych - rejestr korespondencji serwerowej, czyli Rejestr EPO*/
    public static final String TD_WREJREP = "20";

    /**Typ danych - dokument redukujacy sektorowe danych osobowych*/
    public static final String TD_SPDR = "21";

    /**Typ danych - dokument redukujacy danych osobowych*/
    public static final String TD_PDDR = "22";

    /**Typ danych - korespondencja z serwera do klienta - upo do dokumentu Dzwrotnego*/
    public static final String TD_KORSPDED = "23";

    /**Typ danych - flaga określająca, iż został pobrany tylko certyfikat kwalifikowany (zadne dane nie zostaly wyslane)*/
    public static final String TD_CERTKWAL = "24";

    /** Typ danych - zapotrzebowanie Ek */
    public final static String TD_ZEZW = "25";

    /**Typ danych - wniosek: umowa upowaznienia do ukladow zbiorowych*/
    public final static String TD_WUWD = "26";

    /**Typ danych - dokument od zawarcia umowy dla ukladow zbiorowych*/
    public final static String TD_DWD = "27";

    /**Typ danych - wezwanie do dokumentu o zawarciu*/
    public final static String TD_WDWD = "28";

    /**Typ danych - informacja o ubezpieczonych*/
    public final static String TD_INFUZ = "29";

    /**Typ danych - informacja o przeksztalceniach*/
    public final static String TD_INFUP = "30";

    /**Typ danych - wezwanie zalegle do informacji o ekstraklasie tabelarycznej U*/
    public final static String TD_WNU = "31";

    /**Typ danych - wezwanie zalegle do informacji korygujacych o ekstraklasie tabelarycznej U*/
    public final static String TD_WNUKor = "32";

    /**Typ danych - przeksztalcenie danych do dokumentu U*/
    public final static String TD_PDU = "33";

    /**Typ danych - dokument od zawarcia umowy dla zakładowego funduszu urlopowego*/
    public final static String TD_DWU = "34";

    /**Typ danych - dokument odmowy*/
    public final static String TD_DOU = "35";

    /**Typ danych - wniosek o urlop*/
    public final static String TD_WUWR = "36";

    /**Typ danych - wezwanie do dokumentu o zawarciu*/
    public final static String TD_WDWU = "37";

    /**Typ danych -sprawdzenie poprawnosci przekształcenia do dokumentu U */
    public final static String TD_SPU = "38";

    /**Typ danych - odmowa dla wniosku DWR W*/
    public final static String TD_ODWDOF = "40";

    /**Typ danych - dokument odmowy dla wezwania do zawarcia*/
    public final static String TD_DOWD = "41";

    /**Typ danych - wysłanie danych kadrowych dla usługi kontroli stanu urlopu*/
    public final static String TD_WDKU = "42";

    /**Typ danych - dokument odmowy dla wniosku DWR R*/
    public final static String TD_DOWR = "43";

    /**Typ danych - blokada na refundacie*/
    public final static String TD_BLOKREF = "44";
    
    /**Typ danych - informacja INF-U-G*/ 
    public final static String TD_INFUG = "45";
    
    /**Typ danych - informacja INF-U-Ra*/
    public final static String TD_INFURa = "46";
    
    /**Typ danych - informacja INF-U-A*/ 
    public final static String TD_INFUA = "47";
    
    /**Typ danych - Orzeczenie*/ 
    public final static String TD_ORZECZENIE = "48";
   
    /**Typ danych - metryka*/ 
    public final static String TD_METRYKA = "49";
    
    /**Typ danych - zatwierdzenie oderwanego elementu PP*/
    public final static String TD_ZOPP = "50";
    
    /**Typ danych - odwolanie refundacji*/
    public final static String TD_ODWREF = "51";
    
    /**Typ danych - zapytanie do PChR dla l4*/
    public final static String TD_ZPCHR = "52";

    /**Typ danych - wezwanie do dokumentu o zawarciu dla UZ*/
    public final static String TD_WezUzu = "53";

    /**Typ danych - zalacznik SEPW*/
    public final static String TD_ZAL_SEPW = "54";

    /** Typ danych - jednorazowe rozliczenie ubezpieczonego */
    public final static String TD_JEDNORG = "55";

    /** Typ danych - katalog dokumentow */
    public final static String TD_KATALOG = "56";

    /** Typ danych - zalacznik UCP */
    public final static String TD_ZAL_UCP = "57";
    
    /**Typ danych - KRUS*/
    public final static String TD_KRUS = "58";

    /**Typ danych - UPO*/
    public final static String TD_UPO = "59";
    
    /**Typ danych - Dokument w postaci listy kancelaryjnej*/
    public final static String TD_LISTAKANC = "60";
    
    /**Typ danych - zalacznik MIDAS*/
    public final static String TD_ZAL_MIDAS = "61";
    
    /**Typ danych - Raport danych*/
    public final static String TD_RAP_DANYCH_NAR = "62";

    /**Typ danych - wezwanie zalegle do informacji o ekstraklasie tabelarycznej G*/
    public final static String TD_WNUG = "63";

    /**Typ danych - wezwanie zalegle do informacji korygujacych o ekstraklasie tabelarycznej G*/
    public final static String TD_WNUGKor = "64";

    /**Typ danych - przeksztalcenie danych do dokumentu G*/
    public final static String TD_PDG = "65";
    
    /**Typ danych -sprawdzenie poprawnosci przekształcenia do dokumentu G */
    public final static String TD_SPG = "66";
    
    /**Typ danych - dokument od zawarcia do układu zbiorowego*/
    public final static String TD_DWG = "67";

    
    /**Typ danych - wniosek o umowe upowaznienia do ukladow zbiorowych dla zawarcia dokumentu G */
    public final static String TD_WUWG = "68";
    
    /**Typ danych - wezwanie do dokumentu o zawarcie dla akt. ukladow zbiorowych */
    public final static String TD_WDWG = "69";
    
    /**Typ danych - wezwanie do korekty dla Wn-U-G*/
    public final static String TD_WezKor_WNUG = "70";
    
    /**Typ danych - Odmowa zawarcia dla upowaznienia do ukladow zbiorowych typu G */
    public final static String TD_ODWRG = "71";

    /**Typ danych - wysłanie odmowy do dokumentu o zawarciu ukladu zbiorowego G klientowi */
    public final static String TD_DOWG = "72";
    
    /**Typ danych - potwierdzenie wyslania do systemu KL dokumentu G */
    public final static String TD_DOG = "73";
    
    /**Typ danych - UZUS*/
    public final static String TD_UZUS = "74";
    
    /**Typ danych - pozycje zaliczkowe UZUS*/
    public final static String TD_PZUS = "75";
    
    /**Typ danych z rejestru - rap potwierdzenia przyjęcia pisma */
    public final static String TD_RAP_PISM_PRZYCH = "77";
    
    /**Typ danych z rejestru - lista wypozyczona*/
    public final static String TD_LISTAWYPOZ   = "78";
    
    /**Typ danych - wezwanie zalegle do informacji o ekstraklasie tabelarycznej A*/
    public final static String TD_WNUA = "79";

    /**Typ danych - wezwanie zalegle do informacji korygujacych o ekstraklasie tabelarycznej A*/
    public final static String TD_WNUAKor = "80";

    /**Typ danych - przeksztalcenie danych do dokumentu A*/
    public final static String TD_PDUA = "81";

    /**Typ danych -sprawdzenie poprawnosci przekształcenia do dokumentu A */
    public final static String TD_SPUA = "82";

    /**Typ danych - dokument od zawarcia do układu zbiorowego*/
    public final static String TD_DWUA = "83";

    /**Typ danych - wniosek o umowe upowaznienia do ukladow zbiorowych dla zawarcia dokumentu A */
    public final static String TD_WUWA = "84";

    /**Typ danych - wezwanie do dokumentu o zawarcie dla akt. ukladow zbiorowych */
    public final static String TD_WDWA = "85";

    /**Typ danych - wezwanie do korekty dla Wn-U-A*/
    public final static String TD_WezKor_WNUA = "86";

    /**Typ danych - Odmowa zawarcia dla upowaznienia do ukladow zbiorowych typu A */
    public final static String TD_ODWRA = "87";

    /**Typ danych - dokument odmowy dla typu A */
    public final static String TD_DOWA = "88";

    /**Typ danych - dokument typu A */
    public final static String TD_DOA = "89";

    /**Typ danych z rejestru - teczka*/
    public final static String TD_TECZKA   = "90";
    
    /**Typ danych - informacja o pracowniku*/
    public final static String TD_INFOPP = "93";

    /**Typ danych - tabelaryczne dane pracownika*/
    public final static String TD_INFOPDM = "98";
    
    /**Typ danych - tabelaryczne dane pracodawcy*/
    public final static String TD_INFOPDR = "99";

    /**Typ danych - Lista kancelaryjna*/
    public final static String TD_LISTAKANC_2 = "96";

    /** Wartosci sposobu walidacji */

    /** Sw - nie */
    public static final String SW_ZERO = "0";

    /** Sw - tak */
    public static final String SW_JEDEN = "1";

    /** Sw - tak ale z brakami */
    public static final String SW_DWA = "2";

    /** Sw - archiwum */
    public static final String SW_ARCH = "3";

    /** Stale informacji o ekstraklasie tabelarycznej **/
    /** Zwykla */
    public static final String RODZAJ_INFORMACJI_ZWYKLA = "Z";
    /** Korygujaca */
    public static final String RODZAJ_INFORMACJI_KORYGUJACA = "K";
    /** Usuwajaca */
    public static final String RODZAJ_INFORMACJI_USUWAJACA = "U";

    /** Stale korespondencji **/
    public static final String KORESP_DO_PRACODAWCY = "P";
    
    /**
     * "O" marks correspondence addressed to the operator; "P" above marks the employer.
     */
    public static final String KORESP_DO_OPERATORA = "O";
    
    /**
     * Type of correspondence. "1", "2" and "3" are a separate set from the recipient letters
     * above, so the two fields must not be compared with each other.
     */
    public static final String KORESP_ZWYKLA = "1";

    /**
     * "2" is the automatic kind; it is not the same as KORESP_DO_OPERATORA.
     */
    public static final String KORESP_AUTOMATYCZNA = "2";

    /**
     * "3" is correspondence that carries a certificate.
     */
    public static final String KORESP_Z_CERTYFIKATEM = "3";

    /** Stale pracodawcy **/
    /** Pracodawca, ktory jest zarejestrowany na PFRON */
    public static final String PRACODAWCA_ZAREJESTROWANY = "T";

    /** Pracodawca, ktory NIE jest zarejestrowany na PFRON */
    public static final String PRACODAWCA_NIEZAREJESTROWANY = "N";

    /** Stale rodzaju podpisu **/
    /** Podpis PFRON jako obiekt */
    public static final String PODPIS_PFRON = "P";

    /** Podpis XAdES PFRON */
    public static final String PODPIS_PFRON_XADES = "PX";

    /** Podpis kwalifikowany klienta jako obiekt */
    public static final String PODPIS_KWALIFIKOWANY = "K";

    /** Podpis XAdES kwalifikowany */
    public static final String PODPIS_KWALIFIKOWANY_XADES = "KX";

    /** Stale sposobu wymiany */

    /** wymiana elektroniczna - kanal 1 - Symfonia Online */
    public static final String SO_KANAL = "1";

    /** wymiana elektroniczna - kanal2 - internet */
    public static final String CK_KANAL = "2";

    /** Stale wyswietlajace rodzaj pracodawcy - statusu elektronicznego */

    public static final String PAPIEROWY_PRACODAWCA = "P";

    /**
     * The same letter "P" is also used by KORESP_DO_PRACODAWCY, PODPIS_PFRON and
     * RODZAJ_BENEFICJENTA_PRACODAWCA. A raw value only has meaning together with the field it came
     * from.
     */
    public static final String ELEKTRONICZNY_PRACODAWCA = "E";

    /**
     * Stala informujaca, ze dany dokument moze zawierac informacje na temat dofinansowania pracodawcy (jest zalezna od
     * parametru)
     */
    public static final String RODZAJ_RACHUNKU_DOFINANSOWANIE = "D";

    /**
     * Stala informujaca, ze dany dokument moze zawierac informacje na temat refundacji pracodawcy (jest zalezna od
     * parametru)
     */
    public static final String RODZAJ_RACHUNKU_REFUNDACJA = "R";

    /** Stala informujaca, ze dany typ beneficjenta odnosi sie do pracodawcow */
    public static final String RODZAJ_BENEFICJENTA_PRACODAWCA = "P";

    /** Stala informujaca, ze dany typ beneficjenta odnosi sie do rolnikow */
    public static final String RODZAJ_BENEFICJENTA_ROLNIK = "R";

    /** Stala informujaca, ze dany typ beneficjenta odnosi sie do dzialalnosci gospodarczej */
    public static final String RODZAJ_BENEFICJENTA_DZIALANOSC_GOSPODARCZA = "D";

    /**
     * Rule status "A" means active. "N" is shared with PRACODAWCA_NIEZAREJESTROWANY, so the value
     * must be read in the context of its own field.
     */
    public static final String AKTYWNA_STATUS_REGULY = "A";

    /**
     * Rule status "N" means inactive.
     */
    public static final String NIEAKTYWNA_STATUS_REGULY = "N";

    /** Ogolny sektor pomocy publicznej */
    public static final String OGOLNY_SEKTOR_BENEFICJENTA = "1";

    /** Sektor transportowy pomocy publicznej */
    public static final String TRANSPORT_SEKTOR_BENEFICJENTA = "2";

    /** Sektor rybolowstwa i akwakultury pomocy publicznej */
    public static final String RYBOLOWSTWO_SEKTOR_BENEFICJENTA = "3";

    /** Inny sektor pomocy publicznej */
    public static final String INNE_SEKTOR_BENEFICJENTA = "4";

    /** Rolnictwa sektor pomocy publicznej */
    public static final String ROLNIK_SEKTOR_BENEFICJENTA = "5";

    /**
     * Kolor czerwony
     */
    public static final String STALA_KOLOR_CZERWONY = "#CC3300";

    /**
     * Kolor zolty
     */
    public static final String STALA_KOLOR_ZOLTY = "#a17800";
    
    /**
     * Kod bledu w przypadku, gdy uplynal termin waznosci hasla
     */
    public static final String HASLO_WYGASLO_KOD_BLEDU = "303";
    
    /**
     * Pierwsza zakladka kancelarii
     */
    public static final String PIERWSZA_ZAKLADKA_KANCELARII = "MojeSprawy";

    /** 
     * Nazwa parametru okreslajacego, czy kancelaria jest pierwsza zakladka
     */
    public static final String CZY_KANC_PIERWSZA_PARAM_NAZWA = "CZY_KANCELARIA_PIERWSZA";

    // rodzaje komunikatow
    public static final String INFO_KOMUNIKAT = "info";
    /**
     * Message kinds are lower-case words and must match the receiving side exactly, letter case
     * included.
     */
    public static final String POTWIERDZ_KOMUNIKAT = "potwierdzenie";
    /**
     * Warning message.
     */
    public static final String OSTRZEZ_KOMUNIKAT = "ostrzezenie";
    /**
     * Error message.
     */
    public static final String BLAD_KOMUNIKAT = "blad";
    

    /**
     * Sort order values in SQL form, "ASC" and "DESC".
     */
    public static final String SORTOWANIE_ROSNACO = "ASC";
    /**
     * Descending order.
     */
    public static final String SORTOWANIE_MALEJACO = "DESC";
    
    /**
     * Runs once, when the class is first initialised. Every static field above is already set by
     * then, so each TD_ key used here has its value. Only the TD_ codes listed here get an entry,
     * so a lookup for any other type returns null.
     */
    static
    {
        // Keys are the TD_ identifiers and values are the names shown to the user. The map is
        // public, static and mutable, so a put from anywhere changes it for every later reader.
        typyDlaWezwan.put( PdStale.TD_INFD, "INF-D" );
        typyDlaWezwan.put( PdStale.TD_INFDR, "INF-D-R" );
        // Each correction type has its own key, so a correction never overwrites the name of its
        // base type.
        typyDlaWezwan.put( PdStale.TD_INFDKor, "Korekta INF-D" );
        typyDlaWezwan.put( PdStale.TD_WND, "Wn-D" );
        typyDlaWezwan.put( PdStale.TD_WNDKor, "Korekta Wn-D" );
        typyDlaWezwan.put( PdStale.TD_INFDRKor, "Korekta INF-D-R" );

        // The U, G and A groups follow the D pattern: a Wn entry plus its "Korekta" counterpart
        // under a separate code.
        typyDlaWezwan.put( PdStale.TD_WNU, "Wn-U" );
        typyDlaWezwan.put( PdStale.TD_WNUKor, "Korekta Wn-U" );

        // Codes 63 and 64 belong to the G group, even though their names start with "Wn-U".
        typyDlaWezwan.put( PdStale.TD_WNUG, "Wn-U-G" );
        typyDlaWezwan.put( PdStale.TD_WNUGKor, "Korekta Wn-U-G" );

        // Codes 79 and 80 belong to the A group. Any new call type must be added here too, or it
        // will have no name in the map.
        typyDlaWezwan.put( PdStale.TD_WNUA, "Wn-U-A" );
        typyDlaWezwan.put( PdStale.TD_WNUAKor, "Korekta Wn-U-A" );
    }
}
