package oracle.apps.fnd.ecc.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Controls the behavior of an application module instance at runtime.
 */
public class FndECCDeveloperAMImpl extends OAApplicationModuleImpl {

    public static final String RCS_ID =
        "$Header: FndECCDeveloperAMImpl.java 120.0.12020000.1 2017/06/28 12:39:23 jdoe noship $";
    /**
     * Runs when the class loads, so the header is recorded under this package the first time the
     * class is used.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ecc.server");

    /**
     * This is the default constructor (do not remove).
     */
    public FndECCDeveloperAMImpl() {
    }

    /**
     *
     * Sample main for debugging Business Components code
     * using the tester.
     */
    public static void main(String[] args) {
        // Starts the Business Components tester with this package and configuration name, which
        // together select the module definition it loads.
        launchTester("oracle.apps.fnd.ecc.server",
                     "FndECCDeveloperAMLocal");
    }

    /**
     * Sample Exportable method.  In the client world callers use
     * this form if they are unsure whether the implementation
     * of the method may need to be customized later.
     */
    public void sampleFndECCDeveloperAMImplExportable() {
    }

    /**
     * Sample Exportable method.  In the client world callers use
     * this form if they are positive that the implementation
     * will not be customized later.
     */
    public void sampleFndECCDeveloperAMImplExportable2(String param) {
    }
}
