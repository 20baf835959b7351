/*
 * Builds an INF-U-P report as an RTF file from a template. The constructor fills the header tags,
 * runs the progress dialog, and then closes and writes the report. inicjalizacjaProgressa counts
 * the indexed attachments of the parent document to size the progress bar. wykonajPrace gathers
 * those attachments, sorts them by number and turns each one into a table row at the
 * $tu_wstaw_wiersz tag. All steps share szablonRaportu and sumaDofinansowania, so the header comes
 * first, the rows next, and zakonczRaport only after the last row.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.Frame;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Set;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.AbsProgressDialog;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikObliczenInfdr;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukowRTF;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

/**
 * Okno postępu generujące raport INF-U-P w formacie RTF
 */
public class GenerowanieRaportuINFU extends AbsProgressDialog {

    private String idDokumentuNad = null;
    private String firma = null;
    private String okres = null;
    private String rodzaj = null;
    private String stan = null;
    /**
     * The one template buffer that every fill method edits in place and returns.
     */
    private StringBuffer szablonRaportu = null;
    private String nazwaRaportu = null;

    /**
     * Running total of the per-row kwDoWyplaty amounts, grown in wypelnijWiersz and written into
     * $dof_suma by zakonczRaport.
     */
    private double sumaDofinansowania = 0d;

    /**
     * Each step replaces only the first occurrence of its tag; if a tag is missing from the
     * template, indexOf gives -1 and the replace that follows throws
     * StringIndexOutOfBoundsException.
     */
    private final String TAG_FIRMA = "$nazwaFirmy";
    private final String TAG_RODZAJ = "$rodzaj";
    private final String TAG_OKRES = "$okres";
    private final String TAG_STAN = "$stan";
    private final String TAG_NR_ZAL = "$nr_zal";
    private final String TAG_PESEL = "$pesel";
    private final String TAG_NAZWISKO = "$nazwisko";
    private final String TAG_DOF = "$dof";
    private final String TAG_ZFRON = "$zfron";
    private final String TAG_DOF_RAZEM = "$dof_razem";
    private final String TAG_DOF_SUMA = "$dof_suma";
    private final String TAG_WSTAW_WIERSZ = "$tu_wstaw_wiersz";

    /**
     * Pattern for one six-cell RTF row. The leading \row ends the row before it, the \cellx values
     * are right cell edges in twips, and the \qr after the third cell right-aligns the last three
     * cells.
     */
    private final StringBuffer wierszTabeli = new StringBuffer(
            "\\row" +
            "\\trowd\\trgaph70\\trleft-108\\trrh315" +
            "\\trbrdrl\\brdrs\\brdrw20" +
            " \\trbrdrt\\brdrs\\brdrw20" +
            " \\trbrdrr\\brdrs\\brdrw20" +
            " \\trbrdrb\\brdrs\\brdrw20" +
            " \\trpaddl70\\trpaddr70\\trpaddfl3\\trpaddfr3" +
            "\\clvertalc" +
            "\\clbrdrl\\brdrw20\\brdrs" +
            "\\clbrdrt\\brdrw20\\brdrs" +
            "\\clbrdrr\\brdrw20\\brdrs" +
            "\\clbrdrb\\brdrw20\\brdrs" +
            " \\cellx360" +
            "\\clvertalc" +
            "\\clbrdrl\\brdrw20\\brdrs" +
            "\\clbrdrt\\brdrw20\\brdrs" +
            "\\clbrdrr\\brdrw20\\brdrs" +
            "\\clbrdrb\\brdrw20\\brdrs" +
            " \\cellx1440" +
            "\\clvertalc" +
            "\\clbrdrl\\brdrw20\\brdrs" +
            "\\clbrdrt\\brdrw20\\brdrs" +
            "\\clbrdrr\\brdrw20\\brdrs" +
            "\\clbrdrb\\brdrw20\\brdrs" +
            " \\cellx5516" +
            "\\clvertalc" +
            "\\clbrdrl\\brdrw20\\brdrs" +
            "\\clbrdrt\\brdrw20\\brdrs" +
            "\\clbrdrr\\brdrw20\\brdrs" +
            "\\clbrdrb\\brdrw20\\brdrs" +
            " \\cellx6740" +
            "\\clvertalc" +
            "\\clbrdrl\\brdrw20\\brdrs" +
            "\\clbrdrt\\brdrw20\\brdrs" +
            "\\clbrdrr\\brdrw20\\brdrs" +
            "\\clbrdrb\\brdrw20\\brdrs" +
            " \\cellx7964" +
            "\\clvertalc" +
            "\\clbrdrl\\brdrw20\\brdrs" +
            "\\clbrdrt\\brdrw20\\brdrs" +
            "\\clbrdrr\\brdrw20\\brdrs" +
            "\\clbrdrb\\brdrw20\\brdrs" +
            " \\cellx9188" +
            "\\pard\\intbl\\b0 $nr_zal\\cell" +
            " $pesel\\cell" +
            " $nazwisko\\cell\\pard\\intbl\\qr" +
            " $dof\\cell" +
            " $zfron\\cell" +
            " $dof_razem\\cell ");

