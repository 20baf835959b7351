/*
 * Carries one minimum amount with its period bounds and dataNadania as public strings; the
 * constructor stores wartosc in kwota.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

/**
 * Obiekt pomocniczy przekazujący dane o kwotach minimalnych
 */
public class KwotaMinimalna {

    public String okresOd = null;
    public String okresDo = null;
    public String dataNadania = null;
    public String kwota = null;

    KwotaMinimalna(String okresOd, String okresDo, String dataNadania, String wartosc) {
        this.okresOd = okresOd;
        this.okresDo = okresDo;
        this.dataNadania = dataNadania;
        this.kwota = wartosc;
    }
}
