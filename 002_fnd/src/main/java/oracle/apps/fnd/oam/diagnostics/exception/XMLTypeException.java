package oracle.apps.fnd.oam.diagnostics.exception;

/** 
 * This Exception class is used where a XML type specific exception
 * is to be raised.
 *
 */
public class XMLTypeException extends Exception {
    /** The revision which handles file version. */
    public static final String RCS_ID = "$Header: XMLTypeException.java 120.0 2009/05/18 10:36:01 asmith noship $";

    /** Constructs an exception with a message.
     * @param message the default message in english language
     */
    public XMLTypeException(String message) {
        // This is a plain Exception, so the message is returned unchanged, with no bundle lookup.
        super(message);
    }
    
}
