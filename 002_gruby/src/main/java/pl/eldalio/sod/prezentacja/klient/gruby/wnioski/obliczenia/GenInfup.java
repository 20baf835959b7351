package pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia;

/**
 * Pozycje i wzory formularza INF-U-P (numeracja pozycji jak na formularzu, od 44):
 * 44 okres zatrudnienia, 46 podwyzszone koszty, 47 koszty placy, 48 dofinansowanie,
 * 49 uzyskana refundacja, 50 podstawa wymiaru, 51-53 skladki finansowane przez pracodawce
 * (emerytalne, rentowe, wypadkowe), 54-55 skladki finansowane przez pracownika (emerytalne,
 * chorobowe), 56 kwota refundacji razem. Wymiar czasu pracy pracownika podaje sie jako czas
 * uprawniajacy do refundacji wszystkich skladek (grupy "chron" i "norm") i czas uprawniajacy
 * do refundacji skladek pracodawcy (grupy "ust4").
 * Wzor podstawowy: 56 = ((51+...+55) * czas pelny + (51+52+53) * czas ust4) / czas lacznie
 * (0, gdy czas lacznie jest zerowy). Kwoty zaokraglane do groszy (polowkowo w gore).
 */
public class GenInfup {

    /** Skala dzielenia */
    protected static final int SKALA = 10;

    /**
     * Positions 0-56; null reads as 0.
     */
    private PdBd[] poz = new PdBd[57];

    private PdBd czasPelny = new PdBd(0.0);

    private PdBd czasUst4 = new PdBd(0.0);

    public GenInfup() {
    }

    public PdBd ustawPoz(int nr, String wartosc) {
        return ustawPoz(nr, new PdBd(wartosc));
    }

    public PdBd ustawPoz(int nr, PdBd wartosc) {
        poz[nr] = new PdBd(wartosc.setScale(2, PdBd.ROUND_HALF_UP));
        return poz[nr];
    }

    public PdBd dajPoz(int nr) {
        return poz[nr] == null ? new PdBd(0.0) : poz[nr];
    }

    /**
     * Wymiar czasu pracy uprawniajacy do refundacji wszystkich skladek i tylko skladek pracodawcy.
     */
    public void ustawCzas(PdBd czasPelny, PdBd czasUst4) {
        // Stored as given. Both must be non-null before poz56Obl, which adds them. The defaults
        // are 0, which gives 56 = 0.
        this.czasPelny = czasPelny;
        this.czasUst4 = czasUst4;
    }

    /**
     * Zamienia kwote ujemna na 0.
     */
    protected double filtrNeg(double kwota) {
        // Zero and positive amounts pass unchanged.
        return kwota < 0 ? 0.0 : kwota;
    }

    public PdBd dajPoz44() { return dajPoz(44); }
    public PdBd dajPoz46() { return dajPoz(46); }
    public PdBd dajPoz47() { return dajPoz(47); }
    public PdBd dajPoz48() { return dajPoz(48); }
    public PdBd dajPoz56() { return dajPoz(56); }

    public PdBd ustawPoz56(double kwota) { return ustawPoz(56, new PdBd(kwota)); }
    public PdBd ustawPoz56(PdBd kwota) { return ustawPoz(56, kwota); }

    /** 47 + 56 */
    public PdBd poz47p56Obl() {
        return new PdBd(dajPoz47().add(dajPoz56()));
    }

    /** 46 - 48 */
    public PdBd poz46m48Obl() {
        return new PdBd(dajPoz46().subtract(dajPoz48()));
    }

    /** 56 + 47 - 48 */
    public PdBd poz56p47m48Obl() {
        return new PdBd(dajPoz56().add(dajPoz47()).subtract(dajPoz48()));
    }

    /** 56 - kwota refundacji razem */
    public PdBd poz56Obl() {
        PdBd czasLacznie = new PdBd(czasPelny.add(czasUst4));
        // With no working time, 56 is 0 instead of a division by zero.
        if (czasLacznie.signum() == 0)
            return ustawPoz56(0.0);
        PdBd wszystkie = new PdBd(0.0);
        for (int i = 51; i <= 55; i++)
            wszystkie = new PdBd(wszystkie.add(dajPoz(i)));
        PdBd pracodawcy = new PdBd(dajPoz(51).add(dajPoz(52)).add(dajPoz(53)));
        // Example: 51-55 sum 1000.00, 51-53 sum 600.00, full time 0.75 and ust4 time 0.25 give
        // (750 + 150) / 1.00 = 900.00. The quotient passes through double before rounding to
        // grosze, and a negative result becomes 0.
        return ustawPoz56(filtrNeg(wszystkie.multiply(czasPelny).add(pracodawcy.multiply(czasUst4))
                .divide(czasLacznie, SKALA, PdBd.ROUND_HALF_UP).doubleValue()));
    }
}
