package pl.com.galmelix.crypto.provider;

/**
 * Brak sekretu (PIN-u, hasła) do klucza: użytkownik go nie podał albo zrezygnował z logowania.
 */
public class KeyNotFoundException extends Exception {

    /**
     * Thrown by the PIN prompt when the user cancels or closes the dialog.
     */
    public KeyNotFoundException() {
        super();
    }
}
