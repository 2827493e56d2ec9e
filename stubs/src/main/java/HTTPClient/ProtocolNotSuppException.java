// Stand-in for the outside class HTTPClient.ProtocolNotSuppException: only the members this project uses; plain bodies.
package HTTPClient;

public class ProtocolNotSuppException extends RuntimeException {
    public ProtocolNotSuppException() {
    }
}
