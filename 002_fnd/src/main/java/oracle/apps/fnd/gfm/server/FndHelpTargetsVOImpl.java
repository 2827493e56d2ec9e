/*
 * View object class with no behaviour of its own beyond the default constructor and version
 * registration; all of its work is inherited from OAViewObjectImpl.
 */
package oracle.apps.fnd.gfm.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndHelpTargetsVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: FndHelpTargetsVOImpl.java 120.0 2006/08/21 10:17:44 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gfm.server");
    /**
     * This is the default constructor (do not remove).
     */
    public FndHelpTargetsVOImpl() {
    }

}
