// Stand-in for the outside class oracle.webservices.ClientFactory: only the members this project uses; plain bodies.
package oracle.webservices;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

public class ClientFactory {
    public ClientFactory() {
    }

    /**
     * Null in this stub; the library returns a Service.
     */
    public Service create(QName wsServiceName) {
        return null;
    }
}
