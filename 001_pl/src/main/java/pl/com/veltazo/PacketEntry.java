/*
 * Wraps one value and passes its tag and both encoding methods to it, so an entry encodes exactly
 * as the wrapped value does; a null value fails with NullPointerException on first use.
 */
package pl.com.veltazo;

import java.io.IOException;
import java.io.OutputStream;

import org.mozilla.jss.fc;
import org.mozilla.jss.l;

/**
 * Wpis pakietu: wybrana wartość (tekst albo dowolna wartość ASN.1).
 */
public class PacketEntry implements l {

    private final l value;

    public PacketEntry(final l value) {
        this.value = value;
    }

    public l getValue() {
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
