/*
 * Resolves slash-separated paths against DOM trees. Paths containing '[' go to XPathAPI, and the
 * rest are walked by hand one child step at a time, with an optional trailing '@name' picking an
 * attribute of the final node. The hand walkers return null when a step finds no match.
 */
package pl.eldalio.sod.prezentacja.klient;

import java.util.StringTokenizer;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PomocnikXPath {
  public static Node dajWezel(Document doc, String xPath ) {
    if(xPath == null)
      return null;
    try {
	    if(xPath.indexOf('[') > -1)
	      return XPathAPI.selectSingleNode(doc, xPath);
	    else
	      return _dajWezel(doc, xPath);
    } catch (TransformerException e) {
		// If XPathAPI fails, the hand walker is tried, and it does not understand predicates.
		return _dajWezel(doc, xPath);
	}
  }

  public static NodeList dajListeWezlow(Document doc, String xPath ) {
    if(xPath == null)
      return null;
	try {
		  // Only predicate paths are evaluated here; a plain path or an evaluation error yields
		  // null.
		  if(xPath.indexOf('[') > -1)
		      return XPathAPI.selectNodeList(doc, xPath);
		    else
		      return null;
	} catch (TransformerException e) {
		return null;
	}
  }
  
  private static Node _dajWezel(Document doc, String xPath ) {
	    Node wynik = null;
	    String atrybut = null;
	    int index = xPath.indexOf("@");
	    if(index != -1){
	    	// For "/a/b/@id": index is 5, atrybut is "id", and cutting at index-1 also drops the
	    	// slash, leaving "/a/b".
	    	atrybut = xPath.substring(index+1);
	    	if(index != 0)
	    		xPath = xPath.substring(0, index-1);
	    }
	    StringTokenizer st = new StringTokenizer(xPath, "/");
	    int ileWezlow = st.countTokens();
	    wynik = doc.getDocumentElement();
	    if(ileWezlow != 0)
	      st.nextToken();
	    for(int i = 0; i < ileWezlow-1; i++) {
	      String wezel = st.nextToken();
	      NodeList nl = wynik.getChildNodes();
	      wynik = null;
		  for(int j = 0; j < nl.getLength(); j++) {
		    String nodeName = nl.item(j).getNodeName();
		    String prefix = nl.item(j).getPrefix();
		    String prefixWezel = null;
		    if(prefix == null || "".equals(prefix)){
		    	prefixWezel = null;
		    } else {
		    	prefixWezel = prefix.concat(":").concat(wezel);
		    }
		    // A child matches by plain name or by its prefix plus the name, so "b" finds "ns:b";
		    // with several matches the last one wins.
		    if(wezel.equals(nodeName) || (prefixWezel != null && prefixWezel.equals(nodeName))) {
		      wynik = nl.item(j);    
		    }
		  }
		  if(wynik == null)
		    return null;
	    }
	    if(atrybut != null){
	    	NamedNodeMap attrs = wynik.getAttributes();
	    	wynik = attrs.getNamedItem(atrybut);
	    }
	    return wynik;
  }
  
  public static Node dajWezel(Node node, String xPath ) {
	    Node wynik = null;
	    String atrybut = null;
	    int index = xPath.indexOf("@");
	    if(index != -1){
	    	atrybut = xPath.substring(index+1);
	    	if(index != 0)
	    		xPath = xPath.substring(0, index-1);
	    }
	    StringTokenizer st = new StringTokenizer(xPath, "/");
	    int ileWezlow = st.countTokens();
	    wynik = node.getFirstChild();
	    // Starts from the node's first child and always consumes a token, so the path needs at
	    // least one; names are compared exactly.
	    st.nextToken(); 
	    for(int i = 0; i < ileWezlow-1; i++) {
	      String wezel = st.nextToken();
	      NodeList nl = wynik.getChildNodes();
	      wynik = null;
		  for(int j = 0; j < nl.getLength(); j++) {
		    if(wezel.equals(nl.item(j).getNodeName())) {
		      wynik = nl.item(j);          
		    }
		  }
		  if(wynik == null)
		    return null;
	    }
	    if(atrybut != null){
	    	NamedNodeMap attrs = wynik.getAttributes();
	    	wynik = attrs.getNamedItem(atrybut);
	    }
	    return wynik;
}
  
  
}
