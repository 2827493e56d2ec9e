/*
 * Wraps URLEncoder.encode so that a null text passes through and an unknown character set surfaces
 * as an unchecked IllegalArgumentException.
 */
package oracle.apps.ecx.oxta;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL-encodes the fields of messages sent over the OXTA transport.
 */
public class OXTAURLEncoder {

    public OXTAURLEncoder() {
    }

    /**
     * The text URL-encoded in the character set; null stays null.
     */
    public static String encode(String text, String charset) {
        if (text == null)
            return null;
        try {
            return URLEncoder.encode(text, charset);
        } catch (UnsupportedEncodingException e) {
            // Callers need not catch the checked exception, and the message names the rejected
            // set.
            throw new IllegalArgumentException("Unsupported character set " + charset);
        }
    }
}
