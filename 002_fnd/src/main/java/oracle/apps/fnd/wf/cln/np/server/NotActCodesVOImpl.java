/*
 * View object that adds nothing to OAViewObjectImpl beyond registering its header string with
 * VersionInfo.
 */
package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class NotActCodesVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID=
    "$Header: NotActCodesVOImpl.java 120.0 2005/10/06 20:42:22 devuser noship $";
    /**
     * Holds the boolean returned by recordClassVersion, evaluated once when the class is
     * initialized.
     */
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");


      /**This is the default constructor.
      */
    public NotActCodesVOImpl() {
      super();
    }

}
