/*
 * Zaslepka (stand-in): iaik.pkcs.pkcs11.wrapper.PKCS11Constants z opakowania PKCS#11 firmy IAIK
 * (biblioteka niedostepna). Tylko stale uzywane przez biblioteke podpisu; wartosci wedlug PKCS#11 v2.
 */
package iaik.pkcs.pkcs11.wrapper;

public interface PKCS11Constants {

    public static final long CKA_CLASS = 0x00000000L;
    public static final long CKA_VALUE = 0x00000011L;
    public static final long CKA_ID = 0x00000102L;
    public static final long CKA_SIGN = 0x00000108L;

    public static final long CKO_CERTIFICATE = 0x00000001L;
    public static final long CKO_PRIVATE_KEY = 0x00000003L;

    public static final long CKF_SERIAL_SESSION = 0x00000004L;
    public static final long CKU_USER = 1L;
    public static final long CKM_RSA_PKCS = 0x00000001L;

    public static final long CKR_PIN_INCORRECT = 0x000000A0L;
    public static final long CKR_PIN_INVALID = 0x000000A1L;
    public static final long CKR_PIN_LEN_RANGE = 0x000000A2L;
}
