// Stand-in for the outside class oracle.xml.parser.v2.XMLParseException: only the members this project uses; plain bodies.
package oracle.xml.parser.v2;

public class XMLParseException extends Exception {
    public XMLParseException() {
    }
}
