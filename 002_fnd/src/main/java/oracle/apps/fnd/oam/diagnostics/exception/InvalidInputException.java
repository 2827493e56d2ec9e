package oracle.apps.fnd.oam.diagnostics.exception;

/** InvalidInputException.java
 * <p>This Exception is thrown if the input provided by
 * execution api is not valid.</p>
 * <p>The name of the parameter which is not valid is
 * provided by getInputName() </p>
 *
 * @see DiagnosticsException
 * @see Exception.
 */
public class InvalidInputException extends DiagnosticsException {
    /** The revision which handles file version.
     */
    public static final String RCS_ID = "$Header: InvalidInputException.java 120.2 2007/07/30 11:30:40 jdoe noship $";

    /**
     * The constructor does not set this, so it stays null until setInputName is called.
     */
    private String inputName;

    /**
     * Constructs an exception with a message.
     * @param key key pointing to the message in resource bundle
     * @param message the default message in english language
     */
    public InvalidInputException(String key, String message) {
        // The bundle lookup by key and the fallback to this message come from
        // DiagnosticsException.
        super(key, message);
    }

    /** Returns the name of input parameter which was not valid
     * @return String
     */
    public String getInputName () {
        return this.inputName;
    }

    /** To set the name of input parameter which was not valid
     * @param inputName the name of input parameter which was not valid
     */
    public void setInputName (String inputName){
        this.inputName = inputName;
    }
}
