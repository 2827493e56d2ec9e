/*
 * Unchecked error that GenCartComm raises when it has no connection or cannot find its concurrent
 * process.
 */
package oracle.apps.fnd.cp.gsm;

/**
 * Raised when the communication of a service cartridge with its service
 * manager fails.
 */
public class GenCartCommException extends RuntimeException
{
    public GenCartCommException()
    {
    }

    public GenCartCommException(String message)
    {
        super(message);
    }
}
