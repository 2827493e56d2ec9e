// Stand-in for the outside class oracle.xml.parser.v2.XMLText: only the members this project uses; plain bodies.
package oracle.xml.parser.v2;

public class XMLText {
    public XMLText() {
    }

    public String getNodeValue() {
        return null;
    }
}
