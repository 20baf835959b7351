/*
 * An abstract Swing panel that lists the INF-OPDM and INF-OPDR attachments belonging to one parent
 * document. The caller must first store parameters whose dajParametry returns the parent document
 * id as a String; without them a search does nothing. The refresh button calls znajdzWnioski,
 * which hands a callback to PomocnikIndeksowania, collects matching rows into a Vector, and then
 * fills and sorts the table. While the index is scanned, the parent WNUG2 entry decides whether
 * every row is shown with the kind "K".
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaZalacznikowWnuG;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPolePESEL;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPoleTekstowe;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPDM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPDR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG2;

public abstract class AbsKgDokWidokPodgladListaZalacznikowWnUG extends JPanel implements IEkran
{
  protected CLPolePESEL peselPracownika = new CLPolePESEL();

  protected CLPoleTekstowe nazwiskoPracownika = new CLPoleTekstowe();

  protected TabelaWynikowListaZalacznikowWnuG tabela;

  private PdButton btOdswiez = new PdButton("Odśwież");

  protected IParametry parametryWejsciowe = null;
  
  /**
   * DL widens the table and moves the button right; X_SHIFT is half of it, 95 with the default,
   * and is not read in this class.
   */
  protected int DL = 190;
  protected int X_SHIFT = DL/2;

  public TabelaWynikowListaZalacznikowWnuG dajTabeleWynikow()
  {
    return tabela;
  }

  public PdButton dajBtOdswiez()
  {
    return btOdswiez;
  }

  public AbsKgDokWidokPodgladListaZalacznikowWnUG()
  {
    tabela = new TabelaWynikowListaZalacznikowWnuG();
    setLayout(null);
    setBackground(DaneGlobalne.kolorKlienta);
    BorderFactory.createEtchedBorder();

    // With DL at 190 the button starts at x 560, just right of the table, which spans 10 to 550.
    btOdswiez.setBounds(370+DL, 20, 120, 35);
    add(btOdswiez);

    btOdswiez.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Passing 0 rather than -1 means an empty result is reported to the user in a dialog.
        znajdzWnioski(0);
      }
    });

    tabela.setBounds(10, 110, 350+DL, 380);
    add(tabela);
  }

  /**
   * A parametrWywolania of -1 suppresses the "no data" dialog; any other value lets it appear when
   * nothing matched.
   */
  public void znajdzWnioski(int parametrWywolania)
  {
    // The Vector is final because the anonymous callback below adds rows to it.
    final Vector v = new Vector();
    IParametry i_par = dajParametryWejsciowe();
    if (i_par == null)
    {
      return;
    }

    Object o_par = i_par.dajParametry();

    if (o_par == null || !(o_par instanceof String))
    {
      return;
    }

    final String idDokumentuNad = (String) o_par;

    // set from inside the search callback when the parent WNUG2 is a correction
    final boolean[] korekta = new boolean[1];

    PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
    {
      private WniosekINFOPDM infopdm = new WniosekINFOPDM();

      private WniosekINFOPDR infopdr = new WniosekINFOPDR();

      private WniosekWNUG2 wnug2 = new WniosekWNUG2();

      public boolean znajdzPlik(DaneIndeksowe di)
      {
        // For WNUG2 entries, only the one whose id equals the parent id is loaded; it counts as a
        // correction when its rodzajInformacji attribute is "K" or when it has a parent id of its
        // own.
        if (wnug2.dajPrefixJezeliToTenTyp(di.dajTyp()) != null)
        {
          if (idDokumentuNad.equals(di.dajIdDokumentu()))
          {
            boolean czyZawszeKorekta = false;
            try
            {
              wnug2.ustawDOM(PomocnikDOM.wczytajPlik(di.dajPlik()));
              if ("K".equals(PomocnikDOM.dajWartosc(wnug2.wniosekDOM, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji")))
              {
                czyZawszeKorekta = true;
              }
            }
            catch (Exception e)
            {
              DaneGlobalne.dajLogBld().dodajBlad("wczytaniePliku", LogBledow.TYP_BLAD, e);
              // A parent file that cannot be read is logged, and the callback returns false; this
              // is the only path that returns false.
              return false;
            }
            if(di.dajIdDokumentuNad() != null)
            {
              korekta[0] = true;
            }
            if (czyZawszeKorekta)
            {
              korekta[0] = true;
            }
          }
          return true;
        }

        // Attachments of other parents are skipped. An empty name or PESEL field matches anything;
        // otherwise the name is compared ignoring case ("abc" matches "ABC") and the PESEL must
        // match exactly.
        if (infopdm.dajPrefixJezeliToTenTyp(di.dajTyp()) != null)
        {
          if (!di.dajIdDokumentuNad().equals(idDokumentuNad))
          {
            return true;
          }
          if (("".equals(nazwiskoPracownika.dajWartosc()) || nazwiskoPracownika.dajWartosc().equalsIgnoreCase(di.dajNazwisko())) && ("".equals(peselPracownika.dajWartosc()) || peselPracownika.dajWartosc().equals(di.dajPesel())))
          {
            // The sent flag is true exactly when the entry has a sending date; the attachment
            // number is turned into its text form.
            v.add(new TabelaWynikowListaZalacznikowWnuG.Wiersz(String.valueOf(di.dajNrZalacznika()), "INF-OPDM", di.dajRodzajWniosku(), null, di.dajPesel(), di.dajPlik(), di.dajDateWyslania() != null, di.dajIdDokumentu(), di.dajWersje()));
          }
        }

        // Same filter as for INF-OPDM, but the row is labelled INF-OPDR.
        if (infopdr.dajPrefixJezeliToTenTyp(di.dajTyp()) != null)
        {
          if (!di.dajIdDokumentuNad().equals(idDokumentuNad))
          {
            return true;
          }
          if (("".equals(nazwiskoPracownika.dajWartosc()) || nazwiskoPracownika.dajWartosc().equalsIgnoreCase(di.dajNazwisko())) && ("".equals(peselPracownika.dajWartosc()) || peselPracownika.dajWartosc().equals(di.dajPesel())))
          {
            v.add(new TabelaWynikowListaZalacznikowWnuG.Wiersz(String.valueOf(di.dajNrZalacznika()), "INF-OPDR", di.dajRodzajWniosku(), null, di.dajPesel(), di.dajPlik(), di.dajDateWyslania() != null, di.dajIdDokumentu(), di.dajWersje()));
          }
        }
        return true;
      }
    });

    // The kind override runs only after the scan, because the parent WNUG2 may be visited after
    // its attachments.
    TabelaWynikowListaZalacznikowWnuG.Wiersz[] tbwa = new TabelaWynikowListaZalacznikowWnuG.Wiersz[v.size()];

    for (int i = 0; i < v.size(); i++)
    {
      tbwa[i] = (TabelaWynikowListaZalacznikowWnuG.Wiersz) v.elementAt(i);
      tbwa[i].rodzaj = ((korekta[0]) ? "K" : ((TabelaWynikowListaZalacznikowWnuG.Wiersz) v.elementAt(i)).rodzaj);
    }

    // The table is updated even when the array is empty, so rows from an earlier search are
    // cleared.
    tabela.ustawWiersze(tbwa);
    if (tbwa.length == 0)
    {
      if (parametrWywolania != -1)
      {
        DaneGlobalne.dajKomDlg().pokaz("Brak danych do wyświetlenia", 1, DaneGlobalne.formularzGlowny);
      }
    }
    else
    {
      // Sorting is done only when there are rows.
      tabela.sortuj();
    }
  }

  public void ustawParametryWejsciowe(IParametry parametry)
  {
    parametryWejsciowe = parametry;
  }

  public IParametry dajParametryWejsciowe()
  {
    return parametryWejsciowe;
  }

  public void akcjaAnuluj()
  {
    DaneGlobalne.eh.anuluj();
  }

}
