package com.sun.rsajca;

/**
 * Dostawca JCA z podpisami MD2/MD5 z RSA, fabryką i generatorem kluczy RSA tego pakietu.
 */
public final class Provider extends java.security.Provider {

    private static final long serialVersionUID = 1L;

    public Provider() {
        super("RsaJca", "1.0", "Dostawca RSA: podpisy MD2withRSA i MD5withRSA, klucze RSA");
        // Classes are loaded by these names, so renaming a class requires changing its string
        // here.
        put("Signature.MD2withRSA", "com.sun.rsajca.JSA_MD2RSASignature");
        put("Signature.MD5withRSA", "com.sun.rsajca.JSA_MD5RSASignature");
        put("KeyFactory.RSA", "com.sun.rsajca.JSA_RSAKeyFactory");
        put("KeyPairGenerator.RSA", "com.sun.rsajca.JSA_RSAKeyPairGenerator");
    }
}
