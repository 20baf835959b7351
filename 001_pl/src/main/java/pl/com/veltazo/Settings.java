/*
 * Turns a stream into a SignedContent. The constructor configures an xb with a RecordReader and
 * sc.e() before any decoding takes place. The decode method reads a sequence through it, takes
 * element 0 as an Envelope in every case, and passes element 1 as sc only when that element is
 * present.
 */
package pl.com.veltazo;

import java.io.IOException;
import java.io.InputStream;

import org.mozilla.jss.ac;
import org.mozilla.jss.c;
import org.mozilla.jss.fc;
import org.mozilla.jss.j;
import org.mozilla.jss.l;
import org.mozilla.jss.sc;
import org.mozilla.jss.xb;

/**
 * Dekoduje podpisaną treść ({@link SignedContent}): kopertę i opcjonalną informację o podpisie.
 */
public class Settings implements j {

    private final xb template;

    public Settings() {
        template = new xb();
        template.a(new RecordReader());
        template.b(sc.e());
    }

    public boolean a(final fc tag) {
        // Accepts only SignedContent.defaultType, and the one-argument decode uses this same tag.
        return SignedContent.defaultType.equals(tag);
    }

    public l a(final InputStream in) throws c, IOException {
        return a(SignedContent.defaultType, in);
    }

    public l a(final fc tag, final InputStream in) throws c, IOException {
        ac seq = (ac) template.a(tag, in);
        // When the second element is null, the one-argument SignedContent constructor is used, so
        // content without that optional part still decodes.
        if (seq.a(1) != null) {
            return new SignedContent((Envelope) seq.a(0), (sc) seq.a(1));
        }
        return new SignedContent((Envelope) seq.a(0));
    }
}
