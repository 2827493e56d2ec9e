/*
 * Defines what the diagnostics framework calls on a test: its description and inputs, two ways to
 * run it, and the outcome read afterwards. The ExecutionContext form of runTest is the framework's
 * entry point. By default it pushes the execution's user and input set into the test and then
 * delegates to the servlet form, so setUserInfo and setInputValues always happen before that run.
 * The dependency, threading and responsibility-check defaults describe a standalone test with no
 * ordering constraints.
 */
package oracle.apps.jtf.regress.qatool;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;

/**
 * A diagnostic test as the diagnostics framework runs it: its description and inputs, the
 * run itself, and its outcome (passed, warning, fatal) with the report, error and fix text.
 */
public interface QATestInterface {

    /** Test shown to basic users. */
    Integer BASIC_MODE = new Integer(1);
    /** Test shown to advanced users only. */
    Integer ADVANCED_MODE = new Integer(2);
    /** Test shown in both modes. */
    Integer BOTH_MODE = new Integer(3);

    String getTestName();

    String getTestDesc();

    Version getVersion();

    String[] getInputNames();

    QATestInput getInput(String paramName);

    void setInputValues(Hashtable inputs);

    /**
     * Runs the test in a servlet request; returns whether it passed.
     */
    boolean runTest(HttpServletRequest req, HttpServletResponse res);

    /**
     * Runs the test for the framework: takes the user and the inputs of the execution and runs
     * it as in a servlet request. Tests that write to the framework report override it.
     */
    default boolean runTest(ExecutionContext ec) throws ExecutionException, ReportException {
        // Order matters: the user and inputs are stored before delegating, so the servlet-form run
        // sees this execution's values rather than a previous one's.
        setUserInfo(ec.getUserInfo());
        setInputValues(ec.getInputSet());
        return runTest(ec.getRequest(), ec.getResponse());
    }

    String getReport();

    String getError();

    String getFixInfo();

    boolean isFatal();

    boolean isWarning();

    void setUserInfo(UserInfo userInfo);

    default String[] getDependencies() {
        return new String[0];
    }

    default boolean hasDependencies() {
        // A null array from an override counts as having no dependencies.
        String[] d = getDependencies();
        return d != null && d.length > 0;
    }

    /** Whether the test must not run at the same time as other tests. */
    default boolean isSingleThreaded() {
        return false;
    }

    /** How the responsibility of the user is checked before the test runs; 0 for no check. */
    default int getRespValidationMode() {
        return 0;
    }
}
