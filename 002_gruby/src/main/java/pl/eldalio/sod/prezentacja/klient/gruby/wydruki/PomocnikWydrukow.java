package pl.eldalio.sod.prezentacja.klient.gruby.wydruki;

/*
 * Static tables that pair placeholder keys with XML attribute paths used when building printouts.
 */
public class PomocnikWydrukow {
	
	public static String[][] tagiOgolne = {
			{"", "/wniosek/pytanie/parametry/dokument/@wersjaTypu"}, 					// wersja	
			{"", "/wniosek/pytanie/parametry/dokument/@idPracodawcy"},
			{"", "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownego"},
			{"", "/wniosek/pytanie/parametry/dokument/@idDokumentu"},
			{"", "/wniosek/pytanie/parametry/dokument/@nrPfron"}, 						// nrPfron
			{"", "/wniosek/pytanie/parametry/dokument/@idTypu"}
	
	};
	
	public static String[][] tagiWND = {
			{"$1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"}, 														// NrPfron
			{"$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"}, 										// regon
			{"$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"}, 											// nip
			{"$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"}, 						// nazwa
			{"$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"}, 							// kodPocztowy
			{"$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"}, 							// miejscowosc
			{"$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"}, 									// ulica
			{"$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},									// nrdomu
			{"$9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"}, 								// nrLokalu
			{"$10", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"}, 								// telefon
			{"$11", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"}, 									// fax
			{"$12", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},							// email	
			{"$OS13M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"}, 										// okresSprawozdawczy
			{"$OS14M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy2"}, 										// okresSprawozdawczy2
			{"$OS14R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy2"}, 										// okresSprawozdawczy2
			{"$C15", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"}, 											// rodzajInformacji
			{"$C16", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@wnOPrzedluzenie"},		 										// wnOPrzedluzenie
			{"$19", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@zaMiesiac1"}, 								// zaMiesiac1
			{"$20", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@zaMiesiac2"}, 								// zaMiesiac2
			{"$21", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@ogolem"}, 									// ogolem
			{"$22", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"}, 												//dataWypelnienia
			{"$23", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"}, 									//imieNazwiskoOsobyPodpisujacej
			{"$24", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@uwagi"}, 														//uwagi
			{"$25", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@zaMiesiac"}, 								//zaMiesiac
			{"$27", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDZ"}, 													//liczbaINFDZ
			{"$28", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDP"}, 													//liczbaINFDP
			{"$C29", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFDZ"}, 													//jestINFDZ
			{"$C30", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFDP"}, 													//jestINFDP
			{"$C31", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@oswSytEkon"}, 													//oswSytEkon
			{"$40", "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@poprzedzajacyOkresNiepelnosprawni"}, 							//poprzedzajacyOkresNiepelnosprawni, 
			{"$41", "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@poprzedzajacyOkresOgolem"},	 									//poprzedzajacyOkresOgolem, 
			{"$42", "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@nowozatrudnieni"}, 											//nowozatrudnieni
			{"$43", "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@wOkresieOgolem"}, 												//wOkresieOgolem,
			{"$44", "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@wOkresieNiepelnosprawni"}, 									//wOkresieNiepelnosprawni
			{"$45", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna"}, 								//formaPrawna
			{"$46", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy"}, 						//wielkoscPracodawcy
			{"$47", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"}, 										//pkd
			{"$48", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy"}, 				//kodAdresuPrzedsiebiorcy
			{"$49", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku"}, 									//nrRachunku
			{"$50", "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@czyPrzyrostNetto"},							 						//czyPrzyrostNetto
			{"$51", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy"}, 					//kodPocztowyK
			{"$52", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc"}, 						//miejscowoscK
			{"$53", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta"}, 							//pocztaK
			{"$54", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica"}, 							//ulicaK
			{"$55", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu"},							//nrDomuK	
			{"$56", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu"}, 						//nrLokaluK
			{"$57", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon"}, 						//telefonK
			{"$58", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks"}, 							//faxK
			{"$59", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email"}, 						//emailK
			{"$60", "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@miejscaPracyNiePowstaly"}, 										//miejscaPracyNiePowstaly
			{"$61", "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOOtrzymanejPomocy"}, 									//zalaczaInfoOOtrzymanejPomocy
			{"$62", "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoONieotrzymanejPomocy"}, 								//zalaczaInfoONieotrzymanejPomocy
			{"$63", "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyElektronicznie"}, 												//czyElektronicznie
			{"$64", "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyPapierowo"}, 													//czyPapierowo
			{"$65", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@czyZgloszeniowy"}, 												//czyZgloszeniowy
			{"$66", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"}, 						//pelnaNazwa
			{"$67", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta"}, 								//poczta
		};
	

	public static String[][] tagiINFOPP2AB = {
			{"$0", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescE"},
			{"$1", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"}, 					// pelna nazwa
			{"$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"}, 								// Ulica
			{"$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"}, 								// numerDomu
			{"$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"}, 							// numerLokalu
			{"$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"}, 							// kodPocztowy
			{"$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"}, 							// miasto
			{"$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy"}, 				// kodAdresuPrzedsiebiorcy
			{"$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},		 								// nip
			{"$C9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna"}, 								//formaPrawna
			{"$C10", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy"}, 					//wielkoscPracodawcy
			{"$11", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"} ,  										//pkd
			{"$12", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@dataUtworzenia"},

			{"$C34", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b1"},													// b1
			{"$C4", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b2"},													// b2
			{"$C5", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b3"},													// b3
			{"$C6", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b4"},													// b4
			{"$C7", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5a"},													// b5a
			{"$C8", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5b"},													// b5b
			{"$C35", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5c"},													// b5c
			{"$C13", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5d"},													// b5d
			{"$C14", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5e"},													// b5e
			{"$C15", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5f"},													// b5f
			{"$C16", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5g"},													// b5g
			{"$C17", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5h"},													// b5h
			{"$C18", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5i"},													// b5i
			{"$C19", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6"},													// b6
			{"$C20", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7"},													// b7
			{"$C21", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7a"},													// b7a
			{"$C23", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7b"},													// b7b
			{"$C24", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7c"},													// b7c
				
			{"$C25", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d1"},													// d1
			{"$C26", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d2"},													// d2
			{"$C27", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d3"},													// d3
			{"$C28", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d4"},													// d4
			{"$C29", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5"},													// d5
			{"$C30", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d6"},													// d6
			{"$C31", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d7"},													// d7
			{"$C32", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8"},													// d8
			{"$C33", "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8a"},													// d8a
			
			{"$9", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5iOpis"},		 
			{"$10", "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6opis"},		 
			{"$C2", "/wniosek/pytanie/parametry/dokument/tresc/czescCv2/@c1"}, 									
			{"$TAB1", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"}, 										//pkd
			{"$13", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@opisPrzedsiewziecia"}, 									//opis przedsiewziecia
			{"$14", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@kosztyCalkowite"}, 										//koszty calkowite
			{"$15", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowIKwalifikujace"},							//wartosc kosztow i kwalifikujace			
			{"$16", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@maksDopIntPomocy"},										//maksymalna dopuszczalna intensywnosc pomocy
			{"$17", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@intPomocyUdzielonej"},									//intensywnosc udzielonej pomocy
			{"$18", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@lokalizacja"},											//lokalizacja
			{"$19", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@cele"},													//cele
			{"$20", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@etapy"},													//etapy 
			{"$21", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresOd"},												//okres od					
			{"$22", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresDo"},												//okres do
			{"$23", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@inneInformacje"},										//inne informacje
			
			{"$24", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},					//osoba podpisujaca
			{"$25", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej"},						//telefon kontaktowy osoby podpisujacej
			{"$26", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},								//data wypelnienia	
			{"$27", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej"}					// stanowisko
		};
	
}
