/*
 * Builds the INF-OPR attachment form, mostly by prefilling a new form from a parent document. The
 * prefill constructor loads the parent from its working XML file and reads employer, address and
 * report values by XPath. It works out the first and last day of the reporting month, and fills
 * employer fields that are empty in the parent from DaneGlobalne.parametryPrac. All values go into
 * one map keyed by target XPath, which PomocnikWniosku.ustawWartosci applies to
 * DaneGlobalne.cc.strony in a single call. The other constructors hand an existing DOM, a file or
 * a blank form to KgDokWidokZalacznikOPR.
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

/**
 * Adds the prefill constructor, a fixed screen label and a cancel action on top of
 * KgDokWidokZalacznikOPR.
 */
public class KgDokFormularzZalacznikOPR extends KgDokWidokZalacznikOPR
{
    /**
     * Opens an already parsed document and passes wersja to the superclass unchanged.
     */
    public KgDokFormularzZalacznikOPR(Document dom, int wersja)
    {
        super(dom, wersja);
    }

    /**
     * Opens a document from the path plik; an ENiewaznyIndeks thrown by the superclass is not
     * caught and reaches the caller.
     */
    public KgDokFormularzZalacznikOPR(String plik, int wersja, String podglad)
            throws ENiewaznyIndeks
    {
        super(plik, wersja, podglad);
    }

