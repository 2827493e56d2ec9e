/*
 * View object class whose fields only record version information; queries and rows are handled by
 * OAViewObjectImpl.
 */
package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class CollaborationTypeVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID=
    "$Header: CollaborationTypeVOImpl.java 120.0 2005/10/06 20:41:21 devuser noship $";
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");


      /**This is the default constructor.
      */
    public CollaborationTypeVOImpl() {
      // Delegates to OAViewObjectImpl's no-argument constructor; any setup added here must come
      // after this call.
      super();
    }

}
