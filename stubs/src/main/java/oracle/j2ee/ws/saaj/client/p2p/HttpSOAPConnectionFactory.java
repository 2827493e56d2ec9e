// Stand-in for the outside class oracle.j2ee.ws.saaj.client.p2p.HttpSOAPConnectionFactory (web-service runtime): makes SOAP-over-HTTP connections.
package oracle.j2ee.ws.saaj.client.p2p;

import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPException;

public class HttpSOAPConnectionFactory extends SOAPConnectionFactory {
    public HttpSOAPConnectionFactory() {
    }

    public static HttpSOAPConnectionFactory newInstance() throws SOAPException {
        return new HttpSOAPConnectionFactory();
    }

    public SOAPConnection createConnection() throws SOAPException {
        return new HttpSOAPConnection();
    }
}
