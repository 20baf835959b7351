/*
 * Builds a value that writes itself to a stream as one sequence: its tag, then its values, then an
 * optional range, through the library interface implemented here. Callers choose the tag type in a
 * constructor, then add values with setValue or addValue, and supply a range either through a
 * constructor or through setLength. When the sequence is written, the values list is included only
 * if it is non-empty, and the range only while present is true. The static block fills in the
 * shared error text, the default tag and the single RecordReader that getEncoder returns.
 */
package pl.com.veltazo;

import java.io.CharConversionException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.BitSet;

public class Envelope implements org.mozilla.jss.l {
	
	public static final int TYPE_TWO = 2;
	public static final int TYPE_THREE = 3;
	public static final int TYPE_FIVE = 5;
	public static final int TYPE_SIX = 6;
	public static final int TYPE_ZERO = 0;
	public static final int TYPE_ONE = 1;
	
	public static final int LEVEL_TWENTYFIVE = 25;
	
	public static final int TYPE_FOUR = 4;
	
	public static final int LEVEL_FIFTEEN = 15;
	
	public static final int LEVEL_TWO = 2;
	public static final int LEVEL_FIVE = 5;
	public static final int LEVEL_FOURTEEN = 14;
	public static final int LEVEL_ZERO = 0;
	public static final int LEVEL_SIXTEEN = 16;
	
	public static final int LEVEL_SEVENTEEN = 17;
	
	private org.mozilla.jss.pe tag;
	private org.mozilla.jss.ac values;
	private org.mozilla.jss.m range;
	
	/**
	 * Becomes true once a range is supplied by the range constructor or by setLength; the
	 * type-only constructor leaves it false, so no range is written.
	 */
	private boolean present;

	public boolean isPresent() {
		return present;
	}

	public void setPresent(boolean present) {
		this.present = present;
	}
	
	public org.mozilla.jss.m getRange() {
		return range;
	}
	
	public org.mozilla.jss.pe getTag() {
		return tag;
	}
	
	public org.mozilla.jss.ac getValues() {
		return values;
	}
	
	private Envelope () {
		
	}
	
	public Envelope(int envelopeType, org.mozilla.jss.m range) {
		this.tag = new org.mozilla.jss.pe(envelopeType);
		this.values = new org.mozilla.jss.ac();
		
		this.range = range;
		this.present = true;
	}
	
	public Envelope(int envelopeType, int length) {
		this.tag = new org.mozilla.jss.pe(envelopeType);
		this.values = new org.mozilla.jss.ac();
		
		setLength(length);
	}
	
	public Envelope(int envelopeType) {
		this.tag = new org.mozilla.jss.pe(envelopeType);
		this.values = new org.mozilla.jss.ac();
		
		this.present = false;
	}
	
	public void setValues(org.mozilla.jss.ac values) {
		this.values = values;
	}

	
	/**
	 * Builds a BitSet with only bit length set and passes it with size length + 1; for example,
	 * length 3 gives bits 0 to 3 with just bit 3 on, passed with size 4. The range is then marked
	 * present.
	 */
	public void setLength(int length) {
		BitSet bitSet = new BitSet(length + 1);
		bitSet.set(length);
		this.range = new org.mozilla.jss.m(bitSet, length + 1);
		this.present = true;
	}
	
	/**
	 * If wrapping the string throws CharConversionException, nothing is added and the exception is
	 * not rethrown; errorText is handed to the library call instead.
	 */
	public void setValue(String value) {
		try {
			values.a(new org.mozilla.jss.x(value));
		} catch (CharConversionException e) {
			org.mozilla.jss.util.g.a(errorText);
		}
	}
		
	public void addValue(org.mozilla.jss.x value) {
		values.a(value);
	}
	
	@Override
	public org.mozilla.jss.fc a() {
		return typeTag;
	}

	@Override
	public void a(OutputStream os) throws IOException {
		a(typeTag, os);
	}
	
	@Override
	public void a(org.mozilla.jss.fc implicitTag, OutputStream os) throws IOException {
		org.mozilla.jss.ac seq = new org.mozilla.jss.ac();
		seq.a(tag);
		if (values.a_3() > 0) {
			seq.a(values);
		}
		if (present) {
			seq.a(range);
		}
		
		seq.a(implicitTag, os);
	}
	
	private static final RecordReader encoder;
	
	public static RecordReader getEncoder() {
		return encoder;
	}

	
	public static final org.mozilla.jss.fc typeTag;
	
	private static final String errorText;
	static {
		String text = "";
		char[] CS = text.toCharArray();
		int I = CS.length;
		int i = 0;
		// XOR-decoded with a five-value key; the first character is always processed
		do {
			switch (i % 5) {
			case 0:
				CS[i] ^= 46;
				break;
			case 1:
				CS[i] ^= 126;
				break;
			case 2:
				CS[i] ^= 86;
				break;
			case 3:
				CS[i] ^= 27;
				break;
			default:
				CS[i] ^= 34;
			}
			i++;
		} while (i < I);

		
		errorText = new String(CS).intern();
		typeTag = org.mozilla.jss.ac.e;
		encoder = new RecordReader();
	}
}
