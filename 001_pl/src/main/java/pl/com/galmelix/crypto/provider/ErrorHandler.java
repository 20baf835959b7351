package pl.com.galmelix.crypto.provider;

/**
 * Login retry listener that stores the credentials for a token and stops
 * reattempting once a login is retried.
 */
public class ErrorHandler implements LoginRetryListener {

	private static final String[] messages = {
			decodeString("".toCharArray()),
			decodeString("".toCharArray()),
			decodeString("".toCharArray()) };

	public void onLoginRetry(final Token token, final SecretCache cache,
			final boolean retry) throws KeyNotFoundException {
		if (retry) {
			throw new KeyNotFoundException();
		} else if (token.getTokenManager() instanceof KeyStoreProvider) {
			cache.storeByUses(
					token,
					ErrorHandler.messages[2].toCharArray(), 100);
		} else {
			if (token.getSlotId() == 0L) {
				cache.storeByUses(
						token,
						ErrorHandler.messages[0].toCharArray(), 100);

				return;
			}
			cache.storeByUses(
					token,
					ErrorHandler.messages[1].toCharArray(), 100);
		}
	}

	// XORs each character with a five-byte repeating key.
	private static String decodeString(final char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			char c = chars[index];
			int i;
			switch (index % 5) {
			case 0:
				i = 0x34;
				break;
			case 1:
				i = 0x6A;
				break;
			case 2:
				i = 0x43;
				break;
			case 3:
				i = 0x21;
				break;
			default:
				i = 0x4A;
			}
			chars[index] = (char) (c ^ i);
		}
		return new String(chars).intern();
	}

}
