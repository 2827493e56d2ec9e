package oracle.apps.fnd.mobile.lov.server;

import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Application Module used for LOV search.
 * This supports LOV for user name.
 */
// ---------------------------------------------------------------------
// --- Custom code may be added to this class.
// --- Warning: Do not modify method signatures of generated methods.
// ---------------------------------------------------------------------
public class UserNameLovAMImpl extends OAApplicationModuleImpl
{
    /**
     * This is the default constructor (do not remove).
     */
    public UserNameLovAMImpl()
    {
    }

    /**
     * Container's getter for UserNameLovVO1.
     * @return UserNameLovVOImpl
     */
    public UserNameLovVOImpl getUserNameLovVO1()
    {
        // The cast requires the instance registered as "UserNameLovVO1" to be a UserNameLovVOImpl;
        // any other type fails here with a ClassCastException.
        return (UserNameLovVOImpl)findViewObject("UserNameLovVO1");
    }

    /**
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args)
    {
        // The first argument is the package and the second the configuration name, which must
        // exist for this module.
        launchTester("oracle.apps.fnd.mobile.lov.server",
                     "UserNameLovAMLocal");
    }

    /**
     * Static variable holding the RCS Id string for this class.
     */
    public static final String RCS_ID =
    "$Header: UserNameLovAMImpl.java 120.0.12020000.1 2015/12/16 00:31:04 builduser noship $";
}
