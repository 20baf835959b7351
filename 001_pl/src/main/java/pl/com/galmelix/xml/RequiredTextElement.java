/*
 * Follows the same read and write path as the optional element, but the text content is mandatory
 * and a name mismatch raises XmlFormatException.
 */
package pl.com.galmelix.xml;

import org.w3c.dom.Node;

public class RequiredTextElement extends XmlElement {
	private static final String errorMessage = "";
	public static final String elementName = ""; 
	public RequiredTextElement() { }
	
	public static RequiredTextElement fromNode(Node element) throws XmlFormatException{
		 if(element.getLocalName().equals(elementName)) {
			RequiredTextElement optionalElement = new RequiredTextElement();
			optionalElement.initFromNode(element);
			// Precondition: the node must have at least one child, or item(0) returns null and the
			// call on it throws.
			String value = element.getChildNodes().item(0).getNodeValue(); 
			optionalElement.setValue(XmlTextDecoder.decode(value));
			return optionalElement;
		 }
		 else{
			 throw new XmlFormatException(errorMessage);
		 } 
	}
	
	public byte[] toBytes(String charsetName){
		return serialize(elementName, charsetName);
	}
}
