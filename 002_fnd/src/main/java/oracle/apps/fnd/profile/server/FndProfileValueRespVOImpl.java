/*
 * Defines a view object with no behavior beyond OAViewObjectImpl, which supplies all querying and
 * row handling; loading the class records its version header.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// --- View Object Implementation Class
// ---------------------------------------------------------------------
public class FndProfileValueRespVOImpl extends OAViewObjectImpl 
{
    /**
     * Header string handed to recordClassVersion together with this package name below.
     */
    public static final String  RCS_ID="$Header: FndProfileValueRespVOImpl.java 120.1 2005/10/30 23:18 mlee noship $";
    /**
     * Static initializer runs the recording call once, when the class is first loaded.
     */
    public static final boolean RCS_ID_RECORDED = 
                        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

    /**This is the default constructor.
     */
    public FndProfileValueRespVOImpl() 
    {
    }
}
