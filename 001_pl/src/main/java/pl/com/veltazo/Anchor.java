/*
 * Immutable pair of link target and reference strings for markup output; both are stored as given,
 * nulls included.
 */
package pl.com.veltazo;

/**
 * Cel i odwołanie odnośnika zapisu znaczników.
 */
public class Anchor {

    private final String target;
    private final String reference;

    public Anchor(final String target, final String reference) {
        this.target = target;
        this.reference = reference;
    }

    public String getTarget() {
        return target;
    }

    public String getReference() {
        return reference;
    }
}
