/*
 * Checked exception with an optional message, constructible only from within this package.
 */
package pl.com.veltazo;

public class CryptoException extends Exception {
	
	private static final long serialVersionUID = 505042438042902623L;

	CryptoException(String msg){
		super(msg);
	}

	CryptoException(){
	}
}
