/*
 * Decodes a Packet by reading one value with the g.d() template and choosing its kind from that
 * value's tag. The FIRST tag gives KIND_FIRST and the SECOND tag gives KIND_SECOND, both keeping
 * the value as read. Any other tag is re-encoded with k.a and decoded again with the od.e()
 * template as KIND_STREAM.
 */
package pl.com.veltazo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.mozilla.jss.ac;
import org.mozilla.jss.c;
import org.mozilla.jss.fc;
import org.mozilla.jss.g;
import org.mozilla.jss.j;
import org.mozilla.jss.k;
import org.mozilla.jss.l;
import org.mozilla.jss.od;

/**
 * Dekoduje pakiet ({@link Packet}): certyfikat albo dane oznaczone [0] lub [1].
 */
public class PacketFactory implements j {

    private static final fc FIRST = new fc(0L);
    private static final fc SECOND = new fc(1L);

    public boolean a(final fc tag) {
        // Accepted tags are ac.e, FIRST and SECOND.
        return ac.e.equals(tag) || FIRST.equals(tag) || SECOND.equals(tag);
    }

    public l a(final InputStream in) throws c, IOException {
        g value = (g) g.d().a(in);
        if (FIRST.equals(value.a())) {
            return new Packet(Packet.KIND_FIRST, value);
        }
        if (SECOND.equals(value.a())) {
            return new Packet(Packet.KIND_SECOND, value);
        }
        return new Packet(Packet.KIND_STREAM, od.e().a(new ByteArrayInputStream(k.a(value))));
    }

    public l a(final fc tag, final InputStream in) throws c, IOException {
        // The given tag is not passed on; reading always goes through a(in), which takes the kind
        // from the tag found in the stream.
        return a(in);
    }
}
