/*
 * Adapts a support test written against Report to the QATestInterface the framework calls. Inputs
 * live in a private QATestImpl subclass and are declared lazily by setupInputs on first access.
 * Each run resets the outcome, opens a connection and builds a ReportContext from the input values
 * and a user. The user is taken from the given user info, else from the thread's session, else
 * left empty. It then calls runSupportTest and derives the report text, error, fix info and
 * warning from the report's counts, releasing the connection in finally.
 */
package oracle.apps.jtf.regress.qatool.base;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.base.session.SessionManager;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.apps.jtf.regress.qatool.Version;
import oracle.apps.jtf.regress.qatool.report.Report;
import oracle.apps.jtf.regress.qatool.report.ReportContext;

/**
 * Base of support diagnostic tests. A test sets its name and description, declares its inputs
 * in setupInputs and writes its findings to a Report in runSupportTest. Errors printed to the
 * report fail the test, warnings make it end with a warning.
 */
public abstract class DiagBase implements QATestInterface {

    /**
     * The constructor puts this test's class first and adds DiagBase after it, so the id is the
     * subclass's RCS_ID version.
     */
    public Version version = new Version();

    /** The inputs of the test and the values of the current run. */
    private static final class InputList extends QATestImpl {
        /**
         * Gives DiagBase, which sits in another package, access to QATestImpl's protected
         * addInput.
         */
        void add(QATestInput input) {
            addInput(input);
        }
    }

    private final InputList mInputs = new InputList();
    /**
     * Set before setupInputs runs, so an input getter called from inside setupInputs does not run
     * it again.
     */
    private boolean mInputsSetUp;
    private String mTestName;
    private String mTestDesc;
    private int[] mValidApplications = new int[0];
    private UserInfo mUserInfo;

    private String mReport;
    private String mError;
    private String mFixInfo;
    private boolean mWarning;
    private boolean mFatal;

    public DiagBase() {
        version.setClass(this);
        version.addClassName(DiagBase.class.getName());
    }

    /**
     * Writes the findings of the test to the report.
     */
    protected abstract void runSupportTest(Report report);

    /**
     * Declares the inputs of the test with addInput; a test that overrides it calls it first.
     */
    protected void setupInputs() {
    }

    /**
     * Synchronized so concurrent first calls declare the inputs once. Getters and setInputValues
     * call it, but addInput does not, so inputs added directly before first access end up ahead of
     * those from setupInputs.
     */
    private synchronized void ensureInputs() {
        if (!mInputsSetUp) {
            mInputsSetUp = true;
            setupInputs();
        }
    }

    public void addInput(QATestInput qaTestInput) {
        mInputs.add(qaTestInput);
    }

    public String[] getInputNames() {
        ensureInputs();
        return mInputs.getInputNames();
    }

    public QATestInput getInput(String name) {
        ensureInputs();
        return mInputs.getInput(name);
    }

    public void setInputValues(Hashtable inputs) {
        ensureInputs();
        mInputs.setInputValues(inputs);
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public String getTestName() {
        return mTestName;
    }

    public void setTestName(String name) {
        mTestName = name;
    }

    public String getTestDesc() {
        return mTestDesc;
    }

    public void setTestDesc(String desc) {
        mTestDesc = desc;
    }

    public Version getVersion() {
        return version;
    }

    /** Ids of the applications whose status the test reports. */
    public int[] getValidApplications() {
        return mValidApplications;
    }

    public void setValidApplications(int[] appIds) {
        // Null is stored as an empty array, so getValidApplications never returns null.
        mValidApplications = (appIds == null) ? new int[0] : appIds;
    }

    /**
     * Runs the test with the given input values, outside a servlet request.
     */
    public boolean runTest(Hashtable parameters) {
        // The values are stored before the run so that buildContext sees them.
        setInputValues(parameters);
        return run();
    }

    public boolean runTest(HttpServletRequest req, HttpServletResponse res) {
        // The request and response are not used; the run relies on the inputs and user set
        // beforehand.
        return run();
    }

    private ReportContext buildContext() {
        Hashtable values = new Hashtable();
        String[] names = getInputNames();
        for (int i = 0; i < names.length; i++) {
            // Each declared input contributes its entered value or its default; inputs with
            // neither are left out of the table.
            Object v = mInputs.getInputValue(names[i]);
            if (v != null)
                values.put(names[i], v);
        }
        // User info given by the framework wins over the session; ids missing from the session are
        // passed as -1, and without either source everything is null or -1.
        if (mUserInfo != null)
            return new ReportContext(values, mUserInfo.getName(), mUserInfo.getUserId(),
                                     mUserInfo.getResponsibilityId());
        FWSession session = SessionManager.getSession();
        if (session != null) {
            WebAppsContext ctx = session.getFWAppsContext();
            Integer userId = ctx.getUserId();
            Integer respId = ctx.getRespId();
            return new ReportContext(values, ctx.getUserName(),
                                     userId == null ? -1 : userId.intValue(),
                                     respId == null ? -1 : respId.intValue());
        }
        return new ReportContext(values, null, -1, -1);
    }

    /**
     * Opens the connection, runs runSupportTest, and takes the outcome from the report.
     */
    protected boolean run() {
        Connection conn = null;
        // The outcome is reset first, so a run never reports fields left by a previous run.
        mReport = null;
        mError = null;
        mFixInfo = null;
        mWarning = false;
        mFatal = false;
        Report report = null;
        try {
            conn = getConnectionForRun();
            report = new Report(conn, buildContext());
            report.println(getTestName() + " (version " + version.getID() + ") run at " + new Date());
            runSupportTest(report);
        } catch (SQLException e) {
            mFatal = true;
            mError = "Cannot connect to the database: " + e.getMessage();
        } catch (TestFailedException e) {
            // An early end is printed into the report, which then decides the outcome like any
            // other run.
            report.printException(e, " ended the test");
        } catch (RuntimeException e) {
            // An unchecked exception raised before the report exists propagates to the caller,
            // with the connection still released in finally; after that it is printed into the
            // report instead.
            if (report == null)
                throw e;
            report.printException(e, " in " + getClass().getName());
        } finally {
            releaseConnectionForRun(conn);
        }
        if (report != null) {
            mReport = report.getText();
            // Any error in the report fails the run: the errors' text becomes the error and the
            // report's actions become the fix info.
            if (report.getErrorCount() > 0) {
                mError = report.getErrors();
                mFixInfo = report.getActions();
            }
            // A warning counts only without errors; e.g. 0 errors and 2 warnings passes with
            // mWarning true, while 1 error and 2 warnings fails with mWarning false.
            mWarning = report.getErrorCount() == 0 && report.getWarningCount() > 0;
            if (mWarning)
                mFixInfo = report.getActions();
            return report.getErrorCount() == 0;
        }
        return false;
    }

    /**
     * Overridable together with releaseConnectionForRun, which receives whatever this returned, or
     * null when this threw.
     */
    protected Connection getConnectionForRun() throws SQLException {
        return TransactionScope.getConnection();
    }

    protected void releaseConnectionForRun(Connection conn) {
        TransactionScope.releaseConnection(conn);
    }

    public String getReport() {
        return mReport;
    }

    public String getError() {
        return mError;
    }

    public String getFixInfo() {
        return mFixInfo;
    }

    public boolean isFatal() {
        return mFatal;
    }

    public boolean isWarning() {
        return mWarning;
    }
}
