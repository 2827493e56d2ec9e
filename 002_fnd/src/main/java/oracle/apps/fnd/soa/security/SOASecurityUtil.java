/*
 * Holds only a version header that class initialization passes to VersionInfo.recordClassVersion
 * together with this package name.
 */
package oracle.apps.fnd.soa.security;

import oracle.apps.fnd.common.VersionInfo;

public class SOASecurityUtil {
    public static final String RCS_ID = "$Header: SOASecurityUtil.java 120.7 2010/11/11 10:33:31 jsmith noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.security");

    public SOASecurityUtil() {
    }
}
