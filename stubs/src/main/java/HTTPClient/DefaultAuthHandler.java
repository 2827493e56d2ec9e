// Stand-in for the outside class HTTPClient.DefaultAuthHandler: only the members this project uses; plain bodies.
package HTTPClient;

public class DefaultAuthHandler {
    public DefaultAuthHandler() {
    }

    public static void setAuthorizationPrompter(AuthorizationPrompter authorizationPrompter) {
    }
}
