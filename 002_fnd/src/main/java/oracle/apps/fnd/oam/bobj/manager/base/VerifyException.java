package oracle.apps.fnd.oam.bobj.manager.base;

/**
 * <p>Thrown when an unexpected error occurs attempting to verify 
 * a manager.</p>
 */

public class VerifyException extends Exception
{
    public static final String RCS_ID = "$Header: VerifyException.java 120.0 2005/05/07 10:18:07 builder noship $";

    
    /**
     * No-argument form leaves the message null; prefer the String constructor.
     */
    public VerifyException()
    {
    }

    /**
     * The message should describe why the verify attempt did not succeed.
     */
    public VerifyException(String message)
    {
        super(message);
    }
}
