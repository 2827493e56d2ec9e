// Stand-in for the outside class HTTPClient.NVPair: only the members this project uses; plain bodies.
package HTTPClient;

public class NVPair {
    public NVPair() {
    }

    public NVPair(String proxyUser, String nickname) {
    }
}
