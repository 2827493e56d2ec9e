// Stand-in for the outside class oracle.xml.parser.schema.XSDComplexType: a complex type of a schema.
package oracle.xml.parser.schema;

import java.util.ArrayList;
import java.util.List;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XSDComplexType extends XSDNode {
    XSDComplexType(XMLSchema schema, Element decl, String name, String targetNS) {
        super(schema, decl, name, targetNS);
    }

    /** The element declarations of the content model, base types' first; null when there are none. */
    XSDNode[] childElements() {
        List<XSDNode> out = new ArrayList<XSDNode>();
        if (decl != null) {
            collect(decl, out, 0);
        }
        return out.isEmpty() ? null : out.toArray(new XSDNode[out.size()]);
    }

    private void collect(Element e, List<XSDNode> out, int depth) {
        if (depth > 32) {
            return;
        }
        for (Node k = e.getFirstChild(); k != null; k = k.getNextSibling()) {
            if (k.getNodeType() != Node.ELEMENT_NODE || !XSD_NS.equals(k.getNamespaceURI())) {
                continue;
            }
            Element c = (Element) k;
            String l = c.getLocalName();
            if (l.equals("element")) {
                out.add(schema.localElement(c));
            } else if (l.equals("extension") || l.equals("restriction")) {
                XSDNode base = schema.type(attr(c, "base"));
                if (base instanceof XSDComplexType && ((XSDComplexType) base).decl != null && l.equals("extension")) {
                    ((XSDComplexType) base).collect(((XSDComplexType) base).decl, out, depth + 1);
                }
                collect(c, out, depth + 1);
            } else if (l.equals("group") && attr(c, "ref") != null) {
                Element g = schema.global("group", attr(c, "ref"));
                if (g != null) {
                    collect(g, out, depth + 1);
                }
            } else if (l.equals("sequence") || l.equals("choice") || l.equals("all") || l.equals("complexContent")
                       || l.equals("group")) {
                collect(c, out, depth + 1);
            }
        }
    }

    XSDAttribute[] attributes() {
        List<XSDAttribute> out = new ArrayList<XSDAttribute>();
        if (decl != null) {
            attributes(decl, out);
        }
        return out.toArray(new XSDAttribute[out.size()]);
    }

    private void attributes(Element e, List<XSDAttribute> out) {
        for (Node k = e.getFirstChild(); k != null; k = k.getNextSibling()) {
            if (isXsd(k, "attribute")) {
                Element a = (Element) k;
                String name = attr(a, "name") != null ? attr(a, "name") : XMLSchema.local(attr(a, "ref"));
                out.add(new XSDAttribute(schema, a, name, schema.getSchemaTargetNS()));
            } else if (isXsd(k, "complexContent") || isXsd(k, "simpleContent") || isXsd(k, "extension")
                       || isXsd(k, "restriction")) {
                attributes((Element) k, out);
            }
        }
    }
}
