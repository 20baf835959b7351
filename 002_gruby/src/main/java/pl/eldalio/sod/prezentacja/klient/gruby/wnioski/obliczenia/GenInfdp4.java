package pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia;

/**
 * Pozycje i wzory formularza INF-D-P w wersji 4 (numeracja pozycji jak na formularzu):
 * 24-29 wymiar czasu pracy w grupach "chron" (znaczny, umiarkowany, lekki; bez i ze schorzeniem
 * szczegolnym), 30-35 to samo w grupach "norm", 38 podwyzszone koszty, 39 koszty placy,
 * 40 skladki, 41 uzyskane dofinansowanie, 42 wynagrodzenie osiagane, 43 kwota ustalona,
 * 44 wynagrodzenie wyplacone, 45 pomniejszenia, 46 kwota po pomniejszeniach,
 * 47 wynagrodzenie minimalne, 48 kwota dofinansowania nalezna, 49 kwota z ZFRON.
 * Wzory podstawowe (SpecInfdp4 dodaje do nich warunki szczegolne):
 * <ul>
 * <li>dzielnik = laczny wymiar czasu pracy (suma pozycji 24-35),</li>
 * <li>46 = mniejsza z kwot: 42 - 45 oraz 43,</li>
 * <li>48 = 46, nie wiecej niz 42,</li>
 * <li>49 = (43 - 46) * czas w grupach "chron" (24-29) / dzielnik - czesc kwoty ustalonej
 * obcieta pomniejszeniami, przypadajaca na czas pracy w grupach "chron".</li>
 * </ul>
 * Kwoty zaokraglane do groszy (polowkowo w gore).
 */
public class GenInfdp4 {

    /** Skala dzielenia */
    protected static final int SKALA = 10;

    /** Pozycje 0-50; null - pozycja niewypelniona (traktowana jako 0) */
    private PdBd[] poz = new PdBd[51];

    public GenInfdp4() {
    }

    /**
     * Ustawia pozycje wartoscia pola formularza (pusty tekst - 0).
     */
    public PdBd ustawPoz(int nr, String wartosc) {
        return ustawPoz(nr, new PdBd(wartosc));
    }

    public PdBd ustawPoz(int nr, PdBd wartosc) {
        // Positions 24-35 are working time and keep three decimals; all others are amounts rounded
        // to grosze. For example, 0.1235 becomes 0.124 as time and 0.12 as an amount. A number
        // outside 0-50 throws ArrayIndexOutOfBoundsException.
        poz[nr] = new PdBd(wartosc.setScale(nr >= 24 && nr <= 35 ? 3 : 2, PdBd.ROUND_HALF_UP));
        return poz[nr];
    }

    public PdBd dajPoz(int nr) {
        // An unfilled position reads as a fresh zero, which is not stored.
        return poz[nr] == null ? new PdBd(0.0) : poz[nr];
    }

    /**
     * Zamienia kwote ujemna na 0.
     */
    protected double filtrNeg(double kwota) {
        return kwota < 0 ? 0.0 : kwota;
    }

    /** Laczny wymiar czasu pracy (suma pozycji 24-35) */
    public PdBd pozdivisorObl() {
        PdBd suma = new PdBd(0.0);
        for (int i = 24; i <= 35; i++)
            suma = new PdBd(suma.add(dajPoz(i)));
        return suma;
    }

    public PdBd dajPozdivisor() {
        return pozdivisorObl();
    }

    /** Wymiar czasu pracy w grupach "chron" (suma pozycji 24-29) */
    public PdBd pozChronObl() {
        PdBd suma = new PdBd(0.0);
        for (int i = 24; i <= 29; i++)
            suma = new PdBd(suma.add(dajPoz(i)));
        return suma;
    }

