/*
 * Produces a random identifier made of hex digits, grouped as 8-4-4-4 and then the remainder.
 */
package pl.com.veltazo;

import java.util.Random;

public class UuidGenerator {
	private static Random random = new Random();

	private UuidGenerator() {
	}

	public static String generateUuid() {
		int c = StringUtils.flag;
		StringBuffer uuid = new StringBuffer();
		String suf = Long.toHexString(UuidGenerator.random.nextLong());
		// with the flag set, one zero is prepended before the length is checked
		if (c != 0) {
			suf = new StringBuffer("0").append(suf).toString();
		}
		// Long.toHexString drops leading zeros, so suf is left-padded to 16 digits; for example,
		// "1a" becomes fourteen zeros followed by "1a".
		while (suf.length() < 16) {
			suf = new StringBuffer("0").append(suf).toString();
		}
		String pre = new StringBuffer(String.valueOf(Long.toHexString(System.currentTimeMillis()
				* UuidGenerator.random.nextLong()))).append(suf).toString();
		if (c != 0) {
			pre = new StringBuffer("0").append(pre).toString();
		}
		// The prefix, the hex of the current time multiplied by a random long, has at most 16
		// digits, so pre is padded to at least 32 characters before it is split.
		while (pre.length() < 32) {
			pre = new StringBuffer("0").append(pre).toString();
		}
		uuid.append(pre.substring(0, 8));
		uuid.append("-");
		uuid.append(pre.substring(8, 12));
		uuid.append("-");
		uuid.append(pre.substring(12, 16));
		uuid.append("-");
		uuid.append(pre.substring(16, 20));
		uuid.append("-");
		uuid.append(pre.substring(20));
		return uuid.toString();
	}

}
