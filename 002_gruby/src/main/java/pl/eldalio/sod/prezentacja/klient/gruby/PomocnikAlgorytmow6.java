package pl.eldalio.sod.prezentacja.klient.gruby;

import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia.PdBd;

/**
 * Obliczenia formularza INF-D-P w wersji 6: kwota ustalona (poz. 51).
 * Stawki jak w wersji 5 (PomocnikAlgorytmow5); dla pracownika z ustalonym prawem do emerytury
 * (kolumny "Emeryt") przysluguje polowa stawki.
 */
public class PomocnikAlgorytmow6 {

	/** Czesc stawki dla pracownika z ustalonym prawem do emerytury */
	static final PdBd CZESC_EMERYT = new PdBd("0.5");

	/**
	 * Kwota ustalona (poz. 51) z wymiarow czasu pracy i wynagrodzenia minimalnego. Argumenty:
	 * chron znaczny, umiarkowany, lekki; chron S znaczny, umiarkowany, lekki; to samo dla
	 * emerytow (6); norm znaczny, umiarkowany, lekki; norm S znaczny, umiarkowany, lekki; to samo
	 * dla emerytow (6); wynagrodzenie minimalne; okres sprawozdawczy.
	 */
	public static String poz51AsStr(
			String chronZnaczny, String chronUmiarkowany, String chronLekki,
			String chronSZnaczny, String chronSUmiarkowany, String chronSLekki,
			String chronZnacznyEmeryt, String chronUmiarkowanyEmeryt, String chronLekkiEmeryt,
			String chronSZnacznyEmeryt, String chronSUmiarkowanyEmeryt, String chronSLekkiEmeryt,
			String normZnaczny, String normUmiarkowany, String normLekki,
			String normSZnaczny, String normSUmiarkowany, String normSLekki,
			String normZnacznyEmeryt, String normUmiarkowanyEmeryt, String normLekkiEmeryt,
			String normSZnacznyEmeryt, String normSUmiarkowanyEmeryt, String normSLekkiEmeryt,
			String wynMinimalne, String okresSprawozdawczy) {
		// Both arrays keep sumaStawek's column order so the "S" increase applies to the right
		// columns.
		PdBd pelne = PomocnikAlgorytmow5.sumaStawek(new String[] {
				chronZnaczny, chronUmiarkowany, chronLekki, chronSZnaczny, chronSUmiarkowany, chronSLekki,
				normZnaczny, normUmiarkowany, normLekki, normSZnaczny, normSUmiarkowany, normSLekki });
		PdBd emeryci = PomocnikAlgorytmow5.sumaStawek(new String[] {
				chronZnacznyEmeryt, chronUmiarkowanyEmeryt, chronLekkiEmeryt,
				chronSZnacznyEmeryt, chronSUmiarkowanyEmeryt, chronSLekkiEmeryt,
				normZnacznyEmeryt, normUmiarkowanyEmeryt, normLekkiEmeryt,
				normSZnacznyEmeryt, normSUmiarkowanyEmeryt, normSLekkiEmeryt });
		// Pensioner columns count at half rate, e.g. rate sums 1.60 and 1.60 give 1.60 + 0.80 =
		// 2.40.
		PdBd suma = new PdBd(pelne.add(emeryci.multiply(CZESC_EMERYT)));
		// E.g. 2.40 * 4300 = 10320.
		return new PdBd(suma.multiply(new PdBd(wynMinimalne))).jakoString();
	}
}
