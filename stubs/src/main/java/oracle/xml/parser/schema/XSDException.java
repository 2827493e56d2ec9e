// Stand-in for the outside class oracle.xml.parser.schema.XSDException: a schema that could not be read.
package oracle.xml.parser.schema;

public class XSDException extends Exception {
    public XSDException(String message) {
        super(message);
    }

    public XSDException(String message, Throwable cause) {
        super(message, cause);
    }
}
