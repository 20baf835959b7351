/*
 * Zaslepka (stand-in): iaik.pkcs.pkcs11.wrapper.PKCS11 z opakowania PKCS#11 firmy IAIK (tam interfejs
 * z implementacja natywna). Tu kazda funkcja przekazywana jest do opakowania PKCS#11 z JDK
 * (sun.security.pkcs11.wrapper.PKCS11, modul jdk.crypto.cryptoki), a bledy zamieniane na iaik PKCS11Exception.
 * Opakowanie JDK wolane jest przez refleksje: kompilacja nie wymaga wtedy modulu jdk.crypto.cryptoki
 * (javac nie dolacza go do grafu modulow), a uruchomienie wymaga tylko
 * --add-exports jdk.crypto.cryptoki/sun.security.pkcs11.wrapper=ALL-UNNAMED.
 * C_Initialize i C_Finalize nic nie robia: JDK inicjuje modul przy polaczeniu (PKCS11Connector)
 * i trzyma go zainicjowanego do konca procesu (ponowna inicjacja nie jest w nim dostepna).
 */
package iaik.pkcs.pkcs11.wrapper;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;

public class PKCS11 {

    private static final String PAKIET = "sun.security.pkcs11.wrapper.";

    private static final long CKF_TOKEN_INITIALIZED = 0x00000400L;

    private final Object modul;

    private PKCS11(Object modul) {
        this.modul = modul;
    }

    static PKCS11 polacz(String sciezka) throws IOException {
        try {
            return new PKCS11(wywolaj(null, "getInstance",
                    new Class[] { String.class, String.class, klasa("CK_C_INITIALIZE_ARGS"), boolean.class },
                    new Object[] { sciezka, "C_GetFunctionList", null, Boolean.FALSE }));
        } catch (PKCS11Exception e) {
            throw new IOException(e.getMessage(), e);
        } catch (IllegalStateException e) {
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            throw e;
        }
    }

    public void C_Initialize(Object pInitArgs) throws PKCS11Exception {
    }

    public void C_Finalize(Object pReserved) throws PKCS11Exception {
    }

    /**
     * Przy tokenPresent pomija gniazda z niezainicjowanym tokenem (bez CKF_TOKEN_INITIALIZED): SoftHSM2,
     * zastepujacy urzadzenie, zawsze ma jedno takie wolne gniazdo, a otwarcie w nim sesji konczy sie
     * CKR_TOKEN_NOT_RECOGNIZED; w czytniku kart gniazdo z karta ma zawsze token gotowy do uzycia.
     */
    public long[] C_GetSlotList(boolean tokenPresent) throws PKCS11Exception {
        long[] gniazda = (long[]) wywolaj(modul, "C_GetSlotList", new Class[] { boolean.class }, new Object[] { Boolean.valueOf(tokenPresent) });
        if (!tokenPresent) {
            return gniazda;
        }
        long[] wynik = new long[gniazda.length];
        int n = 0;
        for (int i = 0; i < gniazda.length; i++) {
            Object info = wywolaj(modul, "C_GetTokenInfo", new Class[] { long.class }, new Object[] { Long.valueOf(gniazda[i]) });
            if ((((Long) pole(info, "flags")).longValue() & CKF_TOKEN_INITIALIZED) != 0) {
                wynik[n++] = gniazda[i];
            }
        }
        return java.util.Arrays.copyOf(wynik, n);
    }

    /**
     * Only label and manufacturerID are copied, whereas the iaik method returns every token info
     * field, such as flags and the serial number.
     */
    public CK_TOKEN_INFO C_GetTokenInfo(long slotID) throws PKCS11Exception {
        Object info = wywolaj(modul, "C_GetTokenInfo", new Class[] { long.class }, new Object[] { Long.valueOf(slotID) });
        return new CK_TOKEN_INFO((char[]) pole(info, "label"), (char[]) pole(info, "manufacturerID"));
    }

    /**
     * The notify argument is ignored and null is passed on. The iaik wrapper instead registers the
     * given callback for the session.
     */
    public long C_OpenSession(long slotID, long flags, Object pApplication, Object notify) throws PKCS11Exception {
        return ((Long) wywolaj(modul, "C_OpenSession", new Class[] { long.class, long.class, Object.class, klasa("CK_NOTIFY") },
                new Object[] { Long.valueOf(slotID), Long.valueOf(flags), pApplication, null })).longValue();
    }

    public void C_CloseSession(long hSession) throws PKCS11Exception {
        wywolaj(modul, "C_CloseSession", new Class[] { long.class }, new Object[] { Long.valueOf(hSession) });
    }

    public void C_Login(long hSession, long userType, char[] pPin) throws PKCS11Exception {
        wywolaj(modul, "C_Login", new Class[] { long.class, long.class, char[].class },
                new Object[] { Long.valueOf(hSession), Long.valueOf(userType), pPin });
    }

