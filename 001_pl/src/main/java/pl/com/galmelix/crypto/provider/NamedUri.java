/*
 * Pairs a display name with a URI; both fields are public and mutable, and the getters return them
 * directly.
 */
package pl.com.galmelix.crypto.provider;

import java.net.URI;

public class NamedUri {
    public URI    uri;
    public String name;

    public NamedUri(String n, URI u) {
        super();
        name = n;
        uri  = u;
    }

    public URI getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }
}
