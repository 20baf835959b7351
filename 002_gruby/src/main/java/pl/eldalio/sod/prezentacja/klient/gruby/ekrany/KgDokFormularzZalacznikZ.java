/*
 * Builds the INF-D-Z / WN-D part II attachment form screen on top of its view class. The parent-id
 * constructor scans the document index for an entry with that id, of any type. It copies the
 * entry's reporting period and the parent id into the controls, then re-validates the
 * correspondence-address checkbox and sets field availability. Field availability is also applied
 * when opening a file, but not in the Document or version-only constructors. Both helpers walk the
 * controls on DaneGlobalne.cc.strony with a callback that skips anything that is not an
 * IWartoscPola.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacjaCheckBoxa;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikKonfiguracji;

public class KgDokFormularzZalacznikZ extends KgDokWidokZalacznikZ {

  public KgDokFormularzZalacznikZ(Document dom, int wersja) {
    super(dom, wersja);

  }

  public KgDokFormularzZalacznikZ(String plik, int wersja) throws ENiewaznyIndeks {
    super(plik, wersja);
    ustawDostepnoscPol(wersja);
  }

  public KgDokFormularzZalacznikZ(String idDokumentuNad, boolean czyZInfD, int wersja) {
    super(wersja);
    Hashtable hash = new Hashtable();

        /* Pobranie danych ze wniosku nadrzędnego */
    final String[] okres = new String[1];
    if (idDokumentuNad != null)
      PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
                        
                // Unlike the WN-U form, no type filter is applied: the first indexed entry of any
                // type whose id matches supplies the period.
                public boolean znajdzPlik(DaneIndeksowe di) {
                            
          if (idDokumentuNad.equals(di.dajIdDokumentu())) {
            okres[0] = di.dajOkresSpr();
            return false;
          }
          return true;
        }
      });
        
    // Only the period is copied here; no quarter is derived for this form.
    if (okres[0] != null)
      hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okres[0]);
        
        /* Wstawienie GUID-a wniosku nadrzednego */
    if (idDokumentuNad != null)
      hash.put("/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp",idDokumentuNad);
        
    // Values are written before the two control walks below, so the checkbox validation and the
    // name clearing act on the filled form.
    PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
        
    ustawAdresKorespondencyjny();
    ustawDostepnoscPol(wersja);
  }

  private void ustawDostepnoscPol(int wersja){
    // Only version 3 changes availability; for any other version this method does nothing. The
    // beneficiary kind is read from configuration for each matching control.
    if (wersja == 3) {
      PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {

                public void wywolaj(IWolacz iw) {
                    
                    if (!(iw instanceof IWartoscPola))
                        return;
                    
                    IWartoscPola iww = (IWartoscPola) iw;
                    
                    String xpathimie = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie";
                    String xpathnazwisko = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko";
                        
                    // dla beneficjenta-pracodawcy pola imienia i nazwiska są wyłączane i czyszczone
                    if (xpathimie.equals(iww.dajXpath())){
                        if (PomocnikKonfiguracji.czyRodzajBeneficjentaPracodawca()){
                            iww.setEnabled(false);
                            iww.ustawWartosc("");
                        }
                    } else if (xpathnazwisko.equals(iww.dajXpath())){ 
                      if (PomocnikKonfiguracji.czyRodzajBeneficjentaPracodawca()) {
                            iww.setEnabled(false);
                            iww.ustawWartosc("");
                        }
                    }
                }
        }, DaneGlobalne.cc.strony);
    }
  }

  private void ustawAdresKorespondencyjny() {
    final String xPathAdresJak = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak";
    PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {

            public void wywolaj(IWolacz iw) {

                if (!(iw instanceof IWartoscPola))
                    return;

                IWartoscPola iww = (IWartoscPola) iw;

                // Only the adresJak control that is also a checkbox is re-validated, so its
                // validation runs against the value just written.
                if ((iww instanceof IWalidacjaCheckBoxa) && xPathAdresJak.equals(iww.dajXpath()))
                    ((IWalidacjaCheckBoxa) iww).walidujCheckBoxa();
            }
        }, DaneGlobalne.cc.strony);
  }

  public KgDokFormularzZalacznikZ(int wersja) {
    super(wersja);
  }

  public String dajInfo() {
    // For example, version 2 gives the INF-D-Z title, and version 3 or higher gives the WN-D part
    // II title.
    return dajWersje() < 3 ? "FORMULARZ INF-D-Z" : "FORMULARZ WN-D cz. II";
  }

  public void akcjaAnuluj() {
    DaneGlobalne.eh.anuluj();
  }
}
