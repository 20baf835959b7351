package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

/**
 * Formularz załącznika INF-oPP (edycja zapisanego i dodanie nowego do wniosku WN-D).
 * Wartości zbierane są w tablicy według ścieżek XPath i wstawiane na strony jednym wywołaniem.
 */
public class KgDokFormularzZalacznikOPP extends KgDokWidokZalacznikOPP
{
    /**
     * Edycja zapisanego załącznika.
     * @param podglad "E" - dane pracodawcy oraz znaczniki części brane z bieżących danych
     */
    public KgDokFormularzZalacznikOPP(String plik, int wersja, String podglad)
            throws ENiewaznyIndeks
    {
        super(plik, wersja, podglad);
    }

    /**
     * Nowy załącznik do wniosku nadrzędnego idDokumentuNad: dane pracodawcy, okres i znaczniki
     * części B/C z zapisanego w katalogu roboczym wniosku WN-D (wnd4). Argument czyNowy nie jest
     * czytany; część bazowa zawsze działa jak dla nowego dokumentu.
     */
    public KgDokFormularzZalacznikOPP(String idDokumentuNad, boolean czyNowy, int wersja)
    {
        super(wersja, true, idDokumentuNad);

        Hashtable hash = new Hashtable();
        Document doc = null;

        // For example, idDokumentuNad "123" gives <katalog>/robocze/wnd4_123_.xml. The trailing
        // underscore is part of the name.
        String nazwaPliku = DaneGlobalne.dajKatalogGlowny() + "/robocze/" + "wnd4" + "_"
                + idDokumentuNad + "_" + ".xml"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        try
        {
            // If reading fails, only the message is printed. doc stays null and the rest of the
            // constructor runs with it.
            doc = PomocnikDOM.wczytajPlik(nazwaPliku);
        } catch (ENiewaznyIndeks e)
        {
            System.out.println(e.dajKomunikatBledu());
        }

        // Czesc A - dane pracodawcy z wniosku nadrzednego, a gdy puste - z danych pracodawcy
        String k = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy";
        // Each row pairs an XPath in the attachment with the parametryPrac name used as a
        // fallback. Note that dataUtworzenia falls back to dataRejestracji.
        String[][] pola = {
            {k + "/daneEwidencyjne/@pelnaNazwaPracodawcy", "pelnaNazwaPracodawcy"},
            {k + "/daneEwidencyjne/@skroconaNazwaPracodawcy", "skroconaNazwaPracodawcy"},
            {k + "/daneEwidencyjne/@regon", "regon"},
            {k + "/daneEwidencyjne/@nip", "nip"},
            {k + "/daneEwidencyjne/@pkd", "pkd"},
            {k + "/daneEwidencyjne/@dataUtworzenia", "dataRejestracji"},
            {k + "/adresPracodawcy/adres/@kodPocztowy", "kodPocztowy"},
            {k + "/adresPracodawcy/adres/@miejscowosc", "miejscowosc"},
            {k + "/adresPracodawcy/adres/@ulica", "ulica"},
            {k + "/adresPracodawcy/adres/@nrDomu", "nrDomu"},
            {k + "/adresPracodawcy/adres/@nrLokalu", "nrLokalu"},
            // parametr nazywa sie kodAdresu, atrybut kodAdresuPrzedsiebiorcy
            {k + "/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy", "kodAdresu"},
            {k + "/dodInfPracodawcy/@formaPrawna", "formaPrawnaPrzedsiebiorcy"},
            {k + "/dodInfPracodawcy/@wielkoscPracodawcy", "wielkoscPracodawcy"}
        };
        for (int i = 0; i < pola.length; i++)
        {
            String wartosc = PomocnikDOM.dajWartosc(doc, pola[i][0]);
            // An empty string counts as missing, just like null.
            if (wartosc == null || "".equals(wartosc))
            {
                wartosc = DaneGlobalne.parametryPrac.dajParametr(pola[i][1]);
            }
            // A missing fallback becomes "", because Hashtable.put throws NullPointerException on
            // a null value. Every row is therefore always set.
            hash.put(pola[i][0], wartosc == null ? "" : wartosc);
        }

        // Metryka
        String okresSpr = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
        // The period and fill date are copied only when the parent has them. Otherwise nothing is
        // put for those paths.
        if (okresSpr != null)
        {
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okresSpr);
        }
        String dataWypelnienia = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia");
        if (dataWypelnienia != null)
        {
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia", dataWypelnienia);
        }
        String nrPfron = DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron");
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron", nrPfron == null ? "" : nrPfron);
        hash.put("/wniosek/pytanie/parametry/dokument/@rodzaj", "Z"); //$NON-NLS-1$ //$NON-NLS-2$
        // The version comes from the argument, not from the parent application.
        hash.put("/wniosek/pytanie/parametry/dokument/@wersjaTypu", Integer.toString(wersja));

        // Czesci B i C wynikaja z oswiadczenia wniosku nadrzednego (otrzymana / nieotrzymana pomoc)
        String czescB = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOOtrzymanejPomocy");
        String czescC = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoONieotrzymanejPomocy");
        if (czescB != null)
        {
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB", czescB);
        }
        if (czescC != null)
        {
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescC", czescC);
        }

        // Nowy dokument: pusty identyfikator tymczasowy, powiazanie z wnioskiem nadrzednym
        hash.put("/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", ""); //$NON-NLS-1$ //$NON-NLS-2$
        // idDokumentuNad must not be null, since Hashtable.put rejects null values.
        hash.put("/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);

        PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
    }

    @Override
    public String dajInfo()
    {
        return "FORMULARZ INF-OPP"; //$NON-NLS-1$
    }

    @Override
    public void akcjaAnuluj()
    {
        DaneGlobalne.eh.anuluj();
    }
}
