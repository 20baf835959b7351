/*
 * Loads a PKCS#11 module, turns each certificate found on the present tokens into a Token, and
 * signs data with the private key whose CKA_ID matches. connect must run first: it initializes the
 * module and fills the token list, opening a short session per slot for loadTokens. For every
 * call, sign runs login (PIN from SecretCache, session open, key lookup through findPrivateKey),
 * then C_SignInit and C_Sign, then logout. The static flowState decides whether a wrong PIN is
 * retried and whether the key search stops early. login raises flowState when
 * ProviderException.counter is non-zero.
 */
package pl.com.galmelix.crypto.provider;

import iaik.pkcs.pkcs11.wrapper.CK_ATTRIBUTE;
import iaik.pkcs.pkcs11.wrapper.CK_MECHANISM;
import iaik.pkcs.pkcs11.wrapper.CK_TOKEN_INFO;
import iaik.pkcs.pkcs11.wrapper.PKCS11;
import iaik.pkcs.pkcs11.wrapper.PKCS11Connector;
import iaik.pkcs.pkcs11.wrapper.PKCS11Exception;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;

import org.mozilla.jss.od;

public class Pkcs11TokenManager implements TokenManager {
    /**
     * Built once at class load. Index 10 is the default library path, index 9 is the message
     * thrown when a search returns null, and the other entries feed the errors and console lines
     * below.
     */
    private static final String[] messages = {
        xorToString(xorToChars("")), xorToString(xorToChars("")),
        xorToString(xorToChars("")), xorToString(xorToChars("")),
        xorToString(xorToChars("")), xorToString(xorToChars("")),
        xorToString(xorToChars("")), xorToString(xorToChars("")),
        xorToString(xorToChars("")), xorToString(xorToChars("")),
        xorToString(xorToChars(""))
    };

    private static String providerName;
    /**
     * connect reads this only while pkcs11 is null, so setLibraryPath takes effect only before the
     * first connect or after a disconnect.
     */
    private String libraryPath = messages[10];    // default

    /**
     * Null until connect loads the module, and null again after disconnect; most methods check it
     * before calling into the module.
     */
    public PKCS11 pkcs11 = null;
    /**
     * Overwritten by each certificate handle in loadTokens, so it ends up holding the last handle
     * processed.
     */
    long objectHandle = -1;
    /**
     * Recreated empty by every connect; getTokens throws NullPointerException if it is called
     * before any connect.
     */
    ArrayList tokens = null;

    // alters the login retry and key lookup flow when non-zero
    public static int flowState;

    static {
        providerName = xorToString(xorToChars(""));
    }

    public PKCS11 getPkcs11() {
        return pkcs11;
    }

    public Token[] getTokens() {
        // toArray copies references into a fresh array, so callers cannot change the list, but
        // they share the same Token objects.
        Token[] tokens_res = new Token[tokens.size()];

        tokens.toArray(tokens_res);

        return tokens_res;
    }

