/*
 * Decodes an Envelope2 with a fixed nine-part template. The constructor registers the parts, and
 * a(tag, in) reads them back by position. The first part is added with a(...) and the other eight
 * with b(...). Only Envelope2's kind is accepted as a tag.
 */
package pl.com.veltazo;

import java.io.IOException;
import java.io.InputStream;

import org.mozilla.jss.ac;
import org.mozilla.jss.c;
import org.mozilla.jss.fc;
import org.mozilla.jss.j;
import org.mozilla.jss.jc;
import org.mozilla.jss.l;
import org.mozilla.jss.pe;
import org.mozilla.jss.u;
import org.mozilla.jss.wb;
import org.mozilla.jss.x;
import org.mozilla.jss.xb;

/**
 * Dekoduje kopertę {@link Envelope2} w kolejności, w jakiej ją zapisuje: wersja, nagłówek, podpis,
 * podpisy, certyfikaty, zakończenie, jednorazowa wartość, skrót, czas (wszystkie poza wersją
 * opcjonalne).
 */
public class Defaults implements j {

    private final xb template;

    public Defaults() {
        template = new xb();
        // Registration order defines the positions 0 to 8 that a(tag, in) casts from; adding,
        // removing or reordering a part here requires the same change to the indexes and casts
        // below.
        template.a(pe.d());
        template.b(u.a_4());
        template.b(x.a_4());
        template.b(new wb(x.a_4()));
        template.b(new wb(x.a_4()));
        template.b(u.a_4());
        template.b(u.a_4());
        template.b(u.a_4());
        template.b(jc.a_4());
    }

    public boolean a(final fc tag) {
        return Envelope2.getKindStatic().equals(tag);
    }

    public l a(final InputStream in) throws c, IOException {
        return a(Envelope2.getKindStatic(), in);
    }

    public l a(final fc tag, final InputStream in) throws c, IOException {
        ac seq = (ac) template.a(tag, in);
        // Positions 3 and 4 come from the two wb parts and are cast to ac; if a part decodes to a
        // type other than its cast, this line throws ClassCastException.
        return new Envelope2((pe) seq.a(0), (u) seq.a(1), (x) seq.a(2), (ac) seq.a(3), (ac) seq.a(4),
                (u) seq.a(5), (u) seq.a(6), (u) seq.a(7), (jc) seq.a(8));
    }
}
