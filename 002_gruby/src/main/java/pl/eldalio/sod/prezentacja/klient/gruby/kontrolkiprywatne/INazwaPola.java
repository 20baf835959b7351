package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;

/**
 * Interfejs INazwaPola definiuje metody umozliwiajace dostep do nazwy pola.
 */
public interface INazwaPola extends IWolacz {

    /**
     * Ustawia nazwe pola.
     * @param nazwaPola - nazwa pola
     */
    void ustawNazwaPola(final String nazwaPola);

    /**
     * Zwraca nazwe pola.
     * @return String - nazwa pola
     */
    String dajNazwaPola();

}
