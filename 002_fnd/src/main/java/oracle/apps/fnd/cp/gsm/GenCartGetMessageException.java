/*
 * Unchecked error that GenCartComm.getQueueMessage raises when get_message returns a non-empty
 * error text.
 */
package oracle.apps.fnd.cp.gsm;

/**
 * Raised when the communication of a service cartridge with its service
 * manager fails.
 */
public class GenCartGetMessageException extends RuntimeException
{
    public GenCartGetMessageException()
    {
    }

    public GenCartGetMessageException(String message)
    {
        super(message);
    }
}
