/*
 * Sets the new reporting period on every INF-D-P and INF-D-Z attachment of one parent document and
 * saves each one in place. Two scans of the index run in turn: the first counts matching records
 * to size the progress bar, and the second loads each existing file and edits its DOM. For INF-D-P
 * the second scan also sets the minimum wage of the new period and, if asked, converts the
 * version. For INF-D-Z it converts only between versions 1 and 2. An error in one file is logged
 * and the scan moves on.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.awt.Frame;
import java.io.File;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ3;

/**
 * Ustawia nowy okres sprawozdawczy we wszystkich załącznikach INF-D-P i INF-D-Z
 * dokumentu nadrzędnego i zapisuje każdy z nich w miejscu; na żądanie zmienia
 * też wersję załącznika na wersję obowiązującą w nowym okresie.
 */
public class ZmianaOkresuSpr extends AbsProgressDialog
{
  /**
   * Matched with equals against each record's parent id, so it must not be null.
   */
  private String idDokumentuNad=null;

  /**
   * Written into both okresSprawozdawczy attributes, and also used to look up the minimum wage and
   * the target version.
   */
  private String okres=null;

  private boolean czyZmianaWersjiInfdP=false;

  private boolean czyZmianaWersjiInfdZ=false;

  public ZmianaOkresuSpr(Frame owner,
      String idDokumentuNad,String okres,boolean czyZmianaWersjiInfdP,boolean czyZmianaWersjiInfdZ)
  {
    super(owner);
    ja=this;

    this.idDokumentuNad=idDokumentuNad;
    this.okres=okres;
    this.czyZmianaWersjiInfdP=czyZmianaWersjiInfdP;
    this.czyZmianaWersjiInfdZ=czyZmianaWersjiInfdZ;

    // Called last, once every field is set, because the overridden inicjalizacjaProgressa and
    // wykonajPrace read them.
    uruchomWatek();
  }

  protected String dajTytul()
  {
    return "Aktualizacja okresu sprawozdawczego załączników";
  }

