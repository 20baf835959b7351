/*
 * Zaslepka (stand-in): zaciemniona klasa org.mozilla.jss.od z biblioteki ASN.1 (JSS); certyfikat X.509
 * (w JSS: pkix.cert.Certificate). Dekodowanie i pola oddane do JDK (CertificateFactory, X509Certificate).
 */
package org.mozilla.jss;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class od implements l {

    private static final fc SEQUENCE = new fc(16L);

    private final X509Certificate certyfikat;

    od(X509Certificate certyfikat) {
        this.certyfikat = certyfikat;
    }

    /** Szablon dekodujacy certyfikat. */
    public static j e() {
        return new j() {
            public boolean a(fc znacznik) {
                return SEQUENCE.equals(znacznik);
            }

            public l a(InputStream in) throws c, IOException {
                try {
                    return new od((X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in));
                } catch (CertificateException e) {
                    throw new c(e.getMessage());
                }
            }

            public l a(fc znacznik, InputStream in) throws c, IOException {
                return a(in);
            }
        };
    }

    /** Czesc podpisywana certyfikatu (TBSCertificate). */
    public nd d() {
        return new nd(certyfikat);
    }

    public fc a() {
        return SEQUENCE;
    }

    public void a(OutputStream out) throws IOException {
        try {
            out.write(certyfikat.getEncoded());
        } catch (CertificateEncodingException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * The tag argument is ignored and the certificate's own DER encoding is written unchanged,
     * unlike JSS, where encoding with an implicit tag writes that tag instead.
     */
    public void a(fc znacznik, OutputStream out) throws IOException {
        a(out);
    }
}
