// Stand-in for the outside interface HTTPClient.CookiePolicyHandler: decides which cookies a server may set.
package HTTPClient;

/**
 * Declares no methods here; the library's version accepts or refuses each cookie.
 */
public interface CookiePolicyHandler {
}
