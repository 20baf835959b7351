/*
 * Serializable, immutable pair of an item name and the name of its icon image resource, both
 * stored as given.
 */
package pl.com.galmelix.crypto.library;

import java.io.Serializable;

/**
 * Pozycja pakietu (rozszerzenie): nazwa i ikona (nazwa zasobu obrazu).
 */
public class Extension implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String icon;

    public Extension(String name, String icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
