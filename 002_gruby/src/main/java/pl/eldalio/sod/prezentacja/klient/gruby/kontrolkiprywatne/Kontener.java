package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.Component;
import java.awt.Container;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.IEkran;

/**
 * Klasa pośrednicząca w podawaniu komponentów z ekranu na formatkę.
 * Odpowiada za podstawienie informacji tekstowej o ekranie na panel informacyjny.
 */
public class Kontener {

    private Container cont = null;

    /**
     * Konstruktor kontenera pośredniczącego.
     * @param c - kontener formatki
     */
    public Kontener(Container c) {
        cont = c;
    }

    /**
     * Metoda dodająca komponent do obiektu reprezetującego formatkę.
     * @param k - Komponent.
     *
     * @return Component - jeżeli udalo sie dodać do formatki lub null jeżeli nie
     */
    public Component dodaj(Object k) {

        // A screen also updates the information panel, with a missing description shown as an
        // empty string.
        if (k instanceof IEkran) {
            String s = ((IEkran) k).dajInfo();
            if (s == null) {
                s = "";
            }
            DaneGlobalne.cc.panelInformacyjny.ustawNapis(s);
        }

        // Objects that are not components are not added and the method returns null, even when the
        // information panel has been updated.
        if (k instanceof Component) {
            return cont.add((Component) k);
        }

        return null;
    }
}
