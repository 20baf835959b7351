package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUA;

/**
 * Załącznik INF-U-A - ekran podglądu; formularz edycji (KgDokFormularzZalacznikUA) dziedziczy po nim.
 */
public class KgDokWidokZalacznikUA extends AbsZalacznik {

	private final int wersja;

	/**
	 * Wspólna część konstruktorów: bieżący ekran, formularz załącznika, strony z układu.
	 */
	protected KgDokWidokZalacznikUA(int wersja) {
		this.wersja = wersja;
		DaneGlobalne.ustawBiezacyEkran(this);
		DaneGlobalne.eh.usunStaryWniosek();
		final KgDokWidokZalacznikUA ja = this;
		WniosekINFUA wn = new WniosekINFUA() {
			public void zmianaStrony(boolean ostatnia) {
				// w podglądzie (nie w formularzu) zapis na ostatniej stronie jest wyłączony
				if (!(ja instanceof KgDokFormularzZalacznikUA) && ostatnia) {
					DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
							DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
				}
			}
		};
		// pola wyboru pomocy obsługiwane tylko w formularzu edycji
		wn.obslugaCheckbox = this instanceof KgDokFormularzZalacznikUA;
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
	public KgDokWidokZalacznikUA(String plik, int wersja) throws ENiewaznyIndeks {
		this(wersja);
		PomocnikWniosku.wczytajDane(plik, DaneGlobalne.cc.strony);
	}

	public KgDokWidokZalacznikUA(Document dom, int wersja) {
		this(wersja);
		PomocnikWniosku.wczytajDane(dom, DaneGlobalne.cc.strony);
	}

	public String dajInfo() {
		return "PODGLĄD INF-U-A";
	}

	public int dajWersje() {
		return wersja;
	}
}
