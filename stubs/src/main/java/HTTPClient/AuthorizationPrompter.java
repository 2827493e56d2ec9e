// Stand-in for the outside interface HTTPClient.AuthorizationPrompter: only the members this project uses; plain bodies.
package HTTPClient;

public interface AuthorizationPrompter {
}
