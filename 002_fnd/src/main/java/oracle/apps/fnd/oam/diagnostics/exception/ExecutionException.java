package oracle.apps.fnd.oam.diagnostics.exception;

/** ExecutionException.java
 * <p>This Exception class is used where a Diagnostics Framework specific exception
 * is to be raised regarding test execution</p>
 *
 * @see DiagnosticsException
 * @see Exception
 *
 */
public class ExecutionException extends DiagnosticsException {
    /** The revision which handles the file version.
     */
    public static final String RCS_ID = "$Header: ExecutionException.java 120.4 2007/10/09 10:06:13 asmith noship $";

    /** Constructs an exception with a message.
     * @param key key pointing to the message in resource bundle
     * @param message the default message in english language
     *
     */
    public ExecutionException(String key, String message) {
        // Only the key and default message form is offered, so messages of this type are never
        // formatted with values.
        super(key, message);

    }
}
