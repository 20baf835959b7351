/*
 * Contract for a token backend, implemented by Pkcs11TokenManager. Configure it with
 * setLibraryPath and setSearchUris, call connect before getTokens, login, logout or sign, and call
 * disconnect to release the backend.
 */
package pl.com.galmelix.crypto.provider;

import java.io.IOException;
import java.net.URI;

public interface TokenManager {
    public byte[] sign(byte[] dtbs, Token token) throws ProviderException, KeyNotFoundException;

    public void login(Token token) throws ProviderException, KeyNotFoundException;

    public void logout(Token token) throws ProviderException;

    public Token[] getTokens() throws ProviderException;

    public String getTokenInfo() throws ProviderException;

    public void connect() throws ProviderException, IOException;

    public void disconnect() throws ProviderException;

    public void setLibraryPath(String path);

    public void setSearchUris(URI[] uris);

    public boolean isAvailable();
}
