// Stand-in for the outside class oracle.security.crypto.util.Utils: base64 helpers, by java.util.Base64.
package oracle.security.crypto.util;

import java.security.cert.CertificateException;
import java.util.Base64;

public class Utils {
    private Utils() {
    }

    /** Decodes base64 text; line breaks and other non-alphabet characters are skipped. */
    public static byte[] fromBase64(String s) throws CertificateException {
        try {
            return Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw new CertificateException("not base64: " + e.getMessage());
        }
    }

    /** Encodes as base64 in lines of 64. */
    public static String toBase64(byte[] b) {
        return Base64.getMimeEncoder(64, new byte[] { '\n' }).encodeToString(b);
    }

    /** Encodes as base64, in lines of 64 when lineBreaks, else on one line. */
    public static String toBase64(byte[] b, boolean lineBreaks) {
        return lineBreaks ? toBase64(b) : Base64.getEncoder().encodeToString(b);
    }
}
