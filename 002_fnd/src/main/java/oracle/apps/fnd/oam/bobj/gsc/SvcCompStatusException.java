/*
 * Checked exception that SvcCompStatus raises after a SQLException; it carries only that
 * exception's message text, not the exception itself.
 */
package oracle.apps.fnd.oam.bobj.gsc;

/**
 * SvcCompStatusException
 */
public class SvcCompStatusException extends Exception {
	public static final String RCS_ID =
		"$Header: SvcCompStatusException.java 120.0 2005/05/07 10:17:36 builduser noship $";

	public SvcCompStatusException() {
		super();
	}
	
	public SvcCompStatusException(String msg) {
		super(msg);
	}	
	
}
