// Stand-in for the outside class oracle.cabo.share.url.EncoderUtils: only the members this project uses; plain bodies.
package oracle.cabo.share.url;

import java.io.UnsupportedEncodingException;

public class EncoderUtils {
    public EncoderUtils() {
    }

    public static String decodeString(String sStr, String encoding) throws UnsupportedEncodingException {
        return null;
    }

    public static String encodeString(String filename, String ianaEncoding) throws UnsupportedEncodingException {
        return null;
    }
}
