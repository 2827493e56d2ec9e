package oracle.apps.fnd.oam.bobj.manager.base;

/**
 * <p>Exceptions thrown when an unexpected error occurs attempting to restart
 * a manager.</p> 
 */

public class RestartException extends Exception
{
    public static final String RCS_ID = "$Header: RestartException.java 120.0 2005/05/07 10:18:01 builder noship $";

    
    /**
     * No-argument form leaves the message null; prefer the String constructor for detail.
     */
    public RestartException()
    {
    }

    /**
     * The message should describe why the restart attempt did not succeed.
     */
    public RestartException(String message)
    {
        super(message);
    }
}