    public void C_Logout(long hSession) throws PKCS11Exception {
        wywolaj(modul, "C_Logout", new Class[] { long.class }, new Object[] { Long.valueOf(hSession) });
    }

    public void C_FindObjectsInit(long hSession, CK_ATTRIBUTE[] pTemplate) throws PKCS11Exception {
        wywolaj(modul, "C_FindObjectsInit", new Class[] { long.class, klasa("[LCK_ATTRIBUTE;") },
                new Object[] { Long.valueOf(hSession), naJdk(pTemplate) });
    }

    public long[] C_FindObjects(long hSession, long ulMaxObjectCount) throws PKCS11Exception {
        return (long[]) wywolaj(modul, "C_FindObjects", new Class[] { long.class, long.class },
                new Object[] { Long.valueOf(hSession), Long.valueOf(ulMaxObjectCount) });
    }

    public void C_FindObjectsFinal(long hSession) throws PKCS11Exception {
        wywolaj(modul, "C_FindObjectsFinal", new Class[] { long.class }, new Object[] { Long.valueOf(hSession) });
    }

    public void C_GetAttributeValue(long hSession, long hObject, CK_ATTRIBUTE[] pTemplate) throws PKCS11Exception {
        Object atrybuty = naJdk(pTemplate);
        wywolaj(modul, "C_GetAttributeValue", new Class[] { long.class, long.class, klasa("[LCK_ATTRIBUTE;") },
                new Object[] { Long.valueOf(hSession), Long.valueOf(hObject), atrybuty });
        for (int i = 0; i < pTemplate.length; i++) {
            pTemplate[i].pValue = pole(Array.get(atrybuty, i), "pValue");
        }
    }

    /**
     * Only the mechanism code is passed on and pMechanism.pParameter is dropped, whereas the iaik
     * wrapper hands the mechanism parameter to the module.
     */
    public void C_SignInit(long hSession, CK_MECHANISM pMechanism, long hKey) throws PKCS11Exception {
        Object mechanizm;
        try {
            mechanizm = klasa("CK_MECHANISM").getConstructor(long.class).newInstance(Long.valueOf(pMechanism.mechanism));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        wywolaj(modul, "C_SignInit", new Class[] { long.class, klasa("CK_MECHANISM"), long.class },
                new Object[] { Long.valueOf(hSession), mechanizm, Long.valueOf(hKey) });
    }

    public byte[] C_Sign(long hSession, byte[] pData) throws PKCS11Exception {
        return (byte[]) wywolaj(modul, "C_Sign", new Class[] { long.class, byte[].class }, new Object[] { Long.valueOf(hSession), pData });
    }

    public String toString() {
        return modul.toString();
    }

    /** Tekst bledu PKCS#11 wedlug opakowania JDK. */
    static String komunikatJdk(long kod) {
        try {
            return ((Exception) klasa("PKCS11Exception").getConstructor(long.class, String.class)
                    .newInstance(Long.valueOf(kod), null)).getMessage();
        } catch (Exception e) {
            return "CKR_0x" + Long.toHexString(kod);
        }
    }

    private static Class klasa(String nazwa) {
        try {
            return Class.forName(nazwa.startsWith("[L") ? "[L" + PAKIET + nazwa.substring(2) : PAKIET + nazwa);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Wywolanie metody sun.security.pkcs11.wrapper.PKCS11 (statycznej, gdy obiekt jest null). */
    private static Object wywolaj(Object obiekt, String metoda, Class[] typy, Object[] argumenty) throws PKCS11Exception {
        try {
            return klasa("PKCS11").getMethod(metoda, typy).invoke(obiekt, argumenty);
        } catch (InvocationTargetException e) {
            Throwable przyczyna = e.getCause();
            if (klasa("PKCS11Exception").isInstance(przyczyna)) {
                long kod;
                try {
                    kod = ((Long) przyczyna.getClass().getMethod("getErrorCode").invoke(przyczyna)).longValue();
                } catch (Exception e2) {
                    throw new IllegalStateException(e2);
                }
                throw new PKCS11Exception(kod, przyczyna.getMessage(), przyczyna);
            }
            if (przyczyna instanceof RuntimeException) {
                throw (RuntimeException) przyczyna;
            }
            if (przyczyna instanceof Error) {
                throw (Error) przyczyna;
            }
            throw new IllegalStateException(przyczyna);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object pole(Object obiekt, String nazwa) {
        try {
            return obiekt.getClass().getField(nazwa).get(obiekt);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object naJdk(CK_ATTRIBUTE[] szablon) {
        Class typ = klasa("CK_ATTRIBUTE");
        Object wynik = Array.newInstance(typ, szablon.length);
        try {
            for (int i = 0; i < szablon.length; i++) {
                Object atrybut = typ.getConstructor(long.class).newInstance(Long.valueOf(szablon[i].type));
                typ.getField("pValue").set(atrybut, szablon[i].pValue);
                Array.set(wynik, i, atrybut);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return wynik;
    }
}
