/*
 * A checked exception that holds a message and an integer error code, which getErrorCode returns
 * as the constructor received it.
 */
package oracle.apps.fnd.oam.sdk.connection;

public 
class SQLDbException 
    extends Exception 
{
    public static final String RCS_ID = "$Header: SQLDbException.java 120.0 2005/05/07 10:30:38 buildsys noship $";

	private int m_code = 0;

	public SQLDbException (String pmsg, int pcode) {
		super(pmsg);
		m_code = pcode;
	}
	
	public int getErrorCode() {
		return m_code;
	}
}
