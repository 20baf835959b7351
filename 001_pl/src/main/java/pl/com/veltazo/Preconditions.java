package pl.com.veltazo;

/**
 * Sprawdzanie argumentów metod.
 */
public class Preconditions {

    private Preconditions() {
    }

    /**
     * Rzuca IllegalArgumentException z podaną nazwą, gdy wartość jest null.
     */
    public static void checkNotNull(final String name, final Object value) {
        // Only null fails. Any non-null value passes, and the exception message is just the name.
        if (value == null) {
            throw new IllegalArgumentException(name);
        }
    }

    /**
     * Rzuca IllegalArgumentException z podaną nazwą, gdy wartość jest poza przedziałem [min, max].
     */
    public static void checkRange(final String name, final int value, final int min, final int max) {
        // Both bounds are inclusive: with min 1 and max 12, 12 passes and 13 throws with message
        // name + "13".
        if (value < min || value > max) {
            throw new IllegalArgumentException(name + value);
        }
    }
}
