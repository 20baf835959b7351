/*
 * Pairs a name with an array of URIs, readable through public fields or getters.
 */
package pl.com.galmelix.crypto.provider;

import java.net.URI;

public class KeyStoreLocation {
	public String name;
	public URI uris[];

	public KeyStoreLocation(String name, URI uris[]) {
		this.name = name;
		// The caller's array reference is kept as given, so later changes to its elements show
		// through getUris.
		this.uris = uris;
	}

	public URI[] getUris() {
		return uris;
	}

	public String getName() {
		return name;
	}
}
