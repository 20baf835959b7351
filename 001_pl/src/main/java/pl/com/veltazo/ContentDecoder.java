/*
 * Decodes a content value from a stream. The constructor sets up an inner decoder with a codec
 * built from Registry's template. Decoding reads a sequence whose first element is required and
 * whose second is optional, and wraps them in a ContentValue.
 */
package pl.com.veltazo;

import java.io.IOException;
import java.io.InputStream;

public class ContentDecoder implements org.mozilla.jss.j {
	private org.mozilla.jss.xb decoder;

	public ContentDecoder() {
		decoder = new org.mozilla.jss.xb();

		decoder.a(org.mozilla.jss.rb.e());

		org.mozilla.jss.wb codec = new org.mozilla.jss.wb(Registry.getTemplate());

		decoder.b(codec);
	}

	/**
	 * Accepts only the tag that ContentValue reports as its content tag.
	 */
	public boolean a(org.mozilla.jss.fc contentType) {
		return ContentValue.getContentTag().equals(contentType);
	}

	public org.mozilla.jss.l a(InputStream stream) throws org.mozilla.jss.c, IOException {
		return a(ContentValue.getContentTag(), stream);
	}

	public org.mozilla.jss.l a(org.mozilla.jss.fc contentType, InputStream stream) throws org.mozilla.jss.c, IOException {
		ContentValue dataSearch;

		org.mozilla.jss.ac sequence = (org.mozilla.jss.ac) decoder.a(contentType, stream);

		// A present second element goes into the ContentValue, but with Flags.enabled set the
		// result is rebuilt from the first element alone.
		if (sequence.a(1) != null) {
			dataSearch = new ContentValue((org.mozilla.jss.rb) sequence.a(0), (org.mozilla.jss.ac) sequence.a(1));

			if (!Flags.enabled)
				return dataSearch;
		}

		dataSearch = new ContentValue((org.mozilla.jss.rb) sequence.a(0));

		return dataSearch;
	}
}
