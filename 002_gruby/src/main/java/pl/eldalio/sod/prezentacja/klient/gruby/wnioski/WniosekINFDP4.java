package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import javax.swing.event.DocumentListener;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLSposobRozliczaniaKosztow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.AktualizacjaObliczen4;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Załącznik INF-D-P, wersja 4 (załącznik wniosku WN-D z 2008 r.).
 * Sposób rozliczenia pomocy blokuje lub odblokowuje pola kosztów zatrudnienia.
 */
public class WniosekINFDP4 extends WniosekINFDP implements IWniosekINFDP4 {

	public static String prefix = "infdp4";
	public static String prefixNazwyPliku = "infdp";

	public static final int WERSJA_TYPU = 4;

	/** Pola, których zmiana przelicza kwoty dofinansowania (wersja 4). */
	private static final String[] polaObliczen = {
		xPathChronZnaczny, xPathChronUmiarkowany, xPathChronLekki,
		xPathChronSZnaczny, xPathChronSUmiarkowany, xPathChronSLekki,
		xPathNormZnaczny, xPathNormUmiarkowany, xPathNormLekki,
		xPathNormSZnaczny, xPathNormSUmiarkowany, xPathNormSLekki,
		xPathPodwKoszty, xPathKosztyPlacy, xPathSkladki, xPathUzyskaneDof,
		xPathWynOsiagane, xPathWynWyplacone, IWniosekINFDP4.xPathWynMinimalne, xPathPomniejszenia
	};

	/** Obiekt obliczeń bieżącego formularza (także nasłuch sposobu rozliczenia pomocy). */
	private AktualizacjaObliczen4 aop = null;

	/** Kontrolka sposobu rozliczenia pomocy bieżącego formularza. */
	private CLSposobRozliczaniaKosztow sposobRozliczenia = null;

	protected int dajWersjeTypu() {
		return WERSJA_TYPU;
	}

	public String podajNazweSzablonu() {
		return "infdp4";
	}

	public String dajPrefix() {
		return prefix;
	}

	/**
	 * The list qualifies xPathWynMinimalne with IWniosekINFDP4 because WniosekINFDP declares a
	 * field of the same name, so the simple name would be ambiguous.
	 */
	protected String[] dajPolaObliczen() {
		return polaObliczen;
	}

	protected DocumentListener dajAktualizacjeObliczen() {
		// Kept in a field because przypiszZdarzenie and przypiszZdarzenia use this object after
		// the base traversal creates it.
		aop = new AktualizacjaObliczen4();
		return aop;
	}

	/**
	 * Pola kosztów i sposób rozliczenia pomocy trafiają do obiektu obliczeń.
	 */
	protected void przypiszZdarzenie(IWartoscPola iwp) {
		// There is nothing to attach to until dajAktualizacjeObliczen has run.
		if (aop == null)
			return;
		if (xPathPodwKoszty.equals(iwp.dajXpath()))
			aop.ustawPodwKoszty(iwp);
		else if (xPathKosztyPlacy.equals(iwp.dajXpath()))
			aop.ustawKosztyPlacy(iwp);
		else if (xPathSkladki.equals(iwp.dajXpath()))
			aop.ustawSkladki(iwp);
		else if (xPathSposobRozlPomocy.equals(iwp.dajXpath()) && iwp instanceof CLSposobRozliczaniaKosztow)
			sposobRozliczenia = (CLSposobRozliczaniaKosztow) iwp;
	}

	/**
	 * Nasłuch sposobu rozliczenia dodawany po zebraniu pól kosztów, aby od razu
	 * zastosować jego stan początkowy.
	 */
	public void przypiszZdarzenia() {
		// Reset so that a control from an earlier form is not wired to the new calculation object.
		sposobRozliczenia = null;
		super.przypiszZdarzenia();
		// Stays null when no CLSposobRozliczaniaKosztow control with that xpath was found; then no
		// action listener is added.
		if (sposobRozliczenia != null)
			sposobRozliczenia.addSelfActionListener(aop);
	}
}
