/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.md biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: certyfikat X.509 ze zbioru certyfikatow SignedData; odczyt przez JDK (CertificateFactory), rozszerzenia jako atrybuty (typ = identyfikator, wartosc = OCTET STRING z wartoscia rozszerzenia). Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class md implements l {

    private static final String KLUCZ_PODMIOTU = "2.5.29.14";

    private final byte[] kodowanie;
    private final X509Certificate certyfikat;

    md(byte[] kodowanie) throws c {
        this.kodowanie = kodowanie;
        try {
            this.certyfikat = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(kodowanie));
        } catch (CertificateException e) {
            throw new c(e.getMessage());
        }
    }

    /** Certyfikat. */
    public od d() throws c {
        return (od) k.a(od.e(), kodowanie);
    }

    /** Rozszerzenia certyfikatu jako atrybuty (qc); null, gdy ich nie ma. */
    public zb j() {
        Set oidy = new TreeSet();
        if (certyfikat.getCriticalExtensionOIDs() != null) {
            oidy.addAll(certyfikat.getCriticalExtensionOIDs());
        }
        if (certyfikat.getNonCriticalExtensionOIDs() != null) {
            oidy.addAll(certyfikat.getNonCriticalExtensionOIDs());
        }
        if (oidy.isEmpty()) {
            return null;
        }
        zb atrybuty = new zb();
        for (Iterator it = oidy.iterator(); it.hasNext();) {
            String oid = (String) it.next();
            zb wartosci = new zb();
            wartosci.a(new tb(wartosc(oid)));
            atrybuty.a(new qc(new rb(oid), wartosci));
        }
        return atrybuty;
    }

    /** Rozszerzenie z identyfikatorem klucza podmiotu albo null. */
    public td m() {
        if (certyfikat.getExtensionValue(KLUCZ_PODMIOTU) == null) {
            return null;
        }
        return new td(new rb(KLUCZ_PODMIOTU), false, new tb(wartosc(KLUCZ_PODMIOTU)));
    }

    private byte[] wartosc(String oid) {
        try {
            return Der.czytaj(new ByteArrayInputStream(certyfikat.getExtensionValue(oid))).tresc;
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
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
