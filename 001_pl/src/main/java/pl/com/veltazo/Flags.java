package pl.com.veltazo;

import java.util.Date;

import org.mozilla.jss.c;
import org.mozilla.jss.j;
import org.mozilla.jss.k;
import org.mozilla.jss.l;
import org.mozilla.jss.md;
import org.mozilla.jss.od;

import pl.com.galmelix.crypto.library.Extension;

/**
 * Przełączniki biblioteki oraz operacje na certyfikatach i wartościach ASN.1: dekodowanie,
 * kodowanie, pola certyfikatu ze zbioru certyfikatów.
 */
public class Flags {

    /** Przełączniki (zawsze false). */
    public static boolean active;
    /**
     * None of these fields is assigned in this class, so here they keep Java's default of false.
     */
    public static boolean enabled;
    public static boolean toggled;
    public static boolean flag;

    private Flags() {
    }

    /**
     * Dekoduje wartość z bajtów DER podanym szablonem.
     */
    public static l decode(final j template, final byte[] der) throws c {
        return k.a(template, der);
    }

    /**
     * Dekoduje podanym szablonem kodowanie DER podanej wartości.
     */
    public static l decode(final j template, final l value) throws c {
        // The bytes produced for value are passed to the byte-array overload, so the result is
        // whatever the template builds from them.
        return k.a(template, k.a(value));
    }

    /**
     * Kodowanie DER wartości.
     */
    public static byte[] encode(final l value) {
        return k.a(value);
    }

    /**
     * Certyfikat ze zbioru certyfikatów.
     */
    public static od getCertificate(final md cert) throws c {
        return cert.d();
    }

    /**
     * Kodowanie DER certyfikatu ze zbioru certyfikatów.
     */
    public static byte[] getContent(final md cert) {
        return k.a(cert);
    }

    /**
     * Koniec ważności certyfikatu.
     */
    public static Date getValidTo(final md cert) throws c {
        // This method, getName and isRoot all propagate c if the certificate cannot be read from
        // the set.
        return cert.d().d().f();
    }

    /**
     * Nazwa podmiotu certyfikatu.
     */
    public static String getName(final md cert) throws c {
        return cert.d().d().g().c();
    }

    /**
     * Czy certyfikat jest główny (wystawiony sam dla siebie: podmiot równy wystawcy).
     */
    public static boolean isRoot(final md cert) throws c {
        // The result rests only on comparing two names; no signature is checked here.
        return cert.d().d().g().a(cert.d().d().d());
    }

    /**
     * Rozszerzenia powiązane z podanym w magazynie certyfikatów: samo rozszerzenie, gdy magazyn
     * zawiera wpis o jego nazwie (albo gdy magazynu nie podano); inaczej NoSuchFieldException.
     */
    public static Extension[] resolve(final Extension extension, final CertStore store, final Extension[] resolved)
            throws c, NoSuchFieldException {
        // A null store skips the lookup, so the extension is accepted without any check.
        if (store != null) {
            boolean found = false;
            for (int i = 0; i < store.getEntries().size(); i++) {
                // Names match ignoring case, and the first match ends the scan. Every entry must
                // be a StoreEntry, or the cast throws.
                if (((StoreEntry) store.getEntries().get(i)).getName().equalsIgnoreCase(extension.getName())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                // The exception message is the extension name.
                throw new NoSuchFieldException(extension.getName());
            }
        }
        // A null resolved array yields a new one-element array.
        if (resolved == null) {
            return new Extension[] { extension };
        }
        // resolved itself is left unchanged and duplicates are not filtered. Example: two resolved
        // entries give a new array of three, with extension last.
        Extension[] out = new Extension[resolved.length + 1];
        System.arraycopy(resolved, 0, out, 0, resolved.length);
        out[resolved.length] = extension;
        return out;
    }
}
