package oracle.apps.fnd.oam.diagnostics.exception;

/** ReportUtilException.java - to throw report utility exceptions
 */
public class ReportUtilException extends DiagnosticsException {
    /** The revision which handles file version.
     */
    public static final String RCS_ID = "$Header: ReportUtilException.java 120.0 2008/08/01 11:27:57 asmith noship $";

    /** Constructs an exception with a message.
     * @param key key pointing to the message in resource bundle
     * @param message the default message in english language
     *
     */
    public ReportUtilException(String key, String message) {
        // This form is never formatted; the bundle text for the key is returned as found.
        super(key, message);

    }

    /** Constructs an exception with a message.
     * @param key key pointing to the message in resource bundle
     * @param values values is a list of input string which
     * the message contains (represented in the format {0}, {1} ... etc)
     *
     */
    public ReportUtilException(String key, Object[] values) {
        // This form is parameterized: the bundle text gets {0}, {1}… replaced from values.
        super(key, values);
    }
}
