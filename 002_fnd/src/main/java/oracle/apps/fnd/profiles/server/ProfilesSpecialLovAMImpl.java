/*
 * Gives typed access to five list-of-values view object instances of this application module, each
 * found by instance name through findViewObject, and a static entry point that starts the
 * framework tester on a named configuration. The getters hold no state and need no call order.
 */
package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ProfilesSpecialLovAMImpl extends OAApplicationModuleImpl
{
    public static final String RCS_ID =
    "$Header: ProfilesSpecialLovAMImpl.java 120.0 2005/05/07 10:45:16 builduser noship $";
    /**
     * Initialising this field runs recordClassVersion when the class loads, registering RCS_ID
     * under the package name.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");

        /**
     * Container's getter for PrinterLovVO
     */
    public OAViewObjectImpl getPrinterLovVO()
    {
        // The name must match the instance name declared for this module; an instance of another
        // class under that name makes the cast throw ClassCastException.
        return (OAViewObjectImpl)findViewObject("PrinterLovVO");
    }


    /**
     * Container's getter for GLSetOfBooksLovVO.
     */
    public OAViewObjectImpl getGLSetOfBooksLovVO()
    {
        return (OAViewObjectImpl)findViewObject("GLSetOfBooksLovVO");
    }


    /**
     * Container's getter for PerSecurityProfileLovVO.
     */
    public OAViewObjectImpl getPerSecurityProfileLovVO()
    {
        return (OAViewObjectImpl)findViewObject("PerSecurityProfileLovVO");
    }


    /**
     * Container's getter for AxApplicationNameLovVO.
     */
    public OAViewObjectImpl getAxApplicationNameLovVO()
    {
        return (OAViewObjectImpl)findViewObject("AxApplicationNameLovVO");
    }


    /**
     * Container's getter for FaSecurityProfileIdLovVO.
     */
    public OAViewObjectImpl getFaSecurityProfileIdLovVO()
    {
        return (OAViewObjectImpl)findViewObject("FaSecurityProfileIdLovVO");
    }


    /**
     * This is the main method that is used for Testing of the
     * RootAppModuleImpl..
     */
    public static void main(String[] args)
    {
        launchTester("oracle.apps.fnd.profiles.server",
                     "ProfilesSpecialLOVLocal");
    }

}
