package oracle.apps.fnd.framework.test.install.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 *   Simple local AppsTester
 */
public class TestLookupsAMImpl extends OAApplicationModuleImpl {
    public static final String RCS_ID = "$Header: TestLookupsAMImpl.java 120.2 2005/06/07 13:59:43 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.framework.test.install.server");
    public TestLookupsAMImpl() {
    }

    /**
     * search method
     */
    public void search(String lookupType, String meaning) {
        // When lookupType is set, meaning is not used; with both null or empty, every lookup type
        // is returned.
        getLookupTypesVO().initQuery(lookupType, meaning);
    }

    /**
     * Test the module with the tester. We use the launchTester wrapper
     * method.
     */
    public static void main(String[] args) {
        // Standalone entry point; runs this module in the tester with the local configuration
        // named here.
        launchTester("oracle.apps.fnd.framework.test.install.server",
                     "TestLookupsAMLocal");
    }

    /**
     * Returns the LookupTypesVO instance of the module.
     */
    public LookupTypesVOImpl getLookupTypesVO() {
        // The instance named "LookupTypesVO" must be a LookupTypesVOImpl, or this cast fails.
        return (LookupTypesVOImpl) findViewObject("LookupTypesVO");
    }
}
