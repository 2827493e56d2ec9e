// Stand-in for the outside class oracle.xml.parser.schema.XSDElement: an element declaration of a schema.
package oracle.xml.parser.schema;

import org.w3c.dom.Element;

public class XSDElement extends XSDNode {
    private final Element use;

    /** decl is the declaration; use is where it is used (a local ref), which gives the occurrence bounds. */
    XSDElement(XMLSchema schema, Element decl, Element use, String name, String targetNS) {
        super(schema, decl, name, targetNS);
        this.use = use;
    }

    /** The declared type: named, built-in, or the anonymous type written inside the declaration. */
    public XSDNode getType() {
        String t = attr(decl, "type");
        if (t != null) {
            return schema.type(t, decl);
        }
        Element inner = firstXsdChild(decl, "complexType");
        if (inner != null) {
            return new XSDComplexType(schema, inner, null, getTargetNS());
        }
        inner = firstXsdChild(decl, "simpleType");
        if (inner != null) {
            return new XSDSimpleType(schema, inner, null, getTargetNS());
        }
        return schema.type("anyType");
    }

    /** The element declarations inside this element's type; null when it has none. */
    public XSDNode[] getChildElements() {
        XSDNode t = getType();
        return t instanceof XSDComplexType ? ((XSDComplexType) t).childElements() : null;
    }

    public XSDAttribute[] getAttributeDeclarations() {
        XSDNode t = getType();
        return t instanceof XSDComplexType ? ((XSDComplexType) t).attributes() : new XSDAttribute[0];
    }

    public int getMinOccurs() {
        String v = attr(use, "minOccurs");
        return v == null ? 1 : Integer.parseInt(v.trim());
    }

    /** The upper bound; "unbounded" is Integer.MAX_VALUE. */
    public int getMaxOccurs() {
        String v = attr(use, "maxOccurs");
        return v == null ? 1 : "unbounded".equals(v.trim()) ? Integer.MAX_VALUE : Integer.parseInt(v.trim());
    }
}
