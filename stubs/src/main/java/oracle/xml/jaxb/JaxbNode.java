// Stand-in for the outside class oracle.xml.jaxb.JaxbNode: only the members this project uses; plain bodies.
package oracle.xml.jaxb;

import java.util.List;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class JaxbNode {
    public JaxbNode() {
    }

    public JaxbNode(XMLElement element) {
    }

    public JaxbNode(String name, String namespace, XMLDocument document) {
    }

    public Object createSimpleType(String string, Object object) {
        return null;
    }

    public Object getElement(String string, String string2, Object object, int index) {
        return null;
    }

    public Object getJaxbElement(String string, String string2, int index) {
        return null;
    }

    public List getList(String string, String string2, JaxbNode jaxbNode, int index) {
        return null;
    }

    public Object getOwnerDocument() {
        return null;
    }

    public void populateAnyType(String string, XMLNode node) {
    }

    public void populateNodeArray(XMLNode node) {
    }

    public void setAnyType() {
    }

    public void setElement(String string, String string2, JaxbNode value, int index) {
    }

    public void setJaxbElement(String string, String string2, Object object, int index) {
    }

    public void setNodeArrayValue(int index, XMLNode child) {
    }

    public void setNodeVectorValue(String string, String string2, JaxbNode jaxbNode, int index, XMLNode child) {
    }
}
