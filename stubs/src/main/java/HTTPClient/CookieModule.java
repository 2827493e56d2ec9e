// Stand-in for the outside class HTTPClient.CookieModule: the cookies that connections send, kept per cookie context (HTTPConnection.getContext()).
package HTTPClient;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CookieModule {
    private static final Map jars = new IdentityHashMap();
    private static CookiePolicyHandler policyHandler;

    private CookieModule() {
    }

    /**
     * The handler is only stored and never asked, and response Set-Cookie headers are never kept,
     * unlike the library, which records server cookies that its handler accepts.
     */
    public static synchronized CookiePolicyHandler setCookiePolicyHandler(CookiePolicyHandler handler) {
        CookiePolicyHandler old = policyHandler;
        policyHandler = handler;
        return old;
    }

    /** Adds the cookie to the context, in place of one of the same name. */
    public static synchronized void addCookie(Cookie cookie, Object context) {
        List jar = (List) jars.get(context);
        if (jar == null) {
            jar = new ArrayList();
            jars.put(context, jar);
        }
        for (Iterator i = jar.iterator(); i.hasNext(); )
            if (((Cookie) i.next()).getName().equals(cookie.getName()))
                i.remove();
        jar.add(cookie);
    }

    public static synchronized void discardAllCookies(Object context) {
        jars.remove(context);
    }

    /** The Cookie header of a request in the context to the host and path; null when none is sent. */
    static synchronized String cookieHeader(Object context, String host, String path) {
        List jar = (List) jars.get(context);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; jar != null && i < jar.size(); i++) {
            Cookie c = (Cookie) jar.get(i);
            if (c.sendTo(host, path))
                sb.append(sb.length() > 0 ? "; " : "").append(c);
        }
        return sb.length() > 0 ? sb.toString() : null;
    }
}
