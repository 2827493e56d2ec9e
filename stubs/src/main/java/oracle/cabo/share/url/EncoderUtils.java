// Stand-in for the outside class oracle.cabo.share.url.EncoderUtils: only the members this project uses.
package oracle.cabo.share.url;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class EncoderUtils {
    private EncoderUtils() {
    }

    /** URL-encodes the string in the given character set (UTF-8 when null). */
    public static String encodeString(String text, String encoding) throws UnsupportedEncodingException {
        return (text == null) ? null : java.net.URLEncoder.encode(text, (encoding == null) ? "UTF-8" : encoding);
    }

    /** Decodes a URL-encoded string in the given character set (UTF-8 when null). */
    public static String decodeString(String text, String encoding) throws UnsupportedEncodingException {
        return (text == null) ? null : URLDecoder.decode(text, (encoding == null) ? "UTF-8" : encoding);
    }
}
