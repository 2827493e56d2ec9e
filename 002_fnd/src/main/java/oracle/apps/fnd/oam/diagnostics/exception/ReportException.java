package oracle.apps.fnd.oam.diagnostics.exception;

/** ReportException.java
 * <p>This Exception class is used where a Diagnostics Framework specific exception
 * is to be raised regarding report generation</p>
 *
 * @see DiagnosticsException
 * @see Exception
 *
 */
public class ReportException extends DiagnosticsException {
    /** The revision which handles file version. */
    public static final String RCS_ID = "$Header: ReportException.java 120.4 2007/10/09 10:08:29 asmith noship $";

    /** Constructs an exception with a message.
     * @param key key pointing to the message in resource bundle
     * @param message the default message in english language
     *
     */
    public ReportException(String key, String message) {
        // This form is never formatted; the bundle text for the key is returned as found.
        super(key, message);

    }

    /** Constructs an exception with a message.
     * @param key key pointing to the message in resource bundle
     * @param values values is a list of input string which
     * the message contains (represented in the format {0}, {1} ... etc)
     *
     */
    public ReportException(String key, Object[] values) {
        // This form marks the message as parameterized, so the bundle text is run through
        // MessageFormat with these values.
        super(key, values);
    }
}
