// Stand-in for the outside class HTTPClient.HTTPResponse: only the members this project uses; plain bodies.
package HTTPClient;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.MalformedURLException;

public class HTTPResponse {
    public HTTPResponse() {
    }

    public byte[] getData() throws MalformedURLException, FileNotFoundException {
        return null;
    }

    public String getHeader(String string) throws java.io.IOException, ModuleException {
        return null;
    }

    public InputStream getInputStream() throws java.io.IOException, ModuleException, MalformedURLException, FileNotFoundException {
        return null;
    }

    public String getReasonLine() throws java.io.IOException, ModuleException {
        return null;
    }

    public int getStatusCode() {
        return 0;
    }

    public String getText() throws java.io.IOException, ModuleException {
        return null;
    }
}
