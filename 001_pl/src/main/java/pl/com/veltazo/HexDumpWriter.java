/*
 * Renders bytes as a hex dump and hands the text to TextOutput.showText. dump splits the input
 * into full 16-byte rows plus one shorter tail row. formatRow builds each row as a character
 * column padded to 16, then the separator, then the row's bytes in hex separated by spaces. A
 * string input is first turned into bytes by StreamUtils.toBytes.
 */
package pl.com.veltazo;

public class HexDumpWriter extends TextOutput {
	private static final long serialVersionUID = -7775198262842681174L;

	private final int bytesPerRow = 16;

	private static final String separator;

	public HexDumpWriter(boolean flag) {
		super(flag);
	}

	private String formatRow(byte[] data, int i, int j) {
		int k = ViewerPanel.layoutMode;
		String s = "";

		int l = 0;
		boolean flag = k == 0;

		for (;;) {
			if (flag) {
				if (l >= j)
					break;

				flag = false;
				continue;
			}

			// Java bytes are signed, so negatives are shifted into 0..255; e.g. -1 becomes 255.
			int i1 = data[i + l];

			if (i1 < 0)
				i1 += 256;

			// Control codes below 32 and the value 127 are shown as a dot so the text column stays
			// on one line.
			if (i1 == 127 || i1 < 32) {
				s = s + ".";

				if (k != 0)
					s = s + new String(data, i + l, 1);
			} else {
				s = s + new String(data, i + l, 1);
			}

			l++;
			flag = true;
		}

		if (s.length() == 15)
			System.out.println(15);

		// Pads short tail rows so the separator and hex column line up with the full rows above.
		while (s.length() < 16)
			s = s + " ";

		s = s + separator;

		s = s
				+ ByteUtils.toHex(ByteUtils.subArray(data, i, j), " ");

		return s + "\n";
	}

	public void dump(String s) throws Exception {
		dump(StreamUtils.toBytes(s));
	}

	public void dump(byte[] data) throws Exception {
		int i = ViewerPanel.layoutMode;
		StringBuffer stringbuffer = new StringBuffer();
		byte[] bytes = data;
		int j = 0;
		int k = 0;
		boolean flag = i == 0;

		for (;;) {
			if (!flag) {
				stringbuffer.append(formatRow(bytes, j, 16));

				j += 16;

				k++;
				flag = true;
			} else {
				if (k >= data.length / 16)
					break;

				flag = false;
			}
		}

		// Bytes left after the full rows form the last row; e.g. 40 bytes give two rows of 16 and
		// one of 8.
		if (data.length > j)
			stringbuffer.append(formatRow(bytes, j, data.length - j));

		showText(stringbuffer.toString());
	}

	static {
		char[] chars = "".toCharArray();
		int i = 0;

		// decode the xor-obfuscated separator with a five-value key
		do {
			int k;

			switch (i % 5) {
			case 0:
				k = 38;
				break;
			case 1:
				k = 121;
				break;
			case 2:
				k = 15;
				break;
			case 3:
				k = 36;
				break;
			default:
				k = 122;
				break;
			}

			chars[i] ^= k;

			i++;
		} while (i < chars.length);

		separator = new String(chars).intern();
	}
}
