package oracle.apps.fnd.wf.bes;

/**
 * This exception is used by subscription Invokers to report problems.
 *
 */
public class InvokerException extends Exception {
    /* Instance vars */
    private String excCode;
    /**
     * excCode and excString are set only by the three-argument constructor. With the other
     * constructors toString prints "null: null" on its second line.
     */
    private String excString;

    /**
     * CVS Version Identifier.
     * This String is recorded in each compiled file.
     */
    public static final String RCS_ID =
            "$Header: InvokerException.java 120.0.12020000.2 2015/07/02 00:08:52 bjones ship $";
    public static final boolean RCS_ID_RECORDED = oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.wf.bes");

    /*
     * Constructor
     * @param message - contains the error description
     */
    public InvokerException(String message) {
        super(message);
    }

    public InvokerException(String message, Throwable cause) {
        super(message, cause);
    }

    public InvokerException(Throwable cause) {
        super(cause);
    }

    /**
     * This constructor is used to report exceptions from the specific invoker.
     *
     * @param message  the error message description
     * @param excCode  an error code of the exception.
     * @param excString an error string describes the exception.
     **/
    public InvokerException(String message, String excCode, String excString) {
        super(message);
        this.excCode = excCode;
        this.excString = excString;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // Prints the message, a newline, then "code: string". For example, message "Failed", code
        // "E1" and string "timeout" give "Failed\nE1: timeout". The class name that Throwable's
        // default toString would add is not printed.
        buffer.append(super.getMessage() + "\n" + excCode + ": " + excString);
        return buffer.toString();
    }

}
