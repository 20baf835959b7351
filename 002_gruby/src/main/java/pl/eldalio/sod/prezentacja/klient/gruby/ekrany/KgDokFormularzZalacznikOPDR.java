/*
 * Builds the INF-OPDR attachment form screen on top of its parent view class. Four of the six
 * constructors only forward to the parent. The two that take a parent document id use the index
 * helper to find that document's file and load its XML. They read employer, address and
 * reporting-period attributes by XPath into a Hashtable keyed by XPath, fill empty employer fields
 * from DaneGlobalne.parametryPrac, and finally pass the table to PomocnikWniosku.ustawWartosci
 * together with DaneGlobalne.cc.strony. Entries are put first, fallbacks then overwrite them, and
 * the values are applied only at the very end.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG2;

/**
 * Formularz dokumentu INF-OPDR. <br>
 * Klasa odpowiedzialna za wyświetlanie ekranów z formularzem INF-OPDR
 */

public class KgDokFormularzZalacznikOPDR extends KgDokWidokZalacznikOPDR
{

    /** Konstruktor wyświetlania ekranu dla wczytanego dokumentu DOM */
    public KgDokFormularzZalacznikOPDR(Document dom, int wersja)
    {
        // Shows an already loaded DOM; all setup is left to the parent constructor.
        super(dom, wersja);
    }
    
    public KgDokFormularzZalacznikOPDR (String plik, int wersja, String podglad) throws ENiewaznyIndeks
    {
        // Opens the form from a file name; the parent may throw ENiewaznyIndeks, which is passed
        // on to the caller unchanged.
        super(plik, wersja, podglad);
    }
    
    public KgDokFormularzZalacznikOPDR(String plik, int wersja, String podglad, int typWniosku) throws ENiewaznyIndeks
    {
        // Same as the file-based constructor, but also forwards typWniosku so the parent can tell
        // which kind of application the attachment belongs to.
        super(plik, wersja, podglad, typWniosku);
    }
    
