// Stand-in for the outside class oracle.cabo.share.xml.NamespaceURI: only the members this project uses; plain bodies.
package oracle.cabo.share.xml;

public class NamespaceURI {
    public NamespaceURI() {
    }

    public NamespaceURI(String mNameSpace, String localName) {
    }
}
