package pl.eldalio.sod.prezentacja.klient.gruby.wydruki;

// Static tables that map placeholder tags used in printed forms to the XML attribute paths they read.
public class PomocnikWydrukow {

    public static String[][] tagiWNUA = {
        {"$H1","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@czyZgloszeniowy"},
        {"$C1","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
        {"$2","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
        {"$3","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
        {"$4","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel"},
        {"$5","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy"},
        {"$6","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko"},
        {"$7","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie"},
        
        {"$11","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@kwartal"},
        {"$OS13R","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
        {"$9","/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@emerytalne"},
        {"$10","/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@wypadkowe"},
        {"$111","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@pesel"},
        {"$112","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@pesel"},
        {"$113","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@pesel"},
        {"$114","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@pesel"},

        {"$13","/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota"},
        {"$14","/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@kwRefundacji"},
        {"$15","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku"},

        {"$H2","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieOtrzymal"},
        {"$H3","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalTylkoPFRON"},
        {"$H4","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie"},
        {"$H5","/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOInnejPomocy"},

        {"$H6","/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyElektronicznie"},
        {"$H7","/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyPapierowo"},
        {"$16","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
        {"$17","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta"},
        {"$18","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},

        {"$19","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
        {"$20","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
        {"$21","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
        {"$22","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
        {"$23","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},

        {"$24","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},
        {"$25","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy"},
        {"$26","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta"},
        {"$27","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc"},
        {"$28","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica"},

        {"$29","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu"},
        {"$30","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu"},
        {"$31","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon"},
        {"$32","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks"},
        {"$33","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email"},

        {"$34","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
        {"$35","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"}
    };

    public static String[][] tagiWNUG = {
            {"$C1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
            {"$H1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@wnOPrzedluzenie"},
            {"$1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
            {"$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
            {"$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko"},
            {"$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie"},
            {"$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},
            {"$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
            {"$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel"},

            {"$OS8M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
            {"$OS8R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},

            {"$C14", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
            {"$H14", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@wnOPrzedluzenie"},
            {"$10", "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@emerytalne"},
            {"$11", "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@rentowe"},
            {"$12", "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOgolem"},
            {"$13", "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenie"},

            {"$C151", "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienLekki"},
            {"$C152", "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienUmiarkowany"},
            {"$C153", "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienZnaczny"},
            {"$C15", "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopien"},
            {"$15", "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@razem"},

            {"$H2", "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieOtrzymal"},
            {"$H3", "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalTylkoPFRON"},
            {"$H4", "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie"},
            
            {"$17", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
            {"$18", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
            {"$19", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@gmina"},
            {"$20", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
            {"$21", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
            {"$22", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
            {"$24", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
            {"$25", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
            {"$26", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},
            
            {"$27", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy"},
            {"$28", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc"},
            {"$29", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@gmina"},
            {"$30", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica"},
            {"$31", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu"},
            {"$32", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu"},
            {"$33", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon"},
            {"$34", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks"},
            {"$35", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email"},
            
            {"$36", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
            {"$37", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"}
    };

    public static String[][] tagiWNUG2 = {
            {"$H0", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@czyZgloszeniowy"},
            {"$C1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
            {"$H1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@wnOPrzedluzenie"},
            {"$2", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},

            {"$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
            {"$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},
            {"$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel"},

            {"$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
            {"$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko"},
            {"$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie"},

            {"$9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"},
            {"$10", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy"},
            {"$11", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy"},
            {"$12", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"},

            {"$OS13M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
            {"$OS13R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},

            {"$14", "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@emerytalne"},
            {"$15", "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@rentowe"},
            {"$16", "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOgolem"},
            {"$17", "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenie"},

            {"$H2", "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieOtrzymal"},
            {"$H3", "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalTylkoPFRON"},
            {"$H4", "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie"},
            {"$19", "/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota"},
            {"$20", "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@kwRefundacji"},
            {"$21", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku"},

            {"$22", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
            {"$23", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta"},
            {"$24", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
            {"$25", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
            {"$26", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
            {"$27", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
            {"$28", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
            {"$29", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
            {"$30", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},
            
            {"$31", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy"},
            {"$32", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta"},
            {"$33", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc"},
            {"$34", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica"},
            {"$35", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu"},
            {"$36", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu"},
            {"$37", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon"},
            {"$38", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks"},
            {"$39", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email"},

            {"$40", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
            {"$41", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},

            {"$H5", "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOInnejPomocy"},
            {"$H6", "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyElektronicznie"},
            {"$H7", "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyPapierowo"}
    };

}
