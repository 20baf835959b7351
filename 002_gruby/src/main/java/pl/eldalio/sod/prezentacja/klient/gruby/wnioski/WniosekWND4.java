/*
 * Handles version 4 of the WN-D request (types 8 and 9, prefix "wnd4"). It adds xPaths for a proxy
 * flag and three employer status flags. przypiszZdarzenia walks the controls of
 * DaneGlobalne.cc.strony and registers the fields these and the inherited xPaths point to on one
 * shared ObslugaEkranuWND4, attaching it as a listener where the control allows.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import javax.swing.JCheckBox;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWyborKorespondencyjnyPelnomocnik;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ObslugaEkranuWND4;

/**
 * Klasa obsługi wniosku WN-D (wersja typu 4).
 */
public class WniosekWND4 extends CLWniosekWND3Abstrakcyjny {

	public final static int WERSJA_TYPU = 4;

	public static final String prefix = "wnd4";

	public static KlasaWniosku dajKlase() {
		return new KlasaWniosku(WniosekWND4.class);
	}

	/**
	 * Proxy flag in the correspondence address of the employer card; matched in przypiszZdarzenia.
	 */
	public static final String xPathCzyPelnomocnik = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@czyPelnomocnik";

	/**
	 * ZAZ, ZPC and IP status flags under dodInfPracodawcy; each is registered with the handler
	 * and, when its control is a JCheckBox, also gets the handler as action listener.
	 */
	public static final String xPathStatusPracodawcyZAZ = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@statusPracodawcyZAZ";

	public static final String xPathStatusPracodawcyZPC = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@statusPracodawcyZPC";

	public static final String xPathStatusPracodawcyIP = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@statusPracodawcyIP";

	/**
	 * Indeks 0 to typ wniosku, indeks 1 typ korekty.
	 */
	private static int[] znaneTypy = new int[] { 8, 9 };

	protected int[] dajZnaneTypyWniosku() {
		return znaneTypy;
	}

	protected int dajWersjeTypu() {
		return WERSJA_TYPU;
	}

	public String dajPrefix() {
		return prefix;
	}

	/**
	 * Pary pól oświadczenia wzajemnie się wykluczają; obsługuje je ObslugaEkranuWND4.
	 */
	public void przypiszZdarzenia() {
		// One instance captured by the visitor, so all matched fields are registered on the same
		// object.
		final ObslugaEkranuWND4 obsluga = new ObslugaEkranuWND4();
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				// Controls that do not carry a field value are skipped.
				if (!(iw instanceof IWartoscPola)) {
					return;
				}
				IWartoscPola iwp = (IWartoscPola) iw;
				String xPath = iwp.dajXpath();
				if (xPathCzyPapierowo.equals(xPath)) {
					obsluga.ustawCzyPapierowo(iwp);
				} else if (xPathCzyElektronicznie.equals(xPath)) {
					obsluga.ustawCzyElektronicznie(iwp);
				} else if (xPathZalaczaInfoOOtrzymanejPomocy.equals(xPath)) {
					obsluga.ustawInfoOOtrzymanejPomocy(iwp);
				} else if (xPathZalaczaInfoONieotrzymanejPomocy.equals(xPath)) {
					obsluga.ustawInfoONieotrzymanejPomocy(iwp);
				} else if (xPathStatusPracodawcyZAZ.equals(xPath)) {
					obsluga.ustawStatusPracodawcyZAZ(iwp);
				} else if (xPathStatusPracodawcyZPC.equals(xPath)) {
					obsluga.ustawStatusPracodawcyZPC(iwp);
				} else if (xPathStatusPracodawcyIP.equals(xPath)) {
					obsluga.ustawStatusPracodawcyIP(iwp);
				} else if (xPathAdresJak.equals(xPath)) {
					// The same-address field is only registered; the return leaves it without a
					// listener.
					obsluga.ustawAdresTakiSam(iwp);
					return;
				} else if (xPathCzyPelnomocnik.equals(xPath)) {
					// This control gets the handler on its own elements and returns before the
					// JCheckBox step.
					obsluga.ustawCzyPelnomocnik(iwp);
					if (iw instanceof CLWyborKorespondencyjnyPelnomocnik) {
						((CLWyborKorespondencyjnyPelnomocnik) iw).przypiszSluchaczaDoElementow(obsluga);
					}
					return;
				} else {
					// Any other xPath is left untouched.
					return;
				}
				// Reached only for seven fields: paper, electronic, both aid attachments and the
				// three status flags.
				if (iw instanceof JCheckBox) {
					((JCheckBox) iw).addActionListener(obsluga);
				}
			}
		}, DaneGlobalne.cc.strony);
	}

	public static int[] dajZnaneTypy() {
		return znaneTypy;
	}

	public static int dajTypWniosku() {
		return znaneTypy[0];
	}

	public static int dajTypKorekty() {
		return znaneTypy[1];
	}
}
