/*
 * Wraps one tb value as an encodable value and supplies a matching decoder. The shared reader
 * accepts exactly the tags that tb.b() accepts and wraps each decoded tb in a new ExtensionData.
 * The instance methods pass tag and encoding to the wrapped value, so the wrapper adds nothing of
 * its own to the output.
 */
package pl.com.veltazo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.mozilla.jss.c;
import org.mozilla.jss.fc;
import org.mozilla.jss.j;
import org.mozilla.jss.l;
import org.mozilla.jss.tb;

/**
 * Dane zapisane w wartości rozszerzenia certyfikatu: OCTET STRING.
 */
public class ExtensionData implements l {

    /**
     * A single stateless reader instance is shared by all callers of getReader.
     */
    private static final j reader = new j() {
        public boolean a(final fc tag) {
            return tb.b().a(tag);
        }

        public l a(final InputStream in) throws c, IOException {
            return new ExtensionData((tb) tb.b().a(in));
        }

        public l a(final fc tag, final InputStream in) throws c, IOException {
            return new ExtensionData((tb) tb.b().a(tag, in));
        }
    };

    private final tb value;

    public ExtensionData(final tb value) {
        this.value = value;
    }

    public tb getValue() {
        return value;
    }

    public static j getReader() {
        return reader;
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
