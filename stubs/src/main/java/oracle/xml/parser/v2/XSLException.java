// Stand-in for the outside class oracle.xml.parser.v2.XSLException: an XPath or stylesheet failure.
package oracle.xml.parser.v2;

public class XSLException extends RuntimeException {
    public XSLException(String message) {
        super(message);
    }

    public XSLException(String message, Throwable cause) {
        super(message, cause);
    }
}
