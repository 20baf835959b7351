/*
 * Holds one key list, set in the constructor and returned unchanged.
 */
package pl.com.galmelix.xml;

/**
 * Klucze dokumentu podpisanego.
 */
public class KeyInfo {

    private final KeyList keys;

    public KeyInfo(final KeyList keys) {
        this.keys = keys;
    }

    public KeyList getKeys() {
        return keys;
    }
}
