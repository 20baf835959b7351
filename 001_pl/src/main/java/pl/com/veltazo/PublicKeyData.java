/*
 * Adds to PublicKeyInfo one shared static reader object whose three methods are shown here. One
 * reports whether a tag equals ac.e, one reads from a stream using ac.e as the tag, and one
 * decodes with g.d().a and wraps the result in a new PublicKeyData.
 */
package pl.com.veltazo;

import java.io.IOException;
import java.io.InputStream;

import org.mozilla.jss.ac;
import org.mozilla.jss.c;
import org.mozilla.jss.fc;
import org.mozilla.jss.g;
import org.mozilla.jss.j;
import org.mozilla.jss.l;

/**
 * Odczytana informacja o kluczu publicznym (ciąg ASN.1) w opisie certyfikatu.
 */
public class PublicKeyData extends PublicKeyInfo {

    private static final j reader = new j() {
        public boolean a(final fc tag) {
            return ac.e.equals(tag);
        }

        public l a(final InputStream in) throws c, IOException {
            // Passes ac.e, the same tag the match method accepts, so this method and the
            // two-argument method decode the same way.
            return a(ac.e, in);
        }

        public l a(final fc tag, final InputStream in) throws c, IOException {
            // The cast to g fails with ClassCastException when the decoded value has another type.
            return new PublicKeyData((g) g.d().a(tag, in));
        }
    };

    public PublicKeyData(final g value) {
        super(value);
    }

    public static j getReader() {
        return reader;
    }
}
