package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;

/**
 * Załącznik INF-U-P - ekran podglądu; formularz edycji (KgDokFormularzZalacznikUP) dziedziczy po nim.
 */
public class KgDokWidokZalacznikUP extends AbsZalacznik {

	private final int wersja;

	/**
	 * Wspólna część konstruktorów: bieżący ekran, formularz załącznika, strony z układu.
	 */
	protected KgDokWidokZalacznikUP(int wersja) {
		this.wersja = wersja;
		DaneGlobalne.ustawBiezacyEkran(this);
		DaneGlobalne.eh.usunStaryWniosek();
		final KgDokWidokZalacznikUP ja = this;
		WniosekINFUP wn = new WniosekINFUP() {
			public void zmianaStrony(boolean ostatnia) {
				// w podglądzie (nie w formularzu) zapis na ostatniej stronie jest wyłączony
				if (!(ja instanceof KgDokFormularzZalacznikUP) && ostatnia) {
					DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
							DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
				}
			}
		};
		DaneGlobalne.biezacyWniosek = wn;
		DaneGlobalne.eh.wczytajDefinicjeWniosku(null);
		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
		DaneGlobalne.cc.usunPanelBoczny();
		PomocnikWniosku.wypelnijParametry();
		DaneGlobalne.daneWniosku = new DaneWniosku();
	}

	/**
	 * Wczytuje zapisany załącznik z pliku.
	 */
	public KgDokWidokZalacznikUP(String plik, int wersja) throws ENiewaznyIndeks {
		this(wersja);
		PomocnikWniosku.wczytajDane(plik, DaneGlobalne.cc.strony);
	}

	public KgDokWidokZalacznikUP(Document dom, int wersja) {
		this(wersja);
		PomocnikWniosku.wczytajDane(dom, DaneGlobalne.cc.strony);
	}

	public String dajInfo() {
		return "PODGLĄD INF-U-P";
	}

	public int dajWersje() {
		return wersja;
	}
}
