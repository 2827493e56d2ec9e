// Stand-in for the outside class oracle.j2ee.ws.saaj.soap.MessageFactoryImpl (web-service runtime): makes SOAP messages through the installed SAAJ implementation.
package oracle.j2ee.ws.saaj.soap;

import java.io.IOException;
import java.io.InputStream;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

public class MessageFactoryImpl extends MessageFactory {
    private final MessageFactory delegate;

    public MessageFactoryImpl() throws SOAPException {
        // Messages come from whichever SAAJ implementation is installed, not from the web-service
        // runtime's own implementation as in the library.
        delegate = MessageFactory.newInstance();
    }

    public SOAPMessage createMessage() throws SOAPException {
        return delegate.createMessage();
    }

    public SOAPMessage createMessage(MimeHeaders headers, InputStream in) throws IOException, SOAPException {
        return delegate.createMessage(headers, in);
    }
}
