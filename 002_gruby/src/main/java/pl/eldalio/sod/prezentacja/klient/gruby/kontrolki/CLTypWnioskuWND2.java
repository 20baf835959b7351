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
 * Panel zawierajacy pare przyciskow radio. Skladnik interfejsu uzytkownika uzywany do
 * wyboru jednej z dwoch opcji. <br/> Definiuje kontrole dla pola 'typ wniosku'
 * formularza. <br/>
 */
public class CLTypWnioskuWND2 extends JPanel implements IWalidacja, IWartoscPola {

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
            "Z|1. Zwykły", "K|2. Korygujący"
    };

    //Odwzorowanie przyciskow na mnemoniki
    private Hashtable mnemoniki = null;

    /**
     * Konstruktor widoku panelu. Z zalozenia tworzy pare przyciskow i nadaje im inicjalny
     * kontekst.
     */
    public CLTypWnioskuWND2() {
        // This holds the same two keys as CLTypWniosku with numbered labels and left alignment.
        // The table is per instance, so separate panels do not share selections.
        setBackground(DaneGlobalne.kolorTlaGk);
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        mnemoniki = PomocnikRadio.wypelnij(this, elementy, false);
    }

    /**
     * Metoda ma za zadanie zbadanie ktory przycisk jest wcisniety a nastepnie zwrocenie
     * wartosci mnemonika zwiazanego z tym przyciskiem.
     *
     * @return Zwraca zapamietana wartosc
     */
    @Override
    public final String dajWartosc() {
        // The result is null when no button is selected.
        return (String) mnemoniki.get(PomocnikRadio.dajWybranyId(this));
    }

    /**
     * Walidacja kontrolki; kazda wartosc jest poprawna.
     *
     * @return Zawsze true
     */
    @Override
    public final boolean waliduj() {
        return true;
    }

    /**
     * Funkcja pozwala na ustawienie odwolania w strukturze xml. Odwolanie
     * zaimplementowane jako XPATH
     *
     * @param xPath Odwolanie w strukturze xml
     */
    @Override
    public final void ustawXPATH(String xPath) {
        this.xPath = xPath;
    }

    /**
     * Ustawia wartosc kontrolki
     *
     * @param wartosc Wartosc do ustawienia
     */
    @Override
    public final void ustawWartosc(String wartosc) {
        // The value must be one of the keys "Z" or "K" to select a button.
        PomocnikRadio.ustawElement(this, wartosc, mnemoniki);
    }

    /**
     * Zwraca odwolanie w strukturze xml. Odwolanie implementowane jako XPATH
     *
     * @return Wyrazenie XPATH
     */
    @Override
    public final String dajXpath() {
        return xPath;
    }

    /**
     * Definicja warunkow pustego pola
     *
     * @return Wynik zdefiniowanej funkcji/metody/warunku
     */
    @Override
    public final String dajWymagane() {
        return this.wymagane;
    }

    /**
     * Definicja warunkow pustego pola
     *
     * @param wymagane funkcja/metoda/warunek
     */
    @Override
    public final void ustawWymagane(String wymagane) {
        this.wymagane = wymagane;
    }

    /**
     * Uruchamiane w momencie natrafienia na niepoprawne dane
     *
     * @return Komunikat bledu
     */
    @Override
    public final String ustawBlad() {
        // The method colours every child red and returns the shared message.
        for (int i = 0; i < this.getComponentCount(); i++) {
            this.getComponent(i).setForeground(Color.RED);
        }
        return tekstBledu;
    }

    /**
     * Przywraca domyslny kolor etykiet
     */
    @Override
    public final void usunBlad() {
        for (int i = 0; i < this.getComponentCount(); i++) {
            this.getComponent(i).setForeground(DaneGlobalne.kolorFont);
        }
    }

    /**
     * Ustawia etykiety w kolorze szarym lub czarnym
     *
     * @param enabled Wybor opcji aktywne = true, blokowane - false
     */
    @Override
    public final void setEnabled(boolean enabled) {
        // Every child is toggled, so both buttons are enabled or disabled together.
        for (int i = 0; i < this.getComponentCount(); i++) {
            this.getComponent(i).setEnabled(enabled);
        }
    }
}
