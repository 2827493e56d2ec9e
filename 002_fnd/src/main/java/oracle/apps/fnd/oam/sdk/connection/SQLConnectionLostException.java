/*
 * A subtype of SQLDbException with the same message and code. CpConnectionPool catches it ahead of
 * its parent type.
 */
package oracle.apps.fnd.oam.sdk.connection;

public  
class SQLConnectionLostException extends SQLDbException {
    public static final String RCS_ID = "$Header: SQLConnectionLostException.java 120.0 2005/05/07 10:30:37 buildsys noship $";

	public SQLConnectionLostException (String pmsg, int pcode) {
		super(pmsg,pcode);
	}
}
