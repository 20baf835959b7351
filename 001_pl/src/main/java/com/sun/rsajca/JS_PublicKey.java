package com.sun.rsajca;

import com.sun.rsasign.e;
import com.sun.rsasign.v;
import java.security.PublicKey;

/**
 * Klucz publiczny dostawcy: opakowuje obiekt klucza {@link v}.
 */
public abstract class JS_PublicKey implements PublicKey, Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * Being transient, the key object is not serialized with this key.
     */
    transient v thePublicKey;

    /**
     * Kopia obiektu klucza (wywołujący zwalnia ją przez e()).
     */
    public v getPublicKeyObject() throws e {
        return copy(thePublicKey);
    }

    /**
     * Klucz publiczny RSA dostawcy z kopii podanego obiektu klucza.
     */
    public static JS_PublicKey getInstance(v key) throws e {
        // The result is always the RSA subclass, whatever algorithm the given object was built
        // with.
        JSA_RSAPublicKey result = new JSA_RSAPublicKey();
        result.thePublicKey = copy(key);
        return result;
    }

    public Object clone() throws CloneNotSupportedException {
        // super.clone would share the key object. It is replaced with an independent copy.
        JS_PublicKey result = (JS_PublicKey) super.clone();
        try {
            result.thePublicKey = copy(thePublicKey);
        } catch (e ex) {
            throw new CloneNotSupportedException(ex.getMessage());
        }
        return result;
    }

    private static v copy(v key) throws e {
        // The copy is always made with algorithm "RSA" and goes through the "RSAPublicKeyBER"
        // form.
        v result = v.a("RSA", "Java");
        result.a("RSAPublicKeyBER", key.a("RSAPublicKeyBER"));
        return result;
    }
}
