// Stand-in for the outside class oracle.j2ee.ws.saaj.client.p2p.HttpSOAPConnection: only the members this project uses; plain bodies.
package oracle.j2ee.ws.saaj.client.p2p;

import java.io.IOException;
import java.net.URL;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

public class HttpSOAPConnection {
    public HttpSOAPConnection() {
    }

    public SOAPMessage call(SOAPMessage request, URL endpoint) throws SOAPException, IOException {
        return null;
    }

    public void close() {
    }

    public void setProxy(String string, int index) throws SOAPException, IOException {
    }
}
