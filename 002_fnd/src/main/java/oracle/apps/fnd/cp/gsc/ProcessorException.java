/*
 * Unchecked exception for processor failures; SvcComponentProcessor.run counts each one thrown
 * from refresh, read or processMessage as an error.
 */
package oracle.apps.fnd.cp.gsc;

/**
 * Raised by the service component framework.
 */
public class ProcessorException extends RuntimeException
{
    public ProcessorException()
    {
    }

    public ProcessorException(String message)
    {
        super(message);
    }

    public ProcessorException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
