package oracle.apps.fnd.lookups.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class ApplicationNameLOVAMImpl extends OAApplicationModuleImpl {
    /**
     * This is the default constructor (do not remove)
     */
    public ApplicationNameLOVAMImpl() {
    }

    /**
     * Container's getter for ApplicationNameLOVVO1
     */
    public ApplicationNameLOVVOImpl getApplicationNameLOVVO1() {
        // The name must match the view object instance declared for this module. The cast fails if
        // that instance uses another class.
        return (ApplicationNameLOVVOImpl) findViewObject("ApplicationNameLOVVO1");
    }

    public static final String RCS_ID = "$Header: ApplicationNameLOVAMImpl.java 120.0 2005/05/07 08:32:00 appldev noship $";

    /**
     * Assigning this constant runs the call once, when the class loads, and records RCS_ID against
     * this package.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lookups.lov.server");

    /**
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args) {
        launchTester("oracle.apps.fnd.lookups.lov.server", /* package name */
                     "ApplicationNameLOVAMLocal"); /* Configuration Name */
    }

}
