/*
 * Wraps a sequence of elements as an encodable content value. Constructors either seed it with one
 * element or adopt an existing sequence, and add, get and remove edit that sequence in place. Both
 * a(OutputStream) overloads pass encoding straight to the wrapped sequence. The content type and
 * the encoder are static values, set once when the class loads.
 */
package pl.com.veltazo;

import java.io.IOException;
import java.io.OutputStream;

public class DataSequence implements org.mozilla.jss.l {
	public static final org.mozilla.jss.fc contentType;
	private org.mozilla.jss.ac elements;

	private static final Codec encoder;

	private DataSequence() {
	}

	public DataSequence(org.mozilla.jss.fe element) {
		elements = new org.mozilla.jss.ac();
		elements.a(element);
	}

	/**
	 * Keeps the caller's sequence reference, so later edits through either side are seen by both.
	 */
	DataSequence(org.mozilla.jss.ac sequence) {
		elements = sequence;
	}

	public void add(org.mozilla.jss.fe element) {
		elements.a(element);
	}

	public org.mozilla.jss.fe get(int i) {
		return (org.mozilla.jss.fe) elements.a(i);
	}

	/**
	 * Refuses when one element or fewer remain, so removals through this method cannot empty the
	 * sequence.
	 */
	public void remove(int i) throws org.mozilla.jss.f {
		if (elements.a_3() <= 1)
			throw new org.mozilla.jss.f();
		else {
			elements.c(i);
			return;
		}
	}

	public int size() {
		return elements.a_3();
	}

	public org.mozilla.jss.fc a() {
		return contentType;
	}

	public void a(OutputStream outstream) throws IOException {
		elements.a(outstream);
	}

	public void a(org.mozilla.jss.fc type, OutputStream outstream) throws IOException {
		elements.a(type, outstream);
	}

	public static Codec getEncoder() {
		return encoder;
	}

	/**
	 * Joins each element's toString with single spaces and no trailing space; e.g. elements
	 * printing A, B and C give "A B C".
	 */
	public String toString() {
		boolean flag = Flags.enabled;
		StringBuffer stringbuffer = new StringBuffer();

		int i = 0;

		boolean flag1 = !flag;
		for (;;) {
			if (flag1) {
				if (i >= elements.a_3())
					break;

				flag1 = false;
				continue;
			}

			stringbuffer.append(((org.mozilla.jss.fe) elements.a(i)).toString());

			if (i < elements.a_3() - 1)
				stringbuffer.append(" ");

			i++;
			flag1 = true;
		}

		return stringbuffer.toString();
	}

	static {
		contentType = org.mozilla.jss.ac.e;

		encoder = new Codec();
	}

}
