package oracle.apps.fnd.oam.bobj.manager.base;

/**
 * <p>Thrown when an unexpected error occurs attempting to terminate a 
 * manager.</p>
 */

public class TerminateException extends Exception
{
    public static final String RCS_ID = "$Header: TerminateException.java 120.0 2005/05/07 10:18:06 builder noship $";

    
    /**
     * No-argument form leaves the message null; prefer the String constructor for detail.
     */
    public TerminateException()
    {
    }

    /**
     * The message should describe why the terminate attempt did not succeed.
     */
    public TerminateException(String message)
    {
        super(message);
    }
}
