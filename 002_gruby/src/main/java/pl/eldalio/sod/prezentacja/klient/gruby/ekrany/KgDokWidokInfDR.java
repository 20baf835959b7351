/*
 * Read-only preview screen for INF-D-Kz and INF-D-R documents, which installs itself as the
 * current screen in the shared DaneGlobalne state. The base constructor replaces the global
 * request with a version-specific one whose post-save hook checks the document's type version
 * against its reporting period. It then loads the definition and wires events. The file
 * constructor loads data into the pages, and the bezGUID variant also resets the extra data and
 * can blank the temporary document id.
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
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR3;
import pl.eldalio.sod.prezentacja.klient.gruby.wyjatki.EBrakMozliwosciZapisu;

public class KgDokWidokInfDR implements IEkran {
  protected int wersja = 0;

  /**
   * Locks the page fields through the current request, disables Save and enables OK.
   */
  public void podglad() {
    DaneGlobalne.biezacyWniosek.zablokujPola(DaneGlobalne.cc.strony);
    DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
    DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskOK(), true);
  }


  // chroniony konstruktor na potrzeby
  // widokow dziedziczacych
  protected KgDokWidokInfDR(int wersja) {
    // Each later step works on the global request set here. The old request is dropped before the
    // new one is assigned, and events are attached only after the definition is loaded and a fresh
    // DaneWniosku is in place.
    this.wersja = wersja;
    DaneGlobalne.ustawBiezacyEkran(this);
    DaneGlobalne.eh.usunStaryWniosek();
    DaneGlobalne.biezacyWniosek = dajWniosekWWersji(wersja);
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
    // The expected version comes from the reporting period. A mismatch with wersjaTypu aborts with
    // EBrakMozliwosciZapisu, and a null or non-numeric wersjaTypu makes Integer.parseInt throw
    // NumberFormatException.
    int wersjaPoprawna = PomocnikWniosku.dajNumerWersji(6, "Z", okresSpr);
    if (wersjaPoprawna != Integer.parseInt(wersja))
      throw new EBrakMozliwosciZapisu("Niepoprawny rok informacji dla dokumentu");
  }

  private CLWniosekAbstrakcyjny dajWniosekWWersji(int wersja) {
    // Versions below 3 use WniosekINFDR, and 3 and above use WniosekINFDR3; both run sprawdzWersje
    // after the inherited post-save work.
    if (wersja < 3) {
      return new WniosekINFDR() {
        public void poZachowaniu() {
          super.poZachowaniu();
          sprawdzWersje(dajWniosekDOM());
        }
      };
    } else {
      return new WniosekINFDR3() {
        public void poZachowaniu() {
          super.poZachowaniu();
          sprawdzWersje(dajWniosekDOM());
        }
      };
    }

  }

  public KgDokWidokInfDR(String plik, int wersja) throws ENiewaznyIndeks {
    this(wersja);

    try {
      DaneGlobalne.biezacyWniosek.daneDodatkowe = PomocnikWniosku.wczytajDane(plik, DaneGlobalne.cc.strony);
    } catch (ENiewaznyIndeks e) {
      throw e;
    }
    // Shows the first extra-data element read from the file in the txData field that the base
    // constructor enabled.
    DaneGlobalne.cc.panelPrzyciski.txData.setText((String) DaneGlobalne.biezacyWniosek.daneDodatkowe.get(DaneDodatkowe.elementy[0]));
  }

  protected KgDokWidokInfDR(String plik, boolean bezGUID, int wersja) throws ENiewaznyIndeks {
    this(plik, wersja);
    // Runs after the file load, so the extra data read from the file is replaced by a new
    // DaneDodatkowe; the txData text set from it stays.
    DaneGlobalne.biezacyWniosek.daneDodatkowe = new DaneDodatkowe();

    //usuwanie guida z kontrolek wczytanego dokumentu
    if (bezGUID) {
      PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
        public void wywolaj(IWolacz iw) {
          if (!(iw instanceof IWartoscPola))
            return;

          IWartoscPola iww = (IWartoscPola) iw;
          // Blanks only the temporary document id control, so the loaded document's id is not kept
          // in the form.
          if ("/wniosek/pytanie/parametry/dokument/@idDokumentuTemp".equals(iww.dajXpath()))
            iww.ustawWartosc("");
        }
      }, DaneGlobalne.cc.strony);
    }
  }

  public String dajInfo() {
    return "PODGLĄD INF-D-Kz I INF-D-R";
  }

  public void akcjaAnuluj() {
    DaneGlobalne.eh.anuluj();
  }
}
