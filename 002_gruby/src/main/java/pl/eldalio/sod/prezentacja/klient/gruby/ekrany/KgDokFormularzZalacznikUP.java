/*
 * Builds the INF-U-P attachment form and prefills its reporting period and parent id from the
 * parent document's index entry. PomocnikIndeksowania's search hands index entries to the
 * callback, which picks the WniosekWNU-type entry with the parent's id. The gathered pairs are
 * then applied to DaneGlobalne.cc.strony by PomocnikWniosku.ustawWartosci.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU;

public class KgDokFormularzZalacznikUP extends KgDokWidokZalacznikUP {
	public KgDokFormularzZalacznikUP(Document dom, int wersja) {
		super(dom, wersja);
	}
	
	public KgDokFormularzZalacznikUP(String plik, int wersja) throws ENiewaznyIndeks {
		super(plik, wersja);
	}
	
	/**
	 * With a null parent id the index is not searched and the map passed on is empty;
	 * typZalacznika is not read.
	 */
	public KgDokFormularzZalacznikUP(final String idDokumentuNad, boolean typZalacznika, int wersja) {
		super(wersja);
		Hashtable hash = new Hashtable();
		// Holder for the period found by the callback, since an anonymous class cannot assign a
		// local variable.
		final String[] okres = new String[1];
		
		if(idDokumentuNad != null) {
			PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
				private WniosekWNU wnu = new WniosekWNU();
				public boolean znajdzPlik(DaneIndeksowe di) {
					if(wnu.dajPrefixJezeliToTenTyp(di.dajTyp()) != null) {
						// Returns false on the matching id, and true for other ids and other
						// types.
						if(idDokumentuNad.equals(di.dajIdDokumentu())) {
							okres[0] = di.dajOkresSpr();
							return false;
						} else {
							return true;
						}
					} else 
						return true;
				}
			});
		}
		
		// The period is copied only if the parent was found; the parent id is stored whenever
		// it is given.
		if(okres[0] != null)
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okres[0]);
		if(idDokumentuNad != null)
			hash.put("/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
		
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
	}
	
	public String dajInfo() {
		return "FORMULARZ INF-U-P";
	}
	
	public void akcjaAnuluj() {
		DaneGlobalne.eh.anuluj();
	}

}
