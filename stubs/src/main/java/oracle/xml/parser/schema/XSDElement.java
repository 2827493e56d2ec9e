// Stand-in for the outside class oracle.xml.parser.schema.XSDElement: only the members this project uses; plain bodies.
package oracle.xml.parser.schema;

public class XSDElement extends XSDNode {
    public XSDElement() {
    }

    public XSDAttribute[] getAttributeDeclarations() {
        return null;
    }

    public XSDNode[] getChildElements() {
        return null;
    }

    public Object getMaxOccurs() {
        return null;
    }

    public Object getMinOccurs() {
        return null;
    }

    public String getName() {
        return null;
    }

    public XSDNode getType() {
        return null;
    }
}
