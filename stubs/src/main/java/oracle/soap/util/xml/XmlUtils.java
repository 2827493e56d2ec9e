// Stand-in for the outside class oracle.soap.util.xml.XmlUtils: only the members this project uses; plain bodies.
package oracle.soap.util.xml;

import org.w3c.dom.Document;

public class XmlUtils {
    public XmlUtils() {
    }

    public static Document createDocument() {
        return null;
    }
}
