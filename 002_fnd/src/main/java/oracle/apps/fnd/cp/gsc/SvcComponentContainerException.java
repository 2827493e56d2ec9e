/*
 * Unchecked exception for container failures, such as a workflow context that cannot be created or
 * a component used outside any container.
 */
package oracle.apps.fnd.cp.gsc;

/**
 * Raised by the service component framework.
 */
public class SvcComponentContainerException extends RuntimeException
{
    public SvcComponentContainerException()
    {
    }

    public SvcComponentContainerException(String message)
    {
        super(message);
    }

    public SvcComponentContainerException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
