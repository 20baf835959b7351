/*
 * Defines three one-letter string constants, K, R and N, named SPOSOB_ROZLICZENIA.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

public interface IPomocnikAlgorytmowINFUP {
	public final static String 
		SPOSOB_ROZLICZENIA_KOSZTY = "K",
		SPOSOB_ROZLICZENIA_RYCZALT = "R",
		SPOSOB_ROZLICZENIA_NIE_DOTYCZY = "N";
}
