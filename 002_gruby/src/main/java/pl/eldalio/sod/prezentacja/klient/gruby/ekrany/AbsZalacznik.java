/*
 * A base class for attachment screens that ties new attachments to their parent document. When the
 * input parameters carry the parent id as a String, every control on the current pages is visited,
 * and the field bound to the idDokumentuGlownegoTemp XPath receives that id. podglad turns the
 * screen into a read-only preview.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;

public abstract class AbsZalacznik implements IEkran
{
  protected IParametry parametryWejsciowe = null;

  public void ustawParametryWejsciowe(IParametry parametry)
  {
    this.parametryWejsciowe = parametry;
    // The parameters are stored even when they are null or hold a non-String, but then no field is
    // filled.
    if (parametry == null)
    {
      return;
    }

    Object o_par = parametry.dajParametry();

    if (o_par == null || !(o_par instanceof String))
    {
      return;
    }

    final String idDokumentuNad = (String) o_par;

    PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie()
    {
      public void wywolaj(IWolacz iw)
      {
        // Controls that carry no field value, such as labels or panels, are passed over.
        if (!(iw instanceof IWartoscPola))
        {
          return;
        }
        IWartoscPola iww = (IWartoscPola) iw;
        if ("/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp".equals(iww.dajXpath()))
        {
          iww.ustawWartosc(idDokumentuNad);
        }
      }
    }, DaneGlobalne.cc.strony);
  }

  public IParametry dajParametryWejsciowe()
  {
    return parametryWejsciowe;
  }

  public void podglad()
  {
    // Locks the fields and disables Save, Back and OK, leaving the user only the other actions.
    DaneGlobalne.biezacyWniosek.zablokujPola(DaneGlobalne.cc.strony);
   
    DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski
        .dajPrzyciskZapisz(), false);
    
    DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski
        .dajPrzyciskPowrot(), false);
    
    DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski
        .dajPrzyciskOK(), false);
  }

  public void akcjaAnuluj()
  {
    DaneGlobalne.eh.anuluj();
  }
}
