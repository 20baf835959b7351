/*
 * A Swing screen that lists the INF-D-P and INF-D-Z attachments indexed under one parent document
 * (idDokumentu), optionally filtered by PESEL, and copies them into a newly built WND2 document
 * for a reporting period the user enters. Refresh scans the index through PomocnikIndeksowania and
 * fills the table. Copy checks every row's type and version, fills a blank WND2 document from the
 * employer parameters, asks for the target period and runs KopiowanieZalacznikow before
 * KgDokFormularzWnD2 opens. Cancelling that form deletes the copied attachments and rebuilds the
 * index. Details pushes a restorable page state and then previews the selected attachment.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.cienki.applet.PodpisWiadomosci;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.KopiowanieZalacznikow;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.UsuwanieZalacznikow;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowWybZalKop;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPolePESEL;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND2;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

/**
 * Lays out every child with absolute bounds; dajInfo and akcjaAnuluj give the shared navigation
 * (DaneGlobalne.cc and eh) this screen's title and back action.
 */
public class KgDokWidokWybZalInfdWndKop extends JPanel implements IEkran {
    private JLabel lbWarunkiWyboru=new JLabel("<html><center><b>Warunki wyboru</b></center></html>");
    protected JPanel jpWarunkiWyboru=new JPanel();
    protected CLPolePESEL polePesel=new CLPolePESEL();
    private JLabel lbPesel=new JLabel("PESEL pracownika");
    private PdButton btOdswiez=new PdButton("Odśwież");
    private PdButton btNoweWar=new PdButton("Nowe warunki");
    private PdButton btKopiuj=new PdButton("Kopiuj");
    private PdButton btSzczegoly=new PdButton("Szczegóły");
    private PdButton btZaznacz=new PdButton("<html>Zaznacz<br>wszystkie</html>");
    private PdButton btOdznacz=new PdButton("<html>Odznacz<br>wszystkie</html>");
    
    /**
     * DL widens both the criteria panel and the table to 350+190=540 px and moves the button
     * column to x=560. X_SHIFT=95 moves the PESEL label to x=105 and the field to x=255 inside
     * that panel.
     */
    protected int DL=190;
    protected int X_SHIFT=DL/2;
    
    protected TabelaWynikowWybZalKop tabela=new TabelaWynikowWybZalKop();
    /**
     * A null idDokumentu makes znajdzWnioski return at once, so the table stays empty. plik is
     * only handed on to the screen rebuilt by dodajStrone.
     */
    private String idDokumentu=null;
    private String plik=null;
    
    /**
     * These getters hand the buttons and the table to outside code, which can add its own
     * listeners or read the rows.
     */
    public PdButton dajBtKopiuj() {
        return btKopiuj;
    }
    
    public PdButton dajBtZaznacz() {
        return btZaznacz;
    }
    
    public TabelaWynikowWybZalKop dajTabeleWynikow() {
        return tabela;
    }
    
    public PdButton dajBtOdswiez() {
        return btOdswiez;
    }
    