    /**
     * Konstruktor klasy generującej
     * @param owner okno nadrzędne
     * @param idDokumentuNad id dokumentu nadrzędnego
     * @param okres okres sprawozdawczy
     * @param rodzaj rodzaj informacji
     * @param stan stan dokumentu
     */
    public GenerowanieRaportuINFU(Frame owner, String idDokumentuNad, String okres, String rodzaj, String stan) {
        super(owner);
        ja = this;

        firma = DaneGlobalne.parametryPrac.dajParametr("pelnaNazwaPracodawcy");
        this.idDokumentuNad = idDokumentuNad;
        this.okres = okres;
        this.rodzaj = rodzaj;
        this.stan = stan;

        szablonRaportu = PomocnikWydrukowRTF.wczytajSzablon("raportinfu");

        // For okres "P1", a rodzaj containing "korygująca" gives "Raport_INF-U-P_P1_K" and any
        // other rodzaj gives "Raport_INF-U-P_P1_Z"; rodzaj must not be null.
        nazwaRaportu = new StringBuilder().append("Raport_INF-U-P_").append(okres).append("_").toString();
        int index = rodzaj.indexOf("korygująca");
        if(index == -1) {
            nazwaRaportu += "Z";
        }
        else {
            nazwaRaportu += "K";
        }

        sumaDofinansowania = 0d;

        // Uzupełnienie nagłówka
        szablonRaportu = ustawNaglowek(szablonRaportu);
        // If przerwij is set once uruchomWatek returns, the constructor stops here, so an
        // interrupted report is neither finished nor written.
        uruchomWatek();
        if (przerwij) {
            return;
        }

        // Zakonczenie raportu
        szablonRaportu = zakonczRaport(szablonRaportu);

        // Zapisanie raportu
        zapiszRaport(szablonRaportu);
    }

    /**
     * Funkcja dajTytul musi zwrócić tytuł okna progresu
     * @return string z opisem
     */
    @Override
    protected String dajTytul() {
        return "Generowanie raportu INF-U-P";
    }

    /**
     * Funkcja inicjalizacjaProgressa służy do wstępnej procedury o ustaleniu
     * wartości startowej i ostatecznej progressa.
     */
    @Override
    protected void inicjalizacjaProgressa() {

        // A one-element array serves as the counter because the anonymous IWyszukiwanie may only
        // capture final locals but has to change the count.
        final int[] ile = new int[1];

        progress.setMinimum(0);
        progress.setValue(0);

        PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {

            WniosekINFUP infup = new WniosekINFUP();

            public boolean znajdzPlik(DaneIndeksowe di) {

                // Entries for which dajPrefixJezeliToTenTyp gives null are skipped, and only
                // entries with the parent id idDokumentuNad are counted.
                String prefix = infup.dajPrefixJezeliToTenTyp(di.dajTyp());
                if (prefix == null) {
                    return true;
                }

                if (idDokumentuNad.equals(di.dajIdDokumentuNad())) {
                    ile[0]++;
                }

                return true;
            }
        });

