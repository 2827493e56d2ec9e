/*
 * Unchecked error that GenCartComm.setQueueStatus raises when set_status returns a non-empty error
 * text.
 */
package oracle.apps.fnd.cp.gsm;

/**
 * Raised when the communication of a service cartridge with its service
 * manager fails.
 */
public class GenCartSetStatusException extends RuntimeException
{
    public GenCartSetStatusException()
    {
    }

    public GenCartSetStatusException(String message)
    {
        super(message);
    }
}
