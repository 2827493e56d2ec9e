package oracle.apps.fnd.oam.diagnostics.exception;

import java.util.ArrayList;

/** TestSetParserException.java
 * <p>This Exception class is used where a Diagnostics Framework specific exception
 * is to be raised when parsing a testset/test/report/header/footer</p>
 *
 * @see DiagnosticsException
 * @see Exception
 *
 */
public class TestSetParserException extends DiagnosticsException {
    /** The revision which handles file version.
     */
    public static final String RCS_ID = "$Header: TestSetParserException.java 120.0 2008/01/09 04:58:21 asmith noship $";

    /** To hold the parser error messages.
     */
    private ArrayList errorMessages;
    
	/** Constructs an exception with a message.
	 * @param key key pointing to the message in resource bundle
	 * @param message the default message in english language
	 *
	 */
	public TestSetParserException(String key, String message) {
		super(key, message);
		
	}
	
	/** To set the error messages occuring during XML parsing 
	 * @param errorMessages the parser error messages
	 */
	public void setErrorMessages(ArrayList errorMessages) {
		// The list is kept apart from the sub messages of DiagnosticsException, so hasSubMessages
		// stays false after this is set.
		this.errorMessages = errorMessages;		
	}
	
	/** To get the error messages occurred during XML parsing 
	 * @return the parser error messages
	 */
	public ArrayList getErrorMessages() {
		// Returns null until setErrorMessages has been called, unlike getSubMessages.
		return errorMessages;
	}
}
