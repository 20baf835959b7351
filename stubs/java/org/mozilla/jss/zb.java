/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.zb biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: SET (w JSS: asn1.SET) - jak SEQUENCE ze znacznikiem SET. Kodowanie DER przez Der.
 */
package org.mozilla.jss;

public class zb extends ac {

    /** Znacznik SET. */
    public static final fc a = new Uniwersalny(17L);

    public zb() {
    }

    public fc a() {
        return a;
    }
}