    public PdBd dajPoz38() { return dajPoz(38); }
    public PdBd dajPoz39() { return dajPoz(39); }
    public PdBd dajPoz40() { return dajPoz(40); }
    public PdBd dajPoz41() { return dajPoz(41); }
    public PdBd dajPoz42() { return dajPoz(42); }
    public PdBd dajPoz43() { return dajPoz(43); }
    public PdBd dajPoz44() { return dajPoz(44); }
    public PdBd dajPoz45() { return dajPoz(45); }
    public PdBd dajPoz46() { return dajPoz(46); }
    public PdBd dajPoz47() { return dajPoz(47); }
    public PdBd dajPoz48() { return dajPoz(48); }
    public PdBd dajPoz49() { return dajPoz(49); }

    public PdBd ustawPoz46(double kwota) { return ustawPoz(46, new PdBd(kwota)); }
    public PdBd ustawPoz46(PdBd kwota) { return ustawPoz(46, kwota); }
    public PdBd ustawPoz48(double kwota) { return ustawPoz(48, new PdBd(kwota)); }
    public PdBd ustawPoz48(PdBd kwota) { return ustawPoz(48, kwota); }
    public PdBd ustawPoz49(double kwota) { return ustawPoz(49, new PdBd(kwota)); }
    public PdBd ustawPoz49(PdBd kwota) { return ustawPoz(49, kwota); }

    /** 42 - 45 */
    public PdBd poz42m45Obl() {
        return new PdBd(dajPoz42().subtract(dajPoz45()));
    }

    /** 43 + 45 */
    public PdBd poz43p45Obl() {
        return new PdBd(dajPoz43().add(dajPoz45()));
    }

    /** 48 + 49 */
    public PdBd poz48p49Obl() {
        // These sums read the stored 48 and 49, so poz48Obl and poz49Obl have to run first.
        return new PdBd(dajPoz48().add(dajPoz49()));
    }

    /** 39 + 48 */
    public PdBd poz39p48Obl() {
        return new PdBd(dajPoz39().add(dajPoz48()));
    }

    /** 38 - 40 - 41 + 49 */
    public PdBd poz38m40m41p49Obl() {
        return new PdBd(dajPoz38().subtract(dajPoz40()).subtract(dajPoz41()).add(dajPoz49()));
    }

    /** 49 + 48 + 39 - 40 - 41 */
    public PdBd poz49p48p39m40m41Obl() {
        return new PdBd(dajPoz49().add(dajPoz48()).add(dajPoz39()).subtract(dajPoz40()).subtract(dajPoz41()));
    }

    /** 46 = mniejsza z kwot 42 - 45 i 43 */
    public PdBd poz46Obl() {
        PdBd roznica = poz42m45Obl();
        // Example: 42=5000.00, 45=800.00, 43=4000.00 gives min(4200.00, 4000.00) = 4000.00. On a
        // tie 43 is taken, with the same value.
        return ustawPoz46(roznica.compareTo(dajPoz43()) < 0 ? roznica : dajPoz43());
    }

    /** 48 = 46, nie wiecej niz 42 */
    public PdBd poz48Obl() {
        // Reads the stored 46, so poz46Obl has to run first.
        return ustawPoz48(dajPoz46().compareTo(dajPoz42()) > 0 ? dajPoz42() : dajPoz46());
    }

    /** 49 = (43 - 46) * czas "chron" / dzielnik */
    public PdBd poz49Obl() {
        PdBd dzielnik = dajPozdivisor();
        // With no working time, 49 is 0 instead of a division by zero.
        if (dzielnik.signum() == 0)
            return ustawPoz49(0.0);
        // Example: 43=4000.00, 46=3500.00, "chron" time 0.500 and total time 1.000 give 500 * 0.5
        // / 1 = 250.00. The quotient keeps 10 decimals, and ustawPoz rounds it to grosze.
        return ustawPoz49(new PdBd(dajPoz43().subtract(dajPoz46()).multiply(pozChronObl())
                .divide(dzielnik, SKALA, PdBd.ROUND_HALF_UP)));
    }
}
