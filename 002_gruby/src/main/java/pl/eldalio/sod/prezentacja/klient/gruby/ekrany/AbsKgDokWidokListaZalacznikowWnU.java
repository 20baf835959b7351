/*
 * An abstract Swing screen that lists the attachments belonging to one parent document and lets
 * the user narrow the list by employee PESEL or surname. Pressing Refresh runs znajdzWnioski,
 * which reads the parent document id from the input parameters and scans the index through
 * PomocnikIndeksowania. Each index entry is classified by its request type, and entries that
 * belong to the parent and pass the filters become table rows, which are then sorted. The nested
 * TabelaWynikow orders those rows and builds display names from the attachment XML files.
 * ustawParametryWejsciowe must be called with parameters whose value is a String before Refresh
 * produces anything.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.AbsTabelaWynikowZalDoKorekty;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPolePESEL;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPoleTekstowe;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU2;

import sun.misc.Compare;
import sun.misc.Sort;

public abstract class AbsKgDokWidokListaZalacznikowWnU extends JPanel implements IEkran{

    public static class TabelaWynikow extends AbsTabelaWynikowZalDoKorekty{

        @Override
        public void sortuj() {
            // Rows are ordered by their numeric attachment number in ascending order, so numbers
            // "3", "1" and a WNU-II row give the order WNU-II, 1, 3.
            Sort.quicksort(wiersze, new Compare(){

                private int dajNr(AbsTabelaWynikowZalDoKorekty.Wiersz w){
                    // WNU-II rows always get key 0, so they come before every positively numbered
                    // row.
                    if ("WNU-II".equals(w.typ)) return 0;
                    try{
                        return Integer.parseInt(w.nr);
                    }catch(Exception e){
                        // A number that is missing or not an integer also gets key 0, so such rows
                        // tie with WNU-II rows and their order among themselves is left to the
                        // sort.
                        return 0;
                    }
                }

                @Override
                public int doCompare(Object o1, Object o2) {
                    return dajNr((AbsTabelaWynikowZalDoKorekty.Wiersz)o1)
                            - dajNr((AbsTabelaWynikowZalDoKorekty.Wiersz)o2);
                }
            });
        }

        @Override
        public Object dajNazwisko(String nazwisko, String plik, String typ) {
            // A name that is already known, including an empty string, is returned unchanged; only
            // null makes the method read the attachment file.
            if (nazwisko == null) {
                if (plik == null) {
                    nazwisko = "???";
                } else {
                    Document doc = null;
                    try {
                        doc = PomocnikDOM.wczytajPlik(plik);
                    } catch (ENiewaznyIndeks e) {
                        DaneGlobalne.eh.anuluj();
                        PomocnikWniosku.wymusReindeks();
                        return "";
                    }
                    if (doc == null) {
                        nazwisko = "???";
                    }else{
                        // The INF-U-A and INF-U-G branches build "surname firstname". Every other
                        // type also appends the second given name when it is present and
                        // non-empty.
                        if ("INF-U-A".equals(typ)) {
                            nazwisko = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko");
                            nazwisko = nazwisko + " " + PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1");
                        } else if ("INF-U-G".equals(typ)) {
                            nazwisko = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko");
                            nazwisko = nazwisko + " " + PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1");
                        } else {
                            nazwisko = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko");
                            nazwisko = nazwisko + " " + PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1");
                            // For surname S, first name F and second name G this yields "S F G";
                            // without G it yields "S F".
                            String imie2 = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie2");
                            if (imie2 != null && !"".equals(imie2)) {
                                nazwisko = nazwisko + " " + imie2;
                            }
                        }
                    }
                }
            }
            return nazwisko;
        }
    }

    protected IParametry parametryWejsciowe = null;

    private JLabel lbPeselPracownika = new JLabel("PESEL pracownika");
    private JLabel lbNazwiskoPracownika = new JLabel("Nazwisko pracownika");
    protected JPanel jpWarunkiWyboru = new JPanel();
    protected CLPolePESEL peselPracownika = new CLPolePESEL();
    protected CLPoleTekstowe nazwiskoPracownika = new CLPoleTekstowe();
    private PdButton btOdswiez = new PdButton("Od\u015bwie\u017c");
    private PdButton btNoweWar = new PdButton("Nowe warunki");

    /**
     * DL widens the filter panel and the table, and moves the buttons right. X_SHIFT is computed
     * once from DL's initial value when the field is initialised, so changing DL later does not
     * update it. Both values are read by this constructor before any subclass initialisers run.
     */
    protected int DL = 190;
    /**
     * With DL = 190, X_SHIFT is 95: the panel is 540 wide, the PESEL label sits at x = 115 and the
     * buttons sit at x = 560.
     */
    protected int X_SHIFT = DL / 2;
    protected AbsTabelaWynikowZalDoKorekty tabela = new TabelaWynikow();

    public AbsTabelaWynikowZalDoKorekty dajTabeleWynikow(){
        return tabela;
    }

    public PdButton dajBtOdswiez(){
        return btOdswiez;
    }

    public AbsKgDokWidokListaZalacznikowWnU(){
        // The null layout means every child is placed by the explicit setBounds calls that follow.
        setLayout(null);

        setBackground(DaneGlobalne.kolorKlienta);

        Border etchedBorder=BorderFactory.createEtchedBorder();
        jpWarunkiWyboru.setBorder(BorderFactory.createTitledBorder(etchedBorder,"Warunki wyboru", TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD,12)));
        jpWarunkiWyboru.setBounds(10, 10, 350 + DL, 90);
        jpWarunkiWyboru.setLayout(null);
        jpWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
        add(jpWarunkiWyboru);

        lbPeselPracownika.setBounds(20 + X_SHIFT, 20, 130, 20);
        jpWarunkiWyboru.add(lbPeselPracownika);

        peselPracownika.setBounds(160 + X_SHIFT, 20, 130, 20);
        jpWarunkiWyboru.add(peselPracownika);

        lbNazwiskoPracownika.setBounds(10 + X_SHIFT, 50, 140, 20);
        jpWarunkiWyboru.add(lbNazwiskoPracownika);

        nazwiskoPracownika.ustawDlugoscPola(50);
        nazwiskoPracownika.setBounds(160 + X_SHIFT, 50, 250, 20);
        jpWarunkiWyboru.add(nazwiskoPracownika);

        btOdswiez.setBounds(370 + DL, 50, 120, 30);
        add(btOdswiez);

        btNoweWar.setBounds(370 + DL, 90, 120, 30);
        add(btNoweWar);

        btNoweWar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Only the filter fields are cleared; the table keeps its rows until Refresh is
                // pressed again.
                peselPracownika.setText("");
                nazwiskoPracownika.setText("");
            }
        }
        );

        btOdswiez.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                znajdzWnioski();
            }
        }
        );

        tabela.setBounds(10, 110, 350 + DL, 350);
        add(tabela);
    }

    protected void znajdzWnioski(){
        final Vector wierszeWynikow = new Vector();
        IParametry i_par = dajParametryWejsciowe();
        // The search runs only when input parameters exist and carry a String parent document id;
        // in every other case it returns silently and leaves the table as it was.
        if (i_par == null) return;
        Object o_par = i_par.dajParametry();
        if (o_par == null || (o_par instanceof String == false)) return;

        final String idDokumentuNad = (String) o_par;

        final boolean korekta [] = new boolean[1];
        PomocnikIndeksowania.dajInstancje().znajdzPlik( new IWyszukiwanie() {

            // These request objects are created once per search and are used only to recognise an
            // entry's type through dajPrefixJezeliToTenTyp.
            private WniosekINFUP infup = new WniosekINFUP();
            private WniosekINFUZ infuz = new WniosekINFUZ();
            private WniosekINFUA infua = new WniosekINFUA();
            private WniosekINFUG infug = new WniosekINFUG();
            private WniosekWNU wnu = new WniosekWNU();
            private WniosekWNU2 wnu2 = new WniosekWNU2();

            public boolean znajdzPlik(DaneIndeksowe di) {
                // Entries recognised by both the WNU and the WNU2 type are never listed; the scan
                // just moves on to the next entry.
                if(wnu.dajPrefixJezeliToTenTyp(di.dajTyp()) != null && wnu2.dajPrefixJezeliToTenTyp(di.dajTyp()) != null){
                    if(idDokumentuNad.equals(di.dajIdDokumentu()) && di.dajIdDokumentuNad() != null){
                        korekta[0] = true;
                    }
                    return true;
                }
                // maPesel controls whether the PESEL filter applies and whether the row shows the
                // entry's PESEL. danePracownika controls the surname filter and whether the row's
                // name starts as null.
                boolean maPesel = false;
                boolean danePracownika = false;
                String typZal = null;
                String prefix = infuz.dajPrefixJezeliToTenTyp(di.dajTyp());
                if(prefix != null){
                    // INF-U-Z entries are shown as WNU-II and carry no employee data, so neither
                    // filter can exclude them.
                    typZal = "WNU-II";
                }else{
                    prefix = infup.dajPrefixJezeliToTenTyp(di.dajTyp());
                    if(prefix != null) {
                        typZal = "INF-U-P";
                        maPesel = true;
                        danePracownika = true;
                    }else{
                        prefix = infug.dajPrefixJezeliToTenTyp(di.dajTyp());
                        if(prefix != null) {
                            typZal = "INF-U-G";
                            maPesel = true;
                            danePracownika = true;
                        }else{
                            prefix = infua.dajPrefixJezeliToTenTyp(di.dajTyp());
                            if(prefix != null) {
                                typZal = "INF-U-A";
                                maPesel = true;
                                danePracownika = true;
                            }
                        }
                    }
                }
                // Entries whose parent id differs from the requested one are skipped. An entry of
                // an unrecognised type that does match the parent is still added, with a null
                // type.
                if(!idDokumentuNad.equals(di.dajIdDokumentuNad())) return true;
                // A non-empty PESEL filter takes precedence and requires an exact match. The
                // surname filter is consulted only when the PESEL field is empty or the type has
                // no PESEL, and it compares without regard to case.
                if(maPesel && !"".equals(peselPracownika.dajWartosc())){
                    if(!peselPracownika.dajWartosc().equals(di.dajPesel())){
                        return true;
                    }
                }else if (danePracownika && !"".equals(nazwiskoPracownika.dajWartosc()) && !nazwiskoPracownika.dajWartosc().equalsIgnoreCase(di.dajNazwisko())){
                    return true;
                }
                // The arguments are: the attachment number as text, the display type, "Z", a name,
                // the PESEL, the file, whether a send date exists, false and the version. A null
                // name lets dajNazwisko read the name from the file later, while "" is kept as is.
                wierszeWynikow.add(tabela.new Wiersz(
                                String.valueOf(di.dajNrZalacznika()), typZal, "Z",
                                danePracownika ? null : "",
                                maPesel ? di.dajPesel() : "",
                                di.dajPlik(), di.dajDateWyslania() != null, false,
                        di.dajWersje()));
                // The callback returns true on every path, whether the entry is listed or skipped.
                return true;
            }
        });
        // The Vector is copied into an array because ustawWiersze takes an array of rows.
        AbsTabelaWynikowZalDoKorekty.Wiersz tbwa[] = new AbsTabelaWynikowZalDoKorekty.Wiersz[wierszeWynikow.size()];
        for(int i = 0 ; i < wierszeWynikow.size(); i++){
            tbwa[i] = (AbsTabelaWynikowZalDoKorekty.Wiersz) wierszeWynikow.elementAt(i);
        }
        tabela.ustawWiersze(tbwa);
        // When nothing matched, the table is emptied and the user is told there is no data;
        // sorting happens only when there are rows.
        if (tbwa.length == 0) {
            DaneGlobalne.dajKomDlg().pokaz("Brak danych do wy\u015bwietlenia", 1, DaneGlobalne.formularzGlowny);
        } else {
            tabela.sortuj();
        }
    }

    @Override
    public void ustawParametryWejsciowe(IParametry parametry) {
        // The value stored here is read by znajdzWnioski on every Refresh, so replacing it changes
        // which parent document the next search uses.
        parametryWejsciowe = parametry;
    }

    @Override
    public IParametry dajParametryWejsciowe() {
        return parametryWejsciowe;
    }

    @Override
    public void akcjaAnuluj() {
        // Cancelling is delegated to the global handler in DaneGlobalne, the same call dajNazwisko
        // makes when the index is invalid.
        DaneGlobalne.eh.anuluj();
    }
}
