// Stand-in for the outside class oracle.xml.parser.schema.XSDSimpleType: a simple type of a schema (built-in or declared).
package oracle.xml.parser.schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XSDSimpleType extends XSDNode {
    XSDSimpleType(XMLSchema schema, Element decl, String name, String targetNS) {
        super(schema, decl, name, targetNS);
    }

    /** The type this one restricts (a built-in type is its own base). */
    public XSDNode getBase() {
        Element r = decl == null ? null : firstXsdChild(decl, "restriction");
        if (r == null) {
            return decl == null ? this : schema.type("anySimpleType");
        }
        if (attr(r, "base") != null) {
            return schema.type(attr(r, "base"));
        }
        Element inner = firstXsdChild(r, "simpleType");
        return inner != null ? new XSDSimpleType(schema, inner, null, getTargetNS()) : schema.type("anySimpleType");
    }

    /** The facets of the restriction, in document order. */
    public XSDConstrainingFacet[] getFacets() {
        List<XSDConstrainingFacet> out = new ArrayList<XSDConstrainingFacet>();
        Element r = decl == null ? null : firstXsdChild(decl, "restriction");
        if (r != null) {
            for (Node k = r.getFirstChild(); k != null; k = k.getNextSibling()) {
                if (k.getNodeType() == Node.ELEMENT_NODE && XSD_NS.equals(k.getNamespaceURI())
                    && !"simpleType".equals(k.getLocalName()) && !"annotation".equals(k.getLocalName())) {
                    out.add(new XSDConstrainingFacet(k.getLocalName(), attr((Element) k, "value")));
                }
            }
        }
        return out.toArray(new XSDConstrainingFacet[out.size()]);
    }

    /** The member types of a union, or null when this is not a union. */
    public Vector getMemberTypes() {
        Element u = decl == null ? null : firstXsdChild(decl, "union");
        if (u == null) {
            return null;
        }
        Vector<XSDNode> out = new Vector<XSDNode>();
        String members = attr(u, "memberTypes");
        if (members != null) {
            for (String m : members.trim().split("\\s+")) {
                if (m.length() > 0) {
                    out.add(schema.type(m, u));
                }
            }
        }
        for (Node k = u.getFirstChild(); k != null; k = k.getNextSibling()) {
            if (isXsd(k, "simpleType")) {
                out.add(new XSDSimpleType(schema, (Element) k, null, getTargetNS()));
            }
        }
        return out;
    }
}
