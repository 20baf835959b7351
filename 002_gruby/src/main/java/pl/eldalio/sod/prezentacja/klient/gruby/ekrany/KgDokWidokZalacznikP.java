/*
 * Preview screen for the INF-D-P attachment. The protected constructor picks one of six
 * application classes by version and installs it in DaneGlobalne. Each class is an anonymous
 * subclass whose zmianaStrony turns off saving on the last page unless the screen is a
 * KgDokFormularzZalacznikP. The public constructors run that setup first and then load data from a
 * file or a DOM onto the pages it created.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP4;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP5;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP6;

/**
 * Załącznik INF-D-P - ekran podglądu; wersja wybiera klasę formularza (1 - 6).
 */
public class KgDokWidokZalacznikP extends AbsZalacznik {

	/**
	 * Returned by dajWersje.
	 */
	private final int wersja;

	/**
	 * Wspólna część konstruktorów: bieżący ekran, formularz w podanej wersji, strony z układu.
	 * @param okresSpr okres sprawozdawczy (dla podpowiedzi zależnych od okresu)
	 */
	protected KgDokWidokZalacznikP(int wersja, String okresSpr) {
		this.wersja = wersja;
		DaneGlobalne.ustawBiezacyEkran(this);
		DaneGlobalne.eh.usunStaryWniosek();
		// The anonymous classes pass this reference to the check, so it tests the real runtime
		// class, subclasses included.
		final KgDokWidokZalacznikP ja = this;
		WniosekINFDP wn = null;
		// Versions 2 to 6 have their own classes; any other value, such as 1, 0 or 7, falls to the
		// base WniosekINFDP.
		switch (wersja) {
			case 2:
				wn = new WniosekINFDP2() {
					public void zmianaStrony(boolean ostatnia) {
						wylaczZapisWPodgladzie(ja, ostatnia);
					}
				};
				break;
			case 3:
				wn = new WniosekINFDP3() {
					public void zmianaStrony(boolean ostatnia) {
						wylaczZapisWPodgladzie(ja, ostatnia);
					}
				};
				break;
			case 4:
				wn = new WniosekINFDP4() {
					public void zmianaStrony(boolean ostatnia) {
						wylaczZapisWPodgladzie(ja, ostatnia);
					}
				};
				break;
			case 5:
				wn = new WniosekINFDP5() {
					public void zmianaStrony(boolean ostatnia) {
						wylaczZapisWPodgladzie(ja, ostatnia);
					}
				};
				break;
			case 6:
				wn = new WniosekINFDP6() {
					public void zmianaStrony(boolean ostatnia) {
						wylaczZapisWPodgladzie(ja, ostatnia);
					}
				};
				break;
			default:
				wn = new WniosekINFDP() {
					public void zmianaStrony(boolean ostatnia) {
						wylaczZapisWPodgladzie(ja, ostatnia);
					}
				};
		}
		DaneGlobalne.biezacyWniosek = wn;
		// The period is passed on to the definition loading.
		DaneGlobalne.eh.wczytajDefinicjeWniosku(okresSpr);
		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
		DaneGlobalne.cc.usunPanelBoczny();
		PomocnikWniosku.wypelnijParametry();
		DaneGlobalne.daneWniosku = new DaneWniosku();
	}

	/**
	 * Na ostatniej stronie podglądu (nie formularza) zapis jest wyłączony.
	 */
	private static void wylaczZapisWPodgladzie(KgDokWidokZalacznikP ekran, boolean ostatnia) {
		// On the last page of a preview, save is turned off; a KgDokFormularzZalacznikP screen
		// never takes this branch. Nothing here turns save back on when the user leaves the last
		// page.
		if (!(ekran instanceof KgDokFormularzZalacznikP) && ostatnia) {
			DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
					DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
		}
	}

	/**
	 * Wczytuje zapisany załącznik z pliku.
	 */
	public KgDokWidokZalacznikP(String plik, int wersja, String okresSpr) throws ENiewaznyIndeks {
		// The data is loaded after setup, because setup creates DaneGlobalne.cc.strony.
		this(wersja, okresSpr);
		PomocnikWniosku.wczytajDane(plik, DaneGlobalne.cc.strony);
	}

	public KgDokWidokZalacznikP(Document dom, int wersja, String okresSpr) {
		this(wersja, okresSpr);
		PomocnikWniosku.wczytajDane(dom, DaneGlobalne.cc.strony);
	}

	public String dajInfo() {
		return "PODGLĄD INF-D-P";
	}

	/**
	 * Gives the version chosen at construction.
	 */
	public int dajWersje() {
		return wersja;
	}
}
