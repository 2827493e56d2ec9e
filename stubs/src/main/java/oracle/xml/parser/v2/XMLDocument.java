// Stand-in for the outside class oracle.xml.parser.v2.XMLDocument: only the members this project uses; plain bodies.
package oracle.xml.parser.v2;

import java.io.Writer;
import java.util.Hashtable;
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
import org.w3c.dom.TypeInfo;
import org.w3c.dom.UserDataHandler;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class XMLDocument extends XMLElement implements Document, Node, Element {
    public XMLDocument() {
    }

    public Node adoptNode(Node node) throws DOMException {
        return null;
    }

    public Node appendChild(Node root) {
        return null;
    }

    public Node cloneNode(boolean flag) {
        return null;
    }

    public short compareDocumentPosition(Node node) throws DOMException {
        return 0;
    }

    public Attr createAttribute(String string) throws DOMException {
        return null;
    }

    public Attr createAttributeNS(String string, String string2) throws DOMException {
        return null;
    }

    public CDATASection createCDATASection(String string) {
        return null;
    }

    public Comment createComment(String string) {
        return null;
    }

    public DocumentFragment createDocumentFragment() {
        return null;
    }

    public Element createElement(String nodeName) {
        return null;
    }

    public Element createElementNS(String string, String string2) throws DOMException {
        return null;
    }

    public EntityReference createEntityReference(String string) throws DOMException {
        return null;
    }

    public NodeIterator createNodeIterator(Element parent, int index, NodeFilter nodeFilter, boolean flag) {
        return null;
    }

    public ProcessingInstruction createProcessingInstruction(String string, String string2) throws DOMException {
        return null;
    }

    public Text createTextNode(String startFunctionName) {
        return null;
    }

    public Hashtable getAllNamespaceAttrs() {
        return null;
    }

    public String getAttribute(String string) {
        return null;
    }

    public String getAttributeNS(String string, String string2) throws DOMException {
        return null;
    }

    public Attr getAttributeNode(String string) {
        return null;
    }

    public Attr getAttributeNodeNS(String string, String string2) throws DOMException {
        return null;
    }

    public String getBaseURI() {
        return null;
    }

    public NodeList getChildNodes() {
        return null;
    }

    public DocumentType getDoctype() {
        return null;
    }

    public Element getDocumentElement() {
        return null;
    }

    public String getDocumentURI() {
        return null;
    }

    public DOMConfiguration getDomConfig() {
        return null;
    }

    public Element getElementById(String string) {
        return null;
    }

    public NodeList getElementsByTagName(String parentName) {
        return null;
    }

    public NodeList getElementsByTagNameNS(String string, String string2) {
        return null;
    }

    public String getEncoding() {
        return null;
    }

    public Object getFeature(String string, String string2) {
        return null;
    }

    public Node getFirstChild() {
        return null;
    }

    public DOMImplementation getImplementation() {
        return null;
    }

    public String getInputEncoding() {
        return null;
    }

    public Node getLastChild() {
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

    public String getNodeName() {
        return null;
    }

    public short getNodeType() {
        return 0;
    }

    public String getNodeValue() throws DOMException {
        return null;
    }

    public String getPrefix() {
        return null;
    }

    public Node getPreviousSibling() {
        return null;
    }

    public TypeInfo getSchemaTypeInfo() {
        return null;
    }

    public boolean getStrictErrorChecking() {
        return false;
    }

    public String getTagName() {
        return null;
    }

    public Object getUserData(String string) {
        return null;
    }

    public String getVersion() {
        return null;
    }

    public String getXmlEncoding() {
        return null;
    }

    public boolean getXmlStandalone() {
        return false;
    }

    public String getXmlVersion() {
        return null;
    }

    public boolean hasAttribute(String string) {
        return false;
    }

    public boolean hasAttributeNS(String string, String string2) throws DOMException {
        return false;
    }

    public boolean hasAttributes() {
        return false;
    }

    public boolean hasChildNodes() {
        return false;
    }

    public Node importNode(Node formRequestNode, boolean flag) {
        return null;
    }

    public Node insertBefore(Node node, Node node2) throws DOMException {
        return null;
    }

    public boolean isDefaultNamespace(String string) {
        return false;
    }

    public boolean isEqualNode(Node node) {
        return false;
    }

    public boolean isSameNode(Node node) {
        return false;
    }

    public boolean isSupported(String string, String string2) {
        return false;
    }

    public String lookupNamespaceURI(String string) {
        return null;
    }

    public String lookupPrefix(String string) {
        return null;
    }

    public void normalize() {
    }

    public void normalizeDocument() {
    }

    public void print(Writer stream) {
    }

    public void removeAttribute(String string) throws DOMException {
    }

    public void removeAttributeNS(String string, String string2) throws DOMException {
    }

    public Attr removeAttributeNode(Attr attr) throws DOMException {
        return null;
    }

    public Node removeChild(Node node) throws DOMException {
        return null;
    }

    public Node renameNode(Node node, String string, String string2) throws DOMException {
        return null;
    }

    public Node replaceChild(Node node, Node node2) throws DOMException {
        return null;
    }

    public NodeList selectNodes(String xPath) {
        return null;
    }

    public void setAttribute(String string, String string2) throws DOMException {
    }

    public void setAttributeNS(String string, String string2, String string3) throws DOMException {
    }

    public Attr setAttributeNode(Attr attr) throws DOMException {
        return null;
    }

    public Attr setAttributeNodeNS(Attr attr) throws DOMException {
        return null;
    }

    public void setDocumentURI(String string) {
    }

    public void setEncoding(String charset) {
    }

    public void setIdAttribute(String string, boolean flag) throws DOMException {
    }

    public void setIdAttributeNS(String string, String string2, boolean flag) throws DOMException {
    }

    public void setIdAttributeNode(Attr attr, boolean flag) throws DOMException {
    }

    public void setNodeValue(String string) throws DOMException {
    }

    public void setPrefix(String string) throws DOMException {
    }

    public void setStrictErrorChecking(boolean flag) {
    }

    public Object setUserData(String string, Object object, UserDataHandler userDataHandler) {
        return null;
    }

    public void setXmlStandalone(boolean flag) throws DOMException {
    }

    public void setXmlVersion(String string) throws DOMException {
    }

    public Object transformNode(XSLStylesheet genXss) {
        return null;
    }
}
