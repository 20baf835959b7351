/*
 * Abstract Swing screen that lists indexed request documents, filtered by reporting period, send
 * date and sent/unsent state, and leaves handling of a selected row to subclasses through
 * zmianaWiersza. The constructor places every control with absolute bounds and fills the filters
 * with the current year. The refresh button calls znajdzWnioski, which runs walidujFiltr first and
 * stops at the first failed check. It then passes each indexed record to a callback that keeps or
 * drops it, collecting rows and the ids of documents that have corrections. Rows are flagged,
 * loaded into tabela and sorted only after the search returns.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.IZMianaWybranegoWierszaListaWND;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaWnd;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLMiesiac;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLRok;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLStanWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWyborDaty;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWyborDatyFiltr;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND4;

public abstract class AbsKgDokWidokListaWnD extends JPanel implements IEkran {
    protected IParametry parametryWejsciowe = null;

    private JLabel lbOkresSprawozdawczy = new JLabel("Okres sprawozdawczy");
    private JLabel lbWarunkiWyboru = new JLabel("<html><center><b>Warunki wyboru</b></center></html>");
    private JLabel lbDataWyslania = new JLabel("Data wysłania");
    private JLabel lbStanWniosku = new JLabel("Stan wniosku");

	private JLabel lbOkresStart = new JLabel("od:");
	private JLabel lbOkresStop = new JLabel("do:");
	private JLabel lbDataStart = new JLabel("od:");
	private JLabel lbDataStop = new JLabel("do:");

    protected JPanel jpWarunkiWyboru = new JPanel();

    protected CLMiesiac miesiacStart = new CLMiesiac();
    protected CLMiesiac miesiacStop = new CLMiesiac();

    protected CLRok rokStart = new CLRok();
    protected CLRok rokStop = new CLRok();

    protected CLWyborDatyFiltr dataStart = new CLWyborDatyFiltr();
    protected CLWyborDatyFiltr dataStop = new CLWyborDatyFiltr();

    protected CLStanWniosku stanWniosku = new CLStanWniosku();

    private PdButton btOdswiez = new PdButton("Odśwież");
    private PdButton btNoweWar = new PdButton("Nowe warunki");

    /**
     * DL widens the filter panel and the table and pushes the buttons right. X_SHIFT, half of DL
     * (95), moves the filter controls inside the wider panel. Both are read only in the
     * constructor.
     */
    protected int DL = 190;
    protected int X_SHIFT = DL/2;
    
    /**
     * Row selection in the table is passed on to the abstract zmianaWiersza, so subclasses see
     * each newly chosen row.
     */
    protected final TabelaWynikowListaWnd tabela = new TabelaWynikowListaWnd(new IZMianaWybranegoWierszaListaWND() {
        public void wybranyWiersz(TabelaWynikowListaWnd.Wiersz wiersz) {
            zmianaWiersza(wiersz);
        }
    }, false);

    public final TabelaWynikowListaWnd dajTabeleWynikow(){
        return tabela;
    }

    public PdButton dajBtOdswiez(){
        return btOdswiez;
    }

    public AbsKgDokWidokListaWnD() {
        // With a null layout each child gets its size and position only from its setBounds call.
        setLayout(null);
        setBackground(DaneGlobalne.kolorKlienta);

        lbWarunkiWyboru.setBounds(30, 0, 100, 20);
        lbWarunkiWyboru.setOpaque(true);
        lbWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
        // The heading is added before the etched panel and overlaps its top border (label y 0 to
        // 20, border at y 10). The earlier-added child paints on top, so the opaque label blanks
        // the border line behind its text. Adding it after the panel would leave it partly
        // covered.
        add(lbWarunkiWyboru);

        jpWarunkiWyboru.setBounds(10, 10, 350+DL, 150);
        jpWarunkiWyboru.setLayout(null);
        jpWarunkiWyboru.setBorder(BorderFactory.createEtchedBorder());
        jpWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
        add(jpWarunkiWyboru);

        lbOkresSprawozdawczy.setBounds(10+X_SHIFT, 10, 150, 20);
        jpWarunkiWyboru.add(lbOkresSprawozdawczy);
        lbDataWyslania.setBounds(200+X_SHIFT, 10, 150, 20);
        jpWarunkiWyboru.add(lbDataWyslania);
        
    	lbOkresStart.setBounds(10+X_SHIFT, 40, 20, 20);
    	jpWarunkiWyboru.add(lbOkresStart);

    	lbOkresStop.setBounds(10+X_SHIFT, 70, 20, 20);
    	jpWarunkiWyboru.add(lbOkresStop);

    	lbDataStart.setBounds(200+X_SHIFT, 40, 20, 20);
    	jpWarunkiWyboru.add(lbDataStart);

    	lbDataStop.setBounds(200+X_SHIFT, 70, 20, 20);
    	jpWarunkiWyboru.add(lbDataStop);

        miesiacStart.setBounds(40+X_SHIFT, 40, 50, 20);
        miesiacStart.setSelectedIndex(0);
        jpWarunkiWyboru.add(miesiacStart);

        miesiacStop.setBounds(40+X_SHIFT, 70, 50, 20);
        // Month indexes 0 and 11, together with the date bounds below, make the default filter
        // cover the whole current year.
        miesiacStop.setSelectedIndex(11);
        jpWarunkiWyboru.add(miesiacStop);

        int rok = GregorianCalendar.getInstance().get(Calendar.YEAR);

        rokStart.setBounds(100+X_SHIFT, 40, 70, 20);
        // The year combo index is the number of years since 2000, clamped at 0 for earlier clock
        // years. A current year of 2000+n selects index n for both bounds.
        int si = rok - 2000;
        if (si < 0) si = 0;
        rokStart.setSelectedIndex(si);
        jpWarunkiWyboru.add(rokStart);

        rokStop.setBounds(100+X_SHIFT, 70, 70, 20);
        rokStop.setSelectedIndex(si);
        jpWarunkiWyboru.add(rokStop);

        dataStart.setBounds(230+X_SHIFT, 40, 100, 20);
        dataStart.ustawWartosc(rok + "-01-01");
        jpWarunkiWyboru.add(dataStart);

        dataStop.setBounds(230+X_SHIFT, 70, 100, 20);
        dataStop.ustawWartosc(rok + "-12-31");
        jpWarunkiWyboru.add(dataStop);

        lbStanWniosku.setBounds(10+X_SHIFT, 110, 100, 20);
        jpWarunkiWyboru.add(lbStanWniosku);
        stanWniosku.setBounds(120+X_SHIFT, 110, 195, 20);
        jpWarunkiWyboru.add(stanWniosku);

        // The buttons sit at x 560, just right of the filter panel, which ends at x 550 (10 + 350
        // + DL).
        btOdswiez.setBounds(370+DL, 50, 120, 30);
        add(btOdswiez);
        btNoweWar.setBounds(370+DL, 90, 120, 30);
        add(btNoweWar);

        btOdswiez.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                znajdzWnioski();
            }
        });

        // Restores the constructor's defaults, reading the clock again so the year follows the
        // current date. The state chosen in stanWniosku is left as it is.
        btNoweWar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                GregorianCalendar kalendarz = new GregorianCalendar();
                kalendarz.setTime(new Date());
                int rok = kalendarz.get(Calendar.YEAR);

                miesiacStart.setSelectedIndex(0);
                miesiacStop.setSelectedIndex(11);

                int si = rok - 2000;
                if (si < 0) si = 0;

                rokStart.setSelectedIndex(si);
                rokStop.setSelectedIndex(si);

                dataStart.ustawWartosc(rok + "-01-01");
                dataStop.ustawWartosc(rok + "-12-31");
            }
        });

        // The table starts just below the filter panel, which ends at y 160, and has the same
        // width.
        tabela.setBounds(10, 170, 350+DL, 350);
        add(tabela);

        dataStart.setFocusable(true);
        dataStop.setFocusable(true);
    }

    protected abstract void zmianaWiersza(TabelaWynikowListaWnd.Wiersz wiersz);

    /**
     * Returns false at the first failing rule, after showing a dialog and moving focus to that
     * control. The order is start-date format, stop-date format, date order, then period order.
     */
    private boolean walidujFiltr(){
        if(!dataStart.waliduj()){
            DaneGlobalne.dajKomDlg().pokaz("Błędny format daty wysłania", 0, DaneGlobalne.formularzGlowny);
            dataStart.dajPoleDaty().requestFocusInWindow();
            return false;
        }
        if(!dataStop.waliduj()){
            DaneGlobalne.dajKomDlg().pokaz("Błędny format daty wysłania", 0, DaneGlobalne.formularzGlowny);
            dataStop.dajPoleDaty().requestFocusInWindow();
            return false;
        }
        // Order is compared only when both dates are non-null, so a missing bound never fails
        // here.
        if((dataStart.dajDate() != null) && (dataStop.dajDate() != null) && dataStart.dajDate().after(dataStop.dajDate())){
            DaneGlobalne.dajKomDlg().pokaz("Data wysłania od jest późniejsza od daty wysłania do", 0, DaneGlobalne.formularzGlowny);
            dataStart.dajPoleDaty().requestFocusInWindow();
            return false;
        }

        //walidacja pól okresu sprawozdawczego

        int rokOd, rokDo, miesiacOd, miesiacDo;

        // -1 marks an unparsed value. Parsing stops at the first failure, so every later field
        // also stays -1.
        rokOd = rokDo = miesiacOd = miesiacDo = -1;

       try{
           rokOd =  Integer.parseInt(rokStart.dajWartosc());
           rokDo =  Integer.parseInt(rokStop.dajWartosc());
           miesiacOd =  Integer.parseInt(miesiacStart.dajWartosc());
           miesiacDo = Integer.parseInt(miesiacStop.dajWartosc());
       }catch (Exception e){

       }

        // The period check runs only when all four values parsed. Years are compared first, and
        // months only for equal years, so month 11 to month 2 fails within one year but passes
        // across two.
        if(rokOd != -1 && rokDo != -1 && miesiacOd != -1 && miesiacDo != -1){
            if(rokOd > rokDo){
                DaneGlobalne.dajKomDlg().pokaz("Data okresu sprawozdawczego od jest p\u00f3\u017cniejsza od daty okresu sprawozdawczego do", 0, DaneGlobalne.formularzGlowny);
                rokStart.requestFocusInWindow();
                return false;
            }else{
                if(rokOd == rokDo && miesiacOd > miesiacDo){
                    DaneGlobalne.dajKomDlg().pokaz("Data okresu sprawozdawczego od jest p\u00f3\u017cniejsza od daty okresu sprawozdawczego do", 0, DaneGlobalne.formularzGlowny);
                    miesiacStart.requestFocusInWindow();
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * The index is scanned through a callback, and v and vKorekty are read right after znajdzPlik
     * returns. The code therefore relies on every record having been passed to the callback by
     * then.
     */
    protected void znajdzWnioski(){
        if(!walidujFiltr()) return;
        final Vector v = new Vector();
        final Vector vKorekty = new Vector();
        PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
            private WniosekWND wnd = new WniosekWND();
            private WniosekWND2 wnd2 = new WniosekWND2();
            private WniosekWND3 wnd3 = new WniosekWND3();
            private WniosekWND4 wnd4 = new WniosekWND4();
            private Date d1;
            private Date d2;
            private int m1, m2, r1, r2;
            private GregorianCalendar gcstart, gcstop;

            {
                // Filter values are captured once, when the callback is created, so the whole scan
                // uses one snapshot. Months are made 0-based for GregorianCalendar, so gcstart and
                // gcstop are the first days of the start and stop months.
                d1 = dataStart.dajDate();
                d2 = dataStop.dajDate();
                m1 = Integer.parseInt(miesiacStart.dajWartosc())-1;
                m2 = Integer.parseInt(miesiacStop.dajWartosc())-1;
                r1 = Integer.parseInt(rokStart.dajWartosc());
                r2 = Integer.parseInt(rokStop.dajWartosc());
                gcstart = new GregorianCalendar(r1, m1, 1);
                gcstop = new GregorianCalendar(r2, m2, 1);
            }

            // Every path returns true, whether the record is kept or skipped. The checks run in
            // order: type, correction, state, send date, period. The first one that rejects the
            // record ends the call.
            public boolean znajdzPlik(DaneIndeksowe di) {
                // A record passes only if at least one of the four request types returns a
                // non-null prefix for its type and numeric version. parseInt throws if dajWersje
                // is not a number.
                if(wnd.dajPrefixJezeliToTenTyp(di.dajTyp(), Integer.parseInt(di.dajWersje()))  == null &&
                        wnd2.dajPrefixJezeliToTenTyp(di.dajTyp(), Integer.parseInt(di.dajWersje())) == null &&
                        wnd3.dajPrefixJezeliToTenTyp(di.dajTyp(), Integer.parseInt(di.dajWersje())) == null &&
                        wnd4.dajPrefixJezeliToTenTyp(di.dajTyp(), Integer.parseInt(di.dajWersje())) == null) return true; //tylko takie dokumenty się załaduja
                // A record with a parent id is stored only as that parent's id, before the state
                // and date filters run. So it flags its parent even when it would itself be
                // filtered out, and it never becomes a row.
                if(di.dajIdDokumentuNad() != null) {
                    vKorekty.add(di.dajIdDokumentuNad()); //do tabeli jako informacja czy jest już korekta
                    return true;
                }

                String idStanu = di.dajDateWyslania() == null ? "0" : "1"; //1 - wysłany, 0 - niewysłany
                if(!stanWniosku.dajWartosc().equals(idStanu)) return true;

                String data = di.dajDateWyslania();
                // The send-date range applies only to sent records, each bound only when its filter
                // date is set. Unsent records skip this check, an empty date bound skips its side.
                if(data != null && (d1 != null || d2 != null)){
                    // Record send dates are read in year-month-day order, with the month made
                    // 0-based.
                    int[] el1 = analizujDate(data, "-");
                    GregorianCalendar gc1 = new GregorianCalendar(el1[0], el1[1]-1, el1[2]);
                    if(d1 != null && gc1.getTime().before(d1)) return true;
                    if(d2 != null && gc1.getTime().after(d2)) return true;
                }

                // Prefixing day 01 and reading day, month, year makes go1 the first day of the
                // period month.
                String o1 = "01-" + di.dajOkresSpr();

                int[] elO1 = analizujDate(o1, "-");
                GregorianCalendar go1 = new GregorianCalendar(elO1[2], elO1[1]-1, elO1[0]);

                String o2 = "01-" + di.dajOkresSpr();

                int[] elO2 = analizujDate(o2, "-");
                // For dajWersjeWniosku() == 1 the month is not made 0-based, so go2 is the first
                // day of the following month. The lenient calendar rolls month index 12 into
                // January of the next year. Example with stop month 12 of year Y: a record for
                // 11-Y gives the first of December Y and is kept, while 12-Y gives January Y+1 and
                // is dropped.
                GregorianCalendar go2 = new GregorianCalendar(elO2[2], di.dajWersjeWniosku() == 1 ? elO2[1] : elO2[1]-1, elO2[0]);
                // A record stays only if go1 is not before the first of the start month and go2 is
                // not after the first of the stop month.
                if(go1.getTime().before(gcstart.getTime())) return true;
                if(go2.getTime().after(gcstop.getTime())) return true;

                o2 = "";

                // When dajWersje() is 1, the second column holds go2 as zero-padded
                // month-dash-year, for example month 4 gives 04-Y. It stays empty for every other
                // version.
                if(Integer.parseInt(di.dajWersje()) == 1){
                    o2 = String.valueOf(go2.get(Calendar.MONTH)+1);
                    if (o2.length() < 2) o2 = "0"+o2;
                    o2 += "-" + String.valueOf(go2.get(Calendar.YEAR));
                }


                v.add(new TabelaWynikowListaWnd.Wiersz(di.dajOkresSpr(), o2, di.dajDateWyslania(), idStanu, di.dajPlik(), false,
                        di.dajIdDokumentu(), Integer.parseInt(di.dajWersje()), di.dajTyp()));
                return true;
            }
        });

        TabelaWynikowListaWnd.Wiersz[] tbwa = new TabelaWynikowListaWnd.Wiersz[v.size()];

        // Flags are set after the scan, so a correction met after its parent still marks it.
        // contains compares with equals against each collected parent id.
        for(int i = 0;i < v.size();i++){
            tbwa[i] = (TabelaWynikowListaWnd.Wiersz) v.elementAt(i);
            tbwa[i].korekty = vKorekty.contains(tbwa[i].idDokumentu);
        }

        tabela.ustawWiersze(tbwa);

        // Even an empty result replaces the table's rows before the message is shown. Sorting runs
        // only when there are rows.
        if(tbwa.length == 0) DaneGlobalne.dajKomDlg().pokaz("Brak danych do wyświetlenia", 1, DaneGlobalne.formularzGlowny);
        else
            tabela.sortuj();

    }

    public void ustawParametryWejsciowe(IParametry parametryWejsciowe) {
        this.parametryWejsciowe = parametryWejsciowe;   
    }

    /**
     * StringTokenizer treats runs of delimiters as one, and the first three tokens are parsed in
     * the order given. Fewer tokens throw NoSuchElementException, a non-number throws
     * NumberFormatException, and extra tokens are ignored.
     */
    private int[] analizujDate(String data, String token){
        int elementy[] = new int[3];
        StringTokenizer st = new StringTokenizer(data, token);
        elementy[0] = Integer.parseInt(st.nextToken());
        elementy[1] = Integer.parseInt(st.nextToken());
        elementy[2] = Integer.parseInt(st.nextToken());

        return elementy;
    }

    /**
     * These getters return the filter controls through their base types, so callers can read or
     * preset them before a refresh.
     */
    public CLWyborDaty dajDataStart() {
        return dataStart;
    }

    public CLWyborDaty dajDataStop() {
        return dataStop;
    }

    public CLMiesiac dajMiesiacStart() {
        return miesiacStart;
    }

    public CLMiesiac dajMiesiacStop() {
        return miesiacStop;
    }

    public CLRok dajRokStart() {
        return rokStart;
    }

    public CLRok dajRokStop() {
        return rokStop;
    }

    public void akcjaAnuluj() {
        DaneGlobalne.eh.anuluj();
    }

    public CLStanWniosku dajStanWniosku() {
        return stanWniosku;
    }
}
