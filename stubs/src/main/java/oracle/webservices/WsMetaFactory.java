// Stand-in for the outside class oracle.webservices.WsMetaFactory: only the members this project uses; plain bodies.
package oracle.webservices;

import javax.xml.soap.MessageFactory;
import oracle.apps.fnd.wf.bes.InvokerException;

public class WsMetaFactory {
    public WsMetaFactory() {
    }

    public ClientFactory createClientFactory() throws InvokerException {
        return null;
    }

    public MessageFactory createMessageFactory() throws InvokerException {
        return null;
    }

    public static WsMetaFactory newInstance(Object object) throws InvokerException {
        return null;
    }
}
