/*
 * Wraps one value of type g and satisfies interface l by passing the tag query and both output
 * methods straight to that value. Encoding an instance therefore writes exactly what the wrapped
 * value writes.
 */
package pl.com.veltazo;

import java.io.IOException;
import java.io.OutputStream;

import org.mozilla.jss.fc;
import org.mozilla.jss.g;
import org.mozilla.jss.l;

/**
 * Informacja o kluczu publicznym w opisie certyfikatu ({@link TbsCertificate}), przechowywana
 * w postaci zakodowanej.
 */
public class PublicKeyInfo implements l {

    /**
     * Set once in the constructor; getValue returns this same reference, not a copy.
     */
    private final g value;

    public PublicKeyInfo(final g value) {
        this.value = value;
    }

    public g getValue() {
        return value;
    }

    public fc a() {
        return value.a();
    }

    public void a(final OutputStream out) throws IOException {
        value.a(out);
    }

    public void a(final fc tag, final OutputStream out) throws IOException {
        value.a(tag, out);
    }
}
