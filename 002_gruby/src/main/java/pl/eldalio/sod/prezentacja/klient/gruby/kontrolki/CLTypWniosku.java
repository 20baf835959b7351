package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Hashtable;

import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikRadio;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Panel zawierajacy pare przyciskow radio. Skladnik interfejsu uzytkownika uzywany
 * do wyboru jednej z dwoch opcji. <br>
 * Definiuje kontrole dla pola 'typ wniosku' formularza. <br>
 */
public class CLTypWniosku extends JPanel implements IWalidacja, IWartoscPola {

    //Wyrazenie XPATH okreslajace dane zawarte w formularzu
    private String xPath = null;

    //Warunek definiujacy czy pole jest wymagane
    private String wymagane = null;

    //Komunikat bledu
    private String tekstBledu = "Niepoprawna wartość rodzaju informacji";

    //Zestaw elementow skojarzonych z przyciskami. kazdy element zawiera
    //element typu klucz oraz element typu wartosc oddzielone znakiem "|"
    private final static String[] elementy =
            new String[]{
            "Z|Zwykły", "K|Korygujący"
    };

    //Odwzorowanie przyciskow na mnemoniki
    private Hashtable mnemoniki = null;

    /**
     * Konstruktor widoku panelu. Z zalozenia tworzy pare przyciskow i nadaje im inicjalny
     * kontekst.
     */
    public CLTypWniosku() {
        // The keys Z and K are fixed here, so dajWartosc returns only "Z", "K" or null.
        setBackground(DaneGlobalne.kolorTlaGk);
        setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        mnemoniki = PomocnikRadio.wypelnij(this, elementy, false);
    }

    /**
     * Metoda ma za zadanie zbadanie ktory przycisk jest wcisniety a nastepnie zwrocenie
     * wartosci mnemonika zwiazanego z tym przyciskiem.
     *
     * @return Zwraca zapamietana wartosc
     */
    public String dajWartosc() {
        // The result is null while neither button is selected.
        return (String)mnemoniki.get(PomocnikRadio.dajWybranyId(this));
    }

    /**
     * Walidacja kontrolki; kazda wartosc jest poprawna.
     *
     * @return Zawsze true
     */
    public boolean waliduj() {
        return true;
    }

    /**
     * Funkcja pozwala na ustawienie odwolania w strukturze xml. Odwolanie zaimplemen-
     * towane jako XPATH
     *
     * @param xPath Odwolanie w strukturze xml
     */
    public void ustawXPATH(String xPath) {
        this.xPath = xPath;
    }

    /**
     * Ustawia wartosc kontrolki
     *
     * @param wartosc Wartosc do ustawienia
     */
    public void ustawWartosc(String wartosc) {
        PomocnikRadio.ustawElement(this, wartosc, mnemoniki);
    }

    /**
     * Zwraca odwolanie w strukturze xml. Odwolanie implementowane jako XPATH
     *
     * @return Wyrazenie XPATH
     */
    public String dajXpath() {
        return xPath;
    }

    /**
     * Definicja warunkow pustego pola
     *
     * @return Wynik zdefiniowanej funkcji/metody/warunku
     */
    public String dajWymagane() {
        return this.wymagane;
    }

    /**
     * Definicja warunkow pustego pola
     *
     * @param wymagane funkcja/metoda/warunek
     */
    public void ustawWymagane(String wymagane) {
        this.wymagane = wymagane;
    }

    /**
     * Uruchamiane w momencie natrafienia na niepoprawne dane
     *
     * @return Komunikat bledu
     */
    public String ustawBlad() {
        // All child components turn red, and tekstBledu is the text shown to the user.
        for (int i = 0; i < this.getComponentCount(); i++)
            this.getComponent(i).setForeground(Color.RED);
        return tekstBledu;
    }

    /**
     * Przywraca domyslny kolor etykiet
     */
    public void usunBlad() {
        for (int i = 0; i < this.getComponentCount(); i++)
            this.getComponent(i).setForeground(DaneGlobalne.kolorFont);
    }

    /**
     * Ustawia etykiety w kolorze szarym lub czarnym
     *
     * @param enabled Wybor opcji aktywne = true, blokowane - false
     */
    public void setEnabled(boolean enabled) {
        for (int i = 0; i < this.getComponentCount(); i++)
            this.getComponent(i).setEnabled(enabled);
    }
}
