package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaZalacznikowWnuA;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPolePESEL;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPoleTekstowe;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPDR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUA;

/**
 * Ekran wyświetla listę załączników INF-OPDR wniosku WNUA
 */ public abstract class AbsKgDokWidokPodgladListaZalacznikowWnUA
  extends JPanel
  implements IEkran
{

  /** Przechowuje pesel pracownika. Może zawierać puste znaki dla braku ograniczenia na wyszukiwanie */
  protected CLPolePESEL peselPracownika=new CLPolePESEL();

  /** Przechowuje nazwisko pracownika. Może zawierać puste znaki dla braku ograniczenia na wyszukiwanie */
  protected CLPoleTekstowe nazwiskoPracownika=new CLPoleTekstowe();

  private PdButton btOdswiez=new PdButton("Odśwież");

  /** Przechowuje prametry wejściowe wymagane przez ten ekran (np. id dokumentu, który należy przekazać) */
  protected IParametry parametryWejsciowe=null;

  // Przesunięcie o połowę długości nakładki w bok
  protected int DL=190;
  /**
   * Half of DL, so 190 gives 95; kept equal to the sibling screen's offset.
   */
  protected int X_SHIFT=DL/2;

  /**
   * Referencja do komponentu gridowego, który przechowuje listę załączników obecnych dla wybranego wniosku
   * (dok.nad. czyli idDokumentuNad w indeksie)
   */
  protected TabelaWynikowListaZalacznikowWnuA tabela=new TabelaWynikowListaZalacznikowWnuA();

  /**
   * Udostępnia tabelę wyników na ekranie
   * @return referencja do tabeli
   */
  public TabelaWynikowListaZalacznikowWnuA dajTabeleWynikow() { return tabela; }

  /**
   * Udostępnia przycisk odświeżania na ekranie
   * @return referencja do przycisku
   */
  public PdButton dajBtOdswiez() { return btOdswiez; }

  /**
   * Buduje GUI ekranu.
   */
  public AbsKgDokWidokPodgladListaZalacznikowWnUA()
  {
    setLayout(null);
    setBackground(DaneGlobalne.kolorKlienta);

    // The returned border is not used; no selection panel is built on this screen, so the filter
    // fields are never added and keep whatever values their controls start with.
    BorderFactory.createEtchedBorder();
    btOdswiez.setBounds(370+DL,20,120,35);
    add(btOdswiez);
    //**********************************************************
    btOdswiez.addActionListener
    (
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          znajdzWnioski(0);
        }
      }
    );

    tabela.setBounds(10,110,350+DL,380);
    add(tabela);

  } // Koniec metody budującej GUI panelu klasy

  /**
   * Wyszukuje załączniki wniosku i wpisuje je do gridu.
   * @param parametrWywolania - wartość -1 wyłącza komunikat o braku danych
   */
  public void znajdzWnioski(int parametrWywolania)
  {
    final Vector v=new Vector();

    IParametry i_par=dajParametryWejsciowe();
    // Without input parameters, or when they are not a String id of the parent document, the
    // method returns without touching the table.
    if (i_par==null)
    {
      return;
    }
    Object o_par=i_par.dajParametry();
    String idDokumentuNad;
    final boolean[] korekta=new boolean[1]; // Czy dokument nadrzędny jest korektą
    if (o_par!=null)
    {
      if (o_par instanceof String)
      {
         idDokumentuNad=(String)o_par;
      } else { return; }
    } else { return; }

    PomocnikIndeksowania.dajInstancje().znajdzPlik
    (
      new IWyszukiwanie()
      {
        private WniosekINFOPDR infopdr=new WniosekINFOPDR();
        private WniosekWNUA    wnua=new WniosekWNUA();

        public boolean znajdzPlik(DaneIndeksowe di)
        {
          // Index entries of WNUA type are only examined for the correction flag and never produce
          // a row.
          if (wnua.dajPrefixJezeliToTenTyp(di.dajTyp()) != null)
          {
            if (idDokumentuNad.equals(di.dajIdDokumentu()))
            {
              // Sprawdzenie, czy dokument jest oznaczony jako korekta
              boolean czyZawszeKorekta=false;
              try{
                wnua.ustawDOM(PomocnikDOM.wczytajPlik(di.dajPlik()));
                if ("K".equals(PomocnikDOM.dajWartosc(wnua.wniosekDOM,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji")))
                {
                  czyZawszeKorekta=true;
                }
              } catch(Exception e) {
                // A parent file that cannot be read is logged and false is returned from the
                // visitor, so rows gathered so far are still shown.
                DaneGlobalne.dajLogBld().dodajBlad("wczytaniePliku",LogBledow.TYP_BLAD,e);
                return false;
              }
              // Either a superior document id on the parent or rodzajInformacji "K" in its content
              // marks the whole list as a correction; the flag is never reset within one search.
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
            if (infopdr.dajPrefixJezeliToTenTyp(di.dajTyp())!=null)
            {
              // An attachment entry without a superior document id would throw from equals here.
              if (!di.dajIdDokumentuNad().equals(idDokumentuNad))
              {
                return true;
              }
              // An empty filter means no restriction; the surname is matched ignoring case, the
              // PESEL exactly.
              if (("".equals(nazwiskoPracownika.dajWartosc()) || nazwiskoPracownika.dajWartosc().equalsIgnoreCase(di.dajNazwisko())) &&
                 ("".equals(peselPracownika.dajWartosc()) || peselPracownika.dajWartosc().equals(di.dajPesel())))
              {
                v.add
                (
                  new TabelaWynikowListaZalacznikowWnuA.Wiersz
                  (
                    String.valueOf(di.dajNrZalacznika()), // nrZalacznika
                    "INF-OPDR",                            // rodzajZalacznika
                    di.dajRodzajWniosku(), // rodzaj wniosku
                    null, // nazwa osoby
                    di.dajPesel(),                        // pesel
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
    // Dla korekty wszystkie wiersze dostają rodzaj "K", w przeciwnym razie rodzaj pozostaje bez zmian
    TabelaWynikowListaZalacznikowWnuA.Wiersz[] tbwa=new TabelaWynikowListaZalacznikowWnuA.Wiersz[v.size()];
    for(int i=0;i<v.size(); i++)
    {
      tbwa[i]=(TabelaWynikowListaZalacznikowWnuA.Wiersz)v.elementAt(i);
      // Unlike the WNU screen, without a correction each row keeps the rodzaj it was given when
      // built, instead of being set to "Z".
      tbwa[i].rodzaj=korekta[0]?"K":((TabelaWynikowListaZalacznikowWnuA.Wiersz)v.elementAt(i)).rodzaj;
    }
    tabela.ustawWiersze(tbwa);

    // With no rows the table is still cleared; the message is suppressed only for -1.
    if (tbwa.length==0)
    {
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
