package pl.com.veltazo;

/**
 * Opis znacznika meta zapisu znaczników ({@link MarkupWriter#meta(Flags2)}): nazwa i treść.
 */
public class Flags2 {

    public static int mode;

    private final String name;
    private final String content;

    /**
     * Both values are stored as given; null is not rejected.
     */
    public Flags2(final String name, final String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
