// Stand-in for the outside class oracle.webservices.WsMetaFactory: only the members this project uses; plain bodies.
package oracle.webservices;

import javax.xml.soap.MessageFactory;

public class WsMetaFactory {
    public WsMetaFactory() {
    }

    public ClientFactory createClientFactory() {
        return null;
    }

    public MessageFactory createMessageFactory() {
        return null;
    }

    /**
     * Null in this stub; the library returns a factory.
     */
    public static WsMetaFactory newInstance(Object object) {
        return null;
    }
}
