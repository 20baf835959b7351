/*
 * Collects XPath 1.0 location paths, each ending in an attribute step, that address single fields
 * of a document rooted at /wniosek/pytanie/parametry/dokument/tresc. Interface fields are
 * implicitly public static final, so a class can read them qualified, as in
 * IWniosekINFDP4.xPathPesel, or inherit them by implementing the interface. The paths fall under
 * two branches: daneInformacji, and metrykaPracownika, which splits further into daneEwidencyjne,
 * adresPracownika/adres, infNiepelnospr and zatrudnienie.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

public interface IWniosekINFDP4 {
    /**
     * Evaluated as a string, an attribute path returns the first match in document order, or an
     * empty string when the attribute is absent, so a missing attribute cannot be told from an
     * empty one.
     */
    String xPathNrPfron = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron";
    String xPathPesel = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel";
    String xPathNrDowodu = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nrDowodu";
    String xPathNIP = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip";

    /**
     * Names live in the same daneEwidencyjne element as the identifiers above; only the attribute
     * step differs.
     */
    String xPathNazwisko = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko";
    String xPathImie1 = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1";
    String xPathImie2 = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie2";

    /**
     * Address paths go one level deeper, to adresPracownika/adres. IWniosekINFOPP declares
     * constants with the same names, such as xPathUlica, that point into kartaPracodawcy, so a
     * class implementing both interfaces must qualify them, since an unqualified use of an
     * ambiguously inherited field does not compile.
     */
    String xPathWojewodztwo = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@wojewodztwo";
    String xPathPowiat = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@powiat";
    String xPathGmina = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@gmina";
    String xPathMiejscowosc = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@miejscowosc";
    String xPathKodPocztowy = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@kodPocztowy";
    String xPathPoczta = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@poczta";
    String xPathUlica = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@ulica";
    String xPathNrDomu = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrDomu";
    String xPathNrLokalu = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrLokalu";
    String xPathMsceZamieszk = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@msceZamieszk";

    /**
     * These are also daneEwidencyjne attributes, kept apart from the identifiers above only by
     * source order.
     */
    String xPathZawod = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@zawod";
    String xPathWyksztalcenie = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@wyksztalcenie";
    String xPathPlec = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@plec";
    /**
     * Identical to the equally named constant in IWniosekINFOPP, as are xPathRodzajInformacji and
     * xPathNrPfron.
     */
    String xPathOkresSprawozdawczy = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy";
    String xPathRodzajInformacji = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji";
    /**
     * The attribute is nrKolejny although the constant says NumerKolejny; XPath names are matched
     * exactly.
     */
    String xPathNumerKolejny = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny";

    /**
     * Six chron and six norm attributes share the infNiepelnospr element; the S-prefixed ones are
     * separate attributes, not variants of the same one.
     */
    String xPathChronZnaczny = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny";
    String xPathChronUmiarkowany = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany";
    String xPathChronLekki = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki";
    String xPathChronSZnaczny = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny";
    String xPathChronSUmiarkowany = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany";
    String xPathChronSLekki = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki";

	String xPathNormZnaczny = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny";
	String xPathNormUmiarkowany = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany";
	String xPathNormLekki = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki";
	String xPathNormSZnaczny = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny";
	String xPathNormSUmiarkowany = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany";
	String xPathNormSLekki = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki";
	/**
	 * From here on, apart from xPathSposobRozlPomocy, the paths address the zatrudnienie element.
	 */
	String xPathOkresZatrOdDnia = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrOdDnia";
	String xPathSposobRozlPomocy = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@sposobRozlPomocy";
	String xPathPodwKoszty = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@podwKoszty";
	String xPathKosztyPlacy = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kosztyPlacy";
	String xPathSkladki = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@skladki";
	String xPathUzyskaneDof = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@uzyskaneDof";
	String xPathWynOsiagane = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynOsiagane";
	String xPathKwUstalona = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona";
	String xPathWynWyplacone = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynWyplacone";
	String xPathPomniejszenia = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia";
	String xPathKwPoPomniejszeniach = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPoPomniejszeniach";
	String xPathWynMinimalne = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne";
	String xPathKwDofNalezna = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofNalezna";
	/**
	 * The constant ends in Zfron but the attribute is kwDofZFRON; attribute names are
	 * case-sensitive, so the path must keep the upper case to match.
	 */
	String xPathKwDofZfron = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofZFRON";
	
	String xPathKwDofWyplata = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofWyplata"; 

}