    /**
     * Lists the certificate objects visible in the given open session and appends one Token per
     * certificate that parses, tagged with slotId and this manager. The caller owns the session;
     * this method only opens and finalizes the object search on it.
     */
    private void loadTokens(long sessionHandle, long slotId) throws ProviderException {
        CK_ATTRIBUTE[] attrs = new CK_ATTRIBUTE[1];

        attrs[0]      = new CK_ATTRIBUTE();
        attrs[0].type = 258L;    // CKA_ID

        try {
            CK_ATTRIBUTE[] searchTemplate = new CK_ATTRIBUTE[1];

            searchTemplate[0]        = new CK_ATTRIBUTE();
            searchTemplate[0].type   = 0L;    // CKA_CLASS
            searchTemplate[0].pValue = new Long(1L);    // CKO_CERTIFICATE
            pkcs11.C_FindObjectsInit(sessionHandle, searchTemplate);

            // A single C_FindObjects call with a limit of 100, so at most 100 certificates per
            // slot are read.
            long[] foundObjects = pkcs11.C_FindObjects(sessionHandle, 100);

            // The search is finalized before throwing, so the session is not left with an active
            // find operation.
            if (foundObjects == null) {
                pkcs11.C_FindObjectsFinal(sessionHandle);
                throw new ProviderException(messages[9]);
            }

            for (int i = 0; i < foundObjects.length; i++) {
                objectHandle = foundObjects[i];

                CK_ATTRIBUTE[] ckkAttrs = new CK_ATTRIBUTE[2];

                ckkAttrs[0]      = new CK_ATTRIBUTE();
                ckkAttrs[0].type = 17L;     // CKA_VALUE
                ckkAttrs[1]      = new CK_ATTRIBUTE();
                ckkAttrs[1].type = 258L;    // CKA_ID
                pkcs11.C_GetAttributeValue(sessionHandle, objectHandle, ckkAttrs);

                try {
                    Token token = new Token();

                    // The CKA_VALUE bytes are stored through setKeyId and the CKA_ID bytes through
                    // setCertificate. findPrivateKey later matches on getCertificate, and the
                    // parsing below reads getKeyId.
                    token.setKeyId((byte[])ckkAttrs[0].pValue);
                    token.setCertificate((byte[])ckkAttrs[1].pValue);
                    token.setSlotId(slotId);

                    // certificate details
                    token.setCertificateInfo((od)org.mozilla.jss.k.a(od.e(),
                            token.getKeyId()));
                    token.setIssuer(token.getCertificateInfo().d().d().c());
                    token.setSubject(token.getCertificateInfo().d().g().c());
                    token.setIssuerSerial(token.getCertificateInfo().d().d().e());
                    token.setSubjectSerial(token.getCertificateInfo().d().g().e());
                    token.setUri(token.getCertificateInfo().d().b().toString());
                    token.setNotAfter(token.getCertificateInfo().d().f());
                    token.setNotBefore(token.getCertificateInfo().d().e());

                    // label
                    CK_TOKEN_INFO tokenInfo = pkcs11.C_GetTokenInfo(slotId);

                    // The fixed-width PKCS#11 label is kept as it is, padding included.
                    token.setLabel(new String(tokenInfo.label));
                    token.setTokenManager(this);
                    tokens.add(token);
                } catch (Exception e) {
                    // A certificate whose parsing or token query fails is logged and skipped, so
                    // the rest of the slot still loads.
                    System.out.println(new StringBuffer(messages[8]).append(e.getMessage()).toString());
                }
            }

            pkcs11.C_FindObjectsFinal(sessionHandle);
        } catch (PKCS11Exception e) {
            throw new ProviderException(e);
        } catch (Exception e) {
            throw new ProviderException(e.getMessage());
        }
    }

    /**
     * Requires the logged-in session that login stored in token. keyHandle is reset to -1 first
     * and stays -1 when no private key with CKA_SIGN true and the matching CKA_ID exists; an empty
     * result raises no exception.
     */
    private void findPrivateKey(Token token) throws ProviderException {
        int flag = flowState;

        token.setKeyHandle(-1L);

        /* search the signing private key by the id read with the certificate */
        try {
            CK_ATTRIBUTE[] searchTemplate = new CK_ATTRIBUTE[3];

            searchTemplate[0]        = new CK_ATTRIBUTE();
            searchTemplate[0].type   = 0L;      // CKA_CLASS
            searchTemplate[0].pValue = new Long(3L);    // CKO_PRIVATE_KEY
            searchTemplate[1]        = new CK_ATTRIBUTE();
            searchTemplate[1].type   = 264L;    // CKA_SIGN
            searchTemplate[1].pValue = new Boolean(true);
            searchTemplate[2]        = new CK_ATTRIBUTE();
            searchTemplate[2].type   = 258L;    // CKA_ID
            searchTemplate[2].pValue = token.getCertificate();
            pkcs11.C_FindObjectsInit(token.getSessionHandle(),
                                     searchTemplate);

            long[] foundObjects =
                pkcs11.C_FindObjects(token.getSessionHandle(), 100);

            if (foundObjects == null) {
                pkcs11.C_FindObjectsFinal(token.getSessionHandle());
                throw new ProviderException(messages[9]);
            }

            // Only the first handle is kept. With flowState 0 the loop stops there; otherwise it
            // walks the remaining handles without changing anything.
            for (int i = 0; i < foundObjects.length; i++) {
                if (i == 0) {
                    token.setKeyHandle(foundObjects[i]);

                    if (flag == 0) {
                        break;
                    }
                }
            }

            pkcs11.C_FindObjectsFinal(token.getSessionHandle());
        } catch (PKCS11Exception e) {
            throw new ProviderException(e);
        }
    }

    /**
     * Always reports slot 0, whatever slots the tokens came from. Without a loaded module it
     * returns a copy of messages[0].
     */
    public String getTokenInfo() throws ProviderException {
        try {
            if (pkcs11 != null) {
                CK_TOKEN_INFO tokenInfo = pkcs11.C_GetTokenInfo(0);

                return new StringBuffer(new String(tokenInfo.manufacturerID)).append("\n").append(new String(tokenInfo.label)).toString();
            }
        } catch (PKCS11Exception e) {
            throw new ProviderException(e);
        }

        return new String(messages[0]);
    }

