/*
 * Imports a batch of application XML files from the import directory on a background thread while
 * a modal progress dialog is shown, then shows an error report. The part of each file name before
 * the first underscore picks a schema and a handler. wczytajPlik parses the file and checks it
 * against the schema. probaImportu adds field checks by creating control classes named in a form
 * layout, and the handlers fill derived fields and save a working copy. Main documents of the
 * infd, wnu, wnd2, wnd3 and wnd4 types carry attachments, listed per type in the zalaczniki table;
 * these are all checked first and written only if every one passes. Control templates,
 * sequence-number flags and PESEL tables are fields shared across calls and reset for each main
 * document.
 */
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
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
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
import org.w3c.dom.Document;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND4;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU2;
import java.io.File;
import java.util.Arrays;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikSAX;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUZ;
import java.io.FileInputStream;
import java.util.ArrayList;
import org.apache.xerces.parsers.DOMParser;
import org.xml.sax.InputSource;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IPozyskiwaczDanych;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP4;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP5;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP6;
import java.io.DataInputStream;
import java.io.InputStream;
import java.net.URL;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLJednostkaAdministracyjna;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLOkresSprawozdawczy;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPlec;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPoziomWyksztalcenia;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWojewodztwo;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IDlugoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IParametryPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLLiczba;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLKwotaINFDR10;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLKwotaINFDR11;
import org.apache.xerces.parsers.IntegratedParserConfiguration;
import org.apache.xerces.parsers.XMLGrammarPreparser;
import org.apache.xerces.util.SymbolTable;
import org.apache.xerces.util.XMLGrammarPoolImpl;
import org.apache.xerces.xni.grammars.XMLGrammarDescription;
import org.apache.xerces.xni.grammars.XMLGrammarPool;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.apache.xerces.xni.parser.XMLParserConfiguration;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.IRaportOperacji;

/**
 * Modal dialog that imports files into the client, showing the progress of the import.
 */
public class ImportowaniePliku extends JDialog {

    /**
     * Fixed dialog size in pixels. With setResizable(false) the size stays put, and the null
     * layout places every component inside these bounds.
     */
    public static final int SZEROKOSC = 400;
    public static final int WYSOKOSC = 300;

    /**
     * Reference to this dialog, used as the owner of nested dialogs and reports. Inside the
     * anonymous thread and callback classes, `this` would mean the anonymous object instead.
     */
    private JDialog ja = null;

    /**
     * The templates are created once per dialog and reused across imports. Each import refills
     * them before validating.
     */
	//szablon do walidacji danych wprowadzonych przez użytkownika
    private AbsSzablonKontrolek szablonKontrolekINFDP = new SzablonKontrolekINFDP();
    /**
     * One flag per attachment sequence number 1..65535, at index n-1. walidacjaINFDP sets the flag
     * the first time a number appears and reports a repeat. sprawdzZalacznikiINFD clears every
     * flag before each main document, so numbers only need to be unique among one document's
     * attachments.
     */
    private boolean[] numeryKolejneZalacznikowINFDP = new boolean[65535];
    private boolean[] numeryKolejneZalacznikowINFOPP = new boolean[65535];
    /**
     * PESEL numbers already seen among the INF-D-P attachments of the current main document, used
     * as a set whose values are empty strings. It is cleared together with the sequence flags, so
     * the same PESEL may appear under two different main documents.
     */
    private Hashtable numeryPeselInfdp = new Hashtable();
	//szablon DOM z wnioskiem INF-D-P
    private NodeList szablonDOMwINFDP = null;

    /**
     * INF-U-P control template. It is built when the first INF-U-P attachment of a main document
     * is checked (tworz=true) and reused, with fresh values, for the following attachments.
     */
    private AbsSzablonKontrolek szablonKontrolekINFUP = new SzablonKontrolekINFUP();
    /**
     * INF-OPP control template, filled by wypelnijSzablonKontrolekINFOPP and checked by
     * walidujPlikSzablonKontrolekINFOPP in the same build-once, reuse-later way as the INF-U-P
     * one.
     */
    private AbsSzablonKontrolek szablonKontrolekINFOPP = new SzablonKontrolekINFOPP();
	
    /**
     * Sequence-number flags for INF-U-P attachments, the counterpart of the INF-D-P flags. They
     * are cleared by Arrays.fill at the start of sprawdzZalacznikiWNU and sprawdzZalacznikiWNU2.
     */
    private boolean[] numeryKolejneZalacznikowINFUP = new boolean[65535];
    /**
     * PESEL set for INF-U-P attachments of the current WNU main document, filled by walidacjaINFUP
     * and cleared together with the INF-U-P flags.
     */
    private Hashtable numeryPeselInfup = new Hashtable();
    /**
     * Page layout of the INF-U-P form. It is loaded only when a version "1" template is being
     * built and kept for the reuse calls; a null here makes wypelnijSzablonKontrolekINFUP return a
     * loading-error message.
     */
    private NodeList szablonDOMwINFUP = null;

    /**
     * Page layout of the INF-OPP form, loaded and kept under the same rules as the INF-U-P layout.
     */
    private NodeList szablonDOMwINFOPP = null;

	//wartość wynagrodzenia minimalnego do walidacji przy pracy z INF-D-P
    private String wynagrodzenieMinDoWalidacjiINFDP = null;

    /**
     * XPath of the reporting period inside daneInformacji. importWND and importWNUG read it to
     * pick candidate main documents for a correction, while other handlers read the header
     * attribute of dokument instead.
     */
    private final String xPathOkresSprawozdawczy = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy";

    /**
     * Progress bar whose range ustawPasekPostepu sets. It advances by one for each handled main
     * file, each checked attachment, each saved attachment and each import file deleted at the
     * end.
     */
    private JProgressBar progress = new JProgressBar();
    /**
     * Stop button. It only raises przerwij, so the worker stops at its next
     * sprawdzWywolaniePrzerwania call, which may be after a long attachment has been processed.
     */
    private PdButton btPrzerwij = new PdButton("Przerwij");
    /**
     * Shows the file being imported, checked, saved or deleted, and later the sorting notice.
     */
    private JLabel jlEtykieta = new JLabel("");

    /**
     * Stop request written by the button listener on the event thread and read by the worker
     * between main files and between attachments.
     */
    private boolean przerwij = false;
    /**
     * True only when the run finished and pokazRaport found an empty error list; callers read it
     * through jestOK after the constructor returns.
     */
    private boolean ok = false;

    /**
     * File list that pokazRaport refreshes after every completed run, so newly saved working files
     * appear in it.
     */
    private CLListaPlikow listaPlikow = null;

    /**
     * Number of files the run covers: main files plus the attachments of the types that carry
     * them. ustawPasekPostepu computes it, and dajIloscPlikow reports it.
     */
    private int ilePlikow = 0;

