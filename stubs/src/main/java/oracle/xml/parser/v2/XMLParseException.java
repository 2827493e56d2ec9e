// Stand-in for the outside class oracle.xml.parser.v2.XMLParseException: a document that could not be parsed.
package oracle.xml.parser.v2;

import org.xml.sax.SAXParseException;

public class XMLParseException extends SAXParseException {
    public XMLParseException(SAXParseException cause) {
        super(cause.getMessage(), cause.getPublicId(), cause.getSystemId(), cause.getLineNumber(),
              cause.getColumnNumber(), cause);
    }
}
