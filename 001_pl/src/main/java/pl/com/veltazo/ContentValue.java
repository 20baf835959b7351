/*
 * Holds a type identifier and an optional entries value and encodes them as one ac built at write
 * time; the default tag is ac.e, and a tag passed by the caller replaces it only for that write.
 */
package pl.com.veltazo;

import java.io.IOException;
import java.io.OutputStream;

import org.mozilla.jss.ac;
import org.mozilla.jss.fc;
import org.mozilla.jss.l;
import org.mozilla.jss.rb;

/**
 * Wartość z identyfikatorem typu i opcjonalnym ciągiem wpisów rejestru (odczytywana przez
 * {@link ContentDecoder}).
 */
public class ContentValue implements l {

    private static final fc contentTag = ac.e;

    private final rb type;
    private final ac entries;

    public ContentValue(final rb type) {
        this(type, null);
    }

    public ContentValue(final rb type, final ac entries) {
        this.type = type;
        this.entries = entries;
    }

    public rb getType() {
        return type;
    }

    public ac getEntries() {
        return entries;
    }

    static fc getContentTag() {
        return contentTag;
    }

    public fc a() {
        return contentTag;
    }

    public void a(final OutputStream out) throws IOException {
        a(contentTag, out);
    }

    /**
     * The type is always added first and entries only when non-null, so a value made with the
     * one-argument constructor encodes as a one-element ac; a decoder must read the parts in this
     * order.
     */
    public void a(final fc tag, final OutputStream out) throws IOException {
        ac seq = new ac();
        seq.a(type);
        if (entries != null) {
            seq.a(entries);
        }
        seq.a(tag, out);
    }
}
