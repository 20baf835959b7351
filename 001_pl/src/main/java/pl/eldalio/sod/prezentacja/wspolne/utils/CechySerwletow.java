package pl.eldalio.sod.prezentacja.wspolne.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/***********************************************************************************************************************
 *  Klasa trzymajaca opcje do serwletow
 * ********************************************************************************************************************/

public class CechySerwletow
{
    /** Opcje do serwletow */
    private static Properties cechy = null;

    /** Zmienna przechowujaca APP_ROOT_DIR */
    public static String appRootDir = null;


    /**
     * Konstruktor.
     * @param plik plik, z ktorego mamy pobrac opcje.
     */
    public CechySerwletow(String plik)
    {
        // The constructor only triggers the static load. Every instance shares the same settings.
        zaladuj(plik);
    }

    /**
     * Metoda na zaladowanie danych.
     * @param plik plik, z ktorego mamy pobrac opcje.
     */
    public static synchronized void zaladuj(String plik)
    {
        // Settings load only once per class loader. A later call with a different file is ignored
        // while cechy is set. If opening the file fails, cechy stays null and the next call tries
        // again. If reading fails after cechy is created, the set stays partial and is never
        // reloaded.
        if (cechy == null)
        {
            FileInputStream fis = null;
            try
            {
                fis = new FileInputStream(plik);
                cechy = new Properties();
                cechy.load(fis);
            } catch (Exception e)
            {
                e.printStackTrace();
            } finally
            {
                try
                {
                    if (fis != null)
                    {
                        fis.close();
                    }
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Dodanie cechy
     * @param klucz - klucz
     * @param wartosc - wartosc
     */
    public static void dodajCeche(String klucz, String wartosc)
    {
         // Additions made before the first load are dropped without a message, not queued.
         if(cechy == null)
            return;

        // Null values are skipped, since a Properties table cannot hold null.
        if(klucz == null || wartosc == null)
            return;

        cechy.put(klucz, wartosc);
    }

    /**
     * Metoda wyluskuje ceche o podanej nazwie
     * @param nazwaCechy - nazwa cechy
     * 
     **/
    public static String wezCeche(String nazwaCechy)
   {

        // Needs zaladuj to have run first. Otherwise cechy is null and this throws
        // NullPointerException. A missing key returns null.
        String ret = cechy.getProperty(nazwaCechy);

        return ret;
    }

    /**
     * wyluskuje wartosc cechy logicznej o podanej nazwie
     * @param nazwaCechy
     */
    public static boolean wezCecheLogiczna(String nazwaCechy)
    {
        return PdString.str2Log(cechy.getProperty(nazwaCechy));
    }


    /**
     * wyluskuje wartosc cechy tekstowej o podanej nazwie
     * @param nazwaCechy
     */
    public static String wezCecheTekstowa(String nazwaCechy)
    {
        return PdString.strNormal(cechy.getProperty(nazwaCechy));
    }

    /**
     * wyłuskuje wartość cechy liczbowej o podanej nazwie
     * @param nazwaCechy
     */
    public static int wezCecheLiczbowa(String nazwaCechy)
    {
        // With no default given, a missing or invalid value reads as 0.
        return wezCecheLiczbowa(nazwaCechy,0);
    }

    /**
     * wyłuskuje wartość cechy liczbowej o podanej nazwie
     * @param nazwaCechy
     */
    public static int wezCecheLiczbowa(String nazwaCechy,int wartoscDomyslna)
    {
        int wartosc = 0;
        if (nazwaCechy != null)
        {
            try
            {
                // A missing key makes getProperty return null, and parseInt then throws. Text that
                // is not a number throws too, including surrounding spaces, since the value is not
                // trimmed. For example, "20" gives 20, but " 20" or "abc" give wartoscDomyslna.
                wartosc = Integer.parseInt(cechy.getProperty(nazwaCechy));
            }
            catch (Exception e)
            {
                // Any parse failure falls back to the caller's default, never to 0.
                return wartoscDomyslna;
            }
        }
        else
        {
            // A null name never reaches cechy and returns the default at once.
            return wartoscDomyslna;
        }

        return wartosc;
    }

    /**
     * Metoda wyluskuje cechę o podanej nazwie z wartością domyślną
     * @param nazwaCechy - nazwa cechy do sprawdzenia
     * @param wartoscDomyslna - wartość domyślna
     * 
     **/
    public static String wezCeche(String nazwaCechy, String wartoscDomyslna)
    {

       // The default is used only when the key is absent. A key that is present with an empty
       // value returns the empty string.
       return cechy.getProperty(nazwaCechy, wartoscDomyslna);

    }

   /** 
    * (WERSJA) - Wersja aplikacji
    */
    public static String getWERSJA()
    {
        return wezCecheTekstowa("WERSJA");
    }

    /** (WEBINNHOSTS) - Lista hostow, ktore nie sa rozumiane jako zewnetrzne a wewnetrzne
     */
    public static String getWEBINNHOSTS()
    {
        return wezCecheTekstowa("WEBINNHOSTS");
    }

     /**
     * (VERBOSE_APPEND_XML_MESSAGE) - Czy wypisywac komunikaty dotyczace appendowania XMLa
     */
    public static boolean getVERBOSE_APPEND_XML_MESSAGE()
    {
        return wezCecheLogiczna("VERBOSE_APPEND_XML_MESSAGE");
    }

    /**
     * (KANAL2_REDIRECT_NA_SERVICE_GATE_KL) - Czy kanal dwa ma korzystac z service gate KL
     */
    public static boolean getKANAL2_REDIRECT_NA_SERVICE_GATE_KL()
    {
        return wezCecheLogiczna("KANAL2_REDIRECT_NA_SERVICE_GATE_KL");
    }

    /**(EJB_XML_VALIDATE_DTD_URI) - DTD URI dla parsowania xmla w celu walidacji*/
    public static String getEJB_XML_VALIDATE_DTD_URI()
    {
        return wezCecheTekstowa("EJB_XML_VALIDATE_DTD_URI");
    }

    /** (DOMYSLNY_ROZMIAR_PACZKI) - Domyslny rozmiar paczki pobieranej z bazy danych, domyslnie 20*/
    public static int getDOMYSLNY_ROZMIAR_PACZKI()
    {
        // Batch size defaults to 20 rows when the key is missing or not a number.
        return wezCecheLiczbowa("DOMYSLNY_ROZMIAR_PACZKI", 20);
    }

    /** (SESSION_TIMEOUT) - Czas sesji*/
    public static int getSESSION_TIMEOUT()
    {
        // No default is given here, so a missing entry yields 0.
        return wezCecheLiczbowa("SESSION_TIMEOUT");
    }

    /** (SERVICE_GATE_SO) - Adres SG dla Symfonii Online*/
    public static String getSERVICE_GATE_SO()
    {
        return wezCecheTekstowa("SERVICE_GATE_SO");
    }

    
    /** (SERVICE_GATE_KL) - Adres SG dla komunikacji z KL*/
    public static String getSERVICE_GATE_KL()
    {
        return wezCecheTekstowa("SERVICE_GATE_KL");
    }
    

    /** (EJB_XML_VALIDATE_PUT_LOG) - Czy logowac walidacje danych*/
    public static boolean getEJB_XML_VALIDATE_PUT_LOG()
    {
        return wezCecheLogiczna("EJB_XML_VALIDATE_PUT_LOG");
    }

    /**(LOG_CURRENT_SERVLET) - Czy logowac nazwe aktualnie wykonywanego serwletu.*/
    public static boolean getLOG_CURRENT_SERVLET()
    {
         return wezCecheLogiczna("LOG_CURRENT_SERVLET");
    }

    /**(LOG_CURRENT_XSL) - Czy logowac nazwe aktualnie stosowanego XSL*/
    public static boolean getLOG_CURRENT_XSL()
    {
        return wezCecheLogiczna("LOG_CURRENT_XSL");
    }

    /** (EJB_XML_VALIDATE_PYTANIE) - Czy walidowac XML tworzony przed wyslaniem pytania */
    public static boolean getEJB_XML_VALIDATE_PYTANIE()
    {
        return wezCecheLogiczna("EJB_XML_VALIDATE_PYTANIE");
    }

    /**(EJB_XML_VALIDATE_ODPOWIEDZ) - Czy walidowac XML otrzymywany jako odpowiedz na pytanie*/
    public static boolean getEJB_XML_VALIDATE_ODPOWIEDZ()
    {
        return wezCecheLogiczna("EJB_XML_VALIDATE_ODPOWIEDZ");
    }

    /**
     * (ENCODING) - Tekst definiujacy kodowanie znakow
     */
    public static String getENCODING()
    {
        return wezCecheTekstowa("ENCODING");
    }

    /**
     * (XSL_ROOT_DIR) - Lokalizacja (kat) XSL na serwerze.
     */
    public static String getXSL_ROOT_DIR()
    {
        return wezCecheTekstowa("XSL_ROOT_DIR");
    }

    /**
     * (APP_ROOT_DIR) - Lokalizacja (kat) APP na serwerze, zakonczona znakiem "/".
     */
    public static String getAPP_ROOT_DIR()
    {
        // A slash is always appended. For example, "/opt/app" becomes "/opt/app/". A value that
        // already ends with "/" ends up with two.
        return wezCecheTekstowa("APP_ROOT_DIR") + "/";
    }

    /**
    * (PRINT_DOKUMENT_ON_CONSOLE) - wypisywanie dokumentu XML na konsole.
    */
    public static boolean getPRINT_DOKUMENT_ON_CONSOLE()
    {
        return wezCecheLogiczna("PRINT_DOKUMENT_ON_CONSOLE");
    }

    /**
    * (FORMATUJ_XML) - formatowanie dokumentu XML
    */
    public static boolean getFORMATUJ_XML()
    {
        return wezCecheLogiczna("FORMATUJ_XML");
    }

    /**
    * (PRINT_DOKUMENT_TO_LOG) - wypisywanie dokumentu XML do logu.
    */
    public static boolean getPRINT_DOKUMENT_TO_LOG()
    {
        return wezCecheLogiczna("PRINT_DOKUMENT_TO_LOG");
    }

    /**
    * (PRINT_XML_TO_LOG) - wypisywanie XML do logu.
    */
    public static boolean getPRINT_XML_TO_LOG()
    {
        return wezCecheLogiczna("PRINT_XML_TO_LOG");
    }

    /**
     * (KONTROLA_UPRAWNIEN_SO) - czy prowadzic kontrole nad uprawnieniami w SO
     */
    public static boolean getKONTROLA_UPRAWNIEN_SO()
    {
        return wezCecheLogiczna("KONTROLA_UPRAWNIEN_SO");
    }


    /**(MAX_ROZMIAR_ZALACZNIKA)  - Maksymalny rozmiar zalacznika, domyslnie 100 KB*/
    public static int getMAX_ROZMIAR_ZALACZNIKA()
    {
        // The default is 100 * 1024 = 102400 bytes.
        return wezCecheLiczbowa("MAX_ROZMIAR_ZALACZNIKA",100 * 1024);
    }

    /**(MAX_ROZMIAR_ZALACZNIKA_KANCELARIA) - jak wyzej, ale dla kancelarii, domyslnie 3 MB.*/
    public static int getMAX_ROZMIAR_ZALACZNIKA_KANCELARIA()
    {
        // The default is 3 * 1024 * 1024 = 3145728 bytes.
        return wezCecheLiczbowa("MAX_ROZMIAR_ZALACZNIKA_KANCELARIA", 3 * 1024 * 1024);
    }



    /** CZY_SPRAWDZAC_INFDZ_REJ - czy nalezy sprawdzac dokumenty INF-DZ w rejestrze */
    public static boolean getCZY_SPRAWDZAC_INFDZ_REJ()
    {
        return wezCecheLogiczna("CZY_SPRAWDZAC_INFDZ_REJ");
    }

    /** CZY_SPRAWDZAC_INFUZ_REJ - czy nalezy sprawdzac dokumenty INF-UZ w rejestrze,
     * zawsze true
     */
    public static boolean getCZY_SPRAWDZAC_INFUZ_REJ()
    {
        // sprawdzanie jest zawsze wlaczone, niezaleznie od konfiguracji
        return true;
    }

    /** (INT_EJB_XML_VALIDATE_DTD_URI) - DTD URI dla parsowania xmla dla INTERNETU*/
    public static String getINT_EJB_XML_VALIDATE_DTD_URI()
    {
        return wezCecheTekstowa("INT_EJB_XML_VALIDATE_DTD_URI");
    }


    /** WYMUS_NOWY_WND_V2 - gdy true wymuszana jest wersja 2 uslugi WND, gdy false to wersja 1. */
    public static boolean getWYMUS_NOWY_WND_V2()
    {
        return wezCecheLogiczna("WYMUS_NOWY_WND_V2");
    }

    /** DONT_REPLICATE_SESSION_DATA - czy nie replikowac danych sesji */
    public static boolean getDONT_REPLICATE_SESSION_DATA()
    {
        return wezCecheLogiczna("DONT_REPLICATE_SESSION_DATA");
    }

    /** KL_SHOW_LOGGING_MESSAGE - czy pokazywac komunikat logowania KL */
    public static boolean getKL_SHOW_LOGGING_MESSAGE()
    {
        return wezCecheLogiczna("KL_SHOW_LOGGING_MESSAGE");
    }

    /** KL_LOGGING_MESSAGE_URI - adres komunikatu logowania KL */
    public static String getKL_LOGGING_MESSAGE_URI()
    {
        return wezCecheTekstowa("KL_LOGGING_MESSAGE_URI");
    }

    /** DONT_USE_XADES - nie korzystac z podpisu XAdES. */
    public static boolean getDONT_USE_XADES()
    {
        return wezCecheLogiczna("DONT_USE_XADES");
    }

    /** Czy aplikacja jest zainstalowana w srodowisku testowym */
    public static boolean getTEST_ENV()
    {
        return wezCecheLogiczna("TEST_ENV");
    }

    /** Czy prowadzić kontrolę nad uprawnieniami w workflow */
    public static boolean getKONTROLA_UPRAWNIEN_WORKFLOW()
    {
        return wezCecheLogiczna("KONTROLA_UPRAWNIEN_WORKFLOW");
    }
    
    /** Czy wlaczona jest nowa wersja kancelarii*/
    public static boolean getNOWA_KANCELARIA_ON()
    {
    	return wezCecheLogiczna("NOWA_KANCELARIA_ON");
    }
}
