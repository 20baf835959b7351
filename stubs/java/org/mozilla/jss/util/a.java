/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.util.a biblioteki JSS, ktorej nie da sie
 * pozyskac: strumien odczytu dekodujacy tekst Base64 (w JSS: util.Base64InputStream); dekoduje
 * java.util.Base64 (dekoder MIME, pomija znaki konca wiersza).
 */
package org.mozilla.jss.util;

import java.io.FilterInputStream;
import java.io.InputStream;
import java.util.Base64;

public class a extends FilterInputStream {

    public a(InputStream in) {
        super(Base64.getMimeDecoder().wrap(in));
    }
}
