/*
 * View object with no custom methods; query and row handling are inherited from OAViewObjectImpl.
 */
package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class NotActDetailVOImpl extends OAViewObjectImpl {
    /**
     * Header string passed to VersionInfo by the initializer of RCS_ID_RECORDED, with this package
     * name as the second argument.
     */
    public static final String RCS_ID=
    "$Header: NotActDetailVOImpl.java 120.0 2005/10/06 20:42:34 devuser noship $";
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");


      /**This is the default constructor.
      */
    public NotActDetailVOImpl() {
      super();
    }

}
