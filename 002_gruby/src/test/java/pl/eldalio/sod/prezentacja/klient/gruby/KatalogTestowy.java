/*
 * Gives each test its own main directory: the constructor copies 002_gruby/sodir into a new
 * temporary directory, drops the index helper, installs an applet whose code base is that copy and
 * routes messages into the shared list. Static helpers build attachment XML, save it through a
 * request object and read the index back. The constructor must run before any save, and sprzatnij
 * after the test.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;

/**
 * Katalog glowny (KG) testow: kopia 002_gruby/sodir w katalogu tymczasowym, aplet wskazujacy na
 * niego, komunikaty zbierane zamiast okien, zapis i odczyt dokumentow oraz indeksu.
 */
public class KatalogTestowy {

    public final File kg;
    /**
     * The same static list the program environment writes messages to; the constructor clears it.
     */
    public final List<String> komunikaty = SrodowiskoProgramu.komunikaty;

    public KatalogTestowy() throws Exception {
        kg = Files.createTempDirectory("kg").toFile();
        // The source path is relative, so tests must run from the directory that contains
        // 002_gruby.
        kopiuj(new File("002_gruby/sodir"), kg);
        final URL url = kg.toURI().toURL();
        // Drops any index helper left by an earlier test before the directory changes.
        PomocnikIndeksowania.destroy();
        // The applet's only override is getCodeBase, which returns the file URL of the copy.
        DaneGlobalne.formularzGlowny = new AppletGrubegoKlienta() {
            public URL getCodeBase() {
                return url;
            }
        };
        SrodowiskoProgramu.komunikaty.clear();
        // Installs the collecting message handler so messages go into komunikaty instead of
        // windows.
        DaneGlobalne.ustawKomDlg(new SrodowiskoProgramu.Komunikaty());
    }

    public void sprzatnij() {
        // The index helper is dropped before the files are deleted; failed deletes are ignored.
        PomocnikIndeksowania.destroy();
        usun(kg);
    }

    /** Dokument zalacznika o podanych danych, jak zapisuje go formularz. */
    public static Document dokument(String id, int idTypu, int wersja, String idNad, String okres, String nr,
            String pesel) throws Exception {
        // Values are pasted into the XML unescaped, so they must not contain quotes, angle
        // brackets or ampersands. okres is written both on dokument and on daneInformacji, the
        // kind is always Z, the REGON empty and the signature PODPIS; for example ("A1", 5, 1,
        // "NAD1", ...) gives idTypu="5" and idDokumentuTemp="A1".
        String xml = "<wniosek stanWyslania=\"\"><pytanie><parametry><dokument idTypu=\"" + idTypu
                + "\" wersjaTypu=\"" + wersja + "\" idDokumentuTemp=\"" + id + "\" idDokumentuGlownegoTemp=\"" + idNad
                + "\" okresSprawozdawczy=\"" + okres + "\" dataWplywu=\"\"><tresc>"
                + "<daneInformacji okresSprawozdawczy=\"" + okres + "\" rodzajInformacji=\"Z\" nrKolejny=\"" + nr
                + "\" nrPfron=\"1\"/>"
                + "<metrykaPracownika><daneEwidencyjne pesel=\"" + pesel + "\" nazwisko=\"Nowak\" imie1=\"Jan\" nip=\"\" plec=\"M\"/></metrykaPracownika>"
                + "<kartaPracodawcy><daneEwidencyjne nip=\"1234563218\" regon=\"\" pelnaNazwaPracodawcy=\"Firma\"/></kartaPracodawcy>"
                + "</tresc><podpisy><podpis podpis=\"PODPIS\"/></podpisy></dokument></parametry></pytanie></wniosek>";
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    }

    /** Zapisuje dokument tak, jak robi to formularz (plik w robocze i rekord indeksu); daje jego id. */
    public static String zapisz(CLWniosekAbstrakcyjny wn, Document doc) {
        // Callers look documents up in the index by the id returned here.
        String id = PomocnikDOM.ustawIdJezeliPotrzeba(doc);
        wn.ustawDOM(doc);
        wn.zapiszWniosek(false, false, true);
        return id;
    }

    public static List<DaneIndeksowe> indeks() {
        final List<DaneIndeksowe> wynik = new ArrayList<DaneIndeksowe>();
        // Returning true for every record lets the search cover the whole index, so the list holds
        // all records.
        PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
            public boolean znajdzPlik(DaneIndeksowe di) {
                wynik.add(di);
                return true;
            }
        });
        return wynik;
    }

    /**
     * Linear scan over a fresh copy of the index; returns null when absent, and id must not be
     * null.
     */
    public static DaneIndeksowe wIndeksie(String id) {
        for (DaneIndeksowe di : indeks())
            if (id.equals(di.dajIdDokumentu()))
                return di;
        return null;
    }

    private static void kopiuj(File z, File doKat) throws Exception {
        // Throws NullPointerException if the source directory is missing, and Files.copy fails if
        // a target file already exists.
        for (File f : z.listFiles()) {
            File cel = new File(doKat, f.getName());
            if (f.isDirectory()) {
                cel.mkdirs();
                kopiuj(f, cel);
            } else {
                Files.copy(f.toPath(), cel.toPath());
            }
        }
    }

    /**
     * Depth-first, so directories are emptied before they are deleted.
     */
    private static void usun(File f) {
        File[] pliki = f.listFiles();
        if (pliki != null)
            for (File p : pliki)
                usun(p);
        f.delete();
    }
}
