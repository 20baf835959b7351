/*
 * Parses the key provider settings XML into one ProviderSettings, a map of provider parameters and
 * up to two filters. Only direct element children of the root are examined, and the root's own
 * name is not checked. Children are matched by local name, so any namespace or prefix is accepted.
 * Each filter becomes a ProviderFilter wrapping ProviderCriteria, built from its Mode attribute
 * and from the texts of its IssuerName, SubjectName and URI descendants.
 */
package pl.com.galmelix.crypto;

import java.io.StringReader;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Ustawienia dostawców kluczy (plik settings_cryptoproviders.xml):
 * <pre>
 * &lt;CryptoConfig&gt;
 *   &lt;Provider Id="PKCS11"&gt;
 *     &lt;Param Name="Library"&gt;ścieżka modułu PKCS#11&lt;/Param&gt;
 *   &lt;/Provider&gt;
 *   &lt;PrimaryFilter Mode="0"/&gt;            (opcjonalnie; też SecondaryFilter)
 *   &lt;PrimaryFilter Mode="3"&gt;&lt;IssuerName&gt;..&lt;/IssuerName&gt;&lt;SubjectName&gt;..&lt;/SubjectName&gt;&lt;URI&gt;..&lt;/URI&gt;&lt;/PrimaryFilter&gt;
 * &lt;/CryptoConfig&gt;
 * </pre>
 */
public class CryptoConfig {

    private ProviderSettings providerSettings = null;

    /**
     * Maps each Param Name attribute to its trimmed text. A repeated Name keeps the last value,
     * and the params of every Provider element go into this one map.
     */
    private final HashMap providerParams = new HashMap();

    private ProviderFilter primaryFilter = null;

    private ProviderFilter secondaryFilter = null;

    public static CryptoConfig parse(String xml) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // getLocalName and getElementsByTagNameNS depend on this; a parser without namespace
        // awareness gives null local names, and then no element would match.
        dbf.setNamespaceAware(true);
        Element root = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
        CryptoConfig config = new CryptoConfig();
        NodeList nodes = root.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element element = (Element) nodes.item(i);
            String name = element.getLocalName();
            if ("Provider".equals(name)) {
                // A later Provider element replaces the earlier settings. A missing Id attribute
                // gives an empty id rather than null, because getAttribute returns an empty
                // string.
                config.providerSettings = new ProviderSettings(element.getAttribute("Id"));
                // Searches all descendants, so Param elements nested at any depth and in any
                // namespace are collected.
                NodeList params = element.getElementsByTagNameNS("*", "Param");
                for (int j = 0; j < params.getLength(); j++) {
                    Element param = (Element) params.item(j);
                    config.providerParams.put(param.getAttribute("Name"), param.getTextContent().trim());
                }
            } else if ("PrimaryFilter".equals(name)) {
                config.primaryFilter = parseFilter(element);
            } else if ("SecondaryFilter".equals(name)) {
                config.secondaryFilter = parseFilter(element);
            }
        }
        // Only a missing Provider is fatal; either filter may stay null.
        if (config.providerSettings == null) {
            throw new Exception("Brak elementu Provider w ustawieniach dostawców kluczy.");
        }
        return config;
    }

    private static ProviderFilter parseFilter(Element element) {
        // A missing Mode attribute gives mode 0, and " 3 " is trimmed to 3. Non-numeric text
        // throws NumberFormatException out of parse.
        int mode = element.getAttribute("Mode").length() == 0 ? 0 : Integer.parseInt(element.getAttribute("Mode").trim());
        SearchParams params = new SearchParams(childText(element, "IssuerName"), childText(element, "SubjectName"),
                childText(element, "URI"));
        return new ProviderFilter(new ProviderCriteria(mode, params));
    }

    private static String childText(Element element, String name) {
        NodeList nodes = element.getElementsByTagNameNS("*", name);
        // The first matching descendant in document order wins; an absent element gives null
        // rather than an empty string.
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    public ProviderSettings getProviderSettings() {
        return providerSettings;
    }

    public HashMap getProviderParams() {
        return providerParams;
    }

    public ProviderFilter getPrimaryFilter() {
        return primaryFilter;
    }

    public ProviderFilter getSecondaryFilter() {
        return secondaryFilter;
    }
}