    /**
     * Creates a new form prefilled from the parent document idDokumentuNad. The parent is read
     * from its working file under the main directory. Every value is collected in hash first and
     * applied in one call at the end.
     */
    public KgDokFormularzZalacznikOPR(String idDokumentuNad, boolean czyNowy,
                                      int wersja)
    {
        super(wersja, true, idDokumentuNad);

        // Hashtable rejects null keys and values, so every value put here must be non-null. A
        // second put with the same key replaces the first one, and several fields below depend on
        // that.
        Hashtable hash = new Hashtable();
        String[] dane = new String[1];
        String dataRozpoczecia = ""; //$NON-NLS-1$
        String dataZakonczenia = ""; //$NON-NLS-1$
        Document doc = null;

        // The path has the form <root>/robocze/wnd4_<id>_.xml. A null
        // idDokumentuNad becomes the text "null" in the name.
        String nazwaPliku = DaneGlobalne.dajKatalogGlowny() +
                "/robocze/" + "wnd4" + "_"
                + idDokumentuNad + "_" + ".xml";  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // If the file cannot be read, only the error text is printed and doc stays null.
        // Construction then goes on with the reads below.
        try
        {
            doc = PomocnikDOM.wczytajPlik(nazwaPliku);
        } catch (ENiewaznyIndeks e)
        {
            System.out.println(e.dajKomunikatBledu());
        }

        // The period is expected as month-year text matching the MM-yyyy pattern; a null result
        // skips the date derivation.
        String okresSpr = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");

        // dateFormat reads the period and dateFormat2 writes yyyy-MM-dd dates. SimpleDateFormat is
        // lenient by default, so a month such as 13 rolls over into January of the next year
        // instead of failing.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");

        Calendar gc = GregorianCalendar.getInstance();
        Date date = null;
        // Text that does not match MM-yyyy only prints a stack trace; date stays null and both
        // derived dates remain empty strings.
        try
        {
            if (okresSpr != null) date = dateFormat.parse(okresSpr);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        if (date != null)
        {
            // Parsing MM-yyyy gives midnight on the first day of that month, so dataRozpoczecia
            // always ends in day 01.
            gc.setTime(date);

            dataRozpoczecia = dateFormat2.format(gc.getTime());

            // ostatni dzien miesiaca sprawozdawczego
            gc.add(Calendar.MONTH, 1);
            // Adding one month and then stepping back one day lands on the last day of the month,
            // whatever its length. Period 02 in a non-leap year goes from 02-01 to 03-01 to 02-28;
            // in a leap year it ends on 02-29.
            gc.add(Calendar.DATE, -1);

            dataZakonczenia = dateFormat2.format(gc.getTime());
        }

        // Czesc A
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"));
        // Part A copies employer identity and address from the parent's kartaPracodawcy under the
        // same paths. Any of these that are empty may be replaced by the parameter fallbacks
        // further down.
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"));
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"));
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"));
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"));
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"));
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"));
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy"));
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"));

        // Legal form is copied only for versions other than 3. For version 3 it can still be added
        // by the dane[8] fallback when the parent value is empty.
        if (wersja != 3)
        {
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna"));
        }

        // This start date is overwritten further down by the parent's raw period text whenever
        // okresSpr was found. It is kept only when the parent had no period, and then it is an
        // empty string.
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", dataRozpoczecia);
        hash.put("/wniosek/pytanie/parametry/dokument/@wersjaTypu", Integer.toString(wersja));

        // A parent employer size of "4" is cleared to an empty string, and any other value is
        // copied. In the "4" case dane[9] still holds "4", so the parameter fallback below does
        // not refill it.
        if (!"4".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy")))
        {
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy"));
        } else
        {
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy", ""); //$NON-NLS-1$ //$NON-NLS-2$
        }

        hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"));

        // Czesc B
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresOd", dataRozpoczecia);
        // Part B uses the derived month bounds for both the period pair and the start/end pair.
        // When no period was parsed, all four are empty strings.
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresDo", dataZakonczenia);
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataRozpoczecia", dataRozpoczecia);
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataZakonczenia", dataZakonczenia);

        // Czesc C

        hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescC/@pelnaNazwaPracodawcy", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"));
        // Part C repeats the parent's employer name and address under czescC paths. It gets the
        // parent values only, because the parameter fallbacks below write only kartaPracodawcy
        // paths.
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@kodPocztowy", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"));
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@miejscowosc", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"));
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@ulica", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"));
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@nrDomu", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"));
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@nrLokalu", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"));

        // Metryka

        hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"));
        // Replaces the yyyy-MM-dd start date put earlier under this key with the parent's
        // unconverted MM-yyyy text.
        if (okresSpr != null) hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"));
        // rodzaj and zlaWersja get fixed constants; they are not read from the parent.
        hash.put("/wniosek/pytanie/parametry/dokument/@rodzaj", "Z"); //$NON-NLS-1$  //$NON-NLS-2$
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"));
        // Both attachment flags come from the parent's oswiadczenie element under other attribute
        // names. zalaczaCzescD takes zalaczaInfoOOtrzymanejPomocy and zalaczaOswiadczenie takes
        // zalaczaInfoONieotrzymanejPomocy.
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescD", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOOtrzymanejPomocy"));
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaOswiadczenie", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoONieotrzymanejPomocy"));
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zlaWersja", "N"); //$NON-NLS-1$ //$NON-NLS-2$
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"));

        // The employer fields are read again, indexes 0 to 11, so that each one left empty in the
        // parent can be refilled from the stored employer parameters by the twelve checks below.
        dane = new String[12];

        dane[0] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"); //$NON-NLS-1$
        dane[1] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"); //$NON-NLS-1$
        dane[2] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"); //$NON-NLS-1$
        dane[3] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"); //$NON-NLS-1$
        dane[4] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"); //$NON-NLS-1$
        dane[5] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"); //$NON-NLS-1$
        dane[6] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy"); //$NON-NLS-1$
        dane[7] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"); //$NON-NLS-1$
        dane[8] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna"); //$NON-NLS-1$
        dane[9] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy"); //$NON-NLS-1$
        dane[10] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"); //$NON-NLS-1$
        dane[11] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"); //$NON-NLS-1$

        // Only an exact empty string triggers a fallback; a null read does not. The short name is
        // put into hash only in this branch, so a non-empty short name in the parent is not copied
        // into the new form.
        if ("".equals(dane[0]))
        {
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy", DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy")); //$NON-NLS-1$ //$NON-NLS-2$
        }

        if ("".equals(dane[1]))
        {
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy", DaneGlobalne.parametryPrac.dajParametr("kodPocztowy")); //$NON-NLS-1$ //$NON-NLS-2$
        }

        if ("".equals(dane[2]))
        {
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc", DaneGlobalne.parametryPrac.dajParametr("miejscowosc")); //$NON-NLS-1$ //$NON-NLS-2$
        }

        if ("".equals(dane[3]))
        {
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica", DaneGlobalne.parametryPrac.dajParametr("ulica")); //$NON-NLS-1$ //$NON-NLS-2$
        }

        if ("".equals(dane[4]))
        {
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu", DaneGlobalne.parametryPrac.dajParametr("nrDomu")); //$NON-NLS-1$ //$NON-NLS-2$
        }

        if ("".equals(dane[5]))
        {
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu", DaneGlobalne.parametryPrac.dajParametr("nrLokalu")); //$NON-NLS-1$ //$NON-NLS-2$
        }

        if ("".equals(dane[6]))
        {
            // The address code is looked up under the parameter name kodAdresu, which differs from
            // the attribute name.
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy", DaneGlobalne.parametryPrac.dajParametr("kodAdresu")); //$NON-NLS-1$ //$NON-NLS-2$
        }

        if ("".equals(dane[7]))
        {
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip", DaneGlobalne.parametryPrac.dajParametr("nip")); //$NON-NLS-1$ //$NON-NLS-2$
        }

        if ("".equals(dane[8]))
        {
            // The parameter formaPrawnaPrzedsiebiorcy fills formaPrawna. This check runs for every
            // version, including 3.
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna", DaneGlobalne.parametryPrac.dajParametr("formaPrawnaPrzedsiebiorcy")); //$NON-NLS-1$ //$NON-NLS-2$
        }

        if ("".equals(dane[9]))
        {
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy", DaneGlobalne.parametryPrac.dajParametr("wielkoscPracodawcy")); //$NON-NLS-1$ //$NON-NLS-2$
        }

        if ("".equals(dane[10]))
        {
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd", DaneGlobalne.parametryPrac.dajParametr("pkd")); //$NON-NLS-1$ //$NON-NLS-2$
        }

        if ("".equals(dane[11]))
        {
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon", DaneGlobalne.parametryPrac.dajParametr("regon")); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // Clears the czescCv2 and czescBv2 fields of the new form.
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescCv2/@c1", ""); //$NON-NLS-1$ //$NON-NLS-2$
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@rDzInna", ""); //$NON-NLS-1$ //$NON-NLS-2$
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@rDzLesnictwo", ""); //$NON-NLS-1$ //$NON-NLS-2$
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@rDzRolnictwo", ""); //$NON-NLS-1$ //$NON-NLS-2$
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@rDzRybolowstwo", ""); //$NON-NLS-1$ //$NON-NLS-2$

        // The new form gets an empty temporary id of its own and records the parent's id as
        // idDokumentuGlownegoTemp.
        hash.put("/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", ""); //$NON-NLS-1$ //$NON-NLS-2$
        hash.put("/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);

        // Applies every collected value in one call. Because repeated keys were replaced, only the
        // last value put for each path takes effect.
        PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
    }

    /**
     * Konstruktor dla nowego dokumentu
     *
     * @param czyNowy czy nowy
     * @param wersja  wersjaTypu
     */
    public KgDokFormularzZalacznikOPR(int wersja, boolean czyNowy)
    {
        // No parent id is passed here, and none of the prefilling above is done.
        super(wersja, czyNowy, null);
    }

    @Override
    public String dajInfo()
    {
        // Fixed label for this screen.
        return "FORMULARZ INF-OPR"; //$NON-NLS-1$
    }

    @Override
    public void akcjaAnuluj()
    {
        // Cancel is handed entirely to the global handler DaneGlobalne.eh.
        DaneGlobalne.eh.anuluj();
    }
}
