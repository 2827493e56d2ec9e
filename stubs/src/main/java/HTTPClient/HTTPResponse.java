// Stand-in for the outside class HTTPClient.HTTPResponse: the answer to a request: status, headers and body, read from a java.net connection.
package HTTPClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class HTTPResponse {
    private final HttpURLConnection conn;
    private byte[] data;

    HTTPResponse(HttpURLConnection conn) {
        this.conn = conn;
    }

    public int getStatusCode() throws IOException, ModuleException {
        return conn.getResponseCode();
    }

    public String getReasonLine() throws IOException, ModuleException {
        return conn.getResponseMessage();
    }

    public String getHeader(String name) throws IOException, ModuleException {
        return conn.getHeaderField(name);
    }

    private InputStream body() throws IOException {
        InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
        return in != null ? in : new ByteArrayInputStream(new byte[0]);
    }

    /** The whole body. */
    public synchronized byte[] getData() throws IOException, ModuleException {
        if (data == null) {
            InputStream in = body();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; )
                    out.write(b, 0, n);
                data = out.toByteArray();
            } finally {
                in.close();
            }
        }
        return data;
    }

    /** The body as text, in the charset the response names (ISO-8859-1 if none). */
    public synchronized String getText() throws IOException, ModuleException {
        String ct = conn.getContentType(), cs = "ISO-8859-1";
        int i = ct == null ? -1 : ct.toLowerCase().indexOf("charset=");
        if (i >= 0)
            cs = ct.substring(i + 8).replace("\"", "").split(";")[0].trim();
        return new String(getData(), cs);
    }

    public synchronized InputStream getInputStream() throws IOException, ModuleException {
        return data != null ? new ByteArrayInputStream(data) : body();
    }
}
