// Stand-in for the outside class oracle.dss.util.DefaultErrorHandler: only the members this project uses; plain bodies.
package oracle.dss.util;

public class DefaultErrorHandler {
    public DefaultErrorHandler() {
    }

    public void setDebugMode(int index) {
    }
}