    /** Konstruktor wypełniający formularz INF-OPDR danymi dokumentu nadrzędnego */
    public KgDokFormularzZalacznikOPDR(String idDokumentuNad, boolean czyNowy, int wersja)
    {
        // The parent is always told the form is new (true), whatever czyNowy holds, and it
        // receives the parent document id.
        super(wersja, true, idDokumentuNad);
        Hashtable hash = new Hashtable();
        String[] dane = new String[1];
        String dataRozpoczecia = "";
        String dataZakonczenia = "";

// Prints a fixed console message each time this constructor runs.
System.out.println("nie u\u017cywany konstruktor");

        Document doc = null;
        String nazwaPliku = "";
        try
        {
            // The parent document id is turned into a file name through the index singleton, and
            // that file is parsed into a DOM.
            nazwaPliku = PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(idDokumentuNad).dajPlik();
            doc = PomocnikDOM.wczytajPlik(nazwaPliku);
        }
        catch(ENiewaznyIndeks e)
        {
        	// An invalid index only prints its message and construction goes on; doc stays null
        	// because the assignment was never reached.
        	System.out.println(e.dajKomunikatBledu());
        }
        catch(Exception pce)
        {

        }

        // The reporting period is read from the parent document; with no document loaded, what
        // comes back depends entirely on PomocnikDOM.dajWartosc.
        String okresSpr = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");

        // The period is expected as month-year, and it is re-emitted in the ISO day format below.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");

        Calendar gc = GregorianCalendar.getInstance();
        Date date = null;

        try
        {
            // A null period skips parsing, so date stays null and both derived dates remain empty
            // strings.
            if(okresSpr != null) date = dateFormat.parse(okresSpr);
        }
        catch(ParseException e)
        {
            // A malformed period only prints a stack trace; date stays null and the form is still
            // filled.
            e.printStackTrace();
        }

        if(date != null)
        {
            gc.setTime(date);
            // Parsing a month-year string gives the 1st day of that month, so April of a year
            // becomes that year's April 1st formatted as yyyy-MM-dd.
            dataRozpoczecia = dateFormat2.format(gc.getTime());

            // bierzemy ostatni dzien danego miesiaca;
            gc.add(Calendar.MONTH, 1);
            // Moving forward one month and back one day lands on the month's last day: April 1st
            // goes to May 1st and then to April 30th. The same steps give February 28th or 29th
            // depending on the year.
            gc.add(Calendar.DATE, -1);
            dataZakonczenia = dateFormat2.format(gc.getTime());
        }


        // Each form field is keyed by the XPath that it is read from, so the copy is one to one.
        // Hashtable rejects null values, so every value put here must be non-null.
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy",PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"));
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy",PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"));
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy",PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"));
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc",PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"));
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"));
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu",PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"));
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"));
        // Unlike the other fields, the period is stored in its converted yyyy-MM-dd form (the
        // first day of the month), not as read.
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", dataRozpoczecia);
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"));
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"));
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"));

        // These fixed literals are put regardless of what the parent document contains.
        hash.put("/wniosek/pytanie/parametry/dokument/@rodzaj","Z");

        hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"));
        
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zlaWersja","N");


         // The employer fields are read again into an array, only so that the empty ones can be
         // detected and replaced below.
         String[] daneOsobowe = new String[10];
         daneOsobowe[0] = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy");
         daneOsobowe[1] = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy");
         daneOsobowe[2] = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc");
         daneOsobowe[3] = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica");
         daneOsobowe[4] = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu");
         daneOsobowe[5] = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu");
         daneOsobowe[6] = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna");
         daneOsobowe[7] = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip");
         daneOsobowe[8] = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd");
         daneOsobowe[9] = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy");


        // Only the short name is also replaced when the read value is null. Every other field is
        // replaced only when it is exactly the empty string.
        if("".equals(daneOsobowe[0]) || daneOsobowe[0] == null)
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy",DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));

        // Each fallback runs after the matching put above, so it overwrites the value copied from
        // the document with the global employer parameter.
        if("".equals(daneOsobowe[1]))
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy", DaneGlobalne.parametryPrac.dajParametr("kodPocztowy"));

        if("".equals(daneOsobowe[2]))
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc", DaneGlobalne.parametryPrac.dajParametr("miejscowosc"));

        if("".equals(daneOsobowe[3]))
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica", DaneGlobalne.parametryPrac.dajParametr("ulica"));

        if("".equals(daneOsobowe[4]))
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu", DaneGlobalne.parametryPrac.dajParametr("nrDomu"));

        if("".equals(daneOsobowe[5]))
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu", DaneGlobalne.parametryPrac.dajParametr("nrLokalu"));

        // The legal form is never put from the document in this constructor; it reaches the table
        // only through this fallback. Its parameter key differs from the attribute name.
        if("".equals(daneOsobowe[6]))
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna", DaneGlobalne.parametryPrac.dajParametr("formaPrawnaPrzedsiebiorcy"));

        if("".equals(daneOsobowe[7]))
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip", DaneGlobalne.parametryPrac.dajParametr("nip"));

        if("".equals(daneOsobowe[8]))
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd", DaneGlobalne.parametryPrac.dajParametr("pkd"));

        // The employer size is always put from the global parameters here, so the check that
        // follows writes the same value again.
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy", DaneGlobalne.parametryPrac.dajParametr("wielkoscPracodawcy"));

        if("".equals(daneOsobowe[9]))
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy", DaneGlobalne.parametryPrac.dajParametr("wielkoscPracodawcy"));

        // The temporary document id is cleared, so the attachment is not tied to an existing
        // document id. The main document's id is kept separately in the next entry.
        hash.put("/wniosek/pytanie/parametry/dokument/@idDokumentuTemp","");

        // dodanie id dokumentu głównego do zmiennych skojarzonych
        hash.put("/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);


        // All collected values are applied in a single call, after every fallback has been
        // resolved.
        PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony,hash);
    }
    
    public KgDokFormularzZalacznikOPDR(String idDokumentuNad, boolean czyNowy, int wersja, int rodzajWniosku)
    {
        // Same flow as the constructor above, but the fields copied depend on rodzajWniosku, which
        // is also passed to the parent.
        super(wersja, true, idDokumentuNad, rodzajWniosku);
        Hashtable hash = new Hashtable();
        String[] dane = new String[1];
        String dataRozpoczecia = "";
        String dataZakonczenia = "";

        Document doc = null;
        String nazwaPliku = "";
        try
        {
            nazwaPliku = PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(idDokumentuNad).dajPlik();
            doc = PomocnikDOM.wczytajPlik(nazwaPliku);
        }
        catch(ENiewaznyIndeks e)
        {
        	// An invalid index is reported on the console; any other failure while loading is
        	// ignored. In both cases doc stays null.
        	System.out.println(e.dajKomunikatBledu());
        }
        catch(Exception pce)
        {
        }

        String okresSpr = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");


        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");

        Calendar gc = GregorianCalendar.getInstance();
        Date date = null;

        try
        {
            // The parse only serves to compute the derived dates; further down, the period is
            // stored exactly as read.
            if(okresSpr != null) date = dateFormat.parse(okresSpr);
        }
        catch(ParseException e)
        {
            e.printStackTrace();
        }

        if(date != null)
        {
            gc.setTime(date);
            dataRozpoczecia = dateFormat2.format(gc.getTime());

            // bierzemy ostatni dzien danego miesiaca;
            gc.add(Calendar.MONTH, 1);
            gc.add(Calendar.DATE, -1);
            dataZakonczenia = dateFormat2.format(gc.getTime());
        }

        // These locals hold the values that will be copied. For any application type not matched
        // below they all stay empty strings, and the short name stays empty in every case.
        String xPathPelnaNazwaPracodawcy = "";
        String xPathSkroconaNazwaPracodawcy = "";
        String xPathKodPocztowy = "";
        String xPathMiejscowosc = "";
        String xPathUlica = "";
        String xPathNrDomu = "";
        String xPathNrLokalu = "";
        String xPathDataWypelnienia = "";
        String xPathPkd = "";
        String xPathNip = "";
        String xPathNrPfron = "";

        // The employer's full name is built from first name and surname joined by a single space,
        // for example a first name and a surname become "first surname".
        if(rodzajWniosku == WniosekWNUG2.dajTypWniosku())
        {
            xPathPelnaNazwaPracodawcy = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie") + " " + PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko");
            xPathKodPocztowy = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy");
            xPathMiejscowosc = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc");
            xPathUlica = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica");
            xPathNrDomu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu");
            xPathNrLokalu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu");
            xPathDataWypelnienia = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia");
            xPathPkd = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd");
            xPathNip = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip");
            xPathNrPfron = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron");
        }
        else if(rodzajWniosku == WniosekWNUA.dajTypWniosku())
        {
            xPathPelnaNazwaPracodawcy = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie") + " " + PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko");
            xPathKodPocztowy = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy");
            xPathMiejscowosc = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc");
            xPathUlica = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica");
            xPathNrDomu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu");
            xPathNrLokalu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu");
            xPathDataWypelnienia = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia");
            // For this application type PKD is not copied from the document. The fallback further
            // down still puts the global PKD when the document's own PKD is empty, and otherwise
            // the field stays empty.
            xPathPkd = "";
            xPathNip = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip");
            xPathNrPfron = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron");
        }

        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy", xPathPelnaNazwaPracodawcy);
        // The short name is always put as empty here, so its real value can only come from the
        // global fallback when the document's short name is empty or null.
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy", xPathSkroconaNazwaPracodawcy);
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy", xPathKodPocztowy);
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc", xPathMiejscowosc);
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica", xPathUlica);
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu", xPathNrDomu);
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu", xPathNrLokalu);
        // The raw month-year string is stored only when it was found, which keeps a null value out
        // of the Hashtable.
        if(okresSpr != null) hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okresSpr);
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia", xPathDataWypelnienia);
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd", xPathPkd);
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip", xPathNip);
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron", xPathNrPfron);

        // These fixed literals are put for every application type.
        hash.put("/wniosek/pytanie/parametry/dokument/@rodzaj","Z");

        hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zlaWersja","N");

         // Nine values are checked here; unlike the other constructor, employer size is neither
         // read nor given a fallback.
         String[] daneOsobowe = new String[9];
         daneOsobowe[0] = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy");
         daneOsobowe[1] = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy");
         daneOsobowe[2] = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc");
         daneOsobowe[3] = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica");
         daneOsobowe[4] = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu");
         daneOsobowe[5] = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu");
         daneOsobowe[6] = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna");
         daneOsobowe[7] = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip");
         daneOsobowe[8] = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd");

        // Replacement is decided by the document's own values, not by the type-specific values put
        // above. A non-empty address in the document therefore leaves the type-specific copy in
        // place.
        if("".equals(daneOsobowe[0]) || daneOsobowe[0] == null)
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy",DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));

        if("".equals(daneOsobowe[1]))
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy", DaneGlobalne.parametryPrac.dajParametr("kodPocztowy"));

        if("".equals(daneOsobowe[2]))
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc", DaneGlobalne.parametryPrac.dajParametr("miejscowosc"));

        if("".equals(daneOsobowe[3]))
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica", DaneGlobalne.parametryPrac.dajParametr("ulica"));

        if("".equals(daneOsobowe[4]))
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu", DaneGlobalne.parametryPrac.dajParametr("nrDomu"));

        if("".equals(daneOsobowe[5]))
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu", DaneGlobalne.parametryPrac.dajParametr("nrLokalu"));

        // The legal form enters the table only through this fallback, because the code above never
        // puts it.
        if("".equals(daneOsobowe[6]))
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna", DaneGlobalne.parametryPrac.dajParametr("formaPrawnaPrzedsiebiorcy"));

        if("".equals(daneOsobowe[7]))
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip", DaneGlobalne.parametryPrac.dajParametr("nip"));

        if("".equals(daneOsobowe[8]))
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd", DaneGlobalne.parametryPrac.dajParametr("pkd"));

        // As in the other constructor, the temporary id is cleared and the parent id is recorded
        // under the main-document key.
        hash.put("/wniosek/pytanie/parametry/dokument/@idDokumentuTemp","");

        // dodanie id dokumentu głównego do zmiennych skojarzonych
        hash.put("/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);

        // The values are applied last, once every type-specific value and fallback has been
        // settled.
        PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony,hash);
    }
    
    /** Konstruktor dla nowego dokumentu INF-OPDR */
    public KgDokFormularzZalacznikOPDR(int wersja, boolean czyNowy) {
        // A form for a new document has no parent document, so null is passed as the parent id.
        super(wersja, czyNowy, null);
    }


    @Override
    public String dajInfo()
    {
        // Returns a fixed label for this screen.
        return "FORMULARZ INF-OPDR";
    }

    @Override
    public void akcjaAnuluj ()
    {
        // Cancelling touches no state in this class; the call goes to DaneGlobalne.eh.anuluj().
        DaneGlobalne.eh.anuluj();
    }
}
