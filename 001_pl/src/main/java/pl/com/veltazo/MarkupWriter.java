package pl.com.veltazo;

import java.util.ArrayList;

public class MarkupWriter {
	private OutputBuffer writer;

	private ArrayList stack;

	private static final String[] strings;

	private static final String[][] replacements;

	public int depth() {
		return writer.depth();
	}

	public String toString() {
		return writer.getText();
	}

	public String render() {
		int i = Flags2.mode;
		Object o = null;
		StringBuffer stringbuffer = writer.getBuffer();
		stringbuffer.insert(0, strings[16]);
		stringbuffer.append(strings[15]);
		String s = stringbuffer.toString();
		stringbuffer.delete(0, 5);
		stringbuffer.delete(stringbuffer.length() - 7, stringbuffer.length());
		if (Toggles.enabled) {
			i++;
			Flags2.mode = i;
		}
		return s;
	}

	public void text(String s) {
		writer.write(escape(s));
	}

	public void text(String s, Options options) {
		if (options != null) {
			if (options.getName() != null || options.getContent() != null)
				meta(options);

			if (options.isOuter())
				writer.openTag("");

			if (options.isInner())
				writer.openTag("");
		}

		writer.write(escape(s));

		if (options != null) {
			if (options.isInner())
				writer.closeTag("");

			if (options.isOuter())
				writer.closeTag("");

			if (options.getName() != null || options.getContent() != null)
				endMeta();
		}
	}

	public void blankLine() {
		writer.openTag(strings[0]);
	}

	public void blankLines(int i) {
		int j = Flags2.mode;
		int k = 0;
		boolean flag = j == 0;

		for (;;) {
			if (!flag) {
				blankLine();

				k++;
				flag = true;
			} else {
				if (k >= i)
					break;

				flag = false;
			}
		}
	}

	public void newLine() {
		writer.openTag(strings[13]);
	}

	public void beginElement() {
		stack.add(new Frame2(this, new Properties2()));

		writer.openTag(strings[8]);
	}

	public void beginElement(Properties2 properties2) {
		if (properties2 == null)
			properties2 = new Properties2();

		stack.add(new Frame2(this, properties2));

		writer.beginTag(strings[8]);

		if (properties2.getNumber() >= 0)
			writer.numberAttribute(strings[10], properties2.getNumber());

		if (properties2.getValue() != null)
			writer.attribute(strings[3], properties2.getValue());

		if (properties2.getLabel() != null)
			writer.attribute(strings[6], properties2.getLabel());

		if (properties2.getHint() != null)
			writer.attribute(strings[4], properties2.getHint());

		writer.finishTag();
	}

	public void endElement() {
		if (stack.size() > 0)
			stack.remove(stack.size() - 1);

		writer.closeTag(strings[8]);
	}

	public void closeElement() {
		closeElement(null);
	}

	public void closeElement(String s) {
		int i = Flags2.mode;
		Frame2 frame2 = peek();
		String s1 = s;

		if (frame2 != null) {
			int j = frame2.getIndex();

			if (s1 == null) {
				if (frame2.getProperties().getFirstValue() != null && j == 0) {
					s1 = frame2.getProperties().getFirstValue();

					if (i == 0) {
						writer.beginTag(strings[7]);

						writer.attribute(strings[3], s1);

						writer.finishTag();

						return;
					}
				}

				if ((j + 1) % 2 == 0) {
					s1 = frame2.getProperties().getOddValue();

					if (i != 0)
						s1 = frame2.getProperties().getEvenValue();
				} else {
					s1 = frame2.getProperties().getEvenValue();
				}
			}
		}

		writer.beginTag(strings[7]);

		writer.attribute(strings[3], s1);

		writer.finishTag();
	}

	public void endSpan() {
		writer.closeTag(strings[7]);
	}

	public void beginSpan() {
		writer.openTag(strings[2]);
	}

	public void item(String s) {
		writer.beginTag(strings[2]);

		writer.attribute(strings[3], s);

		writer.finishTag();
	}

	public void itemNumber(int i) {
		writer.beginTag(strings[2]);

		writer.numberAttribute(strings[17], i);

		writer.finishTag();
	}

	public void start(LinkInfo linkInfo, Anchor anchor, String s) {
		writer.beginTag(strings[2]);

		if (linkInfo != null) {
			if (linkInfo.getLabel() != null)
				writer.attribute(strings[6], linkInfo.getLabel());

			if (linkInfo.getHint() != null)
				writer.attribute(strings[4], linkInfo.getHint());
		}

		if (anchor != null) {
			if (anchor.getTarget() != null)
				writer.attribute(strings[1], anchor.getTarget());

			if (anchor.getReference() != null)
				writer.attribute(strings[5], anchor.getReference());
		}

		if (s != null)
			writer.attribute(strings[3], s);

		writer.finishTag();
	}

	public void start(LinkInfo linkInfo, Anchor anchor) {
		start(linkInfo, anchor, null);
	}

	public void start(LinkInfo linkInfo) {
		start(linkInfo, null);
	}

	public void start(Anchor anchor) {
		start((LinkInfo) null, anchor);
	}

	public void endItem() {
		writer.closeTag(strings[2]);
	}

	public void annotate(String s) {
		if (s != null) {
			writer.element(strings[2], s);

			if (Flags2.mode == 0)
				return;
		}

		writer.element(strings[2], "");
	}

