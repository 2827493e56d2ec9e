// Stand-in for the outside class oracle.j2ee.ws.saaj.client.p2p.HttpSOAPConnection (web-service runtime): posts a SOAP message to the endpoint given by the caller (through a proxy if set) and reads the answer, over java.net.
package oracle.j2ee.ws.saaj.client.p2p;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Iterator;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeader;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

public class HttpSOAPConnection extends SOAPConnection {
    private Proxy proxy = Proxy.NO_PROXY;
    private boolean closed;

    public HttpSOAPConnection() {
    }

    public void setProxy(String host, int port) {
        proxy = host == null || host.length() == 0 ? Proxy.NO_PROXY : new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
    }

    public SOAPMessage call(SOAPMessage request, Object endpoint) throws SOAPException {
        if (closed)
            throw new SOAPException("connection is closed");
        try {
            URL url = endpoint instanceof URL ? (URL) endpoint : new URL(String.valueOf(endpoint));
            HttpURLConnection c = (HttpURLConnection) url.openConnection(proxy);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            if (request.saveRequired())
                request.saveChanges();
            for (Iterator i = request.getMimeHeaders().getAllHeaders(); i.hasNext(); ) {
                MimeHeader h = (MimeHeader) i.next();
                c.addRequestProperty(h.getName(), h.getValue());
            }
            OutputStream out = c.getOutputStream();
            try {
                request.writeTo(out);
            } finally {
                out.close();
            }
            int code = c.getResponseCode();
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            if (in == null)
                throw new SOAPException("HTTP " + code + " " + c.getResponseMessage());
            MimeHeaders headers = new MimeHeaders();
            for (int i = 1; c.getHeaderFieldKey(i) != null; i++)
                headers.addHeader(c.getHeaderFieldKey(i), c.getHeaderField(i));
            try {
                return MessageFactory.newInstance().createMessage(headers, in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new SOAPException(e);
        }
    }

    public void close() throws SOAPException {
        closed = true;
    }
}
