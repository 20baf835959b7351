package pl.com.galmelix.crypto.provider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.ProtectionDomain;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.crypto.Cipher;

import org.mozilla.jss.od;

import pl.com.galmelix.crypto.PathUtil;

/**
 * Token manager backed by key store files.
 * 
 */
public class KeyStoreProvider implements TokenManager {

	/** The entries. */
	private ArrayList entries;

	/** The private key. */
	private PrivateKey privateKey;

	/** The alias. */
	private String alias = "";

	/** The key store uris. */
	private URI keyStoreUris[];

	/** The source uris. */
	private URI sourceUris[];

	/** The key stores. */
	private KeyStore keyStores[];

	/** The provider name. */
	private static String providerName = decode(toChars(""));

	/**
	 * Connect.
	 * 
	 * 
	 */
	public void connect() {
		ArrayList<URI> uris = new ArrayList<URI>();

		for (int i = 0; i < sourceUris.length; i++) {
			if (sourceUris[i].isAbsolute()) {
				if (isDirectoryUri(sourceUris[i])) {
					URI files[] = listKeyStoreFiles(sourceUris[i]);

					for (int j = 0; j < files.length; j++) {
						addIfValid(uris, files[j]);
					}
				} else {
					addIfValid(uris, sourceUris[i]);
				}
				continue;
			}

			URI[] uriCandidates = getCandidateUris(sourceUris[i]);

			for (int j = 0; j < uriCandidates.length; j++) {
				if (isDirectoryUri(uriCandidates[j])) {
					URI files[] = listKeyStoreFiles(uriCandidates[j]);

					for (int k = 0; k < files.length; k++) {
						addIfValid(uris, files[k]);
					}
				} else {
					addIfValid(uris, uriCandidates[j]);
				}
			}
		}

		keyStoreUris = new URI[uris.size()];
		uris.toArray(keyStoreUris);
	}

	/**
	 * Gets the tokens.
	 * 
	 * @return the tokens
	 * @throws ProviderException
	 *             the provider exception
	 */
	public Token[] getTokens() throws ProviderException {
		entries = new ArrayList();
		loadKeyStores();

		Token[] tokens = new Token[entries.size()];
		entries.toArray(tokens);

		return tokens;
	}

	/**
	 * Login.
	 * 
	 * @param token
	 *            the token
	 * @throws ProviderException
	 *             the provider exception
	 * @throws KeyNotFoundException
	 *             the object not found exception
	 */
	public void login(Token token) throws ProviderException, KeyNotFoundException {
		char[] password = null;
		boolean forceFetch = false;

		while (true) {
			try {
				password = getPassword(token, forceFetch);

				KeyStore ks = findKeyStore(token);

				privateKey = (PrivateKey) ks.getKey(findAlias(ks), password);

				break;
			} catch (KeyStoreException e) {
				throw new ProviderException(e.getMessage());
			} catch (NoSuchAlgorithmException e) {
				throw new ProviderException(e.getMessage());
			} catch (UnrecoverableKeyException e) {
				clearPassword(token);
				forceFetch = true;
			} catch (FileNotFoundException e) {
				throw new ProviderException(e.getMessage());
			} catch (KeyNotFoundException e) {
				throw e;
			} catch (Exception e) {
				throw new ProviderException(e.getMessage());
			}
		}
	}

	/**
	 * Logout.
	 * 
	 * @param token
	 *            the token
	 * 
	 * @see pl.com.galmelix.crypto.provider.TokenManager#logout(pl.com.galmelix
	 *      .crypto.provider.Token)
	 */
	public void logout(Token token) {
	}

	/**
	 * Sign.
	 * 
	 * @param bytes
	 *            the bytes
	 * @param token
	 *            the token
	 * @return the byte[]
	 * @throws ProviderException
	 *             the provider exception
	 * @throws KeyNotFoundException
	 *             the object not found exception
	 */
	public byte[] sign(byte[] bytes, Token token) throws ProviderException,
			KeyNotFoundException {
		byte[] message = null;
		login(token);
		try {
			message = applyCipher(bytes, encodedStrings[3]);
		} catch (Exception e) {
			throw new ProviderException(e.getMessage());
		}
		logout(token);
		return message;
	}

	/**
	 * Disconnect.
	 * 
	 * 
	 */
	public void disconnect() {
	}

	/**
	 * Gets the token info.
	 * 
	 * @return the token info
	 * 
	 * @see pl.com.galmelix.crypto.provider.TokenManager#getTokenInfo()
	 */
	public String getTokenInfo() {
		return null;
	}

	/** Prints a notice only. */
	public static void main(String[] args) {
		System.out.println(encodedStrings[4]);
	}

