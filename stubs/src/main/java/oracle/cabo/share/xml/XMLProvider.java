// Stand-in for the outside class oracle.cabo.share.xml.XMLProvider: only the members this project uses; plain bodies.
package oracle.cabo.share.xml;

public class XMLProvider {
    public XMLProvider() {
    }
}
