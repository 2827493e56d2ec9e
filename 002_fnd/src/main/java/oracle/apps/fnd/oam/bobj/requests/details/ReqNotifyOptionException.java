package oracle.apps.fnd.oam.bobj.requests.details;

/**
 *
 *  This is the exception class for the Request Notify Options
 *
 */
public class ReqNotifyOptionException extends Exception 
{
    /**
     * Thrown by ReqNotifyOptionsList when a query or insert fails. The message is the formatted
     * SQLException text.
     */
    public static final String RCS_ID="$Header: ReqNotifyOptionException.java 120.0 2005/05/07 10:20:57 acct0 noship $";

    public ReqNotifyOptionException()
    {
        super();	
    }
	
    public ReqNotifyOptionException(String msg)
    {
        super(msg);
    }
}
