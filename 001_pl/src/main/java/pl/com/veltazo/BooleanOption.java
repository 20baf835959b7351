package pl.com.veltazo;

import java.io.Serializable;

/**
 * Used to represent the boolean value whose use and state depend on an
 * application.
 */
public class BooleanOption implements Serializable {

	private static final long serialVersionUID = -359458609603313585L;

	/**
	 * Indicates whether the option is enabled. The default value is false.
	 */
	public boolean enabled = false;

	public static boolean flag;

	/**
	 * Creates the option. The {@link #enabled} field is initialized to a
	 * specified value.
	 * 
	 * 
	 * @param isEnabled
	 *            The initialization value.
	 */
	public BooleanOption(final boolean isEnabled) {
		enabled = isEnabled;
	}

}
