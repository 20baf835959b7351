package pl.com.galmelix.crypto.library;

/**
 * Odbiorca postępu i zakończenia operacji ({@link Operation}).
 */
public interface Observer {

    void onProgress(int value);

    void onComplete(int value);
}
