/*
 * URL-encodes and decodes text in UTF-8 with form-encoding rules and passes null through. Every
 * Java platform must support UTF-8, so the checked encoding exception is rethrown unchecked.
 */
package oracle.apps.jtf.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Encodes text so that it can travel as a URL parameter, and decodes it back.
 */
public class Utils {

    private static final String ENCODING = "UTF-8";

    public Utils() {
    }

    /**
     * Spaces become "+" and reserved characters become percent escapes: "a b&c" becomes "a+b%26c".
     */
    public static String encode(String text) {
        if (text == null)
            return null;
        try {
            return URLEncoder.encode(text, ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    public static String decode(String text) {
        if (text == null)
            return null;
        try {
            return URLDecoder.decode(text, ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }
}
