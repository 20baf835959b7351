package pl.com.galmelix.transport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;

/**
 * Odczyt danych z pliku albo spod adresu URI.
 */
public class DataReader {

    /** Cała zawartość pliku o podanej ścieżce. */
    public static byte[] readFromFile(String path) throws IOException {
        // Reads the whole file into memory.
        return Files.readAllBytes(new File(path).toPath());
    }

    /** Cała zawartość spod adresu: plik dla schematu file, inaczej połączenie URL. */
    public static byte[] readData(URI uri) throws IOException {
        // new File(uri) requires an absolute, hierarchical file URI; otherwise it throws
        // IllegalArgumentException.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return readFromFile(new File(uri).getPath());
        }
        // Default connection with no timeouts set here.
        InputStream in = uri.toURL().openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Ends when read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Połączenie HTTP z adresem z podanymi ustawieniami (bez ustawień: połączenie domyślne). */
    public static java.net.HttpURLConnection openConnection(URI uri, Transport transport) throws IOException {
        // With no settings or no proxy, the connection opens without a proxy argument.
        java.net.URLConnection conn = transport == null || transport.getProxy() == null ? uri.toURL().openConnection()
                : uri.toURL().openConnection(transport.getProxy());
        if (transport != null) {
            conn.setConnectTimeout(transport.getConnectTimeout());
            conn.setReadTimeout(transport.getReadTimeout());
        }
        // Works only for http and https addresses; any other scheme throws ClassCastException.
        return (java.net.HttpURLConnection) conn;
    }

    /** Cała zawartość spod adresu: plik dla schematu file, inaczej połączenie z podanymi ustawieniami. */
    public static byte[] readData(URI uri, Transport transport) throws IOException {
        // A file address, or no settings, goes through readData(uri).
        if (transport == null || "file".equalsIgnoreCase(uri.getScheme())) {
            return readData(uri);
        }
        java.net.HttpURLConnection conn = openConnection(uri, transport);
        try {
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } finally {
            // The connection is released after the stream is closed, including on error.
            conn.disconnect();
        }
    }
}
