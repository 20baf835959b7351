package pl.eldalio.sod.prezentacja.klient.cienki.applet;

/**
 * 
 * IMPORTANT: different implementations shares thie same package.
 *
 */
interface ISignature {

	String sign(KeyStoreHelper helper, String values) throws Exception;

}
