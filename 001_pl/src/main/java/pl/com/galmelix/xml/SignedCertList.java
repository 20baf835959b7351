/*
 * Wraps a raw List of signed certificates; getItems returns the exact list passed to the
 * constructor.
 */
package pl.com.galmelix.xml;

import java.util.List;

/**
 * Lista certyfikatów podpisanych ({@link SignedCert}).
 */
public class SignedCertList {

    private final List items;

    public SignedCertList(final List items) {
        this.items = items;
    }

    public List getItems() {
        return items;
    }
}
