/*
 * Serializable, mutable holder for a single float whose public field callers read and write
 * directly.
 */
package pl.com.veltazo;

import java.io.Serializable;

public class FloatWrapper implements Serializable {

	private static final long serialVersionUID = -5310876176789747495L;

	public float value = 0.0F;

	public FloatWrapper(float value) {
		this.value = value;
	}

}
