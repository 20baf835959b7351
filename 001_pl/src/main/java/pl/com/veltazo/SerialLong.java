/*
 * Serializable wrapper around a single public long, set at construction, that callers may read and
 * change directly.
 */
package pl.com.veltazo;

import java.io.Serializable;

public class SerialLong implements Serializable {
    private static final long serialVersionUID = -5123136157961671736L;

    public SerialLong(long newValue) {
		super();
		
		value = newValue;
	}
	public long value = 0;
}
