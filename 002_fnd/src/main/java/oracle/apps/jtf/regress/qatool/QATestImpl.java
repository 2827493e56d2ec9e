/*
 * Holds a test's fixed description in public fields that a subclass assigns: name, description,
 * component, mode, version and the pipelining flag. It also holds per-run state: the input values,
 * the output table, the user and the last error. Inputs are declared once through addInput and
 * kept in declaration order. setInputValues stores a run's value table and copies each value into
 * the matching QATestInput.value, so both getInputValue here and QATestInput.getValue see it. The
 * servlet form of runTest only records an error and returns false, and getReport reads that error
 * back.
 */
package oracle.apps.jtf.regress.qatool;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.oam.diagnostics.to.UserInfo;

/**
 * Base of Java diagnostic tests: keeps the name, description, mode, version and inputs the
 * test declares in its constructor, and the input values and user of a run.
 */
public class QATestImpl implements QATestInterface {

    public static final Integer BOTH_MODE = QATestInterface.BOTH_MODE;

    public String componentName;
    public boolean isDependencyPipelined;
    /**
     * Defaults to BOTH_MODE; getTestMode returns whatever a subclass assigns instead.
     */
    public Integer mode = BOTH_MODE;
    public String testDesc;
    public String testName;
    public Version version = new Version();

    /**
     * Declared inputs in the order addInput received them; getInputNames keeps that order and each
     * lookup scans the list from the start.
     */
    private final List mInputs = new ArrayList();
    /**
     * Replaced, not merged, by setInputValues, which swaps a null table for an empty one, so this
     * is never null.
     */
    private Hashtable mInputValues = new Hashtable();
    private final Hashtable mOutputValues = new Hashtable();
    private UserInfo mUserInfo;
    private String mError;

    public QATestImpl() {
    }

    protected void addInput(QATestInput input) {
        mInputs.add(input);
    }

    public QATestInput getInput(String name) {
        for (int i = 0; i < mInputs.size(); i++) {
            QATestInput in = (QATestInput) mInputs.get(i);
            // Names are compared exactly and case-sensitively, and the first match wins, so an
            // input declared later with the same name is never returned; an input with a null name
            // never matches.
            if (in.getName() != null && in.getName().equals(name))
                return in;
        }
        return null;
    }

    public String[] getInputNames() {
        // One slot per declared input, in declaration order; an input without a name leaves null
        // in its slot.
        String[] names = new String[mInputs.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = ((QATestInput) mInputs.get(i)).getName();
        return names;
    }

    /**
     * The value entered for the input, or its default value when none was entered.
     */
    public Object getInputValue(String name) {
        // An entered value wins even when blank; only a missing key falls back to the input's
        // default, and a name that matches no declared input gives null.
        Object v = mInputValues.get(name);
        if (v == null) {
            QATestInput in = getInput(name);
            if (in != null)
                v = in.getDefaultValue();
        }
        return v;
    }

    public Hashtable getInputValues() {
        return mInputValues;
    }

    public void setInputValues(Hashtable vals) {
        // The caller's table is kept by reference, so later changes to it show through
        // getInputValues and getInputValue.
        mInputValues = (vals == null) ? new Hashtable() : vals;
        // Keys matching no declared input stay in the table but set no QATestInput.value; e.g. a
        // table mapping "days" to 7 sets that input's value to "7" through String.valueOf.
        for (Enumeration e = mInputValues.keys(); e.hasMoreElements();) {
            Object name = e.nextElement();
            QATestInput in = getInput(name.toString());
            if (in != null)
                in.value = String.valueOf(mInputValues.get(name));
        }
    }

    /**
     * Values the test hands on to the tests that depend on it (when the dependency is
     * pipelined); the test fills the table while it runs.
     */
    public Hashtable getOutputValues() {
        return mOutputValues;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public Integer getTestMode() {
        return mode;
    }

    public String getTestName() {
        return testName;
    }

    public String getTestDesc() {
        return testDesc;
    }

    public String getComponentName() {
        return componentName;
    }

    public Version getVersion() {
        return version;
    }

    public boolean isDependencyPipelined() {
        return isDependencyPipelined;
    }

    /**
     * A test that does not override this form cannot run inside a servlet request: it runs
     * only through runTest(ExecutionContext).
     */
    public boolean runTest(HttpServletRequest req, HttpServletResponse res) {
        // Recorded so getError and getReport can return it; false reports the test as not passed.
        mError = getClass().getName() + " runs only through the diagnostics framework";
        return false;
    }

    public String getReport() {
        // E.g. testName "Check" with error "x" gives "Check: x"; without a name the class name
        // stands in, and without an error only the name is returned.
        return (testName == null ? getClass().getName() : testName)
            + (mError == null ? "" : ": " + mError);
    }

    public String getError() {
        return mError;
    }

    public String getFixInfo() {
        return null;
    }

    public boolean isFatal() {
        return false;
    }

    public boolean isWarning() {
        return false;
    }
}
