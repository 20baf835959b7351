/*
 * Parses a signing task list from an XML string into flat Item records and keeps two loggers
 * alongside them. parse builds a namespace-aware DOM and visits every SigningTask element under
 * the root. For each task it reads Format and DataEmbedding once, then creates one Item per
 * SigningTaskItem beneath it. Each Item gets those task-level values, its own Id attribute and the
 * two URI texts. Elements are matched by local name in any namespace. If a required child is
 * missing, the whole parse fails with an exception and no partial config is returned.
 */
package pl.com.galmelix.xml;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import pl.com.galmelix.crypto.library.Logger;

/**
 * Lista zadań podpisu:
 * <pre>
 * &lt;TaskList&gt;&lt;SigningTask&gt;&lt;Format&gt;XAdES-BES&lt;/Format&gt;&lt;DataEmbedding&gt;true&lt;/DataEmbedding&gt;
 *   &lt;SigningTaskItem Id=".."&gt;&lt;DataToSign&gt;&lt;URI&gt;..&lt;/URI&gt;&lt;/DataToSign&gt;
 *     &lt;SignatureToCreate&gt;&lt;URI&gt;..&lt;/URI&gt;&lt;/SignatureToCreate&gt;&lt;/SigningTaskItem&gt;...
 * &lt;/SigningTask&gt;&lt;/TaskList&gt;
 * </pre>
 * wraz z dziennikiem błędów (errorLog) i raportem błędów zwracanym w wyniku (errorReport).
 */
public class XmlConfig {

    /** Pojedyncze zadanie: podpisać dane spod URI i zapisać podpis pod drugim URI. */
    public static class Item {
        public String id;
        public String format;
        public boolean dataEmbedding;
        public String dataUri;
        public String signatureUri;
    }

    /**
     * Raw list in parse order; getItems copies it into a new array on each call.
     */
    private final ArrayList items = new ArrayList();

    private final Logger errorLog;

    private final Logger errorReport;

    /**
     * Private, so instances come only from parse.
     */
    private XmlConfig(Logger errorLog, Logger errorReport) {
        this.errorLog = errorLog;
        this.errorReport = errorReport;
    }

    public static XmlConfig parse(String xml, Logger errorLog, Logger errorReport) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Element root = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
        XmlConfig config = new XmlConfig(errorLog, errorReport);
        // The wildcard namespace matches SigningTask in any namespace or none, at any depth under
        // the root.
        NodeList tasks = root.getElementsByTagNameNS("*", "SigningTask");
        for (int i = 0; i < tasks.getLength(); i++) {
            Element task = (Element) tasks.item(i);
            String format = childText(task, "Format");
            // Any value other than "true" in some letter case, such as "yes" or "1", gives false;
            // the DataEmbedding element itself must still exist.
            boolean embedding = "true".equalsIgnoreCase(childText(task, "DataEmbedding"));
            NodeList nodes = task.getElementsByTagNameNS("*", "SigningTaskItem");
            for (int j = 0; j < nodes.getLength(); j++) {
                Element element = (Element) nodes.item(j);
                Item item = new Item();
                // getAttribute returns an empty string, not null, when Id is absent.
                item.id = element.getAttribute("Id");
                item.format = format;
                item.dataEmbedding = embedding;
                // child takes the first matching descendant, so the first URI under DataToSign is
                // used even if more follow.
                item.dataUri = childText(child(element, "DataToSign"), "URI");
                item.signatureUri = childText(child(element, "SignatureToCreate"), "URI");
                config.items.add(item);
            }
        }
        return config;
    }

    /**
     * Returns the first descendant with the given local name in any namespace. Throws when there
     * is none, naming the missing element and the Id of the searched element, which is empty for
     * elements without an Id.
     */
    private static Element child(Element element, String name) throws Exception {
        NodeList nodes = element.getElementsByTagNameNS("*", name);
        if (nodes.getLength() == 0) {
            throw new Exception("Brak elementu " + name + " w zadaniu " + element.getAttribute("Id"));
        }
        return (Element) nodes.item(0);
    }

    /**
     * Text content of the first such descendant with surrounding whitespace removed, e.g. "
     * XAdES-BES\n" becomes "XAdES-BES".
     */
    private static String childText(Element element, String name) throws Exception {
        Node node = child(element, name);
        return node.getTextContent().trim();
    }

    public Item[] getItems() {
        return (Item[]) items.toArray(new Item[items.size()]);
    }

    public Logger getErrorLog() {
        return errorLog;
    }

    public Logger getErrorReport() {
        return errorReport;
    }
}
