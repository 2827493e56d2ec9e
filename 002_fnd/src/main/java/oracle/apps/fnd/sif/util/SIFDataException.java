package oracle.apps.fnd.sif.util;

/**
 * Thrown when message data cannot be read or converted
 */
public class SIFDataException extends SIFException{


    public static final
      String RCS_ID = "$Header: SIFDataException.java 120.0.12020000.2 2013/05/16 17:25:16 devuser noship $";

    /**
     * @param msg
     * @param cause
     */
    public SIFDataException(String msg, Exception cause) {
        // The cause is kept as the linked exception and shown by getMessage.
        super(msg, cause);
    }
    /**
     * @param msg
     */
    public SIFDataException(String msg) {
        super(msg);
    }
}
