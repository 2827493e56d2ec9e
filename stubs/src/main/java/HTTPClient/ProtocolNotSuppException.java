// Stand-in for the outside class HTTPClient.ProtocolNotSuppException: the URL's protocol is not http or https.
package HTTPClient;

public class ProtocolNotSuppException extends java.io.IOException {
    public ProtocolNotSuppException() {
    }

    public ProtocolNotSuppException(String message) {
        super(message);
    }
}
