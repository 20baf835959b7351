package pl.eldalio.sod.prezentacja.klient.gruby;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;
import org.w3c.dom.NodeList;

import pl.eldalio.sod.prezentacja.klient.cienki.applet.PodpisWiadomosci;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLListaPlikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.WyborDokumentuNad;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.AbsSzablonKontrolek;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.SzablonKontrolekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.SzablonKontrolekINFOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.SzablonKontrolekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG;

/**
 * Modal dialog that imports files into the client, showing the progress of the import.
 */
public class ImportowaniePliku extends JDialog {

    public static final int SZEROKOSC = 400;
    public static final int WYSOKOSC = 300;

    private JDialog ja = null;

    private AbsSzablonKontrolek szablonKontrolekINFDP = new SzablonKontrolekINFDP();
    /**
     * One flag per possible attachment sequence number, 65535 entries per type, so a number can be
     * marked as used when attachments are numbered.
     */
    private boolean[] numeryKolejneZalacznikowINFDP = new boolean[65535];
    private boolean[] numeryKolejneZalacznikowINFOPP = new boolean[65535];
    private Hashtable numeryPeselInfdp = new Hashtable();
    private NodeList szablonDOMwINFDP = null;

    private AbsSzablonKontrolek szablonKontrolekINFUP = new SzablonKontrolekINFUP();
    private AbsSzablonKontrolek szablonKontrolekINFOPP = new SzablonKontrolekINFOPP();
    private boolean[] numeryKolejneZalacznikowINFUP = new boolean[65535];
    private Hashtable numeryPeselInfup = new Hashtable();
    private NodeList szablonDOMwINFUP = null;

    private NodeList szablonDOMwINFOPP = null;

    private String wynagrodzenieMinDoWalidacjiINFDP = null;

    /**
     * Reporting period of the imported document, passed to the parent-document dialog so it can
     * offer earlier documents of the same period.
     */
    private final String xPathOkresSprawozdawczy = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy";

    private JProgressBar progress = new JProgressBar();
    private PdButton btPrzerwij = new PdButton("Przerwij");
    private JLabel jlEtykieta = new JLabel("");

    private boolean przerwij = false;
    private boolean ok = false;

    private CLListaPlikow listaPlikow = null;

    private int ilePlikow = 0;