    /**
     * pliki are file names relative to the import directory. listaBledow gathers the documents
     * with errors for the report, and zalaczniki maps a main-document prefix such as "infd" or
     * "wnu" to a Vector of attachment file names.
     */
    public ImportowaniePliku(Frame nad, String[] pliki, Vector listaBledow, Hashtable zalaczniki, CLListaPlikow lp) {
        super(nad);
        // Set before the worker thread starts, because importuj and the handlers pass ja as the
        // owner of their dialogs.
        ja = this;
        listaPlikow = lp;

        setBackground(DaneGlobalne.kolorKlienta);

        setTitle("Importowanie pliku");
        // Null layout, so every component below is placed with absolute bounds.
        getContentPane().setLayout(null);

        Toolkit t = Toolkit.getDefaultToolkit();
        Dimension ekran = t.getScreenSize();

        setSize(SZEROKOSC, WYSOKOSC);
        // Centres the dialog on the screen; for example, a 1280×1024 screen puts the top-left
        // corner at ((1280-400)/2, (1024-300)/2) = (440, 362).
        setLocation((ekran.width-SZEROKOSC)/2, (ekran.height-WYSOKOSC)/2);
        setResizable(false);
        // The window's close button does nothing. The dialog ends only when the worker calls
        // dispose, and Przerwij is the user's way to ask for an early end.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        jlEtykieta.setBounds(10, 130, 370, 20);
        getContentPane().add(jlEtykieta);

        progress.setBounds(10, 150, 370, 20);
        progress.setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
        progress.setForeground(DaneGlobalne.kolorProgressa);

        btPrzerwij.setBounds(150, 240, 100, 20);

        getContentPane().add(progress);
        getContentPane().add(btPrzerwij);

        // The listener only sets the flag. Heavy work stays on the worker thread, so the event
        // thread stays free to deliver this click while the import runs.
        btPrzerwij.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                przerwij = true;
            }
        });

        // Modality must be set before setVisible, so that setVisible below blocks this constructor
        // for the whole run.
        setModal(true);
        // the import runs in the background while the modal dialog is shown
        new Thread(){
            @Override
            public void run(){
                // importuj gets the constructor's arguments unchanged and calls dispose as its
                // last step, which releases the blocked setVisible below.
                importuj(pliki, listaBledow, zalaczniki);
            }
        }.start();
        // Blocks until the worker's dispose. The thread was started first, so the import is
        // already running when the modal loop begins, and by the time the constructor returns, ok
        // and ilePlikow hold their final values.
        setVisible(true);

    }

    /**
     * Sets ilePlikow and the progress range before the import loop. Each main file counts one
     * step, and each attachment of a main file with attachments counts two: one while it is
     * checked and one while it is saved.
     */
    private void ustawPasekPostepu(String[] pliki, Hashtable zalaczniki){
        ilePlikow = pliki.length;
        // pr starts at one progress step per main file; ilePlikow also starts at the number of
        // main files.
        int pr = ilePlikow;
        for(int i=0; i< pliki.length; i++) {

            // The type is the name part before the first underscore, lowercased, so
            // "INFD_2010.xml" counts as "infd". A name with no tokens, such as an empty string,
            // adds nothing.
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
            // Only infd, wnu, wnd2, wnd3 and wnd4 main files have attachments here. Their list is
            // looked up in zalaczniki under that same key, and a missing entry adds nothing.
            if(typWnioskuGlownego != null){
                vectorZalaczniki = (Vector)zalaczniki.get(typWnioskuGlownego);
                if(vectorZalaczniki != null){
                    // Example: three names, one of them "infd_2010.xml" with four attachments
                    // under "infd", give ilePlikow = 3 + 4 = 7 and pr = 3 + 2·4 = 11. The list is
                    // per type, so each main file of that type adds the same list's size.
                    ilePlikow += vectorZalaczniki.size();
                    pr += 2*vectorZalaczniki.size();
                }

            }
        }
        progress.setMinimum(0);
        // The maximum is an estimate. Deleted import files also advance the bar, so the value can
        // reach the maximum before the run ends.
        progress.setMaximum(pr);
        progress.setValue(0);
    }

    /**
     * Imports one WND file: checks it with probaImportu against wnd.xsd, lets the user link a
     * correction to its main document, then fills and saves a working copy. It returns null only
     * when the file could not be read at all. Otherwise the returned document is either saved and
     * recorded in both Vectors, or added to listaBledow. Cancelling the link dialog ends with
     * InterruptedException.
     */
    private ZaimportowanyDokument importWND(String plik, Vector plikiWKataloguImport, Vector plikiWKataloguRobocze, Vector listaBledow) throws InterruptedException {
        ZaimportowanyDokument zdoc = probaImportu(plik, "wnd.xsd", "wnd");
        // Null comes from wczytajPlik failing before parsing, for example an unreadable file or
        // schema. Such a file is neither saved nor reported.
        if(zdoc == null)
            return null;
        boolean anulowany = false;
        // Unlike importWNUG, an invalid document goes on here. dajIdTypu gives -1 and records an
        // error when @idTypu is unreadable, so no dialog opens and the document ends up in
        // listaBledow.
        int idTypu = dajIdTypu(zdoc);
        // The period selects which earlier WND documents the dialog offers as the main document of
        // a correction.
        String okres = PomocnikDOM.dajWartosc(zdoc.dajDokument(), xPathOkresSprawozdawczy);

        String idDokumentuNad = null;
        // Only a correction needs a main document; an ordinary document leaves idDokumentuNad null
        // and skips the block below.
        if (idTypu == WniosekWND.dajTypKorekty()) {
            WyborDokumentuNad wdn = new WyborDokumentuNad(ja, "wnd", okres, true);
            idDokumentuNad = wdn.pokazDialog();
        }

        // The dialog returns "anuluj" when the user cancels, "nie podwiazuj" when the correction
        // should stay unlinked, or a value whose part after the first underscore is the chosen
        // document's id.
        if (idDokumentuNad != null) {
            if ("anuluj".equals(idDokumentuNad)) {
                // Cancellation is passed to the current screen when one exists, otherwise to the
                // global handler, before this import is marked as cancelled.
                if (DaneGlobalne.dajBiezacyEkran() != null) {
                    DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
                } else {
                    DaneGlobalne.eh.anuluj();
                }
                anulowany = true;
            } else if ("nie podwiazuj".equals(idDokumentuNad)) {
                // An unlinked correction gets an empty parent id, clearing any value the imported
                // file carried.
                PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", "");
            } else {
                // The id is the second underscore-separated part; for example, a returned "x_42"
                // stores "42" as the parent id.
                idDokumentuNad = idDokumentuNad.split("_")[1];
                PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
            }
        }

        // The document is saved only when it has no errors and the user did not cancel. Errors may
        // come from probaImportu or from dajIdTypu above.
        if (zdoc.poprawny() && !anulowany) {

            WniosekWND wnd = new WniosekWND();
            // The signer's name from PodpisWiadomosci replaces whatever the file carried, before
            // the DOM is handed to the application object.
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej", new PodpisWiadomosci().dajImieNazwisko("PFRONCERT", null));
            wnd.ustawDOM(zdoc.dajDokument());
            // Clearing the receipt date and the temporary id makes the copy a new, unsent
            // document. ustawIdJezeliPotrzeba then gives it an id before the save.
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@dataWplywu", "");
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
            PomocnikDOM.ustawIdJezeliPotrzeba(wnd.dajWniosekDOM());
            // After the save, the import name is recorded so the file is deleted from the import
            // directory at the end. The working name is recorded so an aborted run can delete the
            // copy again.
            wnd.zapiszWniosek(false, false);
            plikiWKataloguImport.add(plik);
            plikiWKataloguRobocze.add(wnd.dajNazwePlikuWKataloguRobocze());
        } else if(anulowany) {
            // Thrown only after a cancel. importuj catches it, shows the message and, because the
            // text is exactly "Anulowano import", keeps the working files already saved in this
            // run.
            throw new InterruptedException("Anulowano import");
        } else {
            // An invalid document is only listed for the report; the caller still advances the
            // progress bar because the result is not null.
            listaBledow.add(zdoc);
        }
        return zdoc;
    }

    /**
     * Imports one WNUG file against wnug.xsd. It follows the same linking, saving and cancelling
     * rules as importWND, and also computes the refund total. An invalid document is listed and
     * then null is returned, so importuj does not advance the progress bar for it.
     */
    private ZaimportowanyDokument importWNUG(String plik, Vector plikiWKataloguImport, Vector plikiWKataloguRobocze, Vector listaBledow) throws InterruptedException {
        ZaimportowanyDokument zdoc = probaImportu(plik, "wnug.xsd", "wnug");
        if(zdoc == null)
            return null;
        // Returning null after listing the document stops the caller from counting it, and it
        // keeps invalid documents away from the @idTypu parse below.
        if(!zdoc.poprawny()){
            listaBledow.add(zdoc);
            return null;
        }
        boolean anulowany = false;
        // parseInt is reached only by documents without errors, whose @idTypu passed the checks in
        // probaImportu.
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

        // Both conditions are checked again so that the save, the cancel exception and the listing
        // share one decision point, as in the other handlers.
        if (zdoc.poprawny() && !anulowany) {
            WniosekWNUG wnug = new WniosekWNUG();
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej", new PodpisWiadomosci().dajImieNazwisko("PFRONCERT", null));
            wnug.ustawDOM(zdoc.dajDokument());
            // The refund is computed from the pension and retirement contribution amounts and from
            // the total days and the days covered by a certificate, all read as strings from
            // infoOKwotach and infoOOkresie.
            PomocnikAlgorytmowWNUG pomocnikWNUG = new PomocnikAlgorytmowWNUG();
            String kwotaRentowa = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@rentowe");
            String kwotaEmerytalne = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@emerytalne");
            String liczbaDni = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOgolem");
            String liczbaDniOrz = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenie");
            String kwotaRefundacji = pomocnikWNUG.obliczKwoteRefundacji(kwotaRentowa, kwotaEmerytalne, liczbaDni, liczbaDniOrz);
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@dataWplywu", "");
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");

            // The computed refund goes into @razem of infoOKwotach, after the receipt date and
            // temporary id are cleared and before the id is assigned and the copy saved.
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@razem", kwotaRefundacji);
            PomocnikDOM.ustawIdJezeliPotrzeba(wnug.dajWniosekDOM());
            // The save happens after every DOM change above, so the working copy holds the signer,
            // the cleared header fields and the computed total.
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

    
    /**
     * Importuje WNUG2.
     *
     * @param plik nazwa pliku
     * @return zaimportowany dokument
     */
    private ZaimportowanyDokument importWNUG2(
            String plik,
            Vector plikiWKataloguImport,
            Vector plikiWKataloguRobocze,
            Vector listaBledow)
            throws InterruptedException {

        // Reads and checks the file against wnug2.xsd; the type key "wnug2" also selects generic
        // validation in probaImportu.
        ZaimportowanyDokument zdoc = probaImportu(
                plik, "wnug2.xsd", "wnug2");

        // jeśli jakiś powazny błąd to wychodzimy
        if (zdoc == null) {
            return null;
        }

        // jeśli dokument ma błędy to nie ma więcej pracy
        if (zdoc.poprawny() == false) {
            listaBledow.add(zdoc);
            return null;
        }

        boolean anulowany = false;


        // następnie trzeba ustalić "nad czym wisi"
        // najpierw sprawdzamy typ i ewentualnie podajemy okres sprawozdawczy
        int idTypu = Integer.parseInt(
                PomocnikDOM.dajWartosc(
                zdoc.dajDokument(),
                "/wniosek/pytanie/parametry/dokument/@idTypu"));

        String okres = PomocnikDOM.dajWartosc(
                zdoc.dajDokument(),
                "/wniosek/pytanie/parametry/dokument/tresc/" +
                "daneInformacji/@okresSprawozdawczy");

        String idDokumentuNad = null;

        // Only a correction type asks for the main document; the dialog gets the "wnug2" type and
        // the period from daneInformacji.
        if (idTypu == WniosekWNUG2.dajTypKorekty()) {
            idDokumentuNad =
                    new WyborDokumentuNad(
                    ja, "wnug2", okres, true).pokazDialog();
        }

        // idDokumentuNad zawiera
        // - null jeśli dokument nie jest korektą
        // - "anuluj" jeśli anulowano wybór
        // - "nie podwiazuj" jeśli nie podwiązujemy dokumentu
        // - w pozostałych przypadkach wartość z identyfikatorem po znaku "_"


        if (idDokumentuNad != null) {
            if ("anuluj".equals(idDokumentuNad)) {
                if (DaneGlobalne.dajBiezacyEkran() != null) {
                    DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
                } else {
                    DaneGlobalne.eh.anuluj();
                }
                anulowany = true;
            } else if ("nie podwiazuj".equals(idDokumentuNad)) {
                PomocnikDOM.ustawWartosc(
                        zdoc.dajDokument(),
                        "/wniosek/pytanie/parametry/dokument/" +
                        "@idDokumentuGlownegoTemp", "");
            } else {
                // The chosen value's second underscore-separated part is the id stored as the
                // temporary parent id.
                idDokumentuNad = idDokumentuNad.split("_")[1];
                PomocnikWniosku.utworzLubUstaw(
                        zdoc.dajDokument(),
                        "/wniosek/pytanie/parametry/dokument/" +
                        "@idDokumentuGlownegoTemp", idDokumentuNad);

            }
        }


        // jeśli wszystko jest ok to dokument można zapisać
        if (zdoc.poprawny() && anulowany == false) {

            // The application object is created only for documents that will be saved; invalid or
            // cancelled ones never reach it.
            WniosekWNUG2 wnug2 = new WniosekWNUG2();

            // należy uzupełnić nazwę podpisującego!

            PomocnikDOM.ustawWartosc(
                    zdoc.dajDokument(),
                    "/wniosek/pytanie/parametry/dokument/" +
                                "tresc/daneInformacji/@" +
                                        "imieNazwiskoOsobyPodpisujacej",
                    new PodpisWiadomosci()
                        .dajImieNazwisko("PFRONCERT", null));

            // The DOM is handed over after the signer is filled; the later DOM edits act on the
            // same Document object that zdoc holds.
            wnug2.ustawDOM(zdoc.dajDokument());

            // obliczamy kwotę refundacji

            PomocnikAlgorytmowWNUG2 pomocnikWNUG2 = new PomocnikAlgorytmowWNUG2();
            
            String kwotaRentowa = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@rentowe");
            String kwotaEmerytalne = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@emerytalne");
            String liczbaDni = PomocnikDOM.dajWartosc(zdoc.dajDokument(),"/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOgolem");
            String liczbaDniOrz = PomocnikDOM.dajWartosc(zdoc.dajDokument(),"/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenie");
            // Unlike WNUG, the public aid amount is read too and passed as the fifth argument of
            // the WNUG2 refund computation.
            String pomocPubliczna = PomocnikDOM.dajWartosc(zdoc.dajDokument(),"/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota");
            
            // The result is stored in @kwRefundacji below, whereas WNUG stores its total in
            // @razem.
            String razem = pomocnikWNUG2.obliczKwoteRefundacji(kwotaRentowa, kwotaEmerytalne, liczbaDni, liczbaDniOrz, pomocPubliczna);
            
            // czyścimy datę wpływu i tymczasowy identyfikator dokumentu

            PomocnikDOM.ustawWartosc(
                zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@dataWplywu", "");

            PomocnikDOM.ustawWartosc(
                zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");

            // ustawiamy wyliczoną kwotę refundacji
            PomocnikDOM.ustawWartosc(
                    zdoc.dajDokument(),
                    "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/"+
                    "@kwRefundacji", razem);

            // The id is assigned after the temporary id is cleared, so the copy gets a fresh
            // identity and is not confused with the document it came from.
            PomocnikDOM.ustawIdJezeliPotrzeba(wnug2.dajWniosekDOM());

            // jeśli adres korespondencyjny jest taki sam jak adres pracodawcy (adresJak = "T"),
            // uzupełniamy jego puste pola danymi z adresu pracodawcy
            Document doc = zdoc.dajDokument();

            String adresJak = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak");
            if ("T".equals(adresJak)) {
                // Only empty fields are filled. A correspondence field that already holds a value
                // keeps it, so a different street with the same postcode stays as typed.
                if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy"))) {
                    PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy",
                            PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"));
                }
                if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc"))) {
                    PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc",
                            PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"));
                }
                if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica"))) {
                    PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica",
                            PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"));
                }
                if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta"))) {
                    PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta",
                            PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta"));
                }
                if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu"))) {
                    PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu",
                            PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"));
                }
                if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu"))) {
                    PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu",
                            PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"));
                }
                // The contact data (phone, fax and e-mail) are completed under the same rule, from
                // the employer address's kontakt element.
                if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon"))) {
                    PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon",
                            PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"));
                }
                if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks"))) {
                    PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks",
                            PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"));
                }
                if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email"))) {
                    PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email",
                            PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"));
                }
            }

            // zapisujemy : w katalogu roboczym
            wnug2.zapiszWniosek(false, false);
            // w tablicach
            plikiWKataloguImport.add(plik);
            plikiWKataloguRobocze.add(wnug2.dajNazwePlikuWKataloguRobocze());
        } else {
            // Cancellation is checked before listing, so a cancelled document never appears in the
            // report; importuj gets the exception instead.
            if (anulowany) {
                throw new InterruptedException("Anulowano import");
            }
            listaBledow.add(zdoc);
        }
        return zdoc;
    }

    /** Imports the given WNUA file and saves it as a working application.
     *
     */
    private ZaimportowanyDokument importWNUA(
      final String plik,
      final Vector plikiWKataloguImport,
      final Vector plikiWKataloguRobocze,
      final Vector listaBledow) throws java.lang.InterruptedException
    {
      // Reads and checks the file against wnua.xsd with the generic validation chosen by the
      // "wnua" key.
      ZaimportowanyDokument zdoc = probaImportu(plik, "wnua.xsd", "wnua");
      
      if(zdoc == null){
        return null;
      }

      if(!zdoc.poprawny()){
        listaBledow.add(zdoc);
        return null;
      }

      boolean anulowany = false;
      // Brak lub nieliczbowy @idTypu jest błędem walidacji (CLIdTypuWNUA), więc plik z nim
      // trafił do raportu powyżej, a tu parseInt dostaje liczbę.
      int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc
        (zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/@idTypu"));

      // As in WND and WNUG, the period comes from daneInformacji rather than from the header
      // attribute.
      String okres = PomocnikDOM.dajWartosc
        (zdoc.dajDokument(), 
         "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");

      String idDokumentuNad = null;

      // Only the WNUA correction type opens the main-document dialog.
      if(idTypu == WniosekWNUA.dajTypKorekty()){
        idDokumentuNad = new WyborDokumentuNad
          (ja, "wnua", okres, true).pokazDialog();
      }

      if(idDokumentuNad != null){
        if("anuluj".equals(idDokumentuNad)){
          if(DaneGlobalne.dajBiezacyEkran() != null){
            DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
          }else{
            DaneGlobalne.eh.anuluj();
          }
          anulowany = true;
        }else if("nie podwiazuj".equals(idDokumentuNad)){
          PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
            "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", "");
        }else{
          // Splits off the id after the first underscore and stores it as the temporary parent id.
          idDokumentuNad = idDokumentuNad.split("_")[1];
          PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), 
            "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", 
            idDokumentuNad);
        }
      }
      if(zdoc.poprawny() && !anulowany){
        WniosekWNUA wnua = new WniosekWNUA();
        // imię i nazwisko osoby podpisującej z certyfikatu PFRONCERT
        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/"+
          "@imieNazwiskoOsobyPodpisujacej",
          new PodpisWiadomosci().dajImieNazwisko("PFRONCERT", null));

        // The DOM with the signer filled in is handed to the WNUA object before the refund is
        // computed and written into it.
        wnua.ustawDOM(zdoc.dajDokument());
      
        // wylicz kwotę refundacji
        PomocnikAlgorytmowWNUA pomocnikWNUA = new PomocnikAlgorytmowWNUA();
        // WNUA reads the accident (@wypadkowe) and retirement amounts instead of the pension
        // amount used by WNUG.
        String kwotaWypadkowe = PomocnikDOM.dajWartosc(
          zdoc.dajDokument(), "/wniosek/pytanie/parametry/"+
          "dokument/tresc/infoOKwotach/@wypadkowe");
        String kwotaEmerytalne = PomocnikDOM.dajWartosc(
          zdoc.dajDokument(), "/wniosek/pytanie/parametry/"+
          "dokument/tresc/infoOKwotach/@emerytalne");
        // The variable named kwotaRefundacji actually holds the public aid amount from
        // pomocPubliczna/@kwota; it is the third argument of the computation.
        String kwotaRefundacji =  PomocnikDOM.dajWartosc(
          zdoc.dajDokument(), "/wniosek/pytanie/parametry/"+
          "dokument/tresc/pomocPubliczna/@kwota");
        // The argument order is retirement, accident, public aid, and the result is written to
        // @kwRefundacji below.
        String razem = pomocnikWNUA.obliczKwoteRefundacji(
          kwotaEmerytalne, kwotaWypadkowe, kwotaRefundacji);

        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/"+
          "@dataWplywu",""); 

        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp",""); 
      
        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/tresc/"+
          "infoOKwotach/@kwRefundacji", razem);

        // A new id is assigned only after the temporary id and receipt date are cleared.
        PomocnikDOM.ustawIdJezeliPotrzeba(wnua.dajWniosekDOM());

        Document doc = zdoc.dajDokument();
        // jeżeli zaznaczono adres korespondencyjny jako taki sam jak adres pracodawcy
        String adresJak = PomocnikDOM.dajWartosc(doc, 
          "/wniosek/pytanie/parametry/dokument/tresc/"+
          "kartaPracodawcy/adresKorespondencyjny/adres/@adresJak");
        if("T".equals(adresJak)){
          // uzupełnij puste pola adresu korespondencyjnego z adresu pracodawcy
          if("".equals(PomocnikDOM.dajWartosc(doc, 
            "/wniosek/pytanie/parametry/dokument/tresc/"+
            "kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy")))
          {
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
              "/wniosek/pytanie/parametry/dokument/tresc/"+
              "kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy", 
              PomocnikDOM.dajWartosc(doc, 
                "/wniosek/pytanie/parametry/dokument/tresc/"+
                "kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"));
          }
          if("".equals(PomocnikDOM.dajWartosc(doc, 
            "/wniosek/pytanie/parametry/dokument/tresc/"+
            "kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc")))
          {
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
              "/wniosek/pytanie/parametry/dokument/tresc/"+
              "kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc", 
              PomocnikDOM.dajWartosc(doc, 
                "/wniosek/pytanie/parametry/dokument/tresc/"+
                "kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"));
          }
          if("".equals(PomocnikDOM.dajWartosc(doc, 
            "/wniosek/pytanie/parametry/dokument/tresc/"+
            "kartaPracodawcy/adresKorespondencyjny/adres/@ulica")))
          {
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
              "/wniosek/pytanie/parametry/dokument/tresc/"+
              "kartaPracodawcy/adresKorespondencyjny/adres/@ulica", 
              PomocnikDOM.dajWartosc(doc, 
                "/wniosek/pytanie/parametry/dokument/tresc/"+
                "kartaPracodawcy/adresPracodawcy/adres/@ulica"));
          }
          if("".equals(PomocnikDOM.dajWartosc(doc, 
            "/wniosek/pytanie/parametry/dokument/tresc/"+
            "kartaPracodawcy/adresKorespondencyjny/adres/@poczta")))
          {
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
              "/wniosek/pytanie/parametry/dokument/tresc/"+
              "kartaPracodawcy/adresKorespondencyjny/adres/@poczta", 
              PomocnikDOM.dajWartosc(doc, 
                "/wniosek/pytanie/parametry/dokument/tresc/"+
                "kartaPracodawcy/adresPracodawcy/adres/@poczta"));
          }
          if("".equals(PomocnikDOM.dajWartosc(doc, 
            "/wniosek/pytanie/parametry/dokument/tresc/"+
            "kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu")))
          {
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
              "/wniosek/pytanie/parametry/dokument/tresc/"+
              "kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu", 
              PomocnikDOM.dajWartosc(doc, 
                "/wniosek/pytanie/parametry/dokument/tresc/"+
                "kartaPracodawcy/adresPracodawcy/adres/@nrDomu"));
          }
          if("".equals(PomocnikDOM.dajWartosc(doc, 
            "/wniosek/pytanie/parametry/dokument/tresc/"+
            "kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu")))
          {
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
              "/wniosek/pytanie/parametry/dokument/tresc/"+
              "kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu", 
              PomocnikDOM.dajWartosc(doc, 
                "/wniosek/pytanie/parametry/dokument/tresc/"+
                "kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"));
          }
          if("".equals(PomocnikDOM.dajWartosc(doc, 
            "/wniosek/pytanie/parametry/dokument/tresc/"+
            "kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon")))
          {
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
              "/wniosek/pytanie/parametry/dokument/tresc/"+
              "kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon", 
              PomocnikDOM.dajWartosc(doc, 
                "/wniosek/pytanie/parametry/dokument/tresc/"+
                "kartaPracodawcy/adresPracodawcy/kontakt/@telefon"));
          }
          if("".equals(PomocnikDOM.dajWartosc(doc, 
            "/wniosek/pytanie/parametry/dokument/tresc/"+
            "kartaPracodawcy/adresKorespondencyjny/kontakt/@faks")))
          {
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
              "/wniosek/pytanie/parametry/dokument/tresc/"+
              "kartaPracodawcy/adresKorespondencyjny/kontakt/@faks", 
              PomocnikDOM.dajWartosc(doc, 
                "/wniosek/pytanie/parametry/dokument/tresc/"+
                "kartaPracodawcy/adresPracodawcy/kontakt/@faks"));
          }
          if("".equals(PomocnikDOM.dajWartosc(doc, 
            "/wniosek/pytanie/parametry/dokument/tresc/"+
            "kartaPracodawcy/adresKorespondencyjny/kontakt/@email")))
          {
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
              "/wniosek/pytanie/parametry/dokument/tresc/"+
              "kartaPracodawcy/adresKorespondencyjny/kontakt/@email", 
              PomocnikDOM.dajWartosc(doc, 
                "/wniosek/pytanie/parametry/dokument/tresc/"+
                "kartaPracodawcy/adresPracodawcy/kontakt/@email"));
          }
        }

        // Saved after address completion, so the working copy contains the filled correspondence
        // fields.
        wnua.zapiszWniosek(false, false);
        plikiWKataloguImport.add(plik);
        plikiWKataloguRobocze.add(wnua.dajNazwePlikuWKataloguRobocze());
      }else{
        // As in WNUG2, cancellation takes priority over listing the document.
        if(anulowany){
          throw new java.lang.InterruptedException("Anulowano import");
        }
        listaBledow.add(zdoc);
      }
      return zdoc;
    }

    /** Imports the given INFDR file and saves it as a working application.
     *
     */
    private ZaimportowanyDokument importINFDR(
      final String plik,
      final Vector plikiWKataloguImport,
      final Vector plikiWKataloguRobocze,
      final Vector listaBledow) throws InterruptedException{

      // The INFDR prefix constant serves both as the generic-validation key and as the type shown
      // in the main-document dialog.
      final ZaimportowanyDokument zdoc = probaImportu(plik, "infdr.xsd", 
        WniosekINFDR.prefix);

      if(zdoc == null){
        // Returns the null result itself; the caller treats it as a file that could not be read.
        return zdoc;
      }

      boolean anulowany = false;
      // An invalid INFDR document goes on through the dialog step; only the save below requires
      // validity.
      int idTypu = dajIdTypu(zdoc);

      // INFDR takes the period from the header attribute of dokument, not from daneInformacji as
      // the WN* handlers do.
      String okres = PomocnikDOM.dajWartosc(
        zdoc.dajDokument(), 
        "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");

      String idDokumentuNad = null;

      if(idTypu == WniosekINFDR.dajTypKorekty()){
        idDokumentuNad = new WyborDokumentuNad
        (ja, WniosekINFDR.prefix, okres, true).pokazDialog();
      }

      if(idDokumentuNad != null){
        if("anuluj".equals(idDokumentuNad)){
          if(DaneGlobalne.dajBiezacyEkran() != null){
            DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
          }else{
            DaneGlobalne.eh.anuluj();
          }
          anulowany = true;
        }else if("nie podwiazuj".equals(idDokumentuNad)){
          PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
            "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", 
            "");                
        }else{
          idDokumentuNad = idDokumentuNad.split("_")[1];
          PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), 
            "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", 
            idDokumentuNad);
        }
      }

      if(zdoc.poprawny() && !anulowany){
        WniosekINFDR infdr = new WniosekINFDR();
        // imię i nazwisko osoby podpisującej z certyfikatu PFRONCERT
        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/"+
          "@imieNazwiskoOsobyPodpisujacej",
          new PodpisWiadomosci().dajImieNazwisko("PFRONCERT", null));

        // The DOM is handed over first, because obliczeniaImportu works on the application
        // object's own document.
        infdr.ustawDOM(zdoc.dajDokument());
        // Computes the derived INFDR values, before the header fields are cleared and the copy is
        // saved.
        infdr.obliczeniaImportu();

        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/"+
          "@dataWplywu",""); 

        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp",""); 

        // The id is assigned after the computations, so it is the last change before the save.
        PomocnikDOM.ustawIdJezeliPotrzeba(infdr.dajWniosekDOM());

        infdr.zapiszWniosek(false, false);
        plikiWKataloguImport.add(plik);
        plikiWKataloguRobocze.add(infdr.dajNazwePlikuWKataloguRobocze());
      }else{
        if(anulowany){
          throw new java.lang.InterruptedException("Anulowano import");
        }
        // Listing an invalid document makes importuj skip its progress step, since that step
        // requires poprawny().
        listaBledow.add(zdoc);
      }
      return zdoc;
    }

    /** Imports the given INFDR3 file and saves it as a working application.
     *
     */
    private ZaimportowanyDokument importINFDR3(
      final String plik,
      final Vector plikiWKataloguImport,
      final Vector plikiWKataloguRobocze,
      final Vector listaBledow) throws InterruptedException{

      // INFDR3 uses its own schema and prefix constant but the same flow as importINFDR.
      final ZaimportowanyDokument zdoc = probaImportu(plik, "infdr3.xsd", 
        WniosekINFDR3.prefix);

      if(zdoc == null){
        return zdoc;
      }

      boolean anulowany = false;
      // A missing or non-numeric @idTypu yields -1 and an error entry, so no dialog opens and the
      // save is skipped.
      int idTypu = dajIdTypu(zdoc);

      // Header period, passed to the dialog that lists INFDR3 main documents.
      String okres = PomocnikDOM.dajWartosc(
        zdoc.dajDokument(), 
        "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");

      String idDokumentuNad = null;

      if(idTypu == WniosekINFDR3.dajTypKorekty()){
        idDokumentuNad = new WyborDokumentuNad
        (ja, WniosekINFDR3.prefix, okres, true).pokazDialog();
      }

      if(idDokumentuNad != null){
        if("anuluj".equals(idDokumentuNad)){
          if(DaneGlobalne.dajBiezacyEkran() != null){
            DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
          }else{
            DaneGlobalne.eh.anuluj();
          }
          anulowany = true;
        }else if("nie podwiazuj".equals(idDokumentuNad)){
          PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
            "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", 
            "");                
        }else{
          idDokumentuNad = idDokumentuNad.split("_")[1];
          PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), 
            "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", 
            idDokumentuNad);
        }
      }

      if(zdoc.poprawny() && !anulowany){
        WniosekINFDR3 infdr3 = new WniosekINFDR3();
        // imię i nazwisko osoby podpisującej z certyfikatu PFRONCERT
        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/"+
          "@imieNazwiskoOsobyPodpisujacej",
          new PodpisWiadomosci().dajImieNazwisko("PFRONCERT", null));

        infdr3.ustawDOM(zdoc.dajDokument());
        // Computes derived values on the INFDR3 object after ustawDOM and before the header fields
        // are cleared.
        infdr3.obliczeniaImportu();

        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/"+
          "@dataWplywu",""); 

        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp",""); 

        PomocnikDOM.ustawIdJezeliPotrzeba(infdr3.dajWniosekDOM());

        // Saved, then recorded for deletion from the import directory and for rollback from the
        // working directory.
        infdr3.zapiszWniosek(false, false);
        plikiWKataloguImport.add(plik);
        plikiWKataloguRobocze.add(infdr3.dajNazwePlikuWKataloguRobocze());
      }else{
        if(anulowany){
          throw new java.lang.InterruptedException("Anulowano import");
        }
        listaBledow.add(zdoc);
      }
      return zdoc;
    }

    /** Imports the given INFUR file and saves it as a working application.
     *
     */
    private ZaimportowanyDokument importINFUR(
      final String plik,
      final Vector plikiWKataloguImport,
      final Vector plikiWKataloguRobocze,
      final Vector listaBledow) throws InterruptedException{

      // INFUR: same flow as INFDR, with its own schema and prefix constant.
      final ZaimportowanyDokument zdoc = probaImportu(plik, "infur.xsd", 
        WniosekINFUR.prefix);

      if(zdoc == null){
        return zdoc;
      }

      boolean anulowany = false;
      // Type read through dajIdTypu, so an unreadable value becomes a reported error instead of an
      // exception.
      int idTypu = dajIdTypu(zdoc);

      String okres = PomocnikDOM.dajWartosc(
        zdoc.dajDokument(), 
        "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");

      String idDokumentuNad = null;

      // Only the INFUR correction type asks which main document it belongs to.
      if(idTypu == WniosekINFUR.dajTypKorekty()){
        idDokumentuNad = new WyborDokumentuNad
        (ja, WniosekINFUR.prefix, okres, true).pokazDialog();
      }

      if(idDokumentuNad != null){
        if("anuluj".equals(idDokumentuNad)){
          if(DaneGlobalne.dajBiezacyEkran() != null){
            DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
          }else{
            DaneGlobalne.eh.anuluj();
          }
          anulowany = true;
        }else if("nie podwiazuj".equals(idDokumentuNad)){
          PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
            "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", 
            "");                
        }else{
          idDokumentuNad = idDokumentuNad.split("_")[1];
          PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), 
            "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", 
            idDokumentuNad);
        }
      }

      if(zdoc.poprawny() && !anulowany){
        WniosekINFUR infur = 
          new WniosekINFUR();
        // imię i nazwisko osoby podpisującej z certyfikatu PFRONCERT
        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/"+
          "@imieNazwiskoOsobyPodpisujacej",
          new PodpisWiadomosci().dajImieNazwisko("PFRONCERT", null));

        infur.ustawDOM(zdoc.dajDokument());
        // INFUR computations run on the handed-over DOM before the save.
        infur.obliczeniaImportu();

        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/"+
          "@dataWplywu",""); 

        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp",""); 

        PomocnikDOM.ustawIdJezeliPotrzeba(infur.dajWniosekDOM());

        infur.zapiszWniosek(false, false);
        plikiWKataloguImport.add(plik);
        plikiWKataloguRobocze.add(infur.dajNazwePlikuWKataloguRobocze());
      }else{
        if(anulowany){
          // Cancellation ends the whole run; working files already saved are kept.
          throw new java.lang.InterruptedException("Anulowano import");
        }
        listaBledow.add(zdoc);
      }
      return zdoc;
    }

	// importuje kolejne pliki, rozpoznając rodzaj wniosku po przedrostku nazwy pliku
	private void importuj(String[] pliki, Vector listaBledow, Hashtable zalaczniki) {
		// Import-directory names of fully imported documents and attachments. They are deleted
		// after the loop only when no InterruptedException ended the run.
		Vector plikiWKataloguImport = new Vector();
		// Working-directory names written so far. They are deleted when the run ends with any
		// InterruptedException other than the user's cancel.
		Vector plikiWKataloguRobocze = new Vector();
		try {
			// The range is set before the first file, so every later setValue(+1) counts against
			// the estimate.
			ustawPasekPostepu(pliki, zalaczniki);

			for (int i=0; i<pliki.length; i++) {
				String plik = pliki[i];
				// The label is repainted at once so the user sees which main file is being
				// processed.
				jlEtykieta.setText(plik);
				jlEtykieta.repaint();
				StringTokenizer st = new StringTokenizer(plik, "_");
				// Example: "wnd_2010.xml" has 2 tokens and "infdp_2010_1.xml" has 3. Every branch
				// below requires exactly two, so longer names are passed over without a report.
				int ileTokenow = st.countTokens();

				if (ileTokenow >= 2) {
					ZaimportowanyDokument zdoc = null;

					// prefix picks the handler. okresSpraw, the second token, is used only to
					// choose the WNU version.
					String prefix = st.nextToken().toLowerCase(), okresSpraw = st.nextToken().toLowerCase();

					// Strips ".xml" from the second token, so "2010.xml" becomes "2010" before the
					// WNU version lookup.
					int indeksRozszerzenia = 0;
					if ((indeksRozszerzenia = okresSpraw.indexOf(".xml")) != -1)
						okresSpraw = okresSpraw.substring(0,indeksRozszerzenia);

					// The stop request is honoured before each main file; during attachment checks
					// and saves it is checked again per attachment.
					sprawdzWywolaniePrzerwania();

					// For wnd the progress step is taken whenever a document came back, valid or
					// not, while the INFDR, INFDR3, INFUR and WNUG* branches count only valid
					// ones.
					if ((ileTokenow == 2) && ("wnd".equals(prefix))) {
						zdoc = importWND(plik, plikiWKataloguImport, plikiWKataloguRobocze, listaBledow);
						if (zdoc != null) {
							progress.setValue(progress.getValue()+1);
							zdoc = null;
						}
					} else if ((ileTokenow == 2) && (WniosekINFDR.prefix.equals(prefix))) {
						zdoc = importINFDR(plik, plikiWKataloguImport, plikiWKataloguRobocze, listaBledow);
						if ((zdoc != null) && (zdoc.poprawny())) {
							progress.setValue(progress.getValue()+1);
							zdoc = null;
						}
					} else if ((ileTokenow == 2) && (WniosekINFDR3.prefix.equals(prefix))) {
						zdoc = importINFDR3(plik, plikiWKataloguImport, plikiWKataloguRobocze, listaBledow);
						if ((zdoc != null) && (zdoc.poprawny())) {
							progress.setValue(progress.getValue()+1);
							zdoc = null;
						}
					}
					else if ((ileTokenow == 2) && (WniosekINFUR.prefix.equals(prefix))) {
						zdoc = importINFUR(plik, plikiWKataloguImport, plikiWKataloguRobocze, listaBledow);
						if ((zdoc != null) && (zdoc.poprawny())) {
							progress.setValue(progress.getValue()+1);
							zdoc = null;
						}
					} else if ((ileTokenow == 2) && ("infd".equals(prefix))) {
						// infd is handled inline because it has attachments: the main file is
						// checked, linked and versioned, then its attachments are checked and
						// saved together with it.
						zdoc = probaImportu(plik, "infd.xsd", "infd");
						if (zdoc != null) {
							boolean anulowany = false;
							// plik, który nie jest poprawnym XML, nie ma dokumentu: import kończy się
							// komunikatem jak w gałęziach WNU
							if (zdoc.dajDokument() == null)
								throw new InterruptedException("Niepoprawny format pliku " + plik);
							// nieodczytany @idTypu lub wersja typu (np. plik innego rodzaju) są błędami
							// walidacji, jak w gałęziach wnd2/wnd3/wnd4, więc plik trafia do raportu
							int idTypu = dajIdTypu(zdoc);
							// Header period, passed to the dialog that offers INFD main documents
							// for a correction.
							String okres = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy"),
							       idDokumentuNad = null;
							if (idTypu == WniosekINFD.dajTypKorekty())
								idDokumentuNad = new WyborDokumentuNad(ja, "infd", okres, true).pokazDialog();
							if (idDokumentuNad != null) {
								if ("anuluj".equals(idDokumentuNad)) {
									if (DaneGlobalne.dajBiezacyEkran() != null)
										DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
									else
										DaneGlobalne.eh.anuluj();
									anulowany = true;
								} else if("nie podwiazuj".equals(idDokumentuNad)) {
									PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", "");
								} else {
									idDokumentuNad = idDokumentuNad.split("_")[1];
									PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
								}
							}
							// Period, type version and kind of information are read for the
							// version lookup and for the numeric check on wersjaTypu.
							String okresSprawozdawczy = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"),
							       wersjaImport = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu"),
					               rodzaj = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
							// wersja is the version expected for this type, kind and period.
							// importZalacznikow uses it to choose the INF-D-P and INF-D-Z classes,
							// for example version 2 gives WniosekINFDP2 and WniosekINFDZ2.
							int wersja = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresSprawozdawczy);

							// wersja typu musi być liczbą
							try {
								Integer.parseInt(wersjaImport);
							} catch(Exception e) {
								// A non-numeric wersjaTypu is recorded as a validation entry on
								// that XPath, with the parser's message as its text.
								zdoc.dajBledyWalidacji().dodajWpis(wersjaImport, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", e.getLocalizedMessage());
							}

							// Attachments are examined only for a valid, non-cancelled main
							// document.
							if (zdoc.poprawny() && !anulowany) {
								// wyczyść id dokumentu tymczasowego
								PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
								// idNad is the id given to the main document; each attachment gets
								// it as its parent id in importZalacznikow.
								String idNad = PomocnikDOM.ustawIdJezeliPotrzeba(zdoc.dajDokument());

								Vector zalacznikiPliki = new Vector();
								//sprawdź, czy pobrane pliki do swoich zalaczników
								Vector zalacznikiBlad = new Vector();
								// A missing "infd" entry gives null, which makes
								// sprawdzZalacznikiINFD return at once, so the main document is
								// saved without attachments.
								Vector listaZalacznikow = (Vector) zalaczniki.get("infd");
								sprawdzZalacznikiINFD(listaZalacznikow, zalacznikiPliki, zalacznikiBlad, idTypu);

								// All or nothing: the main document and its attachments are saved
								// only when every attachment passed. Otherwise the failed
								// attachments hang on the main document for the nested report, and
								// nothing is written.
								if (zalacznikiBlad.size() == 0) {
									// importuj poszczególne załączniki
									importZalacznikow(new WniosekINFD(), listaZalacznikow, zalacznikiPliki,
											zdoc, wersja, idNad, plikiWKataloguRobocze);
									// Attachment names are recorded together with the main file,
									// so they are removed from the import directory as one group
									// at the end.
									ustawPlikiZaimportowane(plik, zalacznikiPliki, plikiWKataloguImport); //powiąż główny plik z załacznikami
								} else {
									// The failed attachments, already stripped of their DOM, are
									// shown under the main file by dodajBledy.
									zdoc.ustawBledneZalaczniki(zalacznikiBlad);
									listaBledow.add(zdoc);
								}

							} else {
								if (anulowany)
									throw new InterruptedException("Anulowano import");
								else
									listaBledow.add(zdoc);
							}

							// One progress step per infd main file whatever the outcome, with a
							// collection request every 100 steps to free parsed documents.
							progress.setValue(progress.getValue()+1);
							if (progress.getValue()%100 == 0)
								System.gc();
							zdoc = null;
						}
					} else {
						// For WNU the schema version is looked up from the period in the file
						// name, with kind "Z". Version 1 uses wnu.xsd and version 2 uses wnu2.xsd;
						// any other result leaves "wnu" unmatched below, so the file is passed
						// over.
						if (ileTokenow == 2) {
							// numer wersji wniosku WNU dla okresu z nazwy pliku
							int numerWersji = PomocnikWniosku.dajNumerWersji(WniosekWNU.dajTypWniosku(), "Z", okresSpraw);

							if ("wnu".equals(prefix) && numerWersji == 1) {
								zdoc = probaImportu(plik, "wnu.xsd", "wnu");

								// continue skips the progress step for an unreadable file.
								if (zdoc == null)
									continue;

								boolean anulowany = false;
								// A document that failed to parse has no DOM. Throwing ends the
								// whole run with this message and deletes the working files
								// already written.
								if (zdoc.dajDokument() == null)
									throw new InterruptedException("Niepoprawny format pliku " + plik);
								int idTypu = dajIdTypu(zdoc);

								String okres = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
								String	idDokumentuNad = null;
								if (idTypu == WniosekWNU.dajTypKorekty())
									idDokumentuNad = new WyborDokumentuNad(ja, "wnu", okres, true).pokazDialog();
								if (idDokumentuNad != null) {
									if ("anuluj".equals(idDokumentuNad)) {
										if (DaneGlobalne.dajBiezacyEkran() != null) 
											DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
										else
											DaneGlobalne.eh.anuluj();
										anulowany = true;
									} else if("nie podwiazuj".equals(idDokumentuNad)) {
										PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", "");
									} else {
										idDokumentuNad = idDokumentuNad.split("_")[1];
										PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
									}
								}

								String okresSprawozdawczy = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
								PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu");
								String rodzaj = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
								// Version of the WNU family for this document's own type, kind and
								// period; it is passed on to importZalacznikow.
								int wersja = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresSprawozdawczy);

								if (zdoc.poprawny() && !anulowany) {
									// wyczyść id dokumentu tymczasowego
									PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
									String idNad = PomocnikDOM.ustawIdJezeliPotrzeba(zdoc.dajDokument());

									Vector zalacznikiPliki = new Vector();
									//sprawdź, czy pobrane pliki do swoich zalaczników
									Vector zalacznikiBlad = new Vector();
									// Both WNU versions take their attachments from the "wnu"
									// entry of zalaczniki.
									Vector listaZalacznikow = (Vector) zalaczniki.get("wnu");
									// sprawdzZalacznikiWNU accepts INF-U-P, INF-U-Z, INF-U-A and
									// INF-U-G attachments.
									sprawdzZalacznikiWNU(listaZalacznikow, zalacznikiPliki, zalacznikiBlad, idTypu);

									if (zalacznikiBlad.size() == 0) {
										// importuj poszczególne załączniki
										importZalacznikow(new WniosekWNU(), listaZalacznikow, zalacznikiPliki,
												zdoc, wersja, idNad, plikiWKataloguRobocze);
										ustawPlikiZaimportowane(plik, zalacznikiPliki, plikiWKataloguImport); //powiąż główny plik z załącznikami
									} else {
										zdoc.ustawBledneZalaczniki(zalacznikiBlad);
										listaBledow.add(zdoc);
									}

								} else {
									if (anulowany)
										throw new InterruptedException("Anulowano import");
									else
										listaBledow.add(zdoc);
								}

								progress.setValue(progress.getValue()+1);
								if (progress.getValue()%100 == 0)
									System.gc();
								zdoc = null;
								// continue is needed because the checks after this block compare
								// the prefix again.
								continue;
							}
							if ("wnu".equals(prefix) && numerWersji == 2) {
								// Version 2 uses the wnu2 schema and WniosekWNU2, whose attachment
								// check does not accept INF-U-G.
								zdoc = probaImportu(plik, "wnu2.xsd", "wnu2");

								if (zdoc == null)
									continue;

								boolean anulowany = false;
								if (zdoc.dajDokument() == null)
									throw new InterruptedException("Niepoprawny format pliku " + plik);
								int idTypu = dajIdTypu(zdoc);

								String okres = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy"),
								       idDokumentuNad = null;
								// The correction test uses WniosekWNU2's correction type, which
								// may differ from WNU's.
								if (idTypu == WniosekWNU2.dajTypKorekty())
									idDokumentuNad = new WyborDokumentuNad(ja, "wnu2", okres, true).pokazDialog();
								if (idDokumentuNad != null) {
									if ("anuluj".equals(idDokumentuNad)) {
										if (DaneGlobalne.dajBiezacyEkran() != null) 
											DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
										else
											DaneGlobalne.eh.anuluj();
										anulowany = true;
									} else if("nie podwiazuj".equals(idDokumentuNad)) {
										PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", "");
									} else {
										idDokumentuNad = idDokumentuNad.split("_")[1];
										PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
									}
								}

								String okresSprawozdawczy = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
								PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu");
								String rodzaj = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
								int wersja = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresSprawozdawczy);

								if (zdoc.poprawny() && !anulowany) {
									// wyczyść id dokumentu tymczasowego
									PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
									String idNad = PomocnikDOM.ustawIdJezeliPotrzeba(zdoc.dajDokument());

									Vector zalacznikiPliki = new Vector();
									//sprawdź, czy pobrane pliki do swoich zalaczników
									Vector zalacznikiBlad = new Vector();
									Vector listaZalacznikow = (Vector) zalaczniki.get("wnu");
									// WNU2 attachments are checked without INF-U-G support; an
									// INF-U-G file there is treated as INF-U-P when its version is
									// "1".
									sprawdzZalacznikiWNU2(listaZalacznikow, zalacznikiPliki, zalacznikiBlad, idTypu);

									if (zalacznikiBlad.size() == 0) {
										// importuj poszczególne załączniki
										importZalacznikow(new WniosekWNU2(), listaZalacznikow, zalacznikiPliki,
												zdoc, wersja, idNad, plikiWKataloguRobocze);
										ustawPlikiZaimportowane(plik, zalacznikiPliki, plikiWKataloguImport); //powiąż główny plik z załacznikami
									} else {
										zdoc.ustawBledneZalaczniki(zalacznikiBlad);
										listaBledow.add(zdoc);
									}
								} else {
									if (anulowany)
										throw new InterruptedException("Anulowano import");
									else
										listaBledow.add(zdoc);
								}

								progress.setValue(progress.getValue()+1);
								if (progress.getValue()%100 == 0)
									System.gc();
								zdoc = null;
								continue;
							}
						}
						// wnd2 reads the period and type inside try blocks, so a failure becomes a
						// validation entry and idTypu stays -1, which skips the dialog.
						if ((ileTokenow == 2) && ("wnd2".equals(prefix))) {
							zdoc = probaImportu(plik, "wnd2.xsd", "wnd2");
							if (zdoc != null) {
								boolean anulowany = false;

								String idDokumentuNad = null, okres = null;
								int idTypu = -1;
								try {
									okres = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
								} catch (Exception e) {
									zdoc.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", e.getLocalizedMessage());
								}
								try {
									idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idTypu"));
								} catch (Exception e) {
									zdoc.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@idTypu", e.getLocalizedMessage());
								}
								if (idTypu == WniosekWND2.dajTypKorekty())
									idDokumentuNad = new WyborDokumentuNad(ja, "wnd2", okres, true).pokazDialog();
								if (idDokumentuNad != null) {
									if ("anuluj".equals(idDokumentuNad)) {
										if (DaneGlobalne.dajBiezacyEkran() != null) 
											DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
										else
											DaneGlobalne.eh.anuluj();
										anulowany = true;
									} else if("nie podwiazuj".equals(idDokumentuNad)) {
										PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", "");
									} else {
										idDokumentuNad = idDokumentuNad.split("_")[1];
										PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
									}
								}

								
								String okresSprawozdawczy = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"),
								       wersjaImport = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu"),
						               rodzaj = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
								// With idTypu -1 the version is looked up for an unknown type; the
								// document already carries an error then, so the result is not
								// used for saving.
								int wersja = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresSprawozdawczy);
								
								try {
									Integer.parseInt(wersjaImport);
								} catch(Exception e) {
									zdoc.dajBledyWalidacji().dodajWpis(wersjaImport, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", e.getLocalizedMessage());
								}
								
								if (zdoc.poprawny() && !anulowany) {
									// wyczyść id dokumentu tymczasowego
									PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
									String idNad = PomocnikDOM.ustawIdJezeliPotrzeba(zdoc.dajDokument());
									
									Vector zalacznikiPliki = new Vector();
									//sprawdź, czy pobrane pliki do swoich zalaczników
									Vector zalacznikiBlad = new Vector();
									Vector listaZalacznikow = (Vector) zalaczniki.get("wnd2");
									// wnd2 attachments go through the same INF-D check as infd.
									// importZalacznikow then creates WniosekINFDP4 or
									// WniosekINFDZ3 for them.
									sprawdzZalacznikiINFD(listaZalacznikow, zalacznikiPliki, zalacznikiBlad, idTypu);

									if (zalacznikiBlad.size() == 0) {
										// importuj poszczególne załączniki
										importZalacznikow(new WniosekWND2(), listaZalacznikow, zalacznikiPliki,
												zdoc, wersja, idNad, plikiWKataloguRobocze);
										ustawPlikiZaimportowane(plik, zalacznikiPliki, plikiWKataloguImport); //powiąż główny plik z załącznikami
									} else {
										zdoc.ustawBledneZalaczniki(zalacznikiBlad);
										listaBledow.add(zdoc);
									}
								} else {
									if (anulowany)
										throw new InterruptedException("Anulowano import");
									else
										listaBledow.add(zdoc);
								}

								progress.setValue(progress.getValue()+1);
								if (progress.getValue()%100 == 0)
									System.gc();

								zdoc = null;
							}
						} else {
							if (ileTokenow == 2) {
								// wnd3 follows the wnd2 flow and also completes the correspondence
								// address from the employer address, as WNUG2 does.
								if ("wnd3".equals(prefix)) {
									zdoc = probaImportu(plik, "wnd3.xsd", "wnd3");
					
									if (zdoc == null)
										continue;
											
									boolean anulowany = false;
									String idDokumentuNad = null, okres = null;
									int idTypu = -1;
									try {
										okres = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
									} catch (Exception e) {
										zdoc.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", e.getLocalizedMessage());
									}
									try {
										idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idTypu"));
									} catch (Exception e) {
										zdoc.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@idTypu", e.getLocalizedMessage());
									}
									if (idTypu == WniosekWND3.dajTypKorekty())
										idDokumentuNad = new WyborDokumentuNad(ja, "wnd3", okres, true).pokazDialog();
									if (idDokumentuNad != null) {
										if ("anuluj".equals(idDokumentuNad)) {
											if (DaneGlobalne.dajBiezacyEkran() != null) 
												DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
											else
												DaneGlobalne.eh.anuluj();
											anulowany = true;
										} else if("nie podwiazuj".equals(idDokumentuNad)) {
											PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", "");
										} else {
											idDokumentuNad = idDokumentuNad.split("_")[1];
											PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
										}
									}
								
											
									String okresSprawozdawczy = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"),
									       wersjaImport = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu"),
							               rodzaj = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
									int wersja = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresSprawozdawczy);
									
									try {
										Integer.parseInt(wersjaImport);
									} catch(Exception e) {
										zdoc.dajBledyWalidacji().dodajWpis(wersjaImport, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", e.getLocalizedMessage());
									}
									if (zdoc.poprawny() && !anulowany) {
										// wyczyść id dokumentu tymczasowego
										PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
										// The id is assigned before the address completion, and
										// importZalacznikow saves the main document after both.
										String idNad = PomocnikDOM.ustawIdJezeliPotrzeba(zdoc.dajDokument());
																				
										Document doc = zdoc.dajDokument();
										String adresJak = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak");
										// "T" means the correspondence address matches the
										// employer address; only its empty fields are copied.
										if ("T".equals(adresJak)) {
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"));
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"));
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"));
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta"));												
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"));	
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"));		
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"));	
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"));	
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"));		
										}
										Vector zalacznikiPliki = new Vector();
										//sprawdź, czy pobrane pliki do swoich zalaczników
										Vector zalacznikiBlad = new Vector();
										// wnd3 attachments are checked by the INF-D check, where
										// INF-OPP shares the single-attachment slot with INF-D-Z.
										Vector listaZalacznikow = (Vector) zalaczniki.get("wnd3");
										sprawdzZalacznikiINFD(listaZalacznikow, zalacznikiPliki, zalacznikiBlad, idTypu);
				
										if (zalacznikiBlad.size() == 0) {
											// importuj poszczególne załączniki
											importZalacznikow(new WniosekWND3(), listaZalacznikow, zalacznikiPliki,
													zdoc, wersja, idNad, plikiWKataloguRobocze);
											ustawPlikiZaimportowane(plik, zalacznikiPliki, plikiWKataloguImport); //powiąż główny plik z załącznikami
										} else {
											zdoc.ustawBledneZalaczniki(zalacznikiBlad);
											listaBledow.add(zdoc);
										}
									} else {
										if (anulowany)
											throw new InterruptedException("Anulowano import");
										else
											listaBledow.add(zdoc);
									}
									progress.setValue(progress.getValue()+1);
									if (progress.getValue()%100 == 0)
										System.gc();
									zdoc = null;
									// continue skips the later prefix comparisons once wnd3 has
									// been handled.
									continue;
								}
								// wnd4 repeats the wnd3 flow with its own schema;
								// importZalacznikow creates only WniosekINFDP6 attachments for it.
								if ("wnd4".equals(prefix)) {
									zdoc = probaImportu(plik, "wnd4.xsd", "wnd4");
					
									if (zdoc == null)
										continue;
											
									boolean anulowany = false;
									String idDokumentuNad = null, okres = null;
									int idTypu = -1;
									try {
										okres = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
									} catch (Exception e) {
										zdoc.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", e.getLocalizedMessage());
									}
									try {
										idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idTypu"));
									} catch (Exception e) {
										zdoc.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@idTypu", e.getLocalizedMessage());
									}
									if (idTypu == WniosekWND4.dajTypKorekty())
										idDokumentuNad = new WyborDokumentuNad(ja, "wnd4", okres, true).pokazDialog();
									if (idDokumentuNad != null) {
										if ("anuluj".equals(idDokumentuNad)) {
											if (DaneGlobalne.dajBiezacyEkran() != null) 
												DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
											else
												DaneGlobalne.eh.anuluj();
											anulowany = true;
										} else if("nie podwiazuj".equals(idDokumentuNad)) {
											PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", "");
										} else {
											idDokumentuNad = idDokumentuNad.split("_")[1];
											PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
										}
									}
											
									String okresSprawozdawczy = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"),
									       wersjaImport = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu"),
							               rodzaj = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
									int wersja = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresSprawozdawczy);
									
									try {
										Integer.parseInt(wersjaImport);
									} catch(Exception e) {
										zdoc.dajBledyWalidacji().dodajWpis(wersjaImport, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", e.getLocalizedMessage());
									}
									if (zdoc.poprawny() && !anulowany) {
										// wyczyść id dokumentu tymczasowego
										PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
										String idNad = PomocnikDOM.ustawIdJezeliPotrzeba(zdoc.dajDokument());
																				
										Document doc = zdoc.dajDokument();
										String adresJak = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak");
										if ("T".equals(adresJak)) {
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"));
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"));
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"));
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta"));												
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"));	
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"));		
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"));	
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"));	
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"));		
										}
										Vector zalacznikiPliki = new Vector();
										//sprawdź, czy pobrane pliki do swoich zalaczników
										Vector zalacznikiBlad = new Vector();
										// Attachments listed under "wnd4".
										Vector listaZalacznikow = (Vector) zalaczniki.get("wnd4");
										sprawdzZalacznikiINFD(listaZalacznikow, zalacznikiPliki, zalacznikiBlad, idTypu);
				
										if (zalacznikiBlad.size() == 0) {
											// importuj poszczególne załączniki
											importZalacznikow(new WniosekWND4(), listaZalacznikow, zalacznikiPliki,
													zdoc, wersja, idNad, plikiWKataloguRobocze);
											ustawPlikiZaimportowane(plik, zalacznikiPliki, plikiWKataloguImport); //powiąż główny plik z załącznikami
										} else {
											zdoc.ustawBledneZalaczniki(zalacznikiBlad);
											listaBledow.add(zdoc);
										}
									} else {
										if (anulowany)
											throw new InterruptedException("Anulowano import");
										else
											listaBledow.add(zdoc);
									}
									progress.setValue(progress.getValue()+1);
									if (progress.getValue()%100 == 0)
										System.gc();
									zdoc = null;
									continue;
								}
							}
							// WNUG, WNUG2 and WNUA use their own methods. Progress advances only
							// for a valid returned document, because those methods return null for
							// invalid ones or list them.
							if ((ileTokenow == 2) && ("wnug".equals(prefix))) {
								zdoc = importWNUG(plik, plikiWKataloguImport, plikiWKataloguRobocze, listaBledow);
								if ((zdoc != null) && (zdoc.poprawny())) {
									progress.setValue(progress.getValue()+1);
									zdoc = null;
								}
							} else if ((ileTokenow == 2) && ("wnug2".equals(prefix))) {
								zdoc = importWNUG2(plik, plikiWKataloguImport, plikiWKataloguRobocze, listaBledow);
								if ((zdoc != null) && (zdoc.poprawny())) {
									progress.setValue(progress.getValue()+1);
									zdoc = null;
								}
							} else if ((ileTokenow == 2) && ("wnua".equals(prefix))) {
								zdoc = importWNUA(plik, plikiWKataloguImport, plikiWKataloguRobocze, listaBledow);
								if ((zdoc != null) && (zdoc.poprawny())) {
									progress.setValue(progress.getValue()+1);
									zdoc = null;
								}
							} else if (ileTokenow == 2) {
								if ("wnd3".equals(prefix)) {
									zdoc = probaImportu(plik, "wnd3.xsd", "wnd3");
									if (zdoc != null) {
										boolean anulowany = false;
										String idDokumentuNad = null, okres = null;
										int idTypu = -1;
										try {
											okres = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
										} catch (Exception e) {
											zdoc.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", e.getLocalizedMessage());
										}
										try {
											idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idTypu"));
										} catch (Exception e) {
											zdoc.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@idTypu", e.getLocalizedMessage());
										}
										if (idTypu == WniosekWND3.dajTypKorekty())
											idDokumentuNad = new WyborDokumentuNad(ja, "wnd3", okres, true).pokazDialog();
										if (idDokumentuNad != null) {
											if ("anuluj".equals(idDokumentuNad)) {
												if (DaneGlobalne.dajBiezacyEkran() != null) 
													DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
												else
													DaneGlobalne.eh.anuluj();
												anulowany = true;
											} else if("nie podwiazuj".equals(idDokumentuNad)) {
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", "");
											} else {
												idDokumentuNad = idDokumentuNad.split("_")[1];
												PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
											}
										}

										String okresSprawozdawczy = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"),
										       wersjaImport = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu"),
								               rodzaj = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
										int wersja = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresSprawozdawczy);

										try {
											Integer.parseInt(wersjaImport);
										} catch(Exception e) {
											zdoc.dajBledyWalidacji().dodajWpis(wersjaImport, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", e.getLocalizedMessage());
										}
										if (zdoc.poprawny() && !anulowany) {
											// wyczyść id dokumentu tymczasowego
											PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
											String idNad = PomocnikDOM.ustawIdJezeliPotrzeba(zdoc.dajDokument());

											Vector zalacznikiPliki = new Vector();
											//sprawdź, czy pobrane pliki do swoich zalaczników
											Vector zalacznikiBlad = new Vector();
											Vector listaZalacznikow = (Vector) zalaczniki.get("wnd3");
											sprawdzZalacznikiINFD(listaZalacznikow, zalacznikiPliki, zalacznikiBlad, idTypu);

											if (zalacznikiBlad.size() == 0) {
												// importuj poszczególne załączniki
												importZalacznikow(new WniosekWND3(), listaZalacznikow, zalacznikiPliki,
														zdoc, wersja, idNad, plikiWKataloguRobocze);
												ustawPlikiZaimportowane(plik, zalacznikiPliki, plikiWKataloguImport); //powiąż główny plik z załącznikami
											} else {
												zdoc.ustawBledneZalaczniki(zalacznikiBlad);
												listaBledow.add(zdoc);
											}
										} else {
											if (anulowany)
												throw new InterruptedException("Anulowano import");
											else
												listaBledow.add(zdoc);
										}
										progress.setValue(progress.getValue()+1);
										if (progress.getValue()%100 == 0)
											System.gc();
										zdoc = null;
									}
								} else if ("wnd4".equals(prefix)) {
									zdoc = probaImportu(plik, "wnd4.xsd", "wnd4");
									if (zdoc != null) {
										boolean anulowany = false;
										String idDokumentuNad = null, okres = null;
										int idTypu = -1;
										try {
											okres = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
										} catch (Exception e) {
											zdoc.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", e.getLocalizedMessage());
										}
										try {
											idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idTypu"));
										} catch (Exception e) {
											zdoc.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@idTypu", e.getLocalizedMessage());
										}
										if (idTypu == WniosekWND4.dajTypKorekty())
											idDokumentuNad = new WyborDokumentuNad(ja, "wnd4", okres, true).pokazDialog();
										if (idDokumentuNad != null) {
											if ("anuluj".equals(idDokumentuNad)) {
												if (DaneGlobalne.dajBiezacyEkran() != null) 
													DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
												else
													DaneGlobalne.eh.anuluj();
												anulowany = true;
											} else if("nie podwiazuj".equals(idDokumentuNad)) {
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", "");
											} else {
												idDokumentuNad = idDokumentuNad.split("_")[1];
												PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
											}
										}

										String okresSprawozdawczy = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"),
										       wersjaImport = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu"),
								               rodzaj = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
										int wersja = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresSprawozdawczy);

										try {
											Integer.parseInt(wersjaImport);
										} catch(Exception e) {
											zdoc.dajBledyWalidacji().dodajWpis(wersjaImport, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", e.getLocalizedMessage());
										}
										if (zdoc.poprawny() && !anulowany) {
											// wyczyść id dokumentu tymczasowego
											PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
											String idNad = PomocnikDOM.ustawIdJezeliPotrzeba(zdoc.dajDokument());

											Vector zalacznikiPliki = new Vector();
											//sprawdź, czy pobrane pliki do swoich zalaczników
											Vector zalacznikiBlad = new Vector();
											Vector listaZalacznikow = (Vector) zalaczniki.get("wnd4");
											sprawdzZalacznikiINFD(listaZalacznikow, zalacznikiPliki, zalacznikiBlad, idTypu);

											if (zalacznikiBlad.size() == 0) {
												// importuj poszczególne załączniki
												importZalacznikow(new WniosekWND4(), listaZalacznikow, zalacznikiPliki,
														zdoc, wersja, idNad, plikiWKataloguRobocze);
												ustawPlikiZaimportowane(plik, zalacznikiPliki, plikiWKataloguImport); //powiąż główny plik z załącznikami
											} else {
												zdoc.ustawBledneZalaczniki(zalacznikiBlad);
												listaBledow.add(zdoc);
											}
										} else {
											if (anulowany)
												throw new InterruptedException("Anulowano import");
											else
												listaBledow.add(zdoc);
										}
										progress.setValue(progress.getValue()+1);
										if (progress.getValue()%100 == 0)
											System.gc();
										zdoc = null;
									}
								}
							}
						}
					}
				}
			}

			// Reached after the loop, even when some files failed: only the import names of fully
			// imported documents are deleted.
			usunPlikiZKataloguImport(plikiWKataloguImport);

			// ok becomes true only when no document was reported; only then is the index sorted,
			// with the label telling the user to wait.
			ok = pokazRaport(ja, listaBledow);
			if (ok) {
				jlEtykieta.setText("Proszę czekać, trwa sortowanie");
				PomocnikIndeksowania.dajInstancje().sortowanie();
			}
		} catch (InterruptedException e) {
			// The message is shown with the dialog as owner. A user stop ("Przerwa na życzenie
			// użytkownika"), a bad attachment or an unreadable file deletes the working files
			// written so far, while "Anulowano import" keeps them. Import files stay in place in
			// every case.
			DaneGlobalne.dajKomDlg().pokaz(e.getMessage(), 1, ja);
			if (!e.getMessage().equals("Anulowano import"))
				usunPlikiZKataloguRobocze(plikiWKataloguRobocze);
		}
		// Always reached after a normal end or an InterruptedException; it closes the modal dialog
		// and lets the constructor return.
		dispose();
	}

	/**
	 * Throws when Przerwij was pressed. The message differs from "Anulowano import", so importuj
	 * rolls back the working files.
	 */
	private void sprawdzWywolaniePrzerwania() throws InterruptedException
	{
		if (przerwij) throw new InterruptedException("Przerwa na życzenie użytkownika");
	}
	
	private void usunPlikiZKataloguImport(Vector plikiDoUsuniecia)
	{
		// Hiding the button makes the final deletion run to the end without further stop requests.
		btPrzerwij.setVisible(false);
		for (int i = 0; i < plikiDoUsuniecia.size(); i++)
		{
			String plik = (String)plikiDoUsuniecia.get(i);
			jlEtykieta.setText(new StringBuilder("Usuwanie:").append(plik).toString());
			jlEtykieta.repaint();
			// Each deleted file also advances the bar, which is why the estimated maximum can be
			// reached early.
			progress.setValue(progress.getValue()+1);
			// A failed delete is ignored.
			new File(PomocnikWniosku.dajKatalogImport()+"/"+plik).delete();
		}
	}
	/**
	 * Rolls back an aborted run: deletes each recorded working file, then rebuilds the index,
	 * because saved files may already be indexed, and reports the rebuild on the main form.
	 */
	private void usunPlikiZKataloguRobocze(Vector plikiDoUsuniecia)
	{
		for (int i = 0; i < plikiDoUsuniecia.size(); i++)
		{
			String plik = (String)plikiDoUsuniecia.get(i);
			new File(PomocnikWniosku.dajKatalogRoboczy()+"/"+plik).delete();
		}
		PomocnikIndeksowania.dajInstancje().przeindeksowanie();
		DaneGlobalne.dajKomDlg().pokaz("Indeks zbudowany pomyślnie", 1, DaneGlobalne.formularzGlowny);

	}

	/**
	 * Adds the attachments before the main file, so the import-directory list holds the whole
	 * group for the final deletion.
	 */
	private void ustawPlikiZaimportowane(String plik, Vector zalacznikiPliki, Vector plikiZaimportowane)
	{
		plikiZaimportowane.addAll(zalacznikiPliki);
		plikiZaimportowane.add(plik);
	}
		
	/**
	 * Checks every attachment of an INF-D-style main document (infd, wnd2, wnd3, wnd4) before
	 * anything is saved. Accepted names go to zalacznikiPliki and failed documents to
	 * zalacznikiBlad. An unknown prefix or version throws InterruptedException, which ends the
	 * run.
	 */
	private void sprawdzZalacznikiINFD(Vector vZalaczniki, Vector zalacznikiPliki, Vector zalacznikiBlad, int idTypuINFD) throws InterruptedException
	{
		boolean wystapienieINFDP = false;
		boolean wystapienieINFDZ = false;
		boolean wystapienieINFOPP = false;
		// No attachment list means nothing to check: both output Vectors stay empty, and the
		// caller saves the main document alone.
		if (vZalaczniki==null) return;
		// The flags and the PESEL set are reset for each main document, so duplicates are detected
		// only among its own attachments.
		for (int i = 0; i < numeryKolejneZalacznikowINFDP.length; i++) numeryKolejneZalacznikowINFDP[i] = false;
		numeryPeselInfdp.clear();
		for (int ii = 0; ii < vZalaczniki.size(); ii++)
		{
			// The stop request is honoured before each attachment.
			sprawdzWywolaniePrzerwania();
			String plikZal = (String)vZalaczniki.get(ii);
			jlEtykieta.setText(new StringBuilder("Walidacja:").append(plikZal).toString());
			jlEtykieta.repaint();
			// First progress step of this attachment; the second comes when importZalacznikow
			// saves it.
			progress.setValue(progress.getValue()+1);
			if (ii%100==0) System.gc();
			// Version, period, type and kind are read with a SAX helper without building a DOM;
			// only WERSJA_TYPU is used below.
			Hashtable daneZalacznika = PomocnikSAX.dajDaneWniosku(PomocnikWniosku.dajKatalogImport().getAbsolutePath()+"/"+plikZal);
			String wersjaZal = (String)daneZalacznika.get("WERSJA_TYPU");
			String okresSpr = (String)daneZalacznika.get("OKRES_SPR");
			String idTypu = (String)daneZalacznika.get("ID_TYPU");
			String rodzaj = (String)daneZalacznika.get("RODZAJ");
			
			String xsdZal = null;
			String wniosekZal = null;
			// The name must start with the lowercase prefix. For example, a name starting with the
			// INF-D-P prefix whose WERSJA_TYPU is "3" uses infdp3.xsd and the INFDP3 key.
			if (plikZal.toLowerCase().indexOf(WniosekINFDP.prefix)==0)
			{
				if ("1".equals(wersjaZal))
				{
					xsdZal = "infdp.xsd";
					wniosekZal = WniosekINFDP.prefix;
				}
				else
				if ("2".equals(wersjaZal))
				{
					xsdZal = "infdp"+wersjaZal+".xsd";
					wniosekZal = WniosekINFDP2.prefix;
				}
				else
				if ("3".equals(wersjaZal))
				{
					xsdZal = "infdp"+wersjaZal+".xsd";
					wniosekZal = WniosekINFDP3.prefix;
				}
				else
				if ("4".equals(wersjaZal))
				{
					xsdZal = "infdp4.xsd";
					wniosekZal = "infdp4";
				}
				else
				if ("5".equals(wersjaZal))
				{
					xsdZal = "infdp5.xsd";
					wniosekZal = "infdp5";
				}
				else
				if ("6".equals(wersjaZal))
				{
					xsdZal = "infdp6.xsd";
					wniosekZal = "infdp6";
				}
				else
				{
					// An unsupported version aborts the whole run instead of being listed, and the
					// working files written so far are deleted.
					throw new InterruptedException("Wniosek INFDP - błędna wersja "+wersjaZal);
				}
			}
			else if (plikZal.toLowerCase().indexOf(WniosekINFDZ.prefix)==0)
			{
				if ("1".equals(wersjaZal))
				{
					xsdZal = "infdz.xsd";
					wniosekZal = WniosekINFDZ.prefix;
				}
				else
				if ("2".equals(wersjaZal))
				{
					xsdZal = "infdz2.xsd";
					wniosekZal = WniosekINFDZ2.prefix;
				}
				else
				{
					throw new InterruptedException("Wniosek INFDZ - błędna wersja "+wersjaZal);
				}
			}
			else if (plikZal.toLowerCase().indexOf(WniosekINFDZ3.prefix)==0)
			{
				if ("3".equals(wersjaZal))
				{
					xsdZal = "infdz3.xsd";
					wniosekZal = WniosekINFDZ3.prefix;
				}
				else
				{
					throw new InterruptedException("Wniosek WND cz. II - błędna wersja "+wersjaZal);
				}
			}
			else if (plikZal.toLowerCase().indexOf(WniosekINFOPP.prefix)==0)
			{
				if ("1".equals(wersjaZal))
				{
					xsdZal = "infopp.xsd";
					wniosekZal = WniosekINFOPP.prefix;
				}
				else
				{
					throw new InterruptedException("Wniosek INFOPP - błędna wersja "+wersjaZal);
				}
			}
			else
			{
				// An attachment of any other type aborts the run with its name in the message.
				throw new InterruptedException("Nierozpoznany typ załącznika "+plikZal);
			}
			ZaimportowanyDokument zDokZal = null;
			// All six INF-D-P versions share one control template. The first attachment builds it
			// (tworz=true) and later ones only refill its values; the parent type is passed for
			// the parent-dependent checks.
			if (wniosekZal!=null && (wniosekZal.equals(WniosekINFDP.prefix)||wniosekZal.equals(WniosekINFDP2.prefix)||wniosekZal.equals(WniosekINFDP3.prefix)||wniosekZal.equals("infdp4")||wniosekZal.equals("infdp5")||wniosekZal.equals("infdp6")))
			{
				if (!wystapienieINFDP)
				{
					wystapienieINFDP = true;
					zDokZal = probaImportu(plikZal, xsdZal, wniosekZal, true, idTypuINFD);
				}
				else
				{
					zDokZal = probaImportu(plikZal, xsdZal, wniosekZal, false, idTypuINFD);
				}
			}
			else
			{
				// Every other attachment type (INF-D-Z in its versions and INF-OPP) shares one
				// flag, so only one of them is accepted per main document. A second one is
				// reported and ends the checks, and the remaining attachments are not examined.
				if (wystapienieINFDZ)
				{
					zDokZal = new ZaimportowanyDokument();
					zDokZal.ustawPlik(plikZal);
					zDokZal.dajBledyWalidacji().dodajWpis("", "", "Można zaimportować tylko jeden załącznik INF-D-Z.\n");
					zalacznikiBlad.add(zDokZal);
					return;
				}
				//jest jeden dokument - dozwolone
				zDokZal = probaImportu(plikZal, xsdZal, wniosekZal);
				wystapienieINFDZ = true;
			}
			
			// A null result means the attachment could not be read; it lands in neither list.
			if (zDokZal!=null)
			{
				if (zDokZal.poprawny())
				{
					zalacznikiPliki.add(plikZal);
				}
				else
				{
					// The DOM of a failed attachment is dropped to save memory; the report needs
					// only its error lists.
					zDokZal.ustawDokument(null);
					zalacznikiBlad.add(zDokZal);
				}
				zDokZal = null;
			}
		}
	}
	
	/**
	 * WNU counterpart of sprawdzZalacznikiINFD. Version "1" makes an attachment INF-U-P unless its
	 * name starts with the INF-U-Z, INF-U-A or INF-U-G prefix; any of those with another version
	 * aborts the run.
	 */
	private void sprawdzZalacznikiWNU(Vector vZalaczniki, Vector zalacznikiPliki, Vector zalacznikiBlad, int idTypuWNU) throws InterruptedException
	{
		boolean wystapienieINFUP = false;
		boolean wystapienieINFUZ = false;
		boolean wystapienieINFUA = false;
		boolean wystapienieINFUG = false;
		if (vZalaczniki==null) return;
		// The INF-U-P flags and PESEL set are reset for each WNU main document.
		Arrays.fill(numeryKolejneZalacznikowINFUP, false);
		numeryPeselInfup.clear();
		for (int ii = 0; ii < vZalaczniki.size(); ii++)
		{
			sprawdzWywolaniePrzerwania();
			String plikZal = (String)vZalaczniki.get(ii);
			jlEtykieta.setText(new StringBuilder("Walidacja:").append(plikZal).toString());
			jlEtykieta.repaint();
			progress.setValue(progress.getValue()+1);
			if (ii%100==0) System.gc();
			Vector bl = new Vector();
			
			// Errors from the SAX reading are collected in bl instead of being thrown; the first
			// one aborts the run with the file name and the reader's message.
			Hashtable daneZalacznika = PomocnikSAX.dajDaneWniosku(PomocnikWniosku.dajKatalogImport().getAbsolutePath()+"/"+plikZal, bl);
			if (bl.size()>0) throw new InterruptedException("Błąd podczas odczytu pliku "+plikZal+":\n"+((Exception)bl.get(0)).getLocalizedMessage());			
			String wersjaZal = (String)daneZalacznika.get("WERSJA_TYPU");
			String okresSpr = (String)daneZalacznika.get("OKRES_SPR");
			String idTypu = (String)daneZalacznika.get("ID_TYPU");
			String rodzaj = (String)daneZalacznika.get("RODZAJ");
			
			
			String xsdZal = null;
			String wniosekZal = null;
			//domyślnie załącznik INF-U-P; poniższe prefiksy nadpisują typ
			if ("1".equals(wersjaZal))
			{
				xsdZal = "infup.xsd";
				wniosekZal = WniosekINFUP.prefix;
			}
			// An INF-U-Z name needs version "1"; another version aborts the run.
			if (plikZal.toLowerCase().indexOf(WniosekINFUZ.prefix)==0)
			{
				if ("1".equals(wersjaZal))
				{
					xsdZal = "infuz.xsd";
					wniosekZal = WniosekINFUZ.prefix;
				}
				else
				{
					throw new InterruptedException("Wniosek WNUII - błędna wersja "+wersjaZal);
				}
			}
			if (plikZal.toLowerCase().indexOf(WniosekINFUA.prefix)==0)
			{
				if ("1".equals(wersjaZal))
				{
					xsdZal = "infua.xsd";
					wniosekZal = WniosekINFUA.prefix;
				}
				else
				{
					throw new InterruptedException("Wniosek INFUA - błędna wersja "+wersjaZal);
				}
			}
			if (plikZal.toLowerCase().indexOf(WniosekINFUG.prefix)==0)
			{
				if ("1".equals(wersjaZal))
				{
					xsdZal = "infug.xsd";
					wniosekZal = WniosekINFUG.prefix;
				}
				else
				{
					throw new InterruptedException("Wniosek INFUG - błędna wersja "+wersjaZal);
				}
			}
						
			// A file with a version other than "1" and no matching prefix leaves wniosekZal null,
			// so no branch below runs and the file lands in neither list.
			ZaimportowanyDokument zDokZal = null;
			// INF-U-P attachments share one template: built by the first, refilled by the rest,
			// with the WNU type passed for the parent-dependent rules.
			if (wniosekZal!=null && wniosekZal.equals(WniosekINFUP.prefix))
			{
				if (!wystapienieINFUP)
				{
					wystapienieINFUP = true;
					zDokZal = probaImportu(plikZal, xsdZal, wniosekZal, true, idTypuWNU);
				}
				else
				{
					zDokZal = probaImportu(plikZal, xsdZal, wniosekZal, false, idTypuWNU);
				}
			}
			else if (wniosekZal!=null && wniosekZal.equals(WniosekINFUZ.prefix))
			{
				// At most one INF-U-Z per main document; a second one is reported and ends the
				// checks.
				if (wystapienieINFUZ)
				{
					zDokZal = new ZaimportowanyDokument();
					zDokZal.ustawPlik(plikZal);
					zDokZal.dajBledyWalidacji().dodajWpis("", "", "Można zaimportować tylko jeden załącznik WN-U cz. II.\n");
					zalacznikiBlad.add(zDokZal);
					return;
				}
				//jest jeden dokument - dozwolone
				zDokZal = probaImportu(plikZal, xsdZal, wniosekZal);
				wystapienieINFUZ = true;
			}
			else if (wniosekZal!=null && wniosekZal.equals(WniosekINFUA.prefix))
			{
				// At most one INF-U-A, under the same rule as INF-U-Z.
				if (wystapienieINFUA)
				{
					zDokZal = new ZaimportowanyDokument();
					zDokZal.ustawPlik(plikZal);
					zDokZal.dajBledyWalidacji().dodajWpis("", "", "Można zaimportować tylko jeden załącznik INF-U-A.\n");
					zalacznikiBlad.add(zDokZal);
					return;
				}
				//jest jeden dokument - dozwolone
				zDokZal = probaImportu(plikZal, xsdZal, wniosekZal);
				wystapienieINFUA = true;
			}
			else if (wniosekZal!=null && wniosekZal.equals(WniosekINFUG.prefix))
			{
				// At most one INF-U-G, under the same rule.
				if (wystapienieINFUG)
				{
					zDokZal = new ZaimportowanyDokument();
					zDokZal.ustawPlik(plikZal);
					zDokZal.dajBledyWalidacji().dodajWpis("", "", "Można zaimportować tylko jeden załącznik INF-U-G.\n");
					zalacznikiBlad.add(zDokZal);
					return;
				}
				//jest jeden dokument - dozwolone
				zDokZal = probaImportu(plikZal, xsdZal, wniosekZal);
				wystapienieINFUG = true;
			}
			
			if (zDokZal!=null)
			{
				if (zDokZal.poprawny())
				{
					zalacznikiPliki.add(plikZal);
				}
				else
				{
					// Failed attachments lose their DOM before they are kept for the report.
					zDokZal.ustawDokument(null);
					zalacznikiBlad.add(zDokZal);
				}
				zDokZal = null;
			}
		}
	}

	/**
	 * Same as sprawdzZalacznikiWNU without INF-U-G. For WNU2 an INF-U-G-named file with version
	 * "1" stays classified as INF-U-P.
	 */
	private void sprawdzZalacznikiWNU2(Vector vZalaczniki, Vector zalacznikiPliki, Vector zalacznikiBlad, int idTypuWNU) throws InterruptedException
	{
		boolean wystapienieINFUP = false;
		boolean wystapienieINFUZ = false;
		boolean wystapienieINFUA = false;
		if (vZalaczniki==null) return;
		Arrays.fill(numeryKolejneZalacznikowINFUP, false);
		numeryPeselInfup.clear();
		for (int ii = 0; ii < vZalaczniki.size(); ii++)
		{
			sprawdzWywolaniePrzerwania();
			String plikZal = (String)vZalaczniki.get(ii);
			jlEtykieta.setText(new StringBuilder("Walidacja:").append(plikZal).toString());
			jlEtykieta.repaint();
			progress.setValue(progress.getValue()+1);
			if (ii%100==0) System.gc();
			Vector bl = new Vector();
			
			Hashtable daneZalacznika = PomocnikSAX.dajDaneWniosku(PomocnikWniosku.dajKatalogImport().getAbsolutePath()+"/"+plikZal, bl);
			// A reading error aborts the run, as in the WNU check.
			if (bl.size()>0) throw new InterruptedException("Błąd podczas odczytu pliku "+plikZal+":\n"+((Exception)bl.get(0)).getLocalizedMessage());			
			String wersjaZal = (String)daneZalacznika.get("WERSJA_TYPU");
			String okresSpr = (String)daneZalacznika.get("OKRES_SPR");
			String idTypu = (String)daneZalacznika.get("ID_TYPU");
			String rodzaj = (String)daneZalacznika.get("RODZAJ");
			
			
			String xsdZal = null;
			String wniosekZal = null;
			//domyślnie załącznik INF-U-P; poniższe prefiksy nadpisują typ
			if ("1".equals(wersjaZal))
			{
				xsdZal = "infup.xsd";
				wniosekZal = WniosekINFUP.prefix;
			}
			if (plikZal.toLowerCase().indexOf(WniosekINFUZ.prefix)==0)
			{
				if ("1".equals(wersjaZal))
				{
					xsdZal = "infuz.xsd";
					wniosekZal = WniosekINFUZ.prefix;
				}
				else
				{
					throw new InterruptedException("Wniosek WNUII - błędna wersja "+wersjaZal);
				}
			}
			if (plikZal.toLowerCase().indexOf(WniosekINFUA.prefix)==0)
			{
				if ("1".equals(wersjaZal))
				{
					xsdZal = "infua.xsd";
					wniosekZal = WniosekINFUA.prefix;
				}
				else
				{
					throw new InterruptedException("Wniosek INFUA - błędna wersja "+wersjaZal);
				}
			}
						
			ZaimportowanyDokument zDokZal = null;
			// First INF-U-P builds the template, later ones reuse it.
			if (wniosekZal!=null && wniosekZal.equals(WniosekINFUP.prefix))
			{
				if (!wystapienieINFUP)
				{
					wystapienieINFUP = true;
					zDokZal = probaImportu(plikZal, xsdZal, wniosekZal, true, idTypuWNU);
				}
				else
				{
					zDokZal = probaImportu(plikZal, xsdZal, wniosekZal, false, idTypuWNU);
				}
			}
			else if (wniosekZal!=null && wniosekZal.equals(WniosekINFUZ.prefix))
			{
				if (wystapienieINFUZ)
				{
					zDokZal = new ZaimportowanyDokument();
					zDokZal.ustawPlik(plikZal);
					zDokZal.dajBledyWalidacji().dodajWpis("", "", "Można zaimportować tylko jeden załącznik WN-U cz. II.\n");
					zalacznikiBlad.add(zDokZal);
					return;
				}
				//jest jeden dokument - dozwolone
				zDokZal = probaImportu(plikZal, xsdZal, wniosekZal);
				wystapienieINFUZ = true;
			}
			else if (wniosekZal!=null && wniosekZal.equals(WniosekINFUA.prefix))
			{
				if (wystapienieINFUA)
				{
					zDokZal = new ZaimportowanyDokument();
					zDokZal.ustawPlik(plikZal);
					zDokZal.dajBledyWalidacji().dodajWpis("", "", "Można zaimportować tylko jeden załącznik INF-U-A.\n");
					zalacznikiBlad.add(zDokZal);
					return;
				}
				//jest jeden dokument - dozwolone
				zDokZal = probaImportu(plikZal, xsdZal, wniosekZal);
				wystapienieINFUA = true;
			}
			
			if (zDokZal!=null)
			{
				if (zDokZal.poprawny())
				{
					zalacznikiPliki.add(plikZal);
				}
				else
				{
					zDokZal.ustawDokument(null);
					zalacznikiBlad.add(zDokZal);
				}
				zDokZal = null;
			}
		}
	}

	
	/**
	 * Saves a main document and then each of its accepted attachments. The attachment class is
	 * chosen from the main document's class and, for INFD, from wersja, and every attachment is
	 * linked to the main document through idNad. Any failure on an attachment is logged and turned
	 * into InterruptedException, which ends the run and rolls back the working files.
	 */
	private void importZalacznikow(CLWniosekAbstrakcyjny wniosekNadrzedny, Vector vZalaczniki, Vector zalacznikiPliki, ZaimportowanyDokument zdoc, int wersja, String idNad, Vector plikiWKataloguRobocze) throws InterruptedException
	{	
		// wyczyść datę wpływu: dokument z pliku wysłanego zapisywany jako niewysłany w katalogu robocze
		PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@dataWplywu", "");
		// The main document's DOM, with the receipt date cleared, is handed over; dolaczanie runs
		// before the save.
		wniosekNadrzedny.ustawDOM(zdoc.dajDokument());
		wniosekNadrzedny.dolaczanie();
		wniosekNadrzedny.zapiszWniosek(false, false);
		// The main document's working name is recorded first, so a failure on any attachment also
		// removes the saved main document.
		plikiWKataloguRobocze.add(wniosekNadrzedny.dajNazwePlikuWKataloguRobocze());
		
		// Iterates the accepted names only; the caller reaches this method only when every
		// attachment passed.
		for (int ii=0; ii < zalacznikiPliki.size(); ii++)
		{
			String zalacznikPlik = (String)zalacznikiPliki.get(ii);
			
			//progres
			sprawdzWywolaniePrzerwania();
			// The label uses the name at the same position in the full attachment list.
			String plikZal = (String)vZalaczniki.get(ii);
			jlEtykieta.setText("Zapisywanie:"+plikZal);
			jlEtykieta.repaint();

			// Second progress step for this attachment; the first came during the checks.
			progress.setValue(progress.getValue() + 1);
			
			int i	= ii%100;
			
			CLWniosekAbstrakcyjny wniosek = null;

			// Class table: INFD version 1 gives INFDP/INFDZ, version 2 gives INFDP2/INFDZ2 and
			// version 3 gives INFDP3/INFDZ2. WND2 gives INFDP4/INFDZ3, WND3 gives INFDP5 or
			// INFOPP, WND4 gives INFDP6, and WNU/WNU2 give INFUP/INFUZ/INFUA, plus INFUG for WNU.
			// Names are matched by "contains", not "starts with".
			if (wniosekNadrzedny instanceof WniosekINFD)
			{
				if (wersja == 1)
				{
					if (zalacznikPlik.toLowerCase().indexOf(WniosekINFDP.prefix) != -1)
					{
						wniosek = new WniosekINFDP();
					} else if (zalacznikPlik.toLowerCase().indexOf(WniosekINFDZ.prefix) != -1) {
						wniosek = new WniosekINFDZ();
					}
				} else if (wersja == 2) {
					if (zalacznikPlik.toLowerCase().indexOf(WniosekINFDP.prefix) != -1)
					{
						wniosek = new WniosekINFDP2();
					} else if (zalacznikPlik.toLowerCase().indexOf(WniosekINFDZ.prefix) != -1) {
						wniosek = new WniosekINFDZ2();
					}
				} else if (wersja == 3) {
					if (zalacznikPlik.toLowerCase().indexOf(WniosekINFDP.prefix) != -1)
					{
						wniosek = new WniosekINFDP3();
					} else if (zalacznikPlik.toLowerCase().indexOf(WniosekINFDZ.prefix) != -1) {
						wniosek = new WniosekINFDZ2();
					}
				}
			} else if (wniosekNadrzedny instanceof WniosekWND2) {
				if (zalacznikPlik.toLowerCase().indexOf(WniosekINFDP.prefix) != -1)
				{
					wniosek = new WniosekINFDP4();
				} else if (zalacznikPlik.toLowerCase().indexOf(WniosekINFDZ3.prefix) != -1) {
					wniosek = new WniosekINFDZ3();
				}
			} else if (wniosekNadrzedny instanceof WniosekWND3) {
				// Two separate ifs: a name containing both prefixes ends up as INF-OPP because the
				// second assignment wins.
				if (zalacznikPlik.toLowerCase().indexOf(WniosekINFDP.prefix) != -1)
					wniosek = new WniosekINFDP5();
				if (zalacznikPlik.toLowerCase().indexOf(WniosekINFOPP.prefix) != -1)
					wniosek = new WniosekINFOPP();
			} else if (wniosekNadrzedny instanceof WniosekWND4) {
				if (zalacznikPlik.toLowerCase().indexOf(WniosekINFDP.prefix) != -1)
					wniosek = new WniosekINFDP6();
			} else if (wniosekNadrzedny instanceof WniosekWNU) {
				if (zalacznikPlik.toLowerCase().indexOf(WniosekINFUP.prefix) != -1)
				{
					wniosek = new WniosekINFUP();
				} else if (zalacznikPlik.toLowerCase().indexOf(WniosekINFUZ.prefix) != -1) {
					wniosek = new WniosekINFUZ();
				} else if (zalacznikPlik.toLowerCase().indexOf(WniosekINFUA.prefix) != -1) {
					wniosek = new WniosekINFUA();
				} else if (zalacznikPlik.toLowerCase().indexOf(WniosekINFUG.prefix) != -1) {
					wniosek = new WniosekINFUG();
				}
			} else if (wniosekNadrzedny instanceof WniosekWNU2) {
				if (zalacznikPlik.toLowerCase().indexOf(WniosekINFUP.prefix) != -1)
				{
					wniosek = new WniosekINFUP();
				} else if (zalacznikPlik.toLowerCase().indexOf(WniosekINFUZ.prefix) != -1) {
					wniosek = new WniosekINFUZ();
				} else if (zalacznikPlik.toLowerCase().indexOf(WniosekINFUA.prefix) != -1) {
					wniosek = new WniosekINFUA();
				}
			}

			// A plain DOM parser without schema validation; the attachment was already checked
			// against its schema in the check step.
			DOMParser dp = new DOMParser();
			try 
			{ 
				// A name that matched no class throws here, inside the try, so it is handled like
				// any other failed attachment.
				if (wniosek == null)
					throw new Exception("Nieznany typ wniosku.");

				// importowany plik nie moze dociagac zewnetrznych encji
				dp.setFeature("http://xml.org/sax/features/external-general-entities", false);
				// External parameter entities and external DTD loading are turned off as well, so
				// parsing reads only the attachment file itself.
				dp.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dp.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

				// The attachment path is the import directory plus a separator plus the file name.
				InputSource source = new InputSource(new FileInputStream(PomocnikWniosku.dajKatalogImport().getAbsolutePath()+"/"+zalacznikPlik));
				// Parses the attachment from the import directory; a missing file or a parse error
				// ends up in the catch below.
				dp.parse(source);
				Document doc = dp.getDocument();
				// Normalizing and stripping whitespace-only text makes the DOM match the one built
				// when the file was checked.
				doc.normalizeDocument();
				NodeList nodeList = doc.getChildNodes();
				PomocnikWniosku.removeWhiteSpaces(nodeList);

				//czyszcie poprzednie ID 
				PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
				// The receipt date is cleared too, so the attachment is saved as an unsent working
				// document.
				PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@dataWplywu", "");
				// A fresh id is assigned before the parent link is written, so the attachment gets
				// its own identity.
				PomocnikDOM.ustawIdJezeliPotrzeba(doc);
				// Links the attachment to the main document saved at the start of this method.
				PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idNad);
				
				// The signer name is overwritten the same way as for main documents.
				PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej", new PodpisWiadomosci().dajImieNazwisko("PFRONCERT",null));
				wniosek.ustawDOM(doc);
				
				// For every INF-D-P version, the minimum wage for the attachment's period is
				// looked up in the dictionary and written to @wynMinimalne before the
				// computations.
				if (wniosek instanceof WniosekINFDP || wniosek instanceof WniosekINFDP2 || wniosek instanceof WniosekINFDP3 || wniosek instanceof WniosekINFDP4 || wniosek instanceof WniosekINFDP5 || wniosek instanceof WniosekINFDP6)
				{
					//niezmienne ustawiam wartosci minimalnego wynagrodzenia
					String okres = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
					PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne", PomocnikSlownikow.dajWartoscWynagrodzeniaMin(okres));
				}
				
				// The order is computations, then dolaczanie, then save, the same order the main
				// document went through.
				wniosek.obliczeniaImportu();
				wniosek.dolaczanie();
				wniosek.zapiszWniosek(false, false);
				plikiWKataloguRobocze.add(wniosek.dajNazwePlikuWKataloguRobocze());
				doc = null;
			}
			catch(Exception e) 
			{
				// A failed attachment, including one of unknown type, is logged and stops the whole
				// run, like an unreadable attachment in the checks: the import folder is left as it
				// is and the working files written so far are deleted.
				DaneGlobalne.dajLogBld().dodajBlad("Błąd podczas importu", LogBledow.TYP_BLAD, e);
				// Rethrown as InterruptedException so importuj shows the attachment name and
				// deletes every working file written so far, including the main document.
				throw new InterruptedException("Błąd podczas importu załącznika " + zalacznikPlik);
			}
			wniosek = null;
			dp = null;
		}
    }
    
    /**
     * Runs the application-level checks for an INF-D-P attachment after its fields were checked,
     * and adds duplicate checks for the sequence number and PESEL across the attachments of the
     * current main document. Every problem becomes a validation entry on the document.
     */
    private void walidacjaINFDP(ZaimportowanyDokument dokument, final int idTypuNadrzednego)
    {
		// Nothing to do without a document or template; the template field is initialized at
		// construction.
		if(dokument == null || this.szablonKontrolekINFDP == null)
			return;
		
		// wersjaTypu from the attachment selects the matching INF-D-P class;
		// wypelnijSzablonKontrolekINFDP has already rejected mismatched versions.
		final String wersjaZal = PomocnikDOM.dajWartosc(dokument.dajDokument(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu");

		CLWniosekAbstrakcyjny wniosekTmp=null;
		if ("1".equals(wersjaZal))
			wniosekTmp = new WniosekINFDP();
		else if ("2".equals(wersjaZal))
			wniosekTmp = new WniosekINFDP2();
		else if ("3".equals(wersjaZal))
			wniosekTmp = new WniosekINFDP3();
		else if ("4".equals(wersjaZal))
			wniosekTmp = new WniosekINFDP4();
		else if ("5".equals(wersjaZal))
			wniosekTmp = new WniosekINFDP5();
		else if ("6".equals(wersjaZal))
			wniosekTmp = new WniosekINFDP6();
			
		final CLWniosekAbstrakcyjny wniosek = wniosekTmp;
			
		// A version outside "1".."6" gets no application-level checks here.
		if (wniosek == null)
			return;
			
		wniosek.ustawDOM(dokument.dajDokument());
		// One-element arrays let the anonymous callback hand the data and error list back to this
		// method, since an anonymous class can capture only final locals.
		final DaneWniosku[] d=new DaneWniosku[1]; 
		final ArrayList[] bledyWalidacji=new ArrayList[1];
			
		wniosek.walidacja(new IPozyskiwaczDanych()
		{
			public DaneWniosku pobierzDane()
			{
				// pobierzDane stores the data in d[0]; the walidacja callback reads it from there.
				d[0] = wniosek.pobierzDaneDoWalidacjiImport();
				return d[0];
			}
			
			public void walidacja()
			{
				// For INFD and WND2 main documents, in their ordinary and correction types, the
				// attachment is checked together with the parent type; for any other parent,
				// including -1, it is checked on its own.
				if (idTypuNadrzednego == WniosekINFD.dajTypWniosku() ||
						idTypuNadrzednego == WniosekINFD.dajTypKorekty() ||
						idTypuNadrzednego == WniosekWND2.dajTypWniosku() ||
						idTypuNadrzednego == WniosekWND2.dajTypKorekty())
				{
					bledyWalidacji[0] = wniosek.walidowanieWnioskuImportZalezneOdNadrzednego(d[0], idTypuNadrzednego);
				} else {
					bledyWalidacji[0] = wniosek.walidowanieWnioskuImport(d[0]);
				}
			}
		});
		// The duplicate checks run only when the application checks found nothing.
		if (bledyWalidacji[0].size() == 0)
		{
			int numerKolejny=-1;
			try
			{
				// A missing or non-numeric NR_ZAL keeps numerKolejny at -1, which the range test
				// below skips.
				numerKolejny=Integer.parseInt((String)d[0].dajDane().get("NR_ZAL"));
			} catch(Exception e) {}

			// Example: NR_ZAL "3" sets flag index 2. A later attachment with "3" finds the flag
			// set and gets "Powtórzenie numeru załącznika INF-D-P (3)".
			if (numerKolejny >= 1 && numerKolejny <= numeryKolejneZalacznikowINFDP.length)
			{
				if (numeryKolejneZalacznikowINFDP[numerKolejny-1] == false)
				{
					numeryKolejneZalacznikowINFDP[numerKolejny-1] = true;
				} else {
					bledyWalidacji[0].add("Powtórzenie numeru załącznika INF-D-P ("+numerKolejny+").\n");
				}
			}
		}
		// PESEL uniqueness is checked only when no error has been found so far, including a
		// repeated sequence number.
		if (bledyWalidacji[0].size() == 0)
		{
			String pesel=(String)d[0].dajDane().get("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel");
			if (numeryPeselInfdp.get(pesel) == null)
			{
				numeryPeselInfdp.put(pesel, "");
			} else {
				bledyWalidacji[0].add("Powtórzenie numeru PESEL ("+pesel+").\n");
			}
		}
		// Each message becomes an entry with empty value and XPath, so the report shows it without
		// an xpath position.
		for(int index = 0; index < bledyWalidacji[0].size(); index++)
			dokument.dajBledyWalidacji().dodajWpis("", "", bledyWalidacji[0].get(index).toString());

		// References are dropped so the callback's data can be freed between attachments.
		d[0] = null;
		bledyWalidacji[0] = null;
    }
    
    /**
     * INF-U-P counterpart of walidacjaINFDP. It takes the sequence number from the nrKolejny XPath
     * instead of NR_ZAL, and only version "1" has a class here.
     */
    private void walidacjaINFUP(ZaimportowanyDokument dokument, final int idTypuWNU)
    {
		if(dokument == null || this.szablonKontrolekINFUP == null)
			return;
		
		final String wersjaZal = PomocnikDOM.dajWartosc(dokument.dajDokument(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu");

		CLWniosekAbstrakcyjny wniosekTmp=null;
		if ("1".equals(wersjaZal))
			wniosekTmp = new WniosekINFUP();
			
		final CLWniosekAbstrakcyjny wniosek = wniosekTmp;
			
		if (wniosek == null)
			return;
			
		wniosek.ustawDOM(dokument.dajDokument());
		final DaneWniosku[] d=new DaneWniosku[1]; 
		final ArrayList[] bledyWalidacji=new ArrayList[1];
			
		wniosek.walidacja(new IPozyskiwaczDanych()
		{
			public DaneWniosku pobierzDane()
			{
				d[0] = wniosek.pobierzDaneDoWalidacjiImport();
				return d[0];
			}
			
			public void walidacja()
			{
				// Parent-dependent checks apply only to WNU's ordinary and correction types; for
				// other types the attachment is checked on its own.
				if (idTypuWNU == WniosekWNU.dajTypWniosku() ||
						idTypuWNU == WniosekWNU.dajTypKorekty())
				{
					bledyWalidacji[0] = wniosek.walidowanieWnioskuImportZalezneOdNadrzednego(d[0], idTypuWNU);
				} else {
					bledyWalidacji[0] = wniosek.walidowanieWnioskuImport(d[0]);
				}
			}
		});
		if (bledyWalidacji[0].size() == 0)
		{
			int numerKolejny=-1;
			try
			{
				numerKolejny=Integer.parseInt((String)d[0].dajDane().get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny"));
			} catch(Exception e) {}

			// Same 1..65535 range and index n-1 as for INF-D-P.
			if (numerKolejny >= 1 && numerKolejny <= numeryKolejneZalacznikowINFUP.length)
			{
				if (numeryKolejneZalacznikowINFUP[numerKolejny-1] == false)
				{
					numeryKolejneZalacznikowINFUP[numerKolejny-1] = true;
				} else {
					bledyWalidacji[0].add("Powtórzenie numeru załącznika INF-U-P ("+numerKolejny+").\n");
				}
			}
		}
		if (bledyWalidacji[0].size() == 0)
		{
			// PESEL read by its XPath from the collected data and checked against the set for this
			// main document.
			String pesel=(String)d[0].dajDane().get("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel");
			if (numeryPeselInfup.get(pesel) == null)
			{
				numeryPeselInfup.put(pesel, "");
			} else {
				bledyWalidacji[0].add("Powtórzenie numeru PESEL ("+pesel+").\n");
			}
		}
		for(int index = 0; index < bledyWalidacji[0].size(); index++)
			dokument.dajBledyWalidacji().dodajWpis("", "", bledyWalidacji[0].get(index).toString());

		d[0] = null;
		bledyWalidacji[0] = null;
    }
    
    /**
     * Application-level checks for an INF-OPP attachment, without sequence or PESEL duplicate
     * checks.
     */
    private void walidacjaINFOPP(ZaimportowanyDokument dokument, final int idTypuWND)
    {
		if(dokument == null || this.szablonKontrolekINFOPP == null)
			return;
		
		final String wersjaZal = PomocnikDOM.dajWartosc(dokument.dajDokument(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu");

		CLWniosekAbstrakcyjny wniosekTmp=null;
		if ("1".equals(wersjaZal))
			wniosekTmp = new WniosekINFOPP();
			
		final CLWniosekAbstrakcyjny wniosek = wniosekTmp;
			
		if (wniosek == null)
			return;
			
		final Document doc = dokument.dajDokument();
		
		wniosek.ustawDOM(doc);
		final DaneWniosku[] d=new DaneWniosku[1]; 
		final ArrayList[] bledyWalidacji=new ArrayList[1];
			
		wniosek.walidacja(new IPozyskiwaczDanych()
		{
			public DaneWniosku pobierzDane()
			{
				// INF-OPP collects its data from the Document passed explicitly, unlike INF-D-P
				// and INF-U-P.
				d[0] = wniosek.pobierzDaneDoWalidacjiImport(doc);
				return d[0];
			}
			
			public void walidacja()
			{
				// Parent-dependent checks apply when the parent has WND's ordinary or correction
				// type; any other parent type gets the standalone checks.
				if (idTypuWND == WniosekWND.dajTypWniosku() ||
						idTypuWND == WniosekWND.dajTypKorekty())
				{
					bledyWalidacji[0] = wniosek.walidowanieWnioskuImportZalezneOdNadrzednego(d[0], idTypuWND);
				} else {
					bledyWalidacji[0] = wniosek.walidowanieWnioskuImport(d[0]);
				}
			}
		});
		for(int index = 0; index < bledyWalidacji[0].size(); index++)
			dokument.dajBledyWalidacji().dodajWpis("", "", bledyWalidacji[0].get(index).toString());

		d[0] = null;
		bledyWalidacji[0] = null;
    }

    /**
     * Application-level checks for main documents and for attachments without a template, by
     * creating the class for the prefix and running its import validation.
     */
    private void walidacja(final ZaimportowanyDokument dokument, final String prefixWniosku) {
        if (dokument == null || prefixWniosku == null) {
            return;
        }

        // An unknown prefix gives null and no checks.
        final CLWniosekAbstrakcyjny wniosek = dajKlaseWniosku(prefixWniosku);

        if (wniosek == null) {
            return;
        }

        wniosek.ustawDOM(dokument.dajDokument());

        // Dane i bledy przekazywane z wywolan zwrotnych walidacji
        final DaneWniosku d[] = new DaneWniosku[1];
        final ArrayList bledyWalidacji[] = new ArrayList[1];

        wniosek.walidacja(new IPozyskiwaczDanych() {
            public DaneWniosku pobierzDane() {
                d[0] = wniosek.pobierzDaneDoWalidacjiImport();
                return d[0];
            }

            public void walidacja() {
                // Main documents are always checked on their own; no parent type is involved.
                bledyWalidacji[0] = wniosek.walidowanieWnioskuImport(d[0]);
            }
        });

        for (int i = 0; i < bledyWalidacji[0].size(); i++) {
            dokument.dajBledyWalidacji().dodajWpis("", "", bledyWalidacji[0].get(i).toString());
        }

        // Wyczyszczenie pamieci
        d[0] = null;
        bledyWalidacji[0] = null;
    }

    /**
     * Maps a type key to a new application object; the keys are the ones probaImportu receives as
     * wniosek.
     */
    private CLWniosekAbstrakcyjny dajKlaseWniosku(final String prefixWniosku) {
        if (prefixWniosku.equals("wnd")) {
            return new WniosekWND();
        } else if (prefixWniosku.equals("infd")) {
            return new WniosekINFD();
        } else if (prefixWniosku.equals(WniosekINFDZ.prefix)) {
            return new WniosekINFDZ();
        } else if (prefixWniosku.equals(WniosekINFDZ2.prefix)) {
            return new WniosekINFDZ2();
        } else if (prefixWniosku.equals(WniosekINFDZ3.prefix)) {
            return new WniosekINFDZ3();
        } else if (prefixWniosku.equals(WniosekINFDP.prefix)) {
            return new WniosekINFDP();
        } else if (prefixWniosku.equals(WniosekINFDP2.prefix)) {
            return new WniosekINFDP2();
        } else if (prefixWniosku.equals(WniosekINFDP3.prefix)) {
            return new WniosekINFDP3();
        } else if (prefixWniosku.equals("infdp4")) {
            return new WniosekINFDP4();
        } else if (prefixWniosku.equals("infdp5")) {
            return new WniosekINFDP5();
        } else if (prefixWniosku.equals("infdp6")) {
            return new WniosekINFDP6();
        } else if (prefixWniosku.equals(WniosekINFOPP.prefix)) {
            return new WniosekINFOPP();
        } else if (prefixWniosku.equals(WniosekINFDR.prefix)) {
            return new WniosekINFDR();
        } else if (prefixWniosku.equals(WniosekINFDR3.prefix)) {
            return new WniosekINFDR3();
        } else if (prefixWniosku.equals(WniosekINFUR.prefix)) {
            return new WniosekINFUR();
        } else if (prefixWniosku.equals("wnd2")) {
            return new WniosekWND2();
        } else if (prefixWniosku.equals("wnd3")) {
            return new WniosekWND3();
        } else if (prefixWniosku.equals("wnd4")) {
            return new WniosekWND4();
        } else if (prefixWniosku.equals("wnu")) {
            return new WniosekWNU();
        } else if (prefixWniosku.equals(WniosekINFUP.prefix)) {
            return new WniosekINFUP();
        } else if (prefixWniosku.equals(WniosekINFUZ.prefix)) {
            return new WniosekINFUZ();
        } else if (prefixWniosku.equals(WniosekINFUA.prefix)) {
            return new WniosekINFUA();
        } else if (prefixWniosku.equals(WniosekINFUG.prefix)) {
            return new WniosekINFUG();
        } else if (prefixWniosku.equals("wnug2")) {
            return new WniosekWNUG2();
        } else if (prefixWniosku.equals("wnug")) {
            return new WniosekWNUG();
        } else if (prefixWniosku.equals("wnua")) {
            return new WniosekWNUA();
        }

        // Null for any other key, which walidacja treats as nothing to check.
        return null;
    }

    /**
     * Typ dokumentu z @idTypu. Nieodczytany (np. plik innego rodzaju) jest błędem walidacji, jak
     * w gałęziach wnd2/wnd3/wnd4, więc plik trafia do raportu; wtedy wynik to -1.
     */
    private int dajIdTypu(ZaimportowanyDokument zdoc) {
        try {
            return Integer.parseInt(PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idTypu"));
        } catch (Exception e) {
            zdoc.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@idTypu", e.getLocalizedMessage());
            return -1;
        }
    }

    private ZaimportowanyDokument probaImportu(final String plik, final String xsd, final String wniosek) {
        // Main documents and single-instance attachments build their template (tworz=true) and
        // have no parent type (-1).
        return probaImportu(plik, xsd, wniosek, true, -1);
    }

    /**
     * Reads the file with wczytajPlik and, when it has no schema errors or fatal errors, runs the
     * field and application checks that fit the type key. It returns null only when the file could
     * not be read at all; otherwise the returned document carries every error found.
     */
    private ZaimportowanyDokument probaImportu(final String plik, final String xsd, final String wniosek, final boolean tworz, final int idTypuWnioskuNadrzednego) {
        // Czytanie pliku:
        ZaimportowanyDokument zdoc = wczytajPlik(PomocnikWniosku.dajKatalogImport().getAbsolutePath() + "/" + plik, xsd);
        // ileBledow only decides whether the checks run; it is not returned.
        int ileBledow = 0;

        // A null from wczytajPlik means the file or schema could not be opened; the caller handles
        // that case.
        if (zdoc == null) {
            return null;
        }

        // XSD errors and fatal errors (a file that is not well-formed XML has no document) decide
        // whether validation runs. Warnings are added to the count only after that check.
        ileBledow += zdoc.dajBledyXSD().dajBledy().ileWpisow();
        ileBledow += zdoc.dajBledyXSD().dajBledyFatalne().ileWpisow();

        // XSD:
        if (ileBledow == 0) {
            ileBledow += zdoc.dajBledyXSD().dajOstrzezenia().ileWpisow();

            // Walidacja:
            if (wniosek.equals(WniosekINFDP.prefix) || wniosek.equals(WniosekINFDP2.prefix) || wniosek.equals(WniosekINFDP3.prefix) || wniosek.equals("infdp4") || wniosek.equals("infdp5") || wniosek.equals("infdp6")) {
                final String komunikat = wypelnijSzablonKontrolekINFDP(zdoc, wniosek, tworz);

                // A non-null message means the version was wrong or the layout is missing; the
                // field checks are skipped and the message is recorded instead.
                if (komunikat == null) {
                    walidujPlikSzablonKontrolekINFDP_INFUP(zdoc, szablonKontrolekINFDP);
                    walidacjaINFDP(zdoc, idTypuWnioskuNadrzednego);
                } else {
                    zdoc.dajBledyWalidacji().dodajWpis("", "", komunikat);
                }
            } else if (wniosek.equals(WniosekINFUP.prefix)) {
                // INF-U-P uses its own template in the same three steps.
                final String komunikat = wypelnijSzablonKontrolekINFUP(zdoc, wniosek, tworz);

                if (komunikat == null) {
                    walidujPlikSzablonKontrolekINFDP_INFUP(zdoc, szablonKontrolekINFUP);
                    walidacjaINFUP(zdoc, idTypuWnioskuNadrzednego);
                } else {
                    zdoc.dajBledyWalidacji().dodajWpis("", "", komunikat);
                }
            } else if (wniosek.equals(WniosekINFOPP.prefix)) {
                // INF-OPP uses its own template and comparison method.
                final String komunikat = wypelnijSzablonKontrolekINFOPP(zdoc, wniosek, tworz);

                if (komunikat == null) {
                    walidujPlikSzablonKontrolekINFOPP(zdoc, szablonKontrolekINFOPP);
                    walidacjaINFOPP(zdoc, idTypuWnioskuNadrzednego);
                } else {
                    zdoc.dajBledyWalidacji().dodajWpis("", "", komunikat);
                }
            } else {
                // Every other type builds fresh controls from the layout in walidujPlik and then
                // runs its application checks.
                walidujPlik(zdoc, wniosek);
                walidacja(zdoc, wniosek);
            }
        }
        return zdoc;
    }

	/**
	 * Fills the shared INF-D-P control template from the attachment's DOM. With tworz it also
	 * loads the layout and creates the controls, otherwise it refills the existing ones by XPath.
	 * It returns an error message or null, and records field problems as validation entries. It
	 * also looks up the minimum wage for the year before the reporting period.
	 */
	private String wypelnijSzablonKontrolekINFDP(ZaimportowanyDokument zdok,String wniosek,boolean tworz){
		
		//zresetowanie wartości szablonu przed wypełnieniem go kontrolkami INF-D-P
		szablonKontrolekINFDP.resetujWartosciSzablonu();
		
		//pobranie obiektu Document dla zaimportowanego dokumentu
		Document doc = zdok.dajDokument();

		//wersja załącznika INF-D-P dla zaimportowanego dokumentu
		String wersjaZal = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@wersjaTypu");
		
		//okres sprawozdawczy dla zaimportowanego wniosku
		String okresSprawozdawczy=PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");

		//rodzaj wniosku z pliku parametrów dla zaimportowanego wniosku
		String rodzaj=PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
	
		//id wniosku z pliku parametrów dla zaimportowanego wniosku
		String idTypu=PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idTypu");
		
		//prawidłowa wersja wniosku dla zaimportowanego dokumentu
		int wersjaWniosku=PomocnikWniosku.dajNumerWersji(Integer.parseInt(idTypu),rodzaj,okresSprawozdawczy);
	
		//jeśli wersja w wygenerowanym załączniku i podstawowym wniosku nie są takie same, to nie ma sensu dalej walidować
		if(!wersjaZal.equals(String.valueOf(wersjaWniosku))){
			// Example: an attachment with wersjaTypu "2" whose type, kind and period call for
			// version 3 is rejected here with this message, before any control is touched.
			return "Błędna wersja wniosku INF-D-P\n";
		}

		//szablon, z którego będą tworzone kontrolki
		 if(tworz){
			if("1".equals(wersjaZal)){			
				// For version "1" the layout name is the type key itself; later versions ask their
				// class for the template name.
				szablonDOMwINFDP=PomocnikZasobow.dajUkladWniosku(wniosek,PomocnikZasobow.OSTATNIA);
			}else if("2".equals(wersjaZal)){
				WniosekINFDP2 wd2 = new WniosekINFDP2();
				szablonDOMwINFDP=PomocnikZasobow.dajUkladWniosku(wd2.podajNazweSzablonu(),PomocnikZasobow.OSTATNIA);
			}else if("3".equals(wersjaZal)){
				WniosekINFDP3 wd3 = new WniosekINFDP3();
				szablonDOMwINFDP=PomocnikZasobow.dajUkladWniosku(wd3.podajNazweSzablonu(),PomocnikZasobow.OSTATNIA);
			}else if("4".equals(wersjaZal)){
				WniosekINFDP4 wd4 = new WniosekINFDP4();
				szablonDOMwINFDP=PomocnikZasobow.dajUkladWniosku(wd4.podajNazweSzablonu(),PomocnikZasobow.OSTATNIA);
			}else if("5".equals(wersjaZal)){
				WniosekINFDP5 wd5 = new WniosekINFDP5();
				szablonDOMwINFDP=PomocnikZasobow.dajUkladWniosku(wd5.podajNazweSzablonu(),PomocnikZasobow.OSTATNIA);
			}else if("6".equals(wersjaZal)){
				WniosekINFDP6 wd6 = new WniosekINFDP6();
				szablonDOMwINFDP=PomocnikZasobow.dajUkladWniosku(wd6.podajNazweSzablonu(),PomocnikZasobow.OSTATNIA);
			}
		 }
		
		//pobranie stron wniosku INF-D-P (NodeListy)
		NodeList nlStrony=szablonDOMwINFDP;

		if(nlStrony==null){
			// With tworz=false this happens when no earlier call loaded a layout. The message asks
			// the user to check the attachment version.
			return "Błąd podczas wczytywaniu wniosku INF-D-P, proszę sprawdzić czy wersja importowanych załączników INF-D-P jest poprawna\n";
		}
		
		//ilość stron wniosku INF-D-P (NodeListy)
		int ileStron=nlStrony.getLength();		
		//iterowanie po stronach wniosku INF-D-P
		for(int nrPanela=0;nrPanela<ileStron;nrPanela++){
			// The layout is walked as pages, then sections (text nodes skipped), then controls
			// whose attributes describe the field.
			Node nPanel=nlStrony.item(nrPanela);
			NodeList nlSekcje=nPanel.getChildNodes();
			//iterowanie po sekcjach wniosku INF-D-P
			for(int nrSekcji=0;nrSekcji<nlSekcje.getLength();nrSekcji++){
				Node nSekcja=nlSekcje.item(nrSekcji);
				// Whitespace text between sections is skipped; only element sections hold
				// controls.
				if(nSekcja.getNodeType()!=Node.TEXT_NODE){
				
					NodeList nlKontrolkiPanela=nSekcja.getChildNodes();
					//iterowanie po kontrolkach na danej stronie
					for(int nrKontrolki=0;nrKontrolki<nlKontrolkiPanela.getLength();nrKontrolki++){
						Node nKontrolka=nlKontrolkiPanela.item(nrKontrolki);
						NamedNodeMap atrybuty=nKontrolka.getAttributes();
						// Text nodes have no attributes, so this skips the whitespace between
						// controls.
						if(atrybuty!=null){
							
							IWalidacja wal=null;
							IWartoscPola war=null;
							Object oKontrolka=null;
							if(tworz){
								try{
									// The control class is named after the layout element and
									// created by reflection from the controls package; an unknown
									// name throws and is reported as "Brak kontrolki".
									oKontrolka= Class.forName("pl.eldalio.sod.prezentacja.klient.gruby.kontrolki."+nKontrolka.getNodeName()).newInstance();

									// Only controls that both hold a value and validate it take
									// part; other layout elements are ignored.
									if(oKontrolka instanceof IWalidacja && oKontrolka instanceof IWartoscPola){

										//Pobranie ścieżki xpath dla danego elementu formularza
										String xpath=PomocnikDOM.dajString(atrybuty,"xpath","");
										//jesli xPath jest pusty to nie ma co dalej kontynuować - trzeba wziąć kolejny element wniosku INF-D-P
										if("".equals(xpath) || xpath==null){
											continue;
										}
										wal=(IWalidacja)oKontrolka;
										war=(IWartoscPola)oKontrolka;
										// Numeric parameters from the layout are applied before
										// the value is set, so the control can accept it.
										ustawParametryPola(oKontrolka, atrybuty);
										//odpowiednie podpasowanie dlugości kontrolki
										if(oKontrolka instanceof IDlugoscPola){
											IDlugoscPola dl=(IDlugoscPola)oKontrolka;
											int dlu=PomocnikDOM.dajInt(atrybuty,"dlugosc",-1);
											// A length of -1 means the layout gave none, and the
											// control keeps its default.
											if(dlu!=-1){
												dl.ustawDlugoscPola(dlu);
											}
											dl=null;
										}
										//Wstawienie wartosci do kontrolki					
										String wartosc=PomocnikDOM.dajWartosc(doc,xpath);
										//jeśli nie udało się pobrać żadnej wartości, to dany atrybut przyjmuje wartość null
										//i należy wpisać szczegóły błędu dotyczące braku wartości atrybutu danego pola
										if(wartosc==null){
											// A field the layout expects but the document lacks is
											// reported and left out of the template.
											zdok.dajBledyWalidacji().dodajWpis("",xpath,"Brak wartości atrybutu");
											continue;
										}
										//ustawienie żródłowej wartości pola przy pomocy wartości pobranej z dokumentu
										war.ustawWartosc(wartosc);
										//ustawienie źródłowego xpath podanego w szablonie
										war.ustawXPATH(xpath);
										
										if(xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")){
											//okres sprawozdawczy dla dokumentu
											String wartoscOkresuSprawozdawczego=war.dajWartosc();
											
											//okres sprawozdawczy pobrany z nagłówka wniosku (jeśli te dwie wartości nie są identyczne, to znaczy że
											//wczytywany plik INF-D-P dotyczy innego roku sprawozdawczego niż sam dokument)
											String okresSprawozdawczyNaglowka=PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
											// Example: daneInformacji period "2011" with header
											// "2010" records a header-period error. Only matching
											// periods go on to the minimum-wage lookup.
											if(!wartoscOkresuSprawozdawczego.equals(okresSprawozdawczyNaglowka)){
												//spisanie niezgodności numeru okresu sprawozdawczego w nagłówku i w metryczce
												zdok.dajBledyWalidacji().dodajWpis("","/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy","Nieprawidłowy okres sprawozdawczy w nagłówku dokumentu");
											}else{
												//rok poprzedzający okres sprawozdawczy kontrolki
												String rokOkresuSprawozdawczyDoWalidacjiINFDP=new Integer(Integer.parseInt(((CLOkresSprawozdawczy)oKontrolka).dajRok().dajWartosc())-1).toString();
												//pobranie ze słownika wartości wynagrodzenia minimalnego dla tego roku
												DOMParser parserSw = new DOMParser();
												double wersjaSw = 0;
												try {
													// The dictionary is read from the application's main
													// URL.
													URL kalMez = new URL(DaneGlobalne.dajKatalogGlownyURLString()+"slowniki/minimalneWynagrodzenie.xml");
													InputStream ssw=new DataInputStream(kalMez.openStream());
													parserSw.parse(new InputSource(ssw));
													Document dMinWyn=parserSw.getDocument();
													NodeList nlSw=dMinWyn.getElementsByTagName("wersja");
													double tmp=-1;
													Node n=null;
													//szukanie najaktualniejszej wersji wartości wynagrodzenia minimalnego
													for (int i=0;i<nlSw.getLength();i++) {
														NamedNodeMap attrs=nlSw.item(i).getAttributes();
													    Node nrWersji=attrs.getNamedItem("nrWersji");
														tmp=Double.parseDouble(nrWersji.getNodeValue());
														// The wersja element with the highest nrWersji is
														// kept; on equal numbers the first one found stays.
														if(tmp>wersjaSw) {
															wersjaSw=tmp;
															n=nlSw.item(i);
														}
													 }
													//szukanie aktualnej wartości wynagrodzenia minimalnego
													if(n!=null){
														NodeList nl2=XPathAPI.selectNodeList(n,"pozycjaSlownika");
														for (int i=0;i<nl2.getLength();i++) {
														Node n2=nl2.item(i);
														String idPozycji=PomocnikDOM.dajString(n2.getAttributes(),"id",null);
														String wartoscWyn=PomocnikDOM.dajString(n2.getAttributes(),"wartosc",null);
														// The first pozycjaSlownika whose id equals the
														// previous year supplies the wage. A missing wartosc
														// gives "0,00", and no matching id leaves the
														// earlier value in place.
														if((idPozycji!=null) && (idPozycji.equals(rokOkresuSprawozdawczyDoWalidacjiINFDP))){
															if(wartoscWyn!=null){
																wynagrodzenieMinDoWalidacjiINFDP=wartoscWyn;
															}else{
																wynagrodzenieMinDoWalidacjiINFDP="0,00";
															}
															break;
														}
														}
													}
												} catch (Exception e) {
													// A dictionary failure is logged only; the
													// attachment check continues.
													DaneGlobalne.dajLogBld().dodajBlad("Błąd podczas ładowania słownika",LogBledow.TYP_BLAD,e);
												}
											
											}
										}
										//ustawienie wymagania wstawiania danego pola na podstawie szablonu
										if("T".equals(PomocnikDOM.dajString(atrybuty,"wymagane","T"))){
											// Fields are required unless the layout says wymagane
											// other than "T"; a missing attribute means required.
											wal.ustawWymagane("T");
										}else{
											wal.ustawWymagane("N");
										}

										//dodanie do szablonu kontrolek nowo utworzonej kontrolki
										szablonKontrolekINFDP.add(oKontrolka);
										szablonKontrolekINFDP.dodajWartoscWstawiona(xpath,wartosc);
									}
								}catch(Exception e){
									zdok.dajBledyWalidacji().dodajWpis("","","Brak kontrolki");
								}
							}else{
								
								//	Pobranie ścieżki xpath dla danego elementu formularza
								String xpath=PomocnikDOM.dajString(atrybuty,"xpath","");
								
								//pobranie kontrolki z szablonKontrolek o danym xpath
								oKontrolka=szablonKontrolekINFDP.dajKontrolke(xpath);
								if(oKontrolka==null){
									continue;
								}
								
								if(oKontrolka instanceof IWalidacja && oKontrolka instanceof IWartoscPola){

									//jesli xPath jest pusty to nie ma co dalej kontynuować - trzeba wziąć kolejny element wniosku INF-D-P
									if("".equals(xpath) || xpath==null){
										continue;
									}
									wal=(IWalidacja)oKontrolka;
									war=(IWartoscPola)oKontrolka;
									//odpowiednie podpasowanie dlugości kontrolki
									if(oKontrolka instanceof IDlugoscPola){
										IDlugoscPola dl=(IDlugoscPola)oKontrolka;
										int dlu=PomocnikDOM.dajInt(atrybuty,"dlugosc",-1);
										if(dlu!=-1){
											dl.ustawDlugoscPola(dlu);
										}
										dl=null;
									}
									//Wstawienie wartosci do kontrolki
									String wartosc=PomocnikDOM.dajWartosc(doc,xpath);
									
									//jeśli nie udało się pobrać żadnej wartości, to dany atrybut przyjmuje wartość null
									//i należy wpisać szczegóły błędu dotyczące braku wartości atrybutu danego pola
									if(wartosc==null){
										zdok.dajBledyWalidacji().dodajWpis("",xpath,"Brak wartości atrybutu");
										continue;
									}
									//ustawienie żródłowej wartości pola przy pomocy wartości pobranej z dokumentu
									war.ustawWartosc(wartosc);
									//ustawienie źródłowego xpath podanego w szablonie
									war.ustawXPATH(xpath);
									
									// Reuse path: the header-period comparison is repeated, but
									// the minimum-wage lookup is not.
									if(xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")){
										//okres sprawozdawczy dla dokumentu
										String wartoscOkresuSprawozdawczego=war.dajWartosc();
										
										//okres sprawozdawczy pobrany z nagłówka wniosku (jeśli te dwie wartości nie są identyczne, to znaczy że
										//wczytywany plik INF-D-P dotyczy innego roku sprawozdawczego niż sam dokument)
										String okresSprawozdawczyNaglowka=PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
										if(!wartoscOkresuSprawozdawczego.equals(okresSprawozdawczyNaglowka)){
											//spisanie niezgodności numeru okresu sprawozdawczego w nagłówku i w metryczce
											zdok.dajBledyWalidacji().dodajWpis("","/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy","Nieprawidłowy okres sprawozdawczy w nagłówku dokumentu");
										}
									}
									// Stores this attachment's raw value as the value to compare
									// against, replacing the previous attachment's.
									szablonKontrolekINFDP.dodajWartoscWstawiona(xpath,wartosc);
									
									//ustawienie wymagania wstawiania danego pola na podstawie szablonu
									if("T".equals(PomocnikDOM.dajString(atrybuty,"wymagane","T"))){
										wal.ustawWymagane("T");
									}else{
										wal.ustawWymagane("N");
									}
								}	
							}
							war=null;
							wal=null;
							nKontrolka=null;
							atrybuty=null;
						}
					}
					nSekcja=null;
					nlKontrolkiPanela=null;
				}
			}
			nPanel=null;
			nlSekcje=null;
		}
		doc=null;
		nlStrony=null;
		return null;
	}
	
	/**
	 * Compares each template control's value with the raw value inserted from the document and
	 * runs the control's own check. Mismatches, missing required values and failed checks become
	 * validation entries. It returns true only when the document has no validation entries at all,
	 * including entries recorded earlier.
	 */
	private boolean walidujPlikSzablonKontrolekINFDP_INFUP(ZaimportowanyDokument zdok,AbsSzablonKontrolek szablonKontrolek) {
		//iteracja po elementach szablonu
		for(int licznikKontrolek=0;licznikKontrolek<szablonKontrolek.size();licznikKontrolek++){
			Object oKontrolka=szablonKontrolek.get(licznikKontrolek);
			try{
				if(oKontrolka instanceof IWalidacja && oKontrolka instanceof IWartoscPola){
					IWalidacja wal=(IWalidacja)oKontrolka;
					IWartoscPola war=(IWartoscPola)oKontrolka;
					
					//	Pobranie ścieżki xpath dla danego elementu formularza
					String xpath=war.dajXpath();
					
					//jesli xPath jest pusty to nie ma co dalej kontynuować - trzeba wziąć kolejny element wniosku
					if("".equals(xpath) || xpath==null){
						continue;
					}

					//pobranie wartości wstawionej przy generowaniu wniosku
					String wartoscWstawiona = (String)szablonKontrolek.dajWartoscWstawiona(xpath);
					
					//wartość pola
					String wartosc=war.dajWartosc();
					
					//czy wartość kontrolki ma być porównana z wartością wstawioną
					boolean sprawdzWartoscKontrolki=true;

					//wartość kontrolki wadliwej nie jest sprawdzana
					if(szablonKontrolek.czyKontrolkaWadliwa(xpath)){
						sprawdzWartoscKontrolki=false;
					//kontrolki słownikowe z pustą wartością wstawioną nie są sprawdzane
					}else if(oKontrolka instanceof CLWojewodztwo || oKontrolka instanceof CLJednostkaAdministracyjna || oKontrolka instanceof CLPlec || oKontrolka instanceof CLPoziomWyksztalcenia){
						if("".equals(wartoscWstawiona)){
							sprawdzWartoscKontrolki=false;
						}
					}
					if(sprawdzWartoscKontrolki){
						//każda sprawdzana kontrolka musi mieć wartość zgodną z wartością wstawioną
						if(!wartosc.equals(wartoscWstawiona)){
							zdok.dajBledyWalidacji().dodajWpis(wartosc,xpath,"Zła długość lub format pola");
						}else if("".equals(war.dajWartosc()) && "T".equals(wal.dajWymagane())){
							zdok.dajBledyWalidacji().dodajWpis("",xpath,"brak wartości");
						}else if(!"".equals(war.dajWartosc()) && !wal.waliduj()){
							//wypełnienie Walidatora szczegółami błędu
							zdok.dajBledyWalidacji().dodajWpis(wartosc,xpath,wal.ustawBlad());
						}
					}
					wartosc=null;
					xpath=null;
					wal=null;
					war=null;
				}
				oKontrolka=null;
				
			}catch(Exception e){
				// Any exception while checking one control becomes a "Brak kontrolki" entry, and
				// the loop moves on to the next control.
				zdok.dajBledyWalidacji().dodajWpis("","","Brak kontrolki");
			}
		}

		//plik jest poprawny, gdy nie zapisano żadnego błędu walidacji
		if(zdok.dajBledyWalidacji().ileWpisow()==0){
			return true;
		}
		return false;
	}
	
	/**
	 * Same comparison and checks as walidujPlikSzablonKontrolekINFDP_INFUP, applied to the INF-OPP
	 * template.
	 */
	private boolean walidujPlikSzablonKontrolekINFOPP(ZaimportowanyDokument zdok,AbsSzablonKontrolek szablonKontrolek) {
		//iteracja po elementach szablonu
		for(int licznikKontrolek=0;licznikKontrolek<szablonKontrolek.size();licznikKontrolek++){
			Object oKontrolka=szablonKontrolek.get(licznikKontrolek);
			try{
				if(oKontrolka instanceof IWalidacja && oKontrolka instanceof IWartoscPola){
					IWalidacja wal=(IWalidacja)oKontrolka;
					IWartoscPola war=(IWartoscPola)oKontrolka;
					
					//	Pobranie ścieżki xpath dla danego elementu formularza
					String xpath=war.dajXpath();
					
					//jesli xPath jest pusty to nie ma co dalej kontynuować - trzeba wziąć kolejny element wniosku
					if("".equals(xpath) || xpath==null){
						continue;
					}

					//pobranie wartości wstawionej przy generowaniu wniosku
					String wartoscWstawiona = (String)szablonKontrolek.dajWartoscWstawiona(xpath);
					
					//wartość pola
					String wartosc=war.dajWartosc();
					
					//czy wartość kontrolki ma być porównana z wartością wstawioną
					boolean sprawdzWartoscKontrolki=true;

					//wartość kontrolki wadliwej nie jest sprawdzana
					if(szablonKontrolek.czyKontrolkaWadliwa(xpath)){
						sprawdzWartoscKontrolki=false;
					//kontrolki słownikowe z pustą wartością wstawioną nie są sprawdzane
					}else if(oKontrolka instanceof CLWojewodztwo || oKontrolka instanceof CLJednostkaAdministracyjna || oKontrolka instanceof CLPlec || oKontrolka instanceof CLPoziomWyksztalcenia){
						if("".equals(wartoscWstawiona)){
							sprawdzWartoscKontrolki=false;
						}
					}
					if(sprawdzWartoscKontrolki){
						//każda sprawdzana kontrolka musi mieć wartość zgodną z wartością wstawioną
						if(!wartosc.equals(wartoscWstawiona)){
							zdok.dajBledyWalidacji().dodajWpis(wartosc,xpath,"Zła długość lub format pola");
						}else if("".equals(war.dajWartosc()) && "T".equals(wal.dajWymagane())){
							zdok.dajBledyWalidacji().dodajWpis("",xpath,"brak wartości");
						}else if(!"".equals(war.dajWartosc()) && !wal.waliduj()){
							//wypełnienie Walidatora szczegółami błędu
							zdok.dajBledyWalidacji().dodajWpis(wartosc,xpath,wal.ustawBlad());
						}
					}
					wartosc=null;
					xpath=null;
					wal=null;
					war=null;
				}
				oKontrolka=null;
				
			}catch(Exception e){
				// Failures are recorded per control, and the loop continues.
				zdok.dajBledyWalidacji().dodajWpis("","","Brak kontrolki");
			}
		}

		//plik jest poprawny, gdy nie zapisano żadnego błędu walidacji
		if(zdok.dajBledyWalidacji().ileWpisow()==0){
			return true;
		}
		return false;
	}

    // uzupelnia (tworz=true) lub nanosi wartosci na istniejaca juz do innego wniosku INF-U (tworz=false)

    private String wypelnijSzablonKontrolekINFUP(ZaimportowanyDokument zdok, String wniosek, boolean tworz) {
        // Clears the stored values before filling; the controls themselves stay in the template
        // for reuse.
        szablonKontrolekINFUP.resetujWartosciSzablonu();
        
        String wersjaZal, okresSprawozdawczy;
        Document doc = zdok.dajDokument();
        wersjaZal = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu");
        okresSprawozdawczy = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
        String rodzaj = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
        String idTypu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu");

        // The expected version comes from type, kind and header period; a mismatch returns a
        // message and stops the fill.
        int wersjaWniosku = PomocnikWniosku.dajNumerWersji(Integer.parseInt(idTypu), rodzaj, okresSprawozdawczy);
        if (!wersjaZal.equals(String.valueOf(wersjaWniosku))) {
            return "Błędna wersja wniosku INF-U-P\n";
        }

        // Only version "1" has an INF-U-P layout, so building for another version leaves the
        // previous layout or null.
        if ((tworz) && ("1".equals(wersjaZal))) { // dla wersji 1 ladujemy strukture uzupelnienia kontrolek
            szablonDOMwINFUP = PomocnikZasobow.dajUkladWniosku(wniosek, PomocnikZasobow.OSTATNIA);
        }
        NodeList nlStrony = szablonDOMwINFUP;
        if (nlStrony == null) {
            return "Błąd podczas wczytywaniu wniosku INF-U-P, proszę sprawdzić czy wersja importowanych załączników INF-U-P jest poprawna\n";
        }
        int ileStron = nlStrony.getLength();
        for (int nrPanela = 0 ; nrPanela < ileStron ; nrPanela++) { // pelen przebieg po wniosku
            Node nPanel = nlStrony.item(nrPanela);
            NodeList nlSekcje = nPanel.getChildNodes();
            for(int nrSekcji = 0 ; nrSekcji < nlSekcje.getLength() ; nrSekcji++) {
                Node nSekcja = nlSekcje.item(nrSekcji);
                if (nSekcja.getNodeType() != Node.TEXT_NODE ) {
                    NodeList nlKontrolkiPanela = nSekcja.getChildNodes();
                    for (int nrKontrolki = 0 ; nrKontrolki < nlKontrolkiPanela.getLength() ; nrKontrolki++){
                        Node nKontrolka = nlKontrolkiPanela.item(nrKontrolki);
                        NamedNodeMap atrybuty = nKontrolka.getAttributes();
                        if (atrybuty != null) {
                            Object oKontrolka = null;
                            IWalidacja wal = null;
                            IWartoscPola war = null;
                            if(tworz) { // wypelnienie szablonu kontrolek
                                try {
                                    // The control class is created by reflection from the element
                                    // name, as in the INF-D-P fill.
                                    oKontrolka = Class.forName("pl.eldalio.sod.prezentacja.klient.gruby.kontrolki." + nKontrolka.getNodeName()).newInstance();
                                    if((oKontrolka instanceof IWalidacja) && (oKontrolka instanceof IWartoscPola)) {
                                        String xpath = PomocnikDOM.dajString(atrybuty, "xpath", "");
                                        if(("".equals(xpath)) || (xpath == null)) {
                                            continue;
                                        }
                                        wal = (IWalidacja) oKontrolka;
                                        war = (IWartoscPola) oKontrolka;
                                        // Numeric parameters are set before the value so numeric
                                        // controls accept it.
                                        ustawParametryPola(oKontrolka, atrybuty);
                                        if((oKontrolka instanceof IDlugoscPola)) {
                                            IDlugoscPola dl = (IDlugoscPola) oKontrolka;
                                            int dlu = PomocnikDOM.dajInt(atrybuty, "dlugosc", -1);
                                            if(dlu != -1) {
                                                dl.ustawDlugoscPola(dlu);
                                            }
                                            dl = null;
                                        }

                                        String wartosc = PomocnikDOM.dajWartosc(doc, xpath);
                                        if (wartosc==null) {
                                            zdok.dajBledyWalidacji().dodajWpis("", xpath, "Brak wartości atrybutu");
                                            continue;
                                        }
                                        war.ustawWartosc(wartosc);
                                        war.ustawXPATH(xpath);
                                        // A value changed by the control is marked faulty, so the
                                        // later comparison skips it instead of reporting it as a
                                        // format error.
                                        if(!wartosc.equals(war.dajWartosc())) { // wartosc nie pasuje do wzorca, dodanie na liste niepoprawnych kontrolek
                                            szablonKontrolekINFUP.ustawKontrolkeWadliwa(xpath);
                                        }
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")){
                                            String wartoscOkresuSprawozdawczego = war.dajWartosc();
                                            // A daneInformacji period that differs from the header
                                            // is recorded against the header XPath.
                                            if (!wartoscOkresuSprawozdawczego.equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy"))) {
                                                zdok.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", "Nieprawidłowy okres sprawozdawczy w nagłówku dokumentu");
                                            }
                                        }

                                        if ("T".equals(PomocnikDOM.dajString(atrybuty, "wymagane", "T"))) {
                                            wal.ustawWymagane("T");
                                        }
                                        else {
                                            wal.ustawWymagane("N");
                                        }

                                        // Adds the new control and remembers the raw value for the
                                        // comparison.
                                        szablonKontrolekINFUP.add(oKontrolka);
                                        szablonKontrolekINFUP.dodajWartoscWstawiona(xpath, wartosc);
                                    }
                                }
                                catch(Exception e) {
                                   zdok.dajBledyWalidacji().dodajWpis("", "", "Brak kontrolki");
                                }
                            }
                            else {
                                String xpath = PomocnikDOM.dajString(atrybuty, "xpath", "");
                                // Reuse: the control for this XPath from an earlier attachment, or
                                // null when the template lacks it.
                                oKontrolka = szablonKontrolekINFUP.dajKontrolke(xpath);
                                if(oKontrolka != null && (oKontrolka instanceof IWalidacja) && (oKontrolka instanceof IWartoscPola)) {
                                    if(("".equals(xpath)) || (xpath == null)) {
                                        continue;
                                    }
                                    wal = (IWalidacja) oKontrolka;
                                    war = (IWartoscPola) oKontrolka;
                                    if((oKontrolka instanceof IDlugoscPola)) {
                                        IDlugoscPola dl = (IDlugoscPola) oKontrolka;
                                        int dlu = PomocnikDOM.dajInt(atrybuty, "dlugosc", -1);
                                        if(dlu != -1) {
                                            dl.ustawDlugoscPola(dlu);
                                        }
                                        dl = null;
                                    }

                                    String wartosc = PomocnikDOM.dajWartosc(doc, xpath);
                                    if (wartosc==null) {
                                        zdok.dajBledyWalidacji().dodajWpis("", xpath, "Brak wartości atrybutu");
                                        continue;
                                    }
                                    war.ustawWartosc(wartosc);
                                    war.ustawXPATH(xpath);
                                    // On reuse the faulty mark is set again from this attachment's
                                    // value.
                                    if(!wartosc.equals(war.dajWartosc())) { // wartosc nie pasuje do wzorca, dodanie na liste niepoprawnych kontrolek
                                        szablonKontrolekINFUP.ustawKontrolkeWadliwa(xpath);
                                    }
                                    if (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")){
                                        if (!war.dajWartosc().equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy"))){
                                                zdok.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", "Nieprawidłowy okres sprawozdawczy w nagłówku dokumentu");
                                        }
                                    }
                                    // Replaces the raw value of the previous attachment for this
                                    // XPath.
                                    szablonKontrolekINFUP.dodajWartoscWstawiona(xpath, wartosc);
                                    if ("T".equals(PomocnikDOM.dajString(atrybuty, "wymagane", "T"))) {
                                        wal.ustawWymagane("T");
                                    }
                                    else {
                                        wal.ustawWymagane("N");
                                    }
                                }

                            }
                            // zwalnianie zmiennych pomocniczych
                            atrybuty = null;
                            wal = null;
                            war = null;
                            nKontrolka = null;
                        }
                    }
                    // zwalnianie zmiennych pomocniczych
                    nSekcja = null;
                    nlKontrolkiPanela = null;
                }
            }
            // zwalnianie zmiennych pomocniczych
            nPanel = null;
            nlSekcje = null;
        }
        // zwalnianie zmiennych pomocniczych
        doc = null;
        nlStrony = null;
        return null;
    }
    // uzupelnia (tworz=true) lub nanosi wartosci na istniejaca juz do innego wniosku INF-OPP (tworz=false)

    private String wypelnijSzablonKontrolekINFOPP(ZaimportowanyDokument zdok, String wniosek, boolean tworz) {
        // Resets stored values, keeping the controls, before each INF-OPP attachment.
        szablonKontrolekINFOPP.resetujWartosciSzablonu();
        String wersjaZal, okresSprawozdawczy;
        Document doc = zdok.dajDokument();
        wersjaZal = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu");
        okresSprawozdawczy = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");

        String rodzaj = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
        String idTypu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu");

        // The version is checked as for INF-U-P, with INF-OPP wording in the message.
        int wersjaWniosku = PomocnikWniosku.dajNumerWersji(Integer.parseInt(idTypu), rodzaj, okresSprawozdawczy);
        if (!wersjaZal.equals(String.valueOf(wersjaWniosku))) {
            return "Błędna wersja wniosku INF-OPP\n";
        }

        // Only version "1" has a layout; it is loaded when building the template.
        if ((tworz) && ("1".equals(wersjaZal))) { // dla wersji 1 ladujemy strukture uzupelnienia kontrolek
            szablonDOMwINFOPP = PomocnikZasobow.dajUkladWniosku(wniosek, PomocnikZasobow.OSTATNIA);
        }
        NodeList nlStrony = szablonDOMwINFOPP;
        if (nlStrony == null) {
            return "Błąd podczas wczytywaniu wniosku INF-OPP, proszę sprawdzić czy wersja importowanych załączników INF-OPP jest poprawna\n";
        }
        int ileStron = nlStrony.getLength();
        for (int nrPanela = 0 ; nrPanela < ileStron ; nrPanela++) { // pelen przebieg po wniosku
            Node nPanel = nlStrony.item(nrPanela);
            NodeList nlSekcje = nPanel.getChildNodes();
            for(int nrSekcji = 0 ; nrSekcji < nlSekcje.getLength() ; nrSekcji++) {
                Node nSekcja = nlSekcje.item(nrSekcji);
                if (nSekcja.getNodeType() != Node.TEXT_NODE ) {
                    NodeList nlKontrolkiPanela = nSekcja.getChildNodes();
                    for (int nrKontrolki = 0 ; nrKontrolki < nlKontrolkiPanela.getLength() ; nrKontrolki++){
                        Node nKontrolka = nlKontrolkiPanela.item(nrKontrolki);
                        NamedNodeMap atrybuty = nKontrolka.getAttributes();
                        if (atrybuty != null) {
                            Object oKontrolka = null;
                            IWalidacja wal = null;
                            IWartoscPola war = null;
                            if(tworz) { // wypelnienie szablonu kontrolek
                                try {
                                    oKontrolka = Class.forName("pl.eldalio.sod.prezentacja.klient.gruby.kontrolki." + nKontrolka.getNodeName()).newInstance();
                                    if((oKontrolka instanceof IWalidacja) && (oKontrolka instanceof IWartoscPola)) {
                                        String xpath = PomocnikDOM.dajString(atrybuty, "xpath", "");
                                        // Besides empty XPaths, the phone and position fields of
                                        // signers B and C are left out of the template, so they
                                        // are neither compared nor checked.
                                        if(("".equals(xpath)) || (xpath == null)
                                           || (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejB"))
                                           || (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejC"))
                                           || (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejB"))
                                           || (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejC"))) {
                                            continue;
                                        }
                                        wal = (IWalidacja) oKontrolka;
                                        war = (IWartoscPola) oKontrolka;
                                        ustawParametryPola(oKontrolka, atrybuty);
                                        if((oKontrolka instanceof IDlugoscPola)) {
                                            IDlugoscPola dl = (IDlugoscPola) oKontrolka;
                                            int dlu = PomocnikDOM.dajInt(atrybuty, "dlugosc", -1);
                                            if(dlu != -1) {
                                                dl.ustawDlugoscPola(dlu);
                                            }
                                            dl = null;
                                        }

                                        String wartosc = PomocnikDOM.dajWartosc(doc, xpath);
                                        if (wartosc==null) {
                                            zdok.dajBledyWalidacji().dodajWpis("", xpath, "Brak wartości atrybutu");
                                            continue;
                                        }
                                        // CLLiczba also takes the number of digits before and
                                        // after the decimal point from the layout, an empty string
                                        // when the attribute is missing.
                                        if(oKontrolka instanceof CLLiczba) {
                                            ((CLLiczba)oKontrolka).ustawLiczbeMiejscPoPrzecinku(PomocnikDOM.dajString(atrybuty, "liczbaMiejscPoPrzecinku", ""));
                                            ((CLLiczba)oKontrolka).ustawLiczbeMiejscPrzedPrzecinkiem(PomocnikDOM.dajString(atrybuty, "liczbaMiejscPrzedPrzecinkiem", ""));                                            
                                        }
                                        war.ustawWartosc(wartosc);
                                        war.ustawXPATH(xpath);
                                        // A reformatted value marks the control faulty, as in
                                        // INF-U-P.
                                        if(!wartosc.equals(war.dajWartosc())) { // wartosc nie pasuje do wzorca, dodanie na liste niepoprawnych kontrolek
                                            szablonKontrolekINFOPP.ustawKontrolkeWadliwa(xpath);
                                        }
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")){
                                            String wartoscOkresuSprawozdawczego = war.dajWartosc();
                                            if (!wartoscOkresuSprawozdawczego.equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy"))) {
                                                zdok.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", "Nieprawidłowy okres sprawozdawczy w nagłówku dokumentu");
                                            }
                                        }
                                        if ("T".equals(PomocnikDOM.dajString(atrybuty, "wymagane", "T"))) {
                                            wal.ustawWymagane("T");
                                        }
                                        else {
                                            wal.ustawWymagane("N");
                                        }
                                        szablonKontrolekINFOPP.add(oKontrolka);
                                        szablonKontrolekINFOPP.dodajWartoscWstawiona(xpath, wartosc);
                                    }
                                }
                                catch(Exception e) {
                                    // The stack trace is printed as well as recording "Brak
                                    // kontrolki".
                                    e.printStackTrace();
                                    zdok.dajBledyWalidacji().dodajWpis("", "", "Brak kontrolki");
                                }
                            }
                            else {
                                String xpath = PomocnikDOM.dajString(atrybuty, "xpath", "");
                                // Reuse path: the control is found by XPath; the skipped signer
                                // fields have none and are passed over.
                                oKontrolka = szablonKontrolekINFOPP.dajKontrolke(xpath);
                                if(oKontrolka != null && (oKontrolka instanceof IWalidacja) && (oKontrolka instanceof IWartoscPola)) {
                                    if(("".equals(xpath)) || (xpath == null)) {
                                        continue;
                                    }
                                    wal = (IWalidacja) oKontrolka;
                                    war = (IWartoscPola) oKontrolka;
                                    if((oKontrolka instanceof IDlugoscPola)) {
                                        IDlugoscPola dl = (IDlugoscPola) oKontrolka;
                                        int dlu = PomocnikDOM.dajInt(atrybuty, "dlugosc", -1);
                                        if(dlu != -1) {
                                            dl.ustawDlugoscPola(dlu);
                                        }
                                        dl = null;
                                    }

                                    String wartosc = PomocnikDOM.dajWartosc(doc, xpath);
                                    if (wartosc==null) {
                                        zdok.dajBledyWalidacji().dodajWpis("", xpath, "Brak wartości atrybutu");
                                        continue;
                                    }
                                    war.ustawWartosc(wartosc);
                                    war.ustawXPATH(xpath);
                                    if(!wartosc.equals(war.dajWartosc())) { // wartosc nie pasuje do wzorca, dodanie na liste niepoprawnych kontrolek
                                        szablonKontrolekINFOPP.ustawKontrolkeWadliwa(xpath);
                                    }
                                    if (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")){
                                        if (!war.dajWartosc().equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy"))){
                                                zdok.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", "Nieprawidłowy okres sprawozdawczy w nagłówku dokumentu");
                                        }
                                    }
                                    // Stores this attachment's raw value for the comparison.
                                    szablonKontrolekINFOPP.dodajWartoscWstawiona(xpath, wartosc);
                                    if ("T".equals(PomocnikDOM.dajString(atrybuty, "wymagane", "T"))) {
                                        wal.ustawWymagane("T");
                                    }
                                    else {
                                        wal.ustawWymagane("N");
                                    }
                                }

                            }
                            // zwalnianie zmiennych pomocniczych
                            atrybuty = null;
                            wal = null;
                            war = null;
                            nKontrolka = null;
                        }
                    }
                    // zwalnianie zmiennych pomocniczych
                    nSekcja = null;
                    nlKontrolkiPanela = null;
                }
            }
            // zwalnianie zmiennych pomocniczych
            nPanel = null;
            nlSekcje = null;
        }
        // zwalnianie zmiennych pomocniczych
        doc = null;
        nlStrony = null;
        return null;
    }

    /**
     * Field check for documents without a shared template: builds a fresh control for each layout
     * element, sets the document's value, applies type-specific rules and records errors. It
     * returns false with no entries when the type has no layout, otherwise true only when the
     * document has no validation entries.
     */
    private boolean walidujPlik(ZaimportowanyDokument zdok, String wniosek) {
        IWalidacja wal;
        IWartoscPola war;
        Document doc = zdok.dajDokument();
        // pobierz nodelist stron wniosku
        NodeList nlStrony = PomocnikZasobow.dajUkladWniosku(wniosek, PomocnikZasobow.OSTATNIA);
        if (nlStrony == null) {
            return false;
        }
        // liczba stron wniosku
        int ileStron = nlStrony.getLength();
        String xpath; // atrybut xpath danej kontrolki
        String wartosc; // wartość pobrana dla danej kontrolki z pliku
        for (int nrPanela = 0; nrPanela < ileStron; nrPanela++) {
            // wez element panel
            Node nPanel = nlStrony.item(nrPanela);
            // wez wszystkie elementy (wiersze) w panelu (p, hp, lp, tt)
            NodeList nlSekcje = nPanel.getChildNodes();
            for (int nrSekcji = 0; nrSekcji < nlSekcje.getLength(); nrSekcji++) {
                // wez element, czyli p, tt, lp
                Node nSekcja = nlSekcje.item(nrSekcji);
                // pomijamy węzły tekstowe
                if (nSekcja.getNodeType() == Node.TEXT_NODE) {
                    // Whitespace between sections is skipped.
                    continue;
                }
                // taka sekcja ma swoje kontrolki, wez je
                NodeList nlKontrolkiPanela = nSekcja.getChildNodes();
                for (int nrKontrolki = 0; nrKontrolki < nlKontrolkiPanela
                        .getLength(); nrKontrolki++) {
                    Node nKontrolka = nlKontrolkiPanela.item(nrKontrolki);
                    NamedNodeMap atrybuty = nKontrolka.getAttributes();
                    // Only element nodes carry attributes; text nodes are passed over.
                    if (atrybuty != null) {
                        Object oKontrolka = null;
                        try {
                            // utwórz kontrolkę o klasie nazwanej jak element
                            oKontrolka
                                    = Class.forName(
                                    "pl.eldalio.sod.prezentacja.klient.gruby.kontrolki."
                                            + nKontrolka.getNodeName()).newInstance();
                            // Only value-holding, validating controls are checked; other elements
                            // are layout only.
                            if (oKontrolka instanceof IWalidacja && oKontrolka instanceof IWartoscPola) {
                                xpath = PomocnikDOM.dajString(atrybuty, "xpath", "");
                                // bierzemy tylko niepuste wartości, nie kończące się na TODO
                                if (!"".equals(xpath) && !xpath.endsWith("TODO")) {
                                    wal = (IWalidacja) oKontrolka;
                                    war = (IWartoscPola) oKontrolka;
                                    // Numeric parameters are set first so the control can take the
                                    // value.
                                    ustawParametryPola(oKontrolka, atrybuty);
                                    // jeśli kontrolka implementuje długość
                                    // pola, ustawiamy długość podaną w atrybucie
                                    if (oKontrolka instanceof IDlugoscPola) {
                                        IDlugoscPola dl = (IDlugoscPola) oKontrolka;
                                        int dlu = PomocnikDOM.dajInt(atrybuty, "dlugosc", -1);
                                        if (dlu != -1) {
                                            dl.ustawDlugoscPola(dlu);
                                        }
                                        dl = null;
                                    }
                                    // pobierz wartosc z pliku
                                    wartosc = PomocnikDOM.dajWartosc(doc, xpath);
                                    // TODO optymalniej
                                    if (wartosc == null) {
                                        // zawsze null, bo nie ma takiego
                                        // atrybutu
                                        if (xpath.startsWith("/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[")) {
                                            // to ignorujemy, bo ta wielokrotnosc
                                            // daje
                                            // zawsze ten kontekst
                                            continue;
                                        }
                                        // A missing @wnOPrzedluzenie is treated as "N" and still
                                        // checked.
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@wnOPrzedluzenie")) {
                                            // brak atrybutu oznacza wartość N
                                            wartosc = "N";
                                        } else {
                                            // Any other missing attribute is reported, and the
                                            // control is skipped.
                                            zdok.dajBledyWalidacji().dodajWpis("", xpath,
                                                    "Brak wartości atrybutu");
                                            continue;
                                        }
                                    }
                                    // wstaw wartość do kontrolki
                                    war.ustawWartosc(wartosc);
                                    boolean czyOkresSprawozdawczyWND = false;
                                    boolean czyDoWyplatyInfUG = false;
                                    // For INF-U-G, a format difference on @doWyplaty is not
                                    // reported.
                                    if (wniosek.equals(WniosekINFUG.prefix)) {
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@doWyplaty")) {
                                            czyDoWyplatyInfUG = true;
                                        }
                                    }
                                    if (wniosek.equals("wnd")) {
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")) {
                                            // For WND, when the control's value equals the first
                                            // two characters of the raw period, the format
                                            // difference is not reported.
                                            if (wartosc.substring(0, 2).equals(war.dajWartosc())) {
                                                czyOkresSprawozdawczyWND = true;
                                            }
                                        } else if (xpath
                                                .equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy2")) {
                                            // The WND second period must equal the header period;
                                            // otherwise a header-period error is recorded.
                                            String okrespar = PomocnikDOM.dajWartosc(doc,
                                                    "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
                                            String okresdokument = PomocnikDOM.dajWartosc(doc, xpath);
                                            if (!okrespar.equals(okresdokument)) {
                                                zdok.dajBledyWalidacji()
                                                        .dodajWpis("",
                                                                "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
                                                                "Nieprawidłowy okres sprawozdawczy w nagłówku dokumentu");
                                            }
                                        }
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/@idTypu")) {
                                            // TODO format danych - bo idTypu
                                            // jest
                                            // string
                                            if ("9".equals(wartosc)) {
                                                if (!"K".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    // TODO const
                                                    String tekstBledu = "Typ dokumentu (idTypu=" + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                            } else
                                                if ("8".equals(wartosc)
                                                        && !"Z".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                        }
                                    } else {
                                        // For every type other than WND, the daneInformacji period
                                        // must equal the header period.
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")) {
                                            if (!war.dajWartosc().equals(
                                                    PomocnikDOM.dajWartosc(doc,
                                                            "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy"))) {
                                                zdok.dajBledyWalidacji()
                                                        .dodajWpis("",
                                                                "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
                                                                "Nieprawidłowy okres sprawozdawczy w nagłówku dokumentu");
                                            }
                                        }
                                    }
                                    // INFD type rule: "7" must come with kind "K" and "3" with
                                    // kind "Z".
                                    if (wniosek.equals("infd")) {
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/@idTypu")) {
                                            // TODO format danych - bo idTypu
                                            // jest string
                                            if ("7".equals(wartosc)) {
                                                if (!"K".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                            } else
                                                if ("3".equals(wartosc)
                                                        && !"Z".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                        }
                                    }
                                    // INFDR type rule: "18" must come with "K" and "6" with "Z".
                                    if (wniosek.equals(WniosekINFDR.prefix)) {
                                        // wniosek INF-DR
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/@idTypu")) {
                                            // TODO format danych - bo idTypu jest
                                            // string
                                            if ("18".equals(wartosc)) {
                                                if (!"K".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                            } else
                                                if ("6".equals(wartosc)
                                                        && !"Z".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                        }
                                    }
                                    // WNU rule: the correction type needs kind "K" and the
                                    // ordinary type kind "Z"; WNUG, WNUG2 and WNUA below follow
                                    // the same pattern with their own types.
                                    if (wniosek.equals("wnu")) {
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/@idTypu")) {
                                            // TODO format danych - bo idTypu jest
                                            // string
                                            if (Integer.toString(WniosekWNU.dajTypKorekty()).equals(
                                                    wartosc)) {
                                                if (!"K".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                            } else
                                                if (Integer.toString(WniosekWNU.dajTypWniosku()).equals(
                                                        wartosc)
                                                        && !"Z".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                        }
                                    }
                                    // WNUG: correction type with "K", ordinary type with "Z".
                                    if (wniosek.equals("wnug")) {
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/@idTypu")) {
                                            // TODO format danych - bo idTypu jest
                                            // string
                                            if (Integer.toString(WniosekWNUG.dajTypKorekty()).equals(
                                                    wartosc)) {
                                                if (!"K".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                            } else
                                                if (Integer.toString(WniosekWNUG.dajTypWniosku()).equals(
                                                        wartosc)
                                                        && !"Z".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                        }
                                    }
                                    // WNUG2 pairs its types and kinds the same way.
                                    if (wniosek.equals("wnug2")) {
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/@idTypu")) {
                                            // TODO format danych - bo idTypu jest
                                            // string
                                            if (Integer.toString(WniosekWNUG2.dajTypKorekty()).equals(
                                                    wartosc)) {
                                                if (!"K".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                            } else
                                                if (Integer.toString(WniosekWNUG2.dajTypWniosku()).equals(
                                                        wartosc)
                                                        && !"Z".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                        }
                                    }
                                    // WNUA pairs its types and kinds the same way.
                                    if (wniosek.equals("wnua")) {
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/@idTypu")) {
                                            // TODO format danych - bo idTypu jest
                                            // string
                                            if (Integer.toString(WniosekWNUA.dajTypKorekty()).equals(
                                                    wartosc)) {
                                                if (!"K".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                            } else
                                                if (Integer.toString(WniosekWNUA.dajTypWniosku()).equals(
                                                        wartosc)
                                                        && !"Z".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                        }
                                    }
                                    // The two INFDR amount controls skip the format, required and
                                    // control checks below.
                                    if (!(war instanceof CLKwotaINFDR10)
                                            && !(war instanceof CLKwotaINFDR11)) {
                                        // A value the control changed is a format error unless one
                                        // of the WND period or INF-U-G exemptions above applies.
                                        if (!wartosc.equals(war.dajWartosc())
                                                && !czyOkresSprawozdawczyWND
                                                && !czyDoWyplatyInfUG) {
                                            String tekstBledu = "Zła długość lub format pola";
                                            // For an INFDR period the message adds the expected
                                            // format.
                                            if (wniosek.equals(WniosekINFDR.prefix)
                                                    && xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")) {
                                                tekstBledu += " ( prawidłowy format: '12-rok' )";
                                            }
                                            zdok.dajBledyWalidacji().dodajWpis(wartosc, xpath,
                                                    tekstBledu);
                                        } else if ("".equals(war.dajWartosc())
                                                && "T".equals(PomocnikDOM.dajString(atrybuty,
                                                "wymagane", "T"))) {
                                            // TODO const
                                            zdok.dajBledyWalidacji().dodajWpis("", xpath,
                                                    "brak wartości");
                                        } else if (!"".equals(war.dajWartosc()) && !wal.waliduj()) {
                                            zdok.dajBledyWalidacji()
                                                    .dodajWpis(wartosc, xpath, wal.ustawBlad());
                                        }
                                    }
                                    // zwalnianie pamięci
                                    wal = null;
                                    war = null;
                                    wartosc = null;
                                    xpath = null;
                                }
                            }
                            oKontrolka = null;
                        } catch (Exception e1) {
                            // A failure while creating or using one control becomes "Brak
                            // kontrolki", and the next element is processed.
                            zdok.dajBledyWalidacji().dodajWpis("", "", "Brak kontrolki");
                        }
                        nKontrolka = null;
                        atrybuty = null;
                    }
                }
                nSekcja = null;
                nlKontrolkiPanela = null;
            }
            nPanel = null;
            nlSekcje = null;
        }
        doc = null;
        nlStrony = null;
        // plik jest poprawny, jeśli nie ma błędów walidacji
        if (zdok.dajBledyWalidacji().ileWpisow() == 0) {
            return true;
        }
        return false;
    }

  /**
   * Nanosi na kontrolkę parametry pola liczbowego z układu wniosku (jak KontenerKontrolek przy
   * budowie formularza), bez nich kontrolka liczbowa nie przyjmuje wartości.
   */
  private void ustawParametryPola(Object oKontrolka, NamedNodeMap atrybuty)
  {
    // Controls without numeric parameters are left unchanged.
    if (!(oKontrolka instanceof IParametryPola))
      return;
    IParametryPola idp = (IParametryPola) oKontrolka;
    // Each parameter is applied only when the layout element has that attribute; missing ones keep
    // the control's defaults.
    if (atrybuty.getNamedItem("wartoscMaksymalna") != null)
      idp.ustawWartoscMaksymalna(atrybuty.getNamedItem("wartoscMaksymalna").getNodeValue());
    if (atrybuty.getNamedItem("czyMoznaUjemna") != null)
      idp.ustawCzyMoznaUjemna(atrybuty.getNamedItem("czyMoznaUjemna").getNodeValue());
    if (atrybuty.getNamedItem("autouzupelnianie") != null)
      idp.ustawAutouzupelnianie(atrybuty.getNamedItem("autouzupelnianie").getNodeValue());
    if (atrybuty.getNamedItem("liczbaMiejscPrzedPrzecinkiem") != null)
      idp.ustawLiczbeMiejscPrzedPrzecinkiem(atrybuty.getNamedItem("liczbaMiejscPrzedPrzecinkiem").getNodeValue());
    if (atrybuty.getNamedItem("liczbaMiejscPoPrzecinku") != null)
      idp.ustawLiczbeMiejscPoPrzecinku(atrybuty.getNamedItem("liczbaMiejscPoPrzecinku").getNodeValue());
  }

  /**
   * Parses one file with a schema preloaded from the classpath. Schema errors, fatal errors and
   * warnings go into separate lists on the returned document. A parse failure leaves the document
   * without a DOM and adds a fatal entry. Null is returned only when opening the file or preparing
   * the schema fails.
   */
  private ZaimportowanyDokument wczytajPlik(String plik, String xsdPlik)
  {
    // Size for the shared symbol table used by the preparser and the parser.
    final int BIG_PRIME = 2039;

    final String GRAMMAR_POOL = "http://apache.org/xml/properties/internal/grammar-pool";
    final String NAMESPACES_FEATURE_ID  = "http://xml.org/sax/features/namespaces";
    final String VALIDATION_FEATURE_ID = "http://xml.org/sax/features/validation";
    final String SCHEMA_VALIDATION_FEATURE_ID = "http://apache.org/xml/features/validation/schema";
    final String SCHEMA_FULL_CHECKING_FEATURE_ID =
      "http://apache.org/xml/features/validation/schema-full-checking";

    final ZaimportowanyDokument wynik = new ZaimportowanyDokument();
    // The full path is stored so the report names the file.
    wynik.ustawPlik(plik);

    try
    {
      FileInputStream fis = new FileInputStream(plik);

      // The schema is loaded as a resource from the classpath root through the main form's class.
      InputStream xis = DaneGlobalne.formularzGlowny.getClass()
        .getResourceAsStream("/" + xsdPlik);

      if (fis == null)
        return null;

      XMLInputSource xsdInput = new XMLInputSource(null, null, null, xis, null);
      final SymbolTable sym  = new SymbolTable(BIG_PRIME);
      // The schema is preparsed into a grammar pool that the parser configuration then shares, so
      // the document is checked against this schema whatever its own schema hints say.
      final XMLGrammarPreparser preparser = new XMLGrammarPreparser(sym);
      final XMLGrammarPool grammarPool = new XMLGrammarPoolImpl();
      preparser.registerPreparser(XMLGrammarDescription.XML_SCHEMA, null);
      preparser.setProperty(GRAMMAR_POOL, grammarPool);
      preparser.setFeature(NAMESPACES_FEATURE_ID, true);
      preparser.setFeature(VALIDATION_FEATURE_ID, true);
      preparser.setFeature(SCHEMA_VALIDATION_FEATURE_ID, true);
      // Full schema checking is off for both the preparser and the parser.
      preparser.setFeature(SCHEMA_FULL_CHECKING_FEATURE_ID, false);
      preparser.preparseGrammar(XMLGrammarDescription.XML_SCHEMA, xsdInput);

      final XMLParserConfiguration parserConfiguration =
        new IntegratedParserConfiguration(sym, grammarPool);
      parserConfiguration.setFeature(NAMESPACES_FEATURE_ID, true);
      parserConfiguration.setFeature(VALIDATION_FEATURE_ID, true);
      parserConfiguration.setFeature(SCHEMA_VALIDATION_FEATURE_ID, true);
      parserConfiguration.setFeature(SCHEMA_FULL_CHECKING_FEATURE_ID, false);
      // imported files must not pull in external entities
      parserConfiguration.setFeature("http://xml.org/sax/features/external-general-entities", false);
      parserConfiguration.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

      final DOMParser domParser = new DOMParser(parserConfiguration);

      // The handler records problems instead of throwing, so parsing goes on and every error in
      // the file is collected.
      domParser.setErrorHandler(
          new ErrorHandler()
          {
            public void error(SAXParseException exception) throws SAXException
            {
              wynik.dajBledyXSD().dajBledy()
                .dodajWpis(exception.getColumnNumber(),
                     exception.getLineNumber(),
                     exception.getMessage());
            };

            public void fatalError(SAXParseException exception) throws SAXException
            {
              wynik.dajBledyXSD().dajBledyFatalne()
                .dodajWpis(exception.getColumnNumber(),
                     exception.getLineNumber(),
                     exception.getMessage());
            };

            public void warning(SAXParseException exception) throws SAXException
            {
              wynik.dajBledyXSD().dajOstrzezenia()
                .dodajWpis(exception.getColumnNumber(),
              exception.getLineNumber(),
              exception.getMessage());
            };
          });

          try
          {
            // When parsing fails, the DOM is never set, so the caller sees a document without a
            // DOM.
            domParser.parse(new InputSource(fis));

            Document doc = null;
            doc = domParser.getDocument();
            // Normalizing and removing whitespace-only text keeps the XPath lookups independent of
            // formatting.
            doc.normalizeDocument();

            PomocnikWniosku.removeWhiteSpaces(doc.getChildNodes());


            wynik.ustawDokument(doc);

            // The signer name is filled in right after reading, before any check.
            PomocnikDOM.ustawWartosc(wynik.dajDokument(),
              "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej",
                new PodpisWiadomosci().dajImieNazwisko("PFRONCERT", null));

          } catch (SAXParseException e)
          {
            // A parse exception adds a fatal entry with its line and column and the message "Zły
            // format pliku"; this entry later blocks the checks in probaImportu.
            DaneGlobalne.dajLogBld().dodajBlad("Blad podczas importu: " + plik, LogBledow.TYP_BLAD, e, true);
            wynik.dajBledyXSD().dajBledyFatalne()
              .dodajWpis(e.getColumnNumber(),
                   e.getLineNumber(),
                   "Z\u0142y format pliku " + plik);
          } catch (Exception e)
          {
            // Any other exception adds the same fatal entry at line and column 0.
            DaneGlobalne.dajLogBld().dodajBlad("Blad podczas importu: " + plik, LogBledow.TYP_BLAD, e, true);
            wynik.dajBledyXSD().dajBledyFatalne()
              .dodajWpis(0,
                   0,
                   "Z\u0142y format pliku " + plik);
          }

      // The stream is closed before returning, on the normal path and after a caught parse error.
      fis.close();
      return wynik;

    } catch (Exception e)
    {
      // Errors outside the parse, such as a missing file or a bad schema, are logged and give
      // null, which the handlers treat as nothing to report.
      DaneGlobalne.dajLogBld().dodajBlad("wczytajPlik()", LogBledow.TYP_BLAD, e);
      return null;
    }
  }


  /**
   * Refreshes the file list, then shows a report when any document failed and returns false; with
   * no failures it returns true and shows nothing.
   */
  private boolean pokazRaport(javax.swing.JDialog owner, java.util.Vector listaBledow)
  {
    listaPlikow.znajdzPliki();
    if (listaBledow.size() > 0)
    {
      IRaportOperacji ri = DaneGlobalne.dajRaportOperacji(owner, "Raport z importu");
      StringBuffer sbRaport = new StringBuffer();

      int ileBledow = listaBledow.size();

      // At most 20 documents are described. Example: 25 failures show 20 entries followed by "+ 5
      // błędów...".
      if (ileBledow > 20)
        ileBledow = 20;

      for (int i = 0; i < ileBledow; i++)
        sbRaport.append(dodajBledy((ZaimportowanyDokument)listaBledow.get(i), ""));

      int ileZostalo = listaBledow.size() - ileBledow;
      if (ileZostalo > 0)
        sbRaport.append("\n+ " + ileZostalo + " b\u0142\u0119d\u00f3w...");

      ri.ustawTekst(sbRaport.toString());
      ri.pokaz();
      return false;
    }

    return true;
  }

  /**
   * Builds the report text for one document and, recursively, for its failed attachments, each
   * level indented by two more spaces.
   */
  private String dodajBledy(ZaimportowanyDokument zdok, String prefix)
  {
    String raport = prefix + zdok.dajPlik() + "\n";

    // Schema-level problems, when present, are shown instead of the field errors.
    if (zdok.dajBledyXSD().dajBledy().ileWpisow() +
        zdok.dajBledyXSD().dajBledyFatalne().ileWpisow() +
        zdok.dajBledyXSD().dajOstrzezenia().ileWpisow() > 0)
    {
      ZaimportowanyDokument.BledyXSD.ListaNiezgodnosci ln = null;
      ln = zdok.dajBledyXSD().dajBledy();
      for (int j = 0; j < ln.ileWpisow(); j++)
      {
        raport += prefix + "  " + ln.dajWpis(j).dajKomunikat() + "\n";
      }

      ln = zdok.dajBledyXSD().dajBledyFatalne();
      for (int j = 0; j < ln.ileWpisow(); j++)
      {
        raport += prefix + "  " + ln.dajWpis(j).dajKomunikat() + "\n";
      }

      ln = zdok.dajBledyXSD().dajOstrzezenia();
      for (int j = 0; j < ln.ileWpisow(); j++)
      {
        raport += prefix + "  " + ln.dajWpis(j).dajKomunikat() + "\n";
      }

    }
    else
    {
      // Field errors are shown only when there were no schema-level problems; each line carries
      // its message and, when set, its XPath.
      ZaimportowanyDokument.BledyWalidacji bw = null;
      bw = zdok.dajBledyWalidacji();
      for (int j = 0; j < bw.ileWpisow(); j++)
      {
        raport += prefix + "  " + bw.dajWpis(j).dajKomunikat();
        if (bw.dajWpis(j).dajXPath() != null)
          raport += ", xpath=" + bw.dajWpis(j).dajXPath();
        raport += "\n";
      }
    }

    // Failed attachments set by ustawBledneZalaczniki are listed under the main file, at most 20
    // of them.
    if (zdok.dajZalaczniki() != null)
    {
      int ileZal = zdok.dajZalaczniki().size();

      if (ileZal > 20)
        ileZal = 20;

      for (int i = 0; i < ileZal; i++)
      {
        raport += dodajBledy((ZaimportowanyDokument)zdok.dajZalaczniki().get(i), prefix + "  ");
      }

      int ileZostalo = zdok.dajZalaczniki().size() - ileZal;
      if (ileZostalo > 0)
        raport += "\n+ " + ileZostalo + " b\u0142\u0119d\u00f3w...\n";
    }

    // A blank line separates the documents in the report.
    return raport + "\n";
  }

  /**
   * Valid only after the constructor has returned, because the run finishes while the modal
   * setVisible blocks.
   */
  public boolean jestOK()
  {
    return ok;
  }

  /**
   * Includes the attachments of main files that carry them, as computed in ustawPasekPostepu.
   */
  public int dajIloscPlikow()
  {
    return ilePlikow;
  }

  /**
   * Walks a node list recursively, blanking text nodes that hold only whitespace, and prints each
   * node's name and value to standard output.
   */
  void wyczyscPusteTekstyIWypisz(NodeList nodeList)
  {
   for(int i = 0; i < nodeList.getLength(); ++i)
   {
    Node childNode = nodeList.item(i);
    if ("#text".equals(childNode.getNodeName()))
    {
          String content = childNode.getTextContent();
          // Removes every whitespace character; an empty result means the text node held only
          // layout whitespace.
          content = content.replaceAll("\\s","");
          if(content.length() == 0)
          {
               childNode.setTextContent("");
           }
    }

    System.out.println("xxxxx");
    System.out.println("child: nazwa:value " + childNode.getNodeName() + ":" + childNode.getNodeValue());
    System.out.println("yyyyyy");

    NodeList children = childNode.getChildNodes();
    if(children != null)
    {
     // Descends into each child's own children, so the whole subtree is processed.
     wyczyscPusteTekstyIWypisz(children);
    }
   }
  }

}
