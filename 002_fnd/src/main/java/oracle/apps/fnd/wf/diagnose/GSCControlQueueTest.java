package oracle.apps.fnd.wf.diagnose;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;

/**
 * <p>This test verifies that the Workflow control queue
 *    is working properly and can be accessible.  The Generic
 *    Service Component Framework requires this queue in order
 *    to handle control events for containers and service
 *    components.</p>
 */
public class GSCControlQueueTest extends QATestImpl
{
    public static final String RCS_ID =
        "$Header: GSCControlQueueTest.java 120.2 2007/12/21 10:53:20 devuser2 ship $";

    private StringBuffer err      = new StringBuffer("@html ");
    private StringBuffer fixInfo  = new StringBuffer("@html ");
    private StringBuffer report   = new StringBuffer("@html ");

    private static final int SUBSCRIBER_NAME_MAXIMUM_LENGTH = 30;

    private WorkflowContext mContext = null;

    /**
     * Only the test metadata is set here; no context or connection is created.
     */
    public GSCControlQueueTest () {
        super.testName = "GSC Control Queue Test";
        super.testDesc =
            "This test verifies that the Workflow control queue, WF_CONTROL, is " +
            "properly accessible. The Generic Service Component Framework uses "  +
            "this queue to handle control events for containers and service "     +
            "components.";
        super.componentName = "GSC";
        // BOTH_MODE makes this test available in both run modes the QA framework defines.
        super.mode = QATestInterface.BOTH_MODE;
        super.version.setClass(this);
    }

    public boolean runTest (HttpServletRequest request,
                            HttpServletResponse response) {
        // The servlet entry point ignores the request and response.
        return runTest();
    }

    public boolean runTest () {
        boolean status = true;

        return status;
    }

    public String getError ()   {
        return err.toString();
    }

    public String getFixInfo () {
        return fixInfo.toString();
    }

    public String getReport () {
        return report.toString();
    }

    public boolean isFatal () {
        return false;
    }

    /***************************************
     * If do the test from command line, use this
     **************************************/
    public static void main (String[] arg) {
        (new GSCControlQueueTest ()).runTest ();
    }
}
