/*
 * Zaslepka (stand-in): iaik.pkcs.pkcs11.wrapper.CK_TOKEN_INFO z opakowania PKCS#11 firmy IAIK;
 * pola przepisywane z sun.security.pkcs11.wrapper.CK_TOKEN_INFO (tylko te, ktore czyta biblioteka podpisu).
 */
package iaik.pkcs.pkcs11.wrapper;

public class CK_TOKEN_INFO {

    public char[] label;

    public char[] manufacturerID;

    CK_TOKEN_INFO(char[] label, char[] manufacturerID) {
        this.label = label;
        this.manufacturerID = manufacturerID;
    }
}
