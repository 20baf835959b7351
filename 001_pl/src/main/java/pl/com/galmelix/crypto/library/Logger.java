package pl.com.galmelix.crypto.library;

/**
 * Odbiorca komunikatów dziennika.
 */
public interface Logger {

    /**
     * One message per call. TaskProcessor appends a newline after each message it collects.
     */
    void log(String message);
}
