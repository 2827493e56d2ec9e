// Stand-in for the outside class HTTPClient.Cookie: a cookie to send: name, value, domain, path and expiry.
package HTTPClient;

import java.util.Date;

public class Cookie {
    private final String name;
    private final String value;
    private final String domain;
    private final String path;
    private final Date expires;

    /**
     * The flag is ignored, so cookies also go over plain http, where the library's secure flag
     * limits them to https.
     */
    public Cookie(String name, String value, String domain, String path, Date expires, boolean flag) {
        this.name = name;
        this.value = value;
        this.domain = domain == null ? "" : domain.toLowerCase();
        this.path = path == null ? "/" : path;
        this.expires = expires;
    }

    /** Whether a request to the host and path gets this cookie (an empty domain: any host). */
    boolean sendTo(String host, String requestPath) {
        String h = host.toLowerCase();
        boolean domainMatches = domain.length() == 0 || h.equals(domain)
            || h.endsWith(domain.startsWith(".") ? domain : "." + domain);
        return domainMatches && requestPath.startsWith(path) && (expires == null || expires.after(new Date()));
    }

    String getName() {
        return name;
    }

    public String toString() {
        return name + "=" + value;
    }
}
