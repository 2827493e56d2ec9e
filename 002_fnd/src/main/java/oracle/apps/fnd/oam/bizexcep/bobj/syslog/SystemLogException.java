/*
 * Checked exception thrown by SystemLog's database calls, carrying the SQL error message as its
 * text.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.syslog;

public class SystemLogException extends Exception
{
    public static final String RCS_ID = "$Header: SystemLogException.java 120.0 2005/05/07 10:10:48 builduser noship $";
    
	public SystemLogException()
	{
		super();
	}
	
	public SystemLogException(String m) 
	{
		super(m);
	}
	
}
