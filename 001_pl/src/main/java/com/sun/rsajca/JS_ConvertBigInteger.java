package com.sun.rsajca;

import java.math.BigInteger;

/**
 * Zamiana liczb BigInteger na bajty składników klucza (bez znaku, bez zera wiodącego).
 */
public final class JS_ConvertBigInteger {

    private JS_ConvertBigInteger() {
    }

    /**
     * Wartość bezwzględna liczby w kolejności big-endian, bez bajtu znaku.
     */
    public static byte[] toByteArray(BigInteger value) {
        byte[] bytes = value.toByteArray();
        // toByteArray prepends 0x00 when the top bit is set: 255 gives 00 FF, returned as FF. Zero
        // stays a single 00.
        if (bytes.length > 1 && bytes[0] == 0) {
            byte[] out = new byte[bytes.length - 1];
            System.arraycopy(bytes, 1, out, 0, out.length);
            return out;
        }
        return bytes;
    }
}
