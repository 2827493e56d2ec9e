// Stand-in for the outside class oracle.xml.parser.v2.XMLNode: a DOM node that hands every call to a JDK DOM node.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.UserDataHandler;

/**
 * Base of the DOM wrappers. Each wrapper holds one JDK node; the JDK node remembers its wrapper, so
 * the same wrapper comes back for the same node. Nodes passed in are unwrapped, nodes handed out wrapped.
 */
public abstract class XMLNode implements Node {
    private static final String WRAPPER = XMLNode.class.getName();

    final Node node;

    XMLNode(Node node) {
        this.node = node;
        node.setUserData(WRAPPER, this, null);
    }

    /** The wrapper for a JDK node (made when it has none yet). Types without a wrapper class are handed out as they are. */
    static Node wrap(Node n) {
        if (n == null || n instanceof XMLNode) {
            return n;
        }
        Object w = n.getUserData(WRAPPER);
        if (w instanceof XMLNode && ((XMLNode) w).node == n) {
            return (XMLNode) w;
        }
        switch (n.getNodeType()) {
            case ELEMENT_NODE:
                return new XMLElement((org.w3c.dom.Element) n);
            case DOCUMENT_NODE:
                return new XMLDocument((Document) n);
            case TEXT_NODE:
                return new XMLText((org.w3c.dom.Text) n);
            case CDATA_SECTION_NODE:
                return new XMLCDATA((org.w3c.dom.CDATASection) n);
            case COMMENT_NODE:
                return new XMLComment((org.w3c.dom.Comment) n);
            case ATTRIBUTE_NODE:
                return new XMLAttr((org.w3c.dom.Attr) n);
            case DOCUMENT_FRAGMENT_NODE:
                return new XMLDocumentFragment((org.w3c.dom.DocumentFragment) n);
            case PROCESSING_INSTRUCTION_NODE:
                return new XMLPI((org.w3c.dom.ProcessingInstruction) n);
            // Entity references, document types and other node types without a case here come back
            // as plain JDK nodes, not XMLNode, so instanceof XMLNode checks and casts fail on
            // them; in the real library every DOM node is an XMLNode.
            default:
                return n;
        }
    }

    /** The JDK node behind a wrapper. */
    public static Node jdkNode(XMLNode n) {
        return n.node;
    }

    /** The JDK node behind a node. */
    static Node unwrap(Node n) {
        return n instanceof XMLNode ? ((XMLNode) n).node : n;
    }

    static NodeList wrap(final NodeList list) {
        List<Node> nodes = new ArrayList<Node>(list.getLength());
        for (int i = 0; i < list.getLength(); i++) {
            nodes.add(wrap(list.item(i)));
        }
        return new XMLNodeList(nodes);
    }

    NamedNodeMap wrap(final NamedNodeMap map) {
        if (map == null) {
            return null;
        }
        return new NamedNodeMap() {
            public Node getNamedItem(String name) {
                return wrap(map.getNamedItem(name));
            }

            public Node setNamedItem(Node arg) {
                return wrap(map.setNamedItem(own(arg)));
            }

            public Node removeNamedItem(String name) {
                return wrap(map.removeNamedItem(name));
            }

            public Node item(int index) {
                return wrap(map.item(index));
            }

            public int getLength() {
                return map.getLength();
            }

            public Node getNamedItemNS(String ns, String localName) {
                return wrap(map.getNamedItemNS(ns, localName));
            }

            public Node setNamedItemNS(Node arg) {
                return wrap(map.setNamedItemNS(own(arg)));
            }

            public Node removeNamedItemNS(String ns, String localName) {
                return wrap(map.removeNamedItemNS(ns, localName));
            }
        };
    }

    /** A node from another document is moved into this node's document first, keeping its wrappers. */
    Node own(Node child) {
        Node c = unwrap(child);
        Document mine = node.getNodeType() == DOCUMENT_NODE ? (Document) node : node.getOwnerDocument();
        if (c == null || mine == null || c.getOwnerDocument() == mine || c.getNodeType() == DOCUMENT_NODE) {
            return c;
        }
        java.util.Map<Node, Object> kept = new java.util.IdentityHashMap<Node, Object>();
        collectWrapped(c, kept);
        Node moved = mine.adoptNode(c);
        if (moved == null) {
            return mine.importNode(c, true);
        }
        for (java.util.Map.Entry<Node, Object> e : kept.entrySet()) {
            e.getKey().setUserData(WRAPPER, e.getValue(), null);
        }
        return moved;
    }

