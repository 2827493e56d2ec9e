// Stand-in for the outside class oracle.security.digsig.BrowserSignRequestSPI: only the members this project uses; plain bodies.
package oracle.security.digsig;

public class BrowserSignRequestSPI {
    public BrowserSignRequestSPI() {
    }
}
