/*
 * Static argument checks that throw the package's own unchecked exceptions with a message built
 * from the caller's names or text. notNull returns its value, so it can wrap an expression inline,
 * and the two-array dimcheck uses it before measuring lengths.
 */
package oracle.apps.fnd.oam.patch.uibeans.dbview;

import java.lang.reflect.Array;

/**
 * Argument checks of the table view classes.
 */
public class GenError {

	public static final String RCS_ID = "$Header: GenError.java noship $";

	private GenError() {
	}

	/**
	 * Returns the value when it is not null.
	 * @throws InvalidArgumentException with the message when it is null
	 */
	public static <T> T notNull(T value, String message) {
		if (value == null)
			throw new InvalidArgumentException(message);
		return value;
	}

	/**
	 * Checks that two arrays (of any type) have the same length.
	 * @throws DimensionMismatchException naming both when they do not
	 */
	public static void dimcheck(Object a, Object b, String nameA, String nameB) {
		notNull(a, nameA + " cannot be null");
		notNull(b, nameB + " cannot be null");
		// Array.getLength works on any array, primitive ones included, and throws
		// IllegalArgumentException for a non-array. For lengths 3 and 2 the message reads "a(3)
		// and b(2) differ in length", with the given names in place of a and b.
		int la = Array.getLength(a);
		int lb = Array.getLength(b);
		if (la != lb)
			throw new DimensionMismatchException(nameA + "(" + la + ") and " + nameB + "("
			                                     + lb + ") differ in length");
	}

	/**
	 * Checks that an array has the given length.
	 * @throws DimensionMismatchException with the message when it has not
	 */
	public static void dimcheck(Object a, int length, String message) {
		// A null array counts as length 0, so null passes only when length is 0. For example,
		// message "cols" with a 3-element array and length 2 gives "cols(3)".
		int la = a == null ? 0 : Array.getLength(a);
		if (la != length)
			throw new DimensionMismatchException(message + "(" + la + ")");
	}
}
