/*
 * Keeps signer entries one level deeper than its sibling lists. The constructor wraps the raw List
 * in Infos, so callers read getInfos().getItems(), which returns the same list reference.
 */
package pl.com.galmelix.xml;

import java.util.List;

/**
 * Zbiór informacji o podpisujących ({@link SignerInfo}).
 */
public class SignerInfoSet {

    private final Infos infos;

    public SignerInfoSet(final List items) {
        this.infos = new Infos(items);
    }

    public Infos getInfos() {
        return infos;
    }

    /** Lista informacji. */
    public static class Infos {
        private final List items;

        Infos(final List items) {
            this.items = items;
        }

        public List getItems() {
            return items;
        }
    }
}
