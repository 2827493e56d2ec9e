/*
 * Turns a service's response stream into text for test output, through one static helper.
 */
package oracle.apps.jtf.regress.qatool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers for tests that call service APIs.
 */
public class APITestTypeAdapter {

    public APITestTypeAdapter() {
    }

    /**
     * Reads the stream to its end as UTF-8 text; null for a null stream.
     */
    public static Object inputStream2String(InputStream in) {
        if (in == null)
            return null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Copies in 4096-byte chunks until read reports the end of the stream.
            while ((n = in.read(buf)) > 0)
                out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A read error becomes its message wrapped in ErrorMessage tags, returned as the text
            // rather than thrown.
            return "<ErrorMessage>" + e.getMessage() + "</ErrorMessage>";
        } finally {
            try {
                // The stream is closed on every path, and close failures are dropped.
                in.close();
            } catch (IOException e) {
            }
        }
    }
}
