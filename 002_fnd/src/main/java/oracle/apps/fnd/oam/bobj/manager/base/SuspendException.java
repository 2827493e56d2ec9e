package oracle.apps.fnd.oam.bobj.manager.base;

/**
 * <p>Thrown when an unexpected error occurs while attempting to 
 * suspend a manager.</p>
 */

public class SuspendException extends Exception
{
    public static final String RCS_ID = "$Header: SuspendException.java 120.0 2005/05/07 10:18:04 builder noship $";

    
    /**
     * No-argument form leaves the message null; prefer the String constructor for detail.
     */
    public SuspendException()
    {
    }

    /**
     * The message should describe why the suspend attempt did not succeed.
     */
    public SuspendException(String message)
    {
        super(message);
    }
}
