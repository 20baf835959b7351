package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

/**
 * Interfejs IDlugoscPola definiuje metody umozliwiajace dostep do dlugosci pola.
 */
public interface IDlugoscPola {

    /**
     * Ustawia dlugosc pola.
     * @param dlugosc - dlugosc pola
     */
    void ustawDlugoscPola(final int dlugosc);

    /**
     * Zwraca dlugosc pola.
     * @return int - dlugosc pola
     */
    int dajDlugoscPola();

}
