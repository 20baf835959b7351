/*
 * Caches a fixed secret in SecretCache each time a login retry is reported, and throws
 * KeyNotFoundException on the third report. Two strings are built once at class load by XOR-ing
 * their characters with a five-key cycle. The first string prefixes a console line. The second is
 * the secret stored for 100 uses. The attempts counter belongs to each instance.
 */
package pl.com.galmelix.crypto.provider;

/**
 * Stores the login credentials in the cache for 100 uses.
 * 
 */
public class DefaultLoginRetryListener implements LoginRetryListener {
    /**
     * Never reset, so only the third call on an instance throws; the fourth and later calls go on
     * storing without throwing.
     */
    int attempts = 0;
	private static final String[] strings;
	static {
        String[] decoded = new String[2];
	    char[] chars = "".toCharArray();
	    int index = 0;

	    do {
	        int key;

	        // The key cycles over five values by index mod 5; for example, index 7 gives 7 % 5 = 2
	        // and uses the case 2 key.
	        switch (index % 5) {
	        case 0:
	          key = 118;

	          break;

	        case 1:
	          key = 26;

	          break;

	        case 2:
	          key = 106;

	          break;

	        case 3:
	          key = 51;

	          break;

	        default:
	          key = 107;
	        }

	        chars[index] = (char) (chars[index] ^ key);
	        index++;
	    } while (index < chars.length);

	    decoded[0] = new String(chars).intern();

	    char[] chars_0 = "".toCharArray();
	    int index_0 = 0;

	    do {
	        int key;

	        switch (index_0 % 5) {
	        case 0:
	          key = 118;

	          break;

	        case 1:
	          key = 26;

	          break;

	        case 2:
	          key = 106;

	          break;

	        case 3:
	          key = 51;

	          break;

	        default:
	          key = 107;
	        }

	        chars_0[index_0] = (char) (chars_0[index_0] ^ key);
	        index_0++;
	    } while (index_0 < chars_0.length);

	    decoded[1] = new String(chars_0).intern();
	    strings = decoded;
	  }

	/**
	 *  Stores the credentials for 100 uses; the third attempt
	 *  throws KeyNotFoundException.
	 */
	public void onLoginRetry(Token token, SecretCache cache, boolean isRetry) throws KeyNotFoundException {
	  attempts++;
	  System.out.println(new StringBuffer(strings[0]).append(isRetry).toString());
	  // For slot 0 with the static Token.retryEnabled flag set, the same entry is stored a second
	  // time; every other slot stores it once.
	  if(token.getSlotId() == 0L) {
	    cache.storeByUses(token, strings[1].toCharArray(), 100);
	    if(Token.retryEnabled) {
	      cache.storeByUses(token, strings[1].toCharArray(), 100);
	    }
	  }
	  else {
	    cache.storeByUses(token, strings[1].toCharArray(), 100);
	  }
	  
	  // The store calls above always run first, so the call that throws has still refreshed the
	  // cache.
	  if(attempts == 3) {
	    throw new KeyNotFoundException();
	  }
	}
}