    public ImportowaniePliku(Frame nad, String[] pliki, Vector listaBledow, Hashtable zalaczniki, CLListaPlikow lp) {
        super(nad);
        ja = this;
        listaPlikow = lp;

        setBackground(DaneGlobalne.kolorKlienta);

        setTitle("Importowanie pliku");
        getContentPane().setLayout(null);

        Toolkit t = Toolkit.getDefaultToolkit();
        Dimension ekran = t.getScreenSize();

        setSize(SZEROKOSC, WYSOKOSC);
        // Centres the dialog on the screen, for example (1024-400)/2 = 312 on a screen 1024 pixels
        // wide.
        setLocation((ekran.width-SZEROKOSC)/2, (ekran.height-WYSOKOSC)/2);
        setResizable(false);
        // Closing the window is ignored; the import can only be stopped with the Przerwij button,
        // which sets przerwij for the import thread to check.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        jlEtykieta.setBounds(10, 130, 370, 20);
        getContentPane().add(jlEtykieta);

        progress.setBounds(10, 150, 370, 20);
        progress.setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
        progress.setForeground(DaneGlobalne.kolorProgressa);

        btPrzerwij.setBounds(150, 240, 100, 20);

        getContentPane().add(progress);
        getContentPane().add(btPrzerwij);

        btPrzerwij.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                przerwij = true;
            }
        });

        setModal(true);
        // the import runs in the background while the modal dialog is shown
        new Thread(){
            @Override
            public void run(){
                importuj(pliki, listaBledow, zalaczniki);
            }
        }.start();
        setVisible(true);

    }

    /**
     * Sizes the progress bar before importing. Each file counts once, and each attachment listed
     * in zalaczniki under the file's main type adds one to ilePlikow and two to the bar maximum.
     * For example, 3 files where one "wnd2_..." has 4 attachments give ilePlikow 7 and maximum 3 +
     * 8 = 11.
     */
    private void ustawPasekPostepu(String[] pliki, Hashtable zalaczniki){
        ilePlikow = pliki.length;
        int pr = ilePlikow;
        for(int i=0; i< pliki.length; i++) {

            // The text before the first underscore picks the main type, compared without regard to
            // case; a name with no other characters than underscores yields no token and is
            // skipped.
            StringTokenizer st = new StringTokenizer(pliki[i], "_");
            if (st.countTokens() == 0)
                continue;
            String prefix = st.nextToken().toLowerCase();
            Vector vectorZalaczniki = null;
            String typWnioskuGlownego = null;
            if ("infd".equals(prefix)) {
                typWnioskuGlownego = "infd";
            } else if("wnu".equals(prefix)) {
                typWnioskuGlownego = "wnu";
            } else if ("wnd2".equals(prefix)) {
                typWnioskuGlownego = "wnd2";
            } else if ("wnd3".equals(prefix)) {
                typWnioskuGlownego = "wnd3";
            } else if ("wnd4".equals(prefix)) {
                typWnioskuGlownego = "wnd4";
            }
            if(typWnioskuGlownego != null){
                vectorZalaczniki = (Vector)zalaczniki.get(typWnioskuGlownego);
                if(vectorZalaczniki != null){
                    ilePlikow += vectorZalaczniki.size();
                    pr += 2*vectorZalaczniki.size();
                }

            }
        }
        progress.setMinimum(0);
        progress.setMaximum(pr);
        progress.setValue(0);
    }

    /**
     * Imports one WND file. Returns null when probaImportu yields nothing; otherwise the parsed
     * document, which is saved when valid, or added to listaBledow when invalid. Cancelling the
     * parent-document choice throws InterruptedException so the caller stops the whole import.
     */
    private ZaimportowanyDokument importWND(String plik, Vector plikiWKataloguImport, Vector plikiWKataloguRobocze, Vector listaBledow) throws InterruptedException {
        ZaimportowanyDokument zdoc = probaImportu(plik, "wnd.xsd", "wnd");
        if(zdoc == null)
            return null;
        boolean anulowany = false;
        int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idTypu"));
        String okres = PomocnikDOM.dajWartosc(zdoc.dajDokument(), xPathOkresSprawozdawczy);

        String idDokumentuNad = null;
        // The parent-document dialog is shown only for a correction; for other types
        // idDokumentuNad stays null and none of the branches below change the document.
        if (idTypu == WniosekWND.dajTypKorekty()) {
            WyborDokumentuNad wdn = new WyborDokumentuNad(ja, "wnd", okres, true);
            idDokumentuNad = wdn.pokazDialog();
        }

        if (idDokumentuNad != null) {
            // "anuluj" cancels the current screen when there is one, otherwise the global handler,
            // and then aborts this import with InterruptedException below.
            if ("anuluj".equals(idDokumentuNad)) {
                if (DaneGlobalne.dajBiezacyEkran() != null) {
                    DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
                } else {
                    DaneGlobalne.eh.anuluj();
                }
                anulowany = true;
            } else if ("nie podwiazuj".equals(idDokumentuNad)) {
                // "nie podwiazuj" stores an empty parent id, so the document is saved without a
                // link to an earlier one.
                PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", "");
            } else {
                // The chosen value is expected to contain an underscore, and only the part after
                // the first one is stored; a value without one throws
                // ArrayIndexOutOfBoundsException.
                idDokumentuNad = idDokumentuNad.split("_")[1];
                PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
            }
        }

        if (zdoc.poprawny() && !anulowany) {

            WniosekWND wnd = new WniosekWND();
            // The signer name is set before ustawDOM so the request object receives it; the date
            // and temporary id below are cleared after ustawDOM, directly in the same DOM.
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej", new PodpisWiadomosci().dajImieNazwisko("PFRONCERT", null));
            wnd.ustawDOM(zdoc.dajDokument());
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@dataWplywu", "");
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
            // The file must be recorded in both lists only after zapiszWniosek returns, so a
            // failed save leaves neither list holding it.
            PomocnikDOM.ustawIdJezeliPotrzeba(wnd.dajWniosekDOM());
            wnd.zapiszWniosek(false, false);
            plikiWKataloguImport.add(plik);
            plikiWKataloguRobocze.add(wnd.dajNazwePlikuWKataloguRobocze());
        } else if(anulowany) {
            throw new InterruptedException("Anulowano import");
        } else {
            listaBledow.add(zdoc);
        }
        return zdoc;
    }

    /**
     * Imports one WNUG file. Unlike importWND, an invalid document is added to listaBledow and
     * null is returned before any dialog is shown, so the user is never asked to pick a parent
     * document for a file that will be rejected anyway.
     */
    private ZaimportowanyDokument importWNUG(String plik, Vector plikiWKataloguImport, Vector plikiWKataloguRobocze, Vector listaBledow) throws InterruptedException {
        ZaimportowanyDokument zdoc = probaImportu(plik, "wnug.xsd", "wnug");
        if(zdoc == null)
            return null;
        if(!zdoc.poprawny()){
            listaBledow.add(zdoc);
            return null;
        }
        boolean anulowany = false;
        int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idTypu"));
        String okres = PomocnikDOM.dajWartosc(zdoc.dajDokument(), xPathOkresSprawozdawczy);

        String idDokumentuNad = null;
        if (idTypu == WniosekWNUG.dajTypKorekty()) {
            WyborDokumentuNad wdn = new WyborDokumentuNad(ja, "wnug", okres, true);
            idDokumentuNad = wdn.pokazDialog();
        }

        if (idDokumentuNad != null) {
            if ("anuluj".equals(idDokumentuNad)) {
                if (DaneGlobalne.dajBiezacyEkran() != null) {
                    DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
                } else {
                    DaneGlobalne.eh.anuluj();
                }
                anulowany = true;
            } else if ("nie podwiazuj".equals(idDokumentuNad)) {
                PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", "");
            } else {
                idDokumentuNad = idDokumentuNad.split("_")[1];
                PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
            }
        }

        // poprawny() was already checked above, so here only the cancel flag decides between
        // saving and aborting; the else branch is not reached.
        if (zdoc.poprawny() && !anulowany) {
            WniosekWNUG wnug = new WniosekWNUG();
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej", new PodpisWiadomosci().dajImieNazwisko("PFRONCERT", null));
            wnug.ustawDOM(zdoc.dajDokument());
            PomocnikAlgorytmowWNUG pomocnikWNUG = new PomocnikAlgorytmowWNUG();
            String kwotaRentowa = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@rentowe");
            String kwotaEmerytalne = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@emerytalne");
            String liczbaDni = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOgolem");
            String liczbaDniOrz = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenie");
            // The refund total is computed from the pension, retirement and day-count attributes
            // of the file itself, and it overwrites whatever "razem" the file carried.
            String kwotaRefundacji = pomocnikWNUG.obliczKwoteRefundacji(kwotaRentowa, kwotaEmerytalne, liczbaDni, liczbaDniOrz);
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@dataWplywu", "");
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");

            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@razem", kwotaRefundacji);
            PomocnikDOM.ustawIdJezeliPotrzeba(wnug.dajWniosekDOM());
            wnug.zapiszWniosek(false, false);
            plikiWKataloguImport.add(plik);
            plikiWKataloguRobocze.add(wnug.dajNazwePlikuWKataloguRobocze());
        } else if(anulowany){
            throw new InterruptedException("Anulowano import");
        } else {
            listaBledow.add(zdoc);
        }
        return zdoc;
    }

}
