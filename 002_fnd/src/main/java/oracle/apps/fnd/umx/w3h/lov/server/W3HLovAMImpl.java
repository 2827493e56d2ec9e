package oracle.apps.fnd.umx.w3h.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Application module holding the W3H LOV view objects.
 */
public class W3HLovAMImpl extends OAApplicationModuleImpl {

    /**
     * Version header for this class; the registration call below reads it.
     */
    public static final String RCS_ID =
            "$Header: W3HLovAMImpl.java 120.1 2008/01/13 10:51:58 devuser noship $";

    /**
     * Runs once at class load and records RCS_ID under the w3h server package name; the boolean
     * only holds the result of that call.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");

    /**
     * This is the default constructor (do not remove)
     */
    public W3HLovAMImpl() {
    }


    /**
     * Container's getter for W3H_FunctionNamesVO1.
     * @return W3H_FunctionNamesVO1
     */
    public W3H_FunctionNamesVOImpl getW3H_FunctionNamesVO1() {
        // The lookup is by instance name, so the string must match the instance declared in this
        // module, and the cast requires that instance to use this class.
        return (W3H_FunctionNamesVOImpl)findViewObject("W3H_FunctionNamesVO1");
    }

    /**
     * Container's getter for W3H_ObjectNameVO1.
     * @return W3H_ObjectNameVO1
     */
    public OAViewObjectImpl getW3H_ObjectNameVO1() {
        return (OAViewObjectImpl)findViewObject("W3H_ObjectNameVO1");
    }

    /**
     * Container's getter for W3H_RoleNamesVO1.
     * @return W3H_RoleNamesVO1
     */
    public OAViewObjectImpl getW3H_RoleNamesVO1() {
        return (OAViewObjectImpl)findViewObject("W3H_RoleNamesVO1");
    }

    /**
     * Container's getter for W3H_UserNamesVO1.
     * @return W3H_UserNamesVO1
     */
    public W3H_UserNamesVOImpl getW3H_UserNamesVO1() {
        return (W3H_UserNamesVOImpl)findViewObject("W3H_UserNamesVO1");
    }


    /**
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args) {
        // Starts the Business Components tester with the W3HLovAMLocal configuration from this
        // package.
        launchTester("oracle.apps.fnd.umx.w3h.lov.server", /* package name */
                     "W3HLovAMLocal" /* Configuration Name */);
    }
}
