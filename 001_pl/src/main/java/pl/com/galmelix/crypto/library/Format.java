package pl.com.galmelix.crypto.library;

/**
 * Format danych odpowiedzi: nazwa (np. XAdES-BES) i typ MIME.
 */
public class Format {

    private final String name;
    private final String mimeType;

    /**
     * The MIME type is kept, but only the name is exposed.
     */
    public Format(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }

    public String getName() {
        return name;
    }
}
