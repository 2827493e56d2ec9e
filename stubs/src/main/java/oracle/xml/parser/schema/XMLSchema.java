// Stand-in for the outside class oracle.xml.parser.schema.XMLSchema: a schema document, its declarations looked up in its DOM.
package oracle.xml.parser.schema;

import java.util.LinkedHashSet;
import java.util.Set;
import javax.xml.XMLConstants;
import javax.xml.transform.dom.DOMSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class XMLSchema {
    private final Document doc;
    private final Element root;
    private final String systemId;
    private Schema compiled;

    XMLSchema(Document doc, String systemId) throws XSDException {
        this.doc = doc;
        this.root = doc.getDocumentElement();
        this.systemId = systemId;
        if (!XSDNode.isXsd(root, "schema")) {
            throw new XSDException("Not a schema: the root element is " + (root == null ? "missing" : root.getNodeName()));
        }
    }

    /** The schema's target namespace ("" when it has none). */
    public String getSchemaTargetNS() {
        String tns = XSDNode.attr(root, "targetNamespace");
        return tns == null ? "" : tns;
    }

    /** The target namespaces this schema declares components for. */
    public Iterable getAllTargetNS() {
        Set<String> out = new LinkedHashSet<String>();
        out.add(getSchemaTargetNS());
        return out;
    }

    /** The global element declaration with this name, or null. */
    public XSDElement getElement(String namespace, String name) {
        if (namespace != null && namespace.length() > 0 && !namespace.equals(getSchemaTargetNS())) {
            return null;
        }
        Element e = global("element", name);
        return e == null ? null : new XSDElement(this, e, e, name, getSchemaTargetNS());
    }

    /** The compiled schema, for validating documents. */
    public Schema jdkSchema() throws SAXException {
        if (compiled == null) {
            compiled = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new DOMSource(doc, systemId));
        }
        return compiled;
    }

    static String local(String qname) {
        if (qname == null) {
            return null;
        }
        int c = qname.indexOf(':');
        return c < 0 ? qname : qname.substring(c + 1);
    }

    Element global(String kind, String qname) {
        String name = local(qname);
        for (Node k = root.getFirstChild(); k != null; k = k.getNextSibling()) {
            if (XSDNode.isXsd(k, kind) && name.equals(((Element) k).getAttribute("name"))) {
                return (Element) k;
            }
        }
        return null;
    }

    /** A local element (declared in place, or a ref to a global one). */
    XSDElement localElement(Element e) {
        String ref = XSDNode.attr(e, "ref");
        if (ref != null) {
            Element g = global("element", ref);
            return new XSDElement(this, g != null ? g : e, e, local(ref), getSchemaTargetNS());
        }
        String form = XSDNode.attr(e, "form");
        boolean qualified = form != null ? "qualified".equals(form) : "qualified".equals(XSDNode.attr(root, "elementFormDefault"));
        return new XSDElement(this, e, e, XSDNode.attr(e, "name"), qualified ? getSchemaTargetNS() : "");
    }

    XSDNode type(String qname) {
        return type(qname, root);
    }

    /** The type a QName names, its prefix read in the scope of context: a built-in type, or one declared in this schema. */
    XSDNode type(String qname, Node context) {
        int c = qname.indexOf(':');
        String prefix = c < 0 ? null : qname.substring(0, c);
        String ns = context.lookupNamespaceURI(prefix);
        String name = local(qname);
        if (XSDNode.XSD_NS.equals(ns) || (ns == null && prefix == null && global("simpleType", name) == null
                                          && global("complexType", name) == null)) {
            if ("anyType".equals(name)) {
                return new XSDComplexType(this, null, name, XSDNode.XSD_NS);
            }
            return new XSDSimpleType(this, null, name, XSDNode.XSD_NS);
        }
        Element s = global("simpleType", name);
        if (s != null) {
            return new XSDSimpleType(this, s, name, getSchemaTargetNS());
        }
        Element x = global("complexType", name);
        return new XSDComplexType(this, x, name, ns != null ? ns : getSchemaTargetNS());
    }
}
