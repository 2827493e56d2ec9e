// Stand-in for the outside class oracle.soap.util.xml.XmlUtils: XML helpers over the JDK's DOM.
package oracle.soap.util.xml;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;

public class XmlUtils {
    private XmlUtils() {
    }

    /** A new empty namespace-aware document. */
    public static Document createDocument() {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            return f.newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }
}
