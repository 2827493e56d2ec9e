/*
 * Declares a view object class with no behavior beyond OAViewObjectImpl, apart from recording its
 * header string with VersionInfo under this package at class load.
 */
package oracle.apps.fnd.lookups.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class AccessLevelVOImpl extends OAViewObjectImpl {
    /**This is the default constructor (do not remove)
     */
    public AccessLevelVOImpl() {
    }

    public static final String RCS_ID = "$Header: AccessLevelVOImpl.java 120.0 2005/05/07 08:31:31 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lookups.server");

}
