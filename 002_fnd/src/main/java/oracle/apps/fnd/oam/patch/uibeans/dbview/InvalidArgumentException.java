/*
 * An unchecked IllegalArgumentException subclass with an optional message, so catching
 * IllegalArgumentException also catches it; GenError, ObjectArray and RequestFactory throw it.
 */
package oracle.apps.fnd.oam.patch.uibeans.dbview;

/**
 * Raised when a value given to the table view classes is not valid.
 */
public class InvalidArgumentException extends IllegalArgumentException {

	public static final String RCS_ID = "$Header: InvalidArgumentException.java noship $";

	public InvalidArgumentException() {
		super();
	}

	public InvalidArgumentException(String s) {
		super(s);
	}
}
