/*
 * Lists XPath attribute paths for a request document, grouped by the Część A, B and C block
 * comments. Part A reads kartaPracodawcy; part B mixes daneInformacji with czescB and its
 * listaPomocyPublicznej child; part C reads czescC. Signer details for every part sit as
 * separately named attributes of daneInformacji. Several names and paths repeat in IWniosekINFDP4
 * and IWniosekINFOPDM, which matters when one class implements more than one of them.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

public interface IWniosekINFOPP {
    
	/******************
	 *    Część A     *
	 ******************/
	
    String xPathPelnaNazwaPracodawcy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy";
    /**
     * Address attributes sit under adresPracodawcy/adres, while the name, nip and pkd come from
     * daneEwidencyjne and the next two from dodInfPracodawcy.
     */
    String xPathUlica = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica";
    String xPathNrDomu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu";
    String xPathNrLokalu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu";
    String xPathMiejscowosc = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc";
    String xPathKodPocztowy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy";
    /**
     * Only part A has this attribute; the part C address below lacks it.
     */
    String xPathKodAdresuPrzedsiebiorcy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy";
    String xPathNip = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip";
    String xPathFormaPrawna = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna";
    String xPathWielkoscPracodawcy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy";
    String xPathPkd = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd";

    /******************
     *    Część B     *
     ******************/

    String xPathOkresSprawozdawczy = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy";
    String xPathRodzajInformacji = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji";
    String xPathDataWypelnienia = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia";
    
    /**
     * If the document holds several listaPomocyPublicznej elements, evaluating one of these paths
     * as a string yields only the first one's attribute; reading them all needs a node-set
     * evaluation.
     */
    String xPathDzienUdzielenia = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@dzienUdzielenia";
    String xPathPodmiotUdzielajacy = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@podmiotUdzielajacy";
    String xPathPodstawaPrawna = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@podstawaPrawna";
    String xPathNumer = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@numer";
    String xPathForma = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@forma";
    String xPathWartoscBruttoZl = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@wartoscBruttoZl";
    String xPathWartoscBruttoEuro = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@wartoscBruttoEuro";
    String xPathWartoscNettoZl = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@wartoscNettoZl";
    String xPathWartoscNettoEuro = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@wartoscNettoEuro";
    String xPathPrzeznaczenie = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@przeznaczenie";
    
    /**
     * These attributes belong to czescB itself, one level above the list entries.
     */
    String xPathOkresOd = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresOd";
    String xPathOkresDo = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresDo";
    String xPathOpisPrzedsiewziecia = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@opisPrzedsiewziecia";
    String xPathKosztyCalkowite = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@kosztyCalkowite";
    String xPathWartoscKosztowInwestycje = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowInwestycje";
    String xPathDataRozpoczecia = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataRozpoczecia";
    String xPathDataZakonczenia = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataZakonczenia";

    /**
     * xPathImieNazwiskoOsobyPodpisujacej is the only signer attribute with a single form;
     * telephone and stanowisko come in B, C and unsuffixed versions, all in daneInformacji.
     */
    String xPathNrPfron = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron";
    String xPathImieNazwiskoOsobyPodpisujacej = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej";
    String xPathTelefonOsobyPodpisujacejB = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejB";
    String xPathStanowiskoOsobyPodpisujacejB = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejB";

    /******************
     *    Część C     *
     ******************/

    String xPathPelnaNazwaPracodawcyCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/@pelnaNazwaPracodawcy";
    /**
     * Part C repeats part A's address fields under czescC, while its full name is an attribute of
     * czescC itself rather than of daneEwidencyjne.
     */
    String xPathUlicaCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@ulica";
    String xPathNrDomuCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@nrDomu";
    String xPathNrLokaluCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@nrLokalu";
    String xPathMiejscowoscCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@miejscowosc";
    String xPathKodPocztowyCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@kodPocztowy";

    /**
     * The suffix C picks a separate attribute from the B one above; the paths share everything but
     * the last step.
     */
    String xPathTelefonOsobyPodpisujacejC = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejC";
    String xPathStanowiskoOsobyPodpisujacejC = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejC";

    /**
     * These unsuffixed variants are again distinct attributes from the B and C ones.
     */
    String xPathTelefonOsobyPodpisujacej = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej";
    String xPathStanowiskoOsobyPodpisujacej = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej";

    /**
     * Two daneInformacji attributes whose names end in CzescB and CzescC.
     */
    String xPathZalaczaCzescB = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB";
    String xPathZalaczaCzescC = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescC";
}
