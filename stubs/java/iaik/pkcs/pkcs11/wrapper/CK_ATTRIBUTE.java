/*
 * Zaslepka (stand-in): iaik.pkcs.pkcs11.wrapper.CK_ATTRIBUTE z opakowania PKCS#11 firmy IAIK;
 * przekazywana do opakowania JDK (sun.security.pkcs11.wrapper.CK_ATTRIBUTE) w klasie PKCS11.
 */
package iaik.pkcs.pkcs11.wrapper;

public class CK_ATTRIBUTE {

    public long type;

    public Object pValue;

    public CK_ATTRIBUTE() {
    }
}
