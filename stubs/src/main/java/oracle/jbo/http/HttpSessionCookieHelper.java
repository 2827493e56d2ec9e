// Stand-in for the outside interface oracle.jbo.http.HttpSessionCookieHelper: only the members this project uses.
package oracle.jbo.http;

import javax.servlet.http.HttpServletRequest;

public interface HttpSessionCookieHelper {
    String generateSessionId(HttpServletRequest request);
}
