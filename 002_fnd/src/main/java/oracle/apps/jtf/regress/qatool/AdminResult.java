/*
 * Public success flag and error text returned by the repository administration calls; the
 * no-argument form means success with no text.
 */
package oracle.apps.jtf.regress.qatool;

/**
 * Outcome of an administrative change to the diagnostics repository.
 */
public class AdminResult {

    public String errStr;
    public boolean success;

    public AdminResult() {
        success = true;
    }

    public AdminResult(boolean success, String errStr) {
        this.success = success;
        this.errStr = errStr;
    }

    static AdminResult failed(Exception e) {
        // Falls back to toString when the message is null, so a failure always carries text.
        return new AdminResult(false, e.getMessage() == null ? e.toString() : e.getMessage());
    }
}
