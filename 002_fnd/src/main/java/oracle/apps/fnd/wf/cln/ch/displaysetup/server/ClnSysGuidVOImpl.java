/*
 * Plain view object subclass that adds no methods, so all its querying and row handling is
 * inherited from OAViewObjectImpl; the module returns it as ClnSysGuidVO.
 */
package oracle.apps.fnd.wf.cln.ch.displaysetup.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File:        ClnSysGuidVOImpl.java
// ---    Description: View Object
// ---------------------------------------------------------------------
public class ClnSysGuidVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: ClnSysGuidVOImpl.java 120.0 2005/10/06 19:46:07 devuser noship $";
    /**
     * Evaluated once at class load, which records RCS_ID for this package.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.wf.cln.ch.displaysetup.server");

    /**
     * This is the default constructor (do not remove)
     */
    public ClnSysGuidVOImpl() {
    }
}
