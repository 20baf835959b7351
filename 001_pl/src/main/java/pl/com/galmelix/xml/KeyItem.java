/*
 * Name/value pair for one key. Both strings are stored exactly as given, with no check for null or
 * empty values.
 */
package pl.com.galmelix.xml;

/**
 * Klucz: nazwa (identyfikator) i wartość (Base64).
 */
public class KeyItem {

    private final String name;
    private final String value;

    public KeyItem(final String name, final String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
