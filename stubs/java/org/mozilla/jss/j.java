/*
 * Zaslepka (stand-in): zaciemniony interfejs org.mozilla.jss.j z biblioteki ASN.1 (JSS);
 * szablon dekodowania wartosci ASN.1 (w JSS: ASN1Template).
 */
package org.mozilla.jss;

import java.io.IOException;
import java.io.InputStream;

public interface j {

    public boolean a(fc znacznik);

    public l a(InputStream in) throws c, IOException;

    public l a(fc znacznik, InputStream in) throws c, IOException;
}
