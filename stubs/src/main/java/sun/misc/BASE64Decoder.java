// Stand-in for the outside class sun.misc.BASE64Decoder (gone from the JDK): base64 by java.util.Base64, line breaks skipped.
package sun.misc;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class BASE64Decoder {
    public BASE64Decoder() {
    }

    public byte[] decodeBuffer(String s) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage());
        }
    }
}
