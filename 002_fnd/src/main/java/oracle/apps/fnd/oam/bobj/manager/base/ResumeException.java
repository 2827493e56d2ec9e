package oracle.apps.fnd.oam.bobj.manager.base;

/**
 * <p>Thrown when an unexpected error occurs while attempting to resume a 
 * manager.</p>
 */

public class ResumeException extends Exception
{
    public static final String RCS_ID = "$Header: ResumeException.java 120.0 2005/05/07 10:18:02 builder noship $";

    
    /**
     * No-argument form leaves the message null; prefer the String constructor for detail.
     */
    public ResumeException()
    {
    }

    /**
     * The message should describe why the resume attempt did not succeed.
     */
    public ResumeException(String message)
    {
        super(message);
    }
}
