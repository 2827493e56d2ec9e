// Stand-in for the outside class oracle.cabo.share.url.ServletURLEncoder: only the members this project uses; plain bodies.
package oracle.cabo.share.url;

import javax.servlet.http.HttpServletResponse;

public class ServletURLEncoder {
    public ServletURLEncoder() {
    }

    public ServletURLEncoder(HttpServletResponse response, String characterEncoding) {
    }

    public String encodeURL(String url) {
        return null;
    }
}