    private static void collectWrapped(Node n, java.util.Map<Node, Object> out) {
        Object w = n.getUserData(WRAPPER);
        if (w instanceof XMLNode) {
            out.put(n, w);
        }
        NamedNodeMap attrs = n.getAttributes();
        if (attrs != null) {
            for (int i = 0; i < attrs.getLength(); i++) {
                collectWrapped(attrs.item(i), out);
            }
        }
        for (Node k = n.getFirstChild(); k != null; k = k.getNextSibling()) {
            collectWrapped(k, out);
        }
    }

    // ---- XPath, text, printing, transforming

    /** The nodes the XPath expression selects, this node being the context. */
    public NodeList selectNodes(String xpath) throws XSLException {
        return selectNodes(xpath, null);
    }

    public NodeList selectNodes(String xpath, NSResolver resolver) throws XSLException {
        try {
            return wrap((NodeList) xpath(resolver).evaluate(xpath, node, XPathConstants.NODESET));
        } catch (XPathExpressionException e) {
            throw new XSLException("Invalid XPath expression " + xpath + ": " + e.getMessage(), e);
        }
    }

    public Node selectSingleNode(String xpath) throws XSLException {
        return selectSingleNode(xpath, null);
    }

    public Node selectSingleNode(String xpath, NSResolver resolver) throws XSLException {
        try {
            return wrap((Node) xpath(resolver).evaluate(xpath, node, XPathConstants.NODE));
        } catch (XPathExpressionException e) {
            throw new XSLException("Invalid XPath expression " + xpath + ": " + e.getMessage(), e);
        }
    }

    /** The string value of the XPath expression, this node being the context. */
    public String valueOf(String xpath) throws XSLException {
        return valueOf(xpath, null);
    }

    public String valueOf(String xpath, NSResolver resolver) throws XSLException {
        try {
            return (String) xpath(resolver).evaluate(xpath, node, XPathConstants.STRING);
        } catch (XPathExpressionException e) {
            throw new XSLException("Invalid XPath expression " + xpath + ": " + e.getMessage(), e);
        }
    }

    private XPath xpath(final NSResolver resolver) {
        XPath xp = XPathFactory.newInstance().newXPath();
        final Node context = node.getNodeType() == DOCUMENT_NODE ? ((Document) node).getDocumentElement() : node;
        xp.setNamespaceContext(new javax.xml.namespace.NamespaceContext() {
            public String getNamespaceURI(String prefix) {
                String ns = resolver != null ? resolver.resolveNamespacePrefix(prefix)
                                             : context == null ? null : context.lookupNamespaceURI(prefix);
                return ns == null ? javax.xml.XMLConstants.NULL_NS_URI : ns;
            }

            public String getPrefix(String uri) {
                return context == null ? null : context.lookupPrefix(uri);
            }

            public java.util.Iterator<String> getPrefixes(String uri) {
                String p = getPrefix(uri);
                return p == null ? java.util.Collections.<String>emptyList().iterator()
                                 : java.util.Collections.singletonList(p).iterator();
            }
        });
        return xp;
    }

    /** The text inside this node. */
    public String getText() {
        return node.getTextContent();
    }

    public void print(OutputStream out) throws IOException {
        print(out, null);
    }

    public void print(OutputStream out, String encoding) throws IOException {
        Printing.print(node, new javax.xml.transform.stream.StreamResult(out), encoding);
        out.flush();
    }

    public void print(Writer out) throws IOException {
        Printing.print(node, new javax.xml.transform.stream.StreamResult(out), null);
        out.flush();
    }

    public void print(PrintWriter out) throws IOException {
        print((Writer) out);
    }

    /** Applies the stylesheet to this node; the result comes back as a fragment. */
    public XMLDocumentFragment transformNode(XSLStylesheet xsl) throws XSLException {
        XMLDocument result = new XMLDocument();
        org.w3c.dom.DocumentFragment frag = result.doc().createDocumentFragment();
        try {
            javax.xml.transform.Transformer t = xsl.newTransformer();
            DOMSource source = new DOMSource(sourceNode());
            if ("text".equals(t.getOutputProperty(javax.xml.transform.OutputKeys.METHOD))) {
                // Text output is kept as one text node.
                java.io.StringWriter text = new java.io.StringWriter();
                t.transform(source, new javax.xml.transform.stream.StreamResult(text));
                frag.appendChild(result.doc().createTextNode(text.toString()));
            } else {
                t.transform(source, new DOMResult(frag));
            }
        } catch (javax.xml.transform.TransformerException e) {
            throw new XSLException("Transformation failed: " + e.getMessage(), e);
        }
        return (XMLDocumentFragment) wrap(frag);
    }

