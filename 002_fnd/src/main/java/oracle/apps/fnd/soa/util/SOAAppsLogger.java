/*
 * Holds an AppsLog taken from the Log given to its constructor; the no-argument constructor leaves
 * both fields null.
 */
package oracle.apps.fnd.soa.util;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;

public class SOAAppsLogger
{
    public static final String RCS_ID = "$Header: SOAAppsLogger.java 120.6 2010/11/11 08:13:21 jsmith ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.util");

    private AppsLog logger = null;

    private ISOALogger logger1 = null;

    public SOAAppsLogger() {
    }

    public SOAAppsLogger(Log log) throws SOAException {
        // A null Log is stored as null, while a Log of another type fails the cast with
        // ClassCastException rather than SOAException.
        this.logger = (AppsLog)log;
    }
}
