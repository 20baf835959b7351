/*
 * Builds markup text in one StringBuffer and counts open tags in depth. openTag and element write
 * complete tags. beginTag, attribute and finishTag let attributes be placed between the tag name
 * and the closing bracket.
 */
package pl.com.veltazo;

/**
 * Bufor zapisu znaczników: znaczniki otwierające, zamykające, atrybuty i tekst.
 */
class OutputBuffer {

    private final StringBuffer buffer = new StringBuffer();
    private int depth;

    int depth() {
        return depth;
    }

    String getText() {
        return buffer.toString();
    }

    StringBuffer getBuffer() {
        return buffer;
    }

    void write(final String text) {
        buffer.append(text);
    }

    void openTag(final String name) {
        beginTag(name);
        finishTag();
    }

    void closeTag(final String name) {
        buffer.append("</").append(name).append('>');
        depth--;
    }

    void beginTag(final String name) {
        buffer.append('<').append(name);
    }

    void attribute(final String name, final String value) {
        // Attribute values go through MarkupWriter.escape, while attribute names are appended as
        // given.
        buffer.append(' ').append(name).append("=\"").append(MarkupWriter.escape(value)).append('"');
    }

    void numberAttribute(final String name, final int value) {
        attribute(name, String.valueOf(value));
    }

    /**
     * Depth rises only here and falls only in closeTag, so a tag started with beginTag counts as
     * open only once finishTag runs; beginTag("a"), finishTag() and closeTag("a") return depth to
     * its earlier value.
     */
    void finishTag() {
        buffer.append('>');
        depth++;
    }

    /**
     * Text is escaped but the name is not; element("p", "x") appends <p>x</p> and leaves depth
     * unchanged.
     */
    void element(final String name, final String text) {
        openTag(name);
        write(MarkupWriter.escape(text));
        closeTag(name);
    }
}
