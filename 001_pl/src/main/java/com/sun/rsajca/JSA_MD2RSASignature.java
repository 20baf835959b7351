/*
 * Sets up an MD2-with-RSA signature engine by passing three fixed algorithm strings to
 * JS_Signature and returning null from both parameter hooks, whatever spec is given;
 * releaseResources only forwards to the parent, and finalize calls it.
 */
package com.sun.rsajca;

import com.sun.rsasign.bj;

import java.io.Serializable;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

public class JSA_MD2RSASignature extends JS_Signature implements Cloneable, 
Serializable {

    public JSA_MD2RSASignature() throws NoSuchAlgorithmException {
	super("MD2/RSA/PKCS1Block01Pad", "MD2/RSA", "RSA");
    }

    protected bj getSystemParameters(AlgorithmParameterSpec params) 
    throws InvalidAlgorithmParameterException {
	// The params argument is ignored, and null is returned for every input.
	return null;
    }

    protected int[] getSignatureParameters(AlgorithmParameterSpec params) 
    throws InvalidAlgorithmParameterException {
	return null;
    }

    protected String getSubclassName() {
	return "JSA_MD2RSASignature";
    }

    void releaseResources() {
	super.releaseResources();
    }

    protected void finalize() {
	// Finalization frees the same resources that an explicit releaseResources call would.
	releaseResources();
    }

}
