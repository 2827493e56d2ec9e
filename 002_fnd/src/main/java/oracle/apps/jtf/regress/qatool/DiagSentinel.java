/*
 * Immutable flag object. The no-argument constructor turns security checking on, and only
 * DiagSentinel(false) turns it off.
 */
package oracle.apps.jtf.regress.qatool;

/**
 * Tells the diagnostics runner which security checks apply to a run.
 */
public class DiagSentinel {

    private final boolean mCheckSecurity;

    public DiagSentinel() {
        this(true);
    }

    public DiagSentinel(boolean checkSecurity) {
        mCheckSecurity = checkSecurity;
    }

    public boolean isSecurityChecked() {
        return mCheckSecurity;
    }
}
