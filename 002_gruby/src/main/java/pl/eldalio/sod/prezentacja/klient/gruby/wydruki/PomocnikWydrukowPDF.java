package pl.eldalio.sod.prezentacja.klient.gruby.wydruki;

import java.io.File;

import org.apache.fop.apps.FopFactory;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;

public class PomocnikWydrukowPDF {
    static public void przygotowanieWydrukuPDF(String idDokumentu) {
        przygotowanieWydrukowPDF(idDokumentu, true);
    }

    static public void przygotowanieWydrukowPDF(String idDokumentu) {
        przygotowanieWydrukowPDF(idDokumentu, false);
    }

    static public void przygotowanieWydrukowPDF(String idDokumentu, boolean pojedynczyWydruk) {
    }

    /**
     * Buduje fabrykę FOP z pliku fop.xconf katalogu głównego (czcionki i ich katalog bazowy
     * opisuje ten plik). Errors are only logged, so printing goes on with the factory's defaults.
     */
    static public FopFactory ustawKonfiguracjeFOP() {
        try {

            return FopFactory.newInstance(new File(DaneGlobalne.dajKatalogGlowny() + "/fop.xconf"));

        }

        catch (Exception ex) {
            DaneGlobalne.dajLogBld().dodajBlad("Generowanie wydruków - błąd wczytania konfiguracji", LogBledow.TYP_BLAD, ex);
        }
        return FopFactory.newInstance(new File(DaneGlobalne.dajKatalogGlowny()).toURI());
    }

}
