package pl.eldalio.sod.prezentacja.klient.gruby.wydruki;

/**
 * Helps build RTF printouts.
 * Holds static tables that map placeholder tags to XML paths in form documents.
 */
public class PomocnikWydrukowRTF {

    public static String[][] tagiINFDP4 =
    { { "$1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron" }, // numer PFRON
      { "$2", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel" }, // pesel
      { "$3", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nrDowodu" }, // numer
                                                                                                         // dowodu
      { "$4", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip" }, // NIP
      { "$5", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko" }, // nazwisko
      { "$6", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1" }, // imię 1
      { "$7", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie2" }, // imię 2
      { "$S8:kodyWojewodztw", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@wojewodztwo" }, // województwo
      { "$9", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@powiat" }, // powiat
      { "$10", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@gmina" }, // gmina
      { "$11", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@miejscowosc" }, // miejscowość
      { "$12", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@kodPocztowy" }, // kod pocztowy
      { "$13", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@poczta" }, // poczta
      { "$14", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@ulica" }, // ulica
      { "$15", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrDomu" }, // numer
                                                                                                              // domu
      { "$16", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrLokalu" }, // numer
                                                                                                                // lokalu
      { "$C17", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@msceZamieszk" }, // miejsce zamieszkania
      { "$18", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@zawod" }, // zawód
      { "$19", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@wyksztalcenie" }, // wykształcenie
      { "$C20", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@plec" }, // płeć
      { "$OS21M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy" }, // miesiąc
                                                                                                    // okresu
                                                                                                    // sprawozdawczego
      { "$OS21R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy" }, // rok
                                                                                                    // okresu
                                                                                                    // sprawozdawczego
      { "$C22", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji" }, // znacznik
                                                                                                // rodzaju
                                                                                                // informacji
      { "$23", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny" }, // numer
                                                                                        // kolejny
      { "$24", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny" }, // I grupa znaczny stop od
      { "$25", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany" }, // I grupa umiarkowany stop od
      { "$26", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki" }, // I grupa lekki stop od
      { "$27", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny" }, // II grupa znaczny stop od
      { "$28", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany" }, // II grupa umiarkowany stop
                                                                                                                  // od
      { "$29", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki" }, // II grupa lekki stop od
      { "$30", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny" }, // I grupa znaczny od
      { "$31", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany" }, // I grupa umiarkowany od
      { "$32", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki" }, // I grupa lekki od
      { "$33", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny" }, // II grupa znaczny od
      { "$34", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany" }, // II grupa umiarkowany od
      { "$35", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki" }, // II grupa lekki od
      { "$36", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrOdDnia" }, // okres
                                                                                                               // zatrudnienia
                                                                                                               // od dnia
      { "$C37", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@sposobRozlPomocy" }, // sposób
                                                                                                // rozliczania
                                                                                                // pomocy
      { "$38", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@podwKoszty" }, // podwyższone
                                                                                                          // koszty
      { "$39", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kosztyPlacy" }, // koszty
                                                                                                          // płacy
      { "$40", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@skladki" }, // składki
      { "$41", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@uzyskaneDof" }, // uzyskane
                                                                                                          // DOF
      { "$42", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynOsiagane" }, // wynagrodzenie
                                                                                                          // osiągane
      { "$44", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynWyplacone" }, // wynagrodzenie
                                                                                                           // wypłacone
      { "$47", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne" }, // wynagrodzenie
                                                                                                            // minimalne
      { "$45", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia" }, // pomniejszenia
      { "$48", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofNalezna" }, // kwota DOF należna
      { "$43", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona" }, // kwota
                                                                                                          // ustalona
      { "$46", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPoPomniejszeniach" }, // kwota
                                                                                                                   // po
                                                                                                                   // pomniejszeniach
      { "$49", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofZFRON" }, // kwota DOF z
                                                                                                         // PFRON
      { "$50", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofWyplata" }, // kwota DOF wypłata

    };

    public static String[][] tagiINFDP5 =
    { { "$1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron" }, // numer PFRON
      { "$2", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel" }, // pesel
      { "$3", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nrDowodu" }, // numer
                                                                                                         // dowodu
      { "$4", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip" }, // NIP
      { "$5", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko" }, // nazwisko
      { "$6", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1" }, // imię 1
      { "$7", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie2" }, // imię 2
      { "$S8:kodyWojewodztw", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@wojewodztwo" }, // województwo
      { "$9", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@powiat" }, // powiat
      { "$10", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@gmina" }, // gmina
      { "$11", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@miejscowosc" }, // miejscowość
      { "$12", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@kodPocztowy" }, // kod pocztowy
      { "$13", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@poczta" }, // poczta
      { "$14", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@ulica" }, // ulica
      { "$15", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrDomu" }, // numer
                                                                                                              // domu
      { "$16", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrLokalu" }, // numer
                                                                                                                // lokalu
      { "$OS17M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy" }, // miesiąc
                                                                                                    // okresu
                                                                                                    // sprawozdawczego
      { "$OS17R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy" }, // rok
                                                                                                    // okresu
                                                                                                    // sprawozdawczego
      { "$OS18M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczyWynagrodzenie" }, // miesiąc
                                                                                                                  // okresu
                                                                                                                  // sprawozdawczego
                                                                                                                  // wynagrodzenia
      { "$OS18R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczyWynagrodzenie" }, // rok
                                                                                                                  // okresu
                                                                                                                  // sprawozdawczego
                                                                                                                  // wynagrodzenia
      { "$C19", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji" }, // znacznik
                                                                                                // rodzaju
                                                                                                // informacji
      { "$20", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny" }, // numer kolejny
      { "$21", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny" }, // I grupa znaczny stop od
      { "$22", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany" }, // I grupa umiarkowany stop od
      { "$23", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki" }, // I grupa lekki stop od
      { "$24", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny" }, // II grupa znaczny stop od
      { "$25", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany" }, // II grupa umiarkowany stop
                                                                                                                  // od
      { "$26", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki" }, // II grupa lekki stop od
      { "$27", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny" }, // I grupa znaczny od
      { "$28", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany" }, // I grupa umiarkowany od
      { "$29", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki" }, // I grupa lekki od
      { "$30", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny" }, // II grupa znaczny od
      { "$31", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany" }, // II grupa umiarkowany od
      { "$32", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki" }, // II grupa lekki od
      { "$33", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrOdDnia" }, // okres
                                                                                                               // zatrudnienia
                                                                                                               // od dnia
      { "$C1", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@stanowiPomocPubliczna" }, // czy stanowi pomoc publiczna
      { "$C2", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wzrostNettoZatrudnienia" }, // wzrost netto zatrudnienia
      { "$C3", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wWynikuRozwUmowy" }, // w
                                                                                                               // wyniku
                                                                                                               // rozw
                                                                                                               // umowy
      { "$37", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/pomocPubliczna/@kwota" }, // kwota
                                                                                                       // pomocy
                                                                                                       // publicznej
      { "$38", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne" }, // wynagrodzenie
                                                                                                           // minimalne
      { "$39", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona" }, // kwota ustalona
      { "$40", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kosztyPlacy" }, // koszty
                                                                                                          // płacy
      { "$41", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia" }, // pomniejszenia
      { "$42", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@limitKosztowPlacy" }, // limit
                                                                                                                // kosztow
                                                                                                                // płacy
      { "$43", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofWyplata" }, // kwota DOF
                                                                                                            // wypłata

    };

    public static String[][] tagiINFOPPAB =
    { { "$1", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy" }, // pelna
                                                                                                                    // nazwa
                                                                                                                    // pracodawcy
      { "$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica" }, // ulica
      { "$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu" }, // nr domu
      { "$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu" }, // nr lokalu
      { "$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy" }, // kod
                                                                                                                 // pocztowy
      { "$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc" }, // miejscowosc
      { "$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy" }, // kod
                                                                                                                              // adresu
                                                                                                                              // przedsiębiorcy
      { "$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip" }, // NIP
      { "$C9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna" }, // forma
                                                                                                            // prawna
      { "$C10", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy" }, // wielkość
                                                                                                                     // pracodawcy
      { "$11", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd" }, // PKD
      { "$TAB1", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd" }, // lista
                                                                                                     // PKD
      { "$12", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresOd" }, // od
      { "$13", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresDo" }, // do
      { "$14", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@opisPrzedsiewziecia" }, // opis przedsięwzięcia
      { "$15", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@kosztyCalkowite" }, // koszty całkowite
      { "$16", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowInwestycje" }, // wartośc kosztów
                                                                                               // inwestycje
      { "$17", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataRozpoczecia" }, // data rozpoczęcia
      { "$18", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataZakonczenia" }, // data zakończenia
      { "$19", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej" }, // imię i nazwisko
                                                                                                            // osoby podpisującej
      { "$20", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej" }, // telefon
      { "$21", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia" }, // data wypelnienia
      { "$22", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej" }, // stanowisko
                                                                                                          // osoby
                                                                                                          // podpisującej

    };

    public static String[][] tagiINFOPPAC =
    { { "$1", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy" }, // pelna
                                                                                                                    // nazwa
                                                                                                                    // pracodawcy
      { "$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica" }, // ulica
      { "$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu" }, // nr domu
      { "$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu" }, // nr lokalu
      { "$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy" }, // kod
                                                                                                                 // pocztowy
      { "$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc" }, // miejscowosc
      { "$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy" }, // kod
                                                                                                                              // adresu
                                                                                                                              // przedsiębiorcy
      { "$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip" }, // NIP
      { "$C9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna" }, // forma
                                                                                                            // prawna
      { "$C10", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy" }, // wielkość
                                                                                                                     // pracodawcy
      { "$11", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd" }, // PKD
      { "$12", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy" }, // pelna
                                                                                                                      // nazwa
                                                                                                                      // pracodawcy
      { "$13", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica" }, // ulica
      { "$14", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu" }, // nr domu
      { "$15", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu" }, // nr lokalu
      { "$16", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy" }, // kod
                                                                                                                 // pocztowy
      { "$17", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc" }, // miejscowosc
      { "$19", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej" }, // imię i nazwisko
                                                                                                            // osoby podpisującej
      { "$20", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej" }, // telefon
      { "$21", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia" }, // data wypelnienia
      { "$22", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej" }, // stanowisko
                                                                                                          // osoby
                                                                                                          // podpisującej

    };
}
