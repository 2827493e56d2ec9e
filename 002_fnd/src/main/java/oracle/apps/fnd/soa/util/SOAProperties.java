/*
 * Records a version header under this package with VersionInfo.recordClassVersion and offers only
 * an empty constructor.
 */
package oracle.apps.fnd.soa.util;

import oracle.apps.fnd.common.VersionInfo;

public class SOAProperties {
    public static final String RCS_ID =
        "$Header: SOAProperties.java 120.15 2010/11/11 10:32:20 jsmith ship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.util");

    public SOAProperties() {
        super();
    }
}