    public char[] askPin(Token token, boolean isRetry) throws KeyNotFoundException {
        // Delegates to the SecretCache singleton; a KeyNotFoundException from it aborts the login
        // below.
        return SecretCache.getInstance().fetch(token, isRetry);
    }

    public void resetPin(Token token) {
        SecretCache cache = SecretCache.getInstance();

        // Clears both the expiry-based entry and the use-count entry, so a rejected PIN is dropped
        // from both stores.
        cache.storeByExpiry(token, null, null);
        cache.storeByUses(token, null, 0);
    }

    /**
     * Logs in only if the token's slot still holds a token. It opens a serial session, logs in as
     * user with a PIN from askPin and locates the signing key. A slot that is no longer listed
     * raises messages[1]. Any failure closes the session, clears keyHandle and rethrows.
     */
    public void login(Token token) throws ProviderException, KeyNotFoundException {
        int flag = flowState;

        try {
            long[] tokensSlots = pkcs11.C_GetSlotList(true);
            boolean logged     = false;

            for (int i = 0; i < tokensSlots.length; i++) {
                if (token.getSlotId() == tokensSlots[i]) {
                    token.setSessionHandle(pkcs11.C_OpenSession(token.getSlotId(),
                                                                4L,    // CKF_SERIAL_SESSION
                                                                null, null));

                    boolean isRetry = false;

                    // Loops until C_Login succeeds. With flowState 0, a PIN error (code 160, 161
                    // or 162) drops the cached PIN and asks again. The loop then ends only on
                    // success, on another error, or when askPin throws.
                    for (;;) {
                        try {
                            char[] pin = askPin(token, isRetry);

                            pkcs11.C_Login(token.getSessionHandle(),
                                           1L,    // CKU_USER
                                           pin);
                        } catch (PKCS11Exception ex) {
                            // CKR_PIN_INCORRECT, CKR_PIN_INVALID, CKR_PIN_LEN_RANGE
                            if ((ex.getErrorCode() == 160L)
                                    || (ex.getErrorCode() == 161L)
                                    || (ex.getErrorCode() == 162L)) {
                                resetPin(token);

                                if (flag == 0) {
                                    continue;
                                }
                            }

                            // Reached for non-PIN errors, and for PIN errors once flowState is
                            // non-zero.
                            throw new ProviderException(ex);
                        }

                        // login succeeded
                        findPrivateKey(token);

                        break;
                    }

                    logged = true;

                    break;
                }
            }

            if (!logged) {
                throw new ProviderException(messages[1]);
            }
        } catch (PKCS11Exception | ProviderException | KeyNotFoundException e) {
            if (pkcs11 != null) {
                token.setKeyHandle(-1L);

                try {
                    // -1 marks that no session is open, so a failure before C_OpenSession skips
                    // the close. Close errors are swallowed so that the original exception is the
                    // one reported.
                    if (token.getSessionHandle() != -1L) {
                        pkcs11.C_CloseSession(token.getSessionHandle());
                        token.setSessionHandle(-1L);
                    }
                } catch (PKCS11Exception ex) {}
            }

            if (e instanceof KeyNotFoundException) {
                throw (KeyNotFoundException) e;
            }
            // PKCS11Exception is wrapped; ProviderException passes through unchanged.
            throw e instanceof ProviderException ? (ProviderException) e : new ProviderException(e);
        }

        // Reached only after a successful login. While ProviderException.counter is non-zero, each
        // such login raises flowState, which moves later logins and key searches onto the non-zero
        // paths.
        if (ProviderException.counter != 0) {
            flag++;
            flowState = flag;
        }
    }

    /**
     * Does nothing when no session is open. If C_Logout throws, the session is not closed and its
     * handle is kept.
     */
    public void logout(Token token) throws ProviderException {
        try {
            if ((pkcs11 != null) && (token.getSessionHandle() != -1L)) {
                pkcs11.C_Logout(token.getSessionHandle());
                pkcs11.C_CloseSession(token.getSessionHandle());
                token.setSessionHandle(-1L);
            }
        } catch (PKCS11Exception e) {
            throw new ProviderException(e);
        }
    }

