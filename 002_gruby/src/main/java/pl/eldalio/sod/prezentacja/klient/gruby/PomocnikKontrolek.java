/*
 * Enables, disables and marks as required the yes/no and text controls of a Swing panel, based on
 * the answers already entered on it, matching each control by the XPath string it reports. Each
 * public method first reads the current screen from DaneGlobalne: the three Widok screens are left
 * untouched, and OPP, OPDM or other screens select which rules apply. It then walks the panel's
 * direct children once, in array order. wykonajAktywacjePol keeps local boolean flags that earlier
 * controls set and later controls read, so its result depends on the order of the children.
 * ustawNaTak and ustawNaNie fill the b5 group (and, for ustawNaNie, section D) with "T" or "N".
 * The private helpers at the bottom make every state change, pairing the enabled state with the
 * required marker and clearing the content when a control is disabled.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.awt.Component;

import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokFormularzZalacznikOPDM;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokFormularzZalacznikOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokFormularzZalacznikOPR;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokZalacznikOPDM;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokZalacznikOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokZalacznikOPR;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLLiczba;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPoleTekstowe;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLTakNie;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLTakNieNieDotyczy;

/**
 * Has only static methods and no fields. Every call starts from fresh local flags, so nothing
 * carries over between calls except what was written into the controls themselves.
 */
public class PomocnikKontrolek {

