package oracle.apps.fnd.wf.diagnose;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.wf.common.ContextFactoryException;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;

/**
 * <p>This test is a combination of the logic from running
 *    three tests,
 *      (i) GSMSetupTest
 *      (ii) MailerComponentTest
 *      (iii) MailerComponentParameterTest.
 *    It runs them in that order. If any one fails,
 *    then an overall test failure is returned.</p>
 */
public class GSMMailerSetupTest extends QATestImpl {
    public static final String RCS_ID =
        "$Header: GSMMailerSetupTest.java 120.2 2007/12/21 07:17:06 devuser2 noship $";

    /**
     * These buffers collect the report, error and fix-info text of all three sub-tests in run
     * order.
     */
    private StringBuffer mErrorBuffer   = new StringBuffer("@html ");
    private StringBuffer mFixInfoBuffer = new StringBuffer("@html ");
    private StringBuffer mReportBuffer  = new StringBuffer("@html ");

    /**
     * The WorkflowContext object of this test.
     */
    private WorkflowContext mContext = null;
    private Connection      mConnection = null;


    /**
     * Test status from GSM Test
     */
    private boolean mGSMTestStatus;
    private boolean mMailerTestStatus;

    /**
     * Test status from MailerComponentParameterTest
     */
    private boolean mMailerParamTestStatus;

    /**
     * Test objects
     */
    private MailerComponentTest         mMailerComponentTest;
    private GSMSetupTest                mGSMSetupTest;
    private MailerComponentParameterTest mMailerComponentParameterTest;

    public GSMMailerSetupTest () {
        super.testName = "GSM and Mailer Setup Test";
        super.testDesc =
            "This test checks the Generic Service Management (GSM) setup required " +
            "for Oracle Workflow in Oracle Applications Manager (OAM). The test "   +
            "verifies that GSM, Oracle Workflow service instances are enabled and " +
            "Notification Mailer has been configured with correct parameter "       +
            "values.";
        super.componentName = "GSC Mailer";
        super.mode = QATestInterface.BOTH_MODE;
        super.version.setClass(this);
        // setClass(this) is called before each addClassName, so version details are recorded for
        // this test, its three sub-tests and the Mailer class.
        super.version.addClassName("oracle.apps.fnd.wf.diagnose.GSMMailerSetupTest");
        super.version.setClass(this);
        super.version.addClassName("oracle.apps.fnd.wf.diagnose.GSMSetupTest");
        super.version.setClass(this);
        super.version.addClassName("oracle.apps.fnd.wf.diagnose.MailerComponentTest");
        super.version.setClass(this);
        super.version.addClassName("oracle.apps.fnd.wf.diagnose.MailerComponentParameterTest");
        super.version.setClass(this);
        super.version.addClassName("oracle.apps.fnd.wf.mailer.Mailer");
    }

    /**
     * Runs the GSM Mailer Setup test from an HTTP servlet request.
     *
     * @param request The HTTP servlet request.
     * @param response The HTTP servlet response.
     * @return True if the test passes; false otherwise.
     */
     public boolean runTest (HttpServletRequest request,
                             HttpServletResponse response) {
        return runTest();
    }

    /**
     * Runs the GSM Mailer Setup test.
     *
     * @return True if the test passes; false otherwise.
     */
     public boolean runTest () {

        // Setup the context.
        if (!setupContext()) {
            // A context failure ends the run before any sub-test runs; the reason is already in
            // the error buffer.
            return false;
        }

        // Run the GSM Test
        mGSMSetupTest = new GSMSetupTest();
        // Every sub-test runs even if an earlier one fails, so the report covers all three checks.
        mGSMTestStatus = mGSMSetupTest.runTest();
        mReportBuffer.append(mGSMSetupTest.getReport());
        mErrorBuffer.append(mGSMSetupTest.getError());
        mFixInfoBuffer.append(mGSMSetupTest.getFixInfo());

        // Run the MailerComponent Test
        mMailerComponentTest = new MailerComponentTest ();
        mMailerTestStatus = mMailerComponentTest.runTest ();
        mReportBuffer.append(mMailerComponentTest.getReport());
        mErrorBuffer.append(mMailerComponentTest.getError());
        mFixInfoBuffer.append(mMailerComponentTest.getFixInfo());

        // Run The Mailer Parameter Test
        mMailerComponentParameterTest = new MailerComponentParameterTest ();
        mMailerParamTestStatus = mMailerComponentParameterTest.runTest();
        mReportBuffer.append(mMailerComponentParameterTest.getReport());
        mErrorBuffer.append(mMailerComponentParameterTest.getError());
        mFixInfoBuffer.append(mMailerComponentParameterTest.getFixInfo());

        // The connection is released only after all three sub-tests have finished.
        mContext.releaseJDBCConnection ();

        // If all the tests pass, then return true. Otherwise, return false.
        if (mGSMTestStatus && mMailerTestStatus && mMailerParamTestStatus) {
            return true;
        }
        return false;
    }

    /**
     * Initializes the WorkflowContext object.
     *
     * @return True if the WorkflowContext object was
     *         successfully initialized; false otherwise.
     */
    public boolean setupContext() {
        // Only ContextFactoryException is caught here; any other exception from the constructor
        // propagates to the caller.
        try {
            mContext = new WorkflowContext();
        }
        catch (ContextFactoryException cfe) {
            mErrorBuffer.append("Error when setting up workflow context -> " + 
                            cfe.toString());
            mFixInfoBuffer.append(
                "Ensure that the DBC file is correctly defined and that " +
                "it is reachable"
            );
            return false;
        }
        return true;
    }

    public String getError () {
        return mErrorBuffer.toString();
    }

    public String getFixInfo () {
        return mFixInfoBuffer.toString();
    }

    public String getReport () {
        return mReportBuffer.toString();
    }

     public boolean isFatal() {
         return false;
     }

    /***************************************
     * If do the test from command line, use this
     **************************************/
    public static void main (String[] arg){
        // This entry point is for running from the command line. The result and buffers are not
        // printed.
        GSMMailerSetupTest test = new GSMMailerSetupTest();
        test.getVersion().getClassNames();
        test.getVersion().getClassVersions();
        test.runTest();
    }
}
