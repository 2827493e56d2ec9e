/*
 * Empty OAViewObjectImpl subclass whose static fields record a version string.
 */
package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndUserVOImpl extends OAViewObjectImpl {

    public FndUserVOImpl() {
    }
    public static final String RCS_ID =
        "$Header: FndUserVOImpl.java 120.0 2005/10/17 07:19 devuser noship $";
    /**
     * Computed once on class initialization by handing RCS_ID and the package name to VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");
}
