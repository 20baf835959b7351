/*
 * A list screen for WNUA documents: each of its ten buttons reads the row selected in the
 * inherited table and then copies, creates, edits, previews, corrects, lists corrections for,
 * deletes, prints or checks the online status of that document. Copy and linked correction load
 * the row's XML file into a DOM, reset its identifiers and signature, overwrite employer data from
 * DaneGlobalne.parametryPrac, set the reporting period and type version, and hand the DOM to
 * KgDokFormularzWnUA. Most form paths push the current screen onto DaneGlobalne.stos, build the
 * form, set field availability, call przypiszZdarzenia and then eh.inicjalizacjaKlasy. dodajStrone
 * saves the filter values so the list can be rebuilt. The static helpers walk the controls in
 * DaneGlobalne.cc.strony and set field values and enablement from the version number.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.cienki.applet.PodpisWiadomosci;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaWnuA;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPoleNumeryczne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWyborKorespondencyjnyPelnomocnik;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikKonfiguracji;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

/**
 * The table, the filter fields and DL are used here but not declared in this class, so they are
 * inherited. IEkran ties the screen to the client's screen handling.
 */
public class KgDokWidokListaWnUA extends AbsKgDokWidokListaWnUA implements IEkran{
    
    /**
     * Each button is placed once by the constructor's single layout call and gets exactly one
     * listener. The captions write Polish characters as Unicode escapes.
     */
    private PdButton jbKopiuj = new PdButton("Kopiuj");
    private PdButton jbNowy = new PdButton("Nowy");
    private PdButton jbEdycja = new PdButton("Edycja");
    private PdButton jbUtworzKorekte = new PdButton("Utw\u00f3rz korekt\u0119");
    private PdButton jbSzczegoly = new PdButton("Szczeg\u00f3\u0142y");
    private PdButton jbPokazKorekty = new PdButton("Poka\u017c korekty");
    private PdButton jbUsun = new PdButton("Usu\u0144");
    private PdButton jbDrukuj = new PdButton("Drukuj");
    private final PdButton jbDrukujPlik = new PdButton( "Drukuj do pliku" );
    private final PdButton jbStatusDokumentu = new PdButton( "Status OnLine" );
    
    
    /**
     * The accessors return the same button instances the constructor laid out and wired. None of
     * them creates a button.
     */
    public PdButton dajJbPokazKorekty() {
        return jbPokazKorekty;
    }

    public PdButton dajJbEdycja() {
        return jbEdycja;
    }

    public final PdButton dajJbKopiuj() {
        return jbKopiuj;
    }

    public final PdButton dajJbUtworzKorekte() {
        return jbUtworzKorekte;
    }

    public final PdButton dajJbSzczegoly() {
        return jbSzczegoly;
    }

    public final PdButton dajJbNowy() {
        return jbNowy;
    }

