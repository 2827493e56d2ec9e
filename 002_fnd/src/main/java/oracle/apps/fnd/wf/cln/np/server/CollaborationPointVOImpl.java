/*
 * Plain view object subclass whose only code is version registration and a constructor that
 * delegates to OAViewObjectImpl.
 */
package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class CollaborationPointVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID=
    "$Header: CollaborationPointVOImpl.java 120.0 2005/10/06 20:41:10 devuser noship $";
    /**
     * The initializer is a method call, so this is not a compile-time constant and runs during
     * class initialization.
     */
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");

    /**This is the default constructor.
     */
    public CollaborationPointVOImpl() {
      super();
    }
}
