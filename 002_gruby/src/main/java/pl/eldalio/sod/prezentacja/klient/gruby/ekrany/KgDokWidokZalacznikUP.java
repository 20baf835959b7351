/*
 * Preview screen for an INF-U-P attachment: the file and DOM constructors hand loading to the base
 * class, and utworzWniosek builds the request object. Its page-change callback forwards to a
 * shared static handler, passing a flag that says whether the edit-form subclass is showing.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;

/**
 * Załącznik INF-U-P - ekran podglądu; formularz edycji (KgDokFormularzZalacznikUP) dziedziczy po nim.
 */
public class KgDokWidokZalacznikUP extends AbsKgDokWidokZalacznikU {

	/**
	 * Nowy, pusty załącznik (formularz edycji).
	 */
	protected KgDokWidokZalacznikUP(int wersja) {
	}

	/**
	 * The version number is not stored here; reading the file is left to the base constructor,
	 * which can throw ENiewaznyIndeks.
	 */
	public KgDokWidokZalacznikUP(String plik, int wersja) throws ENiewaznyIndeks {
		super(plik);
	}

	public KgDokWidokZalacznikUP(Document dom, int wersja) {
		super(dom);
	}

	/**
	 * The instanceof test runs once, when the request is created, so the anonymous subclass passes
	 * a fixed flag on every page change: true in the edit form and false in the preview.
	 */
	protected CLWniosekAbstrakcyjny utworzWniosek() {
		final boolean formularz = this instanceof KgDokFormularzZalacznikUP;
		return new WniosekINFUP() {
			public void zmianaStrony(boolean ostatnia) {
				AbsKgDokWidokZalacznikU.zmianaStrony(formularz, ostatnia);
			}
		};
	}

	public String dajInfo() {
		return "PODGLĄD INF-U-P";
	}
}
