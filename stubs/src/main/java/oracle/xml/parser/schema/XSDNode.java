// Stand-in for the outside class oracle.xml.parser.schema.XSDNode: a named component of a schema, read from the schema's DOM.
package oracle.xml.parser.schema;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class XSDNode {
    static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

    final XMLSchema schema;
    final Element decl;
    private final String name;
    private final String targetNS;

    XSDNode(XMLSchema schema, Element decl, String name, String targetNS) {
        this.schema = schema;
        this.decl = decl;
        this.name = name;
        this.targetNS = targetNS;
    }

    /** The name, or null for an anonymous type. */
    public String getName() {
        return name;
    }

    public String getTargetNS() {
        return targetNS;
    }

    static boolean isXsd(Node n, String localName) {
        return n != null && n.getNodeType() == Node.ELEMENT_NODE && XSD_NS.equals(n.getNamespaceURI())
               && localName.equals(n.getLocalName());
    }

    static Element firstXsdChild(Element parent, String localName) {
        for (Node k = parent.getFirstChild(); k != null; k = k.getNextSibling()) {
            if (isXsd(k, localName)) {
                return (Element) k;
            }
        }
        return null;
    }

    static String attr(Element e, String name) {
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }
}
