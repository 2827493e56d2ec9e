// Stand-in for the outside class HTTPClient.AuthorizationInfo: who asks for credentials: host, port, scheme and realm.
package HTTPClient;

public class AuthorizationInfo {
    private final String host;
    private final int port;
    /**
     * There are no getters for scheme or realm, unlike the library class.
     */
    private final String scheme;
    private final String realm;

    public AuthorizationInfo(String host, int port, String scheme, String realm) {
        this.host = host;
        this.port = port;
        this.scheme = scheme;
        this.realm = realm;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
