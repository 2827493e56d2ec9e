// Stand-in for the outside class oracle.security.crypto.util.Utils: only the members this project uses; plain bodies.
package oracle.security.crypto.util;

import java.security.cert.CertificateException;

public class Utils {
    public Utils() {
    }

    public static byte[] fromBase64(String base64EncodedCertificate) throws CertificateException {
        return null;
    }

    public static String toBase64(byte[] fingerPrint) {
        return null;
    }
}
