/*
 * Opens a key store file once, at construction, and keeps the certificate and private key stored
 * under one alias for this package's signing code.
 */
package pl.eldalio.sod.prezentacja.klient.cienki.applet;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * Package level class, to be used only in this current package
 *
 */
class KeyStoreHelper {

	private X509Certificate signerCertificate;
	private PrivateKey privateKey;


	public KeyStoreHelper(String password, String keyStoreLocation, String alias) throws Exception {
		loadKeyStore(password, keyStoreLocation, alias);
	}

	private void loadKeyStore(String password, String keyStoreLocation, String alias) throws Exception {
		KeyStore ks = KeyStore.getInstance(Ustawienia.typSkladnicy);
		// The store is opened with an empty password array; only the key entry uses the caller's
		// password.
		ks.load(new FileInputStream(keyStoreLocation), new char[0]);

		// An unknown alias leaves both fields null.
		signerCertificate = (X509Certificate)ks.getCertificate(alias);
		privateKey = (PrivateKey) ks.getKey(alias, password.toCharArray());
	}

    public PrivateKey getPrivateKey() {
		return privateKey;
	}

	public X509Certificate getSignerCertificate() {
		return signerCertificate;
	}

}
