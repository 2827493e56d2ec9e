// Stand-in for the outside class oracle.cabo.share.url.ServletURLEncoder: only the members this project uses.
package oracle.cabo.share.url;

import java.io.UnsupportedEncodingException;
import javax.servlet.http.HttpServletResponse;

/**
 * Encodes URLs through the servlet response (session ids) and parameters in the response's
 * character set.
 */
public class ServletURLEncoder extends URLEncoder {
    private final HttpServletResponse mResponse;

    private final String mCharacterEncoding;

    public ServletURLEncoder() {
        this(null, null);
    }

    public ServletURLEncoder(HttpServletResponse response, String characterEncoding) {
        mResponse = response;
        mCharacterEncoding = (characterEncoding == null) ? "UTF-8" : characterEncoding;
    }

    public String encodeURL(String url) {
        return (mResponse == null || url == null) ? url : mResponse.encodeURL(url);
    }

    public String encodeParameter(String value) {
        if (value == null) {
            return null;
        }
        try {
            return java.net.URLEncoder.encode(value, mCharacterEncoding);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
