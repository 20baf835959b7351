package pl.eldalio.sod.prezentacja.klient.gruby.wydruki;

public class PomocnikWydrukowRTF {

	/*
	 * Pierwsza kolumna zawiera "tag" (napis zastępowany podczas generowania
	 * wydruku), a druga "ścieżka" elementu lub atrybutu w schemacie dla elementu
	 * formularza (podana w notacji XPath).
	 */
	public static String[][] tagiINFDZ3 = new String[][] {
			new String[] { "$1",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nrPfron" },
			new String[] { "$2",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon" },
			new String[] { "$3",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip" },
			new String[] { "$4",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd" },

			new String[] { "$5a",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy" },
			new String[] { "$5b",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie" },
			new String[] { "$5c",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko" },

			new String[] { "$6",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy" },

			new String[] { "$S7:kodyWojewodztw",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@wojewodztwo" },

			new String[] { "$8",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc" },
			new String[] { "$9",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy" },
			new String[] { "$10",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta" },
			new String[] { "$11",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica" },
			new String[] { "$12",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu" },
			new String[] { "$13",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu" },
			new String[] { "$14",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon" },
			new String[] { "$15",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks" },
			new String[] { "$16",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email" },

			new String[] { "$17",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy" },

			new String[] { "$18",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy" },
			new String[] { "$19",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc" },
			new String[] { "$20",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica" },
			new String[] { "$21",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu" },
			new String[] { "$22",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu" },
			new String[] { "$23",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon" },
			new String[] { "$24",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks" },
			new String[] { "$25",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email" },

			new String[] { "$C26",
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji" },

			new String[] { "$OS27M",
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy" },

			new String[] { "$OS27R",
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy" },

			new String[] { "$28",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/osoba/@imie" },
			new String[] { "$29",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/osoba/@nazwisko" },
			new String[] { "$30",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/kontakt/@telefon" },
			new String[] { "$31",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/kontakt/@faks" },
			new String[] { "$32",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/kontakt/@email" },
			new String[] { "$33",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@pelnaNazwa" },
			new String[] { "$34",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@nazwaRejestru" },
			new String[] { "$35",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@dataRejestracji" },
			new String[] { "$36",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@numerWRejestrze" },

			new String[] { "$37a",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna" },
			new String[] { "$37b",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawnaPrzedsiebiorcy" },

			new String[] { "$38",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaWlasnosci" },
			new String[] { "$39",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy" },
			new String[] { "$C40",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@typPracodawcy" },
			new String[] { "$C41",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@podstUzyskStatusu" },
			new String[] { "$C42",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@rodzajDecyzji" },
			new String[] { "$43",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@dataWydaniaDecyzji" },
			new String[] { "$44",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@znakDecyzji" },
			new String[] { "$45",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@dataUzyskStatusu" },

			new String[] { "$46",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nazwaBanku" },
			new String[] { "$47",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku" },

			new String[] { "$48",
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia" },
			new String[] { "$49",
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej" },
			new String[] { "$50",
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@uwagi" }

	};

}
