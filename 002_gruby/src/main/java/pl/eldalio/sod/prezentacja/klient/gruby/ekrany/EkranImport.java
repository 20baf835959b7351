/*
 * The screen for importing document files from the import directory. The constructor discards the
 * previous request, shows the file list, and enables OK only when the list reports no conflicts.
 * It explains each conflict in a dialog and then registers a page whose validation performs the
 * import. On validation the selected files are checked, their attachments are grouped by the main
 * document type, and everything is handed to ImportowaniePliku. dajZalaczniki uses a
 * FilenameFilter for its side effects: it fills a Hashtable that maps main type keys to lists of
 * attachment file names.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ImportowaniePliku;
import pl.eldalio.sod.prezentacja.klient.gruby.KontenerKontrolek;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLListaPlikow;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUZ;

public class EkranImport extends JPanel implements IEkran
{

  private CLListaPlikow listaPlikow;

  public EkranImport()
  {
    listaPlikow = new CLListaPlikow();
    Vector listaBledow = new Vector();
    // The old request and the side panel are removed before this screen is added, so the container
    // holds only the import view.
    DaneGlobalne.eh.usunStaryWniosek();
    DaneGlobalne.cc.usunPanelBoczny();

    setBackground(DaneGlobalne.kolorKlienta);
    setLayout(null);
    DaneGlobalne.cc.dodaj(this);

    listaPlikow.setBounds(0, 0, KontenerKontrolek.szerokoscFormularzaGlownego - 20, KontenerKontrolek.wysokoscFormularzaGlownego);
    add(listaPlikow);

    // OK is enabled only when all six error flags of the file list are false.
    DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskOK(),
        !listaPlikow.dajBledy() && 
        !listaPlikow.dajBladInfugZWnuv2() &&
        !listaPlikow.dajBladInfoPP() &&
        !listaPlikow.dajBladInfoPR() &&
        !listaPlikow.dajBladWNUA() && 
        !listaPlikow.dajBladWNUG());

    // Duplicate main documents and an INFUG file next to WNUv2 each get a separate dialog.
    if (listaPlikow.dajBledy())
    {
      DaneGlobalne.dajKomDlg().pokaz("W katalogu 'Import' może być tylko jeden dokument INFD, WND lub WNU", 0, DaneGlobalne.formularzGlowny);
    }
    if (listaPlikow.dajBladInfugZWnuv2())
    {
      DaneGlobalne.dajKomDlg().pokaz("W katalogu 'Import' nie może być załącznik INFUG wraz z wnioskiem WNUv2", 0, DaneGlobalne.formularzGlowny);
    }
    // The remaining problems are gathered into one message, one line each, so the user sees a
    // single dialog for all of them.
    String komunikat = "";
    if (listaPlikow.dajBladInfoPP())
    {
      komunikat += "Aplikacja nie umożliwia importu załącznika INF-oPP. Załącznik należy usunąć z katalogu 'Import' i wprowadzić po zakończeniu importu plików do wniosku Wn-D.\n";
    }
    if (listaPlikow.dajBladInfoPR())
    {
      komunikat += "Aplikacja nie umożliwia importu załącznika INF-oPR. Załącznik należy usunąć z katalogu 'Import' i wprowadzić po zakończeniu importu plików do wniosku Wn-D.\n";
    }
    if (listaPlikow.dajBladWNUG())
    {
      komunikat += "Aplikacja nie umożliwia importu wniosku WNUG, należy go usunąć z katalogu 'Import'.\n";
    }
    if (listaPlikow.dajBladWNUA())
    {
      komunikat += "Aplikacja nie umożliwia importu wniosku WNUA, należy go usunąć z katalogu 'Import'.\n";
    }
    if(!"".equals(komunikat))
    {
      DaneGlobalne.dajKomDlg().pokaz(komunikat, 0, DaneGlobalne.formularzGlowny);
    }
    
    DaneGlobalne.cc.dodajStrone(new IStanEkranu()
    {
      public String idStrony()
      {
        return dajInfo();
      }

      public void odtworzEkran()
      {
      }

      public boolean walidacja()
      {
        String[] pliki = listaPlikow.dajZaznaczone();
        // Errors from an earlier attempt are cleared before ImportowaniePliku fills the list
        // again.
        listaBledow.clear();
        Hashtable zalaczniki = dajZalaczniki(pliki);
        // An empty selection stops the import with an informational dialog before any file is
        // processed.
        if (pliki.length == 0)
        {
          DaneGlobalne.dajKomDlg().pokaz("Import plików:\nNie zaznaczono plików do importu", 1, DaneGlobalne.formularzGlowny);
          return false;
        }
        ImportowaniePliku ip = new ImportowaniePliku(DaneGlobalne.ramkaAppleta, pliki, listaBledow, zalaczniki, listaPlikow);

        if (ip.jestOK())
        {
          DaneGlobalne.dajKomDlg().pokaz(
              new StringBuilder("Import plików;\nZaimportowano ").append(ip.dajIloscPlikow()).append(" plików.").toString(),
              1,
              DaneGlobalne.formularzGlowny);
        }
        // The page passes validation only when the import reported success; a summary dialog with
        // the file count is shown first.
        return ip.jestOK();
      }
    });
  }

  // groups attachment files from the import directory by the type of the selected main document
  protected Hashtable dajZalaczniki(final String[] pliki)
  {
    // A key appears in the map only when at least one attachment was found for it.
    final Hashtable zalaczniki = new Hashtable();

    PomocnikWniosku.dajKatalogImport().list(new java.io.FilenameFilter()
    {
      boolean hasINFD = false;

      boolean hasWND2 = false;

      boolean hasWND3 = false;

      boolean hasWND4 = false;

      boolean hasWNU = false;

      boolean hasWNU2 = false;
      {
        rozpoznajTypyWnioskowGlownych();
      }

      public boolean accept(File dir, String name)
      {
        try
        {
          StringTokenizer st = new StringTokenizer(name, "_");

          // Only names with exactly three parts separated by "_" are considered; "a_b_c" passes,
          // while "a_b" and "a_b_c_d" do not.
          if (st.countTokens() != 3)
          {
            return false;
          }
          String prefix = st.nextToken().toLowerCase();

          // The checks run in a fixed order, and a file goes under the first key that fits. For
          // example, a WniosekINFDP file, with both an INFD and a WND2 main document selected,
          // lands only under "infd". In the same way, a WniosekINFOPP file goes under "wnd3"
          // before "wnd4".
          if (hasINFD && (WniosekINFDP.prefix.equals(prefix) || WniosekINFDZ.prefix.equals(prefix)))
          {
            dodajZalacznik(name, "infd");
            return true;
          }

          if (hasWND2 && (WniosekINFDP.prefix.equals(prefix) || WniosekINFDZ3.prefix.equals(prefix)))
          {
            dodajZalacznik(name, "wnd2");
            return true;
          }

          if (hasWND3 && ("infdp5".equals(prefix) || WniosekINFOPP.prefix.equals(prefix)))
          {
            dodajZalacznik(name, "wnd3");
            return true;
          }

          if (hasWND4 && ("infdp6".equals(prefix) || WniosekINFOPP.prefix.equals(prefix)))
          {
            dodajZalacznik(name, "wnd4");
            return true;
          }
          
          if (hasWNU && (WniosekINFUP.prefix.equals(prefix) || WniosekINFUZ.prefix.equals(prefix) || WniosekINFUA.prefix.equals(prefix) || WniosekINFUG.prefix.equals(prefix)))
          {
            dodajZalacznik(name, "wnu");

            return true;
          }
          // Files whose prefix fits no selected main type are left out of the map.
          return false;
        }
        catch (Exception e)
        {
          // Any failure while matching a name is treated as a non-match, so the file is ignored.
          return false;
        }
      }

      private void dodajZalacznik(String plik, String typWnioskuGlownego)
      {
        Vector v = null;
        // The list for a key is created the first time that key is used.
        if ((v = (Vector) zalaczniki.get(typWnioskuGlownego)) == null)
        {
          zalaczniki.put(typWnioskuGlownego, v = new Vector());
        }
        v.add(plik);
      }

      private void rozpoznajTypyWnioskowGlownych()
      {
        for (int i = 0; i < pliki.length; i++)
        {
          StringTokenizer st = new StringTokenizer(pliki[i], "_");

          // A name that is empty or made only of "_" yields no tokens and is skipped.
          if ((st.countTokens() == 0))
          {
            continue;
          }
          String prefix = st.nextToken().toLowerCase();
          // Prefixes are lowercased first, so "INFD_..." and "infd_..." set the same flag.
          if ("infd".equals(prefix))
          {
            hasINFD = true;
          }
          else if ("wnd2".equals(prefix))
          {
            hasWND2 = true;
          }
          else if ("wnd3".equals(prefix))
          {
            hasWND3 = true;
          }
          else if ("wnd4".equals(prefix))
          {
            hasWND4 = true;
          }
          else if ("wnu".equals(prefix))
          {
            hasWNU = true;
          }
        }

      }
    });
    // The array returned by list() is discarded; the grouped map is the result.
    return zalaczniki;
  }

  public String dajInfo()
  {

    // This title also serves as the id of the registered page, through idStrony.
    return "IMPORT DOKUMENTÓW";

  }

  public void akcjaAnuluj()
  {
    DaneGlobalne.eh.anuluj();
  }

}
