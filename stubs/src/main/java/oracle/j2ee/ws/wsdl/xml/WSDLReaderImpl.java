// Stand-in for the outside class oracle.j2ee.ws.wsdl.xml.WSDLReaderImpl: only the members this project uses; plain bodies.
package oracle.j2ee.ws.wsdl.xml;

import HTTPClient.DefaultAuthHandler;
import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import oracle.xml.parser.v2.XMLDocument;

public class WSDLReaderImpl {
    public WSDLReaderImpl() {
    }

    public DefaultAuthHandler getConnectionConfig() {
        return null;
    }

    public Definition readWSDL(String baseURI, XMLDocument xmlDocument) throws WSDLException {
        return null;
    }
}
