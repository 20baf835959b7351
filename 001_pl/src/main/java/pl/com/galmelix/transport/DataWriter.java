package pl.com.galmelix.transport;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Zapis danych do pliku.
 */
public class DataWriter {

    /** Zapisuje dane do pliku o podanej ścieżce (zastępując jego zawartość). */
    public static void writeData(String path, byte[] data) throws IOException {
        // Creates the file if it is missing. The parent directory must already exist.
        Files.write(new File(path).toPath(), data);
    }
}
