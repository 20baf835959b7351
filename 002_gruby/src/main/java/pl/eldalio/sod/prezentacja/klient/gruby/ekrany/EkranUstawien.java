/*
 * Settings screen holding one text field, serwer, labelled Serwer SOAP. ustawParametry and
 * poZapisaniu both write its value into DaneGlobalne.parametryKonf, and cancelling delegates to
 * DaneGlobalne.eh.anuluj.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLPoleUstawien;

/**
 * EkranUstawien.java
 */
public class EkranUstawien extends UstawienieAbstrakcyjne {
	private CLPoleUstawien[] listaPol = null;

	/**
	 * Builds the field array lazily on the first call and returns that same array on later calls.
	 */
	protected CLPoleUstawien[] dajPola() {
		if (listaPol == null) {
			listaPol = new CLPoleUstawien[] { new CLPoleUstawienTekstowe("serwer", 255,
					"Serwer SOAP"), };
		}
		return listaPol;
	}

	public EkranUstawien() {
		DaneGlobalne.ekranUstawien = this;
		listaPol = dajPola();
	}

	public void ustawParametry() {
		for (int i = 0; i < listaPol.length; i++) {
			System.out.println("zapisywanie parametru: "
					+ listaPol[i].dajParametr());
			DaneGlobalne.parametryKonf.ustawParametr(listaPol[i].dajParametr(),
					listaPol[i].dajWartosc());
		}
	}

	public void przedZapisaniem() {
		// z definicji nic

	}

	public void poZapisaniu() {
		// Index 0 is the only entry in listaPol.
		DaneGlobalne.parametryKonf.ustawParametr("serwer", listaPol[0]
				.dajWartosc());
	}

	public String dajInfo() {
		return "USTAWIENIA ZAAWANSOWANE";
	}

	public void akcjaAnuluj() {
		DaneGlobalne.eh.anuluj();
	}
	
}
