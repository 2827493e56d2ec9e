// Stand-in for the outside class oracle.xml.parser.v2.XMLNode: only the members this project uses; plain bodies.
package oracle.xml.parser.v2;

import org.w3c.dom.Node;

public class XMLNode {
    public XMLNode() {
    }

    public Object getFirstChild() {
        return null;
    }

    public String getLocalName() {
        return null;
    }

    public String getNamespaceURI() {
        return null;
    }

    public Node getNextSibling() {
        return null;
    }

    public Object getText() {
        return null;
    }

    public Object selectNodes(String xpath) {
        return null;
    }

    public Node selectSingleNode(String xpath) {
        return null;
    }

    public String valueOf(String string) {
        return null;
    }
}
