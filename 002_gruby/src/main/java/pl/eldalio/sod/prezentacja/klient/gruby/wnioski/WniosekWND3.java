/*
 * Handles version 3 of the WN-D request (types 8 and 9, prefix "wnd3") and wires screen events for
 * its statement fields. przypiszZdarzenia walks the controls of DaneGlobalne.cc.strony, registers
 * each matching field on one shared ObslugaEkranuWND3 and attaches that handler as a listener.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import javax.swing.JCheckBox;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWyborTakNie;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ObslugaEkranuWND3;

/**
 * Klasa obsługi wniosku WN-D (wersja typu 3).
 */
public class WniosekWND3 extends CLWniosekWND3Abstrakcyjny {

	public final static int WERSJA_TYPU = 3;

	public static final String prefix = "wnd3";

	public static KlasaWniosku dajKlase() {
		return new KlasaWniosku(WniosekWND3.class);
	}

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
	 * Pary pól oświadczenia wzajemnie się wykluczają; obsługuje je ObslugaEkranuWND3.
	 */
	public void przypiszZdarzenia() {
		// Created once and captured by the visitor, so every matched field is registered on this
		// same object.
		final ObslugaEkranuWND3 obsluga = new ObslugaEkranuWND3();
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
				} else if (xPathMiejscaPracyNiePowstaly.equals(xPath)) {
					obsluga.ustawMiejscaPracyNiePowstaly(iwp);
				} else if (xPathCzyPrzyrostNetto.equals(xPath)) {
					// The yes/no control gets the handler on its own elements; the return below
					// skips the JCheckBox step, so the handler is not also added as an action
					// listener.
					obsluga.ustawPrzyrostNetto(iwp);
					if (iw instanceof CLWyborTakNie) {
						((CLWyborTakNie) iw).przypiszSluchaczaDoElementow(obsluga);
					}
					return;
				} else {
					// Any other xPath is left without a handler.
					return;
				}
				// Reached only for the five fields matched above; one that is not a JCheckBox
				// stays registered but gets no listener.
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
