package pl.com.veltazo;

/**
 * Przełącznik zapisu znaczników.
 */
public class Toggles {

    /**
     * A mutable global shared by all callers. It is false until something sets it.
     */
    public static boolean enabled;

    private Toggles() {
    }
}
