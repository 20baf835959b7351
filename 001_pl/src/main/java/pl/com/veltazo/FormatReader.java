package pl.com.veltazo;

import java.io.IOException;
import java.io.InputStream;

import org.mozilla.jss.ac;
import org.mozilla.jss.c;
import org.mozilla.jss.fc;
import org.mozilla.jss.j;
import org.mozilla.jss.l;
import org.mozilla.jss.pe;
import org.mozilla.jss.wb;
import org.mozilla.jss.xb;
import org.mozilla.jss.util.g;

/**
 * 
 * Decodes {@link DocumentFormat} objects.
 * 
 */
public class FormatReader implements j {

	private xb registry;

	/**
	 * Initializes the registry object with the templates of the format fields.
	 */
	public FormatReader() {
		this.registry = new xb();
		registry.a(new wb(Config.getTemplate()));
		registry.a(pe.d());
	}

	/**
	 * Checks whether the object can decode specified type.
	 * 
	 * 
	 * @param type
	 *            The type identifier.
	 */
	public boolean a(final fc type) {
		return DocumentFormat.typeKey.equals(type);
	}

	/**
	 * Returns the generic ASN.1 object.
	 * 
	 * 
	 * @return The object read from the serialized form.
	 * @param in
	 *            The input stream.
	 * @exception IOException
	 *                When the underlaying stream throws.
	 * @exception c
	 *                When unable to read the input stream.
	 */
	public l a(final InputStream in) throws c, IOException {
		return a(DocumentFormat.typeKey, in);
	}

	/**
	 * Returns the generic ASN.1 object.
	 * 
	 * 
	 * @param type
	 *            The type identifier.
	 * @param in
	 *            The input stream.
	 * @return The object read from the serialized form.
	 * 
	 * @exception IOException
	 *                When the underlaying stream throws.
	 * @exception c
	 *                When unable to read the input stream.
	 */
	public l a(final fc type, final InputStream in) throws c,
			IOException {
		ac items = (ac) registry.a(type, in);

		g.a(items.a_3() == 2);

		DocumentFormat format = new DocumentFormat((ac) items.a(0),
				(pe) items.a(1));

		return format;
	}
}
