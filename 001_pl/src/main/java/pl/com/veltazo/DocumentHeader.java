package pl.com.veltazo;

import java.io.IOException;
import java.io.OutputStream;

import org.mozilla.jss.ac;
import org.mozilla.jss.fc;
import org.mozilla.jss.l;
import org.mozilla.jss.tb;
import org.mozilla.jss.zd;

/**
 * 
 * Represents the header object which is included in the document structure.
 * 
 */

public class DocumentHeader implements l {

	private ac items;
	private zd primary;
	private tb secondary;

	/**
	 * Default constructor. The primary and the secondary values are initialized
	 * to the user supplied parameters.
	 * 
	 * 
	 * @param primary
	 *            The value of the primary field.
	 * @param secondary
	 *            The value of the secondary field.
	 */
	public DocumentHeader(final zd primary, final tb secondary) {
		this.items = new ac();
		this.items.a(primary);
		this.items.a(secondary);

		this.primary = primary;
		this.secondary = secondary;
	}

	/**
	 * Returns the primary field value.
	 * 
	 * @return The value of primary field.
	 */
	public zd getPrimary() {
		return primary;
	}

	/**
	 * Sets the value of the primary field.
	 * 
	 * 
	 * @param primary
	 *            The field value.
	 */
	public void setPrimary(final zd primary) {
		this.primary = primary;
	}

	/**
	 * Returns the secondary field value.
	 * 
	 * @return The value of the secondary field.
	 */
	public tb getSecondary() {
		return secondary;
	}

	/**
	 * Sets the value of the secondary field.
	 * 
	 * 
	 * @param secondary
	 *            The field value.
	 */
	public void setSecondary(final tb secondary) {
		this.secondary = secondary;
	}

	private final static fc typeKey = ac.e;

	/**
	 * Retrieves the type key corresponding to the class. The key can be used to
	 * specify the objects of this type.
	 * 
	 * @return The value of a key type field.
	 */
	public fc a() {
		return typeKey;
	}

	/**
	 * Writes the object in a serialized form with the standard type key to the
	 * specified stream.
	 * 
	 * 
	 * @param destination
	 *            The stream where to write the data.
	 * @exception java.io.IOException
	 *                If the underlaying stream throws.
	 */
	public void a(final OutputStream destination) throws IOException {
		items.a(destination);
	}

	/**
	 * Writes the object in a serialized form with the specified type key to the
	 * given stream.
	 * 
	 * 
	 * @param type
	 *            The type key to use for encoding.
	 * @param destination
	 *            The stream where to write the data.
	 */
	public void a(final fc type, final OutputStream destination)
			throws IOException {
		items.a(type, destination);
	}

	private final static ContentInfoReader reader = new ContentInfoReader();

	/**
	 * Retrieves the object reader that allows to reconstruct the class from the
	 * serialized form.
	 * 
	 * @return The value of ContentInfoReader type.
	 */
	public static ContentInfoReader getReader() {
		return reader;
	}

	static final fc getTypeKey() {
		return typeKey;
	}

}
