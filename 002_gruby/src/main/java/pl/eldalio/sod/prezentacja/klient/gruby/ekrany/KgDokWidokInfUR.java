/*
 * Read-only preview screen for INF-U-Kz and INF-U-R documents. It uses the same shared-state setup
 * as the INF-D preview, but with a single WniosekINFUR request whatever the version. Its post-save
 * hook checks the type version against the reporting period. The file constructor loads data into
 * the pages, and the bezGUID variant resets the extra data and can blank the temporary document
 * id.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneDodatkowe;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUR;
import pl.eldalio.sod.prezentacja.klient.gruby.wyjatki.EBrakMozliwosciZapisu;

public class KgDokWidokInfUR implements IEkran {
  protected int wersja = 0;

  public void podglad() {
    DaneGlobalne.biezacyWniosek.zablokujPola(DaneGlobalne.cc.strony);
    DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
    DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskOK(), true);
  }


  // chroniony konstruktor na potrzeby
  // widokow dziedziczacych
  protected KgDokWidokInfUR() {
    wersja = wersja;
    DaneGlobalne.ustawBiezacyEkran(this);
    DaneGlobalne.eh.usunStaryWniosek();
    // The anonymous subclass runs the version check after the inherited post-save work, so a
    // failed check surfaces as EBrakMozliwosciZapisu once saving has run.
    DaneGlobalne.biezacyWniosek = new WniosekINFUR() {
      public void poZachowaniu() {
        super.poZachowaniu();
        sprawdzWersje(dajWniosekDOM());
      }
    };
    DaneGlobalne.eh.wczytajDefinicjeWniosku(null);
    DaneGlobalne.cc.usunPanelBoczny();
    PomocnikWniosku.wypelnijParametry();
    DaneGlobalne.daneWniosku = new DaneWniosku();
    DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
    DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.txData, true);
  }

  private void sprawdzWersje(Document doc) {
    String okresSpr = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
    String wersja = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu");
    // Uses the same lookup arguments as the INF-D preview; a period whose expected number differs
    // from wersjaTypu is rejected.
    int wersjaPoprawna = PomocnikWniosku.dajNumerWersji(6, "Z", okresSpr);
    if (wersjaPoprawna != Integer.parseInt(wersja))
      throw new EBrakMozliwosciZapisu("Niepoprawny rok informacji dla dokumentu");
  }

  public KgDokWidokInfUR(String plik, int wersja) throws ENiewaznyIndeks {
    // The shared setup runs first, so wczytajDane fills the pages of the freshly installed
    // request.
    this();

    try {
      DaneGlobalne.biezacyWniosek.daneDodatkowe = PomocnikWniosku.wczytajDane(plik, DaneGlobalne.cc.strony);
    } catch (ENiewaznyIndeks e) {
      throw e;
    }
    DaneGlobalne.cc.panelPrzyciski.txData.setText((String) DaneGlobalne.biezacyWniosek.daneDodatkowe.get(DaneDodatkowe.elementy[0]));
  }

  protected KgDokWidokInfUR(String plik, boolean bezGUID, int wersja) throws ENiewaznyIndeks {
    this(plik, wersja);
    // The txData text was already set from the file's data above, so replacing the extra data here
    // leaves that field unchanged.
    DaneGlobalne.biezacyWniosek.daneDodatkowe = new DaneDodatkowe();

    //usuwanie guida z kontrolek wczytanego dokumentu
    if (bezGUID) {
      PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
        public void wywolaj(IWolacz iw) {
          if (!(iw instanceof IWartoscPola))
            return;

          IWartoscPola iww = (IWartoscPola) iw;
          // Only the temporary document id control is blanked; every other loaded value stays as
          // read.
          if ("/wniosek/pytanie/parametry/dokument/@idDokumentuTemp".equals(iww.dajXpath()))
            iww.ustawWartosc("");
        }
      }, DaneGlobalne.cc.strony);
    }
  }

  public String dajInfo() {
    return "PODGLĄD INF-U-Kz I INF-U-R";
  }

  public void akcjaAnuluj() {
    DaneGlobalne.eh.anuluj();
  }
}
