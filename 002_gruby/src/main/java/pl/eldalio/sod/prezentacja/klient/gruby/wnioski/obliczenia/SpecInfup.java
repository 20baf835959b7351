/*
 * Overrides the poz56 and poz57 calculations. poz56 is 0 when poz44 is zero. For poz57, a poz45
 * value of "N" copies poz56. Otherwise poz57 takes the smaller of poz56 and one of two results,
 * chosen by comparing poz47p56Obl with poz46. The result is kept in poz57 after filtrNeg.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia;

public class SpecInfup extends GenInfup {

    private String poz45;

    private PdBd poz57;

    public SpecInfup() {
    }

    public PdBd poz56Obl() {
        if (dajPoz44().jakoDouble() == 0) {
            return ustawPoz56(0.0);
        } else {
            return super.poz56Obl();
        }
    }

    public PdBd poz57Obl() {
        if ("N".equals(poz45)) {
            return ustawPoz57(dajPoz56());
        } else {
            poz47p56Obl();
            if (poz47p56Obl().jakoDouble() > dajPoz46().jakoDouble()) {
                // Effectively a minimum: poz56 if poz46m48Obl is larger, otherwise poz46m48Obl,
                // including on a tie.
                if (poz46m48Obl().jakoDouble() > dajPoz56().jakoDouble()) {
                    return ustawPoz57(dajPoz56());
                } else {
                    return ustawPoz57(poz46m48Obl());
                }
            } else {
                // The same minimum, using poz56p47m48Obl.
                if (poz56p47m48Obl().jakoDouble() > dajPoz56().jakoDouble()) {
                    return ustawPoz57(dajPoz56());
                } else {
                    return ustawPoz57(poz56p47m48Obl());
                }
            }
        }
    }

    public PdBd dajPoz57() {
        return poz57;
    }

    private PdBd ustawPoz57(PdBd kwota) {
        poz57 = new PdBd(filtrNeg(kwota.jakoDouble()));
        return poz57;
    }

    public void ustawPoz45(String wartosc) {
        poz45 = wartosc;
    }
}
