/*
 * Callback that receives a token and the secret cache, and can store credentials or abort the
 * login by throwing KeyNotFoundException.
 */
package pl.com.galmelix.crypto.provider;

public interface LoginRetryListener {
    public void onLoginRetry(Token token, SecretCache cache, boolean isRetry) throws KeyNotFoundException;
}
