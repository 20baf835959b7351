/*
 * Holds the nine parts of an envelope (version, header, signature, signature and certificate
 * lists, trailer, nonce, digest, key) and writes them to a stream in a fixed order. parse builds
 * an instance from an XmlEnvelope by wrapping each value and decoding the key with Codec.decode,
 * then hands everything to the full constructor, which also captures the parts in the sequence
 * field. The writing methods use that captured sequence when it exists and otherwise rebuild one
 * from the current fields. The static Flags.toggled and XmlSettings.enabled are shared across
 * calls, and the full constructor and parse may each invert the other, so loop and write behaviour
 * can change from one call to the next.
 */
package pl.com.veltazo;

import java.io.CharConversionException;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import pl.com.galmelix.crypto.Codec;
import pl.com.galmelix.xml.XmlEnvelope;
import pl.com.galmelix.xml.XmlSettings;

public class Envelope2 implements org.mozilla.jss.l {
    /**
     * Set only by the full constructor and holds the parts as they were at construction; setters
     * called later do not change it, so any write that uses it leaves out their changes.
     */
    org.mozilla.jss.ac sequence;
    private org.mozilla.jss.pe version;
    private org.mozilla.jss.u header;
    private org.mozilla.jss.x signature;
    private org.mozilla.jss.ac signatures;
    private org.mozilla.jss.ac certificates;
    private org.mozilla.jss.u trailer;
    private org.mozilla.jss.u nonce;
    private org.mozilla.jss.u digest;
    private org.mozilla.jss.jc key;
    /**
     * Assigned once in the static initializer; a() and getKindStatic() both return this same
     * value.
     */
    private static final org.mozilla.jss.fc kind;
    private static final Defaults defaults;
    
    public Envelope2() {
        this.version = new org.mozilla.jss.pe(1L);
        this.header = null;
        this.signature = null;
        this.signatures = null;
        this.certificates = null;
        this.trailer = null;
        this.nonce = null;
        this.digest = null;
        this.key = null;
    }
    
    /**
     * Every field is first reset to the no-arg defaults and then overwritten by the arguments, so
     * a null version argument replaces the default built from 1L. Flags.toggled is read once on
     * entry, and if it was set, XmlSettings.enabled is inverted after the sequence has been
     * filled.
     */
    public Envelope2(final org.mozilla.jss.pe version, final org.mozilla.jss.u header, final org.mozilla.jss.x signature, final org.mozilla.jss.ac signatures, final org.mozilla.jss.ac certificates, final org.mozilla.jss.u trailer, final org.mozilla.jss.u nonce, final org.mozilla.jss.u digest, final org.mozilla.jss.jc key) {
        final boolean toggled = Flags.toggled;
        this.version = new org.mozilla.jss.pe(1L);
        this.header = null;
        this.signature = null;
        this.signatures = null;
        this.certificates = null;
        this.trailer = null;
        this.nonce = null;
        this.digest = null;
        this.key = null;
        this.version = version;
        this.header = header;
        this.signature = signature;
        this.signatures = signatures;
        this.certificates = certificates;
        this.trailer = trailer;
        this.nonce = nonce;
        this.digest = digest;
        this.key = key;
        (this.sequence = new org.mozilla.jss.ac()).a(version);
        this.sequence.a(header);
        this.sequence.a(signature);
        this.sequence.a(signatures);
        this.sequence.a(certificates);
        this.sequence.a(trailer);
        this.sequence.a(nonce);
        this.sequence.a(digest);
        this.sequence.a(key);
        if (toggled) {
            XmlSettings.enabled = !XmlSettings.enabled;
        }
    }
    
    /**
     * Passes the current field values to a new object's a method in the same order as the full
     * constructor, so its output reflects any setter changes made after construction.
     */
    private org.mozilla.jss.ac buildSequence() {
        final org.mozilla.jss.ac ac = new org.mozilla.jss.ac();
        ac.a(this.version);
        ac.a(this.header);
        ac.a(this.signature);
        ac.a(this.signatures);
        ac.a(this.certificates);
        ac.a(this.trailer);
        ac.a(this.nonce);
        ac.a(this.digest);
        ac.a(this.key);
        return ac;
    }
    
    public org.mozilla.jss.fc a() {
        return Envelope2.kind;
    }
    
    /**
     * When sequence exists it is written, and the method stops there unless Flags.toggled is set,
     * in which case a freshly built sequence is written after it. The no-arg constructor leaves
     * sequence null, so such instances write only the rebuilt one.
     */
    public void a(final OutputStream outputStream) throws IOException {
        if (this.sequence != null) {
            this.sequence.a(outputStream);
            if (!Flags.toggled) {
                return;
            }
        }
        this.buildSequence().a(outputStream);
    }
    
    /**
     * Makes the same choice as the one-argument writer, but forwards the given kind to each write.
     */
    public void a(final org.mozilla.jss.fc kind, final OutputStream outputStream) throws IOException {
        if (this.sequence != null) {
            this.sequence.a(kind, outputStream);
            if (!Flags.toggled) {
                return;
            }
        }
        this.buildSequence().a(kind, outputStream);
    }
    
    public static Defaults getDefaults() {
        return Envelope2.defaults;
    }
    
