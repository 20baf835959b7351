/*
 * Holds one of three payloads, chosen by an integer kind, and writes it to an output stream. The
 * constructor casts the given l into the field for that kind and leaves the other two null.
 * a(OutputStream) and a() both branch on that same kind. convertFile ties these together: it reads
 * the file named by labels[1] and passes the bytes and the shared PacketFactory to k.a. It then
 * writes the resulting Packet to the file named by labels[0] and prints its a() value.
 */
package pl.com.veltazo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import pl.com.galmelix.transport.DataReader;

public class Packet implements org.mozilla.jss.l {

    /**
     * Selects which payload field is in use: 0 for stream, 1 for firstChannel, 2 for
     * secondChannel, matching the KIND constants.
     */
    private int kind;

    public static final int KIND_STREAM = 0;
    public static final int KIND_FIRST = 1;
    public static final int KIND_SECOND = 2;
    private org.mozilla.jss.od stream;
    private org.mozilla.jss.g firstChannel;
    private org.mozilla.jss.g secondChannel;

    /**
     * Read from ac.e once when the class loads; a() returns it for any kind other than 0, 1 or 2.
     */
    private static final org.mozilla.jss.fc zeroValue;
    private static final PacketFactory factory;

    private static final String[] labels;
    
    static {
        // convertFile reads its input from the path labels[1] and writes to labels[0]; the factory
        // is created once and shared by every caller of getFactory.
        labels = new String[] { decode(""), decode("") };
        zeroValue = org.mozilla.jss.ac.e;
        factory = new PacketFactory();
    }

    // Strings are stored XOR-masked with a five-value key.
    private static String decode(final String masked) {
        final char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            final int key;
            // The key repeats every five characters, so the sixth character reuses the first key;
            // applying the same XOR twice restores the text, so this one routine works both ways.
            switch (index % 5) {
                case 0:
                    key = 52;
                    break;
                case 1:
                    key = 117;
                    break;
                case 2:
                    key = 80;
                    break;
                case 3:
                    key = 40;
                    break;
                default:
                    key = 84;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
    
    /**
     * Kind 1 yields a value built from 0L and kind 2 one built from 1L, the same arguments
     * a(OutputStream) passes when writing those channels; kind 0 returns ac.e directly.
     */
    public org.mozilla.jss.fc a() {
        if (this.kind == 0) {
            return org.mozilla.jss.ac.e;
        }
        if (this.kind == 1) {
            return new org.mozilla.jss.fc(0L);
        }
        if (this.kind == 2) {
            return new org.mozilla.jss.fc(1L);
        }
        return zeroValue;
    }

    /**
     * Only the field matching kind is set; a c of the wrong type for its kind fails with
     * ClassCastException, and a kind outside 0 to 2 sets no field, so a(OutputStream) then writes
     * nothing.
     */
    public Packet(final int kind, final org.mozilla.jss.l c) {
        this.kind = kind;
        if (kind == 0) {
            this.stream = (org.mozilla.jss.od)c;
        }
        if (kind == 1) {
            this.firstChannel = (org.mozilla.jss.g)c;
        }
        if (kind == 2) {
            this.secondChannel = (org.mozilla.jss.g)c;
        }
    }

    public int getKind() {
        return this.kind;
    }
    
    public void a(final OutputStream os) throws IOException {
        if (this.kind == 0) {
            this.stream.a(os);
        }
        if (this.kind == 1) {
            this.firstChannel.a(new org.mozilla.jss.fc(0L), os);
        }
        if (this.kind == 2) {
            this.secondChannel.a(new org.mozilla.jss.fc(1L), os);
        }
    }
    
    /**
     * The value argument is ignored; the packet's own kind decides what is written.
     */
    public void a(final org.mozilla.jss.fc value, final OutputStream os) throws IOException {
        this.a(os);
    }
    
    public static PacketFactory getFactory() {
        return Packet.factory;
    }
    
    public static void convertFile(final String[] args) throws Exception {
        final byte[] fileBytes = DataReader.readFromFile(Packet.labels[1]);
        // The cast throws ClassCastException unless k.a returns a Packet.
        final Packet packet = (Packet)org.mozilla.jss.k.a(getFactory(), fileBytes);
        packet.a(new FileOutputStream(Packet.labels[0]));
        System.out.println(packet.a().toString());
    }

    /**
     * Null unless the packet was built with kind 2; the other two getters likewise hold a value
     * only for their own kind.
     */
    public org.mozilla.jss.g getSecondChannel() {
        return this.secondChannel;
    }
    
    public org.mozilla.jss.od getStream() {
        return this.stream;
    }

    public org.mozilla.jss.g getFirstChannel() {
        return this.firstChannel;
    }
}
