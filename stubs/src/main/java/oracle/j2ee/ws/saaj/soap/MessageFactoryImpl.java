// Stand-in for the outside class oracle.j2ee.ws.saaj.soap.MessageFactoryImpl: only the members this project uses; plain bodies.
package oracle.j2ee.ws.saaj.soap;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

public class MessageFactoryImpl {
    public MessageFactoryImpl() throws SOAPException {
    }

    public SOAPMessage createMessage() throws SOAPException {
        return null;
    }
}
