package oracle.apps.fnd.oam.diagnostics.exception;

/** InvalidLovInputException.java
 * <p>This Exception is thrown if the input provided by
 * execution api is not valid.</p>
 *
 * @see DiagnosticsException
 * @see Exception.
 */
public class InvalidLovInputException extends Exception {
    /** The revision which handles file version.
     */
    public static final String RCS_ID = "$Header: InvalidLovInputException.java 120.0 2008/11/14 11:51:05 mlee noship $";

    /**
     * Constructs an exception with a message.
     * @param message the default message in english language
     */
    public InvalidLovInputException(String message) {
        // This extends Exception directly, so no resource bundle lookup takes place: getMessage
        // returns this message as passed.
        super(message);
    }

}
