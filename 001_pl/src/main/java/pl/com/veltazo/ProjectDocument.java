package pl.com.veltazo;

import java.io.IOException;
import java.io.OutputStream;

import org.mozilla.jss.ac;
import org.mozilla.jss.fc;
import org.mozilla.jss.l;
import org.mozilla.jss.p;
import org.mozilla.jss.pe;
import org.mozilla.jss.rb;
import org.mozilla.jss.td;

/**
 * 
 * Represents the document graph object.
 * 
 */
public class ProjectDocument implements l {

	private static final pe defaultVersion = new pe(1L);

	/**
	 * Returns the default version value.
	 * 
	 * @return The default version value.
	 */
	public static pe getDefaultVersion() {
		return defaultVersion;
	}

	private pe version = defaultVersion;
	private rb title;
	private pe counter;
	private p flags;
	private ac items;
	static final fc typeKey = ac.e;
	private DocumentHeader header;

	/**
	 * Returns the flags.
	 * 
	 * @return The flags field.
	 */
	public p getFlags() {
		return flags;
	}

	/**
	 * Sets the flags.
	 * 
	 * 
	 * @param flags
	 *            The new flags field.
	 */
	public void setFlags(final p flags) {
		this.flags = flags;
	}

	/**
	 * Returns the header.
	 * 
	 * @return The value of the header field.
	 */
	public DocumentHeader getHeader() {
		return header;
	}

	/**
	 * Sets the header.
	 * 
	 * 
	 * @param header
	 *            The new value of the header field.
	 */
	public void setHeader(final DocumentHeader header) {
		this.header = header;
	}

	/**
	 * Returns the counter.
	 * 
	 * @return The value of the conuter field.
	 */
	public pe getCounter() {
		return counter;
	}

	/**
	 * Sets the counter.
	 * 
	 * 
	 * @param counter
	 *            The new counter value.
	 */
	public void setCounter(final pe counter) {
		this.counter = counter;
	}

	/**
	 * Returns the format version.
	 * 
	 * @return The value of the version field.
	 */
	public pe getVersion() {
		return version;
	}

	/**
	 * Sets the format version.
	 * 
	 * 
	 * @param version
	 *            The new version value.
	 */
	public void setVersion(final pe version) {
		this.version = version;
	}

	/**
	 * Returns the title name.
	 * 
	 * @return The value of the title field.
	 */
	public rb getTitle() {
		return title;
	}

	/**
	 * Sets the title. The value may be set to null, then the corresponding
	 * field of this document is considered absent.
	 * 
	 * 
	 * @param title
	 *            The new value of the title field.
	 */
	public void setTitle(final rb title) {
		this.title = title;
	}

	/**
	 * Checks whether the document has a graph object with the given name.
	 * 
	 * @param name
	 *            The object name.
	 */
	public boolean containsEntry(final rb name) {
		return (findEntry(name) != null);
	}

	/**
	 * Finds an object that has the specified name.
	 * 
	 * @param name
	 *            The object to search for.
	 */
	public td findEntry(final rb name) {
		// When Flags.active is set, the first item is read without a bounds check.
		for (int i = 0, n = items.a_3(); (i == 0 && Flags.active) || i < n; i++) {
			td item = (td) items.a(i);

			if (name.equals(item.a_3()))
				return item;
		}
		return null;
	}

	/**
	 * Sets the list of document objects.
	 * 
	 * 
	 * @param list
	 *            The object list may not be null.
	 */
	public void setItems(final ac list) {
		requireNonNull(list);
		this.items = list;
	}

	/**
	 * Returns the object list.
	 * 
	 * @return The current list.
	 */
	public ac getItems() {
		return items;
	}

	/**
	 * Method allows to add a new object to the document.
	 * 
	 * 
	 * @param object
	 *            The generic data object.
	 */
	public void addEntry(final td object) {
		items.a(object);
	}

	/**
	 * Constructor allowing to create the class passing the required header
	 * field objects as parameters.
	 * 
	 * 
	 * @param header
	 *            The document header.
	 */
	public ProjectDocument(final DocumentHeader header) {
		setHeader(header);
		this.flags = new p(false);
		this.items = new ac();
	}

	private void requireNonNull(final Object object) {
		if (object == null)
			throw new NullPointerException();
	}

	/**
	 * Returns the standard type key. The key can be used in
	 * methods that are supposed to perform the encoding operation.
	 * 
	 * @return The value of a type key field.
	 */
	public fc a() {
		return typeKey;
	}

	/**
	 * Method writes the document into the stream.
	 * 
	 * 
	 * @param out
	 *            The output stream.
	 */
	public void a(final OutputStream out) throws IOException {
		a(typeKey, out);
	}

	/**
	 * Method writes the document into the stream.
	 * 
	 * 
	 * @param type
	 *            The encoding type identifier.
	 * @param out
	 *            The output stream.
	 */
	public void a(final fc type, final OutputStream out)
			throws IOException {
		ac seq = new ac();
		seq.a(version);
		seq.a(header);

		if (title != null)
			seq.a(title);

		if (counter != null)
			seq.a(counter);

		if (flags.a_3())
			seq.a(new p(true));

		if (items.a_3() > 0)
			seq.a(new fc(0L), items);

		seq.a(type, out);
	}

	private static final DocumentReader reader = new DocumentReader();

	/**
	 * Returns the object reader.
	 * 
	 * @return The value of a {@link DocumentReader} type.
	 */
	public static DocumentReader getReader() {
		return reader;
	}

	static pe getDefaultVersionValue() {
		return defaultVersion;
	}
}
