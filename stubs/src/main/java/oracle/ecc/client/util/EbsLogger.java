// Stand-in for the outside class oracle.ecc.client.util.EbsLogger: only the members this project uses; plain bodies.
package oracle.ecc.client.util;

import oracle.apps.fnd.common.AppsLog;

public class EbsLogger {
    public EbsLogger() {
    }

    public EbsLogger(AppsLog appsLog, String string, Object object) {
    }
}
