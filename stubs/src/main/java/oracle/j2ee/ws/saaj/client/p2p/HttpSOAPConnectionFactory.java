// Stand-in for the outside class oracle.j2ee.ws.saaj.client.p2p.HttpSOAPConnectionFactory: only the members this project uses; plain bodies.
package oracle.j2ee.ws.saaj.client.p2p;

import java.io.IOException;
import javax.xml.soap.SOAPException;

public class HttpSOAPConnectionFactory {
    public HttpSOAPConnectionFactory() {
    }

    public static Object newInstance() throws SOAPException, IOException {
        return null;
    }
}
