// Stand-in for the outside class oracle.xml.parser.v2.XMLElement: a DOM element that hands every call to a JDK element.
package oracle.xml.parser.v2;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import javax.xml.XMLConstants;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.TypeInfo;

public class XMLElement extends XMLNode implements Element {
    /** A new element with no document yet; it joins one when it is appended there. */
    public XMLElement(String tagName) {
        this(XMLDocument.newJdkDocument().createElement(tagName));
    }

    XMLElement(Element element) {
        super(element);
    }

    /** For XMLDocument, which is taken as an element too: its element calls go to the root element. */
    XMLElement(org.w3c.dom.Document document) {
        super(document);
    }

    private Element el() {
        if (node instanceof Element) {
            return (Element) node;
        }
        Element root = ((org.w3c.dom.Document) node).getDocumentElement();
        if (root == null) {
            throw new DOMException(DOMException.NOT_FOUND_ERR, "The document has no root element");
        }
        return root;
    }

    /** The element children with the given tag name (not deeper descendants). */
    public NodeList getChildrenByTagName(String name) {
        List<Node> out = new ArrayList<Node>();
        for (Node k = node.getFirstChild(); k != null; k = k.getNextSibling()) {
            if (k.getNodeType() == ELEMENT_NODE && ("*".equals(name) || name.equals(k.getNodeName()))) {
                out.add(wrap(k));
            }
        }
        return new XMLNodeList(out);
    }

    public NodeList getChildrenByTagName(String localName, String namespace) {
        List<Node> out = new ArrayList<Node>();
        for (Node k = node.getFirstChild(); k != null; k = k.getNextSibling()) {
            if (k.getNodeType() == ELEMENT_NODE && localName.equals(localNameOf(k))
                && (namespace == null ? k.getNamespaceURI() == null : namespace.equals(k.getNamespaceURI()))) {
                out.add(wrap(k));
            }
        }
        return new XMLNodeList(out);
    }

    private static String localNameOf(Node n) {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }

    /** Adds a text node with the given text at the end. */
    public void addText(String text) {
        org.w3c.dom.Document d = node instanceof org.w3c.dom.Document ? (org.w3c.dom.Document) node : node.getOwnerDocument();
        node.appendChild(d.createTextNode(text));
    }

    /** Every namespace declaration in force on this element, prefix to namespace (the default namespace under ""). */
    public Hashtable getAllNamespaceAttrs() {
        Hashtable<String, String> out = new Hashtable<String, String>();
        for (Node n = node; n != null && n.getNodeType() == ELEMENT_NODE; n = n.getParentNode()) {
            NamedNodeMap attrs = n.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                Node a = attrs.item(i);
                String name = a.getNodeName();
                String prefix = name.equals("xmlns") ? "" : name.startsWith("xmlns:") ? name.substring(6) : null;
                if (prefix != null && !out.containsKey(prefix)) {
                    out.put(prefix, a.getNodeValue());
                }
            }
        }
        return out;
    }

    public String getTagName() {
        return el().getTagName();
    }

    public String getAttribute(String name) {
        return el().getAttribute(name);
    }

    public void setAttribute(String name, String value) throws DOMException {
        el().setAttribute(name, value);
    }

    public void removeAttribute(String name) throws DOMException {
        el().removeAttribute(name);
    }

    public Attr getAttributeNode(String name) {
        return (Attr) wrap(el().getAttributeNode(name));
    }

    public Attr setAttributeNode(Attr attr) throws DOMException {
        return (Attr) wrap(el().setAttributeNode((Attr) own(attr)));
    }

    public Attr removeAttributeNode(Attr attr) throws DOMException {
        return (Attr) wrap(el().removeAttributeNode((Attr) unwrap(attr)));
    }

    public NodeList getElementsByTagName(String name) {
        return wrap(el().getElementsByTagName(name));
    }

    public String getAttributeNS(String ns, String localName) throws DOMException {
        return el().getAttributeNS(ns, localName);
    }

    /** A namespace declaration ("xmlns" or "xmlns:p") always goes into the xmlns namespace. */
    public void setAttributeNS(String ns, String qualifiedName, String value) throws DOMException {
        if (qualifiedName.equals("xmlns") || qualifiedName.startsWith("xmlns:")) {
            ns = XMLConstants.XMLNS_ATTRIBUTE_NS_URI;
        }
        el().setAttributeNS(ns, qualifiedName, value);
    }

    public void removeAttributeNS(String ns, String localName) throws DOMException {
        el().removeAttributeNS(ns, localName);
    }

    public Attr getAttributeNodeNS(String ns, String localName) throws DOMException {
        return (Attr) wrap(el().getAttributeNodeNS(ns, localName));
    }

    public Attr setAttributeNodeNS(Attr attr) throws DOMException {
        return (Attr) wrap(el().setAttributeNodeNS((Attr) own(attr)));
    }

    public NodeList getElementsByTagNameNS(String ns, String localName) throws DOMException {
        return wrap(el().getElementsByTagNameNS(ns, localName));
    }

    public boolean hasAttribute(String name) {
        return el().hasAttribute(name);
    }

    public boolean hasAttributeNS(String ns, String localName) throws DOMException {
        return el().hasAttributeNS(ns, localName);
    }

    public TypeInfo getSchemaTypeInfo() {
        return el().getSchemaTypeInfo();
    }

    public void setIdAttribute(String name, boolean isId) throws DOMException {
        el().setIdAttribute(name, isId);
    }

    public void setIdAttributeNS(String ns, String localName, boolean isId) throws DOMException {
        el().setIdAttributeNS(ns, localName, isId);
    }

    public void setIdAttributeNode(Attr attr, boolean isId) throws DOMException {
        el().setIdAttributeNode((Attr) unwrap(attr), isId);
    }
}
