// Stand-in for the outside class oracle.ecc.client.util.EbsLogger: only the members this project uses; plain bodies.
package oracle.ecc.client.util;


public class EbsLogger {
    public EbsLogger() {
    }

    public EbsLogger(Object appsLog, String string, Object object) {
    }
}
