/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.kd biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: SignedData CMS/PKCS #7 (w JSS: pkcs7.SignedData): tresc podpisana i certyfikaty. Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Holds only content and certificates, without the signer infos that JSS SignedData exposes.
 */
public class kd implements l {

    private final byte[] kodowanie;
    private final sc tresc;
    private final zb certyfikaty;

    kd(byte[] kodowanie, sc tresc, zb certyfikaty) {
        this.kodowanie = kodowanie;
        this.tresc = tresc;
        this.certyfikaty = certyfikaty;
    }

    /** Podpisana tresc (encapContentInfo). */
    public sc c() {
        return tresc;
    }

    /** Certyfikaty (md); pusty zbior, gdy ich nie ma. */
    public zb h() {
        return certyfikaty;
    }

    public fc a() {
        return ac.e;
    }

    public void a(OutputStream out) throws IOException {
        out.write(kodowanie);
    }

    public void a(fc znacznik, OutputStream out) throws IOException {
        try {
            new g(kodowanie).a(znacznik, out);
        } catch (c e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
