// Stand-in for the outside class oracle.xml.parser.v2.XMLParser: only the members this project uses; plain bodies.
package oracle.xml.parser.v2;

public class XMLParser {
    public XMLParser() {
    }

    public static String getReleaseVersion() {
        return null;
    }
}
