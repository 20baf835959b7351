package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikCombo;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdComboBox;

/**
 * Klasa kontrolki typu JComboBox która przetwarza dane z listy dostępnych
 * wartości, które są również zapisywane do systemu
 */
public class CLLiczbaMieszkancow extends PdComboBox implements IWalidacja, IWartoscPola {

    private String xPath = null;

    private String wymagane = null;

    private String tekstBledu = "Niepoprawny liczby mieszkańców";

    /**
     * Each entry is "code|label". The code before the bar is the value stored and returned by
     * dajWartosc.
     */
    private static final String elementy[] = { 
            "1|poniżej 1000",
            "2|1000 - 2500",
            "3|2500 - 5000",
            "4|5000 - 10000",
            "5|10000 - 25000",
            "6|25000 - 50000",
            "7|50000 - 100000",
            "8|100000 - 250000",
            "9|250000 - 500000",
            "10|500000 - 1000000",
            "11|powyżej 1000000", };

    private String mnemoniki[] = null;

    public CLLiczbaMieszkancow() {
        mnemoniki = PomocnikCombo.wypelnij(this, elementy);
    }

    /**
     * Zwraca wartość wybraną z listy
     */
    public String dajWartosc() {
        // If nothing is selected, getSelectedIndex returns -1 and the array access throws.
        return mnemoniki[this.getSelectedIndex()];
    }

    public boolean waliduj() {
        return true;
    }

    /**
     * Ustawia przypisaną ścieżkę xPath dla aktualnej kontrolki
     *
     * @param xPath ścieżka Xpath
     */
    public void ustawXPATH(String xPath) {
        this.xPath = xPath;
    }

    /**
     * Ustawia podaną wartość na liście
     *
     * @param wartosc String - wartość dla wskazanej kontrolki
     */
    public void ustawWartosc(String wartosc) {
        PomocnikCombo.ustawElement(this, wartosc, mnemoniki);
    }

    /**
     * Zwraca przypisaną ścieżkę xPath dla aktualnej kontrolki
     *
     * @return String xPath / null
     */
    public String dajXpath() {
        return xPath;
    }

    /**
     * Zwraca informację czy kontrolka jest obowiązkowa
     *
     * @return T/N
     */
    public String dajWymagane() {
        return wymagane;
    }

    /**
     * Ustawia informację o tym czy pole jest obowiązkowe czy nie
     *
     * @param wymagane T/N
     */
    public void ustawWymagane(String wymagane) {
        this.wymagane = wymagane;

    }

    /**
     * Metoda przypisująca czerwone tło dla kontrolki w razie wystąpienia błędu
     *
     * @return tekst błędu przypisany dla kontrolki
     */
    public String ustawBlad() {
        setBackground(DaneGlobalne.kolorBledu);
        return tekstBledu;
    }

    /**
     * Poprawny stan kontrolki po usunięciu błędu
     *
     */
    public void usunBlad() {
        // The error is cleared with kolorKlienta, unlike the text controls, which use kolorEdycji.
        setBackground(DaneGlobalne.kolorKlienta);
    }

}// CLLiczbaMieszkancow
