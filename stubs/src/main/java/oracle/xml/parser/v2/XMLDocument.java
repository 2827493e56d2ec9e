// Stand-in for the outside class oracle.xml.parser.v2.XMLDocument: a DOM document that hands every call to a JDK document.
package oracle.xml.parser.v2;

import java.util.Hashtable;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;
import org.w3c.dom.traversal.TreeWalker;

/**
 * This stub makes a document a subclass of XMLElement, so it also has getTagName and
 * getAllNamespaceAttrs. In the XDK, XMLDocument extends XMLNode directly.
 */
public class XMLDocument extends XMLElement implements Document, DocumentTraversal {
    private String encoding;

    /** A new empty document. */
    public XMLDocument() {
        this(newJdkDocument());
    }

    XMLDocument(Document doc) {
        super(doc);
        encoding = doc.getXmlEncoding() != null ? doc.getXmlEncoding() : doc.getInputEncoding();
    }

    static DocumentBuilderFactory factory() {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f;
    }

    static Document newJdkDocument() {
        try {
            return factory().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException("No DOM builder: " + e.getMessage(), e);
        }
    }

    Document doc() {
        return (Document) node;
    }

    /** The character encoding the document was read in, or is to be printed in. */
    public String getEncoding() {
        return encoding != null ? encoding : "UTF-8";
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getVersion() {
        return doc().getXmlVersion();
    }

    public void setVersion(String version) {
        doc().setXmlVersion(version);
    }

    public Hashtable getAllNamespaceAttrs() {
        Element root = getDocumentElement();
        return root == null ? new Hashtable() : ((XMLElement) root).getAllNamespaceAttrs();
    }

    public String getTagName() {
        return node.getNodeName();
    }

    public void print(java.io.OutputStream out) throws java.io.IOException {
        print(out, encoding);
    }

    public void print(java.io.Writer out) throws java.io.IOException {
        Printing.print(node, new javax.xml.transform.stream.StreamResult(out), encoding);
        out.flush();
    }

    // ---- org.w3c.dom.Document

    public DocumentType getDoctype() {
        return (DocumentType) wrap(doc().getDoctype());
    }

    public DOMImplementation getImplementation() {
        return doc().getImplementation();
    }

    public Element getDocumentElement() {
        return (Element) wrap(doc().getDocumentElement());
    }

    public Element createElement(String tagName) throws DOMException {
        return (Element) wrap(doc().createElement(tagName));
    }

    public DocumentFragment createDocumentFragment() {
        return (DocumentFragment) wrap(doc().createDocumentFragment());
    }

    public Text createTextNode(String data) {
        return (Text) wrap(doc().createTextNode(data));
    }

    public Comment createComment(String data) {
        return (Comment) wrap(doc().createComment(data));
    }

    public CDATASection createCDATASection(String data) throws DOMException {
        return (CDATASection) wrap(doc().createCDATASection(data));
    }

    public ProcessingInstruction createProcessingInstruction(String target, String data) throws DOMException {
        return (ProcessingInstruction) wrap(doc().createProcessingInstruction(target, data));
    }

    public Attr createAttribute(String name) throws DOMException {
        return (Attr) wrap(doc().createAttribute(name));
    }

    public EntityReference createEntityReference(String name) throws DOMException {
        return (EntityReference) wrap(doc().createEntityReference(name));
    }

    public NodeList getElementsByTagName(String tagname) {
        return wrap(doc().getElementsByTagName(tagname));
    }

    public Node importNode(Node imported, boolean deep) throws DOMException {
        return wrap(doc().importNode(unwrap(imported), deep));
    }

    public Element createElementNS(String ns, String qualifiedName) throws DOMException {
        return (Element) wrap(doc().createElementNS(ns, qualifiedName));
    }

    public Attr createAttributeNS(String ns, String qualifiedName) throws DOMException {
        return (Attr) wrap(doc().createAttributeNS(ns, qualifiedName));
    }

    public NodeList getElementsByTagNameNS(String ns, String localName) {
        return wrap(doc().getElementsByTagNameNS(ns, localName));
    }

    public Element getElementById(String id) {
        return (Element) wrap(doc().getElementById(id));
    }

    public String getInputEncoding() {
        return doc().getInputEncoding();
    }

    public String getXmlEncoding() {
        return doc().getXmlEncoding();
    }

    public boolean getXmlStandalone() {
        return doc().getXmlStandalone();
    }

    public void setXmlStandalone(boolean standalone) throws DOMException {
        doc().setXmlStandalone(standalone);
    }

    public String getXmlVersion() {
        return doc().getXmlVersion();
    }

    public void setXmlVersion(String version) throws DOMException {
        doc().setXmlVersion(version);
    }

    public boolean getStrictErrorChecking() {
        return doc().getStrictErrorChecking();
    }

    public void setStrictErrorChecking(boolean strict) {
        doc().setStrictErrorChecking(strict);
    }

    public String getDocumentURI() {
        return doc().getDocumentURI();
    }

    public void setDocumentURI(String uri) {
        doc().setDocumentURI(uri);
    }

    public Node adoptNode(Node source) throws DOMException {
        return wrap(own(source));
    }

    public DOMConfiguration getDomConfig() {
        return doc().getDomConfig();
    }

    public void normalizeDocument() {
        doc().normalizeDocument();
    }

    public Node renameNode(Node n, String ns, String qualifiedName) throws DOMException {
        return wrap(doc().renameNode(unwrap(n), ns, qualifiedName));
    }

    // ---- org.w3c.dom.traversal.DocumentTraversal

    private static NodeFilter jdkFilter(final NodeFilter filter) {
        if (filter == null) {
            return null;
        }
        return new NodeFilter() {
            public short acceptNode(Node n) {
                return filter.acceptNode(wrap(n));
            }
        };
    }

    public NodeIterator createNodeIterator(Node root, int whatToShow, final NodeFilter filter, boolean expand)
        throws DOMException {
        final NodeIterator it = ((DocumentTraversal) doc()).createNodeIterator(unwrap(root), whatToShow, jdkFilter(filter), expand);
        return new NodeIterator() {
            public Node getRoot() {
                return wrap(it.getRoot());
            }

            public int getWhatToShow() {
                return it.getWhatToShow();
            }

            public NodeFilter getFilter() {
                return filter;
            }

            public boolean getExpandEntityReferences() {
                return it.getExpandEntityReferences();
            }

            public Node nextNode() throws DOMException {
                return wrap(it.nextNode());
            }

            public Node previousNode() throws DOMException {
                return wrap(it.previousNode());
            }

            public void detach() {
                it.detach();
            }
        };
    }

    public TreeWalker createTreeWalker(Node root, int whatToShow, final NodeFilter filter, boolean expand)
        throws DOMException {
        final TreeWalker w = ((DocumentTraversal) doc()).createTreeWalker(unwrap(root), whatToShow, jdkFilter(filter), expand);
        return new TreeWalker() {
            public Node getRoot() {
                return wrap(w.getRoot());
            }

            public int getWhatToShow() {
                return w.getWhatToShow();
            }

            public NodeFilter getFilter() {
                return filter;
            }

            public boolean getExpandEntityReferences() {
                return w.getExpandEntityReferences();
            }

            public Node getCurrentNode() {
                return wrap(w.getCurrentNode());
            }

            public void setCurrentNode(Node n) throws DOMException {
                w.setCurrentNode(unwrap(n));
            }

            public Node parentNode() {
                return wrap(w.parentNode());
            }

            public Node firstChild() {
                return wrap(w.firstChild());
            }

            public Node lastChild() {
                return wrap(w.lastChild());
            }

            public Node previousSibling() {
                return wrap(w.previousSibling());
            }

            public Node nextSibling() {
                return wrap(w.nextSibling());
            }

            public Node previousNode() {
                return wrap(w.previousNode());
            }

            public Node nextNode() {
                return wrap(w.nextNode());
            }
        };
    }
}