    /**
     * Every listener reads the selected row when it is clicked, not when it is created. So the
     * table state at click time decides the action, and a click with no row selected does nothing
     * for every button except the correction button.
     */
    public KgDokWidokListaWnUA() {
        // The superclass constructor runs first, so the container and the inherited fields exist
        // before PomocnikEkranu adds the ten buttons in the array order given.
        super();
        
        (new PomocnikEkranu()).dodajPrzyciski(this, 170, 520, 370 + DL, 120, 30,
                new PdButton[]{jbKopiuj, jbNowy, jbEdycja, jbUtworzKorekte,
                               jbSzczegoly, jbPokazKorekty,
                               jbUsun, jbDrukuj, jbDrukujPlik, jbStatusDokumentu});
        
        //Przypięcie akcji do przycisku kopiuj
        jbKopiuj.addActionListener(new ActionListener(){
            // Copy: clones the selected document as a new one for a target quarter chosen by the
            // user, then opens it in an editable form.
            public void actionPerformed(ActionEvent e) {
                TabelaWynikowListaWnuA.Wiersz wiersz = tabela.dajWybranyWiersz();
                
                // With no row selected the handler returns before any screen is pushed or any
                // dialog is shown.
                if(wiersz == null)return;
                
                // The current screen is pushed before the file is prepared, so the prompt inside
                // przygotujPliki appears while the list is still the current screen.
                DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
                
                // przygotujPliki returns null if the name is null, if the file can't be read, if
                // the user cancels the quarter prompt or if the quarter is invalid. In each of
                // these cases the rest of the block is skipped.
                Document doc = przygotujPliki(wiersz.plik);
                
                if (doc != null) {
                    // Called before the form is built, so the new form starts from cleared handler
                    // state instead of the previously opened request.
                    DaneGlobalne.eh.usunStaryWniosek();
                    // Removes the amount, de minimis, public aid, declaration, fill date and
                    // refund type attributes, and the PESEL of the first four informacjaUA
                    // entries. It also clears stanWyslania and resets the signer name, so the copy
                    // does not carry these values over from the source.
                    ustawWartosciNowegoWNUA(doc); //tu ładują wartości początkowe nowego wniosku
                    // Cancelling this form goes straight to eh.anuluj, so the copy is discarded
                    // rather than saved.
                    KgDokFormularzWnUA formularzWnuA = new KgDokFormularzWnUA(doc){
                        public void akcjaAnuluj(){
                            DaneGlobalne.eh.anuluj();
                        }
                    };
                    
                    // Inicjalizacja dostępności pól po załadowaniu okresu sprawozdawczego dla WNUA2
                    inicjalizujDostepnoscPolaWNUA2(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"));
                    
                    // Inicjalizacja zdarzeń po załadowaniu ekranu (wypełnienie pól z sp.domyślnych)
                    DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
                        
                    // Runs after the form and its events exist, so it sees the complete new
                    // screen.
                    DaneGlobalne.eh.inicjalizacjaKlasy();
                    
                    // Saves the list's current filter values as a page, so the list can be rebuilt
                    // with the same search later.
                    dodajStrone();
                }                   
            }
        });
        
        // New: creates an empty WNUA document for a quarter the user enters, then fills in the
        // period, the quarter and the czyZgloszeniowy flag.
        jbNowy.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                
                // If this configuration check returns false, only the message is shown. No prompt
                // appears and no form is opened.
                if(!PomocnikKonfiguracji.czyRodzajBeneficjentaRolnik()) {
                    DaneGlobalne.dajKomDlg().pokaz("Wniosek WNUA jest przeznaczony dla osoby b\u0119d\u0105cej rolnikiem.", 0,
                                                    DaneGlobalne.formularzGlowny);
                } else {
                    // The pattern M-yyyy matches the month-year text built below, for example
                    // 07-2011.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("M-yyyy");
                    StringBuffer okresDocelowy = new StringBuffer();
                    Calendar gc = GregorianCalendar.getInstance();
                    
                    String okresPocz = dateFormat.format(gc.getTime());
                    // The value actually used as the prompt's default is the current quarter from
                    // PdFormat, in the k-RRRR form the prompt text asks for.
                    okresPocz = PdFormat.dajObowiazujacyKwartal();
                    // The prompt result is appended to a StringBuffer, so a null result becomes
                    // text and is caught by the check below.
                    okresDocelowy.append(DaneGlobalne.dajKomDlg().wprowadz("Podaj kwarta\u0142 docelowego okresu sprawozdawczego (format k-RRRR)",
                                         "Wyb\u00f3r okresu sprawozdawczego", DaneGlobalne.formularzGlowny,okresPocz));
                    

                    // StringBuffer.append of a null String appends the four characters null, so
                    // comparing the text with "null" detects a cancelled prompt.
                    if(okresDocelowy.toString() == null || "null".equals(okresDocelowy.toString()))
                        return;

                    // An invalid quarter ends the handler silently, before anything is pushed onto
                    // the screen stack.
                    if(!PomocnikWniosku.czyPoprawnyKwartal(okresDocelowy.toString()))
                        return; 

                    // The push happens only after the quarter has been validated, so a rejected
                    // input leaves the navigation stack unchanged.
                    DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
                    // The first character is taken as the quarter number. For example, 3-2011
                    // gives kwartal 3.
                    String kwartal = okresDocelowy.substring(0,1);
                    // Converts the quarter to its first month: 3*3-2 = 7. For quarter 1 this gives
                    // 1*3-2 = 1.
                    String miesiac = Integer.toString(Integer.parseInt(kwartal) * 3 -2);
                    // Pads the month to two digits, so 7 becomes 07 and 10 stays 10.
                    if(miesiac.length()<2)miesiac = "0"+miesiac;
                    // Replaces the single quarter digit with the month, so 3-2011 becomes 07-2011,
                    // the stored form of the reporting period.
                    okresDocelowy.replace(0,1,miesiac);

                     try {

                         // Parses the month-year text. If parsing fails, the ParseException branch
                         // shows a format message instead of opening the form.
                         Date date = dateFormat.parse(okresDocelowy.toString());
                         gc.setTime(date);
                         PomocnikWniosku.dajNumerWersji( WniosekWNUA.dajTypWniosku(), "Z",okresDocelowy.toString());
                         // XPath-to-value map applied after the form exists. For 3-2011 it holds
                         // period 07-2011, quarter 3 and czyZgloszeniowy N.
                         Hashtable hash = new Hashtable();
                         hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okresDocelowy.toString());
                         hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@kwartal", kwartal);
                         hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@czyZgloszeniowy","N");

                         // The form is built before the field and value steps, because those steps
                         // walk the controls in DaneGlobalne.cc.strony, which only exist after
                         // construction.
                         KgDokFormularzWnUA formularzWnUA = new KgDokFormularzWnUA();
                         
                         inicjalizujDostepnoscPolaWNUA2(okresDocelowy.toString());
                         // Writes the map's values into the matching controls on the current
                         // pages.
                         PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);

                         // Inicjalizacja zdarzeń po załadowaniu ekranu (wypełnienie pól z sp.domyślnych)
                        DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
                        
                    } catch (ParseException ee) {                        

                        DaneGlobalne.dajKomDlg().pokaz("Niepoprawny format okresu sprawozdawczego",0,
                                    DaneGlobalne.formularzGlowny);
                    }
                }
            }
        });

        // Edit: opens an existing document in the editor, but only while its state is "0".
        jbEdycja.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                TabelaWynikowListaWnuA.Wiersz wiersz = tabela.dajWybranyWiersz();
                if(wiersz == null)return;

                // Only rows in state "0" can be edited. Any other state shows a message and
                // returns before the screen push.
                if(!"0".equals(wiersz.stan)) {

                    DaneGlobalne.dajKomDlg().pokaz("B\u0142\u0105d podczas edycji wniosku:\nMo\u017cna edytowa\u0107 tylko wnioski w stanie 'do edycji'",
                                                    0, DaneGlobalne.formularzGlowny);
                    return;
                }    
                // The push comes after the state check, so a refused edit leaves the stack
                // unchanged.
                DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
                try {
                    // Version 1 rows are opened with version argument 2. Unlike the version 2
                    // branch, this branch does not call przypiszZdarzenia.
                    if(wiersz.wersja == 1) {

                        KgDokWidokWnUA widokWnUA = new KgDokWidokWnUA(wiersz.plik,false,2);
                    } else if(wiersz.wersja == 2){
                        
                        KgDokWidokWnUA widokWnUA = new KgDokWidokWnUA(wiersz.plik,false,
                                                                      wiersz.wersja);
                        
                        // Inicjalizacja zdarzeń po załadowaniu ekranu (wypełnienie pól z sp.domyślnych)
                        DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
                        
                    } else {
                        // Versions other than 1 and 2 get a message and no editor.
                        DaneGlobalne.dajKomDlg().pokaz("B\u0142\u0105d podczas edycji wniosku:\nNieobs\u0142ugiwana wersja dokumentu",
                                                        0, DaneGlobalne.formularzGlowny);
                    }
                }
                catch (ENiewaznyIndeks e1) {

                    // An invalid index exception cancels the handler state and forces a reindex,
                    // so the list can be rebuilt from the files.
                    DaneGlobalne.eh.anuluj();
                    PomocnikWniosku.wymusReindeks();
                    return;
                }
            }
        });

        // Details: opens a read-only preview of the selected document, for versions 1 and 2 only.
        jbSzczegoly.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                TabelaWynikowListaWnuA.Wiersz wiersz = tabela.dajWybranyWiersz();
                if(wiersz == null)return;

                DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
                // The list page is recorded for back-navigation before loading the preview.
                dodajStrone();

                // The old request state is cleared before the preview is constructed.
                DaneGlobalne.eh.usunStaryWniosek();

                KgDokWidokPodgladWnUA lista = null;

                try {
                    // The version is checked before construction, so an unsupported version shows
                    // a message without a preview object being created.
                    if(wiersz.wersja != 1 && wiersz.wersja != 2) {
                        DaneGlobalne.dajKomDlg().pokaz("B\u0142\u0105d podczas podgl\u0105du wniosku:\nNieobs\u0142ugiwana wersja dokumentu",
                                                        0,DaneGlobalne.formularzGlowny);
                        return;
                    }

                    lista = new KgDokWidokPodgladWnUA(wiersz.plik);
                }
                catch (ENiewaznyIndeks e1) {
                    // Unlike the edit path, this path logs the index error before cancelling and
                    // reindexing.
                    DaneGlobalne.dajLogBld().dodajBlad(null, LogBledow.TYP_BLAD, e1,true);
                    DaneGlobalne.eh.anuluj();
                    PomocnikWniosku.wymusReindeks();
                    return;
                }

                // Initialisation runs before podglad, so the preview is displayed on an
                // initialised screen.
                DaneGlobalne.eh.inicjalizacjaKlasy();

                if(lista != null) {
                    lista.podglad();
                } else {
                    DaneGlobalne.dajKomDlg().pokaz("B\u0142\u0105d podczas podgl\u0105du wniosku:\nNieobs\u0142ugiwana wersja dokumentu",
                                                    0, DaneGlobalne.formularzGlowny);
                }
            }
        });

        // Online status: opens a status page on the server for documents that have already been
        // sent.
        jbStatusDokumentu.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                TabelaWynikowListaWnuA.Wiersz wiersz = tabela.dajWybranyWiersz();
                if( wiersz == null ) return;
                // Rows in state "0" are refused. Every other state is allowed through to the
                // status request.
                if( "0".equals( wiersz.stan ) ) {
                    DaneGlobalne.dajKomDlg().pokaz(
                        "B\u0142\u0105d podczas weryfikacji statusu wniosku:\n"
                            +"Status dokumentu mo\u017cna sprawdzi\u0107 tylko dla wniosk\u00f3w w stanie 'wys\u0142any'",
                            0, DaneGlobalne.formularzGlowny);
                    return;
                }
                
                try {
                    
                    // The address comes from the adresURL configuration parameter. A missing or
                    // malformed value throws and is logged by the catch below.
                    URL url          = new URL( DaneGlobalne.parametryKonf.dajParametr( "adresURL" ) );
                    String urlPodstawowy = url.getProtocol()+"://"+url.getHost()+(url.getPort()==-1?"":":"+url.getPort());

                    // Passes the document type and period as query text, for example
                    // idTypu=5&okres=07-2011, to the script wrapper that opens the page.
                    DaneGlobalne.dajJsWrapper().openOnline( urlPodstawowy, "idTypu="+wiersz.typDokumentu+"&okres="+wiersz.okres );

                } catch( Exception ex ) {
                    // Any exception here is logged with the false flag, which is passed to
                    // dodajBlad exactly as given.
                    DaneGlobalne.dajLogBld().dodajBlad("B\u0142\u0105d podczas weryfikacji statusu wniosku",
                                                    LogBledow.TYP_BLAD, ex, false);
                }
            }
        });
        
        // Correction: chooses between a standalone correction and one linked to the selected sent
        // document, depending on the selection, the row state, the row type and the user's answer.
        jbUtworzKorekte.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The row is declared final because anonymous code in this handler may read it.
                final TabelaWynikowListaWnuA.Wiersz wiersz = tabela.dajWybranyWiersz();

                // With no selection, a standalone correction is created for a quarter the user
                // enters, using the same quarter-to-month conversion as the New button.
                if(wiersz == null){
                    SimpleDateFormat dateFormat = new SimpleDateFormat("M-yyyy");
                    StringBuffer okresDocelowy = new StringBuffer();
                    Calendar gc = GregorianCalendar.getInstance();


                    String okresPocz = dateFormat.format(gc.getTime());
                    okresPocz = PdFormat.dajObowiazujacyKwartal();

                    okresDocelowy.append(DaneGlobalne.dajKomDlg().wprowadz("Podaj kwarta\u0142 docelowego okresu sprawozdawczego (format k-RRRR)",
                                             "Wyb\u00f3r okresu sprawozdawczego", DaneGlobalne.formularzGlowny, okresPocz));


                    if(okresDocelowy.toString() == null || "null".equals(okresDocelowy.toString()))
                        return;

                    if(!PomocnikWniosku.czyPoprawnyKwartal(okresDocelowy.toString())) {
                        return;
                    }
                    // The push happens only after the quarter has been validated.
                    DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
                    String kwartal = okresDocelowy.substring(0,1);
                    String miesiac = Integer.toString(Integer.parseInt(kwartal) * 3 -2);
                    if(miesiac.length()<2)miesiac = "0"+miesiac;
                    okresDocelowy.replace(0,1,miesiac);

                    DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
                    try {


                         Date date = dateFormat.parse(okresDocelowy.toString());
                         gc.setTime(date);
                         // The version lookup uses the correction type and the letter K, unlike
                         // the New button, which uses the request type and Z.
                         PomocnikWniosku.dajNumerWersji(WniosekWNUA.dajTypKorekty(), "K",okresDocelowy.toString());
                         Hashtable hash = new Hashtable();
                         hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okresDocelowy.toString());
                         hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@kwartal", kwartal);
                         hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@czyZgloszeniowy","N");

                         // The form is created for the correction type, and no source document is
                         // loaded.
                         KgDokFormularzWnUA formularzWnUA = new KgDokFormularzWnUA(WniosekWNUA.dajTypKorekty());
                         inicjalizujDostepnoscPolaWNUA2(okresDocelowy.toString());
                         
                         // Inicjalizacja zdarzeń po załadowaniu ekranu (wypełnienie pól z sp.domyślnych)
                        DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
                        // On this path events are assigned before the map values are written, the
                        // reverse of the order used by the New button.
                        PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);

                    } catch (ParseException ee) {

                        DaneGlobalne.dajKomDlg().pokaz("Niepoprawny format okresu sprawozdawczego",0,
                                    DaneGlobalne.formularzGlowny);
                    }
                    
                    // Ends the no-selection branch, so the row checks below run only when a row is
                    // selected.
                    return;
                }
                
                // A draft in state "0" can't be corrected. The user is told (dialog type 2), and a
                // standalone correction is opened with the row's period.
                if("0".equals(wiersz.stan)){
                    DaneGlobalne.dajKomDlg().pokaz("Nie mo\u017cna utworzy\u0107 korekty do wniosk\u00f3w w stanie 'do edycji'.\n" +
                    "Zostanie utworzona korekta niepodwi\u0105zana do dokumentu g\u0142\u00f3wnego.",2,
                                    DaneGlobalne.formularzGlowny);

                    KgDokFormularzWnUA formularzWnUA = new KgDokFormularzWnUA(WniosekWNUA.dajTypKorekty());
                    
                    // Inicjalizacja dostępności pól po załadowaniu okresu sprawozdawczego dla WNUA2
                    inicjalizujDostepnoscPolaWNUA2(wiersz.okres);
                    
                    // Inicjalizacja zdarzeń po załadowaniu ekranu (wypełnienie pól z sp.domyślnych)
                    DaneGlobalne.biezacyWniosek.przypiszZdarzenia();

                    return;
                }
                
                
                // A row that is itself a standalone correction can't be corrected either. It gets
                // the same message and the same standalone form with the row's period.
                if(wiersz.typDokumentu == WniosekWNUA.dajTypKorekty()){
                    DaneGlobalne.dajKomDlg().pokaz("Nie mo\u017cna utworzy\u0107 korekty do korekty niepodwi\u0105zanej do dokumentu g\u0142\u00f3wnego.\n" +
                    "Zostanie utworzona korekta niepodwi\u0105zana do dokumentu g\u0142\u00f3wnego.",2,
                                    DaneGlobalne.formularzGlowny);

                    KgDokFormularzWnUA formularzWnUA = new KgDokFormularzWnUA(WniosekWNUA.dajTypKorekty());
                    
                    // Inicjalizacja dostępności pól po załadowaniu okresu sprawozdawczego dla WNUA2
                    inicjalizujDostepnoscPolaWNUA2(wiersz.okres);
                    
                     // Inicjalizacja zdarzeń po załadowaniu ekranu (wypełnienie pól z sp.domyślnych)
                    DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
                    
                    return;    
                }                         
                
                // The user chooses: YES links the correction to the sent document, and NO opens a
                // standalone correction for the row's period.
                if(!DaneGlobalne.dajKomDlg().potwierdz("Czy podwi\u0105za\u0107 korekt\u0119 do dokumentu wys\u0142anego (TAK),\n" +
                "czy utworzy\u0107 korekt\u0119 niepodwi\u0105zan\u0105 (NIE)?","Pytanie",DaneGlobalne.formularzGlowny)) {
                    KgDokFormularzWnUA formularzWnUA = new KgDokFormularzWnUA(WniosekWNUA.dajTypKorekty());
                    
                    // Inicjalizacja dostępności pól po załadowaniu okresu sprawozdawczego dla WNUA2
                    inicjalizujDostepnoscPolaWNUA2(wiersz.okres);
                     
                    // Inicjalizacja zdarzeń po załadowaniu ekranu (wypełnienie pól z sp.domyślnych)
                    DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
                    
                    return;
                }
                
                // Linked path: the selected document's id becomes the main document id if the file
                // has none.
                String idDok = wiersz.idDokumentu;

                Document doc = null;
                try {
                    // The index exception from loading is handled as in the edit path, by
                    // cancelling and forcing a reindex.
                    doc = przygotujPlikiKorekta(wiersz.plik,idDok);
                } catch (ENiewaznyIndeks e1) {
                    DaneGlobalne.eh.anuluj();
                    PomocnikWniosku.wymusReindeks();
                    return;
                }
                
                // A null document means the file was missing, had no id or had no period. In that
                // case nothing is opened.
                if (doc != null) {
                    DaneGlobalne.eh.usunStaryWniosek();
                    // Cancelling the linked correction form calls eh.anuluj, as in the copy path.
                    KgDokFormularzWnUA formularzWnuA = new KgDokFormularzWnUA(doc){
                        public void akcjaAnuluj(){
                            DaneGlobalne.eh.anuluj();
                        }
                    };
                    
                    // Inicjalizacja dostępności pól po załadowaniu okresu sprawozdawczego dla WNUA2
                    inicjalizujDostepnoscPolaWNUA2(wiersz.okres);
                    
                    // Inicjalizacja zdarzeń po załadowaniu ekranu (wypełnienie pól z sp.domyślnych)
                    DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
                        
                    DaneGlobalne.eh.inicjalizacjaKlasy();
                    
                    // Saves the list filters as a page after the correction form has been set up.
                    dodajStrone();
                }
            }
        });       
        
        // Shows the list of corrections for the selected document, if it has any.
        jbPokazKorekty.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TabelaWynikowListaWnuA.Wiersz wiersz = tabela.dajWybranyWiersz();
                if(wiersz == null)return;
                
                // The row's korekty flag controls this. When it is false, a message is shown and
                // no screen changes.
                if(!wiersz.korekty){
                    DaneGlobalne.dajKomDlg().pokaz("Brak korekt dla wskazanego dokumentu",0, DaneGlobalne.formularzGlowny);
                    return;
                }else{
                    // The current screen is pushed and the filters are saved before the
                    // corrections list replaces the screen.
                    DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
                    dodajStrone();
                    
                    DaneGlobalne.eh.usunStaryWniosek();                
                    // The row state is parsed as an index into WniosekWNUA.Stany, so stan must be
                    // a numeric string within that array's bounds. For example, "0" selects
                    // Stany[0].
                    KgDokWidokListaKorektWnUA lista = new KgDokWidokListaKorektWnUA(wiersz.plik,wiersz.okres,WniosekWNUA.Stany[Integer.parseInt(wiersz.stan)],wiersz.dataNadania,wiersz.idDokumentu, wiersz.wersja);
                    // The new list is added to the container before inicjalizacjaKlasy, so
                    // initialisation sees it.
                    DaneGlobalne.cc.dodaj(lista);
                    DaneGlobalne.eh.inicjalizacjaKlasy();
                }
            }
        });
        
        // Delete: removes the file of a draft, and its index entry, after the user confirms.
        jbUsun.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                TabelaWynikowListaWnuA.Wiersz wiersz = tabela.dajWybranyWiersz();
                if(wiersz == null)return;

                // Only rows in state "0" can be deleted. Sent documents are refused with a
                // message.
                if(!"0".equals(wiersz.stan)) {

                    DaneGlobalne.dajKomDlg().pokaz("B\u0142\u0105d podczas edycji wniosku:\nMo\u017cna usun\u0105\u0107 tylko wniosek w stanie 'do edycji'",
                                                    0, DaneGlobalne.formularzGlowny);
                    return;
                }                   
                if(!DaneGlobalne.dajKomDlg().potwierdz("Czy na pewno usun\u0105\u0107 dokument?","Pytanie", DaneGlobalne.formularzGlowny)) {
                    return;
                }
                // The row's plik is used as a file path directly.
                File f = new File(wiersz.plik);
                // If the file can't be deleted, the index entry is left in place and the failure
                // is shown with the path.
                if(false == f.delete()) {

                    DaneGlobalne.dajKomDlg().pokaz("Nie uda\u0142o si\u0119 usun\u0105\u0107 pliku "+wiersz.plik,0,
                                    DaneGlobalne.formularzGlowny);
                }
                else {
                    // The index entry is removed only after the file has been deleted.
                    PomocnikIndeksowania.dajInstancje().usunIndeks(wiersz.idDokumentu);
                    DaneGlobalne.dajKomDlg().pokaz("Usuni\u0119to dokument", 1,
                                    DaneGlobalne.formularzGlowny);
                }
                // The search runs again whether or not the deletion worked, so the table reflects
                // the files as they now are.
                znajdzWnioski();
            }
        });        
        
        // Print: passes the document id and true to PomocnikWydrukow.
        jbDrukuj.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                TabelaWynikowListaWnuA.Wiersz wiersz = tabela.dajWybranyWiersz();
                if( wiersz == null ) return;

                PomocnikWydrukow.przygotowanieWydrukow( wiersz.idDokumentu, true );
            }
        } );  
        
        // Print to file: calls the three-argument overload with false, false.
        jbDrukujPlik.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                TabelaWynikowListaWnuA.Wiersz wiersz = tabela.dajWybranyWiersz();
                if( wiersz == null ) return;

                PomocnikWydrukow.przygotowanieWydrukow( wiersz.idDokumentu, false,false );
            }
        } );
    }



    /**
     * The filter values are copied into final locals now, so the saved page keeps them even if the
     * fields change later.
     */
    private void dodajStrone() {
        final String s_miesiacStart = miesiacStart.dajWartosc();
        final String s_miesiacStop = miesiacStop.dajWartosc();
        final String s_dataStart = dataStart.dajWartosc();
        final String s_dataStop = dataStop.dajWartosc();
        final String s_rokStart = rokStart.dajWartosc();
        final String s_rokStop = rokStop.dajWartosc();
        final String s_stanWniosku = stanWniosku.dajWartosc();

        // The registered page rebuilds the list instead of keeping this instance.
        DaneGlobalne.cc.dodajStrone(new IStanEkranu() {
            // The page id is the screen title from dajInfo.
            public String idStrony() {
                return dajInfo();
            }
            // Creates a fresh list screen, adds it, initialises it, restores the seven filter
            // values and searches again. The values are set after inicjalizacjaKlasy and before
            // znajdzWnioski, so the search uses the restored filters.
            public void odtworzEkran() {

                KgDokWidokListaWnUA lista = new KgDokWidokListaWnUA();
                DaneGlobalne.cc.dodaj(lista);

                DaneGlobalne.eh.inicjalizacjaKlasy();

                lista.dajDataStart().ustawWartosc(s_dataStart);
                lista.dajDataStop().ustawWartosc(s_dataStop);
                lista.dajMiesiacStart().ustawWartosc(s_miesiacStart);
                lista.dajMiesiacStop().ustawWartosc(s_miesiacStop);
                lista.dajRokStart().ustawWartosc(s_rokStart);
                lista.dajRokStop().ustawWartosc(s_rokStop);
                lista.dajStanWniosku().ustawWartosc(s_stanWniosku);

                lista.znajdzWnioski();
            }

            // Returns true, so this page never blocks navigation.
            public boolean walidacja() {
                return true;
            }
        });
    }

    /**
     * Reads an XML file into a DOM with Xerces. Any exception, whether from opening, parsing or
     * setting features, is logged, and the method returns null.
     */
    private Document wczytajPlik(String nazwa) {
        DOMParser parser = new DOMParser();
        try {
            // Encje zewnętrzne nie są rozwijane
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // The file is read through an InputSource wrapping a FileInputStream on the given
            // path.
            parser.parse( new InputSource( new FileInputStream( nazwa)));
            // getDocument returns the tree built by the parse just above.
            return parser.getDocument();
        } catch (Exception e) {
            DaneGlobalne.dajLogBld().dodajBlad("wczytajPlik", LogBledow.TYP_BLAD,e);
        }
        return null;
    }

    /** Czyści podpis i ustawia nowe ID dokumentu.
     */
    private String ustawNowyID(Document doc ) {
        // Null input gives null output. In przygotujPliki, a null result stops the copy.
        if (doc == null) return null;
        // Clears the signature attribute, so the copied document is unsigned.
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "");
        
        // Clears the temporary id, so a new id can be assigned below.
        PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
        
        // Przy kopiowaniu zawsze podstawiamy imię i nazwisko osoby podpisującej,
        //  bez sprawdzania czy cokolwiek tam jest
        PomocnikDOM.ustawWartosc( doc,
                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej",
                new PodpisWiadomosci().dajImieNazwisko( "PFRONCERT", null));
        
        // The return value comes from ustawIdJezeliPotrzeba. Callers treat null as a failure and
        // abort.
        return PomocnikDOM.ustawIdJezeliPotrzeba(doc);
    }
      /** Czyści podpis i stan wysyłania i ustawia nowe ID dokumentu korekty.
     */
    private String ustawNowyIDKorekta(Document doc ) {
        // Null input gives null output. The correction loader then returns null too.
        if (doc == null) return null;
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "");
        // Clearing stanWyslania means the correction does not inherit the source document's sent
        // state. Unlike ustawNowyID, this method leaves the signer name alone; the caller sets it
        // later.
        PomocnikDOM.ustawWartosc( doc, "/wniosek/@stanWyslania", "");
        
        PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
        
        return PomocnikDOM.ustawIdJezeliPotrzeba(doc);
    }


    /**Wczytuje istniejący dokument jako kopię, uzupełnia go danymi pracodawcy
     * i ustawia docelowy okres sprawozdawczy podany przez użytkownika
     */
    private Document przygotujPliki(String nazwaPliku) {
        // A null file name returns null before any file access.
        if(nazwaPliku == null) return null;

        Document doc = wczytajPlik( nazwaPliku);
        if(doc == null) {
            //Nie ma pliku z dokumentem - nie kopiujmy...
            return null;
        }

        // The id is reset before any data is copied in. If no id can be set, the copy is
        // abandoned.
        String idNad = ustawNowyID(doc);
        if(idNad == null) return null;

        // Dane ewidencyjne
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron",
                DaneGlobalne.parametryPrac.dajParametr( "nrWRejestrzePfron"));

        // Each employer attribute in the copy is overwritten from parametryPrac, so the copy
        // carries the current employer settings and not those stored in the source file.
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie",
                DaneGlobalne.parametryPrac.dajParametr( "imie"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko",
                DaneGlobalne.parametryPrac.dajParametr( "nazwisko"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel",
                DaneGlobalne.parametryPrac.dajParametr( "pesel"));

        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip",
                DaneGlobalne.parametryPrac.dajParametr( "nip"));

        // Adres
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy",
                DaneGlobalne.parametryPrac.dajParametr( "kodAdresu"));

       // The bank account number is written between the address attributes. Only the XPath decides
       // where it lands.
       PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku",
                DaneGlobalne.parametryPrac.dajParametr( "nrRachunku"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy",
                DaneGlobalne.parametryPrac.dajParametr( "kodPocztowy"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica",
                DaneGlobalne.parametryPrac.dajParametr( "ulica"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc",
                DaneGlobalne.parametryPrac.dajParametr( "miejscowosc"));
         PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta",
                DaneGlobalne.parametryPrac.dajParametr( "poczta"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu",
                DaneGlobalne.parametryPrac.dajParametr( "nrDomu"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu",
                DaneGlobalne.parametryPrac.dajParametr( "nrLokalu"));

        // Adres kontaktowy
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon",
                DaneGlobalne.parametryPrac.dajParametr( "telefon"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks",
                DaneGlobalne.parametryPrac.dajParametr( "faks"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email",
                DaneGlobalne.parametryPrac.dajParametr( "email"));

        // Adres do korespondencji
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak",
                DaneGlobalne.parametryPrac.dajParametr( "adresJak"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy",
                DaneGlobalne.parametryPrac.dajParametr( "kodPocztowyKoresp"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica",
                DaneGlobalne.parametryPrac.dajParametr( "ulicaKoresp"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc",
                DaneGlobalne.parametryPrac.dajParametr( "miejscowoscKoresp"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu",
                DaneGlobalne.parametryPrac.dajParametr( "nrDomuKoresp"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu",
                DaneGlobalne.parametryPrac.dajParametr( "nrLokaluKoresp"));

        // Adres kontaktowy do korespondencji
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon",
                DaneGlobalne.parametryPrac.dajParametr( "telefonKoresp"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks",
                DaneGlobalne.parametryPrac.dajParametr( "faksKoresp"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email",
                DaneGlobalne.parametryPrac.dajParametr( "emailKoresp"));

                // The source document's own reporting period, read before the user picks a new
                // one.
                String okresWniosku = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");

                // Z selects the request type, and any other value, including a missing one,
                // selects the correction type.
                int znane = "Z".equals(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji")) ?
                                    WniosekWNUA.dajTypWniosku() : WniosekWNUA.dajTypKorekty();
                // The version the registry gives for the source type, kind and period.
                int wersjaWniosku = PomocnikWniosku.dajNumerWersji( znane,
                    PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji") , okresWniosku);

                // Reads wersjaTypu from the file. If that text is not an integer, parseInt throws
                // NumberFormatException, which is not caught in this method.
                int wersjaWnioskuZXml = Integer.parseInt(PomocnikDOM.dajWartosc(doc,
                    "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));

                // When the two versions differ, the value from the XML is used.
                if(wersjaWniosku != wersjaWnioskuZXml){
                        wersjaWniosku = wersjaWnioskuZXml;
                }

                SimpleDateFormat dateFormat = new SimpleDateFormat("M-yyyy");
                StringBuffer okresDocelowy = new StringBuffer();
                Calendar gc = GregorianCalendar.getInstance();


                String okresPocz = dateFormat.format(gc.getTime());
                okresPocz = PdFormat.dajObowiazujacyKwartal();

                okresDocelowy.append(DaneGlobalne.dajKomDlg().wprowadz("Podaj kwarta\u0142 docelowego okresu sprawozdawczego (format k-RRRR)",
                                         "Wyb\u00f3r okresu sprawozdawczego", DaneGlobalne.formularzGlowny,okresPocz));


                // A cancelled prompt, seen as the text null, or an invalid quarter returns null,
                // and the copy listener then does nothing further.
                if(okresDocelowy.toString() == null || "null".equals(okresDocelowy.toString()))
                        return null;
                if(!PomocnikWniosku.czyPoprawnyKwartal(okresDocelowy.toString())) {
                        return null;
                }
                // Same conversion as the buttons: 2-2012 gives kwartal 2, month 2*3-2 = 4, padded
                // to 04, and period 04-2012.
                String kwartal = okresDocelowy.substring(0,1);
                String miesiac = Integer.toString(Integer.parseInt(kwartal) * 3 -2);
                if(miesiac.length()<2)miesiac = "0"+miesiac;
                okresDocelowy.replace(0,1,miesiac);

                // The user's target period and quarter replace the source values in the document.
                PomocnikDOM.ustawWartosc(doc,
                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
                         okresDocelowy.toString());
                PomocnikDOM.ustawWartosc(doc,
                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@kwartal",
                         kwartal);

                // The type is worked out again from rodzajInformacji, with the same Z rule as
                // above.
                int znane1 = "Z".equals(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji")) ?
                                    WniosekWNUA.dajTypWniosku() : WniosekWNUA.dajTypKorekty();
                // The version is looked up for the target period, not the source period. If the
                // lookup gives 2 for 04-2012, then wersjaTypu becomes "2".
                int wersjaDocelowa = PomocnikWniosku.dajNumerWersji( znane1,
                    PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"), okresDocelowy.toString());
                PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", String.valueOf(wersjaDocelowa));

        return doc;
    }

   /**
    * Removes values that must not pass from a source document to a new one, and resets the signer
    * and sent state. The copy listener calls it after przygotujPliki.
    */
   void ustawWartosciNowegoWNUA(Document doc) {

        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@emerytalne");
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@wypadkowe");
        // Pomoc de-minimis
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieOtrzymal");
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalTylkoPFRON");
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie");
        // Pomoc publiczna
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota");
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@kwRefundacji");
        // Oświadczenie
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOInnejPomocy");
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyElektronicznie");
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyPapierowo");
        // Beneficjenci
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@pesel");
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@pesel");
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@pesel");
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@pesel");
       // Dane informacji
       PomocnikDOM.usunWezel(doc,
               "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia");
       PomocnikDOM.usunWezel(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajRefundacji");

       // The signer name is set again here, after ustawNowyID already set it during preparation.
       PomocnikDOM.ustawWartosc(doc,
                        "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej",
                        new PodpisWiadomosci().dajImieNazwisko( "PFRONCERT", null));

       // An empty stanWyslania marks the copy as not sent.
       PomocnikDOM.ustawWartosc( doc, "/wniosek/@stanWyslania", "");
    }

      /**Przygotowuje dokument korekty na podstawie istniejącego pliku
     * i uzupełnia go danymi pracodawcy
     */
    private Document przygotujPlikiKorekta(String nazwaPliku,String idDokuemntu)throws ENiewaznyIndeks {
        // Builds a correction DOM from the file. It uses PomocnikDOM.wczytajPlik and not the
        // private loader, so an invalid index reaches the caller as ENiewaznyIndeks.
        Document doc = null;

        try {

            doc = PomocnikDOM.wczytajPlik(nazwaPliku);

        } catch (ENiewaznyIndeks e) {
            // The exception is rethrown unchanged, and the listener handles it by cancelling and
            // forcing a reindex.
            throw e;
        }

        // A missing document gives null, and the caller opens nothing.
        if (doc == null) {
            // Nie ma pliku z dokumentem - nie kopiujmy...
            return null;
        }

        // Clears the signature, the sent state and the temporary id, and sets a new id. Null here
        // aborts.
        String idNad = ustawNowyIDKorekta(doc);
        if (idNad == null)
            return null;

        // An existing main document id is kept. So correcting a linked correction still points to
        // the first main document, and only a document without one gets the selected row's id.
        String ww = PomocnikDOM.dajWartosc(doc,
               "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
        if (ww == null || "".equals(ww)) {
           PomocnikDOM.ustawWartosc(doc,
                   "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp",
                   idDokuemntu);
        }
        // Tworzy korektę
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                "K");


        // rodzajInformacji is set to K, and the version lookup at the end reads it back.
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                "K");

        // The employer data is overwritten from parametryPrac, as in przygotujPliki.
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron",
                DaneGlobalne.parametryPrac.dajParametr( "nrWRejestrzePfron") );

        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie",
                DaneGlobalne.parametryPrac.dajParametr( "imie"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko",
                DaneGlobalne.parametryPrac.dajParametr( "nazwisko"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel",
                DaneGlobalne.parametryPrac.dajParametr( "pesel"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip",
                DaneGlobalne.parametryPrac.dajParametr( "nip"));


        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy",
                DaneGlobalne.parametryPrac.dajParametr( "kodAdresu"));

        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku",
                DaneGlobalne.parametryPrac.dajParametr( "nrRachunku"));

        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy",
                DaneGlobalne.parametryPrac.dajParametr( "kodPocztowy"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica",
                DaneGlobalne.parametryPrac.dajParametr( "ulica"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc",
                DaneGlobalne.parametryPrac.dajParametr( "miejscowosc"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta",
                DaneGlobalne.parametryPrac.dajParametr( "poczta"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu",
                DaneGlobalne.parametryPrac.dajParametr( "nrDomu"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu",
                DaneGlobalne.parametryPrac.dajParametr( "nrLokalu"));


        // Adres kontaktowy
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon",
                DaneGlobalne.parametryPrac.dajParametr( "telefon"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks",
                DaneGlobalne.parametryPrac.dajParametr( "faks"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email",
                DaneGlobalne.parametryPrac.dajParametr( "email"));

        // Adres do korespondencji
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak",
                DaneGlobalne.parametryPrac.dajParametr( "adresJak"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy",
                DaneGlobalne.parametryPrac.dajParametr( "kodPocztowyKoresp"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica",
                DaneGlobalne.parametryPrac.dajParametr( "ulicaKoresp"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc",
                DaneGlobalne.parametryPrac.dajParametr( "miejscowoscKoresp"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu",
                DaneGlobalne.parametryPrac.dajParametr( "nrDomuKoresp"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu",
                DaneGlobalne.parametryPrac.dajParametr( "nrLokaluKoresp"));

                // Adres kontaktowy do korespondencji
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon",
                DaneGlobalne.parametryPrac.dajParametr( "telefonKoresp"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks",
                DaneGlobalne.parametryPrac.dajParametr( "faksKoresp"));
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email",
                DaneGlobalne.parametryPrac.dajParametr( "emailKoresp"));

        // Sets the signer name that ustawNowyIDKorekta left unchanged.
        PomocnikDOM.ustawWartosc(doc,
               "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej",
               new PodpisWiadomosci().dajImieNazwisko( "PFRONCERT", null));


         // A correction keeps the source document's period and is never prompted. If the period is
         // missing, it returns null.
         String okresDocelowy = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");

        if(okresDocelowy == null) {
            return null;
        }

        // The same attributes are removed here as in ustawWartosciNowegoWNUA, so corrections and
        // copies start with the same blank fields.
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@emerytalne");
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@wypadkowe");
        // Pomoc de-minimis
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieOtrzymal");
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalTylkoPFRON");
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie");
        // Pomoc publiczna
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota");
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@kwRefundacji");
        // Oświadczenie
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOInnejPomocy");
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyElektronicznie");
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyPapierowo");
        // Beneficjenci
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@pesel");
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@pesel");
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@pesel");
        PomocnikDOM.usunWezel(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@pesel");
       // Dane informacji
       PomocnikDOM.usunWezel(doc,
               "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia");
       PomocnikDOM.usunWezel(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajRefundacji");

        // The letter passed, K or Z, depends on whether the request type equals the second entry
        // of dajZnaneTypy.
        if(WniosekWNUA.dajTypWniosku() == WniosekWNUA.dajZnaneTypy()[1]) {
            PomocnikWniosku.dajNumerWersji(WniosekWNUA
                    .dajTypWniosku(), "K", okresDocelowy);
        } else {
            PomocnikWniosku.dajNumerWersji(WniosekWNUA
                    .dajTypWniosku(), "Z", okresDocelowy);
        }

        // The version for the correction type, using the K just written and the source period, is
        // stored in wersjaTypu.
        int wersjaDocelowa = PomocnikWniosku.dajNumerWersji(
                WniosekWNUA.dajTypKorekty(), PomocnikDOM.dajWartosc(doc,
                        "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"),
                        okresDocelowy);

        PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu",
                String.valueOf(wersjaDocelowa));

        return doc;
    }

    /**
     * Acts only when the version for a Z request in the given period is 2. It then walks every
     * control on the current pages and sets the attorney-related fields from parametryPrac.
     */
    public static void inicjalizujDostepnoscPolaWNUA2(String okresDocelowy) {

            // Every caller in this class calls this only after the form is built, because the walk
            // reaches only the controls that exist when it runs.
            int numerWersji = PomocnikWniosku.dajNumerWersji(WniosekWNUA.dajTypWniosku(),
                                                                                    "Z", okresDocelowy);
            // The attorney case holds when adresJak isn't T and nazwaPelnomocnika isn't empty. For
            // example, adresJak N and name ABC set czyPelnomocnik to T and disable the adresJak
            // field. adresJak T sets czyPelnomocnik to N and clears and disables the name field.
            if(numerWersji == 2) {
                final String czyAdresJak = DaneGlobalne.parametryPrac.dajParametr("adresJak");
                final String pelnomocnik = DaneGlobalne.parametryPrac.dajParametr("nazwaPelnomocnika");
                PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {

                    public void wywolaj(IWolacz iw) {
                        if(iw instanceof IWartoscPola) {
                            // The XPath matching ignores case. The control at this XPath is cast
                            // to CLWyborKorespondencyjnyPelnomocnik, so it must be of that type,
                            // or the cast throws.
                            if(("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@czyPelnomocnik").
                                        equalsIgnoreCase(((IWartoscPola)iw).dajXpath())) {
                                // "".equals(null) is false, so a null attorney name with adresJak
                                // other than T counts as the attorney case.
                                if(!("T").equals(czyAdresJak) && !"".equals(pelnomocnik) ) {
                                    ((IWartoscPola)iw).ustawWartosc("T");
                                    ((CLWyborKorespondencyjnyPelnomocnik) iw).sprawdzWartosc();
                                } else {
                                    ((IWartoscPola)iw).ustawWartosc("N");
                                }

                            } else if(("/wniosek/pytanie/parametry/dokument/tresc/osoba/@nazwaPelnomocnika").
                                                equalsIgnoreCase(((IWartoscPola)iw).dajXpath())) {
                                // The name field is only disabled here. This walk never enables it
                                // again.
                                if(("T").equals(czyAdresJak) || "".equals(pelnomocnik)) {
                                    ((IWartoscPola)iw).ustawWartosc("");
                                    ((IWartoscPola)iw).setEnabled(false);
                                }
                            } else if(("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak").
                                                equalsIgnoreCase(((IWartoscPola)iw).dajXpath())) {
                                // In the attorney case the adresJak choice is locked. Otherwise
                                // its enablement is left untouched.
                                if(!("T").equals(czyAdresJak) && !"".equals(pelnomocnik)) {
                                    ((IWartoscPola)iw).setEnabled(false);
                                }
                            }
                        }
                    }
                }, DaneGlobalne.cc.strony);
            }
    }
    
      /**
     * Inicjalizuje dostępność pól dla dokumentu WNUG3
     */
    public static void inicjalizujDostepnoscPolaWNUG3(String okresDocelowy) {

        // A parse failure of either date prints the stack trace and skips the whole setup. The
        // version lookup just before the parse has already run by then.
        try {
            // Two-digit month pattern. The boundary and the period are parsed with it and compared
            // below.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
            Calendar gcOkres = GregorianCalendar.getInstance();

            int numerWersji = PomocnikWniosku.dajNumerWersji(WniosekWNUG.dajTypWniosku(), "Z", okresDocelowy);
            Date dataGraniczna = dateFormat.parse("05-2011");
            Date okresDate = dateFormat.parse(okresDocelowy);
            Hashtable hash = new Hashtable();

            // Runs only for version 3 of the WNUG type for this period.
            if (numerWersji == 3) {

                if (okresDate != null) {
                    gcOkres.setTime(okresDate);
                } else {
                    gcOkres.set(gcOkres.get(GregorianCalendar.YEAR), gcOkres.get(GregorianCalendar.MONTH) - 1, 1);
                }

                // The period is put into a map that is written into the controls only after the
                // walk below.
                hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okresDocelowy);
                PomocnikWniosku.dajNumerWersji(WniosekWNUG.dajTypWniosku(), "Z", okresDocelowy);

                final String czyAdresJak = DaneGlobalne.parametryPrac.dajParametr("adresJak");
                final String pelnomocnik = DaneGlobalne.parametryPrac.dajParametr("nazwaPelnomocnika");

                PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {

                    public void wywolaj(IWolacz iw) {
                        if (iw instanceof CLPoleNumeryczne) {
                            if (((CLPoleNumeryczne) iw).dajXpath().equalsIgnoreCase("/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieOgolem")) {
                                // After the boundary month the total days field is disabled. On or
                                // before it, the field is enabled. For example, 06-2011 disables
                                // it, and 05-2011 enables it because after() is false for an equal
                                // date.
                                if (okresDate.after(dataGraniczna)) {
                                    ((CLPoleNumeryczne) iw).setEnabled(false);
                                } else {
                                    ((CLPoleNumeryczne) iw).setEnabled(true);
                                }
                            }
                        }
                        if (iw instanceof CLPoleNumeryczne) {
                            if (((CLPoleNumeryczne) iw).dajXpath().equalsIgnoreCase("/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieStopienZnaczny")
                                    || ((CLPoleNumeryczne) iw).dajXpath().equalsIgnoreCase("/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieStopienUmiarkowany")
                                    || ((CLPoleNumeryczne) iw).dajXpath().equalsIgnoreCase("/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieStopienLekki")) {
                                // The degree fields follow the opposite rule: 05-2011 or earlier
                                // disables them, and 06-2011 or later enables them.
                                if (!okresDate.after(dataGraniczna)) {
                                    ((CLPoleNumeryczne) iw).setEnabled(false);
                                } else {
                                    ((CLPoleNumeryczne) iw).setEnabled(true);
                                }
                            }
                        }
                        // The same attorney rules as for WNUA version 2, applied to the same three
                        // XPaths.
                        if (iw instanceof IWartoscPola) {
                            if (("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@czyPelnomocnik").equalsIgnoreCase(((IWartoscPola) iw).dajXpath())) {
                                if (!("T").equals(czyAdresJak) && !"".equals(pelnomocnik)) {
                                    ((IWartoscPola) iw).ustawWartosc("T");
                                    ((CLWyborKorespondencyjnyPelnomocnik) iw).sprawdzWartosc();
                                } else {
                                    ((IWartoscPola) iw).ustawWartosc("N");
                                }

                            } else if (("/wniosek/pytanie/parametry/dokument/tresc/osoba/@nazwaPelnomocnika").equalsIgnoreCase(((IWartoscPola) iw).dajXpath())) {
                                if (("T").equals(czyAdresJak) || "".equals(pelnomocnik)) {
                                    ((IWartoscPola) iw).ustawWartosc("");
                                    ((IWartoscPola) iw).setEnabled(false);
                                }
                            } else if (("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak").equalsIgnoreCase(((IWartoscPola) iw).dajXpath())) {
                                if (!("T").equals(czyAdresJak) && !"".equals(pelnomocnik)) {
                                    ((IWartoscPola) iw).setEnabled(false);
                                }
                            }
                        }
                    }
                }, DaneGlobalne.cc.strony);

                // The period value is written only after the enablement walk has finished.
                PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);	// Inicjalizacja danych po załadowaniu ekranu

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The screen title, which is also the id of the page that dodajStrone saves.
     */
    public String dajInfo() {
        return "LISTA WNIOSK\u00d3W WN-U-A";
    }
}
