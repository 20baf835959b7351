/*
 * Reads an element from a DOM node whose local name matches elementName, decoding its first
 * child's value through XmlTextDecoder, and writes it back out through the inherited serialize.
 */
package pl.com.galmelix.xml;

import org.w3c.dom.Node;

public class OptionalTextElement extends XmlElement {
	private static final String errorMessage = "";
	public static final String elementName = ""; 
	public OptionalTextElement() { }
	
	public static OptionalTextElement fromNode(Node element) throws Exception{
		 if(element.getLocalName().equals(elementName)) {
			OptionalTextElement optionalElement = new OptionalTextElement();
			optionalElement.initFromNode(element);
			Node attr = element.getChildNodes().item(0);
			// A node with no children is accepted here and gets an empty value instead of failing.
			if (attr != null){
				String value = attr.getNodeValue();
				optionalElement.setValue(XmlTextDecoder.decode(value));
			} else{
				optionalElement.setValue("");
			}
			return optionalElement;
		 }
		 else{
			 throw new Exception(errorMessage);
		 } 
	}
	
	public byte[] toBytes(String charsetName){
		return serialize(elementName, charsetName);
	}
}
