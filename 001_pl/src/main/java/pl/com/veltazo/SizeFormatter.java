/*
 * Formats byte counts as locale-formatted text with a unit suffix, left-padded to a given width.
 * formatSize picks the unit: above 1048576 it divides by 1024 twice, above 1024 once, otherwise it
 * prints the raw count. The suffixes are built once in the static block.
 */
package pl.com.veltazo;

import java.text.NumberFormat;

public class SizeFormatter {
	private static final String[] suffixes;

	private SizeFormatter() {
	}

	public static String formatCount(long l) {
		return formatCount(l, 0);
	}

	/**
	 * Here i is the padding width, not a count of fraction digits.
	 */
	public static String formatCount(long l, int i) {
		return StringUtils.leftPad(NumberFormat.getInstance().format(l) + suffixes[0], i, ' ');
	}

	public static String formatKilobytes(long l) {
		return formatKilobytes(l, 0);
	}

	public static String formatKilobytes(long l, int i) {
		return formatKilobytes(l, i, 0);
	}

	public static String formatKilobytes(long l, int i, int j) {
		NumberFormat numberformat = NumberFormat.getInstance();
		numberformat.setMaximumFractionDigits(i);

		// Divides as a double so fractions survive, and i caps the fraction digits shown.
		String s = numberformat.format(l / 1024.0D);

		// When fraction digits are asked for and the text holds no comma, a comma and i zeros are
		// appended; e.g. 2048 with i=2 formats as "2" and becomes "2,00".
		if (i > 0 && s.indexOf(",") < 0)
			s = s + "," + StringUtils.rightPad("", i, '0');

		return StringUtils.leftPad(s + suffixes[2], j, ' ');
	}

	public static String formatMegabytes(long l) {
		return formatMegabytes(l, 0);
	}

	public static String formatMegabytes(long l, int i) {
		return formatMegabytes(l, i, 0);
	}

	public static String formatMegabytes(long l, int i, int j) {
		NumberFormat numberformat = NumberFormat.getInstance();
		numberformat.setMaximumFractionDigits(i);

		// Converted to double before both divisions, so 1572864 yields 1.5 instead of truncating
		// to 1.
		double d = l;
		d /= 1024D;
		d /= 1024D;

		String s = numberformat.format(d);

		if (i > 0 && s.indexOf(",") < 0)
			s = s + "," + StringUtils.rightPad("", i, '0');

		return StringUtils.leftPad(s + suffixes[1], j, ' ');
	}

	public static String formatSize(long l) {
		return formatSize(l, 0);
	}

	public static String formatSize(long l, int i) {
		return formatSize(l, i, 0);
	}

	public static String formatSize(long l, int i, int j) {
		Object obj = null;

		// Both bounds are strict: exactly 1048576 bytes still goes to kilobytes and shows 1024
		// there, and exactly 1024 prints as a raw count.
		if (l > 1048576L)
			obj = formatMegabytes(l, i, j);
		else if (l > 1024L)
			obj = formatKilobytes(l, i, j);
		else
			obj = formatCount(l, j);

		return ((String) (obj));
	}

	static {
		String[] as = new String[3];
		String[] sources = { "", "", "" };

		// decode the xor-obfuscated suffixes with a five-value key
		for (int n = 0; n < sources.length; n++) {
			char[] chars = sources[n].toCharArray();
			int i = 0;

			do {
				int k;

				switch (i % 5) {
				case 0:
					k = 20;
					break;
				case 1:
					k = 113;
					break;
				case 2:
					k = 21;
					break;
				case 3:
					k = 101;
					break;
				default:
					k = 8;
					break;
				}

				chars[i] ^= k;

				i++;
			} while (i < chars.length);

			as[n] = new String(chars).intern();
		}

		suffixes = as;
	}
}
