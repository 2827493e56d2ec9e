// Stand-in for the outside class oracle.dss.util.xml.BIParseException: only the members this project uses; plain bodies.
package oracle.dss.util.xml;

public class BIParseException extends RuntimeException {
    public BIParseException() {
    }
}
