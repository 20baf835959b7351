package pl.com.galmelix.crypto.provider;

/**
 * Błąd dostawcy kluczy (tokenu PKCS#11 albo magazynu kluczy).
 */
public class ProviderException extends Exception {

    /** Licznik-flaga czytany przez Token i Pkcs11TokenManager; pozostaje 0. */
    public static int counter = 0;

    public ProviderException(String message) {
        super(message);
    }

    /**
     * cause must not be null, because its message is read directly.
     */
    public ProviderException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
