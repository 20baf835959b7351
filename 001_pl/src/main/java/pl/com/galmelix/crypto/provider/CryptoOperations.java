/*
 * Declares the crypto services a provider offers: Base64 encoding in both directions (String to
 * bytes and bytes to String), encrypting and decrypting byte arrays, digesting and encrypting
 * input streams, and verifying a signature against a public key, with every failure reported as
 * ProviderException.
 */
package pl.com.galmelix.crypto.provider;

import java.io.InputStream;

import org.mozilla.jss.re;

public interface CryptoOperations {
	public byte[] encodeBase64(String plainText) throws ProviderException;

	public String encodeBase64(byte[] bytes) throws ProviderException;
	
	public byte[] encrypt(byte dtbs[]) throws ProviderException;
    public byte[] digestStream(InputStream s) throws ProviderException;
	public boolean verify(byte[] content, byte[] signature, re publicKey) throws ProviderException;
    public byte[] decrypt(byte[] content) throws ProviderException;
    public byte[] encryptStream(InputStream s) throws ProviderException;
}
