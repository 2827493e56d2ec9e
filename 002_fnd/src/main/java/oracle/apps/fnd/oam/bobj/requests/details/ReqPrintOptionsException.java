package oracle.apps.fnd.oam.bobj.requests.details;

/**
 *   
 * <code> ReqPrintOptionsException </code>
 * <BR>
 * This is the exception class for the Request Print Options
 *
 */
public class ReqPrintOptionsException extends Exception 
{
    /**
     * Checked exception for request print option errors, with or without a message.
     */
    public static final String RCS_ID="$Header: ReqPrintOptionsException.java 120.0 2005/05/07 10:20:59 acct0 noship $";	

        public ReqPrintOptionsException()
        {
            super();	
        }
	
        public ReqPrintOptionsException(String msg)
        {
            super(msg);
        }
}
