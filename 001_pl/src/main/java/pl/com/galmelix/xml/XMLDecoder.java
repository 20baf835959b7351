/*
 * Parses a byte array into a namespace-aware DOM that refuses any DOCTYPE declaration, then
 * collects the ds:Signature elements found by a document-order search into an EntryDocument. Call
 * parse first, then pass its result to decode or decodeAll. Each XmlEntry records whether its
 * signature has no enclosing signature according to XmlUtil.parentSignature.
 */
package pl.com.galmelix.xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Odczytuje podpisy XML (ds:Signature) z dokumentu.
 */
public class XMLDecoder {

    /** Dokument z bajtów (z przestrzeniami nazw). */
    public Document parse(final byte[] data) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed because read looks signatures up with
        // getElementsByTagNameNS; without it, parsed elements carry no namespace URI and that
        // lookup matches nothing.
        factory.setNamespaceAware(true);
        // With this feature on, parsing throws on any document that declares a DOCTYPE, so no DTD
        // or external entity is read.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(data));
    }

    /** Podpisy najwyższego poziomu (bez kontrasygnat). */
    public EntryDocument decode(final Document document) {
        return read(document, false);
    }

    /** Wszystkie podpisy, także kontrasygnaty. */
    public EntryDocument decodeAll(final Document document) {
        return read(document, true);
    }

    private EntryDocument read(final Document document, final boolean all) {
        List entries = new ArrayList();
        NodeList signatures = document.getElementsByTagNameNS(XmlEntry.DS_NS, "Signature");
        for (int i = 0; i < signatures.getLength(); i++) {
            Element s = (Element) signatures.item(i);
            // A top-level signature is one with no ancestor signature; decode drops the rest,
            // decodeAll keeps them with root set to false.
            boolean root = XmlUtil.parentSignature(s) == null;
            if (root || all) {
                entries.add(new XmlEntry(s, root));
            }
        }
        return new EntryDocument(entries);
    }
}
