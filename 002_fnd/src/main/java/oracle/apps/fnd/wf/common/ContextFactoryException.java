/*
 * Unchecked, so the factory methods that declare it do not force callers to catch it.
 */
package oracle.apps.fnd.wf.common;

/**
 * Raised when no context can be made by the context factory.
 */
public class ContextFactoryException extends RuntimeException
{
    public ContextFactoryException()
    {
    }

    public ContextFactoryException(String errMsg)
    {
        super(errMsg);
    }
}
