/*
 * Zaslepka (stand-in): iaik.pkcs.pkcs11.wrapper.PKCS11Exception z opakowania PKCS#11 firmy IAIK.
 * Niesie kod bledu PKCS#11 (CKR_*); tekst komunikatu bierze z opakowania JDK (sun.security.pkcs11.wrapper).
 */
package iaik.pkcs.pkcs11.wrapper;

public class PKCS11Exception extends Exception {

    private final long errorCode;

    public PKCS11Exception(long errorCode) {
        super(PKCS11.komunikatJdk(errorCode));
        this.errorCode = errorCode;
    }

    PKCS11Exception(long errorCode, String komunikat, Throwable przyczyna) {
        super(komunikat, przyczyna);
        this.errorCode = errorCode;
    }

    public long getErrorCode() {
        return errorCode;
    }
}
