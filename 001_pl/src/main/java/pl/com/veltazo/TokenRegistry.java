/*
 * Declares a registry of Token entries: verify checks it, the two listing methods each take a
 * secure flag, and addEntry and removeEntry report their outcome as a boolean.
 */
package pl.com.veltazo;

import java.io.IOException;
import pl.com.galmelix.crypto.provider.ProviderException;
import pl.com.galmelix.crypto.provider.Token;

public interface TokenRegistry {
    public boolean verify() throws ProviderException, IOException, org.mozilla.jss.c;

    public Token[] getEntries(boolean secure);

    public Token[] getSelectedEntries(boolean secure);

    public boolean addEntry(Token token);

    public boolean removeEntry(Token token);
}
