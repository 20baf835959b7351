/*
 * Rewrites the reporting period in each indexed INFUZ attachment of one parent document, showing
 * progress in a dialog. The constructor stores the parent id, the new period and the version flag,
 * then starts the work. inicjalizacjaProgressa walks the index once to count matching entries and
 * set the bar maximum. wykonajPrace walks it again to load, edit and save each matching file.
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
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUZ;

public class ZmianaOkresuSprWnu extends AbsProgressDialog
{
  private String idDokumentuNad=null;

  private String okres=null;

  private boolean czyZmianaWersjiInfuz=false;

  public ZmianaOkresuSprWnu(Frame owner,
      String idDokumentuNad,String okres,boolean czyZmianaWersjiInfuz)
  {
    super(owner);
    ja=this;

    this.idDokumentuNad=idDokumentuNad;
    this.okres=okres;
    this.czyZmianaWersjiInfuz=czyZmianaWersjiInfuz;

    // The fields must be set before this call, because both index walks read them.
    uruchomWatek();
  }

  protected String dajTytul()
  {
    return "Aktualizacja okresu sprawozdawczego załączników";
  }

  @Override
protected void inicjalizacjaProgressa()
  {
    // A one-element array lets the anonymous callback increase a count that this method reads
    // afterwards.
    final int ile[]={0};
    progress.setMinimum(0);
    progress.setValue(0);
    PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
    {

      WniosekINFUZ infuz=new WniosekINFUZ();

      public boolean znajdzPlik(DaneIndeksowe di)
      {

        String prefix=infuz.dajPrefixJezeliToTenTyp(di.dajTyp());
        // Entries whose type yields no INFUZ prefix are skipped, and every path returns true.
        if (prefix==null) return true;

        if (idDokumentuNad.equals(di.dajIdDokumentuNad()))
        {
          ile[0]++;
        }
        return true;
      }
    });
    // For example, three INFUZ entries under this parent give a maximum of 3.
    progress.setMaximum(ile[0]);
  }

  protected void wykonajPrace() throws ENiewaznyIndeks,InterruptedException
  {
    PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
    {

      WniosekINFUZ infuz=new WniosekINFUZ();

      public boolean znajdzPlik(DaneIndeksowe di)
      {

        String prefix=infuz.dajPrefixJezeliToTenTyp(di.dajTyp());
        if (prefix==null) return true;

        if (idDokumentuNad.equals(di.dajIdDokumentuNad()))
        {
          File f=new File(di.dajPlik());
          // Files missing on disk are passed over without advancing the bar.
          if (f.exists())
          {
            try
            {
              jlOpis.setText("Przetwarzanie: " + di.dajPlik());

              Document docZal=PomocnikDOM.wczytajPlik(di.dajPlik());
              if(docZal==null) return true;

              CLWniosekAbstrakcyjny wn=null;

              if(WniosekINFUZ.prefix.equals(prefix))
                wn=new WniosekINFUZ();


              if(wn instanceof WniosekINFUZ)
              {
                // The period is written here first, so the version lookup below uses the new
                // period.
                PomocnikDOM.ustawWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",okres);

                if(czyZmianaWersjiInfuz)
                {
                  // The version comes from the first known INFUZ type, the kind of information and
                  // the new period. A result of 1 converts the document to version 1 and 2
                  // converts it to version 2; any other number leaves it unchanged.
                  int wersja=PomocnikWniosku.dajNumerWersji(WniosekINFUZ.dajZnaneTypy()[0],PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"),okres);
                  if(wersja==1)
                  {
                    docZal=PomocnikWniosku.wersjaInfuz2na1(docZal);
                  }
                  else if(wersja==2)
                  {
                    docZal=PomocnikWniosku.wersjaInfuz1na2(docZal);
                  }

                }
              }
              // This attribute is set after any conversion, so it lands in the document that is
              // saved.
              PomocnikDOM.ustawWartosc(docZal,"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",okres);

              wn.ustawDOM(docZal);

              wn.zapiszWniosek(false,false,false);
              wn=null;
              docZal=null;

            }
            catch(Exception e)
            {
              // A failure on one file is logged, and the walk moves on to the next entry.
              DaneGlobalne.dajLogBld().dodajBlad("Zmiana okresu sprawozdawczego",LogBledow.TYP_BLAD,e);
            }
            // The bar advances after either a save or a logged failure.
            progress.setValue(progress.getValue()+1);

          }
        }
        return true;
      }
    });
  }

  protected void wyczyscPoPrzerwaniu()
  {
  }

}
