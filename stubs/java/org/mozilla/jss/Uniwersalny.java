/*
 * Czesc wspolna zastepnikow zaciemnionych klas ASN.1 biblioteki JSS (org.mozilla.jss.*): znacznik klasy
 * uniwersalnej (SEQUENCE, INTEGER...). Zwykly fc(n) oznacza znacznik kontekstowy [n] (jak Tag(n) w JSS);
 * znacznik uniwersalny jest rowny tylko znacznikowi uniwersalnemu o tym samym numerze.
 */
package org.mozilla.jss;

final class Uniwersalny extends fc {

    Uniwersalny(long numer) {
        super(numer);
    }

    public boolean equals(Object o) {
        return (o instanceof Uniwersalny) && o.hashCode() == hashCode();
    }

    public int hashCode() {
        return super.hashCode();
    }
}
