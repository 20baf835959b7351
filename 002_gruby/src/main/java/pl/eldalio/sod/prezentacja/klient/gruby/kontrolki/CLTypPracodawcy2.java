package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JPanel;
import javax.swing.JRadioButton;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikRadio;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikSlownikow;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Panel zawierajacy przyciski radio. Skladnik interfejsu uzytkownika uzywany
 * do wyboru typu pracodawcy ze slownika. <br>
 */
public class CLTypPracodawcy2 extends JPanel implements IWalidacja, IWartoscPola {

    private static final String tekstBledu = "Niepoprawna wartosc pola 'rozwiąza" +
                                             "nie stosunku pracy'";

    //Odwolanie do slownika w ktorym znajduja sie opisy przyciskow radio
    public static final String nazwaSlownika = "typyPracodawcy";

    //Zestaw elementow skojarzonych z przyciskami. kazdy element zawiera
    //element typu klucz oraz element typu wartosc oddzielone znakiem "|"
    private String[] elementy =
            PomocnikSlownikow.zaladujSlownik(nazwaSlownika);

    //Klucz-wartosc identyfikowane przez przyciski
    private static Hashtable mnemoniki = null;

    //Wyrazenie XPATH okreslajace dane zawarte w formularzu
    private String xPath = null;

    //Warunek definiujacy czy pole jest wymagane
    private String wymagane = null;

    // XPATH  zmiennych globalnych zdefiniowanych w protokole
    private final static String xPathPodstawaUzyskaniaStatusu =
            "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu" +
            "/@podstUzyskStatusu";
    private final static String xPathRodzajDecyzji =
            "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu" +
            "/@rodzajDecyzji";
    private final static String xPathDataWydDecyzji =
            "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu" +
            "/@dataWydaniaDecyzji";
    private final static String xPathZnakDecyzji =
            "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu" +
            "/@znakDecyzji";
    private final static String xPathDataUzyskStatusu =
            "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu" +
            "/@dataUzyskStatusu";

    /**
     * Initializuje kontrole i dodaje do nich przyciski radio
     */
    public CLTypPracodawcy2() {
        setBackground(DaneGlobalne.kolorKlienta);
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        //---------------------------------------
        //Przetwarzanie etykiet przyciskow radio
        //---------------------------------------

        //Krok :
        //Jesli dlugosc etykiety jest wieksza od wartosci progu,
        //rozbij ja w sposob estetyczny na dwie linijki <html>...</html>

        //Graniczna liczba znakow stymulujaca rozbicie
        final int iloscZnakow = 50;

        // Each dictionary entry must hold a key and a label separated by "|"; an entry without a
        // second token makes nextToken throw NoSuchElementException.
        for (int i = 0; i < elementy.length; i++) {
            StringTokenizer st = new StringTokenizer(elementy[i], "|");
            String mnemonik = st.nextToken();
            String tresc = st.nextToken();
            // Labels longer than 50 characters are split into two HTML lines at the last space
            // inside the first 50 characters. For a 70-character label whose last space in the
            // first 50 is at index 42, line one is characters 0 to 41 and line two starts with
            // that space, followed by characters 42 to 69.
            if (tresc.length() > iloscZnakow) {
                String linia1 = tresc.substring(0, iloscZnakow);
                // If the first 50 characters hold no space, lastIndexOf returns -1 and the
                // substring calls below throw StringIndexOutOfBoundsException.
                int spacja = linia1.lastIndexOf(' ');
                String poczatek = linia1.substring(0, spacja);
                String reszta = linia1.substring(spacja);

                String linia2 = tresc.substring(iloscZnakow);
                linia1 = poczatek;
                linia2 = reszta + linia2;

                tresc = "<html>" + linia1 + "<br>" + linia2 + "</html>";
            }
            // Each entry is rebuilt in place with the key unchanged, so the key-to-label pairing
            // survives the wrap.
            elementy[i] = mnemonik + "|" + tresc;
        }

        //Krok :
        //Zmiana porzadku przyciskow wzgledem kolejnosci w slowniku

        String[] elementyZmiana = new String[elementy.length];
        // The buttons are shown in the order 0, 3, 1, 4, 2, 5 of the dictionary. This needs at
        // least six entries; fewer throw ArrayIndexOutOfBoundsException. Only the first six are
        // copied, so with more entries the later slots stay null.
        elementyZmiana[0] = elementy[0];
        elementyZmiana[1] = elementy[3];
        elementyZmiana[2] = elementy[1];
        elementyZmiana[3] = elementy[4];
        elementyZmiana[4] = elementy[2];
        elementyZmiana[5] = elementy[5];

        //---------------------------------------
        //tworzenie przyciskow radio
        //---------------------------------------

        //Krok :
        //Zdefiniowanie pakietu kontroli przyciskow radio poprzez utworzenie
        // pakietu i przypisanie do niego przyciskow
        mnemoniki = PomocnikRadio.wypelnij(this, elementyZmiana, true);

        //Krok :
        //Jesli nie udaje sie uzyskac przycisku opcji 3 pokaz komunikat nad formularzem glownym
        JRadioButton radio = PomocnikRadio.dajPrzyciskRadio(this, mnemoniki, 3);
        // Without button 3 the dictionary is taken as invalid: a message is shown and the
        // constructor returns early. The tooltips and the default selection are then skipped.
        if (radio == null) {
            DaneGlobalne.dajKomDlg().pokaz("Nieprawidłowa wartość w słowniku typPracodawcy" +
                                           "\nProszę zaktualizować słowniki",
                                           2,
                                           DaneGlobalne.formularzGlowny);
            return;
        }

        //dopisywanie podpowiedzi dla nietypowych przyciskow
        JRadioButton radio4 = PomocnikRadio.dajPrzyciskRadio(this, mnemoniki, 4);
        // Buttons 4, 5 and 6 are fetched without a null check, so they must exist whenever button
        // 3 exists.
        radio4.setToolTipText("Dotyczy przedsiębiorcy w rozumieniu przepisów o działal" +
                              "ności gospodarczej");
        JRadioButton radio5 = PomocnikRadio.dajPrzyciskRadio(this, mnemoniki, 5);
        radio5.setToolTipText("Dotyczy przedsiębiorcy w rozumieniu przepisów o działal" +
                              "ności gospodarczej");
        JRadioButton radio6 = PomocnikRadio.dajPrzyciskRadio(this, mnemoniki, 6);
        radio6.setToolTipText("Dotyczy przedsiębiorcy w rozumieniu przepisów o działal" +
                              "ności gospodarczej");

        //---------------------------------------
        //ustawienie domyslnie wybranej opcji
        //---------------------------------------

        PomocnikRadio.ustawElement(this, "3", mnemoniki);
    }

