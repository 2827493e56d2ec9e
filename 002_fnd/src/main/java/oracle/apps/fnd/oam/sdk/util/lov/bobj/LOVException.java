/*
 * Checked exception for list-of-values errors, carrying either no message or a given message.
 */
package oracle.apps.fnd.oam.sdk.util.lov.bobj;

public class LOVException extends Exception {
    public static final String RCS_ID = "$Header: LOVException.java 120.0 2005/05/07 10:32:33 appldev noship $";
	public LOVException() {
		super();
	}
	
	public LOVException(java.lang.String n) {
		super(n);
	}
}