  protected void inicjalizacjaProgressa()
  {
    // A one-element array, because the anonymous class below cannot assign to a local variable.
    final int ile[]={0};
    progress.setMinimum(0);
    progress.setValue(0);
    PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
    {

      // Used only to test a record's type; a null prefix from both means the record is neither
      // INF-D-P nor INF-D-Z.
      WniosekINFDP infdp=new WniosekINFDP();
      WniosekINFDZ infdz=new WniosekINFDZ();

      public boolean znajdzPlik(DaneIndeksowe di)
      {
        if (infdp.dajPrefixJezeliToTenTyp(di.dajTyp())==null
            && infdz.dajPrefixJezeliToTenTyp(di.dajTyp())==null) return true;

        if (idDokumentuNad.equals(di.dajIdDokumentuNad()))
        {
          ile[0]++;
        }
        // Every path returns true, so the scan visits every record in the index.
        return true;
      }
    });
    progress.setMaximum(ile[0]);
  }

  protected void wykonajPrace() throws ENiewaznyIndeks,InterruptedException
  {
    PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
    {

      WniosekINFDP infdp=new WniosekINFDP();
      WniosekINFDZ infdz=new WniosekINFDZ();

      public boolean znajdzPlik(DaneIndeksowe di)
      {
        boolean czyInfdp=infdp.dajPrefixJezeliToTenTyp(di.dajTyp())!=null;
        boolean czyInfdz=infdz.dajPrefixJezeliToTenTyp(di.dajTyp())!=null;
        if (!czyInfdp && !czyInfdz) return true;

        if (idDokumentuNad.equals(di.dajIdDokumentuNad()))
        {
          File f=new File(di.dajPlik());
          if (f.exists())
          {
            try
            {
              jlOpis.setText("Przetwarzanie: " + di.dajPlik());

              Document docZal=PomocnikDOM.wczytajPlik(di.dajPlik());
              // A file that fails to parse is skipped without advancing the progress bar.
              if(docZal==null) return true;

              CLWniosekAbstrakcyjny wn=null;

              PomocnikDOM.ustawWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",okres);
              String rodzaj=PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
              // The current version comes from the index record, not from the document itself.
              int wersjaAktualna=di.dajWersjeWniosku();

              if(czyInfdp)
              {
                wn=new WniosekINFDP();
                // Jak w KopiowanieZalacznikow: minimalne wynagrodzenie nowego okresu, z którego konwersja przelicza kwoty.
                PomocnikDOM.ustawWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne",PomocnikSlownikow.dajWartoscWynagrodzeniaMin(okres));
                if(czyZmianaWersjiInfdP)
                {
                  // The target version is looked up from the first known type, the form kind read
                  // just above, and the new period, then passed to zmienWersjeInfdp.
                  int wersja=PomocnikWniosku.dajNumerWersji(WniosekINFDP.dajZnaneTypy()[0],rodzaj,okres);
                  docZal=zmienWersjeInfdp(docZal,wersjaAktualna,wersja);
                }
              }
              else
              {
                // Jak w indeksie: INF-D-Z od wersji 3 to załącznik WN-D (WND-II).
                wn=(wersjaAktualna<3)?new WniosekINFDZ():new WniosekINFDZ3();
                if(czyZmianaWersjiInfdZ)
                {
                  int wersja=PomocnikWniosku.dajNumerWersji(WniosekINFDZ.dajZnaneTypy()[0],rodzaj,okres);
                  // Only the 1 to 2 and 2 to 1 pairs are converted; any other pair leaves the
                  // document as it is.
                  if(wersja==1 && wersjaAktualna==2)
                  {
                    docZal=PomocnikWniosku.wersjaInfdz2na1(docZal);
                  }
                  else if(wersja==2 && wersjaAktualna==1)
                  {
                    docZal=PomocnikWniosku.wersjaInfdz1na2(docZal);
                  }
                }
              }
              // Set after any conversion, because the conversion may return a different Document
              // that must carry the new period.
              PomocnikDOM.ustawWartosc(docZal,"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",okres);

              wn.ustawDOM(docZal);

              wn.zapiszWniosek(false,false,false);
              wn=null;
              docZal=null;

            }
            catch(Exception e)
            {
              // The exception is logged and the scan continues with the next record.
              DaneGlobalne.dajLogBld().dodajBlad("Zmiana okresu sprawozdawczego",LogBledow.TYP_BLAD,e);
            }
            // Advanced for every existing file that was parsed, whether or not saving it
            // succeeded.
            progress.setValue(progress.getValue()+1);

          }
        }
        return true;
      }
    });
  }

  /**
   * Zmienia wersję załącznika INF-D-P z aktualnej na docelową; para wersji bez
   * konwersji zostawia dokument bez zmian.
   */
  private Document zmienWersjeInfdp(Document docZal,int wersjaAktualna,int wersjaDocelowa)
  {
    // Covers the six ordered pairs of versions 1 to 3. For example, current 2 and target 3 calls
    // wersjaInfdp2na3, while current 2 and target 2 falls through and returns the input.
    if(wersjaAktualna==1 && wersjaDocelowa==2) return PomocnikWniosku.wersjaInfdp1na2(docZal);
    if(wersjaAktualna==1 && wersjaDocelowa==3) return PomocnikWniosku.wersjaInfdp1na3(docZal);
    if(wersjaAktualna==2 && wersjaDocelowa==1) return PomocnikWniosku.wersjaInfdp2na1(docZal);
    if(wersjaAktualna==2 && wersjaDocelowa==3) return PomocnikWniosku.wersjaInfdp2na3(docZal);
    if(wersjaAktualna==3 && wersjaDocelowa==1) return PomocnikWniosku.wersjaInfdp3na1(docZal);
    if(wersjaAktualna==3 && wersjaDocelowa==2) return PomocnikWniosku.wersjaInfdp3na2(docZal);
    return docZal;
  }

  protected void wyczyscPoPrzerwaniu()
  {
  }

}