    public KgDokWidokWybZalInfdWndKop(String plik,String idDokumentu) {
        this.plik=plik;
        this.idDokumentu=idDokumentu;
        // With a null layout nothing is sized automatically, so any component added without
        // setBounds stays invisible.
        setLayout(null);
        setBackground(DaneGlobalne.kolorKlienta);
        // The caption spans y 0–20 and overlaps the etched border of the criteria panel, which
        // starts at y 10. Because it is added first, Swing paints it above the panel, and its
        // opaque background covers the border line behind the text.
        lbWarunkiWyboru.setBounds(30,0,100,20);
        lbWarunkiWyboru.setOpaque(true);
        lbWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
        add(lbWarunkiWyboru);
        
        jpWarunkiWyboru.setBounds(10,10,350+DL,50);
        jpWarunkiWyboru.setLayout(null);
        jpWarunkiWyboru.setBorder(BorderFactory.createEtchedBorder());
        jpWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
        add(jpWarunkiWyboru);    
        
        
        lbPesel.setBounds(10+X_SHIFT,10,150,20);
        jpWarunkiWyboru.add(lbPesel);         
        polePesel.setBounds(160+X_SHIFT,10,100,20);
        jpWarunkiWyboru.add(polePesel);        
        
        // The six buttons form one column at x=560, 40 px apart, from y=50 to y=250.
        btOdswiez.setBounds(370+DL,50,120,30);
        add(btOdswiez);
        btNoweWar.setBounds(370+DL,90,120,30);
        add(btNoweWar);
        btKopiuj.setBounds(370+DL,130,120,30);
        add(btKopiuj);        
        btSzczegoly.setBounds(370+DL,170,120,30);
        add(btSzczegoly);        
        btZaznacz.setBounds(370+DL,210,120,30);
        add(btZaznacz);        
        btOdznacz.setBounds(370+DL,250,120,30);
        add(btOdznacz);        
                                        
        
        // The table starts at y=70, just below the criteria panel, which ends at 10+50=60.
        tabela.setBounds(10,70,350+DL,400);
        add(tabela);
        
        
        // The index is scanned on the event thread, so the screen does not respond until
        // znajdzWnioski returns.
        btOdswiez.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
               znajdzWnioski();
            }});
        // Only the PESEL criterion is cleared. The rows stay until the next refresh.
        btNoweWar.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                polePesel.ustawWartosc("");
            }});
        
        // przygotujPliki returns null after any rejected row, cancelled prompt, bad period or
        // failed copy, and then no form opens. fdoc is final so the anonymous form can pass it to
        // usunZalaczniki. On cancel, that call removes the attachments copied under the new
        // document's temporary id before navigation steps back twice.
        btKopiuj.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                Document doc=przygotujPliki();//ZWRACA GOTOWY DOKUMENT WND2.
                if(doc==null)return;     
                final Document fdoc=doc;
                new KgDokFormularzWnD2(doc){
                    public void akcjaAnuluj() {                    
                        KgDokWidokWybZalInfdWndKop.this.usunZalaczniki(fdoc);  
                        DaneGlobalne.eh.powrot();
                        DaneGlobalne.eh.powrot();                        
                    }
                };
                DaneGlobalne.eh.inicjalizacjaKlasy();                
            }});        
  
        
        // With no row selected nothing happens. The page state is pushed before the preview opens
        // so navigation can rebuild this list later. Any type other than "INF-D-P" is opened as a
        // Z attachment. ENiewaznyIndeks cancels the step and forces a reindex, and in that case no
        // preview is shown.
        btSzczegoly.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                TabelaWynikowWybZalKop.Wiersz wiersz=tabela.dajWybranyWiersz();
                if(wiersz==null)return;
                AbsZalacznik lista=null;
                dodajStrone();
                DaneGlobalne.eh.usunStaryWniosek();
                try{                    
                    if("INF-D-P".equals(wiersz.typ)) //P
                        lista=new KgDokWidokZalacznikP(wiersz.plik,Integer.parseInt(wiersz.wersjaWniosku),null);
                    else //Z
                        lista=new KgDokWidokZalacznikZ(wiersz.plik,Integer.parseInt(wiersz.wersjaWniosku));
                }
                catch(ENiewaznyIndeks ex){
                    DaneGlobalne.eh.anuluj();
                    PomocnikWniosku.wymusReindeks();                    
                    return;
                }                                      
                DaneGlobalne.eh.inicjalizacjaKlasy();                                
                lista.podglad();            
            }});
        
        btZaznacz.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
            tabela.zaznaczWszystkie();
        }});
        
        btOdznacz.addActionListener(new ActionListener(){
            
            public void actionPerformed(ActionEvent e){
                tabela.odznaczWszystkie();
        }});        
    
    }
    
    /**
     * Clears the signature and the temporary document id and sets the signer's name from the
     * "PFRONCERT" certificate. The id returned by ustawIdJezeliPotrzeba becomes the parent id
     * under which przygotujPliki copies the attachments. A null doc gives null, which aborts the
     * copy.
     */
    private String ustawNowyID(Document doc) {
        if(doc==null)return null;
        PomocnikDOM.ustawWartosc(doc,"/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis","");
        PomocnikDOM.ustawWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp","");
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej",
                new PodpisWiadomosci().dajImieNazwisko("PFRONCERT",null)
                );
        return PomocnikDOM.ustawIdJezeliPotrzeba(doc);
    }
    
    
    /**
     * Order matters: every row is checked before anything is built, so a rejected row never leaves
     * a half-filled document or copied files behind.
     */
    private Document przygotujPliki() {
        //Przygotowuje pliki tak, by można je było skopiować za pomocą instancji KopiowanieZalacznikow
        //i zwraca gotowy dokument WND2.
        TabelaWynikowWybZalKop.Wiersz[] wiersze=tabela.dajWiersze();
        if(wiersze==null)return null;
        // Only INF-D-P rows at version "3" and INF-D-Z rows at version "2" may be copied. For
        // example, one INF-D-Z row at version "1" shows the message and aborts the whole copy, and
        // so does any other type.
        for(int i=0;i<wiersze.length;i++){
            if("INF-D-P".equals(wiersze[i].typ)){
                if(!"3".equals(wiersze[i].wersjaWniosku)){
                    DaneGlobalne.dajKomDlg().pokaz("Załączniki INF-D-P w wersji, która nie może "+
                            "być skopiowana do żądanego okresu. Kopiowanie nie jest możliwe.",
                            0,this);                    
                    return null;
                }
            }
            else if("INF-D-Z".equals(wiersze[i].typ)){
                if(!"2".equals(wiersze[i].wersjaWniosku)){
                    DaneGlobalne.dajKomDlg().pokaz("Załączniki INF-D-Z w wersji, która nie może "+
                            "być skopiowana do żądanego okresu. Kopiowanie nie jest możliwe.",
                            0,this);                    
                    return null;
                }
            }
            else{
                DaneGlobalne.dajKomDlg().pokaz("Nieznany typ załącznika: "+wiersze[i].typ,
                        0,this);                                    
                return null;                
            }
        }
        
        
        // If no id can be assigned, the method returns before the user is asked for a period.
        Document doc=PomocnikWniosku.utworzPustryWniosek("wnd2");
        String idNad=ustawNowyID(doc);
        if(idNad==null)return null;
        
        // Employer registration, address and contact data are copied from
        // DaneGlobalne.parametryPrac into the new document, one attribute per parameter name.
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron",
                DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron")
                );
        
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy",
                DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy")
                );               
        
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon",
                DaneGlobalne.parametryPrac.dajParametr("regon")
                );         
        
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip",
                DaneGlobalne.parametryPrac.dajParametr("nip")
        );

        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy",
                DaneGlobalne.parametryPrac.dajParametr("kodPocztowy")
        );
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc",
                DaneGlobalne.parametryPrac.dajParametr("miejscowosc")
        );
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica",
                DaneGlobalne.parametryPrac.dajParametr("ulica")
        );
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu",
                DaneGlobalne.parametryPrac.dajParametr("nrDomu")
        );
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu",
                DaneGlobalne.parametryPrac.dajParametr("nrLokalu")
        );
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon",
                DaneGlobalne.parametryPrac.dajParametr("telefon")
        );
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks",
                DaneGlobalne.parametryPrac.dajParametr("faks")
        );
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email",
                DaneGlobalne.parametryPrac.dajParametr("email")
        );
        
        // The send state is emptied so the new WND2 counts as not yet sent.
        PomocnikDOM.ustawWartosc(doc,"/wniosek/@stanWyslania","");
        
        // Cancelling the prompt returns null and aborts. The text must parse as MM-RRRR in
        // PdFormat, otherwise an error message is shown.
        String okresDocelowy=DaneGlobalne.dajKomDlg().wprowadz("Podaj docelowy okres sprawozdawczy (format MM-RRRR)",
                "Wybór okresu sprawozdawczego",this);
        if(okresDocelowy==null)return null;
        Calendar calendar=null;
        try{
            calendar=PdFormat.dajDateOkresuSprawozdawczego(okresDocelowy);
        }
        catch(ParseException e){
            DaneGlobalne.dajKomDlg().pokaz("Błędny okres sprawozdawczy",0,this);
            return null;
        }
        // A period before 2008 is rejected. For example, "12-2007" gives year 2007 < 2008, and the
        // user is sent to the INF-D copy instead. Any accepted period still shows the
        // informational notice about the document template.
        if(calendar.get(Calendar.YEAR)<2008){
            DaneGlobalne.dajKomDlg().pokaz("Do 12.2007 obowiązuje dokument INF-D z załącznikami (SOD3).\n"+
            "Proszę wybrać polecenie \"Kopiuj\" na ekranie listy dokumentów INF-D.",0,this);
            return null;
        }
        DaneGlobalne.dajKomDlg().pokaz(
                "Dokument sporządzony został według nieaktualnego wzoru.\n"+
                "Od dnia 1 stycznia 2008r obowiązującym jest wzór dokumentu określony\n"+
                "w załączniku nr 2 Rozporządzenia Ministra Polityki Społecznej z dnia\n"+
                "13 grudnia 2007r /Dz.U. Nr 240, poz 1755/.",1,this);        
        PomocnikDOM.ustawWartosc(doc,
            "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
            okresDocelowy);        
        // rodzajInformacji is set to "Z" here, and the next statement reads the same attribute
        // back. That makes znane the WND2 application type, and the korekta type is used only if
        // the value read back differed.
        PomocnikDOM.ustawWartosc(doc,
            "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","Z");
        
        PomocnikDOM.ustawWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idTypu",String.valueOf(WniosekWND2.dajTypWniosku()));        
        int znane=
            "Z".equals(PomocnikDOM.dajWartosc(doc,
            "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))?
                WniosekWND2.dajTypWniosku():WniosekWND2.dajTypKorekty();
        // The target version depends on the type, the kind of information and the period. It is
        // stored as wersjaTypu and passed to the copier so the copied attachments match it.
        int wersjaDocelowa=PomocnikWniosku.dajNumerWersji(znane,
                PomocnikDOM.dajWartosc(doc,
                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji")
                ,okresDocelowy);
        
        PomocnikDOM.ustawWartosc(doc,"/wniosek/pytanie/parametry/dokument/@wersjaTypu",String.valueOf(wersjaDocelowa));        
        
        // The total is written with a comma as the decimal separator, the same format used for
        // amounts elsewhere in these documents.
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@ogolem",
                "0,00");
        
        // The rows are copied under idNad into the target version and period. If jestOK reports
        // failure, null is returned and the caller opens no form.
        KopiowanieZalacznikow kop=new KopiowanieZalacznikow(
                DaneGlobalne.ramkaAppleta,wiersze,idNad,true,wersjaDocelowa,okresDocelowy,true);
        if(!kop.jestOK())return null;
        
        return doc;
    }
    
    /**
     * Each index entry is passed to the callback. Every path returns true, and only attachments
     * whose parent id equals idDokumentu are collected into v.
     */
    private void znajdzWnioski() {
        if(idDokumentu==null)return;
        final Vector v=new Vector<Object>();
        final boolean[] jestKorekta=new boolean[1];
        PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie(){
            private WniosekINFDP infdp=new WniosekINFDP();
            private WniosekINFDZ infdz=new WniosekINFDZ();
            private WniosekINFD infd=new WniosekINFD();
            
            public boolean znajdzPlik(DaneIndeksowe di) {

                // INF-D entries themselves never become rows. The callback only marks the flag
                // when such an entry points at the current document.
                if(infd.dajPrefixJezeliToTenTyp(di.dajTyp())!=null){  //JEST TO INFD
                    if(idDokumentu.equals(di.dajIdDokumentuNad())){ //wskazuje na biezacy dokument
                        jestKorekta[0]=true;                    
                    }
                    return true;
                }                

                // The Z prefix is tried first. ip becomes true whenever that fails, but an entry
                // matching neither prefix leaves at the next check, so from then on ip means an
                // INF-D-P entry.
                boolean ip=false;             
                String prefix=infdz.dajPrefixJezeliToTenTyp(di.dajTyp());
                if(prefix==null){ //nie jest to zalacznik INFD-Z - moze zatem jest to INFD-P                   
                    prefix=infdp.dajPrefixJezeliToTenTyp(di.dajTyp());                   
                    ip=true;
                }
                if(prefix==null)return true;   //inny typ dokumentu
                // The PESEL filter applies only to INF-D-P rows, and an empty field lets all of
                // them through. INF-D-Z rows pass whatever PESEL is entered.
                if(!idDokumentu.equals(di.dajIdDokumentuNad()))return true;
                
                //warunkowo filtruje pesel

                if(ip && !"".equals(polePesel.dajWartosc()) &&
                        !polePesel.dajWartosc().equals(di.dajPesel()))return true;
                
                // The period column is left empty. The fourth argument is null for P rows and ""
                // for Z rows, and the sent flag is true only when the index holds a send date.
                v.add(new TabelaWynikowWybZalKop.Wiersz(
                        String.valueOf(di.dajNrZalacznika()),    //NR
                        ip?"INF-D-P":"INF-D-Z", //TYP
                        "",   //OKRES_SPRAWOZDAWCZY   
                        ip?null:"", 
                        di.dajPesel(), //PESEL
                        di.dajDateWyslania()!=null, //CZY_WYSLANO
                        false,  //CZY_ZALACZNIK_KOREKTY               
                        di.dajPlik(), //PLIK                        
                        di.dajWersje() //WERSJA_ZALACZNIKA                           
                       )); 
                
                return true;
            }});
        // The collected rows are copied into an array, and each one is marked as kind "Z" before
        // the table is replaced.
        TabelaWynikowWybZalKop.Wiersz[] tbwa=new TabelaWynikowWybZalKop.Wiersz[v.size()];
        for(int i=0;i<v.size();i++){
            tbwa[i]=(TabelaWynikowWybZalKop.Wiersz) v.elementAt(i);            
            tbwa[i].rodzaj="Z";
        }
        tabela.ustawWiersze(tbwa);
        // An empty result replaces the old rows and shows an information dialog. Otherwise the new
        // rows are sorted.
        if(tbwa.length==0) 
            DaneGlobalne.dajKomDlg().pokaz("Brak danych do wyświetlenia",
                        JOptionPane.INFORMATION_MESSAGE,DaneGlobalne.formularzGlowny);
        else
            tabela.sortuj();        
    }

    /**
     * The PESEL and plik are captured when the page is pushed, but idDokumentu is read from this
     * panel when the page is restored. Restoring builds a fresh panel, adds and initialises it,
     * and only then sets the PESEL and searches again. The list therefore reflects the index as it
     * is at restore time, not the rows shown earlier.
     */
    private void dodajStrone(){
        final String s_pesel=polePesel.dajWartosc();
        final String s_plik=plik;        
        DaneGlobalne.cc.dodajStrone(new IStanEkranu(){

			public String idStrony() {
                return dajInfo();
            }

            public void odtworzEkran(){
                KgDokWidokWybZalInfdWndKop lista=
                    new KgDokWidokWybZalInfdWndKop(s_plik,idDokumentu);
                DaneGlobalne.cc.dodaj(lista);
                DaneGlobalne.eh.inicjalizacjaKlasy();
                lista.polePesel.ustawWartosc(s_pesel);
                lista.znajdzWnioski();
            }

            // Leaving this page never fails validation.
            public boolean walidacja() {
                return true;
            }});        
    }

    /**
     * The same text serves as the page id in dodajStrone.
     */
    public String dajInfo() {
        return "WYBÓR ZAŁĄCZNIKÓW INF-D DO SKOPIOWANIA";
    }
    
    public void akcjaAnuluj() {
        DaneGlobalne.eh.powrot();
    }                
    
    /**
     * The id is read from the document's temporary id attribute, and the local idDokumentu hides
     * the field of the same name. A null doc or missing id does nothing. Otherwise the attachments
     * stored under that id are deleted, the whole index is rebuilt and a success message is shown.
     * The method is synchronized on this panel, so two of these cleanups on the same panel cannot
     * run at the same time.
     */
    protected synchronized void usunZalaczniki(Document doc) {
        if(doc==null)return;
        String idDokumentu=PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
        if(idDokumentu==null)return;
        new UsuwanieZalacznikow(DaneGlobalne.ramkaAppleta,idDokumentu);
        PomocnikIndeksowania.dajInstancje().przeindeksowanie();        
        DaneGlobalne.dajKomDlg().pokaz("Indeks zbudowany pomyślnie",JOptionPane.INFORMATION_MESSAGE,DaneGlobalne.formularzGlowny);        
    }     
}
