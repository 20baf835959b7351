/*
 * Supplies the print pipeline with tables of print keys and the helpers that work on them. Each
 * public String[][] table holds rows of {key, path}, where the path addresses one attribute in the
 * application XML under /wniosek/pytanie/parametry/dokument in XPath form. The dodajTagi methods
 * take such a table and a parsed document and return a longer copy with extra rows for each
 * pomocPubliczna entry they count in it. The przygotowanie methods start PDF generation only after
 * the application version check passes, and the dictionary methods read versioned code lists from
 * slowniki/<name>.xml under the application root.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wydruki;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import java.io.DataInputStream;
import java.io.InputStream;
import java.net.URL;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

/*
 * Static tables that pair placeholder keys with XML attribute paths used when building printouts.
 */
public class PomocnikWydrukow {
	
	/**
	 * Six rows whose paths stop at attributes of the dokument element itself, one level above the
	 * tresc branch that every other table in this class reads from. They cover the type id and its
	 * version, the employer id, the ids of the document and of its main document, and nrPfron.
	 * Nothing in these paths depends on what tresc contains, so the rows resolve the same way
	 * whatever form the document holds. Rows are told apart by their paths and by position.
	 */
	public static String[][] tagiOgolne = {
			{"", "/wniosek/pytanie/parametry/dokument/@wersjaTypu"}, 					// wersja	
			{"", "/wniosek/pytanie/parametry/dokument/@idPracodawcy"},
			{"", "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownego"},
			{"", "/wniosek/pytanie/parametry/dokument/@idDokumentu"},
			{"", "/wniosek/pytanie/parametry/dokument/@nrPfron"}, 						// nrPfron
			{"", "/wniosek/pytanie/parametry/dokument/@idTypu"}
	
	};
	
	/**
	 * Rows read from several branches of tresc: daneInformacji, kartaPracodawcy, stanZatrudnienia
	 * and, near the end, oswiadczenie. Keys are not contiguous. After $12 the numbers 13 to 16
	 * carry prefixes ($OS13M, $OS14M, $OS14R, $C15, $C16), and 17, 18, 26 and 32 to 39 have no row
	 * at all, so a key's number cannot serve as a row index. $OS14M and $OS14R point at the same
	 * okresSprawozdawczy2 attribute, so one stored value feeds two keys. The employer has two
	 * address blocks, adresPracodawcy under $5 to $12 and $48 and $67, and adresKorespondencyjny
	 * under $51 to $59, each with its own adres and kontakt children.
	 */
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
	

	/**
	 * Rows for a form with several sections. Employer data comes from kartaPracodawcy, single
	 * attributes b1 to b7c from czescBv2 and d1 to d8a from czescD, one attribute from czescCv2,
	 * descriptive fields from czescB, and signer data from daneInformacji. Row order does not
	 * follow key numbers: $C34 (b1) comes before $C4 (b2), and $C35 (b5c) sits between $C8 and
	 * $C13. Plain and $C keys reuse the same digits for unrelated fields, for example $9 reads
	 * b5iOpis while $C9 reads formaPrawna, so the prefix is part of what separates two keys. The
	 * pkd attribute is reachable under both $11 and $TAB1.
	 */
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

  /**
   * Shares most of its rows with tagiINFOPP2AB: $0 to $11, the whole czescBv2 and czescD blocks,
   * $9, $10, $C2 and $TAB1 carry the same paths. Keys $12 to $17 read the same employer name and
   * address attributes of kartaPracodawcy that $1 to $6 already read, so each of those values is
   * reachable under two keys. The signer fields move to $19 to $22 and dataUtworzenia moves to
   * $23. In place of the czescB description rows, $24 to $29 read a separate pelnaNazwaPracodawcy
   * and adres held under czescC.
   */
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

  /**
   * Follows tagiINFOPP2AB's layout through the employer rows and the czescBv2 block, then differs.
   * $0 reads zalaczaCzescB rather than zalaczaCzescE. The czescD block ends at d5 followed by d5a
   * and d5b, so $C30 and $C31 point at d5a and d5b here, while tagiINFOPP2AB uses those keys for
   * d6 and d7; $28 adds d5opis. There is no czescCv2 row and no kosztyCalkowite row ($14 is
   * absent). $21 and $22 read dataRozpoczecia and dataZakonczenia instead of okresOd and okresDo.
   */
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

