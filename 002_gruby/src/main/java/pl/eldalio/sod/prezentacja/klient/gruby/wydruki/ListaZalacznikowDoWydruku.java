/*
 * Holds attachment rows (number, document id, type) for printing, lists their document ids and
 * sorts them in place. wiersze stays null until ustawWiersze is called, so dajIdZalacznikow,
 * dajLiczbeElementow and sortuj throw NullPointerException before it.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wydruki;

import java.util.Vector;

import sun.misc.Compare;
import sun.misc.Sort;

public class ListaZalacznikowDoWydruku {

    public static class Wiersz {

        public String nr = null;

        public String idDokumentu = null;

        public String typ = null;

        public Wiersz(String nr, String idDokumentu, String typ) {
            this.nr = nr;
            this.idDokumentu = idDokumentu;
            this.typ = typ;
        }

        public String dajNr() {
            return nr;
        }

        public String dajIdDokumentu() {
            return idDokumentu;
        }

        public String dajTyp() {
            return typ;
        }
    }

    private Wiersz[] wiersze = null;

    public ListaZalacznikowDoWydruku() {
    }

    /**
     * Keeps the caller's array reference, so sortuj reorders that same array.
     */
    public void ustawWiersze(Wiersz[] wiersze) {
        this.wiersze = wiersze;
    }

    public Wiersz[] dajWiersze() {
        return wiersze;
    }

    /**
     * Ids are returned in the array's current order, before or after sortuj.
     */
    public Vector dajIdZalacznikow() {
        Vector listaIdDokumentow = new Vector();
        for (int i = 0; i < wiersze.length; i++) {
            listaIdDokumentow.add(wiersze[i].dajIdDokumentu());
        }
        return listaIdDokumentow;
    }

    public int dajLiczbeElementow() {
        return wiersze.length;
    }

    public void sortuj() {
        Sort.quicksort(wiersze, new Compare() {
            private int dajNr(Wiersz w) {
                // The listed types always get key 0. Rows with a non-numeric nr also get 0.
                // Examples: nr "3" gives 3, nr "abc" gives 0, and type "WND-II" with nr "5" gives
                // 0.
                if ("INF-D-Z".equals(w.typ) || "WND-II".equals(w.typ) || "WNU-II".equals(w.typ) || "INF-OPP".equals(w.typ) ||
                        "INF-OPR".equals(w.typ) || "INF-OPDR".equals(w.typ) || "INF-OPDM".equals(w.typ)) {
                    return 0;
                }
                try {
                    return Integer.parseInt(w.nr);
                } catch (Exception ex) {
                    return 0;
                }
            }
            public int doCompare(Object obj, Object obj1) {
                // A negative difference puts the first row before the second.
                return dajNr((Wiersz)obj)-dajNr((Wiersz)obj1);
            }
            });
    }
}
