// Stand-in for the outside class oracle.dms.ohs.OHSConnector: the web server's process manager connection, which lists its server processes. No web server process manager is here: like the stand-in database driver, it refuses.
package oracle.dms.ohs;

import java.io.IOException;
import java.util.Vector;

public class OHSConnector {
    private final String host;
    private final int port;

    public OHSConnector(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** The server processes (OHSProc) of the web server. */
    public Vector getNewProcInfo() throws IOException {
        throw new IOException("Cannot connect to the web server's process manager at host " + host + " port " + port
            + ": no process manager is reachable from here");
    }
}
