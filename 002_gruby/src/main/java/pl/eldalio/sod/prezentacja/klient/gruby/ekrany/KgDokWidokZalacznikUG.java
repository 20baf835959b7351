package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUG;

/**
 * Załącznik INF-U-G - ekran podglądu; formularz edycji (KgDokFormularzZalacznikUG) dziedziczy po nim.
 */
public class KgDokWidokZalacznikUG extends AbsKgDokWidokZalacznikU {

	/**
	 * Nowy, pusty załącznik (formularz edycji).
	 */
	protected KgDokWidokZalacznikUG(int wersja) {
	}

	public KgDokWidokZalacznikUG(String plik, int wersja) throws ENiewaznyIndeks {
		super(plik);
	}

	public KgDokWidokZalacznikUG(Document dom, int wersja) {
		super(dom);
	}

	protected CLWniosekAbstrakcyjny utworzWniosek() {
		// This is computed once, when the application is created. It is true only if the object is
		// a KgDokFormularzZalacznikUG.
		final boolean formularz = this instanceof KgDokFormularzZalacznikUG;
		WniosekINFUG wn = new WniosekINFUG() {
			public void zmianaStrony(boolean ostatnia) {
				AbsKgDokWidokZalacznikU.zmianaStrony(formularz, ostatnia);
			}
		};
		// pola wyboru pomocy obsługiwane tylko w formularzu edycji
		wn.obslugaCheckbox = formularz;
		return wn;
	}

	public String dajInfo() {
		return "PODGLĄD INF-U-G";
	}
}
