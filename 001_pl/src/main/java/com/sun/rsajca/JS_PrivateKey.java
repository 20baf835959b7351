package com.sun.rsajca;

import com.sun.rsasign.e;
import com.sun.rsasign.q;
import java.security.PrivateKey;

/**
 * Klucz prywatny dostawcy: opakowuje obiekt klucza {@link q}.
 */
public abstract class JS_PrivateKey implements PrivateKey, Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * Being transient, the key object is not serialized with this key.
     */
    transient q thePrivateKey;

    /**
     * Kopia obiektu klucza (wywołujący zwalnia ją przez e()).
     */
    public q getPrivateKeyObject() throws e {
        return copy(thePrivateKey);
    }

    /**
     * Klucz prywatny RSA dostawcy z kopii podanego obiektu klucza.
     */
    public static JS_PrivateKey getInstance(q key) throws e {
        // The result is always the RSA subclass, whatever algorithm the given object was built
        // with.
        JSA_RSAPrivateKey result = new JSA_RSAPrivateKey();
        result.thePrivateKey = copy(key);
        return result;
    }

    public Object clone() throws CloneNotSupportedException {
        // super.clone would share the key object. It is replaced with an independent copy.
        JS_PrivateKey result = (JS_PrivateKey) super.clone();
        try {
            result.thePrivateKey = copy(thePrivateKey);
        } catch (e ex) {
            throw new CloneNotSupportedException(ex.getMessage());
        }
        return result;
    }

    private static q copy(q key) throws e {
        // The copy is always made with algorithm "RSA" and goes through the "RSAPrivateKeyBER"
        // form.
        q result = q.a("RSA", "Java");
        result.a("RSAPrivateKeyBER", key.a("RSAPrivateKeyBER"));
        return result;
    }
}