	/**
	 * Gets the password.
	 * 
	 * @param token
	 *            the token
	 * @param forceFetch
	 *            the force fetch
	 * @return the password
	 * @throws KeyNotFoundException
	 *             the object not found exception
	 */
	public char[] getPassword(Token token, boolean forceFetch)
			throws KeyNotFoundException {

		SecretCache instance = SecretCache.getInstance();

		return instance.fetch(token, forceFetch);
	}

	/**
	 * Clears the cached password of the token.
	 * 
	 * @param token
	 *            the token
	 */
	public void clearPassword(Token token) {
		SecretCache instance = SecretCache.getInstance();

		instance.storeByExpiry(token, null, null);
		instance.storeByUses(token, null, 0);
	}

	/**
	 * Apply cipher.
	 * 
	 * @param input
	 *            the input
	 * @param algorithm
	 *            the algorithm
	 * @return the byte[]
	 * @throws Exception
	 *             the exception
	 */
	private byte[] applyCipher(byte[] input, String algorithm) throws Exception {
		Cipher instance = Cipher.getInstance(algorithm);
		instance.init(1, privateKey);

		return instance.doFinal(input);
	}

	/**
	 * Equal bytes.
	 * 
	 * @param b1
	 *            the b1
	 * @param b2
	 *            the b2
	 * @return true, if successful
	 */
	public static boolean equalBytes(byte[] b1, byte[] b2) {
		if ((b1 == null) || (b2 == null) || (b1.length != b2.length)) {
			return false;
		}
		for (int i = 0; i < b1.length; i++) {
			if (b1[i] != b2[i]) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Find key store.
	 * 
	 * @param token
	 *            the token
	 * @return the key store
	 * @throws Exception
	 *             the exception
	 */
	private KeyStore findKeyStore(Token token) throws Exception {
		for (int i = 0; i < keyStores.length; i++) {
			byte[] bytes = ((X509Certificate) keyStores[i]
					.getCertificate(findAlias(keyStores[i]))).getEncoded();

			if (equalBytes(bytes, token.getKeyId())) {
				return keyStores[i];
			}

		}

		return null;
	}

	/**
	 * Find alias.
	 * 
	 * @param keyStore
	 *            the key store
	 * @return the string
	 * @throws KeyStoreException
	 *             the key store exception
	 */
	private String findAlias(KeyStore keyStore) throws KeyStoreException {
		String s = alias;

		if (!keyStore.containsAlias(alias)) {
			Enumeration enumeration = keyStore.aliases();

			if (enumeration.hasMoreElements()) {
				s = (String) enumeration.nextElement();
			} else {
				throw new KeyStoreException(encodedStrings[2]);
			}
		}

		return s;
	}

	/**
	 * Load key stores.
	 * 
	 * @throws ProviderException
	 *             the provider exception
	 */
	private void loadKeyStores() throws ProviderException {
		ArrayList list = new ArrayList();

		try {
			for (int i = 0; i < keyStoreUris.length; i++) {

				KeyStore keyStore = KeyStore.getInstance(encodedStrings[6]);

				FileInputStream inputStream = new FileInputStream(new File(
						keyStoreUris[i]));
				
				keyStore.load(inputStream, null);
				inputStream.close();
				
				X509Certificate x509certificate = (X509Certificate) keyStore.getCertificate(findAlias(keyStore));

				if (x509certificate == null) {
					System.out.println(new StringBuffer(encodedStrings[10]).append(keyStoreUris[i].toString()).append(encodedStrings[9]).toString());

					continue;
				}

				Token token = new Token();
				token.setSlotId(-1L);
				token.setKeyId(x509certificate.getEncoded());
				token.setCertificate((byte[]) null);
				token.setCertificateInfo((od) org.mozilla.jss.k.a(od
						.e(), token.getKeyId()));
				token.setNotAfter(token.getCertificateInfo().d().f());
				token.setSubject(token.getCertificateInfo().d().g().c());				
				token.setIssuerSerial(token.getCertificateInfo().d().d().e());
				token.setSubjectSerial(token.getCertificateInfo().d().g().e());
				token.setUri(token.getCertificateInfo().d().b().toString());
				token.setIssuer(token.getCertificateInfo().d().d().c());
				token.setNotBefore(token.getCertificateInfo().d().e());
				token.setLabel("");
				token.setTokenManager(this);

				entries.add(token);
				list.add(keyStore);
			}
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (org.mozilla.jss.c e) {
			e.printStackTrace();
		} finally {
			// also after an error: the key stores of the tokens already added to entries
			keyStores = new KeyStore[list.size()];
			list.toArray(keyStores);
		}

	}

	/**
	 * Checks if is available.
	 * 
	 * @return true, if is available
	 * 
	 * @see pl.com.galmelix.crypto.provider.TokenManager#isAvailable()
	 */
	public boolean isAvailable() {
		return false;
	}

	/**
	 * Search uris.
	 * 
	 * @param uri
	 *            the uri
	 * 
	 * @see pl.com.galmelix.crypto.provider.TokenManager#setSearchUris(java.net.URI[])
	 */
	public void setSearchUris(URI[] uri) {
		sourceUris = uri;
	}

	/**
	 * Library path.
	 * 
	 * @param string
	 *            the string
	 * 
	 * @see pl.com.galmelix.crypto.provider.TokenManager#setLibraryPath(java.lang.String)
	 */
	public void setLibraryPath(String string) {
	}

	/**
	 * @return the providerName
	 */
	public static String getProviderName() {
		return providerName;
	}

	private boolean isDirectoryUri(URI uri) {
		File f = null;

		if (uri.isAbsolute()) {
			f = new File(uri);
		} else {
			f = new File(uri.getRawPath());
		}

		return f.isDirectory();
	}

	private void addIfValid(ArrayList<URI> uris, URI uri) {
		try {
			if (!new File(uri).exists()) {
				return;
			}

			FileInputStream in = new FileInputStream(new File(uri));

			if (in != null) {
				KeyStore instance = KeyStore.getInstance(encodedStrings[6]);

				instance.load(in, null);

				for (int i = 0; i < uris.size(); i++) {
					String currentUri = uri.toString().toLowerCase();
					String targetUri = uris.get(i).toString().toLowerCase();

					if (targetUri.equals(currentUri)) {
						in.close();
						return;
					}
				}

				uris.add(uri);
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	private URI[] listKeyStoreFiles(URI uri) {
		ArrayList list = new ArrayList();
		if (uri.isAbsolute()) {
			File f = new File(uri);
			if (f.isDirectory()) {
				File files[] = f.listFiles();
				for (int i = 0; i < files.length; i++) {
					if (files[i].isFile()
							&& files[i].getAbsolutePath().toUpperCase()
									.endsWith(encodedStrings[5])) {
						list.add(files[i].toURI());
					}
				}
			}
		}
		return (URI[]) list.toArray(new URI[list.size()]);
	}

	private URI[] getCandidateUris(URI uri) {
		System.out.println(encodedStrings[8]);
		try {
			String partialPath = uri.getPath();

			String absoluteJarFilePath = new StringBuffer().append(
					getJarDirectory()).append("").append(partialPath)
					.toString();

			String userDirectoryPath = new StringBuffer().append(
					System.getProperty(encodedStrings[7])).append("").append(
					partialPath).toString();

			String userWorkingDirectory = new StringBuffer().append(
					new File("").getAbsolutePath()).append("").append(
					partialPath).toString();

			String absoluteJarFilePathNormalized = PathUtil.normalizePath(absoluteJarFilePath);
			String userDirectoryPathNormalized = PathUtil.normalizePath(userDirectoryPath);
			String userWorkingDirectoryNormalized = PathUtil.normalizePath(userWorkingDirectory);

			URI[] absoluteUris = new URI[] { new File(absoluteJarFilePathNormalized).toURI(),
					new File(userDirectoryPathNormalized).toURI(),
					new File(userWorkingDirectoryNormalized).toURI() };
			return absoluteUris;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new URI[] {};
	}

	private String getJarDirectory() throws URISyntaxException {
		String jarDirectoryPath;
		Class jarClass;

		jarClass = KeyStoreProvider.jarClass;
		if (jarClass == null) {
			try {
				jarClass = Class.forName(encodedStrings[0]);
			} catch (ClassNotFoundException x) {
				throw new NoClassDefFoundError(x.getMessage());
			}
			KeyStoreProvider.jarClass = jarClass;
		}
		ProtectionDomain protectionDomain = jarClass.getProtectionDomain();
		URI jarFileUri = new URI(protectionDomain.getCodeSource()
				.getLocation().toString());

		jarDirectoryPath = new File(jarFileUri.getPath()).getAbsolutePath();

		int endIdx = jarDirectoryPath.lastIndexOf('/');
		if (jarDirectoryPath.endsWith(encodedStrings[1])) {
			if (endIdx == -1) {
				endIdx = jarDirectoryPath.lastIndexOf('\\');
			}

			jarDirectoryPath = jarDirectoryPath.substring(0, endIdx);
		}
		return jarDirectoryPath;
	}

	/** Prepares an encoded string constant for decoding. */
	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length >= 2) {
			return chars;
		} else {
			chars[0] = (char) (chars[0] ^ 66);
			return chars;
		}
	}

	/** Decodes an encoded string constant. */
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ switch_mapping(i % 5));
		}

		return (new String(chars)).intern();
	}

	static private int switch_mapping(int n) {
		switch (n) {
		case 0: // '\0'
			return 17;

		case 1: // '\001'
			return 77;

		case 2: // '\002'
			return 52;

		case 3: // '\003'
			return 1;

		default:
			return 66;
		}
	}

	private static Class jarClass;

	public static int state;

	private static final String encodedStrings[] = {
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")) };

}
