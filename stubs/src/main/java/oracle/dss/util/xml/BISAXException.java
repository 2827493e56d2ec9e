// Stand-in for the outside class oracle.dss.util.xml.BISAXException: only the members this project uses; plain bodies.
package oracle.dss.util.xml;

public class BISAXException extends RuntimeException {
    public BISAXException() {
    }
}
