/*
 * Zaslepka (stand-in): interfejs sun.misc.Compare, ktorego nie ma juz w JDK 17.
 * Wkompilowany do modulu jdk.unsupported przez --patch-module (README, "Zaslepki").
 */
package sun.misc;

public interface Compare {
    /** Ujemna, zero lub dodatnia, gdy obj1 jest mniejszy, rowny lub wiekszy od obj2. */
    int doCompare(Object obj1, Object obj2);
}
