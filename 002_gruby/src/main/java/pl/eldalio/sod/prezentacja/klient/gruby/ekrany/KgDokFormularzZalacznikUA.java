/*
 * Builds the INF-U-A attachment form, and when it is created for a parent document it copies the
 * parent's reporting period and quarter into it. The parent is looked up in the index from
 * PomocnikIndeksowania as a WniosekWNU-type entry with the same document id. The collected values
 * go to PomocnikWniosku.ustawWartosci for the pages in DaneGlobalne.cc.strony.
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

public class KgDokFormularzZalacznikUA extends KgDokWidokZalacznikUA {
	public KgDokFormularzZalacznikUA(Document dom, int wersja) {
		super(dom, wersja);
	}
	
	public KgDokFormularzZalacznikUA(String plik, int wersja) throws ENiewaznyIndeks {
		super(plik, wersja);
	}
	
	/**
	 * With a null idDokumentuNad no search is done and the parent id key is not put;
	 * typZalacznika is not read.
	 */
	public KgDokFormularzZalacznikUA(final String idDokumentuNad, boolean typZalacznika, int wersja) {
		super(wersja);
		Hashtable hash = new Hashtable();
		// One-element array, because the anonymous callback can capture only final locals yet must
		// pass the period back.
		final String[] okres = new String[1];
		
		if(idDokumentuNad != null) {
			PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
				CLWniosekAbstrakcyjny wnu = new WniosekWNU();
				public boolean znajdzPlik(DaneIndeksowe di) {
					// Only entries whose type WniosekWNU recognises (a non-null prefix) are
					// compared; the callback returns false on the matching id and true for every
					// other entry.
					if(wnu.dajPrefixJezeliToTenTyp(di.dajTyp()) != null) {
						if(idDokumentuNad.equals(di.dajIdDokumentu())) {
							okres[0] = di.dajOkresSpr();
							return false;
						} else {
							return true;
						}
					} else {
						return true;
					}
				}
			});
		}
		
		if(okres[0] != null) {
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okres[0]);
			// The quarter is derived from the same period by PdFormat.
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@kwartal", PdFormat.dajKwartalZOkresuSprawozdawczego(okres[0]));
		}
		if(idDokumentuNad != null) {
			hash.put("/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
		}
		
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
	}
	 
	public KgDokFormularzZalacznikUA(int wersja) {
		super(wersja);
	}
	
	public String dajInfo() {
		return "FORMULARZ INF-U-A";
	}
	
	public void akcjaAnuluj() {
		DaneGlobalne.eh.anuluj();
	}

}
