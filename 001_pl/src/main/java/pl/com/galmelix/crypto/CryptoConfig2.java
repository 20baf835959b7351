package pl.com.galmelix.crypto;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import pl.com.galmelix.crypto.provider.KeyStoreLocation;
import pl.com.galmelix.crypto.provider.NamedUri;
import pl.com.galmelix.crypto.provider.Registry;
import pl.com.galmelix.xml.XmlFormatException;
import pl.com.galmelix.xml.XmlSettings;
import pl.com.galmelix.xml.XmlWriter;

/**
 * This class contains registry of keystore and file locations and aliases.
 *
 */
public class CryptoConfig2 extends XmlSettings {
    public static String tagName = "";

    /** List of <code>CryptoEntry</code> objects, mapping key aliases to file locations. */
	private ArrayList entries = new ArrayList();
    /** List of <code>CryptoGroup</code> objects, mapping key aliases to keystore locations. */
	private ArrayList groups = new ArrayList();

    /**
    Gets <code>CryptoEntry</code> objects
    @return list of <code>CryptoEntry</code> objects
    */
    public ArrayList getEntries() {
        return entries;
    }

    /**
    Sets <code>CryptoEntry</code> objects
    @param entries list of <code>CryptoEntry</code> objects
    */
    public void setEntries(ArrayList entries) {
        this.entries = entries;
    }

    /**
    Gets <code>CryptoGroup</code> objects
    @return list of <code>CryptoGroup</code> objects
    */
    public ArrayList getGroups() {
        return groups;
    }

    /**
    Sets <code>CryptoGroup</code> objects
    @param groups list of <code>CryptoGroup</code> objects
    */
    public void setGroups(ArrayList groups) {
        this.groups = groups;
    }

    /**
    Gets <code>CryptoEntry</code> objects
    @return array of <code>CryptoEntry</code> objects
    */
    public CryptoEntry[] getEntryArray() {
        return (CryptoEntry[]) entries.toArray(new CryptoEntry[entries.size()]);
    }

    /**
    Gets <code>CryptoGroup</code> objects
    @return array of <code>CryptoGroup</code> objects
    */
    public CryptoGroup[] getGroupArray() {
        return (CryptoGroup[]) groups.toArray(new CryptoGroup[groups.size()]);
    }

    /**
    Adds <code>CryptoGroup</code> object
    @param csg <code>CryptoGroup</code> object
    */
    private void addGroup(CryptoGroup csg) {
        getGroups().add(csg);
    }

    /**
    Adds <code>CryptoEntry</code> object
    @param cs <code>CryptoEntry</code> object
    */
    private void addEntry(CryptoEntry cs) {
        getEntries().add(cs);
    }

    /**
    Serializes object
    @return an XML representation of object
    */
    public byte[] serialize() {
        XmlWriter stream = new XmlWriter("");
        stream.openTag(tagName, true);
        if (entries.size() > 0) {
            CryptoEntry[] ces = getEntryArray();
            for (int i = 0; i < ces.length; i++) {
                stream.write(ces[i].serialize(""));
            }
        }
        if (groups.size() > 0) {
            CryptoGroup[] cgs = getGroupArray();
            for (int i = 0; i < cgs.length; i++) {
                stream.write(cgs[i].serialize(""));
            }
        }
        stream.closeTag(tagName);
        return stream.toByteArray();
    }

    /**
    Parses an XML element resulting in an object
    @param node a document node
    @return parsed object
    @throws XmlFormatException if document format is invalid
    */
    public static CryptoConfig2 parse(Node node) throws XmlFormatException {
        CryptoConfig2 cs = new CryptoConfig2();
        cs.readAttributes(node);
        // Set DOM elements
        NodeList nlist = node.getChildNodes();
        for (int i = 0; i < nlist.getLength(); i++) {
            if (nlist.item(i).getLocalName() == null) {
                continue;
            }
            if (nlist.item(i).getLocalName().equals(CryptoGroup.tagName)) {
                cs.addGroup(CryptoGroup.parse(nlist.item(i)));
            }
            else if (nlist.item(i).getLocalName().equals(CryptoEntry.tagName)) {
                cs.addEntry(CryptoEntry.parse(nlist.item(i)));
            }
        }
        return cs;
    }

    public Registry toProvider() throws URISyntaxException {
        Registry prov = new Registry();
        CryptoEntry[] fs = getEntryArray();
        for (int i = 0; i < fs.length; i++) {
            prov.addFItem(new NamedUri(fs[i].getKeyId().getValue(),
                fs[i].getData().parseUri()));
        }
        CryptoGroup[] ss = getGroupArray();
        for (int i = 0; i < ss.length; i++) {
            URI[] uris = new URI[ss[i].getValues().length];
            for (int j = 0; j < uris.length; j++) {
                uris[j] = ss[i].getValues()[j].parseUri();
            }
            prov.addSItem(
                new KeyStoreLocation(
                    ss[i].getKeyId().getValue(),
                    uris
                )
            );
        }
        return prov;
    }
}
