/*
 * Holds a label and hint pair that is set once in the constructor and returned exactly as given,
 * null included.
 */
package pl.com.veltazo;

/**
 * Etykieta i podpowiedź odnośnika zapisu znaczników.
 */
public class LinkInfo {

    private final String label;
    private final String hint;

    public LinkInfo(final String label, final String hint) {
        this.label = label;
        this.hint = hint;
    }

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }
}
