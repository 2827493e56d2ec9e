package oracle.apps.fnd.sif.util;

/**
 *
 * Wrap infrastructure and connectivity related problems in this exception
 */
public class SIFSystemException extends SIFException {
    
    public static final
      String RCS_ID = "$Header: SIFSystemException.java 120.0.12020000.2 2013/05/16 17:24:42 devuser noship $";

    public SIFSystemException(String msg, Exception e) {
        // The cause becomes the linked exception, so getMessage includes its class and message.
        super(msg,e);
    }
    public SIFSystemException(String msg) {
        super(msg);
    }

}
