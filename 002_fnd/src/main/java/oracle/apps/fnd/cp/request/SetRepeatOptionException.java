package oracle.apps.fnd.cp.request;

/**
 * Raised when the repeat options of a request are refused.
 */
public class SetRepeatOptionException extends RuntimeException
{
    public SetRepeatOptionException()
    {
    }

    public SetRepeatOptionException(String message)
    {
        super(message);
    }
}
