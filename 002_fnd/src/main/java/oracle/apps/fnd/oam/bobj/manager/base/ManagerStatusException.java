package oracle.apps.fnd.oam.bobj.manager.base;

/**
 * <p>Thrown when an unexpected error occurs attempting to retrieve the 
 * status for a manager.</p>
 */

public class ManagerStatusException extends Exception
{
    /**
     * Thrown by retrieveStatus and retrieve_svc_inst_status when a database call fails.
     */
    public static final String RCS_ID = "$Header: ManagerStatusException.java 120.0 2005/05/07 10:18:00 builder noship $";

    
    public ManagerStatusException()
    {
    }

    /**
     * The message is the formatted SQL error, sometimes preceded by the procedure's error text.
     */
    public ManagerStatusException(String message)
    {
        super(message);
    }
}
