package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUA;

/**
 * Załącznik INF-U-A - ekran podglądu; formularz edycji (KgDokFormularzZalacznikUA) dziedziczy po nim.
 */
public class KgDokWidokZalacznikUA extends AbsKgDokWidokZalacznikU {

	/**
	 * Nowy, pusty załącznik (formularz edycji).
	 */
	protected KgDokWidokZalacznikUA(int wersja) {
	}

	public KgDokWidokZalacznikUA(String plik, int wersja) throws ENiewaznyIndeks {
		super(plik);
	}

	public KgDokWidokZalacznikUA(Document dom, int wersja) {
		super(dom);
	}

	protected CLWniosekAbstrakcyjny utworzWniosek() {
		// This is computed once, when the application is created. It is true only if the object is
		// a KgDokFormularzZalacznikUA.
		final boolean formularz = this instanceof KgDokFormularzZalacznikUA;
		WniosekINFUA wn = new WniosekINFUA() {
			public void zmianaStrony(boolean ostatnia) {
				AbsKgDokWidokZalacznikU.zmianaStrony(formularz, ostatnia);
			}
		};
		// pola wyboru pomocy obsługiwane tylko w formularzu edycji
		wn.obslugaCheckbox = formularz;
		return wn;
	}

	public String dajInfo() {
		return "PODGLĄD INF-U-A";
	}
}
