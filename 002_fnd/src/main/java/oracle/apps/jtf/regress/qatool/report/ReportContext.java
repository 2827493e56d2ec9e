/*
 * Holds the inputs and the identity of one diagnostic run, all fixed when the object is built. The
 * no-argument constructor gives an empty input table, a null user name and -1 for both ids. Inputs
 * are read back one by one as strings or as the whole table.
 */
package oracle.apps.jtf.regress.qatool.report;

import java.util.Hashtable;

/**
 * What a diagnostic report is written for: the input values of the run and the user and
 * responsibility that run it.
 */
public class ReportContext {

    private final Hashtable mInputs;
    private final String mUsername;
    private final int mUserId;
    private final int mResponsibilityId;

    public ReportContext() {
        this(null, null, -1, -1);
    }

    public ReportContext(Hashtable inputs, String username, int userId, int responsibilityId) {
        // A null table becomes an empty one, so get never meets a null map; a given table is kept
        // by reference, so the caller's later changes show through.
        mInputs = (inputs == null) ? new Hashtable() : inputs;
        mUsername = username;
        mUserId = userId;
        mResponsibilityId = responsibilityId;
    }

    /**
     * The value of the named input, null when it was not given.
     */
    public String get(String name) {
        Object v = mInputs.get(name);
        // Stored values need not be strings: an Integer 5 comes back as "5".
        return (v == null) ? null : v.toString();
    }

    public Hashtable getInputs() {
        return mInputs;
    }

    public int getResponsibilityId() {
        return mResponsibilityId;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getUsername() {
        return mUsername;
    }
}
