/*
 * Pairs a message text with a numeric id and supplies a comparator that orders messages by
 * ascending id.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.util.Comparator;

/**
 * Klasa komunikatow skojarzonych z polami
 */
public class Komunikat {

    public static class KomunikatComparator implements Comparator {

        /**
         * Both arguments are cast to Komunikat, so any other type raises ClassCastException; equal
         * ids compare as 0.
         */
        public int compare(Object o1, Object o2) {
            Komunikat kom1 = (Komunikat) o1;
            Komunikat kom2 = (Komunikat) o2;

            return new Integer(kom1.dajId()).compareTo(new Integer(kom2.dajId()));
        }
    }

    private int id;
    private String napis;

    public Komunikat() {
    }

    public Komunikat(int id, String napis) {
        this.id = id;
        this.napis = napis;
    }

    public int dajId() {
        return id;
    }

    public void ustawId(int id) {
        this.id = id;
    }

    public String dajNapis() {
        return napis;
    }

    /**
     * Appends to the current text, or sets it when it is null, so "a" then "b" gives "ab".
     */
    public void dolaczNapis(String napis) {
        if(this.napis == null) {
            this.napis = napis;
        }
        else {
            this.napis += napis;
        }
    }

}
