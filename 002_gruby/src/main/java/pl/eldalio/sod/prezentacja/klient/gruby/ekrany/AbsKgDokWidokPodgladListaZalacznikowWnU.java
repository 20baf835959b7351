/*
 * Lists the attachments of one parent application selected by the input parameters, optionally
 * narrowed to one employee by PESEL and surname. The constructor lays out the criteria panel, two
 * buttons and the result table at fixed positions, and the refresh button runs znajdzWnioski. That
 * method passes a callback to the indexing helper. For each index entry it receives, the callback
 * either checks whether the parent document is a correction or adds a matching INF-U-P, INF-U-Z,
 * INF-U-G or INF-U-A attachment as a row. After the search, every row gets kind "K" or "Z", the
 * table is filled and then either sorted or an empty-result message is shown.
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

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaZalacznikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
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

/**
 * Ekran wyświetla listę załączników wniosku WNU z możliwością zawężenia do pracownika
 */public abstract class AbsKgDokWidokPodgladListaZalacznikowWnU
  extends JPanel
  implements IEkran
{
  
  /** Przechowuje prametry wejściowe wymagane przez ten ekran (np. id dokumentu, który należy przekazać) */
  protected IParametry parametryWejsciowe=null;

  private JLabel lbPeselPracownika=new JLabel("PESEL pracownika");
  private JLabel lbNazwiskoPracownika=new JLabel("Nazwisko pracownika");

  /** Panel z warunkami wyboru */
  protected JPanel jpWarunkiWyboru=new JPanel();

  /** Przechowuje pesel pracownika. Może zawierać puste znaki dla braku ograniczenia na wyszukiwanie */
  protected CLPolePESEL peselPracownika=new CLPolePESEL();

  /** Przechowuje nazwisko pracownika. Może zawierać puste znaki dla braku ograniczenia na wyszukiwanie */
  protected CLPoleTekstowe nazwiskoPracownika=new CLPoleTekstowe();

  private PdButton btOdswiez=new PdButton("Odśwież");
  private PdButton btNoweWar=new PdButton("Nowe warunki");

  // Przesunięcie o połowę długości nakładki w bok
  protected int DL=190;
  /**
   * Derived once at field initialisation as 190/2 = 95, so later changes to DL do not update it.
   */
  protected int X_SHIFT=DL/2;

  /**
   * Referencja do komponentu gridowego, który przechowuje listę załączników obecnych dla wybranego wniosku
   * (dok.nad. czyli idDokumentuNad w indeksie)
   */
  protected TabelaWynikowListaZalacznikow tabela=new TabelaWynikowListaZalacznikow();

  /**
   * Udostępnia tabelę wyników na ekranie
   * @return referencja do tabeli
   */
  public TabelaWynikowListaZalacznikow dajTabeleWynikow() { return tabela; }

  /**
   * Udostępnia przycisk odświeżania na ekranie
   * @return referencja do przycisku
   */
  public PdButton dajBtOdswiez() { return btOdswiez; }

  /**
   * Buduje GUI ekranu.
   */
  public AbsKgDokWidokPodgladListaZalacznikowWnU()
  {
    // Absolute layout, so every child needs explicit bounds. With DL=190 the criteria panel spans
    // x 10–550 and y 10–100, the buttons start at x 560 to its right, and the table starts at y
    // 110 just below it.
    setLayout(null);
    setBackground(DaneGlobalne.kolorKlienta);

    Border eb=BorderFactory.createEtchedBorder();
    jpWarunkiWyboru.setBorder(BorderFactory.createTitledBorder(eb,"Warunki wyboru",TitledBorder.LEFT,TitledBorder.DEFAULT_POSITION,new Font("Arial",Font.BOLD,12)));
    jpWarunkiWyboru.setBounds(10,10,350+DL,90);
    jpWarunkiWyboru.setLayout(null);
    jpWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
    add(jpWarunkiWyboru);

      // Labels and fields are pushed right by X_SHIFT, e.g. label at 20+95=115 and field at
      // 160+95=255 within the criteria panel.
      lbPeselPracownika.setBounds(20+X_SHIFT,20,130,20);
      jpWarunkiWyboru.add(lbPeselPracownika);

      peselPracownika.setBounds(160+X_SHIFT,20,130,20);
      jpWarunkiWyboru.add(peselPracownika);

      lbNazwiskoPracownika.setBounds(10+X_SHIFT,50,140,20);
      jpWarunkiWyboru.add(lbNazwiskoPracownika);

      nazwiskoPracownika.ustawDlugoscPola(50);
      nazwiskoPracownika.setBounds(160+X_SHIFT,50,250,20);
      jpWarunkiWyboru.add(nazwiskoPracownika);

    btOdswiez.setBounds(370+DL,20,120,35);
    add(btOdswiez);

    btNoweWar.setBounds(370+DL,60,120,35);
    add(btNoweWar);
    //**********************************************************
    btNoweWar.addActionListener
    (
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // Empty strings remove the restriction, because the search treats "" as matching any
          // employee; this does not rerun the search.
          peselPracownika.setText("");
          nazwiskoPracownika.setText("");
        }
      }
    );
    //**********************************************************
    btOdswiez.addActionListener
    (
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // Passes 0 rather than -1, so a search with no results shows the "no data" message.
          znajdzWnioski(0);
        }
      }
    );

    tabela.setBounds(10,110,350+DL,380);
    add(tabela);

  } // Koniec metody budującej GUI panelu klasy

  /**
   * Wywoływana kiedy klient prosi o wyszukanie wniosków - powoduje obiekt wyszukujący do robienia swojej roboty
   * i wynik tego jest wpisywany do gridu.
   * @param parametrWywolania - wartość -1 wyłącza komunikat o braku danych
   */
  public void znajdzWnioski(int parametrWywolania)
  {
    // Rows are collected here by the callback; the local is captured by the anonymous class, hence
    // final.
    final Vector v=new Vector();

    IParametry i_par=dajParametryWejsciowe();
    // Without parameters, or when they are not a String document id, the method returns early and
    // leaves the table and its rows unchanged, with no message.
    if (i_par==null)
    {
      return;
    }
    Object o_par=i_par.dajParametry();
    String idDokumentuNad;
    // A one-element array lets the anonymous callback set the flag, since it cannot reassign a
    // captured local variable.
    final boolean[] korekta=new boolean[1]; // Czy dokument nadrzędny jest korektą
    if (o_par!=null)
    {
      if (o_par instanceof String)
      {
         idDokumentuNad=(String)o_par;
      } else { return; }
    } else { return; }

    // The callback both reads the correction flag from the parent entry and collects matching
    // attachment rows into v.
    PomocnikIndeksowania.dajInstancje().znajdzPlik
    (
      new IWyszukiwanie()
      {
        // These objects are used to test an entry's type through dajPrefixJezeliToTenTyp; wnu also
        // receives the DOM of the parent file that is read.
        private WniosekINFUP infup=new WniosekINFUP();
        private WniosekINFUZ infuz=new WniosekINFUZ();
        private WniosekINFUG infug=new WniosekINFUG();
        private WniosekINFUA infua=new WniosekINFUA();
        private WniosekWNU    wnu=new WniosekWNU();
        private WniosekWNU2   wnu2=new WniosekWNU2();

        public boolean znajdzPlik(DaneIndeksowe di)
        {
          // An entry is handled as the parent type only when both wnu and wnu2 recognise its type;
          // such entries never become rows.
          if ((wnu.dajPrefixJezeliToTenTyp(di.dajTyp()) != null) &&
              (wnu2.dajPrefixJezeliToTenTyp(di.dajTyp()) != null))
          {
            // Only the entry whose own id equals the requested id is read; other documents of this
            // type just return true.
            if (idDokumentuNad.equals(di.dajIdDokumentu()))
            {
              // Sprawdzenie, czy dokument jest oznaczony jako korekta
              boolean czyZawszeKorekta=false;
              try{
                wnu.ustawDOM(PomocnikDOM.wczytajPlik(di.dajPlik()));
                // Reads the rodzajInformacji attribute from the parent XML. Example:
                // rodzajInformacji="K" sets czyZawszeKorekta, then korekta[0], so every row later
                // gets kind "K".
                if ("K".equals(PomocnikDOM.dajWartosc(wnu.wniosekDOM,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji")))
                {
                  czyZawszeKorekta=true;
                }
              } catch(Exception e) {
                DaneGlobalne.dajLogBld().dodajBlad("wczytaniePliku",LogBledow.TYP_BLAD,e);
                // A read or parse failure is logged, and the callback returns false without
                // touching the correction flag.
                return false;
              }
              // A parent that itself has a parent id also counts as a correction, whatever its XML
              // says.
              if (di.dajIdDokumentuNad()!=null)
              {
                korekta[0]=true;
              }
              if (czyZawszeKorekta)
              {
                korekta[0]=true;
              }
            }
            return true;
          }
          else
          {
            if (infup.dajPrefixJezeliToTenTyp(di.dajTyp())!=null)
            {
              // Attachments that belong to a different parent document are skipped.
              if (!di.dajIdDokumentuNad().equals(idDokumentuNad))
              {
                return true;
              }
              // An empty field imposes no restriction. Surname is compared case-insensitively and
              // PESEL exactly, e.g. surname "kowalski" with empty PESEL accepts an entry
              // "Kowalski" with any PESEL.
              if (("".equals(nazwiskoPracownika.dajWartosc()) || nazwiskoPracownika.dajWartosc().equalsIgnoreCase(di.dajNazwisko())) &&
                 ("".equals(peselPracownika.dajWartosc()) || peselPracownika.dajWartosc().equals(di.dajPesel())))
              {
                // INF-U-P rows carry the PESEL, but no application kind and no person name.
                v.add
                (
                  new TabelaWynikowListaZalacznikow.Wiersz
                  (
                    String.valueOf(di.dajNrZalacznika()), // nrZalacznika
                    "INF-U-P",                            // rodzajZalacznika
                    null,                                 // rodzaj wniosku
                    null,                                 // nazwa osoby
                    di.dajPesel(),                        // pesel
                    di.dajPlik(),                         // adres pliku na lokalnych dyskach
                    di.dajDateWyslania()!=null,           // czyWyslane?
                    di.dajIdDokumentu(),
                    di.dajWersje()
                  )
                );
              }
              return true;
            }
            // INF-U-Z attachments are listed as "WNU-II" with empty name and PESEL and no employee
            // filter. This branch does not return, so the entry is then tested against the
            // following types as well.
            if (infuz.dajPrefixJezeliToTenTyp(di.dajTyp())!=null)
            {
              if (!di.dajIdDokumentuNad().equals(idDokumentuNad))
              {
                return true;
              }
              v.add
              (
                new TabelaWynikowListaZalacznikow.Wiersz
                (
                  String.valueOf(di.dajNrZalacznika()), // nrZalacznika
                  "WNU-II",                             // rodzajZalacznika
                  null, // rodzaj wniosku
                  "", // nazwa osoby
                  "", // pesel
                  di.dajPlik(),                         // adres pliku na lokalnych dyskach
                  di.dajDateWyslania()!=null,           // czyWyslane?
                  di.dajIdDokumentu(),
                  di.dajWersje()
                )
              );
            }
            // INF-U-G and INF-U-A entries are filtered the same way as INF-U-P, but their rows
            // also keep the application kind from the index.
            if (infug.dajPrefixJezeliToTenTyp(di.dajTyp())!=null)
            {
              if (!di.dajIdDokumentuNad().equals(idDokumentuNad))
              {
                return true;
              }
              if (("".equals(nazwiskoPracownika.dajWartosc()) || nazwiskoPracownika.dajWartosc().equalsIgnoreCase(di.dajNazwisko())) &&
                 ("".equals(peselPracownika.dajWartosc()) || peselPracownika.dajWartosc().equals(di.dajPesel())))
              {
                v.add
                (
                  new TabelaWynikowListaZalacznikow.Wiersz
                  (
                    String.valueOf(di.dajNrZalacznika()), // nrZalacznika
                    "INF-U-G",                            // rodzajZalacznika
                    di.dajRodzajWniosku(), // rodzaj wniosku
                    null, // nazwa osoby
                    di.dajPesel(), // pesel
                    di.dajPlik(),                         // adres pliku na lokalnych dyskach
                    di.dajDateWyslania()!=null,           // czyWyslane?
                    di.dajIdDokumentu(),
                    di.dajWersje()
                  )
                );
              }
            }
            if (infua.dajPrefixJezeliToTenTyp(di.dajTyp())!=null)
            {
              if (!di.dajIdDokumentuNad().equals(idDokumentuNad))
              {
                return true;
              }
              if (("".equals(nazwiskoPracownika.dajWartosc()) || nazwiskoPracownika.dajWartosc().equalsIgnoreCase(di.dajNazwisko())) &&
                 ("".equals(peselPracownika.dajWartosc()) || peselPracownika.dajWartosc().equals(di.dajPesel())))
              {
                v.add
                (
                  new TabelaWynikowListaZalacznikow.Wiersz
                  (
                    String.valueOf(di.dajNrZalacznika()), // nrZalacznika
                    "INF-U-A",                            // rodzajZalacznika
                    di.dajRodzajWniosku(), // rodzaj wniosku
                    null, // nazwa osoby
                    di.dajPesel(), // pesel
                    di.dajPlik(),                         // adres pliku na lokalnych dyskach
                    di.dajDateWyslania()!=null,           // czyWyslane?
                    di.dajIdDokumentu(),
                    di.dajWersje()
                  )
                );
              }
            }
          }
          return true;
        }
      }
    );
    // Wszystkie wiersze dostają rodzaj "K" dla korekty, w przeciwnym razie "Z"
    TabelaWynikowListaZalacznikow.Wiersz[] tbwa=new TabelaWynikowListaZalacznikow.Wiersz[v.size()];
    // The kind is stamped only after the search ends, so it does not matter whether the parent
    // entry came before or after its attachments; one flag applies to all rows.
    for(int i=0;i<v.size(); i++)
    {
      tbwa[i]=(TabelaWynikowListaZalacznikow.Wiersz)v.elementAt(i);
      tbwa[i].rodzaj=korekta[0]?"K":"Z";
    }
    // The table is replaced even with an empty array, which clears rows from an earlier search.
    tabela.ustawWiersze(tbwa);

    if (tbwa.length==0)
    {
      // Only -1 suppresses the message; any other value, such as 0 from the refresh button, shows
      // it.
      if (parametrWywolania!=-1)
      {
        DaneGlobalne.dajKomDlg().pokaz("Brak danych do wyświetlenia",1,DaneGlobalne.formularzGlowny);
      }
    } else
    {
      tabela.sortuj();
    }
  }

  /**
   * Metoda do przekazania z zewnątrz parametru wymaganego przez ekran
   * @param parametry parametry wejściowe ekranu
   */
  public void ustawParametryWejsciowe(IParametry parametry)
  {
    // Must be set before znajdzWnioski runs; its dajParametry is expected to return the parent
    // document id as a String.
    this.parametryWejsciowe=parametry;
  }

  /**
   * Pobiera parametry wejściowe, które zostały ustawione zewnętrznie przed pokazaniem ekranu.
   * @return Parametry wejściowe wymagane przez ekran
   */
  public IParametry dajParametryWejsciowe()
  {
    return parametryWejsciowe;
  }

  public void akcjaAnuluj() { DaneGlobalne.eh.anuluj(); }

}
