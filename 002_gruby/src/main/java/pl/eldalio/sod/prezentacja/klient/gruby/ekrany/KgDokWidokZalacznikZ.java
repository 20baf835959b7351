/*
 * Shows a read-only preview of an INF-D-Z or WN-D part II application, choosing the application
 * class by the version number. The protected constructor resets the shared state in DaneGlobalne
 * in a fixed order: register this screen, drop the old application, install a new one, load its
 * definition, remove the side panel, fill parameters and create a fresh DaneWniosku. The public
 * constructors then load data from a file or a DOM document into DaneGlobalne.cc.strony.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ3;

public class KgDokWidokZalacznikZ extends AbsZalacznik {

	private final int wersja;

	protected KgDokWidokZalacznikZ(int wersja) {
		this.wersja = wersja;
		DaneGlobalne.ustawBiezacyEkran(this);
		DaneGlobalne.eh.usunStaryWniosek();
		// Captured so the anonymous application classes can test this screen; inside them, this
		// refers to the application, not the screen.
		KgDokWidokZalacznikZ ja = this;
		// Version 1 maps to WniosekINFDZ, 2 to WniosekINFDZ2, and every other value to
		// WniosekINFDZ3.
		if (wersja == 1) {
			DaneGlobalne.biezacyWniosek = new WniosekINFDZ() {
				public void zmianaStrony(boolean ostatnia) {
					// On reaching the last page the Save button is disabled, except when this
					// screen is a KgDokFormularzZalacznikZ.
					if (!(ja instanceof KgDokFormularzZalacznikZ) && ostatnia) {
						DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
								DaneGlobalne.cc.panelPrzyciski
										.dajPrzyciskZapisz(), false);
					}
				}
			};
		} else if (wersja == 2)
			DaneGlobalne.biezacyWniosek = new WniosekINFDZ2() {
				public void zmianaStrony(boolean ostatnia) {
					if (!(ja instanceof KgDokFormularzZalacznikZ) && ostatnia) {
						DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
								DaneGlobalne.cc.panelPrzyciski
										.dajPrzyciskZapisz(), false);
					}
				}
			};
		else
			DaneGlobalne.biezacyWniosek = new WniosekINFDZ3() {
				public void zmianaStrony(boolean ostatnia) {
					if (!(ja instanceof KgDokFormularzZalacznikZ) && ostatnia) {
						DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
								DaneGlobalne.cc.panelPrzyciski
										.dajPrzyciskZapisz(), false);
					}
				}
			};
		DaneGlobalne.eh.wczytajDefinicjeWniosku(null);
		DaneGlobalne.cc.usunPanelBoczny();
		PomocnikWniosku.wypelnijParametry();
		DaneGlobalne.daneWniosku = new DaneWniosku();
	}

	public KgDokWidokZalacznikZ(String plik, int wersja) throws ENiewaznyIndeks {
		// this(wersja) must run first, so data is loaded only after the new application, its
		// definition and a fresh DaneWniosku are installed.
		this(wersja);
		try {
			PomocnikWniosku.wczytajDane(plik, DaneGlobalne.cc.strony);
		} catch (ENiewaznyIndeks e) {
			throw e;
		}
	}

	public KgDokWidokZalacznikZ(Document dom, int wersja) {
		this(wersja);
		PomocnikWniosku.wczytajDane(dom, DaneGlobalne.cc.strony);
	}

	public String dajInfo() {
		// Versions below 3 get the INF-D-Z title; for example, version 3 shows WN-D part II.
		return (dajWersje() < 3) ? "PODGLĄD INF-D-Z" : "PODGLĄD WN-D cz. II";
	}

	public int dajWersje() {
		return wersja;
	}
}
