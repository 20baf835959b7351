package pl.eldalio.sod.prezentacja.klient.cienki.applet;

/**
 * Package level class, to be used only in this current package
 *
 */
class PdSignature {

	public ISignature getSignaturePFRON() {
		 final SignaturePFRON signature = new SignaturePFRON(); 
		 return signature;
	}

	public ISignature getSignaturePFRONXAdES(String objectID) {
		final SignaturePFRONXAdES signature = new SignaturePFRONXAdES();
 	    signature.setObjectID(objectID);
		return signature;
	}

}
