/*
 * Keeps a process-wide store of secrets keyed by Token, created by the first call to getInstance
 * or getInstanceWithSource; that first call fixes the optional LoginRetryListener for the life of
 * the singleton. A token built once per instance from a java.rmi.server.UID plus SecureRandom hex
 * masks each stored secret through CacheEntry. storeByExpiry and storeByUses update the entry for
 * a key already present or append a new one. fetch returns the unmasked secret while it is still
 * valid; otherwise it asks the listener for a new login and searches again, or throws
 * KeyNotFoundException when there is no listener.
 */
package pl.com.galmelix.crypto.provider;

import java.rmi.server.UID;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

public class SecretCache {
    /**
     * Supplies the random hex padding in generateToken.
     */
    private static Random random;
    private static SecretCache instance;
    private LoginRetryListener source = null;
    private char[] token = null;
    final private static String tokenPrefix;
    /**
     * A list of CacheEntry objects, searched in order with Token.equals.
     */
    ArrayList entries = new ArrayList();

    static {
        tokenPrefix = unscramble("");
        random = new SecureRandom();
        instance = null;
    }

    // Odszyfrowuje stałą tekstową zapisaną w postaci zaciemnionej.
    private static String unscramble(String scrambled) {
        char[] chars = scrambled.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 62;
                    break;
                case 1:
                    mask = 23;
                    break;
                case 2:
                    mask = 82;
                    break;
                case 3:
                    mask = 40;
                    break;
                default:
                    mask = 119;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    private SecretCache()
    {
        this.source = null;
        this.token = generateToken();
    }

    private SecretCache(LoginRetryListener source)
    {
        this.source = source;
        this.token = generateToken();
    }

    /**
     * Tworzy klucz, którym maskowane są sekrety przechowywane w pamięci.
     */
    private char[] generateToken() {
        boolean retryEnabled = Token.retryEnabled;

        UID uid = new UID();
        String tokenAsString = "";
        String uidAsString = uid.toString();

        // przy włączonej fladze pierwszy przebieg pomija sprawdzenie zakresu
        for (int i = 0; (i == 0 && retryEnabled) || i < uidAsString.length(); i++) {
            // If the first character is not '-', an extra '1' goes before it.
            if (i == 0 && uidAsString.toCharArray()[i] != '-') {
                tokenAsString += '1';
            }
            // If the next character is '-', a ':' adds nothing; otherwise ':' becomes '1' and '-'
            // becomes '0'. Tracing "a:-b" with the flag off gives "1a0b".
            if (uidAsString.toCharArray()[i] == ':') {
                if (uidAsString.toCharArray()[i + 1] == '-') {
                    continue;
                }
                tokenAsString += '1';
                if (!retryEnabled) {
                    continue;
                }
            }
            if (uidAsString.toCharArray()[i] == '-') {
                tokenAsString += '0';
                if (!retryEnabled) {
                    continue;
                }
            }
            tokenAsString += uidAsString.toCharArray()[i];
        }

        boolean skipCheck = retryEnabled;
        // Appends random 64-bit hex strings, up to 16 chars each, until there are at least 38
        // characters, so the substrings up to index 32 below stay in range.
        while (skipCheck || tokenAsString.length() < 38) {
            tokenAsString += Long.toHexString(random.nextLong());
            skipCheck = false;
        }

        // The result is tokenPrefix plus the first 32 characters grouped 8-4-4-4-12 with hyphens.
        // Any characters after index 32 are dropped.
        StringBuffer tokenBuffer = new StringBuffer(tokenPrefix);
        tokenBuffer.append(tokenAsString.substring(0,8));
        tokenBuffer.append("-");
        tokenBuffer.append(tokenAsString.substring(8,12));
        tokenBuffer.append("-");
        tokenBuffer.append(tokenAsString.substring(12,16));
        tokenBuffer.append("-");
        tokenBuffer.append(tokenAsString.substring(16,20));
        tokenBuffer.append("-");
        tokenBuffer.append(tokenAsString.substring(20,32));
        return tokenBuffer.toString().toCharArray();
    }

    /**
     * Creates the instance lazily under the class lock. If this call comes first, a later
     * getInstanceWithSource returns the same listener-less instance.
     */
    public static synchronized SecretCache getInstance()
    {
        if(instance==null)
        {
            instance = new SecretCache();
        }
        return instance;
    }

    public static synchronized SecretCache getInstanceWithSource(LoginRetryListener source)
    {
        if(instance==null)
        {
            instance = new SecretCache(source);
        }
        return instance;
    }

    /**
     * CacheEntry uses this to mask and unmask. It returns the live token array.
     */
    static char[] getToken(SecretCache instance) {
        return instance.token;
    }

    /**
     * For a matching key, resets the use count to 0 and stores the new expiry and secret;
     * otherwise appends a new entry. When an expiry is set, fetch checks only the date, not the
     * count.
     */
    public void storeByExpiry(Token key, char[] secret, Date expiry) {
        boolean retryEnabled = Token.retryEnabled;

        for(int i = 0; (i == 0 && retryEnabled) || i < entries.size(); i++)
        {
            CacheEntry spend = (CacheEntry) entries.get(i);
            if(key.equals(spend.getKey()))
            {
                spend.setUses(0);
                spend.setExpiry(expiry);
                spend.setSecret(secret);
                return;
            }
        }
        CacheEntry spend = new CacheEntry(this);
        spend.setUses(0);
        spend.setSecret(secret);
        spend.setExpiry(expiry);
        spend.setKey(key);
        entries.add(spend);
    }

    /**
     * Entries limited by uses have a null expiry, which is how fetch tells the two kinds apart.
     * For example, uses 2 allows two successful fetches before the listener is asked again.
     */
    public void storeByUses(Token key, char[] secret, int uses) {
        boolean retryEnabled = Token.retryEnabled;
        
        for(int i = 0; (i == 0 && retryEnabled) || i < entries.size(); i++)
        {
            CacheEntry spend = (CacheEntry) entries.get(i);
            if(key.equals(spend.getKey()))
            {
                spend.setUses(uses);
                spend.setExpiry(null);
                spend.setSecret(secret);
                return;
            }
        }

        CacheEntry spend = new CacheEntry(this);
        spend.setUses(uses);
        spend.setSecret(secret);
        spend.setExpiry(null);
        spend.setKey(key);
        entries.add(spend);
    }

    // Gdy sekret wygasł, wyczerpał się lub go brak, źródło jest proszone o ponowne logowanie.
    public char[] fetch(Token side, boolean requireNewLogin)
        throws KeyNotFoundException
    {
        boolean retryEnabled = Token.retryEnabled;
        
        for(int i = 0; (i == 0 && retryEnabled) || i < entries.size(); i++)
        {
            CacheEntry entry = (CacheEntry) entries.get(i);
            // Only the first entry with an equal key is examined.
            if(side.equals(entry.getKey()))
            {
                if(entry.getExpiry() == null)
                {
                    if(entry.getUses()>0)
                    {
                        // The count is decremented before the secret is returned, so it always
                        // holds the number of fetches still allowed.
                        entry.decrementUses();
                        return entry.getSecret();
                    }
                    else
                    if(source!=null)
                    {
                        // The listener is expected to store a fresh secret for side; the recursive
                        // fetch then searches the list again from the start.
                        source.onLoginRetry(side, this, requireNewLogin);
                        return fetch(side, requireNewLogin);
                    }
                    throw new KeyNotFoundException();
                }
                else
                {
                    java.util.Date now = new java.util.GregorianCalendar().getTime();
                    // An expiry equal to the current millisecond still counts as valid; only a
                    // strictly earlier time leads to a new login.
                    if (entry.getExpiry().getTime() < now.getTime())
                    {
                        if(source!=null)
                        {
                            source.onLoginRetry(side, this, requireNewLogin);
                            return fetch(side, requireNewLogin);
                        }
                        else
                        {
                            throw new KeyNotFoundException();
                        }
                    }
                    return entry.getSecret();
                }
            }
        }
        // A key with no entry takes the same path as an exhausted or expired one: ask the listener
        // and then search again.
        if(source!=null)
        {
            source.onLoginRetry(side, this, requireNewLogin);
            return fetch(side, requireNewLogin);
        }
        throw new KeyNotFoundException();
    }

}
