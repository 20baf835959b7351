/*
 * Creates INF-D-P attachment forms. The constructors that open an existing document or file call
 * PomocnikWniosku.ustawWynagrodzenieMinimalne once the superclass has loaded it. The new-form
 * constructor looks up the parent document's reporting period in the file index. It then writes
 * that period, the minimum wage for it, the parent id and cleared employment dates into a map
 * keyed by XPath, which PomocnikWniosku.ustawWartosci applies.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikSlownikow;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND2;

public class KgDokFormularzZalacznikP extends KgDokWidokZalacznikP
{
    /**
     * Konstruktor dla istniejącego dokumentu
     *
     * @param dom
     * @param okresSpr okres sprawozdawczy w który dokument był załadowany
     */
    public KgDokFormularzZalacznikP(Document dom, int wersja, String okresSpr)
    {
        super(dom, wersja, okresSpr);
        PomocnikWniosku.ustawWynagrodzenieMinimalne();
    }

    public KgDokFormularzZalacznikP(String plik, int wersja, String okresSpr)
            throws ENiewaznyIndeks
    {
        super(plik, wersja, okresSpr);
        PomocnikWniosku.ustawWynagrodzenieMinimalne();
    }

    /**
     * The okresSpr passed to the superclass can differ from the period written below, which comes
     * from the parent's index entry.
     */
    public KgDokFormularzZalacznikP(final String idDokumentuNad, final boolean czyZInfD,
                                    int wersja, String okresSpr)
    {
        super(wersja, okresSpr);
        Hashtable hash = new Hashtable();

        // A one-element final array lets the anonymous callback pass the found period back,
        // because an anonymous class cannot assign the constructor's local variables.
        final String[] okres = new String[1];

        if (idDokumentuNad != null)
        {
            // szuka okresu sprawozdawczego dokumentu nadrzednego
            PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
            {
                CLWniosekAbstrakcyjny wnio = czyZInfD ? (CLWniosekAbstrakcyjny)new WniosekINFD()
                        : (CLWniosekAbstrakcyjny)new WniosekWND2();

                // Returns false for the entry whose id equals the parent id and records its period
                // there; every other entry returns true.
                public boolean znajdzPlik(DaneIndeksowe di)
                {
                    if (idDokumentuNad.equals(di.dajIdDokumentu()))
                    {
                        okres[0] = di.dajOkresSpr();
                        return false;
                    }
                    return true;
                }
            });
        }

        // Employment start and end dates always start out empty.
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrDoDnia", ""); //$NON-NLS-1$ //$NON-NLS-2$
        hash.put("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrOdDnia", ""); //$NON-NLS-1$  //$NON-NLS-2$

        // When no parent id was given or no index entry matched, okres[0] stays null. Neither
        // period field is then set, and neither is the minimum wage.
        if (okres[0] != null)
        {
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okres[0]);
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczyWynagrodzenie", okres[0]);
        }

        // The minimum wage is looked up by period, only when the period was found.
        if (okres[0] != null)
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne", PomocnikSlownikow.dajWartoscWynagrodzeniaMin(okres[0]));

        // The parent id is stored only when one was given.
        if (idDokumentuNad != null)
        {
            hash.put("/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
        }

        PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
    }

    @Override
    public String dajInfo()
    {
        // Fixed label for this screen.
        return "FORMULARZ INF-D-P";
    }

    @Override
    public void akcjaAnuluj()
    {
        // Cancel is handed entirely to the global handler DaneGlobalne.eh.
        DaneGlobalne.eh.anuluj();
    }
}
