/*
 * Recalculates positions 46, 48, 49 and 50 on top of the superclass's arithmetic.
 * sprawdzPoprawnosc turns a negative intermediate into 0 and sets bladObliczen. Once that flag is
 * set, poz49Obl and poz50Obl return 0 until noweObliczenia clears it. poz50Obl branches on the
 * poz37 text set through ustawPoz37. It reads the already stored poz48 and poz49 values, may lower
 * poz49 to match poz50, and raises komunikatPoz50 when it caps poz50.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia;

public class SpecInfdp4 extends GenInfdp4 {

    private String poz37 = null;

    private PdBd poz50 = null;

    private boolean bladObliczen = false;

    private boolean komunikatPoz50 = false;

    public SpecInfdp4() {
    }

    public PdBd poz46Obl() {
        // If poz42 does not exceed the poz43p45Obl value, poz42m45Obl is used, otherwise poz43;
        // either way a negative result becomes 0 and sets the error flag.
        if (dajPoz42().jakoDouble() <= poz43p45Obl().jakoDouble()) {
            return ustawPoz46(sprawdzPoprawnosc(poz42m45Obl().jakoDouble()));
        } else {
            return ustawPoz46(sprawdzPoprawnosc(dajPoz43().jakoDouble()));
        }
    }

    /**
     * Recomputes on every read instead of returning a stored value, so each call can set the error
     * flag again.
     */
    public PdBd dajPoz46() {
        return poz46Obl();
    }

    public PdBd poz48Obl() {
        if (dajPoz46().jakoDouble() <= dajPoz42().jakoDouble()) {
            return ustawPoz48(dajPoz46());
        } else {
            // A zero from dajPozdivisor gives 0 without calling the superclass calculation.
            if (dajPozdivisor().jakoDouble() == 0) {
                return ustawPoz48(0.0);
            } else {
                return ustawPoz48(sprawdzPoprawnosc(super.poz48Obl().jakoDouble()));
            }
        }
    }

    public PdBd poz49Obl() {
        // After any earlier negative intermediate, poz49 is forced to 0.
        if (czyBladObliczen()) {
            return ustawPoz49(0.0);
        } else {
            if (pozdivisorObl().jakoDouble() == 0) {
                return ustawPoz49(0.0);
            } else {
                return ustawPoz49(filtrNeg(super.poz49Obl().jakoDouble()));
            }
        }
    }

    public PdBd poz50Obl() {
        // Cleared first so the flag describes only this calculation.
        wyczyscKomunikatPoz50();
        if (czyBladObliczen()) {
            return ustawPoz50(new PdBd(0.0));
        } else {
            // A null poz37 is not "N" and takes the else branch.
            if ("N".equals(poz37)) {
                ustawPoz50(poz48p49Obl());
                if (dajPoz48().jakoDouble() == 0) {
                    ustawPoz50(new PdBd(0.0));
                }
                // Keeps poz49 no larger than poz50 by overwriting the stored poz49.
                if (dajPoz50().jakoDouble() < dajPoz49().jakoDouble()) {
                    ustawPoz49(dajPoz50());
                }
                return dajPoz50();
            } else {
                // The formula is chosen by comparing poz39p48Obl with poz38.
                if (poz39p48Obl().jakoDouble() > dajPoz38().jakoDouble()) {
                    ustawPoz50(poz38m40m41p49Obl());
                    if (dajPoz48().jakoDouble() == 0) {
                        ustawPoz50(new PdBd(0.0));
                    }
                    if (dajPoz50().jakoDouble() < dajPoz49().jakoDouble()) {
                        ustawPoz49(dajPoz50());
                    }
                    // Caps poz50 at poz48p49Obl and signals it through czyKomunikatPoz50.
                    if (dajPoz50().jakoDouble() > poz48p49Obl().jakoDouble()) {
                        ustawPoz50(poz48p49Obl());
                        ustawKomunikatPoz50();
                    }
                    return dajPoz50();
                } else {
                    ustawPoz50(poz49p48p39m40m41Obl());
                    if (dajPoz48().jakoDouble() == 0) {
                        ustawPoz50(new PdBd(0.0));
                    }
                    if (dajPoz50().jakoDouble() < dajPoz49().jakoDouble()) {
                        ustawPoz49(dajPoz50());
                    }
                    if (dajPoz50().jakoDouble() > poz48p49Obl().jakoDouble()) {
                        ustawPoz50(poz48p49Obl());
                        ustawKomunikatPoz50();
                    }
                    return dajPoz50();
                }
            }
        }
    }

    public boolean czyKomunikatPoz50() {
        return komunikatPoz50;
    }

    private void ustawKomunikatPoz50() {
        komunikatPoz50 = true;
    }

    private void wyczyscKomunikatPoz50() {
        komunikatPoz50 = false;
    }

    /**
     * Stored only after filtrNeg; dajPoz50 returns null until the first call.
     */
    private PdBd ustawPoz50(PdBd kwota) {
        poz50 = new PdBd(filtrNeg(kwota.jakoDouble()));
        return poz50;
    }

    public PdBd dajPoz50() {
        return poz50;
    }

    public void ustawPoz37(String wartosc) {
        poz37 = wartosc;
    }

    /**
     * Resets both flags but keeps poz37 and the stored poz50.
     */
    public void noweObliczenia() {
        bladObliczen = false;
        wyczyscKomunikatPoz50();
    }

    private boolean czyBladObliczen() {
        return bladObliczen;
    }

    /**
     * Examples: -12.5 gives 0.0 and sets bladObliczen; 0.0 and 7.0 pass through unchanged without
     * setting the flag.
     */
    private double sprawdzPoprawnosc(double kwota) {
        if (kwota < 0) {
            bladObliczen = true;
            return 0.0;
        }
        return kwota;
    }
}
