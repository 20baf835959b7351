/*
 * Serializable holder for one int, set at construction and then read or changed directly through
 * the public field.
 */
package pl.com.veltazo;

import java.io.Serializable;

public class SerialInt implements Serializable {
    private static final long serialVersionUID = 9100291634427657247L;

    public SerialInt(int newValue) {
		super();
		value = newValue;
	}
	public int value = 0;
}
