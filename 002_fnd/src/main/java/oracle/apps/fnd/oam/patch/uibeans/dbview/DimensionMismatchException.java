/*
 * Defines a package-private unchecked exception that any handler for
 * ArrayIndexOutOfBoundsException or its supertypes also catches.
 */
package oracle.apps.fnd.oam.patch.uibeans.dbview;

class DimensionMismatchException extends ArrayIndexOutOfBoundsException {
	// for versioning only
	public static final String RCS_ID = "$Header: DimensionMismatchException.java 120.0 2005/05/07 10:26:56 appldev noship $";

	public DimensionMismatchException() {
		super();
	}

	public DimensionMismatchException(String s) {
		super(s);
	}
}