    /**
     * Synchronized so that concurrent calls on this manager do not share a token session. Each
     * call runs a full cycle: login, C_SignInit with the key found by findPrivateKey, C_Sign,
     * logout. CKM_RSA_PKCS applies only PKCS#1 v1.5 padding, so dtbs must already be the exact
     * bytes to sign. Returns null when not connected.
     */
    public synchronized byte[] sign(byte[] dtbs, Token token) throws ProviderException, KeyNotFoundException {
        byte[] signature = null;

        if (pkcs11 != null) {
            try {
                CK_MECHANISM mechanism = new CK_MECHANISM();

                mechanism.mechanism  = 1L;    // CKM_RSA_PKCS
                mechanism.pParameter = null;
                login(token);
                pkcs11.C_SignInit(token.getSessionHandle(), mechanism,
                                  token.getKeyHandle());
                signature = pkcs11.C_Sign(token.getSessionHandle(), dtbs);
                logout(token);
            } catch (PKCS11Exception e) {
                // Best-effort logout whose errors are dropped so that the signing error is
                // reported. Exceptions from login skip this step because login closes its own
                // session on failure.
                try {
                    logout(token);
                } catch (Exception ex) {}
                throw new ProviderException(e);
            }
        }

        return signature;
    }

    public void disconnect() throws ProviderException {
        try {
            if (pkcs11 != null) {
                System.out.println(new StringBuffer(messages[7]).append(pkcs11.toString()).toString());
                // C_Finalize releases the module; setting pkcs11 to null makes the next connect
                // load libraryPath again.
                pkcs11.C_Finalize(null);
                pkcs11 = null;
            }
        } catch (PKCS11Exception e) {
            throw new ProviderException(e);
        }
    }

    /**
     * Loads and initializes the module at libraryPath if none is loaded, then rebuilds the token
     * list from every slot that has a token present. Each slot gets a short session that is closed
     * after loadTokens.
     */
    public void connect() throws ProviderException, IOException {
        try {
            tokens = new ArrayList();

            if (getPkcs11() == null) {
                pkcs11 = PKCS11Connector.connectToPKCS11Module(libraryPath);
                pkcs11.C_Initialize(null);
            }

            long[] slotsWithTokens = pkcs11.C_GetSlotList(true);

            // Finding no slot with a token is reported as an error, not as an empty list.
            if (slotsWithTokens.length == 0) {
                throw new ProviderException(messages[5]);
            }

            for (int i = 0; i < slotsWithTokens.length; i++) {
                long sessionHandle =
                    pkcs11.C_OpenSession(slotsWithTokens[i],
                                         4L,    // CKF_SERIAL_SESSION
                                         null, null);

                loadTokens(sessionHandle, slotsWithTokens[i]);
                pkcs11.C_CloseSession(sessionHandle);
            }
        } catch (PKCS11Exception e) {
            if (pkcs11 != null) {}

            throw new ProviderException(e);
        } catch (UnsatisfiedLinkError e) {
            // A link failure is rethrown only when the system property named by messages[2],
            // upper-cased, starts with messages[4]. Otherwise it is printed, and connect returns
            // with the token list empty.
            if (System.getProperty(messages[2]).toUpperCase().startsWith(messages[4])) {
                throw e;
            } else {
                System.out.println(new StringBuffer(messages[3]).append(System.getProperty(messages[2])).append(messages[6]).append(e.getMessage()).toString());
            }
        }
    }

    /**
     * Always reports availability, even before connect or after a failed connect.
     */
    public boolean isAvailable() {
        return true;
    }

    /**
     * Search URIs are ignored by this manager.
     */
    public void setSearchUris(URI[] uris) {}

    public void setLibraryPath(String path) {
        libraryPath = path;
    }

    public static String getProviderName() {
        return providerName;
    }

    /**
     * Arrays of two or more characters come back unchanged; a single character is XOR-ed with 6.
     */
    private static char[] xorToChars(String str) {
        char[] chars = str.toCharArray();
        int    length;

        do {
            length = chars.length;

            if (length >= 2) {
                return chars;
            }
        } while (length == 0);

        chars[0] ^= 6;

        return chars;
    }

    /**
     * XORs each character in place with a key chosen by index mod 5, so the input array is
     * changed, then interns the result. For example, index 6 gives 6 % 5 = 1 and uses the case 1
     * key.
     */
    private static String xorToString(char[] chars) {
        int index = 0;

        do {
            int key;

            switch (index % 5) {
            case 0 :
                key = 31;

                break;

            case 1 :
                key = 126;

                break;

            case 2 :
                key = 89;

                break;

            case 3 :
                key = 104;

                break;

            default :
                key = 6;
            }

            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);

        return new String(chars).intern();
    }
}
