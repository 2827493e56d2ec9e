// Stand-in for the outside class oracle.xml.parser.v2.XMLElement: only the members this project uses; plain bodies.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.UserDataHandler;

public class XMLElement implements Node {
    public XMLElement() {
    }

    public XMLElement(String overwritePKTag) {
    }

    public void addText(String xml) {
    }

    public Node appendChild(Node element) {
        return null;
    }

    public Node cloneNode(boolean flag) {
        return null;
    }

    public short compareDocumentPosition(Node node) throws DOMException {
        return 0;
    }

    public Hashtable getAllNamespaceAttrs() {
        return null;
    }

    public String getAttribute(String attName) {
        return null;
    }

    public NamedNodeMap getAttributes() {
        return null;
    }

    public String getBaseURI() {
        return null;
    }

    public NodeList getChildNodes() {
        return null;
    }

    public NodeList getChildrenByTagName(String childName) {
        return null;
    }

    public NodeList getElementsByTagName(String appsLUDateTag) {
        return null;
    }

    public Object getFeature(String string, String string2) {
        return null;
    }

    public Node getFirstChild() {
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

    public Document getOwnerDocument() {
        return null;
    }

    public Node getParentNode() {
        return null;
    }

    public String getPrefix() {
        return null;
    }

    public Node getPreviousSibling() {
        return null;
    }

    public String getTextContent() {
        return null;
    }

    public Object getUserData(String string) {
        return null;
    }

    public boolean hasAttributes() {
        return false;
    }

    public boolean hasChildNodes() {
        return false;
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

    public void print(PrintWriter pw) throws IOException {
    }

    public Node removeChild(Node node) throws DOMException {
        return null;
    }

    public Node replaceChild(Node node, Node node2) throws DOMException {
        return null;
    }

    public void setAttribute(String attName, String clonedFrom) {
    }

    public void setAttributeNS(String ns, String string, String ns2) {
    }

    public void setNodeValue(String string) throws DOMException {
    }

    public void setPrefix(String string) throws DOMException {
    }

    public void setTextContent(String string) {
    }

    public Object setUserData(String string, Object object, UserDataHandler userDataHandler) {
        return null;
    }

    public Object transformNode(XSLStylesheet kuXsl) {
        return null;
    }
}
