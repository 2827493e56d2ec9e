/*
 * Its only content is a version header, recorded through VersionInfo.recordClassVersion, and an
 * empty no-argument constructor.
 */
package oracle.apps.fnd.soa.util;

import oracle.apps.fnd.common.VersionInfo;

public class SOALogger {
    public static final String RCS_ID =
        "$Header: SOALogger.java 120.7 2010/11/11 08:16:12 jsmith ship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.util");

    public SOALogger() {
        super();
    }
}
