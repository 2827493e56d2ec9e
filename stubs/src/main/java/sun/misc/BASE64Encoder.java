// Stand-in for the outside class sun.misc.BASE64Encoder (gone from the JDK): base64 by java.util.Base64, in lines of 76.
package sun.misc;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class BASE64Encoder {
    /**
     * The last line gets no break here; the JDK's class ended every line with the platform
     * separator.
     */
    private static final Base64.Encoder LINES = Base64.getMimeEncoder(76, new byte[] { '\n' });

    public BASE64Encoder() {
    }

    public String encode(byte[] bytes) {
        return LINES.encodeToString(bytes);
    }

    public void encode(InputStream in, OutputStream out) throws IOException {
        out.write(encode(readAll(in)).getBytes(StandardCharsets.US_ASCII));
    }

    static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; )
            buf.write(b, 0, n);
        return buf.toByteArray();
    }
}
