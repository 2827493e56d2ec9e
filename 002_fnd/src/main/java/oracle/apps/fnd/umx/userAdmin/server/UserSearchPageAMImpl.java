/*
 * Application module for the user search page, with no behaviour beyond what
 * OAApplicationModuleImpl provides. The class records its version header with VersionInfo when it
 * is initialised. main starts the Business Components tester with the UserSearchPageAMLocal
 * configuration so the module can be exercised on its own.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

// ---------------------------------------------------------------------
// ---    File: UserSearchPageAMImpl
// ---------------------------------------------------------------------

public class UserSearchPageAMImpl extends OAApplicationModuleImpl
{

    public static final String RCS_ID="$Header: UserSearchPageAMImpl.java 120.0 2005/05/07 12:22:06 builder noship $";
    public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor (do not remove).
     */
    public UserSearchPageAMImpl()
    {
    }

    /**************************************************************************
     *
     * Sample main for debugging Business Components code using the tester.
     *
     **************************************************************************/

    public static void main(String[] args)
    {
        launchTester("oracle.apps.fnd.umx.userAdmin.server",
            "UserSearchPageAMLocal");
    }

}
