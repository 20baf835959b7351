package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;

/**
 * Interfejs IWartoscPola definiuje metody umozliwiajace dostep do wartosci pola.
 */
public interface IWartoscPola extends IWolacz {

    /**
     * Zwraca wartosc pola.
     * @return String wartosc pola
     */
    String dajWartosc();

    /**
     * Sets the value as a string, in the same form that dajWartosc returns.
     */
    void ustawWartosc(final String wartosc);

    /**
     * Returns the XPath bound to this field, as set by ustawXPATH.
     */
    String dajXpath();

    void ustawXPATH(final String xpath);

    boolean isEnabled();

    void setEnabled(boolean enabled);

    String dajWymagane();
    
    void ustawWymagane(String wymagane);

}
