package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JRadioButton;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikRadio;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikSlownikow;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Panel zawierajacy przyciski radio. Skladnik interfejsu uzytkownika uzywany
 * do wyboru typu pracodawcy ze slownika. <br>
 */
public class CLTypPracodawcyKonf extends CLTypPracodawcy {
    //Odwolanie do slownika w ktorym znajduja sie opisy przyciskow radio
    private static final String nazwaSlownika = "typyPracodawcy";

    //Zestaw elementow skojarzonych z przyciskami. kazdy element zawiera
    //element typu klucz oraz element typu wartosc oddzielone znakiem "|"
    private String[] elementy =
            PomocnikSlownikow.zaladujSlownik(nazwaSlownika);

    //Klucz-wartosc identyfikowane przez przyciski
    private static Hashtable mnemoniki = null;

    // XPATH  zmiennych globalnych zdefiniowanych w protokole
    private final static String xPathPodstawaUzyskaniaStatusu =
            "podstawaUzyskaniaLubUtratyStatusu";
    /**
     * Here the keys are bare names rather than full XPath paths, so only controls registered with
     * exactly these names are toggled.
     */
    private final static String xPathRodzajDecyzji =
            "rodzajDecyzji";
    private final static String xPathDataWydDecyzji =
            "dataWydaniaDecyzji";
    private final static String xPathZnakDecyzji =
            "znakDecyzji";
    private final static String xPathDataUzyskStatusu =
            "dataUzyskaniaLubUtratyStatusu";

    /**
     * Initializuje kontrole i dodaje do nich przyciski radio
     */
    public CLTypPracodawcyKonf() {
        //---------------------------------------
        //Przetwarzanie etykiet przyciskow radio
        //---------------------------------------

        //Krok :
        //Jesli dlugosc etykiety jest wieksza od wartosci progu,
        //rozbij ja w sposob estetyczny na dwie linijki <html>...</html>

        //Graniczna liczba znakow stymulujaca rozbicie
        final int iloscZnakow = 100;
        // Each entry must contain a "|" separator, or nextToken throws. Labels longer than 100
        // characters are split at the last space inside the first 100; a label with no space there
        // throws StringIndexOutOfBoundsException.
        for (int i = 0; i < elementy.length; i++) {
            StringTokenizer st = new StringTokenizer(elementy[i], "|");
            String mnemonik = st.nextToken();
            String tresc = st.nextToken();
            if (tresc.length() > iloscZnakow) {
                String linia1 = tresc.substring(0, iloscZnakow);
                int spacja = linia1.lastIndexOf(' ');
                String poczatek = linia1.substring(0, spacja);
                String reszta = linia1.substring(spacja);

                String linia2 = tresc.substring(iloscZnakow);
                linia1 = poczatek;
                linia2 = reszta + linia2;

                tresc = "<html>" + linia1 + "<br>" + linia2 + "</html>";
            }
            elementy[i] = mnemonik + "|" + tresc;
        }
        // The background and layout are set after the labels are prepared and before the buttons
        // are added, which overrides whatever the superclass constructor set on this panel.
        setBackground(DaneGlobalne.kolorKlienta);
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        //---------------------------------------
        //tworzenie przyciskow radio
        //---------------------------------------

        //Krok :
        //Zdefiniowanie pakietu kontroli przyciskow radio poprzez utworzenie
        // pakietu i przypisanie do niego przyciskow
        mnemoniki = PomocnikRadio.wypelnij(this, elementy, false);

        //Krok :
        //Bez przycisku opcji 3 konczymy inicjalizacje
        JRadioButton radio = PomocnikRadio.dajPrzyciskRadio(this, mnemoniki, 3);
        // Without button 3 there is no listener and no default selection, and nothing is shown to
        // the user.
        if (radio == null) {
            return;
        }

        //---------------------------------------
        //dodanie listenerów
        //---------------------------------------

        // Krok :
        // Przypisanie listenera do przycisku z opcja mozliwa (postt)
        radio.addItemListener(
                new ItemListener() {
            // Selecting option 3 enables the status fields and any other choice disables them.
            // Because of this, the default selection below fires the listener and leaves the
            // fields enabled.
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    odblokujPola();
                } else if (e.getStateChange() == ItemEvent.DESELECTED) {
                    zablokujPola();
                }
            }
        });

        //---------------------------------------
        //ustawienie domyslnie wybranej opcji
        //---------------------------------------

        PomocnikRadio.ustawElement(this, "3", mnemoniki);
    }

    /**
     * Blokuje pola statusu zakladu na wszystkich stronach formularza
     */
    private static void zablokujPola() {
        // The method matches controls by the bare names declared in this class, not by the full
        // paths of the superclass.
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
    private static void odblokujPola() {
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
        // This reads this class's own static table, not the superclass field.
        return (String)mnemoniki.get(PomocnikRadio.dajWybranyId(this));
    }

    /**
     * Ustawia wartosc kontrolki
     *
     * @param wartosc Wartosc do ustawienia
     */
    public void ustawWartosc(String wartosc) {
        PomocnikRadio.ustawElement(this, wartosc, mnemoniki);
    }
}
