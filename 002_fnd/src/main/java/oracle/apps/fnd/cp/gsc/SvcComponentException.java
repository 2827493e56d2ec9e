/*
 * Unchecked exception that component hooks may throw, also used when a value cannot be encrypted
 * in the database.
 */
package oracle.apps.fnd.cp.gsc;

/**
 * Raised by the service component framework.
 */
public class SvcComponentException extends RuntimeException
{
    public SvcComponentException()
    {
    }

    public SvcComponentException(String message)
    {
        super(message);
    }

    public SvcComponentException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
