// Stand-in for the outside class oracle.xml.parser.v2.XSLException: only the members this project uses; plain bodies.
package oracle.xml.parser.v2;

public class XSLException extends RuntimeException {
    public XSLException() {
    }

    public String getMessage() {
        return null;
    }
}
