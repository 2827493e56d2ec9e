// Stand-in for the outside class oracle.xml.parser.v2.SAXParser: only the members this project uses; plain bodies.
package oracle.xml.parser.v2;

import java.io.IOException;
import oracle.xml.parser.schema.XMLSchema;
import org.xml.sax.DocumentHandler;
import org.xml.sax.SAXException;

public class SAXParser {
    public SAXParser() {
    }

    public void parse(Object is) throws SAXException, IOException {
    }

    public void setAttribute(String string, boolean flag) {
    }

    public void setContentHandler(Object handler) {
    }

    public void setDTDHandler(Object mResponseHandler) {
    }

    public void setDocumentHandler(DocumentHandler mResponseHandler) {
    }

    public void setEntityResolver(Object mResponseHandler) {
    }

    public void setErrorHandler(Object mResponseHandler) {
    }

    public void setPreserveWhitespace(boolean flag) {
    }

    public void setValidationMode(int index) {
    }

    public void setXMLSchema(XMLSchema xmlSchema) {
    }
}
