/*
 * Reads entries from an input stream through one hb instance that the constructor configures,
 * first with t.a_4() and then with EntryTypes.getTemplate(), in that order. Both read methods
 * delegate to it and wrap the a_3() of the returned gb in a new PacketEntry. The tagged overload
 * first hands the result of a(t) to util.g.a and then reads.
 */
package pl.com.veltazo;

import java.io.IOException;
import java.io.InputStream;

public class PacketReader implements org.mozilla.jss.j {

    private org.mozilla.jss.hb decoder;
    
    public PacketReader() {
        this.decoder = new org.mozilla.jss.hb();
        this.decoder.a(org.mozilla.jss.t.a_4());
        this.decoder.a(EntryTypes.getTemplate());
    }

    @Override
    public boolean a(final org.mozilla.jss.fc t) {
        return this.decoder.a(t);
    }

    @Override
    public org.mozilla.jss.l a(final InputStream is) throws org.mozilla.jss.c, IOException {
        // The cast throws ClassCastException if the decoder returns anything other than a gb.
        final org.mozilla.jss.gb tp = (org.mozilla.jss.gb)this.decoder.a(is);
        return new PacketEntry(tp.a_3());
    }

    @Override
    public org.mozilla.jss.l a(final org.mozilla.jss.fc t, final InputStream is) throws org.mozilla.jss.c, IOException {
        org.mozilla.jss.util.g.a(this.a(t));
        return this.a(is);
    }
}
