// Stand-in for the outside class oracle.j2ee.ws.wsdl.xml.WSDLReaderImpl (web-service runtime): reads WSDL documents through wsdl4j; its connection settings are the HTTP client's credential handler.
package oracle.j2ee.ws.wsdl.xml;

import HTTPClient.DefaultAuthHandler;
import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import org.w3c.dom.Document;

public class WSDLReaderImpl {
    private final WSDLReader reader;

    public WSDLReaderImpl() {
        try {
            reader = WSDLFactory.newInstance().newWSDLReader();
            reader.setFeature("javax.wsdl.verbose", false);
        } catch (WSDLException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /** The credential handler used when fetching imported documents (its prompter is set statically). */
    public DefaultAuthHandler getConnectionConfig() {
        return null;
    }

    public Definition readWSDL(String baseURI, Document document) throws WSDLException {
        return reader.readWSDL(baseURI, document);
    }
}
