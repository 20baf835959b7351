/*
 * Static helpers for joining, slicing and hex-printing byte arrays.
 */
package pl.com.veltazo;

/**
 * Operacje na tablicach bajtów.
 */
public class ByteUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ByteUtils() {
    }

    /**
     * Łączy dwie tablice.
     */
    public static byte[] concat(final byte[] first, final byte[] second) {
        // The result is first followed by second, e.g. {1,2} and {3} give {1,2,3}; a null argument
        // throws.
        byte[] out = new byte[first.length + second.length];
        System.arraycopy(first, 0, out, 0, first.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }

    /**
     * Kopia fragmentu tablicy od podanego miejsca o podanej długości.
     */
    public static byte[] subArray(final byte[] data, final int offset, final int length) {
        // offset plus length must stay within data or arraycopy throws; a negative length fails
        // when the array is created.
        byte[] out = new byte[length];
        System.arraycopy(data, offset, out, 0, length);
        return out;
    }

    /**
     * Bajty szesnastkowo (wielkie litery), rozdzielone podanym separatorem.
     */
    public static String toHex(final byte[] data, final String separator) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            // The separator goes only between bytes, and an empty array gives an empty string.
            if (i > 0) {
                sb.append(separator);
            }
            // Masking after the shift removes sign extension, so byte -1 (0xFF) maps to "FF"; e.g.
            // {0x0A, -1} with ":" gives "0A:FF".
            sb.append(HEX[(data[i] >> 4) & 0x0F]).append(HEX[data[i] & 0x0F]);
        }
        return sb.toString();
    }
}
