/*
 * Callback contract shaped after the SAX content handler events: start and end of the document,
 * start and end of each element with its namespace and names, character data and ignorable
 * whitespace, plus a prefix-mapping hook that takes a single value.
 */
package pl.com.veltazo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public interface XmlContentHandler {
	public void startPrefixMapping(String pValue);
	public void startDocument() throws SAXException;
	public void endDocument() throws SAXException;

    public void startElement(
        String namespaceURI,
        String sName,
        String qName,
        Attributes attrs)
        throws SAXException;

    public void endElement(
        String namespaceURI,
        String sName,
        String qName)
        throws SAXException;

    /**
     * As in SAX, only the len characters that start at offset belong to this event, not the whole
     * buf array.
     */
    public void characters(char buf[], int offset, int len)
        throws SAXException;

    public void ignorableWhitespace(char buf[], int offset, int len)
        throws SAXException;
    
    public String toString();
}