    /**
     * The node a transformation starts from. The JDK's XSLT does not read a fragment as a source, so
     * a fragment holding one element (and whitespace) is read through that element.
     */
    private Node sourceNode() {
        if (node.getNodeType() != DOCUMENT_FRAGMENT_NODE) {
            return node;
        }
        Node only = null;
        for (Node k = node.getFirstChild(); k != null; k = k.getNextSibling()) {
            if (k.getNodeType() == ELEMENT_NODE) {
                if (only != null) {
                    return node;
                }
                only = k;
            } else if (k.getNodeType() != TEXT_NODE || k.getNodeValue().trim().length() > 0) {
                return node;
            }
        }
        return only != null ? only : node;
    }

    // ---- org.w3c.dom.Node

    public String getNodeName() {
        return node.getNodeName();
    }

    public String getNodeValue() throws DOMException {
        return node.getNodeValue();
    }

    public void setNodeValue(String value) throws DOMException {
        node.setNodeValue(value);
    }

    public short getNodeType() {
        return node.getNodeType();
    }

    public Node getParentNode() {
        return wrap(node.getParentNode());
    }

    public NodeList getChildNodes() {
        return wrap(node.getChildNodes());
    }

    public Node getFirstChild() {
        return wrap(node.getFirstChild());
    }

    public Node getLastChild() {
        return wrap(node.getLastChild());
    }

    public Node getPreviousSibling() {
        return wrap(node.getPreviousSibling());
    }

    public Node getNextSibling() {
        return wrap(node.getNextSibling());
    }

    public NamedNodeMap getAttributes() {
        return wrap(node.getAttributes());
    }

    public Document getOwnerDocument() {
        return (Document) wrap(node.getOwnerDocument());
    }

    public Node insertBefore(Node newChild, Node refChild) throws DOMException {
        Node c = own(newChild);
        node.insertBefore(c, unwrap(refChild));
        return wrap(c);
    }

    public Node replaceChild(Node newChild, Node oldChild) throws DOMException {
        return wrap(node.replaceChild(own(newChild), unwrap(oldChild)));
    }

    public Node removeChild(Node oldChild) throws DOMException {
        return wrap(node.removeChild(unwrap(oldChild)));
    }

    public Node appendChild(Node newChild) throws DOMException {
        Node c = own(newChild);
        node.appendChild(c);
        return wrap(c);
    }

    public boolean hasChildNodes() {
        return node.hasChildNodes();
    }

    public Node cloneNode(boolean deep) {
        return wrap(node.cloneNode(deep));
    }

    public void normalize() {
        node.normalize();
    }

    public boolean isSupported(String feature, String version) {
        return node.isSupported(feature, version);
    }

    public String getNamespaceURI() {
        return node.getNamespaceURI();
    }

    public String getPrefix() {
        return node.getPrefix();
    }

    public void setPrefix(String prefix) throws DOMException {
        node.setPrefix(prefix);
    }

    public String getLocalName() {
        String l = node.getLocalName();
        return l != null ? l : node.getNodeName();
    }

    public boolean hasAttributes() {
        return node.hasAttributes();
    }

    public String getBaseURI() {
        return node.getBaseURI();
    }

    public short compareDocumentPosition(Node other) throws DOMException {
        return node.compareDocumentPosition(unwrap(other));
    }

    public String getTextContent() throws DOMException {
        return node.getTextContent();
    }

    public void setTextContent(String text) throws DOMException {
        node.setTextContent(text);
    }

    public boolean isSameNode(Node other) {
        return node.isSameNode(unwrap(other));
    }

    public String lookupPrefix(String ns) {
        return node.lookupPrefix(ns);
    }

    public boolean isDefaultNamespace(String ns) {
        return node.isDefaultNamespace(ns);
    }

    public String lookupNamespaceURI(String prefix) {
        return node.lookupNamespaceURI(prefix);
    }

    public boolean isEqualNode(Node other) {
        return node.isEqualNode(unwrap(other));
    }

    public Object getFeature(String feature, String version) {
        return node.getFeature(feature, version);
    }

    public Object setUserData(String key, Object data, UserDataHandler handler) {
        return node.setUserData(key, data, handler);
    }

    public Object getUserData(String key) {
        return node.getUserData(key);
    }

    public boolean equals(Object o) {
        return o instanceof XMLNode && ((XMLNode) o).node == node;
    }

    public int hashCode() {
        return System.identityHashCode(node);
    }

    public String toString() {
        return node.toString();
    }
}
