package pl.com.galmelix.xml;

import java.util.List;

/**
 * Lista odwołań do certyfikatów ({@link CertificateRef}).
 */
public class CertificateList {

    private final List items;

    /**
     * Keeps the given list itself; later changes to it show through.
     */
    public CertificateList(final List items) {
        this.items = items;
    }

    public List getItems() {
        return items;
    }
}
