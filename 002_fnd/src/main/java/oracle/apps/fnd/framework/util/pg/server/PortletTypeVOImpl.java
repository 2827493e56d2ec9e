/*
 * A view object class that adds nothing to OAViewObjectImpl but a public no-argument constructor
 * and the recording of its header string.
 */
package oracle.apps.fnd.framework.util.pg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*===========================================================================+
|   Description:    Methods for the PortletTypeVOImpl
|===========================================================================*/
public class PortletTypeVOImpl extends OAViewObjectImpl {
    public static final String  RCS_ID =
        "$Header: PortletTypeVOImpl.java 120.0 2009/07/17 09:38:03 devuser1 noship $";
    /**
     * Evaluated during static initialization, so the header is handed to
     * VersionInfo.recordClassVersion, with this package name, when the class is first used.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.pg.server");
    
    /*This is the default constructor (do not remove)*/
    public PortletTypeVOImpl() {
    }
}
