/*
 * A view object that inherits all of its query and row handling from OAViewObjectImpl unchanged.
 */
package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ApplicationsVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID=
    "$Header: ApplicationsVOImpl.java 120.0 2005/10/06 20:40:44 devuser noship $";
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");

    /**This is the default constructor.
     */
    public ApplicationsVOImpl() {
      // Explicit call to the parent's no-argument constructor, which Java would insert anyway.
      super();
    }
}
