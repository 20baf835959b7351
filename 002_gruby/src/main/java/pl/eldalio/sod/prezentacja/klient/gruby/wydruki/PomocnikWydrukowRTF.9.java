package pl.eldalio.sod.prezentacja.klient.gruby.wydruki;

// Tables that map placeholder tags to XML attribute paths for printing RTF documents.
public class PomocnikWydrukowRTF {

    /*
    Umożliwia rozwiązywanie wartości tagów. Stringi są w formacie TablicaWNU[0][], gdzie symbole tagów są w [x][0], a ścieżki XPATH do atrybutów XML w [x][1]
     */
    public static String[][] tagiWNU = {
        //dane id.
        {"$1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
        {"$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},
        {"$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
        {"$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
        //informacja o miejscu
        {"$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
        {"$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
        {"$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
        {"$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
        {"$9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
        //kontakt
        {"$10", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
        {"$11", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
        {"$12", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},
        //okresy
        {"$OS13M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
        {"$OS13R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
        {"$132", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@kwartal"},
        //reszta
        {"$C14", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
        {"$H14", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@wnOPrzedluzenie"},
        {"$H151", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUZ"},
        {"$H152", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUP"},
        {"$H153", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUG"},
        {"$H154", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUA"},
        {"$151", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFUZ"},
        {"$152", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFUPGA"},
        {"$16", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@ogolem"},
        {"$COSW", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@oswSytEkon"},
        {"$17", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
        {"$18", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
        {"$19", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@uwagi"}
    };
    // Odpowiednik tagiWNU bez tagu $H153.
    public static String[][] tagiWNU2 = {
        //dane id.
        {"$1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
        {"$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},
        {"$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
        {"$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
        //informacja o miejscu
        {"$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
        {"$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
        {"$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
        {"$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
        {"$9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
        //kontakt
        {"$10", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
        {"$11", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
        {"$12", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},
        //okresy
        {"$OS13M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
        {"$OS13R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
        {"$132", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@kwartal"},
        //reszta
        {"$C14", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
        {"$H14", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@wnOPrzedluzenie"},
        {"$H151", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUZ"},
        {"$H152", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUP"},
        {"$H154", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUA"},
        {"$151", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFUZ"},
        {"$152", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFUPGA"},
        {"$16", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@ogolem"},
        {"$COSW", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@oswSytEkon"},
        {"$17", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
        {"$18", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
        {"$19", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@uwagi"}
    };
    public static String[][] tagiWNUG
            = {
                //Z1, czy zawraca
                {"$H1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@wnOPrzedluzenie"},
                //A
                //PODPUNKT 1
                //dane id.
                {"$1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
                {"$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
                {"$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},
                {"$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel"},
                //PODPUNKT2
                {"$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
                {"$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko"},
                {"$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie"},
                //okresy
                {"$OS8M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
                {"$OS8R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
                //reszta                
                {"$C14", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
                {"$H14", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@wnOPrzedluzenie"},
                //B
                {"$10", "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@emerytalne"},
                {"$11", "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@rentowe"},
                {"$12", "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOgolem"},
                {"$13", "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenie"},
                {"$H5", "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienZnaczny"},
                {"$H6", "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienUmiarkowany"},
                {"$H7", "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienLekki"},
                {"$15", "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@razem"},
                //C
                {"$H2", "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieOtrzymal"},
                {"$H3", "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalTylkoPFRON"},
                {"$H4", "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie"},
                //D
                {"$17", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku"},
                {"$18", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
                {"$19", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
                {"$20", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@gmina"},
                {"$21", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
                {"$22", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
                {"$23", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
                {"$24", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
                {"$25", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
                {"$26", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},
                //E                
                {"$27", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy"},
                {"$28", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc"},
                {"$29", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@gmina"},
                {"$30", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica"},
                {"$31", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu"},
                {"$32", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu"},
                {"$33", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon"},
                {"$34", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks"},
                {"$35", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email"},
                //Data wypgelnienia i osoba wypelniajaca
                {"$36", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
                {"$37", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"}
            };
    public static String[][] tagiWNUG2
            = {
                //A
                //czy zgloszeniowy
                {"$H0", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@czyZgloszeniowy"},
                {"$C1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
                //dane id.
                {"$2", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
                {"$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
                {"$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},
                {"$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel"},
                //PODPUNKT2
                {"$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
                {"$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko"},
                {"$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie"},
                //PODPUNKT3
                {"$9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"},
                {"$10", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy"},
                {"$11", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy"},

                //PODPUNKT4
                {"$12", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"},
                //okresy
                {"$OS13M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
                {"$OS13R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
                //B
                {"$14", "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@emerytalne"},
                {"$15", "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@rentowe"},
                {"$16", "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOgolem"},
                {"$17", "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenie"},
                //C
                {"$H2", "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieOtrzymal"},
                {"$H3", "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalTylkoPFRON"},
                {"$H4", "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie"},
                //PODPUNKT2
                {"$19", "/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota"},
                {"$20", "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@kwRefundacji"},
                //D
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
                //E                
                {"$31", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy"},
                {"$32", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta"},
                {"$33", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc"},
                {"$34", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica"},
                {"$35", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu"},
                {"$36", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu"},
                {"$37", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon"},
                {"$38", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks"},
                {"$39", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email"},
                //PODPUNKT2
                //Data wypelnienia
                {"$40", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
                //os. wypelniajaca
                {"$41", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
                //Oswiadczenie
                //PODPUNKT1
                {"$H5", "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOInnejPomocy"},
                //PODPUNKT2
                {"$H6", "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyElektronicznie"},
                //PODPUNKT3
                {"$H7", "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyPapierowo"},};
}
