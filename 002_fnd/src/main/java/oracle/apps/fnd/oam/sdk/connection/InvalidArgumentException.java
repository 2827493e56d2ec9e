/*
 * A checked exception that carries a message and an integer code, which getErrorCode returns
 * exactly as the constructor received it.
 */
package oracle.apps.fnd.oam.sdk.connection;

public class InvalidArgumentException extends Exception {
    public static final String RCS_ID = "$Header: InvalidArgumentException.java 120.0 2005/05/07 10:30:31 buildsys noship $";
    
	private int m_code = 0;
	
	public InvalidArgumentException(String msg, int code) {
		super(msg);
		m_code = code;
	}
	public int getErrorCode() {
		return m_code;
	}
	
}
