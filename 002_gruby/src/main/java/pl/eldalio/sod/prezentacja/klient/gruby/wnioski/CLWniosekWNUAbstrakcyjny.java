/*
 * Form validation and screen wiring for WN-U type 1 and 2 requests. It checks the declared number
 * of INF-U-P/G/A attachments against their ticked kinds, and the INF-U-Z count against its flag,
 * reading counts through dajLiczbe. przypiszZdarzenia walks the controls on all pages. It passes
 * the relevant ones to one shared ObslugaEkranuWNU and registers that handler as their listener,
 * so it reacts to changes in the flags, the quarter and the reporting period.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JCheckBox;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLKwartal;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLOkresSprawozdawczy;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ObslugaEkranuWNU;

/**
 * Wspólna część wniosku WN-U w wersjach typu 1 i 2: pola załączników i kwartału, ich walidacja
 * i obsługa na ekranie.
 */
public abstract class CLWniosekWNUAbstrakcyjny extends CLWniosekGlownyAbstrakcyjny {

	/**
	 * XPaths of the attributes that hold the quarter, the attachment flags and the attachment
	 * counts.
	 */
	public static final String xPathKwartal = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@kwartal";

	public static final String xPathJestINFUZ = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUZ";

	public static final String xPathLiczbaINFUZ = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFUZ";

	public static final String xPathJestINFUP = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUP";

	public static final String xPathJestINFUG = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUG";

	public static final String xPathJestINFUA = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUA";

	public static final String xPathLiczbaINFUPGA = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFUPGA";

	/**
	 * Zadeklarowana liczba załączników INF-U-P/G/A musi odpowiadać zaznaczeniu rodzaju
	 * załącznika, a przy INF-U-Z liczba załączników to 0 lub 1. Sprawdzane są tylko pola
	 * obecne w danych.
	 */
	public void walidowanieWniosku(DaneWniosku daneW, ArrayList bledy) {
		if (null == daneW || null == bledy) {
			return;
		}
		Hashtable dane = daneW.dajDane();
		ArrayList walidacja = new ArrayList();
		IWartoscPola liczbaPGA = (IWartoscPola) dane.get(xPathLiczbaINFUPGA);
		IWartoscPola jestP = (IWartoscPola) dane.get(xPathJestINFUP);
		IWartoscPola jestG = (IWartoscPola) dane.get(xPathJestINFUG);
		IWartoscPola jestA = (IWartoscPola) dane.get(xPathJestINFUA);
		// The P/G/A rule runs only when all four controls are present.
		if (liczbaPGA != null && jestP != null && jestG != null && jestA != null) {
			boolean zaznaczony = "T".equals(jestP.dajWartosc()) || "T".equals(jestG.dajWartosc())
					|| "T".equals(jestA.dajWartosc());
			int liczba = dajLiczbe(liczbaPGA.dajWartosc());
			// Examples: nothing ticked with a count of 2 fails; P ticked with a count of 0 fails;
			// "abc" gives -1, which fails as well.
			if (liczba < 0 || (zaznaczony && liczba == 0) || (!zaznaczony && liczba > 0)) {
				walidacja.add(liczbaPGA);
				bledy.add("Liczba załączników INF-U-P/INF-U-G/INF-U-A nie zgadza się z zaznaczonym rodzajem załącznika.");
			}
		}
		IWartoscPola liczbaZ = (IWartoscPola) dane.get(xPathLiczbaINFUZ);
		IWartoscPola jestZ = (IWartoscPola) dane.get(xPathJestINFUZ);
		if (liczbaZ != null && jestZ != null) {
			int liczba = dajLiczbe(liczbaZ.dajWartosc());
			// The count must be 1 when INF-U-Z is ticked and 0 otherwise. An empty count counts as
			// 0, so it passes only when the box is unticked.
			if (liczba != ("T".equals(jestZ.dajWartosc()) ? 1 : 0)) {
				walidacja.add(liczbaZ);
				bledy.add("Liczba załączników INF-U-Z nie zgadza się z zaznaczeniem załącznika INF-U-Z.");
			}
		}
		ustawBledy(walidacja);
	}

	/**
	 * Liczba całkowita z pola; puste pole to 0, wartość niepoprawna -1.
	 */
	private static int dajLiczbe(String wartosc) {
		// A null or blank value counts as 0.
		if (wartosc == null || "".equals(wartosc.trim())) {
			return 0;
		}
		try {
			return Integer.parseInt(wartosc.trim());
		} catch (NumberFormatException e) {
			// -1 can never satisfy either rule: it is below 0 for P/G/A, and it is neither 0 nor 1
			// for INF-U-Z.
			return -1;
		}
	}

	/**
	 * Pola załączników (INF-U-Z oraz INF-U-P/G/A) i okresu z kwartałem obsługuje
	 * ObslugaEkranuWNU.
	 */
	public void przypiszZdarzenia() {
		// A single handler receives every registration below and is the listener for all the wired
		// controls.
		final ObslugaEkranuWNU oewnu = new ObslugaEkranuWNU();
		// Visits the controls of every page in DaneGlobalne.cc.strony.
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				if (!(iw instanceof IWartoscPola)) {
					return;
				}
				IWartoscPola iwp = (IWartoscPola) iw;
				String xPath = iwp.dajXpath();
				if (xPathJestINFUZ.equals(xPath) || xPathJestINFUP.equals(xPath) || xPathJestINFUG.equals(xPath)
						|| xPathJestINFUA.equals(xPath)) {
					// All four flags get the change listener when they are checkboxes, but only
					// the P, G and A flags are also registered with the handler through a setter.
					if (iw instanceof JCheckBox) {
						((JCheckBox) iw).addChangeListener(oewnu);
					}
					if (xPathJestINFUP.equals(xPath)) {
						oewnu.ustawJestInfupP(iwp);
					} else if (xPathJestINFUG.equals(xPath)) {
						oewnu.ustawJestInfupG(iwp);
					} else if (xPathJestINFUA.equals(xPath)) {
						oewnu.ustawJestInfupA(iwp);
					}
				} else if (xPathLiczbaINFUZ.equals(xPath)) {
					oewnu.ustawLiczbaInfuZ(iwp);
				} else if (xPathLiczbaINFUPGA.equals(xPath)) {
					oewnu.ustawLiczbaInfuPGA(iwp);
				} else if (xPathKwartal.equals(xPath)) {
					oewnu.ustawKwartal(iwp);
					// The quarter control is registered, and it gets the action listener only when
					// it is a CLKwartal.
					if (iw instanceof CLKwartal) {
						((CLKwartal) iw).addActionListener(oewnu);
					}
				} else if (xPathOkresSprawozdawczy.equals(xPath)) {
					oewnu.ustawOkresSprawozdawczy(iwp);
					// Both the month and the year selectors notify the handler, so a change to
					// either part of the period reaches it.
					if (iw instanceof CLOkresSprawozdawczy) {
						((CLOkresSprawozdawczy) iw).dajMiesiac().addActionListener(oewnu);
						((CLOkresSprawozdawczy) iw).dajRok().addActionListener(oewnu);
					}
				}
			}
		}, DaneGlobalne.cc.strony);
	}
}
