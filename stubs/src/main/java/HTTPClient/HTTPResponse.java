// Stand-in for the outside class HTTPClient.HTTPResponse: only the members this project uses; plain bodies.
package HTTPClient;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.MalformedURLException;
import oracle.apps.cct.network.common.QueueData;
import oracle.apps.fnd.services.gwy.URLActionException;

public class HTTPResponse {
    public HTTPResponse() {
    }

    public QueueData getData() throws MalformedURLException, FileNotFoundException {
        return null;
    }

    public String getHeader(String string) throws URLActionException {
        return null;
    }

    public InputStream getInputStream() throws URLActionException, MalformedURLException, FileNotFoundException {
        return null;
    }

    public String getReasonLine() throws URLActionException {
        return null;
    }

    public int getStatusCode() {
        return 0;
    }

    public String getText() throws URLActionException {
        return null;
    }
}
