/*
 * Holds an entries value and a version and encodes them as a freshly built ac, under ac.e or under
 * a tag passed by the caller.
 */
package pl.com.veltazo;

import java.io.IOException;
import java.io.OutputStream;

import org.mozilla.jss.ac;
import org.mozilla.jss.fc;
import org.mozilla.jss.l;
import org.mozilla.jss.pe;

/**
 * Format dokumentu: ciąg wpisów i numer wersji (odczytywany przez {@link FormatReader}).
 */
public class DocumentFormat implements l {

    static final fc typeKey = ac.e;

    private final ac entries;
    private final pe version;

    public DocumentFormat(final ac entries, final pe version) {
        this.entries = entries;
        this.version = version;
    }

    public ac getEntries() {
        return entries;
    }

    public pe getVersion() {
        return version;
    }

    public fc a() {
        return typeKey;
    }

    public void a(final OutputStream out) throws IOException {
        a(typeKey, out);
    }

    /**
     * Entries are written before the version, so any decoder of this format must read them in that
     * order.
     */
    public void a(final fc tag, final OutputStream out) throws IOException {
        ac seq = new ac();
        seq.a(entries);
        seq.a(version);
        seq.a(tag, out);
    }
}