    /**
     * Blokuje pola statusu zakladu na wszystkich stronach formularza
     */
    protected static void zablokujPola() {
        // The method walks the controls of every form page and disables only those whose XPath
        // equals one of the five statusZakladu attributes. Controls that are not IWartoscPola are
        // skipped.
        PomocnikWniosku.przechodzenieKontrolek(
                new IPrzechodzenie() {
            public void wywolaj(IWolacz iw) {
                if (!(iw instanceof IWartoscPola))
                    return;
                IWartoscPola iww = (IWartoscPola)iw;
                //obsluga globalnych zmiennych zaleznych od opcji postt
                if (xPathPodstawaUzyskaniaStatusu.equals(iww.dajXpath()))
                    iww.setEnabled(false);
                if (xPathRodzajDecyzji.equals(iww.dajXpath()))
                    iww.setEnabled(false);
                if (xPathDataUzyskStatusu.equals(iww.dajXpath()))
                    iww.setEnabled(false);
                if (xPathZnakDecyzji.equals(iww.dajXpath()))
                    iww.setEnabled(false);
                if (xPathDataWydDecyzji.equals(iww.dajXpath()))
                    iww.setEnabled(false);
            }
        }, DaneGlobalne.cc.strony);
    }

    /**
     * Odblokowuje pola statusu zakladu na wszystkich stronach formularza
     */
    protected static void odblokujPola() {
        // This is the mirror of zablokujPola and enables the same five fields.
        PomocnikWniosku.przechodzenieKontrolek(
                new IPrzechodzenie() {
            public void wywolaj(IWolacz iw) {
                if (!(iw instanceof IWartoscPola))
                    return;
                IWartoscPola iww = (IWartoscPola)iw;
                //obsluga globalnych zmiennych zaleznych od opcji postt
                if (xPathPodstawaUzyskaniaStatusu.equals(iww.dajXpath()))
                    iww.setEnabled(true);
                if (xPathRodzajDecyzji.equals(iww.dajXpath()))
                    iww.setEnabled(true);
                if (xPathDataUzyskStatusu.equals(iww.dajXpath()))
                    iww.setEnabled(true);
                if (xPathZnakDecyzji.equals(iww.dajXpath()))
                    iww.setEnabled(true);
                if (xPathDataWydDecyzji.equals(iww.dajXpath()))
                    iww.setEnabled(true);
            }
        }, DaneGlobalne.cc.strony);

    }

    /**
     * Metoda ma za zadanie zbadanie ktory przycisk jest wcisniety a nastepnie zwrocenie
     * wartosci mnemonika zwiazanego z tym przyciskiem.
     *
     * @return Zwraca zapamietana wartosc
     */
    public String dajWartosc() {
        // The result is null when no button is selected or when the selected id has no entry in
        // the table.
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
     */
    public String ustawBlad() {
        // Every child component is coloured red, not only the selected button.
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

    /*
     * Do celów debugowania
     */
    public String toString() {
        // This calls dajWartosc, so it reflects the current selection and may print "null".
        return this.getClass().getName().toString() + "=" + dajWartosc();
    }
}
