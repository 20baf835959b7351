/*
 * Manages a PKCS#11 module through the IAIK wrapper. connect loads the native library, walks each
 * slot that has a token present, and builds a Token for every certificate object it finds;
 * getTokens then exposes them. sign runs a full cycle on each call: login opens a session on the
 * token's slot, takes the PIN from the shared SecretCache and retries on PIN errors, findKeyHandle
 * picks the matching private key, the data is signed with RSA PKCS#1, and logout closes the
 * session. The pkcs11 field is shared state; disconnect clears it so that the next connect loads
 * the module again.
 */
package pl.com.galmelix.crypto.provider;

import iaik.pkcs.pkcs11.wrapper.CK_ATTRIBUTE;
import iaik.pkcs.pkcs11.wrapper.CK_MECHANISM;
import iaik.pkcs.pkcs11.wrapper.CK_TOKEN_INFO;
import iaik.pkcs.pkcs11.wrapper.PKCS11;
import iaik.pkcs.pkcs11.wrapper.PKCS11Connector;
import iaik.pkcs.pkcs11.wrapper.PKCS11Constants;
import iaik.pkcs.pkcs11.wrapper.PKCS11Exception;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;

import org.mozilla.jss.od;

public class TokenService implements TokenManager {

	/**
	 * Read by connect only while pkcs11 is null, so a new path takes effect before the first
	 * connect or after a disconnect.
	 */
	private String libraryPath = TokenService.messages[3];

	private static String defaultModuleName = decodeString(decodeChars(""));

	public PKCS11 pkcs11 = null;

	/**
	 * Overwritten for each certificate object in loadObjects, so after a load it holds the last
	 * handle visited.
	 */
	long objectHandle = -1;

	/**
	 * Created afresh by each connect; getTokens needs connect to have run first, or tokens is
	 * still null.
	 */
	ArrayList tokens = null;

