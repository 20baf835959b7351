package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;

/**
 * Interfejs IParametryPola definiuje metody umozliwiajace dostep do parametrow pola.
 */
public interface IParametryPola extends IWolacz {

    /**
     * Ustawia wartosc maksymalna dla pola.
     * @param wartoscMaksymalna - wartosc graniczna liczby niecalkowitej
     */
    void ustawWartoscMaksymalna(final String wartoscMaksymalna);

    /**
     * Definiuje, czy liczby ujemne sa dozwolone (np. dla kwot) czy nie (np. dla czasu pracy).
     * @param czyMoznaUjemna - true lub false
     */
    void ustawCzyMoznaUjemna(final String czyMoznaUjemna);

    /**
     * Ustawia liczbe miejsc przed przecinkiem dla liczb niecalkowitych.
     * @param liczbaMiejscPrzedPrzecinkiem - liczba calkowita wieksza od zera
     */
    void ustawLiczbeMiejscPrzedPrzecinkiem(final String liczbaMiejscPrzedPrzecinkiem);

    /**
     * Ustawia liczbe miejsc po przecinku dla liczb niecalkowitych.
     * @param liczbaMiejscPoPrzecinku - liczba calkowita wieksza od zera
     */
    void ustawLiczbeMiejscPoPrzecinku(final String liczbaMiejscPoPrzecinku);

    /**
     * Dodaje podpowiedzi wpisywanego tekstu
     * @param autouzupelnianie - czy podpowiedzi maja byc wyswietlane
     */
    void ustawAutouzupelnianie(final String autouzupelnianie);


    /**
     * Zwraca wartosc maksymalna pola, jezeli pole liczbowe.
     * @return wartosc maksymalna pola, jezeli pole liczbowe
     */
    String dajWartoscMaksymalna();

    /**
     * Zwraca, czy liczby ujemne sa dozwolone (np. dla kwot) czy nie (np. dla czasu pracy), jezeli pole liczbowe.
     * @return true lub false
     */
    String dajCzyMoznaUjemna();

    /**
     * Zwraca liczbe miejsc przed przecinkiem, jezeli pole liczbowe.
     * @return liczba miejsc przed przecinkiem
     */
    String dajLiczbeMiejscPrzedPrzecinkiem();

    /**
     * Zwraca liczbe miejsc po przecinku, jezeli pole liczbowe.
     * @return liczba miejsc po przecinku, jezeli pole liczbowe
     */
    String dajLiczbeMiejscPoPrzecinku();

    /**
     * Zwraca informację, czy mają być wyświetlane podpowiedzi, jeżeli pole jest polem tekstowym
     *
     * @return ustawienie autouzupełniania
     */
    String dajAutouzupelnianie();
}
