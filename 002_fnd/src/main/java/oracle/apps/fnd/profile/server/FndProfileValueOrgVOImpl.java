/*
 * Declares a view object that adds no behavior to OAViewObjectImpl, so querying and row handling
 * are inherited, and its only own work is recording its version header when the class loads.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// --- View Object Implementation Class
// ---------------------------------------------------------------------
public class FndProfileValueOrgVOImpl extends OAViewObjectImpl 
{
    /**
     * Version header string passed to recordClassVersion with this package name.
     */
    public static final String  RCS_ID="$Header: FndProfileValueOrgVOImpl.java 120.1 2005/10/30 23:16 mlee noship $";
    /**
     * Set once at class load, so the version is recorded as a side effect of loading the class.
     */
    public static final boolean RCS_ID_RECORDED = 
                        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

    /**This is the default constructor.
     */
    public FndProfileValueOrgVOImpl() 
    {
    }
}
