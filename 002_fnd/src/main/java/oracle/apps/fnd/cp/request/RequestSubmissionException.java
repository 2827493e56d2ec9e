/*
 * Unchecked, so callers need not declare it; carries an optional message describing the failure.
 */
package oracle.apps.fnd.cp.request;

/**
 * Raised when a concurrent request could not be submitted.
 */
public class RequestSubmissionException extends RuntimeException
{
    public RequestSubmissionException()
    {
    }

    public RequestSubmissionException(String message)
    {
        super(message);
    }
}
