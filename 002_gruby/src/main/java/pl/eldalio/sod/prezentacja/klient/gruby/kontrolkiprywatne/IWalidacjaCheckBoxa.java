package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

/**
 * Dodatkowy interfejs udostępniający walidację checkboxów
 */
public interface IWalidacjaCheckBoxa {

    /**
     * Walidacja checkboxa
     */
    void walidujCheckBoxa();
}
