package oracle.apps.fnd.oam.bobj.requests.details;

/**
 *   
 *  This is the exception class for the Request Details.
 *
 */
public class ReqDetailException extends Exception 
{
	/**
	 * Checked exception for request detail errors; the message is optional.
	 */
	public static final String RCS_ID="$Header: ReqDetailException.java 120.0 2005/05/07 10:20:53 acct0 noship $";	

	public ReqDetailException()
	{
		super();	
	}
	
	public ReqDetailException(String msg)
	{
		super(msg);
	}
}
