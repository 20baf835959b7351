/*
 * Builds the part II WN-U attachment form screen on top of its view class, either from a loaded
 * document or file, or as a new form. The constructor that takes a parent id searches the document
 * index for the parent WN-U entry. It copies that entry's reporting period, the quarter derived
 * from it and the parent id into the form controls through a single XPath-to-value map.
 * przejsciePoKontrolkach is called only after those values are written.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

public class KgDokFormularzZalacznikUZ extends KgDokWidokZalacznikUZ {

  public KgDokFormularzZalacznikUZ(Document dom, int wersja) {
    super(dom, wersja);
  }

  public KgDokFormularzZalacznikUZ(String plik, int wersja) throws ENiewaznyIndeks {
    super(plik, wersja);
  }

  /**
   * Starts a new attachment; when idDokumentuNad is null, no search runs and the parent id field
   * stays as loaded.
   */
  public KgDokFormularzZalacznikUZ(String idDokumentuNad, boolean czyZInfD, int wersja) {
    super(wersja, false);

    // Maps each target control's XPath to its new value; it is filled only with what was found and
    // applied in one call further down.
    Hashtable hash = new Hashtable();

        /* Pobranie danych ze wniosku nadrzędnego */
    final String[] okres = new String[1];
    if (idDokumentuNad != null)
      PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
                
        CLWniosekAbstrakcyjny wnu = new WniosekWNU();
                
        // Returns true to let the index scan continue, and false once the WN-U entry with the
        // parent's id is found, after storing its period.
        public boolean znajdzPlik(DaneIndeksowe di) {
                    
          // pomijanie plików innego typu niż WN-U
          if (wnu.dajPrefixJezeliToTenTyp(di.dajTyp()) == null)
            return true;
                    
          if (idDokumentuNad.equals(di.dajIdDokumentu())) {
            okres[0] = di.dajOkresSpr();
            return false;
          }
          return true;
        }
      });
        
    // okres[0] stays null when no entry matched, so neither the period nor the quarter goes into
    // the map.
    if (okres[0] != null) {
      hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okres[0]);
      hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@kwartal", PdFormat.dajKwartalZOkresuSprawozdawczego(okres[0]));
    }
        
        /* Wstawienie GUID-a wniosku nadrzednego */
    if (idDokumentuNad != null)
      hash.put("/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp",idDokumentuNad);
        
    // Runs after the map is complete, writing every collected value into the controls on
    // DaneGlobalne.cc.strony at once.
    PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
        
    przejsciePoKontrolkach();
  }

  public KgDokFormularzZalacznikUZ(int wersja) {
    super(wersja, false);
    przejsciePoKontrolkach();
  }

  public String dajInfo() {
    return "FORMULARZ WN-U cz. II";
  }

  public void akcjaAnuluj() {
    DaneGlobalne.eh.anuluj();
  }
}
