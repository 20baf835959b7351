package pl.com.veltazo;

import java.io.IOException;
import java.io.InputStream;

import org.mozilla.jss.ac;
import org.mozilla.jss.c;
import org.mozilla.jss.fc;
import org.mozilla.jss.j;
import org.mozilla.jss.l;
import org.mozilla.jss.nb;
import org.mozilla.jss.p;
import org.mozilla.jss.pe;
import org.mozilla.jss.q;
import org.mozilla.jss.rb;
import org.mozilla.jss.td;
import org.mozilla.jss.wb;
import org.mozilla.jss.xb;

/**
 * 
 * Represents the document reader object.
 * 
 */
public class DocumentReader implements j {

	xb registry;

	/**
	 * Default constructor. Intializes registry object.
	 */
	public DocumentReader() {
		this.registry = new xb();

		nb defaultTypeKey = (nb) pe.d();
		pe defaultVersionValue = new pe(ProjectDocument
				.getDefaultVersionValue());

		registry.a(defaultTypeKey, defaultVersionValue);

		ContentInfoReader headerReader = DocumentHeader.getReader();
		registry.a(headerReader);

		registry.b(rb.e());
		registry.b(pe.d());
		q qualifier = p.b();
		p flagsValue = new p(false);

		registry.a(qualifier, flagsValue);

		wb reader = new wb(td.d());
		registry.b(new fc(0L), reader);
	}

	/**
	 * Answers whether the given type value identifies this document.
	 * 
	 * 
	 * @param key
	 *            The key to check.
	 */
	public boolean a(final fc key) {
		return ProjectDocument.typeKey.equals(key);
	}

	/**
	 * Parses an input stream and returns the object.
	 * 
	 * 
	 * @param source
	 *            The input stream to use.
	 */
	public l a(final InputStream source) throws c,
			IOException {
		return a(ProjectDocument.typeKey, source);
	}

	/**
	 * Parses an input stream and returns the object.
	 * 
	 * 
	 * @param key
	 *            The type identifier.
	 * @param source
	 *            The input source.
	 */
	public l a(final fc key, final InputStream source)
			throws c, IOException {

		ac items = (ac) registry.a(key, source);
		DocumentHeader headerHolder = (DocumentHeader) items.a(1);
		ProjectDocument document = new ProjectDocument(headerHolder);
		document.setVersion((pe) items.a(0));

		if (items.a(2) != null)
			document.setTitle((rb) items.a(2));

		if (items.a(3) != null)
			document.setCounter((pe) items.a(3));

		document.setFlags((p) items.a(4));

		if (items.a(5) != null)
			document.setItems((ac) items.a(5));

		return document;
	}

}
