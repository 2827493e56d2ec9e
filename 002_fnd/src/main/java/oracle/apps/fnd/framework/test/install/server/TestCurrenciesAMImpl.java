package oracle.apps.fnd.framework.test.install.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 *   Simple local AppsTester
 */
public class TestCurrenciesAMImpl extends OAApplicationModuleImpl {
    public static final String RCS_ID = "$Header: TestCurrenciesAMImpl.java 120.2 2005/06/07 13:57:25 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.framework.test.install.server");

    /**This is the constructor for the TestCurrenciesAMImpl object*/
    public TestCurrenciesAMImpl() {
    }

    /**
     * search method, calls initQuery on CurrenciesVO
     * @param startDate - start date hint
     */
    public void search(String startDate) {
        // A null or empty startDate runs the query with no filter, over all currencies.
        getCurrenciesVO().initQuery(startDate);
    }

    /**
     * Test the module with the tester. We use the launchTester wrapper
     * method.
     */
    public static void main(String[] args) {
        // Standalone entry point; runs this module in the tester with the local configuration
        // named here.
        launchTester("oracle.apps.fnd.framework.test.install.server",
                     "TestCurrenciesAMLocal");
    }

    /**
     * Returns the CurrenciesVO instance of the module.
     */
    public CurrenciesVOImpl getCurrenciesVO() {
        // The instance named "CurrenciesVO" must be a CurrenciesVOImpl; any other class under that
        // name fails this cast.
        return (CurrenciesVOImpl) findViewObject("CurrenciesVO");
    }
}