	public void link(String s, LinkInfo linkInfo, Anchor anchor) {
		start(linkInfo, anchor);

		text(s);

		endItem();
	}

	public void link(String s, LinkInfo linkInfo) {
		link(s, linkInfo, null);
	}

	public void link(String s, Anchor anchor) {
		link(s, null, anchor);
	}

	public void recordText(String s, Options options) {
		beginSpan();

		text(s, options);

		endItem();
	}

	public void lineBreak() {
		writer.write(strings[14]);
	}

	public void lineBreaks(int i) {
		int j = Flags2.mode;
		int k = 0;
		boolean flag = j == 0;

		for (;;) {
			if (!flag) {
				lineBreak();

				k++;
				flag = true;
			} else {
				if (k >= i)
					break;

				flag = false;
			}
		}
	}

	public void meta(Flags2 flags) {
		writer.beginTag(strings[9]);

		if (flags != null) {
			if (flags.getName() != null)
				writer.attribute(strings[12], flags.getName());

			if (flags.getContent() != null)
				writer.attribute(strings[11], flags.getContent());
		}

		writer.finishTag();
	}

	public void endMeta() {
		writer.closeTag(strings[9]);
	}

	public void raw(String s) {
		writer.write(s);
	}

	public void openBlank() {
		writer.openTag("");
	}

	public void closeBlank() {
		writer.closeTag("");
	}

	public void openBlankTwin() {
		writer.openTag("");
	}

	public void closeBlankTwin() {
		writer.closeTag("");
	}

	public static String escape(String s) {
		int i = Flags2.mode;

		if (StringUtils.isEmpty(s))
			return s;

		int j = 0;
		String s1 = s;
		boolean flag = i == 0;

		for (;;) {
			if (!flag) {
				s1 = StringUtils.replace(s1, replacements[j][0], replacements[j][1]);

				j++;
				flag = true;
			} else {
				if (j >= replacements.length)
					break;

				flag = false;
			}
		}

		return s1;
	}

	public static String unescape(String s) {
		int i = Flags2.mode;

		if (StringUtils.isEmpty(s))
			return s;

		int j = 0;
		String s1 = s;
		boolean flag = i == 0;

		for (;;) {
			if (!flag) {
				s1 = StringUtils.replace(s1, replacements[j][1], replacements[j][0]);

				j++;
				flag = true;
			} else {
				if (j >= replacements.length)
					break;

				flag = false;
			}
		}

		return s1;
	}

	private Frame2 peek() {
		Frame2 frame2 = null;

		if (stack.size() > 0)
			frame2 = (Frame2) stack.get(stack.size() - 1);

		return frame2;
	}

	public MarkupWriter() {
		writer = new OutputBuffer();

		stack = new ArrayList();
	}

	static {
		String s = "".intern();
		String s1 = "".intern();
		String s2 = "".intern();
		String s3 = "".intern();
		String s4 = "".intern();
		String s5 = "".intern();
		String s6 = "".intern();
		String s7 = "".intern();
		String s8 = "".intern();
		String s9 = "".intern();
		String s10 = "".intern();
		String s11 = "".intern();
		String s12 = "".intern();
		String s13 = "".intern();
		String s14 = "".intern();
		String s15 = "".intern();
		String s16 = "".intern();
		String s17 = "".intern();

		s = xorToString(toXorChars(s));

		s1 = xorToString(toXorChars(s1));

		s2 = xorToString(toXorChars(s2));

		s3 = xorToString(toXorChars(s3));

		s4 = xorToString(toXorChars(s4));

		s5 = xorToString(toXorChars(s5));

		s6 = xorToString(toXorChars(s6));

		s7 = xorToString(toXorChars(s7));

		s8 = xorToString(toXorChars(s8));

		s9 = xorToString(toXorChars(s9));

		s10 = xorToString(toXorChars(s10));

		s11 = xorToString(toXorChars(s11));

		s12 = xorToString(toXorChars(s12));

		s13 = xorToString(toXorChars(s13));

		s14 = xorToString(toXorChars(s14));

		s15 = xorToString(toXorChars(s15));

		s16 = xorToString(toXorChars(s16));

		s17 = xorToString(toXorChars(s17));

		String[] as = {
		/* 0 */s, s1, s2, s3,
		/* 4 */s4, s5, s6, s7,
		/* 8 */s8, s9, s10, s11,
		/* 12 */s12, s13, s14, s15,
		/* 16 */s16, s17 };

		strings = as;

		replacements = new String[][] { { "", xorToString(toXorChars("")) }, { "", xorToString(toXorChars("")) } };
	}

	// single-character constants get an extra xor on their only character
	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();

		if (chars.length >= 2)
			return chars;

		while (chars.length == 0)
			;

		chars[0] ^= 'T';

		return chars;
	}

	// decodes the xor-obfuscated string constants with a five-character key
	private static String xorToString(char[] chars) {
		int i = 0;

		do {
			int k;

			switch (i % 5) {
			case 0:
				k = 'D';
				break;
			case 1:
				k = '9';
				break;
			case 2:
				k = 'C';
				break;
			case 3:
				k = '\u000b';
				break;
			default:
				k = 'T';
				break;
			}

			chars[i] ^= k;

			i++;
		} while (i < chars.length);

		return new String(chars).intern();
	}
}
