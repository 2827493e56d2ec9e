/*
 * Relies wholly on OAViewObjectImpl for behaviour; the only logic here is a version registration.
 */
package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndResponsibilityVOImpl extends OAViewObjectImpl {

    public FndResponsibilityVOImpl() {
    }
    public static final String RCS_ID =
        "$Header: FndResponsibilityVOImpl.java 120.0 2005/10/17 07:15 devuser noship $";
    /**
     * Runs when the class is first initialized, passing RCS_ID and the package name to
     * VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");
}
