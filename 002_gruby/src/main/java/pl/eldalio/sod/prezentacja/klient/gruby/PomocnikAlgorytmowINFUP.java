package pl.eldalio.sod.prezentacja.klient.gruby;

import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia.PdBd;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia.SpecInfup;

/**
 * Obliczenia INF-U-P: kwota refundacji skladek razem (poz. 30) i kwota do wyplaty (poz. 31),
 * wedlug wzorow SpecInfup. Wymiar czasu pracy w grupach "chron" i "norm" uprawnia do refundacji
 * wszystkich skladek (pracodawcy: emerytalne, rentowe, wypadkowe i pracownika: emerytalne,
 * chorobowe), w grupach "ust4" - tylko skladek finansowanych przez pracodawce. Okres zatrudnienia
 * rowny 0 daje refundacje 0.
 * Kwota do wyplaty liczona jest od ostatnio obliczonej kwoty razem, wiec obliczKwoteDoWyplaty
 * wywoluje sie po obliczKwoteRazem.
 */
public class PomocnikAlgorytmowINFUP implements IPomocnikAlgorytmowINFUP {

	/**
	 * Per-instance state shared by both methods: obliczKwoteDoWyplaty relies on what
	 * obliczKwoteRazem left here.
	 */
	private SpecInfup spec = new SpecInfup();

	public String obliczKwoteRazem(
			String chronSZnaczny, String chronSUmiarkowany, String chronSLekki, String chronSNieokreslony,
			String normSZnaczny, String normSUmiarkowany,
			String ust4SZnaczny, String ust4SUmiarkowany, String ust4SLekki,
			String chronZnaczny, String chronUmiarkowany, String chronLekki, String chronNieokreslony,
			String normZnaczny, String normUmiarkowany,
			String ust4Znaczny, String ust4Umiarkowany, String ust4Lekki,
			String okresZatrudnienia,
			String pracEmerytalne, String pracRentowe, String pracWypadkowe,
			String wynEmerytalne, String wynChorobowe) {
		// "S" and plain columns count equally; only the split into "chron"/"norm" and "ust4" time
		// reaches the spec.
		PdBd czasPelny = suma(new String[] { chronSZnaczny, chronSUmiarkowany, chronSLekki, chronSNieokreslony,
				normSZnaczny, normSUmiarkowany, chronZnaczny, chronUmiarkowany, chronLekki, chronNieokreslony,
				normZnaczny, normUmiarkowany });
		PdBd czasUst4 = suma(new String[] { ust4SZnaczny, ust4SUmiarkowany, ust4SLekki,
				ust4Znaczny, ust4Umiarkowany, ust4Lekki });
		spec.ustawCzas(czasPelny, czasUst4);
		spec.ustawPoz(44, okresZatrudnienia);
		spec.ustawPoz(51, pracEmerytalne);
		spec.ustawPoz(52, pracRentowe);
		spec.ustawPoz(53, pracWypadkowe);
		spec.ustawPoz(54, wynEmerytalne);
		spec.ustawPoz(55, wynChorobowe);
		// Position 56 stays in the spec and is the base for position 57.
		return spec.poz56Obl().jakoString();
	}

	/**
	 * Kwota do wyplaty: przy sposobie rozliczenia "nie dotyczy" rowna kwocie razem, w pozostalych
	 * przypadkach ograniczona podwyzszonymi kosztami i kosztami placy pomniejszonymi o uzyskane
	 * dofinansowanie (SpecInfup.poz57Obl).
	 */
	public String obliczKwoteDoWyplaty(String sposobRozlPomocy, String podwKoszty, String kosztyPlacy,
			String dofinansowanie) {
		spec.ustawPoz45(sposobRozlPomocy);
		spec.ustawPoz(46, podwKoszty);
		spec.ustawPoz(47, kosztyPlacy);
		spec.ustawPoz(48, dofinansowanie);
		// Uses position 56 from the last obliczKwoteRazem on this instance.
		return spec.poz57Obl().jakoString();
	}

	private static PdBd suma(String[] wartosci) {
		PdBd suma = new PdBd(0.0);
		for (int i = 0; i < wartosci.length; i++)
			suma = new PdBd(suma.add(new PdBd(wartosci[i])));
		return suma;
	}
}
