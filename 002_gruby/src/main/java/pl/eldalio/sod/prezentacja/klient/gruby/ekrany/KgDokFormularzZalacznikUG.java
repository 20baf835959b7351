/*
 * Builds the INF-U-G attachment form, and when it is created for a parent document it copies the
 * parent's reporting period into it. The period comes from the WniosekWNU-type index entry whose
 * document id equals the parent id. The values reach the pages in DaneGlobalne.cc.strony through
 * PomocnikWniosku.ustawWartosci.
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

public class KgDokFormularzZalacznikUG extends KgDokWidokZalacznikUG {
	public KgDokFormularzZalacznikUG(Document dom, int wersja) {
		super(dom, wersja);
	}
	
	public KgDokFormularzZalacznikUG(String plik, int wersja) throws ENiewaznyIndeks {
		super(plik, wersja);
	}
	
	/**
	 * typZalacznika is not read.
	 */
	public KgDokFormularzZalacznikUG(final String idDokumentuNad, boolean typZalacznika, int wersja) {
		super(wersja);
		Hashtable hash = new Hashtable();
		// One-element array that lets the anonymous callback pass the period back to the
		// constructor.
		final String[] okres = new String[1];
		
		if(idDokumentuNad != null) {
			PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
				CLWniosekAbstrakcyjny wnu = new WniosekWNU();
				public boolean znajdzPlik(DaneIndeksowe di) {
					// Entries that are not WniosekWNU, and other ids, return true; the match
					// stores its period and returns false.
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
		
		// If no parent is found, or the parent id is null, no period is put.
		if(okres[0] != null) {
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okres[0]);
		}
		if(idDokumentuNad != null) {
			hash.put("/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
		}
		
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
	}
	 
	public KgDokFormularzZalacznikUG(int wersja) {
		super(wersja);
	}
	
	public String dajInfo() {
		return "FORMULARZ INF-U-G";
	}
	
	public void akcjaAnuluj() {
		DaneGlobalne.eh.anuluj();
	}

}
