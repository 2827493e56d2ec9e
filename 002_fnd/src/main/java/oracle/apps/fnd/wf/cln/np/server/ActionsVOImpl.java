/*
 * View object class with no logic of its own; all query and row behavior is inherited from
 * OAViewObjectImpl.
 */
package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ActionsVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID=
    "$Header: ActionsVOImpl.java 120.0 2005/10/06 20:40:31 devuser noship $";
    /**
     * Set at class initialization, so loading the class registers RCS_ID with VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");

    /**This is the default constructor.
     */
    public ActionsVOImpl() {
      super();
    }

}
