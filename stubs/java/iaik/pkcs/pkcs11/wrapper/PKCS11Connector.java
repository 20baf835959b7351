/*
 * Zaslepka (stand-in): iaik.pkcs.pkcs11.wrapper.PKCS11Connector z opakowania PKCS#11 firmy IAIK.
 * Laczy sie z modulem PKCS#11 przez opakowanie JDK: sun.security.pkcs11.wrapper.PKCS11.getInstance,
 * ktore od razu wywoluje C_Initialize i trzyma jeden egzemplarz na sciezke modulu (zob. PKCS11).
 */
package iaik.pkcs.pkcs11.wrapper;

import java.io.IOException;

public class PKCS11Connector {

    public static PKCS11 connectToPKCS11Module(String pkcs11ModulePath) throws IOException {
        return PKCS11.polacz(pkcs11ModulePath);
    }
}
