package pl.eldalio.sod.prezentacja.klient.gruby.wydruki;

public class PomocnikWydrukowRTF {

	//tagi rtf do wypełnienia na papier INF-DR-3 oraz INF-R
    static public String[][] tagiINFDR3 = {
        {"$1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@nrPfron"},
        {"$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@regon"},
        {"$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@nip"},
        {"$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@skroconaNazwaPracodawcy"},
        {"$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@kodPocztowy"},
        {"$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@miejscowosc"},
        {"$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@ulica"},
        {"$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@nrDomu"},
        {"$9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@nrLokalu"},
        {"$OS10R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@okresSprawozdawczy"},
        {"$C11", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@rodzajInformacji"},
        
        {"$12", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwiekszCzasWykCzynnosc"},
        {"$13", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwiekszCzasWykCzynnosc"},
        {"$14", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwiekszCzasWykCzynnosc"},
        {"$15", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwiekszCzasWykCzynnosc"},

        {"$16", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyDodUrlopu"},
        {"$17", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyDodUrlopu"},
        {"$18", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyDodUrlopu"},
        {"$19", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyDodUrlopu"},
        
        {"$20", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwolnieniaTurnusRech"},
        {"$21", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwolnieniaTurnusRech"},
        {"$22", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwolnieniaTurnusRech"},
        {"$23", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwolnieniaTurnusRech"},
        
        {"$24", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyPrzerwyNaGimnastyke"},
        {"$25", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyPrzerwyNaGimnastyke"},
        {"$26", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyPrzerwyNaGimnastyke"},
        {"$27", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyPrzerwyNaGimnastyke"},
        
        {"$28", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwolZPracyNaBadaniaZabiegi"},
        {"$29", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwolZPracyNaBadaniaZabiegi"},
        {"$30", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwolZPracyNaBadaniaZabiegi"},
        {"$31", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwolZPracyNaBadaniaZabiegi"},
        
        {"$32", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyAbsencjaChorobowa"},
        {"$33", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyAbsencjaChorobowa"},
        {"$34", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyAbsencjaChorobowa"},
        {"$35", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyAbsencjaChorobowa"},
        
        {"$36", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwiekszZuzycieMaterialow"},
        {"$37", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwiekszZuzycieMaterialow"},
        {"$38", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwiekszZuzycieMaterialow"},
        {"$39", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwiekszZuzycieMaterialow"},
        
        {"$40", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyCzasuNaPomoc"},
        {"$41", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyCzasuNaPomoc"},
        {"$42", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyCzasuNaPomoc"},
        {"$43", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyCzasuNaPomoc"},
        
        {"$44", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyAdaptacjiPomiesz"},
        {"$45", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyAdaptacjiPomiesz"},
        {"$46", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyAdaptacjiPomiesz"},
        {"$47", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyAdaptacjiPomiesz"},
        
        {"$48", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyNabyciaOdOsobNiep"},
        {"$49", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyNabyciaOdOsobNiep"},
        {"$50", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyNabyciaOdOsobNiep"},
        {"$51", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyNabyciaOdOsobNiep"},
        
        {"$52", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyRozbudZaklad"},
        {"$53", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyRozbudZaklad"},
        {"$54", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyRozbudZaklad"},
        {"$55", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyRozbudZaklad"},
        
        {"$56", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyAdministracyjne"},
        {"$57", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyAdministracyjne"},
        {"$58", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyAdministracyjne"},
        {"$59", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyAdministracyjne"},
        
        {"$60", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyTransportowe"},
        {"$61", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyTransportowe"},
        {"$62", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyTransportowe"},
        {"$63", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyTransportowe"},
        
        {"$64", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZrekompensowania"},
        {"$65", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZrekompensowania"},
        {"$66", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZrekompensowania"},
        {"$67", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZrekompensowania"},
        
        {"$68", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyRyczalt"},
        {"$69", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyRyczalt"},
        {"$70", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyRyczalt"},
        {"$71", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyRyczalt"},
        
        {"$72", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyDodOgolem"},
        {"$73", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyDodOgolem"},
        
        {"$74", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@dataWypelnienia"},
        {"$75", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@imieNazwiskoOsobyPodpisujacej"},

        //odrębne tagi rtf do wypełnienia na papier INF-R
        //tagi ogólne
        {"$1R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
        {"$2R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
        {"$3R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},
        {"$4R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
        {"$5R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
        {"$6R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
        {"$7R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
        {"$8R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
        {"$9R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
        {"$10R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
        {"$11R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
        {"$12R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},
        {"$OS13R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
        {"$C14",  "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
        {"$C15", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@podwKosztyZatrudnienia"},
        // rozliczenie roczne
        {"$16R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskane/@kwotaArt26"},
        {"$17R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskane/@kwotaArt25"},
        {"$18R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskane/@kwotaArt25i26"},
        {"$19R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@sumaPodwyzszonychKosztow"},
        {"$20R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@wynagrodzenieOsiagane"},
        {"$21R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@maksymalnaWielkoscPomocy"},
        {"$22R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaArt26NienalezniePobrana"},
        {"$23R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaArt25NienalezniePobrana"},
        {"$24R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@nadwyzkaPomocy"},
        {"$25R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaKosztowDoZrek"},
        {"$26R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaDoZwrotu"},
        {"$H29", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@przekroczonaWartoscPomocy"},
        {"$27R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
        {"$28R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
    };

    
}
