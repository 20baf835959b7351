/*
 * Decodes a DataSequence from an input stream. The wb template built over g.d() reads the whole
 * value, and the result is cast to ac. Each item is wrapped in an Element, and the new ac is
 * handed to DataSequence. Only the DataSequence content type is accepted as a tag, and the tagless
 * read uses that same tag. Element passes its tag and encoding to the wrapped value and only adds
 * a hexadecimal toString.
 */
package pl.com.veltazo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.mozilla.jss.ac;
import org.mozilla.jss.c;
import org.mozilla.jss.fc;
import org.mozilla.jss.fe;
import org.mozilla.jss.g;
import org.mozilla.jss.j;
import org.mozilla.jss.k;
import org.mozilla.jss.l;
import org.mozilla.jss.wb;

/**
 * Dekoduje ciąg danych ({@link DataSequence}): SEQUENCE OF dowolnych wartości.
 */
public class Codec implements j {

    private final wb template = new wb(g.d());

    public Codec() {
    }

    public boolean a(final fc tag) {
        return DataSequence.contentType.equals(tag);
    }

    public l a(final InputStream in) throws c, IOException {
        return a(DataSequence.contentType, in);
    }

    /**
     * Items are copied in index order, so position i of the result wraps position i of the decoded
     * value; an empty decoded sequence yields an empty DataSequence.
     */
    public l a(final fc tag, final InputStream in) throws c, IOException {
        ac values = (ac) template.a(tag, in);
        ac elements = new ac();
        for (int i = 0; i < values.a_3(); i++) {
            elements.a(new Element((g) values.a(i)));
        }
        return new DataSequence(elements);
    }

    /**
     * Element ciągu: wartość w postaci zakodowanej, opisana szesnastkowo.
     */
    private static final class Element implements fe {

        private final g value;

        Element(final g value) {
            this.value = value;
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

        /**
         * Renders the bytes that k.a produces for the wrapped value as hex text, so printing an
         * element shows its encoding rather than a decoded form.
         */
        public String toString() {
            return ByteUtils.toHex(k.a(value), "");
        }
    }
}
