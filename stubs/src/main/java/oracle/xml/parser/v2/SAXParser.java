// Stand-in for the outside class oracle.xml.parser.v2.SAXParser: streams a document to handlers through the JDK's SAX parser.
package oracle.xml.parser.v2;

import java.io.IOException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import oracle.xml.parser.schema.XMLSchema;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.DocumentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderAdapter;

public class SAXParser extends XMLParser {
    private ContentHandler contentHandler;
    private DocumentHandler documentHandler;
    private DTDHandler dtdHandler;
    private XMLSchema schema;

    public SAXParser() {
    }

    public void setContentHandler(ContentHandler handler) {
        contentHandler = handler;
    }

    /** An old-style (SAX 1) handler; it is used when no content handler is set. */
    public void setDocumentHandler(DocumentHandler handler) {
        documentHandler = handler;
    }

    public void setDTDHandler(DTDHandler handler) {
        dtdHandler = handler;
    }

    /** Documents are checked against this schema while they are read. */
    public void setXMLSchema(XMLSchema schema) {
        this.schema = schema;
    }

    void run(InputSource in) throws SAXException, IOException {
        SAXParserFactory f = SAXParserFactory.newInstance();
        f.setNamespaceAware(true);
        f.setValidating(validationMode == DTD_VALIDATION && schema == null);
        if (schema != null) {
            f.setSchema(schema.jdkSchema());
        }
        XMLReader reader;
        try {
            reader = f.newSAXParser().getXMLReader();
        } catch (ParserConfigurationException e) {
            throw new SAXException("No SAX parser: " + e.getMessage(), e);
        }
        if (resolver() != null) {
            reader.setEntityResolver(resolver());
        }
        reader.setErrorHandler(errors());
        if (dtdHandler != null) {
            reader.setDTDHandler(dtdHandler);
        }
        if (contentHandler == null && documentHandler != null) {
            XMLReaderAdapter sax1 = new XMLReaderAdapter(reader);
            sax1.setDocumentHandler(documentHandler);
            sax1.parse(in);
            return;
        }
        if (contentHandler != null) {
            reader.setContentHandler(contentHandler);
        }
        reader.parse(in);
    }
}