    public org.mozilla.jss.jc getKey() {
        return this.key;
    }
    
    public void setKey(final org.mozilla.jss.jc key) {
        this.key = key;
    }
    
    public org.mozilla.jss.ac getCertificates() {
        return this.certificates;
    }
    
    public void setCertificates(final org.mozilla.jss.ac certificates) {
        this.certificates = certificates;
    }
    
    public org.mozilla.jss.x getSignature() {
        return this.signature;
    }
    
    public void setSignature(final org.mozilla.jss.x signature) {
        this.signature = signature;
    }
    
    public org.mozilla.jss.ac getSignatures() {
        return this.signatures;
    }
    
    public void setSignatures(final org.mozilla.jss.ac signatures) {
        this.signatures = signatures;
    }
    
    public org.mozilla.jss.u getTrailer() {
        return this.trailer;
    }
    
    public void setTrailer(final org.mozilla.jss.u trailer) {
        this.trailer = trailer;
    }
    
    public org.mozilla.jss.u getNonce() {
        return this.nonce;
    }
    
    public void setNonce(final org.mozilla.jss.u nonce) {
        this.nonce = nonce;
    }
    
    public org.mozilla.jss.u getDigest() {
        return this.digest;
    }
    
    public void setDigest(final org.mozilla.jss.u digest) {
        this.digest = digest;
    }
    
    public org.mozilla.jss.u getHeader() {
        return this.header;
    }
    
    public void setHeader(final org.mozilla.jss.u header) {
        this.header = header;
    }
    
    public org.mozilla.jss.pe getVersion() {
        return this.version;
    }
    
    /**
     * Sizes the array from signatures.a_3() and copies each element by index with a cast to x;
     * with the flag clear, an empty list yields an empty array. It dereferences signatures, which
     * the no-arg constructor leaves null, so that field must be set first.
     */
    public org.mozilla.jss.x[] getSignatureArray() {
        final boolean toggled = Flags.toggled;
        final org.mozilla.jss.x[] array = new org.mozilla.jss.x[this.signatures.a_3()];
        int i = 0;
        // with the flag set, the first element is copied before the bound is checked
        boolean skipCheck = toggled;
        while (skipCheck || i < array.length) {
            skipCheck = false;
            array[i] = (org.mozilla.jss.x)this.signatures.a(i);
            i++;
        }
        return array;
    }
    
    /**
     * Copies the certificates in the same way that getSignatureArray copies the signatures.
     */
    public org.mozilla.jss.x[] getCertificateArray() {
        final boolean toggled = Flags.toggled;
        final org.mozilla.jss.x[] array = new org.mozilla.jss.x[this.certificates.a_3()];
        int i = 0;
        // with the flag set, the first element is copied before the bound is checked
        boolean skipCheck = toggled;
        while (skipCheck || i < array.length) {
            skipCheck = false;
            array[i] = (org.mozilla.jss.x)this.certificates.a(i);
            i++;
        }
        return array;
    }
    
    public static void main(final String[] args) throws Exception {
    }
    
    /**
     * Each XmlEnvelope element's getValue result is wrapped as it is, except the key, which goes
     * through Codec.decode first. Flags.toggled is read once on entry. After construction it is
     * set to the inverse of that entry value when XmlSettings.enabled is set, and the constructor
     * itself may just have inverted XmlSettings.enabled.
     */
    public static Envelope2 parse(final XmlEnvelope envelope) throws CharConversionException, ParseException {
        final boolean toggled = Flags.toggled;
        final org.mozilla.jss.pe version = new org.mozilla.jss.pe(envelope.getVersion().getValue());
        final org.mozilla.jss.u header = new org.mozilla.jss.u(envelope.getHeader().getValue());
        final org.mozilla.jss.x signature = new org.mozilla.jss.x(envelope.getSignature().getValue());
        final org.mozilla.jss.ac signatures = new org.mozilla.jss.ac();
        int n = 0;
        // with the flag set, the first element is read before the bound is checked
        boolean skipCheck = toggled;
        while (skipCheck || n < envelope.getSignatures().length) {
            skipCheck = false;
            signatures.a(new org.mozilla.jss.x(envelope.getSignatures()[n].getValue()));
            ++n;
        }
        final org.mozilla.jss.ac certificates = new org.mozilla.jss.ac();
        int n2 = 0;
        skipCheck = toggled;
        while (skipCheck || n2 < envelope.getCertificates().length) {
            skipCheck = false;
            certificates.a(new org.mozilla.jss.x(envelope.getCertificates()[n2].getValue()));
            ++n2;
        }
        final Envelope2 envelope2 = new Envelope2(version, header, signature, signatures, certificates, new org.mozilla.jss.u(envelope.getTrailer().getValue()), new org.mozilla.jss.u(envelope.getNonce().getValue()), new org.mozilla.jss.u(envelope.getDigest().getValue()), new org.mozilla.jss.jc(Codec.decode(envelope.getKey().getValue())));
        if (XmlSettings.enabled) {
            Flags.toggled = !toggled;
        }
        return envelope2;
    }
    
    static org.mozilla.jss.fc getKindStatic() {
        return Envelope2.kind;
    }
    
    static {
        kind = org.mozilla.jss.ac.e;
        defaults = new Defaults();
    }
}
