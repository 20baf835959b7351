/*
 * Zaslepka (stand-in): zaciemniony interfejs org.mozilla.jss.l z biblioteki ASN.1 (JSS);
 * wartosc ASN.1 (w JSS: ASN1Value): znacznik a() i kodowanie DER do strumienia.
 */
package org.mozilla.jss;

import java.io.IOException;
import java.io.OutputStream;

public interface l {

    public fc a();

    public void a(OutputStream out) throws IOException;

    public void a(fc znacznik, OutputStream out) throws IOException;
}