        // The maximum is twice the number of matching attachments, so 5 attachments give 10.
        progress.setMaximum(ile[0] * 2);

    }

    /**
     * Funkcja wykonajPrace służy do wykonywania właściwych prac
     * @throws ENiewaznyIndeks błąd indeksu dokumentów
     * @throws InterruptedException przerwanie na życzenie użytkownika
     */
    @Override
    protected void wykonajPrace() throws ENiewaznyIndeks, InterruptedException {

        // zbieranie załączników po id dokumentu nadrzędnego
        final HashMap zalaczniki = new HashMap();

        // Maps attachment number (as a string) to file path for this parent document; a later
        // entry with the same number replaces the earlier one.
        PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {

            WniosekINFUP infup = new WniosekINFUP();

            public boolean znajdzPlik(DaneIndeksowe di) {

                String prefix = infup.dajPrefixJezeliToTenTyp(di.dajTyp());
                if (prefix == null) {
                    return true;
                }

                jlOpis.setText("Analizowanie: " + di.dajPlik());

                if (idDokumentuNad.equals(di.dajIdDokumentuNad())) {
                    zalaczniki.put(String.valueOf(di.dajNrZalacznika()), di.dajPlik());
                }

                // The bar moves for every entry with a non-null prefix, whether or not it belongs
                // to this parent document.
                progress.setValue(progress.getValue() + 1);

                return true;
            }
        });


        // Posortować zrzucone pliki po nr załącznika
        Set nrKolejne = zalaczniki.keySet();
        ArrayList lista = new ArrayList(nrKolejne);
        // Keys are compared as integers, so "10" sorts after "9", where a string sort would put it
        // first; a non-numeric key makes parseInt throw out of wykonajPrace.
        Collections.sort(lista, new Comparator() {

            public int compare(Object o1, Object o2) {

                int nr1 = Integer.parseInt((String) o1);
                int nr2 = Integer.parseInt((String) o2);

                if (nr1 < nr2) {
                    return -1;
                }
                if (nr1 == nr2) {
                    return 0;
                } 
                return 1;
            }
        });


        // wielokrotne wywołanie procedury lokalnej dla znalezionych załaczników
        for (int i = 0; i < lista.size(); i++) {

            // Interruption is checked before each attachment, so the attachment in progress is
            // always completed.
            if(przerwij) {
                throw new InterruptedException("Przerwa generowania raportu na życzenie użytkownika");
            }

            String plik = (String) zalaczniki.get(lista.get(i));
            File f = new File(plik);

            jlOpis.setText("Przetwarzanie: " + plik);

            // A missing file is skipped with no row, no log entry and no progress step.
            if (f.exists()) {

                try {

                    jlOpis.setText("Przetwarzanie: " + plik);
                    Document docZal = PomocnikDOM.wczytajPlik(plik);
                    if (docZal == null) {
                        // A null document is turned into an exception so that the catch below logs
                        // it like a parse failure.
                        throw new Exception();
                    }

                    // uzupełnić dane w pojedynczym wierszu
                    StringBuffer wiersz = new StringBuffer(new String(wierszTabeli));
                    wiersz = wypelnijWiersz(wiersz, docZal);

                    // wstawienie wiersza jako cięgu wierszy
                    szablonRaportu = wstawWiersz(szablonRaportu, wiersz);
                }
                catch (Exception e) {
                    // Failures are logged and the loop goes on. wypelnijWiersz parses the amount
                    // last, so a bad amount leaves both the template and the total unchanged.
                    DaneGlobalne.dajLogBld().dodajBlad("Generowanie raportu", LogBledow.TYP_BLAD, e);
                }

                progress.setValue(progress.getValue() + 1);
            }
        }

        DaneGlobalne.dajKomDlg().pokaz("W katalogu wydruki\\raporty został utworzony raport.", 1, ja);
    }

    /**
     * Uzupełnienie nagłówka raportu
     */
    private StringBuffer ustawNaglowek(StringBuffer sb) {

        int index = -1;

        // Uzupełnienie nagłówka
        index = sb.indexOf(TAG_FIRMA);
        sb.replace(index, index + TAG_FIRMA.length(), firma);

        index = sb.indexOf(TAG_RODZAJ);
        sb.replace(index, index + TAG_RODZAJ.length(), rodzaj);

        index = sb.indexOf(TAG_OKRES);
        sb.replace(index, index + TAG_OKRES.length(), okres);

        index = sb.indexOf(TAG_STAN);
        sb.replace(index, index + TAG_STAN.length(), stan);

        return sb;
    }

    /**
     * Uzupełnienie wiersza
     */
    private StringBuffer wypelnijWiersz(StringBuffer sb, Document doc) {

        int index = -1;

        // Uzupełnienie pól wiersza
        index = sb.indexOf(TAG_NR_ZAL);
        // Values come from the attachment XML by XPath. The name is the surname and first name
        // joined by a space, and podstawaWymiaru, razem and kwDoWyplaty fill $dof, $zfron and
        // $dof_razem.
        sb.replace(index, index + TAG_NR_ZAL.length(), PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny"));

        index = sb.indexOf(TAG_PESEL);
        sb.replace(index, index + TAG_PESEL.length(), PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel"));

        String nazwisko = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko") + " " +
                PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1");
        index = sb.indexOf(TAG_NAZWISKO);
        sb.replace(index, index + TAG_NAZWISKO.length(), nazwisko);

        index = sb.indexOf(TAG_DOF);
        sb.replace(index, index + TAG_DOF.length(), PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@podstawaWymiaru"));

        index = sb.indexOf(TAG_ZFRON);
        sb.replace(index, index + TAG_ZFRON.length(), PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@razem"));

        String dofinansowanie = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@kwDoWyplaty");
        index = sb.indexOf(TAG_DOF_RAZEM);
        sb.replace(index, index + TAG_DOF_RAZEM.length(), dofinansowanie);

        // The comma is turned into a dot before parsing, so "1234,56" becomes 1234.56. That value
        // and the running total go to PomocnikObliczenInfdr.dodaj, whose result is the new total.
        sumaDofinansowania = PomocnikObliczenInfdr.dodaj(sumaDofinansowania, Double.parseDouble(dofinansowanie.replace(',', '.')));

        return sb;
    }

    /**
     * Appends the tag to the row, so the tag moves behind it. "A$tu_wstaw_wierszB" with R1 gives
     * "AR1$tu_wstaw_wierszB", and a following R2 gives "AR1R2$tu_wstaw_wierszB", keeping the rows
     * in call order.
     */
    private StringBuffer wstawWiersz(StringBuffer sb, StringBuffer wiersz) {

        int index = -1;

        wiersz = wiersz.append(TAG_WSTAW_WIERSZ);

        index = sb.indexOf(TAG_WSTAW_WIERSZ);
        sb.replace(index, index + TAG_WSTAW_WIERSZ.length(), new String(wiersz));

        return sb;
    }

    /**
     * Deletes the insertion tag and writes the total, formatted by PdFormat.formatujKwote, into
     * $dof_suma; with no rows the total stays 0.
     */
    private StringBuffer zakonczRaport(StringBuffer sb) {

        int index = -1;

        index = sb.indexOf(TAG_WSTAW_WIERSZ);
        sb.replace(index, index + TAG_WSTAW_WIERSZ.length(), "");

        index = sb.indexOf(TAG_DOF_SUMA);
        sb.replace(index, index + TAG_DOF_SUMA.length(), PdFormat.formatujKwote(new Double(sumaDofinansowania)));

        return sb;
    }

    /**
     * Writes to wydruki/raporty under the main directory as nazwaRaportu plus ".rtf"; mkdirs
     * creates any missing directories, and an IOException is logged, not rethrown.
     */
    private void zapiszRaport(StringBuffer sb) {

        PrintWriter out = null;
        try {
            String katalogWydr = DaneGlobalne.dajKatalogGlowny() + "wydruki/raporty";
            File f = new File(katalogWydr);
            f.mkdirs();

            // Zapis w stronie kodowej szablonu (windows-1250); istniejący raport z tym samym
            // okresem i rodzajem jest nadpisywany.
            out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(katalogWydr + "/" + nazwaRaportu + ".rtf"), "windows-1250")));
            out.write(sb.toString());
            out.flush();
            out.close();
        }
        catch (IOException e1) {
            // nie udało się zapisać - błąd jest zapisywany w logu
            DaneGlobalne.dajLogBld().dodajBlad("Generowanie raportu", LogBledow.TYP_BLAD, e1);
        }
    }

    /**
     * Funkcja wyczyscPoPrzerwaniu służy do czyszczenia po przerwaniu;
     * tutaj nie ma nic do usunięcia
     */
    @Override
    protected void wyczyscPoPrzerwaniu() {
    }
}
