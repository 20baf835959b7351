/*
 * Shows the correction documents that belong to one main document. The constructor takes the main
 * document's period, send date and state and shows them in a header panel. Below the header is a
 * table of correction rows, and beside it is a column of action buttons. The table is filled by
 * znajdzWnioski, which walks the document index through a callback and keeps entries of a
 * recognised type whose parent id matches idDokumentuGlownego. Button handlers act on the selected
 * table row, where state "0" means the row has no send date. The details action first calls
 * dodajStrone, which records how to rebuild this screen, and then pushes the current screen onto
 * DaneGlobalne.stos before opening the preview.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.cienki.applet.PodpisWiadomosci;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaWnuG;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG2;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

public class KgDokWidokListaKorektWnUG extends JPanel implements IEkran{
  private PdButton jbEdycja;
  private PdButton jbUtworzKorekta;
  private PdButton jbSzczegoly;
  private PdButton jbUsun;
  private PdButton jbDrukuj;
  private PdButton jbDrukujPlik;
  private final PdButton jbStatusDokumentu=new PdButton("Status OnLine");

  private JLabel lbOkresSprawozdawczy;
  private JLabel lbDataWyslania;
  private JLabel lbStanWniosku;
  private JLabel lbSzczegoly;

  /**
   * DL widens the header panel and the table, and X_SHIFT moves the header labels right. With
   * DL=190, X_SHIFT is 95, so the panels are 540 wide, label columns sit at x=105 and x=345, and
   * buttons sit at x=560. X_SHIFT is computed once from DL's initial value, so a subclass that
   * changes DL in its constructor does not move the labels.
   */
  protected int DL=190;
  protected int X_SHIFT=DL/2;

  /**
   * Path of the main document file. It is kept only so that dodajStrone can pass it back when the
   * screen is rebuilt.
   */
  private String plik=null;

  protected TabelaWynikowListaWnuG tabela;
  /**
   * Parent id used as the filter in znajdzWnioski. It is compared with equals on this field, so it
   * must be non-null once a matching-type index entry is visited.
   */
  private String idDokumentuGlownego=null;
  protected JPanel jpWarunkiWyboru;

  protected JLabel lbOkresSprawInfo;
  protected JLabel lbDataNadaniaInfo;
  protected JLabel lbStanWnioskuInfo;

  /**
   * Stored only to be handed back to the constructor when dodajStrone rebuilds the screen.
   */
  private int wersja;

  public KgDokWidokListaKorektWnUG(String plik,
                       String okres,String stanDok, String dataNadania,
                       String idDokGl,int wersja) {
    jbEdycja=new PdButton("Edycja");
    jbUtworzKorekta=new PdButton("Utw\u00f3rz korekt\u0119");
    jbSzczegoly=new PdButton("Szczeg\u00f3\u0142y");
    jbUsun=new PdButton("Usu\u0144");
    jbDrukuj=new PdButton("Drukuj");
    jbDrukujPlik=new PdButton("Drukuj do pliku");
    lbOkresSprawozdawczy=new JLabel("Okres sprawozdawczy");
    lbDataWyslania=new JLabel("Data wys\u0142ania");
    lbStanWniosku=new JLabel("Stan wniosku");
    lbSzczegoly=new JLabel("<html><center><b>Szczeg\u00f3\u0142y dokumentu korygowanego</b></center></html>");
    tabela=new TabelaWynikowListaWnuG(true);
    jpWarunkiWyboru=new JPanel();
    lbOkresSprawInfo=new JLabel();
    lbDataNadaniaInfo=new JLabel();
    lbStanWnioskuInfo=new JLabel();

    // The list is reached from another screen, so the global back button is enabled as soon as
    // this panel is built.
    DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
        DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(),true);

    this.plik=plik;
    this.wersja=wersja;
    lbOkresSprawInfo.setText(okres);
    lbStanWnioskuInfo.setText(stanDok);
    lbDataNadaniaInfo.setText(dataNadania);

    idDokumentuGlownego=idDokGl;

    // With a null layout, every child is placed by the setBounds calls below, and nothing reflows
    // when the panel is resized.
    setLayout(null);
    setBackground(DaneGlobalne.kolorKlienta);

    // The title label is added before jpWarunkiWyboru, which gives it a lower index and so paints
    // it on top. Being opaque with the client colour at y=0, it covers the etched border of the
    // panel below it, which starts at y=10.
    lbSzczegoly.setBounds(30,0,220,20);
    lbSzczegoly.setOpaque(true);
    lbSzczegoly.setBackground(DaneGlobalne.kolorKlienta);
    add(lbSzczegoly);

    jpWarunkiWyboru.setBounds(10,10,350+DL,100);
    jpWarunkiWyboru.setLayout(null);
    jpWarunkiWyboru.setBorder(BorderFactory.createEtchedBorder());
    jpWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
    add(jpWarunkiWyboru);

    lbOkresSprawozdawczy.setBounds(10+X_SHIFT,10,200,20);
    jpWarunkiWyboru.add(lbOkresSprawozdawczy);
    lbOkresSprawInfo.setBounds(250+X_SHIFT,10,200,20);
    jpWarunkiWyboru.add(lbOkresSprawInfo);

    lbDataWyslania.setBounds(10+X_SHIFT,40,200,20);
    jpWarunkiWyboru.add(lbDataWyslania);
    lbDataNadaniaInfo.setBounds(250+X_SHIFT,40,200,20);
    jpWarunkiWyboru.add(lbDataNadaniaInfo);

    lbStanWniosku.setBounds(10+X_SHIFT,70,200,20);
    jpWarunkiWyboru.add(lbStanWniosku);
    lbStanWnioskuInfo.setBounds(250+X_SHIFT,70,200,20);
    jpWarunkiWyboru.add(lbStanWnioskuInfo);

    // Buttons form one column at x=560, 120x30 each, spaced 40 px apart from y=180 down to y=420.
    jbEdycja.setBounds(370+DL,180,120,30);
    add(jbEdycja);

    jbUtworzKorekta.setBounds(370+DL,220,120,30);
    add(jbUtworzKorekta);

    jbSzczegoly.setBounds(370+DL,260,120,30);
    add(jbSzczegoly);

    jbUsun.setBounds(370+DL,300,120,30);
    add(jbUsun);

    jbDrukuj.setBounds(370+DL,340,120,30);
    add(jbDrukuj);

    jbDrukujPlik.setBounds(370+DL,380,120,30);
    add(jbDrukujPlik);

    jbStatusDokumentu.setBounds(370+DL,420,120,30);
    add(jbStatusDokumentu);

    // The table starts at y=120, just under the 100-high header panel that begins at y=10, and
    // uses the same 540 width.
    tabela.setBounds(10,120,350+DL,400);
    add(tabela);

    // The table is filled while the panel is still being built, before any listener is attached.
    // Filling it does not depend on the handlers.
    znajdzWnioski();



    // Edits only rows in state "0", meaning not yet sent. The current screen is pushed before the
    // editor is built so the back action can return here. If the index is stale (ENiewaznyIndeks),
    // the edit is cancelled and a reindex is forced.
    jbEdycja.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        TabelaWynikowListaWnuG.Wiersz wiersz2edit=tabela.dajWybranyWiersz();
        if (wiersz2edit==null) return;
        if (! "0".equals(wiersz2edit.stan)){
          DaneGlobalne.dajKomDlg().pokaz("B\u0142\u0105d podczas edycji wniosku:\n"+
                        "Mo\u017cna edytowa\u0107 tylko wnioski w stanie 'do edycji'",
                        0,DaneGlobalne.formularzGlowny);
          return;
        }
        DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());

        DaneGlobalne.cc.ss.wyczysc();

        try{
            new KgDokWidokWnUG(wiersz2edit.plik,false);
        }catch(ENiewaznyIndeks e2){
            DaneGlobalne.eh.anuluj();
            PomocnikWniosku.wymusReindeks();
        }
      }
    });


    // Opens the online status view, only for rows not in state "0". Checking a document that was
    // never sent is refused with a message.
    jbStatusDokumentu.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
            TabelaWynikowListaWnuG.Wiersz wiersz2edit=tabela.dajWybranyWiersz();
            if (wiersz2edit==null) return;
            if("0".equals(wiersz2edit.stan)){
                DaneGlobalne.dajKomDlg().pokaz("B\u0142\u0105d podczas weryfikacji statusu wniosku:\n"+
                              "Status dokumentu mo\u017cna sprawdzi\u0107 tylko dla wniosk\u00f3w w stanie 'wys\u0142any'",
                              0,DaneGlobalne.formularzGlowny);
                return;
            }
            try{
                URL url=new URL(DaneGlobalne.parametryKonf.dajParametr("adresURL"));
                // Keeps only the scheme, host and optional port of the configured address and
                // drops any path. getPort returns -1 when the address has no explicit port, and
                // then no ":port" is appended.
                String host=url.getProtocol()+"://"+url.getHost()+(url.getPort()==-1?"":":"+url.getPort());
                DaneGlobalne.dajJsWrapper().openOnline(host,
                        "idTypu=" +WniosekWNUG.dajTypKorekty()+
                        "&okres="+wiersz2edit.okres);
            }catch(Exception ex){
                DaneGlobalne.dajLogBld().dodajBlad("B\u0142\u0105d podczas weryfikacji statusu wniosku",LogBledow.TYP_BLAD,ex,false);
                return;
            }
      }
    });
    // Creating a correction from a correction is always refused here. The message says corrections
    // can be made only from the main document.
    jbUtworzKorekta.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        DaneGlobalne.dajKomDlg().pokaz(
                "Utworzenie korekty nie jest mo\u017cliwe. Korekt\u0119 mo\u017cna utworzy\u0107 tylko dla dokumentu g\u0142\u00f3wnego.",
                0,DaneGlobalne.formularzGlowny);
      }
    });
    // Opens a read-only preview of the selected row's file. On ENiewaznyIndeks the preview is
    // abandoned, the current request is cancelled and a reindex is forced.
    jbSzczegoly.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        TabelaWynikowListaWnuG.Wiersz wiersz2file=tabela.dajWybranyWiersz();
        if (wiersz2file==null) return;

        // The restore entry is registered before leaving the screen. Its captured values come from
        // this instance's fields and labels, not from the selected row.
        dodajStrone();

        DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
        DaneGlobalne.eh.usunStaryWniosek();
        KgDokWidokPodgladWnUG lista=null;
        try{
            lista=new KgDokWidokPodgladWnUG(wiersz2file.plik);
        }catch(ENiewaznyIndeks e1){
            DaneGlobalne.eh.anuluj();
            PomocnikWniosku.wymusReindeks();
            return;
        }

        // Runs only after the preview object has been built, and not on the stale-index path,
        // which has already returned.
        DaneGlobalne.eh.inicjalizacjaKlasy();

        if (lista!=null){
          lista.podglad();
        } else {
          DaneGlobalne.dajKomDlg().pokaz("B\u0142\u0105d podczas podgl\u0105du wniosku:\n"+
                        "Nieobs\u0142ugiwana wersja dokumentu",0,
                        DaneGlobalne.formularzGlowny);
        }
      }
    });
    // Deletes the selected file, only for rows in state "0" and only after the user confirms. The
    // index entry for that document id is removed only when File.delete succeeds.
    jbUsun.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        TabelaWynikowListaWnuG.Wiersz wiersz2edit=tabela.dajWybranyWiersz();
        if (wiersz2edit==null) return;
        if (! "0".equals(wiersz2edit.stan)){
          DaneGlobalne.dajKomDlg().pokaz("B\u0142\u0105d podczas edycji wniosku:\n"+
                        "Mo\u017cna usun\u0105\u0107 tylko wniosek w stanie 'do edycji'",
                        0,DaneGlobalne.formularzGlowny);
          return;
        }
        if (! DaneGlobalne.dajKomDlg().potwierdz("Czy na pewno usun\u0105\u0107 dokument?",
            "Pytanie",DaneGlobalne.formularzGlowny))return;
        File f=new File(wiersz2edit.plik);
        if (!f.delete()) {
          DaneGlobalne.dajKomDlg().pokaz("Nie uda\u0142o si\u0119 usun\u0105\u0107 pliku "+wiersz2edit.plik,
                        0,DaneGlobalne.formularzGlowny);
        } else {
          PomocnikIndeksowania.dajInstancje().usunIndeks(wiersz2edit.idDokumentu);
        }
        //Po usunięciu pliku trzeba ponownie zindeksować
        PomocnikIndeksowania.dajInstancje().przeindeksowanie();
        DaneGlobalne.dajKomDlg().pokaz("Dokument usuni\u0119to pomy\u015blnie\n"+
                                       "Indeks zbudowany pomy\u015blnie",1,
                                       DaneGlobalne.formularzGlowny);
        znajdzWnioski();
      }
    });


    // Prints the selected row, identified by its document id rather than its file path.
    jbDrukuj.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        TabelaWynikowListaWnuG.Wiersz wiersz2edit=tabela.dajWybranyWiersz();
        if (wiersz2edit==null) return;

        PomocnikWydrukow.przygotowanieWydrukow(wiersz2edit.idDokumentu,
           true);
      }
    });
    // Uses the three-argument overload of przygotowanieWydrukow with both flags false, again keyed
    // by the selected row's document id.
    jbDrukujPlik.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        TabelaWynikowListaWnuG.Wiersz wiersz2edit=tabela.dajWybranyWiersz();
        if (wiersz2edit==null) return;


        PomocnikWydrukow.przygotowanieWydrukow(wiersz2edit.idDokumentu,false, false);
      }
    });


  }

  /**
   * Rebuilds the table from the index. PomocnikIndeksowania hands each indexed entry to the
   * callback, and the callback returns true on every path. Accepted rows are collected in v,
   * copied into an array, set on the table and sorted. If nothing matches, the table gets an empty
   * array.
   */
  protected void znajdzWnioski() {
    Vector v=new Vector();
    PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
      // One instance of each document type is created per search and reused for the type check on
      // every entry.
      private WniosekWNUG wnug=new WniosekWNUG();
      private WniosekWNUG2 wnug2=new WniosekWNUG2();
      public boolean znajdzPlik(DaneIndeksowe di) {
          // An entry is skipped when neither document type yields a prefix for its type, that is,
          // when both lookups return null.
          if (wnug.dajPrefixJezeliToTenTyp(di.dajTyp())== null&&wnug2.dajPrefixJezeliToTenTyp(di.dajTyp())== null) {
          return true;
        }
        if (idDokumentuGlownego.equals(di.dajIdDokumentuNad())) {
          // The state comes only from the send date: a null date gives "0" (editable, deletable),
          // and any date gives "1".
          String idStanu=(di.dajDateWyslania()==null?"0":"1");
          String okresSpr=di.dajOkresSpr();
          StringTokenizer st=new StringTokenizer(okresSpr,"-");
          // The period must split on "-" into exactly two parts, otherwise the entry is skipped.
          // Both parts go through Integer.parseInt, so a non-numeric part throws
          // NumberFormatException out of the callback.
          if (st.countTokens()!=2){
            return true;
          }
          int mies=Integer.parseInt(st.nextToken());
          int rok=Integer.parseInt(st.nextToken());
          // Month 12 rolls over to month 1 of the next year. For example, 12-2023 gives mies=1 and
          // rok=2024. The row itself keeps the original okresSpr text.
          mies++;
          if (mies==13){
            mies=1;
            rok++;
          }

          v.add(new TabelaWynikowListaWnuG.Wiersz(okresSpr,
                                                  di.dajDateWyslania(),
                                                  idStanu,di.dajPlik(),
                                                  false,
                                                  di.dajIdDokumentu(),
                                                  di.dajWersjeWniosku(),
                                                  di.dajTyp()
                                                  ));
        }
        return true;
      }
    });
    // Copies the raw Vector into a typed array, because the table takes Wiersz[]. The table is
    // sorted only after the new rows are set.
    TabelaWynikowListaWnuG.Wiersz[] tbwa=new TabelaWynikowListaWnuG.Wiersz[v.size()];
    for (int i = 0; i < v.size(); i++) {
      tbwa[i] = (TabelaWynikowListaWnuG.Wiersz) v.elementAt(i);
    }
    tabela.ustawWiersze(tbwa);
    tabela.sortuj();
  }


  /**
   * Registers a page whose odtworzEkran builds a new list screen from values captured at this
   * moment. Those values are the file path, the label texts, the parent id and the version. The
   * rebuilt screen is added to the container, initialised, and then filled by znajdzWnioski again,
   * after its own constructor has already filled it once. idStrony reuses dajInfo as the page id,
   * and walidacja accepts unconditionally.
   */
  private void dodajStrone(){
    final String plik=this.plik;
    final String okres=lbOkresSprawInfo.getText();
    final String stanDok=lbStanWnioskuInfo.getText();
    final String dataNadania=lbDataNadaniaInfo.getText();
    
    DaneGlobalne.cc.dodajStrone(new IStanEkranu(){
      public String idStrony(){
        return dajInfo();
      }
      public void odtworzEkran(){
        KgDokWidokListaKorektWnUG lista=new KgDokWidokListaKorektWnUG(plik,
            okres,stanDok,dataNadania,idDokumentuGlownego,wersja);
        DaneGlobalne.cc.dodaj(lista);
        DaneGlobalne.eh.inicjalizacjaKlasy();
        lista.znajdzWnioski();
      }
      public boolean walidacja(){
        return true;
      }
    });
  }


  /**
   * Clears the signature, the sending state and the temporary document id, then lets PomocnikDOM
   * assign an id if one is needed. Returns null for a null document.
   */
  private String ustawNowyIDKorekta(Document doc){
    if (doc==null) return null;
    PomocnikDOM.ustawWartosc(doc,
      "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis",
      "");
    PomocnikDOM.ustawWartosc(doc, "/wniosek/@stanWyslania", "");
    PomocnikDOM.ustawWartosc(doc,
                           "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp",
                           "");
    // A null returned here is passed on to przygotujPlikiKorekta, which then returns null instead
    // of a document.
    String idNad=PomocnikDOM.ustawIdJezeliPotrzeba(doc);
    return idNad;
  }

  /**
   * Loads a saved document and turns it into a correction draft in memory. It clears the
   * signature, sending state and temporary id, and keeps an existing parent id. It marks the form
   * as "K" and copies the employer data from parametryPrac. It blanks the fill date, sets the
   * signer name and writes a version number for the correction type. A load failure from a stale
   * index is rethrown. It returns null when the file gives no document, when no id is obtained, or
   * when the period is missing.
   */
  private Document przygotujPlikiKorekta(String nazwaPliku,String idDokuemntu)
      throws ENiewaznyIndeks{
    Document doc=null;
    try{
        doc=PomocnikDOM.wczytajPlik(nazwaPliku);
    }catch (ENiewaznyIndeks e){
        throw e;
    }
    if (doc==null) return null;

    String idNad=ustawNowyIDKorekta(doc);
    if (idNad==null) return null;
    String ww=PomocnikDOM.dajWartosc(doc,
                      "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
    // A parent id already present in the file is kept. The passed idDokuemntu is written only when
    // the attribute is missing or empty.
    if (ww==null || "".equals(ww)){
      PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp",
                idDokuemntu);
    }

    //1. Ustawienie formularza
    PomocnikDOM.ustawWartosc(doc,
                           "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                           "K");
    PomocnikDOM.ustawWartosc(doc,
                             "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                             "K");

    //2. Ustawienie danych pracodawcy
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron",
        DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron"));
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy",
        DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie",
        DaneGlobalne.parametryPrac.dajParametr("imie"));
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko",
        DaneGlobalne.parametryPrac.dajParametr("nazwisko"));
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon",
        DaneGlobalne.parametryPrac.dajParametr("regon"));
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel",
        DaneGlobalne.parametryPrac.dajParametr("pesel"));
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip",
        DaneGlobalne.parametryPrac.dajParametr("nip"));
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku",
        DaneGlobalne.parametryPrac.dajParametr("nrRachunku"));
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy",
        DaneGlobalne.parametryPrac.dajParametr("kodPocztowy"));
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica",
        DaneGlobalne.parametryPrac.dajParametr("ulica"));
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta",
        DaneGlobalne.parametryPrac.dajParametr("poczta"));
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu",
        DaneGlobalne.parametryPrac.dajParametr("nrDomu"));
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu",
        DaneGlobalne.parametryPrac.dajParametr("nrLokalu"));
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon",
        DaneGlobalne.parametryPrac.dajParametr("telefon"));
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks",
        DaneGlobalne.parametryPrac.dajParametr("faks"));
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email",
        DaneGlobalne.parametryPrac.dajParametr("email"));
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak",
        DaneGlobalne.parametryPrac.dajParametr("adresJak"));
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy",
        DaneGlobalne.parametryPrac.dajParametr("kodPocztowyKoresp"));
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica",
        DaneGlobalne.parametryPrac.dajParametr("ulicaKoresp"));
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu",
        DaneGlobalne.parametryPrac.dajParametr("nrDomuKoresp"));
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu",
        DaneGlobalne.parametryPrac.dajParametr("nrLokaluKoresp"));
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon",
        DaneGlobalne.parametryPrac.dajParametr("telefonKoresp"));
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks",
        DaneGlobalne.parametryPrac.dajParametr("faksKoresp"));
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email",
        DaneGlobalne.parametryPrac.dajParametr("emailKoresp"));
    // The fill date is blanked so the draft carries no date from the document it was copied from.
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia",
        "");
    // The signer name is taken from the signature helper for the "PFRONCERT" entry with a null
    // second argument.
    PomocnikDOM.ustawWartosc(doc,
        "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej",
        new PodpisWiadomosci().dajImieNazwisko("PFRONCERT", null));

    //3. Ustawienie prawidłowego okresu sprawozdawczego
    String okresDocelowy=PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
    // Without a period, no version can be computed, so null is returned. Changes already made to
    // the in-memory document are discarded along with it.
    if(okresDocelowy==null)return null;

    if(WniosekWNUG.dajTypWniosku()==WniosekWNUG.dajZnaneTypy()[1]){
        PomocnikWniosku.dajNumerWersji(WniosekWNUG.dajTypWniosku(),"K",okresDocelowy);
    }
    else{
        PomocnikWniosku.dajNumerWersji(WniosekWNUG.dajTypWniosku(),"Z",okresDocelowy);
    }
    // The version comes from the correction type, the rodzajInformacji value just set to "K", and
    // the period. It is written to @wersjaTypu as a decimal string.
    int wersjaDocelowa=PomocnikWniosku.dajNumerWersji(WniosekWNUG.dajTypKorekty(),
                                                      PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"),
                                                      okresDocelowy);
    PomocnikDOM.ustawWartosc(doc,
                             "/wniosek/pytanie/parametry/dokument/@wersjaTypu",
                             String.valueOf(wersjaDocelowa));
    return doc;
  }

  /**
   * Title of this screen. dodajStrone also uses it as the page id.
   */
  public String dajInfo(){
    return "LISTA KOREKT WN-U-G";
  }
  /**
   * Cancelling this screen delegates entirely to the global handler's anuluj.
   */
  public void akcjaAnuluj(){
    DaneGlobalne.eh.anuluj();
  }

}