  /**
   * Twenty rows. Keys $1 to $12 carry exactly the same paths as $1 to $12 in tagiWND, but each
   * table is its own literal, so editing one leaves the other as it was. $OS13M and $OS13R both
   * read okresSprawozdawczy, so one attribute fills two keys. $C14 reads rodzajInformacji, $16 and
   * $17 read liczbaINFDZ and liczbaINFDP, and key number 15 has no row. The last three rows read
   * the fill-in date, the signer's name and uwagi from daneInformacji.
   */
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

	    			
	/**
	 * The brackets after the name give the same String[][] type as the other tables' form. There
	 * are 24 rows: $0 reads zalaczaCzescB, $1 to $11 read employer data with formaPrawna and
	 * wielkoscPracodawcy under $C9 and $C10, pkd appears again under $TAB1, czescB attributes fill
	 * $12 to $18 and signer data fills $19 to $22. czescB is read for both okresOd/okresDo ($12,
	 * $13) and dataRozpoczecia/dataZakonczenia ($17, $18). Passed to dodajTagiInfopp with n
	 * counted entries, this table would grow to 24 + 10 * n rows, with the first appended row at
	 * index 24.
	 */
	public static String tagiINFOPPAB[][] = {{"$0","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB"},
				{"$1","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"},
				{"$2","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
				{"$3","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
				{"$4","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
				{"$5","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
				{"$6","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
				{"$7","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy"},
				{"$8","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
				{"$C9","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna"},
				{"$C10","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy"},
				{"$11","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"},
				{"$TAB1","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"},
				{"$12","/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresOd"},
				{"$13","/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresDo"},
				{"$14","/wniosek/pytanie/parametry/dokument/tresc/czescB/@opisPrzedsiewziecia"},
				{"$15","/wniosek/pytanie/parametry/dokument/tresc/czescB/@kosztyCalkowite"},
				{"$16","/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowInwestycje"},
				{"$17","/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataRozpoczecia"},
				{"$18","/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataZakonczenia"},
				{"$19","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
				{"$20","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej"},
				{"$21","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
				{"$22","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej"}};
				
	/**
	 * Eleven rows. Keys $1 to $6 read name and address from czescC, while the same keys in
	 * tagiINFOPPAB read kartaPracodawcy, so the entity a key shows depends on which of the two
	 * tables is used. $0 and the signer keys $19 to $22 carry the same paths in both tables. Key
	 * numbers 7 to 18 have no row here.
	 */
	public static String tagiINFOPPAC[][] = {{"$0","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB"},
				{"$1","/wniosek/pytanie/parametry/dokument/tresc/czescC/@pelnaNazwaPracodawcy"},
				{"$2","/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@ulica"},
				{"$3","/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@nrDomu"},
				{"$4","/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@nrLokalu"},
				{"$5","/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@kodPocztowy"},
				{"$6","/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@miejscowosc"},				
				{"$19","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},				
				{"$20","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej"},				
				{"$21","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},				
				{"$22","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej"}};

	public static String tagiINFDP[][] = {{"$1","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
							{"$2","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel"}, 
							{"$3","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nrDowodu"},
							{"$4","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip"},
							{"$5","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko"},
							{"$6","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1"},
							{"$7","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie2"},
							{"$S8:kodyWojewodztw","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@wojewodztwo"},
							{"$9","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@powiat"},
							{"$10","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@gmina"},
							{"$11","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@miejscowosc"},
							{"$12","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@kodPocztowy"},
							{"$13","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@poczta"},
							{"$14","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@ulica"},
							{"$15","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrDomu"},
							{"$16","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrLokalu"},
							{"$C17","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@msceZamieszk"},
							{"$18","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@zawod"},
							{"$19","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@wyksztalcenie"},	
							{"$C20","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@plec"},
							{"$OS21M","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
							{"$OS21R","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
							{"$C22","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
							{"$23","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny"},
							{"$24","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny"},
							{"$25","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany"},
							{"$26","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki"},
							{"$27","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny"},
							{"$28","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany"},
							{"$29","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki"},
							{"$30","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny"},
							{"$31","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany"},
							{"$32","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki"},
							{"$33","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrOdDnia"},
							{"$34","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrDoDnia"},
							{"$C35","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@rozwStosPracy"},
							{"$C36","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@zatrNaCzas"},
							{"$C37","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@podstZatrudnienia"},
							{"$38","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynOsiagane"},
							{"$39","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynWyplacone"},
							{"$40","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne"},
							{"$41","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomZUS"},
							{"$42","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomInne"},
							{"$43","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona"},	
							{"$44","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPomnSkladkiZUS"},
							{"$45","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPomnInne"},
							{"$46","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofNalezna"},
							{"$47","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofZFRON"},
							{"$48","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny"},
							{"$49","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany"},
							{"$50","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki"},
							{"$51","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia"},
							{"$52","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPoPomniejszeniach"},
							{"$54","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@podwKoszty"},
							{"$57","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@skladki"},
							{"$58","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kosztyPlacy"},
							{"$59","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrOdDnia"},
							{"$60","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona"},		
							{"$61","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia"},	
							{"$62","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofNalezna"},	
							{"$63","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynOsiagane"},	
							{"$65","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynWyplacone"},	
							{"$67","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne"},	
							{"$68","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofZFRON"},	
							{"$69","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofWyplata"},	
							{"$C70","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@sposobRozlPomocy"},	
							{"$71","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@uzyskaneDof"},
							{"$72","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@stanowiPomocPubliczna"},
							{"$73","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wzrostNettoZatrudnienia"},
							{"$74","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wWynikuRozwUmowy"},
							{"$75","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@limitKosztowPlacy"},
							{"$37","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/pomocPubliczna/@kwota"},					
							{"$OS18M","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczyWynagrodzenie"},
							{"$OS18R","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczyWynagrodzenie"}};

  /** Maps print placeholders to XML attribute paths. */
  public static String[][] tagiINFDR = {
    {"$1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@nrPfron"},
    {
      "$2",
      "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@regon"
    },
    {
      "$3",
      "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@nip"
    },
    {
      "$4",
      "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@skroconaNazwaPracodawcy"
    },
    {
      "$5",
      "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@kodPocztowy"
    },
    {
      "$6",
      "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@miejscowosc"
    },
    {
      "$7",
      "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@ulica"
    },
    {
      "$8",
      "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@nrDomu"
    },
    {
      "$9",
      "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@nrLokalu"
    },
    {"$OS10R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@okresSprawozdawczy"},
    {
      "$C11",
      "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@rodzajInformacji"
    },
    {"$12", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@nrKolejny"},
    {
      "$13",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwiekszCzasWykCzynnosc"
    },
    {
      "$14",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwiekszCzasWykCzynnosc"
    },
    {
      "$15",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwiekszCzasWykCzynnosc"
    },
    {
      "$16",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwiekszCzasWykCzynnosc"
    },
    {
      "$17",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyDodUrlopu"
    },
    {
      "$18",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyDodUrlopu"
    },
    {
      "$19",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyDodUrlopu"
    },
    {
      "$20",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyDodUrlopu"
    },
    {
      "$21",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwolnieniaTurnusRech"
    },
    {
      "$22",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwolnieniaTurnusRech"
    },
    {
      "$23",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwolnieniaTurnusRech"
    },
    {
      "$24",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwolnieniaTurnusRech"
    },
    {
      "$25",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyPrzerwyNaGimnastyke"
    },
    {
      "$26",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyPrzerwyNaGimnastyke"
    },
    {
      "$27",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyPrzerwyNaGimnastyke"
    },
    {
      "$28",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyPrzerwyNaGimnastyke"
    },
    {
      "$29",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwolZPracyNaBadaniaZabiegi"
    },
    {
      "$30",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwolZPracyNaBadaniaZabiegi"
    },
    {
      "$31",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwolZPracyNaBadaniaZabiegi"
    },
    {
      "$32",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwolZPracyNaBadaniaZabiegi"
    },
    {
      "$33",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyAbsencjaChorobowa"
    },
    {
      "$34",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyAbsencjaChorobowa"
    },
    {
      "$35",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyAbsencjaChorobowa"
    },
    {
      "$36",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyAbsencjaChorobowa"
    },
    {
      "$37",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwiekszZuzycieMaterialow"
    },
    {
      "$38",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwiekszZuzycieMaterialow"
    },
    {
      "$39",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwiekszZuzycieMaterialow"
    },
    {
      "$40",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwiekszZuzycieMaterialow"
    },
    {
      "$41",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyCzasuNaPomoc"
    },
    {
      "$42",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyCzasuNaPomoc"
    },
    {
      "$43",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyCzasuNaPomoc"
    },
    {
      "$44",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyCzasuNaPomoc"
    },
    {
      "$45",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyAdaptacjiPomiesz"
    },
    {
      "$46",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyAdaptacjiPomiesz"
    },
    {
      "$47",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyAdaptacjiPomiesz"
    },
    {
      "$48",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyAdaptacjiPomiesz"
    },
    {
      "$49",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyNabyciaOdOsobNiep"
    },
    {
      "$50",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyNabyciaOdOsobNiep"
    },
    {
      "$51",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyNabyciaOdOsobNiep"
    },
    {
      "$52",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyNabyciaOdOsobNiep"
    },
    {
      "$53",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyRozbudZaklad"
    },
    {
      "$54",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyRozbudZaklad"
    },
    {
      "$55",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyRozbudZaklad"
    },
    {
      "$56",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyRozbudZaklad"
    },
    {
      "$57",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyAdministracyjne"
    },
    {
      "$58",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyAdministracyjne"
    },
    {
      "$59",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyAdministracyjne"
    },
    {
      "$60",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyAdministracyjne"
    },
    {
      "$61",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyTransportowe"
    },
    {
      "$62",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyTransportowe"
    },
    {
      "$63",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyTransportowe"
    },
    {
      "$64",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyTransportowe"
    },
    {
      "$65",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZrekompensowania"
    },
    {
      "$66",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZrekompensowania"
    },
    {
      "$67",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZrekompensowania"
    },
    {
      "$68",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZrekompensowania"
    },
    {
      "$69",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyRyczalt"
    },
    {
      "$70",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyRyczalt"
    },
    {
      "$71",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyRyczalt"
    },
    {
      "$72",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyRyczalt"
    },
    {
      "$73",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyDodOgolem"
    },
    {
      "$74",
      "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyDodOgolem"
    },
    {"$75", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@dataWypelnienia"},
    {
      "$76",
      "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@imieNazwiskoOsobyPodpisujacej"
    },
    {"$1R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
    {
      "$2R",
      "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"
    },
    {
      "$3R",
      "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"
    },
    {
      "$4R",
      "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"
    },
    {
      "$5R",
      "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"
    },
    {
      "$6R",
      "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"
    },
    {
      "$7R",
      "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"
    },
    {
      "$8R",
      "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"
    },
    {
      "$9R",
      "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"
    },
    {
      "$10R",
      "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"
    },
    {
      "$11R",
      "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"
    },
    {
      "$12R",
      "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"
    },
    {"$OS13R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
    {
      "$C14",
      "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"
    },
    {
      "$C15",
      "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@podwKosztyZatrudnienia"
    },
    {
      "$CS16",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/wnioskowalODof/@wnioskowalODof1"
    },
    {
      "$CS17",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/wnioskowalODof/@wnioskowalODof2"
    },
    {
      "$CS18",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/wnioskowalODof/@wnioskowalODof3"
    },
    {
      "$CS19",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/wnioskowalODof/@wnioskowalODof4"
    },
    {
      "$CS20",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/wnioskowalODof/@wnioskowalODof5"
    },
    {
      "$CS21",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/wnioskowalODof/@wnioskowalODof6"
    },
    {
      "$CS22",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/wnioskowalODof/@wnioskowalODof7"
    },
    {
      "$CS23",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/wnioskowalODof/@wnioskowalODof8"
    },
    {
      "$CS24",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/wnioskowalODof/@wnioskowalODof9"
    },
    {
      "$CS25",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/wnioskowalODof/@wnioskowalODof10"
    },
    {
      "$CS26",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/wnioskowalODof/@wnioskowalODof11"
    },
    {
      "$CS27",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/wnioskowalODof/@wnioskowalODof12"
    },
    {
      "$CS28",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/pobralNienaleznie/@pobralNienaleznie1"
    },
    {
      "$CS29",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/pobralNienaleznie/@pobralNienaleznie2"
    },
    {
      "$CS30",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/pobralNienaleznie/@pobralNienaleznie3"
    },
    {
      "$CS31",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/pobralNienaleznie/@pobralNienaleznie4"
    },
    {
      "$CS32",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/pobralNienaleznie/@pobralNienaleznie5"
    },
    {
      "$CS33",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/pobralNienaleznie/@pobralNienaleznie6"
    },
    {
      "$CS34",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/pobralNienaleznie/@pobralNienaleznie7"
    },
    {
      "$CS35",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/pobralNienaleznie/@pobralNienaleznie8"
    },
    {
      "$CS36",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/pobralNienaleznie/@pobralNienaleznie9"
    },
    {
      "$CS37",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/pobralNienaleznie/@pobralNienaleznie10"
    },
    {
      "$CS38",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/pobralNienaleznie/@pobralNienaleznie11"
    },
    {
      "$CS39",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/pobralNienaleznie/@pobralNienaleznie12"
    },
    {
      "$CS40",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/zwrocilNienaleznie/@zwrocilNienaleznie1"
    },
    {
      "$CS41",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/zwrocilNienaleznie/@zwrocilNienaleznie2"
    },
    {
      "$CS42",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/zwrocilNienaleznie/@zwrocilNienaleznie3"
    },
    {
      "$CS43",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/zwrocilNienaleznie/@zwrocilNienaleznie4"
    },
    {
      "$CS44",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/zwrocilNienaleznie/@zwrocilNienaleznie5"
    },
    {
      "$CS45",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/zwrocilNienaleznie/@zwrocilNienaleznie6"
    },
    {
      "$CS46",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/zwrocilNienaleznie/@zwrocilNienaleznie7"
    },
    {
      "$CS47",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/zwrocilNienaleznie/@zwrocilNienaleznie8"
    },
    {
      "$CS48",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/zwrocilNienaleznie/@zwrocilNienaleznie9"
    },
    {
      "$CS49",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/zwrocilNienaleznie/@zwrocilNienaleznie10"
    },
    {
      "$CS50",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/zwrocilNienaleznie/@zwrocilNienaleznie11"
    },
    {
      "$CS51",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/zwrocilNienaleznie/@zwrocilNienaleznie12"
    },
    {
      "$CS52",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/przekazalNaZFRON/@przekazalNaZFRON1"
    },
    {
      "$CS53",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/przekazalNaZFRON/@przekazalNaZFRON2"
    },
    {
      "$CS54",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/przekazalNaZFRON/@przekazalNaZFRON3"
    },
    {
      "$CS55",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/przekazalNaZFRON/@przekazalNaZFRON4"
    },
    {
      "$CS56",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/przekazalNaZFRON/@przekazalNaZFRON5"
    },
    {
      "$CS57",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/przekazalNaZFRON/@przekazalNaZFRON6"
    },
    {
      "$CS58",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/przekazalNaZFRON/@przekazalNaZFRON7"
    },
    {
      "$CS59",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/przekazalNaZFRON/@przekazalNaZFRON8"
    },
    {
      "$CS60",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/przekazalNaZFRON/@przekazalNaZFRON9"
    },
    {
      "$CS61",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/przekazalNaZFRON/@przekazalNaZFRON10"
    },
    {
      "$CS62",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/przekazalNaZFRON/@przekazalNaZFRON11"
    },
    {
      "$CS63",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/przekazalNaZFRON/@przekazalNaZFRON12"
    },
    {
      "$CS64",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/ponioslDodKoszty/@ponioslDodKoszty1"
    },
    {
      "$CS65",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/ponioslDodKoszty/@ponioslDodKoszty2"
    },
    {
      "$CS66",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/ponioslDodKoszty/@ponioslDodKoszty3"
    },
    {
      "$CS67",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/ponioslDodKoszty/@ponioslDodKoszty4"
    },
    {
      "$CS68",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/ponioslDodKoszty/@ponioslDodKoszty5"
    },
    {
      "$CS69",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/ponioslDodKoszty/@ponioslDodKoszty6"
    },
    {
      "$CS70",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/ponioslDodKoszty/@ponioslDodKoszty7"
    },
    {
      "$CS71",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/ponioslDodKoszty/@ponioslDodKoszty8"
    },
    {
      "$CS72",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/ponioslDodKoszty/@ponioslDodKoszty9"
    },
    {
      "$CS73",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/ponioslDodKoszty/@ponioslDodKoszty10"
    },
    {
      "$CS74",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/ponioslDodKoszty/@ponioslDodKoszty11"
    },
    {
      "$CS75",
      "/wniosek/pytanie/parametry/dokument/tresc/infDofWynZaMiesiac/ponioslDodKoszty/@ponioslDodKoszty12"
    },
    {
      "$76R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskane/@kwotaArt26"
    },
    {
      "$77R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskane/@kwotaArt25"
    },
    {
      "$78R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskane/@kwotaArt25i26"
    },
    {
      "$79R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskane/@kwotaArt25budzet"
    },
    {
      "$80R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskane/@kwotaArt26d"
    },
    {
      "$81R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskanePrzedsiebiorcy/@kwotaOgolem"
    },
    {
      "$82R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskanePrzedsiebiorcy/@kwotaArt25"
    },
    {
      "$83R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskanePrzedsiebiorcy/@kwotaArt25pfron"
    },
    {
      "$84R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskanePrzedsiebiorcy/@kwotaArt25budzet"
    },
    {
      "$85R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskanePrzedsiebiorcy/@kwotaArt26a"
    },
    {
      "$86R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskanePrzedsiebiorcy/@kwotaArt26pkt1"
    },
    {
      "$87R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskanePrzedsiebiorcy/@kwotaArt26pkt1a"
    },
    {
      "$88R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskanePrzedsiebiorcy/@kwotaArt26pkt1b"
    },
    {
      "$89R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskanePrzedsiebiorcy/@kwotaArt26pkt2"
    },
    {
      "$90R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskanePrzedsiebiorcy/@kwotaArt26d"
    },
    {
      "$91R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaArt26NienalezniePobrana"
    },
    {
      "$92R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaArt25NienalezniePobrana"
    },
    {
      "$93R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@maksymalnaWielkoscPomocy"
    },
    {
      "$94R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@sumaPodwyzszonychKosztow"
    },
    {
      "$95R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@wynagrodzenieOsiagane"
    },
    {
      "$96R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@nadwyzkaPomocy"
    },
    {
      "$97R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaKosztowDoZrek"
    },
    {
      "$98R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaZPoz83DoZwrotu"
    },
    {
      "$99R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaZPoz84DoZwrotu"
    },
    {
      "$100R",
      "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaDoZwrotu"
    },
    {"$101R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
    {
      "$102R",
      "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"
    },
  };

  // Pairs print placeholders with the XML attribute paths their values are read from.
  public static String[][] tagiINFUR = new String[][] {
       {"$1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@nrPfron" },
       {"$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@regon" },
       {"$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@nip" },
       {"$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@skroconaNazwaPracodawcy" },
       {"$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@kodPocztowy" },
       {"$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@miejscowosc" },
       {"$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@ulica" },
       {"$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@nrDomu" },
       {"$9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@nrLokalu" },
       {"$OS10R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@okresSprawozdawczy" },
       {"$C11", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@rodzajInformacji" },
       {"$12","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwiekszCzasWykCzynnosc" },
       {"$13","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwiekszCzasWykCzynnosc" },
       {"$14","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwiekszCzasWykCzynnosc" },
       {"$15","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwiekszCzasWykCzynnosc" },
       {"$16","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyDodUrlopu" },
       {"$17","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyDodUrlopu" },
       {"$18","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyDodUrlopu" },
       {"$19","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyDodUrlopu" },
       {"$20","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwolnieniaTurnusRech" },
       {"$21","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwolnieniaTurnusRech" },
       {"$22","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwolnieniaTurnusRech" },
       {"$23","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwolnieniaTurnusRech" },
       {"$24","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyPrzerwyNaGimnastyke" },
       {"$25","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyPrzerwyNaGimnastyke" },
       {"$26","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyPrzerwyNaGimnastyke" },
       {"$27","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyPrzerwyNaGimnastyke" },
       {"$28","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwolZPracyNaBadaniaZabiegi" },
       {"$29","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwolZPracyNaBadaniaZabiegi" },
       {"$30","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwolZPracyNaBadaniaZabiegi" },
       {"$31","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwolZPracyNaBadaniaZabiegi" },
       {"$32","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyAbsencjaChorobowa" },
       {"$33","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyAbsencjaChorobowa" },
       {"$34","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyAbsencjaChorobowa" },
       {"$35","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyAbsencjaChorobowa" },
       {"$36","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwiekszZuzycieMaterialow" },
       {"$37","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwiekszZuzycieMaterialow" },
       {"$38","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwiekszZuzycieMaterialow" },
       {"$39","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwiekszZuzycieMaterialow" },
       {"$40","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyCzasuNaPomoc" },
       {"$41","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyCzasuNaPomoc" },
       {"$42","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyCzasuNaPomoc" },
       {"$43","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyCzasuNaPomoc" },
       {"$44","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyAdaptacjiPomiesz" },
       {"$45","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyAdaptacjiPomiesz" },
       {"$46","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyAdaptacjiPomiesz" },
       {"$47","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyAdaptacjiPomiesz" },
       {"$48","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyNabyciaOdOsobNiep" },
       {"$49","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyNabyciaOdOsobNiep" },
       {"$50","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyNabyciaOdOsobNiep" },
       {"$51","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyNabyciaOdOsobNiep" },
       {"$52","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyRozbudZaklad" },
       {"$53","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyRozbudZaklad" },
       {"$54","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyRozbudZaklad" },
       {"$55","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyRozbudZaklad" },
       {"$56","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyAdministracyjne" },
       {"$57","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyAdministracyjne" },
       {"$58","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyAdministracyjne" },
       {"$59","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyAdministracyjne" },
       {"$60","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyTransportowe" },
       {"$61","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyTransportowe" },
       {"$62","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyTransportowe" },
       {"$63","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyTransportowe" },
       {"$64","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZrekompensowania" },
       {"$65","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZrekompensowania" },
       {"$66","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZrekompensowania" },
       {"$67","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZrekompensowania" },
       {"$68","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyRyczalt" },
       {"$69","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyRyczalt" },
       {"$70","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyRyczalt" },
       {"$71","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyRyczalt" },
       {"$72","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyDodOgolem" },
       {"$73","/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyDodOgolem" },
       {"$74", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@dataWypelnienia" },
       {"$75", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@imieNazwiskoOsobyPodpisujacej" },
	   
       {"$1R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron" },
       {"$2R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy" },
       {"$3R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon" },
       {"$4R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip" },
       {"$5R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy" },
       {"$6R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc" },
       {"$7R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica" },
       {"$8R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu" },
       {"$9R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu" },
       {"$10R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon" },
       {"$11R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks" },
       {"$12R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email" },
       {"$OS13R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy" },
       {"$C14", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji" },
       {"$C15", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@podwKosztyZatrudnienia" },
       {"$16R","/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskane/@kwotaArt26" },
       {"$17R","/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskane/@kwotaArt25" },
       {"$18R","/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskane/@kwotaArt25i26" },
       {"$19R","/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@sumaPodwyzszonychKosztow" },
       {"$20R","/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@wynagrodzenieOsiagane" },
       {"$21R","/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@maksymalnaWielkoscPomocy" },
       {"$22R","/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaArt26NienalezniePobrana" },
       {"$23R","/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaArt25NienalezniePobrana" },
       {"$24R","/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@nadwyzkaPomocy" },
       {"$25R","/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaKosztowDoZrek" },
       {"$26R","/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaDoZwrotu" },
       {"$H29","/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@przekroczonaWartoscPomocy" },
       {"$27R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia" },
       {"$28R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej" },
	   
       };

	/**
	 * Employer card rows. Unlike tagiWND and tagiINFD, $1 reads nrPfron from
	 * kartaPracodawcy/daneEwidencyjne, not from daneInformacji. Besides the two address blocks it
	 * covers osobaOdp ($29 to $33), organRejestrowy ($34 to $37), dodInfPracodawcy ($38 to $40,
	 * $C41 and the last row, $52), statusZakladu ($C42, $C43, $44 to $46) and rachunekBankowy
	 * ($47, $48). $S7:kodyWojewodztw is its only key with a colon suffix. okresSprawozdawczy is
	 * reachable under both $OS28M and $OS28R.
	 */
	public static String tagiINFDZ[][] = { { "$1",
			"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nrPfron" },
			{ "$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon" },
			{ "$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip" },
			{ "$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd" },
			{ "$5",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy" },
			{ "$6",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy" },
			{ "$S7:kodyWojewodztw",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@wojewodztwo" },
			{ "$8",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc" },
			{ "$9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy" },
			{ "$10",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta" },
			{ "$11", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica" },
			{ "$12", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu" },
			{ "$13", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu" },
			{ "$14", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon" },
			{ "$15", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks" },
			{ "$16", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email" },
			{ "$17",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy" },
			{ "$18",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy" },
			{ "$19",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc" },
			{ "$20",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica" },
			{ "$21",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu" },
			{ "$22",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu" },
			{ "$23",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon" },
			{ "$24",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks" },
			{ "$25",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email" },
			{ "$C26", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji" },
			{ "$27", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny" },
			{ "$OS28M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy" },
			{ "$OS28R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy" },
			{ "$29",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/osoba/@imie" },
			{ "$30", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/osoba/@nazwisko" },
			{ "$31", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/kontakt/@telefon" },
			{ "$32", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/kontakt/@faks" },
			{ "$33", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/kontakt/@email" },
			{ "$34", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@pelnaNazwa" },
			{ "$35", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@nazwaRejestru" },
			{ "$36", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@dataRejestracji" },
			{ "$37", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@numerWRejestrze" },
			{ "$38", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna" },
			{ "$39", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaWlasnosci" },
			{ "$40", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy" },
			{ "$C41", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@typPracodawcy" },
			{ "$C42", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@podstUzyskStatusu" },
			{ "$C43", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@rodzajDecyzji" },
			{ "$44", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@dataWydaniaDecyzji" },
			{ "$45", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@znakDecyzji" },
			{ "$46", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@dataUzyskStatusu" },
			{ "$47",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nazwaBanku" },
			{ "$48", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku" },
			{ "$49", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia" },
			{ "$50", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej" },
			{ "$51", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@uwagi" },
			{ "$52", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawnaPrzedsiebiorcy" }

	};
	/**
	 * Keys include letter suffixes ($2a, $2b, $2c) and dotted forms ($C15.1, $15.1, $15.5). The C
	 * prefix is what separates rows that share the same number: $C15.1 reads jestINFUZ while $15.1
	 * reads liczbaINFUZ, and $C17 reads oswSytEkon while $17 reads dataWypelnienia. $13 reads
	 * kwartal, and $OS13M and $OS13R both read okresSprawozdawczy. $2b and $2c read imie and
	 * nazwisko from the employer's daneEwidencyjne, next to the short name under $2a. The table
	 * has 30 rows.
	 */
	public static String tagiWNU[][] = { { "$1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron" },
			{ "$2a",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy" },
			{ "$2b", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie" },
			{ "$2c", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko" },
			{ "$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon" },
			{ "$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip" },
			{ "$5",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy" },
			{ "$6",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc" },
			{ "$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica" },
			{ "$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu" },
			{ "$9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu" },
			{ "$10", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon" },
			{ "$11", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks" },
			{ "$12", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email" },
			{ "$13", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@kwartal" },
			{ "$OS13M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy" },
			{ "$OS13R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy" },
			{ "$C14a", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji" },
			{ "$C14b", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@wnOPrzedluzenie" },
			{ "$C15.1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUZ" },
			{ "$15.1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFUZ" },
			{ "$C15.2", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUP" },
			{ "$C15.3", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUG" },
			{ "$C15.4", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUA" },
			{ "$15.5", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFUPGA" },
			{ "$16", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@ogolem" },
			{ "$C17", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@oswSytEkon" },
			{ "$17", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia" },
			{ "$18", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej" },
			{ "$19", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@uwagi" } };
	/**
	 * Same rows in the same order as tagiWNU, except that the $C15.3 row for jestINFUG is absent,
	 * which leaves 29 rows instead of 30. Neither table is built from the other, so an edit to a
	 * shared row changes only the table it is made in.
	 */
	public static String tagiWNU2[][] = { { "$1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron" },
			{ "$2a",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy" },
			{ "$2b", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie" },
			{ "$2c", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko" },
			{ "$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon" },
			{ "$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip" },
			{ "$5",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy" },
			{ "$6",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc" },
			{ "$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica" },
			{ "$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu" },
			{ "$9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu" },
			{ "$10", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon" },
			{ "$11", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks" },
			{ "$12", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email" },
			{ "$13", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@kwartal" },
			{ "$OS13M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy" },
			{ "$OS13R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy" },
			{ "$C14a", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji" },
			{ "$C14b", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@wnOPrzedluzenie" },
			{ "$C15.1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUZ" },
			{ "$15.1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFUZ" },
			{ "$C15.2", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUP" },
			{ "$C15.4", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUA" },
			{ "$15.5", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFUPGA" },
			{ "$16", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@ogolem" },
			{ "$C17", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@oswSytEkon" },
			{ "$17", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia" },
			{ "$18", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej" },
			{ "$19", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@uwagi" } };

    /**
     * Uses $H keys ($H1 to $H7) alongside $C1 and plain numbers. $H1 reads czyZgloszeniowy, $H2 to
     * $H4 read the pomocDeMinimis attributes and $H5 to $H7 the oswiadczenie ones. $111 to $114
     * read pesel from the first four informacjaUA entries; XPath positions count from 1, so
     * informacjaUA[1] is the first entry, and entries after the fourth have no row. $11 (kwartal)
     * and $111 are separate keys, and key numbers 8 and 12 have no row. Both address blocks list
     * kodPocztowy, poczta and miejscowosc, in that order.
     */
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

	/**
	 * Fixed rows for up to eight informacjaUA entries, positions [1] to [8]; an entry past the
	 * eighth has no row. Each slot takes nine rows, and its base number rises by 9 per slot: 14,
	 * 23, 32 and so on up to 77. For base b, keys ba, bb and bc read imie, nazwisko and pesel,
	 * $H(b+1) to $H(b+4) read the four stop attributes, b+5 reads infUAStatus, b+7 and b+8 read
	 * pracEmerytalne and pracWypadkowe, and b+6 has no row. Slot 3, for example, has base 32: $32a
	 * to $32c, $H33 to $H36, $37, $39 and $40. Then come pomocDeMinimis, $87, $88 and the signer
	 * rows.
	 */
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
	
	/**
	 * Unlike tagiINFUA, reads a single person from metrykaPracownika instead of an indexed
	 * informacjaUA list. infNiepelnospr supplies okres, ogolem and three norm attributes under $13
	 * to $17, and zatrudnienieRef supplies podstawa, pracEmerytalne, pracRentowe and razem under
	 * $18 to $21. The pomocDeMinimis block reads the same seven attributes as tagiINFUA's, here
	 * under $H221 to $H223 and $22b to $22e. $23 reads doWyplaty, and $24 and $25 read the signer
	 * data. The comma after the last row is allowed in a Java array initializer and adds no
	 * element.
	 */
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

	public static String[][] tagiINFUP={
		{"$1","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
		{"$2","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel"},
		{"$3","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip"},
		{"$4","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko"},
		{"$5","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1"},
		{"$C6","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@plec"},
		{"$OS7M","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
		{"$OS7R","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
		{"$C8","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
		{"$9","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny"},
		{"$10","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny"},
		{"$11","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany"},
		{"$12","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki"},
		{"$13","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSNieokreslony"},
		{"$14","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny"},
		{"$15","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany"},
		{"$16","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@ust4SZnaczny"},
		{"$17","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@ust4SUmiarkowany"},
		{"$18","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@ust4SLekki"},
		{"$19","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny"},
		{"$20","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany"},
		{"$21","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki"},
		{"$22","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronNieokreslony"},
		{"$23","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny"},
		{"$24","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany"},
		{"$25","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@ust4Znaczny"},
		{"$26","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@ust4Umiarkowany"},
		{"$27","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@ust4Lekki"},
		{"$28","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@okresZatr"},
		{"$C29","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@sposobRozlPomocy"},
		{"$30","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@podwKoszty"},
		{"$31","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@kosztyPlacy"},
		{"$32","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@dofinansowanie"},
		{"$33","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@uzyskanaRef"},
		{"$34","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@podstawaWymiaru"},
		{"$35","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@pracEmerytalne"},
		{"$36","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@pracRentowe"},
		{"$37","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@pracWypadkowe"},
		{"$38","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@wynEmerytalne"},
		{"$39","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@wynChorobowe"},
		{"$40","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@razem"},
		{"$41","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@kwDoWyplaty"},
		{"$42","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
		{"$43","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
		};

	/**
	 * Covers much the same employer data as tagiINFDZ. The start is numbered two higher because $6
	 * and $7 add imie and nazwisko, so the colon-suffixed key is $S9:kodyWojewodztw rather than
	 * $S7. $20 reads adresJak from adresKorespondencyjny, $31 reads kwartal, and
	 * formaPrawnaPrzedsiebiorcy sits among the dodInfPracodawcy rows as $42 instead of coming
	 * last. nrPfron comes from kartaPracodawcy/daneEwidencyjne, as in tagiINFDZ.
	 * okresSprawozdawczy feeds both $OS30M and $OS30R.
	 */
	public static String[][] tagiINFUZ={
		{"$1","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nrPfron"},
		{"$2","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},
		{"$3","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
		{"$4","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"},
		{"$5","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"},
		{"$6","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie"},
		{"$7","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko"},
		{"$8","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
		{"$S9:kodyWojewodztw","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@wojewodztwo"},
		{"$10","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
		{"$11","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
		{"$12","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta"},
		{"$13","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
		{"$14","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
		{"$15","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
		{"$16","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
		{"$17","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
		{"$18","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},
		{"$19","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy"},
		{"$20","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak"},
		{"$21","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy"},
		{"$22","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc"},
		{"$23","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica"},
		{"$24","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu"},
		{"$25","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu"},
		{"$26","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon"},
		{"$27","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks"},
		{"$28","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email"},
		{"$C29","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
		{"$OS30M","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
		{"$OS30R","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
		{"$31","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@kwartal"},
		{"$32","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/osoba/@imie"},
		{"$33","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/osoba/@nazwisko"},
		{"$34","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/kontakt/@telefon"},
		{"$35","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/kontakt/@faks"},
		{"$36","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/kontakt/@email"},
		{"$37","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@pelnaNazwa"},
		{"$38","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@nazwaRejestru"},
		{"$39","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@dataRejestracji"},
		{"$40","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@numerWRejestrze"},
		{"$41","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna"},
		{"$42","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawnaPrzedsiebiorcy"},
		{"$43","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaWlasnosci"},
		{"$44","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy"},
		{"$C45","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@typPracodawcy"},
		{"$C46","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@podstUzyskStatusu"},
		{"$C47","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@rodzajDecyzji"},
		{"$48","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@dataWydaniaDecyzji"},
		{"$49","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@znakDecyzji"},
		{"$50","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@dataUzyskStatusu"},
		{"$51","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nazwaBanku"},
		{"$52","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku"},
		{"$53","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
		{"$54","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
		{"$55","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@uwagi"},
		};

	/**
	 * Prepares a single printout by passing tylkoJeden as true to the three-argument overload. Its
	 * name differs from przygotowanieWydrukow by one letter, and the choice between the two
	 * decides which GenerowanieWydrukowPDF constructor runs.
	 */
	public static void przygotowanieWydruku(String idDokumentu, boolean czyWydruk){
			// The version check in the overload also covers this call, so an outdated version
			// stops it before any PDF object is created.
			przygotowanieWydrukow( idDokumentu, true, czyWydruk);
		}
	
	/**
	 * Prepares printouts without the single-document flag, so the three-argument overload uses the
	 * GenerowanieWydrukowPDF constructor that has no extra boolean.
	 */
	public static void przygotowanieWydrukow(String idDokumentu, boolean czyWydruk) {
		przygotowanieWydrukow( idDokumentu, false, czyWydruk);
	}

	/**
	 * Both entry points above end here. The version is checked first, and PDF generation starts
	 * only when the check passes. czyWydruk picks the mode string passed on and tylkoJeden picks
	 * the constructor. For example, (id, true, false) with a current version constructs
	 * GenerowanieWydrukowPDF with (ramkaAppleta, id, true, "zapis"). When the version is outdated,
	 * no PDF object is created, whatever the user answers in the dialog.
	 */
	public static void przygotowanieWydrukow(String idDokumentu, boolean tylkoJeden, boolean czyWydruk) {

		// an outdated loader lets the user go to the update page instead of printing
		if(DaneGlobalne.formularzGlowny.czyWersjaOk()==false) {
			// Asks a yes/no question through dajKomDlg().potwierdz, with the main form as parent.
			// The Polish HTML message says a newer version is available and loader.html is
			// outdated, says documents can still be prepared but sending them needs the update,
			// and asks whether to open the download page. A negative answer skips the block, and
			// the method ends with no printout.
			if (DaneGlobalne.dajKomDlg().potwierdz("<html><center>"
					+"Dostępna jest do pobrania nowsza wersja aplikacji <b>SODiR OffLine</b>.<br><br>"
					+"Nieaktualna wersja pliku <b>loader.html</b><br><br>"
					+"Bieżąca wersja aplikacji umożliwi przygotowanie dokumentów, jednak<br>"
					+"do ich wysłania do PFRON wymagane jest dokonanie aktualizacji do nowej wersji."
					+"<br><br>"
					+"Czy chcesz przejść teraz do strony umożliwiającej pobranie nowej wersji aplikacji?"
					+"</center></html>",
					"Sprawdzanie aktualności oprogramowania",DaneGlobalne.formularzGlowny)) {
				// Removes the main form's contents before the redirect. This runs only after the
				// user has agreed to go to the update page.
				DaneGlobalne.formularzGlowny.removeAll();
						// The target address comes from the configuration parameter adresUpdate,
						// not from a literal, so it can differ between configurations without a
						// code change.
						String url=DaneGlobalne.parametryKonf.dajParametr("adresUpdate");
						// Hands the address to the JavaScript wrapper to change the page. The Java
						// side does nothing further after this call.
						DaneGlobalne.dajJsWrapper().redirect(url);
			}			
		} else {
		
		// The mode string defaults to "wydruk".
		String wydruk="wydruk";
		// It switches to "zapis" only when czyWydruk is false; these are the only two mode values
		// this method ever passes.
		if(czyWydruk==false) wydruk="zapis";
		// tylkoJeden picks the constructor that takes an extra true before the mode; otherwise the
		// form without it is used. The new object is not assigned, so any work it does starts from
		// its constructor.
		if(tylkoJeden)	new GenerowanieWydrukowPDF(DaneGlobalne.ramkaAppleta, idDokumentu, true,wydruk);
		else 			new GenerowanieWydrukowPDF(DaneGlobalne.ramkaAppleta, idDokumentu,wydruk);
		}
	}

	/**
	 * Pobiera z danego wniosku wersję określonego słownika.
	 * @param doc Dokument XML wniosku
	 * @param nazwa Tytuł słownika, którego aktualna jest szukana
	 * @return Aktualnie ustawioną wersję żądanego słownika
	 */
	public static String dajWersjeSlownika(Document doc, String nazwa){
		// Holds the nazwa of the slownik element being checked; only the value from the current
		// iteration matters.
		String nazwaSlownika;
		// getElementsByTagName searches the whole document in document order, not just the root's
		// children, so a slownik element nested anywhere is considered, and the first one with a
		// matching nazwa wins.
		NodeList slowniki = doc.getElementsByTagName("slownik");
		// The loop ends early on a match, so later slownik elements with the same nazwa are never
		// read.
		for(int i = 0; i < slowniki.getLength(); i++){
			Node slownik = slowniki.item(i);
			NamedNodeMap attrs = slownik.getAttributes();
			// Every slownik element checked must carry nazwa: getNamedItem returns null when the
			// attribute is absent, and getNodeValue on that throws a NullPointerException, which
			// this method does not catch.
			nazwaSlownika = attrs.getNamedItem("nazwa").getNodeValue();
			// equals is called on the document's value, so a null nazwa argument never matches and
			// the method ends with null instead of throwing.
			if(nazwaSlownika.equals(nazwa)){
				// Returns the wersja attribute text exactly as stored, without parsing. A matching
				// element that lacks wersja throws a NullPointerException here.
				return attrs.getNamedItem("wersja").getNodeValue();
			}
		}
		// Reached when no slownik element has the requested name, including a document with no
		// slownik elements at all.
		return null;
	}

	/**
	 * Pobiera z komputera użytkowanika aktualną wersję określonego słownika.
	 * @param nazwa Tytuł słownika, którego aktualna jest szukana
	 * @return Aktualnie ustawioną wersję żądanego słownika
	 */
	public static String dajWersjeSlownikaLok(String nazwa){
		// Stays null when opening or parsing fails; the check after the try relies on that to
		// return null.
		Document doc = null;
		
		try {
			/** Katalog główny aplikacji */
			String katalogSlownikow = DaneGlobalne.dajKatalogGlownyURLString();
			// Builds the address by plain concatenation, so the root string must end with a
			// separator. For nazwa "x" and a root ending in "/", the file read is
			// <root>slowniki/x.xml. A malformed result makes the URL constructor throw, and the
			// catch below logs it.
			URL adresSlownika = new URL(katalogSlownikow + "slowniki/" +nazwa + ".xml");
			// openStream reads over whatever protocol the URL names, such as a file or an HTTP
			// address. The stream reaches the parser as a byte stream inside an InputSource, so
			// the parser detects the encoding from the XML itself.
			InputStream is = new DataInputStream(adresSlownika.openStream());
			// wczytuję stream do obiektu DOM
			DOMParser parser = new DOMParser();
			// bez rozwijania zewnętrznych encji
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// Both external-entity features are set before parse, which is when the parser applies
			// them to this document.
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Any I/O or parse error jumps straight to the catch, skipping the assignment below
			// and leaving doc null.
			parser.parse(new InputSource(is));
			// doc is assigned before close, so a failure in close alone is logged, yet the method
			// still goes on with the parsed document.
			doc = parser.getDocument();
			// The stream is closed only on this path; the catch does not close it.
			is.close();
		} catch (Exception e) {
			// Logs the failure through the shared error log instead of rethrowing, so callers see
			// only a null result.
			DaneGlobalne.dajLogBld().dodajBlad(null, LogBledow.TYP_BLAD, e, true);
		}
		// Covers both a failed read and a parser that produced no document.
		if(doc == null){
			return null;
		}
		// Collects wersja elements at any depth of the dictionary file, in document order.
		NodeList wersje = doc.getElementsByTagName("wersja");
		// A dictionary with no wersja elements also yields null, the same result as a read
		// failure, so callers cannot tell the two apart.
		if(wersje.getLength() == 0){
			return null;
		}
		// Starts at 0, so the result is never below "0": if every nrWersji is zero or negative,
		// the method returns "0".
		int ostatnia = 0;
		for(int i=0; i<wersje.getLength() ; i++){
			// Each wersja element needs a numeric nrWersji. The parse below runs outside the try,
			// so a missing attribute throws a NullPointerException and a non-numeric one a
			// NumberFormatException, both reaching the caller.
			NamedNodeMap attrs = wersje.item(i).getAttributes();
			// num kolejny wersji na liscie
			int nrWersji = Integer.parseInt(attrs.getNamedItem("nrWersji").getNodeValue());
			// Keeps the numeric maximum whatever the element order: for nrWersji values 2, 5 and
			// 3, the loop ends with 5.
			if(nrWersji>ostatnia){
				ostatnia=nrWersji;
			}
		}
		// The number is rendered anew by String.valueOf, so a stored "05" comes back as "5".
		// dajWartoscZeSlownika matches versions with exact string equality, so passing it "5"
		// would not find an element with nrWersji="05".
		return String.valueOf(ostatnia);
	}

	/**
	 * Wczytać słownik nr_wersji i fszukać w nim kodu i wersji i zwrócić wartosc
	 * @param nazwa nazwa slownika
	 * @param wersja nr wersji slownika
	 * @param kod kod ktorego wartosc szukamy
	 * @return wartosc danego kodu w danej wersji slownika
	 */
	public static String dajWartoscZeSlownika(String nazwa, String wersja, String kod){
		// A new parser is made on every call, so no parser state carries over from one lookup to
		// the next.
		DOMParser parser = new DOMParser();
		// Everything from opening the file to reading the code sits inside this try, so any
		// failure, including a null argument, ends in the logged null result.
		try{
			/** Katalog główny aplikacji */
			String katalogSlownikow = DaneGlobalne.dajKatalogGlownyURLString();
			// Uses the same <root>slowniki/<nazwa>.xml layout as dajWersjeSlownikaLok, so both
			// methods read the same file for a given name.
			URL adresSlownika = new URL(katalogSlownikow + "slowniki/" +nazwa + ".xml");
			InputStream is = new DataInputStream(adresSlownika.openStream());
			// bez rozwijania zewnętrznych encji
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// Both external-entity features are set before the parse call that follows.
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// wczytuję stream do obiektu DOM
			parser.parse(new InputSource(is));
			// The whole dictionary is parsed on every call, so looking up many codes re-reads and
			// re-parses the file each time.
			Document slownik = parser.getDocument();
			// wersja elements are searched one by one, in document order, for the requested
			// nrWersji.
			NodeList wersje = slownik.getElementsByTagName("wersja");
			for(int i=0; i<wersje.getLength() ; i++){
				// Each wersja element must carry nrWersji; otherwise this is null, the
				// getNodeValue call below throws, and the catch turns that into a logged error and
				// a null result.
				Node nrWersji = wersje.item(i).getAttributes().getNamedItem("nrWersji");
				// Matching is exact string equality, so "3" does not match "03". A null wersja
				// argument throws here and also ends in the catch.
				if(wersja.equals(nrWersji.getNodeValue())){
					// Returns from the first version with that number even when the code is absent
					// from it; later wersja elements with the same number are never searched.
					return dajWartoscKodu(wersje.item(i), kod);
				}
			}
		} catch (Exception e) {
			// Logs with the method name as the first argument; the error is not rethrown.
			DaneGlobalne.dajLogBld().dodajBlad("dajWartoscZeSlownika", LogBledow.TYP_BLAD, e);
		}
		// Reached when no wersja element matches or after a logged failure. A code missing from a
		// matching version also yields null, but that null is returned earlier, from
		// dajWartoscKodu.
		return null;
	}

	/**
	 * Dodaje tagi do tabeli w przypadku wydruku pom. publ.
	 */
	public static String[][] dodajTagiInfopp(String[][] tagi, Document doc){
		// Number of consecutive pomocPubliczna entries that will get blocks of rows.
		int liczbaTabel = 0;
		String wartoscTabel = null;
		// Probes entry [1]; XPath positions count from 1. The count ends at the first position for
		// which dajWartosc gives null.
		wartoscTabel = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@numer");
		// Counts only consecutive entries that carry @numer. If [1] and [2] have it and [3] does
		// not, the loop probes [2], then [3], and stops with liczbaTabel = 2. An entry without
		// numer ends the count even when later entries have one.
		for(;wartoscTabel != null;){
			++liczbaTabel;
			// The next position probed is always liczbaTabel + 1, one past the entries counted so
			// far.
			wartoscTabel = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (liczbaTabel + 1) + "]/@numer");
		}
		// The original rows keep their indexes 0 to ileTagow - 1 in the result.
		int ileTagow = tagi.length;
		// Ten rows per counted entry follow the originals, so a 24-row input with two entries
		// gives a 44-row array.
		String[][] wiekszeTagi = new String[ileTagow + 10 * liczbaTabel][2];
		// Copies the row contents into fresh rows of the new array, so the caller's table, which
		// may be one of the shared public static tables above, is not changed.
		for(int i = 0; i< ileTagow; ++i){
			wiekszeTagi[i][0] = tagi[i][0];
			wiekszeTagi[i][1] = tagi[i][1];
		}
		// Entry i + 1 fills rows ileTagow + 10*i to ileTagow + 10*i + 9; with 24 input rows, entry
		// 2 (i = 1) starts at row 34.
		for(int i = 0; i < liczbaTabel; ++i){
			// Every appended row gets the same key, "0", so the appended rows differ only in their
			// paths and positions.
			wiekszeTagi[ileTagow+10*i  ][0] = "0";
			wiekszeTagi[ileTagow+10*i+1][0] = "0";
			wiekszeTagi[ileTagow+10*i+2][0] = "0";
			wiekszeTagi[ileTagow+10*i+3][0] = "0";
			wiekszeTagi[ileTagow+10*i+4][0] = "0";
			wiekszeTagi[ileTagow+10*i+5][0] = "0";
			wiekszeTagi[ileTagow+10*i+6][0] = "0";
			wiekszeTagi[ileTagow+10*i+7][0] = "0";
			wiekszeTagi[ileTagow+10*i+8][0] = "0";
			wiekszeTagi[ileTagow+10*i+9][0] = "0";
			// Order within a block: dzienUdzielenia, the gross and net values in zł and euro,
			// podmiotUdzielajacy, podstawaPrawna, forma, numer and przeznaczenie. The i + 1 turns
			// the zero-based loop counter into the one-based XPath position.
			wiekszeTagi[ileTagow+10*i  ][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@dzienUdzielenia";
			wiekszeTagi[ileTagow+10*i+1][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@wartoscBruttoZl";
			wiekszeTagi[ileTagow+10*i+2][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@wartoscBruttoEuro";
			wiekszeTagi[ileTagow+10*i+3][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@wartoscNettoZl";
			wiekszeTagi[ileTagow+10*i+4][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@wartoscNettoEuro";
			wiekszeTagi[ileTagow+10*i+5][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podmiotUdzielajacy";
			wiekszeTagi[ileTagow+10*i+6][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawna";
			wiekszeTagi[ileTagow+10*i+7][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@forma";
			wiekszeTagi[ileTagow+10*i+8][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@numer";
			wiekszeTagi[ileTagow+10*i+9][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@przeznaczenie";
		}
		// The result is always a new array, even with no entries, when it holds only the copied
		// rows.
		return wiekszeTagi;
	}

	/**
	 * Dodaje tagi do tabeli w przypadku wydruku pom. publ.
	 */
	public static String[][] dodajTagiInfopp2(String[][] tagi, Document doc){
		// Counts entries the same way as dodajTagiInfopp, stopping at the first pomocPubliczna
		// without @numer.
		int liczbaTabel = 0;
		String wartoscTabel = null;
		// The first probe is position [1], since XPath positions count from 1.
		wartoscTabel = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@numer");
		for(;wartoscTabel != null;){
			++liczbaTabel;
			// Each pass probes the position one past the entries already counted.
			wartoscTabel = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (liczbaTabel + 1) + "]/@numer");
		}
		int ileTagow = tagi.length;
		// Twelve rows per entry: a 50-row input with three entries gives 86 rows, and entry 3
		// begins at 50 + 12 * 2 = 74.
		String[][] wiekszeTagi = new String[ileTagow + 12 * liczbaTabel][2];
		// Copies the original rows into fresh rows of the new array, leaving the input table
		// unchanged.
		for(int i = 0; i< ileTagow; ++i){
			wiekszeTagi[i][0] = tagi[i][0];
			wiekszeTagi[i][1] = tagi[i][1];
		}
		// Entry i + 1 fills rows ileTagow + 12*i to ileTagow + 12*i + 11.
		for(int i = 0; i < liczbaTabel; ++i){
			// Every appended key is "0", as in dodajTagiInfopp.
			wiekszeTagi[ileTagow+12*i  ][0] = "0";
			wiekszeTagi[ileTagow+12*i+1][0] = "0";
			wiekszeTagi[ileTagow+12*i+2][0] = "0";
			wiekszeTagi[ileTagow+12*i+3][0] = "0";
			wiekszeTagi[ileTagow+12*i+4][0] = "0";
			wiekszeTagi[ileTagow+12*i+5][0] = "0";
			wiekszeTagi[ileTagow+12*i+6][0] = "0";
			wiekszeTagi[ileTagow+12*i+7][0] = "0";
			wiekszeTagi[ileTagow+12*i+8][0] = "0";
			wiekszeTagi[ileTagow+12*i+9][0] = "0";
			wiekszeTagi[ileTagow+12*i+10][0] = "0";
			wiekszeTagi[ileTagow+12*i+11][0] = "0";
			// Unlike dodajTagiInfopp's block, there are no euro values, and podstawaPrawnaB to
			// podstawaPrawnaE follow podstawaPrawna. The twelve paths are dzienUdzielenia,
			// wartoscBruttoZl, wartoscNettoZl, podmiotUdzielajacy, the five podstawaPrawna
			// variants, forma, numer and przeznaczenie.
			wiekszeTagi[ileTagow+12*i  ][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@dzienUdzielenia";
			wiekszeTagi[ileTagow+12*i+1][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@wartoscBruttoZl";
			wiekszeTagi[ileTagow+12*i+2][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@wartoscNettoZl";
			wiekszeTagi[ileTagow+12*i+3][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podmiotUdzielajacy";
			wiekszeTagi[ileTagow+12*i+4][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawna";
			wiekszeTagi[ileTagow+12*i+5][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawnaB";
			wiekszeTagi[ileTagow+12*i+6][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawnaC";
			wiekszeTagi[ileTagow+12*i+7][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawnaD";
			wiekszeTagi[ileTagow+12*i+8][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawnaE";
			wiekszeTagi[ileTagow+12*i+9][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@forma";
			wiekszeTagi[ileTagow+12*i+10][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@numer";
			wiekszeTagi[ileTagow+12*i+11][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@przeznaczenie";
		}
		// The returned array has ileTagow + 12 * liczbaTabel rows, all filled.
		return wiekszeTagi;
	}

	/**
	 * Dodaje tagi do tabeli w przypadku wydruku pom. publ.
	 */
	public static String[][] dodajTagiInfopdr(String[][] tagi, Document doc){
		// Counts pomocPubliczna entries that carry @przeznaczenie.
		int liczbaTabel = 0;
		String wartoscTabel = null;
		// Unlike the other dodajTagi methods, the presence test uses @przeznaczenie: an entry with
		// przeznaczenie but no numer is still counted, and a missing przeznaczenie ends the count.
		wartoscTabel = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@przeznaczenie");
		for(;wartoscTabel != null;){
			++liczbaTabel;
			// Each pass probes the position one past the entries counted so far, stopping at the
			// first gap.
			wartoscTabel = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (liczbaTabel + 1) + "]/@przeznaczenie");
		}
		int ileTagow = tagi.length;
		// Five rows per entry: the 12-row tagiINFOPDR with two entries gives 22 rows, with entry 2
		// at rows 17 to 21.
		String[][] wiekszeTagi = new String[ileTagow + 5 * liczbaTabel][2];
		// Copies the original rows into fresh rows of the new array, leaving the input table
		// unchanged.
		for(int i = 0; i< ileTagow; ++i){
			wiekszeTagi[i][0] = tagi[i][0];
			wiekszeTagi[i][1] = tagi[i][1];
		}
		for(int i = 0; i < liczbaTabel; ++i){
			// Every appended key is "0", as in the other dodajTagi methods.
			wiekszeTagi[ileTagow+5*i  ][0] = "0";
			wiekszeTagi[ileTagow+5*i+1][0] = "0";
			wiekszeTagi[ileTagow+5*i+2][0] = "0";
			wiekszeTagi[ileTagow+5*i+3][0] = "0";
			wiekszeTagi[ileTagow+5*i+4][0] = "0";
			// Block order: dzienUdzielenia, wartoscBruttoZl, podstawaPrawna, forma and
			// przeznaczenie. There are no net, euro, podmiotUdzielajacy or numer paths in this
			// variant.
			wiekszeTagi[ileTagow+5*i  ][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@dzienUdzielenia";
			wiekszeTagi[ileTagow+5*i+1][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@wartoscBruttoZl";
			wiekszeTagi[ileTagow+5*i+2][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawna";
			wiekszeTagi[ileTagow+5*i+3][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@forma";
			wiekszeTagi[ileTagow+5*i+4][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@przeznaczenie";
		}
		// The returned array has ileTagow + 5 * liczbaTabel rows.
		return wiekszeTagi;
	}

	/**
	 * Dodaje tagi do tabeli w przypadku wydruku pom. publ.
	 */
	public static String[][] dodajTagiInfopdm(String[][] tagi, Document doc){
		int liczbaTabel = 1;
		String wartoscTabel = null;
		// Probes the first entry's @numer, the same presence test as dodajTagiInfopp and
		// dodajTagiInfopp2.
		wartoscTabel = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@numer");
		for(;wartoscTabel != null;){
			++liczbaTabel;
			wartoscTabel = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (liczbaTabel + 1) + "]/@numer");
		}
		int ileTagow = tagi.length;
		// Reserves twelve rows per counted entry after the copied originals.
		String[][] wiekszeTagi = new String[ileTagow + 12 * liczbaTabel][2];
		// Copies the original rows into fresh rows of the new array, leaving the input table
		// unchanged.
		for(int i = 0; i< ileTagow; ++i){
			wiekszeTagi[i][0] = tagi[i][0];
			wiekszeTagi[i][1] = tagi[i][1];
		}
		// Fills each block with the same twelve paths, in the same order, as dodajTagiInfopp2,
		// using position i + 1.
		for(int i = 0; i < liczbaTabel; ++i){
			// Every appended key is "0".
			wiekszeTagi[ileTagow+12*i  ][0] = "0";
			wiekszeTagi[ileTagow+12*i+1][0] = "0";
			wiekszeTagi[ileTagow+12*i+2][0] = "0";
			wiekszeTagi[ileTagow+12*i+3][0] = "0";
			wiekszeTagi[ileTagow+12*i+4][0] = "0";
			wiekszeTagi[ileTagow+12*i+5][0] = "0";
			wiekszeTagi[ileTagow+12*i+6][0] = "0";
			wiekszeTagi[ileTagow+12*i+7][0] = "0";
			wiekszeTagi[ileTagow+12*i+8][0] = "0";
			wiekszeTagi[ileTagow+12*i+9][0] = "0";
			wiekszeTagi[ileTagow+12*i+10][0] = "0";
			wiekszeTagi[ileTagow+12*i+11][0] = "0";
			// Only the position inside pomocPubliczna[...] changes from block to block; the
			// attribute names repeat dodajTagiInfopp2's list.
			wiekszeTagi[ileTagow+12*i  ][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@dzienUdzielenia";
			wiekszeTagi[ileTagow+12*i+1][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@wartoscBruttoZl";
			wiekszeTagi[ileTagow+12*i+2][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@wartoscNettoZl";
			wiekszeTagi[ileTagow+12*i+3][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podmiotUdzielajacy";
			wiekszeTagi[ileTagow+12*i+4][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawna";
			wiekszeTagi[ileTagow+12*i+5][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawnaB";
			wiekszeTagi[ileTagow+12*i+6][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawnaC";
			wiekszeTagi[ileTagow+12*i+7][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawnaD";
			wiekszeTagi[ileTagow+12*i+8][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@podstawaPrawnaE";
			wiekszeTagi[ileTagow+12*i+9][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@forma";
			wiekszeTagi[ileTagow+12*i+10][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@numer";
			wiekszeTagi[ileTagow+12*i+11][1] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]/@przeznaczenie";
		}
		// The returned array has ileTagow + 12 * liczbaTabel rows.
		return wiekszeTagi;
	}

	/**
	 * Metoda wyszukuje wartosc danego kodu
	 * @param wersja Wezel <wersja>. Nie moze to byc element Text
	 * @param kod poszukiwany kod
	 * @return wartość podanego kodu
	 */
	public static String dajWartoscKodu(Node wersja, String kod){
		// Only direct children of the given wersja node are examined, not deeper descendants.
		NodeList pozycje = wersja.getChildNodes();
		// Children are scanned in document order.
		for(int i=0; i< pozycje.getLength(); i++){
			// pomija węzły tekstowe (np. białe znaki między pozycjami)
			if(pozycje.item(i).getNodeType()!=Node.TEXT_NODE){
				// Every child that is not a text node must be an element with an id attribute. A
				// comment or CDATA child has no attribute map, and an element without id makes
				// getNamedItem return null; either case throws a NullPointerException to the
				// caller.
				String id = pozycje.item(i).getAttributes().getNamedItem("id").getNodeValue();
				// Matching is exact and case-sensitive, and the first child whose id equals kod
				// wins, so a later duplicate id is never read. A null kod never matches, and the
				// method returns null.
				if(id.equals(kod)){
					// The matched element must carry wartosc; otherwise getNamedItem returns null
					// and this call throws.
					return pozycje.item(i).getAttributes().getNamedItem("wartosc").getNodeValue();
				}
			}
		}
		// No child has that id. The null goes back to dajWartoscZeSlownika, which returns it to
		// its caller unchanged.
		return null;
	}

}