    /**
     * Recomputes which dependent fields are open on rodzic. A parent answer must be visited before
     * the fields it governs. For example, the b7 control sets flagaSekcja7, and only the b7a, b7b
     * and b7c controls that come after it in getComponents() see the new value. If b7 came later,
     * they would be judged against the initial false and be disabled and cleared. Calling it again
     * after an answer changes brings the whole panel back in line with the answers.
     */
    public static void wykonajAktywacjePol(JPanel rodzic) {
        // Only direct children are inspected; controls nested inside a sub-panel of rodzic are not
        // reached by the loop below.
        Component[] komponenty = rodzic.getComponents();

        // Flags shared across iterations of the loop. flagaSekcja5 turns the b5 answers from
        // required to optional. flagaSekcja7, flagaSekcjaD8 and flagaSekcjaC5 open their sub-rows.
        // The czyOdblokowacOpis flags open the matching free-text descriptions. All start false,
        // so a description whose parent answer comes later, or is absent, is disabled and emptied.
        boolean czyPodglad = false, flagaSekcja5 = false, flagaSekcja7 = false, flagaSekcja6 = false,
                flagaSekcjaD8 = false, flagaSekcjaC5 = false, czyOdblokowacOpis5 = false, czyOdblokowacOpis6 = false,
                czyOdblokowacOpis7 = false, czyOdblokowacOpisC5b = false;
        boolean czySekcjaD = true;

		// Selects the OPP rules. Every other non-view screen falls to the else branch of the loop,
		// including a null current screen, since instanceof is false for null.
		boolean czyINFOPP = false;
        // View screens are detected first. The next test then forces editing mode for the form
        // screens, and a screen that matches neither list also keeps czyPodglad false.
        if (DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPDM ||
                DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPP ||
                DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPR) {
            czyPodglad = true;
        }
        if (DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPDM ||
                DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPP ||
                DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPR) {
            czyPodglad = false;
        }
		if (DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPP ||
                DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPP) {
            czyINFOPP = true;
        }
        // On a view screen nothing is changed, so the controls keep whatever state they already
        // have.
        if (!czyPodglad) {
            // A single forward pass: each child is examined once, so a flag changed by a later
            // control never reaches controls already processed in this call.
            for (int i = 0; i < komponenty.length; i++) {
				
				// The OPP rules open section B sub-rows and descriptions as optional, through
				// aktywujPoleNieWymagane. The else branch opens them as required, through
				// aktywujPole. The d8a row is opened as required in both.
				if (czyINFOPP) {
					if (komponenty[i] instanceof CLTakNieNieDotyczy) {
						CLTakNieNieDotyczy clTakNie = (CLTakNieNieDotyczy) komponenty[i];
						// An answer of "T" opens the b6 description, and any other value,
						// including null or empty, closes it. equals is called on the literal, so
						// a null XPath or value just fails the test instead of throwing.
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6".equals(clTakNie.getXPath())
								&& "T".equals(clTakNie.dajWartosc())) {
							czyOdblokowacOpis6 = true;
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6".equals(clTakNie.getXPath()) && !"T".equals(clTakNie.dajWartosc())) {
							czyOdblokowacOpis6 = false;
						}
						//odblokowanie B7
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7a".equals(clTakNie.getXPath())
								&& flagaSekcja7) {
							// b7a, b7b and b7c follow flagaSekcja7 as it stands when each one is
							// reached. Disabling clears their checkboxes, so their answers are
							// lost whenever b7 is not "T".
							aktywujPoleNieWymagane(clTakNie);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7a".equals(clTakNie.getXPath())
								&& !flagaSekcja7) {
							deaktywujPole(clTakNie);
						}

						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7b".equals(clTakNie.getXPath())
								&& flagaSekcja7) {
							aktywujPoleNieWymagane(clTakNie);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7b".equals(clTakNie.getXPath())
								&& !flagaSekcja7) {
							deaktywujPole(clTakNie);
						}

						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7c".equals(clTakNie.getXPath())
								&& flagaSekcja7) {
							// b7c opens its description only when it is itself enabled and
							// answered "T". If b7 is "T" but b7c is not, czyOdblokowacOpis7 keeps
							// its earlier value, which in one pass is the initial false.
							aktywujPoleNieWymagane(clTakNie);
							if ("T".equals(clTakNie.dajWartosc())) {
								czyOdblokowacOpis7 = true;
							}
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7c".equals(clTakNie.getXPath())
								&& !flagaSekcja7) {
							// Closing b7c also closes its description, so a b7cOpis field visited
							// later is disabled and emptied.
							deaktywujPole(clTakNie);
							czyOdblokowacOpis7 = false;
						}

						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6".equals(clTakNie.getXPath())
								&& "T".equals(clTakNie.dajWartosc())) {
							czyOdblokowacOpis6 = true;
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6".equals(clTakNie.getXPath()) && !"T".equals(clTakNie.dajWartosc())) {
							czyOdblokowacOpis6 = false;
						}
					}
				
					if (komponenty[i] instanceof CLTakNie) {
						CLTakNie clTakNie = (CLTakNie) komponenty[i];
						// In the OPP rules, b5i only records whether its description should open;
						// the b5 answers themselves are neither enabled nor disabled by this
						// method.
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5i".equals(clTakNie.getXPath())) {
							if ("T".equals(clTakNie.dajWartosc())) {
								czyOdblokowacOpis5 = true;
							} else {
								czyOdblokowacOpis5 = false;
							}
						}

						//blokuj blok 7
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7".equals(clTakNie.getXPath())
								&& "T".equals(clTakNie.dajWartosc())) {
							// flagaSekcja7 is both set and cleared here, so it always mirrors the
							// latest b7 answer seen. The b7a to b7c controls visited afterwards
							// read it.
							flagaSekcja7 = true;
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7".equals(clTakNie.getXPath())
								&& !"T".equals(clTakNie.dajWartosc())) {
							flagaSekcja7 = false;
						}

						//odblokuj wiersz w sekcji D -> 8
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8".equals(clTakNie.getXPath())
								&& "T".equals(clTakNie.dajWartosc())) {
							flagaSekcjaD8 = true;
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8".equals(clTakNie.getXPath())
								&& !"T".equals(clTakNie.dajWartosc())) {
							flagaSekcjaD8 = false;
						}
						// d8a is opened as required when d8 was answered "T" earlier in the pass.
						// Otherwise it is disabled and its checkboxes are cleared.
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8a".equals(clTakNie.getXPath())
								&& flagaSekcjaD8) {
							aktywujPole(clTakNie);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8a".equals(clTakNie.getXPath())
								&& !flagaSekcjaD8) {
							deaktywujPole(clTakNie);
						}
					}

					if (komponenty[i] instanceof CLPoleTekstowe) {
						CLPoleTekstowe poleTekstowe = (CLPoleTekstowe) komponenty[i];
						// Descriptions form a single else-if chain, so each text field matches at
						// most one XPath. Whether it opens depends on flags gathered from controls
						// already visited.
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5iOpis".equals(poleTekstowe
								.dajXpath()) && czyOdblokowacOpis5) {
							aktywujPoleNieWymagane(poleTekstowe);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5iOpis".equals(poleTekstowe
								.dajXpath()) && (flagaSekcja5 || !czyOdblokowacOpis5)) {
							// Once the branch above has failed, czyOdblokowacOpis5 is false, so
							// this branch runs for every b5iOpis field not opened above. In the
							// OPP rules flagaSekcja5 is never set.
							deaktywujPole(poleTekstowe);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6opis".equals(poleTekstowe
								.dajXpath()) && czyOdblokowacOpis6) {
							aktywujPoleNieWymagane(poleTekstowe);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6opis".equals(poleTekstowe
								.dajXpath()) && !czyOdblokowacOpis6) {
							deaktywujPole(poleTekstowe);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7cOpis".equals(poleTekstowe
								.dajXpath()) && czyOdblokowacOpis7) {
							aktywujPoleNieWymagane(poleTekstowe);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7cOpis".equals(poleTekstowe
								.dajXpath()) && !czyOdblokowacOpis7) {
							deaktywujPole(poleTekstowe);
						}
					}

				} else {
					// Any "T" among b1 and b2 here, or b3 and b4 below, sets flagaSekcja5, and
					// nothing clears it again within the pass. For example, b1="T" and b2="N"
					// still leave the flag true for every b5 control that follows.
					if (komponenty[i] instanceof CLTakNieNieDotyczy) {
						CLTakNieNieDotyczy clTakNie = (CLTakNieNieDotyczy) komponenty[i];
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b1".equals(clTakNie.getXPath())
								&& "T".equals(clTakNie.dajWartosc())) {
							flagaSekcja5 = true;
						}
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b2".equals(clTakNie.getXPath())
								&& "T".equals(clTakNie.dajWartosc())) {
							flagaSekcja5 = true;
						}

						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7a".equals(clTakNie.getXPath())
								&& flagaSekcja7) {
							// Under these rules the b7 sub-rows open as required, unlike the
							// optional opening used on OPP screens.
							aktywujPole(clTakNie);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7a".equals(clTakNie.getXPath())
								&& !flagaSekcja7) {
							deaktywujPole(clTakNie);
						}

						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7b".equals(clTakNie.getXPath())
								&& flagaSekcja7) {
							aktywujPole(clTakNie);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7b".equals(clTakNie.getXPath())
								&& !flagaSekcja7) {
							deaktywujPole(clTakNie);
						}

						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7c".equals(clTakNie.getXPath())
								&& flagaSekcja7) {
							aktywujPole(clTakNie);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7c".equals(clTakNie.getXPath())
								&& !flagaSekcja7) {
							deaktywujPole(clTakNie);
						}
					}

					if (komponenty[i] instanceof CLTakNie) {
						CLTakNie clTakNie = (CLTakNie) komponenty[i];
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b3".equals(clTakNie.getXPath()) &&
								"T".equals(clTakNie.dajWartosc())) {
							flagaSekcja5 = true;
						}
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b4".equals(clTakNie.getXPath()) &&
								"T".equals(clTakNie.dajWartosc())) {
							flagaSekcja5 = true;
						}
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5a".equals(clTakNie.getXPath()) &&
								!flagaSekcja5) {
							// With flagaSekcja5 false, each b5 answer is enabled and required.
							// With it true, deaktywujPole5B only drops the requirement, so the
							// control stays as it was and keeps its answer, unlike deaktywujPole.
							aktywujPole(clTakNie);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5a".equals(clTakNie.getXPath()) &&
								flagaSekcja5) {
							deaktywujPole5B(clTakNie);
						}
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5b".equals(clTakNie.getXPath()) &&
								!flagaSekcja5) {
							aktywujPole(clTakNie);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5b".equals(clTakNie.getXPath()) &&
								flagaSekcja5) {
							deaktywujPole5B(clTakNie);
						}
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5c".equals(clTakNie.getXPath()) &&
								!flagaSekcja5) {
							aktywujPole(clTakNie);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5c".equals(clTakNie.getXPath()) &&
								flagaSekcja5) {
							deaktywujPole5B(clTakNie);
						}
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5d".equals(clTakNie.getXPath()) &&
								!flagaSekcja5) {
							aktywujPole(clTakNie);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5d".equals(clTakNie.getXPath()) &&
								flagaSekcja5) {
							deaktywujPole5B(clTakNie);
						}
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5d".equals(clTakNie.getXPath()) &&
								!flagaSekcja5) {
							// b5d is matched by two blocks in a row, and this second one runs
							// last. When flagaSekcja5 is false, b5d therefore ends enabled but not
							// required. When the flag is true, both blocks only drop the
							// requirement.
							aktywujPoleNieWymagane(clTakNie);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5d".equals(clTakNie.getXPath()) &&
								flagaSekcja5) {
							deaktywujPole5B(clTakNie);
						}
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5e".equals(clTakNie.getXPath()) &&
								!flagaSekcja5) {
							aktywujPole(clTakNie);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5e".equals(clTakNie.getXPath()) &&
								flagaSekcja5) {
							deaktywujPole5B(clTakNie);
						}
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5f".equals(clTakNie.getXPath()) &&
								!flagaSekcja5) {
							aktywujPole(clTakNie);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5f".equals(clTakNie.getXPath()) &&
								flagaSekcja5) {
							deaktywujPole5B(clTakNie);
						}
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5g".equals(clTakNie.getXPath()) &&
								!flagaSekcja5) {
							aktywujPole(clTakNie);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5g".equals(clTakNie.getXPath()) &&
								flagaSekcja5) {
							deaktywujPole5B(clTakNie);
						}
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5h".equals(clTakNie.getXPath()) &&
								!flagaSekcja5) {
							aktywujPole(clTakNie);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5h".equals(clTakNie.getXPath()) &&
								flagaSekcja5) {
							deaktywujPole5B(clTakNie);
						}
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5i".equals(clTakNie.getXPath()) &&
								!flagaSekcja5) {
							// The description flag follows the b5i answer in both branches. So a
							// "T" here keeps b5iOpis open even after flagaSekcja5 has made the b5
							// group optional.
							aktywujPole(clTakNie);
							if ("T".equals(clTakNie.dajWartosc())) {
								czyOdblokowacOpis5 = true;
							} else {
								czyOdblokowacOpis5 = false;
							}
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5i".equals(clTakNie.getXPath()) &&
								flagaSekcja5) {
							deaktywujPole5B(clTakNie);
							if ("T".equals(clTakNie.dajWartosc())) {
								czyOdblokowacOpis5 = true;
							} else {
								czyOdblokowacOpis5 = false;
							}
						}
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6".equals(clTakNie.getXPath()) &&
								"T".equals(clTakNie.dajWartosc())) {
							czyOdblokowacOpis6 = true;
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6".equals(clTakNie.getXPath()) &&
								!"T".equals(clTakNie.dajWartosc())) {
							czyOdblokowacOpis6 = false;
						}
						//blokuj blok 7
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7".equals(clTakNie.getXPath()) &&
								"T".equals(clTakNie.dajWartosc())) {
							flagaSekcja7 = true;
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7".equals(clTakNie.getXPath()) &&
								!"T".equals(clTakNie.dajWartosc())) {
							flagaSekcja7 = false;
						}

						//blokuj blok C -> 5
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b3".equals(clTakNie.getXPath()) &&
								"T".equals(clTakNie.dajWartosc())) {
							// flagaSekcjaC5 follows b3 here, and the d5 block below overwrites it.
							// The d5a and d5b rows therefore see whichever of b3 or d5 was visited
							// last. For example, b3="T" followed by d5="N" leaves the flag false.
							flagaSekcjaC5 = true;
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b3".equals(clTakNie.getXPath()) &&
								!"T".equals(clTakNie.dajWartosc())) {
							flagaSekcjaC5 = false;
							czyPodglad = clTakNie.isEnabled();
						}

						//odblokuj wiersz w sekcji D -> 5
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5".equals(clTakNie.getXPath()) &&
								"T".equals(clTakNie.dajWartosc())) {
							flagaSekcjaC5 = true;
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5".equals(clTakNie.getXPath()) &&
								!"T".equals(clTakNie.dajWartosc())) {
							flagaSekcjaC5 = false;
						}
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5a".equals(clTakNie.getXPath()) &&
								flagaSekcjaC5) {
							aktywujPole(clTakNie);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5a".equals(clTakNie.getXPath()) &&
								!flagaSekcjaC5) {
							deaktywujPole(clTakNie);
						}

						if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5b".equals(clTakNie.getXPath()) &&
								flagaSekcjaC5) {
							// d5b opens the d5 description when it is answered "T". When d5b is
							// disabled, czyOdblokowacOpisC5b is left unchanged. A d5opis field
							// visited later then keeps the state from an earlier enabled d5b, or
							// false if there was none.
							aktywujPole(clTakNie);
							if ("T".equals(clTakNie.dajWartosc())) {
								czyOdblokowacOpisC5b = true;
							} else {
								czyOdblokowacOpisC5b = false;
							}
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5b".equals(clTakNie.getXPath()) &&
								!flagaSekcjaC5) {
							deaktywujPole(clTakNie);
						}

						//odblokuj wiersz w sekcji D -> 8
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8".equals(clTakNie.getXPath()) &&
								"T".equals(clTakNie.dajWartosc())) {
							flagaSekcjaD8 = true;
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8".equals(clTakNie.getXPath()) &&
								!"T".equals(clTakNie.dajWartosc())) {
							flagaSekcjaD8 = false;
						}
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8a".equals(clTakNie.getXPath()) &&
								flagaSekcjaD8) {
							aktywujPole(clTakNie);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8a".equals(clTakNie.getXPath()) &&
								!flagaSekcjaD8) {
							deaktywujPole(clTakNie);
						}
					}

					if (komponenty[i] instanceof CLPoleTekstowe) {
						CLPoleTekstowe poleTekstowe = (CLPoleTekstowe) komponenty[i];
						if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5iOpis".equals(poleTekstowe
								.dajXpath()) && czyOdblokowacOpis5) {
							// Under the non-OPP rules, descriptions open as required through
							// aktywujPole. Closing them through deaktywujPole also erases the
							// typed text.
							aktywujPole(poleTekstowe);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5iOpis".equals(poleTekstowe
								.dajXpath()) && (flagaSekcja5 || !czyOdblokowacOpis5)) {
							// Reached for every b5iOpis not opened above, since czyOdblokowacOpis5
							// is false at that point.
							deaktywujPole(poleTekstowe);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6opis".equals(poleTekstowe
								.dajXpath()) && czyOdblokowacOpis6) {
							aktywujPole(poleTekstowe);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6opis".equals(poleTekstowe
								.dajXpath()) && !czyOdblokowacOpis6) {
							deaktywujPole(poleTekstowe);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5opis".equals(poleTekstowe
								.dajXpath()) && czyOdblokowacOpisC5b) {
							// The d5 description opens only after an enabled d5b answered "T" has
							// been visited earlier in the same pass.
							aktywujPole(poleTekstowe);
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5opis".equals(poleTekstowe
								.dajXpath()) && !czyOdblokowacOpisC5b) {
							deaktywujPole(poleTekstowe);
						}
					}
				}
            }
        }
    }

    /**
     * Sets every b5 question to "T" and opens the b5i description as required, on OPDM and OPP
     * screens only. On view screens, OPR forms and any other screen it changes nothing. This
     * method itself never calls wykonajAktywacjePol, so dependent rows are not recomputed here.
     */
    public static void ustawNaTak(JPanel rodzic) {
        Component[] komponenty = rodzic.getComponents();

        boolean czyPodglad = false, czyINFOPDM = false, czyINFOPP = false;

        if (DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPDM ||
                DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPP ||
                DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPR) {
            czyPodglad = true;
        }
        if (DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPDM ||
                DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPP ||
                DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPR) {
            czyPodglad = false;
        }
        // OPDM and OPP are held as separate flags, and the loop tests OPDM first. Both lead to the
        // same b5 changes in this method.
        if (DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPDM ||
                DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPDM) {
            czyINFOPDM = true;
        }
        if (DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPP ||
                DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPP) {
            czyINFOPP = true;
        }
        if (!czyPodglad) {
            for (int i = 0; i < komponenty.length; i++) {
                if (czyINFOPDM) {
                    if (komponenty[i] instanceof CLTakNie) {
                        CLTakNie clTakNie = (CLTakNie) komponenty[i];
                        if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5a".equals(clTakNie.getXPath())) {
                            // The XPath chain is exclusive, so each control gets at most one
                            // assignment. Controls whose XPath is not listed keep their current
                            // value.
                            clTakNie.ustawWartosc("T");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5b".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("T");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5c".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("T");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5d".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("T");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5e".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("T");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5f".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("T");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5g".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("T");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5h".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("T");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5i".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("T");
                        }
                    } else if (komponenty[i] instanceof CLPoleTekstowe) {
                        CLPoleTekstowe poleTekstowe = (CLPoleTekstowe) komponenty[i];
                        if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5iOpis".equals(poleTekstowe
                                .dajXpath())) {
                            // The description is opened as required because b5i has just been set
                            // to "T"; any text already in it is kept.
                            aktywujPole(poleTekstowe);
                        }
                    }
                } else if (czyINFOPP) {
                    if (komponenty[i] instanceof CLTakNie) {
                        CLTakNie clTakNie = (CLTakNie) komponenty[i];
                        if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5a".equals(clTakNie.getXPath())) {
                            clTakNie.ustawWartosc("T");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5b".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("T");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5c".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("T");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5d".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("T");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5e".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("T");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5f".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("T");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5g".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("T");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5h".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("T");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5i".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("T");
                        }
                    } else if (komponenty[i] instanceof CLPoleTekstowe) {
                        CLPoleTekstowe poleTekstowe = (CLPoleTekstowe) komponenty[i];
                        if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5iOpis".equals(poleTekstowe
                                .dajXpath())) {
                            aktywujPole(poleTekstowe);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the b5 questions and part of section D to "N", and closes the b5i description by
     * disabling it and clearing its text. On OPDM screens section D covers d1 to d5. On OPP
     * screens it covers d1 to d8 and also disables d8a. View screens, OPR forms and other screens
     * are left unchanged.
     */
    public static void ustawNaNie(JPanel rodzic) {
        Component[] komponenty = rodzic.getComponents();

        boolean czyPodglad = false, czyINFOPDM = false, czyINFOPP = false;

        if (DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPDM ||
                DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPP ||
                DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPR) {
            czyPodglad = true;
        }
        if (DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPDM ||
                DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPP ||
                DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPR) {
            czyPodglad = false;
        }
        if (DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPDM ||
                DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPDM) {
            czyINFOPDM = true;
        }
        if (DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPP ||
                DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPP) {
            czyINFOPP = true;
        }
        if (!czyPodglad) {
            for (int i = 0; i < komponenty.length; i++) {
                if (czyINFOPDM) {
                    if (komponenty[i] instanceof CLTakNie) {
                        CLTakNie clTakNie = (CLTakNie) komponenty[i];
                        if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5a".equals(clTakNie.getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5b".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5c".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5d".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5e".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5f".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5g".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5h".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5i".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d1".equals(clTakNie
                                .getXPath())) {
                            // Section D answers are reset here as well; for OPDM the list stops at
                            // d5.
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d2".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d3".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d4".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        }
                    } else if (komponenty[i] instanceof CLPoleTekstowe) {
                        CLPoleTekstowe poleTekstowe = (CLPoleTekstowe) komponenty[i];
                        if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5iOpis".equals(poleTekstowe
                                .dajXpath())) {
                            // b5iOpis is closed and emptied, since its parent b5i is set to "N" in
                            // the same pass.
                            deaktywujPole(poleTekstowe);
                        }
                    }
                } else if (czyINFOPP) {
                    if (komponenty[i] instanceof CLTakNie) {
                        CLTakNie clTakNie = (CLTakNie) komponenty[i];
                        if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5a".equals(clTakNie.getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5b".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5c".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5d".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5e".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5f".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5g".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5h".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5i".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d1".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d2".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d3".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d4".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d6".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d7".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
                        } else if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8".equals(clTakNie
                                .getXPath())) {
                            clTakNie.ustawWartosc("N");
						} else if ("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8a".equals(clTakNie
    							.getXPath())) {
    						// d8a is not given a value but is closed, with its checkboxes cleared,
    						// matching what wykonajAktywacjePol does when d8 is not "T".
    						deaktywujPole(clTakNie);
    					}
                    } else if (komponenty[i] instanceof CLPoleTekstowe) {
                        CLPoleTekstowe poleTekstowe = (CLPoleTekstowe) komponenty[i];
                        if ("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5iOpis".equals(poleTekstowe
                                .dajXpath())) {
                            // Same closing of the b5i description as on OPDM screens.
                            deaktywujPole(poleTekstowe);
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens a text field as required and keeps its current text. The overload that runs is chosen
     * by the declared type of the argument, so each control class gets its own version.
     */
    private static void aktywujPole(CLPoleTekstowe poleTekstowe) {
        poleTekstowe.setEnabled(true);
        poleTekstowe.ustawWymagane("T");
    }

    /**
     * Closing always pairs disabling with dropping the requirement and erasing the content. A
     * disabled field is therefore neither required nor left holding a value.
     */
    private static void deaktywujPole(CLPoleTekstowe poleTekstowe) {
        poleTekstowe.setEnabled(false);
        poleTekstowe.ustawWymagane("N");
        poleTekstowe.ustawWartosc("");
    }

    private static void aktywujPole(CLTakNieNieDotyczy clTakNie) {
        // Yes/no/not-applicable variant, opened as required; its current selection is kept.
        clTakNie.setEnabled(true);
        clTakNie.ustawWymagane("T");
    }

    private static void deaktywujPole(CLTakNieNieDotyczy clTakNie) {
        // Clears through wyczyscCheckBoxy rather than by writing a value string, since this
        // control holds its answer in checkboxes.
        clTakNie.setEnabled(false);
        clTakNie.ustawWymagane("N");
        clTakNie.wyczyscCheckBoxy();
    }

    private static void aktywujPole(CLTakNie clTakNie) {
        // Opens a yes/no answer as required, as used under the non-OPP rules and for d5a, d5b and
        // d8a.
        clTakNie.setEnabled(true);
        clTakNie.ustawWymagane("T");
    }

    private static void aktywujPoleNieWymagane(CLTakNie clTakNie) {
        // Enabled but optional: the row becomes available without forcing an answer, as used on
        // OPP screens and for b5d.
        clTakNie.setEnabled(true);
        clTakNie.ustawWymagane("N");
    }

    private static void aktywujPoleNieWymagane(CLTakNieNieDotyczy clTakNie) {
        // Optional opening for the b7 sub-rows on OPP screens.
        clTakNie.setEnabled(true);
        clTakNie.ustawWymagane("N");
    }

    private static void aktywujPoleNieWymagane(CLPoleTekstowe poleTekstowe) {
        // Optional opening for descriptions on OPP screens; the existing text is kept.
        poleTekstowe.setEnabled(true);
        poleTekstowe.ustawWymagane("N");
    }

    private static void deaktywujPole(CLTakNie clTakNie) {
        // Disables a yes/no answer, drops its requirement and clears its checkboxes, so the answer
        // given before is lost.
        clTakNie.setEnabled(false);
        clTakNie.ustawWymagane("N");
        clTakNie.wyczyscCheckBoxy();
    }

    // pole pozostaje dostepne i zachowuje wartosc, zdejmowana jest tylko wymagalnosc
    private static void deaktywujPole5B(CLTakNie clTakNie) {
        clTakNie.ustawWymagane("N");
    }

    private static void deaktywujPole(CLLiczba clLiczba) {
        // Number-field counterpart of the text-field close, erasing the value with an empty
        // string.
        clLiczba.setEnabled(false);
        clLiczba.ustawWymagane("N");
        clLiczba.ustawWartosc("");
    }
}
