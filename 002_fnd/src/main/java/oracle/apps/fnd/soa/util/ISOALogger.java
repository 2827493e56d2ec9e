/*
 * Its only content is a version header, recorded under this package by
 * VersionInfo.recordClassVersion, and an empty constructor.
 */
package oracle.apps.fnd.soa.util;

import oracle.apps.fnd.common.VersionInfo;

public class ISOALogger {
    public static final String RCS_ID = "$Header: ISOALogger.java 120.2 2010/11/11 08:20:06 jsmith ship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.util");

    public ISOALogger() {
    }
}
