package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;

/**
 * Wspólna część ekranów podglądu załączników INF-U-A, INF-U-G i INF-U-P; formularz edycji załącznika
 * dziedziczy po jego podglądzie.
 */
public abstract class AbsKgDokWidokZalacznikU extends AbsZalacznik {

	/**
	 * Wspólna część konstruktorów: bieżący ekran, formularz załącznika, strony z układu.
	 */
	protected AbsKgDokWidokZalacznikU() {
		// Every step below acts on global state. It runs whenever a subclass constructor calls
		// this one.
		DaneGlobalne.ustawBiezacyEkran(this);
		DaneGlobalne.eh.usunStaryWniosek();
		// utworzWniosek runs inside the superclass constructor, so subclass field initializers
		// have not run yet when it is called.
		DaneGlobalne.biezacyWniosek = utworzWniosek();
		DaneGlobalne.eh.wczytajDefinicjeWniosku(null);
		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
		DaneGlobalne.cc.usunPanelBoczny();
		PomocnikWniosku.wypelnijParametry();
		DaneGlobalne.daneWniosku = new DaneWniosku();
	}

	/**
	 * Wczytuje zapisany załącznik z pliku.
	 */
	protected AbsKgDokWidokZalacznikU(String plik) throws ENiewaznyIndeks {
		this();
		// Data is loaded only after this() has built the form and its pages.
		PomocnikWniosku.wczytajDane(plik, DaneGlobalne.cc.strony);
	}

	protected AbsKgDokWidokZalacznikU(Document dom) {
		this();
		PomocnikWniosku.wczytajDane(dom, DaneGlobalne.cc.strony);
	}

	/**
	 * Formularz (model) załącznika, którego zmianaStrony woła zmianaStrony(formularz, ostatnia).
	 */
	protected abstract CLWniosekAbstrakcyjny utworzWniosek();

	/**
	 * W podglądzie (nie w formularzu) zapis na ostatniej stronie jest wyłączony.
	 */
	protected static void zmianaStrony(boolean formularz, boolean ostatnia) {
		// In the edit form, the state of the save button is left unchanged.
		if (!formularz && ostatnia) {
			DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
					DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
		}
	}
}
