// Stand-in for the outside class HTTPClient.AuthorizationInfo: only the members this project uses; plain bodies.
package HTTPClient;

public class AuthorizationInfo {
    public AuthorizationInfo() {
    }
}
