package oracle.apps.fnd.oam.bobj.manager.icm;

/**
 * Used as the Exception thrown from InternalConcManager.java class
 * for all its methods. See InternalConcManager.java for more information
 * on when this exception is thrown from this class.
 */

public class InternalConcManagerException
        extends java.lang.Exception
{
    public final static String RCS_ID = "$Header: InternalConcManagerException.java 120.0 2005/05/07 10:19:04 appldev noship $";

    public InternalConcManagerException()
    {
        super();
    }

    /**
     * The message is passed through unchanged, whether formatted for the UI or raw from the
     * database.
     */
    public InternalConcManagerException( String mesg )
    {
        super( mesg );
    }
}
