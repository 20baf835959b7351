/*
 * Two static byte helpers. readFully copies a stream into memory in chunks of up to 4096 bytes
 * until read reports the end. toBytes encodes text with the platform default charset, so its
 * result can differ between machines.
 */
package pl.com.veltazo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Operacje na strumieniach.
 */
public class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Czyta strumień do końca.
     */
    public static byte[] readFully(final InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Stops at -1, the end of the stream; 0 would also stop the loop, but read(byte[]) returns
        // 0 only for an empty buffer. The stream is left open for the caller to close.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Bajty tekstu w kodowaniu domyślnym.
     */
    public static byte[] toBytes(final String text) {
        return text.getBytes();
    }
}
