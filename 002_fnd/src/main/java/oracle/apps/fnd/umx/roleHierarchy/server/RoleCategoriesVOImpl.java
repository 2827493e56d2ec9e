/*
 * View object for role category rows. It adds no behaviour to the framework base class beyond
 * recording its version string when the class loads.
 */
package oracle.apps.fnd.umx.roleHierarchy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RoleCategoriesVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: RoleCategoriesVOImpl.java 120.0 2005/05/07 12:22:28 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor (do not remove).
     */
    public RoleCategoriesVOImpl() {
        super();
    }
}
