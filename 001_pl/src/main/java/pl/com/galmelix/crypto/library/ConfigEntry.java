package pl.com.galmelix.crypto.library;

/**
 * Pozycja kryptograficzna wskazana we fragmencie adresu wraz z odczytaną treścią jej elementu.
 */
public class ConfigEntry {

    private final CryptoItem item;
    private final String content;

    /**
     * Both values are stored as given, without checks.
     */
    public ConfigEntry(CryptoItem item, String content) {
        this.item = item;
        this.content = content;
    }

    public CryptoItem getItem() {
        return item;
    }

    public String getContent() {
        return content;
    }
}
