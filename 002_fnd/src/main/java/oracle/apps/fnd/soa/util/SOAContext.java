/*
 * Holds a version header recorded with VersionInfo.recordClassVersion at class initialization, and
 * an empty no-argument constructor.
 */
package oracle.apps.fnd.soa.util;

import oracle.apps.fnd.common.VersionInfo;

public class SOAContext {

    public static final String RCS_ID =
        "$Header: SOAContext.java 120.11 2010/11/11 08:14:22 jsmith noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.util");

    public SOAContext() {
        super();
    }
}
