// Stand-in for the outside class oracle.dss.util.xml.BIIOException: only the members this project uses; plain bodies.
package oracle.dss.util.xml;

public class BIIOException extends RuntimeException {
    public BIIOException() {
    }
}
