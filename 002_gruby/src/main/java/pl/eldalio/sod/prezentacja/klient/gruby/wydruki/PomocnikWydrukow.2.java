package pl.eldalio.sod.prezentacja.klient.gruby.wydruki;

/**
 * Static tables that map placeholder keys to XML attribute paths for printed forms.
 */
public class PomocnikWydrukow {

  public static String[][] tagiINFOPP2AC = new String[][]{

          {"$0", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescE"},

          {"$1", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"},
          {"$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
          {"$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
          {"$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
          {"$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
          {"$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
          {"$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy"},
          {"$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},

          {"$C9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna"},
          {"$C10", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy"},

          {"$11", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"},

          {"$12", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"},
          {"$13", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
          {"$14", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
          {"$15", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
          {"$16", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
          {"$17", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},

          {"$19", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
          {"$20", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej"},
          {"$21", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
          {"$22", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej"},

          {"$23", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@dataUtworzenia"},

          {"$C34", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b1"},
          {"$C4", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b2"},
          {"$C5", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b3"},
          {"$C6", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b4"},
          {"$C7", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5a"},
          {"$C8", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5b"},
          {"$C35", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5c"},
          {"$C13", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5d"},
          {"$C14", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5e"},
          {"$C15", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5f"},
          {"$C16", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5g"},
          {"$C17", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5h"},
          {"$C18", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5i"},
          {"$C19", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6"},

          {"$C20", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7"},
          {"$C21", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7a"},
          {"$C23", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7b"},
          {"$C24", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7c"},

          {"$C25", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d1"},
          {"$C26", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d2"},
          {"$C27", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d3"},
          {"$C28", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d4"},
          {"$C29", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5"},
          {"$C30", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d6"},
          {"$C31", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d7"},
          {"$C32", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8"},
          {"$C33", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8a"},

          {"$9", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5iOpis"},
          {"$10", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6opis"},

          {"$C2", "/wniosek/pytanie/parametry/dokument/tresc/czescCv2/@c1"},

          {"$TAB1", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"},

          {"$24", "/wniosek/pytanie/parametry/dokument/tresc/czescC/@pelnaNazwaPracodawcy"},
          {"$25", "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@ulica"},
          {"$26", "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@nrDomu"},
          {"$27", "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@nrLokalu"},
          {"$28", "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@kodPocztowy"},
          {"$29", "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@miejscowosc"}
  };


  public static String[][] tagiINFOPDR = new String[][]{

          {"$1", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"},
          {"$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
          {"$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
          {"$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
          {"$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
          {"$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
          {"$C2", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@rodzajDzialalnosci"},
          {"$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},


          {"$11", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"},
          {"$TAB1", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"},
          {"$24", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},

          {"$26", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"}
  };

  public static String[][] tagiINFOPDM = new String[][]{

          {"$0", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB"},

          {"$1", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"},
          {"$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
          {"$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
          {"$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
          {"$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
          {"$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
          {"$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy"},
          {"$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},

          {"$C9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna"},
          {"$C10", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy"},

          {"$11", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"},

          {"$12", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@dataUtworzenia"},

          {"$C34", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b1"},
          {"$C4", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b2"},
          {"$C5", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b3"},
          {"$C6", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b4"},
          {"$C7", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5a"},
          {"$C8", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5b"},
          {"$C35", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5c"},
          {"$C13", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5d"},
          {"$C14", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5e"},
          {"$C15", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5f"},
          {"$C16", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5g"},
          {"$C17", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5h"},
          {"$C18", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5i"},
          {"$C19", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6"},

          {"$C20", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7"},
          {"$C21", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7a"},
          {"$C23", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7b"},
          {"$C24", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7c"},

          {"$C25", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d1"},
          {"$C26", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d2"},
          {"$C27", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d3"},
          {"$C28", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d4"},
          {"$C29", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5"},
          {"$C30", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5a"},
          {"$C31", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5b"},
          {"$28", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5opis"},

          {"$9", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5iOpis"},
          {"$10", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6opis"},

          {"$TAB1", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"},

          {"$13", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@opisPrzedsiewziecia"},
          {"$15", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowIKwalifikujace"},
          {"$16", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@maksDopIntPomocy"},
          {"$17", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@intPomocyUdzielonej"},

          {"$18", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@lokalizacja"},
          {"$19", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@cele"},
          {"$20", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@etapy"},
          {"$21", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataRozpoczecia"},
          {"$22", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataZakonczenia"},


          {"$24", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
          {"$25", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej"},
          {"$26", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
          {"$27", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej"}
  };

  public static String[][] tagiINFD = new String[][]{

          {"$1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
          {"$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},

          {"$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
          {"$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},

          {"$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
          {"$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},

          {"$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
          {"$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
          {"$9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},

          {"$10", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
          {"$11", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
          {"$12", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},

          {"$OS13M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
          {"$OS13R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
          {"$C14", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},

          {"$16", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDZ"},
          {"$17", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDP"},

          {"$18", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
          {"$19", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
          {"$20", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@uwagi"}

  };

}
