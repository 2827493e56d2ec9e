/*
 * Implements the view object that holds the profile option being created; the application module
 * inserts rows here and its handlers read the current row. The class adds no behavior of its own
 * beyond the inherited one and only records its header string with VersionInfo when loaded.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*===========================================================================
 *  View Object Implementation Class for FndProfileCreateVO
 *===========================================================================
 */

public class FndProfileCreateVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID
    = "$Header: FndProfileCreateVOImpl.java 120.1 2005/10/26 14:27 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
                                 VersionInfo.recordClassVersion(RCS_ID,
                                                                "oracle.apps.fnd.profile.server");

    /**
     * This is the default constructor.
     */
    public FndProfileCreateVOImpl()
    {
    }
}
