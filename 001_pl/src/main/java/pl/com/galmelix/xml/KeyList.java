/*
 * Wraps a raw List of key items; the constructor stores the reference and getItems returns that
 * same list.
 */
package pl.com.galmelix.xml;

import java.util.List;

/**
 * Lista kluczy ({@link KeyItem}).
 */
public class KeyList {

    private final List items;

    public KeyList(final List items) {
        this.items = items;
    }

    public List getItems() {
        return items;
    }
}
