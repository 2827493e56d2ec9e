/*
 * An unchecked IllegalArgumentException subclass with an optional message, built like
 * InvalidArgumentException but a separate type, so catch blocks can tell the two apart.
 */
package oracle.apps.fnd.oam.patch.uibeans.dbview;

/**
 * Raised when a value given to the table view classes is not valid.
 */
public class InvalidObjectException extends IllegalArgumentException {

	public static final String RCS_ID = "$Header: InvalidObjectException.java noship $";

	public InvalidObjectException() {
		super();
	}

	public InvalidObjectException(String s) {
		super(s);
	}
}
