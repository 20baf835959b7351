package pl.eldalio.sod.prezentacja.klient.gruby.wydruki;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

public class PomocnikWydrukow {

	public static String[][] tagiINFUA={
		{"$1","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
		{"$2","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel"},
		{"$3","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip"},
		{"$4","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@regon"},
		{"$5a","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@skroconaNazwa"},
		{"$5b","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1"},
		{"$5c","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko"},
		{"$6","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@kodPocztowy"},	 
		{"$7","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@miejscowosc"},	 
		{"$8","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@ulica"},	 
		{"$9","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrDomu"},	 
		{"$10","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrLokalu"},	 
		{"$11","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@kwartal"},
		{"$OS11R","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
		{"$C12","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
		{"$13","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaOsob"},
		{"$14a","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@imie"},
		{"$14b","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@nazwisko"},
		{"$14c","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@pesel"},
		{"$H15","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@stopZnaczny"},
		{"$H16","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@stopUmiarkowany"},
		{"$H17","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@stopLekki"},
		{"$H18","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@stopBrak"},
		{"$19","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@infUAStatus"},
		{"$21","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@pracEmerytalne"},
		{"$22","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@pracWypadkowe"},
		{"$23a","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@imie"},
		{"$23b","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@nazwisko"},
		{"$23c","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@pesel"},
		{"$H24","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@stopZnaczny"},
		{"$H25","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@stopUmiarkowany"},
		{"$H26","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@stopLekki"},
		{"$H27","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@stopBrak"},
		{"$28","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@infUAStatus"},
		{"$30","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@pracEmerytalne"},
		{"$31","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@pracWypadkowe"},
		{"$32a","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@imie"},
		{"$32b","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@nazwisko"},
		{"$32c","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@pesel"},
		{"$H33","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@stopZnaczny"},
		{"$H34","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@stopUmiarkowany"},
		{"$H35","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@stopLekki"},
		{"$H36","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@stopBrak"},
		{"$37","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@infUAStatus"},
		{"$39","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@pracEmerytalne"},
		{"$40","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@pracWypadkowe"},
		{"$41a","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@imie"},
		{"$41b","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@nazwisko"},
		{"$41c","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@pesel"},
		{"$H42","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@stopZnaczny"},
		{"$H43","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@stopUmiarkowany"},
		{"$H44","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@stopLekki"},
		{"$H45","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@stopBrak"},
		{"$46","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@infUAStatus"},
		{"$48","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@pracEmerytalne"},
		{"$49","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@pracWypadkowe"},
		{"$50a","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[5]/@imie"},
		{"$50b","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[5]/@nazwisko"},
		{"$50c","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[5]/@pesel"},
		{"$H51","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[5]/@stopZnaczny"},
		{"$H52","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[5]/@stopUmiarkowany"},
		{"$H53","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[5]/@stopLekki"},
		{"$H54","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[5]/@stopBrak"},
		{"$55","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[5]/@infUAStatus"},
		{"$57","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[5]/@pracEmerytalne"},
		{"$58","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[5]/@pracWypadkowe"},
		{"$59a","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[6]/@imie"},
		{"$59b","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[6]/@nazwisko"},
		{"$59c","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[6]/@pesel"},
		{"$H60","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[6]/@stopZnaczny"},
		{"$H61","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[6]/@stopUmiarkowany"},
		{"$H62","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[6]/@stopLekki"},
		{"$H63","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[6]/@stopBrak"},
		{"$64","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[6]/@infUAStatus"},
		{"$66","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[6]/@pracEmerytalne"},
		{"$67","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[6]/@pracWypadkowe"},
		{"$68a","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[7]/@imie"},
		{"$68b","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[7]/@nazwisko"},
		{"$68c","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[7]/@pesel"},
		{"$H69","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[7]/@stopZnaczny"},
		{"$H70","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[7]/@stopUmiarkowany"},
		{"$H71","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[7]/@stopLekki"},
		{"$H72","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[7]/@stopBrak"},
		{"$73","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[7]/@infUAStatus"},
		{"$75","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[7]/@pracEmerytalne"},
		{"$76","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[7]/@pracWypadkowe"},
		{"$77a","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[8]/@imie"},
		{"$77b","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[8]/@nazwisko"},
		{"$77c","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[8]/@pesel"},
		{"$H78","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[8]/@stopZnaczny"},
		{"$H79","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[8]/@stopUmiarkowany"},
		{"$H80","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[8]/@stopLekki"},
		{"$H81","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[8]/@stopBrak"},
		{"$82","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[8]/@infUAStatus"},
		{"$84","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[8]/@pracEmerytalne"},
		{"$85","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[8]/@pracWypadkowe"},
		// de minimis
		{"$H861","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieUzyskal"},
		{"$H862","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskal"},
		{"$86b","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalKwota"},
		{"$86c","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalKwotaEUR"},
		{"$H863","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalR"},
		{"$86d","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalRKwota"},
		{"$86e","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalRKwotaEUR"},
		// suma
		{"$87","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/@razem"},
		// kwota wyplaty
		{"$88","/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@doWyplaty"},
		{"$89","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
		{"$90","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
		};	
	
	public static String[][] tagiINFUG={
		{"$1","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
		{"$2","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel"},
		{"$3","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip"},
		{"$4","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@regon"},
		{"$5a","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwaSkrocona"},
		{"$5b","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1"},
		{"$5c","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko"},
		{"$6","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@kodPocztowy"},	 
		{"$7","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@miejscowosc"},	 
		{"$8","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@ulica"},	 
		{"$9","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrDomu"},	 
		{"$10","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrLokalu"},	 
		{"$OS11M","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
		{"$OS11R","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
		{"$C12","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
		{"$13","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@okres"},
		{"$14","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@ogolem"},
		{"$15","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny"},
		{"$16","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany"},
		{"$17","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki"},
		{"$18","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@podstawa"},
		{"$19","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@pracEmerytalne"},
		{"$20","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@pracRentowe"},
		{"$21","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@razem"},
		// de minimis
		{"$H221","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieUzyskal"},
		{"$H222","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskal"},
		{"$22b","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalKwota"},
		{"$22c","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalKwotaEUR"},
		{"$H223","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalR"},
		{"$22d","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalRKwota"},
		{"$22e","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalRKwotaEUR"},
		// kwota wyplaty
		{"$23","/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@doWyplaty"},
		{"$24","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
		{"$25","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
		};	

	public static void przygotowanieWydruku(String idDokumentu, boolean czyWydruk){
			przygotowanieWydrukow( idDokumentu, true, czyWydruk);
		}
	
	public static void przygotowanieWydrukow(String idDokumentu, boolean czyWydruk) {
		przygotowanieWydrukow( idDokumentu, false, czyWydruk);
	}

	public static void przygotowanieWydrukow(String idDokumentu, boolean tylkoJeden, boolean czyWydruk) {

		// an outdated loader lets the user go to the update page instead of printing
		if(DaneGlobalne.formularzGlowny.czyWersjaOk()==false) {
			if (DaneGlobalne.dajKomDlg().potwierdz("<html><center>"
					+"Dostępna jest do pobrania nowsza wersja aplikacji <b>SODiR OffLine</b>.<br><br>"
					+"Nieaktualna wersja pliku <b>loader.html</b><br><br>"
					+"Bieżąca wersja aplikacji umożliwi przygotowanie dokumentów, jednak<br>"
					+"do ich wysłania do PFRON wymagane jest dokonanie aktualizacji do nowej wersji."
					+"<br><br>"
					+"Czy chcesz przejść teraz do strony umożliwiającej pobranie nowej wersji aplikacji?"
					+"</center></html>",
					"Sprawdzanie aktualności oprogramowania",DaneGlobalne.formularzGlowny)) {
				DaneGlobalne.formularzGlowny.removeAll();
						String url=DaneGlobalne.parametryKonf.dajParametr("adresUpdate");
						DaneGlobalne.dajJsWrapper().redirect(url);
			}			
		} else {
		
		String wydruk="wydruk";
		if(czyWydruk==false) wydruk="zapis";
		if(tylkoJeden)	new GenerowanieWydrukowPDF(DaneGlobalne.ramkaAppleta, idDokumentu, true,wydruk);
		else 			new GenerowanieWydrukowPDF(DaneGlobalne.ramkaAppleta, idDokumentu,wydruk);
		}
	}

	}
