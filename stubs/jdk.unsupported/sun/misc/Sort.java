/*
 * Zaslepka (stand-in): sun.misc.Sort, ktorej nie ma juz w JDK 17; sortowanie szybkie
 * tablicy wedlug podanego Compare. Wkompilowana do modulu jdk.unsupported przez --patch-module.
 */
package sun.misc;

public class Sort {

    public static void quicksort(Object[] tablica, Compare porownanie) {
        quicksort(tablica, 0, tablica.length - 1, porownanie);
    }

    public static void quicksort(Object[] tablica, int od, int ddo, Compare porownanie) {
        while (od < ddo) {
            Object os = tablica[(od + ddo) >>> 1];
            int i = od;
            int j = ddo;
            while (i <= j) {
                while (porownanie.doCompare(tablica[i], os) < 0) {
                    i++;
                }
                while (porownanie.doCompare(tablica[j], os) > 0) {
                    j--;
                }
                if (i <= j) {
                    Object t = tablica[i];
                    tablica[i++] = tablica[j];
                    tablica[j--] = t;
                }
            }
            // Krotsza czesc rekurencyjnie, dluzsza w petli.
            if (j - od < ddo - i) {
                quicksort(tablica, od, j, porownanie);
                od = i;
            } else {
                quicksort(tablica, i, ddo, porownanie);
                ddo = j;
            }
        }
    }
}
