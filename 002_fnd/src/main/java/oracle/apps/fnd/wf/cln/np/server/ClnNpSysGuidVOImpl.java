/*
 * View object with no overrides; its behavior comes entirely from OAViewObjectImpl.
 */
package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ClnNpSysGuidVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID=
    "$Header: ClnNpSysGuidVOImpl.java 120.0 2005/10/06 20:40:56 devuser noship $";
    /**
     * Stores the result of recordClassVersion, so version registration happens as a side effect of
     * the class being initialized.
     */
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");

    /**This is the default constructor.
     */
    public ClnNpSysGuidVOImpl() {
      super();
    }
}
