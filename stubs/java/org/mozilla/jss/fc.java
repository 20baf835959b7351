/*
 * Zaslepka (stand-in): zaciemniona klasa org.mozilla.jss.fc z biblioteki ASN.1 (JSS);
 * znacznik ASN.1 (w JSS: Tag), tu tylko klasa uniwersalna o podanym numerze.
 */
package org.mozilla.jss;

public class fc {

    private final long numer;

    public fc(long numer) {
        this.numer = numer;
    }

    public boolean equals(Object o) {
        return (o instanceof fc) && ((fc) o).numer == numer;
    }

    public int hashCode() {
        return (int) numer;
    }
}
