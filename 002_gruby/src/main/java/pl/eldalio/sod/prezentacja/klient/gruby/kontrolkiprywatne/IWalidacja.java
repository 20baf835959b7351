package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;

/**
 * Interfejs IWalidacja definiuje metody umozliwiajace walidacje komponentu lub grupy
 * komponentow. Dziedziczy po interfejsie IWolacz.
 */
public interface IWalidacja extends IWolacz {

    /**
     * Umozliwia walidacje komponentu.
     * @return true - jesli walidacja zakonczyla sie pomyslnie, czyli jesli nie wykazala
     * bledow
     */
    boolean waliduj();

    /**
     * Clears the error state shown for the component.
     */
    void usunBlad();

    /**
     * Returns the required setting as a string, in the same form that ustawWymagane accepts.
     */
    String dajWymagane();

    void ustawWymagane(String wymagane);

    String ustawBlad();
}
