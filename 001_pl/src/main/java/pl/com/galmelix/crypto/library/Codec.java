package pl.com.galmelix.crypto.library;

import java.net.URL;

/**
 * Dostęp do zasobów biblioteki na ścieżce klas.
 */
public class Codec {

    private Codec() {
    }

    /** Adres zasobu o podanej nazwie (względem pakietu biblioteki albo bezwzględnej, od "/"). */
    public static URL loadResource(String name) {
        // Names without "/" resolve against this class's package. Returns null when the resource
        // is absent.
        return Codec.class.getResource(name);
    }
}
