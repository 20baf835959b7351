package pl.eldalio.sod.prezentacja.klient.gruby.wydruki;

// Static tables of placeholder tags and their XML attribute paths used when filling RTF printouts.
public class PomocnikWydrukowRTF {

    public static String[][] tagiWND =
        {

                {"$1","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},

                {"$2","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},
                {"$3","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
                {"$4","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
                {"$5","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
                {"$6","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
                {"$7","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
                {"$8","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
                {"$9","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
                {"$10","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
                {"$11","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
                {"$12","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},

                {"$OS13M","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
                {"$OS14M","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy2"},
                {"$OS14R","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy2"},

                {"$C15","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
                {"$H16","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@wnOPrzedluzenie"},

                {"$19","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@zaMiesiac1"},
                {"$20","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@zaMiesiac2"},
                {"$21","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@ogolem"},
                {"$22","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
                {"$23","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
                {"$24","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@uwagi"},

        };

    public static String[][] tagiWND2 =
            {

                    {"$1","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},

                    {"$2a","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
                    {"$3","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},
                    {"$4","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
                    {"$5","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
                    {"$6","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
                    {"$7","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
                    {"$8","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
                    {"$9","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
                    {"$10","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
                    {"$11","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
                    {"$12","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},


                    {"$OS13M","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
                    {"$OS13R","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},

                    {"$C14","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
                    {"$H14","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@wnOPrzedluzenie"},


                    {"$H151","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFDZ"},
                    {"$H152","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFDP"},
                    {"$151","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDZ"},
                    {"$152","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDP"},

                    {"$16","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@ogolem"},
                    {"$COSW","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@oswSytEkon"},

                    {"$17","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
                    {"$18","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
                    {"$19","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@uwagi"}

            };

    public static String[][] tagiWND3 =
            {

                    {"$C1","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},

                    {"$2","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
                    {"$3","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
                    {"$4","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},

                    {"$5","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
                    {"$6","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"},

                    {"$7","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna"},
                    {"$8","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy"},
                    {"$9","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy"},

                    {"$10","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"},
                    {"$OS11M","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
                    {"$OS11R","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},

                    {"$12","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@ogolem"},
                    {"$13","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDP"},

                    {"$14","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku"},

                    {"$15","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
                    {"$16","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta"},
                    {"$17","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
                    {"$18","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
                    {"$19","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
                    {"$20","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
                    {"$21","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
                    {"$22","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
                    {"$23","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},

                    {"$24","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy"},
                    {"$25","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta"},
                    {"$26","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc"},
                    {"$27","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica"},
                    {"$28","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu"},
                    {"$29","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu"},
                    {"$30","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon"},
                    {"$31","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks"},
                    {"$32","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email"},

                    {"$33","/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@nowozatrudnieni"},
                    {"$34","/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@wOkresieOgolem"},
                    {"$35","/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@wOkresieNiepelnosprawni"},

                    {"$36","/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@poprzedzajacyOkresOgolem"},
                    {"$37","/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@poprzedzajacyOkresNiepelnosprawni"},

                    {"$39","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
                    {"$40","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},

                    {"$H1","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@czyZgloszeniowy"},
                    {"$H4","/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@czyPrzyrostNetto"},
                    {"$H5","/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@miejscaPracyNiePowstaly"},
                    {"$H6","/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOOtrzymanejPomocy"},
                    {"$H7","/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoONieotrzymanejPomocy"},
                    {"$H8","/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyElektronicznie"},
                    {"$H9","/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyPapierowo"},
            };


    public static String[][] tagiINFD =
            {

                    {"$1","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
                    {"$2","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},
                    {"$3","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
                    {"$4","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
                    {"$5","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
                    {"$6","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
                    {"$7","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
                    {"$8","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
                    {"$9","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
                    {"$10","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
                    {"$11","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
                    {"$12","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},

                    {"$OS13M","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
                    {"$OS13R","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},

                    {"$C14","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},

                    {"$16","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDZ"},
                    {"$17","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDP"},


                    {"$18","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
                    {"$19","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
                    {"$20","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@uwagi"}
            };

}
