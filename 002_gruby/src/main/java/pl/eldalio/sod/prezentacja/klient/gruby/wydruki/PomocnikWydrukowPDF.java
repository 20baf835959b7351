package pl.eldalio.sod.prezentacja.klient.gruby.wydruki;

import java.io.File;
import java.net.MalformedURLException;

import org.apache.fop.apps.FopFactory;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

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
     * Errors are only logged, so printing goes on with the factory's defaults. A bad font URL is
     * logged as a missing fonts directory, and any other failure as a configuration load error.
     */
    static public void ustawKonfiguracjeFOP(FopFactory fopFactory) {
        try {

            fopFactory.setUserConfig(new File(DaneGlobalne.dajKatalogGlowny() + "/fop.xconf"));

            fopFactory.getFontManager().setFontBaseURL(DaneGlobalne.dajKatalogGlowny() + "/fonts/");

        }

        catch (MalformedURLException ex) {
            DaneGlobalne.dajLogBld().dodajBlad("Generowanie wydruków - brak katalogu czcionek", 1, ex);
        } catch (Exception ex) {
            DaneGlobalne.dajLogBld().dodajBlad("Generowanie wydruków - błąd wczytania konfiguracji", 1, ex);
        }
    }

}
