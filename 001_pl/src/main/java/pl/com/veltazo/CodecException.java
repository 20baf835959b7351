/*
 * Checked exception that carries only an optional message, plus a public static int flag it never
 * reads itself.
 */
package pl.com.veltazo;

public class CodecException extends Exception {
    private static final long serialVersionUID = -3782678832044781375L;
    public static int flag;

    public CodecException() {
        super();
    }

	public CodecException(String arg0) {
		super(arg0);
	}
}
