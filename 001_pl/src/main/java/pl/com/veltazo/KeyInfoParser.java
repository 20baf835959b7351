package pl.com.veltazo;

import org.mozilla.jss.ac;
import org.mozilla.jss.c;
import org.mozilla.jss.k;
import org.mozilla.jss.od;
import org.mozilla.jss.x;
import org.mozilla.jss.xb;

import pl.com.galmelix.crypto.library.CertificateInfo;

/**
 * Odczytuje informację o kluczu: ciąg ASN.1 z nazwą klucza (UTF8String) i certyfikatem.
 */
public class KeyInfoParser {

    private KeyInfoParser() {
    }

    /**
     * Informacja o kluczu z bajtów DER.
     *
     * @throws CodecException gdy bajty nie są informacją o kluczu
     */
    public static CertificateInfo parse(final byte[] bytes) throws CodecException {
        xb template = new xb();
        // Template order must match the data: the key name at index 0 and the certificate at index
        // 1.
        template.a(x.a_4());
        template.a(od.e());
        try {
            ac seq = (ac) k.a(template, bytes);
            od cert = (od) seq.a(1);
            CertificateInfo info = new CertificateInfo();
            // The alias is the toString of the first element.
            info.setAlias(seq.a(0).toString());
            info.setCertificate(cert);
            info.setSubject(cert.d().g().c());
            info.setIssuer(cert.d().d().c());
            info.setCreated(cert.d().e());
            return info;
        } catch (c e) {
            // Only the message is kept; the original cause and its stack trace are dropped. Other
            // exceptions, such as ClassCastException, propagate unchanged.
            throw new CodecException(e.getMessage());
        }
    }
}
