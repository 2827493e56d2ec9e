package oracle.apps.fnd.oam.bobj.manager.crm;

/**
 *<P>
 * This file represents an exception that is thrown when 
 * getting the CRM History. 
 *</P>
 */
                             
public class CRMCycleHistoryException extends Exception
{
    public static final String RCS_ID =
        "$Header: CRMCycleHistoryException.java 120.0 2005/05/07 10:18:31 appldev noship $";

    public CRMCycleHistoryException()
    {
        super();
    }

    /**
     * CRMCycleHistoryList passes the message of a failed query's SQLException through this
     * constructor.
     */
    public CRMCycleHistoryException(String message)
    {
        super(message);
    }
}
