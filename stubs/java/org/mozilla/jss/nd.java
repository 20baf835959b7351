/*
 * Zaslepka (stand-in): zaciemniona klasa biblioteki ASN.1 (JSS) dla czesci podpisywanej certyfikatu
 * (w JSS: pkix.cert.CertificateInfo, zwracana przez od.d()); pola czytane z X509Certificate JDK.
 */
package org.mozilla.jss;

import java.math.BigInteger;
import java.security.cert.X509Certificate;
import java.util.Date;

public class nd {

    private final X509Certificate certyfikat;

    nd(X509Certificate certyfikat) {
        this.certyfikat = certyfikat;
    }

    /** Numer seryjny certyfikatu. */
    public BigInteger b() {
        return certyfikat.getSerialNumber();
    }

    /** Rozszerzenie o podanym identyfikatorze albo null, gdy go nie ma. */
    public td b(rb identyfikator) throws c {
        byte[] wartosc = certyfikat.getExtensionValue(identyfikator.toString());
        if (wartosc == null) {
            return null;
        }
        boolean krytyczne = certyfikat.getCriticalExtensionOIDs() != null
                && certyfikat.getCriticalExtensionOIDs().contains(identyfikator.toString());
        return new td(identyfikator, krytyczne, (tb) k.a(tb.b(), wartosc));
    }

    /** Wystawca. */
    public he d() {
        return new he(certyfikat.getIssuerX500Principal());
    }

    /** Waznosc od. */
    public Date e() {
        return certyfikat.getNotBefore();
    }

    /** Waznosc do. */
    public Date f() {
        return certyfikat.getNotAfter();
    }

    /** Podmiot. */
    public he g() {
        return new he(certyfikat.getSubjectX500Principal());
    }
}
