// Stand-in for the outside interface HTTPClient.AuthorizationPrompter: gives user name and password when a server or proxy asks.
package HTTPClient;

public interface AuthorizationPrompter {
    NVPair getUsernamePassword(AuthorizationInfo info, boolean forProxy);
}
