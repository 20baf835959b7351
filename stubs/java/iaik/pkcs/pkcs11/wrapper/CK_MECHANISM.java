/*
 * Zaslepka (stand-in): iaik.pkcs.pkcs11.wrapper.CK_MECHANISM z opakowania PKCS#11 firmy IAIK;
 * przekazywana do opakowania JDK (sun.security.pkcs11.wrapper.CK_MECHANISM) w klasie PKCS11.
 */
package iaik.pkcs.pkcs11.wrapper;

public class CK_MECHANISM {

    public long mechanism;

    public Object pParameter;

    public CK_MECHANISM() {
    }
}
