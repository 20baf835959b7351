/*
 * Predicate over a Token; implementations may throw org.mozilla.jss.c or NoSuchFieldException
 * while deciding.
 */
package pl.com.galmelix.crypto.provider;

public interface TokenFilter {
	boolean accepts(Token t) throws org.mozilla.jss.c, NoSuchFieldException;
}