	private static final String[] messages = {
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")) };

	/**
	 * @return the pkcs11
	 */
	public PKCS11 getPkcs11() {
		return pkcs11;
	}

	/**
	 * Returns the tokens.
	 * 
	 * @return
	 */
	public Token[] getTokens() {
		// Copies into a typed array so callers get Token[] from the raw list.
		final Token[] result = new Token[tokens.size()];
		tokens.toArray(result);
		return result;
	}

	/**
	 * Loads pkcs11 objects.
	 * 
	 * @param session
	 * @param slot
	 * @throws ProviderException
	 */
	private void loadObjects(final long session, final long slot)
			throws ProviderException {
		// Searches the open session for certificate objects and appends one Token per object to
		// tokens, tagged with the given slot.
		CK_ATTRIBUTE[] template;
		long[] list;
		int i = 0;
		template = new CK_ATTRIBUTE[1];
		template[0] = new CK_ATTRIBUTE();
		template[0].type = PKCS11Constants.CKA_ID;
		try {
			template = new CK_ATTRIBUTE[1];
			template[0] = new CK_ATTRIBUTE();
			template[0].type = PKCS11Constants.CKA_CLASS;
			template[0].pValue = new Long(PKCS11Constants.CKO_CERTIFICATE);
			this.pkcs11.C_FindObjectsInit(session, template);
			// At most 100 handles are fetched in one call, so objects beyond the first 100 in a
			// slot are not loaded.
			list = this.pkcs11.C_FindObjects(session, 100L);
			if (list == null) {
				// Ends the search before throwing so the session is not left in an active find
				// operation.
				this.pkcs11.C_FindObjectsFinal(session);
				throw new ProviderException(TokenService.messages[0]);
			}
			while (i < list.length) {
				this.objectHandle = list[i];
				final CK_ATTRIBUTE[] attrs = new CK_ATTRIBUTE[2];
				attrs[0] = new CK_ATTRIBUTE();
				attrs[0].type = PKCS11Constants.CKA_VALUE;
				attrs[1] = new CK_ATTRIBUTE();
				attrs[1].type = PKCS11Constants.CKA_ID;
				// One call reads both attributes: CKA_VALUE into attrs[0] and CKA_ID into
				// attrs[1].
				this.pkcs11.C_GetAttributeValue(session, this.objectHandle,
						attrs);
				try {
					final Token token = new Token();
					// The keyId field receives the CKA_VALUE bytes, and the next line stores the
					// CKA_ID bytes as the certificate. findKeyHandle matches private keys against
					// the value from getCertificate, so these two assignments must stay paired
					// that way.
					token.setKeyId((byte[]) attrs[0].pValue);
					token.setCertificate((byte[]) attrs[1].pValue);
					token.setSlotId(slot);
					// The encoded bytes are parsed here, and the issuer, subject, serials, URI and
					// validity dates below are all read from the parsed result.
					token.setCertificateInfo((od) org.mozilla.jss.k.a(
							od.e(), token.getKeyId()));
					token.setIssuer(token.getCertificateInfo().d().d()
							.c());
					token.setSubject(token.getCertificateInfo().d().g().c());
					token.setIssuerSerial(token.getCertificateInfo().d()
							.d().e());
					token.setSubjectSerial(token.getCertificateInfo().d().g()
							.e());
					token.setUri(token.getCertificateInfo().d().b()
							.toString());
					token.setNotAfter(token.getCertificateInfo().d().f());
					token.setNotBefore(token.getCertificateInfo().d().e());
					final CK_TOKEN_INFO info = this.pkcs11.C_GetTokenInfo(slot);
					token.setLabel(new String(info.label));
					token.setTokenManager(this);
					this.tokens.add(token);
				} catch (final Exception e2) {
					// A failure on one object is printed and skipped, so the remaining
					// certificates in the slot are still loaded.
					System.out.println(new StringBuffer(TokenService.messages[1]).append(e2.getMessage()).toString());
				}
				++i;
			}
			this.pkcs11.C_FindObjectsFinal(session);
		} catch (final PKCS11Exception e) {
			throw new ProviderException(e);
		} catch (final Exception e1) {
			throw new ProviderException(e1.getMessage());
		}
	}

	/**
	 * Helper function to find the privatekey object.
	 * 
	 * @throws ProviderException
	 */
	private void findKeyHandle(final Token token) throws ProviderException {
		// Reset first so that a search that finds nothing leaves the handle at -1.
		token.setKeyHandle(-1L);
		try {
			// Matches signing-capable private keys whose CKA_ID equals the token's getCertificate
			// bytes.
			final CK_ATTRIBUTE[] template = new CK_ATTRIBUTE[3];
			template[0] = new CK_ATTRIBUTE();
			template[0].type = PKCS11Constants.CKA_CLASS;
			template[0].pValue = new Long(PKCS11Constants.CKO_PRIVATE_KEY);
			template[1] = new CK_ATTRIBUTE();
			template[1].type = PKCS11Constants.CKA_SIGN;
			template[1].pValue = new Boolean(true);
			template[2] = new CK_ATTRIBUTE();
			template[2].type = PKCS11Constants.CKA_ID;
			template[2].pValue = token.getCertificate();
			pkcs11.C_FindObjectsInit(token.getSessionHandle(), template);
			final long[] list = pkcs11.C_FindObjects(token.getSessionHandle(),
					100L);
			int i = 0;
			if (list == null) {
				pkcs11.C_FindObjectsFinal(token.getSessionHandle());
				throw new ProviderException(messages[0]);
			}

			// Only the first returned handle is used; the loop exits at index 0, so any further
			// matches are ignored.
			while (i < list.length) {
				if (i == 0) {
					token.setKeyHandle(list[i]);
					break;
				}
				++i;
			}

			pkcs11.C_FindObjectsFinal(token.getSessionHandle());
		} catch (PKCS11Exception e) {
			throw new ProviderException(e);
		}
	}

	public String getTokenInfo() throws ProviderException {

		try {
			if (this.pkcs11 != null) {
				// Always queries slot 0 whatever tokens were loaded, and returns the manufacturer
				// ID and the label separated by a newline.
				final CK_TOKEN_INFO info = this.pkcs11.C_GetTokenInfo(0L);
				return new StringBuffer(new String(info.manufacturerID)).append("\n").append(new String(info.label)).toString();
			}
		} catch (PKCS11Exception e) {
			throw new ProviderException(e);
		}
		// Returned when no module is connected.
		return new String(TokenService.messages[9]);
	}

	/**
	 * @throws KeyNotFoundException
	 * @see pl.com.galmelix.crypto.provider.TokenManager#promptPin(pl.com.galmelix.crypto.provider.Token,
	 *      boolean)
	 */
	public char[] promptPin(final Token token, final boolean retry)
			throws KeyNotFoundException {
		// The retry flag tells the cache that the previous PIN failed.
		return SecretCache.getInstance().fetch(token, retry);
	}

	/**
	 * Forget stored credentials.
	 * 
	 * @param token
	 */
	public void clearCredentials(final Token token) {
		SecretCache cache = SecretCache.getInstance();
		// Clears both the time-based and the use-counted entries so that neither can supply the
		// rejected PIN again.
		cache.storeByExpiry(token, null, null);
		cache.storeByUses(token, null, 0);
	}

	/**
	 * @throws ProviderException
	 * @throws KeyNotFoundException
	 * @see pl.com.galmelix.crypto.provider.TokenManager#login(pl.com.galmelix.crypto.provider.Token)
	 */
	public void login(final Token token)
			throws ProviderException, KeyNotFoundException {
		long i;
		long[] slot_ids;
		boolean y;

		try {
			// Only slots with a token present are listed, so a token whose card was removed falls
			// through to the not-found error below.
			slot_ids = this.pkcs11.C_GetSlotList(true);
			i = 0;
			while (i < slot_ids.length) {
				if (token.getSlotId() == slot_ids[(int) i]) {
					// The session is opened with only CKF_SERIAL_SESSION, which makes it
					// read-only; that is enough for login and signing.
					token.setSessionHandle(this.pkcs11.C_OpenSession(
							token.getSlotId(),
							PKCS11Constants.CKF_SERIAL_SESSION, null, null));
					y = false;
					// Repeats until C_Login succeeds or an exception escapes. The three PIN error
					// codes clear the cached credentials and ask again with retry set. Any other
					// PKCS#11 error is wrapped and thrown.
					while (true) {
						try {
							char[] data = promptPin(token, y);
							this.pkcs11.C_Login(token.getSessionHandle(),
									PKCS11Constants.CKU_USER, data);

						} catch (PKCS11Exception e) {
							if (e.getErrorCode() == PKCS11Constants.CKR_PIN_INCORRECT ||
									e.getErrorCode() == PKCS11Constants.CKR_PIN_INVALID ||
									e.getErrorCode() == PKCS11Constants.CKR_PIN_LEN_RANGE) {
								clearCredentials(token);
								y = true;
								continue;
							}

							throw new ProviderException(e);
						}
						break;
					}
					findKeyHandle(token);
					return;

				} else {
					i = (i + 1);
				}
			}
			// Reached when the token's slot id is not among the present slots.
			throw new ProviderException(TokenService.messages[2]);
		} catch (final PKCS11Exception | ProviderException | KeyNotFoundException e1) {
			// On any failure, drops the key handle and closes a session opened above, so the token
			// is left in its logged-out state. Errors raised while closing are ignored so the
			// original exception is the one rethrown.
			if (this.pkcs11 != null) {
				token.setKeyHandle(-1L);
				try {
					if (token.getSessionHandle() != -1L) {
						this.pkcs11.C_CloseSession(token.getSessionHandle());
						token.setSessionHandle(-1L);
					}
				} catch (final PKCS11Exception t) {

				}

			}
			// KeyNotFoundException and ProviderException pass through unchanged; only a raw
			// PKCS11Exception is wrapped.
			if (e1 instanceof KeyNotFoundException) {
				throw (KeyNotFoundException) e1;
			}
			throw e1 instanceof ProviderException ? (ProviderException) e1 : new ProviderException(e1);
		}
	}

	/**
	 * Logout
	 * 
	 * @param token
	 * @throws ProviderException
	 */
	public void logout(final Token token) throws ProviderException {
		try {
			// Does nothing when no module is connected or the session is already closed (-1).
			if ((this.pkcs11 != null)
					&& (token.getSessionHandle() != -1)) {
				this.pkcs11.C_Logout(token.getSessionHandle());
				this.pkcs11.C_CloseSession(token.getSessionHandle());
				token.setSessionHandle(-1);
			}
		} catch (final PKCS11Exception e) {
			throw new ProviderException(e);
		}
		return;
	}

	/**
	 * Signs the data with private key
	 * 
	 * @param data
	 * @param token
	 * @return byte[]
	 * 
	 * @throws ProviderException
	 * @throws KeyNotFoundException
	 */
	public synchronized byte[] sign(final byte[] data, final Token token)
			throws ProviderException, KeyNotFoundException {
		CK_MECHANISM mechanism;

		// Returns null instead of throwing when connect has not succeeded or disconnect has run.
		if (this.pkcs11 == null) {
			return null;
		}
		try {
			mechanism = new CK_MECHANISM();
			// Raw RSA PKCS#1 v1.5 with no parameters: the token pads the input and signs it
			// without hashing it. The caller therefore supplies data already prepared for signing.
			mechanism.mechanism = PKCS11Constants.CKM_RSA_PKCS;
			mechanism.pParameter = null;
			// Every signature logs in and logs out again, so a PIN is fetched from the cache on
			// each call. The method is synchronized so that calls on one instance cannot
			// interleave these steps.
			login(token);
			this.pkcs11.C_SignInit(token.getSessionHandle(), mechanism,
					token.getKeyHandle());
			final byte[] result = this.pkcs11.C_Sign(token.getSessionHandle(),
					data);
			logout(token);
			return result;
		} catch (final PKCS11Exception e1) {
			try {
				// Best-effort cleanup; a failure here is dropped so the signing error is the one
				// reported.
				logout(token);
			} catch (final Exception e) {

			}
			throw new ProviderException(e1);
		}
	}

	/**
	 * Disconnect service.
	 * 
	 * @throws ProviderException
	 */
	public void disconnect() throws ProviderException {

		try {
			if (this.pkcs11 != null) {
				System.out.println(new StringBuffer(messages[10]).append(this.pkcs11.toString()).toString());
				// Setting the field to null afterwards makes a later connect load and initialize
				// the module again.
				this.pkcs11.C_Finalize(null);
				this.pkcs11 = null;
			}
		} catch (PKCS11Exception e) {
			throw new ProviderException(e);
		}
	}

	/**
	 * Connects the PKCS11 service and loads objects.
	 * 
	 * @throws ProviderException
	 */
	public void connect() throws ProviderException, IOException {

		try {
			// Replaces any earlier list, so reconnecting does not duplicate tokens.
			this.tokens = new ArrayList();
			if (getPkcs11() == null) {
				this.pkcs11 = PKCS11Connector.connectToPKCS11Module(libraryPath);
				this.pkcs11.C_Initialize(null);
			}

			final long[] slots = this.pkcs11.C_GetSlotList(true);
			int i = 0;
			if( slots.length == 0 ){
				throw new ProviderException(messages[8]);
			}
			// One short session per slot, used only to read its certificate objects.
			while (i < slots.length) {
				long session = this.pkcs11.C_OpenSession(slots[i],
						PKCS11Constants.CKF_SERIAL_SESSION, null, null);
				loadObjects(session, slots[i]);
				this.pkcs11.C_CloseSession(session);
				++i;
			}
		} catch (PKCS11Exception e) {
			if (this.pkcs11 != null) {

			}
			throw new ProviderException(e);
		} catch (final UnsatisfiedLinkError e2) {
			// If the uppercased system property named by messages[5] does not start with
			// messages[4], the link failure is printed and connect returns normally with an empty
			// token list. Otherwise the error is rethrown.
			if (!System.getProperty(TokenService.messages[5]).toUpperCase().startsWith(TokenService.messages[4]))
				System.out.println(new StringBuffer(TokenService.messages[7]).append(System.getProperty(TokenService.messages[5])).append(TokenService.messages[6]).append(e2.getMessage()).toString());
			else
				throw e2;
		}
	}

	/**
	 * Always returns true.
	 * 
	 * @return
	 */
	public boolean isAvailable() {
		return true;
	}

	/**
	 * Search URIs are not used by this service.
	 */
	public void setSearchUris( final URI[] uris ){
		// nop
	}

	public void setLibraryPath(final String libraryPath) {
		this.libraryPath = libraryPath;
	}

	public static String getModuleName() {
		return defaultModuleName;
	}
	

	// Single-character strings get an extra XOR before the keyed pass.
	private static char[] decodeChars(final String s) {
		// A one-character input is XORed with 121 first; decodeString then applies its keyed pass.
		final char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= (char) 121;
		}
		return chars;
	}

	// XORs each character with a five-byte repeating key.
	private static String decodeString(final char[] chars) {
		// The key cycles through five values by index % 5. For example, index 7 gives 7 % 5 = 2,
		// which selects 0x7D. The result is interned.
		for (int index = 0; index < chars.length; index++) {
			char c = chars[index];
			int i;
			switch (index % 5) {
			case 0:
				i = 0x31;
				break;
			case 1:
				i = 0x2F;
				break;
			case 2:
				i = 0x7D;
				break;
			case 3:
				i = 0x41;
				break;
			default:
				i = 0x79;
			}
			chars[index] = (char) (c ^ i);
		}
		return new String(chars).intern();
	}

}
